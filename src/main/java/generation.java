/*
 * Sets up the game's data in vars. load_images slices sprite sheets into equal-width frames,
 * generation_init fills the fixed enemy, boss, gun and armor tables and the station menu labels,
 * and player_init resets the player, stars and station for a new game. All three expect the arrays
 * and objects in vars to exist already.
 */
import javax.microedition.lcdui.Image;

public class generation {

  public static int i = 0, j = 0;

  /**
   * Each sheet loads before its slicing loop below; a missing resource makes createImage throw and
   * stops loading.
   */
  public static void load_images () throws Exception {

   vars.player = Image.createImage ("/player.png"); 
   vars.enemy_img = Image.createImage ("/enemy.png");    
   vars.boss_img = Image.createImage ("/boss.png");    
   vars.turrets_i = Image.createImage ("/turrets.png"); 
   vars.plates_i = Image.createImage ("/plates.png"); 
   vars.station_img = Image.createImage ("/station.png"); 
   vars.logo = Image.createImage ("/logo.png"); 

   // cut the sprite sheets into single frames
   for (i = 0; i <= 2; i++)
   { vars.enemy_i [i] = Lib_canvas.rotate_image_from_image (vars.enemy_img, i * 16,0,16,16,0); }
   // Frame i starts at x equal to i times the frame width, so boss frames sit at 0 and 39 and
   // turret frames at 0, 20, 40 and 60.
   for (i = 0; i <= 1; i++)
   { vars.boss_i [i] = Lib_canvas.rotate_image_from_image (vars.boss_img, i * 39,0,39,48,0); }
   for (i = 0; i <= 3; i++)
   { vars.turrets [i] = Lib_canvas.rotate_image_from_image (vars.turrets_i, i * 20,0,20,20,0); }
   for (i = 0; i <= 3; i++)
   { vars.plates [i] = Lib_canvas.rotate_image_from_image (vars.plates_i, i * 20,0,20,20,0); }
  };

  public static void generation_init () throws Exception {

   // player_init divides by gw and gh, so it must run after this sets them.
   vars.gw = M.I.getWidth (); vars.gh = M.I.getHeight (); 
   vars.station_menu_n [0 - 0] = "Profile"; vars.station_menu_n [1 - 0] = "Guns"; 
   vars.station_menu_n [2 - 0] = "Armors"; vars.station_menu_n [3 - 0] = "Full repair"; 
   vars.station_menu_n [4 - 0] = "x100 bullets ($50)"; vars.station_menu_n [5 - 0] = "Save Game"; vars.station_menu_n [6 - 0] = "Leave station"; 

   // Seven enemy entries in three tiers. Entries 5 and 6 move at speed 2. save stores the
   // positions of the same seven.
   for (i = 0; i <= 2; i++)
   { vars.enemy [i].speed_e = 1; vars.enemy [i].reward = 5; vars.enemy [i].strenght_e = 1; vars.enemy [i].health_e = 2; }
   for (i = 3; i <= 4; i++)
   { vars.enemy [i].speed_e = 1; vars.enemy [i].reward = 10; vars.enemy [i].strenght_e = 2; vars.enemy [i].health_e = 4; }
   for (i = 5; i <= 6; i++)
   { vars.enemy [i].speed_e = 2; vars.enemy [i].reward = 15; vars.enemy [i].strenght_e = 3; vars.enemy [i].health_e = 2; }
   for (i = 0; i <= 0; i++)
   { vars.boss [i].reward = 50; vars.boss [i].strenght_boss = 2; vars.boss [i].health_boss = 20; }
   for (i = 1; i <= 1; i++)
   { vars.boss [i].reward = 100; vars.boss [i].strenght_boss = 3; vars.boss [i].health_boss = 15; }

   vars.turret [0 - 0].name = "EX I"; vars.turret [0 - 0].strenght = 1; vars.turret [0 - 0].refresh = -50; 
   vars.turret [0 - 0].cost = 0; vars.turret [0 - 0].tex = 0; 
   vars.turret [1 - 0].name = "EX II"; vars.turret [1 - 0].strenght = 1; vars.turret [1 - 0].refresh = 120; 
   vars.turret [1 - 0].cost = 600; vars.turret [1 - 0].tex = 1; 
   vars.turret [2 - 0].name = "PX I"; vars.turret [2 - 0].strenght = 2; vars.turret [2 - 0].refresh = -450; 
   vars.turret [2 - 0].cost = 400; vars.turret [2 - 0].tex = 2; 
   vars.turret [3 - 0].name = "PX II"; vars.turret [3 - 0].strenght = 4; vars.turret [3 - 0].refresh = -800; 
   vars.turret [3 - 0].cost = 800; vars.turret [3 - 0].tex = 3; 

   // The chained assignments set hp and hp_max together. Plate 1 starts with hp 5, below its
   // hp_max of 10.
   vars.plate [0 - 0].hp = vars.plate [0 - 0].hp_max = 0; vars.plate [0 - 0].speed = 2; 
   vars.plate [0 - 0].cost = 0; vars.plate [0 - 0].name = "SX I"; vars.plate [0 - 0].tex = 0; 
   vars.plate [1 - 0].hp = 5; vars.plate [1 - 0].hp_max = 10; vars.plate [1 - 0].speed = 3; 
   vars.plate [1 - 0].cost = 600; vars.plate [1 - 0].name = "SX II"; vars.plate [1 - 0].tex = 1; 
   vars.plate [2 - 0].hp = 10; vars.plate [2 - 0].hp_max = 10; vars.plate [2 - 0].speed = 2; 
   vars.plate [2 - 0].cost = 600; vars.plate [2 - 0].name = "AX I"; vars.plate [2 - 0].tex = 2; 
   vars.plate [3 - 0].hp = 15; vars.plate [3 - 0].hp_max = 15; vars.plate [3 - 0].speed = 2; 
   vars.plate [3 - 0].cost = 1000; vars.plate [3 - 0].name = "AX II"; vars.plate [3 - 0].tex = 3; 
  };

  public static void player_init () throws Exception {

   // The player starts centred horizontally, 17 pixels above the bottom edge.
   vars.x_p = vars.gw / 2; vars.y_p = vars.gh - 17; 

   // random star positions: non-negative random value modulo the screen size
   for (i = 0; i <= 50; i++)
   { vars.stars_x [i] = (M.RNG.nextInt () & (-1 >>> 1)) % vars.gw; vars.stars_y [i] = (M.RNG.nextInt () & (-1 >>> 1)) % vars.gh; }

   vars.hp = (vars.hp_max = 30); vars.ammo = 300; 
   vars.turret_c [0 - 0] = 0; vars.turret_c [1 - 0] = -1; 
   // The cast keeps only the low 32 bits of the millisecond clock, so elapsed-time checks against
   // attack_time must use the same cast.
   vars.plate_c = 0; vars.attack_time = (int) System.currentTimeMillis (); 
   // Masking with -1 >>> 1 clears the sign bit, so the result runs from 0 to gw - 111, for example
   // 0 to 129 on a 240-pixel screen. At gw of exactly 110 the modulus is zero and throws
   // ArithmeticException.
   vars.station_y = -2000; vars.station_x = (M.RNG.nextInt () & (-1 >>> 1)) % (vars.gw - 110); vars.guns_shop_pos = 1; 
   vars.plate_shop_pos = 1; vars.dv_l_s = 1; 
  };
}
