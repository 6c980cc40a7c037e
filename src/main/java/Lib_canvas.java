import javax.microedition.lcdui.Image;

public class Lib_canvas {

  /**
   * Returns the region x, y, w by h of src as a new image, turned by transform (0 leaves it as it
   * is).
   */
  public static Image rotate_image_from_image (Image src, int x, int y, int w, int h, int transform) throws Exception {

   return Image.createImage (src, x, y, w, h, transform); 
  };
}
