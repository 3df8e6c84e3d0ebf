package sorting;

/**************************************************************************
 * State of the recursive algorithm for the next Quicksort step.
 *
 *************************************************************************/
public class Recurse
{
   /**
    * lo and hi are inclusive bounds; hi < lo describes an empty range, which Quick treats as an
    * immediate return.
    */
   private int lo;                  // low end of current sub-array
   private int hi;                  // high end of current sub-array
   /**
    * Zero-based index of the character compared at this level; it grows by one only for the
    * equal-to-v partition.
    */
   private int d;                   // the current dth character being checked
   
   /**
    * Initializes the state.
    */
   public Recurse(int lo, int hi, int d)
   {
      this.lo = lo;
      this.hi = hi;
      this.d = d;
   }   
   
   /**
    * Methods to get individual fields.
    */
   public int getLo()
   {
      return lo;
   }
   
   public int getHi()
   {
      return hi;
   }
   
   public int getD()
   {
      return d;
   }
   
} // end of class Recurse
