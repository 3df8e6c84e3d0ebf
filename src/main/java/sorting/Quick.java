/*
 * Animates a three-way radix quicksort on strings, where each timer tick or forward call runs one
 * small step. Each step highlights the matching line of the displayed pseudocode and redraws the
 * array, the lt/gt/i markers, v and t, and the recursion tree. The step field picks the phase
 * method. The color field (BLACK, RED, RED2, RED3) splits each phase into sub-ticks: the first one
 * draws, the next one acts. Recursion is replaced by an explicit stack of QuickRecurse calls plus
 * a list that records every call in display order. After every step a QuickState snapshot goes
 * onto the back stack, so back and rewind restore earlier states, and forward and fastForward run
 * further steps.
 */
package sorting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.LinkedList;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**************************************************************************
 * Radix Quicksort algorithm.
 * Uses variables and methods defined in SortAlgorithm.java.
 *************************************************************************/
public class Quick extends SortAlgorithm implements ActionListener
{
   /**
    * Holds -1 when a[lo] is shorter than d+1 characters, because charAt returns -1 past the end.
    */
   private int v;                  // value of the current leftmost character to partition on
   private int lo, hi;              // boundaries of the subarray currently being processed
   private int d;                   // the current dth character being checked
   private int i;                   // index, eventually ends up the left currEnd of the > partition of the array
   private int t;                   // t = charAt(a[i], d), the ith integer to be partitioned on,
                                    // a[i] is the ith string in the list, d is the dth character of that string
   private int lt;                  // the left end of the = partition
   private int gt;                  // the right end of the = partition
   /**
    * 1, 2 or 3 says which child call of its parent this is; 0 is the root. It indexes
    * partitionColor.
    */
   private int partition;           // signifies which partition to sort next
   
   /**
    * Stays null until the first snapshot is taken; initSort uses a non-null value with an empty
    * stack to detect that all calls have run.
    */
   private QuickState current;      // a QuickState representing the program's current state
   /**
    * Pending child calls; the top is the next call initSort runs.
    */
   private Stack<QuickRecurse> recurse;
                                    // keep track of data being paused for recursion
   private LinkedList<QuickRecurse> recursionTree;
                                    // keep track of entire recursion tree
   private int currInd, indent;     // maintain current place in recursion tree to jump back to subtrees
   
   /**
    * Every display method builds a new builder rather than editing the old one, so builders
    * already stored in snapshots keep their text.
    */
   private StringBuilder iText;            // display of i, lt, and gt
   private StringBuilder aText;            // text to be shown in aDisp
   private StringBuilder vtText;
   
   private JLabel iDisp;         // part of the GUI which shows the lt, gt, and i values
   private JLabel aDisp;         // part of the GUI which shows what the array looks like
   private JLabel vtDisp;        // displays values of v and t
   private JLabel rtreeDisp;     // displays recursion tree
   
   private JLabel introLabel;
   private JLabel leaveLabel;
   private JLabel initLabel;
   private JLabel loopLabel;
   private JLabel loopCommentLabel;
   private JLabel assignTLabel;
   private JLabel tLtVLabel;
   private JLabel tGtVLabel;
   private JLabel tEqVLabel;
   private JLabel loopEndLabel;
   private JLabel partitionCommentLabel;
   private JLabel part1Label;
   private JLabel part2Label;
   private JLabel part3Label;
   private JLabel endLabel;
   
   // colors of the code lines
   private Color leaveColor;
   private Color initColor;
   private Color loopColor;
   private Color assignTColor;
   private Color tLtVColor;
   private Color tGtVColor;
   private Color tEqVColor;
   private Color[] partitionColor;   
    
