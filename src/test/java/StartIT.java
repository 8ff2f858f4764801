/*
 * Starts the plug-ins in two ways: through the host's main with both plug-in names, checking the
 * tabs and the panel parts it builds, and from a class loader over the compiled class folder and
 * the regexp library, checking that a panel is still built outside a jar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.regexp.RE;
import org.junit.Test;

import info.jdictionary.JDictionary;

public class StartIT {

	@Test
	public void theHostShowsBothPluginsInTabs() throws Exception {
		JDictionary.main(new String[] { "SmartEngHunPlugin", "SmartHunEngPlugin" });
		// The event thread is flushed twice so that the work queued by main has run before the
		// frames are searched.
		Host.idle();
		Host.idle();
		JTabbedPane tabs = null;
		for (Frame frame : Frame.getFrames())
			if (frame.getTitle().equals("JDictionary")) tabs = (JTabbedPane) ((JFrame) frame).getContentPane().getComponent(0);

		assertEquals("English - Hungarian", tabs.getTitleAt(0));
		assertEquals("Hungarian - English", tabs.getTitleAt(1));
		String[] labels = { "English word to find: ", "Hungarian word to find: " };
		for (int i = 0; i < 2; i++) {
			// Each tab holds a panel whose first child is the plug-in's GUI.
			GUI gui = (GUI) ((JPanel) tabs.getComponentAt(i)).getComponent(0);
			assertEquals(labels[i], gui.wordToFindLabel.getText());
			assertTrue(gui.headerLabel.getIcon().getIconWidth() > 0);
			assertEquals("Go", gui.findButton.getText());
			for (Component part : new Component[] { gui.inputTextField, gui.pasteButton, gui.findButton, gui.expressionTypeChooserToolBar })
				assertTrue(SwingUtilities.isDescendingFrom(part, gui));
		}
	}

	@Test
	public void aPluginStartsFromUnpackedClassFolders() throws Exception {
		URL regexp = RE.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent the loader doesn't take the plug-in's classes from the test class
		// path, so they come only from those two locations.
		ClassLoader folders = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL(), regexp }, null);
		Object plugin = folders.loadClass("SmartEngHunPlugin").getConstructor().newInstance();
		JPanel panel = new JPanel();
		// The methods are called by reflection because the class loaded here is not the test's own
		// SmartEngHunPlugin type.
		plugin.getClass().getMethod("construct", JPanel.class).invoke(plugin, panel);
		plugin.getClass().getMethod("start").invoke(plugin);
		Host.idle();
		assertEquals(1, panel.getComponentCount());
	}
}
