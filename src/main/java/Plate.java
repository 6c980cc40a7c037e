/**
 * Public armour stats; its hp absorbs enemy hits before the hull does.
 */
public class Plate {

 public int hp = 0, hp_max = 0, speed = 0, cost = 0, tex = 0;
 public String name = new String ();
}
