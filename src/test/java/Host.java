import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

/**
 * Joins a plug-in the way the host does, and drives its panel as a user would.
 */
class Host {

	/** Hands the plug-in a panel in a shown window, then starts it. */
	static <P extends Plugin> P join(P plugin) throws Exception {
		JPanel panel = new JPanel(new BorderLayout());
		plugin.construct(panel);
		plugin.start();
		JFrame frame = new JFrame(plugin.toString());
		frame.getContentPane().add(panel);
		frame.setSize(1100, 600);
		frame.setVisible(true);
		idle();
		return plugin;
	}

	/** Deletes the plug-in's saved settings, so that it starts as for a new user. */
	static void forget(String pluginName) {
		new File(JDictionary.getSavedDir(), pluginName + "_SavedPrefs.obj").delete();
	}

	static void idle() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { button.doClick(); } });
	}

	static AbstractButton expressionType(GUI gui, String name) {
		for (Component c : gui.expressionTypeChooserToolBar.getComponents())
			if (name.equals(c.getName())) return (AbstractButton) c;
		throw new AssertionError("no expression type " + name);
	}

	/** Chooses the type, types the text, presses Go and gives what the output panel ends with. */
	static Component search(GUI gui, String type, String text) throws Exception {
		click(expressionType(gui, type));
		gui.inputTextField.setText(text);
		return press(gui, gui.findButton);
	}

	/** Presses the button and waits until the output panel shows something new that is not a wait message. */
	static Component press(GUI gui, AbstractButton button) throws Exception {
		Component before = gui.outputPanel.getComponent(0);
		click(button);
		return awaitOutput(gui, before);
	}

	static Component awaitOutput(GUI gui, Component before) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			Component shown = gui.outputPanel.getComponent(0);
			if (shown != before && !waiting(shown) && (shown instanceof JLabel || gui.statusLabel.getText() != null)) return shown;
			Thread.sleep(50);
		}
		throw new AssertionError("the output panel still shows " + gui.outputPanel.getComponent(0));
	}

	static boolean waiting(Component shown) {
		if (!(shown instanceof JLabel)) return false;
		String text = ((JLabel) shown).getText();
		return text.equals(Resources.getString("Searching")) || text.equals(Resources.getString("Caching"))
				|| text.equals(Resources.getString("LoadingExpHelp"));
	}

	static String message(Component shown) {
		return ((JLabel) shown).getText();
	}
}
