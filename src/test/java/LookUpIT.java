/*
 * Drives the English–Hungarian plug-in through its panel to check searches end to end: the whole
 * table a search shows, the wait messages on a first load, Enter in the field, the swapped fields
 * of the Hungarian plug-in, each expression type, and the messages for empty, bad or unmatched
 * text. One plug-in, joined once with fresh settings, is shared by the tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LookUpIT {

	static SmartEngHunPlugin engHun;

	public LookUpIT() throws Exception {
		// The field is static, so the plug-in is joined only once for the class even though JUnit
		// makes a new instance for each test.
		if (engHun == null) engHun = Host.join(new SmartEngHunPlugin(), false);
	}

	static String english(String type, String text) throws Exception {
		// Takes the English column of the results as a sorted set, so the order of the rows and
		// any repeated words don't affect the comparison.
		return new TreeSet<String>(Host.column(Host.table(Host.search(engHun.gui, type, text)), 1)).toString();
	}

	@Test
	public void goShowsEveryMatchingEntryAfterCachingTheDatabase() throws Exception {
		final List<String> messages = new Vector<String>();
		// Records the text of each label the output panel gets, which keeps the wait messages that
		// the final table later replaces.
		engHun.gui.outputPanel.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				if (e.getChild() instanceof JLabel) messages.add(Host.message(e.getChild()));
			}
		});
		// Clearing the shared buffer makes the next search read the dictionary again, so the
		// loading message comes before the searching one.
		Buffer.buffer = null;

		JTable table = Host.table(Host.search(engHun.gui, "complete", "apple"));

		assertEquals("[Loading and Caching the Database..., Searching...]", messages.toString());
		assertEquals("No.", table.getColumnName(0));
		assertEquals("English", table.getColumnName(1));
		assertEquals("[1, 2, 3]", Host.column(table, 0).toString());
		assertEquals("[apple, apple pie, apple tree]", Host.column(table, 1).toString());
		assertEquals("[alma, almás pite, almafa]", Host.column(table, 2).toString());
		// The elapsed time differs from run to run, so only the form of the status text is
		// checked.
		assertTrue(engHun.gui.statusLabel.getText().matches("The number of results: 3   \\(Within [0-9.]+ sec\\.\\) *"));
	}

	@Test
	public void enterSearchesTheTextOfTheField() throws Exception {
		Host.click(Host.expressionType(engHun.gui, "complete"));
		engHun.gui.inputTextField.setText("dog");
		Component before = Host.shown(engHun.gui, null);
		// postActionEvent fires the field's action listeners as Enter would, and it is run on the
		// event thread.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { engHun.gui.inputTextField.postActionEvent(); } });
		assertEquals("[dog]", Host.column(Host.table(Host.awaitOutput(engHun.gui, before)), 1).toString());
	}

	@Test
	public void hungarianLookUpSwapsTheFields() throws Exception {
		JTable table = Host.table(Host.search(Host.join(new SmartHunEngPlugin(), false).gui, "complete", "ház"));
		assertEquals(Arrays.asList("No.", "Hungarian", "English"), Arrays.asList(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2)));
		assertEquals("[ház]", Host.column(table, 1).toString());
		assertEquals("[house]", Host.column(table, 2).toString());
	}

	@Test
	public void eachExpressionTypeGivesItsOwnSet() throws Exception {
		assertEquals("[house, house of cards, to house]", english("complete", "house"));
		assertEquals("[house, house of cards, household, to house]", english("front", "house"));
		assertEquals("[greenhouse, house, house of cards, to house]", english("end", "house"));
		// Middle mode adds no word border, so "ous" is found inside house and household alike.
		assertEquals("[greenhouse, house, house of cards, household, to house]", english("middle", "ous"));
		// Each ? stands for one character and the joker expression spans the whole field, so only
		// a four-letter field such as book matches.
		assertEquals("[book]", english("joker", "b??k"));
		// Regexp text is matched against the field without the surrounding spaces, so ^ and $
		// anchor at its first and last letters.
		assertEquals("[to go, to read]", english("regexp", "^to (go|read)$"));
	}

	@Test
	public void emptyTextBadExpressionAndNoMatchAreTold() throws Exception {
		assertEquals("You haven't typed anything to find!", Host.message(Host.search(engHun.gui, "complete", "")));
		assertEquals("Syntax Error!", Host.message(Host.search(engHun.gui, "regexp", "(apple")));
		assertEquals(Resources.getString("NoMatch"), Host.message(Host.search(engHun.gui, "complete", "zebra")));
	}
}
