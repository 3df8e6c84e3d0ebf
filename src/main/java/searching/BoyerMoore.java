package searching;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class BoyerMoore extends SearchAlgorithm
{
	private int[] right; // for storing the 'right' array
	private StringBuilder disp; // for displaying the right array

	// fields for keeping track of algorithm state
	private boolean rightCreate; // whether we are in the construction of the right array
	private int skip; // how many characters to skip after a mismatch
	private BMState current;

	// fields for GUI display
	private JLabel upPatDisp, // displays the current state of the pattern (while creating right array)
	rightDisp, // displays the right array
	upPatLabel, // displays "Pattern:" while creating right array
	step1, // header for step 1
	step2;	// header for step 2
	
	// labels for displaying code
	private JLabel constructorLabel,
	rightLoopLabel,
	rightUpdateLabel,
	conEndLabel,
	introLabel,
	loopLabel,
	innerLoopLabel,
	checkMatchLabel,
	noMatchLabel,
	endLabel;
	
	// colors for different parts of code
	private Color rightLoopColor,
	rightUpdateColor,
	loopColor,
	innerLoopColor,
	checkMatchColor,
	noMatchColor;
			

	// constructor
	public BoyerMoore(String text, String pattern, int initDelay, boolean traceMode, SearchDemo demo)
	{
		super(text, pattern, initDelay, traceMode, demo);
		createGUI();
		skip = 0;
		// The demo starts in construction phase 1 with j at its inherited value. The table is
		// filled with -1 so a character missing from the pattern gives the largest skip.
		color = RED;
		arrowLine = 2;
		rightCreate = true;
		// One entry for each character code up to the largest in the text and pattern.
		right = new int[Math.max(R, (text + pattern).chars().max().getAsInt() + 1)];
		for (int c = 0; c < right.length; c++)
			right[c] = -1;
		play();
	}


	// creates the GUI
	private void createGUI()
	{	
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		step1 = new JLabel("Step 1: Create Right array");
		step1.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 1.0;
		panel.add(step1, c);
		
		upPatLabel = new JLabel("Pattern: ");
		upPatLabel.setFont(new Font("Courier", Font.BOLD, 18));
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		panel.add(upPatLabel, c);
		
		upPatDisp = new JLabel();
		setCourier(upPatDisp);
		c.gridx = 1;
		panel.add(upPatDisp, c);

		rightDisp = new JLabel();
		setCourier(rightDisp);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		c.weighty = 0.001;
		panel.add(rightDisp, c);

		step2 = new JLabel("Step 2: Search");
		step2.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		step2.setVisible(false);
		c.gridy = 3;
		c.anchor = GridBagConstraints.LINE_START;
		c.weighty = 0.0; // default
		panel.add(step2, c);

		ijLabel = new JLabel("i j");
		setCourier(ijLabel);
		ijLabel.setVisible(false);
		ijLabel.setForeground(checkColor);
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridy = 4;
		panel.add(ijLabel, c);

		// trace of (i, j) values and display of current (i, j) value		
		ijDisp = new JLabel();
		setCourier(ijDisp);
		// color is a phase flag, not a display color. During right-array construction 0 advances j
		// and 1 stores right[pat[j]]. During the search 0 starts an alignment, 1 compares pat[j]
		// with txt[ind+j], and 3 records a match and moves j left.
		c.gridy = 5;
		panel.add(ijDisp, c);		

		txtDisp = new JLabel();
		setCourier(txtDisp);
		c.gridy = 4;
		c.gridx = 1;
		c.weightx = 1.0; // text will expand to fill window
		panel.add(txtDisp, c);

		patDisp = new JLabel();
		setCourier(patDisp);
		patDisp.setForeground(uncheckedColor);
		c.gridy = 5;
		c.weightx = 0.0;
		c.weighty = 0.999; // pattern rows take up the remaining height
		panel.add(patDisp, c);

		resultDisp = new JLabel();
		c.gridy = 6;
		c.gridx = 0;
		c.gridwidth = 3;
		c.weighty = 0.0; // default
		c.anchor = GridBagConstraints.LINE_START;
		panel.add(resultDisp, c);

		// Fonts, sizes and borders all scale with the panel, so they are recomputed on every
		// resize.
		panel.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				setFont(upPatDisp);
				setFont(rightDisp);
				setFont(step1);
				setFont(step2);
				setFont(upPatLabel);
				setFont(ijLabel);
				setFont(ijDisp);
				setCodeFont(constructorLabel);
				setCodeFont(rightLoopLabel);
				setCodeFont(rightUpdateLabel);
				setCodeFont(conEndLabel);
				setCodeFont(introLabel);
				setCodeFont(loopLabel);
				setCodeFont(innerLoopLabel);
				setCodeFont(checkMatchLabel);
				setCodeFont(noMatchLabel);
				setCodeFont(endLabel);
				setCodeFont(arrow);
				setSizes();
				setBorders();
				setArrow();
				panel.repaint();
				codePanel.repaint();
			}
		});
		
		createCodeGUI();
	}
	
	
	private void createCodeGUI()
	{
		String constructor = "<html>public BoyerMoore(int R, char[] pat) <br>"
		+ "{<br>"
		+ "&nbsp;&nbsp;&nbsp;this.pat = pat;<br>"
		+ "&nbsp;&nbsp;&nbsp;int M = pat.length;<br>"
		+ "&nbsp;&nbsp;&nbsp;right = new int[R];<br>"
		+ "&nbsp;&nbsp;&nbsp;for (int c = 0; c &lt; R; c++) <br>"
		+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;right[c] = -1;</html>";
		constructorLabel = new JLabel(constructor);
		setCodeFont(constructorLabel);
		code.add(constructorLabel);

		String rightLoop = "   for (int j = 0; j < M; j++)";
		rightLoopLabel = new JLabel(rightLoop);
		setCodeFont(rightLoopLabel);
		code.add(rightLoopLabel);

		String rightUpdate = "      right[pat[j]] = j;";
		rightUpdateLabel = new JLabel(rightUpdate);
		setCodeFont(rightUpdateLabel);
		code.add(rightUpdateLabel);

		String conEnd = "}";
		conEndLabel = new JLabel(conEnd);
		setCodeFont(conEndLabel);
		code.add(conEndLabel);

		String intro = "<html><br>" 
		+ "public int search(char[] txt)<br>"
		+ "{<br>"
		+ "&nbsp;&nbsp;&nbsp;int N = txt.length;<br>"
		+ "&nbsp;&nbsp;&nbsp;int M = pat.length;<br>"
		+ "&nbsp;&nbsp;&nbsp;int skip;</html>";
		introLabel = new JLabel(intro);
		setCodeFont(introLabel);
		code.add(introLabel);

		String loop = "<html>&nbsp;&nbsp;&nbsp;for (int i = 0; i &lt;= N-M; i += skip)<br>" 
		+ "&nbsp;&nbsp;&nbsp;{<br>"
		+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;skip = 0;</html>";
		loopLabel = new JLabel(loop);
		setCodeFont(loopLabel);
		code.add(loopLabel);

		String innerLoop = "      for (int j = M-1; j >= 0; j--)";
		innerLoopLabel = new JLabel(innerLoop);
		setCodeFont(innerLoopLabel);
		code.add(innerLoopLabel);

		String checkMatch = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
			+ "if (pat[j] != txt[i+j])<br>"
			+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{</html>";
		checkMatchLabel = new JLabel(checkMatch);
		setCodeFont(checkMatchLabel);
		code.add(checkMatchLabel);

		String noMatch = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
			+ "&nbsp;&nbsp;&nbsp;skip = Math.max(1, j - right[txt[i+j]]);<br>" 
			+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
			+ "&nbsp;&nbsp;&nbsp;break;</html>";
		noMatchLabel = new JLabel(noMatch);
		setCodeFont(noMatchLabel);
		code.add(noMatchLabel);

		String end = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
			+ "}<br>" 
			+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;if (skip == 0) return i;<br>"
			+ "&nbsp;&nbsp;&nbsp;}<br>"
			+ "&nbsp;&nbsp;&nbsp;return N;<br>" 
			+ "}";
		endLabel = new JLabel(end);
		setCodeFont(endLabel);
		code.add(endLabel);
		
		setBorders();
	}


	// sets the borders of the components
	private void setBorders()
	{
		ijLabel.setBorder(BorderFactory.createEmptyBorder(small, large, 0, 0));
		ijDisp.setBorder(BorderFactory.createEmptyBorder(0, large, 0, 0));
		setTopBorder(step1);
		upPatLabel.setBorder(BorderFactory.createEmptyBorder(small, large, 0, 0));
		upPatDisp.setBorder(BorderFactory.createEmptyBorder(small, 0, 0, large));
		rightDisp.setBorder(BorderFactory.createEmptyBorder(small, large, 0, large));
		setTopBorder(step2);
		txtDisp.setBorder(BorderFactory.createEmptyBorder(small, 0, 0, large));
		patDisp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, large));
		resultDisp.setBorder(BorderFactory.createEmptyBorder(small, large, large, large));
		codePanel.setBorder(BorderFactory.createEmptyBorder(large, large, large, large));
	}


	// sets the sizes of the components in the panel
	private void setSizes()
	{
		step1.setSize(step1.getPreferredSize());
		txtDisp.setSize(txtDisp.getPreferredSize());
		patDisp.setSize(patDisp.getPreferredSize());
		rightDisp.setSize(rightDisp.getPreferredSize());

		// The width is the widest of the four rows, plus margin scaled by font size.
		int newWidth = (int) (fontSize * 6) + Math.max(step1.getWidth(),
				Math.max(txtDisp.getWidth(),
				Math.max(patDisp.getWidth(), 
				rightDisp.getWidth()))); 
		int newHeight = rightDisp.getHeight()
		+ patDisp.getHeight()
		+ (int) (fontSize * 12);

		panel.setPreferredSize(new Dimension(newWidth + (int) (fontSize * 2), newHeight));
	}


	// performs one step of the search for the method in the animation
	public void actionPerformed(ActionEvent e)
	{
		search();
	}


	// does one step of the demo
	private void search()
	{
		if (rightCreate) { createRight(); }
		else { stringSearch(); }
		setArrow();
	}


	// creates the 'right' array
	private void createRight()
	{
		disp = new StringBuilder("<html><u>"); // right array
		StringBuilder indices = new StringBuilder(); // all the right values in the current construction
		StringBuilder patSB = new StringBuilder(getPattern());

		// mark j as processed if appropriate
		if (color == BLACK)
		{
			j++;
			for (int c = 0; c < right.length; c++)
			{
				if (right[c] > -1)
				{
					disp.append("|" + (char) c);
					// Pads the character row so it lines up with its index below. log10 of 9
					// truncates to 0 (no padding), of 12 to 1 (one space). right[c] is 0 or more
					// here, and log10(0) is negative infinity, which casts to a value below 0, so
					// no padding is added.
					for (int k = 0; k < (int) Math.log10(right[c]); k++)
						disp.append("&nbsp;");
					indices.append("|" + right[c]);
				}
			}
			// update colors and arrows 
			rightLoopColor = checkColor;
			rightUpdateColor = plainColor;
			arrowLine = 7;
			color = RED;
		}
		
		// store the right value for pat[j] if appropriate
		else if (color == RED)
		{
			numSteps++;
			updateCounter();

			// A later occurrence of a character overwrites an earlier one, so right keeps its
			// rightmost index.
			right[pat[j]] = j;
			makeRed(patSB, j, j+1);
			patSB.insert(0, "<html>");
			patSB.append("</html>");

			for (int c = 0; c < right.length; c++)
			{
				// if char is in pattern, add it, its index to disp (with count spaces between)
				if (right[c] > -1)
				{
					disp.append("|" + (char) c);
					for (int k = 0; k < (int) Math.log10(right[c]); k++)
						disp.append("&nbsp;");
					indices.append("|");
		
					// mark current index in red
					if (right[c] == j) indices.append("<font color = \"" + CHECK_COLOR + "\">");
					indices.append(right[c]);
					if (right[c] == j) indices.append("</font>");
				}
			}
			// update colors and arrows 
			rightLoopColor = plainColor;
			rightUpdateColor = checkColor;
			arrowLine = 8;
			color = BLACK;
		}

		// set to standard colors if finished construction
		if (j == pat.length)
		{
			rightCreate = false;
			j = M-1;
			step2.setVisible(true);
			txtDisp.setVisible(true);
			patDisp.setVisible(true);
			ijLabel.setVisible(true);
			rightLoopColor = plainColor;
			rightUpdateColor = plainColor;
		}		

		disp.append("|</u><br>");
		disp.append(indices);
		disp.append("|");
		disp.append("</html>");
		rightDisp.setText(disp.toString());
		upPatDisp.setText(patSB.toString());
		setColors();

		// The previous snapshot is saved before current is replaced, so back() can return to it.
		// The first step has no previous state to save.
		if (current != null) back.push(current);
		current = new BMState(txtSB, patSB, ijString, ind, j, color, resDisplayed, disp, rightCreate, skip, trace, ijtrace, numSteps, rightLoopColor, rightUpdateColor, loopColor, innerLoopColor, checkMatchColor, noMatchColor, arrowLine); 
	}		


	// performs one step of the string search
	private void stringSearch()
	{
		initSearch();
		StringBuilder indices = new StringBuilder();
		ijString = new StringBuilder(ind + " " + j);

		// start a new alignment of the pattern if appropriate
		if (color == BLACK)
		{
			skip = 0;
			// Pads the pattern row with one space per shift so it sits under the matching text
			// column. The same padding is repeated in each phase because patSB is rebuilt from the
			// pattern on every step.
			for (int i = 0; i < ind; i++) patSB.insert(0, "&nbsp;"); 
			disp = new StringBuilder("<html><u>");
			for (int c = 0; c < right.length; c++)
			{
				if (right[c] > -1)
				{
					disp.append("|" + (char) c);
					for (int k = 0; k < (int) Math.log10(right[c]); k++)
						disp.append("&nbsp;");
					indices.append("|" + right[c]);
				}
			}
			disp.append("|</u><br>");
			disp.append(indices);
			disp.append("|");
			disp.append("</html>");
			rightDisp.setText(disp.toString());
			loopColor = checkColor;
			innerLoopColor = checkColor;
			checkMatchColor = plainColor;
			noMatchColor = plainColor;
			arrowLine = 18;
			color = RED;
		}		

		// mark the compared characters and check for a match
		else if (color == RED)
		{
			numSteps++;
			updateCounter();
			makeGreen(txtSB, ind + j + 1, ind + M);
			makeRed(txtSB, ind + j, ind + j + 1);
			makeGreen(patSB, j + 1, M);
			makeRed(patSB, j, j + 1);
			for (int i = 0; i < ind; i++) patSB.insert(0, "&nbsp;");

			innerLoopColor = plainColor;
			checkMatchColor = checkColor;
			loopColor = plainColor;


			// go on to the previous character if match
			if (txt[ind + j] == pat[j])
			{
				color = GREEN;
				arrowLine = 20;
			}			
			// else show the right array and compute the skip
			else
			{
				disp = new StringBuilder("<html><u>");
				for (int c = 0; c < right.length; c++)
				{
					if (right[c] > -1)
					{
						disp.append("|" + (char) c);
						for (int k = 0; k < (int) Math.log10(right[c]); k++)
							disp.append("&nbsp;");
						indices.append("|");
						if ((char) c == txt[ind + j]) indices.append("<font color = \"" + CHECK_COLOR + "\">");
						indices.append(right[c]);
						if ((char) c == txt[ind + j]) indices.append("</font>");
	
					}
				}
				disp.append("|</u><br>");
				disp.append(indices);
				disp.append("|");
				disp.append("</html>");
				rightDisp.setText(disp.toString());
				// A skip of at least 1 keeps ind moving even when the mismatched text character
				// sits right of its last place in the pattern. For example, j=1 with right['a']=3
				// gives -2, which becomes 1. A character not in the pattern has right=-1, so j=2
				// gives a skip of 3.
				skip = Math.max(1, j - right[txt[ind + j]]);
				j = M-1;
				ind += skip;
				// This mirrors the loop condition i <= N-M. Once the shifted pattern would run
				// past the end of the text, the search stops without a match.
				if (ind > N - M)
				{
					arrowLine = 27;
					notFound();
				}					
				else
				{
					arrowLine = 22;
					noMatchColor = checkColor;
				}					
				color = BLACK;		
			}	
		}			


		// mark the matched characters and decrement j
		else if (color == GREEN)
		{		
			makeGreen(txtSB, ind + j, ind + M);
			makeGreen(patSB, j, M);
			for (int i = 0; i < ind; i++) patSB.insert(0, "&nbsp;");
			checkMatchColor = plainColor;
			loopColor = plainColor;

			j--;
			// if we've passed the start of the pattern (match!) keep ind where it is
			if (j < 0)
			{
				arrowLine = 25;
				found(ind);
			}				
			else
			{
				innerLoopColor = checkColor;
				arrowLine = 19;
			}				

			color = RED;
		}


		// update traces if in that mode
		if (traceMode)
		{
			StringBuilder d = new StringBuilder();
			for (StringBuilder b : trace) { d.append(b); d.append("<br>"); }
			d.append(patSB);
			// A row is kept in the trace only when an alignment has ended (color back to 0). The
			// row for a step still in progress is only appended to the display copy.
			if (color == BLACK) trace.add(patSB);
			// patSB and ijString are replaced by the whole trace, so the label and the snapshot
			// show every earlier row as well.
			patSB = d;

			StringBuilder ijSB = new StringBuilder();
			for (StringBuilder b : ijtrace) { ijSB.append(b); ijSB.append("<br>"); }
			ijSB.append(ijString);
			if (color == BLACK) ijtrace.add(ijString);
			ijString = ijSB;
		}

		addHTML(ijString); 
		ijDisp.setText(ijString.toString());
		addHTML(txtSB);
		addHTML(patSB);
		txtDisp.setText(txtSB.toString());
		patDisp.setText(patSB.toString());
		setSizes();
		setColors();

		if (current != null) back.push(current);
		current = new BMState(txtSB, patSB, ijString, ind, j, color, resDisplayed, disp, rightCreate, skip, trace, ijtrace, numSteps, rightLoopColor, rightUpdateColor, loopColor, innerLoopColor, checkMatchColor, noMatchColor, arrowLine); 
	}		
	
	
	// Set the colors of the various code labels
	private void setColors()
	{
		rightLoopLabel.setForeground(rightLoopColor);
		rightUpdateLabel.setForeground(rightUpdateColor);
		loopLabel.setForeground(loopColor);
		innerLoopLabel.setForeground(innerLoopColor);
		checkMatchLabel.setForeground(checkMatchColor);
		noMatchLabel.setForeground(noMatchColor);
	}


	// goes back one step in the demo
	public void back()
	{
		if (back.empty()) return;
		
		forward.push(current);
		current = (BMState)back.pop();
		getVarsFromCurrent();
	}


	// goes forward one step in the demo
	public void forward()
	{
		if (!forward.empty())
		{
			back.push(current);
			current = (BMState)forward.pop();
			getVarsFromCurrent();
		}
		else if (!resDisplayed) search(); // must be at end of forward stack
	}


	// sets the current variables based on the current (displayed) BMState
	private void getVarsFromCurrent()
	{
		txtSB = current.getTxtSB();
		patSB = current.getPatSB();
		ijString = current.getIjString();
		ind = current.getInd();
		j = current.getJ();
		color = current.getColor();
		numSteps = current.getNumSteps();
		trace = current.getTrace();
		ijtrace = current.getIjtrace();
		resDisplayed = current.getResDisplayed();
		disp = current.getDisp();
		rightCreate = current.getRightCreate();
		rightLoopColor = current.getRightLoopColor();
		rightUpdateColor = current.getRightUpdateColor();
		loopColor = current.getLoopColor();
		innerLoopColor = current.getInnerLoopColor();
		checkMatchColor = current.getCheckMatchColor();
		noMatchColor = current.getNoMatchColor();
		arrowLine = current.getArrowLine();
		updateCounter();

		resultDisp.setVisible(resDisplayed);
		txtDisp.setVisible(!rightCreate);
		patDisp.setVisible(!rightCreate);
		step2.setVisible(!rightCreate);
		ijLabel.setVisible(!rightCreate);
		// The saved disp is restored for both phases, because the right table stays visible during
		// the search.
		rightDisp.setText(disp.toString());

		if (rightCreate)
		{
			upPatDisp.setText(patSB.toString());
			rightDisp.setText(disp.toString());
		}			
		else
		{
			txtDisp.setText(txtSB.toString());
			patDisp.setText(patSB.toString());
			ijDisp.setText(ijString.toString());
		}			
		setColors();
		setArrow();
	}
	
	
	// formats and writes the HTML representation of the demo
	public void exportHTML()
	{
		StringBuilder all = new StringBuilder("<html><body><font face = \"Lucida Grande\"><b>");
		all.append(step1.getText());
		all.append("</b></font><font face = Courier><br><br><b>");
		all.append(upPatLabel.getText());
		all.append("</b>");
		// The labels' html wrappers are stripped so the fragments nest in one document.
		all.append(upPatDisp.getText().replaceAll("</?html>", ""));
		all.append("<br>");
		all.append(disp.toString().replaceAll("</?html>", ""));
		// The search section is exported only after construction has finished.
		if (!rightCreate)
		{
			all.append("<br><br><br><font face = \"Lucida Grande\"><b>");
			all.append(step2.getText());
			all.append("</b></font><br><br>");
			all.append(txtSB.toString().replaceAll("</?html>", ""));
			all.append("<br><font color = \"" + UNCHECKED_COLOR + "\">");
			all.append(patSB.toString().replaceAll("</?html>", ""));
			all.append("</font><br><br>");
			if (resDisplayed) all.append(resultDisp.getText());

		}
		all.append("</font></body></html>");
		writeFile(all.toString());
	}


	public String algorithm() { return "BM"; }
}
