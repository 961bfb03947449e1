/*
 * Reads a record file line by line, passes each non-blank line to the service thread's schema tree
 * for matching, and keeps offsets and line numbers in the thread's prg file so a restarted run can
 * resume. doRun chooses either a single pass or, in delta mode, a polling loop that waits for data
 * appended to the input file. Each delta round checks the input for growth past the held last
 * line, copies the new tail into the working file, parses it, then sleeps for the polling
 * interval. The last line read in a round is held back until a later line arrives or a flush
 * forces it out. forceStop can be called from another thread and ends both modes.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FARecFileStub extends FAFileStub {

	/**
	 * Set in doRun; every other method dereferences it, so doRun must run before them,
	 * fileFinished included.
	 */
	private FAPubRecServiceThread pubService = null;

	/**
	 * Stays -1 until doRun, in delta mode, sets the configured value, or 3 when that value is zero
	 * or negative.
	 */
	private int flushInterval = -1; // number of delta loops between forced flushes


	/**
	 * Result of the latest hasDelta check; when true, deltaRun restarts its flush countdown.
	 */
	private boolean bDelta = false;

	/**
	 * Boundary line between delta rounds. It is either a line that was read but not matched, which
	 * the next round re-reads from its start, or, after a flush, a zero-length marker at the
	 * flushed line's end carrying the next line number. Null before the first round and after
	 * wipfinished.
	 */
	private FALine deltaLastline = null;

	/**
	 * Reader over the working file; WipParse closes and replaces it, and forceStop, deltaMove and
	 * wipfinished close it.
	 */
	private FAFileBufferedReader deltaReader = null;

	private long startPoint;

	private long endPoint;

	private boolean isFirstRun = false;
	
	/**
	 * Volatile so that a stop set from another thread through forceStop is seen by the read and
	 * poll loops.
	 */
	private volatile boolean forceStoped = false;

	public boolean isForceStoped() {
	    return forceStoped;
	   }


	/**
	 * Marks one stub of the source file as finished and deletes the prg file, so a later run
	 * starts without saved offsets.
	 */
	@Override
	public void fileFinished(){
		//mark current source file process finished
		getFAFile().finshOneStub();		
		//delete the prg file
		this.pubService.getPrgfile().delPrg();
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			  Object[] parameter=new Object[1];
			  parameter[0]="The prg file has been deleted";
		FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
		}
	}

	/**
	 * Writes the given start offset only when no prg file exists on disk yet; an existing file
	 * keeps its saved positions, which lets a restarted run resume. Callers here always pass 0.
	 */
	public void fileSetted(long startPoint){
		
		String filename = this.pubService.getPrgfile().getPrgfilename();
		File fl = new File(filename);
		if(!fl.exists()){
			if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				  Object[] parameter=new Object[1];
				  parameter[0]="The init prg file start point is " + startPoint + ", prg location : " + fl.getAbsoluteFile();
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
			}
			this.pubService.getPrgfile().setStartPos(startPoint);
			this.pubService.getPrgfile().save2file();
		}
	}

	/**
	 * The thread must be an FAPubRecServiceThread or the cast fails. The working file is recorded
	 * as current in the prg file and that file is created if missing before the mode is chosen
	 * from the repository node.
	 */
	@Override
	public void doRun(FAThread thread) {
		pubService = (FAPubRecServiceThread) thread;
		this.pubService.getPrgfile().setCurrentprocessfile(getFAFile().getFile()); 
		this.fileSetted(0);
		if (pubService.getPubRecService().getRepoNode().getDeltaMode()) {
			Object[] parameter=new Object[1];
			parameter[0] = "Current instance will run with Delta.";
			if(FilePluginLoggingHelper.activityLogger.isInfoEnabled())
			FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_NOTIFICATION,parameter);
			int flushInterval = pubService.getPubRecService().getRepoNode()
					.getDeltaFlushInterval();
			// Example: a configured interval of 0 or -5 becomes 3.
			flushInterval = flushInterval <= 0 ? 3 : flushInterval;
			this.setFlushInterval(flushInterval);
			deltaRun(this.getStartPoint(), this.endPoint);
		} else
			non_deltaRun(this.getStartPoint(), this.endPoint);
	}

	/**
	 * Single pass: matches each line as soon as it is read, then finishes with a flush.
	 */
	private void non_deltaRun(long startPoint, long endPoint) {
		this.WipParse(false, false, startPoint, endPoint);
		this.wipfinished();
	}

	private long getStartPos(){
		return this.pubService.getPrgfile().getStartPos();
	}
	
	private long getStartlineNum(){
		long startline = 0 ;
		  startline = this.pubService.getPrgfile().getStartline();
		  return startline;
	  }
	/**
	 * Polls until stopped or until the input file disappears. loopidx counts rounds since the last
	 * new data or flush. With interval 3, a round with new data leaves loopidx at 1, and the third
	 * quiet round after it finds loopidx at 3 and forces a flush.
	 */
	private void deltaRun(long startPoint, long endPoint) {
		this.deltaLastline = null;
		int loopidx = 0;
	  while (!forceStoped && true) {
			if (!srcfileExist()) {
				Object[] parameter=new Object[1];
				parameter[0] = "input file might removed, Delta will finish file : " + getFAFile().getInputFileName();
				if(FilePluginLoggingHelper.activityLogger.isInfoEnabled())
				FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_NOTIFICATION,parameter);
			// After a flush the held line is a zero-length marker, which matchFAline skips, so it
			// is not matched twice.
			if (deltaLastline != null)
					this.matchFAline(deltaLastline);
				wipfinished();
				break;
			}

			boolean bflush = false;
			// Must come before WipParse, since it replaces the working file and the base offset
			// that WipParse reads.
			deltaPrepare();
			if (bDelta) {
				loopidx = 0;
			}
			if ((loopidx + 1) > this.getFlushInterval()) {
				bflush = true;
				loopidx = 0;
			}
			this.WipParse(true, bflush, startPoint, endPoint);
			this.deltaDoneOneloop();
			loopidx++;
		}

	}

	/**
	 * Advances the prg file's message end one past the last line number, flushes the schema tree
	 * and clears the boundary line. A forced stop skips all of this, so no final flush happens.
	 */
	private void wipfinished() {
		if (forceStoped)
		    return;
		long linenum = this.pubService.getPrgfile().getMsgEnd();
		this.pubService.getPrgfile().setMsgEnd(linenum + 1);
		this.pubService.getSchemaTree().runFlush();
		this.closeReader();
		deltaLastline = null;
	}

	/**
	 * Closes the working-file reader so deltaMove can replace that file, then sleeps; the polling
	 * interval is multiplied by 1000 for the sleep.
	 */
	private void deltaDoneOneloop() {
		this.closeReader();
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			  Object[] parameter=new Object[1];
			  parameter[0]="Finish one loop done.";
		FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
		}
		  Object[] parameter=new Object[1];
		  parameter[0]="Current delta round process finish. Delta waiting for new records from file " + getFAFile().getFile();
		if(FilePluginLoggingHelper.activityLogger.isInfoEnabled())
		FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_NOTIFICATION,parameter);
		FACommonUtil.Sleep(this.pubService.getPubRecService().getRepoNode().getPollingInterval()*1000);
	}

	/**
	 * Starts at the prg file's saved offset, replacing the argument, or at the held boundary line.
	 * The working file holds the input from the prg base offset on, so the reader skips start
	 * minus base and stored positions add base back. For example, base 500 and start 620 skip 120,
	 * and a line read at 120..130 is stored as 620..630. In delta mode each line is matched only
	 * after the next one is read, so the last line, which may still be growing, is held.
	 */
	private void WipParse(boolean delta, boolean deltaflush, long startPoint,
            long endPoint) {
     this.metInputFile();    
     startPoint = getStartPos();
     long lineNum = getStartlineNum();
     long wipBasePos = this.pubService.getPrgfile().getBasePos();
    
     // Re-reading the held line from its start means a line that grew since the last round is
     // matched in full.
     if(deltaLastline != null){
     startPoint = deltaLastline.getFileStartPos();
     lineNum = deltaLastline.getLineNum();
     }
     try {    
      	this.closeReader(); 
		deltaReader = openfile4read(getFAFile().getFile(), startPoint - wipBasePos);
		// openfile4read has already logged any missing file; the round then parses nothing.
		if (deltaReader == null)
			return;
		
         String line = null;
  	     FALine aline;
         FALine lastLine = null;
         long lineStartPos =deltaReader.getCurPos();
         while (!forceStoped && (line = deltaReader.readLine()) != null) {
		aline = new FALine();
		aline.setSourcefile(getFAFile());
		aline.setFileStub(this);
		aline.setFileName(getFAFile().getFile());
		
		aline.setLine(line);
		aline.setLineNum(lineNum);		
		aline.setFileStartPos(lineStartPos + wipBasePos);
        lineStartPos =deltaReader.getCurPos();
		aline.setFileEndPos(lineStartPos + wipBasePos);
		
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			  Object[] parameter=new Object[1];
			  parameter[0]="read one line ["+aline.toString()+"]";
		FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
		}
		// The previous line is matched now and the current one is held back.
		if (delta) {
			if (lastLine != null)
				this.matchFAline(lastLine);
             lastLine = aline;
		} else {
		    this.matchFAline(aline);
		}
		lineNum++;
		}
        // forceStop closes the reader, so the loop may also end through an IOException, which the
        // catch only logs.
        if (forceStoped)
        	return;
		if (delta) {   //this is a delta process and just reach the EOF of the input file.
			if (lastLine != null) {
				// The held line is matched, then the tree is flushed with the prg file's
				// delta-flush flag raised only for the duration of runFlush.
				if (deltaflush) {
					if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
					{
						  Object[] parameter=new Object[1];
						  parameter[0]="flush last line ["+lastLine.toString()+"]";
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
					}
					deltaLastline = (FALine)lastLine.clone(); //keep the last line so that we know the boundary for the next loop
					this.matchFAline(lastLine);
					this.pubService.getPrgfile().setDeltaIntervalFlush(true); //set delta flush here
					this.pubService.getSchemaTree().runFlush();
					this.pubService.getPrgfile().setDeltaIntervalFlush(false);// reset back 
                    
                    // The copy becomes a zero-length marker after the flushed line, so the next
                    // round starts past it and does not match it again.
                    deltaLastline.setFileStartPos(deltaLastline.getFileEndPos());
					deltaLastline.setLineNum(deltaLastline.getLineNum()+1);					
					if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
					{
						  Object[] parameter=new Object[1];
						  parameter[0]="no delta data, after flush, last line["+deltaLastline.toString()+"]";
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
					}
				} else {
					// Without a flush the line stays unmatched, and the next round re-reads it
					// from its start.
					deltaLastline = lastLine;
				}
			} else {
				if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					  Object[] parameter=new Object[1];
					  parameter[0]="no delta data, last line["+deltaLastline +"]";
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
				}
			}
		}    
	} catch (IOException e) {
	if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
		  Object[] parameter=new Object[1];
		  parameter[0]=e.getMessage();
	FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
	}
	}
	}

	/**
	 * Returns 0 with no side effects for null, blank or zero-length lines. Otherwise it records
	 * the line with the service thread and the prg file and returns the schema tree's match
	 * result, where -1 means no match.
	 */
	private int matchFAline(FALine line) {
		if (line == null)
			return 0; // ignor
		if (line.getLine().trim().length() <= 0)
			return 0; // empty line ignor
		// This is the state deltaLastline is put in after a flush.
		if (line.getFileStartPos() == line.getFileEndPos())
			return 0; // the same position ignor
		
		long linenum ;
			            
		this.getFAFile().setTotalLines(1);
		linenum = line.getLineNum();
		 this.pubService.addNewline(line);
         this.pubService.getPrgfile().setMsgEnd(linenum);
         int matchResult = this.pubService.getSchemaTree().match(line, 0, this.getEndPoint(),
					this.pubService.getPubRecService()
							.isParseFA6());
         // An unmatched line is logged, counted as an error, and appended as "[text]," to the
         // unmatched list when the tree has no last root. Its number is saved as the last logged
         // line, and it is removed from the line list.
         if(-1 == matchResult){
	   	    //report error;
        	FAErrorMsg msg = new FAErrorMsg();
    		msg.setLineNotmatch(true);
    		msg.setErrorContent(line);
    		line.setErrWrited(true);	
    		if(this.pubService.getSchemaTree().getLastRoot()==null){
    			
    		this.pubService.getSchemaTree()
			.setUnMatchedLines(this.pubService.getSchemaTree().getUnMatchedLines()+"["+line.getLine()+"]"+",");
    		}
    		// The count passed comes from this message's error contents, not from a total kept
    		// here.
    		this.getFAFile().setErrorLines(msg.getErrorContents().size());
    		for (FALine faErrorLine : msg.getErrorContents()) {
				if(faErrorLine.getErrField() != null){
					if(FilePluginLoggingHelper.activityLogger.isWarnEnabled()){
					 Object[] parameter=new Object[1];
					 parameter[0]=faErrorLine.getLine();
					FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_LINE_WITH_INVALID_FIELD,parameter); 
					}
				}
				else{
					if(FilePluginLoggingHelper.activityLogger.isWarnEnabled()){
					Object[] parameter=new Object[1];
					 parameter[0]=faErrorLine.getLine();
					FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_LINE_CANNOT_BE_PARSED,parameter);
					}
				}
			
			}
    		
    		this.pubService.getPrgfile().setLastlineNumLoginXml(line.getLineNum());
    		this.pubService.getLineList().removeline(line);
          }
    	
		
		return matchResult;
	}

	/**
	 * bDelta keeps the result for deltaRun's flush countdown.
	 */
	private void deltaPrepare() {
		bDelta = hasDelta();
		if (bDelta) {
			deltaMove();
		}
	}

	/**
	 * Copies the input from the saved start offset to its end, keeping each line's own separator.
	 * It then saves that offset as the new base and the reader's final position as the end.
	 */
	private void deltaMove() {
		if (!srcfileExist()) {
			return;
		}

		try {
			this.metInputFile();
			this.fileSetted(0);
			long lastStartPos = this.pubService.getPrgfile().getStartPos();
			long endSrcPos = 0;
			// The tail goes to a separate file first, so the working file is replaced only after
			// the whole tail is written.
			String deltaWiptmp = getFAFile().getFile() + ".tmp";
			FAFileBufferedReader br = openfile4read(
					getFAFile().getInputFileName(), lastStartPos);
			BufferedWriter bw = null;
			try {
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(deltaWiptmp), this.getFileEncode()));
				String line = null;
				while ((line = br.readLine()) != null) {
					bw.write(line);
					bw.write(br.getCurSep());
				}
				endSrcPos = br.getCurPos();
			} finally {
				if (br != null)
					br.close();
				if (bw != null)
					bw.close();
			}
			// The working-file reader must be closed before that file is replaced.
			closeReader();

			FileMetaData fileMetaData = new FileMetaData(getFAFile()
					.getInputFileName());
			getFAFile().setFileMetaData(fileMetaData);
			FAFileUtils.moveFile(new File(deltaWiptmp), new File(getFAFile()
					.getFile()), true);
			this.pubService.getPrgfile().setBasePos(lastStartPos);
			this.pubService.getPrgfile().setEndPos(endSrcPos);
			this.pubService.getPrgfile().save2file();
		} catch (IOException e) {
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
				  Object[] parameter=new Object[1];
				  parameter[0]=e.getMessage();
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
			}
		}
	}

	/**
	 * Compares the held boundary line with the input file itself, using offsets into that file.
	 * Returns false on the first round, when no line is held yet, and when the input is missing.
	 * Returns true when another line follows the held one or when the held line itself grew. For
	 * example, a line held at 100..110 that now reads to 118 with nothing after gets its end and
	 * text updated, and the final check returns true.
	 */
	private boolean hasDelta() {
		if (!srcfileExist())
			return false; // source file has been removed, there is no delta here
		    long lastStartPos ;
		    long lastEndPos;
		    if (deltaLastline == null){
		    	   isFirstRun = true;
                   return false;
		      }
          
		    lastStartPos = deltaLastline.getFileStartPos();
			lastEndPos = deltaLastline.getFileEndPos();
		FAFileBufferedReader br = openfile4read(getFAFile().getInputFileName(),
				lastStartPos);
		try {
			String line = null;
			line = br.readLine();
			if (line == null) {
				// Equal positions mean the held line is the post-flush marker and nothing has been
				// appended since.
				if (lastStartPos == lastEndPos) {
					br.close();
					br = null;
					return false;
				} else {
					if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
						  Object[] parameter=new Object[1];
						  parameter[0]="source file is not correct. changed by other process?";
					FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
					}
				}
			}
			long currentPos = br.getCurPos();
			// currentPos is where the first line read from the held start now ends.
			if (lastEndPos != currentPos) { //endpos has moved, there is delta
				// but need to validate the last line first
			
		    if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
		    {
		    	  Object[] parameter=new Object[1];
		    	  parameter[0]="last line["+deltaLastline.toString() +"]";
		    FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
		    }
				deltaLastline.setFileEndPos(currentPos);
				deltaLastline.setLine(line);
			if(FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
				  Object[] parameter=new Object[1];
				  parameter[0]="change last line["+deltaLastline.toString() +"]";
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
			}
			}
			// A second line after the held one means new records.
			line = br.readLine();
			if (line != null) {
				br.close();
				br = null;
				return true;
			} else {
				br.close();
				br = null;
			}
		} catch (IOException e) {
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
				  Object[] parameter=new Object[1];
				  parameter[0]=e.getMessage();
			
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
			}
		}
		// Also reached after an IOException, so a held line that grew still counts as new data.
		if (lastEndPos != deltaLastline.getFileEndPos()) {
			return true;
		}
		return false;
	}

	private boolean srcfileExist() {
		boolean exist = false;
		File file = new File(getFAFile().getInputFileName());
		exist = file.exists();
		file = null;
		return exist;

	}
	/**
	 * Opens with the stub's encoding, buffer size and separators, then skips the given amount.
	 * Returns null when the file is missing, with an error naming the working directory, or on any
	 * other I/O error, after closing quietly.
	 */
	private FAFileBufferedReader openfile4read(String filename, long skip) {
		File file = new File(filename);
		FAFileBufferedReader fbr = null;

		try {

			fbr = new FAFileBufferedReader(new InputStreamReader(
					new FileInputStream(file), getFileEncode()),
					(int) getInputBufferSize(), getLineSeparators(),
					getFileEncode().toString());
			fbr.skip(skip);
		} catch (FileNotFoundException e) {
			String tmp = "Cannot open data file " + filename
					+ " in Working Directory "
					+ getFAFile().getWorkingDirectory();
			
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()){
				  Object[] parameter=new Object[1];
				  parameter[0]=tmp;
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_FILE_ACCESS_ERROR,parameter);
			}
		} catch (IOException e) {
			if (fbr != null) {
				try {
					fbr.close();
				} catch (Exception ex) {
				}
			}
			fbr = null;
		}

		return fbr;
	}

	public int getFlushInterval() {
		return flushInterval;
	}

	public void setFlushInterval(int flushInterval) {
		this.flushInterval = flushInterval;
	}

	public long getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(long startPoint) {
		this.startPoint = startPoint;
	}

	public long getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(long endPoint) {
		this.endPoint = endPoint;
	}


    /**
     * Closing the reader can interrupt a read in progress on the worker thread.
     */
    @Override
	public void forceStop() {
		this.forceStoped = true;
		closeReader();
		
	}

	/**
	 * Close errors are ignored, and the field is cleared only after a successful close.
	 */
	private void closeReader() {
		try {
			if (deltaReader != null) {
				deltaReader.close();
				deltaReader = null;
			}
		} catch (Exception e) {
		}
		
	}

}
