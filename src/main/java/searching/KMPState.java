/*
 * Holds one step's snapshot of the KMP view for the back and forward stacks. The fields shared
 * with other algorithms go to SearchState; the phase flag, partial-match start, X marker, state
 * rows, DFA table markup and six code-line colors are kept here. Every field is set once in the
 * constructor and then only read. The builders are stored as passed, which is why KMP copies
 * stateString before appending to it.
 */
package searching;

import java.awt.Color;
import java.util.LinkedList;

//State class for KMP algorithm
public class KMPState extends SearchState
{
    /**
     * Text index where the drawn partial match starts.
     */
    private int from;
    private StringBuilder xString;
    private StringBuilder state;
    private StringBuilder stateString;
    private StringBuilder display;
    private boolean dfaCreate;
    
    private Color conLoopColor;
    private Color dfaUpdateColor;
    private Color setMatchColor;
    private Color setXColor;
    private Color loopColor;
    private Color jUpdateColor;
    
    /**
     * Passes the shared fields to SearchState and keeps the rest without copying.
     */
    public KMPState(StringBuilder txtSB, StringBuilder patSB, int ind, int j, byte color,
        boolean resDisplayed, int from, StringBuilder xString, StringBuilder state, StringBuilder stateString,
        StringBuilder display, boolean dfaCreate, LinkedList<StringBuilder> trace, int numSteps, Color conLoopColor,
        Color dfaUpdateColor, Color setMatchColor, Color setXColor, Color loopColor, Color jUpdateColor, int arrowLine)
    {
        super(txtSB, patSB, ind, j, color, resDisplayed, trace, numSteps, arrowLine);
        this.from = from;
        this.xString = xString;
        this.state = state;
        this.stateString = stateString;
        this.display = display;
        this.dfaCreate = dfaCreate;
        this.conLoopColor = conLoopColor;
        this.dfaUpdateColor = dfaUpdateColor;
        this.setMatchColor = setMatchColor;
        this.setXColor = setXColor;
        this.loopColor = loopColor;
        this.jUpdateColor = jUpdateColor;
    }
    
    public int getFrom()
    {
        return from;
    }
    
    public StringBuilder getXString()
    {
        return xString;
    }
    
    public StringBuilder getState()
    {
        return state;
    }
    
    public StringBuilder getStateString()
    {
        return stateString;
    }
    
    public StringBuilder getDisplay()
    {
        return display;
    }
    
    public boolean getDfaCreate()
    {
        return dfaCreate;
    }
    
    public Color getConLoopColor()
    {
        return conLoopColor;
    }
    
    public Color getDfaUpdateColor()
    {
        return dfaUpdateColor;
    }
    
    public Color getSetMatchColor()
    {
        return setMatchColor;
    }
    
    public Color getSetXColor()
    {
        return setXColor;
    }
    
    public Color getLoopColor()
    {
        return loopColor;
    }
    
    public Color getJUpdateColor()
    {
        return jUpdateColor;
    }
}
