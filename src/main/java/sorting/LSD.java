package sorting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Animates LSD string sort one sub-step per timer tick; step selects the phase (1 count, 2
 * cumulate, 3 move, 4 copy back) and color selects the sub-step within it. Every string must have
 * the same length W as a[0], since each pass reads charAt(d) for all of them.
 */
public class LSD extends SortAlgorithm implements ActionListener
{
	private final int R; // alphabet size: 256 (extended ASCII), or more for a larger char in the input

    private int[] count; // count[r] = number of chars in a preceding r
	private String[] temp; // "scratch" copy of the current string array
	private int i; // index of current string in array "a" (first value varies between steps, see code)
	private int r; // r-th partial sum we are working with
	private int d; // index of character we are currently sorting on
    private int N; // length of input a
    private int W; // common length of the strings in a
    /**
     * Starts at R on each pass so the first counted char always becomes the minimum; after
     * counting it holds the smallest char, which is where the cumulate pass begins.
     */
    private int lastR; // last value of r
	private LSDState current;
    
    private StringBuilder aText;
	private StringBuilder countText; 
	private StringBuilder tempText; 

    private JLabel aDisp;
    private JLabel countDisp;
    private JLabel tempDisp;
	
	private JLabel aLabel;
	private JLabel countLabel;
	private JLabel tempLabel;
	
	private JLabel introLabel;

	private JLabel keycommentLabel;
	private JLabel step1commentLabel; // "compute frequency counts"
	private JLabel initLabel; // "int[] count = new int[R+1]" -- height is always 1 line
	private JLabel step1LoopLabel;
	private JLabel step1Label; // "count[a[i].charAt(d) + 1]++" -- height is always 2 lines
	private JLabel step2commentLabel; // "compute cumulates"

	private JLabel step2LoopLabel;
	private JLabel step2Label; // "count[r+1] += count[r]" -- height is always 2 lines
	
	private JLabel step3commentLabel; // "move data"
	private JLabel step3LoopLabel;
	private JLabel step3Label; // "temp[count[a[i].charAt(d)]++] = a[i]" -- height is always 2 lines
	private JLabel step4commentLabel; // "copy back"
	private JLabel step4LoopLabel;
	private JLabel step4Label; // "a[i] = temp[i]" -- height is always 1 line
	private JLabel endLabel;
	
	// these are the colors of the labels of the current step we are on (most will usually be plain)
	// (they will be plain in below, because we have not started yet)
	private Color initColor = plainColor; 
	private Color step1Color = plainColor;
	private Color step2Color = plainColor;
	private Color step3Color = plainColor;
	private Color step4Color = plainColor;
	
	public LSD(String text, SortDemo demo)
	{
		super(text, demo); // delegate constructor
        algorithm = "LSD";
        
        createGUI(); // set up panel
        
		// split the input text into strings at the newline character ("\n")
        a = text.split("\n");
        N = a.length;
		W = a[0].length();
		R = Math.max(256, text.chars().max().getAsInt() + 1);
		lastR = R;
		aText = new StringBuilder("<html>"); // displaying "a" with "\n" likely will not work, so tags are used
		displayA();
		aText.append("</html>");
		aDisp.setText(aText.toString());
        // Entries stay -1 until a char touches them, so -1 means unused and 0 means used with no
        // count yet; display and the cumulate pass both skip -1 entries.
        count = new int[R + 1]; // R + 1 entries
        for (int b = 0; b < R + 1; b++)
            count[b] = -1; 
        // this is set to -1 so that values that do not occur in "a" are skipped when displaying
		countText = new StringBuilder();
		temp = new String[N];
		tempText = new StringBuilder("");
		// A pass per column from right to left; the result is correct only because each move pass
		// is stable.
		d = W - 1; // begin with least significant digit, work towards most significant digit
		color = BLACK; // color tracks the sub-step within the current step
        step++; // step is incremented because at this point we have finished step 0
		first = true;
		timer = new Timer(initSpeed,this); // create timer and set up event handler
		timer.start();
    }
        
