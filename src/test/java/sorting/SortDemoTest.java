/*
 * Drives a live SortDemo window through the support.Swing helpers on the event thread, reading
 * private fields by reflection. The sort helper picks an algorithm in the chooser, fills the input
 * and presses Sort, then stops the new SortAlgorithm's timer so tests step it by hand. finish
 * steps to the end and returns the array, and shown turns everything a sort displays into one
 * string. Tests cover each algorithm's result, the input checks, replay by back, forward, rewind
 * and fast forward, pause and play, the speed slider, import, export and help.
 */
package sorting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Swing.button;
import static support.Swing.closeMessage;
import static support.Swing.edt;
import static support.Swing.exportImage;
import static support.Swing.field;
import static support.Swing.find;
import static support.Swing.get;
import static support.Swing.menuItem;
import static support.Swing.openHelp;
import static support.Swing.saveAs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SortDemoTest {

    /**
     * Thirteen plates of seven characters each, so LSD accepts them. Equal plates appear more than
     * once.
     */
    static final String PLATES = "4PGC938\n2IYE230\n3CIO720\n1ICK750\n1OHV845\n4JZY524\n1ICK750\n"
            + "3CIO720\n1OHV845\n1OHV845\n2RLA629\n2RLA629\n3ATW723\n";
    static final String[] PLATES_SORTED = {"1ICK750", "1ICK750", "1OHV845", "1OHV845", "1OHV845",
        "2IYE230", "2RLA629", "2RLA629", "3ATW723", "3CIO720", "3CIO720", "4JZY524", "4PGC938"};
    /**
     * Fourteen words of lengths two to nine, with repeats.
     */
    static final String WORDS = "she\nsells\nseashells\nby\nthe\nsea\nshore\nthe\nshells\nshe\n"
            + "sells\nare\nsurely\nseashells\n";
    static final String[] WORDS_SORTED = {"are", "by", "sea", "seashells", "seashells", "sells",
        "sells", "she", "she", "shells", "shore", "surely", "the", "the"};

    /**
     * Small inputs keep the step-by-step replay test short. CODES has equal lengths so that LSD
     * accepts it.
     */
    static final String SHORT = "shore\nsells\nshe\nby\nsea\n";
    static final String[] SHORT_SORTED = {"by", "sea", "sells", "she", "shore"};
    static final String CODES = "4PG\n2IY\n3CI\n1IC\n";
    static final String[] CODES_SORTED = {"1IC", "2IY", "3CI", "4PG"};

    SortDemo demo;
    JFrame frame;

    @TempDir
    File dir;

    @BeforeEach
    void start() throws Exception {
        // get builds the demo on the event thread and waits, so frame is ready for every test.
        demo = get(SortDemo::new);
        frame = field(demo, "frame");
    }

    @AfterEach
    void close() throws Exception {
        // Disposes every window, dialogs included, so the dialog searches of the next test find
        // only new ones.
        support.Swing.closeAll();
    }

    /** Chooses the algorithm, types the input and presses Sort, as a user does. */
    SortAlgorithm sort(String alg, String text) throws Exception {
        // Every step runs in one event-thread task, so stopping the timer here comes before any
        // tick it queued.
        return get(() -> {
            JComboBox<?> chooser = field(demo, "algChooser");
            chooser.setSelectedItem(alg);
            JTextArea input = field(demo, "input");
            input.setText(text);
            button(frame, "Sort").doClick();
            SortAlgorithm sa = field(demo, "sa");
            sa.timer.stop();
            return sa;
        });
    }

    /** Steps forward until the sort is done and returns the strings as they stand. */
    static String[] finish(SortAlgorithm sa) throws Exception {
        return get(() -> {
            // The cap of 20000 steps turns a sort that never ends into a failed assertion.
            for (int n = 0; !sa.done() && n < 20000; n++) {
                sa.forward();
            }
            assertTrue(sa.done());
            assertTrue(sa.resultDisp.isVisible());
            assertEquals("Finished sorting!", sa.resultDisp.getText());
            return strings(sa);
        });
    }

    /** The strings of a, without MSD's '\0' end marks. */
    static String[] strings(SortAlgorithm sa) {
        // Removing every '\0' lets the result compare with the plain expected strings.
        return Arrays.stream(sa.a).map(s -> s.replace("\0", "")).toArray(String[]::new);
    }

    @Test
    void startShowsControlsWithIconsAndMenus() throws Exception {
        assertEquals("Sorting", frame.getTitle());
        assertTrue(frame.isShowing());
        for (String name : new String[] {"pauseButton", "rewindButton", "backButton",
            "forwardButton", "fastForwardButton"}) {
            AbstractButton b = field(demo, name);
            assertNotNull(b.getIcon(), name);
            // ImageIcon reports -1 for an image that failed to load, so a positive width shows the
            // icon was found.
            assertTrue(((ImageIcon) b.getIcon()).getIconWidth() > 0, name);
        }
        assertNotNull(button(frame, "Sort"));
        assertEquals(1, find(frame, JSlider.class).size());
        assertNotNull(menuItem(frame, "Import", "From file"));
        assertNotNull(menuItem(frame, "Export", "To HTML"));
        assertNotNull(menuItem(frame, "Export", "To image"));
        assertNotNull(menuItem(frame, "Help", "Algorithm Descriptions"));
    }

    @Test
    void lsdSortsPlatesWhoseColumnsHoldDigitsAndLetters() throws Exception {
        // Thirteen plates sorted by LSD, with duplicates kept next to each other.
        assertArrayEquals(PLATES_SORTED, finish(sort("LSD", PLATES)));
        // A char above 255 that is also the only char of its column.
        assertArrayEquals(new String[] {"a\u0101", "b\u0101"},
                finish(sort("LSD", "b\u0101\na\u0101\n")));
    }

    @Test
    void inputChecksRefuseEmptyInputAndUnequalLengthsForLsd() throws Exception {
        edt(() -> ((JTextArea) field(demo, "input")).setText(""));
        // Sort with an empty input area shows a message and creates no sort.
        assertEquals("Input strings to be sorted", closeMessage(() -> button(frame, "Sort").doClick()));
        // The chooser is left at its starting choice, which must refuse "abc" and "ab" for their
        // unequal lengths.
        edt(() -> ((JTextArea) field(demo, "input")).setText("abc\nab\n"));
        assertEquals("Strings must all be of same length",
                closeMessage(() -> button(frame, "Sort").doClick()));
        // Neither refused press stored a SortAlgorithm in the demo.
        assertNull(field(demo, "sa"));
        // MSD takes strings of any length.
        assertArrayEquals(new String[] {"ab", "abc"}, finish(sort("MSD", "abc\nab\n")));
    }

    @Test
    void msdSortsWordsOfAnyLength() throws Exception {
        // Five words of different lengths sorted by MSD.
        assertArrayEquals(SHORT_SORTED, finish(sort("MSD", SHORT)));
        // Chars above 255 have count slots too.
        assertArrayEquals(new String[] {"a\u00ff", "a\u0101"},
                finish(sort("MSD", "a\u0101\na\u00ff\n")));
    }

    @Test
    void radixQuicksortSortsWordsAndShowsEachCallOnceInTheTree() throws Exception {
        SortAlgorithm sa = sort("Radix Quicksort", WORDS);
        assertArrayEquals(WORDS_SORTED, finish(sa));
        // The tree label is private, so it is read by reflection.
        String tree = ((JLabel) field(sa, "rtreeDisp")).getText();
        // The root call is sort(0, 13, 0): the 14 words span indexes 0 to 13, starting at
        // character 0. Splitting on "sort(" gives one more piece than there are calls, so 1 + 3 *
        // 23 = 70 calls shown.
        assertTrue(tree.startsWith("<html>") && tree.contains("sort(0, 13, 0)<br>"), tree);
        // The root and three children for each of the 23 calls that partitioned.
        assertEquals(1 + 3 * 23, tree.split("sort\\(").length - 1);
    }

    @Test
    void radixQuicksortFinishesOnASingleLine() throws Exception {
        // A single line is already sorted, yet the run must still reach its end and its message.
        SortAlgorithm sa = sort("Radix Quicksort", "abc\n");
        assertArrayEquals(new String[] {"abc"}, finish(sa));
        AbstractButton pauseButton = field(demo, "pauseButton");
        // At the end the button offers play again and forward stays enabled.
        assertSame(field(demo, "play"), pauseButton.getIcon());
        assertTrue(((AbstractButton) field(demo, "forwardButton")).isEnabled());
    }

    /** What a sort shows: the texts of its panel, and the arrow and colors of its code. */
    static String shown(SortAlgorithm sa) {
        // One string per state, so two states compare with a single equals.
        StringBuilder s = new StringBuilder();
        for (JLabel l : find(sa.getPanel(), JLabel.class)) {
            s.append(l.getText()).append('|');
        }
        for (JLabel l : find(sa.getCodePanel(), JLabel.class)) {
            // The foreground color is included so that highlighted code lines count as part of the
            // state.
            s.append(l.getText()).append(l.getForeground()).append('|');
        }
        return s.toString();
    }

    @Test
    void stepsBackAndForwardReplayTheStepsShownFirstInEachAlgorithm() throws Exception {
        // LSD gets CODES because it refuses strings of unequal length.
        String[][] cases = {{"LSD", CODES}, {"MSD", SHORT}, {"Radix Quicksort", SHORT}};
        for (String[] c : cases) {
            // The clean run records the display after each step, so steps.get(k) is the state
            // after k + 1 forward steps.
            SortAlgorithm clean = sort(c[0], c[1]);
            List<String> steps = new ArrayList<>();
            edt(() -> {
                while (!clean.done()) {
                    clean.forward();
                    steps.add(shown(clean));
                }
            });
            SortAlgorithm sa = sort(c[0], c[1]);
            // After k + 1 steps the back stack holds k states.
            Consumer<Runnable> move = m -> {
                m.run();
                // Checks the display against the clean run at the same depth, whichever move led
                // there.
                assertTrue(steps.get(sa.back.size()).equals(shown(sa)), c[0] + " " + sa.back.size());
            };
            edt(() -> {
                // The first step comes before the loop, so the first back always has a state to
                // return to.
                sa.forward();
                // Each step is replayed twice, and now and then its whole phase.
                for (int n = 0; !sa.done() && n < 20000; n++) {
                    move.accept(sa::back);
                    move.accept(sa::forward);
                    move.accept(sa::back);
                    move.accept(sa::forward);
                    // From depth k the five moves go to k - 1, k, k - 1, k and then k + 1, one
                    // step of net progress per round.
                    move.accept(sa::forward);
                    // n % 8 is zero in the first round too, so rewind and fast forward are tried
                    // from the very first phase.
                    if (n % 8 == 0) {
                        move.accept(sa::rewind);
                        move.accept(sa::fastForward);
                        move.accept(sa::rewind);
                        move.accept(sa::fastForward);
                    }
                }
                // From the end, far back and forward to the end again.
                for (int n = 0; n < 300; n++) {
                    // Each back is still checked against the clean run's display.
                    move.accept(sa::back);
                }
            });
            // finish steps forward to the end again, and the result must match the sorted array
            // for the case.
            assertArrayEquals(c[0].equals("LSD") ? CODES_SORTED : SHORT_SORTED, finish(sa), c[0]);
            // The end state reached after all the moves matches the clean run's last display.
            assertTrue(steps.get(steps.size() - 1).equals(shown(sa)), c[0]);
        }
    }

    @Test
    void pauseAndPlayStopAndResumeAndPlayAfterTheEndSortsAgain() throws Exception {
        // Three strings of length three, so LSD accepts them.
        SortAlgorithm sa = sort("LSD", "dab\ncab\nfad\n");
        AbstractButton pauseButton = field(demo, "pauseButton");
        edt(() -> {
            // sort stopped the timer, so it is started again to give the pause button a running
            // sort.
            sa.timer.start();
            pauseButton.doClick();
        });
        assertFalse(sa.timer.isRunning());
        assertSame(field(demo, "play"), pauseButton.getIcon());
        edt(pauseButton::doClick);
        assertTrue(sa.timer.isRunning());
        assertSame(field(demo, "pause"), pauseButton.getIcon());
        // Stops the timer so only finish moves the sort to its end.
        edt(sa.timer::stop);
        finish(sa);
        edt(pauseButton::doClick);
        SortAlgorithm again = field(demo, "sa");
        assertNotSame(sa, again);
        // Play after the end starts a new sort that runs from its beginning.
        assertTrue(again.timer.isRunning());
        assertFalse(again.done());
    }

    @Test
    void sortWhileOneRunsStopsTheRunOnScreen() throws Exception {
        SortAlgorithm first = sort("MSD", SHORT);
        // The first sort runs, and the second press of Sort must stop it.
        edt(first.timer::start);
        SortAlgorithm second = sort("LSD", PLATES);
        assertFalse(first.timer.isRunning());
        assertNotSame(first, second);
    }

    @Test
    void speedSliderSetsTheDelayAndZeroPauses() throws Exception {
        JSlider speed = field(demo, "speed");
        AbstractButton pauseButton = field(demo, "pauseButton");
        SortAlgorithm running = sort("LSD", PLATES);
        edt(() -> {
            running.timer.start();
            speed.setValue(2000);
        });
        // A value of 2000 gives a 500 ms delay, and below 4000 gives 250 ms.
        assertEquals(500, running.timer.getDelay());
        edt(() -> speed.setValue(0));
        // Zero pauses the run instead of setting a delay, and back is enabled for stepping by
        // hand.
        assertFalse(running.timer.isRunning());
        assertSame(field(demo, "play"), pauseButton.getIcon());
        assertTrue(((AbstractButton) field(demo, "backButton")).isEnabled());

        // Sort pressed at 0 shows the new sort paused at its start.
        edt(() -> button(frame, "Sort").doClick());
        // The new sort is created paused, and its array still holds the input in its original
        // order.
        SortAlgorithm paused = field(demo, "sa");
        assertNotSame(running, paused);
        assertFalse(paused.timer.isRunning());
        assertSame(field(demo, "play"), pauseButton.getIcon());
        // split drops the trailing empty string after the last newline, leaving the thirteen
        // plates.
        assertEquals(Arrays.asList(PLATES.split("\n")), Arrays.asList(paused.a));
        edt(() -> speed.setValue(4000));
        assertEquals(250, paused.timer.getDelay());
        // Setting a speed while paused changes the delay without restarting the timer.
        assertFalse(paused.timer.isRunning());
    }

    @Test
    void importFillsTheInputWithEachExample() throws Exception {
        JTextArea input = field(demo, "input");
        // The From file submenu holds three examples.
        assertEquals(3, ((javax.swing.JMenu) menuItem(frame, "Import", "From file")).getItemCount());
        edt(() -> menuItem(frame, "Import", "From file", "Licence plates (LSD)").doClick());
        // The imported text equals the example line for line, final newline included.
        assertEquals(PLATES, input.getText());
        edt(() -> menuItem(frame, "Import", "From file", "Words of different lengths").doClick());
        assertEquals(WORDS, input.getText());
    }

    @Test
    void exportWritesTheHtmlTableAndThePicture() throws Exception {
        // Two strings, so the table is small and its order easy to check.
        SortAlgorithm sa = sort("MSD", "bc\nab\n");
        finish(sa);
        File html = new File(dir, "sort.html");
        saveAs(() -> menuItem(frame, "Export", "To HTML").doClick(), html);
        String text = Files.readString(html.toPath());
        // The table's header row names the columns a, count and temp.
        assertTrue(text.startsWith("<html><body><font face = Courier><table cellspacing=\"30\">"
                + "<tr><th>a</th><th>count</th><th>temp</th></tr><tr><td>"), text);
        // The HTML shows the sorted strings with their '\0' marks still in place.
        assertTrue(text.contains("ab\0<br>bc\0<br>"), text);
        assertTrue(text.endsWith("</td></tr></table></font></body></html>"), text);

        // exportImage checks that the saved PNG has the panel's width and height.
        exportImage(frame, sa.getPanel(), new File(dir, "sort.png"));
    }

    @Test
    void helpShowsTheAlgorithmDescriptions() throws Exception {
        String page = openHelp(frame, "Radix Quicksort");
        // openHelp gives the last two path segments of the page's URL, then its text, loaded up to
        // "Radix Quicksort".
        assertTrue(page.startsWith("sorting/sortHelp.html\n"), page);
        assertTrue(page.contains("LSD") && page.contains("MSD"), page);
    }
}
