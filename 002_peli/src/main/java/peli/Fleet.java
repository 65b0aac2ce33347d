/*
 * Groups ships around a planet. It starts at that planet's coordinates, and Planet.addToFleets
 * raises its strength one point at a time.
 */
package peli;

import java.util.ArrayList;

public class Fleet {
	protected ArrayList<Ship> ships;
	protected int xLoc;
	protected int yLoc;
	protected Planet current;
	protected Planet target;
	protected String mode;
	protected int strength=0;
	protected String orders;
	
	Fleet(Planet p)
	{
		current = p;
		this.xLoc = p.getXPlace();
		this.yLoc = p.getYPlace();
	}
	
	public int getStrength()
	{
		return strength;
	}
	
	public void setTarget(Planet p)
	{
		target=p;
	}
	
	public void setMode(String m)
	{
		this.mode = m;
	}
	
	public void addToStrength(int a)
	{
		strength+=a;
	}

}
