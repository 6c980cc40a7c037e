import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Files through JSR-75. A name such as "/c:/galaxy.save" opens as file:///c:/galaxy.save. One file
 * is open at a time; its bytes are written and read signed, so -1 loads back as -1.
 */
public class Lib_jsr75i {

  public static FileConnection fc;
  public static DataOutputStream out;
  public static DataInputStream in;

  public static FileConnection connect (String name) throws Exception {

   return (FileConnection) Connector.open ("file://" + name); 
  };

  public static int file_exists (String name) throws Exception {

   FileConnection c = connect (name); 
   int r = c.exists () ? 1 : 0; 
   c.close (); 
   return r; 
  };

  public static void delete_file (String name) throws Exception {

   FileConnection c = connect (name); c.delete (); c.close (); 
  };

  public static void file_create (String name) throws Exception {

   FileConnection c = connect (name); c.create (); c.close (); 
  };

  // The streams open on the first write_byte or read_byte.
  public static int open_file (String name) throws Exception {

   fc = connect (name); out = null; in = null; 
   return 1; 
  };

  public static void write_byte (int b) throws Exception {

   if (out == null) { out = fc.openDataOutputStream (); }
   out.writeByte (b); 
  };

  public static int read_byte () throws Exception {

   if (in == null) { in = fc.openDataInputStream (); }
   return in.readByte (); 
  };

  public static int close_file (String name) throws Exception {

   if (out != null) { out.close (); }
   if (in != null) { in.close (); }
   fc.close (); fc = null; out = null; in = null; 
   return 0; 
  };
}
