/*
 * Stores one step of the brute-force animation as a snapshot. The common fields go to SearchState,
 * and this class adds the matched-range end, the index column text with its trace, and the four
 * pseudo-code colors, which BruteForce.getVarsFromCurrent() reads back through the getters.
 */
package searching;

import java.awt.Color;
import java.util.LinkedList;

public final class BruteForceState extends SearchState
{
	/**
	 * Holds the text index of the last matched character at this step, or -1 when the alignment
	 * has no match yet.
	 */
	private int to;
	private StringBuilder ijString;		// string for ij display
	private LinkedList<StringBuilder> ijtrace; // trace steps for ij label
	
	// colors of the pseudo-code lines
	private Color loopColor;
	private Color innerLoopColor;
	private Color mismatchColor;
	private Color loopEndColor;
	
	/**
	 * Keeps the ijString and ijtrace references it receives; the colors and integers are stored as
	 * plain values.
	 */
	public BruteForceState(StringBuilder txtSB, StringBuilder patSB, StringBuilder ijString, int ind,
		int j, byte color, boolean resDisplayed, int to, LinkedList<StringBuilder> trace, 
		LinkedList<StringBuilder> ijtrace, int numSteps, Color loopColor, Color innerLoopColor,
		Color mismatchColor, Color loopEndColor, int arrowLine)
	{
		super(txtSB, patSB, ind, j, color, resDisplayed, trace, numSteps, arrowLine);
		this.to = to;
		this.ijString = ijString;
		this.ijtrace = ijtrace;
		this.loopColor = loopColor;
		this.innerLoopColor = innerLoopColor;
		this.mismatchColor = mismatchColor;
		this.loopEndColor = loopEndColor;
	}
	
	public int getTo()
	{
		return to;
	}
	
	public StringBuilder getIjString()
	{
		return ijString;
	}
	
	public LinkedList<StringBuilder> getIjtrace()
	{
		return ijtrace;
	}
	
	public Color getLoopColor()
	{
		return loopColor;
	}
	
	public Color getInnerLoopColor()
	{
		return innerLoopColor;
	}
	
	public Color getMismatchColor()
	{
		return mismatchColor;
	}
	
	public Color getLoopEndColor()
	{
		return loopEndColor;
	}
}
