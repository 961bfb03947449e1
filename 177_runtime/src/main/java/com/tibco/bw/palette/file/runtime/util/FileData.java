/*
 * Wraps one java.io.File and exposes its metadata and contents for the file activities and the
 * polling observer. Size and last-modified time are cached once read, so an instance records the
 * file as it stood then; FileEventObserver compares such snapshots across polls and marks reported
 * ones dirty.
 */
package com.tibco.bw.palette.file.runtime.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class FileData implements FileConstants
{
  	/**
  	 * On by default; the DiscardUTF8BOM system property overrides it, and any value other than
  	 * true, ignoring case, turns it off.
  	 */
  	static boolean DiscardUTF8BOM = true;
  	static {
  		String discard = System.getProperty("DiscardUTF8BOM");
  		if (discard != null) 
  			DiscardUTF8BOM = (new Boolean(discard)).booleanValue();;
  	}
  	
	public boolean canRead()
	{
		return file.canRead();
	}
	public boolean canWrite()
	{
		return file.canWrite();
	}

	public byte[] getBinaryContent() throws FileNotFoundException, IOException
	{
		// A missing file also reports length 0, so it gets an empty array without being opened.
		int cnt = (int)file.length();
		if (cnt <= 0)
			return new byte[0];
		
		byte[] binaryContent = new byte[cnt];
		
		FileInputStream fis = new FileInputStream(file); 
		try
		{
			// readNBytes keeps reading until cnt bytes arrive or the stream ends.
			int n = fis.readNBytes(binaryContent, 0, cnt);
			// a file that shrank since the length check gives only the bytes read
			if (n < cnt)
				binaryContent = Arrays.copyOf(binaryContent, n);
		}
		finally
		{
			fis.close();
		}
		return binaryContent;
	}

	public String getDirectory()
	{
		return file.getParent();
	}
	
	public File getFile()
	{
		return file;
	}

	public String getFullName()
	{
		return file.getAbsolutePath();
	}
	
	public String getCanonicalName() throws IOException
	{
		return file.getCanonicalPath();
	}

	public long getLastModified()
	{
		// -1 means not yet read; the File constructor fills it at once, the String constructor
		// leaves it for the first call.
		if (lastModified == -1)
			lastModified = file.lastModified();
		return lastModified;
	}
	
	public String getName()
	{
		return file.getName();
	}
	
	public long getSize()
	{
		if (size == -1)
			size = file.length();
		return size;
	}
	
	public String getStringContent(String encoding) throws FileNotFoundException, UnsupportedEncodingException, IOException
	{
		int cnt = (int)file.length();
		if (cnt <= 0)
			return "";
		Reader reader;
		// A null or empty encoding falls back to FileReader with the platform default charset.
		if(encoding != null && encoding.length() != 0)
		{
			FileInputStream fis = new FileInputStream(file);
			try
			{
				reader = new InputStreamReader(fis, encoding);
			}
			catch (UnsupportedEncodingException e)
			{
				fis.close();
				throw e;
			}
		}
		else
		{
			reader = new FileReader(file);
		}
		
		StringBuffer sb = new StringBuffer(cnt);
		char[] c = new char[4096];
		int read = 0;
		try
		{
			if (DiscardUTF8BOM)
				possiblyConsumeBOM(reader, sb, encoding);
			while( (read=reader.read(c)) != -1)
				sb.append(c, 0, read);
		}
		finally
		{
			reader.close();
		}
		return sb.toString();
	}
	private void possiblyConsumeBOM(Reader reader, 
	                                StringBuffer sb, 
	                                String encoding) throws IOException
    {
    	// For UTF-8 content, drop a leading byte order mark (U+FEFF) and keep any other first character.
    	if (encoding!=null && 
            (encoding.equalsIgnoreCase("UTF8") ||encoding.equalsIgnoreCase("UTF-8")))
    	{
    		int firstChar = reader.read();
    		if (firstChar >= 0 && firstChar != 0xFEFF)
    			sb.append((char)firstChar);
    	}
    }
    /**
	 * @return one of the FILETYPE_* values.
	 */
	public String getType()
	{
		return ( file.isDirectory() ? FILETYPE_DIRECTORY : FILETYPE_FILE );
	}
	
	/**
	 * Resolves against the current directory first, so a bare name like a.txt still gets a parent,
	 * unlike getDirectory which returns null for it.
	 */
	public String getParent() 
	{
		return file.getAbsoluteFile().getParent();
	}
	
	/**
	 * Set by FileEventObserver once an event for this entry has gone to the listener; itsTime then
	 * leaves dirty entries out of the kept listing.
	 */
	public void setDirty() {
		dirty = true;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
 	public String toString() {
		return file.getPath();
	}
	 
	public FileData(File file)
	{
		this.file = file;
		try{
			lastModified = file.lastModified();
			size = file.length();
		}catch(Exception e){			
		}		
	}
	
	public FileData(String fileName)
	{
		this.file = new File(fileName);
	}

	protected File file;
	protected long lastModified = -1;
	protected long size = -1;
	protected boolean dirty = false;

}
