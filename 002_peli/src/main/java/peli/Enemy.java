/*
 * Defines a moving enemy for the game model. The constructor uses the type code to pick a score
 * value, speed, shields and pixel grid, and then the model is expected to call Live repeatedly.
 * Live measures the time since the last movement update and keeps the enemy dormant until its
 * start delay has passed. After that it moves the enemy, fires at random and handles the hit and
 * destroyed states. Movement goes through moveIt, which steps toward a destination point and, on
 * arrival, takes the next offset from the path copy, wrapping the enemy back once it passes the
 * world border.
 */
package peli;

import java.awt.Point;
import java.util.Random;

import org.lwjgl.Sys;

/**Pelimoottorin sis√§iset liikkuvat vihollisobjektit
 */
public class Enemy extends Entity {

	/**
	 * The point the enemy steers toward; it is advanced by one path offset each time the enemy
	 * reaches it.
	 */
	private Point destination;
	/**
	 * Cloned from the path passed to the constructor; getNextLocation is called only on this copy.
	 */
	private Path aalto;
	/**
	 * Start delay in timer ticks; Live keeps the enemy dormant until this much time has passed
	 * since construction.
	 */
	private int timer;
	private int type;
	/**
	 * Score value set per type; a type with no points line, such as 10, keeps 0.
	 */
	private int points;
	
	Enemy() {
	}
	
	Enemy(int x, int y, int timer, Path path, Model model, int type) {
		this.world = model;
		this.current = 0;
		this.xsize = world.getXsize();
		this.ysize = world.getYsize();
		this.zoomlevel = model.getZoomLevel();
		// The borders are the world extent at the current zoom; moveIt wraps the enemy once its
		// centre passes them.
		this.xborder = this.xsize / this.zoomlevel;
		this.yborder = this.ysize / this.zoomlevel;
		
		this.aalto = path.clone();
		this.state="Dormant";
		this.time = false;
		this.timer = timer;
		this.type = type;
		// Marks the start of the dormant delay; afterwards it is reset only on movement updates.
		this.lastTime = Sys.getTime();
		
		
		// Each type allocates one frame of atoms and fills it from its grid through
		// makeRepresentation; any unfilled trailing slots stay null, which is where disperseAtoms
		// stops.
		if (this.type == 1) {
			this.points = 10;
			this.rep = new Atom[1][36];
			this.speed = 0.5;
			int bullet[][] = {
					{ 2, 2, 2, 2, 2, 2},
  					{ 2, 2, 2, 2, 2, 2},
  					{ 2, 2, 2, 2, 2, 2},
  					{ 2, 2, 2, 2, 2, 2},
  					{ 2, 2, 2, 2, 2, 2},
  					{ 2, 2, 2, 2, 2, 2}};
				makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+2,y+2);
		}
		
