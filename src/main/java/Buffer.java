import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the dictionary database in memory. It is read from the plug-in's jar at the first call
 * to getBuffer(), and every search shares that one copy.
 */
public class Buffer{

	/**
	 * The whole dictionary file, one entry a line. Null until it is loaded.
	 */
	static char[] buffer;

////////////////////////////////////////////

	static synchronized boolean isBufferLoaded(){
		return buffer!=null;
	}

////////////////////////////////////////////

	static synchronized char[] getBuffer(){
		// Synchronized, so two searches started at once read the file only once and then share the
		// same array.
		if(buffer==null) buffer=load();
		return buffer;
	}

////////////////////////////////////////////

	static char[] load(){
		String name = "/"+Resources.getString("ResourcesDir")+"/"+Resources.getString("DictDir")+"/"+Resources.getString("DictFileName");
		try(InputStream in = Buffer.class.getResourceAsStream(name)){
			return new String(in.readAllBytes(), "UTF-8").toCharArray();
		}
		catch(IOException e){
			System.err.println("Buffer: the dictionary could not be read: "+name);
			// The empty array counts as loaded, so later calls never try the read again.
			return new char[0];
		}
	}
}
