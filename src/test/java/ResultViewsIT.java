import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultViewsIT {

	static SmartEngHunPlugin engHun;
	static SmartHunEngPlugin hunEng;

	@BeforeClass
	public static void start() throws Exception {
		Host.forget(Resources.getString("EngHunPlugin"));
		Host.forget(Resources.getString("HunEngPlugin"));
		engHun = Host.join(new SmartEngHunPlugin());
		hunEng = Host.join(new SmartHunEngPlugin());
	}

	/** The tab titles of a tabbed view, each cut at its first space, or "list" for the single table. */
	static String view(Component shown) {
		if (shown instanceof JScrollPane) return "list";
		JTabbedPane tabs = (JTabbedPane) shown;
		String titles = "";
		for (int i = 0; i < tabs.getTabCount(); i++) titles += (i > 0 ? "/" : "") + tabs.getTitleAt(i).split("[ ,]")[0];
		return titles;
	}

	@Test
	public void nextAndPreviousStepThroughTheViews() throws Exception {
		assertEquals("list", view(Host.search(engHun.gui, "front", "house")));
		OutputTypeChooserToolBar chooser = engHun.resultManager.outputTypeChooserToolBar;
		assertEquals("Words/Expressions", view(Host.press(engHun.gui, chooser.increment)));
		assertEquals("Nouns/Verbs/Expressions", view(Host.press(engHun.gui, chooser.increment)));
		assertEquals("Words/Expressions", view(Host.press(engHun.gui, chooser.decrement)));

		assertEquals("list", view(Host.search(hunEng.gui, "end", "ház")));
		chooser = hunEng.resultManager.outputTypeChooserToolBar;
		assertEquals("Words/Expressions", view(Host.press(hunEng.gui, chooser.increment)));
		assertEquals("list", view(Host.press(hunEng.gui, chooser.increment)));
	}

	@Test
	public void newWindowSwitchesItsOwnViews() throws Exception {
		Host.search(engHun.gui, "complete", "apple");
		int mainType = engHun.prefs.lastSelectedOutputType;
		Host.click(engHun.resultManager.outputTypeChooserToolBar.newWindow);
		Container window = engHun.resultManager.newWindow.getContentPane();
		assertEquals("Output for \"apple\" (English - Hungarian)", engHun.resultManager.newWindow.getTitle());

		Container toolBar = (Container) window.getComponent(1);
		assertTrue(((JLabel) toolBar.getComponent(0)).getText().startsWith("The number of results: 3"));
		OutputTypeChooserToolBar chooser = (OutputTypeChooserToolBar) toolBar.getComponent(1);
		String first = view(window.getComponent(0));
		Host.click(chooser.increment);
		String second = view(window.getComponent(0));
		Host.click(chooser.increment);
		String third = view(window.getComponent(0));
		assertEquals(3, new HashSet<String>(Arrays.asList(first, second, third)).size());
		assertEquals(toolBar, window.getComponent(1));
		assertEquals(mainType, engHun.prefs.lastSelectedOutputType);
		assertEquals(mainType, engHun.resultManager.outputTypeChooserToolBar.getSelected());
	}

	@Test
	public void copyToClipboardCopiesTheSelectedRow() throws Exception {
		engHun.prefs.lastSelectedOutputType = 0;
		final JTable table = (JTable) ((JScrollPane) Host.search(engHun.gui, "complete", "apple")).getViewport().getView();
		TablePopup popup = null;
		for (MouseListener listener : table.getMouseListeners())
			if (listener instanceof TablePopup) popup = (TablePopup) listener;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(1, 1);
				int y = table.getCellRect(1, 1, true).y + 2;
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 90, y, 1, true, MouseEvent.BUTTON3));
			}
		});
		assertTrue(popup.menu.isVisible());
		JMenuItem copy = (JMenuItem) popup.menu.getComponent(0);
		assertEquals("Copy to Clipboard", copy.getText());
		Host.click(copy);
		assertEquals("2\tapple pie\talmás pite\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
