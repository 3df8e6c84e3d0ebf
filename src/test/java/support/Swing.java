package support;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the demos' windows on the event thread for the tests. */
public final class Swing {

    /**
     * Only static helpers; no instances.
     */
    private Swing() {
    }

    /**
     * Like Runnable, but the body may throw checked exceptions.
     */
    public interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the event thread and rethrows what it throws. */
    public static void edt(Action action) throws Exception {
        get(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Runs the call on the event thread, waits and returns its value; call it only off that
     * thread, since invokeAndWait throws there.
     */
    public static <T> T get(Callable<T> call) throws Exception {
        // A list carries the value out of the lambda; a null result fits too.
        List<T> result = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.add(call.call());
                } catch (Exception e) {
                    // Checked exceptions are wrapped to leave the Runnable; invokeAndWait reports
                    // any throw as InvocationTargetException, whose cause is rethrown.
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw new Exception(e.getCause());
        }
        return result.get(0);
    }

    /** Reads a field of the object or of one of its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField sees only a class's own fields, so superclasses are searched too; a
        // subclass field shadows one of the same name above it.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** All components of the given type inside root. */
    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first, through every nested container, in getComponents order.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The first button whose text matches exactly; no match fails with the text.
     */
    public static AbstractButton button(Container root, String text) {
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The menu item reached through the frame's menu bar along the given names. */
    public static JMenuItem menuItem(JFrame frame, String... path) {
        JMenu menu = null;
        // path[0] must name a menu on the bar; if several match, the last wins.
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            if (frame.getJMenuBar().getMenu(i).getText().equals(path[0])) {
                menu = frame.getJMenuBar().getMenu(i);
            }
        }
        // With only a top-level name, that menu itself is returned.
        JMenuItem item = menu;
        for (int p = 1; p < path.length; p++) {
            item = null;
            for (Component c : menu.getMenuComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(path[p])) {
                    item = (JMenuItem) c;
                }
            }
            // Only a submenu can be descended into for the next name.
            if (item instanceof JMenu) {
                menu = (JMenu) item;
            }
        }
        if (item == null) {
            throw new AssertionError("no menu item " + String.join(" > ", path));
        }
        return item;
    }

    /** Waits for a visible dialog that holds a component of the given type. */
    public static <T extends Component> T waitForDialog(Class<T> type) throws Exception {
        // 200 tries 50 ms apart give the dialog about ten seconds to appear.
        for (int tries = 0; tries < 200; tries++) {
            T found = get(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) {
                        List<T> inside = find(w, type);
                        if (!inside.isEmpty()) {
                            return inside.get(0);
                        }
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + type.getSimpleName());
    }

    /** Starts an action that opens a message dialog, closes the dialog and returns its message. */
    public static String closeMessage(Runnable action) throws Exception {
        // The modal dialog keeps the action's call from returning until it closes, so the action
        // is queued, not awaited.
        SwingUtilities.invokeLater(action);
        JOptionPane pane = waitForDialog(JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        edt(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        // This empty task runs only after the rest of the action, so the caller sees its effects.
        edt(() -> { });
        return message;
    }

    /** Starts an action that opens a save dialog and answers it with the given file. */
    public static void saveAs(Runnable action, File file) throws Exception {
        SwingUtilities.invokeLater(action);
        JFileChooser chooser = waitForDialog(JFileChooser.class);
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // Waits until the action has finished after the dialog closed.
        edt(() -> { });
    }

    /** Saves Export > To image to the file and checks that the picture holds the whole panel. */
    public static void exportImage(JFrame frame, Component panel, File png) throws Exception {
        saveAs(() -> menuItem(frame, "Export", "To image").doClick(), png);
        BufferedImage image = ImageIO.read(png);
        assertEquals(panel.getWidth(), image.getWidth());
        assertEquals(panel.getHeight(), image.getHeight());
    }

    /**
     * Opens Help > Algorithm Descriptions and returns the page's resource name and, once it has
     * loaded up to the given words, its text.
     */
    public static String openHelp(JFrame frame, String words) throws Exception {
        edt(() -> menuItem(frame, "Help", "Algorithm Descriptions").doClick());
        JEditorPane pane = get(() -> {
            for (Window w : Window.getWindows()) {
                if (w != frame && w.isVisible() && !find(w, JEditorPane.class).isEmpty()) {
                    return find(w, JEditorPane.class).get(0);
                }
            }
            return null;
        });
        String text = "";
        // The page may keep loading after it opens, so its text is polled up to 100 times, about
        // five seconds, until it holds the words.
        for (int tries = 0; tries < 100 && !text.contains(words); tries++) {
            Thread.sleep(50);
            text = get(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
        }
        String page = pane.getPage().toString();
        // Keeps the last two parts of the URL, such as "searching/searchHelp.html".
        return page.substring(page.lastIndexOf('/', page.lastIndexOf('/') - 1) + 1) + "\n" + text;
    }

    /** Closes every window that a test opened. */
    public static void closeAll() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                // Dialogs are disposed as well as frames.
                w.dispose();
            }
        });
    }
}
