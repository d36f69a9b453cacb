/*
 * The input holds a blank line and a non-numeric line; a result of 100.5 shows that only 100 and
 * then 110 reached the panel.
 */
package bfv.desktop;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class BFVDesktopTest {
	@Test
	public void readAltFillsThenAddsAndSkipsNonNumbers() throws Exception {
		AltPanel panel = new AltPanel();
		BFVDesktop.readAlt(new BufferedReader(new StringReader("100\n\nabc\n110\n")), panel);
		assertEquals(100.5, panel.getLastAlt(), 1e-9);
	}
}
