package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

/**
 * This class contains most of the info on the level currently played in the
 * game. It is used to initiate Path Objects, and populate them with Enemy
 * objects. These Enemy objects are then used by Model during the gameplay.
 * 
 */
public class Wave {
	protected ArrayList<Entity> enemies;
	protected ArrayList<Path> paths;
	protected int level;
	protected Model world;
	protected int type;

	/**
	 * A New Wave-object is only used when it is already needed. A Replay
	 * resets/init's the current Wave object, or creates a new one.
	 * 
	 * @param model
	 * @param type
	 */
	Wave(Model model, int type) {
		world = model;
		this.type = type;
		enemies = new ArrayList<Entity>();
		paths = new ArrayList<Path>();
		// Paths are created before enemies because populateEnemies picks them by list position.
		populatePaths(1);
		populateEnemies(1);
		level = 1;
	}

	/**
	 * populatePath is used to create Path Objects when they are needed. The
	 * name for the Paths are hard-coded here.
	 * 
	 * @param level
	 */
	public void populatePaths(int level) {
		int xborder = world.getXsize() / world.getZoomLevel() / 100;
		int yborder = world.getYsize() / world.getZoomLevel() / 100;
		ArrayList<Point> points = new ArrayList<Point>();
		points.add(new Point(-10, 50));
		points.add(new Point(10, 50));
		// Paths are indexed 0 to 5 in the order they are added here, and populateEnemies relies on
		// that order.
		paths.add(new Path(points, "Eka"));
		points.clear();
		points.add(new Point(0, 100));
		points.add(new Point(100, 0));
		paths.add(new Path(points, "toka"));
		points.clear();
		yborder = 5;
		xborder = 5;

		// Points step by 5 and span x from -15 to 15 and y from -15 to 25.
		points.add(new Point(xborder * 0, yborder * 5));
		points.add(new Point(xborder * 1, yborder * 4));
		points.add(new Point(xborder * 1, yborder * 3));
		points.add(new Point(xborder * 2, yborder * 2));
		points.add(new Point(xborder * 3, yborder * 1));
		points.add(new Point(xborder * 3, yborder * 0));
		points.add(new Point(xborder * 3, -yborder * 1));
		points.add(new Point(xborder * 2, -yborder * 2));
		points.add(new Point(xborder * 1, -yborder * 3));
		points.add(new Point(xborder * 0, -yborder * 3));
		points.add(new Point(-xborder * 1, -yborder * 3));
		points.add(new Point(-xborder * 2, -yborder * 2));
		points.add(new Point(-xborder * 3, -yborder * 1));
		points.add(new Point(-xborder * 3, yborder * 0));
		points.add(new Point(-xborder * 3, yborder * 1));
		points.add(new Point(-xborder * 2, yborder * 2));
		points.add(new Point(-xborder * 1, yborder * 3));
		points.add(new Point(-xborder * 1, yborder * 3));
		points.add(new Point(xborder * 0, yborder * 3));

		paths.add(new Path(points, "kolmas"));
		yborder = 10;
		xborder = 10;
		points.clear();
		points.add(new Point(0, yborder));
		paths.add(new Path(points, "neljas"));
		points.clear();
		points.add(new Point(xborder * 5, 0));
		points.add(new Point(0, yborder));
		paths.add(new Path(points, "viides"));
		points.clear();
		points.add(new Point(-xborder, 0));
		paths.add(new Path(points, "viides"));
	}

	/**
	 * Wave contains an ArrayList in which are Enemy objects. This method
	 * returns those Enemies.
	 * 
	 * @return
	 */
	public ArrayList<Entity> getEnemies() {
		return enemies;
	}

	/**
	 * This method is used to populate Enemy objects to an ArrayList in a Wave
	 * -object. It can given a level parameter so it can create more and more
	 * enemies as the levels progress
	 * 
	 * @param level
	 */
	public void populateEnemies(int level) {
		Random random = new Random();
		// Clearing first makes each call replace the previous wave instead of adding to it.
		enemies.clear();
		if (type == 3) {
			for (int j = 0; j < level; j++) {
				// The third argument grows with the level; for example, level 3 gives 0, 3 and 6.
				enemies.add(Level.getEnemy(0, 0, (level * j), paths.get(1).clone(), world, 3));
			}
		}
		if (type == 4 && level > 4) {
			// The first enemies appear at level 6, where only k=1 runs; each k adds three enemies
			// near a random x.
			for (int k = 1; k < level - 4; k++) {
				int s = random.nextInt(100);
				enemies.add(Level.getEnemy(s + 20, -30, 5000 + k * 4000, paths.get(0).clone(), world, 4));
				enemies.add(Level.getEnemy(s, -30, 5000 + k * 4000, paths.get(0).clone(), world, 4));
				enemies.add(Level.getEnemy(s + 10, -50, 5000 + k * 4000, paths.get(0).clone(), world, 4));
			}
		}
		if (type == 5 && level > 9) {
			// From level 10, there are 1 + level/10 groups of level-8 enemies, 500 apart. For
			// example, level 10 gives one group with 15000 and 15500.
			for (int k = 1; k < 2 + (level / 10); k++) {
				int s = 10 + random.nextInt(50);
				for (int j = 0; j < level - 8; j++) {
					enemies.add(Level.getEnemy(s, -20, (j * 500) + (10000 * k) + 5000, paths.get(2).clone(), world, 5));
				}
			}
		}
		if (type == 6) {
			for (int k = 0; k < level; k++) {
				// Each of the level groups holds 3 + level/10 enemies at random positions above
				// the screen.
				int maara = 3;
				maara += level / 10;
				for (int j = 0; j < maara; j++) {
					enemies.add(Level.getEnemy(10 + random.nextInt(100), -(random.nextInt(50) + 20), (4000 * k), paths
							.get(3).clone(), world, 6));
				}
			}
		}
		if (type == 7 && level > 14) {
			int maara = 1;
			// For example, level 15 gives 3 enemies with 20000, 21000 and 22000.
			maara += (level - 10) / 2;
			for (int j = 0; j < maara; j++) {
				enemies.add(Level.getEnemy(-25, random.nextInt(200), (20000 + (1000 * j)), paths.get(5).clone(), world, 7));
			}
		}
	}
}
