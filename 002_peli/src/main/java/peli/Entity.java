/*
 * Base class for everything on the playfield: a shape of Atoms stored as offsets from an integer
 * middle point, plus movement, hit and explosion behaviour. rep holds frames of atoms, and current
 * selects the frame used for hit tests and explosions. Subclasses fill rep from int grids using
 * howManyNonZeros and makeRepresentation. Model calls Live each tick, tests hits through getRep
 * and didItHit, and reports them with youWereHit, which can trigger Explode.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Entity {
	protected Atom[][] rep;
	protected int[][] repInt;
	protected String type;
	protected float speed;
	protected int shields;
	protected boolean alive = true;
	protected Point middle;
	protected long delta;
	protected long lastTime;
	protected boolean fire;
	protected int batteries;
	protected int points;
	protected float xVector;
	protected float yVector;
	protected String state;
	protected long timer;
	protected float xAddDouble;
	protected float yAddDouble;
	protected float xUnitVector;
	protected float yUnitVector;
	protected float length;
	protected int xAdd;
	protected int yAdd;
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
	protected int xborder;
	protected int yborder;
	protected int current;
	protected int massMultiplier;
	
	Entity()
	{
		
	}
	
	/**
	 * Each nonzero cell becomes an atom at (column, row), with the cell value as its material, in
	 * row order. The list size therefore equals howManyNonZeros of the same grid, which callers
	 * use to size rep.
	 */
	public ArrayList<Atom> makeRepresentation(int[][] a)
	{
		ArrayList<Atom> palautus = new ArrayList<Atom>();
		
		for (int k = 0; k < a.length; k++)
		{
			for (int j = 0; j < a[k].length; j++)
			{
				if (a[k][j] != 0)
					palautus.add(new Atom(j,k, a[k][j]));
				
			}
		}
		return palautus;
	}
	
	/**
	 * A hit needs an exact match: an atom's offset plus the middle must equal the given point.
	 */
	public boolean didItHit(float x, float y)
	{
		for (Atom p: rep[current])
		{
			if ((p.x_coord+middle.x)==x && (p.y_coord+middle.y)==y)
			{
				return true;
			}
		}
		return false;
	}
	
	public void youWereHit(int material)
	{
		if (type=="Bullet1" || type=="Bullet2" || type=="Enemy Bullet1" || type=="Enemy Bullet2" || type == "Enemy Bullet3")
		{
			alive=false;
			return;
		}
		// A material-3 hit costs 2001 shields and any other hit 1000. For example, 3000 shields
		// drop to 999 after a material-3 hit and to -1 after one more hit, which triggers Explode.
		if (material!=3)
		{
			shields=shields-1000;
			state="Hit";
		}
		if (material==3)
		{
			shields=shields-2001;
			state="Hit";
		}
		if (shields<=0)
		{
			this.Explode();
			this.state="About to be destroyed";
			checkCollisions=false;
		}
	}
	
	public void setFired()
	{
		hasFired=true;
	}
	
	/**
	 * Returns half the largest atom x and y, so roughly the centre of the shape measured from
	 * offset 0. For example, atoms reaching (13,11) give (6,5).
	 */
	public Point getRealMiddle()
	{
		int xIsoin =0;
		int yIsoin = 0;
		for (Atom p: rep[current])
		{
			if (p==null)
				break; // 2d array so nullpointer may be returned
			if (p.x_coord>xIsoin)
				xIsoin = (int) p.x_coord;
			if (p.y_coord>yIsoin)
				yIsoin = (int) p.y_coord;
		}
		return new Point(xIsoin/2,yIsoin/2);
	}
	
	public int howManyNonZeros(int[][] a)
	{
		int palautus=0;
		for (int[] i : a)
		{
			for (int b : i)
			{
				if (b!=0)
					palautus++;
			}
		}
		return palautus;
	}
	
	public void NovaExplode()
	{
		int xMiddle=getRealMiddle().x;
		int yMiddle=getRealMiddle().y;
		
		Random r = new Random();
		
			// Half the time nothing happens. Otherwise each atom gets 5000/(1+d) heat and a
			// velocity of 1 to 3.5 times its offset from the centre.
			if (r.nextFloat() <= 0.5) return;
				
			for (Atom a: rep[current])
			{
				a.temperature = 5000/(1+(int)Math.sqrt(((a.x_coord-xMiddle)*(a.x_coord-xMiddle))+((a.y_coord-yMiddle)*(a.y_coord-yMiddle))));
				float randomValue = (r.nextFloat()*2.5f)+1f;
				a.setXVector((a.x_coord-xMiddle)*randomValue);
				a.setYVector((a.y_coord-yMiddle)*randomValue);
				
			}
		
	}
	
	public void Explode()
	{
		int xMiddle=getRealMiddle().x;
		int yMiddle=getRealMiddle().y;
		
		Random r = new Random();
				
			for (Atom a: rep[current])
			{
				// Heat falls with the truncated distance d from the centre as 2800/(1+d), so an
				// atom 3 cells away gets 700. Velocity is the offset divided by a random value
				// from 0.5 to 17.5, so outer atoms fly faster.
				a.temperature = 2800/(1+(int)Math.sqrt(((a.x_coord-xMiddle)*(a.x_coord-xMiddle))+((a.y_coord-yMiddle)*(a.y_coord-yMiddle)))) ;
				float randomValue = (r.nextFloat()*17f)+0.5f;
				a.setXVector((a.x_coord-xMiddle)/randomValue);
				a.setYVector((a.y_coord-yMiddle)/randomValue);
				
			}
		
	}
	
	public void coolDown()
	{
		for (Atom a:rep[current])
		{
			if (a==null)
				break;
			a.temperature=a.temperature-5;
		}
	}
	
	public Atom[] getRep()
	{
		return rep[current];
	}
	
	public String getState()
	{
		return state;
	}
	
	public void setState(String newState)
	{
		state=newState;
	}
	
	public double getSpeed()
	{
		return speed;
	}
	
	public boolean isAlive()
	{
		return alive;
	}
	
	/**
	 * Fractions carry over in xAddDouble and yAddDouble, so slow speeds still move whole cells
	 * over several calls. At speed 0.5 straight down, the middle moves 1 cell every second call.
	 * Player adds its raw vector instead.
	 */
	public void moveIt()
	{
		length=(float) Math.sqrt((xVector*xVector)+(yVector*yVector));
		xUnitVector=xVector/length;
		yUnitVector=yVector/length;
		if (type=="Player")
		{
			xAddDouble+=xVector;
			yAddDouble+=yVector;
		}
		else
		{
			xAddDouble+=xUnitVector*speed;
			yAddDouble+=yUnitVector*speed;
		}
		xAdd=(int) xAddDouble;
		yAdd=(int) yAddDouble;
		xAddDouble=xAddDouble-xAdd;
		yAddDouble=yAddDouble-yAdd;
		middle.setLocation(middle.getX()+xAdd, middle.getY()+yAdd);
	}
	
	public void Live()
	{
		if (alive==false)
			return;
		delta=Sys.getTime()-lastTime;
		lastTime=Sys.getTime();
			
	}
	
	public int getShields()
	{
		return shields;
	}
	
	public String getType()
	{
		return type;
	}
	
	public long getTimer()
	{
		return timer;
	}
	
	public void setTimer(long l)
	{
		timer = l;
	}

}
