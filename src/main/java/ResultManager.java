/*
 * Collects dictionary hits pushed one at a time through putResult and turns them into Swing tables
 * once a null marks the end of the list. Each hit is a colon-separated string, and its first two
 * fields become the two text columns. The selected index of the output-type toolbar picks a view:
 * 0 is one plain table, 1 splits rows into words and terms, and 2 splits them into verbs, nouns
 * and terms. Each view is built once and then cached, with separate caches for the main output
 * panel and the detached window. updateStatusBar shows the count and time only once per instance.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class ResultManager {
	/**
	 * Forward lookup offers 3 views, reverse lookup offers 2, so the verb/noun view (index 2) is
	 * reachable only in forward mode, the only mode that compiles verbRegexp and nounRegexp.
	 */
	int           numberOfOutputTypes;
	GUI           gui;
	/**
	 * Column titles shared by every table model. When number is set, a "Number" column is placed
	 * first.
	 */
	String[]      header;
	long          elapsedTime;
	String        text;
	/**
	 * Count of hits stored so far. Once the terminating null arrives, it is also the total shown
	 * in the status texts.
	 */
	int           resultsPointer;
	boolean       reverseResults;
	boolean       number = true;
	/**
	 * Index of the first text column in a table row: 1 when a number column precedes it, otherwise
	 * 0.
	 */
	int           offset;
	String        firstField;
	/**
	 * One slot larger than the maximum hit count, so the terminating null still fits after a full
	 * list. The generators stop at that null.
	 */
	String[]      results;
	/**
	 * Set by the first updateStatusBar call so later calls do nothing.
	 */
	boolean       statusBarVisible = false;
	JFrame        newWindow;
	/**
	 * Indexed by output type. There are two arrays because a Swing component can have only one
	 * parent, so the main panel and the new window each need their own copy.
	 */
	Component[]   outputCache, outputInNewWindowCache;
	/**
	 * The patterns are matched against the whole first field, which is expected to start and end
	 * with a space; the verb pattern also demands a leading "to ".
	 */
	final String  ENGVERB_EXPRESSION = "^ to ([:alpha:]|[\\-\\.])*( ?, ?([:alpha:]|[\\-\\.])*)* $",
						ENGNOUN_EXPRESSION = "^ ([:alpha:]|[\\-\\.])*( ?, ?([:alpha:]|[\\-\\.])*)* $",
						ENGWORD_EXPRESSION = "^ (to )?([:alpha:]|[\\-\\.])*( ?, ?([:alpha:]|[\\-\\.])*)* $",
				    HUNWORD_EXPRESSION = "^ ([:alpha:]|[\\-\\.\\,])+ $";
	RE            verbRegexp, nounRegexp, wordRegexp;
	Prefs         prefs;

	OutputTypeChooserToolBar outputTypeChooserToolBar;

	/* reverseResults: true - if reverse lookup is chosen
	                   false - if translate is requested
	   gui:            handler to the gui - used to display output */
	public ResultManager(boolean reverseResults, GUI gui, int maxNumberOfResults, Prefs prefs, String text){
		this.prefs = prefs;
		this.reverseResults = reverseResults;
		this.gui = gui;
		this.text = text;
		try{
			if(!reverseResults){
				verbRegexp = new RE(ENGVERB_EXPRESSION);
				nounRegexp = new RE(ENGNOUN_EXPRESSION);
				wordRegexp = new RE(ENGWORD_EXPRESSION);
			}
			else{
				wordRegexp = new RE(HUNWORD_EXPRESSION);
			}	
		}
		catch(RESyntaxException e){}

		// number starts out true, so this branch runs: header becomes [Number, Column1, Column2]
		// and offset becomes 1.
		if(number){
			header = new String[3];
			header[offset] = Resources.getString("Number");
			offset++;
		}
		else{
			header = new String[2];
		}

		results = new String[maxNumberOfResults+1];

		// Reverse lookup swaps the column titles. text gains quotes and the direction, and the new
		// window uses it as its title.
		if(reverseResults){
			header[offset] = Resources.getString("Column2");
			header[offset+1] = Resources.getString("Column1");
			numberOfOutputTypes = 2;
			this.text = '"'+text+'"' + " (" + Resources.getString("Column2") + " - " + Resources.getString("Column1") + ")";
		}
		else{
			header[offset] = Resources.getString("Column1");
			header[offset+1] = Resources.getString("Column2");
			numberOfOutputTypes = 3;
			this.text = '"'+text+'"' + " (" + Resources.getString("Column1") + " - " + Resources.getString("Column2") + ")";
		}

		// Both caches must be sized before jbInit, because the toolbar listeners call
		// outputFactory, which indexes into them.
		outputCache = new Component[numberOfOutputTypes];
		outputInNewWindowCache = new Component[numberOfOutputTypes];

		try {
                        jbInit();
                }
                catch(Exception e) {
                        e.printStackTrace();
                }
	}

	/**
	 * Changing the type in either direction redraws the main panel from the cache or a fresh
	 * build; the newWindow button opens the detached view instead.
	 */
	void jbInit(){
		outputTypeChooserToolBar = new OutputTypeChooserToolBar(prefs, numberOfOutputTypes);
                outputTypeChooserToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);

	  outputTypeChooserToolBar.increment.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
				outputManager(false);
			}
   	});

    outputTypeChooserToolBar.decrement.addActionListener(new ActionListener(){
   	  public void actionPerformed(ActionEvent e){
				outputManager(false);
			}
   	});

    outputTypeChooserToolBar.newWindow.addActionListener(new ActionListener(){
   	  public void actionPerformed(ActionEvent e){
				outputManager(true);
			}
   	});
	}

	/**
	 * A null marks the end of the list. It is stored at resultsPointer, directly after the last
	 * hit, so the generators' loops stop there. Only the filled prefix is sorted, which keeps the
	 * null out of the sort.
	 */
	public void putResult(String result){
		results[resultsPointer] = result;
		if(result == null){
			if(resultsPointer > 0){
				Arrays.sort(results, 0, resultsPointer);
				outputManager(false);
			}
			else{
				updateStatusBar();
			}
			return;
		}
		resultsPointer++;
	}
	

	
	//termVerbNounResult - processing method for forward lookup with 'to' handling
	Component generateTVNSeparatedOutput(){
	
		// Each category array has resultsPointer rows, since no category can receive more hits
		// than the total.
		int             verbCount = 0, nounCount = 0, termCount = 0, n, i;
		String[][]      terms = new String[resultsPointer][header.length], 
										nouns = new String[resultsPointer][header.length],
										verbs = new String[resultsPointer][header.length];
		TableColumn     col;
		String          result = null;
		int             resultIndex = 0;

		// Each hit needs at least two colons. The scans run to the first and then the second
		// colon, so "to go:menni:" gives " to go"-style first field "to go" and second field
		// "menni".
		while((result = results[resultIndex++]) != null){

				// Starting at 2 only skips testing the first two characters for a colon;
				// firstField is still cut from index 0.
				n = 2; //to jump the begginning of the frontend string
				
				while(result.charAt(n) != ':'){n++;}
				firstField = result.substring(0, n);
				// Verbs are tested before nouns, and anything matching neither becomes a term, so
				// each hit lands in exactly one tab.
				if(verbRegexp.match(firstField)){
					verbs[verbCount][offset] = firstField;
					n++;
					i = n;
					while(result.charAt(n) != ':'){n++;}
					verbs[verbCount][offset+1] = result.substring(i, n);
					// Each category numbers its own rows from 1. With offset 1, the third verb
					// found gets "3" in column 0.
					if(offset == 1){
						verbs[verbCount][offset-1] = ""+(verbCount+1);
					}
					verbCount++;
				}
				else if(nounRegexp.match(firstField)){
					nouns[nounCount][offset] = firstField;
					n++;
					i = n;
					while(result.charAt(n) != ':'){n++;}
					nouns[nounCount][offset+1] = result.substring(i, n);
					if(offset == 1){
						nouns[nounCount][offset-1] = ""+(nounCount+1);
					}
		
					nounCount++;
				}
				else{
					terms[termCount][offset] = firstField;
					n++;
					i = n;
					while(result.charAt(n) != ':'){n++;}
					terms[termCount][offset+1] = result.substring(i, n);
					if(offset == 1){
						terms[termCount][offset-1] = ""+(termCount+1);
					}
	
					termCount++;
				}
		}

		// rowCount limits each model to its filled rows; the rest of each array stays null.
		OutputTableModel        termTableModel = new OutputTableModel(terms, termCount, header),
														verbTableModel = new OutputTableModel(verbs, verbCount, header),
														nounTableModel = new OutputTableModel(nouns, nounCount, header);
		JTabbedPane             outputTabbedPane = new JTabbedPane();

		JTable                  termTable = new JTable(termTableModel),
														verbTable = new JTable(verbTableModel),
														nounTable = new JTable(nounTableModel);

	 	// Column 0 is the number column only when number is set, so its width is capped only then.
	 	if(number){
			col = termTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
			col = verbTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
			col = nounTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
		}

		JScrollPane		termScrollPane = new JScrollPane(termTable),
								verbScrollPane = new JScrollPane(verbTable),
								nounScrollPane = new JScrollPane(nounTable);

		// Tabs are added as nouns, verbs, terms, so their indices are 0, 1 and 2; the setEnabledAt
		// calls below depend on this order. The count picks the singular or plural label.
		if(nounCount>1){
			outputTabbedPane.add
			(
				Resources.getString("Nouns")+" ("+nounCount+" "+Resources.getString("Results")+") ",
				nounScrollPane
			);
		}
		else if(nounCount==1){
			outputTabbedPane.add
			(
				Resources.getString("Nouns")+" ("+nounCount+" "+Resources.getString("Result") + ") ",
				nounScrollPane
			);
		}
		else{
			outputTabbedPane.add
			(
				Resources.getString("Nouns") + Resources.getString("NoResult"),
				nounScrollPane
			);
			outputTabbedPane.setEnabledAt(0,false);
		}

		if(verbCount>1){
			outputTabbedPane.add
			(
				Resources.getString("Verbs")+" ("+verbCount+" "+Resources.getString("Results")+") ",
				verbScrollPane
			);
		}
		else if(verbCount==1){
			outputTabbedPane.add
			(	
				Resources.getString("Verbs")+" ("+verbCount+" "+Resources.getString("Result")+") ",
				verbScrollPane
			);
		}
		else{
			outputTabbedPane.add
			(
				Resources.getString("Verbs") + Resources.getString("NoResult"),
				verbScrollPane
			);
			outputTabbedPane.setEnabledAt(1,false);
		}

		if(termCount>1){
			outputTabbedPane.add
			(
				Resources.getString("Terms")+" ("+termCount+" "+Resources.getString("Results")+") ",
				termScrollPane
			);
		}
		else if(termCount==1){
			outputTabbedPane.add
			(
				Resources.getString("Terms")+" ("+termCount+" "+Resources.getString("Result")+") ",
				termScrollPane
			);
		}
		else{
			outputTabbedPane.add
			(
				Resources.getString("Terms") + Resources.getString("NoResult"),
				termScrollPane
			);
			outputTabbedPane.setEnabledAt(2,false);
		}


		// Selects the first tab that has rows, so the view opens on a non-empty category when one
		// exists.
		for(n=0;n<outputTabbedPane.getTabCount();n++){
			if(outputTabbedPane.isEnabledAt(n)){
				outputTabbedPane.setSelectedIndex(n);
				break;
			}
		}

		termTable.addMouseListener(new TablePopup(termTable));
		verbTable.addMouseListener(new TablePopup(verbTable));
		nounTable.addMouseListener(new TablePopup(nounTable));

	return outputTabbedPane;
	}

	//massProcessingResult - processing method for forward and reverse lookup without 'to' handling
	Component generateMassOutput(){
		int             rowCount = 0, n, i;
		String[][]      rows = new String[resultsPointer][header.length];
		TableColumn     col;
		String          result = null;
		int             resultIndex = 0;

		// Same parsing as the split views, without classification: every hit becomes one row,
		// numbered in sorted order.
		while((result = results[resultIndex++]) != null){

				n = 0;

				while(result.charAt(n) != ':'){n++;}
				rows[rowCount][offset] = result.substring(0, n);
				n++;
				i = n;
				while(result.charAt(n) != ':'){n++;}
				rows[rowCount][offset+1] = result.substring(i, n);
				if(offset == 1){
						rows[rowCount][offset-1] = ""+(rowCount+1);
				}
				rowCount++;
		}

		OutputTableModel        massTableModel = new OutputTableModel(rows, rowCount, header);
		JTable                  massTable = new JTable(massTableModel);
	 	if(number){
			col = massTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
		}
		JScrollPane		massScrollPane = new JScrollPane(massTable);

		massTable.addMouseListener(new TablePopup(massTable));

	return massScrollPane;
	}
	
	//termWordResult - processing method for forward and reverse lookup with 'to' handling
	Component generateTWSeparatedOutput(){

		int 						wordCount = 0, termCount = 0, resultIndex = 0, n, i;
		String					result = null;
		String[][]      terms = new String[resultsPointer][header.length], words = new String[resultsPointer][header.length];
		TableColumn     col;

		// wordRegexp is the English word pattern in forward lookup and the Hungarian one in
		// reverse, so this split works in both directions.
		while((result = results[resultIndex++]) != null){

				n = 0;

				while(result.charAt(n) != ':'){n++;}
				firstField = result.substring(0, n);
				if(wordRegexp.match(firstField)){
					words[wordCount][offset] = firstField;
					n++;
					i = n;
					while(result.charAt(n) != ':'){n++;}
					words[wordCount][offset+1] = result.substring(i, n);
					if(offset == 1){
						words[wordCount][offset-1] = ""+(wordCount+1);
					}
					wordCount++;
				}
				else{
					terms[termCount][offset] = firstField;
					n++;
					i = n;
					while(result.charAt(n) != ':'){n++;}
					terms[termCount][offset+1] = result.substring(i, n);
					if(offset == 1){
						terms[termCount][offset-1] = ""+(termCount+1);
					}
					termCount++;
				}
		}

		OutputTableModel        termTableModel = new OutputTableModel(terms, termCount, header),
														wordTableModel = new OutputTableModel(words, wordCount, header);
		JTabbedPane             outputTabbedPane = new JTabbedPane();
		JTable                  termTable = new JTable(termTableModel),
														wordTable = new JTable(wordTableModel);
		if(number){
			col = termTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
			col = wordTable.getColumnModel().getColumn(0);
	    col.setMaxWidth(65);
		}

		JScrollPane		termScrollPane = new JScrollPane(termTable),
								wordScrollPane = new JScrollPane(wordTable);

		// Words go in tab 0 and terms in tab 1; the disabled-tab indices below follow this order.
		if(wordCount>1){
			outputTabbedPane.add
			(
				Resources.getString("Words")+" ("+wordCount+" "+Resources.getString("Results")+") ",
				wordScrollPane
			);
		}
		else if(wordCount==1){
			outputTabbedPane.add
			(
				Resources.getString("Words")+" ("+wordCount+" "+Resources.getString("Result")+") ",
				wordScrollPane
			);
		}
		else{
			outputTabbedPane.add
			(
				Resources.getString("Words") + Resources.getString("NoResult"),
				wordScrollPane
			);
			outputTabbedPane.setEnabledAt(0,false);
		}

		if(termCount>1){
			outputTabbedPane.add
			(
				Resources.getString("Terms")+" ("+termCount+" "+Resources.getString("Results")+") ",
				termScrollPane
			);
		}
		else if(termCount==1){
			outputTabbedPane.add
			(
				Resources.getString("Terms")+" ("+termCount+" "+Resources.getString("Result")+") ",
				termScrollPane
			);
		}
		else{
			outputTabbedPane.add
			(
				Resources.getString("Terms") + Resources.getString("NoResult"),
				termScrollPane
			);
			outputTabbedPane.setEnabledAt(1, false);
		}
	
		for(n=0;n<outputTabbedPane.getTabCount();n++){
			if(outputTabbedPane.isEnabledAt(n)){
				outputTabbedPane.setSelectedIndex(n);
				break;
			}
		}

		termTable.addMouseListener(new TablePopup(termTable));
		wordTable.addMouseListener(new TablePopup(wordTable));

	return outputTabbedPane;
	}
	
	
	void showOutput(Component component){
		// The output always sits at index 0 of outputPanel, because the add below puts it back at
		// index 0, so the next call removes the right child.
		gui.outputPanel.remove(0);
		gui.outputPanel.setBackground(UIManager.getColor("Panel.background"));
		gui.outputPanel.add(component, BorderLayout.CENTER, 0);
		gui.outputPanel.validate();
		gui.outputPanel.repaint();
	}	

	void showOutputInNewWindow(Component comp){
		// Once the window exists it is only shown again, and the component passed in is ignored;
		// the window's own toolbar switches its views.
		if(newWindow != null){
			newWindow.setVisible(true);
			return;		
		}
		
		JToolBar                toolBar;
		JLabel                  label;

		newWindow = new JFrame(Resources.getString("OutputFor")+ " " + text);

		// A separate Prefs object, seeded with the current type, lets the window's chooser start
		// on the same view without sharing the main Prefs object.
		Prefs tempPrefs = new Prefs();
		tempPrefs.lastSelectedOutputType = prefs.lastSelectedOutputType;
		final OutputTypeChooserToolBar typeChooser = new OutputTypeChooserToolBar(tempPrefs, numberOfOutputTypes, false);
		typeChooser.putClientProperty("JToolBar.isRollover", Boolean.TRUE);


		toolBar = new JToolBar();
		toolBar.setFloatable(false);

		//status bar text
		label = new JLabel(Resources.getString("NumberOfResults")+resultsPointer+Resources.getString("TakenTimePrefix")+(float)elapsedTime/1000+Resources.getString("TakenTimePostfix")+"    ", IconBank.info, SwingConstants.CENTER);
		toolBar.add(label);
		toolBar.add(typeChooser);
		
		newWindow.getContentPane().setLayout(new BorderLayout());
		// The output goes in at content-pane index 0, so the listeners below can replace it with
		// remove(0) while keeping the toolbar.
		newWindow.getContentPane().add(comp, BorderLayout.CENTER, 0);
		newWindow.getContentPane().add(toolBar,  BorderLayout.SOUTH);
	
		newWindow.setIconImage(IconBank.world.getImage());
		newWindow.pack();
		newWindow.setSize(500, 350);
		newWindow.setVisible(true);

		typeChooser.increment.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
				newWindow.getContentPane().remove(0);
				// Builds with newWindow true, so the window reads and fills its own cache and
				// never takes a component away from the main panel.
				newWindow.getContentPane().add(outputFactory(typeChooser, true), BorderLayout.CENTER, 0);
				newWindow.validate();
				newWindow.repaint();
			}
   	});

    typeChooser.decrement.addActionListener(new ActionListener(){
   	  public void actionPerformed(ActionEvent e){
				newWindow.getContentPane().remove(0);
				newWindow.getContentPane().add(outputFactory(typeChooser, true), BorderLayout.CENTER, 0);
				newWindow.validate();
				newWindow.repaint();
			}
   	});
	}


	//displays the number of results and processing time on the status bar
	public void updateStatusBar(){
		// outputManager calls this after every redraw, and this guard limits it to one status
		// update.
		if(statusBarVisible) return;

		String message = null;
		// With hits, the status bar shows the count and time next to the type chooser; without
		// hits, the output panel shows the "no match" text.
		if(resultsPointer>0){
			message = Resources.getString("NumberOfResults")+resultsPointer+Resources.getString("TakenTimePrefix")+(float)elapsedTime/1000+Resources.getString("TakenTimePostfix")+"    ";
			gui.setStatusMessage(message, IconBank.info, outputTypeChooserToolBar);
		}
		else{
			gui.putMessageToOutputPanel(Resources.getString("NoMatch"), IconBank.info);
		}
		statusBarVisible = true;
	}

	//outputManager - handles the creation and display of output
	void outputManager(boolean showInNewWindow){
		if(showInNewWindow){
			showOutputInNewWindow(outputFactory(outputTypeChooserToolBar, true));
		}
		else{
			showOutput(outputFactory(outputTypeChooserToolBar, false));
		}
	updateStatusBar();
	}

	Component outputFactory(OutputTypeChooserToolBar outputTypeChooserToolBar, boolean newWindow){
		int             selected;

		// The index must be below numberOfOutputTypes, the size of both caches; 0, 1 and 2 pick
		// the plain, word/term and verb/noun/term views.
		selected = outputTypeChooserToolBar.getSelected();

		Component		comp;
		// A view is built only on the first request for that type in that place; later requests
		// return the cached component.
		if((!newWindow && outputCache[selected] == null) || (newWindow && outputInNewWindowCache[selected] == null)){
			switch(selected){
				case 0: {
					comp = generateMassOutput();
					break;	
				}
				case 1: {
					comp = generateTWSeparatedOutput();
					break;
				}
				case 2: {
					comp = generateTVNSeparatedOutput();
					break;
				}
				// Any other index falls back to the word/term view.
				default: comp = generateTWSeparatedOutput();
			}
			if(newWindow){
				outputInNewWindowCache[selected] = comp;
			}
			else{
				outputCache[selected] = comp;
			}
		}
		if(newWindow){
			return outputInNewWindowCache[selected];
		}
		else{
			return outputCache[selected];
		}
	}
}
