/**
 * Writes and reads game state as a tagged byte file on the drive chosen by dir_rs. save_init
 * writes tags 1 to 13 in a fixed order, and load_init reads until tag 13, restoring each field as
 * its tag appears. Each method opens, uses and closes the file within one call. Loops in both
 * share the static counter i.
 */
public class save {

  public static int i = 0, g = 0, j = 0, t = 0;

  // the save file is a list of records: a tag byte followed by its values, tag 13 ends it
  public static void save_init () throws Exception {

   // dir_rs picks the drive. Any other value leaves filename as it was.
   if (vars.dir_rs == 0) { vars.filename = new String ("/c:/galaxy.save"); }
   if (vars.dir_rs == 1) { vars.filename = new String ("/e:/galaxy.save"); }
   // Money and ammo are stored in tens and multiplied back on load, so the last digit is lost:
   // money of 1234 saves as 123 and loads as 1230.
   vars.money_d = vars.money / 10; vars.ammo_d = vars.ammo / 10; 

   // An older save is deleted so the new file starts empty.
   if (Lib_jsr75i.file_exists (vars.filename) == 1)
   { Lib_jsr75i.delete_file (vars.filename); }

   Lib_jsr75i.file_create (vars.filename); vars.rs = Lib_jsr75i.open_file (vars.filename); 
   Lib_jsr75i.write_byte (1); Lib_jsr75i.write_byte (vars.money_d); Lib_jsr75i.write_byte (2);

   for (i = 0; i <= 1; i++)
   { Lib_jsr75i.write_byte (vars.turret_c [i]); }

   Lib_jsr75i.write_byte (3); Lib_jsr75i.write_byte (vars.plate_c); Lib_jsr75i.write_byte (4); 
   Lib_jsr75i.write_byte (vars.station_y); Lib_jsr75i.write_byte (5); Lib_jsr75i.write_byte (vars.lvl); 
   // The armor hp saved belongs to the plate selected by plate_c.
   Lib_jsr75i.write_byte (6); Lib_jsr75i.write_byte (vars.plate [vars.plate_c - 0].hp); Lib_jsr75i.write_byte (7); 
   Lib_jsr75i.write_byte (vars.hp); Lib_jsr75i.write_byte (8);

   // Seven enemy x values follow, then tag 9 and the seven y values, one for each enemy entry.
   for (i = 0; i <= 6; i++)
   { Lib_jsr75i.write_byte (vars.enemy [i].x_e); }

   Lib_jsr75i.write_byte (9);

   for (i = 0; i <= 6; i++)
   { Lib_jsr75i.write_byte (vars.enemy [i].y_e); }

   Lib_jsr75i.write_byte (10);

   for (i = 0; i <= 1; i++)
   { Lib_jsr75i.write_byte (vars.boss [i].x_boss); }

   Lib_jsr75i.write_byte (11);

   for (i = 0; i <= 1; i++)
   { Lib_jsr75i.write_byte (vars.boss [i].y_boss); }

   Lib_jsr75i.write_byte (12); Lib_jsr75i.write_byte (vars.ammo_d); Lib_jsr75i.write_byte (13); 
   vars.rs = Lib_jsr75i.close_file (vars.filename); 
  };

  public static void load_init () throws Exception {

   if (vars.dir_rs == 0) { vars.filename = new String ("/c:/galaxy.save"); }
   if (vars.dir_rs == 1) { vars.filename = new String ("/e:/galaxy.save"); }

   // With no save yet there is nothing to load, and the main menu stays.
   if (Lib_jsr75i.file_exists (vars.filename) == 0) { return; }
   vars.rs = Lib_jsr75i.open_file (vars.filename);

   do {
   // Records are matched by tag, not by position. A byte that is not a known tag is read as the
   // next tag.
   t = Lib_jsr75i.read_byte ();
   if (t == 1) { vars.money = Lib_jsr75i.read_byte () * 10; }
   if (t == 2) { for (i = 0; i <= 1; i++) { vars.turret_c [i] = Lib_jsr75i.read_byte (); } }
   if (t == 3) { vars.plate_c = Lib_jsr75i.read_byte (); }
   if (t == 4) { vars.station_y = Lib_jsr75i.read_byte (); }
   if (t == 5) { vars.lvl = Lib_jsr75i.read_byte (); }
   // This uses plate_c, so tag 3 must come before tag 6 in the file, as save_init writes it.
   if (t == 6) { vars.plate [vars.plate_c - 0].hp = Lib_jsr75i.read_byte (); }
   if (t == 7) { vars.hp = Lib_jsr75i.read_byte (); }
   if (t == 8) { for (i = 0; i <= 6; i++) { vars.enemy [i].x_e = Lib_jsr75i.read_byte (); } }
   if (t == 9) { for (i = 0; i <= 6; i++) { vars.enemy [i].y_e = Lib_jsr75i.read_byte (); } }
   if (t == 10) { for (i = 0; i <= 1; i++) { vars.boss [i].x_boss = Lib_jsr75i.read_byte (); } }
   if (t == 11) { for (i = 0; i <= 1; i++) { vars.boss [i].y_boss = Lib_jsr75i.read_byte (); } }
   if (t == 12) { vars.ammo = Lib_jsr75i.read_byte () * 10; }
   } while (t != 13); 

   vars.rs = Lib_jsr75i.close_file (vars.filename); 
   // Setting game_init to -1 makes main_menu leave its loop and start the game. A save is made
   // only while docked, so the game resumes in the station menu.
   vars.rs = 0; vars.game_init = -1; vars.station_menu = -1;
  };

}
