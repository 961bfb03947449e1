/*
 * Ordered buffer of parsed lines waiting for their message to be published; every method
 * synchronizes on the list object. After a message is published, afterMsgPublished drops its lines
 * and may record progress. getErrorMsg builds an error message from the lines still buffered for a
 * message.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;

import java.util.ArrayList;
import java.util.Iterator;

public class FALineList {
	private ArrayList<FALine>	lineList = new ArrayList<FALine>();

	public synchronized int size() {
		return lineList.size();
	}
	
	public synchronized void addline(FALine line) {
		lineList.add(line);
	}
	
	/**
	 * Lines are walked in insertion order and the walk stops at the first line past endline, so it
	 * relies on ascending line numbers. Every line up to endline is removed, including lines
	 * before startline. When the first message instance reaches startline, that line's number and
	 * byte offset go to the progress file before the line is dropped.
	 */
	public synchronized void afterMsgPublished(FAProgressfile prgfile, long startline, long endline, boolean bIsFirstMsgInsForBDOrObj) {
		Iterator<FALine> lineItor = lineList.iterator();
		
		while(lineItor.hasNext()) {
			FALine line = lineItor.next();
			if (line.getLineNum() == startline && bIsFirstMsgInsForBDOrObj) {
				prgfile.setStartline(line.getLineNum());
				prgfile.setStartPos(line.getFileStartPos());
				prgfile.save2file();
			}
			
			if (line.getLineNum() > endline) {
				return;
			} else {
				if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = new StringBuilder().append("removed line[").append(
							line.toString()).append("]").toString();
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
				}
				lineItor.remove();
			}
		}
		
	}
	
	/**
	 * Collects the not yet written lines of the given message; lines before the
	 * message start are dropped. Returns null when none of them has an error field.
	 */
	public synchronized FAErrorMsg getErrorMsg(FAMsgInstance famsg) {
		FAErrorMsg msg = new FAErrorMsg();
		boolean haserror = false;
		
		Iterator<FALine> lineItor = lineList.iterator();
		
		int lineNotMatchedCnt = 0;
		while(lineItor.hasNext()) {
			FALine line = lineItor.next();
			if (line.getLineNum() < famsg.getStartOfMsgLineNum()) {
				lineItor.remove();
				continue;
			}
			
			if (line.getLineNum() > famsg.getEndOfMsgLineNum()) {
				break;
			} else if (line.getLineNum() >= famsg.getStartOfMsgLineNum()) {
				if (!line.isErrWrited()) {
					if (line.isErrorNoParent()) {
						lineNotMatchedCnt ++;
					}
					msg.setErrorContent(line);
				}
				
				if (line.getErrField() != null) {
					if (!line.isErrWrited()) {
						haserror = true;
					}
				}
			}
		}
		
		if (haserror) {
			// The message is flagged as not matched only when every collected line lacked a
			// parent: 3 of 3 sets the flag, 2 of 3 does not.
			if (lineNotMatchedCnt > 0 && msg.getErrorContents().size() == lineNotMatchedCnt) {
				msg.setLineNotmatch(true);
			}
			return msg;
		} else {
			return null;
		}
		
	}
	
	public synchronized void clear() {
		lineList.clear();
	}
	
	/**
	 * FALine doesn't override equals, so this removes the first entry that is this very object.
	 */
	public synchronized void removeline(FALine line) {
		Iterator<FALine> lineItor = lineList.iterator();
		while(lineItor.hasNext()) {
			FALine faLine = lineItor.next();
			if (faLine.equals(line)) {
				lineItor.remove();
				break;
			}
		}
	}
}
