package searching;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Stack;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SearchAlgorithm implements ActionListener, ChangeListener {
    
    protected final static byte BLACK = 0, RED = 1, RED2 = 2,
                                GREEN = 3, BLACK2 = 4;
    /**
     * R is the alphabet size (256 characters), widened by KMP and BoyerMoore to the largest
     * character code of the text and pattern. FONT_ADJUSTMENT divides the scroll pane height when
     * computing fontSize.
     */
    protected final static int R = 256, FONT_ADJUSTMENT = 22; // alphabet size; JScrollPane scrollbar adjustment for font size
    protected final static String HTML_TAB = "&nbsp;&nbsp;&nbsp;", SPACE_TAB = "   ",
                                  CHECK_COLOR = "#FF0000", MATCH_COLOR = "#008000",
                                  UNCHECKED_COLOR = "#808080", PLAIN_COLOR = "#000000";
    
    protected Color checkColor, matchColor, uncheckedColor, plainColor;
    protected float fontSize;
    protected int arrowLine;
    protected JPanel panel = new JPanel(), codePanel = new JPanel(new BorderLayout()),
                     code = new JPanel(); // code display
    protected JLabel arrow = new JLabel(); // arrow beside the code to identify current line
    private String text, pattern; // original text and pattern
    protected char[] txt, pat; // used to access elements of text and pattern, doesn't need to change
    // the String fields below needs to change and be reset, so they contain HTML tags
    protected StringBuilder txtSB, patSB; // text and pattern being processed, with HTML tags
    protected JLabel resultDisp, txtDisp, patDisp, ijLabel, ijDisp;
        // resultDisp displays the search result; txtDisp and patDisp display the text and pattern being processed
        // ijLabel is the label for the index fields, which varies by algorithm
        // ijDisp displays the index fields
    protected StringBuilder ijString;
    protected int ind, j;
        // these two index variables vary by algorithm
    protected byte color;
    protected int M, N; // pattern length, text length; used constantly, so needed
    protected boolean resDisplayed;
    protected Stack<SearchState> back, forward;
    protected int numSteps, small, large; // number of steps; used for scaling font in cases that require shrinking
    protected boolean traceMode;
    protected LinkedList<StringBuilder> trace, ijtrace; // trace and index trace during search
    private Timer timer;
    private int delay;
    protected SearchDemo demo; // parent SearchDemo class, for controling the counter
    private JFileChooser fc; // for selecting file when exporting
    
    /**
     * Initializes this SearchAlgorithm for the given text and pattern in
     * a particular render mode. The View will either render a "trace" of the
     * search using colored letters, or just a graphic depicting the current
     * status of the algorithm using boxes--the latter being necessary in
     * cases like Rabin-Karp search where a trace is meaningless in representing
     * what happens in the algorithm.
     * 
     * @param text the text to be searched
     * @param pattern the pattern being searched for
     * @param initDelay initial delay between action events
     * @param traceMode indicates whether a trace or an alternate
     *           representation of the algorithm is desired
     * @param demo the parent SearchDemo
     */
    public SearchAlgorithm(String text, String pattern, int initDelay,
                           boolean traceMode, SearchDemo demo) {
        this.text = text;
        this.pattern = pattern;
        delay = initDelay;
        this.traceMode = traceMode;
        this.demo = demo;
        
        txt = text.toCharArray();
        pat = pattern.toCharArray();
        txtSB = new StringBuilder(text); // for storing text and pattern with HTML tags
        patSB = new StringBuilder(pattern);
        ijString = new StringBuilder(); // stores string of i and j values
        
        M = pattern.length();  N = text.length(); // pattern length, text length
        
        back = new Stack<SearchState>();
        forward = new Stack<SearchState>();
        
        trace = new LinkedList<StringBuilder>(); // stores the states of the algorithm
        ijtrace = new LinkedList<StringBuilder>(); // stores index values of the states
        
        checkColor = parseColor(CHECK_COLOR); // reference colors
        matchColor = parseColor(MATCH_COLOR);
        uncheckedColor = parseColor(UNCHECKED_COLOR);
        plainColor = parseColor(PLAIN_COLOR);
        
        panel.setBackground(Color.WHITE); // colors and sizes of panel and set objects
        panel.setPreferredSize(new Dimension(400, 300));
        codePanel.setBackground(Color.WHITE);
        code.setBackground(Color.WHITE);
        code.setLayout(new BoxLayout(code, BoxLayout.PAGE_AXIS));
        arrow.setForeground(checkColor);
        arrow.setVerticalAlignment(JLabel.TOP);
        codePanel.add(arrow, BorderLayout.WEST);
        codePanel.add(code, BorderLayout.CENTER);
        
        // The steps counter shown by SearchDemo starts here.
        numSteps = 0; // number of steps begins at zero
        ind = 0; j = 0; // index values are initially zero

        timer = new Timer(initDelay, this);

        // modify font size when panel size changes
        panel.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                    // The font size is the smaller of the scroll pane's full width and its height
                    // divided by FONT_ADJUSTMENT; for example a 600x440 pane gives min(600, 20) =
                    // 20.
                    setFontSize(Math.min(demo.getScrollPane().getWidth(),
                            demo.getScrollPane().getHeight() / FONT_ADJUSTMENT));
                    // resultDisp, txtDisp and patDisp are never assigned in this class, so they
                    // must be created before the panel's first resize or this line throws
                    // NullPointerException.
                    setFont(resultDisp); setFont(txtDisp); setFont(patDisp);
            }
        });
    }
    
    // unused ActionPerformed
    public void actionPerformed(ActionEvent event) { }

    /**
     * In response to a state change in the speed JSlider, modifies the
     * delay between states.
     * 
     * @param e the event object
     */
    public void stateChanged(ChangeEvent e) {
        JSlider source = (JSlider)e.getSource();
        // Delay is inversely proportional to the slider value; for example a value of 1000 gives
        // 1000 ms and 2000 gives 500 ms. At zero SearchDemo pauses the search instead.
        if (source.getValue() == 0) {
            return;
        }
        delay = 1000000 / source.getValue();
        if (timer != null) {
            timer.setDelay(delay);
        }
    }
    
    /**
     * Utility function that sets a label l's font to Courier with font size fontSize.
     * 
     * @param l the JLabel to be given a Courier font.
     */
    protected void setCourier(JLabel l) {
        // The int cast truncates, so for example a fontSize of 12.9 becomes size 12.
        l.setFont(new Font("Courier", Font.PLAIN, (int)fontSize));
    }
    
    /**
     * Sets the font in the code panel, a fraction of the main panel.
     * 
     * @param l the label whose font is to be set
     */
    protected void setCodeFont(JLabel l) {
        // Code text is 80% of fontSize, truncated; for example 20 becomes 16.
        l.setFont(new Font("Courier", Font.PLAIN, (int)(fontSize * 0.8)));
    }
    
    /**
     * Converts hexadecimal color code to its color triplet and returns
     * the appropriate Color object.
     * 
     * @param s the hexadecimal color code
     * @return the Color object
     */
    private Color parseColor(String s) {
        // Expects the "#RRGGBB" form; for example "#008000" becomes (0, 128, 0). A shorter string
        // throws StringIndexOutOfBoundsException.
        int redVal = Integer.parseInt(s.substring(1, 3), 16),
            greenVal = Integer.parseInt(s.substring(3, 5), 16),
            blueVal = Integer.parseInt(s.substring(5, 7), 16);
        return new Color(redVal, greenVal, blueVal);
    }
    
    /**
     * Given a StringBuilder, converts all text in positions first to last
     * to Red.
     * 
     * @param s the string to be colored
     * @param first the beginning position
     * @param last the ending position
     */
    protected void makeRed(StringBuilder s, int first, int last) {
        // Inserts the closing tag first so that 'first' still points at the same character;
        // inserting the opening tag first would shift 'last' by its length. Positions are raw
        // StringBuilder offsets, so any tags already inserted before them must be counted by the
        // caller.
        s.insert(last, "</font>");
        s.insert(first, "<font color = \"" + CHECK_COLOR + "\">");
    }
    
    /**
     * Given a StringBuilder, converts all text in positions first to last
     * to Green.
     * 
     * @param s the string to be colored
     * @param first the beginning position
     * @param last the ending position
     */
    protected void makeGreen(StringBuilder s, int first, int last) {
        // Same ordering as makeRed: the close tag goes in before the open tag so the earlier
        // offset stays valid.
        s.insert(last, "</font>");
        s.insert(first, "<font color = \"" + MATCH_COLOR + "\">");
    }
    
    /**
     * Given a StringBuilder, converts all text in positions first to last
     * to Gray.
     * 
     * @param s the string to be colored
     * @param first the beginning position
     * @param last the ending position
     */
    protected void makeGray(StringBuilder s, int first, int last) {
        // Same ordering as makeRed: the close tag goes in before the open tag so the earlier
        // offset stays valid.
        s.insert(last, "</font>");
        s.insert(first, "<font color = \"" + UNCHECKED_COLOR + "\">");
    }
    
    /**
     * Given a StringBuilder s, converts s to an HTML string fit for
     * displaying in a JLabel.
     * 
     * @param s the string to be converted
     */
    protected void addHTML(StringBuilder s) {
        s.insert(0, "<html>");
        s.append("</html>");
    }
    
    /**
     * Sets the arrow's position.
     */
    protected void setArrow() {
        StringBuilder arrowText = new StringBuilder("<html>");
        // One <br> per line pushes the arrow down to line arrowLine, counted from zero, so it
        // lines up with the code lines only while both use the same font height.
        for (int b = 0; b < arrowLine; b++) {
            arrowText.append("<br>");
        }
        // The arrow is followed by a non-breaking space so it does not touch the code text.
        arrowText.append("&#8594;&nbsp;</html>");
        arrow.setText(arrowText.toString());
    }
    
    /**
     * Pauses this SearchAlgorithm.
     */
    public void pause() {
        timer.stop();
    }
    
    /**
     * Plays this SearchAlgorithm.
     */
    public void play() {
        // After found or notFound sets resDisplayed, play has no effect, so the timer cannot
        // restart on a finished search.
        if (!resDisplayed) { // as long as a result hasn't been found or it can't be found, play
            forward.clear(); // the search goes on from the step shown, so steps stepped back over are dropped
            timer.start();
        }
    }
    
    // back one step of this SearchAlgorithm
    public void back() { }
    
    // forward one step of this SearchAlgorithm
    public void forward() { }
    
    // update the counter and other relevant info from the given state
    public void updateCounter() {
        demo.updateCounter(numSteps);
    }
    
    /** Displays result whenever a result is found.
     *  @param index the index at which the pattern was found
     */
    public void found(int index) {
        // Stopping the timer first keeps further ticks from running once a result has been shown.
        pause(); // pause timer, for resetting indices and status upon reset
        resultDisp.setText(getPattern() + " found at index " + index);
        resultDisp.setVisible(true);
        resDisplayed = true;
        demo.changeToPlay();
    }
    
    /**
     * Displays result whenever no match is found.
     */
    public void notFound() {
        pause(); // same as found
        resultDisp.setText(getPattern() + " not found");
        resultDisp.setVisible(true);
        resDisplayed = true;
        demo.changeToPlay();
    }
    
    // returns whether the current SearchAlgorithm has produced a result or not
    public boolean done() {
        return resDisplayed;
    }
    
    /**
     * Sets fontSize to f.
     * 
     * @param f the font size
     */
    public void setFontSize(float f) {
        fontSize = f;
        // small and large are derived only here, so borders built from large must be reapplied
        // after a resize; for example fontSize 20 gives small 10 and large 30.
        small = (int) (fontSize / 2);
        large = (int) (fontSize * 1.5);
    }
    
    /**
     * Sets the font of the given JLabel to fontSize.
     * 
     * @param l the JLabel whose font is to be set
     */
    public void setFont(JLabel l) {
        l.setFont(l.getFont().deriveFont(fontSize));
    }
    
    /**
     * Saves the current text and pattern to a file.
     */
    public void export() {
        // Copies txtSB so the tag stripping below leaves the displayed builders unchanged.
        StringBuilder all = new StringBuilder(txtSB);
        all.append("\n");
        all.append(patSB);
        String allString = all.toString();
        // Order matters: <br> must become a newline before the generic tag pattern on the next
        // line deletes it. &nbsp; is decoded last, because decoding it earlier does not change
        // what the tag pattern removes.
        allString = allString.replaceAll("<br>", "\n");
        allString = allString.replaceAll("<[^<>]+>", "");
        allString = allString.replaceAll("&nbsp;", " ");
        writeFile(allString);
    }
    
    /**
     * Exports an HTML file.
     */
    public void exportHTML() {
    }
    
    /**
     * Utility method that writes a string to a file chosen by the user.
     * 
     * @param all the text to be written
     */
    public void writeFile(String all) {
        try {
            File file = saveTo();
            if (file != null) {
                // Overwrites the chosen file; the writer is closed even if write throws.
                try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
                    out.write(all);
                }
            }
        }
        catch (IOException e) {
            System.err.println("Output error: " + e.getMessage());
        }
    }
    
    /**
     * Saves the current state of this algorithm's drawing as an image.
     */
    public void saveImage() {
        try {
            // createImage returns null while the panel is not displayable, which would make the
            // next line throw NullPointerException. The cast assumes the AWT toolkit returns a
            // BufferedImage.
            BufferedImage image =
                    (BufferedImage) panel.createImage(panel.getWidth(), panel.getHeight());
            Graphics2D g2d = image.createGraphics(); // convert drawing into Graphics2D
            // The panel is painted into the image before the dialog opens, so the saved picture
            // shows the state at the moment of the request.
            panel.paint(g2d);
            // write Graphics2D image to file, if file selected.
            File file = saveTo();
            if (file != null) {
                ImageIO.write(image, "png", file);
            }
        }
        catch (IOException e) {
            System.err.println("image not saved.");
        }
    }
    
    /**
     * Lets the user select a location to save a file.
     * 
     * @return the user-selected file, or null if the user cancels the
     *         "file-save" window.
     */
    public File saveTo() {
        File file; // name and location of file being saved
        int returnVal; // return value--either "cancel" or "approve"
        // A new chooser on every call, so the dialog does not remember the last directory.
        fc = new JFileChooser();
        returnVal = fc.showSaveDialog(panel);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = fc.getSelectedFile();
        }
        else {
            file = null;
        }
        return file;
    }
    
    // returns the panel that contains the rendering
    public JPanel getPanel() {
        return panel;
    }
    
    // returns the code display
    public JPanel getCodePanel() {
        return codePanel;
    }

    protected void initSearch() {
        // Replaces trace and ijtrace with shallow copies, so the rows added by this step do not
        // reach the lists held by earlier snapshots. The StringBuilder elements are still shared.
        trace = (LinkedList<StringBuilder>)trace.clone(); // create a clone of the list
        ijtrace = (LinkedList<StringBuilder>)ijtrace.clone();
        // Rebuilds the working text and pattern from the untagged originals, dropping every HTML
        // tag the previous run inserted.
        txtSB = new StringBuilder(text);
        patSB = new StringBuilder(pattern);
    }
    
    public String getPattern() {
        return pattern;
    }
    
    /*
     * Set the top, middle and bottom borders of passed JLabels.
     * Used for unified appearance of labels.
     */
    public void setTopBorder(JLabel label) {
        label.setBorder(BorderFactory.createEmptyBorder(large, large, 0, large));
    }

    public void setMidBorder(JLabel label) {
        label.setBorder(BorderFactory.createEmptyBorder(0, large, 0, large));
    }

    public void setBottomBorder(JLabel label) {
        label.setBorder(BorderFactory.createEmptyBorder(0, large, large, large));
    }
    
    /**
     * Returns the title of this SearchAlgorithm, to be displayed
     * in the corresponding button in SearchDemo.
     * 
     * @return the title
     */
    public String algorithm() {
        // Returns an empty title here; this is the text shown on the matching button in
        // SearchDemo.
        return "";
    }
    
    public boolean getTraceMode() {
        return traceMode;
    }
    
}
