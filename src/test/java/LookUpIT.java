import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class LookUpIT {

	static SmartEngHunPlugin engHun;
	static SmartHunEngPlugin hunEng;

	@BeforeClass
	public static void start() throws Exception {
		Host.forget(Resources.getString("EngHunPlugin"));
		Host.forget(Resources.getString("HunEngPlugin"));
		engHun = Host.join(new SmartEngHunPlugin());
		hunEng = Host.join(new SmartHunEngPlugin());
	}

	static JTable table(Component shown) {
		return (JTable) ((JScrollPane) shown).getViewport().getView();
	}

	static List<String> column(JTable table, int column) {
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) values.add(((String) table.getValueAt(row, column)).trim());
		return values;
	}

	static TreeSet<String> english(String type, String text) throws Exception {
		return new TreeSet<String>(column(table(Host.search(engHun.gui, type, text)), 1));
	}

	@Test
	public void goShowsEveryMatchingEntryAfterCachingTheDatabase() throws Exception {
		final List<String> messages = new Vector<String>();
		engHun.gui.outputPanel.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				if (e.getChild() instanceof JLabel) messages.add(((JLabel) e.getChild()).getText());
			}
		});
		Buffer.buffer = null;

		JTable table = table(Host.search(engHun.gui, "complete", "apple"));

		assertEquals(Arrays.asList("Loading and Caching the Database...", "Searching..."), messages);
		assertEquals(Arrays.asList("No.", "English", "Hungarian"), Arrays.asList(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2)));
		assertEquals(Arrays.asList("1", "2", "3"), column(table, 0));
		assertEquals(Arrays.asList("apple", "apple pie", "apple tree"), column(table, 1));
		assertEquals(Arrays.asList("alma", "almás pite", "almafa"), column(table, 2));
		String status = engHun.gui.statusLabel.getText();
		assertTrue(status, status.startsWith("The number of results: 3   (Within ") && status.trim().endsWith(" sec.)"));
	}

	@Test
	public void enterSearchesTheTextOfTheField() throws Exception {
		Host.click(Host.expressionType(engHun.gui, "complete"));
		engHun.gui.inputTextField.setText("dog");
		Component before = engHun.gui.outputPanel.getComponent(0);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { engHun.gui.inputTextField.postActionEvent(); } });
		assertEquals(Arrays.asList("dog"), column(table(Host.awaitOutput(engHun.gui, before)), 1));
	}

	@Test
	public void hungarianLookUpSwapsTheFields() throws Exception {
		JTable table = table(Host.search(hunEng.gui, "complete", "ház"));
		assertEquals(Arrays.asList("No.", "Hungarian", "English"), Arrays.asList(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2)));
		assertEquals(Arrays.asList("ház"), column(table, 1));
		assertEquals(Arrays.asList("house"), column(table, 2));
	}

	@Test
	public void eachExpressionTypeGivesItsOwnSet() throws Exception {
		assertEquals("[house, house of cards, to house]", english("complete", "house").toString());
		assertEquals("[house, house of cards, household, to house]", english("front", "house").toString());
		assertEquals("[greenhouse, house, house of cards, to house]", english("end", "house").toString());
		assertEquals("[greenhouse, house, house of cards, household, to house]", english("middle", "ous").toString());
		assertEquals("[book]", english("joker", "b??k").toString());
		assertEquals("[to go, to read]", english("regexp", "^to (go|read)$").toString());
	}

	@Test
	public void emptyTextBadExpressionAndNoMatchAreTold() throws Exception {
		assertEquals("You haven't typed anything to find!", Host.message(Host.search(engHun.gui, "complete", "")));
		assertEquals("Syntax Error!", Host.message(Host.search(engHun.gui, "regexp", "(apple")));
		assertEquals(Resources.getString("NoMatch"), Host.message(Host.search(engHun.gui, "complete", "zebra")));
	}
}
