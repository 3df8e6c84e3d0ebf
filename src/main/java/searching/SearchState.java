package searching;

import java.util.LinkedList;

/** This class represents the current state of a search algorithm visualization.
  */
public class SearchState {
    /**
     * Both builders are kept by reference, not copied, so later changes to them show through this
     * state.
     */
    protected StringBuilder txtSB;
    protected StringBuilder patSB;
    /**
     * The outer index of the search (i) and the inner index below, as saved for stepping back and
     * forward.
     */
    protected int ind;
    protected int j;
    /**
     * Color codes are defined by the algorithm classes that create the state.
     */
    protected byte color;
    protected boolean resDisplayed;
    /**
     * Holds trace lines only in trace mode.
     */
    protected LinkedList<StringBuilder> trace;
    protected int numSteps;
    /**
     * Which code-panel line the arrow marks for this step.
     */
    protected int arrowLine;

    /** This constructor creates a new SearchState object of the given properties.
      * @param txtSB the string builder representing the text being searched
      * @param patSB the string builder representing the pattern
      * @param ind the index i of the search algorithm
      * @param j the index j of the search algorithm
      * @param color an indicator for the current color of the animation
      * @param resDisplayed an indicator of whether the result has been displayed
      * @param trace the trace of the search algorithm, if it is in trace mode
      * @param numSteps the number of steps taken so far
      * @param arrowLine the line on the code panel corresponding to the current state of the algorithm trace
      */
    public SearchState(StringBuilder txtSB, StringBuilder patSB, int ind, int j, byte color, boolean resDisplayed, LinkedList<StringBuilder> trace, int numSteps, int arrowLine) {
        this.txtSB = txtSB;
        this.patSB = patSB;
        this.ind = ind;
        this.j = j;
        this.color = color;
        this.trace = trace;
        this.resDisplayed = resDisplayed;
        this.numSteps = numSteps;
        this.arrowLine = arrowLine;
    }
    
    public StringBuilder getTxtSB() { return txtSB; }
    
    public StringBuilder getPatSB() { return patSB; }
    
    public int getInd() { return ind; }
    
    public int getJ() { return j; }
    
    public byte getColor() { return color; }
    
    public boolean getResDisplayed() { return resDisplayed; }
    
    public LinkedList<StringBuilder> getTrace() { return trace; }
    
    public int getNumSteps() { return numSteps; }
    
    public int getArrowLine() { return arrowLine; }
}
