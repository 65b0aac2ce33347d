package peli;

import java.util.ArrayList;

public class Level {
	
	protected ArrayList<Wave> waves = new ArrayList<Wave>();
	
	Level(Model w)
	{
		waves.add(new Wave(w,1));
		waves.add(new Wave(w,7));
		waves.add(new Wave(w,5));
		waves.add(new Wave(w,4));
		waves.add(new Wave(w,6));
		waves.add(new Wave(w,10));
	}
	
	/**
	 * Repopulates every wave for the given level on each call and returns their enemies in wave
	 * order.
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
	

}
