/*
 * Wraps a java.io.File and reads its size, modification time and content as bytes or text. Size
 * and time are cached in fields that hold -1 until read. Text reading can drop a leading UTF-8
 * byte order mark. A static block sets the switch for this from the DiscardUTF8BOM system
 * property. A dirty flag is set and read by callers.
 */
package com.tibco.plugin.sp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class FileData implements SFTPPluginConstants  {

    // can be turned off with the system property "DiscardUTF8BOM"
    static boolean DiscardUTF8BOM = true;

    static {
    	// Any value other than "true", ignoring case, turns BOM discarding off; without the
    	// property the default true stays.
    	String discard = System.getProperty("DiscardUTF8BOM");
    	if (discard != null)
    		DiscardUTF8BOM = new Boolean(discard).booleanValue();
    }

    public FileData(File file)
    {
	this.file = file;
	// Size and timestamp are read here; if this throws, they stay -1 and the getters retry on
	// first use.
	try {
	    lastModified = file.lastModified();
	    size = file.length();
	} catch (Exception e) {
	}
    }

    public FileData(String fileName)
    {
	// Nothing is read here, so getSize and getLastModified fill the -1 fields on their first call.
	this.file = new File(fileName);
    }

    protected File file;
    /**
     * Once a value replaces -1 it is kept, so later changes to the file are not seen by this
     * object.
     */
    protected long lastModified = -1;
    protected long size = -1;
    protected boolean dirty = false;

    public boolean canRead()
    {
	return file.canRead();
    }

    public boolean canWrite()
    {
	return file.canWrite();
    }
    
    public byte[] getBinaryContent()
	throws FileNotFoundException, IOException
    {
	// The length is cast to int, so zero, or a length that wraps negative, returns an empty array
	// without opening the file.
	final int cnt = (int)file.length();
	if (0 >= cnt) {
	    return new byte[0];
	}

	byte[] binaryContent = new byte[cnt];
	FileInputStream fis = new FileInputStream(file);

	try {
		int n = fis.readNBytes(binaryContent, 0, cnt);
		// a file that shrank since the length check gives only the bytes read
		if (n < cnt)
		    binaryContent = java.util.Arrays.copyOf(binaryContent, n);
	} finally {
	    fis.close();
	}
	return binaryContent;
    }

    public String getDirectory()
    {
	return file.getParent();
    }

    protected File getFile()
    {
	return file;
    }

    public String getFullName()
    {
	return file.getAbsolutePath();
    }

    public String getCanonicalName()
	throws IOException
    {
	return file.getCanonicalPath();
    }

    public long getLastModified()
    {
	if (lastModified == -1) {
	    lastModified = file.lastModified();
	}
	return lastModified;
    }

    public String getName()
    {
	return file.getName();
    }

    public long getSize()
    {
	if (size == -1) {
	    size = file.length();
	}
	return size;
    }

    public String getStringContent(String encoding)
	throws FileNotFoundException, UnsupportedEncodingException, IOException
    {
	// The length only sets the buffer's starting capacity, so characters beyond it are still
	// appended.
	int cnt = (int)file.length();
	if (0 >= cnt) {
	    return "";
	}

	Reader reader;
	if (encoding == null || encoding.length() == 0) {
	    // With no encoding given, FileReader decodes with the platform default charset.
	    reader = new FileReader(file);
	} else {
	    FileInputStream fis = new FileInputStream(file);
	    try {
		reader = new InputStreamReader(fis, encoding);
	    } catch (UnsupportedEncodingException e) {
		// The stream is closed before rethrowing, because no reader owns it yet.
		fis.close();
		throw e;
	    }
	}

	StringBuffer sb = new StringBuffer(cnt);
	char[] c = new char[4096];
	int read = 0;
	try {
	    // The BOM check has to run before the copy loop, because it takes the first character off
	    // the reader.
	    if (DiscardUTF8BOM)
		possiblyConsumeBOM(reader, sb, encoding);

	    while ((read = reader.read(c)) != -1) { sb.append(c, 0, read); }
	}
	finally {
	    reader.close();
	}
	return sb.toString();
    }

    private void possiblyConsumeBOM(Reader reader, StringBuffer sb, String encoding)
	throws IOException
    {
	if ((encoding != null) &&
	    ((encoding.equalsIgnoreCase("UTF8")) || (encoding.equalsIgnoreCase("UTF-8"))))
	    { // possible BOM. read it to decide.
		// Example: a UTF-8 file holding U+FEFF then "ab" yields "ab"; a file starting "ab" reads
		// 'a', appends it, and the loop goes on from 'b'.
		int firstChar = reader.read();
		// don't add 0xfeff if it was present.
		if ((firstChar < 0) || (firstChar == 0xfeff))
		    return;

		// if it was not 0xfeff add it back
		sb.append((char)firstChar);
	    }
    }

    public String getType()
    {
	// Any path that is not a directory, even a missing one, is reported as "file".
	return (file.isDirectory()?"directory":"file");
    }

    public String getParent()
    {
	return file.getAbsoluteFile().getParent();
    }

    public void setDirty()
    {
        dirty = true;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public String toString() 
    {
	return file.getPath();
    }
}
