/*
 * Builds and moves projectiles. The constructor uses the type string to choose the shape, speed,
 * starting middle and which side the shot harms. Player shots then fly straight up on each Live
 * call, while enemy shots use Entity.moveIt toward the point given at creation. A bullet stops
 * being alive when it leaves the playfield or is hit, and Model removes it in its collision pass.
 */
package peli;

import java.awt.Point;

import org.lwjgl.Sys;

public class Bullet extends Entity {

	Bullet()
	{
		
	}

	Bullet(int x, int y, String type, Point p, int xborder, int yborder)
	{
		this.xborder = xborder;
		this.yborder = yborder;
		this.yAddDouble = 0f;
		this.xAddDouble = 0f;
		this.type = type;
		this.willBeDrawn = true;
		this.checkCollisions = true;
		this.isBullet = true;
		

		if (this.type=="Bullet1")
		{
			this.deadlyToPlayer = false;
			this.deadlyToEnemies = true;
			int[][] repIntInt =
			{
					{1,1,0,0,1,1}
			};
			this.rep = new Atom[1][this.howManyNonZeros(repIntInt)];
			this.makeRepresentation(repIntInt).toArray(this.rep[0]);
			this.speed = 2f;
			this.middle = new Point(x+4,y);
		}
		
		if (this.type=="Bullet2")
		{
			this.deadlyToPlayer = false;
			this.deadlyToEnemies = true;
			int[][] repIntInt =
			{
					{0,3,0},
					{3,4,3},
					{3,4,3},
					{0,3,0}
			};
			this.rep = new Atom[1][this.howManyNonZeros(repIntInt)];
			this.makeRepresentation(repIntInt).toArray(this.rep[0]);
			this.speed = 3f;
			this.middle = new Point(x+3,y);
		}
		
		
		if (this.type=="Enemy Bullet1")
		{
			this.deadlyToPlayer = true;
			this.deadlyToEnemies = false;
			this.middle = new Point(x,y);
			// The direction points from the spawn middle to p, and moveIt normalises it, so only
			// its direction counts. For example, from (10,10) toward (40,50) the vector is (30,40)
			// with unit (0.6,0.8), and each step adds 0.5 times that.
			this.xVector = p.x-this.middle.x;
			this.yVector = p.y-this.middle.y;
			int[][] repIntInt =
			{
					{5,5},
					{5,5},
			};
			this.rep = new Atom[1][this.howManyNonZeros(repIntInt)];
			this.makeRepresentation(repIntInt).toArray(this.rep[0]);
			this.speed = 0.5f;
		}
		
		if (this.type == "Enemy Bullet2")
		{
			this.deadlyToPlayer = true;
			this.deadlyToEnemies = false;
			this.middle = new Point(x+1, y+1);
			this.xVector = p.x-this.middle.x;
			this.yVector = p.y-this.middle.y;
			int[][] repIntInt =
			{
				{0,5,5,0},
				{5,5,5,5},
				{5,5,5,5},
				{0,5,5,0},
			};
			this.rep = new Atom[1][this.howManyNonZeros(repIntInt)];
			this.makeRepresentation(repIntInt).toArray(this.rep[0]);
			this.speed = 0.7f;
		}
		
		if (this.type == "Enemy Bullet3")
		{
			this.deadlyToPlayer = true;
			this.deadlyToEnemies = false;
			this.middle = new Point(x+1, y+1);
			// Only the vertical part toward p is kept, so this shot moves along y alone.
			this.xVector = 0;
			this.yVector = p.y-this.middle.y;
			int[][] repIntInt =
			{
				{0,5,5,0},
				{5,2,2,5},
				{5,2,5,5},
				{0,5,5,0},
			};
			this.rep = new Atom[1][this.howManyNonZeros(repIntInt)];
			this.makeRepresentation(repIntInt).toArray(this.rep[0]);
			this.speed = 0.7f;
		}
		
		
		
		this.lastTime =Sys.getTime();
		
	}

	
	public void move(double x,double y)
	{
		middle.setLocation(middle.getX()+x, middle.getY()+y);
	}
	
	@Override
	public void Live()
	{
		delta=Sys.getTime()-lastTime;
		if (type=="Bullet1" || type=="Bullet2")
		{
			this.move(0, -speed);
			// Player shots die once their middle reaches row 0 or above.
			if (middle.y<=0)
				alive=false;
		}
		if (type == "Enemy Bullet1" || type == "Enemy Bullet2" || type == "Enemy Bullet3")
		{
			this.moveIt();
			// Enemy shots die only past the right or bottom border passed to the constructor; the
			// left and top edges do not end them.
			if (middle.x >= xborder)
				alive = false;
			if (middle.y >= yborder)
				alive = false;
		}
		lastTime = Sys.getTime();
	}

	@Override
	public void youWereHit(int material)
	{
		alive = false;
	}


	
	
	
	
}
