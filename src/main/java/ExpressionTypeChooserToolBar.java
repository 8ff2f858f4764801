import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;

/**
 * The choice of the expression type that TextAnalyser makes the search expression with, and the
 * button of the expression help.
 */
public class ExpressionTypeChooserToolBar extends JToolBar{

	/**
	 * The settings that keep the name of the chosen button.
	 */
	Prefs prefs;

	/**
	 * Shows the help of the expression types.
	 */
	JButton huhh = new JButton(Resources.getString("Huhh"), IconBank.help);

	ButtonGroup group = new ButtonGroup();

////////////////////////////////////////////

	public ExpressionTypeChooserToolBar(Prefs prefs){
		this.prefs = prefs;
		setFloatable(false);
		addChoice("Regexp");
		addChoice("Joker");
		addSeparator();
		add(new JLabel(Resources.getString("GivenWord")));
		addChoice("Complete");
		addChoice("Front");
		addChoice("End");
		addChoice("Middle");
		addSeparator();
		huhh.setToolTipText(Resources.getString("InputMethodHelp"));
		add(huhh);
	}

////////////////////////////////////////////

	/**
	 * Adds the button labelled by the resource key. Its name, the key in lower case, is what the
	 * prefs keep.
	 */
	void addChoice(String key){
		final JRadioButton button = new JRadioButton(Resources.getString(key));
		// The name is the key in lower case, e.g. "Regexp" becomes "regexp", which is the form
		// TextAnalyser compares.
		button.setName(key.toLowerCase());
		// Only the button whose name equals the saved one starts selected. When none matches, none
		// is selected, and TextAnalyser's last branch then builds the complete-word form.
		button.setSelected(button.getName().equals(prefs.selectedExpressionTypeButtonName));
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				prefs.selectedExpressionTypeButtonName = button.getName();
			}
		});
		// The group keeps at most one of the choices selected.
		group.add(button);
		add(button);
	}
}
