/*
 * Entity is the base for all game objects and holds their shared state. That state covers atom
 * frames selected by current, an integer middle backed by double xx/yy, motion vectors and speed,
 * shields, timing and flags for drawing, collisions and which side is harmed. It builds atom
 * shapes from int matrices, tests single-point hits with wrap-around and applies damage. It also
 * sets up explosion heat and velocities, which coolDown then lowers, and moveIt advances xx/yy and
 * rounds them into middle. Subclasses override Live and call moveIt themselves.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Entity {
	/**
	 * Animation frames of atoms; every helper here works only on rep[current].
	 */
	protected Atom[][] rep;
	protected int[][] repInt;
	protected String type;
	protected float speed;
	protected int shields;// Health
	protected boolean alive = true;
	protected Point middle;
	protected long delta;
	protected long lastTime;
	protected boolean fire; // Indicating if the entity wants to fire a bullet
	protected int batteries;
	protected int points;
	protected float xVector;
	protected float yVector;
	protected String state;
	protected long timer;
	protected float xUnitVector;
	protected float yUnitVector;
	protected float length;
	/**
	 * Precise position; moveIt writes it into middle, so code that moves middle directly must also
	 * update these.
	 */
	protected double xx;
	protected double yy;
	protected boolean hasFired;
	protected Model world;
	protected int xsize;
	protected int ysize;
	protected int zoomlevel;
	boolean deadlyToPlayer;
	boolean deadlyToEnemies;
	boolean willBeDrawn;
	boolean checkCollisions;
	boolean isBullet;
	boolean tuleeSivusta;
	boolean pause;
	protected int xborder, yborder;
	protected int current; // toimii indeksinä yleensä ilman liikettä alkuarvona
							// 0
	protected int massMultiplier;
	public int explosionType;

	Entity() {
	}

	/**
	 * Row index k becomes the atom's y and column j its x, in row-major order, and the cell value
	 * is passed through unchanged.
	 */
	public ArrayList<Atom> makeRepresentation(int[][] matrix) {
		ArrayList<Atom> palautus = new ArrayList<Atom>();
		for (int k = 0; k < matrix.length; k++) {
			for (int j = 0; j < matrix[k].length; j++) {
				if (matrix[k][j] != 0) {
					palautus.add(new Atom(j, k, matrix[k][j]));
				}
			}
		}
		return palautus;

	}

	/**
	 * Also tests each atom's wrapped position. wrappedX and wrappedY start at the atom's own
	 * position, so an atom outside the field on one axis is tested at its wrapped place on that
	 * axis only.
	 */
	public boolean didItHit(float x, float y) {// collision test for a single point
		// Uses xsize/ysize, not xborder/yborder. Matching is exact float equality, and the wrapped
		// values are truncated to int. With xsize 100, an atom at x 102 is also tested at 2.
		for (Atom a : rep[current]) {
			float wrappedX = a.x_coord + middle.x;
			float wrappedY = a.y_coord + middle.y;
			if (a.x_coord + middle.x > xsize) {
				wrappedX = (int) (a.x_coord + middle.x - xsize);
			}
			if (a.y_coord + middle.y > ysize) {
				wrappedY = (int) (a.y_coord + middle.y - ysize);
			}
			if (a.x_coord + middle.x < 0) {
				wrappedX = (int) (a.x_coord + middle.x + xsize);
			}
			if (a.y_coord + middle.y < 0) {
				wrappedY = (int) (a.y_coord + middle.y + ysize);
			}
			if (wrappedX == x && wrappedY == y) {
				return true;
			}
			if (a.x_coord + middle.x == x && a.y_coord + middle.y == y) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Bullet types die at once. Others lose 1000 shields, or 2001 for material 3, so 3000 shields
	 * drop to 999 after a material 3 hit, and the next hit of any kind brings them to -1 and
	 * triggers Explode.
	 */
	public void youWereHit(int material) {
		if (type == "Bullet1" || type == "Bullet2" || type == "Enemy Bullet1" || type == "Enemy Bullet2"
				|| type == "Enemy Bullet3") {
			alive = false;
			return;
		}
		if (material != 3) {
			shields -= 1000;
			state = "Hit";
		}
		if (material == 3) {
			shields -= 1001 + 1000;
			state = "Hit";
		}
		if (shields <= 0) {
			Explode();
			state = "About to be destroyed";
			checkCollisions = false;
		}
	}

	public void setFired() {
		hasFired = true;
	}

	/**
	 * Takes half the largest atom x and y, with integer division, starting from 0 so that negative
	 * coordinates are ignored. For example, maxima of 6 and 3 give (3,1).
	 */
	public Point getRealMiddle() {
		int xIsoin = 0;
		int yIsoin = 0;
		for (Atom a : rep[current]) {
			if (a.x_coord > xIsoin) {
				xIsoin = (int) a.x_coord;
			}
			if (a.y_coord > yIsoin) {
				yIsoin = (int) a.y_coord;
			}
		}
		return new Point((xIsoin / 2), (yIsoin / 2));
	}

	public int howManyNonZeros(int[][] matrix) {
		int palautus = 0;
		for (int[] k : matrix) {
			for (int j : k) {
				if (j != 0) {
					palautus++;
				}
			}
		}
		return palautus;
	}

	/**
	 * Acts only half the time. Each atom gets a heat of 5000/(1+distance) from the shape's middle
	 * and an outward velocity equal to its offset times a factor from 1.0 to 3.5.
	 */
	public void NovaExplode() {
		int xMiddle = getRealMiddle().x;
		int yMiddle = getRealMiddle().y;
		Random rand = new Random();
		if (rand.nextFloat() > 0.5) {
			for (Atom a : rep[current]) {
				a.temperature = 5000 / (1 + (int) Math.sqrt((a.x_coord - xMiddle) * (a.x_coord - xMiddle)
						+ (a.y_coord - yMiddle) * (a.y_coord - yMiddle)));
				float radius = rand.nextFloat() * 2.5f + 1.0f;
				a.setXVector((a.x_coord - xMiddle) * radius);
				a.setYVector((a.y_coord - yMiddle) * radius);
			}
		}
	}

	public void togglePause() {
		if (pause == true) {
			pause = false;
			// Setting lastTime back by the last delta keeps the paused time out of the next delta.
			lastTime = Sys.getTime() - delta;
		} else
			pause = true;
	}

	/**
	 * The heat is 3000/(1+truncated distance), so a distance of 2.2 gives 1000. The velocity is
	 * the offset divided by a factor from 2 to 12, which makes it slower than NovaExplode.
	 */
	public void Explode() {
		int xMiddle = getRealMiddle().x;
		int yMiddle = getRealMiddle().y;
		Random rand = new Random();
		for (Atom a : rep[current]) {
			a.temperature = 3000 / (1 + (int) Math.sqrt((a.x_coord - xMiddle) * (a.x_coord - xMiddle)
					+ (a.y_coord - yMiddle) * (a.y_coord - yMiddle)));
			float radius = rand.nextFloat() * 10.0f + 2.0f;
			a.setXVector((a.x_coord - xMiddle) / radius);
			a.setYVector((a.y_coord - yMiddle) / radius);
		}
	}

	/**
	 * Cools each atom by 5 per call while it is above 6, so 1000 reaches 5 after 199 calls.
	 */
	public void coolDown() {
		for (Atom a : rep[current]) {
			if (a.temperature > 6) {
				a.temperature -= 5;
			}
		}
	}

	public Atom[] getRep() {
		return rep[current];
	}

	public void setRep(Atom[] rep) {
		this.rep[current] = rep;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public double getSpeed() {
		return speed;
	}

	public boolean isAlive() {
		return alive;
	}

	/**
	 * The player moves by its raw vector each call; others move by the unit vector times speed.
	 * setLocation rounds xx/yy into the integer middle.
	 */
	public void moveIt() {
		if (type == "Player") {
			xx += xVector;
			yy += yVector;
		} else {
			xx += xUnitVector * speed;
			yy += yUnitVector * speed;
		}
		middle.setLocation(xx, yy);
	}

	/**
	 * Dead entities skip timing; otherwise delta is the time since the previous call.
	 */
	public void Live() {
		if (alive == false) {
			return;
		}
		delta = Sys.getTime() - lastTime;
		lastTime = Sys.getTime();
	}

	public int getShields() {
		return shields;
	}

	public String getType() {
		return type;
	}

	public long getTimer() {
		return timer;
	}

	public void setTimer(long time) {
		timer = time;
	}

}
