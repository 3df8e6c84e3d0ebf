/*
 * Animates the Knuth-Morris-Pratt search one sub-step at a time. It first fills a DFA column by
 * column, then runs the text through that DFA, and at each step highlights the line of a displayed
 * Java listing that just ran. Each call to actionPerformed, or to forward past the newest
 * snapshot, advances one sub-step chosen by the phase flag dfaCreate and by the inherited color
 * field. After every sub-step the visible state is saved as a KMPState and the previous one pushed
 * on the back stack. Back and forward then redraw from those snapshots rather than recomputing.
 */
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

/**
 * Uses the inherited color byte as the sub-step selector. During construction BLACK, RED, RED2 and
 * GREEN cycle once per DFA column. During the search RED reads a character, followed by GREEN on a
 * match or by BLACK2 and then BLACK on a fall-back.
 */
public class KMP extends SearchAlgorithm
{
    //dfa to be constructed during KMP search
    private boolean chars[];
    /**
     * Indexed [character][state]; one row for each character code up to the largest in the text
     * and pattern, and at least 256.
     */
    private int dfa[][];
    /**
     * Pattern length: construction stops once column M-1 is filled, and a match is reported when
     * the state reaches M.
     */
    private int M;
    /**
     * Restart state: column X is copied into each new column j, and X then follows pat[j] through
     * the DFA. It is not saved in snapshots.
     */
    private int X;
    /**
     * Text index where the currently drawn partial match starts; the pattern line is shifted right
     * by this many positions. It is -1 before the first search step.
     */
    private int from;
    /**
     * Phase flag, true while building the DFA and false once searching; search() and
     * getVarsFromCurrent branch on it.
     */
    private boolean dfaCreate;
    /**
     * Plain-space line that places an X under column X of the table.
     */
    private StringBuilder xString;
    /**
     * States visited so far, starting with state 0, with one state appended per text character
     * read.
     */
    private StringBuilder stateString;
    /**
     * Copy of stateString shown under the text, with the newest state marked red during the step
     * that computes it.
     */
    private StringBuilder state;
    /**
     * HTML of the DFA table as last drawn; snapshots keep it so back and forward redraw the table
     * from text rather than from dfa.
     */
    private StringBuilder display;
    /**
     * Snapshot of the step now shown, null until the first step; it is pushed on the back stack
     * before a new step replaces it.
     */
    private KMPState current;
    
    private JLabel step1;
    private JLabel columns;
    private JLabel characters;
    private JLabel charUsed;
    private JLabel dfaDisp;
    private JLabel xDisp;
    private JLabel step2;
    private JLabel stateDisp;
    
    /**
     * One label per group of listing lines, so each group can take its own foreground color.
     */
    private JLabel constructorLabel;
    private JLabel conLoopLabel;
    private JLabel dfaUpdateLabel;
    private JLabel setMatchLabel;
    private JLabel setXLabel;
    private JLabel conEndLabel;
    private JLabel introLabel;
    private JLabel loopLabel;
    private JLabel jUpdateLabel;
    private JLabel matchLabel;
    private JLabel endLabel;
    
    /**
     * Foregrounds of the six listing labels that get highlighted: checkColor for the line just
     * executed, plainColor otherwise.
     */
    private Color conLoopColor;
    private Color dfaUpdateColor;
    private Color setMatchColor;
    private Color setXColor;
    private Color loopColor;
    private Color jUpdateColor;
    
