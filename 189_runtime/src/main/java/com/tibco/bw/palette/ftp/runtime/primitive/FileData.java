package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * Wraps a local File. Size and last-modified are cached on first use, and -1 means not yet read.
 */
public class FileData implements FTPPaletteConstants {
	public boolean canRead() {
		return file.canRead();
	}

	public boolean canWrite() {
		return file.canWrite();
	}

	/**
	 * File.length is 0 for a missing or empty file, so both return an empty array without opening
	 * the file.
	 */
	public byte[] getBinaryContent() throws FileNotFoundException, IOException {
		int cnt = (int) file.length();
		if (cnt <= 0)
			return new byte[0];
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

	public String getDirectory() {
		return file.getParent();
	}

	protected File getFile() {
		return file;
	}

	public String getFullName() {
		return file.getAbsolutePath();
	}

	public String getCanonicalName() throws IOException {
		return file.getCanonicalPath();
	}

	/**
	 * After the first read the cached value is returned, and later changes to the file are not
	 * seen.
	 */
	public long getLastModified() {
		if (lastModified == -1) {
			lastModified = file.lastModified();
		}
		return lastModified;
	}

	public String getName() {
		return file.getName();
	}

	public long getSize() {
		if (size == -1) {
			size = file.length();
		}

		return size;
	}

	public String getStringContent(String encoding) throws FileNotFoundException,
			UnsupportedEncodingException, IOException {
		// A missing or empty file returns "" rather than throwing FileNotFoundException.
		int cnt = (int) file.length();
		if (cnt <= 0)
			return "";
		Reader reader;
		/*
		 * FileReader does not allow you for ascertain the encoding type. Since
		 * encoding is key in Unicode conversion, we need to supply it
		 */
		if (encoding != null && encoding.length() != 0) {
			FileInputStream fis = new FileInputStream(file);
			try {
				reader = new InputStreamReader(fis, encoding);
			} catch (UnsupportedEncodingException e) {
				fis.close();
				throw e;
			}
		} else {
			/* Encoding is not specified, use the default provided by Java */
			reader = new FileReader(file);
		}
		StringBuffer sb = new StringBuffer(cnt);
		char c[] = new char[4096];
		int read = 0;
		try {
			// The BOM is dropped only when the flag is on and the encoding is spelled exactly
			// "UTF8" or "UTF-8". Other spellings such as "utf-8" keep it.
			if(DiscardUTF8BOM)
				possiblyConsumeBOM(reader, sb, encoding);
			while((read = reader.read(c)) != -1) {
				sb.append(c, 0, read);	
			}
		} finally {
			reader.close();
		}

		return sb.toString();
	}

	/*
	 * For UTF-8 content, drops a leading byte order mark; any other first
	 * character is kept.
	 */
	private void possiblyConsumeBOM(Reader reader, StringBuffer sb, String encoding)
			throws IOException {
		if (encoding == null
				|| (encoding.equalsIgnoreCase("UTF8") || encoding.equalsIgnoreCase("UTF-8")) == false)
			return;
		// One char is consumed here, so the read loop starts after it. That char is put back in
		// the buffer unless it is the BOM.
		int firstChar = reader.read();
		if (firstChar < 0)
			return;
		/* U+FEFF is the byte order mark */
		if (firstChar != 0xFEFF)
			sb.append((char) firstChar);
	}

	public String getType() {
		return file.isDirectory() ? "directory" : "file";
	}

	public String getParent() {
		return file.getAbsoluteFile().getParent();
	}

	public void setDirty() {
		this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public String toString() {
		return file.getPath();
	}

	/**
	 * Errors reading the attributes are ignored, leaving -1 in the cache. The String constructor
	 * reads nothing up front.
	 */
	public FileData(File file) {
		this.file = file;
		try {
			lastModified = file.lastModified();
			size = file.length();
		} catch (Exception exc) {
		}
	}

	public FileData(String fileName) {
		file = new File(fileName);
	}

	protected File file;

	protected long lastModified = -1;

	protected long size = -1;
	/*
	 * dirty is a flag that gets set whenever a change is made to this file.
	 */
	protected boolean dirty = false;

	/**
	 * Defaults to true. The system property is read once at class load, and any value other than
	 * "true" (any case) turns the flag off.
	 */
	static boolean DiscardUTF8BOM = true;
	static
	{
		String discard = System.getProperty("DiscardUTF8BOM");
		if(discard != null)
			DiscardUTF8BOM =  new Boolean(discard).booleanValue();
	}
}
