/*
 * Drives a 1000 by 800 Model through whole game steps: a new game's setup, a bullet killing an
 * enemy, level changes, pause, ship deaths and carrier launches. Timed steps are forced by
 * rewinding lastTime fields instead of sleeping. Most checks read the entity list, where the
 * level's enemies follow from index 1.
 */
package peli;

import static org.junit.Assert.*;

import java.awt.Point;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.Sys;

public class ModelTest {

	Model world;

	@Before
	public void setUp() {
		world = new Model(1000, 800, 4);
		world.newGame("Game");
	}

	/** Moves Model's own clock back, as if the given milliseconds had passed. */
	void passTime(long ms) throws Exception {
		Field f = Model.class.getDeclaredField("lastTime");
		f.setAccessible(true);
		f.setLong(world, Sys.getTime() - ms);
	}

	@Test
	public void newGameGivesShipFourFramesAndLevelOneEnemies() {
		Player p = world.getPlayer();
		assertEquals(4, p.rep.length);
		for (Atom[] frame : p.rep) {
			assertEquals(37, frame.length);
			for (Atom a : frame) assertNotNull(a);
		}
		assertEquals(1, world.getLevel());
		assertEquals(3, world.getNumberOfEnemies());
		assertEquals(4, world.getAll().size());
		Enemy e1 = (Enemy) world.getAll().get(1), e2 = (Enemy) world.getAll().get(2);
		assertEquals(6, e1.getTypeInt());
		assertNotSame(e1.getBrain(), e2.getBrain());
		assertNull(world.getPlayer2());
	}

	@Test
	public void shotThatMeetsEnemyExplodesItIntoDebrisAndScores() {
		Player p = world.getPlayer();
		Enemy e = (Enemy) world.getAll().get(1);
		// The fresh enemy is forced into "Moving" with collisions on, so the bullet can hit it at
		// once.
		e.setState("Moving");
		e.checkCollisions = true;
		Atom a = e.getRep()[0];
		// Atom coordinates are relative to middle, so adding middle gives the atom's place in the
		// field; the bullet starts 3 pixels left of it.
		int ax = (int) a.x_coord + e.middle.x, ay = (int) a.y_coord + e.middle.y;
		Bullet b = new Bullet(ax - 3, ay, "Bullet1", new Point(ax, 0), world.getXsize(), world.getYsize());
		world.getAll().add(b);

		world.checkAllCollisions();
		assertEquals("About to be destroyed", e.getState());
		assertFalse(b.isAlive());
		// The hit raises the player's second-shot count to 51.
		assertEquals(51, p.getShot2Amount());

		// The kill is finished on the next Live: the score becomes 30, the type 9 debris it leaves
		// counts as an enemy so 3 becomes 4, and the spent bullet leaves the list.
		world.Live();
		assertEquals("Destroyed", e.getState());
		assertEquals(30, p.getScore());
		assertEquals(4, world.getNumberOfEnemies());
		Enemy debris = (Enemy) world.getAll().get(world.getAll().size() - 1);
		assertEquals(9, debris.getTypeInt());
		assertEquals("Destroyed", debris.getState());
		assertEquals(e.getRep().length, debris.getRep().length);
		assertFalse(world.getAll().contains(b));
	}

	@Test
	public void clearedLevelWaitsFiveSecondsThenStartsTheNext() throws Exception {
		for (int k = 0; k < 3; k++) world.decreaseEnemyCount();
		world.Live();
		assertEquals("Between levels", world.getState());
		// A second Live inside the five-second wait must not start level 2.
		world.Live();
		assertEquals(1, world.getLevel());
		passTime(5001);
		world.Live();
		assertEquals("Playing", world.getState());
		assertEquals(2, world.getLevel());
		assertEquals(6, world.getNumberOfEnemies());
	}

	@Test
	public void laterLevelsBringCarriersWithWholeShapes() {
		int carriers = 0;
		for (Entity e : new Level(world).getEnemies(15)) {
			if (((Enemy) e).getTypeInt() == 7) carriers++;
			for (Atom a : e.getRep()) assertNotNull(a);
		}
		assertEquals(3, carriers);
	}

	@Test
	public void pauseStopsTheGame() {
		for (int k = 0; k < 3; k++) world.decreaseEnemyCount();
		world.togglePause();
		// While paused, Live keeps "Playing" even with no enemies left.
		world.Live();
		assertEquals("Playing", world.getState());
		world.togglePause();
		world.Live();
		assertEquals("Between levels", world.getState());
	}

	/** A hit that the ship's starting shields can't take, then the five seconds its debris flies. */
	void destroy(Player p) {
		p.youWereHit(1);
		world.Live();
		assertEquals("Destroyed", p.getState());
		assertEquals("Playing", world.getState());
		// Rewinding the player's own clock stands for the five seconds its debris flies.
		p.lastTime = Sys.getTime() - 5001;
		world.Live();
		assertFalse(p.isAlive());
	}

	@Test
	public void shipsDeathEndsTheGameFiveSecondsLater() {
		destroy(world.getPlayer());
		assertEquals("Game Over", world.getState());
	}

	@Test
	public void twoPlayerGameGoesOnWhilePlayerOneLives() {
		world.newGame("twoPlayer");
		Player p2 = world.getPlayer2();
		assertTrue(world.getAll().contains(p2));
		// Player two's atoms all use material 1 and player one's use 4.
		for (Atom[] frame : p2.rep) for (Atom a : frame) assertEquals(1, a.material);
		assertEquals(4, world.getPlayer().getRep()[0].material);

		destroy(p2);
		assertEquals("Playing", world.getState());
	}

	@Test
	public void carrierLaunchesFightersOnlyInsideTheField() {
		// A launch at x 0 is refused and changes no count; at x 50 the count rises at once, but
		// the fighter joins the list only on the next Live.
		world.addEnemyBullet(0, 50, 7);
		assertEquals(3, world.getNumberOfEnemies());
		world.addEnemyBullet(50, 50, 7);
		assertEquals(4, world.getNumberOfEnemies());
		world.Live();
		Entity fighter = world.getAll().get(4);
		assertEquals("Havittaja", fighter.getType());
		assertEquals(36, fighter.getRep().length);
	}
}
