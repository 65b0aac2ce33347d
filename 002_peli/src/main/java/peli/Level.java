/*
 * Defines a level's enemy waves and builds single enemies. The constructor creates six Wave
 * objects with fixed numbers. getEnemies has each wave populate itself for a level and joins their
 * enemies. getEnemy pairs an Enemy with the pixel grid for its type, turning each nonzero cell
 * into an atom.
 */
package peli;

import java.util.ArrayList;
import java.util.Arrays;

public class Level {
	
	protected ArrayList<Wave> waves = new ArrayList<Wave>();
	
	Level(Model w)
	{
		// The numbers go to Wave as given, and getEnemies returns the waves' enemies in this
		// order.
		waves.add(new Wave(w,1));
		waves.add(new Wave(w,7));
		waves.add(new Wave(w,5));
		waves.add(new Wave(w,4));
		waves.add(new Wave(w,6));
		waves.add(new Wave(w,10));
	}
	
	/**
	 * Every call re-runs populateEnemies on each wave before collecting. Model calls this once to
	 * get the enemy count and again for the entities it adds.
	 */
	public ArrayList<Entity> getEnemies(int level)
	{
		ArrayList<Entity> palautus = new ArrayList<Entity>();
		for (Wave w:waves)
		{
			w.populateEnemies(level);
			for (Entity e:w.getEnemies())
				palautus.add(e);
		}
		return palautus;
	}

	/**
	 * Makes an enemy of the given type, gives it its type's shape and then moves its middle to
	 * the shape's centre.
	 */
	public static Enemy getEnemy(int x, int y, int timer, Brain brain, Model model, int type)
	{
		Enemy e = new Enemy(x, y, timer, brain, model, type);
		// Placeholder: the carrier (type 7) has no art, so it is a plain block.
		int[][] shape = new int[12][16];
		for (int[] rivi : shape) Arrays.fill(rivi, 1);
		if (type == 1) shape = new int[][] {
				{ 2, 2, 2, 2, 2, 2},
				{ 2, 2, 2, 2, 2, 2},
				{ 2, 2, 2, 2, 2, 2},
				{ 2, 2, 2, 2, 2, 2},
				{ 2, 2, 2, 2, 2, 2},
				{ 2, 2, 2, 2, 2, 2}};
		if (type == 2) shape = new int[][] {
				{ 0, 2, 3, 3, 3, 2, 0},
				{ 2, 3, 3, 3, 3, 3, 2},
				{ 2, 3, 3, 3, 3, 3, 2},
				{ 3, 3, 3, 3, 3, 3, 3},
				{ 3, 3, 3, 3, 3, 3, 3},
				{ 2, 3, 3, 3, 3, 3, 2},
				{ 0, 2, 3, 3, 3, 2, 0}};
		if (type == 3) shape = new int[][] {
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
		if (type == 4) shape = new int[][] {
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
		if (type == 5) shape = new int[][] {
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
		if (type == 6) shape = new int[][] {
				{ 0, 0, 1, 5, 5, 1, 5, 5, 1, 0, 0},
				{ 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0},
				{ 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1},
				{ 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1},
				{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
				{ 0, 1, 0, 1, 1, 1, 1, 1, 0, 1, 0},
				{ 0, 1, 1, 0, 1, 1, 1, 0, 1, 1, 0},
				{ 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0},
				{ 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0}};
		// rep is sized to the exact nonzero count, so toArray copies into this same array instead
		// of allocating a new one. For example, type 2 is 7 by 7 with 4 zero corners, giving 45
		// atoms, and type 1 gives 36.
		e.rep = new Atom[1][e.howManyNonZeros(shape)];
		e.makeRepresentation(shape).toArray(e.rep[0]);
		e.fixMiddleAndDestination();
		return e;
	}

}
