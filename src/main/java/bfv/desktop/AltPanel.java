/*
 * Keeps a ring buffer of 400 raw altitude samples, plus an exponentially smoothed copy, and paints
 * them as a scrolling chart. addData writes both buffers at the cursor and wraps it, and fillData
 * resets both to a single value. paintComponent scales each point by its offset from the newest
 * smoothed value, over the raw data's min–max span. The constructor parses altDamp from
 * BFVDesktop.properties.
 */
package bfv.desktop;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public class AltPanel extends JPanel {
	private double[] altData;
	private double[] filteredAltData; 
	private double lastAlt;
	
	/**
	 * Ring cursor: the next slot to write, so the newest sample sits at i-1.
	 */
	private int i = 0;	
	private int size = 400;
	private int xStep = 1;
	
	private int xBorder = 0;

	private boolean dataFull;
	
	private DecimalFormat df1 = new DecimalFormat("0.0");
	private DecimalFormat df0 = new DecimalFormat("0");
	private DecimalFormat df;
	
	
	double altDamp = 0.05;
	
	public AltPanel() {
		altData = new double[size];
		filteredAltData = new double[size];
		altDamp = Double.parseDouble(BFVDesktop.properties.getProperty("altDamp"));
	}

	/**
	 * With altDamp 0.05, lastAlt 100 and value 110, the stored smoothed value is 100*0.95 +
	 * 110*0.05 = 100.5.
	 */
	public void addData(double value) {
		altData[i] = value;
		// exponential smoothing of the raw altitude
		filteredAltData[i] = lastAlt * (1 - altDamp) + value * altDamp;
		lastAlt = filteredAltData[i];
		i++;
		if (i == size) {
			i = 0;
			dataFull = true;
		}
	}
	
	public double getLastAlt() {
		return lastAlt;
	}

	public void fillData(double lastAlt) {
		for (int i = 0; i < altData.length; i++) {
			altData[i] = lastAlt;
		}
		for (int i = 0; i < filteredAltData.length; i++) {
			filteredAltData[i] = lastAlt;
		}
		this.lastAlt = lastAlt;
		this.i = 0;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		double minD = getMinValue(altData, new double[] {});
		double maxD = getMaxValue(altData, new double[] {});

		// Picks the newest smoothed slot, so i = 0 reads slot 399.
		double curValue = filteredAltData[(i + size - 1) % size];

		double range = maxD- minD;
		// Floors the span so flat data never divides by zero.
		if (range < 0.5) range = 0.5;
		
		Path2D.Double path = new Path2D.Double();

		int xp = xBorder;
		path.moveTo(xBorder, 110);
		// Runs size-1 times, walking back from the newest sample while x grows, so the newest is
		// at the left and higher altitudes get smaller y.
		for (int mi = i; mi > i - size + 1; mi--) {
			int sa = mi - 1;
			if (sa < 0) sa += size; 
			path.lineTo(xp, 110 + 100.0 * (curValue - altData[sa]) / range);
			xp += xStep;
		}
		// Closing along the top edge (y = 10) fills the area above the raw curve.
		path.lineTo(xp, 10);
		path.lineTo(xBorder, 10);
		path.closePath();

		g2.setColor(Color.white);
		g2.fill(path);	
		
		Path2D.Double path2 = new Path2D.Double();
		int xp2 = xBorder;
		path2.moveTo(xBorder, 110);

		for (int mi = i; mi > i - size + 1; mi--) {
			int sa = mi - 1;
			if (sa < 0) sa += size; 
			path2.lineTo(xp2, 110 + 100.0 * (curValue - filteredAltData[sa]) / range);
			xp2 += xStep;
		}
		g2.setColor(Color.blue);
		g2.draw(path2);

		g2.setColor(Color.black);
		g2.drawRect(xBorder, 10, size * xStep, 200);

		g2.setColor(Color.black);

		double ins = 0.2;
		df = df1;
		
		// Ticks every 0.2 with one decimal, or every 1 unit with none once the span exceeds 1.
		if (range > 1.0) {
			ins = 1;
			df = df0;
		}
		// Starts one span below the minimum and draws only ticks within 100 pixels of the centre
		// line.
		double l = minD - range - (minD % ins);
		while (l < maxD + range) {
			int mpos = (int) (100.0 * (curValue - l) / range);
			if (mpos > -100 && mpos < 100) {
				g2.drawLine(xBorder, 110 + mpos, xBorder + 5, 110 + mpos);
				g2.drawString(df.format(l), xBorder + 10, 110 + mpos + 5);
			}
			l += ins;
		}		
	}
	
	/**
	 * Returns -Double.MAX_VALUE when both arrays are empty.
	 */
	public static double getMaxValue(double[] a1, double[] a2) {
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < a1.length; i++) {
			if (a1[i] > max) {
				max = a1[i];
			}
		}
		for (int i = 0; i < a2.length; i++) {
			if (a2[i] > max) {
				max = a2[i];
			}
		}
		return max;
	}

	public static double getMinValue(double[] a1, double[] a2) {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < a1.length; i++) {
			if (a1[i] < min) {
				min = a1[i];
			}
		}
		for (int i = 0; i < a2.length; i++) {
			if (a2[i] < min) {
				min = a2[i];
			}
		}
		return min;
	}
}
