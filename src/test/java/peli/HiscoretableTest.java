/*
 * Checks that the 20-entry table, lowest score at index 0, admits only scores above its lowest and
 * stays in ascending order.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;

public class HiscoretableTest {

	@Test
	public void onlyABetterScoreMakesTheTableAndGoesAboveTheEntriesItBeats() {
		Hiscoretable taulu = new Hiscoretable();
		assertFalse(taulu.checkScores(0));
		assertTrue(taulu.checkScores(5));
		// With starting scores 0 to 19, 100 drops the 0, shifts the rest down a slot and lands at
		// 19; 50 then drops the 1 and sits at 18, and 3 beats only the 2.
		taulu.putNewScore(100, "Matti");
		assertEquals(100, taulu.getScores()[19]);
		assertEquals("Matti", taulu.getNames()[19]);
		assertEquals(19, taulu.getScores()[18]);
		assertEquals(1, taulu.getScores()[0]);
		taulu.putNewScore(50, "Liisa");
		assertEquals(100, taulu.getScores()[19]);
		assertEquals("Liisa", taulu.getNames()[18]);
		assertEquals(19, taulu.getScores()[17]);
		assertEquals(2, taulu.getScores()[0]);
		taulu.putNewScore(3, "Pekka");
		assertEquals("Pekka", taulu.getNames()[0]);
	}
}
