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
		Host.forget(Resources.getString("EngHunPlugin"));
		GUI gui = Host.join(new SmartEngHunPlugin()).gui;
		putOnClipboard("apple tree");
		Host.click(gui.pasteButton);
		assertEquals("apple tree", gui.inputTextField.getText());

		putOnClipboard("x".repeat(60));
		assertEquals("The text on the clipboard is too long. (60 chars.)", Host.message(Host.press(gui, gui.pasteButton)));
		putOnClipboard("");
		assertEquals("There is no text on the clipboard", Host.message(Host.press(gui, gui.pasteButton)));
		assertEquals("apple tree", gui.inputTextField.getText());
	}

	@Test
	public void helpButtonShowsTheExpressionHelp() throws Exception {
		Host.forget(Resources.getString("HunEngPlugin"));
		GUI gui = Host.join(new SmartHunEngPlugin()).gui;
		JScrollPane shown = (JScrollPane) Host.press(gui, gui.expressionTypeChooserToolBar.huhh);
		JEditorPane page = (JEditorPane) shown.getViewport().getView();
		assertTrue(page.getPage().toString().endsWith("!/resources/help/default/expressionhelp.html"));
		assertTrue(page.getText().contains("Wildcards"));
		assertEquals("Input method help", gui.statusLabel.getText());
	}

	@Test
	public void settingsAreRestoredAtTheNextStart() throws Exception {
		Host.forget(Resources.getString("EngHunPlugin"));
		SmartEngHunPlugin first = Host.join(new SmartEngHunPlugin());
		Host.search(first.gui, "front", "hous");
		Host.press(first.gui, first.resultManager.outputTypeChooserToolBar.increment);
		first.stop();

		SmartEngHunPlugin second = Host.join(new SmartEngHunPlugin());
		assertEquals("hous", second.gui.inputTextField.getText());
		assertTrue(Host.expressionType(second.gui, "front").isSelected());
		JTabbedPane view = (JTabbedPane) Host.press(second.gui, second.gui.findButton);
		assertTrue(view.getTitleAt(0).startsWith("Words (3 results)"));
		Host.forget(Resources.getString("EngHunPlugin"));
	}
}
