/*
 * Builds enemies through Level.getEnemy and checks that move orders shift the destination and that
 * hits move the enemy through its damage states.
 */
package peli;

import static org.junit.Assert.*;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class EnemyTest {

	@Test
	public void enemyFollowsItsPathsMoveOrdersInTurn() throws Exception {
		Model world = new Model(1000, 800, 4);
		world.newGame("Game");
		Path path = new Path(new ArrayList<Point>(Arrays.asList(new Point(0, 10), new Point(5, 0))), "testi");
		Enemy e = Level.getEnemy(50, 50, 0, path, world, 6);
		Point start = (Point) e.middle.clone();
		// The spawn point (50,50) gives a middle of (55,54) for this shape.
		assertEquals(new Point(55, 54), start);
		Thread.sleep(2);
		e.Live();
		assertEquals("Moving", e.getState());
		// The first order taken is the (5,0) offset: x is 55 + 5 = 60, and y stays 54.
		assertEquals(new Point(60, 54), e.getDestination());
		// Each later destination adds to the one before, so (0,10) gives (60,64); the 1000-call
		// cap makes a stuck enemy fail, not hang.
		for (int k = 0; k < 1000 && e.getDestination().y == 54; k++) e.Live();
		assertEquals(new Point(60, 64), e.getDestination());
	}

	@Test
	public void hitsCostShieldsAndMaterialThreeCostsMore() {
		Model world = new Model(1000, 800, 4);
		Enemy e = Level.getEnemy(50, 50, 0, new Brain(new Idea("Move", new Point(0, 100))), world, 4);
		e.youWereHit(1);
		assertEquals(1000, e.getShields());
		assertEquals("Hit", e.getState());
		e.youWereHit(3);
		assertEquals("About to be destroyed", e.getState());
		assertFalse(e.checkCollisions);
	}
}
