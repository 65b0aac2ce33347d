/*
 * Feeds single settings lines to Controller's static parser and checks the fields set, and that a
 * line with no equals sign is echoed to standard output and not applied.
 */
package peli;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ControllerTest {

	@Test
	public void settingsAreReadAndAMalformedLineIsReported() {
		Controller.processAsetukset("xkoko = 1000");
		Controller.processAsetukset("zoomlevel=4");
		Controller.processAsetukset("tuntematon = 7");
		assertEquals(1000, Controller.xkoko);
		assertEquals(4, Controller.zoomlevel);

		// Output is swapped only around the malformed line and restored in finally, so a failing
		// call can't leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			Controller.processAsetukset("ykoko 800");
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("ykoko 800"));
		assertEquals(0, Controller.ykoko);
	}
}
