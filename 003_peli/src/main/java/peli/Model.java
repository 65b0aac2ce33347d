/*
 * Holds the game world: at construction it reads four player animation frames from a text file
 * named "assets", and newGame builds one or two players plus the first level's enemies. Each Live
 * call advances every entity and turns entities about to be destroyed into explosion debris. It
 * then merges entities queued during the loop and checks collisions pair by pair. The state string
 * drives progression: "Playing" switches to "Between levels" once the enemy count reaches zero,
 * and after 5000 timer ticks the next level's enemies are added. Bullets, debris and spawned
 * enemies always go through the additions queue rather than straight into allEntities.
 */
package peli;

import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.lwjgl.Sys;

public class Model {

	/**
	 * Four atom lists, one per animation frame, filled row by row by processAssets; each Player
	 * receives its own copy.
	 */
	private ArrayList<ArrayList<Atom>> playerFrames;
	/**
	 * Entities created while allEntities is being iterated; appending them during the for-each
	 * loop would throw ConcurrentModificationException, so Live merges them afterwards.
	 */
	private ArrayList<Entity> additions;
	private ArrayList<Entity> allEntities;

	private Player player;
	private Player player2;
	private int numberOfEnemies;
	private int level;
	private String state;
	private Level taso;

	private long lastTime;
	private long delta;
	long time;
	/**
	 * Current row inside an assets block, used as the y coordinate of each atom; reset to 0 after
	 * every block.
	 */
	int rivi;
	private int xsize;
	private int ysize;
	private int zoomlevel;
	private boolean pause = false;
	public boolean levelNotClear;
	double laskuri = 0;
	long deltat = 0;

	Model(int x, int y, int zoom) {
        

        additions = new ArrayList<Entity>();
        allEntities = new ArrayList<Entity>();
		// World size is kept in zoomed units, e.g. 800 pixels at zoom 4 gives 200.
		xsize = x / zoom;
		ysize = y / zoom;
		zoomlevel = zoom;
		// Must run before the trimToSize calls, because acquireAssets is what creates the four
		// frame lists.
		acquireAssets();
		playerFrames.get(0).trimToSize();
		playerFrames.get(1).trimToSize();
		playerFrames.get(2).trimToSize();
		playerFrames.get(3).trimToSize();
		state = "Playing";
		lastTime = Sys.getTime();

	}

	public ArrayList<Entity> getEnemies() {
		return null;
	}

	public ArrayList<Entity> getBullets() {
		return null;
	}

	public int getLevel() {
		return level;
	}

