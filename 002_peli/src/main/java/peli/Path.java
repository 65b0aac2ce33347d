/*
 * A Brain that loops over a fixed list of points, answering each request for orders with a "Move"
 * to the next point and wrapping to the first after the last.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;

public class Path extends Brain
{
	protected ArrayList<Point> points;
	protected String name;
	protected Point startingPoint;
	protected int next;
	
	protected int xSize;
	protected int ySize;



	Path()
	{
		next = -1;
	}
	Path(ArrayList p, String n)
	{	
		// The list is copied so later changes to the caller's list don't alter this route, but the
		// Point objects are shared.
		points = (ArrayList<Point>) p.clone();
		next = 0;
		startingPoint = points.get(0);
		name = n;
	}
	
	public Point getNextLocation()
	{
		// Advancing before reading means a fresh route's first order targets the second point;
		// with three points, next steps 0→1→2→0.
		next++;
		if(next == points.size())  next = 0;
		// A new Point is returned so callers can't change the stored route.
		Point palautus = new Point(points.get(next).x, points.get(next).y);
		return palautus; 
		
	}

	@Override
	public Idea getNewOrder()
	{
		return new Idea("Move", getNextLocation());
	}
	@Override
	public Path clone()
	{
		Path p = new Path();
		p.name = this.name;
		p.next = this.next;
		p.points = (ArrayList<Point>) this.points.clone();
		p.startingPoint = (Point) this.startingPoint.clone();
		p.xSize = this.xSize;
		p.ySize = this.ySize;

		return p;
	
	}
	
}
