/*
 * Builds the Swing window for the string-sorting demo: an input area, an algorithm chooser,
 * playback buttons, a speed slider and Import, Export and Help menus. Pressing Sort makes one
 * SortAlgorithm subclass (LSD, MSD or Quick) from the input text and holds it in the shared field
 * sa, which every button and menu action drives. Its display panel and code panel go into a
 * vertical split pane. The algorithm object calls back changeToPause and changeToPlay, so the
 * buttons follow its timer. The slider sets the timer delay, and the divider keeps its position as
 * a fraction when the window is resized.
 */
package sorting;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * User interface for sorting program
 *
 */
public class SortDemo implements ChangeListener {

    /** Constants for speed selector. */
    private static final int SLIDER_MIN = 0;
    /**
     * Slider values are thousandths of a step per second: the labels divide by SLIDER_SPACING, so
     * 4000 shows as 4, and stateChanged turns a value v into a timer delay of 1000000 / v
     * milliseconds.
     */
    private static final int SLIDER_MAX = 4000;
    private static final int SLIDER_DEFAULT = 1000;
    private static final int SLIDER_SPACING = 1000;
    private static final int SLIDER_MINORSPACING= 250;
    /**
     * Divisor for the display font: the size is the smaller side of the main panel divided by 35,
     * so a 700 x 560 panel gives 16.
     */
    private static final int FONT_ADJUSTMENT = 35;

    /** The frame */
    private JFrame frame;

    /** Main panel */
    private JPanel mainPanel;

    /** Text field for input */
    private JTextArea input;

    /** Scroller for output */
    private JScrollPane scroller;

    /** Scroller for code */
    private JScrollPane codeScroller;

    /** Split pane for code and output */
    private JSplitPane splitPane;

    /** Calculates the divider location between code and output */
    private double splitPaneHeight = .4;

    /** Cached value for height of split pane */
    private int oldHeight;
    
    /** Whether the split pane was resized */
    private boolean resized;

    /** Buttons */
    private ImageIcon pause;
    private ImageIcon play;
    private ImageIcon rewind;
    private ImageIcon fastForward;
    private JButton pauseButton;
    private JButton backButton;
    private JButton forwardButton;
    private JButton rewindButton;
    private JButton fastForwardButton;

    /** Slider for animation speed */
    private JSlider speed;

    /** Algorithm for sorting */
    private String alg;

    /** Stores sorting information */
    private SortAlgorithm sa;

    /** Whether the animation is paused */
    private boolean paused;

    /** Algorithm chooser */
    private JComboBox algChooser;

