/*
 * Bullet is an Entity that flies in a straight line from its spawn point toward a target point.
 * The type string picks which side it can harm, its atom shape, its speed and how its start point
 * is offset. The constructor turns the aim into a unit vector. Each Live call then advances it
 * through Entity.moveIt and marks it dead once it reaches or passes any edge of the field. Any hit
 * also kills it.
 */
package peli;

import java.awt.Point;

import org.lwjgl.Sys;

public class Bullet extends Entity {

	Bullet() {
	}

	/**
	 * xborder and yborder are the field limits that Live checks against.
	 */
	Bullet(int x, int y, String type, Point target, int xborder, int yborder) {
		this.xborder = xborder;
		this.yborder = yborder;
		this.type = type;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = true;
		if (type == "Bullet1") {
			deadlyToPlayer = false;
			deadlyToEnemies = true;
			// Each nonzero cell becomes one Atom at (column, row), so this row yields four atoms
			// at x = 0, 1, 5 and 6.
			int[][] matrix = { { 1, 1, 0, 0, 0, 1, 1 } };
			// The row is sized to the nonzero count so that toArray fills it exactly.
			rep = new Atom[1][howManyNonZeros(matrix)];
			makeRepresentation(matrix).toArray(rep[0]);
			speed = 1.0f;
			middle = new Point(x + 3, y);
		}
		if (type == "Bullet2") {
			deadlyToPlayer = false;
			deadlyToEnemies = true;
			int[][] matrix = { { 0, 3, 0 }, { 3, 4, 3 }, { 3, 4, 3 },
					{ 0, 3, 0 } };
			rep = new Atom[1][howManyNonZeros(matrix)];
			makeRepresentation(matrix).toArray(rep[0]);
			speed = 2.0f;
			middle = new Point(x + 3, y);
		}
		if (type == "Enemy Bullet1") {
			deadlyToPlayer = true;
			deadlyToEnemies = false;
			middle = new Point(x, y);
			int[][] matrix = { { 5, 5 }, { 5, 5 } };
			rep = new Atom[1][howManyNonZeros(matrix)];
			makeRepresentation(matrix).toArray(rep[0]);
			speed = 0.5f;
		}
		if (type == "Enemy Bullet2") {
			deadlyToPlayer = true;
			deadlyToEnemies = false;
			middle = new Point(x + 1, y + 1);
			int[][] matrix = { { 0, 5, 5, 0 }, { 5, 5, 5, 5 }, { 5, 5, 5, 5 },
					{ 0, 5, 5, 0 } };
			rep = new Atom[1][howManyNonZeros(matrix)];
			makeRepresentation(matrix).toArray(rep[0]);
			speed = 0.7f;
		}
		if (type == "Enemy Bullet3") {
			deadlyToPlayer = true;
			deadlyToEnemies = false;
			middle = new Point(x + 1, y + 1);
			int[][] matrix = { { 0, 5, 5, 0 }, { 5, 2, 2, 5 }, { 5, 2, 5, 5 },
					{ 0, 5, 5, 0 } };
			rep = new Atom[1][howManyNonZeros(matrix)];
			makeRepresentation(matrix).toArray(rep[0]);
			speed = 0.7f;
		}
		// For example, middle (10,10) and target (13,14) give vector (3,4), length 5 and unit
		// vector (0.6,0.8). The double xx/yy keep the fractional position, so small steps of 0.5
		// still add up.
		xVector = target.x - middle.x;
		yVector = target.y - middle.y;
		xx = middle.x;
		yy = middle.y;
		length = (float) Math.sqrt(xVector * xVector + yVector * yVector);
		xUnitVector = xVector / length;
		yUnitVector = yVector / length;
		lastTime = Sys.getTime();
	}

	/**
	 * Shifts only the integer middle; the next moveIt resets middle from xx/yy.
	 */
	public void move(double x, double y) {
		middle.setLocation(middle.getX() + x, middle.getY() + y);
	}

	@Override
	public void Live() {
		delta = Sys.getTime() - lastTime;
		moveIt();
		// The tests are inclusive, so reaching x = 0 or y = 0 also ends the bullet.
		if (middle.x >= xborder) {
			alive = false;
		}
		if (middle.x <= 0) {
			alive = false;
		}
		if (middle.y >= yborder) {
			alive = false;
		}
		if (middle.y <= 0) {
			alive = false;
		}
		lastTime = Sys.getTime();
	}

	@Override
	public void youWereHit(int material) {
		alive = false;
	}

}
