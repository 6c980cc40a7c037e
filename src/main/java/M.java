/*
 * Runs a vertical-scrolling shooter on a MIDP game canvas. R() sets up state and then loops
 * forever; each pass steps the flight scene, the docked-station menus or the game-over screen,
 * then paints a frame. Nearly all game state lives in the static fields of vars, which every step
 * reads and writes. M's own statics hold the random source, the graphics context, the canvas
 * instance and the raw key state fed by the key callbacks. Flags in vars use -1 for on and 0 for
 * off. Order within a frame matters: keys are read before movement, spawning and movement come
 * before collisions, and draw() runs last so it shows the frame's final state.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Serves as the screen and as the game thread's Runnable. R() and draw() use G and T straight
 * away, so both must be assigned before run() starts.
 */
public class M extends GameCanvas implements Runnable{
    public static Random RNG;
    public static Image I;
    /**
     * The canvas instance the static methods use for getGameAction and for repainting.
     */
    public static M T;
    public static Graphics G;
    /**
     * The last pressed key, latched until a handler copies it into vars.key_pressed and zeroes it,
     * so each press acts only once.
     */
    public static int KC;
    /**
     * The key currently held. Any release sets it to 0, so only one held key is tracked at a time.
     */
    public static int KP;
    public static int[] IC;
    /**
     * Shared loop counters for the static methods; only the bullet helpers use their own local
     * counter.
     */
    public static int i;
    public static int j;
    
    public M(){
        // Passing false keeps key events flowing to keyPressed and keyReleased, which feed KC and
        // KP.
        super(false);
        
        setFullScreenMode(true);
    }
    
