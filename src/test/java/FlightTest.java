/*
 * Plays one new game on e:/ in name order, each test taking the ship as the one before left it.
 * The station tests t11 to t18 walk the station menu's rows down with 56 and pick with 53, so each
 * relies on the cursor row the previous test left; -6 backs out of a submenu and -7 buys in a
 * shop. Autofire is 55 on and 57 off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A new game on drive e:/, flown through its jobs in order: flight, fire, enemies, hits, the
 * station and its menu, leaving, the gun switch and game over.
 */
@FixMethodOrder (MethodSorters.NAME_ASCENDING)
public class FlightTest extends Play {

  // drives is the emulator's file-system folder, so this is the file the game opens as
  // /e:/galaxy.save.
  static File save_file = new File (drives, "e:/galaxy.save");

  @BeforeClass public static void new_game () throws Exception {

   // Removing any save left by an earlier run makes this a fresh game.
   save_file.delete (); 
   start (); 
   // 56 then 53 picks e:/ in the drive chooser; the next 53, on main menu row 0, starts a new
   // game, which game_init -1 confirms.
   press (56); press (53); 
   until ("main menu", () -> in ("main_menu")); 
   press (53); 
   assertEquals (-1, vars.game_init); 
   // time for the tests before the station comes, and hull enough to live through them
   vars.station_y = -5000; vars.hp = 1000; 
  };

  @Test public void t06_ship_flies_within_the_screen_at_its_armours_speed () throws Exception {

   // Star 7's position and the flame counter dv_l must both change, proving frames are running.
   int star = vars.stars_y [7], flame = vars.dv_l; 
   until ("the stars to scroll and the flame to flicker", () -> vars.stars_y [7] != star & vars.dv_l != flame); 
   M.T.keyPressed (54); 
   // Holding 54 moves the ship right until x_p reaches gw - 16 - 2; five more held frames show it
   // stops there.
   until ("the right edge", () -> vars.x_p == vars.gw - 16 - 2); 
   frames (5); 
   M.T.keyReleased (54); 
   assertEquals (vars.gw - 16 - 2, vars.x_p); 
  };

  @Test public void t07_fire_with_its_cooldown_while_ammo_lasts () throws Exception {

   // From switching autofire on to the second shot takes at least 400 ms, which bounds the
   // cooldown.
   press (55); 
   assertEquals (-1, vars.autofire); 
   long t = System.currentTimeMillis (); int ammo = vars.ammo; 
   until ("two shots", () -> vars.ammo == ammo - 2); 
   assertTrue (System.currentTimeMillis () - t >= 400); 
   // With no ammo, 25 frames of autofire fire nothing and ammo does not go below 0.
   vars.ammo = 0; frames (25); 
   assertEquals (0, vars.ammo); 
   press (57); 
   assertEquals (0, vars.autofire); 
   // Ammo is refilled for the later tests.
   vars.ammo = 300; 
  };

  @Test public void t09_enemies_and_bosses_spawn_move_and_shoot () throws Exception {

   // Waits until enemy slots 5 or 6 and boss slot 1 have all spawned.
   until ("all three tiers", () -> vars.enemy [5].typ_e + vars.enemy [6].typ_e > 0 & vars.boss [1].typ_boss == 1); 
   int y = vars.boss [0].y_boss; frames (2); 
   // y_boss grows from frame to frame as boss 0 comes down the screen.
   assertTrue (vars.boss [0].y_boss > y); 
   until ("an enemy bullet", () -> { for (Bullet b : vars.bullet) if (b.typ_b == 2) return true; return false; }); 
   // boss 0 fires a pair of bullets 34 px apart
   vars.boss [0].y_boss = 10; 
   until ("a boss's pair", () -> {
    for (Bullet a : vars.bullet) for (Bullet b : vars.bullet)
     if (a.typ_b == 2 & b.typ_b == 2 & a.y_b == b.y_b & b.x_b - a.x_b == 34) return true; 
    return false; }); 
   // Parked far above the screen, boss 0 cannot shoot during the later tests.
   vars.boss [0].y_boss = -2000; 
  };

  @Test public void t10_kills_pay_and_enemy_bullets_hit_the_hull () throws Exception {

   int money = vars.money; 
   press (55); 
   // hp began at 1000 in new_game, so any lower value means an enemy bullet hit the hull.
   until ("a kill and a hit", () -> vars.money > money & vars.hp < 1000); 
   press (57); 
  };

