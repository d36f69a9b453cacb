/*
 * Tests AltPanel's smoothing, its max and min helpers and its drawing. Drawing is checked by
 * painting into an offscreen image and finding the lowest blue pixel in a column. JUnit makes a
 * new instance for each test, so every test starts with a fresh panel.
 */
package bfv.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AltPanelTest {
	private AltPanel panel = new AltPanel();

	@Test
	public void addDataSmoothsWithAltDampFromSettingsPastTheBufferEnd() {
		panel.fillData(100);
		panel.addData(110);
		// 100 * 0.95 + 110 * 0.05 = 100.5, so each reading moves the value 5% toward the new
		// value.
		assertEquals(100.5, panel.getLastAlt(), 1e-9);
		for (int n = 2; n <= 450; n++) {
			panel.addData(110);
		}
		// Each step shrinks the gap to 110 by a factor of 0.95, leaving 10 * 0.95^450 after all
		// 450 additions.
		assertEquals(110 - 10 * Math.pow(0.95, 450), panel.getLastAlt(), 1e-9);
	}

	@Test
	public void maxAndMinLookInBothArrays() {
		assertEquals(7, AltPanel.getMaxValue(new double[] {1, 5}, new double[] {7, 2}), 0);
		// An empty second array leaves the result taken from the first.
		assertEquals(9, AltPanel.getMaxValue(new double[] {9, -1}, new double[] {}), 0);
		assertEquals(-3, AltPanel.getMinValue(new double[] {1, 5}, new double[] {-3}), 0);
		assertEquals(2, AltPanel.getMinValue(new double[] {2, 4}, new double[] {}), 0);
	}

	@Test
	public void flatReadingsDrawTheLineInTheMiddle() {
		panel.fillData(100);
		BufferedImage img = paint();
		// In the 220-row image a flat history is drawn at row 110, the middle.
		assertEquals(110, lowestBlueRow(img, 200));
		// Row 60 lies above the line and stays white.
		assertEquals(Color.white.getRGB(), img.getRGB(200, 60));
	}

	@Test
	public void varyingReadingsAreScaledToTheirRangeAndRepaintClearsTheLastGraph() {
		panel.fillData(100);
		for (int n = 0; n < 200; n++) {
			panel.addData(110);
		}
		BufferedImage img = paint();
		// the newest reading sits on row 110; column 190 shows the smoothed value after 10 readings of 110: 110 + 100 * 0.95^10 = 169.9
		assertEquals(110, lowestBlueRow(img, 10));
		assertEquals(170, lowestBlueRow(img, 190), 2);
		assertEquals(Color.white.getRGB(), img.getRGB(300, 150));
		assertNotEquals(Color.white.getRGB(), img.getRGB(100, 150));
		// Repainting the same image after a refill puts column 190 back on row 110, showing that
		// the earlier graph was cleared.
		panel.fillData(100);
		panel.paintComponent(img.createGraphics());
		assertEquals(110, lowestBlueRow(img, 190));
	}

	private BufferedImage paint() {
		BufferedImage img = new BufferedImage(420, 220, BufferedImage.TYPE_INT_RGB);
		// The panel is never shown in a window, so its size is set by hand before paintComponent
		// is called directly.
		panel.setSize(420, 220);
		panel.paintComponent(img.createGraphics());
		return img;
	}

	private static int lowestBlueRow(BufferedImage img, int x) {
		for (int y = img.getHeight() - 1; y >= 0; y--) {
			if (img.getRGB(x, y) == Color.blue.getRGB()) {
				return y;
			}
		}
		// This is returned when the column has no blue pixel.
		return -1;
	}
}