    /**
     * alg starts as "LSD" to match the chooser's first item, so a sort run before any selection
     * uses the algorithm the chooser shows.
     */
    public SortDemo() { //constructor
        frame = new JFrame("Sorting");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(900, 600));
        alg = "LSD";
        // The whole component tree is built before pack, so the frame is laid out from its
        // contents and its 900 x 600 preferred size.
        createGUI();
        frame.pack();
        frame.setVisible(true);
    }

    private void createGUI() {
        //Main window layout and appearance
        mainPanel = new JPanel(new BorderLayout());
        JPanel leftPanel = new JPanel();
        leftPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.PAGE_AXIS));
        JLabel inputLabel = new JLabel("Input");
        inputLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        leftPanel.add(inputLabel);

        //Input text field
        input = new JTextArea(20, 15);
        JScrollPane textScroller = new JScrollPane(input);
        leftPanel.add(textScroller);

        //Algorithm selector
        JPanel algPanel = new JPanel();
        algPanel.add(new JLabel("Choose algorithm: "));
        String[] algs = new String[]{"LSD", "MSD", "Radix Quicksort"};
        algChooser = new JComboBox(algs);
        // A selection only records the name; a sort already on screen keeps its algorithm until
        // sorter runs again.
        algChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                alg = (String)cb.getSelectedItem();
            }
        });
        algPanel.add(algChooser);
        leftPanel.add(algPanel);

        //Buttons
        JPanel buttons = new JPanel();
        //Sort
        JButton sortButton = new JButton("Sort");
        // Sort always builds a fresh run from the current input and replaces any earlier one.
        sortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                sorter();
            }
        });
        //Pause and play
        pause = createImageIcon("images/Pause24.gif");
        play = createImageIcon("images/Play24.gif");
        pauseButton = new JButton("", pause);
        pauseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The button has four cases: a finished run restarts; a paused run restarts if the
                // chooser now differs from the run's algorithm and otherwise resumes; a running
                // one pauses.
                if (sa != null) {
                    if (sa.done()) {
                        sorter();
                    } else if (paused) {
                        if (!alg.equals(sa.algorithm())) {
                            sorter();
                        } else {
                            sa.play();
                        }
                    } else {
                        sa.pause();
                    }
                }
            }
        });
        //Step back
        ImageIcon stepBack = createImageIcon("images/StepBack24.gif");
        backButton = new JButton("", stepBack);
        // The step, rewind and fast-forward buttons do nothing before the first sort, and
        // changeToPause disables them while a run is animating.
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (sa != null) {
                    sa.back();
                }
            }
        });
        //Step forward        
        ImageIcon stepForward = createImageIcon("images/StepForward24.gif");
        forwardButton = new JButton("", stepForward);
        forwardButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (sa != null) {
                    sa.forward();
                }
            }
        });
        //Rewind
        rewind = createImageIcon("images/Rewind24.gif");
        rewindButton = new JButton("", rewind);
        rewindButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (sa != null) {
                    sa.rewind();
                }
            }
        });
        //Fast forward
        fastForward = createImageIcon("images/FastForward24.gif");
        fastForwardButton = new JButton("", fastForward);
        fastForwardButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (sa != null) {
                    sa.fastForward();
                }
            }
        });

        //Add buttons
        buttons.add(sortButton);
        buttons.add(pauseButton);
        buttons.add(rewindButton);
        buttons.add(backButton);
        buttons.add(forwardButton);
        buttons.add(fastForwardButton);
        leftPanel.add(buttons);

        //Speed slider
        JLabel speedLabel = new JLabel("Set animation speed (steps per second): ");
        speedLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        leftPanel.add(speedLabel);
        speed = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN, SLIDER_MAX, SLIDER_DEFAULT);
        speed.setMajorTickSpacing(SLIDER_SPACING);
        speed.setMinorTickSpacing(SLIDER_MINORSPACING);
        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        // With i going 0, 1000, ... 4000, the loop makes five labels, 0 through 4.
        for (int i = SLIDER_MIN; i <= SLIDER_MAX; i += SLIDER_SPACING) {
            labelTable.put(i, new JLabel(i/SLIDER_SPACING + ""));
        }
        speed.setLabelTable(labelTable);
        speed.setPaintLabels(true);
        speed.setPaintTicks(true);
        // The slider reports to this object's stateChanged, which also runs once at the end of
        // every sort.
        speed.addChangeListener(this);
        leftPanel.add(speed);

        //Menu
        mainPanel.add(leftPanel, BorderLayout.WEST);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        frame.getContentPane().add(mainPanel);

        JMenuBar menuBar = new JMenuBar();

        //Import menu
        JMenu imp = new JMenu("Import");
        //From file import menu
        JMenu fromFile = new JMenu("From file");
        // The example list is loaded as a resource next to this class, in the sorting package.
        BufferedReader reader = new BufferedReader(new InputStreamReader(SortDemo.class.getResourceAsStream("exampleList.txt")));

        try { //reading the input text
            // Each entry is a name line followed by text lines up to a blank line or the end of
            // the stream, and it becomes one menu item.
            while (reader.ready()) {
                String name = reader.readLine();
                StringBuilder text = new StringBuilder();
                String line = reader.readLine();
                while (line != null && !line.equals("")) {
                    text.append(line + "\n"); //add line to text
                    line = reader.readLine();
                }
                // Each item's listener holds its own StringBuilder, so choosing it puts that
                // entry's text into the input area.
                JMenuItem ex = new JMenuItem(name);
                ex.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                    	input.setText(text.toString());
                    }
                });
                fromFile.add(ex);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imp.add(fromFile);
        menuBar.add(imp);

        //Export menu
        JMenu export = new JMenu("Export");
        //HTML
        JMenuItem toHTML = new JMenuItem("To HTML");
        export.add(toHTML);
        //Image
        JMenuItem toImage = new JMenuItem("To image");
        export.add(toImage);
        menuBar.add(export);
        // Both exports go to the current algorithm object and do nothing before the first sort.
        toHTML.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent event) {
        		if (sa != null) {
        			sa.exportHTML();
        		}
        	}
        });
        toImage.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent event) {
        		if (sa != null) {
        			sa.saveImage();
        		}
        	}
        });

        //Help menu
        JMenu help = new JMenu("Help");
        JMenuItem algDesc = new JMenuItem("Algorithm Descriptions");
        algDesc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
            	generateHelp();
            }
        });
        help.add(algDesc);
        menuBar.add(help);
        frame.setJMenuBar(menuBar);

        // The frame's preferred size follows the user's resizing, so the frame.pack() in sorter
        // keeps that size instead of going back to 900 x 600.
        frame.addComponentListener(new ComponentAdapter() { //changes size of frame if resized
            public void componentResized(ComponentEvent e) {
            	frame.setPreferredSize(frame.getSize());
            }
        });

        // Only the stored font size changes here; the algorithm object uses it when it next sets a
        // label's font.
        mainPanel.addComponentListener(new ComponentAdapter() { //changes size of main panel if resized
            public void componentResized(ComponentEvent e) {
                if (sa != null) {
                    sa.setFontSize(Math.min(mainPanel.getWidth(), mainPanel.getHeight()) / FONT_ADJUSTMENT);
                }
            }
        });
    }

    /**
     * Each call opens a new help window; if sortHelp.html is not found, the window shows an empty
     * pane.
     */
    private void generateHelp() {
        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);
        URL helpURL = SortDemo.class.getResource("sortHelp.html"); //creating a new HTML page
        if (helpURL != null) {
            try {
                editorPane.setPage(helpURL);
            } catch (IOException e) {
                System.err.println("Attempted to read a bad URL: " + helpURL);
            }
        } else {
            System.err.println("Couldn't find file!");
        }
        JScrollPane helpSP = new JScrollPane(editorPane);
        JFrame popup = new JFrame();
        popup.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // each help window is freed when closed
        popup.add(helpSP);
        popup.setPreferredSize(new Dimension(350, 500));
        popup.pack();
        popup.setVisible(true);
    }

    /**
     * Carries out sorting.
     */
    private void sorter() {
        //Check if the input is valid
        String text = input.getText();
        // Splitting an empty input gives one empty string, so the check on texts[0] catches empty
        // input. It also rejects input whose first line is blank.
        String[] texts = text.split("\n");
        if (texts.length == 0 || texts[0].length() == 0) {
            JOptionPane.showMessageDialog(new JFrame(), "Input strings to be sorted");
            return;
        }

        // The run on screen stops before the new one starts.
        if (sa != null) {
            // Pausing the old run stops its timer and, through changeToPlay, updates the buttons
            // before sa is replaced.
            sa.pause();
        }

        //LSD requires each string to be of the same length
        if (alg.equals("LSD")) {
            // Every line is compared with the first: "cat" and "dog" pass, while "cat" and "mouse"
            // are rejected and no run is created.
            for(int i = 0; i < texts.length; i++) {
                if (texts[i].length() != texts[0].length()) {
                    JOptionPane.showMessageDialog(new JFrame(), "Strings must all be of same length");
                    return;
                }
            }
            // Each algorithm gets the raw input text rather than the split lines.
            sa = new LSD(input.getText(), this);
        } else if (alg.equals("MSD")) {
            sa = new MSD(input.getText(), this);
        } else {
            sa = new Quick(input.getText(), this);
        }
        
        //Sets the font size
        sa.setFontSize(Math.min(mainPanel.getWidth(), mainPanel.getHeight()) / FONT_ADJUSTMENT);
        
        //Centre panel containing code and output layout and appearance
        if (splitPane == null) {
            // The scroll panes are created once and reused; later sorts only swap their views and
            // replace the split pane.
            scroller = new JScrollPane();
            codeScroller = new JScrollPane();
        } else {
            mainPanel.remove(splitPane);
        }
        scroller.setViewportView(sa.getPanel());
        codeScroller.setViewportView(sa.getCodePanel());
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scroller, codeScroller);
        mainPanel.add(splitPane, BorderLayout.CENTER);
        // The frame is packed before the divider is placed, because a proportional location is
        // worked out from the pane's size after layout.
        frame.pack();
        splitPane.setDividerLocation(splitPaneHeight);

        //Listener for divider being moved
        oldHeight = splitPane.getHeight();
        // Each new split pane gets its own pair of listeners; removed panes keep theirs but are no
        // longer shown.
        splitPane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if(event.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
                    if (!resized) { //only update divider location if the user moved it
                        // A move made by the user is stored as a fraction of the pane height, so a
                        // divider at 200 pixels in a 500-pixel pane stores 0.4.
                        splitPaneHeight = (double)Integer.valueOf(event.getNewValue().toString()) / splitPane.getHeight();
                    } else {
                        resized = false;
                    }
                }
            }
        });

        // When the height changes, resized is set so that the divider event from
        // setDividerLocation below is not taken as a user move and does not overwrite the stored
        // fraction.
        splitPane.addComponentListener(new ComponentAdapter() { //changes size of split pane if resized
            public void componentResized(ComponentEvent e) {
                if (sa != null) {
                    if (oldHeight != splitPane.getHeight()) {
                        resized = true; //resized the split pane
                        oldHeight = splitPane.getHeight();
                    } else {
                        resized = false;
                    }
                    splitPane.setDividerLocation(splitPaneHeight);
                }
            }
        });
        // The buttons are switched to the running state first; stateChanged then either applies
        // the slider's delay or, at 0, pauses the new run at once.
        changeToPause();
        // Sets the speed from the slider, or pauses the new sort at its start when it is at 0.
        stateChanged(new ChangeEvent(speed));
    }

    /** Returns an ImageIcon created from the image at @param path */
    private ImageIcon createImageIcon(String path) {
        // The icon path is looked up relative to the sorting package; a missing image is reported
        // and the button is left without an icon.
        java.net.URL imgURL = LSD.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /** 
     * Called when the animation begins to show that the pause
     * button has been pressed. 
     */
    public void changeToPause() {
        // While a run animates, stepping and changing the algorithm are disabled, and paused
        // records this for the pause button's cases.
        paused = false;
        pauseButton.setIcon(pause);
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        rewindButton.setEnabled(false);
        fastForwardButton.setEnabled(false);
        algChooser.setEnabled(false);
    }

    /** 
     * Called when a currently running animation is paused, 
     * back to the play button.
     */
    public void changeToPlay() {
        // While paused, the step controls and the chooser are enabled again, and the same button
        // shows the play icon.
        paused = true;
        pauseButton.setIcon(play);
        backButton.setEnabled(true);
        forwardButton.setEnabled(true);
        rewindButton.setEnabled(true);
        fastForwardButton.setEnabled(true);
        algChooser.setEnabled(true);
    }

    /**
     * A slider change before any sort has no effect; the value is next read at the end of sorter.
     */
    public void stateChanged(ChangeEvent event) {
        JSlider source = (JSlider)event.getSource();
        if (sa != null) {
            if (source.getValue() > 0) {
                // For example, 1000 gives a 1000 ms delay (one step per second), 4000 gives 250 ms
                // and 250 gives 4000 ms.
                sa.setInitSpeed(1000000/source.getValue());
            } else {
                // A value of 0 cannot be made into a delay, so the run is paused instead, and the
                // flag and icon are set here as well.
                sa.pause();
                paused = true;
                pauseButton.setIcon(play);
            }
        }
    }

    public static void main(String[] args) {
        // The window is built on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new SortDemo();
            }
        });
    }
}
