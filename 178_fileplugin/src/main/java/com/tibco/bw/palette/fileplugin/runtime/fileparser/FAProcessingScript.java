/*
 * Runs a configured external script before or after a file is processed and logs how it went. A
 * caller first sets an optional command and command file, then calls preProcessing or
 * postProcessing with a parameter array. That array holds the script path, input directory, file
 * name, script parameters, status file directory and extra arguments at indexes 0 to 5. processing
 * calls buildShellCmdStr, which refills the argument list and the two display strings (one with
 * the hide<...>endhide section masked, one with only the markers stripped), then runs the process
 * and reads an optional status file. A status message containing "Skip the input file" sets a flag
 * that callers read through getSkipInputFile.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class used to run the scripts.
 */
public class FAProcessingScript {

	/*
	 * Ex:
	 * script "fileDir/fileName" arg1,%ScriptStatusFile%,arg3,......,argn
	 * argn = hide<.......>endhide
	 */
	private String sArgWithReplacedPsw = "";

	/**
	 * Display form of the command with the hide< and >endhide markers removed but the hidden text
	 * kept; it is rebuilt on each call and no getter returns it.
	 */
	private String sArgWithNoPsw = "";

	/**
	 * processing only ever sets this to true, so it stays true across later runs until a caller
	 * clears it with setSkipInputFile(false).
	 */
	private boolean bSkipInputFile = false;

	/**
	 * When non-empty, this replaces parameters[0] as the program to run.
	 */
	private String sCommand = "";

	/**
	 * When non-empty, this is passed as the first argument after the program, ahead of the input
	 * path.
	 */
	private String sCommandFile = "";

	/**
	 * The argument vector handed to ProcessBuilder, cleared and refilled by every buildShellCmdStr
	 * call.
	 */
	private final List<String> commandArgs = new ArrayList<String>();
	/**
	 * Run the script before processing.
	 * @param parameters
	 * @param preOrPost
	 */
	public void preProcessing(String[] parameters, String preOrPost) {

		// The preOrPost tag only chooses which log messages are used; any value other than "pre"
		// or "post" runs the script but logs no result.
		processing(parameters, preOrPost);
	}

	/**
	 * Run the script after processing.
	 * @param parameters
	 * @param preOrPost
	 */
	public void postProcessing(String[] parameters, String preOrPost) {

		// The same path as preProcessing; the two differ only by the tag the caller passes.
		processing(parameters, preOrPost);
	}

