/*
 * Implements the controllable player ship. Input setters raise flags that one Live call consumes
 * and then clears, so input has to be reasserted every frame. Live cycles the animation frame
 * about every 200 ticks, and once destroyed it only scatters atoms until the player is retired.
 * Otherwise it accelerates or applies friction, applies the power split through Chargings, fires
 * through chargeBattery, moves, and wraps around the world edges. Shot and hit counts feed the
 * medals that Model asks for at the end of each level.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Player extends Entity {
	private boolean left;
	private boolean right;
	private boolean up;
	private boolean down;
	/**
	 * Fire requests stay latched only until the next chargeBattery call clears them.
	 */
	private boolean shot;
	private boolean shot2;
	private ArrayList<String> medals;
	private ArrayList<String> newMedals;
	private String medalString;
	int howManyFired;
	int howManyHits;

	/**
	 * Ammunition for the second weapon: it starts at 50, and Model adds one for every Bullet1 hit.
	 */
	private int shot2amount;
	private int thrusterRecharge;
	private int weaponRecharge;
	private boolean weaponCharge;
	private boolean thrusterCharge;
	private int shieldRecharge;
	private int score;
	private int ticks;

	public Player() {
	}

	public Player(int x, int y, Model w, ArrayList<ArrayList<Atom>> t) {
		// All four frames get arrays sized to frame 0's atom count.
		rep = new Atom[4][t.get(0).size()];
		t.get(0).toArray(rep[0]);
		t.get(1).toArray(rep[1]);
		t.get(2).toArray(rep[2]);
		t.get(3).toArray(rep[3]);
		ticks = 0;
		current = 0;
		world = w;
		speed = 0.01f;
		xVector = 0;
		yVector = 0;
		xsize = world.getXsize();
		ysize = world.getYsize();
		zoomlevel = world.getZoomLevel();
		xborder = xsize;
		yborder = ysize;
		shot2amount = 50;
		howManyHits = 0;
		howManyFired = 0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		medalString = new String();
		tuleeSivusta = false;
		deadlyToPlayer = false;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = false;
		middle = new Point(x, y);
		xx = x;
		yy = y;
		type = "Player";
		lastTime = Sys.getTime();
		fire = true;
		batteries = 0;
		shields = 15;
		thrusterCharge = false;
		weaponCharge = false;
		down = false;
		up = false;
		right = false;
		left = false;
		state = "Playing";
		thrusterRecharge = 1;
		weaponRecharge = 1;
	}

	public void setRight() {
		this.right = true;
	}

	/**
	 * Each atom jitters by -1, 0 or +1 on each axis. Live returns before refreshing lastTime while
	 * destroyed, so delta grows from the moment of destruction, and after 5000 ticks the player is
	 * retired and the world set to "Game Over".
	 */
	private void disperseAtoms() {
		if (delta < 5000) {
			Random r = new Random();
			for (Atom a : rep[current]) {
				if (r.nextBoolean()) {
					a.setX(a.getX() + r.nextInt(2));
				} else {
					a.setX(a.getX() - r.nextInt(2));
				}
				if (r.nextBoolean()) {
					a.setY(a.getY() + r.nextInt(2));
				} else {
					a.setY(a.getY() - r.nextInt(2));
				}
			}
		} else {
			// poistetaan pelaaja aktiivisista
			alive = false;
			world.setState("Game Over");
		}
	}

	@Override
	public void Live() {
		delta = Sys.getTime() - lastTime;

		// Ticks accumulate elapsed time, and the frame index advances once they pass 200, wrapping
		// after the last frame.
		ticks += delta;
		if (ticks>200){
			ticks=0;
			current++;
			if (current==rep.length) current=0;
		}
		if (state == "Destroyed") {
			disperseAtoms();
			return;
		}
		if (state == "Hit") {
			state = "Playing";
		}
		// Holding a direction adds twice speed per frame, and each frame's addition is allowed
		// only while the vector is below 10 in size.
		if (left && xVector > -10) {
			xVector -= 2 * speed;
		}
		if (right && xVector < 10) {
			xVector += 2 * speed;
		}
		if (up && yVector > -10) {
			yVector -= 2 * speed;
		}
		if (down && yVector < 10) {
			yVector += 2 * speed;
		}
		// With no horizontal input, the vector decays by speed per frame and snaps to 0 inside
		// 0.02; e.g. speed 0.006 takes 0.025 to 0.019, then 0.
		if (!left && !right) {
			if (xVector > 0) {
				xVector -= speed;
				if (xVector < 0.02)
					xVector = 0;
			}
			if (xVector < 0) {
				xVector += speed;
				if (xVector > -0.02)
					xVector = 0;
			}
		}
		if (!up && !down) {
			if (yVector > 0) {
				yVector -= speed;
				if (yVector < 0.02)
					yVector = 0;
			}
			if (yVector < 0) {
				yVector += speed;
				if (yVector > -0.02)
					yVector = 0;
			}
		}
		down = false;
		up = false;
		right = false;
		left = false;
		Chargings();
		chargeBattery();
		super.moveIt();
		// Crossing an edge wraps the position by the border size, shifting both the integer centre
		// and the float position xx/yy.
		if (middle.getX() >= xborder) {
			middle.x -= xborder;
			xx -= xborder;
		}
		if (middle.getX() <= 0) {
			middle.x += xborder;
			xx += xborder;
		}
		if (middle.getY() >= yborder) {
			middle.y -= yborder;
			yy -= yborder;
		}
		if (middle.getY() <= 0) {
			middle.y += yborder;
			yy += yborder;
		}
		lastTime = Sys.getTime();
	}

	public int getShieldRecharge() {
		return shieldRecharge;
	}

	@Override
	public double getSpeed() {
		return speed;
	}

	public void setShoot() {
		this.shot = true;
	}

	public int getWeaponRecharge() {
		return weaponRecharge;
	}

	public int thrusterRecharge() {
		return thrusterRecharge;
	}

	public void addShot2Amount() {
		shot2amount++;
	}

	/**
	 * Batteries fill by weaponRecharge per frame until they pass 30; a shot needs more than 30 and
	 * empties them. With weaponRecharge 1 starting from 0, the first shot is possible after 31
	 * calls.
	 */
	public void chargeBattery() {
		if (batteries <= 30)
			batteries += weaponRecharge;
		if (shot) {
			if (batteries > 30) {
				batteries = 0;
				world.addBullet(1, this);
				howManyFired++;
			}
		}
		// If both fire flags are set in the same frame, the first shot empties the batteries, so
		// Bullet2 cannot also fire.
		if (shot2) {
			if (shot2amount > 0) {
				if (batteries > 30) {
					shot2amount--;
					batteries = 0;
					world.addBullet(2, this);
				}
			}

		}
		if (shot) {
			shot = false;
		}
		if (shot2) {
			shot2 = false;
		}
		// Shields change by shieldRecharge each frame and are capped at 6000; at zero or below,
		// thrusters drop to level 1 from the next Chargings call.
		shields += shieldRecharge;// shield
		if (shields > 6000)
			shields = 6000;
		if (shields <= 0)
			thrusterRecharge = 1;

	}

	public int getBatteries() {
		return batteries;
	}

	@Override
	public int getShields() {
		return shields;
	}

	public void emptyBatteries() {
		batteries = 0;

	}

	public void setUp() {
		up = true;

	}

	public void setShoot2() {
		shot2 = true;
	}

	public void setDown() {
		down = true;

	}

	public void setLeft() {
		left = true;
	}

	public int getShot2Amount() {
		return shot2amount;
	}

	/**
	 * Each request moves a level through 1, 2, 3 and back to 1. Shields get what remains of 4,
	 * e.g. thruster 3 plus weapon 2 gives -1, which drains shields. Thruster level sets speed to
	 * 0.006, 0.014 or 0.03.
	 */
	public void Chargings() {
		if (weaponCharge) {
			weaponRecharge++;
		}
		if (weaponRecharge > 3)
			weaponRecharge = 1;
		if (thrusterCharge) {
			thrusterRecharge++;
		}
		if (thrusterRecharge > 3)
			thrusterRecharge = 1;
		shieldRecharge = 4 - (thrusterRecharge + weaponRecharge);
		weaponCharge = false;
		thrusterCharge = false;
		if (thrusterRecharge == 1) {
			speed = 0.006f;
		}
		if (thrusterRecharge == 2) {
			speed = 0.014f;
		}
		if (thrusterRecharge == 3) {
			speed = 0.03f;
		}

	}

	public void adjustWeaponCharge() {
		weaponCharge = true;
	}

	public void adjustThrusterCharge() {
		thrusterCharge = true;
	}

	public int getThrusterRecharge() {
		return thrusterRecharge;
	}

	public int getScore() {
		return score;
	}

	public void AddScore(int points) {
		this.score += points;
	}

	/**
	 * Accuracy medals use hits divided by shots, and hits can exceed shots because of Bullet2
	 * hits. "Bonus Clearance" is awarded on every fifth level while levelNotClear is false.
	 * medalString holds one symbol per medal, and the counters reset for the next level.
	 */
	public void checkForMedals() {
		newMedals.clear();
		if (howManyFired > 0) {
			if (((float) (howManyHits) / howManyFired) >= 0.9f
					&& ((float) (howManyHits) / howManyFired) <= 1.0) {
				newMedals.add("Awesome Accuracy!");
				AddMedal("Awesome Accuracy!");
			}
			if ((((float) (howManyHits) / howManyFired)) > 1.0) {
				newMedals.add("Impossible Accuracy!");
				AddMedal("Impossible Accuracy!");
			}

		}
		if (world.getLevel() % 5 == 0 && !(world.levelNotClear)) {
			newMedals.add("Bonus Clearance");
			AddMedal("Bonus Clearance");
		}
		medalString = new String();
		for (String s : medals) {
			if (s == "Awesome Accuracy!") {
				medalString += "!";
			}
			if (s == "Bonus Clearance") {
				medalString += "#";
			}
			if (s == "Impossible Accuracy!") {
				medalString += "$";
			}

		}
		howManyHits = 0;
		howManyFired = 0;
	}

	private void AddMedal(String string) {
		// Tässä varmistetaan että samoja mitaleita laitetaan peräkkäin.
		if (!medals.isEmpty()) {
			for (int k = 0; k < medals.size(); k++) {
				if (medals.get(k) == string) {
					medals.add(k, string);
					return;
				}
			}
		}
		medals.add(string);

	}

	public ArrayList<String> getMedals() {
		return medals;
	}

	public String getMedalString() {
		return medalString;
	}

	/**
	 * Collapses runs of identical medals into "name * count"; e.g. [A, A, B] gives "A * 2" and
	 * then "B", and an empty list returns empty.
	 */
	public ArrayList<String> getMedalsDigest() {
		ArrayList<String> palautus = new ArrayList<String>();
		String pal = new String();
		if (medals.size() > 0) {
			String medal = medals.get(0);
			int k = 0;
			for (String s : medals) {
				if (s == medal)
					k++;
				if (s != medal) {
					pal = k > 1 ? medal + " * " + k : medal;
					palautus.add(pal);
					medal = s;
					k = 1;
				}
			}
			if (k > 1) {
				pal = medal + " * " + k;
			} else {
				pal = medal;
			}

			palautus.add(pal);
		} else {
			return palautus;
		}

		return palautus;
	}

	public ArrayList<String> getNewMedals() {
		return newMedals;
	}
}
