/*
 * NAME_ASCENDING and the prefixes t1 to t9 make each test start on the screen the one before left,
 * so renaming or reordering them breaks the chain. Keys go in as character codes: 56 ('8') moves
 * down, 50 ('2') up, 53 ('5') selects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The way from the start through the menus to About and Exit; the rules of hits and bullets are
 * tried while the game thread waits in the About screen, touching none of their state.
 */
@FixMethodOrder (MethodSorters.NAME_ASCENDING)
public class ExitTest extends Play {

  @Test public void t1_start_holds_the_splash_and_cuts_the_sheets () throws Exception {

   long t = System.currentTimeMillis (); 
   start (); 
   // start returns only once the drive chooser runs, so 3000 ms or more shows the splash was held
   // at least 3 s.
   assertTrue (System.currentTimeMillis () - t >= 3000); 
   assertEquals (16, vars.enemy_i [2].getWidth ()); 
   assertEquals (39, vars.boss_i [1].getWidth ()); assertEquals (48, vars.boss_i [1].getHeight ()); 
   assertEquals (20, vars.turrets [3].getWidth ()); assertEquals (20, vars.plates [3].getHeight ()); 
  };

  @Test public void t2_drive_chooser_takes_e_then_c () throws Exception {

   // dir_rs 1 is e:/ and 0 is c:/, so this session saves to c:/.
   press (56); assertEquals (1, vars.dir_rs); 
   press (50); assertEquals (0, vars.dir_rs); 
   press (53); 
   until ("main menu", () -> in ("main_menu")); 
  };

  @Test public void t3_main_menu_moves_within_its_four_rows () throws Exception {

   // Four downs from row 0 would wrap back to 0 on four rows; ending on 3, then on 0, shows the
   // cursor stops at both ends.
   for (int k = 0; k < 4; k++) { press (56); }
   assertEquals (3, menu.main_menu_pos); 
   for (int k = 0; k < 4; k++) { press (50); }
   assertEquals (0, menu.main_menu_pos); 
  };

  @Test public void t4_about_opens () throws Exception {

   press (56); press (56); press (53); 
   assertTrue (in ("about_screen")); 
  };

  @Test public void t5_armour_takes_a_hit_before_the_hull () throws Exception {

   // The strength-3 bullet drives plate 1 from 2 to -1 and spares the hull; the next finds no
   // armour and takes hp from 30 to 27.
   vars.plate_c = 1; vars.plate [1].hp = 2; vars.hp = 30; 
   M.create_bullet (2, 3, vars.x_p + 8, vars.y_p + 8); M.collade_player (); 
   assertEquals (-1, vars.plate [1].hp); assertEquals (30, vars.hp); 
   M.create_bullet (2, 3, vars.x_p + 8, vars.y_p + 8); M.collade_player (); 
   assertEquals (-1, vars.plate [1].hp); assertEquals (27, vars.hp); 
  };

  @Test public void t6_a_kill_pays_its_reward_a_hit_does_not () throws Exception {

   vars.money = 0; 
   // Strength 2 against health 3: the first hit leaves 1 and pays nothing; the second kills and
   // pays 10.
   Enemy e = vars.enemy [3]; e.typ_e = 1; e.x_e = 50; e.y_e = 50; e.health_e = 3; 
   M.create_bullet (1, 2, 55, 55); M.collade_enemy (); 
   assertEquals (0, vars.money); assertEquals (1, e.health_e); 
   M.create_bullet (1, 2, 55, 55); M.collade_enemy (); 
   assertEquals (10, vars.money); assertEquals (0, e.typ_e); 
   // A boss with health 1 dies on one hit and pays 100, from 10 to 110.
   Boss b = vars.boss [1]; b.typ_boss = 1; b.x_boss = 100; b.y_boss = 100; b.health_boss = 1; 
   M.create_bullet (1, 1, 110, 110); M.collade_boss (); 
   assertEquals (110, vars.money); assertEquals (0, b.typ_boss); 
  };

  @Test public void t7_a_full_bullet_pool_drops_the_new_bullet () throws Exception {

   for (Bullet b : vars.bullet) { b.typ_b = 1; b.y_b = 1; }
   M.create_bullet (2, 1, 10, 10); 
   for (Bullet b : vars.bullet) { assertEquals (1, b.typ_b); }
   // the bullets fly off the top and free their slots
   M.update_bullet (); 
   for (Bullet b : vars.bullet) { assertEquals (0, b.typ_b); }
  };

  @Test public void t8_about_closes_on_fire () throws Exception {

   // The cursor is still on row 2, so t9's single down reaches Exit on row 3.
   press (53); 
   assertTrue (!in ("about_screen") & in ("main_menu")); 
  };

  @Test public void t9_exit_ends_the_midlet () throws Exception {

   press (56); 
   // press would wait for a frame to take its follow-up key, which the ending MIDlet may never
   // run, so only keyPressed is sent.
   M.T.keyPressed (53); 
   until ("end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet () != FW.fw); 
  };
}
