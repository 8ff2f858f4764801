/**
 * Splits the shared character buffer into newline-ended lines, copying each into one reused
 * 120-char array and returning null past the end.
 */
public class LineFeed{
	char[] buffer;
	int bufferPointer;
	char line[]=new char[120];

	public LineFeed(){
		buffer=Buffer.getBuffer();
		bufferPointer=0;
	}

	public char[] getLine(){
		int n=0;	
		if(bufferPointer>=buffer.length) return null;
		
		while(buffer[bufferPointer]!='\n'){
			line[n++]=buffer[bufferPointer++];	
		}
		bufferPointer++;
		return line;
	}	
}//class LineFeed