    /**
     * Builds the view, then prepares everything the first step needs: the row count, the single
     * transition out of state 0, the column headers, the pattern letters under them and the row
     * labels.
     */
    public KMP(String text, String pattern, int initDelay, boolean traceMode, SearchDemo demo)
    {
        super(text, pattern, initDelay, traceMode, demo);
        createGUI();
        
        M = pattern.length();
        
        //display to be shown in step 1 while dfa is created
        StringBuilder lfDisp = new StringBuilder();
        StringBuilder cols = new StringBuilder("<html><u>");
        StringBuilder used = new StringBuilder("<html>");
        // One slot per character code up to the largest in text or pattern, and at least R, so
        // dfa[txt[i]] is always in range. If both strings are empty, max() is empty and getAsInt()
        // throws.
        chars = new boolean[Math.max(R, (text + pattern).chars().max().getAsInt() + 1)];
        X = 0;
        from = 0;
        color = BLACK;
        dfa = new int[chars.length][M];
        // State 0 moves to state 1 only on pat[0]; every other entry starts at 0. This needs a
        // non-empty pattern.
        dfa[pat[0]][0] = 1;
        stateString = new StringBuilder("0");
        state = new StringBuilder(stateString);
        dfaCreate = true;
        // arrowLine counts the listing lines from zero. 6 is the outer for line, 9 the column
        // copy, 10 the match entry, 11 the X update, 18 the search loop, 19 the j update, 20 the
        // match return and 21 the else return.
        arrowLine = 6;
        
        // Writes each pattern character under its column header, padded to the header's width.
        for (int i = 0; i < M; i++)
        {
            lfDisp.append(pat[i]);
            
            // The header for column i is i plus a space, digits(i)+1 wide; the letter takes one,
            // so digits(i) spaces follow. For i = 10, k runs 0 and 1, giving two spaces and width
            // three, like "10 ".
            if (i != 0)
            {
                for (int k = 0; k <= Math.log10(i); k++)
                {
                    lfDisp.append(" ");
                }   
            }
            
            else
            {
                // Column 0's header "0 " is two wide, but log10(0) is negative infinity, so the
                // loop above would add no space.
                lfDisp.append(" ");
            }

            cols.append(i + " ");
            // Only rows for characters seen in the pattern are shown in the DFA display; all
            // rows are still computed.
            chars[pat[i]] = true;
        }        

        // Row labels are listed in character-code order, the same order both drawing methods walk
        // the rows, so each label lines up with its row.
        for (int i = 0; i < chars.length; i++)
        {
            if (chars[i])
            {
                used.append("|" + (char)i + " <br>");
            }
        }
 
        cols.append("</u></html>");
        used.append("</html>");

        characters.setText(lfDisp.toString());
        columns.setText(cols.toString());
        charUsed.setText(used.toString());
        
        // Sizes come from label text, so this runs after the texts are set.
        setSizes();
         
        play();
    }
    
