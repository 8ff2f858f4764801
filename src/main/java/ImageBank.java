import info.jdictionary.JDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

public class ImageBank{

	static byte[] imageBytes = new byte[0];

	/**
	 * Images are looked up under the directory for the current language; the static block below
	 * falls back to "default" when that directory is absent.
	 */
	static String path = Resources.getString("ResourcesDir")+"/"+Resources.getString("ImagesDir")+"/"+JDictionary.getLanguage()+"/";

	static JarFile jarFile;

	static {
		try{
			jarFile = new JarFile(MySelf.getPath());
		}
		catch(IOException e){}

		// A jar that could not be opened, a missing entry and an entry that exists but is not a
		// directory all cause the switch to the default image directory.
		if(jarFile==null || jarFile.getEntry(path)==null ||
			(jarFile.getEntry(path)!=null && !jarFile.getEntry(path).isDirectory())){ //no image directory for the selected language
			path = Resources.getString("ResourcesDir")+"/"+Resources.getString("ImagesDir")+"/"+"default"+"/"; //default language
		}
	}





	static ImageIcon
			SmartEngHunHeader = new ImageIcon(getImageData("SmartEngHun.png")),
			SmartHunEngHeader = new ImageIcon(getImageData("SmartHunEng.png")),
			SmartAboutHeader = new ImageIcon(getImageData("SmartAbout.png")),
			SmartHelpHeader = new ImageIcon(getImageData("SmartHelp.png")),
			SmartAboutText = new ImageIcon(getImageData("SmartAboutText.png"));

	static {
		try{
			if(jarFile!=null) jarFile.close();
		}
		catch(IOException e){}
	}



	/**
	 * Returns the shared static imageBytes array. When the entry is missing, or the jar could not
	 * be opened, it returns whatever that array held from the previous call, at first an empty
	 * array, which gives a blank image.
	 */
	static byte[] getImageData(String icon){
		/*Read the image data from the entry under PATH in the Jar File*/

			try{
				ZipEntry ze = jarFile==null ? null : jarFile.getEntry(path+icon);
				int n=0, i=0;
				if(ze!=null){
					int size = (int) ze.getSize();
					imageBytes = new byte[size];
	
					InputStream fin = jarFile.getInputStream(ze);
					// The loop reads until the entry is full. Here size is the count still missing
					// and i is the write offset. For a 100 byte entry: reads of 60 then 40 give
					// offsets 0 and 60, and the loop ends when the last read equals the remainder.
					while (n<size){
						size=size-n;
						i=i+n;
						n = fin.read(imageBytes, i, size);
						if(n==-1){
							System.err.println("ImageBank: Wrong thing happened when I attempted to load the icon: "+ze.getName());
							break;
						}
					}
				}
				return imageBytes;
			}
			catch(IOException e){}
		
		return null;
	}
}
