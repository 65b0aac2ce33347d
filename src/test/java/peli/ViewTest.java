/*
 * Checks menu-box hit testing and key rebinding on a 1000 by 800 View.
 */
package peli;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class ViewTest {

	View view = new View(1000, 800, 4);

	@Test
	public void menuBoxLightsOnlyStrictlyInside() {
		View.Boksi b = view.new Boksi("Help", new Point(333, 600), new Point(666, 640));
		b.didItHitMe(500, 620);
		assertTrue(b.highlight);
		// Points on the box's left or bottom edge count as outside.
		b.didItHitMe(333, 620);
		assertFalse(b.highlight);
		b.didItHitMe(500, 640);
		assertFalse(b.highlight);
	}

	@Test
	public void optionsRebindTheClickedKeyAndSpotOnesInUse() {
		View.Optiot valinnat = view.new Optiot(1000, 800);
		View.Optio left = valinnat.optiot.get(4);
		left.box.highlight = true;
		// Z is already bound, so it collides; J is free until the rebinding below.
		assertTrue(valinnat.checkCollisions("Z"));
		assertFalse(valinnat.checkCollisions("J"));
		// Rebinding the highlighted LEFT option changes only LEFT, renames its box to the key and
		// clears its highlight.
		valinnat.changeHighlightedOption("J");
		assertEquals(Keyboard.KEY_J, valinnat.LEFT);
		assertEquals(Keyboard.KEY_RIGHT, valinnat.RIGHT);
		assertEquals("J", left.box.nimi);
		assertFalse(left.box.highlight);
		assertTrue(valinnat.checkCollisions("J"));
	}
}