		if (this.type == 2) {
			this.points = 10;
			this.speed = 0.5;
			this.rep = new Atom[1][45];
			int bullet[][] = {
  					{ 0, 2, 3, 3, 3, 2, 0},
  					{ 2, 3, 3, 3, 3, 3, 2},
  					{ 2, 3, 3, 3, 3, 3, 2},
  					{ 3, 3, 3, 3, 3, 3, 3},
  					{ 3, 3, 3, 3, 3, 3, 3},
  					{ 2, 3, 3, 3, 3, 3, 2},
  					{ 0, 2, 3, 3, 3, 2, 0}};
				makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+2,y+2);
		}
		
		
		if (this.type == 3) {
			this.points = 15;
			this.speed = 0.7;
			this.rep = new Atom[1][182];
			int bullet[][] = {
  					{ 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 0},
  					{ 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0},
  					{ 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0},
  					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
  					{ 1, 1, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1},
  					{ 0, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0},
  					{ 0, 1, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 0},
  					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
  					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
  					{ 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0},
  					{ 0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 0},
  					{ 0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 0}};
			makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+2,y+2);
		}
		
		if (this.type == 4) {
			this.points = 20;
			this.speed = 0.5;
			this.shields = 2000;
			this.rep = new Atom[1][132];
			int bullet[][] = {
					{ 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0},
  					{ 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0},
  					{ 1, 1, 1, 1, 0, 5, 2, 0, 1, 1, 1, 1},
  					{ 1, 1, 1, 0, 5, 2, 2, 2, 0, 1, 1, 1},
  					{ 1, 1, 1, 0, 5, 2, 2, 2, 0, 1, 1, 1},
  					{ 1, 1, 1, 1, 0, 5, 2, 0, 1, 1, 1, 1},
  					{ 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1},
  					{ 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 0},
  					{ 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0}};
			makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+2,y+2);
		}
		
		if (this.type == 5) {
			this.points = 25;
			this.speed = 0.3;
			this.shields = 3000;
			int bullet[][] = {
  					{ 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 1, 0, 1, 0, 1, 1, 1, 0, 0},
  					{ 0, 0, 1, 1, 1, 1, 5, 1, 1, 1, 1, 0, 0},
  					{ 0, 0, 1, 0, 1, 5, 2, 5, 1, 0, 1, 0, 0},
  					{ 0, 1, 1, 1, 1, 1, 5, 1, 1, 1, 1, 1, 0},
  					{ 1, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1},
  					{ 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1},
  					{ 0, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 0}};
			this.rep = new Atom[1][143];
			makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+6,y+6);
		}
		
		if (this.type == 6) {
			this.points = 30;
			this.speed = 0.2;
			this.shields = 1000;
			int bullet[][] = {
  					{ 0, 0, 1, 5, 5, 1, 5, 5, 1, 0, 0},
  					{ 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0},
  					{ 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1},
  					{ 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1},
  					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
  					{ 0, 1, 0, 1, 1, 1, 1, 1, 0, 1, 0},
  					{ 0, 1, 1, 0, 1, 1, 1, 0, 1, 1, 0},
  					{ 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0},
  					{ 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0}};
			this.rep = new Atom[1][110];
			makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+5,y+5);
		}
		// Type 10 sets no points, speed or shields and never fires in Live.
		if (this.type == 10) {
			int bullet[][] = {
  					{ 1, 0, 0},
  					{ 0, 1, 0},
  					{ 0, 0, 1},
  					{ 0, 0, 0},
  					{ 1, 1, 1},
  					{ 0, 0, 0},
  					{ 0, 0, 1},
  					{ 0, 1, 0},
  					{ 1, 0, 0}};
			this.rep = new Atom[1][27];
			makeRepresentation(bullet).toArray(rep[0]);
			this.middle = new Point(x+1,y+4);
		}
		this.destination = new Point();
		// Because destination starts equal to middle, the first moveIt call counts as arrived and
		// fetches the first path offset.
		this.destination = (Point) middle.clone();
	}
	
	public void Live() {
		// Ticks since the last movement update, or since construction while the enemy is dormant.
		this.delta = Sys.getTime() - this.lastTime;

		if ((this.state == "Dormant") && (this.delta > this.timer)) {
			this.state = "Moving";
		}
		if (this.state == "Dormant")
			return;
		
		// Throttle: nothing below runs until at least 10 ticks have passed since lastTime.
		if (this.delta < 10)
			return;
		if (this.state == "Destroyed") {
			disperseAtoms();
		}
		// lastTime is not reset while hit, so delta keeps growing and the enemy resumes moving
		// once more than 50 ticks have passed.
		if ((this.state == "Hit") && (this.delta > 50)) {
			this.state = "Moving";
		}
		if (this.state == "Moving") {
			moveIt();
			Random generator = new Random(); 
			// nextInt(1000) > 998 holds only for 999, a 1-in-1000 chance per update; types 1 and 4
			// fire bullet kind 1, types 2 and 5 kind 2, and type 3 kind 3.
			if ((this.type == 1) && (generator.nextInt(1000) > 998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,1);
			}
			if ((this.type == 2) && (generator.nextInt(1000) > 998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,2);
			}
			if ((this.type == 3) && (generator.nextInt(1000) > 998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,3);
			}
			if ((this.type == 4) && (generator.nextInt(1000) > 998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,1);
			}
			if ((this.type == 5) && (generator.nextInt(1000) > 998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,2);
			}
			// Type 6 fires bullet kind 4 with a 1-in-10000 chance per update.
			if ((this.type == 6) && (generator.nextInt(10000) > 9998) ) {
				world.addEnemyBullet(this.middle.x,this.middle.y,4);
			}
			// Reset only here, so a destroyed enemy's delta keeps counting from its last move, and
			// that count times both the scatter and the removal.
			this.lastTime = Sys.getTime();
		}
	}
	
	/**Luo rajahdyksen, joka siroittaa vihollisen osia.
	 */
	private void disperseAtoms() {
		// Scatters for 5000 ticks after the last movement update, then marks the enemy dead; only
		// calls where delta is an exact multiple of 50 move atoms.
		if (this.delta < 5000) {
			if (this.delta % 50 != 0)
				return;
			Random r = new Random();
			for (Atom at : this.rep[this.current]) {
				if (at == null)
					break;
				if (r.nextBoolean()) {
					// nextInt(2) is 0 or 1, so each atom moves at most one unit per axis per
					// scatter step, in a random direction.
					at.setX(at.getX() + r.nextInt(2));
				}
				else {
					at.setX(at.getX() - r.nextInt(2));
				}
				if (r.nextBoolean()) {
					at.setY(at.getY() + r.nextInt(2));
				}
				else {
					at.setY(at.getY() - r.nextInt(2));
				}
			}
		}
		else {
			this.alive = false;
		}
	}
	
	public int getPoints() {
		return this.points;
	}
	
	public void moveIt() {
		// Only on reaching the destination exactly does the enemy wrap and take the next path
		// offset.
		if ((this.middle.x == this.destination.getX()) && (this.middle.y == this.destination.getY())) {
			if (this.middle.x > this.xborder) {
				// The compound assignment truncates the double back to int: with xborder 200 and
				// middle.x 201, middle.x becomes 201 - 300 = -99, and destination shifts by the
				// same amount so the gap between them is kept.
				this.middle.x += -1.5*this.xborder;
				this.destination.x += -1.5*this.xborder;
			}
			if (this.middle.y > this.yborder) {
				this.middle.y += -1.5*this.yborder;
				this.destination.y += -1.5*this.yborder;
			}
			// Path points are offsets added to the destination, not absolute positions.
			Point uusi = aalto.getNextLocation();
			this.destination.x += uusi.getX();
			this.destination.y += uusi.getY();
		}
		// The vector from centre to destination is handed to the inherited moveIt, which steps the
		// enemy.
		this.xVector = this.destination.x - this.middle.x;
		this.yVector = this.destination.y - this.middle.y;
		super.moveIt();
	}
}
