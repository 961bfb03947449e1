/*
 * One line read from an input file, with its line number, byte offsets in the file, error flags
 * and a cursor, curPocPos, that the field extractors advance. getPosfield cuts fixed-width fields
 * and getDelifield cuts delimited, possibly quoted fields. Both leave curPocPos at the start of
 * the next field, so a caller can chain extractions along the line.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;

public class FALine  implements Cloneable{
	private String fileName = null;
	private FAFile sourcefile = null;
	private long lineNum = 0;
	private String line = null;
	private boolean picked = false;
	/**
	 * Byte offset of the line in its file; FALineList saves it to the progress file so that work
	 * can resume there.
	 */
	private long fileStartPos= 0;
	private long fileEndPos= 0;
	
	private int startPos = 0;
	/**
	 * Index just past the last field extracted; it is set by getPosfield and getDelifield.
	 */
	private int curPocPos = 0;
	private boolean errorLine = false;
	/**
	 * Counted by FALineList.getErrorMsg to decide whether a whole message is unmatched.
	 */
	private boolean errorNoParent = false;
	private String errField = null;
	private boolean errWrited = false;
	private FAFileStub fileStub = null;

	/**
	 * Shallow copy: the clone shares the line string, source file and stub. The catch can't run
	 * because the class implements Cloneable.
	 */
	@Override
	public Object clone() {
		FALine o = null;
		try {
			o = (FALine) super.clone();
		} catch (CloneNotSupportedException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		}
		return o;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder().append("source[").append(fileName).append("]").toString())
		.append(new StringBuilder().append("linenum[").append(lineNum).append("]").toString())
		.append(new StringBuilder().append("picked[").append(picked).append("]").toString())
		.append(new StringBuilder().append("fileStart[").append(fileStartPos).append("]").toString())
		.append(new StringBuilder().append("fileEnd[").append(fileEndPos).append("]").toString())
		.append(new StringBuilder().append("line[").append(line).append("]").toString())
		.append(new StringBuilder().append("errorField[").append(errField).append("]").toString())
		.append(new StringBuilder().append("errorLine[").append(errorLine).append("]").toString());

		return sb.toString();
	}
	
	
	

	public String getErrField() {
		return errField;
	}

	/**
	 * Only the first error field is kept; later calls are ignored until the field is null again.
	 */
	public void setErrField(String errField) {
		if (this.errField == null) {
			this.errField = errField;
		}
	}

	public boolean isPicked() {
		return picked;
	}
	
	public void setPicked(boolean picked) {
		this.picked = picked;
	}
	
	public String getLine() {
		return line;
	}
	
	public void setLine(String line) {
		this.line = line;
	}
	
	public long getLineNum() {
		return lineNum;
	}

	public void setLineNum(long lineNum) {
		this.lineNum = lineNum;
	}
	
	public String substring(int fieldstart, int deli_idx) {
		return line.substring(fieldstart, deli_idx);
	} 
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Returns null when the start lies beyond the last character, including any start on an empty
	 * line. The end is clipped: for "ABCDEFG", start 5 and length 4 give end 9, clipped to 7, so
	 * the result is "FG" and curPocPos is 7.
	 */
	public String getPosfield(int fieldstart, int fieldlen) {
		if (fieldstart > (getLine().length() - 1)) {
			return null;
		}
		
		curPocPos = fieldstart + fieldlen;
		int endidx = fieldstart + fieldlen;
		
		if (endidx > getLine().length()) {
			endidx = getLine().length();
			curPocPos = getLine().length();
		}
		
		return substring(fieldstart, endidx);
	}

	/**
	 * Plain case: with "x,y", cursor 0 and ",", the result is "x" and curPocPos is 2. With no
	 * further delimiter, the rest of the line is returned and the cursor moves to its end.
	 */
	public String getDelifield(int curPos, String delimiter, boolean repeat, boolean bstrip) {
		boolean quoted = true;
		// for "xxx" "yyy"
		boolean quotedFound = false;
		int quotedS = 0;
		int quotedE = line.length();
		int quotedNextDli = line.length();
		
		int deli_idx = line.indexOf(delimiter, curPos);
		// Skips a run of delimiters at the cursor: for ",,a,b" from 0, the cursor moves to 2 and
		// the delimiter found is at 3.
		if (repeat) {
			while((deli_idx - curPos) == 0) {
				curPos = deli_idx + delimiter.length();
				deli_idx = line.indexOf(delimiter, curPos);
			}
		}

		if (quoted) {
			// check quoted
			int quotestart = line.indexOf("\"", curPos);
			
			// With bstrip, a quote preceded only by whitespace still opens a quoted field.
			if (bstrip && quotestart > curPos) {
				String tmp = line.substring(curPos, quotestart);
				if (tmp.trim().isEmpty()) {
					quotedFound = true;
					quotedS = curPos;
				}
			} 
			
			if (quotestart == curPos) {
				quotedFound = true;
				quotedS = curPos;
			}
			
			if (quotedFound) {
				// If there is no closing quote, the field runs from quotedS to the end of the
				// line.
				quotedE = line.indexOf("\"", quotestart + 1);
				if (-1 == quotedE) {
					String lastfield = substring(quotedS, line.length());
					curPocPos = line.length();
					return lastfield;
				}
				
				quotedNextDli = line.indexOf(delimiter, quotedE + 1);
				if (-1 == quotedNextDli) {
					// last column
					String lastfield = substring(quotedS, line.length());
					curPocPos = line.length();
					return lastfield;
				}

				// This slice starts at the closing quote itself. For "\"a,b\",c": quotestart 0,
				// quotedE 4, quotedNextDli 5, tmp "\"", which ends with a quote, so the result is
				// "\"a,b\"" with quotes kept and curPocPos is 6. Any other text before the next
				// delimiter makes the field run to the end of the line.
				String tmp = line.substring(quotedE, quotedNextDli);
				if (tmp.trim().isEmpty()) {
					// 相邻
					quotedE = quotedNextDli;
				} else {
					if (tmp.trim().endsWith("\"")) {
						quotedE = quotedNextDli;
					} else {
						String lastfield = substring(quotedS, line.length());
						curPocPos = line.length();
						return lastfield;
					}
				}
				curPocPos = quotedE + delimiter.length();
				// Starts at the quote rather than quotedS, so leading whitespace that bstrip
				// accepted is dropped.
				return substring(quotestart, quotedE);
			}
		}
		
		if (-1 == deli_idx) {
			String lastfield = substring(curPos, line.length());
			curPocPos = line.length();
			return lastfield;
		}
		curPocPos = deli_idx + delimiter.length();
		return substring(curPos, deli_idx);
	}
	
	public int getCurPocPos() {
		return curPocPos;
	}

	public void setCurPocPos(int curPocPos) {
		this.curPocPos = curPocPos;
	} 

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public long getFileStartPos() {
		return fileStartPos;
	}

	public void setFileStartPos(long fileStartPos) {
		this.fileStartPos = fileStartPos;
	}

	public long getFileEndPos() {
		return fileEndPos;
	}

	public void setFileEndPos(long fileEndPos) {
		this.fileEndPos = fileEndPos;
	}

	public FAFile getSourcefile() {
		return sourcefile;
	}

	public void setSourcefile(FAFile sourcefile) {
		this.sourcefile = sourcefile;
	}

	public boolean isErrWrited() {
		return errWrited;
	}

	public void setErrWrited(boolean errWrited) {
		this.errWrited = errWrited;
	}

	public boolean isErrorNoParent() {
		return errorNoParent;
	}

	public void setErrorNoParent(boolean errorNoParent) {
		this.errorNoParent = errorNoParent;
	}

	public FAFileStub getFileStub() {
		return fileStub;
	}

	public void setFileStub(FAFileStub fileStub) {
		this.fileStub = fileStub;
	}
	
	public boolean endwithDelimiter(String delimiter) {
		return line.endsWith(delimiter);
	}

	public boolean isErrorLine() {
		return errorLine;
	}

	public void setErrorLine(boolean errorline) {
		this.errorLine = errorline;
	}
}
