package sorting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class MSD extends SortAlgorithm implements ActionListener
{
	/**
	 * Count slots cover one character value each: 256, or more when the input holds a larger
	 * character code, so that every code indexes count in createCount().
	 */
	private final int R;

	private int[] count;
	private String[] temp;
	private int i;
	private int r;
	private int d;
	private int N;

	/**
	 * Lowest character code seen in the current pass; starting at R means the first counted
	 * character always replaces it.
	 */
	private int lastR;
	/**
	 * Highest character code seen in the current pass; updateCount() cumulates only up to
	 * finalR+1.
	 */
	private int finalR;
	private int lo;
	private int hi;
	private int longestLength;

	private MSDState current;

	private Stack<Recurse> recurse;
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
	private JLabel leaveLabel;
	private JLabel initLabel;
	private JLabel step1commentLabel;
	private JLabel step1LoopLabel;
	private JLabel step1Label;
	private JLabel step2commentLabel;
	private JLabel step2LoopLabel;
	private JLabel step2Label;
	private JLabel step3commentLabel;
	private JLabel step3LoopLabel;
	private JLabel step3Label;
	private JLabel step4commentLabel;
	private JLabel step4Label;
	private JLabel recCommentLabel;
	private JLabel recLabel;
	private JLabel endLabel;

	private Color initColor;
	private Color step1Color;
	private Color step2Color;
	private Color step3Color;
	private Color step4Color;
	private Color recColor;

	//----------------------------------------------------------------------------------------------
	//	This is a constructor based on a string which holds the lines to be sorted. It calls the GUI
	//	creation method, createGUI(), writes the lines to a[], initializes the arrays and necessary
	//	variables, and displays the initial version of a[]. The recurse Stack<Recurse> holds the
	//	subproblems that result from the current problem.
	//----------------------------------------------------------------------------------------------
	public MSD(String text, SortDemo demo)
	{
		super(text, demo);
		algorithm = "MSD";
		createGUI();

		//----------------------------------------------------------------------------------------------
		//	Here, the input string is split by line breaks into a[]. The total number of strings is
		//	then put into N.
		//----------------------------------------------------------------------------------------------

		//	The input string array is made from the SortDemo's input, split by line breaks:
		//
		a = text.split("\n");
		N = a.length;
		R = Math.max(256, text.chars().max().getAsInt() + 1);
		lastR = R;

		//	These arrays and strings are initialized:
		//
		count = new int[R+1];
		// A slot of -1 means the character never occurred, so displayCount() with a threshold of
		// -1 hides it; it is not a real count.
		for (int j=0; j<R+1; j++)
			count[j] = -1;
		countText = new StringBuilder();
		temp = new String[N];
		tempText = new StringBuilder();
		// The first pass covers the whole array, from 0 to N.
		hi = N;

		//	The end character is added as a sentinel to the Strings of a[]:
		//
		for (int j=0; j<N; j++)
		{
			if (a[j].length() > longestLength)
				longestLength = a[j].length();
			// The appended '\0' lets charAt(d) read one past the last real character of a string,
			// and sorts shorter strings ahead of longer ones sharing a prefix. longestLength is
			// taken before this, so it excludes the sentinel.
			a[j] += '\0';
		}
		//----------------------------------------------------------------------------------------------

		//----------------------------------------------------------------------------------------------
		//	The initial a[] is displayed:
		//----------------------------------------------------------------------------------------------
		aText = new StringBuilder("<html>");
		displayA();
		aText.append("</html>");
		aDisp.setText(aText.toString());
		// The stack starts empty because the first pass is driven by step 1 directly, without
		// popping a subproblem.
		recurse = new Stack<Recurse>();

		//	There is the usual incrementing of step, and initialization and start of the timer:
		//
		step = 1;
		timer = new Timer(initSpeed, this);
		timer.start();
	}

	//----------------------------------------------------------------------------------------------
	//	This method creates the panel of the top level column labels and then calls createCodeGUI()
	//	to add the code labels. They are all sized and colored properly. The grayedOutColor is taken
	//	from the superclass.
	//----------------------------------------------------------------------------------------------
	private void createGUI()
	{
		//	The topPanel, a JPanel with a GridLayout, is created and colored to hold the labels.
		//	The a, count, and temp JLabels are then declared and positioned:
		//
		JPanel topPanel = new JPanel(new GridLayout(1, 3));
		topPanel.setBackground(Color.white);
		aLabel = new JLabel("a");
		setTopLabelProperties(aLabel);
		topPanel.add(aLabel);
		countLabel = new JLabel("count");
		setTopLabelProperties(countLabel);
		topPanel.add(countLabel);
		tempLabel = new JLabel("temp");
		setTopLabelProperties(tempLabel);
		topPanel.add(tempLabel);
		mainPanel.add(topPanel, BorderLayout.NORTH);

		//	This creates the bottomPanel, a JPanel with a GridLayout and an empty border. It has white
		//	background and contains the three primary variable labels with appropriate color. It is then
		//	added to the mainPanel.
		//
		JPanel bottomPanel = new JPanel(new GridLayout(1, 3));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		bottomPanel.setBackground(Color.white);
		aDisp = new JLabel();
		setLabelProperties(aDisp);
		aDisp.setForeground(grayedOutColor);
		bottomPanel.add(aDisp);
		countDisp = new JLabel();
		setLabelProperties(countDisp);
		bottomPanel.add(countDisp);
		tempDisp = new JLabel();
		setLabelProperties(tempDisp);
		tempDisp.setForeground(grayedOutColor);
		bottomPanel.add(tempDisp);
		mainPanel.add(bottomPanel, BorderLayout.CENTER);

		//	Finally, we create the resultDisp label, set its properties, and position it. The listener
		//	is used to resize the fonts of all JLabels as the window is resized. It uses the setFont()
		//	function to resize the font of whichever JLabel is passed to it:
		//
		resultDisp = new JLabel();
		setLabelProperties(resultDisp);
		resultDisp.setText("Finished sorting!");
		resultDisp.setVisible(false);
		mainPanel.add(resultDisp, BorderLayout.SOUTH);
		// Every label is refreshed on resize because setFont() and setCodeFont() size fonts from
		// the current window size.
		mainPanel.addComponentListener
		(	new ComponentAdapter()
			{
				public void componentResized(ComponentEvent e)
				{
					
					setFont(aDisp);
					setFont(countDisp);
					setFont(tempDisp);
					setFont(aLabel);
					setFont(countLabel);
					setFont(tempLabel);
					setFont(resultDisp);

					setCodeFont(introLabel);
					setCodeFont(leaveLabel);
					setCodeFont(initLabel);
					setCommentFont(step1commentLabel);
					setCodeFont(step1LoopLabel);
					setCodeFont(step1Label);
					setCommentFont(step2commentLabel);
					setCodeFont(step2LoopLabel);
					setCodeFont(step2Label);
					setCommentFont(step3commentLabel);
					setCodeFont(step3LoopLabel);
					setCodeFont(step3Label);
					setCommentFont(step4commentLabel);
					setCodeFont(step4Label);
					setCommentFont(recCommentLabel);
					setCodeFont(recLabel);
					setCodeFont(endLabel);

					// The arrow is sized like a code line so it stays level with the highlighted
					// line.
					setCodeFont(arrow);

					mainPanel.repaint();
					codePanel.repaint();
				}
			}
		);

		createCodeGUI();
	}

	//----------------------------------------------------------------------------------------------
	//	This method creates the labels for all the lines of code, and adds them to the code JPanel.
	//	It positions them so they line up and look like code, and adds formatted text.
	//----------------------------------------------------------------------------------------------
	private void createCodeGUI()
	{
		String intro = "<html>public static void msd(String[] a, int lo, int hi, int d)" +
				"<br>{</html>";
		introLabel = new JLabel(intro);
		setCodeFont(introLabel);
		code.add(introLabel);

		// This text is only shown to the user. Its look depends on setColors(), which colors it
		// together with recLabel.
		String leave = "<html>&nbsp;&nbsp;&nbsp;if (hi &lt;= lo + hi) return;<br>&nbsp;</html>";
		leaveLabel = new JLabel(leave);
		setCodeFont(leaveLabel);
		code.add(leaveLabel);

		String step1comment = "   // compute frequency counts";
		step1commentLabel = new JLabel(step1comment);
		code.add(step1commentLabel);

		String init = "   int[] count = new int[R+1];";
		initLabel = new JLabel(init);
		setCodeFont(initLabel);
		code.add(initLabel);

		String step1Loop = "   for (int i = lo; i < hi; i++)";
		step1LoopLabel = new JLabel(step1Loop);
		setCodeFont(step1LoopLabel);
		code.add(step1LoopLabel);

		String step1 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;count[a[i].charAt(d) + 1]++;" +
				"<br>&nbsp;</html>";
		step1Label = new JLabel(step1);
		setCodeFont(step1Label);
		code.add(step1Label);

		String step2comment = "   // compute cumulates";
		step2commentLabel = new JLabel(step2comment);
		code.add(step2commentLabel);

		String step2Loop = "   for (int r = 0; i < R; r++)";
		step2LoopLabel = new JLabel(step2Loop);
		setCodeFont(step2LoopLabel);
		code.add(step2LoopLabel);

		String step2 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;count[r+1] += count[r];" +
				"<br>&nbsp;</html>";
		step2Label = new JLabel(step2);
		setCodeFont(step2Label);
		code.add(step2Label);

		String step3comment = "   // move data";
		step3commentLabel = new JLabel(step3comment);
		code.add(step3commentLabel);

		String step3Loop = "   for (int i = lo; i < hi; i++)";
		step3LoopLabel = new JLabel(step3Loop);
		setCodeFont(step3LoopLabel);
		code.add(step3LoopLabel);

		String step3 = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;temp[count[a[i].charAt(d)]++] = " +
				"a[i];<br>&nbsp;</html>";
		step3Label = new JLabel(step3);
		setCodeFont(step3Label);
		code.add(step3Label);

		String step4comment = "   // copy back";
		step4commentLabel = new JLabel(step4comment);
		code.add(step4commentLabel);

		String step4 = "<html>&nbsp;&nbsp;&nbsp;for (int i = lo; i &lt hi; i++)" +
				"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a[i] = temp[i - lo];" + "<br>&nbsp;";
		step4Label = new JLabel(step4);
		setCodeFont(step4Label);
		code.add(step4Label);

		String recComment = "<html>&nbsp;&nbsp;&nbsp;// assumes strings are " +
				"'\\0' terminated<br>&nbsp;&nbsp;&nbsp;" +
				"// don't sort substrings that start with '\\0'</html>";
		recCommentLabel = new JLabel(recComment);
		code.add(recCommentLabel);

		String rec = "<html>&nbsp;&nbsp;&nbsp;for (int r = 1; r &lt; R; r++)<br>&nbsp;" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;msd(a, lo + count[r], lo + count[r+1], d+1);</html>";
		recLabel = new JLabel(rec);
		setCodeFont(recLabel);
		code.add(recLabel);

		String end = "<html>&nbsp;&nbsp;&nbsp;}<br>}";
		endLabel = new JLabel(end);
		setCodeFont(endLabel);
		code.add(endLabel);
	}
	//----------------------------------------------------------------------------------------------

	//----------------------------------------------------------------------------------------------
	//	This is the function called by the timer to repeat the sorting process.
	//----------------------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		sort();
	}

	//----------------------------------------------------------------------------------------------
	//	This is the sort() function that is called by the timer, as well as when using the manual
	//	sorting buttons. After each step it stores the current state in a new State object in case
	//	it needs to be undone. Each step of the algorithm is numbered with a variable called step,
	//	and the matching method is chosen by an if with an else if for each case.
	//----------------------------------------------------------------------------------------------
	private void sort()
	{
		// first marks a step boundary for rewind() and fastForward(). It is cleared here and set
		// again only by the step that ends a phase.
		first = false;
		if (step == 0)
			initSort();
		else if (step == 1)
			createCount();
		else if (step == 2)
			updateCount();
		else if (step == 3)
			createTemp();
		else if (step == 4)
			copyTemp();

		// The state is saved only after a step has changed the fields, so back() restores the
		// display exactly as it last looked.
		setBackStuff();
		setColors();
		setArrow();
	}

	/**
	 * This starts one subproblem by popping its lo, hi and d. It resets count to all -1 so that
	 * characters from the previous pass do not show.
	 */
	private void initSort()
	{
		Recurse now = recurse.pop();
		lo = now.getLo();
		hi = now.getHi();
		d = now.getD();
		i = lo;

		aText = new StringBuilder("<html>");
		displayA();
		aText.append("</html>");
		aDisp.setText(aText.toString());

		count = new int[R+1];
		for (int j=0; j<R+1; j++)
			count[j] = -1;
		countText = new StringBuilder();

		color = RED;
		lastR = R;
		finalR = 0;
		step++;

		first = true;
		recColor = plainColor;
		initColor = highlightColor;
		// arrowLine values are display rows in the code panel that setArrow() points at, and they
		// are not source line numbers.
		arrowLine = 5;
	}

	private void createCount()
	{
		countText = new StringBuilder("<html>");
		aText = new StringBuilder("<html>");

		//	In this if, i counts through the strings of a[], while d selects the character of
		//	each string that is counted:
		//
		if (color == RED)
		{
			char curr = a[i].charAt(d);
			if (curr < lastR)
				lastR = curr;
			if (curr > finalR)
				finalR = curr;
			// Both curr and curr+1 leave the -1 state, because step 3 indexes count[curr] after
			// the cumulation. For example, if only 'b' occurs, count['b']=0 and count['c']=1.
			if (count[curr] == -1)
				count[curr] = 0;
			if (count[curr + 1] == -1)
				count[curr + 1] = 0;
			count[curr + 1]++;
			displayCount(curr + 1, 0);

			displayA(i, d);
			i++;

			initColor = plainColor;
			step1Color = highlightColor;
			arrowLine = 7;
			color = BLACK;
		}
		else if (color == BLACK)
		{
			displayCount(0);
			displayA();
			// After the last string, i = lo - 1 leads step 3, whose first tick increments before
			// it reads. The slots from lastR to finalR+1 are made real zeros so that the
			// cumulation between them adds 0 and not -1.
			if (i == hi)
			{
				i = lo - 1;
				// The cumulation starts one past the lowest character seen, because nothing below
				// lastR holds a count.
				r = lastR + 1;
				step++;
				first = true;
				for (int j=lastR; j<finalR+2; j++)
				{
					if (count[j] == -1)
						count[j] = 0;
				}
			}
			else
				color = RED;

			step1Color = plainColor;
			arrowLine = 6;
		}
		countText.append("</html>");
		aText.append("</html>");
		countDisp.setText(countText.toString());
		aDisp.setText(aText.toString());
	}

	/**
	 * Each cumulation step takes three ticks: plain, highlight, then add. The added term is
	 * count[lastR], the slot just before r. lastR is reused here as the previous index.
	 */
	private void updateCount()
	{
		countText = new StringBuilder("<html>");
		if (color == BLACK)
		{
			displayCount(-1);
			step2Color = plainColor;
			color = RED;
			arrowLine = 10;
		}
		else if (color == RED)
		{
			displayCount(lastR, -1);
			step2Color = highlightColor;
			color = RED2;
			arrowLine = 11;
		}
		else if (color == RED2)
		{
			// For example, counts c['a'+1]=2 and c['b'+1]=3 become 2 and 5, giving the start
			// offsets in temp for 'b' and 'c'.
			count[r] += count[lastR];
			displayCount(lastR, r, -1);

			lastR = r++;
			// The loop stops after slot finalR+1, the last slot that createCount() set.
			if (r == finalR+2)
			{
				step++;
				first = true;
			}
			color = BLACK;
		}
		countText.append("</html>");
		countDisp.setText(countText.toString());
	}

	private void createTemp()
	{
		aText = new StringBuilder("<html>");
		countText = new StringBuilder("<html>");
		if (color == BLACK)
		{
			tempText = new StringBuilder("<html>");
			displayA();
			displayTemp();
			displayCount(-1);
			// On color 0, i moves to the next string, since createCount() left i at lo-1. When i
			// reaches hi the move phase ends before any out-of-range access.
			if (++i == hi)
			{
				step++;
				first = true;
				i = lo;
			}
			tempText.append("</html>");
			step2Color = plainColor;
			step3Color = plainColor;
			color = RED;
			arrowLine = 14;
		}
		else if (color == RED)
		{
			displayA(i, d);
			displayCount(a[i].charAt(d), -1);
			step3Color = highlightColor;
			color = RED2;
			arrowLine = 15;
		}
		else if (color == RED2)
		{
			tempText = new StringBuilder("<html>");
			// count[c] here holds the next free position in temp for character c, relative to lo.
			// Incrementing it on the next tick keeps equal characters in input order, so the sort
			// is stable.
			temp[count[a[i].charAt(d)]] = a[i];
			displayA(i, d);
			displayTemp(count[a[i].charAt(d)]);
			displayCount(a[i].charAt(d), -1);
			tempText.append("</html>");
			color = RED3;
		}
		else if (color == RED3)
		{
			count[a[i].charAt(d)]++;
			displayA(i, d);
			displayCount(a[i].charAt(d), -1);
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
		// Color 1 only highlights temp[0..hi-lo). Color 2 copies that range back into a[lo..hi)
		// and shows both ranges in red.
		if (color == RED)
		{
			tempText.append("<font color = red>");
			for (int j=0; j<hi-lo; j++)
				tempText.append(tempFormat(j));
			tempText.append("</font>");
			for (int j=hi-lo; j<N; j++)
				tempText.append(tempFormat(j));
			displayA();
			step3Color = plainColor;
			step4Color = highlightColor;
			color = RED2;
			arrowLine = 19;
		}
		else if (color == RED2)
		{
			tempText.append("<font color = red>");
			for (int j=0; j<N; j++)
			{
				if (j>=lo && j<hi)	
					a[j] = temp[j-lo];
				tempText.append(tempFormat(j));
				if (j+1 == (hi-lo))
					tempText.append("</font>");
				if (j == lo)
					aText.append("<font color = red>");
				aText.append(a[j] + "<br>");
				if (j+1 == hi)
					aText.append("</font>");
			}
			color = BLACK;
		}
		else if (color == BLACK)
		{
			displayA();
			countText = new StringBuilder();
			countDisp.setText(countText.toString());
			//	Each range of more than one string sharing a character is pushed as a subproblem:
			for (int j=R; j>1; j--)
			{
				int countR1 = count[j];
				if (countR1 == -1)
					countR1 = 0;
				int countR = count[j-1];
				if (countR == -1)
					countR = 0;
				// Only ranges holding at least two strings are pushed, since a single string is
				// already in place.
				if (countR + 1 < countR1)
					recurse.push(new Recurse(lo + countR, lo + countR1, d+1));
			}
			
			// An empty stack means no subproblems remain and the sort is finished. Otherwise step
			// 0 pops the next range on the following tick.
			if (recurse.empty())
			{
				pause();
				done = true;
				first = true;
				arrowLine = 26;
				resultDisp.setVisible(true);
			}
			else
			{
				recColor = highlightColor;
				arrowLine = 23;
			}
			step = 0;
			color = RED;
			step4Color = plainColor;
		}
		tempText.append("</html>");
		aText.append("</html>");
		tempDisp.setText(tempText.toString());
		aDisp.setText(aText.toString());
	}

	//----------------------------------------------------------------------------------------------
	//	These methods implement backward and forward movement. After each sorting step a copy of the
	//	state is stored in an MSDState, which extends SortState, and the previous one is pushed on the
	//	back stack of the SortAlgorithm superclass, allowing the user to rewind.
	//----------------------------------------------------------------------------------------------
	public void back()
	{
		if (!back.empty())
		{
			resultDisp.setVisible(false);
			current = (MSDState) back.pop();
			getVarsFromCurrent();
		}
	}

	public void forward()
	{
		if (!done)
			sort();
	}

	public void rewind()
	{
		first = false;
		while (!first && !back.empty())
			back();
	}

	public void fastForward()
	{
		if (first)
			first = false;
		while (!first && !done)
			forward();
	}

	//----------------------------------------------------------------------------------------------
	//	This method sets the MSD sort variables to equal those of the MSDState instance.
	//----------------------------------------------------------------------------------------------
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
		color = current.getColor();
		// copies, so the following steps leave the saved snapshot as it was
		a = current.getA().clone();
		count = current.getCount().clone();
		temp = current.getTemp().clone();
		lo = current.getLo();
		hi = current.getHi();
		finalR = current.getFinalR();
		recurse = (Stack<Recurse>) current.getRecurse().clone();
		done = current.getDone();
		first = current.getFirst();
		initColor = current.getInitColor();
		step1Color = current.getStep1Color();
		step2Color = current.getStep2Color();
		step3Color = current.getStep3Color();
		step4Color = current.getStep4Color();
		recColor = current.getRecColor();
		arrowLine = current.getArrowLine();

		aDisp.setText(aText.toString());
		countDisp.setText(countText.toString());
		tempDisp.setText(tempText.toString());
		setColors();
		setArrow();
	}

	//----------------------------------------------------------------------------------------------
	//	This method stores a copy of the current state after each sorting step, pushing the previous
	//	copy on the back stack.
	//----------------------------------------------------------------------------------------------
	private void setBackStuff()
	{
		if (current != null)
			back.push(current);
		// a, count, temp and recurse are cloned because later steps change them in place. The
		// StringBuilders are replaced rather than changed after being displayed, so storing them
		// directly keeps the display they held.
		current = new MSDState(aText, countText, tempText, step, i, r, lastR, d, color,
				a.clone(), count.clone(), temp.clone(), lo, hi,
				finalR, (Stack<Recurse>) recurse.clone(), done, first, initColor, step1Color,
				step2Color, step3Color, step4Color, recColor, arrowLine);
	}

	//----------------------------------------------------------------------------------------------
	//	This method sets the alignment and font of the display JLabels. It is called in the
	//	createGUI() method.
	//----------------------------------------------------------------------------------------------
	private void setLabelProperties(JLabel label)
	{
		label.setVerticalAlignment(JLabel.TOP);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setFont(new Font("Courier", Font.PLAIN, 14));
	}

	private void setTopLabelProperties(JLabel label)
	{
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
	}

	private String countFormat(int j)
	{
		// The count column is as wide as N has digits. For example, N=100 gives a width of 3.
		// Spaces become &nbsp; so HTML keeps the alignment.
		return String.format("%1s | %-" + (int) (Math.log10(N) + 1) + "d <br>", (char) j,
								count[j]).replaceAll(" ", "&nbsp;");
	}

	private String tempFormat(int j)
	{
		String cell = temp[j] != null ? temp[j] : "";
		return String.format("%" + (int) (Math.log10(N) + 1) + "d | %-" +
								longestLength + "s <br>", j, cell).replaceAll(" ", "&nbsp;");
	}

	private void displayA()
	{
		for (int j=0; j<N; j++)
		{
			// Rows from lo to hi-1 are wrapped in black, and the rest take the grayed-out
			// foreground of aDisp.
			if (j == lo)
				aText.append("<font color = " + PLAIN_COLOR + ">");
			aText.append(a[j] + "<br>");
			if (j == hi-1)
				aText.append("</font>");
		}
	}

	private void displayA(int index, int digit)
	{
		for (int j=0; j<N; j++)
		{
			if (j == lo)
				aText.append("<font color = " + PLAIN_COLOR + ">");
			if (j == index)
			{
				for (int k=0; k<a[j].length(); k++)
				{
					if (k == digit)
						aText.append("<font color = " + HIGHLIGHT_COLOR + ">");
					aText.append(a[j].charAt(k));
					if (k == digit)
						aText.append("</font>");
				}
			}
			else
				aText.append(a[j]);
			if (j == hi-1)
				aText.append("</font>");
			aText.append("<br>");
		}
	}

	private void displayCount(int gt)
	{
		displayCount(-1, -1, gt);
	}

	private void displayCount(int red1, int gt)
	{
		displayCount(red1, -1, gt);
	}

	private void displayCount(int red1, int red2, int gt)
	{
		for (int j=0; j<R; j++)
		{
			// Only slots above the threshold gt are shown. With gt -1 this hides the untouched
			// slots.
			if (count[j] > gt)
			{
				if (j == red1 || j == red2)
					countText.append("<font color = " + HIGHLIGHT_COLOR + ">");
				countText.append(countFormat(j));
				if (j == red1 || j == red2)
					countText.append("</font>");
			}
		}
	}

	private void displayTemp()
	{
		displayTemp(-1);
	}

	private void displayTemp(int index)
	{
		tempText.append("<font color = " + PLAIN_COLOR + ">");
		for (int j=0; j<N; j++)
		{
			if (j == index)
				tempText.append("<font color = " + HIGHLIGHT_COLOR + ">");
			tempText.append(tempFormat(j));
			if (j == index)
				tempText.append("</font>");
			// The black font tag closes after row hi-lo-1, the last temp slot used by this
			// subproblem.
			if (j == hi - lo - 1)
				tempText.append("</font>");
		}
	}

	//----------------------------------------------------------------------------------------------
	//	This method sets the colors of the code lines from the current color variables.
	//----------------------------------------------------------------------------------------------
	private void setColors()
	{
		initLabel.setForeground(initColor);
		step1Label.setForeground(step1Color);
		step2Label.setForeground(step2Color);
		step3Label.setForeground(step3Color);
		step4Label.setForeground(step4Color);
		recLabel.setForeground(recColor);
		// The return line is colored with the recursion line, so both highlight together.
		leaveLabel.setForeground(recColor);
	}

	//----------------------------------------------------------------------------------------------
	//	This method exports an HTML representation of the sort through writeFile() of the
	//	superclass.
	//----------------------------------------------------------------------------------------------
	public void exportHTML()
	{
		String all = aText + "</td><td style=\"vertical-align:top\">" + countText + "</td><td>" +
						tempText;
		all = all.replace("<html>", "");
		all = all.replace("</html>", "");
		all = "<html><body><font face = Courier><table cellspacing=\"30\"><tr><th>a</th><th>count</th><th>temp</th></tr><tr><td>"
				 + all;
		all += "</td></tr></table></font></body></html>";
		writeFile(all);
	}
}
