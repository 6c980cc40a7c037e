/**
 * Holds one enemy's position and stats; Copy overwrites every field from another enemy and returns
 * itself.
 */
public class Enemy {

 public int x_e = 0, y_e = 0;
 public int speed_e = 0, reward = 0, strenght_e = 0, health_e = 0, typ_e = 0;

	public Enemy Copy (Enemy lr_) {

		x_e = lr_.x_e; y_e = lr_.y_e;
		speed_e = lr_.speed_e;
		reward = lr_.reward;		
		strenght_e = lr_.strenght_e;
		health_e = lr_.health_e;		
		typ_e = lr_.typ_e;		
		return this;
	}
}
