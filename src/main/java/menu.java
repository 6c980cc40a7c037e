/*
 * Shows the loading screen and runs the blocking menu loops. Each loop takes the pending key from
 * M.KC, clears it and maps it to a game action. It then updates its choice, redraws the whole
 * frame and forces a repaint before sleeping 1 ms. main_menu returns once vars.game_init is -1,
 * and rs_menu_init leaves its choice in vars.dir_rs for save to use.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class menu {

  public static int i = 0, j = 0;
  public static String main_menu_n [] = new String [4];
  public static int main_menu_pos;

  public static String rs_menu_n [];
  public static int rs_accept;

  static {
   // Labels start as empty strings; main_menu and rs_menu_init write the real text each time they
   // run.
   for (M.IC [0] = 0; M.IC [0] <= 3; M.IC [0]++) { main_menu_n [M.IC [0]] = new String (); }
   main_menu_pos = 0;
   rs_menu_n = new String [2];
   for (M.IC [0] = 0; M.IC [0] <= 1; M.IC [0]++) { rs_menu_n [M.IC [0]] = new String (); }
   rs_accept = 0;
  }

  public static void load () throws Exception {

   vars.vendor_i = Image.createImage ("/vendor_i.png"); 
   M.G.setColor (0, 0, 0); M.G.fillRect (0, 0, M.I.getWidth (), M.I.getHeight ()); 
   // The splash is drawn 64 pixels left of the screen centre and 80 pixels above it.
   M.G.drawImage (vars.vendor_i, M.I.getWidth () / 2 - 64, M.I.getHeight () / 2 - 80, Graphics.TOP | Graphics.LEFT); 
   // Forcing the repaint here shows the splash before the slow image loading below.
   M.T.repaint (); M.T.serviceRepaints (); 

   generation.load_images (); generation.generation_init (); 
   M.G.setColor (250, 250, 250); M.G.drawString ("Loading...", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Loading...") / 2, M.I.getHeight () - M.G.getFont ().getHeight () - 2, Graphics.TOP | Graphics.LEFT); 
   M.T.repaint (); M.T.serviceRepaints (); 
   Thread.sleep (3000); 
  };

  public static void about_screen () throws Exception {

   do {
   // Reading M.KC and then zeroing it handles each press once. getGameAction is called only for a
   // non-zero code, since Canvas may reject 0. The press that opened this screen was already
   // cleared, so it does not close the screen at once.
   vars.key_pressed = M.KC; M.KC = 0; vars.action_pressed = vars.key_pressed != 0 ? M.T.getGameAction (vars.key_pressed) : 0; 
   M.G.setColor (0, 150, 0); M.G.fillRect (0, 0, vars.gw, vars.gh); 
   M.G.setColor (0, 250, 0); M.G.drawRect (0, 0, vars.gw - 1, vars.gh - 1); 
   M.G.setColor (0, 80, 0); M.G.drawString ("About game", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("About game") / 2, 0, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("Programmer:", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Programmer:") / 2, 24, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("NIGHTFOX", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("NIGHTFOX") / 2, 46, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("Painter:", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Painter:") / 2, 68, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("Artist42", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Artist42") / 2, 90, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("Site:", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Site:") / 2, 112, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("retrogames.example", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("retrogames.example") / 2, 134, Graphics.TOP | Graphics.LEFT); 
   M.G.drawString ("Back", M.I.getWidth () / 2 - M.G.getFont ().stringWidth ("Back") / 2, 156, Graphics.TOP | Graphics.LEFT); 
   // The box runs from y 154 to 180 and frames the Back label drawn at y 156.
   M.G.drawRect (20, 154, M.I.getWidth () - 40, 26); 
   M.T.repaint (); M.T.serviceRepaints (); Thread.sleep (1); 
   } while (!(vars.key_pressed == Canvas.KEY_NUM5 | vars.action_pressed == Canvas.FIRE)); 
  };

  public static void main_menu () throws Exception {

   main_menu_n [0 - 0] = "New game"; main_menu_n [1 - 0] = "Load game"; 
   main_menu_n [2 - 0] = "About"; main_menu_n [3 - 0] = "Exit"; 
    do {
   // The position stays within 0 to 3.
   vars.key_pressed = M.KC; M.KC = 0; vars.action_pressed = vars.key_pressed != 0 ? M.T.getGameAction (vars.key_pressed) : 0; 

   // 2 / up
   if ((vars.key_pressed == Canvas.KEY_NUM2 | vars.action_pressed == Canvas.UP) & main_menu_pos > 0)
   { main_menu_pos--; }

   // 8 / down
   if ((vars.key_pressed == Canvas.KEY_NUM8 | vars.action_pressed == Canvas.DOWN) & main_menu_pos < 3)
   { main_menu_pos++; }

   // 5 / fire
   if (vars.key_pressed == Canvas.KEY_NUM5 | vars.action_pressed == Canvas.FIRE)
   { if (main_menu_pos == 0) { vars.game_init = -1; }
     // On success load_init sets game_init to -1, which ends this loop after the current frame.
     if (main_menu_pos == 1) { save.load_init (); }
     // Blocks until Back is chosen; afterwards this menu redraws.
     if (main_menu_pos == 2) { about_screen (); }
     // Joining the current thread never returns, so this loop goes no further after destroyApp.
     if (main_menu_pos == 3) { FW.fw.destroyApp (true); Thread.currentThread ().join (); Thread.sleep (1000); }
   }

   M.G.setColor (0, 150, 0); M.G.fillRect (0, 0, vars.gw, vars.gh); 
   M.G.setColor (0, 250, 0); M.G.drawRect (0, 0, vars.gw - 1, vars.gh - 1); 
   M.G.setColor (0, 80, 0);

   // Items sit 22 pixels apart starting at y 53: 53, 75, 97 and 119.
   for (i = 0; i <= 3; i++)
   { M.G.drawString (main_menu_n [i], M.I.getWidth () / 2 - M.G.getFont ().stringWidth (main_menu_n [i]) / 2, i * 22 + 53, Graphics.TOP | Graphics.LEFT); }

   // The highlight uses the same spacing, so position 2 frames the item at y 97.
   M.G.drawRect (3, main_menu_pos * 22 + 53, vars.gw - 6, 22); 

   M.G.drawString ("v.0.8.0", 1, M.I.getHeight () - M.G.getFont ().getHeight (), Graphics.TOP | Graphics.LEFT); 
   M.G.drawImage (vars.logo, M.I.getWidth () / 2 - 64, 0, Graphics.TOP | Graphics.LEFT); 
   M.T.repaint (); M.T.serviceRepaints (); Thread.sleep (1); 
   } while (vars.game_init != -1); 
  };

  public static void rs_menu_init () throws Exception {

   // In save, index 0 selects the c: path and index 1 selects the e: path.
   rs_menu_n [0 - 0] = "c:/"; rs_menu_n [1 - 0] = "e:/"; 
   do {
   vars.key_pressed = M.KC; M.KC = 0; vars.action_pressed = vars.key_pressed != 0 ? M.T.getGameAction (vars.key_pressed) : 0; 
   if (vars.key_pressed == Canvas.KEY_NUM2 | vars.action_pressed == Canvas.UP)
   { vars.dir_rs = 0; }

   if (vars.key_pressed == Canvas.KEY_NUM8 | vars.action_pressed == Canvas.DOWN)
   { vars.dir_rs = 1; }

   M.G.setColor (0, 150, 0); M.G.fillRect (0, 0, M.I.getWidth (), M.I.getHeight ()); 
   M.G.setColor (0, 250, 0); M.G.drawRect (0, 0, M.I.getWidth () - 1, M.I.getHeight () - 1); 
   M.G.setColor (0, 80, 0);

   for (i = 0; i <= 1; i++)
   { M.G.drawString (rs_menu_n [i], 4, i * 30 + 30, Graphics.TOP | Graphics.LEFT); }

   M.G.drawString ("Choose a directory", 0, 0, Graphics.TOP | Graphics.LEFT); 
   // The box sits one pixel above each label: at y 29 for c:/ and y 59 for e:/.
   M.G.drawRect (2, vars.dir_rs * 30 + 29, M.I.getWidth () - 5, 22);

   M.G.drawRect (0, 0, M.I.getWidth () - 1, M.I.getHeight () - 1); 
   // Fire only sets rs_accept. The frame is still drawn before the loop test ends the loop.
   if (vars.key_pressed == Canvas.KEY_NUM5 | vars.action_pressed == Canvas.FIRE)
   { rs_accept = 1; }

   M.T.repaint (); M.T.serviceRepaints (); Thread.sleep (1); 
   } while (rs_accept != 1); 
  };
}
