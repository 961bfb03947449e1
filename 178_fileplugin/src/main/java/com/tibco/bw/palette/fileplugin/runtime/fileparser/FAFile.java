/*
 * Tracks one input file through parsing and completion: its names, input size, line counts kept in
 * a FASumInfo, and post-processing settings. After parsing, fileFinished logs the outcome and, for
 * "Move to", copies the work file to the complete directory. It then runs any configured
 * post-processing script and deletes the work file. The setters must be called before
 * fileFinished, because it reads the file name, mode, complete directory and script settings.
 * metInputFile records the input size and keeps only the largest value seen.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.IOException;

public class FAFile {
	
	private String curFileName = null;
	private int stub_finishCnt = 0;
	private String postProcessing = null;
	private String inputFileName = null;
	private String completeDir = null;
	private boolean completeTimestuff = false;
	private String workingDirectory = null;
	private String postProcessingArgument = null;
	private String postProcessingScript = null;
	private FileMetaData fileMetaData = null;
	
	/**
	 * The line totals live here, and getErrorLines and getTotalLines delegate to it.
	 */
	private FASumInfo sumInfo = new FASumInfo();
	
	private long inputFileSize= 0 ;
	
	public FAFile()
	{
		super();
	}
	
	public void fileFinished() throws FAException
	{
		// An error count of zero selects the info message; any other count selects the warning,
		// which includes the count.
		if( 0 == getErrorLines())
		{
			if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = getCurFileName();
				FilePluginLoggingHelper.activityLogger.info(
		    		   FilePluginMessageBundle.FILE_PARSER_FILE_PARSED_WITH_NO_ERRORS,parameter);
			}
		}
		else
		{
			if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = getCurFileName();
				parameter[1] = String.valueOf(getErrorLines());
				FilePluginLoggingHelper.activityLogger.warn(
		    		   FilePluginMessageBundle.FILE_PARSER_FILE_PARSED_WITH_ERRORS,parameter);
			}
		}
		if (FilePluginLoggingHelper.activityLogger.isDebugEnabled()) {
			Object[] parameter = new Object[4];
			parameter[0] = getCurFileName();
			parameter[1] = String.valueOf(getTotalLines());
			parameter[2] = String.valueOf(getErrorLines());
			parameter[3] = String.valueOf(getInputFileSize());
			FilePluginLoggingHelper.activityLogger.debug(
					FilePluginMessageBundle.FILE_PARSER_FILE_PARSED_RESULT, parameter);
		}
		

		// If the work file no longer exists, the method returns after logging, so the copy, the
		// script and the delete are all skipped.
		File curfile = new File(getFile());
		if(!curfile.exists()) return;
		
		// The destination is built even when nothing is moved, because the script step receives
		// it. A null complete directory becomes the text "null". For example, directory /done and
		// work file a.txt give /done/a.txt.
		String strdst = new StringBuilder(String.valueOf(getCompleteDir())).append(File.separator).append(curfile.getName()).toString();
		// The mode is compared ignoring case here, while postProcessingScript compares it exactly.
		if(FAStrUtils.equals_nosensitive("Move to", getPostProcessing()))
		{
			if(isCompleteTimestuff())
			{
				// The timestamp text goes after the whole name, including its extension, e.g.
				// a.txt followed by the now2str text.
				strdst = new StringBuilder(strdst).append(FACommonUtil.now2str()).toString();
			}

			// A copy failure is rethrown as FAException carrying the IO message, so neither the
			// script nor the delete runs.
			try {
				FAFileUtils.copyFile(curfile, new File(strdst), true);
			} catch (IOException e) {
				Object[] param = new Object[1];
				param[0] = e.getMessage();
				LocalizedMessage lMsg = new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,param);
				throw new FAException(lMsg,lMsg.getLocalizedMessageWithoutErrorCode());
			}
		}
		
		this.postProcessingScript(strdst);
		
		// The work file is deleted in every mode. After a successful "Move to", the copy in the
		// complete directory is the one that remains. A failed delete is only traced and does not
		// throw.
		if(curfile.exists())
		{
			if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter = new Object[1];
				parameter[0] = new StringBuilder().append("Deleting work directory file: ").append(curfile).toString();
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
			}
			boolean isDeleted = curfile.delete();
			if(isDeleted)
			{
				if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					Object[] parameter = new Object[1];
					parameter[0] = new StringBuilder().append("Deleted work directory file: ").append(curfile).toString();
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
				}
			}
			else
			{
				if(FilePluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					Object[] parameter = new Object[1];
					parameter[0] = new StringBuilder().append("Deletion of work directory file: ").append(curfile).append(" failed").toString();
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
				}
			}
		}
		
	}
	
	public String getFile() {
		return curFileName;
	}
	public void setFile(String curfile) {
		this.curFileName = curfile;
	}
	public void finshOneStub()
	{
		stub_finishCnt ++;
	}
	public String getPostProcessing() {
		return postProcessing;
	}

	public void setPostProcessing(String postProcessing) {
		this.postProcessing = postProcessing;
	}

	public String getInputFileName() {
		return this.inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	public String getCompleteDir() {
		return completeDir;
	}

	public void setCompleteDir(String completeDir) {
		this.completeDir = completeDir;
	}

	public boolean isCompleteTimestuff() {
		return completeTimestuff;
	}

	public void setCompleteTimestuff(boolean completeTimestuff) {
		this.completeTimestuff = completeTimestuff;
	}

	public String getCurFileName() {
		return curFileName;
	}

	public void setCurFileName(String curFileName) {
		this.curFileName = curFileName;
	}

	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public void setWorkingDirectory(String sWorkingDirectory) {
		this.workingDirectory = sWorkingDirectory;
	}

	public String getPostProcessingArgument() {
		return postProcessingArgument;
	}

	public void setPostProcessingArgument(String sPostProcessingArgument) {
		this.postProcessingArgument = sPostProcessingArgument;
	}

	public String getPostProcessingScript() {
		return postProcessingScript;
	}

	public void setPostProcessingScript(String sPostProcessingScript) {
		this.postProcessingScript = sPostProcessingScript;
	}
	
	/**
	 * Does nothing unless a script is set. It fills slots 0 to 5 of a nine-slot array with the
	 * script, the file path, an empty slot, the argument, the working directory and a status, then
	 * passes the array to FAProcessingScript with the label "post".
	 */
	private void postProcessingScript(String sCurrentFileName)
	{
		if ((this.getPostProcessingScript() != null) && (!this.getPostProcessingScript().isEmpty())) {
			String params[] = new String[9];
			boolean bIsErrorExists = false;
			
			FAProcessingScript faProcessingScript = new FAProcessingScript();
			
			// The "command::" form is split on commas and then on "::". For example, "command:: sh
			// , run.sh" gives the command "sh" and the command file "run.sh". Text with no comma
			// leaves args[1] out of range.
			if (this.getPostProcessingScript().startsWith("command::")) {
				String[] args = this.getPostProcessingScript().split("\\s*,\\s*");
				String[] commands = args[0].split("\\s*::\\s*");
							
				faProcessingScript.setCommand(commands[1]);
				faProcessingScript.setCommandFile(args[1]);
			}
									
			// These comparisons are exact. For any other mode, slots 0 to 4 stay null and only the
			// status is set.
			if (this.getPostProcessing().equals("Leave as is") || this.getPostProcessing().equals("Delete")) {
				params[0] = this.getPostProcessingScript();
				params[1] = this.getFile();
				params[2] = "";
				params[3] = this.getPostProcessingArgument();
				params[4] = this.getWorkingDirectory();
				params[5] = "";
			} else if (this.getPostProcessing().equals("Move to")) {
				params[0] = this.getPostProcessingScript();
				// "Move to" passes the destination path built in fileFinished, not the work file
				// path.
				params[1] = sCurrentFileName;
				params[2] = "";
				params[3] = this.getPostProcessingArgument();
				params[4] = this.getWorkingDirectory();
				params[5] = "";
			}
			
			// Any error line at all reports "failed"; zero error lines report "succeeded".
			if (this.getErrorLines() > 0) {
				bIsErrorExists = true;
			}
			
	        if (bIsErrorExists) {
	            params[5] = "failed";
	        } else {
	            params[5] = "succeeded";
	        }
	        faProcessingScript.postProcessing(params, "post");
		}	
	}
	

	public long getErrorLines() {
		return sumInfo.getErrorLines();
	}
	
	public void setErrorLines(long lErrorLines) {
		sumInfo.setErrorLines(lErrorLines);
	}
	
	public long getTotalLines() {
		return sumInfo.getTotalLines();
	}

	public void setTotalLines(long lLines) {
		sumInfo.setTotalLines(lLines);
	}
	
	
	/**
	 * Reads the length of the named input file. If the file does not exist, the recorded size
	 * stays unchanged.
	 */
	public void metInputFile()
	{
		String input = getInputFileName();
		File inputFile = new File(input);
		if(inputFile.exists())
		{
			setInputFileSize(inputFile.length());
		}
	}


	public long getInputFileSize() {
		return inputFileSize;
	}

	/**
	 * Synchronized, and it only ever raises the value. For example, calls with 100 and then 80
	 * leave 100.
	 */
	public synchronized void setInputFileSize(long inputFileSize) {
		if(inputFileSize > this.inputFileSize)
		{
			this.inputFileSize = inputFileSize;
		}
	}
	 public FileMetaData getFileMetaData() {
		return fileMetaData;
	}
	
	 public void setFileMetaData(FileMetaData fileMetaData) {
		this.fileMetaData = fileMetaData;
	}
}