    public void paint(Graphics g){
        g.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public void run(){
        // Any exception from the loop ends the thread after printing its trace, so the game stops
        // updating.
        try{R();}catch(Exception e){e.printStackTrace();}
    }

    public void keyPressed(int keycode) {
        KC = keycode;
        KP = keycode;
    }

    public void keyReleased(int keycode) {
        KP = 0;
    }
    
    /**
     * Paints one of two scenes, chosen by station_menu, and then the game-over overlay if it is
     * on. It then forces the repaint and pauses, so the loop runs only as fast as painting allows.
     */
    public static void draw() throws Exception{
        
        if(vars.station_menu==0){
            G.setColor(0, 0, 0);
            G.fillRect(0, 0, vars.gw, vars.gh);
            
            
            G.setColor(0xfa, 0xfa, 0xfa);
            // Draws 51 one-pixel stars, indices 0 to 50 inclusive.
            for(i=0;i<=50;i++)G.fillRect((vars.stars_x[i-0]), (vars.stars_y[i-0]), 1, 1);
            // The station is skipped while station_y is -104 or less.
            if(!(vars.station_y<-104))G.drawImage(vars.station_img, vars.station_x, vars.station_y, Graphics.TOP | Graphics.LEFT);
            
            // Draws 101 bullet slots. Type 0 marks a free slot and is not drawn; type 1 is a green
            // player shot and type 2 a red enemy shot, each a 2-pixel vertical line.
            for(i=0;i<=100;i++){
                if(vars.bullet[i-0].typ_b>0){
                    if(vars.bullet[i-0].typ_b ==  1)G.setColor(50, 250, 0);
                    else if(vars.bullet[i-0].typ_b ==  2)G.setColor(250, 0, 0);
                    G.drawLine((vars.bullet[i-0].x_b), (vars.bullet[i-0].y_b), (vars.bullet[i-0].x_b), (vars.bullet[i-0].y_b)+1);
                }
                
            }
            G.drawImage(vars.player, vars.x_p, vars.y_p, Graphics.TOP | Graphics.LEFT);
            G.setColor(0xfa, 0x96, 0x0);
            
            // The inner exhaust lines at x+7 and x+8 are 2 pixels longer than the outer ones at x
            // and x+15; key_handler animates the length through dv_l.
            G.drawLine(vars.x_p+7, vars.y_p+16, vars.x_p+7, vars.y_p+16+1+vars.dv_l);
            G.drawLine(vars.x_p+8, vars.y_p+16, vars.x_p+8, vars.y_p+16+1+vars.dv_l);
            G.drawLine(vars.x_p, vars.y_p+16, vars.x_p, vars.y_p+16-1+vars.dv_l);
            G.drawLine(vars.x_p+15, vars.y_p+16, vars.x_p+15, vars.y_p+16-1+vars.dv_l);
            // Slots 0 to 2 are the small enemies. Their sprite shows only while typ_e is 1 and y_e
            // is at least -16.
            for(i=0;i<=2;i++){
                if(((vars.enemy[i-0].y_e >= -16 )&(vars.enemy[i-0].typ_e == 1)))G.drawImage(vars.enemy_i[0-0], (vars.enemy[i-0].x_e), (vars.enemy[i-0].y_e), Graphics.TOP | Graphics.LEFT);
                G.setColor(0xfa, 0x0, 0x0);
                G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, 16, 2);
                G.setColor(0x0, 0xfa, 0x0);
                // The red bar is 16 px and the green part is health_e*8, so full health 2 fills it
                // (2*8=16) and one strength-1 hit leaves 8 px.
                G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, (vars.enemy[i-0].health_e)*8, 2);
            }
            // Slots 3 and 4 use the second sprite and start with health 4, so health_e*4 gives a
            // full bar of 16 px.
            for(i=3;i<=4;i++){
                if(((vars.enemy[i-0].y_e >= -16 )&(vars.enemy[i-0].typ_e == 1)))G.drawImage(vars.enemy_i[1-0], (vars.enemy[i-0].x_e), (vars.enemy[i-0].y_e), Graphics.TOP | Graphics.LEFT);
                // These bars show only while both bosses are still above y -48.
                if(((vars.boss[0-0].y_boss < -48 )&(vars.boss[1-0].y_boss < -48 )&(vars.enemy[i-0].typ_e == 1))){
                    G.setColor(0xfa, 0x0, 0x0);
                    G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, 16, 2);
                    G.setColor(0x0, 0xfa, 0x0);
                    G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, (vars.enemy[i-0].health_e)*4, 2);
                }
                
            }
            // Slots 5 and 6 use the third sprite and start with health 2, scaled by 8 like slots 0
            // to 2.
            for(i=5;i<=6;i++){
                if(((vars.enemy[i-0].y_e >= -16 )&(vars.enemy[i-0].typ_e == 1)))G.drawImage(vars.enemy_i[2-0], (vars.enemy[i-0].x_e), (vars.enemy[i-0].y_e), Graphics.TOP | Graphics.LEFT);
                if(((vars.boss[0-0].y_boss < -48 )&(vars.boss[1-0].y_boss < -48 )&(vars.enemy[i-0].typ_e == 1))){
                    G.setColor(0xfa, 0x0, 0x0);
                    G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, 16, 2);
                    G.setColor(0x0, 0xfa, 0x0);
                    G.fillRect((vars.enemy[i-0].x_e)+0, (vars.enemy[i-0].y_e)-3, (vars.enemy[i-0].health_e)*8, 2);
                }
                
            }
            
            // A boss is drawn once it has come down to y -48. Its red bar is 39 px wide, starting
            // 1 px in from its left edge.
            if(!(vars.boss[0-0].y_boss<-48)){
                G.drawImage(vars.boss_i[0-0], (vars.boss[0-0].x_boss), (vars.boss[0-0].y_boss), Graphics.TOP | Graphics.LEFT);
                G.setColor(0xfa, 0x0, 0x0);
                G.fillRect((vars.boss[0-0].x_boss)+1, (vars.boss[0-0].y_boss)-3, 48-9, 2);
                G.setColor(0x0, 0xfa, 0x0);
                // Boss 0 starts with 20 health, and 20*2-1=39 fills the red bar; each point of
                // damage removes 2 px.
                G.fillRect((vars.boss[0-0].x_boss)+1, (vars.boss[0-0].y_boss)-3, (vars.boss[0-0].health_boss)*2-1, 2);
            }
            if(!(vars.boss[1-0].y_boss<-48)){
                G.drawImage(vars.boss_i[1-0], (vars.boss[1-0].x_boss), (vars.boss[1-0].y_boss), Graphics.TOP | Graphics.LEFT);
                G.setColor(0xfa, 0x0, 0x0);
                G.fillRect((vars.boss[1-0].x_boss)+1, (vars.boss[1-0].y_boss)-3, 48-9, 2);
                G.setColor(0x0, 0xfa, 0x0);
                // Boss 1 starts with 15 health, and 15*2+9=39 fills the same 39-pixel bar.
                G.fillRect((vars.boss[1-0].x_boss)+1, (vars.boss[1-0].y_boss)-3, (vars.boss[1-0].health_boss)*2+9, 2);
            }
            G.setColor(0xfa, 0x0, 0x0);
            // The top rows show hull (y 0) and armor (y 4) at 2 px per point. Red shows the
            // maximum, and green or blue covers the current value. For example, hp_max 50 and hp
            // 30 give 100 px of red under 60 px of green.
            G.fillRect(0, 0, vars.hp_max*2, 3);
            G.fillRect(0, 4, vars.plate[vars.plate_c-0].hp_max*2, 3);
            G.setColor(0x0, 0xfa, 0x0);
            G.fillRect(0, 0, vars.hp*2, 3);
            G.setColor(0x0, 0x0 ,0xfa);
            G.fillRect(0, 4, vars.plate[vars.plate_c-0].hp*2, 3);

            G.setColor(0xfa, 0xfa, 0xfa); 
            // Right-aligns the text by starting it at the screen width minus its measured width.
            G.drawString("Money: "+vars.money, vars.gw - G.getFont().stringWidth("Money: "+vars.money), 0, Graphics.TOP | Graphics.LEFT);
            // Shows the active gun's icon: id_t picks a slot in turret_c, that picks a turret, and
            // the turret's tex picks the image.
            G.drawImage(vars.turrets[vars.turret[vars.turret_c[vars.id_t-0]-0].tex -0], 0, vars.gh - 20, Graphics.TOP | Graphics.LEFT);
            G.drawString(vars.ammo+"", 0 + 21, vars.gh - 20, Graphics.TOP | Graphics.LEFT);
            
            if(vars.autofire==-1){
                G.drawString("autofire ON", vars.gw - G.getFont().stringWidth("autofire ON"), vars.gh - G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                
            }
            
        }else{
            G.setColor(0x0, 0x96, 0x0); 
            G.fillRect(0, 0, vars.gw, vars.gh);
            G.setColor(0x0, 0xfa, 0x0);
            G.drawRect(0, 0, vars.gw-1, vars.gh-1);
            G.setColor(0x0, 0x50, 0x0);
            
            // The main station list shows only while no submenu flag is set.
            if(vars.profile_menu ==0&vars.guns_shop==0&vars.plate_shop==0){
                // Seven entries are drawn, centered, in rows 22 px apart starting at y 30.
                for(i=0;i<=6;i++)G.drawString(vars.station_menu_n[i-0], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[i-0])/2, i*22+30 , Graphics.TOP | Graphics.LEFT);
                // The repair price sits beside entry 3 at y 96 (3*22+30) and uses the same rate of
                // 7 per missing point that station_menu_init charges.
                G.drawString(" ($"+(vars.hp_max -vars.hp)*7+")", vars.gw/2+G.getFont().stringWidth(vars.station_menu_n[3-0])/2, 96, Graphics.TOP | Graphics.LEFT);
                // The highlight starts 1 px above the selected row's text and is 21 px tall.
                G.drawRect(3, 29+vars.station_menu_pos*22, vars.gw-6, 21);
            }else{
                // Both shops list four items from y 22 in 22-pixel rows, with the icon at x 3 and
                // the text at x 23.
                if(vars.guns_shop==-1){
                    for(i=0;i<=3;i++){
                        G.drawImage(vars.turrets[i-0], 3, i*22+22, Graphics.TOP | Graphics.LEFT);
                        G.drawString(vars.turret[i-0].name+" - $"+vars.turret[i-0].cost, 3+20, i*22+22, Graphics.TOP | Graphics.LEFT);
                        G.drawString("Back", 0, vars.gh - G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                        G.drawString("Buy", vars.gw - G.getFont().stringWidth("Buy"), vars.gh - G.getFont().getHeight()-2, Graphics.TOP | Graphics.LEFT);
                        G.drawRect(0, vars.gh - G.getFont().getHeight(), vars.gw-1, G.getFont().getHeight()-1);
                    }
                    // The highlight tracks guns_shop_pos at 21+pos*22, 1 px above the row's icon.
                    G.drawRect(2, 21+vars.guns_shop_pos*22, vars.gw-6, 21);
                    
                }
                if(vars.plate_shop==-1){
                    for(i=0;i<=3;i++){
                        G.drawImage(vars.plates[i-0], 3, i*22+22, Graphics.TOP | Graphics.LEFT);
                        G.drawString(vars.plate[i-0].name+" - $"+vars.plate[i-0].cost, 3+20, i*22+22, Graphics.TOP | Graphics.LEFT);
                        G.drawString("Back", 0, vars.gh - G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                        G.drawString("Buy", vars.gw - G.getFont().stringWidth("Buy"), vars.gh - G.getFont().getHeight()-2, Graphics.TOP | Graphics.LEFT);
                        G.drawRect(0, vars.gh - G.getFont().getHeight(), vars.gw-1, G.getFont().getHeight()-1);
                    }
                    G.drawRect(2, 21+vars.plate_shop_pos*22, vars.gw-6, 21);
                }
                if(vars.profile_menu ==-1){
                    G.drawString("Gun #1: "+vars.turret[vars.turret_c[0-0]-0].name, 3, 22+1, Graphics.TOP | Graphics.LEFT);
                    // A second-gun slot of -1 or less is shown as empty; the same test applies to
                    // armor below.
                    if(vars.turret_c[1-0]>-1)G.drawString("Gun #2: "+vars.turret[vars.turret_c[1-0]-0].name, 3, 22+2+G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                    else G.drawString("Gun #2: empty", 3, 22+2+G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                    if(vars.plate_c>-1)G.drawString("Armor: "+vars.plate[vars.plate_c-0].name, 3, 22+2+G.getFont().getHeight()*2, Graphics.TOP | Graphics.LEFT);
                    else G.drawString("Armor: empty", 3, 22+2+G.getFont().getHeight()*2, Graphics.TOP | Graphics.LEFT);
                    G.drawString("Level: "+vars.lvl, 3, 22+2+G.getFont().getHeight()*3, Graphics.TOP | Graphics.LEFT);
                    G.drawString("Back", 0, vars.gh - G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                    G.drawRect(0, vars.gh - G.getFont().getHeight(), vars.gw-1, G.getFont().getHeight()-1);
                    
                }
            }
            G.drawString("Money: "+vars.money, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // Painted after either scene, so it covers whatever was drawn this frame.
        if(vars.game_over==-1){
            G.setColor(0x0, 0x96, 0x0); 
            G.fillRect(0, 0, vars.gw, vars.gh);
            G.setColor(0x0, 0xfa, 0x0);
            G.drawRect(0, 0, vars.gw-1, vars.gh-1);
            G.setColor(0x0, 0x50, 0x0);
            
            G.drawString("Game over!", vars.gw/2-G.getFont().stringWidth("Game_over!")/2, 50, Graphics.TOP | Graphics.LEFT);
            G.drawString("Retry", vars.gw/2-G.getFont().stringWidth("Retry")/2, 80, Graphics.TOP | Graphics.LEFT);
            // Frames the Retry label drawn at y 80.
            G.drawRect(20, 78, vars.gw-40, 26);
        }
        // serviceRepaints blocks until paint has run, so the image is on screen before the next
        // frame changes it.
        T.repaint();
        T.serviceRepaints();
            
        // Nothing fixes the frame rate, so every per-frame speed in the game depends on how fast a
        // frame is produced.
        Thread.sleep(1);
    }
    
    /**
     * Each star falls 1 px per frame and wraps to the top once it passes the bottom edge, for
     * example gh+1 becomes 0.
     */
    public static void update_stars() throws Exception{
        for(i=0;i<=50;i++){
            vars.stars_y[i-0]=vars.stars_y[i-0]+1;
            if(vars.stars_y[i-0]>vars.gh)vars.stars_y[i-0] =  0;
        }
    }
    
    // Uses its own loop counter so callers iterating over M.i are not disturbed
    public static void create_bullet(int typ_b, int strenght, int x_b, int y_b) throws Exception{
        // Takes the first free slot of the 101; when all are in use, the shot is dropped without
        // notice.
        for(int slot = 0; slot <=100;slot++){
            if(vars.bullet[slot-0].typ_b==0){
                vars.bullet[slot-0].typ_b=typ_b;
                vars.bullet[slot-0].strenght =strenght;
                vars.bullet[slot-0].x_b=x_b;
                vars.bullet[slot-0].y_b=y_b;
                break;
            }
        }
    }
    
    /**
     * Player shots rise 3 px and enemy shots fall 3 px per frame. A shot that leaves the screen on
     * any side frees its slot; for example, a player shot at y 2 moves to -1 and is freed before
     * it can be drawn.
     */
    public static void update_bullet() throws Exception{
        for(int slot = 0; slot <=100;slot++){
            if(vars.bullet[slot-0].typ_b==1)vars.bullet[slot-0].y_b=vars.bullet[slot-0].y_b-3;
            if(vars.bullet[slot-0].typ_b==2)vars.bullet[slot-0].y_b=vars.bullet[slot-0].y_b+3;
            if((vars.bullet[slot-0].typ_b!=0)){
                if((vars.bullet[slot-0].y_b>vars.gh)|(vars.bullet[slot-0].y_b<0)|(vars.bullet[slot-0].x_b>vars.gw)|(vars.bullet[slot-0].x_b<0))vars.bullet[slot-0].typ_b=0;
            }
        }
    }
    
    public static void key_handler() throws Exception{
        // Held key (KP) drives movement and fire; the latched press (KC) drives one-shot toggles.
        vars.key_held=KP;
        vars.action_held = (vars.key_held!=0) ? T.getGameAction(vars.key_held) : 0;
        
        vars.key_pressed = KC;
        KC = 0;
        vars.action_pressed = (vars.key_pressed!=0) ? T.getGameAction(vars.key_pressed) : 0;
        
        // Each step moves by the fitted plate's speed. The guards keep the 16-pixel ship on
        // screen: with speed 2, y_p goes from 3 to 1 and then stops, since 1 is not above 2. Only
        // one key is tracked as held, so only one direction applies per frame.
        if ((vars.key_held==KEY_NUM2|vars.action_held==UP)&(vars.y_p>vars.plate[vars.plate_c-0].speed))vars.y_p =  vars.y_p-vars.plate[vars.plate_c -0].speed;
        if ((vars.key_held==KEY_NUM8|vars.action_held==DOWN)&(vars.y_p<vars.gh-16-vars.plate[vars.plate_c-0].speed))vars.y_p =  vars.y_p+vars.plate[vars.plate_c -0].speed;
        if ((vars.key_held==KEY_NUM4|vars.action_held==LEFT)&(vars.x_p>vars.plate[vars.plate_c-0].speed))vars.x_p =  vars.x_p-vars.plate[vars.plate_c -0].speed;
        if ((vars.key_held==KEY_NUM6|vars.action_held==RIGHT)&(vars.x_p<vars.gw-16-vars.plate[vars.plate_c-0].speed))vars.x_p =  vars.x_p+vars.plate[vars.plate_c -0].speed;
        
        // A shot needs ammo and 400-refresh ms since the last shot; for example, refresh 150
        // allows one every 250 ms. Autofire fires without any key. The shot starts at the ship's
        // center column, 1 px above it, with the active gun's strength.
        if(((vars.key_held==KEY_NUM5 | vars.action_held==FIRE | vars.autofire ==-1) &((int)System.currentTimeMillis()-vars.attack_time>=400-vars.turret[vars.turret_c[vars.id_t-0]-0].refresh))&(vars.ammo>0)){
            create_bullet(1, vars.turret[vars.turret_c[vars.id_t-0] -0].strenght, vars.x_p+7, vars.y_p-1);
            vars.ammo--;
            vars.attack_time =  (int)System.currentTimeMillis();
        }
        
        // The '#' key switches to the second gun only when its slot holds an index above 0. The
        // shop puts only 2 or 3 there, so any bought second gun qualifies; '*' returns to the
        // first gun.
        if((vars.key_pressed==KEY_POUND)&(vars.turret_c[1-0]>0))vars.id_t =  1;
        if((vars.key_pressed==KEY_STAR)&(vars.turret_c[0-0]>-1))vars.id_t =  0;
        
        if(vars.key_pressed==KEY_NUM7) vars.autofire =-1;
        if(vars.key_pressed==KEY_NUM9) vars.autofire =0;
        
        // Oscillates the exhaust length. At 4 the step turns to -1 and at -1 it turns to +1, so
        // once in range it cycles between -1 and 4.
        vars.dv_l = vars.dv_l+vars.dv_l_s;
        if (vars.dv_l<0) vars.dv_l_s =  1;
        if (vars.dv_l>3)vars.dv_l_s =  -1;
    }
    
    /**
     * Every slot moves down by speed_e each frame and drifts 1 px toward the player when the
     * horizontal gap is 1 to 69 px. Passing the bottom frees the slot for enemy_respawn.
     */
    public static void enemy_direction() throws Exception{
        for(i=0;i<=6;i++){
            vars.enemy[i-0].y_e=vars.enemy[i-0].y_e+vars.enemy[i-0].speed_e;
            if((vars.x_p-vars.enemy[i-0].x_e>0)&(vars.x_p-vars.enemy[i-0].x_e<70))vars.enemy[i-0].x_e=vars.enemy[i-0].x_e+1;
            if((vars.enemy[i-0].x_e-vars.x_p>0)&(vars.enemy[i-0].x_e-vars.x_p<70))vars.enemy[i-0].x_e=vars.enemy[i-0].x_e-1;
            if(vars.enemy[i-0].y_e>vars.gh)vars.enemy[i-0].typ_e=0;
        }
    }
    
    /**
     * The break refills at most one slot per group per frame. Masking with 0x7fffffff makes the
     * random value non-negative, so % n gives 0 to n-1, and x stays in 0 to gw-17 to keep the
     * 16-pixel sprite on screen.
     */
    public static void enemy_respawn() throws Exception{
        for(i=0;i<=2;i++){
            if(vars.enemy[i-0].typ_e==0){
                // New small enemies start between y -10 and -29 with health 2.
                vars.enemy[i-0].y_e=-10-((RNG.nextInt()&0x7fffffff)%20);
                vars.enemy[i-0].x_e=(RNG.nextInt()&0x7fffffff)%(vars.gw-16);
                vars.enemy[i-0].typ_e=1;
                vars.enemy[i-0].health_e=2;
                break;
            }
        }
        for(i=3;i<=4;i++){
            // Slots 3 to 6 refill only while both bosses are above y -400, so these enemies stop
            // arriving while a boss approaches.
            if((vars.enemy[i-0].typ_e==0)&(vars.boss[0-0].y_boss<-400)&(vars.boss[1-0].y_boss<-400)){
                vars.enemy[i-0].y_e=-20-((RNG.nextInt()&0x7fffffff)%50);
                vars.enemy[i-0].x_e=(RNG.nextInt()&0x7fffffff)%(vars.gw-16);
                vars.enemy[i-0].typ_e=1;
                vars.enemy[i-0].health_e=4;
                break;
            }
        }
        for(i=5;i<=6;i++){
            if((vars.enemy[i-0].typ_e==0)&(vars.boss[0-0].y_boss<-400)&(vars.boss[1-0].y_boss<-400)){
                // These start far above the screen, between y -600 and -679, so they arrive well
                // after the others.
                vars.enemy[i-0].y_e=-300*2-((RNG.nextInt()&0x7fffffff)%80);
                vars.enemy[i-0].x_e=(RNG.nextInt()&0x7fffffff)%(vars.gw-16);
                vars.enemy[i-0].typ_e=1;
                vars.enemy[i-0].health_e=2;
                break;
            }
        }
    }
    
    /**
     * A boss descends 1 px per frame until y 10 and then hovers there. Each boss descends only
     * while the other is still above -48, so boss 0, starting 2000 px nearer, comes in first and
     * holds boss 1 back.
     */
    public static void boss_direction() throws Exception{
        if((vars.boss[0-0].y_boss<10)&(vars.boss[1-0].y_boss<-48))vars.boss[0-0].y_boss=vars.boss[0-0].y_boss+1;
        if((vars.boss[1-0].y_boss<10)&(vars.boss[0-0].y_boss<-48))vars.boss[1-0].y_boss=vars.boss[1-0].y_boss+1;
        for(i=0;i<=1;i++){
            // The boss leaves a dead zone where x_p-x_boss is 5 to 17. For example, with the boss
            // at x 40, a player at 50 (gap 10) keeps it still, while a player at 70 (gap 30) moves
            // it right.
            if(vars.x_p-vars.boss[i-0].x_boss>17)vars.boss[i-0].x_boss=vars.boss[i-0].x_boss+1;
            if(((vars.boss[i-0].x_boss-vars.x_p)>-5)) vars.boss[i-0].x_boss=vars.boss[i-0].x_boss-1;
            if(vars.boss[i-0].y_boss>vars.gh)vars.boss[i-0].typ_boss=0;
        }
    }
    
    /**
     * The break frees at most one boss per call. Boss 0 restarts at y -2000 with 20 health and
     * boss 1 at y -4000 with 15, and x is 0 to gw-40.
     */
    public static void boss_respawn() throws Exception{
        for(i=0;i<=1;i++){
            if(vars.boss[i-0].typ_boss==0){
                vars.boss[i-0].y_boss=-2000-i*2000;
                vars.boss[i-0].x_boss=(RNG.nextInt()&0x7fffffff)%(vars.gw-39);
                vars.boss[i-0].typ_boss=1;
                vars.boss[i-0].health_boss=20-i*5;
                break;
            }
        }
    }
    
    /**
     * An enemy fires when the player's left edge is within its 17-pixel span and the random draw
     * hits 1 of 80, about once per 80 aligned frames. The shot starts just below its 16-pixel
     * sprite.
     */
    public static void enemy_attack() throws Exception{
        for(i=0;i<=6;i++){
            if(vars.x_p  >=vars.enemy[i-0].x_e &  vars.x_p  <=vars.enemy[i-0].x_e+16 &((RNG.nextInt()&0x7fffffff)%80)==1){
                create_bullet(2, vars.enemy[i-0].strenght_e, vars.enemy[i-0].x_e+7, vars.enemy[i-0].y_e+17);
            }
        }
    }
    
    /**
     * Bosses fire at the same 1-in-80 odds, and only once down to y -48. Boss 0 fires two
     * strength-2 shots from its sides; boss 1 adds two strength-3 shots from its middle.
     */
    public static void boss_attack() throws Exception{
        if(vars.x_p  >=vars.boss[0-0].x_boss &  vars.x_p  <=vars.boss[0-0].x_boss+39 &((RNG.nextInt()&0x7fffffff)%80)==50&(vars.boss[0-0].y_boss>=-48)){
            create_bullet(2, 2, vars.boss[0-0].x_boss+2, vars.boss[0-0].y_boss+40);
            create_bullet(2, 2, vars.boss[0-0].x_boss+36, vars.boss[0-0].y_boss+40);
       }
        if(vars.x_p  >=vars.boss[1-0].x_boss &  vars.x_p  <=vars.boss[1-0].x_boss+39 &((RNG.nextInt()&0x7fffffff)%80)==50&(vars.boss[1-0].y_boss>=-48)){
            create_bullet(2, 3, vars.boss[1-0].x_boss+20, vars.boss[1-0].y_boss+49);
            create_bullet(2, 3, vars.boss[1-0].x_boss+18, vars.boss[1-0].y_boss+49);
            create_bullet(2, 2, vars.boss[1-0].x_boss+2, vars.boss[1-0].y_boss+38);
            create_bullet(2, 2, vars.boss[1-0].x_boss+36, vars.boss[1-0].y_boss+38);
       }
    }
    
    /**
     * Tests each enemy shot's point against the player's 17x17 box, edges included. The break
     * allows at most one hit per frame; other overlapping shots land in later frames.
     */
    public static void collade_player() throws Exception{
        for(i=0;i<=100;i++){
            if((vars.bullet[i-0].x_b>=vars.x_p)&(vars.bullet[i-0].x_b<=vars.x_p+16)&(vars.bullet[i-0].y_b>=vars.y_p)&(vars.bullet[i-0].y_b<=vars.y_p+16)&(vars.bullet[i-0].typ_b==2)){
                // Armor takes the whole hit while its hp is above 0, even when the hit exceeds
                // what is left. For example, armor at 1 hit by strength 3 drops to -2 and the hull
                // is untouched; after that, hits go to the hull.
                if(vars.plate[vars.plate_c-0].hp>0)vars.plate[vars.plate_c-0].hp =  vars.plate[vars.plate_c-0].hp -vars.bullet[i-0].strenght;
                else vars.hp =  vars.hp -vars.bullet[i-0].strenght;
                vars.bullet[i-0].typ_b=0;
                break;
            }
        }
    }
    
    /**
     * Each player shot damages at most one enemy: the inner break stops at the first match, and
     * the shot's slot is freed.
     */
    public static void collade_enemy() throws Exception{
        for(i=0;i<=100;i++){
            for(j=0;j<=6;j++){
                if((vars.bullet[i-0].x_b>=vars.enemy[j-0].x_e)&(vars.bullet[i-0].x_b<=vars.enemy[j-0].x_e+16)&(vars.bullet[i-0].y_b>=vars.enemy[j-0].y_e)&(vars.bullet[i-0].y_b<=vars.enemy[j-0].y_e+16)&(vars.bullet[i-0].typ_b==1)&(vars.enemy[j-0].typ_e==1)){
                    vars.enemy[j-0].health_e =  vars.enemy[j-0].health_e -vars.bullet[i-0].strenght;
                    vars.bullet[i-0].typ_b=0;
                    // Health can drop below zero from strong shots; any value of 0 or less pays
                    // the reward and frees the slot.
                    if(vars.enemy[j-0].health_e <=0){
                        vars.money =  vars.money +vars.enemy[j-0].reward;
                        vars.enemy[j-0].typ_e=0;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * A boss's hit box is 40 px wide and 49 px tall, edges included.
     */
    public static void collade_boss() throws Exception{
        for(i=0;i<=100;i++){
            for(j=0;j<=1;j++){
                if((vars.bullet[i-0].x_b>=vars.boss[j-0].x_boss)&(vars.bullet[i-0].x_b<=vars.boss[j-0].x_boss+39)&(vars.bullet[i-0].y_b>=vars.boss[j-0].y_boss)&(vars.bullet[i-0].y_b<=vars.boss[j-0].y_boss+48)&(vars.bullet[i-0].typ_b==1)&(vars.boss[j-0].typ_boss==1)){
                    vars.boss[j-0].health_boss =  vars.boss[j-0].health_boss -vars.bullet[i-0].strenght;
                    vars.bullet[i-0].typ_b=0;
                    if(vars.boss[j-0].health_boss <=0){
                        vars.money =  vars.money +vars.boss[j-0].reward;
                        // A boss kill also adds 15 xp on top of the reward.
                        vars.xp =  vars.xp +15;
                        vars.boss[j-0].typ_boss=0;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * The station descends 1 px per frame. The equality test fires once: setting station_menu to
     * -1 halts flight updates, which freezes station_y. The level rises at each docking.
     */
    public static void station_update() throws Exception{
        vars.station_y++;
        if(vars.station_y==vars.gh/2){
            vars.station_menu=-1;
            vars.lvl++;
        }
    }
    
    /**
     * Reads the held and latched keys the same way key_handler does, consuming the latched press.
     */
    public static void station_menu_init() throws Exception{
        vars.key_held=KP;
        vars.action_held = (vars.key_held!=0) ? T.getGameAction(vars.key_held) : 0;
        
        // key_pressed/action_pressed are set here and reused by guns_shop_init and plate_shop_init
        // in the same frame, so this must run before them.
        vars.key_pressed = KC;
        KC = 0;
        vars.action_pressed = (vars.key_pressed!=0) ? T.getGameAction(vars.key_pressed) : 0;
        
        if(vars.station_menu==-1&vars.profile_menu==0&vars.guns_shop==0&vars.plate_shop==0){
            
            // The selection is clamped to entries 0 to 6.
            if ((vars.key_pressed==KEY_NUM2|vars.action_pressed==UP)&(vars.station_menu_pos>0))vars.station_menu_pos--;
            if ((vars.key_pressed==KEY_NUM8|vars.action_pressed==DOWN)&(vars.station_menu_pos<6))vars.station_menu_pos++;
            
            if((vars.key_pressed==KEY_NUM5 | vars.action_pressed==FIRE)){
                if(vars.station_menu_pos==0){
                    vars.profile_menu=-1;
                }
                if(vars.station_menu_pos==1)vars.guns_shop=-1;
                if(vars.station_menu_pos==2)vars.plate_shop=-1;
                // Repairs the whole hull at 7 per missing point, or nothing if money is short. For
                // example, hp_max 50 and hp 30 cost 140.
                if(vars.station_menu_pos==3 &(vars.money>=(vars.hp_max-vars.hp)*7)){
                    vars.money =  vars.money -((vars.hp_max-vars.hp)*7);
                    vars.hp= vars.hp_max;
                }
                // 50 money buys 100 ammo.
                if(vars.station_menu_pos==4 &(vars.money>=50)){
                    vars.money =  vars.money -50;
                    vars.ammo =  vars.ammo +100;
                }
                if(vars.station_menu_pos==5)save.save_init();
                // On leaving, the station is placed at -2000-250*lvl (for example, -2750 at level
                // 3), so each later docking takes longer. Its x is 0 to gw-111, and the fitted
                // armor is refilled.
                if(vars.station_menu_pos==6){
                    vars.station_menu=0;
                    vars.station_y = -2000-250*vars.lvl;
                    vars.station_x = (RNG.nextInt()&0x7fffffff)%(vars.gw-110);
                    vars.plate[vars.plate_c-0].hp  = vars.plate[vars.plate_c-0].hp_max;
                }
            }
        }
        // The left soft key, code -6, closes the profile. The fire press that opened it in the
        // same frame is a different key, so it does not close it again.
        if(vars.profile_menu==-1)if(vars.key_pressed==-6) vars.profile_menu=0;
    }
    
    /**
     * Runs after station_menu_init in the same frame with the same latched key. The fire press
     * that opens the shop is neither -7 nor -6, so it has no effect here.
     */
    public static void guns_shop_init() throws Exception{
        if(vars.guns_shop==-1){
            if ((vars.key_pressed==KEY_NUM2|vars.action_pressed==UP)&(vars.guns_shop_pos>0))vars.guns_shop_pos--;
            if ((vars.key_pressed==KEY_NUM8|vars.action_pressed==DOWN)&(vars.guns_shop_pos<3))vars.guns_shop_pos++;
            
            // Key code -7, the right soft key, buys and -6, the left one, leaves, matching the Buy
            // and Back labels drawn at the bottom.
            if((vars.key_pressed==-7 &(vars.money>=vars.turret[vars.guns_shop_pos-0].cost))){
                // Items 0 and 1 go into the first gun slot and items 2 and 3 into the second.
                if(vars.guns_shop_pos  <=1)vars.turret_c[0-0]=vars.guns_shop_pos;
                else vars.turret_c[1-0]=vars.guns_shop_pos;
                vars.money =  vars.money -vars.turret[vars.guns_shop_pos-0].cost;
            }
            
            if(vars.key_pressed==-6) vars.guns_shop=0;
        }
    }
    
    public static void plate_shop_init() throws Exception{
        if(vars.plate_shop==-1){
            if ((vars.key_pressed==KEY_NUM2|vars.action_pressed==UP)&(vars.plate_shop_pos>0))vars.plate_shop_pos--;
            if ((vars.key_pressed==KEY_NUM8|vars.action_pressed==DOWN)&(vars.plate_shop_pos<3))vars.plate_shop_pos++;
            
            if((vars.key_pressed==-7 &(vars.money>=vars.plate[vars.plate_shop_pos-0].cost))){
                // Buying changes plate_c only; the new plate's hp is topped up when the ship
                // leaves the station.
                vars.plate_c=vars.plate_shop_pos;
                vars.money =  vars.money -vars.plate[vars.plate_shop_pos-0].cost;
            }
            
            if(vars.key_pressed==-6) vars.plate_shop=0;
        }
    }
    
    public static void game_over_init() throws Exception{
        // Only hull hp triggers game over; fire then sets the ship up anew, as at the start.
        if(vars.hp<=0)vars.game_over =  -1;
        // While the flag is on, R() skips the flight steps, so the latched key is read here
        // instead of in key_handler.
        if(vars.game_over==-1){
            vars.key_pressed = KC;
            KC = 0;
            vars.action_pressed = (vars.key_pressed!=0) ? T.getGameAction(vars.key_pressed) : 0;
            if(vars.key_pressed==KEY_NUM5 |vars.action_pressed==FIRE){
                // The flag is cleared first so flight resumes on the next frame after the ship is
                // set up again.
                vars.game_over=0;
                generation.generation_init();
                generation.player_init();
            }
        }
    }
    
    /**
     * Sets the shared state, the font and the start-up screens, then runs one frame per loop pass.
     */
    public static void R() throws Exception{
        RNG   = new Random();
        
        IC = new int[25];
        
        KC = 0;
        KP = 0;

        i = 0;
        j = 0;
        
        // The font is set once on G and stays in use for every later string and width measurement.
        G.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        
        menu.load();
        menu.rs_menu_init();
        generation.player_init();
        menu.main_menu();

        while(true){
            // Flight runs only while the player is neither docked nor at game over. Entities move
            // and spawn first, then bullets move, new enemy shots appear and collisions resolve,
            // with the station step last.
            if(vars.station_menu==0&vars.game_over==0){
                
                update_stars();
                key_handler();
                enemy_direction();
                enemy_respawn();
                boss_direction();
                boss_respawn();
                update_bullet();
                enemy_attack();
                boss_attack();
                collade_player();
                collade_enemy();
                collade_boss();
                station_update();
            }
            // The station handlers run only while docked.
            if(vars.station_menu==-1){
                station_menu_init();
                guns_shop_init();
                plate_shop_init();
            }
            // Runs every frame so a hull hit from this frame's collisions shows the game-over
            // screen in the same frame.
            game_over_init();
            draw();
            
            if(false) break;
        }

        FW.fw.destroyApp(true);
    }
}
