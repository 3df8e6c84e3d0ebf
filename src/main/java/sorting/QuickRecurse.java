package sorting;

/**************************************************************************
 * State of the recursive algorithm for the next Quicksort step.
 *
 *************************************************************************/
public class QuickRecurse extends Recurse
{
   /**
    * 1, 2 or 3 is the index of the sort(...) line in Quick's partitionColor that is highlighted
    * while this call runs.
    */
   private int partition;     // which partition of the parent call this is
   /**
    * Depth in the recursion tree, used for the number of leading spaces in the tree display.
    */
   private int indent;
   
   /**
    * Initializes the recursion state.
    */
   public QuickRecurse(int lo, int hi, int d, int partition, int indent)
   {
      super(lo, hi, d);
      this.partition = partition;
      this.indent = indent;
   }   
   
   /**
    * Methods to get individual fields.
    */
   public int getPartition()
   {
      return partition;
   }
   
   public int getIndent()
   {
      return indent;
   }
   
   /**
    * toString()
    */
   public String toString()
   {
      // Used as the line text in the recursion tree display.
      return "sort(" + getLo() + ", " + getHi() + ", " + getD() + ")";
   }
} // end of class QuickRecurse
