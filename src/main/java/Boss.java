/**
 * Public fields for one boss; a kill sets typ_boss to 0.
 */
public class Boss {

 public int x_boss = 0, y_boss = 0, typ_boss = 0;
 public int health_boss = 0, reward = 0, strenght_boss = 0;
}
