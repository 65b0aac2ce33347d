/*
 * Enemy is an Entity steered by a stream of Idea orders from its Brain, and it tracks its progress
 * in a string state. The constructor sets points, speed, shields and mass from an integer type.
 * The enemy starts "Dormant", unseen and not colliding, until its timer runs out and the first
 * order is fetched. Live pulls a new order whenever the done flag is raised. That happens when a
 * timed state's delay has passed or when a move reaches its destination. While moving, the enemy
 * wraps past the side edges and the bottom edge, shifting its destination along with it, and
 * randomly fires through Model.addEnemyBullet. Once "Destroyed", it only cools and scatters its
 * atoms until it dies.
 */
package peli;

import java.awt.Point;
import java.util.Random;

import org.lwjgl.Sys;

public class Enemy extends Entity {
	private Point destination;
	private int timer;
	private int type;
	private int points;
	int shot_freq; // a shot is fired when a random 0-9999 exceeds this
	Random rand;
	private boolean done;// Value true is used to interrupt current order
	private Brain brain;
	Idea currentOrder;

	Enemy() {
		currentOrder = new Idea();
	}

	/**
	 * timer is the delay before the first order, measured against delta from the lastTime set at
	 * the end of this constructor.
	 */
	Enemy(double x, double y, int timer, Brain brain, Model model, int type) {
		this.brain = brain;
		this.done = false;
		this.world = model;
		this.current = 0;
		this.xborder = model.getXsize();
		this.yborder = model.getYsize();
		this.state = "Dormant";
		currentOrder = new Idea();
		this.timer = timer;
		this.type = type;
		super.type = "Enemy";
		this.rand = new Random();
		// Firing needs nextInt(10000) > shot_freq, so 9995 allows only 9996 to 9999, a 4 in 10000
		// chance per moving call; type 1's 9900 gives 99 in 10000.
		shot_freq = 9995;
		this.massMultiplier = 0;
		this.tuleeSivusta = false;
		this.deadlyToPlayer = true;
		this.deadlyToEnemies = false;
		this.willBeDrawn = false;
		this.checkCollisions = false;
		this.isBullet = false;
		// Types 1 to 3 never set shields, so they keep the default 0 and explode on their first
		// hit; types outside 1 to 9 keep points 0 and speed 0.
		if (type == 1) {
			super.type = "Havittaja";
			shot_freq = 9900;
			points = 10;
			speed = 1.0f;
		}
		if (type == 2) {
			points = 10;
			speed = 1.0f;
		}
		if (type == 3) {
			points = 15;
			speed = 0.6f;
			massMultiplier = 4;
		}
		if (type == 4) {
			points = 20;
			speed = 0.6f;
			shields = 2000;
			massMultiplier = 2;
		}
		if (type == 5) {
			points = 25;
			speed = 0.6f;
			shields = 3000;
			massMultiplier = 3;
		}
		if (type == 6) {
			points = 30;
			speed = 0.6f;
			shields = 1000;
			massMultiplier = 1;
		}
		if (type == 7) {
			points = 300;
			speed = 0.3f;
			shields = 5000;
			tuleeSivusta = true;
			massMultiplier = 5;
		}
		if (type == 8) {
			points = 300;
			speed = 0.0f;
			shields = 5000;
			massMultiplier = 30;
		}
		if (type == 9) {
			points = 0;
			speed = 0.0f;
			shields = 0;
		}
		// The int middle truncates x and y, while xx and yy keep the fractions.
		middle = new Point((int) x, (int) y);
		xx = x;
		yy = y;
		destination = (Point) middle.clone();
		delta = 0;
		lastTime = Sys.getTime();
	}

	/**
	 * Needs rep already built. This shifts middle by half the atom extents, so atoms reaching x 6
	 * and y 4 move it by (3,2). The destination is reset to the new middle so that no move is
	 * pending.
	 */
	public void fixMiddleAndDestination() {
		middle.x = middle.x + getRealMiddle().x;
		middle.y = middle.y + getRealMiddle().y;
		destination = (Point) middle.clone();
		xx = middle.x;
		yy = middle.y;
	}

	public int getTypeInt() {
		return type;
	}

	public Brain getBrain() {
		return brain;
	}

	public int getPoints() {
		return points;
	}

	public Point getDestination() {
		return destination;
	}

