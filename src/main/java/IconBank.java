import javax.swing.ImageIcon;

/**
 * The small icons of the plug-ins, read from the icon pack directory of the jar.
 */
public class IconBank{

	/**
	 * Declared before the icons on purpose: static fields are set in textual order, and getIcon
	 * reads path.
	 */
	static String path = "/"+Resources.getString("ResourcesDir")+"/"+Resources.getString("IconPackDir")+"/";

	static ImageIcon
			hourGlass = getIcon("hourglass.png"),
			info = getIcon("info.png"),
			warning = getIcon("warning.png"),
			world = getIcon("world.png"),
			paste = getIcon("paste.png"),
			help = getIcon("help.png"),
			previous = getIcon("previous.png"),
			next = getIcon("next.png"),
			newWindow = getIcon("newwindow.png");

	static ImageIcon getIcon(String name){
		return new ImageIcon(IconBank.class.getResource(path+name));
	}
}