   /**
    * Initializes the display.
    *
    * @param text text being sorted
    */
   public Quick(String text, SortDemo demo)
   {
      /*
       * Initialize pointers and counters.
       * Display text to be sorted in the main panel.
       * Start at the initial speed.
       */
      
      super(text, demo);
      // String for display in SortDemo's information panel
      algorithm = "Radix Quicksort";
      // The code panel labels are built here, before the first tick can call setColors on them.
      createGUI();
      // Each line of the input is one string to sort. lo and d keep their default 0, so the first
      // call covers the whole array from character 0.
      a = text.split("\n");
      hi = a.length-1;
      recurse = new Stack<QuickRecurse>();
      recursionTree = new LinkedList<QuickRecurse>();
      // The root entry records the whole array at character 0; initSort treats an empty stack as
      // "not started yet" only before the first step has been saved, and as finished after it.
      recursionTree.add(new QuickRecurse(lo, hi, d, 0, 0));  // root of the recursion tree
      // Four slots so partition values 0 to 3 index it directly; slot 0 (the root) has no
      // pseudocode line, so setColors never shows it.
      partitionColor = new Color[4];
      // Each tick calls actionPerformed, which advances one step.
      timer = new Timer(initSpeed, this);
      timer.start();
   }
   
   /**
    * Lays out two halves: the left holds the marker column, the array and v/t side by side; the
    * right holds the recursion tree.
    */
   private void createGUI()
   {
      /*****************
       * creating the GUI (graphics)
       *****************/
      // GUI Panels
      JPanel panel = new JPanel( new GridLayout(1, 2));
      panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));   // padding
      panel.setBackground(Color.white);
      
      JPanel leftPanel = new JPanel(); // variables and array display
      leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
      leftPanel.setBackground(Color.white);
      
      // for variables lt, gt, and i
      iDisp = new JLabel();
      iDisp.setFont(new Font("Courier", Font.PLAIN, 14));
      iDisp.setAlignmentY(Component.TOP_ALIGNMENT);
      iDisp.setHorizontalAlignment(SwingConstants.RIGHT);
      leftPanel.add(iDisp);

      // for array
      aDisp = new JLabel();
      aDisp.setFont(new Font("Courier", Font.PLAIN, 14));
      // Gray is the default, so only the rows that dispA wraps in PLAIN_COLOR (the current
      // subarray) stand out.
      aDisp.setForeground(grayedOutColor);
      aDisp.setAlignmentY(Component.TOP_ALIGNMENT);
      aDisp.setHorizontalAlignment(SwingConstants.CENTER);
      leftPanel.add(aDisp);
      
      // for variables v and t
      vtDisp = new JLabel();
      vtDisp.setFont(new Font("Courier", Font.PLAIN, 14));
      vtDisp.setAlignmentY(Component.TOP_ALIGNMENT);
      leftPanel.add(vtDisp);
      
      panel.add(leftPanel);
      
      rtreeDisp = new JLabel();
      rtreeDisp.setFont(new Font("Courier", Font.PLAIN, 12));
      rtreeDisp.setVerticalAlignment(SwingConstants.TOP);
      rtreeDisp.setHorizontalAlignment(SwingConstants.LEFT);
      panel.add(rtreeDisp);

      mainPanel.add(panel, BorderLayout.CENTER);

      resultDisp = new JLabel();
      resultDisp.setFont(new Font("Courier", Font.PLAIN, 14));
      resultDisp.setHorizontalAlignment(SwingConstants.CENTER);
      resultDisp.setText("Finished sorting!");   // string to display once done
      resultDisp.setVisible(false);
      mainPanel.add(resultDisp, BorderLayout.SOUTH); 
      
      // Rescales every display and code label whenever the main panel changes size, then repaints
      // both panels.
      mainPanel.addComponentListener( new ComponentAdapter()
         {
            // change font sizes
            public void componentResized(ComponentEvent e)
            {
               setFont(aDisp);
               setFont(iDisp);
               setFont(vtDisp);
               setFont(rtreeDisp);
               setFont(resultDisp);
               
               setCodeFont(introLabel);
               setCodeFont(leaveLabel);
               setCodeFont(initLabel);
               setCodeFont(loopLabel);
               setCommentFont(loopCommentLabel);
               setCodeFont(assignTLabel);
               setCodeFont(tLtVLabel);
               setCodeFont(tGtVLabel);
               setCodeFont(tEqVLabel);
               setCodeFont(loopEndLabel);
               setCommentFont(partitionCommentLabel);
               setCodeFont(part1Label);
               setCodeFont(part2Label);
               setCodeFont(part3Label);
               setCodeFont(endLabel);
               
               setCodeFont(arrow);
               
               mainPanel.repaint();
               codePanel.repaint();
            }
         });
      createCodeGUI();
   }   // end of createGUI()
   
   
   /**
    * Adds one label per pseudocode fragment in listing order; setColors highlights them through
    * the color fields the step methods set.
    */
   private void createCodeGUI()
   {     
      // code panel
      String intro =   "<html>private static void sort(String[] a, int lo, int hi, int d)<br>" +
                       "{</html>";
      introLabel = new JLabel(intro);
      code.add(introLabel);
      String leave =   "<html>&nbsp;&nbsp;&nbsp;if (hi - lo &lt;= 0) return;<br>" +
                       "&nbsp;</html>";
      leaveLabel = new JLabel(leave);
      code.add(leaveLabel);
      String init =    "<html>&nbsp;&nbsp;&nbsp;int lt = lo, gt = hi;<br>" +
                       "&nbsp;&nbsp;&nbsp;int v = charAt(a[lo], d);<br>" +
                       "&nbsp;&nbsp;&nbsp;int i = lo;</html>";
      initLabel = new JLabel(init);
      code.add(initLabel);
      String loop =    "<html>&nbsp;&nbsp;&nbsp;while (i &lt;= gt)<br>" +
                       "&nbsp;&nbsp;&nbsp;{</html>";
      loopLabel = new JLabel(loop);
      code.add(loopLabel);
      
      String loopComment = 
                       "      // decide which partition to put current element in";
      loopCommentLabel = new JLabel(loopComment);
      code.add(loopCommentLabel);
      String assignT = 
                       "      int t = charAt(a[i], d);";
      assignTLabel = new JLabel(assignT);
      code.add(assignTLabel);
      String tLtV =     "      if (t < v) exch(a, lt++, i++);";
      tLtVLabel = new JLabel(tLtV);
      code.add(tLtVLabel);
      String tGtV =    "      else if (t > v) exch(a, i, gt--);";
      tGtVLabel = new JLabel(tGtV);
      code.add(tGtVLabel);
      String tEqV =     "      else i++;";
      tEqVLabel = new JLabel(tEqV);
      code.add(tEqVLabel);
      String loopEnd = 
                       "<html>&nbsp;&nbsp;&nbsp;}<br>&nbsp;</html>";
      loopEndLabel = new JLabel(loopEnd);
      code.add(loopEndLabel);
      
      String partitionComment = 
                       "   // sort each partition";
      partitionCommentLabel = new JLabel(partitionComment);
      code.add(partitionCommentLabel);
      String part1 =   "   sort(a, lo, lt-1, d);";
      part1Label = new JLabel(part1);
      code.add(part1Label);
      // v below 0 means every string in the range has ended, so the middle range needs no deeper
      // sort.
      String part2 =   "   if (v >= 0) sort(a, lt, gt, d+1);";
      part2Label = new JLabel(part2);
      code.add(part2Label);
      String part3 =   "   sort(a, gt+1, hi, d);";
      part3Label = new JLabel(part3);
      code.add(part3Label);
      String end =     "}";
      endLabel = new JLabel(end);
      code.add(endLabel);
   }
   
   /**
    * Timer tick: advance one step.
    */
   public void actionPerformed(ActionEvent event)
   {
      sort();
   } // end actionPerformed()

   
   /**
    * Do next step.
    */
   private void sort()
   {
      // Cleared on every step; only initSort and finished set it back, so a snapshot with first
      // true marks the start of a call or the end.
      first = false;
      // Step 0 starts a call, 1 tests the loop, 2 reads t, 3 compares t with v, and 4 to 6 carry
      // out the three branches. Each branch method returns step to 1.
      if (step == 0)
         initSort();
      else if (step == 1)
         checkILessGt();
      else if (step == 2)
         setT();
      else if (step == 3)
         checkNextStep();
      else if (step == 4)
         tLessV();
      else if (step == 5)
         tGreaterV();
      else if (step == 6)
         tEqualV();
      // The snapshot is taken after the step has run, so back() returns to what the previous tick
      // showed.
      setBackStuff();
      setColors();
      setArrow();
   }
   
   
   /**
    * Loads the next pending call, or finishes if none is left. On the first tick current is null,
    * so the constructor's lo, hi and d are used.
    */
   private void initSort()
   {
      // Unhighlights the pseudocode line of the call that just ended before the next call's line
      // is lit.
      partitionColor[partition] = plainColor;   // set previous partition back to plain
      if (!recurse.empty())
      {
         QuickRecurse now = recurse.pop();
         lo = now.getLo();
         hi = now.getHi();
         d = now.getD();
         partition = now.getPartition();
         // QuickRecurse does not override equals, so indexOf finds this very object. Snapshots
         // copy the stack and list shallowly, so they hold the same objects as the live
         // collections.
         currInd = recursionTree.indexOf(now);
         indent = now.getIndent();
         partitionColor[partition] = highlightColor;  // highlight current partition
      }
      else if (current != null)
      {
         finished();
         return;
      }
      // A range of zero or one element, or an empty one such as lo=3, hi=2, only lights the return
      // line. step stays 0, so the next tick pops another call.
      if (lo < hi)
      {
         lt = lo;
         gt = hi;
         v = charAt(a[lo], d);
         i = lo;
         // t = -1 makes dispVT leave t blank until setT reads a character.
         t = -1;
         initColor = highlightColor;
         leaveColor = plainColor;
         arrowLine = 4;
         color = BLACK;
         step++;
      }
      else
      {
         leaveColor = highlightColor;
         arrowLine = 2;
      }
      loopColor = plainColor;
      dispA();
      dispI(false);
      dispVT(0);
      dispTree();
      first = true;
   }
   
   /**
    * Lists tree entries 0 through currInd, each indented by its depth plus one space, so calls not
    * yet reached stay hidden.
    */
   private void dispTree()
   {
      StringBuilder rtreeBuilder = new StringBuilder("<html>");
      for (int b = 0; b <= currInd; b++)
      {
         for (int c = 0; c <= recursionTree.get(b).getIndent(); c++)
            rtreeBuilder.append("&nbsp;");
         rtreeBuilder.append(recursionTree.get(b) + "<br>");
      }
      rtreeBuilder.append("</html>");
      rtreeDisp.setText(rtreeBuilder.toString());
   }
   
   /**
    * The BLACK tick redraws the plain state and moves the arrow. The RED tick evaluates i <= gt
    * and either enters the loop body or ends partitioning.
    */
   private void checkILessGt()
   {
      if (color == BLACK)
      {
         dispA();
         dispI(false);
         dispVT(0);
         partitionColor[partition] = plainColor;
         initColor = plainColor;
         tLtVColor = plainColor;
         tGtVColor = plainColor;
         tEqVColor = plainColor;
         color = RED;
         arrowLine = 7;
      }
      else if (color == RED)
      {
         dispI(true);
         if (i <= gt)
            step++;
         else
         {
            // Built when partitioning ends. Example: lo=0, hi=4, lt=1, gt=2 gives sort(0,0,d),
            // sort(1,2,d+1) and sort(3,4,d).
            QuickRecurse qr3 = new QuickRecurse(gt + 1, hi, d, 3, indent + 1);
            QuickRecurse qr2 = new QuickRecurse(lt, gt, d + 1, 2, indent + 1);
            QuickRecurse qr1 = new QuickRecurse(lo, lt - 1, d, 1, indent + 1);
            
            // Inserting at the same index in reverse order leaves qr1, qr2, qr3 in that order just
            // below the current call in the tree.
            recursionTree.add(currInd + 1, qr3);
            recursionTree.add(currInd + 1, qr2);
            recursionTree.add(currInd + 1, qr1);
            
            // Pushed in reverse so qr1 pops first, matching the order of the recursive calls in
            // the pseudocode.
            recurse.push(qr3);
            // When v is -1 the middle entry stays in the tree listing but is never pushed, so it
            // is never run.
            if (v >= 0)
               recurse.push(qr2);
            recurse.push(qr1);

            // Returns to step 0 so the next tick pops the next call.
            step--;
         }
         loopColor = highlightColor;
         color = BLACK;
      }
   }
   
   /**
    * The first tick moves the arrow; the second reads the character of a[i] at position d into t
    * and shows it in red.
    */
   private void setT()
   {
      if (color == BLACK)
      {
         dispI(false);
         loopColor = plainColor;
         color = RED;
         arrowLine = 10;
      }
      else if (color == RED)
      {
         t = charAt(a[i], d);
         dispVT(1);
         step++;
         assignTColor = highlightColor;
         color = BLACK;
      }
   }
   
   /**
    * The RED tick jumps to step 4, 5 or 6. For example, v='b' and t='a' gives step 4. It lights
    * all three branch lines until the chosen branch method unlights the other two.
    */
   private void checkNextStep()
   {
      if (color == BLACK)
      {
         dispVT(0);
         assignTColor = plainColor;
         color = RED;
         arrowLine = 11;
      }
      else if (color == RED)
      {
         dispVT(2);
         if (t < v)
            step++;
         else if (t > v)
            step += 2;
         else
            step += 3;
         tLtVColor = highlightColor;
         tGtVColor = highlightColor;
         tEqVColor = highlightColor;
         color = RED2;
      }
   }
   
   /**
    * The RED2 tick marks rows lt and i; the RED3 tick swaps them and advances both. The element
    * moved to lt is known to be below v.
    */
   private void tLessV()
   {
      if (color == RED2)
      {
         dispVT(0);
         dispA(lt, i);
         tLtVColor = highlightColor;
         tGtVColor = plainColor;
         tEqVColor = plainColor;
         color = RED3;
      }
      else if (color == RED3)
      {
         exch(a, lt, i);
         dispA(lt, i);
         lt++;
         i++;
         // Step 4 minus 3 returns to the loop test at step 1.
         step -= 3;
         color = BLACK;
      }    
   }
   
   /**
    * i is not advanced after the swap, because the element brought in from gt has not been
    * compared yet.
    */
   private void tGreaterV()
   {
      if (color == RED2)
      {
         dispVT(0);
         dispA(i, gt);
         tGtVColor = highlightColor;
         tLtVColor = plainColor;
         tEqVColor = plainColor;
         color = RED3;
         arrowLine = 12;
      }
      else if (color == RED3)
      {
         exch(a, i, gt);
         dispA(i, gt);
         gt--;
         // Step 5 minus 4 returns to step 1.
         step -= 4;
         color = BLACK;
      }
   }
   
   /**
    * Equal characters stay in place inside the middle range; a single tick advances i and returns
    * to step 1 (6 minus 5).
    */
   private void tEqualV()
   {
      if (color == RED2)
      {
         dispA();
         dispVT(0);
         i++;
         step -= 5;
         tEqVColor = highlightColor;
         tLtVColor = plainColor;
         tGtVColor = plainColor;
         color = BLACK;
         arrowLine = 13;
      }
   }
   
   /**
    * Asks timer to stop, changes display messages.
    */
   private void finished()
   {
      pause();
      done = true;
      first = true;
      lo = 0;
      hi = a.length - 1;
      dispA(-1, -1);
      leaveColor = plainColor;
      initColor = plainColor;
      arrowLine = 20;
      resultDisp.setVisible(true);
   }
   
   /**
    * Pushes the previous snapshot and builds a new one. The array, stack, list and color array are
    * copied, so later steps cannot change what was saved.
    */
   private void setBackStuff()
   {
      if (current != null)
         back.push(current);
      current = new QuickState(aText, iText, vtText, step, v, lo, hi, d, i, t, lt, gt, partition, currInd, indent, color, 
         a.clone(), (Stack<QuickRecurse>) recurse.clone(),
         new LinkedList<QuickRecurse>(recursionTree), done, first, leaveColor, initColor, loopColor, assignTColor, 
         tLtVColor, tGtVColor, tEqVColor, partitionColor.clone(), arrowLine);
   }
   
   /**
    * Methods to maintain back and forward queues.
    */
   public void back()
   {
      // Don't do anything if the queue is empty  
      if(!back.empty())
      {
         resultDisp.setVisible(false);
         current = (QuickState) back.pop();
         getVarsFromCurrent();
      }
   }
   
   public void forward()
   {
      // Don't do anything if Finish is reached
      if (!done)
         sort();
   }
   
   /**
    * With first cleared, back() repeats until it restores a snapshot whose first flag is true,
    * which is the start of the current or previous call.
    */
   public void rewind()
   {
      // Set first to false so that while loop terminates properly
      first = false;
      // Keep going back until start is reached
      while(!first && !back.empty())
         back();
   }
   
   /**
    * Runs forward until a step sets first, which happens at the next initSort or at finished.
    */
   public void fastForward() 
   {
      // Reset first to beginning if beginning displaying
      if (first)
         first = false;
      // Keep going forward until finish is reached
      while(!first && !done)
         forward();
   }
   
   /**
    * Copies every field back from the snapshot and redraws the saved display texts as stored
    * instead of rebuilding them.
    */
   private void getVarsFromCurrent()
   {
      aText = current.getAText();
      iText = current.getIText();
      vtText = current.getVtText();
      step = current.getStep();
      v = current.getV();
      lo = current.getLo();
      hi = current.getHi();
      d = current.getD();
      i = current.getI();
      t = current.getT();
      lt = current.getLt();
      gt = current.getGt();
      partition = current.getPartition();
      currInd = current.getCurrInd();
      indent = current.getIndent();
      color = current.getColor();
      // copies, so the following steps leave the saved snapshot as it was
      a = current.getA().clone();
      recurse = (Stack<QuickRecurse>) current.getRecurse().clone();
      recursionTree = new LinkedList<QuickRecurse>(current.getRecursionTree());
      done = current.getDone();
      first = current.getFirst();
      leaveColor = current.getLeaveColor();
      initColor = current.getInitColor();
      loopColor = current.getLoopColor();
      assignTColor = current.getAssignTColor();
      tLtVColor = current.getTLtVColor();
      tGtVColor = current.getTGtVColor();
      tEqVColor = current.getTEqVColor();
      partitionColor = current.getPartitionColor().clone();
      arrowLine = current.getArrowLine();
      iDisp.setText(iText.toString());
      vtDisp.setText(vtText.toString());
      aDisp.setText(aText.toString());
      dispTree();
      setColors();
      setArrow();
   }
   
   /**
    * Builds one row per array index plus one extra row after the last index, because i can pass
    * the end when the loop exits. Each row shows the lt, gt and i labels that point at it.
    */
   private void dispI(boolean red)
   {
      iText = new StringBuilder("<html>");
      for (int b = 0; b <= a.length; b++)
      {
         StringBuilder line = new StringBuilder();
         
         // formatting lt and gt because hard to read
         if ((b == lt)^(b == gt))
            line.append("&nbsp;&nbsp;&nbsp;");
         if (b == lt)
            line.append("lt ");
         else if (b != gt)
            line.append("&nbsp;&nbsp;&nbsp;");
         
         // In red mode only the gt and i labels are colored, since those are the two values the
         // loop test compares.
         if (red)
            line.append("<font color = " + HIGHLIGHT_COLOR + ">");
         
         if (b == gt)
            line.append("gt ");
         else if (b != lt)
            line.append("&nbsp;&nbsp;&nbsp;");
         if (b == i)
            line.append("i ");
         else
            line.append("&nbsp;&nbsp;");
            
         if (red)
            line.append("</font>");
         
         iText.append(line);
         iText.append("<br>");
      }
      iText.append("</html>");
      iDisp.setText(iText.toString());
   }   
   
   /**
    * numRed 0 colors nothing, 1 colors t, and 2 colors both v and t for the comparison step.
    */
   private void dispVT(int numRed)
   {
      vtText = new StringBuilder("<html>");
      vtText.append("v = ");
      if (numRed == 2)
         vtText.append("<font color =" + HIGHLIGHT_COLOR + ">");
      vtText.append((char)v);
      if (numRed == 2)
         vtText.append("</font>");
      vtText.append("<br>t = ");
      if (t > -1)
      {
         if (numRed > 0)
            vtText.append("<font color = " + HIGHLIGHT_COLOR + ">");
         vtText.append((char)t);
         if (numRed > 0)
            vtText.append("</font>");
      }
      vtText.append("</html>");
      vtDisp.setText(vtText.toString());
   }
   
   private void dispA()
   {
      dispA(-1, -1);
   }

   /**
    * Rows lo through hi are wrapped in PLAIN_COLOR to show the active subarray; rows one and two,
    * when set to real indices, are highlighted.
    */
   private void dispA(int one, int two)
   {      
      aText = new StringBuilder("<html>");
      for (int b = 0; b < a.length; b++)
      {
         if (b == lo)
            aText.append("<font color = " + PLAIN_COLOR + ">");
         if (b == one || b == two)
            aText.append("<font color = " + HIGHLIGHT_COLOR + ">");
         aText.append(a[b] + "<br>");
         if (b == one || b == two)
             aText.append("</font>");
         if (b == hi)
            aText.append("</font>");
      }
      aText.append("</html>");
      aDisp.setText(aText.toString());
   }

   private void setColors()
   {
      leaveLabel.setForeground(leaveColor);
      initLabel.setForeground(initColor);
      loopLabel.setForeground(loopColor);
      assignTLabel.setForeground(assignTColor);
      tLtVLabel.setForeground(tLtVColor);
      tGtVLabel.setForeground(tGtVColor);
      tEqVLabel.setForeground(tEqVColor);
      part1Label.setForeground(partitionColor[1]);
      part2Label.setForeground(partitionColor[2]);
      part3Label.setForeground(partitionColor[3]);
   }
   
   private static void exch(String[] a, int i, int j)
   {
     String swap = a[i];
     a[i] = a[j];
     a[j] = swap;
   }
   
   /**
    * Returning -1 past the end makes a shorter string sort before a longer one with the same
    * prefix. For example, at d=2, "ab" gives -1 and "abc" gives 'c'.
    */
   private static int charAt(String s, int d)
   {
     if (d < s.length())
       return s.charAt(d);
     return -1;
   }
   
   /**
    * Puts the marker, array, v/t and tree displays side by side in one table row. Their own html
    * wrappers are removed first so the result is a single document.
    */
   public void exportHTML()
   {
      String topTD = "</td><td style =\"vertical-align:top\">";
      String all = iText + topTD + aText + topTD + vtText + topTD + rtreeDisp.getText();
   
      all = all.replace("<html>", "");
      all = all.replace("</html>", "");
      all = "<html><body><font face = Courier><table cellspacing=\"20\"><td style=\"vertical-align:top\">" + all;
      all = all + "</td></tr></table></font></body></html>";
      writeFile(all);
   }
} // end of class Quick
