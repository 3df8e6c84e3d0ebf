/*
 * Builds the Swing window for an animated substring search: the user enters a text and a pattern,
 * picks one of three algorithms and an optional trace mode, then starts, pauses, resumes or steps
 * the run. actionPerformed routes button commands, and finder checks the input, replaces any
 * previous SearchAlgorithm in sa, connects it to the speed slider and shows its two panels in a
 * split pane. Several fields are shared across these steps: alg and traceMode hold the current
 * choices, paused records which of changeToPlay or changeToPause ran last, and initDelay is
 * derived from the slider. Each algorithm object receives this instance, and its public methods
 * updateCounter, changeToPlay, changeToPause and getScrollPane are there for it to use.
 */
package searching;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This class is the main class for the demonstration.  It mostly contains methods which help
  * construct and manage the UI components.
  */
public class SearchDemo implements ActionListener, ChangeListener, ItemListener {    
    /**
     * The slider runs from 0 to 4000 in its own units. The labels divide by SLIDER_SPACING, so 0
     * to 4000 reads as 0 to 4, and stateChanged turns the value into a delay.
     */
    private static final int SLIDER_MIN = 0;
    private static final int SLIDER_MAX = 4000;
    private static final int SLIDER_DEFAULT = 1000;
    private static final int SLIDER_SPACING = 1000;
    private static final int SLIDER_MINORSPACING = SLIDER_SPACING/4;
    private JFrame frame;
    private JSplitPane splitPane;
    /**
     * Divider position as a fraction of the split pane's width, kept from one search to the next;
     * 0.5 centres it.
     */
    private double splitPaneWidth = 0.5;
    /**
     * oldWidth and resized let the split pane listeners tell a real width change apart from a
     * divider moved by the user.
     */
    private int oldWidth;
    private boolean resized;
    private JScrollPane scroll;
    private JScrollPane codeScroller;
    private JTextField toBeSearched;
    private JTextField toLookFor;
    private JSlider speed;
    private JRadioButton bruteButton;
    private JRadioButton kmpButton;
    private JRadioButton bmButton;
    private JCheckBox traceBox;
    private ImageIcon pause;
    private ImageIcon play;
    private JButton pauseButton;
    private JButton backButton;
    private JButton forwardButton;
    private JLabel countLabel;
    
    /**
     * Holds the action command of the last radio button clicked ("Brute", "KMP" or "BM"); it stays
     * null until one is clicked, and finder refuses to run while it is null.
     */
    private String alg;
    /**
     * Null until the first Find passes validation; after that it always refers to the run
     * currently on screen.
     */
    private SearchAlgorithm sa;
    /**
     * Delay handed to each newly built algorithm; stateChanged sets it to 1000000 / slider value,
     * so the default value 1000 gives 1000.
     */
    private int initDelay = 1000;
    /**
     * Starts false. While sa is still null, the pause button goes straight to finder, so this
     * initial value is never consulted.
     */
    private boolean paused;
    
    /**
     * Read only when a new algorithm is built, and compared with sa.getTraceMode() to decide
     * whether a paused run can simply resume.
     */
    private boolean traceMode;
    
    /** Constructor which initializes frame and GUI components.
      */
    public SearchDemo() {        
        //Create and set up the window.
        frame = new JFrame("Substring Search");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(800, 600));
        
