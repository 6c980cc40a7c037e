import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Load game resumes, docked, what the game saved on drive c:/ (money to the nearest 10 below).
 */
public class LoadTest extends Play {

  @Test public void load_game_resumes_the_saved_flight () throws Exception {

   start (); 
   new java.io.File (drives, "c:/galaxy.save").delete (); 
   press (53); 
   until ("main menu", () -> in ("main_menu")); 
   // with no save yet, Load game leaves the menu as it is
   press (56); press (53); 
   assertEquals (0, vars.game_init); assertTrue (in ("main_menu")); 
   // a flight to save, with gun slot 2 empty (-1)
   vars.money = 1234; vars.ammo = 500; vars.lvl = 3; vars.hp = 17; vars.plate_c = 2; vars.plate [2].hp = 7; 
   save.save_init (); 
   vars.money = 0; vars.lvl = 0; vars.plate [2].hp = 10; generation.player_init (); 
   press (53); 
   assertEquals (-1, vars.game_init); assertEquals (-1, vars.station_menu); 
   assertEquals (1230, vars.money); assertEquals (500, vars.ammo); assertEquals (3, vars.lvl); 
   assertEquals (17, vars.hp); assertEquals (2, vars.plate_c); assertEquals (7, vars.plate [2].hp); 
   assertEquals (0, vars.turret_c [0]); assertEquals (-1, vars.turret_c [1]); 
  };
}
