/*
 * Stand-in for the host program's plug-in interface. The real host is another program that can't
 * be had here; this holds only the members that the plug-ins implement.
 */
package info.jdictionary;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public interface Plugin {

	/** The host hands the plug-in the panel it may fill. */
	void construct(JPanel contentPane);

	void start();

	void stop();

	ImageIcon getIcon();
}
