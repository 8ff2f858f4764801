/*
 * Checks the paste button, the expression help button and the saving of settings, each through a
 * newly joined plug-in. Clipboard text is set directly, and the host's press is used wherever a
 * message or page is expected in the output panel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class PasteHelpPrefsIT {

	static void putOnClipboard(String text) {
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	@Test
	public void pasteTakesOneToFiftyCharacters() throws Exception {
		GUI gui = Host.join(new SmartEngHunPlugin(), false).gui;
		putOnClipboard("apple tree");
		// A good paste only fills the field, so a plain click is enough here and no output is
		// awaited.
		Host.click(gui.pasteButton);
		assertEquals("apple tree", gui.inputTextField.getText());

		putOnClipboard("x".repeat(60));
		// Sixty characters exceed the limit of fifty, so a message replaces the output and the
		// field keeps its earlier text.
		assertEquals("The text on the clipboard is too long. (60 chars.)", Host.message(Host.press(gui, gui.pasteButton)));
		putOnClipboard("");
		assertEquals("There is no text on the clipboard", Host.message(Host.press(gui, gui.pasteButton)));
		assertEquals("apple tree", gui.inputTextField.getText());
	}

	@Test
	public void helpButtonShowsTheExpressionHelp() throws Exception {
		GUI gui = Host.join(new SmartHunEngPlugin(), false).gui;
		JEditorPane page = (JEditorPane) ((JScrollPane) Host.press(gui, gui.expressionTypeChooserToolBar.huhh)).getViewport().getView();
		// The help page is read from inside the jar, so its URL ends with the path of the help
		// file within it.
		assertTrue(page.getPage().toString().endsWith("!/resources/help/default/expressionhelp.html"));
		assertTrue(page.getText().contains("Wildcards"));
		assertEquals("Input method help", gui.statusLabel.getText());
	}

	@Test
	public void settingsAreRestoredAtTheNextStart() throws Exception {
		SmartEngHunPlugin first = Host.join(new SmartEngHunPlugin(), false);
		Host.search(first.gui, "front", "hous");
		Host.press(first.gui, first.resultManager.outputTypeChooserToolBar.increment);
		// stop saves the settings, and the next join keeps them because keepPrefs is true.
		first.stop();

		GUI gui = Host.join(new SmartEngHunPlugin(), true).gui;
		assertEquals("hous", gui.inputTextField.getText());
		assertTrue(Host.expressionType(gui, "front").isSelected());
		// The restored output type is the one after the list, so Go shows the tabbed view at once,
		// its first tab counting three words.
		assertTrue(((JTabbedPane) Host.press(gui, gui.findButton)).getTitleAt(0).startsWith("Words (3 results)"));
	}
}
