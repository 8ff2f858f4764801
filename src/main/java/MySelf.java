import java.io.File;
import java.net.URISyntaxException;

/**
 * Tells where the plug-in was loaded from.
 */
public class MySelf{

	/**
	 * Returns the file-system path of the jar that holds this class, decoded, so a path with
	 * spaces is given as it stands on the disk.
	 */
	static String getPath(){
		try{
			// toURI decodes escapes such as %20, which the URL's own getPath would keep.
			return new File(MySelf.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
		catch(URISyntaxException e){
			return null;
		}
	}
}
