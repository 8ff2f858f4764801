/*
 * Checks how results are shown: stepping through the output types of both plug-ins, the separate
 * window that steps its own types without touching the settings, and copying a selected row
 * through the table's popup menu. The view helper reduces whatever the output panel shows to a
 * short string that can be compared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ResultViewsIT {

	/** The first words of the tab titles of a tabbed view, or "list" for the single table. */
	static String view(Component shown) {
		// Any output that isn't tabbed counts as the single list.
		if (!(shown instanceof JTabbedPane)) return "list";
		JTabbedPane tabs = (JTabbedPane) shown;
		String titles = "";
		// Each title is cut at its first space or comma and followed by a slash, so "Words (3
		// results)" gives "Words/".
		for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTitleAt(i).split("[ ,]")[0] + "/";
		return titles;
	}

	@Test
	public void nextAndPreviousStepThroughTheViews() throws Exception {
		SmartEngHunPlugin engHun = Host.join(new SmartEngHunPlugin(), false);
		assertEquals("list", view(Host.search(engHun.gui, "front", "house")));
		OutputTypeChooserToolBar chooser = engHun.resultManager.outputTypeChooserToolBar;
		// Each press steps the output type and shows the results already found in the new form,
		// without a new search.
		assertEquals("Words/Expressions/", view(Host.press(engHun.gui, chooser.increment)));
		assertEquals("Nouns/Verbs/Expressions/", view(Host.press(engHun.gui, chooser.increment)));
		// Stepping back from the third type returns to the second.
		assertEquals("Words/Expressions/", view(Host.press(engHun.gui, chooser.decrement)));

		SmartHunEngPlugin hunEng = Host.join(new SmartHunEngPlugin(), false);
		Host.search(hunEng.gui, "end", "ház");
		chooser = hunEng.resultManager.outputTypeChooserToolBar;
		// The Hungarian plug-in shows only two types here, so a second step wraps round: (1+1+2)%2
		// gives 0, the list.
		assertEquals("Words/Expressions/", view(Host.press(hunEng.gui, chooser.increment)));
		assertEquals("list", view(Host.press(hunEng.gui, chooser.increment)));
	}

	@Test
	public void newWindowSwitchesItsOwnViews() throws Exception {
		SmartEngHunPlugin engHun = Host.join(new SmartEngHunPlugin(), false);
		Host.search(engHun.gui, "complete", "apple");
		Host.click(engHun.resultManager.outputTypeChooserToolBar.newWindow);
		assertEquals("Output for \"apple\" (English - Hungarian)", engHun.resultManager.newWindow.getTitle());
		Container window = engHun.resultManager.newWindow.getContentPane();
		// The window holds the view at index 0 and its toolbar at index 1; the toolbar starts with
		// the count label, followed by its own chooser.
		Container toolBar = (Container) window.getComponent(1);
		assertTrue(((JLabel) toolBar.getComponent(0)).getText().startsWith("The number of results: 3"));

		OutputTypeChooserToolBar chooser = (OutputTypeChooserToolBar) toolBar.getComponent(1);
		Host.click(chooser.increment);
		assertEquals("Words/Expressions/", view(window.getComponent(0)));
		Host.click(chooser.increment);
		assertEquals("Nouns/Verbs/Expressions/", view(window.getComponent(0)));
		// The toolbar stays at index 1 after the view is swapped.
		assertEquals(toolBar, window.getComponent(1));
		// Steps made in the window leave the saved output type at the first one.
		assertEquals(0, engHun.prefs.lastSelectedOutputType);
	}

	@Test
	public void copyToClipboardCopiesTheSelectedRow() throws Exception {
		final JTable table = Host.table(Host.search(Host.join(new SmartEngHunPlugin(), false).gui, "complete", "apple"));
		// The popup listener is taken as the last mouse listener the table got.
		TablePopup popup = (TablePopup) table.getMouseListeners()[table.getMouseListeners().length - 1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(1, 1);
				// The press is built as a popup trigger with y just past one row height, so it
				// falls on the second row, and showMenu opens the menu on a press trigger.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 90, table.getRowHeight() + 2, 1, true, MouseEvent.BUTTON3));
			}
		});
		JMenuItem copy = (JMenuItem) popup.menu.getComponent(0);
		assertTrue(popup.menu.isVisible());
		assertEquals("Copy to Clipboard", copy.getText());
		Host.click(copy);
		// The row is copied as its cells trimmed of field padding, separated by tabs and ended
		// with a newline: 2, apple pie, almás pite.
		assertEquals("2\tapple pie\talmás pite\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
