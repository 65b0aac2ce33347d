/*
 * Tests the ship's charge settings, the battery that gates shots and the accuracy medals, each on
 * a fresh player from a new game.
 */
package peli;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class PlayerTest {

	Player p;

	@Before
	public void setUp() {
		Model world = new Model(1000, 800, 4);
		world.newGame("Game");
		p = world.getPlayer();
	}

	@Test
	public void chargeLevelsCycleAndSetShieldRecharge() {
		p.adjustWeaponCharge();
		// Chargings runs after each adjustment so the new level applies before it is read.
		p.Chargings();
		assertEquals(2, p.getWeaponRecharge());
		assertEquals(1, p.getShieldRecharge());
		p.adjustThrusterCharge();
		p.Chargings();
		p.adjustThrusterCharge();
		p.Chargings();
		assertEquals(3, p.getThrusterRecharge());
		assertEquals(0.03f, p.getSpeed(), 0.0001);
		// With weapons still at 2, pushing thrusters to 3 drops shield recharge from 1 to -1, and
		// gives speed 0.03.
		assertEquals(-1, p.getShieldRecharge());
		p.adjustWeaponCharge();
		p.Chargings();
		p.adjustWeaponCharge();
		p.Chargings();
		// Two more weapon steps bring 2 to 1, so levels wrap after 3.
		assertEquals(1, p.getWeaponRecharge());
	}

	@Test
	public void shotsWaitForTheBatteryAndPowerShotsAreCounted() {
		for (int k = 0; k < 30; k++) {
			p.setShoot();
			p.chargeBattery();
		}
		// Thirty charges are not enough; the shot leaves on the 31st, which empties the battery.
		assertEquals(0, p.howManyFired);
		p.setShoot();
		p.chargeBattery();
		assertEquals(1, p.howManyFired);
		assertEquals(0, p.getBatteries());
		for (int k = 0; k < 31; k++) p.chargeBattery();
		p.setShoot2();
		p.chargeBattery();
		// A power shot waits for the same 31 charges and takes one from the second-shot supply,
		// leaving 49.
		assertEquals(49, p.getShot2Amount());
		assertEquals(0, p.getBatteries());
	}

	@Test
	public void medalsFollowAccuracyAndEqualOnesStayTogether() {
		p.howManyFired = 10;
		p.howManyHits = 9;
		p.checkForMedals();
		assertEquals(Arrays.asList("Awesome Accuracy!"), p.getNewMedals());
		p.howManyFired = 10;
		p.howManyHits = 11;
		p.checkForMedals();
		assertEquals(Arrays.asList("Impossible Accuracy!"), p.getNewMedals());
		p.howManyFired = 10;
		p.howManyHits = 5;
		p.checkForMedals();
		assertTrue(p.getNewMedals().isEmpty());
		p.howManyFired = 1;
		p.howManyHits = 1;
		p.checkForMedals();
		// Medals add up across checks: the string keeps the two equal ones side by side, and the
		// digest merges them as "* 2".
		assertEquals("!!$", p.getMedalString());
		assertEquals(Arrays.asList("Awesome Accuracy! * 2", "Impossible Accuracy!"), p.getMedalsDigest());
	}
}
