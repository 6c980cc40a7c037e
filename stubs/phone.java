import java.io.File;

/**
 * The phone's stand-in: starts the game's MIDlet FW in MicroEmulator, which plays the phone. Not
 * part of the game.
 */
public class phone {

  public static final String args [] = {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "FW"};

  /**
   * Makes the drives c:/ and e:/ under the emulator's file-system folder, and caps the frame rate
   * at a phone's pace, since the game loop sleeps only 1 ms a frame.
   */
  public static void prepare () {

   String fs = System.getProperty ("user.home") + "/.microemulator/filesystem/"; 
   new File (fs + "c:").mkdirs (); new File (fs + "e:").mkdirs (); 
   org.microemu.device.ui.EventDispatcher.maxFps = 25; 
  };

  public static void main (String a []) throws Exception {

   prepare (); 
   org.microemu.app.Main.main (args); 
  };
}
