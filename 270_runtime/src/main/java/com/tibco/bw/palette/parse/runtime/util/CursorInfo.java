/*
 * Holds the state of a record cursor between calls: the last record number, an end-of-file flag,
 * an open Reader, a look-ahead count, a start record and a file name, each read and written
 * through plain accessors. As a SerializableActivityResource it has a release method, which closes
 * and drops the reader and resets the look-ahead count.
 */
package com.tibco.bw.palette.parse.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.io.IOException;
import java.io.Reader;

public class CursorInfo extends SerializableActivityResource {

	
	int lastRecordNumber = 0;
	boolean eof = false;

	Reader reader;
	int ahead;
	int startRecord;

	String filename;
	
	public CursorInfo(int lastRecordNumber, boolean eof) {

		this.lastRecordNumber = lastRecordNumber;
		this.eof = eof;
	}

	public int getLastRecordNumber() {
		return lastRecordNumber;
	}

	public void setLastRecordNumber(int lastRecordNumber) {
		this.lastRecordNumber = lastRecordNumber;
	}

	public boolean isEof() {
		return eof;
	}

	public void setEof(boolean eof) {
		this.eof = eof;
	}

	public Reader getReader() {
		return reader;
	}

	public void setReader(Reader reader) {
		this.reader = reader;
	}

	public int getAhead() {
		return ahead;
	}

	public void setAhead(int ahead) {
		this.ahead = ahead;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getStartRecord() {
		return startRecord;
	}

	public void setStartRecord(int startRecord) {
		this.startRecord = startRecord;
	}

	@Override
	public void release(boolean isNormalTermination) throws ActivityResourceFault {

		// A failed close is only printed. The reader is still set to null, so a second release
		// skips the close, and ahead is reset either way.
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			reader = null;
		}
		ahead = 0;
	}
}