    private void createGUI()
    {
		JPanel top = new JPanel(new GridLayout(1,3));
		top.setBackground(Color.white);
		
		// top labels (for a, count, and temp, the data structures of this algorithm)
		aLabel = new JLabel("a");
		setTopLabelProperties(aLabel);
		top.add(aLabel);
		countLabel = new JLabel("count");
		setTopLabelProperties(countLabel);
		top.add(countLabel);
		tempLabel = new JLabel("temp");
		setTopLabelProperties(tempLabel);
		top.add(tempLabel);
		mainPanel.add(top, BorderLayout.NORTH);
		
		// bottom panel with disp labels, for each data structure
		JPanel bottom = new JPanel(new GridLayout(1,3));
		bottom.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
		bottom.setBackground(Color.white);
        aDisp = new JLabel();
		setLabelProperties(aDisp);
		aDisp.setForeground(grayedOutColor);
		bottom.add(aDisp);
		countDisp = new JLabel();
		setLabelProperties(countDisp);
		bottom.add(countDisp);
		tempDisp = new JLabel();
		setLabelProperties(tempDisp);
		bottom.add(tempDisp);
		mainPanel.add(bottom, BorderLayout.CENTER);
		
		resultDisp = new JLabel();
		setLabelProperties(resultDisp);
		resultDisp.setText("Finished sorting!"); 
		resultDisp.setVisible(false); // set invisible initially and only truly visible when done
		mainPanel.add(resultDisp, BorderLayout.SOUTH);
		
		mainPanel.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// font size is automatically scaled based upon panel size, so the fonts must be set in here
				setFont(aDisp);
				setFont(countDisp);
				setFont(tempDisp);
				setFont(aLabel);
				setFont(countLabel);
				setFont(tempLabel);
				setFont(resultDisp);
				setCodeFont(introLabel);
				setCommentFont(keycommentLabel);
				setCommentFont(step1commentLabel);
				setCodeFont(initLabel);
				setCodeFont(step1LoopLabel);
				setCodeFont(step1Label);
				setCommentFont(step2commentLabel);
				setCodeFont(step2LoopLabel);
				setCodeFont(step2Label);
				setCommentFont(step3commentLabel);
				setCodeFont(step3LoopLabel);
				setCodeFont(step3Label);
				setCommentFont(step4commentLabel);
				setCodeFont(step4LoopLabel);
				setCodeFont(step4Label);
				setCodeFont(endLabel);
				setCodeFont(arrow);
				mainPanel.repaint();
				codePanel.repaint();
			}
		});
		
		// code disp label creation for the code panel
		createCodeGUI();
    }
	
	private void createCodeGUI()
	{
		String intro = "<html>public static void sort(String[] a)<br>{<br>"
			+ "&nbsp;&nbsp;&nbsp;int N = a.length;<br>"
			+ "&nbsp;&nbsp;&nbsp;int W = a[0].length();<br>"
			+ "&nbsp;&nbsp;&nbsp;String[] temp = new String[N];<br>"
			+ "&nbsp;&nbsp;&nbsp;for (int d = W-1; d &gt;= 0; d--)<br>"
			+ "&nbsp;&nbsp;&nbsp;{</html>";
		introLabel = new JLabel(intro);
		setCodeFont(introLabel);
		code.add(introLabel);
		String keycomment = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// key-indexed counting<br>&nbsp;</html>";
		keycommentLabel = new JLabel(keycomment);
		setCommentFont(keycommentLabel);
		code.add(keycommentLabel);
		String step1comment = "      // compute frequency counts";
		step1commentLabel = new JLabel(step1comment);
		setCommentFont(step1commentLabel);
		code.add(step1commentLabel);
		String init = "      int[] count = new int[R+1];";
		initLabel = new JLabel(init);
		setCodeFont(initLabel);
		code.add(initLabel);
		String step1Loop = "      for (int i = 0; i < N; i++)";
		step1LoopLabel = new JLabel(step1Loop);
		setCodeFont(step1LoopLabel);
		code.add(step1LoopLabel);
		String step1 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;count[a[i].charAt(d) + 1]++;<br>&nbsp;</html>";
		step1Label = new JLabel(step1);
		setCodeFont(step1Label);
		code.add(step1Label);
		String step2comment = "      // compute cumulates";
		step2commentLabel = new JLabel(step2comment);
		setCommentFont(step2commentLabel);
		code.add(step2commentLabel);
		String step2Loop = "      for (int r = 0; r < R; r++)";
		step2LoopLabel = new JLabel(step2Loop);
		setCodeFont(step2LoopLabel);
		code.add(step2LoopLabel);
		String step2 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;count[r+1] += count[r];<br>&nbsp;</html>"; 
		step2Label = new JLabel(step2);
		setCodeFont(step2Label);
		code.add(step2Label);
		String step3comment = "      // move data";
		step3commentLabel = new JLabel(step3comment);
		setCommentFont(step3commentLabel);
		code.add(step3commentLabel);
		String step3Loop = "      for (int i = 0; i < N; i++)";
		step3LoopLabel = new JLabel(step3Loop);
		setCodeFont(step3LoopLabel);
		code.add(step3LoopLabel);
		String step3 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;temp[count[a[i].charAt(d)]++] = a[i];<br>&nbsp;</html>";
		step3Label = new JLabel(step3);
		setCodeFont(step3Label);
		code.add(step3Label);
		String step4comment = "      // copy back";
		step4commentLabel = new JLabel(step4comment);
		setCommentFont(step4commentLabel);
		code.add(step4commentLabel);
		String step4Loop = "      for (int i = 0; i < N; i++)";
		step4LoopLabel = new JLabel(step4Loop);
		setCodeFont(step4LoopLabel);
		code.add(step4LoopLabel);
		String step4 = "         a[i] = temp[i];";
		step4Label = new JLabel(step4);
		setCodeFont(step4Label);
		code.add(step4Label);
		String end = "<html>&nbsp;&nbsp;&nbsp;}<br>}";
		endLabel = new JLabel(end);
		setCodeFont(endLabel);
		code.add(endLabel);
	}
	
    public void actionPerformed(ActionEvent event) { sort(); }

    private void sort()
    {
        first = false; // set to true again when a new step begins, which marks rewind points
		if (step == 1) // count creation and i updating
            createCount();
        else if (step == 2) // r updating
            updateCount();
        else if (step == 3) // temp creation
            createTemp();
        else if (step == 4) // copying temp back to a
            copyTemp();
        setBackStuff();
		setColors();
		setArrow();
    }

    private void createCount()
    {
		aText = new StringBuilder("<html>");
		countText = new StringBuilder("<html>");
        // With W = 3 and d = 2, "dab" increments count['b' + 1], so that entry counts chars
        // smaller than the one after b.
        if (color == RED) // count the current char
        {
			char curr = a[i].charAt(d); // d-th char of the current string
            if (curr < lastR) // remember the smallest char seen so far
                lastR = curr;
			// Both curr and curr+1 are marked so that the cumulate pass visits curr (giving it a
			// start index of 0 or more) as well as the entry holding its count.
			if (count[curr] == -1) // mark curr as used
                count[curr] = 0;
			if (count[curr + 1] == -1) // mark curr+1 as used
                count[curr + 1] = 0;
			count[curr+1]++; // the frequency count line of the algorithm
			displayCount(curr + 1,0); // highlight the updated count entry
			displayA(i,d); // highlight the char being counted
			i++;
			
			initColor = plainColor;
			step1Color = highlightColor;
			arrowLine = 12;
			color = BLACK;
        }
        else if (color == BLACK) // loop check
        {
            displayCount(0);
            displayA(-1,d); // show unhighlighted strings, no matter i value
            // The loop ends here rather than in the counting branch so the final check is shown as
            // its own tick.
            if (i == N)
            {
                i = -1; // incremented to 0 on the first call of step 3
                // r starts one above the smallest char: count[lastR] is 0, so the first sum adds 0
                // into count[lastR+1].
                r = lastR + 1; // first r value is one more than lastR
                step++;
				first = true;
            }
            else
                color = RED;
			
			step1Color = plainColor;
			arrowLine = 11;
        }
		
		countText.append("</html>");
		aText.append("</html>");
		countDisp.setText(countText.toString());
		aDisp.setText(aText.toString());
    }

    private void updateCount()
    {
		// only work on r if its value is used in count; count[R] is never cumulated, so a column
		// whose only char is R-1 starts at r = R and goes straight on to step 3
		if (count[r] > -1 && r < R)
		{
			countText = new StringBuilder("<html>");
			if (color == BLACK) // loop check, just display the counts
			{
				displayCount(-1);
				step2Color = plainColor;
				color = RED;
				arrowLine = 15;
			}
			else if (color == RED) // highlight previous r
			{
				displayCount(lastR,-1);
				step2Color = highlightColor;
				color = RED2;
				arrowLine = 16;
			}
			else if (color == RED2) // add the previous count to the current one
			{
				// count[lastR] is the previous marked entry, which holds the running total because
				// every unmarked entry between them counts nothing.
				count[r] += count[lastR]; // this is the alg. line "count[r+1] += count[r]"
				displayCount(lastR,r,-1);
				// Records r as the new previous entry, then moves r on by one.
				lastR = r++;
				color = BLACK;
			}
			countText.append("</html>");
			countDisp.setText(countText.toString());
		}
		
		// The r < R test comes after count[r] is read, so count[R] must be read when r reaches
		// R; count has R + 1 entries, so this stays in bounds.
		while (count[r] < 0 && r < R) // advance r to the next used value
            r++;
		
		// The last used index reached is skipped once r hits R, so a char at index R would
		// never be cumulated.
		if (r == R)
        {
			step++;
			first = true;
		}
    }

    private void createTemp()
    {
		aText = new StringBuilder("<html>");
		countText = new StringBuilder("<html>");
        if (color == BLACK) // loop check, advance i
        {
			tempText = new StringBuilder("<html>");
			displayA(-1,d);
			displayTemp(); // do not highlight
			displayCount(-1);
			// i starts at -1 from the counting phase, so the first tick here moves it to 0.
			i++;
			// The step moves on before the last sub-steps run; step 4 starts at color 1 because
			// this branch has already set color to 1.
			if (i == N) // all strings moved
            {
                step++;
				first = true;
			}
			tempText.append("</html>");
			step2Color = plainColor;
			step3Color = plainColor;
			arrowLine = 19;
			color = RED;
        }
        else if (color == RED) // highlight the current char and its count
        {
            displayA(i,d);
            displayCount(a[i].charAt(d),-1);
            step3Color = highlightColor;
			color = RED2;
			arrowLine = 20;
        }
        else if (color == RED2) // put a[i] into temp
        {
			tempText = new StringBuilder("<html>");
			// Placing and incrementing are split across two ticks to show them apart; together
			// they are temp[count[c]++] = a[i], which keeps equal keys in input order.
			temp[count[a[i].charAt(d)]] = a[i];
			displayA(i,d);
			displayTemp(count[a[i].charAt(d)]); // highlight the temp cell that was filled
			displayCount(a[i].charAt(d),-1);
			tempText.append("</html>");
			color = RED3;
        }
		else if (color == RED3) // increment the count of the current char
        {
			count[a[i].charAt(d)]++;
            displayA(i,d);
            displayCount(a[i].charAt(d),-1);
            color = BLACK;
        }
		
		aText.append("</html>");
		countText.append("</html>");
		tempDisp.setText(tempText.toString());
		aDisp.setText(aText.toString());
		countDisp.setText(countText.toString());
    }

    private void copyTemp()
    {
		tempText = new StringBuilder("<html>");
		aText = new StringBuilder("<html>");
		if (color == RED) // get ready to copy temp to a
        {
			tempText.append("<font color = red>");
			displayTemp();
			tempText.append("</font>");
			displayA(-1,d);
			
			step3Color = plainColor;
			step4Color = highlightColor;
			color = RED2;
			arrowLine = 24;
        }
        else if (color == RED2) // copy from temp back to a
        {
			tempText.append("<font color = red>");
			aText.append("<font color = red>");
			// Copies the references, so a and temp share the same strings until temp is replaced
			// below.
			for (int b = 0; b < N; b++)
				a[b] = temp[b];
			displayTemp();
			displayA();
			tempText.append("</font>");
			aText.append("</font>");
			color = BLACK;
        }
        else if (color == BLACK) // go to next d, or finish when the last d is done
        { 
			if (d > 0) // show the arrow at the next digit
				displayA(-1,d-1);
			else
				displayA(-1,d);
			// count must be reset to all -1 for the next pass; leftover positions would be read as
			// marks and as stale sums.
			countText = new StringBuilder(); // reset count
			countDisp.setText(countText.toString());
			for (int b = 0; b < R + 1; b++)
				count[b] = -1;
			lastR = R; // reset the minimum for the next pass
			temp = new String[N]; // reset temp
			step = 1;
			color = RED;
			i = 0;
			// Tests the old d: at 0 the last column is done, otherwise d has already moved left
			// for the next pass.
			if (d-- == 0) // now decremented, check for completion
            {
                pause();
				done = true;
				first = true;
				arrowLine = 26;
				resultDisp.setVisible(true); // set result of sort visible
			}
			else // make arrow point to the count initialization
            {
				initColor = highlightColor;
				arrowLine = 10;
			}
			step4Color = plainColor;
        }
		
		tempText.append("</html>");
		aText.append("</html>");
		tempDisp.setText(tempText.toString());
		aDisp.setText(aText.toString());
    }
	
	private void setLabelProperties(JLabel label)
	{
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("Courier", Font.PLAIN, 14)); // this size will be changed later
	}
	
	private void setTopLabelProperties(JLabel top)
	{
		top.setHorizontalAlignment(SwingConstants.CENTER);
		top.setFont(top.getFont().deriveFont(Font.BOLD));
	}
	
	/**
	 * Runs after every tick; the state already stored is pushed before taking a new snapshot, so
	 * back() restores the tick before the current one.
	 */
	private void setBackStuff()
	{
		// save the previous state and snapshot the current one
		if (current != null)
                back.push(current);
		// The arrays are cloned so that later ticks do not change the saved snapshots; the
		// StringBuilders are stored as they are, but each tick makes new ones for whatever it
		// redraws.
		current = new LSDState(aText, countText, tempText, 
			step,i,r, lastR, d, color, a.clone(), count.clone(), temp.clone(),
			done,first,initColor,step1Color,step2Color,step3Color, step4Color,arrowLine);
	}
       
    public void back()
	{
		if (!back.empty())
		{
			current = (LSDState)back.pop();
            resultDisp.setVisible(false); // hide the result message
			getVarsFromCurrent();
        }
    }
       
    public void forward()
	{
		if (!done)
            sort();
    }
       
    /**
     * back() restores first from each saved state and stops on the first true one, which is the
     * start of the current step.
     */
    public void rewind()
	{
		first = false;
		while(!first && !back.empty()) // first will be true at the start of a step
            back();
    }
       
    public void fastForward()
	{
		// Clears first so the loop runs at least one tick even when paused right at a step
		// boundary.
		if (first)
            first = false;
        // go forward until the next step begins or the sort is done
        while (!first && !done)
            forward();
    }
       
    private void getVarsFromCurrent()
	{
		aText = current.getAText();
		countText = current.getCountText();
		tempText = current.getTempText();
        step = current.getStep();
        i = current.getI();
		r = current.getR();
        lastR = current.getLastR();
        d = current.getD();
		// N and W are not saved as they stay constant
		color = current.getColor();
        // copies, so the following steps leave the saved snapshot as it was
        a = current.getA().clone();
        count = current.getCount().clone();
		temp = current.getTemp().clone();
		done = current.getDone();
		first = current.getFirst();
		
		initColor = current.getInitColor(); 
		step1Color = current.getStep1Color();
		step2Color = current.getStep2Color();
		step3Color = current.getStep3Color();
		step4Color = current.getStep4Color();
		arrowLine = current.getArrowLine();
		aDisp.setText(aText.toString());
        countDisp.setText(countText.toString());
		tempDisp.setText(tempText.toString());
		setColors();
		setArrow();
    }
	
	private String countFormat(int col)
	{
		// The count column is as wide as the digits in N, e.g. N = 12 gives log10 = 1.07, so width
		// 2; spaces become &nbsp; so HTML keeps the alignment.
		return String.format("%1s | %-" + ((int)(Math.log10(N)+1)) + "d <br>",
			(char)col,count[col]).replaceAll(" ", "&nbsp;");
	}
	
	private String tempFormat(int row)
	{
		String cell = (temp[row]!=null)?temp[row]:""; // show empty cells as blank
		// The row number takes the width of N's digits and the string is padded to W, so all rows
		// line up.
		return String.format("%" + ((int)(Math.log10(N)+1)) + "d | %-" + W + "s <br>",
			row,cell).replaceAll(" ", "&nbsp;");
	}
	
	private void displayCount(int grayedOut)
	{
		displayCount(-1,-1,grayedOut); // no red nodes
	}
	
	private void displayCount(int red,int grayedOut)
	{
		displayCount(red,-1,grayedOut);
	}
	
	// shows the entries of count greater than grayedOut, with red and red2 highlighted
	private void displayCount(int red,int red2,int grayedOut)
	{
		for (int b = 0; b < R; b++)
		{
			// The grayedOut argument sets the cut-off: -1 shows every marked entry, 0 shows only
			// nonzero counts.
			if (count[b] > grayedOut)
			{
				if (b == red || b == red2)
					countText.append("<font color = " + HIGHLIGHT_COLOR + ">");
				countText.append(countFormat(b));
				if (b == red || b == red2)
					countText.append("</font>");
			}
		}
	}
	
	private void displayA()
	{
		for (int b = 0; b < N; b++)
			aText.append(a[b] + "<br>");
		// The arrow is padded by d-1 spaces, which assumes a monospaced font.
		for (int i = 0; i < d-1; i++) // position the arrow under the current digit
			aText.append("&nbsp;");
		aText.append("&#8594;");
	}
	
	private void displayA(int row,int red) // red is the digit column to show in black, with row's char in red
	{
		for (int b = 0; b < N; b++)
		{
			// Every column of every string is read, so a string shorter than W throws here.
			for (int c = 0; c < W; c++)
			{
				// Non-highlighted rows also turn the current column black; the font closed after
				// each row covers both cases.
				if (b == row && c == red)
					aText.append("<font color = " + HIGHLIGHT_COLOR + ">");
				else if (c == red)
					aText.append("<font color = " + PLAIN_COLOR + ">");
				aText.append(a[b].charAt(c));
				if (b == row && c == red)
					aText.append("</font><font color = " + PLAIN_COLOR + ">");
            }
			aText.append("</font>" + "<br>");
		}
		for (int i = 0; i < d-1; i++) // position the arrow under the current digit
			aText.append("&nbsp;");
		aText.append("&#8594;");
	}
	
	private void displayTemp()
	{
		displayTemp(-1);
	}
	
	private void displayTemp(int row)
	{
		for (int b = 0; b < N; b++)
		{
			if (b == row)
				tempText.append("<font color = " + HIGHLIGHT_COLOR + ">");
			tempText.append(tempFormat(b));
			if (b == row)
				tempText.append("</font>");
		}
	}
	
	private void setColors()
	{
		initLabel.setForeground(initColor);
		step1Label.setForeground(step1Color);
		step2Label.setForeground(step2Color);
		step3Label.setForeground(step3Color);
		step4Label.setForeground(step4Color);
	}
	
    public void exportHTML()
	{
		// ok to include grayed out text, text formatting, and html tags/code here since it is at the very end.
		String all = aText + "</td><td style=\"vertical-align:top\">" + countText + "</td><td>" + tempText;
		all = all.replace("<html>", "");
		all = all.replace("</html>","");
		all = "<html><body><font face = Courier><table cellspacing=\"30\"><tr><th>a</th><th>count</th><th>temp</th></tr><tr><td>" + all;
		all += "</td></tr></table></font></body></html>";
		writeFile(all);
	}
}
