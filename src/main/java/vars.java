/*
 * Holds the game's global state as public static fields that other classes read and write
 * directly. A static initializer runs when the class is first used. It fills the fixed-size object
 * pools with fresh instances, sets counters and flags to zero, and gives every image field a blank
 * 1x1 image, so no object, image or string field starts out null. All pool loops use inclusive
 * upper bounds, so each array's length is its bound plus one.
 */
import javax.microedition.lcdui.Image;

/**
 * Хранение всех переменных.
*/ 
public class vars {
    /**
     * Seven enemy slots, indices 0 to 6, each filled with its own Enemy by the first loop of the
     * static block.
     */
    public static Enemy[] enemy=new Enemy[7];
     public static Boss[] boss;
    public static int attack_time;
    public static int ammo;
    public static int ammo_d;
    public static int autofire;
    /**
     * Array created in the static block with 101 slots, because its fill loop runs from 0 to 100
     * inclusive.
     */
    public static Bullet[]bullet;
    public static Image boss_img;
    public static Image[]boss_i;
    public static int dv_l;
    public static int dir_rs;
    public static int dv_l_s;
    public static Plate[]plate;
    public static int id_t;
    public static int hp;
    public static int game_over;
    public static Image enemy_img;
    public static Image[]enemy_i;
    public static int game_init;
    public static String filename;
    public static int gw;
    public static int gh;
    public static int guns_shop;
    public static int guns_shop_pos;
    public static int hp_max;
    public static int money;
    public static int key_held;
	public static int action_held;
	public static int key_pressed;
	public static int action_pressed;
    public static int lvl;
    public static Image logo;
    public static int money_d;
    /**
     * Sized 50+1, so indices 0 to 50 are valid; stars_y has the same length, so the two arrays
     * pair up by index as coordinates.
     */
    public static int[]stars_x;
    public static Image player;
    public static Image plates_i;
    public static Image[]plates;
    public static int plate_c;
    public static int plate_shop;
    public static int plate_shop_pos;
    public static int profile_menu;
    public static int rs;
    public static int[]stars_y;
    public static int station_menu_pos;
    public static String[]station_menu_n;
    public static int station_menu;
    public static Image station_img;
    public static int station_y;
    public static int station_x;
    public static Turret[]turret;
    public static int[]turret_c;
     public static int x_p;
    public static Image turrets_i;
    public static Image[]turrets;
    public static Image vendor_i;
    public static int y_p;
    public static int xp;
    static{
    	// M.IC[0] is used as the shared loop counter
    	for(M.IC[0]=0;M.IC[0]<=6;M.IC[0]++)enemy[M.IC[0]]=new Enemy();
		// Two boss slots; a change to this size must match the loop bound on the next line, or
		// slots stay null or the loop overruns.
		boss=new Boss[2];
    	for(M.IC[0]=0;M.IC[0]<=1;M.IC[0]++)boss[M.IC[0]]=new Boss();
    	bullet=new Bullet[101];
    	for(M.IC[0]=0;M.IC[0]<=100;M.IC[0]++)bullet[M.IC[0]]=new Bullet();
    	turret=new Turret[4];
    	for(M.IC[0]=0;M.IC[0]<=3;M.IC[0]++)turret[M.IC[0]]=new Turret();
    	plate=new Plate[4];
    	for(M.IC[0]=0;M.IC[0]<=3;M.IC[0]++)plate[M.IC[0]]=new Plate();
    	turret_c=new int[2];
    	id_t=0;
    	x_p=0;
    	y_p=0;
    	xp=0;
    	money=0;
    	stars_x=new int[50+1];
    	stars_y=new int[50+1];
    	key_held=0;
		action_held=0;
		key_pressed=0;
		action_pressed=0;
		hp=0;
		hp_max=0;
    	game_over=0;
    	// Image.createImage(width, height) returns a blank mutable image, which here serves as a
    	// non-null placeholder.
    	player=Image.createImage(1, 1);
    	enemy_img=Image.createImage(1, 1);
		enemy_i=new Image[3];
    	for(M.IC[0]=0;M.IC[0]<=2;M.IC[0]++)enemy_i[M.IC[0]]=Image.createImage(1, 1);
    	boss_img=Image.createImage(1, 1);
		boss_i=new Image[2];
    	for(M.IC[0]=0;M.IC[0]<=1;M.IC[0]++)boss_i[M.IC[0]]=Image.createImage(1, 1);
    	gw=0;
    	gh=0;
    	attack_time=0;
    	turrets_i=Image.createImage(1, 1);
    	turrets=new Image[4];
    	for(M.IC[0]=0;M.IC[0]<=3;M.IC[0]++)turrets[M.IC[0]]=Image.createImage(1, 1);
    	ammo=0;
    	station_menu_pos=0;
    	// Seven menu labels, each starting as an empty string.
    	station_menu_n=new String[7];
    	for(M.IC[0]=0;M.IC[0]<=6;M.IC[0]++)station_menu_n[M.IC[0]]=new String();
    	plates_i=Image.createImage(1, 1);
    	plates=new Image[4];
    	for(M.IC[0]=0;M.IC[0]<=3;M.IC[0]++)plates[M.IC[0]]=Image.createImage(1, 1);
    	plate_c=0;
    	autofire=0;
    	station_y=0;
    	station_x=0;
    	lvl=0;
    	station_menu=0;
    	station_img=Image.createImage(1, 1);
    	plate_shop=0;
    	profile_menu=0;
    	guns_shop=0;
    	plate_shop_pos=0;
    	guns_shop_pos=0;
    	vendor_i=Image.createImage(1, 1);
    	game_init=0;
    	logo=Image.createImage(1, 1);
    	dv_l=0;
    	dv_l_s=0;
    	rs=0;
    	dir_rs=0;
    	money_d=0;
    	ammo_d=0;
    	// Starts as an empty string rather than null.
    	filename=new String();
    }
}
