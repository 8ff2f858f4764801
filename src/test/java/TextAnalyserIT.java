/*
 * Checks the expressions TextAnalyser makes by compiling each with the regexp library,
 * case-independent, and matching it against fields padded with spaces as the search does. The
 * analyser reads the type from prefs, so each check sets the type first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.regexp.RE;
import org.junit.Test;

public class TextAnalyserIT {

	Prefs prefs = new Prefs();
	TextAnalyser analyser = new TextAnalyser(new ExpressionTypeChooserToolBar(prefs));

	/** Matches the way SearchThread does. */
	boolean matches(String type, String text, String field) {
		prefs.selectedExpressionTypeButtonName = type;
		return new RE(analyser.analyse(text), RE.MATCH_CASEINDEPENDENT).match(field);
	}

	@Test
	public void literalTextMatchesOnlyItself() {
		assertTrue(matches("middle", "c++ (x)", " the c++ (x) book "));
		// The dot is escaped, so it no longer matches any character.
		assertFalse(matches("middle", "a.b", " axb "));
		assertFalse(matches("joker", "a.c", " abc "));
	}

	@Test
	public void jokersStandForOneCharacterOrAnyRunOverTheWholeField() {
		assertTrue(matches("joker", "b??k", " Book "));
		assertFalse(matches("joker", "b??k", " brook "));
		// The joker expression is anchored at both ends, so a field with more words after the
		// comma fails.
		assertFalse(matches("joker", "b??k", " book, könyv "));
		assertTrue(matches("joker", "wat*", " wat "));
		assertTrue(matches("joker", "wat*", " waterfall "));
	}

	@Test
	public void aWordEndsAtASpaceOrAComma() {
		assertTrue(matches("complete", "alma", " kérelem,alma "));
		// Each border is [ ,], and alma inside almafa has no border after it.
		assertFalse(matches("complete", "alma", " almafa "));
		assertTrue(matches("front", "alm", " x, almafa "));
		assertFalse(matches("front", "alm", " kalma "));
		assertTrue(matches("end", "fa", " almafa, x "));
		assertFalse(matches("end", "fa", " fal "));
	}

	@Test
	public void regexpIsTakenAsTypedOrRefused() {
		assertTrue(matches("regexp", "^a.c$", "abc"));
		prefs.selectedExpressionTypeButtonName = "regexp";
		assertNull(analyser.analyse("[a"));
		prefs.selectedExpressionTypeButtonName = "middle";
		// Outside regexp mode the bracket is escaped, so the same text gives a valid expression.
		assertEquals("\\[a", analyser.analyse("[a"));
	}
}
