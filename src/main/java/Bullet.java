/**
 * One pooled bullet: typ_b 0 marks a free slot, 2 an enemy's.
 */
public class Bullet {

 public int typ_b = 0, strenght = 0, x_b = 0, y_b = 0;
}
