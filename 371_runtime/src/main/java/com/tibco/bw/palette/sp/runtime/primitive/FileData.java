/*
 * Wraps a java.io.File and answers path, type, permission, size and timestamp queries, or reads
 * the whole file as bytes or as text. Size and last-modified time are cached in fields, with -1
 * meaning not yet read; the File constructor fills them, and otherwise the getters fill them on
 * first call. Text reading can drop a leading UTF-8 byte order mark, under the static
 * DiscardUTF8BOM switch that a system property of the same name sets when the class loads.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class FileData implements SFTPPaletteConstants {
	static boolean DiscardUTF8BOM = true;
	static{
		// the system property DiscardUTF8BOM overrides the default
		String discard = System.getProperty("DiscardUTF8BOM");
		if (discard != null)
		{
			// Boolean(String) is true only for "true" in any case, so a value such as "yes" or "1"
			// turns stripping off.
			DiscardUTF8BOM = new Boolean(discard);
		}
	}
	protected File file;

	public boolean canRead() { return file.canRead(); }
	public boolean canWrite() { return file.canWrite(); }
	public byte[] getBinaryContent() throws FileNotFoundException, IOException
	{
		int cnt;
		
		cnt = (int) file.length();
		// File.length is 0 for an empty or missing file, so both return an empty array without
		// opening a stream.
		if (cnt <= 0) return new byte[0];
		byte[] binaryContent = new byte[cnt];

		FileInputStream fis = new FileInputStream(file);
		try
		{
			int off = 0, n;
			// read may return fewer bytes than asked for, so off advances until cnt bytes are in
			// or read returns no more.
			while (off < cnt && (n = fis.read(binaryContent, off, cnt - off)) > 0)
				off += n;
			// a file that shrank since the length check gives only the bytes read
			if (off < cnt)
				binaryContent = java.util.Arrays.copyOf(binaryContent, off);
		}
		finally
		{
			fis.close();
		}
		return binaryContent;
	}
	public String getDirectory() { return file.getParent(); }
	protected File getFile() { return file; }
	public String getFullName() { return file.getAbsolutePath(); }
	public String getCanonicalName() throws IOException { return file.getCanonicalPath(); }
	protected long lastModified = -1L;
	public long getLastModified()
	{
		// Once fetched, the value is never refreshed, so later changes on disk go unseen;
		// File.lastModified gives 0 for a missing file, and that 0 stays cached.
		if (lastModified == -1L)
			lastModified = file.lastModified();
		return lastModified;
	}
	public String getName() { return file.getName(); }
	protected long size = -1L;
	public long getSize()
	{
		if (size == -1L)
			size = file.length();
		return size;
	}
	public String getStringContent(String encoding) throws FileNotFoundException, UnsupportedEncodingException, IOException
	{
		int cnt;
		
		cnt = (int) file.length();
		if (cnt <= 0) return "";

      Reader reader;
      // A null or empty encoding falls back to FileReader and the platform default charset.
      if (encoding != null && encoding.length() != 0)
      {
             FileInputStream fis = new FileInputStream(file);
             try
             {
                    reader = new InputStreamReader(fis, encoding);
             }
             catch (UnsupportedEncodingException e)
             {
                    // No reader owns the stream yet when the encoding name is rejected, so it is
                    // closed here before rethrowing.
                    fis.close();
                    throw e;
             }
      }
      else
             reader = new FileReader(file);
      StringBuffer sb = new StringBuffer(cnt);
      char[] c = new char[4096];
      int read = 0;
      try
      {
    	  if (DiscardUTF8BOM)
    	  {
    		  possiblyConsumeBOM(reader, sb, encoding);
    	  }
          while ((read = reader.read(c)) != -1)
          {
                 sb.append(c, 0, read);
          }
      }
      finally
      {
             reader.close();
      }
      return sb.toString();
	}
	
	/**
	 * Example: with encoding "utf-8" and content U+FEFF then "abc", the result is "abc"; with
	 * content "abc", 'a' is read and appended, and the loop adds "bc". A null or empty encoding
	 * consumes nothing.
	 */
	private void possiblyConsumeBOM(Reader reader, StringBuffer sb,
			String encoding) throws IOException {
		if (encoding != null)
		{
			// Only the names "UTF8" and "UTF-8", in any case, trigger stripping. The consumed first
			// character is appended back unless it is U+FEFF, so no text is lost.
			if (encoding.equalsIgnoreCase("UTF8") || encoding.equalsIgnoreCase("UTF-8"))
			{
				int firstChar = reader.read();
				if (firstChar >= 0){
					//discard the BOM character 0xfeff
					if ( firstChar != '\ufeff' ){
						sb.append((char)firstChar);
					}
				}
			}
		}
	}
	public String getType() { return file.isDirectory() ? "directory" : "file"; }
	/**
	 * This resolves against the working directory first, so a bare name such as "a.txt" gets the
	 * working directory here but null from getDirectory.
	 */
	public String getParent() { return file.getAbsoluteFile().getParent(); }
	protected boolean dirty = false;
	public void setDirty() {
		dirty = true;
	}
	public boolean isDirty() {
		return dirty;
	}

	public String toString () {
		return file.getPath();
	}
	
	public FileData(File file) {
		this.file = file;
		// If a query throws, the field it would set stays -1 and its getter tries again on first
		// call.
		try {	// some files may not be accessible
			lastModified = file.lastModified();
			size = file.length();
		}
		catch (Exception x) {}
	}	
	
	public FileData(String fileName) {
		file  = new File(fileName);
	}
}
