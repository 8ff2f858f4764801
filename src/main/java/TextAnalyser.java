import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Makes the search expression from the typed text, by the expression type chosen on the toolbar.
 * SearchThread matches it, without regard to case, against a field of the dictionary with a space
 * on each side (" apple "), or without them in regexp mode ("apple").
 */
public class TextAnalyser{

	/**
	 * The characters that have a meaning in an expression.
	 */
	static final String SPECIAL = "\\^$.|?*+()[]{}";

	/**
	 * A word of a field ends at a space or a comma.
	 */
	static final String WORD_BORDER = "[ ,]";

	ExpressionTypeChooserToolBar expressionTypeChooserToolBar;

////////////////////////////////////////////

	public TextAnalyser(ExpressionTypeChooserToolBar expressionTypeChooserToolBar){
		this.expressionTypeChooserToolBar = expressionTypeChooserToolBar;
	}

////////////////////////////////////////////

	/**
	 * Returns the expression, or null when the text can't become a valid one.
	 */
	public String analyse(String rawText){
		String type = expressionTypeChooserToolBar.prefs.selectedExpressionTypeButtonName;
		String text;
		// For "house", the types give these forms. Joker gives "^ house $", front "[ ,]house", end
		// "house[ ,]", middle "house", and any other name "[ ,]house[ ,]". The spaces in the joker
		// form make it span the whole padded field.
		if(type.equals("regexp")) text = rawText;
		else if(type.equals("joker")) text = "^ "+literal(rawText, true)+" $";
		else if(type.equals("front")) text = WORD_BORDER+literal(rawText, false);
		else if(type.equals("end")) text = literal(rawText, false)+WORD_BORDER;
		else if(type.equals("middle")) text = literal(rawText, false);
		else text = WORD_BORDER+literal(rawText, false)+WORD_BORDER;

		try{
			// Compiled only to test the syntax. A bad expression, such as "(apple" in regexp mode,
			// gives null.
			new RE(text);
			return text;
		}
		catch(RESyntaxException e){
			return null;
		}
	}

////////////////////////////////////////////

	/**
	 * Escapes the text so that it matches itself. With jokers, '?' stands for one character and
	 * '*' for any run of them.
	 */
	static String literal(String text, boolean jokers){
		StringBuffer expression = new StringBuffer();
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			// Jokers are replaced before escaping, so in joker mode '?' and '*' never match
			// themselves.
			if(jokers && c=='?') expression.append('.');
			else if(jokers && c=='*') expression.append(".*");
			else{
				// Escaping keeps the typed text literal, e.g. "c++" becomes "c\+\+".
				if(SPECIAL.indexOf(c)>=0) expression.append('\\');
				expression.append(c);
			}
		}
		return expression.toString();
	}
}
