/*
 * Drives a live SearchDemo window through the support.Swing helpers, which run each action on the
 * event thread and read private fields by reflection. Each test builds a fresh demo and disposes
 * every window afterwards. The search helper fills both fields, clicks an algorithm and Find, then
 * pauses the SearchAlgorithm held in the demo's "sa" field. With the run paused, result, back and
 * forward can step it by hand while the tests check the counter, the labels and the final message.
 */
package searching;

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
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchDemoTest {

    /**
     * Button texts of the three algorithms; each loop over this array repeats one case for every
     * algorithm.
     */
    static final String[] ALGORITHMS = {"Brute Force", "KMP", "Boyer-Moore"};

    SearchDemo demo;
    JFrame frame;

    @TempDir
    File dir;

    @BeforeEach
    void start() throws Exception {
        // get builds the demo on the event thread and waits for it, so frame can be read at once.
        demo = get(SearchDemo::new);
        frame = field(demo, "frame");
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every window, dialogs and help windows included, keeps the dialog searches of
        // the next test from finding leftovers.
        support.Swing.closeAll();
    }

    /** Types text and pattern, picks the algorithm and presses Find; the run is left paused. */
    SearchAlgorithm search(String alg, String text, String pattern) throws Exception {
        // All steps run in one event-thread task, so no timer tick queued after Find can be
        // handled before pause stops the run.
        return get(() -> {
            type(text, pattern);
            button(frame, alg).doClick();
            button(frame, "Find").doClick();
            SearchAlgorithm sa = field(demo, "sa");
            sa.pause();
            return sa;
        });
    }

    /**
     * Touches Swing components directly, so callers run it inside get or edt.
     */
    void type(String text, String pattern) throws Exception {
        ((JTextField) field(demo, "toBeSearched")).setText(text);
        ((JTextField) field(demo, "toLookFor")).setText(pattern);
    }

    /** Steps forward until the search shows its result, and returns it. */
    static String result(SearchAlgorithm sa) throws Exception {
        return get(() -> {
            // The 5000-step cap turns a run that never finishes into a failed assertion instead of
            // a hang.
            for (int n = 0; !sa.done() && n < 5000; n++) {
                sa.forward();
            }
            assertTrue(sa.done());
            assertTrue(sa.resultDisp.isVisible());
            return sa.resultDisp.getText();
        });
    }

    String steps() throws Exception {
        return ((JLabel) field(demo, "countLabel")).getText();
    }

    @Test
    void startShowsFieldsButtonsIconsAndMenus() throws Exception {
        assertEquals("Substring Search", frame.getTitle());
        assertTrue(frame.isShowing());
        // One field holds the text and the other the pattern.
        assertEquals(2, find(frame, JTextField.class).size());
        for (String text : new String[] {"Find", "Brute Force", "KMP", "Boyer-Moore", "Trace mode"}) {
            assertNotNull(button(frame, text));
        }
        for (String name : new String[] {"pauseButton", "backButton", "forwardButton"}) {
            AbstractButton b = field(demo, name);
            // ImageIcon reports a width of -1 when its image failed to load, so a positive width
            // shows the icon file was found.
            assertTrue(((ImageIcon) b.getIcon()).getIconWidth() > 0, name);
        }
        assertEquals(1, find(frame, JSlider.class).size());
        assertNotNull(menuItem(frame, "Import", "From file"));
        assertNotNull(menuItem(frame, "Export", "To text file"));
        assertNotNull(menuItem(frame, "Export", "To HTML"));
        assertNotNull(menuItem(frame, "Export", "To image"));
        assertNotNull(menuItem(frame, "Help", "Algorithm Descriptions"));
    }

    @Test
    void eachAlgorithmFindsThePatternOrReportsItMissing() throws Exception {
        for (String alg : ALGORITHMS) {
            SearchAlgorithm sa = search(alg, "findinahaystackneedleinahaystack", "needle");
            // "findinahaystack" has 15 characters, so "needle" starts at index 15.
            assertEquals("needle found at index 15", result(sa), alg);
            // The counter must show a positive count with no leading zero. For "abcab" and "cab"
            // the last alignment is 5 - 3 = 2.
            assertTrue(steps().matches("Number of steps: [1-9][0-9]*"), alg);
            // The last alignment that fits.
            assertEquals("cab found at index 2", result(search(alg, "abcab", "cab")), alg);
            // "abracadabra" holds "ca" and "ab" but never "cab", so every alignment fails.
            assertEquals("cab not found", result(search(alg, "abracadabra", "cab")), alg);
        }
    }

    @Test
    void inputChecksRefuseMissingInputAndAPatternLongerThanTheText() throws Exception {
        // closeMessage posts this with invokeLater and then waits for the dialog, because a modal
        // dialog would block an invokeAndWait call.
        Runnable find = () -> button(frame, "Find").doClick();
        // The four cases follow the order of the demo's checks, and each expects the message of
        // the first check that fails.
        edt(() -> type("", "a"));
        assertEquals("Input string to be searched", closeMessage(find));
        edt(() -> type("abc", ""));
        assertEquals("Input string to search for", closeMessage(find));
        edt(() -> type("abc", "b"));
        // No algorithm button has been clicked in this fresh demo, so only the algorithm check
        // fails.
        assertEquals("Choose an algorithm", closeMessage(find));
        edt(() -> {
            type("ab", "abc");
            button(frame, "KMP").doClick();
        });
        assertEquals("Cannot find string inside a different string of smaller length!",
                closeMessage(find));
        // None of the refused presses of Find created a SearchAlgorithm.
        assertNull(field(demo, "sa"));
    }

    @Test
    void traceModeKeepsEarlierAlignmentsAboveTheCurrentOne() throws Exception {
        // Clicked once before the loop, so trace mode stays on for all three runs, as getTraceMode
        // confirms.
        edt(() -> button(frame, "Trace mode").doClick());
        for (String alg : ALGORITHMS) {
            SearchAlgorithm sa = search(alg, "abcab", "cab");
            assertTrue(sa.getTraceMode());
            result(sa);
            String rows = sa.patDisp.getText();
            // More than one row split on "<br>" means earlier alignments are still listed above
            // the last one.
            assertTrue(rows.split("<br>").length > 1, alg + ": " + rows);
            // The last row is shifted by two non-breaking spaces to index 2 and shows "cab" in
            // green as the match.
            assertTrue(rows.endsWith("&nbsp;&nbsp;<font color = \"#008000\">cab</font></html>"),
                    alg + ": " + rows);
        }
    }

    @Test
    void backAndForwardReplayTheSavedStepsWithTheCounter() throws Exception {
        // 40 steps forward and 10 back must change the counter, and 10 forward again must restore
        // the counter and both display labels exactly.
        SearchAlgorithm sa = search("KMP", "findinahaystackneedleinahaystack", "needle");
        String[] shown = new String[3];
        edt(() -> {
            for (int n = 0; n < 40; n++) {
                sa.forward();
            }
            shown[0] = steps();
            shown[1] = sa.patDisp.getText();
            shown[2] = sa.txtDisp.getText();
            for (int n = 0; n < 10; n++) {
                sa.back();
            }
        });
        assertFalse(shown[0].equals(steps()));
        edt(() -> {
            for (int n = 0; n < 10; n++) {
                sa.forward();
            }
        });
        assertEquals(shown[0], steps());
        assertEquals(shown[1], sa.patDisp.getText());
        assertEquals(shown[2], sa.txtDisp.getText());
        // After the replay the run still ends with the same result.
        assertEquals("needle found at index 15", result(sa));
    }

    /** The steps counter, whether the result shows, and the text of every label on the panel. */
    List<String> shown(SearchAlgorithm sa) throws Exception {
        return get(() -> {
            // "" + a boolean gives "true" or "false", so the list holds only strings that
            // assertEquals compares in order.
            List<String> texts = new ArrayList<>(List.of(steps(), "" + sa.resultDisp.isVisible()));
            // find walks the panel depth-first in component order, so two lists line up label by
            // label.
            find(sa.getPanel(), JLabel.class).forEach(label -> texts.add(label.getText()));
            return texts;
        });
    }

    @Test
    void playAfterSteppingBackShowsTheSameStepsAndForwardKeepsTheEnd() throws Exception {
        AbstractButton pauseButton = field(demo, "pauseButton");
        edt(() -> button(frame, "Trace mode").doClick());
        for (String alg : ALGORITHMS) {
            // "abacadabrabrac" is 14 characters long, so "abracadabra" starts at index 14.
            SearchAlgorithm sa = search(alg, "abacadabrabracabracadabrabrabracad", "abracadabra");
            assertEquals("abracadabra found at index 14", result(sa), alg);
            List<String> end = shown(sa);
            edt(() -> {
                // Stepping back half of the saved states lets play resume from the middle of the
                // run.
                for (int n = sa.back.size() / 2; n > 0; n--) {
                    sa.back();
                }
                // The click resumes play and starts the timer.
                pauseButton.doClick();
                // The timer's ticks, without waiting for them.
                sa.pause();
                // Each call does what one timer tick does, so the run replays from the middle to
                // its end.
                for (int n = 0; !sa.done() && n < 5000; n++) {
                    sa.actionPerformed(null);
                }
            });
            // Replaying by play must reach exactly the state that stepping forward reached.
            assertEquals(end, shown(sa), alg);
            // Forward at the end of the run must change nothing shown.
            edt(sa::forward);
            assertEquals(end, shown(sa), alg);
        }
    }

    @Test
    void pauseButtonPausesAndPlaysAndPlayAfterTheResultSearchesAgain() throws Exception {
        AbstractButton pauseButton = field(demo, "pauseButton");
        edt(() -> {
            type("abcab", "cab");
            button(frame, "Boyer-Moore").doClick();
            button(frame, "Find").doClick();
            // Clicking pause while the run plays stops its timer.
            pauseButton.doClick();
        });
        SearchAlgorithm sa = field(demo, "sa");
        Timer timer = field(sa, "timer");
        assertFalse(timer.isRunning());
        assertSame(field(demo, "play"), pauseButton.getIcon());
        // While paused, back is enabled for stepping by hand.
        assertTrue(((AbstractButton) field(demo, "backButton")).isEnabled());
        edt(pauseButton::doClick);
        assertTrue(timer.isRunning());
        assertSame(field(demo, "pause"), pauseButton.getIcon());
        // Stops the timer so only result moves the run to its end.
        edt(sa::pause);
        result(sa);
        // Play on a finished run starts a new search with a new SearchAlgorithm whose timer runs.
        edt(pauseButton::doClick);
        SearchAlgorithm again = field(demo, "sa");
        assertNotSame(sa, again);
        assertTrue(((Timer) field(again, "timer")).isRunning());
    }

    @Test
    void findWhileOneRunsStopsTheRunOnScreen() throws Exception {
        SearchAlgorithm first = search("Boyer-Moore", "findinahaystackneedleinahaystack", "needle");
        // Starts the first run's timer so that Find interrupts a running search.
        edt(first::play);
        edt(() -> button(frame, "Find").doClick());
        SearchAlgorithm second = field(demo, "sa");
        assertNotSame(first, second);
        // Only the new run's timer keeps going, so the old run no longer changes the screen.
        assertFalse(((Timer) field(first, "timer")).isRunning());
        assertTrue(((Timer) field(second, "timer")).isRunning());
    }

    @Test
    void speedSliderSetsTheDelayAndZeroPausesTheRun() throws Exception {
        JSlider speed = field(demo, "speed");
        AbstractButton pauseButton = field(demo, "pauseButton");
        edt(() -> {
            type("findinahaystackneedleinahaystack", "needle");
            button(frame, "KMP").doClick();
            button(frame, "Find").doClick();
        });
        SearchAlgorithm sa = field(demo, "sa");
        Timer timer = field(sa, "timer");
        assertTrue(timer.isRunning());
        edt(() -> speed.setValue(2000));
        // A value of 2000 gives a 500 ms delay and 4000 gives 250 ms, so a faster speed means a
        // shorter delay.
        assertEquals(500, timer.getDelay());
        edt(() -> speed.setValue(0));
        // Zero pauses the run instead of setting a delay, and the button shows the play icon.
        assertFalse(timer.isRunning());
        assertSame(field(demo, "play"), pauseButton.getIcon());
        assertTrue(((AbstractButton) field(demo, "forwardButton")).isEnabled());
        edt(() -> speed.setValue(4000));
        assertEquals(250, timer.getDelay());
        // Changing the speed while paused sets the delay but does not restart the timer.
        assertFalse(timer.isRunning());
    }

    @Test
    void importFillsBothFieldsWithEachExample() throws Exception {
        JMenu examples = (JMenu) menuItem(frame, "Import", "From file");
        // The From file submenu holds three examples.
        assertEquals(3, examples.getItemCount());
        // menuItem follows the path into the submenu and clicks the example by its text.
        edt(() -> menuItem(frame, "Import", "From file", "Pattern not found").doClick());
        assertEquals("abracadabra", ((JTextField) field(demo, "toBeSearched")).getText());
        assertEquals("cab", ((JTextField) field(demo, "toLookFor")).getText());
        edt(() -> menuItem(frame, "Import", "From file", "Needle in a haystack").doClick());
        assertEquals("findinahaystackneedleinahaystack",
                ((JTextField) field(demo, "toBeSearched")).getText());
        assertEquals("needle", ((JTextField) field(demo, "toLookFor")).getText());
    }

    @Test
    void exportWritesTextHtmlAndThePicture() throws Exception {
        SearchAlgorithm sa = search("Brute Force", "abcab", "cab");
        result(sa);
        File txt = new File(dir, "search.txt");
        saveAs(() -> menuItem(frame, "Export", "To text file").doClick(), txt);
        // The text line, then the pattern indented to its alignment at index 2, joined by one
        // newline and with no trailing newline.
        assertEquals("abcab\n  cab", Files.readString(txt.toPath()));

        File html = new File(dir, "search.html");
        saveAs(() -> menuItem(frame, "Export", "To HTML").doClick(), html);
        String text = Files.readString(html.toPath());
        // After the unmatched prefix "ab", a new font tag starts.
        assertTrue(text.startsWith("<html><body><font face = Courier>ab<font"), text);
        assertTrue(text.endsWith("<br><br>cab found at index 2</font></body></html>"), text);

        // exportImage checks that the saved PNG has the panel's width and height.
        exportImage(frame, sa.getPanel(), new File(dir, "search.png"));
    }

    @Test
    void helpShowsTheAlgorithmDescriptions() throws Exception {
        String page = openHelp(frame, "Boyer-Moore");
        // openHelp returns the last two path segments of the page's URL, then the loaded text.
        assertTrue(page.startsWith("searching/searchHelp.html\n"), page);
        assertTrue(page.contains("Brute Force") && page.contains("KMP"), page);
    }
}
