import java.util.ResourceBundle;

/**
 * Gives the strings of the SMARTResources bundle.
 */
public class Resources{

	/**
	 * Loaded on the class's first use. A missing bundle throws at that point.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("SMARTResources");

	public static String getString(String key){
		// An unknown key throws MissingResourceException.
		return bundle.getString(key);
	}
}
