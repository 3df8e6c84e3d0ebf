/*
 * Animates a brute-force substring search one step per call to search(), drawing the text, the
 * pattern shifted under it and the i, j, i+j indices as HTML labels, while coloring the
 * pseudo-code rows. The field color drives the cycle: BLACK starts an alignment, RED compares
 * txt[ind+j] with pat[j], and GREEN advances j after a match, while a mismatch returns to BLACK
 * with ind one higher. Each step's whole display state is saved as a BruteForceState. back() and
 * forward() move these snapshots between the inherited back and forward stacks and restore them
 * through getVarsFromCurrent(), and forward() computes a new step only when no redo snapshot
 * remains.
 */
package searching;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class BruteForce extends SearchAlgorithm
{
	/**
	 * Holds the text index of the last matched character in the current alignment, or -1 before
	 * any match; e.g. ind 3 with two matches gives to 4, so makeGreen(txtSB, ind, to + 1) covers
	 * indices 3 and 4.
	 */
	private int to;								// displayed ending offset of matching text block
	/**
	 * Holds the snapshot now on screen; it goes onto back only when a new step or a forward move
	 * replaces it.
	 */
	private BruteForceState current;
	
	// labels for the pseudo-code lines
	private JLabel introLabel;					// "public static int search(char[] pat, char[] txt) {"
	private JLabel loopLabel;					// "for (int i = 0; i < N-M; i++) {"
	private JLabel innerLoopLabel;				// "for (j = 0; j < M; j++)"
	private JLabel mismatchLabel;				// "if (txt[i+j] != pat[j])"
	private JLabel loopEndLabel;				// "if (j == M) return i;"
	private JLabel endLabel;					// "}  return N;"
	
	// colors for code labels
	private Color loopColor;
	private Color innerLoopColor;
	private Color mismatchColor;
	private Color loopEndColor;
	
	/**
	 * Builds the labels, then starts in the BLACK phase with all code rows plain and the arrow on
	 * row 2; the GUI must exist before setSizes() reads label sizes.
	 */
	public BruteForce(String textString, String patternString, int initDelay, boolean traceMode, SearchDemo demo)
	{
		super(textString, patternString, initDelay, traceMode, demo);
		
		createGUI();
		
		to = -1;
		ijtrace = new LinkedList<StringBuilder>();
		
		color = BLACK;
		loopColor = plainColor;
		innerLoopColor = plainColor;
		mismatchColor = plainColor;
		loopEndColor = plainColor;
		arrowLine = 2;
		
		setSizes();
		setArrow();
		play();
	}

	// create the main panel display for the search
	private void createGUI()
	{
		// The one GridBagConstraints object carries each setting on to the next add. Column 0
		// holds the index header and values, column 1 the text (taking spare width) and the
		// pattern (taking spare height), and row 2 the result across both columns, so reordering
		// these statements changes the layout.
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		// "i j i+j", the indices being used during search
		ijLabel = new JLabel("i j i+j");
		setCourier(ijLabel);
		ijLabel.setForeground(checkColor);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(ijLabel, c);
		
		// the displayed string for i, j, and i+j
		ijDisp = new JLabel();
		setCourier(ijDisp);
		c.gridy = 1;
		panel.add(ijDisp, c);
		
		// text header
		txtDisp = new JLabel();
		setCourier(txtDisp);
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridy = 0;
		c.gridx = 1;
		panel.add(txtDisp, c);
		
		// pattern being searched for
		patDisp = new JLabel();
		setCourier(patDisp);
		patDisp.setForeground(uncheckedColor);
		c.weightx = 0;
		c.weighty = 1;
		c.gridy = 1;
		panel.add(patDisp, c);
		
		// result, displayed once found/not found
		resultDisp = new JLabel();
		setFont(resultDisp);
		c.gridy = 2;
		c.gridx = 0;
		c.gridwidth = 2;
		c.weighty = 0;
		c.anchor = GridBagConstraints.SOUTHWEST;
		panel.add(resultDisp, c);		
			
		// On every resize the fonts, sizes and borders are reapplied and both panels repainted, so
		// the display follows the new size.
		panel.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				setFont(ijLabel);
				setFont(ijDisp);
				setCodeFont(introLabel);
				setCodeFont(loopLabel);
				setCodeFont(innerLoopLabel);
				setCodeFont(mismatchLabel);
				setCodeFont(loopEndLabel);
				setCodeFont(endLabel);
				setCodeFont(arrow);
				setSizes();
				setBorders();
				panel.repaint();
				codePanel.repaint();
			}
		});	
		
		createCodeGUI();
	}
	
	/**
	 * The arrowLine values used in search() (2, 4, 7, 8, 10, 12) line up with these rows counted
	 * from zero: int M, the outer for, the inner for, the if, if (j == M) and return N.
	 */
	private void createCodeGUI()
	{
		String intro = "<html>public static int search(char[] pat, char[] txt)<br>{<br>"
			+ "&nbsp;&nbsp;&nbsp;int M = pat.length; <br>"
			+ "&nbsp;&nbsp;&nbsp;int N = txt.length;</html>";
		introLabel = new JLabel(intro);
		setCodeFont(introLabel);
		code.add(introLabel);
		
		String loop = "<html>&nbsp;&nbsp;&nbsp;for (int i = 0; i &lt; N - M; i++)<br>"
			+ "&nbsp;&nbsp;&nbsp;" + "{<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;int j;</html>";
		loopLabel = new JLabel(loop);
		setCodeFont(loopLabel);
		code.add(loopLabel);
		
		String innerLoop = "      for (j = 0; j < M; j++) ";
		innerLoopLabel = new JLabel(innerLoop);
		setCodeFont(innerLoopLabel);
		code.add(innerLoopLabel);
		
		String mismatch = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
			+ "if (txt[i+j] != pat[j]) <br>"
			+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;break;</html>";
		mismatchLabel = new JLabel(mismatch);
		setCodeFont(mismatchLabel);
		code.add(mismatchLabel);

		String loopEnd = "      if (j == M) return i;";
		loopEndLabel = new JLabel(loopEnd);
		setCodeFont(loopEndLabel);
		code.add(loopEndLabel);
		
		String end = "<html>&nbsp;&nbsp;&nbsp;}" + "<br>&nbsp;&nbsp;&nbsp;return N;<br>}</html>";
		endLabel = new JLabel(end);
		setCodeFont(endLabel);
		code.add(endLabel);
		
		setBorders();	
	}

	private void setBorders()
	{
		ijLabel.setBorder(BorderFactory.createEmptyBorder(large,large,0,0));
		ijDisp.setBorder(BorderFactory.createEmptyBorder(0,large,0,0));
		setTopBorder(txtDisp);
		setMidBorder(patDisp);
		resultDisp.setBorder(BorderFactory.createEmptyBorder(small, large, large, large));
		codePanel.setBorder(BorderFactory.createEmptyBorder(large, large, large, large));
	}
	
	/**
	 * Preferred width is four font sizes, plus the wider of the text (plus two font sizes) and the
	 * pattern, plus one font size; e.g. font size 10, text 200 px and pattern 150 px give 40 + 220
	 * + 10 = 270. Height is the three label heights plus one font size.
	 */
	private void setSizes()
	{
		// Sizing each label to its preferred size first makes getWidth() and getHeight() below
		// reflect the current content.
		txtDisp.setSize(txtDisp.getPreferredSize());
		patDisp.setSize(patDisp.getPreferredSize());
		
		int newWidth = (int) fontSize * 4
			+ Math.max(txtDisp.getWidth() + (int) (2*fontSize), patDisp.getWidth()) + (int) fontSize;
		int newHeight = txtDisp.getHeight() + patDisp.getHeight()+ resultDisp.getHeight() + (int)fontSize;
		
		panel.setPreferredSize(new Dimension(newWidth, newHeight));
	}
	
	public void actionPerformed(ActionEvent event)
	{
		search();
	}
	
	// performs one step of the brute force string search
	public void search()
	{
		initSearch();
		
		ijString = new StringBuilder(ind + " " + j + " " + (ind + j));
		
		if (color == BLACK) // start of a new alignment: outer loop highlighted
		{
			loopColor = checkColor;
			innerLoopColor = plainColor;
			mismatchColor = plainColor;
			
			// One non-breaking space per offset shifts the pattern right by ind columns, so pat[0]
			// sits under txt[ind] in the fixed-width font.
			for (int i = 0; i < ind; i++)
				patSB.insert(0, "&nbsp;");
			
			arrowLine = 4;
			color = RED;
		} 
		
		else if (color == RED) // compare the current text and pattern characters
		{
			// Only the RED phase counts, so numSteps is the number of character comparisons made.
			numSteps++;
			updateCounter();
		
			makeRed(txtSB, ind + j, ind + j + 1);
			makeRed(patSB, j, j+1);
			// With j > 0 the characters already matched (text ind to to, pattern 0 to j-1) stay
			// green beside the red pair being compared.
			if (j > 0)
			{
				makeGreen(txtSB, ind, to+1); // right-most matched character 
				makeGreen(patSB, 0, j);
			}
			
			innerLoopColor = checkColor;
			loopColor = plainColor;
			for (int i = 0; i < ind; i++)
				patSB.insert(0, "&nbsp;");
						
			// matches, check next offset
			if (pat[j] == txt[ind + j]) 
			{
				// Recording ind + j here lets the next GREEN step extend the green text range.
				to = ind + j;
				arrowLine = 7;
				color = GREEN;
			}

			// shift to next alignment of text to pattern
			else
			{
				// A mismatch slides the pattern one place and restarts at pat[0]; to returns to -1
				// because the new alignment has no match yet.
				ind++;
				j = 0;
				to = -1;
				mismatchColor = checkColor;
				arrowLine = 8;
				color = BLACK;
			}
		}
		
		else if (color == GREEN) // current character matches, advance to the next one
		{
			// Only this phase increments j, so j reaches M only after M consecutive matches.
			j++;

			// update green text
			makeGreen(txtSB, ind, to + 1);
			makeGreen(patSB, 0, j);
			
			// pad the pattern to line up with the current alignment
			for (int i = 0; i < ind; i++)
				patSB.insert(0, "&nbsp;");
				
			color = RED;
		}
			
		// match was found
		if (j == M)
		{
			// The index string is rebuilt because the one made at the top of the step still shows
			// the old j.
			found(ind);
			ijString = new StringBuilder(ind + " " + j + " " + (ind + j));
			loopEndColor = checkColor;
			innerLoopColor = plainColor;
			arrowLine = 10;
		}
		
		// not found
		else if (ind >= N - M + 1)
		{
			// Offsets 0 to N - M are tried, so the search ends once ind passes N - M; e.g. N = 5
			// and M = 2 try offsets 0 to 3 and stop when ind becomes 4.
			notFound();
			innerLoopColor = plainColor;
			mismatchColor = plainColor;
			arrowLine = 12;
		}
	
		if (traceMode)
		{
			// In trace mode each finished alignment stays visible, with earlier rows stacked above
			// the current one. A row is added to trace only after a mismatch step (color back to
			// BLACK), once per alignment, and it is the single-row builder, added before patSB is
			// replaced by the stacked text.
			StringBuilder d = new StringBuilder();
			for (StringBuilder b : trace)
			{
				d.append(b);
				d.append("<br>");
			}
			d.append(patSB);

			if (color == BLACK)
				trace.add(patSB);
			
			patSB = d;

			// The index column is stacked the same way from ijtrace, so its rows stay beside the
			// pattern rows.
			StringBuilder ijSB = new StringBuilder();
			for (StringBuilder b : ijtrace)
			{
				ijSB.append(b);
				ijSB.append("<br>");
			}
			ijSB.append(ijString);
			if (color == BLACK)
				ijtrace.add(ijString);
			
			ijString = ijSB;
		}
		
		// addHTML runs before the snapshot is taken, so stored builders are already processed and
		// getVarsFromCurrent() can show them as they are.
		addHTML(ijString);
		ijDisp.setText(ijString.toString());
		
		addHTML(txtSB);
		addHTML(patSB);
		txtDisp.setText(txtSB.toString());
		patDisp.setText(patSB.toString());
		
		setSizes();
		
		setColors();
		setArrow();
		
		// search() pushes the previous snapshot itself, which is why forward() can fall back to
		// calling search() without touching back.
		if (current != null)
			back.push(current);
		current = new BruteForceState(txtSB, patSB, ijString, ind, j, color, resDisplayed, to, trace, ijtrace,
			numSteps, loopColor, innerLoopColor, mismatchColor, loopEndColor, arrowLine);
	}
	
	private void setColors()
	{
		loopLabel.setForeground(loopColor);
		innerLoopLabel.setForeground(innerLoopColor);
		mismatchLabel.setForeground(mismatchColor);
		loopEndLabel.setForeground(loopEndColor);
	}
	
	// user has pressed previous button
	public void back()
	{
		// The shown snapshot moves to the redo stack so that forward() can return to it.
		if (!back.empty())
		{
			forward.push(current);
			current = (BruteForceState) back.pop();
			
			getVarsFromCurrent();
		}
	}
	
	// user has pressed next button
	public void forward()
	{
		if (!forward.empty())
		{
			back.push(current);
			current = (BruteForceState) forward.pop();
			
			getVarsFromCurrent();
		}
		
		else if (!resDisplayed)
			search();
	}
	
	// called by back() or forward() when hitting prev/next button
	private void getVarsFromCurrent()
	{
		txtSB = current.getTxtSB();
		patSB = current.getPatSB();
		ijString = current.getIjString();
		ind = current.getInd();
		j = current.getJ();
		to = current.getTo();
		color = current.getColor();
		numSteps = current.getNumSteps();
		trace = current.getTrace();
		ijtrace = current.getIjtrace();
		resDisplayed = current.getResDisplayed();
		loopColor = current.getLoopColor();
		innerLoopColor = current.getInnerLoopColor();
		mismatchColor = current.getMismatchColor();
		loopEndColor = current.getLoopEndColor();
		arrowLine = current.getArrowLine();
		
		// The restored builders go straight into the labels without addHTML or setSizes(), since
		// the snapshot holds strings that were already processed.
		updateCounter();
		
		resultDisp.setVisible(resDisplayed);
		txtDisp.setText(txtSB.toString());
		patDisp.setText(patSB.toString());
		ijDisp.setText(ijString.toString());

		setColors();
		setArrow();
	}
	
	// writes panel to a html file
	public void exportHTML()
	{
		// The pattern is wrapped in the unchecked color. The pieces' own html tags are then
		// stripped so the file gets a single html/body wrapper in Courier.
		String all = txtSB + "<br><font color = \"" + UNCHECKED_COLOR + "\">"
			+ patSB + "</font><br><br>" + resultDisp.getText();
		all = all.replace("<html>", "");
		all = all.replace("</html>", "");
		all = "<html><body><font face = Courier>" + all;
		all += "</font></body></html>";
	
		writeFile(all);
	}
	
	public String algorithm()
	{
		return "Brute";
	}
}
