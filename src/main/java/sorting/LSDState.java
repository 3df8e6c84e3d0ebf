/*
 * Snapshot of one animation step of the LSD string sort, used to undo steps. The base state
 * carries the shared fields, and this adds the count and temp arrays, the cumulate cursors, the
 * count and temp display texts, and the code-label colors. LSD pushes one onto its back stack
 * after each step and, on back(), pops it and clones its arrays before sorting resumes.
 */
package sorting;

import java.awt.Color;

public class LSDState extends SortState
{
	/**
	 * Has R+1 entries, with -1 marking chars not seen in the current digit column.
	 */
	private int[] count;
	private String[] temp;
	/**
	 * r is the next count index to cumulate in step 2; lastR is the index added into it, or the
	 * smallest char once counting ends.
	 */
	private int r, lastR; // used for counting
	private StringBuilder countText; 
	private StringBuilder tempText; 
	/**
	 * Foreground colors of the code lines, reapplied by setColors when the state is restored.
	 */
	private Color initColor;
	private Color step1Color;
	private Color step2Color;
	private Color step3Color;
	private Color step4Color;
	
	//color here refers to color as in a recoloring method, not just white, red, etc.
    public LSDState(StringBuilder aText, StringBuilder countText, StringBuilder tempText, int step,int i, int r, int lastR, int d, byte color, String[] a, int[] count, String[] temp,
		boolean done, boolean first, Color initColor,Color step1Color, Color step2Color, Color step3Color, Color step4Color, int arrowLine)
    { 
        super(aText,step,i,d,color,a,done,first,arrowLine);
		this.countText = countText;
		this.tempText = tempText;
		this.r = r;
		this.lastR = lastR;
        this.count = count;
		this.temp = temp;
		this.initColor = initColor;
		this.step1Color = step1Color;
		this.step2Color = step2Color;
		this.step3Color = step3Color;
		this.step4Color = step4Color;
    }
	
	public int[] getCount() { return count; }
	public String[] getTemp() { return temp; }
    public int getR() { return r; }
	public int getLastR() { return lastR; }
	public StringBuilder getCountText() { return countText; }
	public StringBuilder getTempText() { return tempText; }
	public Color getInitColor() { return initColor; }
	public Color getStep1Color() { return step1Color; }
	public Color getStep2Color() { return step2Color; }
	public Color getStep3Color() { return step3Color; }
	public Color getStep4Color() { return step4Color; }
}
