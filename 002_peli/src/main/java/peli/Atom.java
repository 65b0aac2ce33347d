/*
 * Holds one cell of an entity's shape: its offset within the shape, a material code, a temperature
 * and a velocity. Entity builds these from int grids, and its explosion code sets their
 * temperature and velocity.
 */
package peli;

public class Atom {

	public int material;
	public float x_coord;
	public float y_coord;
	public int temperature;
	protected float xVector;
	protected float yVector;
	/**
	 * Starts at rest with temperature 1. Entity.makeRepresentation calls this with the grid column
	 * as x and the row as y.
	 */
	Atom(float x, float y, int material)
	{
		this.x_coord = x;
		this.y_coord=y;
		this.yVector=0f;
		this.xVector=0f;
		this.material = material;
		this.temperature = 1;
	}
	
	Atom(int x, int y, int material, float xc, float yc, int temp)
	{
		this.x_coord = x;
		this.y_coord = y;
		this.xVector = xc;
		this.yVector = yc;
		this.temperature = temp;
		this.material = material;
	}
	
	public float getXVector()
	{
		return xVector;
	}
	
	public float getYVector()
	{
		return yVector;
	}
	
	public void setXVector(float x)
	{
		this.xVector = x;
	}
	
	public void setYVector(float y)
	{
		this.yVector = y;
	}
	
	public float getX()
	{
		return x_coord;
	}
	
	public float getY()
	{
		return y_coord;
	}
	
	public void setX(float x)
	{
		this.x_coord = x;
	}
	
	public void setY(float y)
	{
		this.y_coord = y;
	}
	
	public void addX(int x)
	{
		this.x_coord += x;
	}
	
	public void addY(int y)
	{
		this.y_coord += y;
	}
}
