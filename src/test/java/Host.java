import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

/**
 * Joins a plug-in the way the host does, and drives its panel as a user would.
 */
class Host {

	/** Starts the plug-in, as for a new user unless keepPrefs, in a shown window. */
	static <P extends Plugin> P join(P plugin, boolean keepPrefs) throws Exception {
		// Removing the file left by an earlier stop makes the plug-in start as for a new user.
		if (!keepPrefs) new File(JDictionary.getSavedDir(), plugin + "_SavedPrefs.obj").delete();
		JPanel panel = new JPanel(new BorderLayout());
		plugin.construct(panel);
		plugin.start();
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(1100, 600);
		frame.setVisible(true);
		idle();
		return plugin;
	}

	static void idle() throws Exception {
		// An empty task queued and waited for. When it runs, every event posted before it has been
		// handled.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { button.doClick(); } });
	}

	static AbstractButton expressionType(GUI gui, String name) {
		// Matches the lower-case names that addChoice gives the buttons.
		for (Component c : gui.expressionTypeChooserToolBar.getComponents())
			if (name.equals(c.getName())) return (AbstractButton) c;
		return null;
	}

	/** Chooses the type, types the text, presses Go and gives what the output panel ends with. */
	static Component search(GUI gui, String type, String text) throws Exception {
		click(expressionType(gui, type));
		gui.inputTextField.setText(text);
		return press(gui, gui.findButton);
	}

	static Component press(GUI gui, AbstractButton button) throws Exception {
		Component before = shown(gui, null);
		click(button);
		return awaitOutput(gui, before);
	}

	/** Waits until the output panel shows something new that is not a wait message. */
	static Component awaitOutput(GUI gui, Component before) throws Exception {
		// Up to 200 rounds of 50 ms, about ten seconds, before giving up.
		for (int i = 0; i < 200; i++) {
			idle();
			Component shown = shown(gui, before);
			// Interim messages are skipped. A result that is not a label counts only once the
			// status text is set, since that is set after the output is swapped.
			if (shown != before && !(shown instanceof JLabel && message(shown).matches("(Searching|Loading|Please wait).*"))
					&& (shown instanceof JLabel || gui.statusLabel.getText() != null)) return shown;
			Thread.sleep(50);
		}
		throw new AssertionError("no output");
	}

	/** The search thread swaps the output outside the event thread, so the panel is read under its lock. */
	static Component shown(GUI gui, Component swapping) {
		synchronized (gui.outputPanel.getTreeLock()) {
			// Between remove(0) and add in showInOutputPanel the panel is empty. Returning the
			// caller's component then makes the wait go on.
			return gui.outputPanel.getComponentCount() > 0 ? gui.outputPanel.getComponent(0) : swapping;
		}
	}

	static String message(Component shown) {
		return ((JLabel) shown).getText();
	}

	static JTable table(Component shown) {
		return (JTable) ((JScrollPane) shown).getViewport().getView();
	}

	/** The cells of a column, without the padding of the dictionary fields. */
	static List<String> column(JTable table, int column) {
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) values.add(((String) table.getValueAt(row, column)).trim());
		return values;
	}
}
