/*
 * Keeps a parser's resume position in fields and, when needPrg is true, also as one
 * space-separated line in the progress file named by prgfilename. save2file writes
 * curprocessingfile, startPos, startline, lastlineNumLoginXml, basePos and endPos at offset 0
 * through a RandomAccessFile that stays open between calls. loadfromlocal first lets tmpPrgfix
 * move a non-empty ".tmp" copy over the main file, then parses that line back. delPrg closes the
 * handle, deletes the file and clears the fields. With needPrg false, save2file, loadfromlocal and
 * delPrg work on the fields only; setPrgfilename must be called before any disk step runs.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class FAProgressfile {
	private String prgfilename = null;
	private boolean needPrg = false;

	private String curprocessingfile = null;
	private long startPos = 0; // message start position (seek start position)
	private long startline = 0;
	private long lastlineNumLoginXml = -1; // login.xml file line number
	private long basePos = 0; // message file start position
	private long endPos = 0; // the last processed line end position

	/**
	 * Open handle reused by every save2file call; it is null until the first save and is set back
	 * to null by delPrg or after a failed write.
	 */
	RandomAccessFile file = null;

	/**
	 * Not part of the saved line, and reset leaves it unchanged.
	 */
	private long msgEnd = 0;

	public long getMsgEnd() {
		return msgEnd;
	}

	public void setMsgEnd(long msgEnd) {
		this.msgEnd = msgEnd;
	}

	/**
	 * Only stored and returned here; no method of this class reads it.
	 */
	private boolean deltaIntervalFlush = false;

	/**
	 * Lists the persisted fields only; msgEnd and needPrg are left out.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("prgfilename=[" + this.prgfilename + "] \n");
		sb.append("curprocessingfile=[" + this.curprocessingfile + "] \n");
		sb.append("startPos=[" + this.startPos + "] \n");
		sb.append("startline=[" + this.startline + "] \n");
		sb.append("lastlineNumLoginXml=[" + this.lastlineNumLoginXml + "] \n");
		sb.append("basePos=[" + this.basePos + "] \n");
		sb.append("endPos=[" + this.endPos + "] \n");
		return sb.toString();
	}
	
	/**
	 * The handle is closed before the delete so the file is not held open, and the fields are
	 * cleared even when the close or the delete fails.
	 */
	public void delPrg() {

		if (!this.needPrg) {
			/**
			 * Delete in memory progress file.
			 */
			reset();
			return;
		}

		try {
			if (file != null) {
				file.close();
			}
		} catch (IOException e) {
			// activity logger
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {"Closing progress file " + prgfilename + " failed. " + e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		}
		/**
		 * Delete file system progress file.
		 */
		file = null;
		File prg = new File(prgfilename);
		if (prg.exists()) {
			// activity logger
			if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[] {"Deleting progress file " + prgfilename};
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}
			boolean isDeleted = prg.delete();
			if (isDeleted) {
				// activity logger
				if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[] {"Deleted progress file " + prgfilename + " successfully"};
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
				}
			} else {
				// activity logger
				if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[] {"Deleting progress file " + prgfilename + " failed"};
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
				}
			}
		}

		reset();
	}

	/**
	 * Restores the position fields to their start values; prgfilename, needPrg, msgEnd and the
	 * file handle stay as they are.
	 */
	public void reset() {

		this.curprocessingfile = null;
		this.startPos = 0;
		this.startline = 0;
		this.lastlineNumLoginXml = -1;
		this.basePos = 0;
		this.endPos = 0;
	}

	/*
	 * load the progress file status into memory
	 */
	public synchronized void loadfromlocal() {

		if (!this.needPrg) {
			return;
		}

		/**
		 * 
		 * check fs file .tmp file
		 */
		tmpPrgfix();

		// A missing progress file leaves the fields unchanged, so parsing starts from whatever is
		// in memory.
		File file = new File(prgfilename);

		if (!file.exists()) {
			return;
		}

		FAFileBufferedReader fbr = null;

		try {
			// Accepts lines ended by either LF or CRLF.
			String[] lineSep = new String[] { "\n", "\r\n" };
			fbr = new FAFileBufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"), 4196, lineSep,
					"UTF-8");
			// Only the first line is read, since save2file always writes its record at offset 0.
			String line = fbr.readLine();
			fbr.close();
			fbr = null;

			if (null != line) {
				int end = line.length();
				int start = end;
				String field = null;
				int index = 0;

				// from right to left get one field.
				while (index < 5 && (start = line.lastIndexOf(" ", end - 1)) > 0) {
					field = line.substring(start + 1, end);
					switch (index++) {
					case 0: // endPos
						endPos = Long.parseLong(field);
						break;
					case 1: // basePos
						basePos = Long.parseLong(field);
						break;
					case 2: // lastlineNumLoginXml
						lastlineNumLoginXml = Long.parseLong(field);
						break;
					case 3: // start line
						startline = Long.parseLong(field);
						break;
					case 4: // progress
						startPos = Long.parseLong(field);
						break;
					default:
						break;
					}
					end = start;
				}

				// get last field
				field = line.substring(0, end);
				curprocessingfile = field;
			}
		} catch (NumberFormatException e) {
			// activity logger
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				// Fields parsed before the bad number keep their new values; the rest, and
				// curprocessingfile, keep their old ones.
				Object[] parameter = new Object[] {e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		} catch (FileNotFoundException e) {
			// activity logger
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		} catch (IOException e) {
			// activity logger
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {e.getMessage()};
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		} finally {
			if (fbr != null) {
				try {
					fbr.close();
				} catch (Exception e1) {

				}
			}
		}

		return;
	}

	/*
	 * restore the progress file
	 */
	public boolean tmpPrgfix() {

		// Returns true when a non-empty ".tmp" copy was moved into place or when the main file
		// already has content.
		boolean bret = false;

		File srcfile = new File(prgfilename);
		File filetmp = new File(prgfilename + ".tmp");

		if (filetmp.exists() && (filetmp.length() > 0)) {
			// The main file is removed first so the move can take its name; the result of the
			// delete is not checked.
			srcfile.delete();
			try {
				FAFileUtils.moveFile(filetmp, srcfile, true);
				bret = true;
			} catch (FileNotFoundException e) {
				if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
					Object[] parameter = new Object[] {e.getMessage()};
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
				}
			} catch (IOException e) {
				// logger
				if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
					Object[] parameter = new Object[] {e.getMessage()};
					FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
				}
			}
		}

		// Falls back to the existing main file when there is no usable ".tmp" copy or the move
		// failed.
		if (!bret && srcfile.exists() && (srcfile.length() > 0)) {
			bret = true;
		}

		return bret;
	}

	/*
	 * save current progress file status
	 */
	public synchronized void save2file() {

		if (!this.needPrg) {
			return;
		}

		try {
			// Field order here must match the right-to-left order in loadfromlocal, e.g. "data.txt
			// 100 3 -1 0 250\n".
			StringBuilder sb = new StringBuilder();
			sb.append(this.curprocessingfile).append(" ");
			sb.append(this.startPos).append(" ");
			sb.append(this.startline).append(" ");
			sb.append(this.lastlineNumLoginXml).append(" ");
			sb.append(this.basePos).append(" ");
			sb.append(this.endPos).append("\n");

			if (null == file) {
				file = new RandomAccessFile(this.prgfilename, "rw");
			}

			// write to the first line in file
			file.seek(0);

			// writeBytes writes the low byte of each char. The file is not truncated, so a shorter
			// record leaves old bytes after its newline, and loadfromlocal ignores them.
			this.file.writeBytes(sb.toString());

		} catch (UnsupportedEncodingException e) {
			// logger

			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		} catch (FileNotFoundException e) {
			// logger
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		} catch (IOException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[] {e.getMessage()};
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
			try {
				file.close();
			} catch (IOException e1) {

			}
			// Dropping the handle makes the next save2file reopen the file.
			file = null;
		}
	}

	// =-=-=-=-=-=-=accessor, mutator=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
	public synchronized String getPrgfilename() {
		return prgfilename;
	}

	public synchronized void setPrgfilename(String prgfilename) {
		this.prgfilename = prgfilename;
	}

	public synchronized String getCurrentprocessfile() {
		return curprocessingfile;
	}

	public synchronized void setCurrentprocessfile(String currentprocessfile) {
		this.curprocessingfile = currentprocessfile;
	}

	public synchronized long getStartPos() {
		return startPos;
	}

	public synchronized void setStartPos(long startPos) {
		this.startPos = startPos;
	}

	public synchronized long getStartline() {
		return startline;
	}

	public synchronized void setStartline(long startline) {
		this.startline = startline;
	}

	public synchronized long getLastlineNumLoginXml() {
		return lastlineNumLoginXml;
	}

	public synchronized void setLastlineNumLoginXml(long lastlineNumLoginXml) {
		this.lastlineNumLoginXml = lastlineNumLoginXml;
	}

	public synchronized long getBasePos() {
		return basePos;
	}

	public synchronized void setBasePos(long basePos) {
		this.basePos = basePos;
	}

	public synchronized long getEndPos() {
		return endPos;
	}

	public synchronized void setEndPos(long endPos) {
		this.endPos = endPos;
	}

	public boolean isNeedPrg() {
		return needPrg;
	}

	/**
	 * Turns disk persistence on or off for save2file, loadfromlocal and delPrg.
	 */
	public void setNeedPrg(boolean needPrg) {
		this.needPrg = needPrg;
	}

	public boolean isDeltaIntervalFlush() {
		return deltaIntervalFlush;
	}

	public void setDeltaIntervalFlush(boolean deltaIntervalFlush) {
		this.deltaIntervalFlush = deltaIntervalFlush;
	}
	
}
