/*
 * Checks that only the player's home planet produces and that enough production becomes fleet
 * strength.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;

public class UniverseTest {

	@Test
	public void playersPlanetGrowsProductionThenFleet() {
		Universe maailma = new Universe();
		assertEquals(10, maailma.getPlanets().size());
		Planet koti = maailma.getPlanets().get(0), muu = maailma.getPlanets().get(1);
		assertEquals("Player1", koti.getOwner());
		maailma.Live();
		assertEquals(10.001f, koti.actualProduction, 0.0001f);
		assertEquals(0f, muu.actualProduction, 0f);
		assertEquals(0, koti.fleetInOrbit.getStrength());

		// A production of 20000 lets one Live raise the orbiting fleet's strength from 0 to 1.
		koti.setActualProduction(20000);
		maailma.Live();
		assertEquals(1, koti.fleetInOrbit.getStrength());
	}
}
