/*
 * Holds one snapshot of the MSD demo: the count and temp arrays, the range and character bounds in
 * use, the stack of pending subranges, the HTML text of the count and temp columns and the color
 * of each code line. MSD.setBackStuff() builds one after every step and pushes the previous one on
 * the back stack. MSD.getVarsFromCurrent() reads a snapshot back through the getters to undo a
 * step. The values shared with other sorts (aText, step, i, d, color, a, done, first, arrowLine)
 * go to the SortState constructor.
 */
package sorting;

import java.awt.Color;
import java.util.Stack;

public class MSDState extends SortState
{
	/**
	 * Counts indexed by character value, frequencies and then cumulates, with -1 marking slots no
	 * string has touched yet.
	 */
	private int[] count;
	private String[] temp;
	/**
	 * While counting, lastR and finalR hold the smallest and largest character seen at position d;
	 * in the cumulate step lastR trails r by one.
	 */
	private int lastR;
	private int finalR;
	private int lo;
	private int hi;
	private int r;
	/**
	 * Pending subranges (lo, hi, d); MSD pops the top one at the start of each pass.
	 */
	private Stack<Recurse> recurse;
	private StringBuilder countText;
	private StringBuilder tempText;

	/**
	 * Colors of the code lines, which MSD.setColors() applies after a restore.
	 */
	private Color initColor;
	private Color step1Color;
	private Color step2Color;
	private Color step3Color;
	private Color step4Color;
	private Color recColor;

	//----------------------------------------------------------------------------------------------
	//	This constructor uses super and takes in values given as parameters in MSD.setBackStuff()
	//	to store the state of the program so that it can be restored later.
	//----------------------------------------------------------------------------------------------
	public MSDState(StringBuilder aText, StringBuilder countText, StringBuilder tempText, int step,
			int i, int r, int lastR, int d, byte color, String[] a, int[] count, String[] temp,
			int lo, int hi, int finalR, Stack<Recurse> recurse, boolean done, boolean first,
			Color initColor, Color step1Color, Color step2Color, Color step3Color, Color step4Color,
			Color recColor, int arrowLine)
	{
		super(aText, step, i, d, color, a, done, first, arrowLine);
		this.lo = lo;
		this.hi = hi;
		this.r = r;
		this.lastR = lastR;
		this.finalR = finalR;
		// MSD passes a copy of the recurse stack, so later steps do not change this snapshot.
		this.recurse = recurse;
		this.countText = countText;
		this.tempText = tempText;
		this.count = count;
		this.temp = temp;
		this.initColor = initColor;
		this.step1Color = step1Color;
		this.step2Color = step2Color;
		this.step3Color = step3Color;
		this.step4Color = step4Color;
		this.recColor = recColor;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it also changes this snapshot.
	 */
	public int[] getCount()
	{
		return count;
	}

	public String[] getTemp()
	{
		return temp;
	}

	public int getLastR()
	{
		return lastR;
	}

	public int getFinalR()
	{
		return finalR;
	}

	public int getLo()
	{
		return lo;
	}

	public int getHi()
	{
		return hi;
	}

	public int getR()
	{
		return r;
	}

	public Stack<Recurse> getRecurse()
	{
		return recurse;
	}

	public StringBuilder getCountText()
	{
		return countText;
	}

	public StringBuilder getTempText()
	{
		return tempText;
	}

	public Color getInitColor()
	{
		return initColor;
	}

	public Color getStep1Color()
	{
		return step1Color;
	}

	public Color getStep2Color()
	{
		return step2Color;
	}

	public Color getStep3Color()
	{
		return step3Color;
	}

	public Color getStep4Color()
	{
		return step4Color;
	}

	public Color getRecColor()
	{
		return recColor;
	}
}
