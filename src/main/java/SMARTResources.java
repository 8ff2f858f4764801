/*
 * Supplies the plugin's English interface texts, along with the names of its dictionary file,
 * start pages and resource directories, as a list-based resource bundle. getContents hands the
 * static key-value table to ListResourceBundle, which then answers lookups by key; for example,
 * "HelpDir" yields "help" and "Column2" yields "Hungarian". Every row is a two-element pair of a
 * String key followed by its String value.
 */
import java.util.ListResourceBundle;

////////////////////////////////////////////

public class SMARTResources extends  ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
     * this constructor must remain public and parameterless.
     */
    public SMARTResources() {}

////////////////////////////////////////////

    public Object[][] getContents() {
	// Returns the shared static array itself rather than a copy. ListResourceBundle reads it to
	// build its lookup map on the first key request, so an entry changed after that point is not
	// seen by later lookups. A key that appears twice would keep only one of its values.
	return contents;
    }

////////////////////////////////////////////

    static final Object[][] contents = {

      	{ "DictFileName",		"EngHun" },
	{ "ExpHelpStartPage",		"expressionhelp.html" },
	{ "HelpStartPage",		"helpindex.html" },
	{ "HelpDir",			"help" },
	{ "ResourcesDir",		"resources" },
	{ "IconPackDir",		"iconpack" },
	{ "ImagesDir",			"images" },
	{ "DictDir",			"dictionary" },

      	{ "Go",				"Go" },
      	{ "EnglishWord",		"English word to find: " },
      	{ "HungarianWord",		"Hungarian word to find: " },
	{ "NoMatch",			"Sorry, there is no match. Please try regexp or jokers. See help for details." },
	{ "HelpNotFound",		"Help file not found, Sorry!" },
	{ "NumberOfResults",		"The number of results: " },
      	{ "TakenTimePrefix",		"   (Within " },
      	{ "TakenTimePostfix",		" sec.)" },
      	{ "Huhh",			"" },
      	{ "PasteToolTip",		"Paste from clipboard" },
      	{ "GoToolTip",			"Start the searching!" },
      	{ "Regexp",			"Regexp" },
      	{ "Joker",			"Wildcards (? and *)" },
      	{ "GivenWord",			"The given text " },
      	{ "InputMethodHelp",		"Input method help" },
	{ "LoadingExpHelp",		"Please wait while loading the help for expression types..." },
	{ "LoadingHelp",		"Please wait while loading the help..." },
	{ "HelpStatusMessage",		"Smart English - Hungarian Dictionary Help" },
      	{ "Column1",			"English" },
      	{ "Column2",			"Hungarian" },
	{ "OutputFor",			"Output for" },
	{ "NoTextGiven",		"You haven't typed anything to find!" },
	{ "SyntaxError",		"Syntax Error!" },
	{ "NoTextOnClip",		"There is no text on the clipboard" },
	{ "TooLongText",		"The text on the clipboard is too long." },
	{ "Chars",			" chars." },
	{ "Number",			"No." },
	{ "NoUsefulContent",		"There is no useful content in the textfield." },
	{ "Searching",			"Searching..." },
	{ "Caching",			"Loading and Caching the Database..." },

	{ "Words",			"Words" },
	{ "Terms",			"Expressions" },
	{ "Verbs",			"Verbs" },
	{ "Nouns",			"Nouns, Gerunds etc." },

	{ "Results",			"results" },
	{ "Result",			"result" },
	{ "NoResult",			" (no result)" },

	{ "EngHun",			"English - Hungarian" },
	{ "HunEng",			"Hungarian - English" },

	{ "Complete",			"Is Complete." },
	{ "Front",			"Isn't Complete. (Front)" },
	{ "End",			"Isn't Complete. (End)" },
	{ "Middle",			"Isn't Complete. (Middle)" },

	{ "Next",			"Next Output Type" },
	{ "Previous",			"Previous Output Type" },
	{ "NewWindow",			"Open the Result in New Window" },

	{ "EngHunPlugin",		"English - Hungarian" },
	{ "HunEngPlugin",		"Hungarian - English" },
	{ "AboutPlugin",		"About" },
	{ "HelpPlugin",			"Help" },
	{ "Copy",			"Copy to Clipboard" }
    };
}
