/*
 * Holds a snapshot of one Boyer-Moore demo step so the back and forward stacks can restore it. The
 * constructor passes the shared search state to SearchState and keeps the right-array display,
 * skip and code-label colours itself. The getters hand the stored objects back unchanged.
 */
package searching;

import java.awt.Color;
import java.util.LinkedList;

public class BMState extends SearchState
{
	private StringBuilder disp, ijString;
	/**
	 * True while the right array is still being built, before the search phase starts.
	 */
	private boolean rightCreate;
	/**
	 * Shift computed at the last mismatch, as max(1, j - right[txt[i+j]]).
	 */
	private int skip;
	private LinkedList<StringBuilder> ijtrace;
	/**
	 * Foreground colours of the code labels at this step, reapplied by setColors on restore.
	 */
	private Color rightLoopColor, rightUpdateColor, loopColor, innerLoopColor, checkMatchColor, noMatchColor;

	
	/**
	 * Builders and lists are stored as references, not copied, so later mutation by the caller
	 * would alter this snapshot.
	 */
	public BMState(StringBuilder txtSB, StringBuilder patSB, StringBuilder ijString, int ind, int j, byte color, boolean resDisplayed, StringBuilder disp, boolean rightCreate, int skip, LinkedList<StringBuilder> trace, LinkedList<StringBuilder> ijtrace, int numSteps, Color rightLoopColor, Color rightUpdateColor, Color loopColor, Color innerLoopColor, Color checkMatchColor, Color noMatchColor, int arrowLine)
	{
		super(txtSB, patSB, ind, j, color, resDisplayed, trace, numSteps, arrowLine);
		this.ijString = ijString;
		this.disp = disp;
		this.rightCreate = rightCreate;
		this.skip = skip;
		this.ijtrace = ijtrace;
		this.rightLoopColor = rightLoopColor;
		this.rightUpdateColor = rightUpdateColor;
		this.loopColor = loopColor;
		this.innerLoopColor = innerLoopColor;
		this.checkMatchColor = checkMatchColor;
		this.noMatchColor = noMatchColor;
	}

	public StringBuilder getDisp() { return disp; }
	public boolean getRightCreate() { return rightCreate; }
	public int getSkip() { return skip; }
	public StringBuilder getIjString() { return ijString; }
	public LinkedList<StringBuilder> getIjtrace() { return ijtrace; }
	public Color getRightLoopColor() { return rightLoopColor; }
	public Color getRightUpdateColor() { return rightUpdateColor; }
	public Color getLoopColor() { return loopColor; }
	public Color getInnerLoopColor() { return innerLoopColor; }
	public Color getCheckMatchColor() { return checkMatchColor; }
	public Color getNoMatchColor() { return noMatchColor; }
}
