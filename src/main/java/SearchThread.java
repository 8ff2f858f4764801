import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**

The searcher thread class.
Starts a thread that finds the elements in the buffer database
that have been requested by the user. The found elements are
transferred to an object that has the task of showing them in
the output panel.
A SearchThread object may be stopped by a call to its terminate()
method at any time.

*/

public class SearchThread extends Thread {

///////////////////////////////////

/**
* Stores the reference to the lineFeeder object that posts lines
* from the current dictionary buffer database.
*/

    LineFeed lineFeed;

/**
* Stores here the text to find in the dictionary.
* This string is refined beforehand by the TextAnalyser class, that converts it
* so that it meets the actual search properties.
* This variable can only be set in the constructor, isn't possible to modify it
* in a start() call. To find another text, a new SearchThread needs to be created.
*/

    String text;

/**
* The max. number of matching lines, with it's reach the search
* automatically stops.
*/

    int maxHit;

/**
* The actual number of matching lines found so far.
*/

    int hitCounter;

/**
* A reference to an object, that will take the already found matchings.
*/

    ResultManager resultManager;

/**
* The time when this object was created.
*/

    long ms = System.currentTimeMillis();

/**
* How many characters are between the beginning of a line and the
* string that will be looked for in the current dictionary database buffer.
*/

    int preoffset;

/**
* How many characters are between the end of a line and the
* string that will be looked for in the current dictionary database buffer.
*/

    int postoffset;

/**
* If it's :true:, the search will stop as soon as possible.
*/

    volatile boolean stop = false;

/**
* If it's :true:, the search is made on the Hungarian,
* else on the English words.
*/

    boolean reverseSearch;

    //////////////////////////////////////////////

    public SearchThread( Prefs prefs, LineFeed lineFeed, int maxHit, String text, ResultManager resultManager, boolean reverseSearch ) {
	// Both offsets stay 0 unless the regexp expression type is selected.
	this.maxHit=maxHit;
	this.lineFeed=lineFeed;
	this.text=text;
	this.resultManager=resultManager;
	this.reverseSearch=reverseSearch;
	// In regexp mode the matched slice drops one character at each end of the field. For
	// "xabcy:..." the slice is "xabcy", but in regexp mode it is "abc".
	if ( prefs.selectedExpressionTypeButtonName.equals("regexp") ) { preoffset=1; postoffset=2; }
    }

    ///////////////////////////////////////////////////
    
    public void run() {
	RE regexp=null; String field=null;

	// Matching ignores case.
	try { regexp=new RE(text,RE.MATCH_CASEINDEPENDENT); }
	catch( RESyntaxException rese ) {}
	
	char line[] = null;
	if ( reverseSearch ) {
	    // Every line needs a ':' at index 2 or later, and reverse mode needs a second one after
	    // it. The scans start at index 2, so a ':' at index 0 or 1 is not taken as a separator.
	    while( (line=lineFeed.getLine()) != null ) {
		if ( stop ) return;
		// For "ab:cd:ef", m is 3 and n ends at 6. The matched field is "cd", and the posted result
		// is "cd:ab:", so the fields are swapped and the text after the second ':' is dropped.
		int n=2, m;
		while (line[n++]!=':');m=n;
		while (line[n++]!=':');
		field=String.copyValueOf( line , m+preoffset ,n-m-postoffset-1 );
		if ( regexp.match( field ) ) {
		    resultManager.putResult( String.copyValueOf(line,m,n-m) + String.copyValueOf(line,0,m) );
		    hitCounter++;
		    // Reaching maxHit leaves the loop, so the elapsed time and end marker below are still
		    // posted. A stop request returns without posting them.
		    if ( hitCounter>=maxHit ) break;
		}
	    }
	}
	else {
	    while( (line=lineFeed.getLine()) != null ) {
		if ( stop ) return;
		int n=2;
		while (line[n++]!=':');
		field=String.copyValueOf( line , preoffset ,n-postoffset-1 );
		if ( regexp.match( field ) ) {
		    // Forward mode posts the whole line unchanged.
		    resultManager.putResult( String.copyValueOf(line) );
		    hitCounter++;
		    if ( hitCounter>=maxHit ) break;
		}
	    }
	}
	
	// Elapsed time is counted from when this object was created, not from start(). It is set
	// before the null end marker is posted.
	resultManager.elapsedTime=System.currentTimeMillis()-ms;
	resultManager.putResult(null); // jelzi a végét
    }

    ////////////////////////////////

    public void terminate() {
	System.out.println("Terminating searchthead");
	// The flag is checked once per line, so the current line is finished before the thread
	// returns.
	stop=true;
    }

}
