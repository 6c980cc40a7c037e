/**
 * Holds one gun's stats; Copy takes every field from another turret, copying its name.
 */
public class Turret {

 public int strenght = 0, refresh = 0, cost = 0, tex = 0;
 public String name = new String ();


	public Turret Copy (Turret lr_) {

		strenght = lr_.strenght; refresh = lr_.refresh;		
		cost = lr_.cost; tex = lr_.tex;		
		name = new String (lr_.name);		
		return this;
	}
}