  @Test public void t11_station_opens_its_menu_and_levels_up () throws Exception {

   // Near mid-screen the station arrives within a few frames; docking sets station_menu -1 and lvl
   // 1.
   vars.station_y = vars.gh / 2 - 3; 
   until ("the station", () -> vars.station_menu == -1); 
   assertEquals (1, vars.lvl); 
  };

  @Test public void t12_profile_opens_and_back_leaves () throws Exception {

   // 53 on row 0 opens the profile and -6 closes it.
   press (53); assertEquals (-1, vars.profile_menu); 
   press (-6); assertEquals (0, vars.profile_menu); 
  };

  @Test public void t13_guns_shop_sells_only_for_the_money () throws Exception {

   // Row 1 is the guns shop; one 56 inside leaves guns_shop_pos at 2.
   press (56); press (53); press (56); 
   assertEquals (-1, vars.guns_shop); assertEquals (2, vars.guns_shop_pos); 
   // The gun costs 400: with 399 slot 1 stays -1 (empty) and money is kept; with 400 slot 1 holds
   // 2 and money falls to 0.
   vars.money = 399; press (-7); 
   assertEquals (-1, vars.turret_c [1]); assertEquals (399, vars.money); 
   vars.money = 400; press (-7); 
   assertEquals (2, vars.turret_c [1]); assertEquals (0, vars.money); 
   press (-6); assertEquals (0, vars.guns_shop); 
  };

  @Test public void t14_armour_shop_sells () throws Exception {

   // The next row down is the armour shop; 600 buys plate 1 and sets plate_c.
   press (56); press (53); 
   vars.money = 600; press (-7); 
   assertEquals (1, vars.plate_c); assertEquals (0, vars.money); 
   press (-6); assertEquals (0, vars.plate_shop); 
  };

  @Test public void t15_repair_costs_7_a_missing_hp () throws Exception {

   press (56); 
   // Repair charges 7 per missing hp up to 30: from 20 that is 10 × 7 = 70, so 69 buys nothing and
   // 100 leaves 30.
   vars.hp = 20; vars.money = 69; press (53); 
   assertEquals (20, vars.hp); 
   vars.money = 100; press (53); 
   assertEquals (30, vars.hp); assertEquals (30, vars.money); 
  };

  @Test public void t16_bullets_for_50 () throws Exception {

   press (56); 
   // 50 money buys 100 bullets.
   int ammo = vars.ammo; vars.money = 50; press (53); 
   assertEquals (ammo + 100, vars.ammo); assertEquals (0, vars.money); 
  };

  @Test public void t17_save_writes_the_chosen_drive () throws Exception {

   press (56); 
   // Money 420 is stored as 42, so anything below a multiple of 10 is lost on loading.
   vars.money = 420; press (53); 
   byte s [] = Files.readAllBytes (save_file.toPath ()); 
   // tag 1 money / 10, tag 2 both gun slots, tag 3 armour, tag 4 station, tag 5 level
   assertEquals (1, s [0]); assertEquals (42, s [1]); assertEquals (2, s [4]); 
   assertEquals (1, s [6]); assertEquals (1, s [10]); 
   // Ammo is stored divided by 10 as the second-to-last byte.
   assertEquals (vars.ammo / 10, s [s.length - 2]); assertEquals (13, s [s.length - 1]); 
  };

  @Test public void t18_leaving_sets_the_next_station_and_refills_the_armour () throws Exception {

   press (56); 
   // no enemy bullet left in the air to hit the refilled armour at once
   for (Bullet b : vars.bullet) { b.typ_b = 0; }
   // Leaving with 53 must refill plate 1 from 1 to 10 and place the next station above -2200.
   vars.plate [1].hp = 1; press (53); 
   assertEquals (0, vars.station_menu); 
   assertTrue (vars.station_y < -2200); assertEquals (10, vars.plate [1].hp); 
  };

  @Test public void t19_hash_takes_gun_2_and_star_gun_1 () throws Exception {

   // 35 ('#') selects gun slot 1 and 42 ('*') slot 0 in id_t.
   press (35); assertEquals (1, vars.id_t); 
   press (42); assertEquals (0, vars.id_t); 
  };

  @Test public void t20_game_over_and_retry_with_a_new_ship () throws Exception {

   // hp 0 ends the flight; 53 on game over starts a new ship at hp 30, and 12 more frames show
   // game over does not come back.
   vars.hp = 0; 
   until ("game over", () -> vars.game_over == -1); 
   press (53); 
   assertEquals (0, vars.game_over); assertEquals (30, vars.hp); 
   frames (12); 
   assertEquals (0, vars.game_over); 
  };
}