        //Display the window.
        createAndShowGUI();
        frame.pack();
        frame.setVisible(true);
    }
    
    /** This method actually constructs and adds the components to the root content pane
      * of the frame.
      */
    private void createAndShowGUI() {
        // A single GridBagConstraints object is reused for every component added here.
        // GridBagLayout keeps its own copy of the constraints on each add, so changing c
        // afterwards does not move components that are already placed.
        JPanel uppersection = new JPanel(new GridBagLayout());
        uppersection.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        GridBagConstraints c = new GridBagConstraints();
        
        //ROW 1, Column 1
        JLabel searchLabel = new JLabel("String to be searched");
        uppersection.add(searchLabel, c);
        
        //ROW 2, Column 1
        JLabel patternLabel = new JLabel("String looking for");
        // Insets, fill and anchor set here stay in effect for every later add.
        c.gridy = 1;
        c.insets = new Insets(5, 5, 0, 5);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        uppersection.add(patternLabel, c);

        //ROW 1, Column 2
        toBeSearched = new JTextField(0);
        c.gridx = 1;
        c.gridy = 0;
        // Column 1 takes the extra width because a column's weight is the largest weightx among
        // its components, so setting weightx back to 0 for the next component keeps the stretch.
        c.weightx = 1;
        uppersection.add(toBeSearched, c);
        
        //ROW 2, Column 2
        toLookFor = new JTextField(0);
        c.gridy = 1;
        c.weightx = 0;
        uppersection.add(toLookFor, c);
        
        //ROW 3, Column 2
        JButton findButton = new JButton("Find");
        findButton.setActionCommand("Find");
        findButton.addActionListener(this);
        c.gridx = 1;
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;
        uppersection.add(findButton, c);
        
        //RADIO BUTTONS
        ButtonGroup group = new ButtonGroup();
        bruteButton = new JRadioButton("Brute Force");
        bruteButton.setActionCommand("Brute");
        bruteButton.addActionListener(this);
        kmpButton = new JRadioButton("KMP");
        kmpButton.setActionCommand("KMP");
        kmpButton.addActionListener(this);
        bmButton = new JRadioButton("Boyer-Moore");
        bmButton.setActionCommand("BM");
        bmButton.addActionListener(this);
        group.add(bruteButton);
        group.add(kmpButton);
        group.add(bmButton);
        JPanel buttonPanelPanel = new JPanel(new GridLayout(1, 0));
        JPanel buttonPanel = new JPanel(new GridLayout(0, 1));
        buttonPanel.add(bruteButton);
        buttonPanel.add(kmpButton);
        buttonPanel.add(bmButton);
        buttonPanelPanel.add(buttonPanel);
        traceBox = new JCheckBox("Trace mode");
        traceBox.setActionCommand("Trace");
        // Trace mode is reported through itemStateChanged rather than actionPerformed.
        traceBox.addItemListener(this);
        buttonPanelPanel.add(traceBox);
        
        //All rows, Column 3
        c.gridx = 2;
        c.gridy = 0;
        c.gridheight = 2;
        c.gridwidth = 2;
        uppersection.add(buttonPanelPanel, c);
        
        frame.getContentPane().add(uppersection, BorderLayout.NORTH);
        
        //bottom
        JPanel bottom = new JPanel();
        bottom.setLayout(new BorderLayout());
        countLabel = new JLabel();
        countLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        bottom.add(countLabel, BorderLayout.WEST);

        //add speed label
        JLabel speedLabel = new JLabel("<html>Set animation speed:<br>(steps per second)</html>");
        
        //setup the slider
        c.gridx = 2;
        c.gridy = 0;
        speed = new JSlider(SLIDER_MIN, SLIDER_MAX, SLIDER_DEFAULT);
        speed.setMajorTickSpacing(SLIDER_SPACING);
        speed.setMinorTickSpacing(SLIDER_MINORSPACING);
        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        // i takes the values 0, 1000, 2000, 3000 and 4000, labelled "0" to "4".
        for (int i = SLIDER_MIN; i <= SLIDER_MAX; i += SLIDER_SPACING) {
            labelTable.put(i, new JLabel(i/SLIDER_SPACING + ""));
        }
        speed.setLabelTable(labelTable);
        speed.setPaintLabels(true);
        speed.setPaintTicks(true);
        // This listener keeps initDelay current for future runs; finder also registers the active
        // algorithm on this slider.
        speed.addChangeListener(this);
        
        //add buttons
        c.gridy = 0;
        c.gridx = 3;
        c.fill = GridBagConstraints.NONE;
        JPanel buttons = new JPanel();
        // createImageIcon returns null when an image is missing, which leaves the button without
        // an icon. The pause button starts showing the play icon.
        pause = createImageIcon("images/Pause24.gif");
        play = createImageIcon("images/Play24.gif");
        pauseButton = new JButton("", play);
        pauseButton.setActionCommand("pause");
        pauseButton.addActionListener(this);
        ImageIcon stepBack = createImageIcon("images/StepBack24.gif");
        backButton = new JButton("", stepBack);
        backButton.setActionCommand("back");
        backButton.addActionListener(this);
        ImageIcon stepForward = createImageIcon("images/StepForward24.gif");
        forwardButton = new JButton("", stepForward);
        forwardButton.setActionCommand("forward");
        forwardButton.addActionListener(this);
        buttons.add(pauseButton);
        buttons.add(backButton);
        buttons.add(forwardButton);
        
        //add all to same panel
        c.gridx = 2;
        c.gridy = 2;
        c.gridheight = 1;
        c.gridwidth = 1;
        JPanel bottomRight = new JPanel();
        bottomRight.add(speedLabel);
        bottomRight.add(speed);
        bottomRight.add(buttons);
        bottom.add(bottomRight, BorderLayout.EAST);
        frame.getContentPane().add(bottom, BorderLayout.SOUTH);
        
        //padding
        frame.getContentPane().add(new JPanel(), BorderLayout.EAST);
        frame.getContentPane().add(new JPanel(), BorderLayout.WEST);
        
        JMenuBar menuBar = new JMenuBar();
        JMenu imp = new JMenu("Import");
        JMenu fromFile = new JMenu("From file");
        //Create a list of examples from the file at startup
        final BufferedReader reader = new BufferedReader(new InputStreamReader(SearchDemo.class.getResourceAsStream("exampleList.txt")));
        try {
            while (reader.ready()) {
                String name = reader.readLine();
                // Each menu item's listener captures its own text and pat, so choosing an example
                // fills in exactly that pair.
                final String text = reader.readLine();
                final String pat = reader.readLine();
                reader.readLine(); //skip to format for next example
                JMenuItem ex = new JMenuItem(name);
                ex.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        toBeSearched.setText(text);
                        toLookFor.setText(pat);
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
        
        JMenu menu = new JMenu("Export");
        JMenuItem toTextFile = new JMenuItem("To text file");
        menu.add(toTextFile);
        JMenuItem toHTML = new JMenuItem("To HTML");
        menu.add(toHTML);
        JMenuItem toImage = new JMenuItem("To image");
        menu.add(toImage);
        menuBar.add(menu);
        
        // The export items do nothing until a search has been started.
        toTextFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (sa != null) {
                    sa.export();
                }
            }
        });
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
        
        // Keep the preferred size equal to the current frame size, so later pack() calls keep it
        frame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // finder calls frame.pack() on every Find; without this, each pack would reset the
                // window to its initial 800x600.
                frame.setPreferredSize(frame.getSize());
            }
        });
    }
    
    /** This method creates a dialog window with help information regarding the algorithms.
      */
    private void generateHelp() {
        // Each call opens a separate read-only window showing searchHelp.html, loaded from the
        // classpath beside this class.
        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);
        URL helpURL = SearchDemo.class.getResource("searchHelp.html"); //SearchDemo.class is the class containing the main method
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
    
    /** Event Listening action performed method.
      */
    public void actionPerformed(ActionEvent evt) {
        // "Find", "pause", "back" and "forward" come from the buttons. Any other command can only
        // come from a radio button, since the trace checkbox reports through itemStateChanged
        // instead.
        String command = evt.getActionCommand();
        if (command.equals("Find")) {
            finder();
        } else if (command.equals("pause")) {
            // The pause button toggles. With no search yet, or a finished one, it starts a new
            // search. While running, it pauses. While paused, it resumes only if the chosen
            // algorithm and trace mode still match sa; otherwise it starts a fresh run with the
            // new choices.
            if (sa != null) {
                if(sa.done()) {
                    finder();
                } else {
                    if (paused) {
                        // The radio buttons and trace box are enabled only while paused, so this
                        // is where changes made during a pause are detected. If alg differs from
                        // what sa.algorithm() reports, the paused run is replaced rather than
                        // resumed.
                        if (alg.equals(sa.algorithm()) && traceMode == sa.getTraceMode()) {
                            sa.play();
                            changeToPause();
                        } else {
                            finder();
                        }
                    } else {
                        sa.pause();
                        changeToPlay();
                    }
                }
            } else {
                finder();
            }
        } else if (command.equals("back")) {
            // The step buttons are enabled only after changeToPlay, that is, while paused.
            if (sa != null) {
                sa.back();
            }
        } else if (command.equals("forward")) {
            if (sa != null) {
                sa.forward();
            }
        } else { //an algorithm was selected (just set variable)
            alg = command;
        }
    }
    
    /** This method creates a new SearchAlgorithm object (of the appropriate type) for the user
      * to visualize.
      */
    private void finder() {
        // The checks run in this order: empty text, empty pattern, no algorithm, then text shorter
        // than pattern. Each one shows a message and returns before the current run is touched.
        // For example, text "ab" with pattern "abc" fails the last check because 2 < 3.
        String text = toBeSearched.getText();
        String pattern = toLookFor.getText();
        if (text.equals("")) {
            JOptionPane.showMessageDialog(new JFrame(), "Input string to be searched", "", JOptionPane.PLAIN_MESSAGE);
            return;
        } else if (pattern.equals("")) {
            JOptionPane.showMessageDialog(new JFrame(), "Input string to search for", "", JOptionPane.PLAIN_MESSAGE);
            return;
        } else if (alg == null) {
            JOptionPane.showMessageDialog(new JFrame(), "Choose an algorithm", "", JOptionPane.PLAIN_MESSAGE);
            return;
        } else if (text.length() < pattern.length()) {
            JOptionPane.showMessageDialog(new JFrame(), "Cannot find string inside a different string of smaller length!", "", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        // The two scroll panes are created on the first run and reused afterwards; every later run
        // removes the old split pane before adding a new one.
        if (splitPane == null) {
            scroll = new JScrollPane();
            codeScroller = new JScrollPane();
        } else {
            frame.getContentPane().remove(splitPane);
        }
        // The run on screen stops, and leaves the slider, before the new one starts.
        if (sa != null) {
            sa.pause();
            speed.removeChangeListener(sa);
        }
        // "Brute" and "KMP" select their classes, and any other value of alg, in practice "BM",
        // selects BoyerMoore. initDelay and traceMode are read only at construction.
        if (alg.equals("Brute")) {
            sa = new BruteForce(text, pattern, initDelay, traceMode, this);
        } else if (alg.equals("KMP")) {
            sa = new KMP(text, pattern, initDelay, traceMode, this);
        } else {
            sa = new BoyerMoore(text, pattern, initDelay, traceMode, this);
        }
        
        // Only the search on screen listens to the slider.
        speed.addChangeListener(sa);
        // Only the viewports change; a new split pane is built around the same scroll panes.
        scroll.setViewportView(sa.getPanel());
        codeScroller.setViewportView(sa.getCodePanel());
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, codeScroller);
        frame.getContentPane().add(splitPane, BorderLayout.CENTER);
        countLabel.setText("Number of steps: 0");
        // setDividerLocation(double) multiplies the fraction by the pane's current size, so the
        // frame must be packed first or the divider would land at the wrong place.
        frame.pack();
        splitPane.setDividerLocation(splitPaneWidth); //Restore the previous divider proportion
        oldWidth = splitPane.getWidth();
        //Keep the divider at the same proportion when the split pane is resized
        splitPane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                // When the user drags the divider, the new proportion is recorded: position 300 in
                // an 800-pixel pane gives 0.375. A location set by the resize handler instead
                // clears the flag without overwriting the saved proportion.
                if (e.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
                    if (!resized) {
                        splitPaneWidth = (double) Integer.valueOf(e.getNewValue().toString()) / splitPane.getWidth();
                    } else {
                        resized = false;
                    }
                }
            }
        });
        splitPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // A real width change sets resized so the divider listener skips the location that
                // follows; the proportion is then reapplied. With 0.5 saved, a width change from
                // 800 to 1000 puts the divider at 500.
                if (sa != null) {
                    if (oldWidth != splitPane.getWidth()) {
                        resized = true;
                        oldWidth = splitPane.getWidth();
                    } else {//Not actually resized, but a moved divider trigger this
                        resized = false;
                    }
                    splitPane.setDividerLocation(splitPaneWidth);
                }
            }
        });
        
        // A new run starts in the running state, with the algorithm choices and step buttons
        // disabled.
        changeToPause();
    }
    
    /** Event Listening to preform animation speed changes.
      */
    public void stateChanged(ChangeEvent e) {
        // A positive value v gives initDelay = 1000000 / v: 2000 gives 500 and 1 gives 1000000.
        // Zero skips the division, leaves initDelay unchanged, and pauses any current run instead.
        JSlider source = (JSlider) e.getSource();
        if (source.getValue() > 0) {
            initDelay = 1000000 / source.getValue();
        } else if (sa != null) {
            sa.pause();
            changeToPlay();
        }
    }
    
    /** This method can be called by a search algorithm object to keep
      * the step counter GUI component up-to-date.
      */
    public void updateCounter(int numSteps) {
        countLabel.setText("Number of steps: " + numSteps);
    }
    
    /** This method sets the state of the GUI (play button, back button, step forward button.)
      * to a paused animation state.
      */
    public void changeToPlay() {
        // Paused state: shows the play icon and lets the user change the algorithm or trace mode,
        // or step back and forward.
        paused = true;
        pauseButton.setIcon(play);
        bruteButton.setEnabled(true);
        kmpButton.setEnabled(true);
        bmButton.setEnabled(true);
        traceBox.setEnabled(true);
        backButton.setEnabled(true);
        forwardButton.setEnabled(true);
    }
    
    /** This method revert the GUI state to an animation state (NOT paused, going)
      */
    public void changeToPause() {
        // Running state: shows the pause icon and disables every choice and both step buttons.
        paused = false;
        pauseButton.setIcon(pause);
        bruteButton.setEnabled(false);
        kmpButton.setEnabled(false);
        bmButton.setEnabled(false);
        traceBox.setEnabled(false);
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
    }
    
    /**
     * The path is resolved against this class's package on the classpath; a missing resource is
     * reported on stderr and yields null.
     */
    private static ImageIcon createImageIcon(String path) {
        java.net.URL imgURL = SearchDemo.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
     /** Event Listening to detect trace mode changes.
      */
    public void itemStateChanged(ItemEvent e) {
        // ItemEvent reports only SELECTED or DESELECTED, so traceMode always follows the checkbox.
        if(e.getStateChange() == ItemEvent.DESELECTED) {
            traceMode = false;
        } else if(e.getStateChange() == ItemEvent.SELECTED) {
            traceMode = true;
        }
    }
    
    /** This method returns the main scroll panel object for this demonstration.
      */
    public JScrollPane getScrollPane() {
        // Returns null until the first Find has passed validation.
        return scroll;
    }     
    
    /** This main method launches this demonstration program, specifically invoking the
      * constructor of this class on the AWT event thread.
      */
    public static void main(String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            // The constructor builds Swing components, so it runs on the event dispatch thread
            // through invokeLater.
            public void run() {
                new SearchDemo();
            }
        });
    }
}
