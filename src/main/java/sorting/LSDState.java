package sorting;

import java.awt.Color;

/**
 * A snapshot of the LSD-only state; the base class holds the fields shared by all sorts.
 */
public class LSDState extends SortState
{
	private int[] count;
	private String[] temp;
	private int r, lastR; // used for counting
	private StringBuilder countText; 
	private StringBuilder tempText; 
	private Color initColor;
	private Color step1Color;
	private Color step2Color;
	private Color step3Color;
	private Color step4Color;
	
	//color here refers to color as in a recoloring method, not just white, red, etc.
    public LSDState(StringBuilder txt, StringBuilder count_txt, StringBuilder temp_txt, int s,int i, int r, int last_r, int d, byte c, String[] a, int[] c_a, String[] temp_a,
		boolean d_s, boolean ft, Color ic1,Color ic2, Color ic3, Color ic4, Color ic5, int line)
    { 
        super(txt,s,i,d,c,a,d_s,ft,line);
		countText = count_txt;
		tempText = temp_txt;
		this.r = r;
		lastR = last_r;
        count = c_a;
		temp = temp_a;
		initColor = ic1;
		step1Color = ic2;
		step2Color = ic3;
		step3Color = ic4;
		step4Color = ic5;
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
