import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the game once a test class, as the phone does, in MicroEmulator's headless host, and
 * plays it with keys. The drives lie under target/home.
 */
public abstract class Play {

  public static File home = new File ("target/home").getAbsoluteFile ();
  public static File drives = new File (home, ".microemulator/filesystem");

  public static void start () throws Exception {

   System.setProperty ("user.home", home.getPath ()); 
   phone.prepare (); 
   Headless.main (phone.args); 
   // vars and menu may be touched only once the game thread has filled them.
   until ("the drive chooser", () -> in ("rs_menu_init")); 
  };

  public static void until (String what, BooleanSupplier done) throws Exception {

   long end = System.currentTimeMillis () + 60000; 
   while (!done.getAsBoolean ()) {
    assertTrue ("no " + what + " within 60 s", System.currentTimeMillis () < end); 
    Thread.sleep (5); 
   }
  };

  /** True while the game thread runs the method named. */
  public static boolean in (String method) {

   for (StackTraceElement [] s : Thread.getAllStackTraces ().values ())
    for (StackTraceElement e : s) if (e.getMethodName ().equals (method)) return true; 
   return false; 
  };

  /**
   * Presses and releases a key, then a key the game ignores ('0'): once that is taken, the frame
   * that took the first key is over.
   */
  public static void press (int key) throws Exception {

   for (int k : new int [] {key, 48}) {
    M.T.keyPressed (k); 
    until ("frame taking key " + k, () -> M.KC == 0); 
    M.T.keyReleased (k); 
   }
  };

  /** Waits n frames of flight, in which the station comes 1 px a frame nearer. */
  public static void frames (int n) throws Exception {

   int y = vars.station_y; 
   until (n + " frames", () -> vars.station_y >= y + n); 
  };
}
