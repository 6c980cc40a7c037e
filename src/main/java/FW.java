import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. The game runs on its own thread in M, drawing into the off-screen
 * image M.I. Nothing here may touch vars or menu: they fill their arrays through M.IC, which M.R
 * creates.
 */
public class FW extends MIDlet {

  public static FW fw;

  public FW () {

   fw = this; 
  };

  public void startApp () {

   if (M.T == null) {
    M.T = new M (); 
    M.I = Image.createImage (M.T.getWidth (), M.T.getHeight ()); M.G = M.I.getGraphics (); 
    Display.getDisplay (this).setCurrent (M.T); 
    new Thread (M.T).start (); 
   }
  };

  public void pauseApp () {
  };

  public void destroyApp (boolean unconditional) {

   notifyDestroyed (); 
  };
}
