/*
 * Stand-in for the host program, which can't be had here. It gives the plug-ins the few facts they
 * ask of the host, and its main() does the host's part and no more: one tab per plug-in class named
 * in args, construct() and start() on each, and stop() on each when the window closes.
 */
package info.jdictionary;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class JDictionary {

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** The folder where plug-ins keep saved files. */
	public static String getSavedDir() {
		return System.getProperty("user.home");
	}

	public static String getFileSeparator() {
		return File.separator;
	}

	////////////////////////////////////////////

	public static void main(String[] args) throws Exception {
		final Plugin[] plugins = new Plugin[args.length];
		final JTabbedPane tabs = new JTabbedPane();
		for (int i = 0; i < args.length; i++) {
			plugins[i] = (Plugin) Class.forName(args[i]).getDeclaredConstructor().newInstance();
			JPanel panel = new JPanel(new BorderLayout());
			tabs.addTab(plugins[i].toString(), plugins[i].getIcon(), panel);
			plugins[i].construct(panel);
			plugins[i].start();
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("JDictionary");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						for (int i = 0; i < plugins.length; i++) plugins[i].stop();
					}
				});
				frame.getContentPane().add(tabs);
				frame.setSize(1100, 600);
				frame.setVisible(true);
			}
		});
	}
}
