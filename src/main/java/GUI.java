import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The panel of a plug-in: the header, the input line, the expression type toolbar, the output
 * panel and the status bar.
 */
public class GUI extends JPanel{

	JLabel headerLabel = new JLabel();

	JLabel wordToFindLabel = new JLabel();

	JTextField inputTextField;

	JButton pasteButton = new JButton(IconBank.paste);

	JButton findButton = new JButton(Resources.getString("Go"));

	ExpressionTypeChooserToolBar expressionTypeChooserToolBar;

	/**
	 * Always holds the shown component at index 0.
	 */
	JPanel outputPanel = new JPanel(new BorderLayout());

	/**
	 * Holds the status label, and at index 1 the component handed to setStatusMessage.
	 */
	JPanel statusBar = new JPanel(new BorderLayout());

	JLabel statusLabel = new JLabel();

////////////////////////////////////////////

	public GUI(Prefs prefs){
		super(new BorderLayout());
		// The field starts with the text saved at the last stop.
		inputTextField = new JTextField(prefs.textFieldContent, 20);
		expressionTypeChooserToolBar = new ExpressionTypeChooserToolBar(prefs);
		pasteButton.setToolTipText(Resources.getString("PasteToolTip"));
		findButton.setToolTipText(Resources.getString("GoToolTip"));

		JPanel inputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		inputPanel.add(wordToFindLabel);
		inputPanel.add(inputTextField);
		inputPanel.add(pasteButton);
		inputPanel.add(findButton);

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(headerLabel, BorderLayout.NORTH);
		topPanel.add(inputPanel, BorderLayout.CENTER);
		topPanel.add(expressionTypeChooserToolBar, BorderLayout.SOUTH);

		// A placeholder, so showInOutputPanel always finds a component at index 0 to replace.
		outputPanel.add(new JLabel(), BorderLayout.CENTER);
		statusBar.add(statusLabel, BorderLayout.CENTER);

		add(topPanel, BorderLayout.NORTH);
		add(outputPanel, BorderLayout.CENTER);
		add(statusBar, BorderLayout.SOUTH);
	}

////////////////////////////////////////////

	void setHeader(ImageIcon header){
		headerLabel.setIcon(header);
	}

////////////////////////////////////////////

	void showInOutputPanel(Component component){
		// The constructor guarantees a child at index 0, so remove(0) always has something to
		// take.
		outputPanel.remove(0);
		outputPanel.add(component, BorderLayout.CENTER, 0);
		// validate lays out the new child, and repaint clears what the old one drew.
		outputPanel.validate();
		outputPanel.repaint();
	}

////////////////////////////////////////////

	/**
	 * Shows the message in place of the output and clears the status bar.
	 */
	void putMessageToOutputPanel(String message, ImageIcon icon){
		showInOutputPanel(new JLabel(message, icon, SwingConstants.CENTER));
		// The nulls blank the label and drop any extra status component.
		setStatusMessage(null, null, null);
	}

////////////////////////////////////////////

	void setStatusMessage(String message, ImageIcon icon, Component component){
		statusLabel.setText(message);
		statusLabel.setIcon(icon);
		// Only the label is kept. A component left at index 1 by an earlier call is removed even
		// when none replaces it.
		if(statusBar.getComponentCount()>1) statusBar.remove(1);
		if(component!=null) statusBar.add(component, BorderLayout.EAST, 1);
		statusBar.validate();
		statusBar.repaint();
	}

////////////////////////////////////////////

	/**
	 * Shows the loading message until the page is loaded, then the page and the status message.
	 */
	void loadHtmlToOutputPanel(URL url, String loadingMessage, ImageIcon loadingIcon, final String statusMessage, final ImageIcon statusIcon){
		putMessageToOutputPanel(loadingMessage, loadingIcon);
		final JEditorPane page = new JEditorPane();
		page.setEditable(false);
		// The "page" property changes once setPage has loaded the document, which may be after
		// setPage returns. Only then does the page replace the loading message.
		page.addPropertyChangeListener("page", new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent e){
				showInOutputPanel(new JScrollPane(page));
				setStatusMessage(statusMessage, statusIcon, null);
			}
		});
		try{
			page.setPage(url);
		}
		catch(IOException e){
			putMessageToOutputPanel(Resources.getString("HelpNotFound"), IconBank.warning);
		}
	}

////////////////////////////////////////////

	/**
	 * Returns the text on the system clipboard, or null when it holds none.
	 */
	String getTextFromClipboard(){
		try{
			// Any failure, such as an unavailable clipboard or content that is not text, gives
			// null.
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		}
		catch(Exception e){
			return null;
		}
	}
}
