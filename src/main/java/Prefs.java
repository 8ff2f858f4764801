import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The user's settings of a plug-in. They are saved to a file at stop() and read back at the next
 * start.
 */
public class Prefs implements Serializable{

	/**
	 * The name of the chosen expression type button, see ExpressionTypeChooserToolBar.
	 */
	String selectedExpressionTypeButtonName = "complete";

	/**
	 * The output type shown last, see OutputTypeChooserToolBar.
	 */
	int lastSelectedOutputType = 0;

	/**
	 * The text of the input field when the plug-in stopped.
	 */
	String textFieldContent = "";

////////////////////////////////////////////

	/**
	 * Returns the saved settings, or the defaults when the file is absent or unreadable.
	 */
	static Prefs loadPrefs(String fileName){
		// Any failure gives the defaults instead of an error: a missing file, a stream written by
		// a differing class, or an object of another type.
		try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))){
			return (Prefs) in.readObject();
		}
		catch(Exception e){
			return new Prefs();
		}
	}

////////////////////////////////////////////

	static void savePrefs(Prefs prefs, String fileName){
		try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))){
			out.writeObject(prefs);
		}
		catch(IOException e){
			// A failed save only prints a message, and the settings of this run are not kept.
			System.err.println("Prefs: the settings could not be saved to "+fileName);
		}
	}
}
