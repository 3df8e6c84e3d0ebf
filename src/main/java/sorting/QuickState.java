package sorting;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Stack;

/**************************************************************************
 * State of the Quicksort algorithm for the next step.
 *
 *************************************************************************/
public class QuickState extends SortState
{
   // basic record of current state
   private StringBuilder iText;            // part of the GUI which shows the lt, gt, and i fields
   private StringBuilder vtText;
   private int v;                // character value being partitioned on
   private int lo, hi;           // range of element being sorted
   // d in SortState
   private int t;
   // i in SortState
   private int lt;
   private int gt;
   /**
    * Which sort(...) line (1 to 3) of the parent is highlighted; index 0 is used by the root call.
    */
   private int partition;        // partition object is in
   
   // for recursion control
   private Stack<QuickRecurse> recurse;
   private LinkedList<QuickRecurse> recursionTree;
   /**
    * currInd is the position of the running call in the recursion tree list, and indent is that
    * call's depth.
    */
   private int currInd, indent;
   // done in SortState
   // first in SortState
   
   // for active lines
   private Color leaveColor;
   private Color initColor;
   private Color loopColor;
   private Color assignTColor;
   private Color tLtVColor;
   private Color tGtVColor;
   private Color tEqVColor;
   /**
    * One color per index 0 to 3, copied from Quick so that later highlight changes do not alter
    * this snapshot.
    */
   private Color[] partitionColor;
   
   // arrowLine is in SortState

   /**
    * Initializes the state, including the array that contains the items to sort, at this step.
    */
   public QuickState(StringBuilder aText, StringBuilder iText, StringBuilder vtText, int step, int v,
      int lo, int hi, int d, int i, int t, int lt, int gt, int partition, int currInd, int indent, byte color, 
      String[] a, Stack<QuickRecurse> recurse, LinkedList<QuickRecurse> recursionTree,
      boolean done, boolean first, 
      Color leaveColor, Color initColor, Color loopColor, Color assignTColor,
      Color tLtVColor, Color tGtVColor, Color tEqVColor, Color[] partitionColor, int arrowLine)
   {
      super(aText, step, i, d, color, a, done, first, arrowLine);
      this.iText = iText;
      this.vtText = vtText;
      this.v = v;
      this.lo = lo;
      this.hi = hi;
      this.t = t;
      this.lt = lt;
      this.gt = gt;
      this.partition = partition;
      this.currInd = currInd;
      this.indent = indent;
      this.recurse = recurse;
      this.recursionTree = recursionTree;
      this.leaveColor = leaveColor;
      this.initColor = initColor;
      this.loopColor = loopColor;
      this.assignTColor = assignTColor;
      this.tLtVColor = tLtVColor;
      this.tGtVColor = tGtVColor;
      this.tEqVColor = tEqVColor;
      this.partitionColor = partitionColor;
   }
   
   /**
    * Methods to get individual fields.
    */
   public StringBuilder getIText()
   {
      return iText;
   }
   
   public StringBuilder getVtText()
   {
      return vtText;
   }
   
   public int getV()
   {
      return v;
   }
   
   public int getLo()
   {
      return lo;
   }
   
   public int getHi()
   {
      return hi;
   }
   
   public int getT()
   {
      return t;
   }
   
   public int getLt()
   {
      return lt;
   }
   
   public int getGt()
   {
      return gt;
   }
   
   public int getPartition()
   {
      return partition;
   }
   
   public Stack<QuickRecurse> getRecurse()
   {
      return recurse;
   }
   
   public LinkedList<QuickRecurse> getRecursionTree()
   {
      return recursionTree;
   }
   
   public int getCurrInd()
   {
      return currInd;
   }
   
   public int getIndent()
   {
      return indent;
   }
   
   public Color getLeaveColor()
   {
      return leaveColor;
   }
   
   public Color getInitColor()
   {
      return initColor;
   }
   
   public Color getLoopColor()
   {
      return loopColor;
   }
   
   public Color getAssignTColor()
   {
      return assignTColor;
   }
   
   public Color getTLtVColor()
   {
      return tLtVColor;
   }
   
   public Color getTGtVColor()
   {
      return tGtVColor;
   }
   
   public Color getTEqVColor()
   {
      return tEqVColor;
   }
   
   public Color[] getPartitionColor()
   {
      return partitionColor;
   }
} // end of class QuickState