    /**
     * Lays out a grid: the step 1 rows (headers, pattern letters, row labels beside the table, X
     * marker), then the step 2 rows (text, states, pattern, result). The Step 2 header starts
     * hidden; the listing labels are built last.
     */
    private void createGUI()
    {
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        step1 = new JLabel("Step 1: Create DFA");
        step1.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        c.weightx = 1;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(step1, c);
        
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 0;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        columns = new JLabel();
        setCourier(columns);
        panel.add(columns, c);
        
        c.gridy = 2;
        characters = new JLabel();
        setCourier(characters);
        panel.add(characters, c);
        
        // Row labels sit in column 0 beside the table in column 1, on the same grid row.
        c.gridx = 0;
        c.gridy = 3;
        charUsed = new JLabel();
        setCourier(charUsed);
        panel.add(charUsed, c);
        
        c.gridx = 1;
        dfaDisp = new JLabel();
        setCourier(dfaDisp);
        panel.add(dfaDisp, c);

        c.gridy = 4;
        c.weighty = 0.001;
        xDisp = new JLabel();
        setCourier(xDisp);
        panel.add(xDisp, c);
              
        step2 = new JLabel("Step 2: Search");
        step2.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        step2.setVisible(false);
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 2;
        c.weighty = 0;
        panel.add(step2, c);       
        
        txtDisp = new JLabel();
        setCourier(txtDisp);
        c.gridy = 6;
        panel.add(txtDisp, c);
        
        stateDisp = new JLabel();
        setCourier(stateDisp);
        c.gridy = 7;
        panel.add(stateDisp, c);
          
        patDisp = new JLabel();
        setCourier(patDisp);
        patDisp.setForeground(uncheckedColor);
        c.gridy = 8;
        // The pattern row takes nearly all spare height, which keeps the result label at the
        // bottom.
        c.weighty = 0.999;
        panel.add(patDisp, c);
        
        resultDisp = new JLabel();
        c.gridy = 9;
        c.weighty = 0;
        c.anchor = GridBagConstraints.SOUTHWEST;
        panel.add(resultDisp, c);
        
        // On resize the fonts are reapplied first, because setSizes reads preferred sizes that
        // depend on them; borders and the arrow are then rebuilt.
        panel.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                setFont(charUsed);
                setFont(characters);
                setFont(columns);
                setFont(dfaDisp);
                setFont(stateDisp);
                setFont(step1);
                setFont(step2);
                setFont(xDisp);
                
                setCodeFont(constructorLabel);
                setCodeFont(conLoopLabel);
                setCodeFont(dfaUpdateLabel);
                setCodeFont(setMatchLabel);
                setCodeFont(setXLabel);
                setCodeFont(conEndLabel);
                setCodeFont(introLabel);
                setCodeFont(loopLabel);
                setCodeFont(jUpdateLabel);
                setCodeFont(matchLabel);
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
    
    /**
     * Adds the listing as separate labels, in order. Multi-line groups are HTML with &nbsp;
     * indents, and single lines are plain text, where spaces show as given. This order fixes the
     * line numbers arrowLine refers to; the leading <br> in intro adds one blank line.
     */
    private void createCodeGUI()
    {
        String constructor =
            "<html>public KMP(int R, char[] pat)" + "<br>" +
            "{" + "<br>" +
            "&nbsp;&nbsp;&nbsp;this.pat = pat;" + "<br>" +
            "&nbsp;&nbsp;&nbsp;M = pat.length;" + "<br>" + 
            "&nbsp;&nbsp;&nbsp;dfa = new int[R][M];" + "<br>" + 
            "&nbsp;&nbsp;&nbsp;dfa[pat[0]][0] = 1;</html>";
        constructorLabel = new JLabel(constructor);
        setCodeFont(constructorLabel);
        code.add(constructorLabel);
        
        String conLoop =
            "<html>&nbsp;&nbsp;&nbsp;for (int X = 0, j = 1; j &lt; M; j++) " + "<br>" +
            "&nbsp;&nbsp;&nbsp;{</html>";
        conLoopLabel = new JLabel(conLoop);
        setCodeFont(conLoopLabel);
        code.add(conLoopLabel);
        
        String dfaUpdate =
            "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;for (int c = 0; c &lt; R; c++) " + "<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;dfa[c][j] = dfa[c][X];</html>";
        dfaUpdateLabel = new JLabel(dfaUpdate);
        setCodeFont(dfaUpdateLabel);
        code.add(dfaUpdateLabel);
        
        String setMatch =
            "      dfa[pat[j]][j] = j+1;";
        setMatchLabel = new JLabel(setMatch);
        setCodeFont(setMatchLabel);
        code.add(setMatchLabel);
        
        String setX =
            "      X = dfa[pat[j]][X];";
        setXLabel = new JLabel(setX);
        setCodeFont(setXLabel);
        code.add(setXLabel);
        
        String conEnd =
            "<html>&nbsp;&nbsp;&nbsp;}" + "<br>" + "}</html>";
        conEndLabel = new JLabel(conEnd);
        setCodeFont(conEndLabel);
        code.add(conEndLabel);
        
        String intro =
            "<html><br>public static int search(int[] txt)" + "<br>" +
            "{" + "<br>" +
            "&nbsp;&nbsp;&nbsp;int i, j, N = txt.length;</html>";
        introLabel = new JLabel(intro);
        setCodeFont(introLabel);
        code.add(introLabel);
        
        String loop =
            "<html>&nbsp;&nbsp;&nbsp;for (i = 0, j = 0; i &lt; N && j &lt; M; i++)";
        loopLabel = new JLabel(loop);
        setCodeFont(loopLabel);
        code.add(loopLabel);
        
        String jUpdate = "      j = dfa[txt[i]][j];";
        jUpdateLabel = new JLabel(jUpdate);
        setCodeFont(jUpdateLabel);
        code.add(jUpdateLabel);
        
        String match = "   if (j == M) return i - M;";
        matchLabel = new JLabel(match);
        setCodeFont(matchLabel);
        code.add(matchLabel);
        
        String end =
            "<html>&nbsp;&nbsp;&nbsp;else" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; return N;" + "<br>" +
            "}</html>";
        endLabel = new JLabel(end);
        setCodeFont(endLabel);
        code.add(endLabel);
        
        setBorders();
    }
    
    /**
     * Empty borders only. The table-side labels get a narrow left edge and the row labels a wide
     * one, so the two grid columns sit close together.
     */
    private void setBorders()
    {
        setTopBorder(step1);
        columns.setBorder(BorderFactory.createEmptyBorder(small, small, 0, large));
        characters.setBorder(BorderFactory.createEmptyBorder(small, small, 0, large));
        charUsed.setBorder(BorderFactory.createEmptyBorder(small, large, 0, small));
        dfaDisp.setBorder(BorderFactory.createEmptyBorder(small, small, 0, large));
        xDisp.setBorder(BorderFactory.createEmptyBorder(small, small, 0, large));
        
        setTopBorder(step2);
        txtDisp.setBorder(BorderFactory.createEmptyBorder(small, large, 0, large));
        setMidBorder(stateDisp);
        setMidBorder(patDisp);
        resultDisp.setBorder(BorderFactory.createEmptyBorder(small, large, large, large));
        codePanel.setBorder(BorderFactory.createEmptyBorder(large, large, large, large));
    }
    
    /**
     * Forces labels to their preferred sizes so getWidth and getHeight give current values. It
     * then asks for a panel as wide as the wider of the header line and the text, and as tall as
     * the stacked labels, plus room scaled by fontSize.
     */
    private void setSizes()
    {
        xDisp.setSize(xDisp.getPreferredSize());
        txtDisp.setSize(txtDisp.getPreferredSize());
        patDisp.setSize(patDisp.getPreferredSize());
        stateDisp.setSize(stateDisp.getPreferredSize());
        columns.setSize(columns.getPreferredSize());
        
        int newWidth = Math.max(columns.getWidth(), txtDisp.getWidth()) + (int)(fontSize * 5);
        int newHeight =
            charUsed.getHeight() +
            xDisp.getHeight() +
            txtDisp.getHeight() +
            patDisp.getHeight() +
            stateDisp.getHeight() +
            (int)(fontSize * 12);

        panel.setPreferredSize(new Dimension(newWidth, newHeight));
    }
    
    /**
     * Each event advances one sub-step.
     */
    public void actionPerformed(ActionEvent e)
    {
        search();
    }

    /**
     * Advances one sub-step of whichever phase is active, then moves the listing arrow to
     * arrowLine.
     */
    private void search()
    {   
        if (dfaCreate)
        {
            createDFA();
        }
        
        else
        {
            searchString();
        }
        
        setArrow();
    }
    
    /**
     * One sub-step of construction, in the listing's order. RED marks the outer loop and column X,
     * RED2 copies column X into the new column j, GREEN sets the match entry, and BLACK updates X
     * and redraws. j is the column being filled.
     */
    private void createDFA()
    {
        if (color == BLACK)
        {
            // X follows pat[j] from the old X. This must come after column j was copied from that
            // old X. Example, pattern ABAB with j = 2: X = dfa['A'][0] = 1.
            if (j > 0)
            {
                X = dfa[pat[j]][X];
            }

            xString = new StringBuilder();
            // Each column i before X is two wide, plus one per extra digit; for i = 0 the cast of
            // negative infinity adds nothing. Example: X = 3 gives six spaces, then X.
            for (int i = 0; i < X; i++)
            {
                xString.append("  ");
                
                for (int k = 0; k < (int)Math.log10(i); k++)
                {
                    xString.append(" ");
                }
            }

            xString.append("X");
            xDisp.setText(xString.toString());

            displayPartialDFA(-1, -1, -1);

            if (j > 0)
            {
                arrowLine = 11;
                setXColor = checkColor;
            }

            setMatchColor = plainColor;

            // When the last column is done, searching starts with j back at state 0 and ind and
            // from at -1, so the first search step's increments bring both to 0. color stays
            // BLACK, which starts the search cycle.
            if (j == M - 1)
            {
                dfaCreate = false;
                j = 0;
                ind = -1;
                from = -1;

                step2.setVisible(true);
                patDisp.setVisible(true);
                stateDisp.setVisible(true);
                txtDisp.setVisible(true);
            }

            else
            {
                color = RED;
            }
        }

        else if (color == RED)
        {
            // Shows the table with column X marked, the column about to be copied.
            displayPartialDFA(X, -1, -1);
            conLoopColor = checkColor;
            setXColor = plainColor;
            arrowLine = 6;
            color = RED2;
        }

        else if (color == RED2)
        {
            numSteps++;
            updateCounter();
            j++;

            // Copies every row, not only the drawn ones, since text characters absent from the
            // pattern also index dfa.
            for (int c = 0; c < dfa.length; c++)
            {
                dfa[c][j] = dfa[c][X];
            }

            displayPartialDFA(X, j, -1);
            conLoopColor = plainColor;
            dfaUpdateColor = checkColor;
            arrowLine = 9;
            color = GREEN;
        }

        else if (color == GREEN)
        {
            // Overwrites the copied entry for pat[j], so reading pat[j] in state j advances to
            // j+1.
            dfa[pat[j]][j] = j + 1;
            // Passing j as col2 is what closes the font tag of the green cell.
            displayPartialDFA(X, j, pat[j]);
            dfaUpdateColor = plainColor;
            setMatchColor = checkColor;
            arrowLine = 10;
            color = BLACK;
        }

        setColors();   
        
        // The first step has no earlier snapshot to push.
        if (current != null)
        {
            back.push(current);
        }

        // dfa and X are not part of the snapshot; the drawn table is, through display.
        current = new KMPState(txtSB, patSB, ind, j, color, resDisplayed, from, xString, state, stateString, display,
            dfaCreate, trace, numSteps, conLoopColor, dfaUpdateColor, setMatchColor, setXColor, loopColor, jUpdateColor,
            arrowLine);
    }
    
    /**
     * One sub-step of the search, with ind as the text index and j as the state. BLACK moves to
     * the next character, RED feeds txt[ind] through the DFA, GREEN handles a match transition and
     * BLACK2 a fall-back. Afterwards the pattern is shifted under the text, trace rows are added
     * and a snapshot is saved.
     */
    private void searchString()
    {
        initSearch();
        // Appending to a fresh copy leaves the stateString held by earlier snapshots unchanged.
        stateString = new StringBuilder(stateString);

        if (color == BLACK) //increment i
        {
            // Both move together, keeping the drawn partial match from..ind-1 at length j.
            ind++;
            from++;

            if (j > 0)
            {
                makeGreen(txtSB, from, ind);
                makeGreen(patSB, 0, j);
            }

            jUpdateColor = plainColor;
            loopColor = checkColor;
            arrowLine = 18;
            color = RED;
        }

        else if (color == RED) //update j
        {
            numSteps++;
            updateCounter();
            displayDFA(txt[ind], j);

            // Only pat[j] leads from state j to j+1. Every other entry in column j was copied from
            // an earlier column X < j and is at most X+1. So this test separates match from
            // fall-back before j changes.
            if (dfa[txt[ind]][j] == j + 1)
            {
                color = GREEN;
            }

            else
            {
                color = BLACK2;
            }

            makeRed(txtSB, ind, ind + 1);

            if (j > 0)
            {
                makeGreen(txtSB, from, ind);
                makeGreen(patSB, 0, j);
            }

            j = dfa[txt[ind]][j];
            stateString.append(j);
            state = new StringBuilder(stateString);
            makeRed(state, stateString.length() - 1, stateString.length());
            jUpdateColor = checkColor;
            loopColor = plainColor;
            arrowLine = 19;
            addHTML(state);
        }

        else if (color == GREEN) //character matched
        {
            // After a match the next character is read without a BLACK step, so ind advances here;
            // from stays, since the partial match grows.
            ind++;
            displayDFA(-1, -1);
            state = new StringBuilder(stateString);
            makeGreen(txtSB, from, ind);
            makeGreen(patSB, 0, j);
            jUpdateColor = plainColor;

            // A full match, starting at text index from.
            if (j == M)
            {
                arrowLine = 20;
                found(from);
            }

            color = RED;
        }

        else if (color == BLACK2) //mismatch
        {
            // After a fall-back the new state j counts the last j characters up to ind, so the
            // match begins at ind-j+1. from is one less because the following BLACK step adds one.
            // Example: ind = 5, j = 2 gives from = 3, then 4 after BLACK.
            from = ind - j;
            displayDFA(-1, -1);
            state = new StringBuilder(stateString);
            jUpdateColor = plainColor;

            // The next alignment starts at from + 1 and needs M characters. With N = 10, M = 4 and
            // from = 6 it would end at index 10, past the text, so the search stops.
            if (from + M >= N)
            {
                arrowLine = 21;
                notFound();
            }

            color = BLACK;
        }

        // Shifts the pattern right under text index from, one &nbsp; per position.
        for (int i = 0; i < from; i++)
        {
            patSB.insert(0, "&nbsp;");
        }

        // In trace mode the pattern line is drawn below every kept earlier line. A line is kept
        // when this step has just set color to BLACK2, which freezes that failed alignment.
        if (traceMode)
        {
            StringBuilder d = new StringBuilder();
            
            for (StringBuilder b : trace)
            {
                d.append(b);
                d.append("<br>");
            }

            d.append(patSB);

            if (color == BLACK2)
            {
                trace.add(patSB);
            }

            patSB = d;
        }

        addHTML(txtSB);
        addHTML(patSB);
        display();
        setSizes();
        setColors();
        
        if (current != null)
        {
            back.push(current);
        }
        
        current = new KMPState(txtSB, patSB, ind, j, color, resDisplayed, from, xString, state, stateString, display,
            dfaCreate, trace, numSteps, conLoopColor, dfaUpdateColor, setMatchColor, setXColor, loopColor,
            jUpdateColor, arrowLine);
    }
    
    /**
     * Applies the six stored code-line colors; the other listing labels keep their colors.
     */
    private void setColors()
    {   
        conLoopLabel.setForeground(conLoopColor);
        dfaUpdateLabel.setForeground(dfaUpdateColor);
        setMatchLabel.setForeground(setMatchColor);
        setXLabel.setForeground(setXColor);
        loopLabel.setForeground(loopColor);
        jUpdateLabel.setForeground(jUpdateColor);
    }
    
    /**
     * Draws columns 0 through j for the pattern's rows, coloring columns col1 and col2 with
     * CHECK_COLOR and cell (greenRow, j) with MATCH_COLOR; -1 turns a highlight off. Values in
     * column c are at most c + 1, so a value of two or more digits is padded as if it were c + 1
     * wide. Example: c = 9 with value 10 gets no space, width two like "9 ".
     */
    private void displayPartialDFA(int col1, int col2, int greenRow)
    {
        display = new StringBuilder("<html>");
        
        for (int r = 0; r < dfa.length; r++)
        {   
            if (chars[r])
            {
                for (int c = 0; c <= j; c++)
                {
                    if (r == greenRow && c == j)
                    {
                        display.append("<font color=\"" + MATCH_COLOR + "\">");
                    }

                    else if (c == col1 || c == col2) display.append("<font color=\"" + CHECK_COLOR + "\">");
                    display.append(dfa[r][c]);
                    if (c == col1 || c == col2) display.append("</font>");

                    int k = 0;

                    if (c == 0)
                    {
                        display.append(" ");
                    }

                    else if (dfa[r][c] >= 10)
                    {
                        k = (int)Math.log10(c + 1);
                    }

                    for (; k <= Math.log10(c); k++)
                    {
                        display.append("&nbsp;");
                    }
                }
                
                display.append("<br>");
            }
        }
        
        display.append("</html>");
        dfaDisp.setText(display.toString());
    }
    
    /**
     * Draws every column for the pattern's rows with the same padding, marking only cell (row,
     * col), the entry the search step reads; -1 marks nothing.
     */
    private void displayDFA(int row, int col)
    {
        display = new StringBuilder("<html>");
        
        for (int r = 0; r < dfa.length; r++)
        {
            if (chars[r])
            {
                for (int c = 0; c < dfa[r].length; c++)
                {
                    if (r == row && c == col) display.append("<font color = \"" + CHECK_COLOR + "\">");
                    display.append(dfa[r][c]);
                    if (r == row && c == col) display.append("</font>");

                    int k = 0;

                    if (c == 0)
                    {
                        display.append(" ");
                    }

                    else if (dfa[r][c] >= 10)
                    {
                        k = (int)Math.log10(c + 1);
                    }

                    for (; k <= Math.log10(c); k++)
                    {
                        display.append("&nbsp;");
                    }
                }
            
                display.append("<br>");
            }
        }

        display.append("</html>");
        dfaDisp.setText(display.toString());
    }
    
    /**
     * Copies the three builders into the step 2 labels.
     */
    private void display()
    {
        txtDisp.setText(txtSB.toString());
        patDisp.setText(patSB.toString());
        stateDisp.setText(state.toString());
    }
    
    /**
     * Undo: the shown snapshot goes on forward and the previous one is restored; nothing happens
     * at the oldest step.
     */
    public void back()
    {
        if (!back.empty())
        {
            forward.push(current);
            current = (KMPState)back.pop();
            getVarsFromCurrent();
        }
    }

    /**
     * Redo from the forward stack; once it is empty, computes a new step unless a result is
     * already shown.
     */
    public void forward()
    {
        if (!forward.empty())
        {
            back.push(current);
            current = (KMPState)forward.pop();
            getVarsFromCurrent();
        }

        else if (!resDisplayed)
        {
            search();
        }
    }

    /**
     * Restores every saved field and redraws from the saved text, so no computation is repeated;
     * the step 2 labels show only once construction is over.
     */
    private void getVarsFromCurrent()
    {
        txtSB = current.getTxtSB();
        patSB = current.getPatSB();
        ind = current.getInd();
        j = current.getJ();
        color = current.getColor();
        numSteps = current.getNumSteps();
        trace = current.getTrace();
        resDisplayed = current.getResDisplayed();
        from = current.getFrom();
        xString = current.getXString();
        state = current.getState();
        stateString = current.getStateString();
        display = current.getDisplay();
        dfaCreate = current.getDfaCreate();
        conLoopColor = current.getConLoopColor();
        dfaUpdateColor = current.getDfaUpdateColor();
        setMatchColor = current.getSetMatchColor();
        setXColor = current.getSetXColor();
        jUpdateColor = current.getJUpdateColor();
        loopColor = current.getLoopColor();
        arrowLine = current.getArrowLine();

        updateCounter();
        resultDisp.setVisible(resDisplayed);
        dfaDisp.setText(display.toString());
        xDisp.setText(xString.toString());

        if (!dfaCreate)
        {
            patDisp.setText(patSB.toString());
            stateDisp.setText(state.toString());
            txtDisp.setText(txtSB.toString());
        }

        patDisp.setVisible(!dfaCreate);
        stateDisp.setVisible(!dfaCreate);
        step2.setVisible(!dfaCreate);
        txtDisp.setVisible(!dfaCreate);
        setColors();
        setArrow();
    }
    
    /**
     * Writes the current view as one HTML page. A table pairs the row labels with the DFA markup
     * under the headers and pattern letters, and the search lines follow once searching. Label
     * text has its html tags stripped so it can be nested.
     */
    public void exportHTML()
    {
        StringBuilder all = new StringBuilder("<html><body><font face = \"Lucida Grande\"><b>");
        
        all.append(step1.getText());
        all.append("</b></font><br><font face = Courier><table cellspacing=\"");
        all.append(small);
        all.append("\"><tr><td></td><td>");
        all.append(columns.getText().replaceAll("</?html>", ""));
        all.append("</td></tr><tr><td></td><td>");
        all.append(characters.getText().replaceAll("</?html>", ""));
        all.append("</td></tr><tr><td>");
        all.append(charUsed.getText().replaceAll("</?html>", ""));
        all.append("</td><td>");
        all.append(display.toString().replaceAll("</?html>", ""));
        all.append("</td></tr><tr><td></td><td>");
        all.append(xString);
        all.append("</td></tr></table>");

        if (!dfaCreate)
        {
            all.append("<br><font face = \"Lucida Grande\"><b>");
            all.append(step2.getText());
            all.append("</b></font><br><br><font face = Courier>");
            all.append(txtSB.toString().replaceAll("</?html>", ""));
            all.append("<br>");
            all.append(state.toString().replaceAll("</?html>", ""));
            all.append("<br><font color = \"" + UNCHECKED_COLOR + "\">");
            all.append(patSB.toString().replaceAll("</?html>", ""));
            all.append("</font><br><br>");
            
            if (resDisplayed)
            {
                all.append(resultDisp.getText());
            }
        }

        all.append("</font></body></html>");
        writeFile(all.toString());
    }
    
    public String algorithm()
    {
        return "KMP";
    }
}
