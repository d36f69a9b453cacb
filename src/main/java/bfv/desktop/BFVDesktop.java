/*
 * Loads settings from the classpath file BFVDesktop.properties when the class is first used, then
 * opens a window holding an AltPanel. The main thread keeps reading standard input and passes each
 * numeric line to that panel. A read error during loading makes class initialisation fail.
 */
package bfv.desktop;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.swing.JFrame;

public class BFVDesktop {
	public static Properties properties = new Properties();

	static {
		try (InputStream in = BFVDesktop.class.getResourceAsStream("/BFVDesktop.properties")) {
			properties.load(in);
		} catch (IOException e) {
			// A static initializer cannot throw a checked IOException, so it is wrapped in this
			// error.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void main(String[] args) throws IOException {
		AltPanel altPanel = new AltPanel();
		altPanel.setPreferredSize(new Dimension(401, 211));
		JFrame frame = new JFrame("BFVDesktop");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(altPanel);
		frame.pack();
		frame.setVisible(true);
		// Called after the frame is shown, so the window appears before input arrives; it blocks
		// until standard input ends.
		readAlt(new BufferedReader(new InputStreamReader(System.in)), altPanel);
	}

	// reads the vario's altitude readings, one a line: the first fills the history, each later one is added
	static void readAlt(BufferedReader in, AltPanel altPanel) throws IOException {
		boolean filled = false;
		String line;
		while ((line = in.readLine()) != null) {
			double alt;
			try {
				alt = Double.parseDouble(line);
			} catch (NumberFormatException e) {
				// Blank and non-numeric lines are dropped without touching filled, so the first
				// valid number still fills the history.
				continue;
			}
			if (filled) {
				altPanel.addData(alt);
			} else {
				altPanel.fillData(alt);
				filled = true;
			}
			altPanel.repaint();
		}
	}
}
