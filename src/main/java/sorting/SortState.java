package sorting;

/**
 * Keeps track of one state in the sorting process.
 * 
 *
 */
public class SortState {
    /** Current list to be sorted */
    private String[] elements;

    /** String builder for list */
    private StringBuilder aText;

    /** Current step in sorting process */
    private int step;

    /** Current iteration over list */
    private int i;

    /** Current digit being looked at */
    private int d;

    /** Color of strings in [elements] */
    private byte color;

    /** Whether animation is complete */
    private boolean done;

    /** Whether this is the first step */
    private boolean first;

    /** Current line of arrow */
    private int arrowLine;

    /** 
     * Creates a new state step arrangement.
     * @param aText current string builder for list
     * @param step current step in sorting process
     * @param i current iteration over list
     * @param d current digit being looked at
     * @param color color of strings in [elements]
     * @param elements current list to be sorted
     * @param done whether animation is complete
     * @param first whether this is the first step
     * @param arrowLine current line of arrow
     */
    public SortState(StringBuilder aText, int step, int i, int d, byte color, String[] elements, boolean done, boolean first, int arrowLine) {
        // Stores references only, so the builder and array must not be changed after saving or the
        // saved state changes with them.
        this.aText = aText;
        this.step = step;
        this.i = i;
        this.d = d;
        this.color = color;
        // Undo restores this array as it is; a caller saving a state must pass its own copy if the
        // live array keeps changing.
        this.elements = elements;
        this.done = done;
        this.first = first;
        this.arrowLine = arrowLine;
    }

    /** Return the current element array */
    public String[] getA() {
        return elements;
    }

    /** Return the current step StringBuilder */
    public StringBuilder getAText() {
        return aText;
    }

    /** Return the current step */
    public int getStep() {
        return step;
    }

    /** Return current iteration */
    public int getI() {
        return i;
    }

    /** Return current digit being examined */
    public int getD() {
        return d;
    }

    /** Return the color of the elements in this SortState */
    public byte getColor() {
        return color;
    }

    /** Returns [done] */
    public boolean getDone() {
        return done;
    }

    /** Returns [first] */
    public boolean getFirst() {
        return first;
    }

    /** Returns [arrowLine] */
    public int getArrowLine() {
        return arrowLine;
    }
}