	/**
	 * Run the script.
	 * @param parameters
	 * @param preOrPost
	 */
	private void processing(String[] parameters, String preOrPost) {

		// Return code 1 means the script file was missing: the list then holds only the script
		// path, yet the start below is still attempted. Return code 2 means a fresh status file
		// was created.
		int iRtnCode = buildShellCmdStr(parameters);

		Process process = null;
		if (1 == iRtnCode && FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
			FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_SCRIPTFILE_NOT_EXISTED);
		}
		// Run the script file.
		// It changes the str separator "/" to System.getProperty("file.separator").
		try {
			String[] args = commandArgs.toArray(new String[commandArgs.size()]);
			// Merging stderr into stdout lets one reader drain all output, so the child cannot
			// block on a full error pipe.
			process = new ProcessBuilder(args).redirectErrorStream(true).start();

			BufferedInputStream bis = new BufferedInputStream(process.getInputStream());
			BufferedReader br = new BufferedReader(new InputStreamReader(bis));
			String line;
			// Output is read to end of stream before waitFor, because waiting first could stall a
			// script that writes more than the pipe buffer holds.
			while ((line = br.readLine()) != null) {
				if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, new Object[] { line });
				}
			}
			// A non-zero exit code logs a warning and a zero code logs info; both use the masked
			// argument string so hidden values stay out of the log.
			int iErrorCode = process.waitFor();
			if (0 != iErrorCode) {
				if ("pre".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
						FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_PREPROCESSING_SCRIPT_ERROR, new Object[] { sArgWithReplacedPsw, String.valueOf(iErrorCode) });
					}
				} else if ("post".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
						FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_POSTPROCESSING_SCRIPT_ERROR, new Object[] { sArgWithReplacedPsw, String.valueOf(iErrorCode) });
					}
				}
			} else {
				if ("pre".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
						FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_PREPROCESSING_SCRIPT_SUCCESS, new Object[] { sArgWithReplacedPsw });
					}
				} else if ("post".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
						FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_POSTPROCESSING_SCRIPT_SUCCESS, new Object[] { sArgWithReplacedPsw });
					}
				}
			}
			process.exitValue();
			bis.close();
			br.close();
		} catch (IOException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
			}
		} catch (InterruptedException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
			}
		} finally {
			// Closing all three streams and destroying the process runs even after an exception,
			// so the child and its pipe handles are released.
			if (null != process) {
				try {
					process.getInputStream().close();
					process.getErrorStream().close();
					process.getOutputStream().close();
				} catch (IOException e) {
					if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
						FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
					}
				}
				process.destroy();
			}
		}

		// Read the status reported into file and write into log file
		if (2 == iRtnCode) {
			// This path must match the one built in buildShellCmdStr; for example, directory
			// "/tmp" and file "a.csv" give "/tmp/a.csv.scriptstatus".
			String sStatusFilePath = parameters[4] + "/" + parameters[2] + ".scriptstatus";
			String sStatusFileContent = "";
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new FileReader(sStatusFilePath));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined with no separator, so two lines "ok" and "done" become
					// "okdone" in the log and in the skip check.
					sStatusFileContent = sStatusFileContent + line;
				}
				if ("pre".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
						FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_PREPROCESSING_SCRIPT_MESSAGE, new Object[] { sArgWithReplacedPsw, sStatusFileContent });
					}
				} else if ("post".equals(preOrPost)) {
					if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
						FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_POSTPROCESSING_SCRIPT_MESSAGE, new Object[] { sArgWithReplacedPsw, sStatusFileContent });
					}
				}
				// This is a plain substring match on the joined content, so the phrase may sit
				// anywhere in the status text.
				if (sStatusFileContent.contains("Skip the input file")) {
					setSkipInputFile(true);
				}
			} catch (IOException e) {
				if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
					FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
				}
			} catch (Exception e) {
				if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
					FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
				}
			}

			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
						FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
					}
				}
			}
		}

		// After process over, delete the status file
		if (null != parameters[3] && parameters[3].endsWith("%ScriptStatusFile%")) {
			// The file is removed whenever the parameters ask for a status file, even when it
			// already existed before this run and was therefore never read.
			String sStatusFilePath = parameters[4] + "/" + parameters[2] + ".scriptstatus";
			File statusFile = new File(sStatusFilePath);
			if (statusFile.isFile() && statusFile.exists()) {
				statusFile.delete();
			}
		}

	}

	/**
	 * Build the command line of the script.
	 * @param parameters
	 * @return 1 if the script file does not exist, 2 if the status file was created, otherwise 0.
	 */
	private int buildShellCmdStr(String[] parameters) {
		// This stays 0 unless a new status file is created, in which case it becomes 2; a missing
		// script returns 1 early.
		int iRtnCode = 0;
		commandArgs.clear();
		sArgWithNoPsw = "";
		sArgWithReplacedPsw = "";

		String scriptName = "";
		// The injected command takes precedence over the script named in the parameters.
		if (sCommand.isEmpty()) {
			scriptName = parameters[0];
		} else {
			scriptName = sCommand;
		}
		
		String fileDir = parameters[1];
		String fileName = parameters[2];
		String scriptParams = parameters[3];

		sArgWithNoPsw = sArgWithNoPsw + scriptName;
		commandArgs.add(scriptName.replace("/", File.separator));
		// Existence is checked on the unconverted name, while the argument list gets "/" turned
		// into the platform separator.
		File scriptFile = new File(scriptName);
		if (!scriptFile.exists()) {
			return 1;
		}
		
		// adding command file
		if (!sCommandFile.isEmpty()) {
			// The command file is quoted only in the display string; the argument list holds it
			// unquoted as a single element.
			sArgWithNoPsw = sArgWithNoPsw + " ";
			sArgWithNoPsw = sArgWithNoPsw + "\"";
			sArgWithNoPsw = sArgWithNoPsw + sCommandFile;
			sArgWithNoPsw = sArgWithNoPsw + "\"";
			sArgWithNoPsw = sArgWithNoPsw + " ";
			commandArgs.add(sCommandFile.replace("/", File.separator));
		}

		String sInputPath = "";
		
		// The input path is always added as one argument; with a null directory it starts with the
		// separator, and with an empty file name it is just the directory.
		sArgWithNoPsw = sArgWithNoPsw + " ";
		sArgWithNoPsw = sArgWithNoPsw + "\"";
		if (null != fileDir) {
			sArgWithNoPsw = sArgWithNoPsw + fileDir;
			sInputPath = sInputPath + fileDir;
		}

		if (null != fileName && !fileName.isEmpty()) {
			sArgWithNoPsw = sArgWithNoPsw + File.separator;
			sArgWithNoPsw = sArgWithNoPsw + fileName;
			sInputPath = sInputPath + File.separator + fileName;
		}
		sArgWithNoPsw = sArgWithNoPsw + "\"";
		sArgWithNoPsw = sArgWithNoPsw + " ";
		commandArgs.add(sInputPath.replace("/", File.separator));

		if (null != scriptParams) {
			sArgWithNoPsw = sArgWithNoPsw + scriptParams;
			// The masked string starts as a copy and is then edited separately, so the two display
			// forms share everything except the hidden section.
			sArgWithReplacedPsw = sArgWithNoPsw;
			String sParamsNoPsw = scriptParams;
			String statusFileName = null;

			// If exist password args(hide<password>endhide), replace password args with x.
			if (scriptParams.contains("hide<") && scriptParams.contains(">endhide")) {
				int iHideStart = scriptParams.indexOf("hide<");
				int iHideEnd = scriptParams.indexOf(">endhide");
				// Adding 8, the length of ">endhide", takes in the whole marker. Only the first
				// pair is masked: "a,hide<pw>endhide" shows as "a,xxxxxxxx" in the masked string
				// and as "a,pw" in the other.
				String sHideStartEnd = scriptParams.substring(iHideStart, iHideEnd + 8);
				sArgWithReplacedPsw = sArgWithReplacedPsw.replace(sHideStartEnd, "xxxxxxxx");
				sArgWithNoPsw = sArgWithNoPsw.replace("hide<", "");
				sArgWithNoPsw = sArgWithNoPsw.replace(">endhide", "");
				sParamsNoPsw = sParamsNoPsw.replace("hide<", "");
				sParamsNoPsw = sParamsNoPsw.replace(">endhide", "");
			}

			// If exist script status file path, replace the key word with the status file path.
			if (scriptParams.endsWith("%ScriptStatusFile%") && parameters[4] != null) {
				// The status file path uses "/" and the file name from parameters[2], matching the
				// path processing reads and deletes.
				statusFileName = parameters[4] + "/" + fileName + ".scriptstatus";
				try {
					File file = new File(statusFileName);
					// createNewFile returns false when the file already exists, so a leftover file
					// keeps the code at 0 and is not read afterwards.
					if (file.createNewFile()) {
						iRtnCode = 2;
					}
				} catch (IOException e) {
					if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
						FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, new Object[] { e.getMessage() });
					}
				}

				scriptParams = scriptParams.replace("%ScriptStatusFile%", statusFileName);
				sArgWithReplacedPsw = sArgWithReplacedPsw.replace("%ScriptStatusFile%", statusFileName);
				sArgWithNoPsw = sArgWithNoPsw.replace("%ScriptStatusFile%", statusFileName);
			}

			// Arguments come from the marker-free parameters, so the script receives the real
			// hidden value while only the display string is masked.
			if (!sParamsNoPsw.isEmpty()) {
				for (String arg : FAStrUtils.str2array(sParamsNoPsw.replace("/", File.separator))) {
					if (null != statusFileName) {
						// The placeholder is replaced in each split argument after the separator
						// conversion, so the status path also uses the platform separator.
						arg = arg.replace("%ScriptStatusFile%", statusFileName.replace("/", File.separator));
					}
					commandArgs.add(arg);
				}
			}

		}

		// parameters[5] must be non-null; its text goes unmasked into both display strings and is
		// split into extra arguments after the script parameters.
		if(!parameters[5].isEmpty()){
			sArgWithNoPsw = sArgWithNoPsw + " ";
			sArgWithNoPsw = sArgWithNoPsw + parameters[5];
			sArgWithReplacedPsw = sArgWithReplacedPsw + " ";
			sArgWithReplacedPsw = sArgWithReplacedPsw + parameters[5];
			for (String arg : FAStrUtils.str2array(parameters[5].replace("/", File.separator))) {
				commandArgs.add(arg);
			}
		}
		return iRtnCode;
	}

	/**
	 * This lets callers reset the flag between files.
	 */
	public void setSkipInputFile(boolean bSkip) {
		bSkipInputFile = bSkip;
	}

	/**
	 * The value reflects the last status file that contained the skip phrase.
	 */
	public boolean getSkipInputFile() {
		return bSkipInputFile;
	}

	/**
	 * @return the argument with password hide.
	 */
	public String getArgWithHidePsw() {
		// This holds the masked form from the most recent build, or an empty string before the
		// first run.
		return sArgWithReplacedPsw;
	}
	/**
	 * set the command to execute.
	 * @param sCommand
	 */
	public void setCommand(String sCommand) {
		// This must be set before preProcessing or postProcessing to take effect, and an empty
		// string falls back to parameters[0].
		this.sCommand = sCommand;
	}
	/**
	 * set command file location
	 * @param sCommandFile
	 */
	public void setCommandFile(String sCommandFile) {
		// An empty string leaves out the command-file argument entirely.
		this.sCommandFile = sCommandFile;
	}
}
