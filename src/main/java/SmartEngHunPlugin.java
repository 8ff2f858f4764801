import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**

A JDictionary plugin class.
Provides english - hungarian dictionary search functions.
A lot of code in common with class SmartHunEngPlugin.

*/

public class SmartEngHunPlugin implements Plugin {

    //////////////////////////////////////////////

/**
* The contentPane reference, that we get at construct().
*/

    JPanel contentPane;

/**
* A thread for searchins as long as the previous one has finished.
*/

    SearchThread searchThread;

/**
* A class that stores the preferences of User.
* It has it's own reading and saving functions.
* When new first object is created it tries to read the user
* prefs from the previously appointed plugin subdir.
* The object will be saved to the same file during stop().
*/

    Prefs prefs=loadPrefs();

/**
* A new GUI object will be created with referencing the just created Prefs object.
* See the GUI class for details.
*/

    GUI gui=new GUI(prefs);

/**
* A class that controls the output panel and others.
* A new object is created in every find() call. See ResultManager class for details.
*/

    ResultManager resultManager;

/**
* A class that creates the regular expression string from a given input string,
* based on the actual search properties.
*/

    TextAnalyser textAnalyser=new TextAnalyser(gui.expressionTypeChooserToolBar);



    //////////////////////////////////////////////

    public void construct( JPanel contentPane ) {
	this.contentPane=contentPane;
    }

    //////////////////////////////////////////////
    