	@Override
	public void Live() {
		delta = Sys.getTime() - lastTime;
		// Returns early, so a destroyed enemy fetches no more orders; lastTime is not refreshed
		// here, so delta keeps growing toward the 5000 limit in disperseAtoms.
		if (state == "Destroyed") {
			coolDown();
			disperseAtoms();
			return;
		}
		if ((state == "Fading in" || state == "Waiting" || state == "Fading out" || state == "Dormant")
				&& delta > timer) {
			done = true;
		}
		if (done == true) {
			done = false;
			currentOrder = brain.getNewOrder();
			// The flag is cleared once a new order arrives while middle.x is more than 20 left of
			// xborder.
			if (tuleeSivusta == true && middle.x < xborder - 20) {
				tuleeSivusta = false;
			}
			if (currentOrder.type == "Move") {
				checkCollisions = true;
				willBeDrawn = true;
				state = "Moving";
				// Move offsets are relative and are added to the previous destination, not to
				// middle, so successive moves add up.
				destination.x += ((Point) currentOrder.value).x;
				destination.y += ((Point) currentOrder.value).y;
				refreshVectors();

			}
			if (currentOrder.type == "Stop") {
				checkCollisions = true;
				willBeDrawn = true;
				state = "Stopped";
				// "Stopped" is not among the timed states, and moveIt runs only while "Moving", so
				// no later order is fetched from this state.
				destination.x = 0;
				destination.y = 0;
			}
			if (currentOrder.type == "Wait") {
				checkCollisions = true;
				willBeDrawn = true;
				// lastTime is reset so that the wait is measured from now, not from when the
				// earlier state began.
				timer = (int) currentOrder.value;
				state = "Waiting";
				lastTime = Sys.getTime();
				delta = 0;
			}
			if (currentOrder.type == "Escape") {
				willBeDrawn = false;
				alive = false;
				// The level is flagged as not cleared because this enemy left without being
				// destroyed.
				world.levelNotClear = true;
			}
			if (currentOrder.type == "Fade in") {
				timer = (int) currentOrder.value;
				state = "Fading in";
				willBeDrawn = true;
				checkCollisions = false;
				lastTime = Sys.getTime();
				delta = 0;
			}
			if (currentOrder.type == "Fade out") {
				checkCollisions = false;
				willBeDrawn = true;
				timer = (int) currentOrder.value;
				state = "Fading out";
				lastTime = Sys.getTime();
				delta = 0;
			}
		}
		if (state == "Waiting" && delta > timer) {
			done = true;
		}

		// "Hit" is set by youWereHit. After 50 ticks the enemy returns to the state of its current
		// order, and only Move and Wait are restored. Since moveIt is not called while hit,
		// lastTime stays fixed and delta keeps growing.
		if (state == "Hit" && delta > 50) {
			if (currentOrder.type == "Move") {
				state = "Moving";
			}
			if (currentOrder.type == "Wait") {
				state = "Waiting";
			}
		}
		if (state == "Moving") {
			moveIt();
			// Shots are only spawned while middle.x lies strictly inside the field.
			if (rand.nextInt(10000) > shot_freq && middle.x > 0 && middle.x < xborder) {
				world.addEnemyBullet(middle.x, middle.y, type);
			}
			// lastTime is refreshed only while moving, so in timed states delta counts from the
			// moment the state began.
			lastTime = Sys.getTime();
		}

	}

	/**
	 * For up to 5000 ticks, each atom is nudged by up to 0.2 on each axis direction, each with a 1
	 * in 20 chance per call. It also moves by its own velocity, which decays by 0.89 per call
	 * (1.0, 0.89, about 0.79 and so on). After that the enemy dies.
	 */
	private void disperseAtoms() {
		if (delta < 5000) {
			for (Atom a : rep[current]) {
				if (rand.nextInt(20) == 1) {
					a.setX(a.getX() + rand.nextFloat() / 5);
				}
				if (rand.nextInt(20) == 1) {
					a.setX(a.getX() - rand.nextFloat() / 5);
				}
				if (rand.nextInt(20) == 1) {
					a.setY(a.getY() + rand.nextFloat() / 5);
				}
				if (rand.nextInt(20) == 1) {
					a.setY(a.getY() - rand.nextFloat() / 5);
				}
				a.x_coord += a.getXVector();
				a.y_coord += a.getYVector();
				a.setXVector((float) (a.getXVector() * 0.89));
				a.setYVector((float) (a.getYVector() * 0.89));

			}
		} else {
			alive = false;
		}
	}

	/**
	 * Re-aims the unit vector from the current middle to the destination.
	 */
	public void refreshVectors() {
		xVector = destination.x - middle.x;
		yVector = destination.y - middle.y;
		length = (float) Math.sqrt(xVector * xVector + yVector * yVector);
		xUnitVector = xVector / length;
		yUnitVector = yVector / length;

	}

	@Override
	public void moveIt() {

		// Each wrap moves the destination by the same amount as middle, so the direction and
		// remaining distance stay the same. With xborder 100, a middle x of 101 becomes 1 and a
		// destination of 130 becomes 30. On the y axis only the bottom edge wraps.
		super.moveIt();
		if (middle.x >= xborder && xVector > 0) {// X axis border
			middle.x = middle.x - xborder;
			xx = middle.x;
			destination.x = destination.x - xborder;
		}
		if (middle.x <= 0 && xVector < 0) {// X axis border
			middle.x = middle.x + xborder;
			xx = middle.x;
			destination.x = destination.x + xborder;
		}

		if (middle.y >= yborder) {// Y axis border
			middle.y = middle.y - yborder;
			yy = middle.y;
			destination.y = destination.y - yborder;
		}
		// Within 2 units the enemy re-aims at the exact target each call, but done is raised only
		// when the integer middle equals the destination exactly.
		if (destination.distance(xx, yy) < 2) {
			refreshVectors();
			if (middle.x == destination.getX() && middle.y == destination.getY()) {
				done = true;
			}
		}

	}

}
