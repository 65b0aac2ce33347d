/*
 * Runs the game world. Every entity lives in allEntities. Live ticks each entity, turns those
 * marked About to be destroyed into debris and score, moves queued additions into the list, and
 * runs the collision pass. A remaining-enemy counter decides when a level ends. After that only
 * the player updates until delta passes 5000 Sys.getTime units, and then the next level's enemies
 * are added.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Model {
	
	private ArrayList<Entity> bullets;
	private ArrayList<Entity> enemies;
	private ArrayList<Entity> enemyBullets;
	private ArrayList<Entity> additions;
	private ArrayList<Entity> allEntities;
	private Player player;
	private int numberOfEnemies;
	private int level;
	private String state;
	private Level taso;
	private long lastTime;
	private long delta;
	long time;
	private int xsize;
	private int ysize;
	private int zoomlevel;
	private boolean pause;
	public boolean levelNotClear;
	double laskuri = 0;
	long deltat;
	
	
	Model(int x, int y, int zoom)
	{
		this.pause = false;
		this.deltat = 0;
		this.additions = new ArrayList<Entity>();
		this.allEntities = new ArrayList<Entity>();
		// Sizes are in world cells, the window pixels divided by the zoom: 800 by 600 at zoom 2
		// gives 400 by 300. The player starts centred, 30 cells above the bottom.
		this.xsize = x/zoom;
		this.ysize = y/zoom;
		this.zoomlevel = zoom;
		this.player = new Player(xsize/2,ysize-30,this);
		allEntities.add(player);
		this.state = "Playing";
		this.level = 10;
		this.lastTime =Sys.getTime();
	}

	public ArrayList<Entity> getEnemies() {
		return enemies;
	}

	public ArrayList<Entity> getBullets() {
		return bullets;
	}
	
	public int getLevel() {
		return level;
	}

	public Player getPlayer() {
		return player;
	}
	
	public void togglePause()
	{
		if (pause)
			pause = false;
		else
			pause = true;
	}
	
	public ArrayList<Entity> getAll()
	{
		return allEntities;
	}

	
	public void newGame()
	{
		pause = false;
		allEntities.clear();
		additions.clear();
		player = new Player((xsize/2),ysize-30,this);
		allEntities.add(player);
		state = "Playing";
		level = 10;
		taso = new Level(this);
		this.numberOfEnemies = taso.getEnemies(level).size();
		allEntities.addAll(taso.getEnemies(level));
		this.lastTime =Sys.getTime();
	}
	
	public Enemy addMassToExplosion(Entity e)
	{
		Random r = new Random();
		// The offset is r.nextInt(4)-2, so -2 to 1 cells on each axis. The copy keeps the
		// original's brain and type.
		Enemy addition = new Enemy(e.middle.x+ r.nextInt(4)-2,e.middle.y+ r.nextInt(4)-2,0,((Enemy) e).getBrain(),this,((Enemy) e).getTypeInt());
		addition.setState("Destroyed");
		addition.Explode();
		addition.delta = e.delta;
		return addition;
	}


	public void decreaseEnemyCount() {
		numberOfEnemies--;
	}
	
	public void Live() {
		if (pause)
		{
				return;
		}
		// lastTime is reset only after a playing tick, so between levels delta keeps growing from
		// the moment the level was cleared.
		delta = (Sys.getTime()-lastTime);
		if (state=="Game Over")
			return;
		if (this.state=="Playing")
		{
			for (Entity b:allEntities)
			{
				b.Live();
				if (b.state=="About to be destroyed")
				{
					// Queues massMultiplier exploded copies for each destroyed entity. Setting the
					// state to Destroyed afterwards means this runs only once per entity.
					additions.ensureCapacity(b.massMultiplier);
					for (int j=0; j<b.massMultiplier; j++)
					{
						additions.add(this.addMassToExplosion(b));
						numberOfEnemies++; // compensate for what we are about to do
					}
					b.setState("Destroyed");
					if (b.type=="Enemy" || b.type=="Havittaja")
						player.AddScore(((Enemy)b).getPoints());
				}
			}
			// Queued entities join only after the loop, because adding to allEntities during the
			// for-each would throw ConcurrentModificationException.
			if (additions.size()>0)
			{
				allEntities.ensureCapacity(allEntities.size()+additions.size());
				allEntities.addAll(additions);
				additions.clear();
			}
			
			
			checkAllCollisions();
			lastTime=Sys.getTime();
		}
		
		if (numberOfEnemies == 0 && state == "Playing") {
			state = "Between levels";
			player.checkForMedals();
		}
		
		if (this.state=="Between levels")
		{
			player.Live();
		}
		
		if (this.state=="Between levels" && delta > 5000 ) // start the next level once enough time has passed
		{
			levelNotClear = false;
			state = "Playing";
			level++;
			numberOfEnemies = taso.getEnemies(level).size();
			allEntities.addAll(taso.getEnemies(level));
			lastTime=Sys.getTime();
		}
	}
	
	public void startPlay() {
		level = 1;
		state = "Playing";
	}
	
	public String getState()
	{
		return state;
	}
	
	public void setState(String s)
	{
		state = s;
	}
	
	public void addEnemyBullet(int x, int y, int t)
	{
		if (t==3)
		{
			Bullet eb = new Bullet(x,y,"Enemy Bullet1",player.middle,xsize,ysize);
			additions.add(eb);
		}
		
		if (t==4)
		{
			Bullet eb = new Bullet(x,y,"Enemy Bullet2",player.middle,xsize,ysize);
			additions.add(eb);
		}
		
		if (t==5)
		{
			int px = player.middle.x;
			int py = player.middle.y;
			
			for (int j = 0; j<3; j++)
			{
				Bullet eb = new Bullet(x,y,"Enemy Bullet1",new Point(px*j,py*j),xsize,ysize);
				// The targets are the player's middle scaled by 0, 1 and 2, so the three shots aim
				// at the origin, at the player, and at double the player's coordinates.
				additions.add(eb);
			}

			
		}
		
		if (t==6)
		{
			Bullet eb = new Bullet(x,y,"Enemy Bullet3", player.middle,xsize,ysize);
			additions.add(eb);
		}
		if (t==7)
		{
			makeEnemy(x,y,10);
		}
	}
	
	public void addBullet(int b)
	{		
		if (b==1)
		{
			Bullet bullet = new Bullet(player.middle.x-3,player.middle.y,"Bullet1",player.middle,xsize,ysize); // target point is not used by player bullets
			additions.add(bullet);
		}
		if (b==2)
		{
			Bullet bullet = new Bullet(player.middle.x-1,player.middle.y,"Bullet2",player.middle,xsize,ysize); // target point is not used by player bullets
			additions.add(bullet);
		}
	}
	
	public void checkAllCollisions()
	{
		// Each pair is tested once, k against a later j. Dead entities are removed in place and k
		// is stepped back so the next entity is not skipped. Only dead non-bullets that are deadly
		// to the player lower the enemy count.
		for (int k = 0; k<allEntities.size(); k++)
		{
			Entity e = allEntities.get(k);
			if (!e.isAlive())
			{
				allEntities.remove(e);
				if (e.deadlyToPlayer && !e.isBullet)
					numberOfEnemies--;
				k--;
				continue;
			}
			if (e.state!="Destroyed" && e.state!="Dormant" && e.checkCollisions)
			{
				for (int j = k+1; j<allEntities.size(); j++)
				{
					Entity ee = allEntities.get(j);
					if (ee.middle.distance(e.middle)<30 || (ee.state!="Destroyed" && ee.state!="Dormant"))
					{
							Atom[] atoms = ee.getRep();
							for (Atom a : atoms)
							{
								// Same-side pairs and bullet-on-bullet pairs are skipped. On the
								// first matching atom both entities are told: e gets the atom's
								// material and ee gets 0. A Bullet1 hit also updates the player's
								// counters.
								if (ee.deadlyToEnemies && e.deadlyToEnemies)
									break;
								if (ee.deadlyToPlayer && e.deadlyToPlayer)
									break;
								if (ee.isBullet && e.isBullet)
									break;
								if (!ee.checkCollisions)
									break;
								if (!e.checkCollisions)
									break;
								if (e.didItHit( a.getX()+ee.middle.x, a.getY()+ee.middle.y))
								{
									e.youWereHit(a.material);
									ee.youWereHit(0);
									if (e.type=="Bullet1" || ee.type=="Bullet1")
									{
										player.addShot2Amount();
										player.howManyHits++;
									}
									break;
								
								}
							}
					}
				}
			}
		}
	}
	
	public void makeEnemy(int x, int y, int type) {
		// An enemy spawns only for type 10 with x strictly between 0 and xsize-20, placed 10 cells
		// right and 5 down from the given point.
		if (type == 10 && x>0 && x<xsize-20)
		{
			additions.add(new Enemy(x+10,y+5,1000,new Brain(new Idea("Move", new Point(0,100))),this,1));
		}
	}
	
	public ArrayList<Entity> getEnemyBullets() {
		return enemyBullets;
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
}