    public void start() {
	// The GUI is attached on the event dispatch thread. The listeners below are registered on the
	// calling thread.
	SwingUtilities.invokeLater( new Runnable() {
		public void run() {

		    gui.setHeader( ImageBank.SmartEngHunHeader );
		    gui.wordToFindLabel.setText( Resources.getString("EnglishWord") );
		    
 		    contentPane.add(gui);
		    contentPane.validate();
		}
	    });
	gui.findButton.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {findButton_actionPerformed(e);}
	    });
	
	gui.inputTextField.addActionListener(
	    new ActionListener() { // löki a keresést, bármelyik kereső gomb ha megnyomódik
		// Pressing Enter searches with the field's own current text.
		public void actionPerformed(ActionEvent ev) {find(((JTextField)ev.getSource()).getText());}
	    });

	gui.expressionTypeChooserToolBar.huhh.addActionListener(
	    new ActionListener() { // löki az útmutatót
		public void actionPerformed(ActionEvent ev) {

		    URL url = getURLForHelpFile();
		    // A null URL means neither the current-language help page nor the default one could be
		    // opened.
		    if ( url != null ) gui.loadHtmlToOutputPanel(
											  url ,
											  Resources.getString("LoadingExpHelp"),
											  IconBank.hourGlass,
											  Resources.getString("InputMethodHelp"),
											  IconBank.info
											  );

		    else gui.putMessageToOutputPanel(
								 Resources.getString("HelpNotFound") ,
								 IconBank.warning
								 );
		}
	    });

	gui.pasteButton.addActionListener(
	    new ActionListener() { // paste button is clicked
		public void actionPerformed(ActionEvent ev) {
		    String s=gui.getTextFromClipboard();
		    // Empty clipboard text is rejected. Text over 50 characters is also rejected, with its
		    // length shown, for example "The text on the clipboard is too long. (60 chars.)".
		    if ( s==null || s.length()<1 ) gui.putMessageToOutputPanel(
									       Resources.getString("NoTextOnClip"),
									       IconBank.warning
									       );
		    else if ( s.length()>50 ) gui.putMessageToOutputPanel(
									  Resources.getString("TooLongText")
										     +" ("+s.length()+Resources.getString("Chars")+")"
									  ,
									  IconBank.warning
									  );
		    else gui.inputTextField.setText(s);
		}
	    });
    }

    //////////////////////////////////////////////
    
    public void stop() {
	System.out.println("Saving prefs file..."+this);
	// Saving also stores the current field text.
	savePrefs();
    }

    //////////////////////////////////////////////

    public ImageIcon getIcon() {
	return null;
    }

    //////////////////////////////////////////////
    
    public String toString() {
	// This string is also part of the prefs file name, so changing the "EngHunPlugin" resource
	// makes previously saved prefs unreachable.
	return Resources.getString("EngHunPlugin");
    }
    
    ///////////////////////////////////////////////////////
    
    void findButton_actionPerformed(ActionEvent e) {
	String text=gui.inputTextField.getText();
	find(text);
    }

    ////////////////////////////////
    /**
	The find method that performs all the steps required for a search.
	*/
    
    void find(String rawText) {

	// Empty input is rejected before it reaches the analyser.
	if ( rawText.length()<1 ) {
	    gui.putMessageToOutputPanel(
					Resources.getString("NoTextGiven"),
					IconBank.warning
					);
	    return;
	}

	// Gets the analyzed text that's ready to search with, containing also
	// the syntax of the selected search method.

	String text=textAnalyser.analyse(rawText);
	// A null result from the analyser means the input could not be turned into a search
	// expression.
	if (text==null) {
	    gui.putMessageToOutputPanel(
					Resources.getString("SyntaxError"),
					IconBank.warning
					);
	    return;
	}

	// Gives casching msg, if necessary.

	if ( !Buffer.isBufferLoaded() ) gui.putMessageToOutputPanel(
									    Resources.getString("Caching"),
									    IconBank.hourGlass
									    );

	// The work runs off the calling thread, so the caller returns at once. The caching message has
	// already been posted before this starts.
	new Thread () {
	    public void run() {
		// One search is set up at a time, so a quick second search always stops the first one.
		synchronized ( SmartEngHunPlugin.this ) {
		    LineFeed lineFeed=new LineFeed();
		    // false selects the English-Hungarian direction. The limit of 10000 must match the maxHit
		    // given to the search thread.
		    resultManager=new ResultManager(false,gui,10000,prefs,rawText);
		    // előző keresőszál esetleges leállítása, ha van olyan és nem áll le magától
		    if ( searchThread!=null && searchThread.isAlive() ) searchThread.terminate();
		    // false makes the search match the English field, the text before the first ':'.
		    searchThread = new SearchThread( prefs , lineFeed , 10000, text , resultManager , false);
		    gui.putMessageToOutputPanel( Resources.getString("Searching") , IconBank.hourGlass );
		    searchThread.start();
		}
	    }
	}.start();
	return;
    }

    ///////////////////////////////////////


    Prefs loadPrefs() {
// For example, the file is "<saved dir>/English - Hungarian_SavedPrefs.obj". This runs from a
// field initializer before construct().
return Prefs.loadPrefs( JDictionary.getSavedDir()+JDictionary.getFileSeparator()+toString()+"_SavedPrefs.obj" );
    }

    ///////////////////////////////////////
    
    void savePrefs() {
	prefs.textFieldContent = gui.inputTextField.getText();
	Prefs.savePrefs( prefs , JDictionary.getSavedDir()+JDictionary.getFileSeparator()+toString()+"_SavedPrefs.obj" );
}

    //////////////////////////////////////////////

    URL getURLForHelpFile() {

	URL url = null; // ha esetleg nem találja meg a fájlt a default nyelvű területen akkor marad a null

	try {
	    // Opening and closing a stream only checks that the current-language page exists in the jar.
	    url = new URL( "jar:file:" + MySelf.getPath() + "!/" +  Resources.getString("ResourcesDir") + "/" + Resources.getString("HelpDir") + "/" + JDictionary.getLanguage() + "/" + Resources.getString("ExpHelpStartPage") ) ; 
	    url.openStream().close();
	}
	catch (MalformedURLException e) { return null; }
 	catch (IOException e) {
	    try {
		// If that fails, the "default" folder is tried. If this also fails, null is returned.
		url = new URL( "jar:file:" + MySelf.getPath() + "!/" +  Resources.getString("ResourcesDir") + "/" + Resources.getString("HelpDir") + "/" + "default/" + Resources.getString("ExpHelpStartPage") ) ;
		url.openStream().close();
	    }
	    catch (MalformedURLException ex) { return null; }
 	    catch (IOException ex) { return null; }
	}
	return url;
	
    }

    //////////////////////////////////////////////

}
