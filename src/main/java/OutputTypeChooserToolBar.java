import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Steps through the output types of the results, and opens them in a new window.
 */
public class OutputTypeChooserToolBar extends JToolBar{

	/**
	 * Keeps the chosen output type.
	 */
	Prefs prefs;

	int numberOfOutputTypes;

	/**
	 * The current output type, from 0 to numberOfOutputTypes-1.
	 */
	int selected;

	/**
	 * Field initializers run before the constructor body, but these buttons read prefs and
	 * numberOfOutputTypes only when clicked.
	 */
	JButton decrement = stepButton(IconBank.previous, "Previous", -1),
			increment = stepButton(IconBank.next, "Next", 1),
			newWindow;

////////////////////////////////////////////

	public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes){
		this(prefs, numberOfOutputTypes, true);
	}

	/**
	 * The newWindow button is left out when newWindowButton is false.
	 */
	public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes, boolean newWindowButton){
		this.prefs = prefs;
		this.numberOfOutputTypes = numberOfOutputTypes;
		// Clamps the saved type into 0..numberOfOutputTypes-1. For example, a saved 5 with 3 types
		// becomes 2.
		selected = Math.max(0, Math.min(prefs.lastSelectedOutputType, numberOfOutputTypes-1));
		setFloatable(false);
		add(decrement);
		add(increment);
		if(newWindowButton){
			newWindow = new JButton(IconBank.newWindow);
			newWindow.setToolTipText(Resources.getString("NewWindow"));
			add(newWindow);
		}
	}

////////////////////////////////////////////

	int getSelected(){
		return selected;
	}

////////////////////////////////////////////

	/**
	 * The button steps the type before it tells its listeners, so they all read the new one.
	 */
	JButton stepButton(ImageIcon icon, String toolTipKey, final int step){
		JButton button = new JButton(icon){
			protected void fireActionPerformed(ActionEvent e){
				// Adding numberOfOutputTypes keeps the sum non-negative before the %. Stepping
				// back from 0 with 3 types gives (0-1+3)%3 = 2.
				selected = (selected+step+numberOfOutputTypes)%numberOfOutputTypes;
				prefs.lastSelectedOutputType = selected;
				super.fireActionPerformed(e);
			}
		};
		button.setToolTipText(Resources.getString(toolTipKey));
		return button;
	}
}