	public Player getPlayer() {
		return player;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	public void togglePause() {
		if (pause) {
			pause = false;
		} else {
			pause = true;
		}
		for (Entity e : allEntities) {
			e.togglePause();
		}

	}

	public ArrayList<Entity> getAll() {
		return allEntities;
	}

	public void newGame(String mode) {
		pause = false;
		allEntities.clear();
		additions.clear();
		player2 = null;
		// The first player starts 20 units left of centre and 30 above the bottom, with a second
		// player mirrored 20 units right; copyArrayList gives each its own atoms, and the second
		// player's atoms all get material 1.
		player = new Player(xsize / 2 - 20, ysize - 30, this,
				copyArrayList(playerFrames, false));
		if (mode == "twoPlayer") {
			player2 = new Player(xsize / 2 + 20, ysize - 30, this,
					copyArrayList(playerFrames, true));
			allEntities.add(player2);

		}
		allEntities.add(player);
		state = "Playing";
		level = 1;
		taso = new Level(this);
		numberOfEnemies = taso.getEnemies(level).size();
		allEntities.addAll(taso.getEnemies(level));
		lastTime = Sys.getTime();
	}

	/**
	 * Builds a one-frame debris Enemy from the entity's current frame repeated massMultiplier
	 * times, each atom nudged by a random offset in [0,1); e.g. 12 atoms with multiplier 3 give 36
	 * debris atoms.
	 */
	public Enemy addMassToExplosion(Entity e) {
		Random r = new Random();
		Enemy addition = new Enemy(e.middle.x, e.middle.y, 0, null, this, 9);
		Atom[][] aa = new Atom[1][e.rep[e.current].length * e.massMultiplier];
		int k = 0;
		for (int j = 0; j < e.massMultiplier; j++) {
			for (Atom a : e.rep[e.current]) {
				aa[0][k] = new Atom(a.x_coord + r.nextFloat(),
						a.y_coord + r.nextFloat(), 1);
				k++;
			}

		}
		addition.rep = aa;
		addition.setState("Destroyed");
		addition.Explode();
		addition.delta = e.delta;
		return addition;
	}

	public void decreaseEnemyCount() {
		numberOfEnemies--;
	}

	public void Live() {

		if (pause) {
			return;
		}
		// lastTime is refreshed only inside the Playing branch, so while between levels delta
		// keeps growing from the last played frame.
		delta = Sys.getTime() - lastTime;
		if (state == "Playing") {
			for (Entity b : allEntities) {
				b.Live();
				if (b.state == "About to be destroyed") {
					additions.add(addMassToExplosion(b));
					// The debris entity added to the queue is counted in numberOfEnemies as well.
					numberOfEnemies++;
					b.setState("Destroyed");
					if (b.type == "Enemy" || b.type == "Havittaja") {
						player.AddScore(((Enemy) b).getPoints());
					}
				}
			}
			if (additions.size() > 0) {
				allEntities.ensureCapacity(allEntities.size()
						+ additions.size());
				allEntities.addAll(additions);
				additions.clear();
			}
			checkAllCollisions();
			lastTime = Sys.getTime();
		}

		if (numberOfEnemies == 0 && state == "Playing") {
			state = "Between levels";
			player.checkForMedals();
		}

		if (state == "Between levels") {
			player.Live();
		}

		// Waits until 5000 timer ticks have passed since the last Playing frame, then loads the
		// next level's enemies on top of the remaining entities.
		if (state == "Between levels" && delta > 5000) {
			levelNotClear = false;
			state = "Playing";
			level++;
			numberOfEnemies = taso.getEnemies(level).size();
			allEntities.addAll(taso.getEnemies(level));
			lastTime = Sys.getTime();
		}
		if (state == "Game Over" && player.alive) {
			state = "Playing";
		}

	}

	public void startPlay() {
		level = 1;
		state = "Playing";
	}

	public String getState() {
		return state;
	}

	public void setState(String s) {
		state = s;
	}

	/**
	 * t picks the fire pattern: 3, 4 and 6 aim one bullet at the chosen player's centre; 5 fires
	 * three bullets at (0,0), (px,py) and (2px,2py); 7 spawns an enemy instead.
	 */
	public void addEnemyBullet(int x, int y, int t) {
		if (t == 3) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet1",
					choosePlayer().middle, xsize, ysize);
			additions.add(eb);
		}
		if (t == 4) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet2",
					choosePlayer().middle, xsize, ysize);
			additions.add(eb);
		}
		if (t == 5) {
			int px = choosePlayer().middle.x;

			int py = choosePlayer().middle.y;
			for (int j = 0; j < 3; j++) {
				Bullet eb = new Bullet(x, y, "Enemy Bullet1", new Point(
						px * j, py * j), xsize, ysize);
				additions.add(eb);
			}
		}
		if (t == 6) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet3",
					choosePlayer().middle, xsize, ysize);
			additions.add(eb);
		}
		if (t == 7) {
			makeEnemy(x, y, 10);
		}
	}

	private Player choosePlayer() {
		// The second player is targeted only when it exists, is alive and the frame's delta is
		// even, so targets alternate roughly at random.
		if (player2 != null && delta % 2 == 0) {
			if (player2.alive) {
				return player2;
			}
		}
		return player;
	}

	public void addBullet(int b, Player p) {
		// Both shots travel straight up to y 0; type 1 starts 3 units left of centre, type 2 one
		// unit left.
		if (b == 1) {
			Bullet bullet = new Bullet(p.middle.x - 3, p.middle.y, "Bullet1",
					new Point(p.middle.x, 0), xsize, ysize);
			additions.add(bullet);
		}
		if (b == 2) {
			Bullet bullet = new Bullet(p.middle.x - 1, p.middle.y, "Bullet2",
					new Point(p.middle.x, 0), xsize, ysize);
			additions.add(bullet);
		}
	}

	/**
	 * Dead entities are removed and k is stepped back so the entity shifted into slot k is not
	 * skipped. Each active entity is tested only against later ones, each ee atom is offset by
	 * ee's centre before being passed to e.didItHit, and the first hit ends that pair: e receives
	 * the atom's material and ee receives 0.
	 */
	public void checkAllCollisions() {
		for (int k = 0; k < allEntities.size(); k++) {
			Entity e = allEntities.get(k);
			if (!e.isAlive()) {
				allEntities.remove(e);
				if (e.type == "Enemy" || e.type == "Havittaja") {
					numberOfEnemies--;
				}
				k--;
			} else {
				if (e.state != "Destroyed" && e.state != "Dormant") {

					for (int j = k + 1; j < allEntities.size(); j++) {
						Entity ee = allEntities.get(j);
						// A pair is scanned when the two centres are under 30 units apart or the
						// later entity is itself active.
						if (ee.middle.distance(e.middle) < 30
								|| ee.state != "Destroyed"
								&& ee.state != "Dormant") {
							for (Atom a : ee.getRep()) {
								// stop checking this pair at the first empty atom or incompatible pair
								if (a.material == 0
										|| (ee.deadlyToEnemies && e.deadlyToEnemies)
										|| (ee.deadlyToPlayer && e.deadlyToPlayer)
										|| (ee.isBullet && e.isBullet)
										|| !ee.checkCollisions
										|| !e.checkCollisions) {
									break;
								}
								if (e.didItHit(a.getX()
										+ ee.middle.x, a.getY()
										+ ee.middle.y)) {
									e.youWereHit(a.material);
									ee.youWereHit(0);
									// A Bullet1 hit rewards the player with one more Bullet2 round
									// and counts toward accuracy medals.
									if (e.type == "Bullet1"
											|| ee.type == "Bullet1") {
										player.addShot2Amount();
										player.howManyHits++;
										break;
									}
									break;
								}

							}
						}
					}

				}
			}
		}
	}

	public void makeEnemy(int x, int y, int type) {
		// Only type 10 spawns anything; x must lie strictly between 0 and xsize - 20, and the
		// enemy appears offset by (10, 5).
		if (type == 10) {
			if (x > 0 && x < xsize - 20) {
				additions.add(Level.getEnemy(x + 10, y + 5, 1000, new Brain(
						new Idea("Move", new Point(0, 100))), this, 1));
				numberOfEnemies++;
			}
		}
	}

	public int getXsize() {
		return xsize;
	}

	public int getYsize() {
		return ysize;
	}

	public int getZoomLevel() {
		return zoomlevel;
	}

	/**
	 * Every line between "Assets begin" and "Assets end" goes to processAssets; rivi is reset
	 * after each block, so a later block writes rows starting at 0 again. If the file is missing,
	 * the stack trace is printed and the frames stay empty.
	 */
	public void acquireAssets() {
		try {
			String line;
			rivi = 0;
			playerFrames = new ArrayList<ArrayList<Atom>>();
			playerFrames.add(new ArrayList<Atom>());
			playerFrames.add(new ArrayList<Atom>());
			playerFrames.add(new ArrayList<Atom>());
			playerFrames.add(new ArrayList<Atom>());
			Scanner s = new Scanner(new FileReader("assets"));
			while (s.hasNextLine()) {
				line = s.nextLine();
				if (line.equals("Assets begin")) {
					line = s.nextLine();
					while (!line.equals("Assets end")) {
						processAssets(line);
						line = s.nextLine();
					}
					rivi = 0;
				}
			}
			s.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void processAssets(String s) {
		// Lines starting with # are comments in the assets file.
		if (s.matches("^#.*")) {
			return;
		}
		int frame = 0;
		int maxXsize = 0;
		// Each character is a one-digit material and commas separate frames; maxXsize records the
		// index just after the first comma, and that offset times the frame number is subtracted.
		// For "0110,0220", the '2' at index 6 lands in frame 1 at x = 6 - 5 = 1, matching the '1'
		// of frame 0 at x = 1.
		for (int k = 0; k < s.length(); k++) {
			if (s.substring(k, k + 1).matches(",")) {
				frame++;
				k++;
				if (maxXsize == 0) {
					maxXsize = k;
				}
			}
			int p = Integer.parseInt(s.substring(k, k + 1));
			if (p > 0) {
				playerFrames.get(frame)
						.add(new Atom(k - maxXsize * frame, rivi, p));
			}
		}
		rivi++;
	}

	/**
	 * Returns a deep copy with coordinates truncated to int; when twoplayer is true every atom's
	 * material is forced to 1.
	 */
	public ArrayList<ArrayList<Atom>> copyArrayList(
			ArrayList<ArrayList<Atom>> al, boolean twoplayer) {

		ArrayList<ArrayList<Atom>> palautus = new ArrayList<ArrayList<Atom>>();
		for (ArrayList<Atom> a : al) {
			ArrayList<Atom> apu = new ArrayList<Atom>();
			for (Atom am : a) {
				if (twoplayer) {
					apu.add(new Atom((int) am.x_coord, (int) am.y_coord, 1));
				} else {
					apu.add(new Atom((int) am.x_coord, (int) am.y_coord,
							am.material));
				}
			}
			palautus.add(apu);
		}
		return palautus;

	}

	public Player getPlayer2() {
		return player2;
	}

}
