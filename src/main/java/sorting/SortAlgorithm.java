package sorting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Stack;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** 
 * Superclass for sorting demos. Specifies common methods and variables between all of the sort demo panels.
 *
 */
public class SortAlgorithm {
	
	protected final static byte BLACK = 0;
	protected final static byte RED = 1;
	protected final static byte RED2 = 2;
	
	protected final static byte RED3 = 3;
	protected final static String HTML_TAB = "&nbsp;&nbsp;&nbsp;";
	protected final static String SPACE_TAB = "   ";
	protected final static String PLAIN_COLOR = "#000000";
	protected final static String HIGHLIGHT_COLOR = "#FF0000";

	protected final static String COMMENT_COLOR = "#808080";
	protected final static String GRAYED_OUT_COLOR = "#808080";
	protected Color plainColor; //plain text
	protected Color highlightColor; //highlighted text
	protected Color commentColor; //comments
	protected Color grayedOutColor;
	protected JPanel mainPanel;
	protected JPanel codePanel;
	protected JPanel code;
	protected JLabel arrow;
	
	protected JLabel resultDisp;
	
	private JFileChooser fc; //user input
	
	protected javax.swing.Timer timer; //events occur at certain time intervals
	protected int initSpeed; //initial time interval
	protected Stack<SortState> back; //stack of steps to be undone 
	protected String text; //user input as a single string
	protected String[] a; //array of strings to be sorted (parsed from [text])
	protected byte color; //color of strings in [a]
	protected int step; //current step of sorting process
	protected boolean paused; //whether the sorting process is paused
	protected boolean done; //whether the sorting process is complete
	protected boolean first; //whether this is the first step in the sorting process
	protected float fontSize; //size of display text
	protected int arrowLine; //line the direction arrow is on to describe current line of code
	
	protected String algorithm;
	
	protected SortDemo demo;
	
	/**
	 * The code panel puts the arrow column to the left of the code lines so arrow breaks line up
	 * with label rows.
	 */
	public SortAlgorithm(String text, SortDemo demo) { //constructor
		this.text = text;
		this.demo = demo;
		back = new Stack<SortState>();
		plainColor = parseColor(PLAIN_COLOR);
		highlightColor = parseColor(HIGHLIGHT_COLOR);
		commentColor = parseColor(COMMENT_COLOR);
		grayedOutColor = parseColor(GRAYED_OUT_COLOR);
		mainPanel = new JPanel(new BorderLayout());
		codePanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(Color.white);
		code = new JPanel();
		arrow = new JLabel();
		arrow.setForeground(highlightColor);
		arrow.setVerticalAlignment(SwingConstants.TOP);
		code.setLayout(new BoxLayout(code, BoxLayout.Y_AXIS));
		code.setBackground(Color.white);
		codePanel.setBackground(Color.white);
		codePanel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
		codePanel.add(arrow, BorderLayout.WEST);
		codePanel.add(code, BorderLayout.CENTER);
	}
	
	public JPanel getPanel() { //returns the main panel
		return mainPanel;
	}
	
	public JPanel getCodePanel() { //returns the code panel
		return codePanel;
	}
	
	public void back() { //steps backwards one step
	}	
	
	public void forward() { //steps forwards one step
	}
	
	public void rewind() { //steps backwards all the way to the beginning
	}
	
    public void fastForward() { //steps forwards all the way to the end
    }
    
	public void pause() { //pauses sorting process
		// [timer] is never created here, so pause, play and setInitSpeed need a subclass to set it
		// first or they throw.
		timer.stop();
		demo.changeToPlay();
	}
	
	public void play() { //resumes sorting process
		timer.start();
		demo.changeToPause();
	}
	
	public boolean done() { //returns whether sorting process is complete
		return done;
	}
	
	public String algorithm() { //returns which algorithm is being used
		return algorithm;
	}
	
	public void setInitSpeed(int id) { //sets [initSpeed] to [id]
		initSpeed = id;
		// Changes the delay of a running timer in place, so a speed change takes effect without
		// restarting the animation.
		timer.setDelay(initSpeed);
	}
	
	public void setFontSize(int fs) { //sets [fontSize] to [fs]
		fontSize = fs;
	}
	
	public void setFont(JLabel l) { //sets the font for [l]
		l.setFont(l.getFont().deriveFont(fontSize));
	}

    protected void setCodeFont(JLabel l) { //sets font for [l]
        // Code text is drawn at 70% of [fontSize], truncated; a fontSize of 20 gives 14 point.
        l.setFont(new Font("Courier", Font.PLAIN, (int)(fontSize * .7)));
    }

    protected void setCommentFont(JLabel l) { //sets font of comment labels
        l.setFont(new Font("Courier", Font.PLAIN, (int)(fontSize * .7)));
        // Derived from the font just set, so the italic keeps the Courier family and reduced size.
        l.setFont(l.getFont().deriveFont(Font.ITALIC));
        l.setForeground(commentColor);
    }
	
	protected void setArrow() { //sets the arrow
		StringBuilder arrowText = new StringBuilder("<html>");
		// One <br> per line above the current one, so the arrow lands on line [arrowLine] counting
		// from 0; with arrowLine 2 the text is two breaks then the arrow.
		for (int i = 0; i < arrowLine; i++) {
			arrowText.append("<br>");
		}
		arrowText.append("&#8594;&nbsp;</html>");
		arrow.setText(arrowText.toString());
	}
	
	private Color parseColor(String s) { //parses a string into a color
		// Reads two hex digits per channel after the leading '#', so the string must be exactly
		// "#RRGGBB"; "#FF0000" gives red 255, green 0, blue 0.
		int redVal = Integer.parseInt(s.substring(1, 3), 16);
		int greenVal = Integer.parseInt(s.substring(3, 5), 16);
		int blueVal = Integer.parseInt(s.substring(5, 7), 16);
		return new Color(redVal, greenVal, blueVal);
	}
	
	public void saveImage() {
		try {
			// The panel must be displayable and have nonzero size, or createImage gives no image
			// to draw on.
			BufferedImage image = (BufferedImage) mainPanel.createImage(mainPanel.getWidth(), mainPanel.getHeight());
			Graphics2D g2d = image.createGraphics();
			// The panel is painted before the save dialog opens, so the picture shows the state at
			// the moment of the request.
			mainPanel.paint(g2d); //renders a printable format of the display panel
			File file = saveTo();
			if (file != null) {
				ImageIO.write(image, "png", file);
			}
		} catch (IOException e) {
			System.err.println("image not saved.");
		}
	}
	
	public File saveTo() { //returns a file to be saved to
		fc = new JFileChooser();
		int returnVal = fc.showSaveDialog(mainPanel);
		File file;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			file = fc.getSelectedFile();
		} else {
			file = null;
		}
		return file;
	}
	
	public void exportHTML() {
	}
	
	public void writeFile(String all) { //writes [all] to a file
		try {
			File file = saveTo();
			if (file != null) {
				// Overwrites any existing file; the writer is closed even if the write fails.
				try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
					out.write(all);
				}
			}
		} catch (IOException e) {
			System.err.println("Output error: " + e.getMessage());
		}
	}
	
}
