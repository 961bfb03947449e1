/*
 * Runs an operating system command as a child process and returns its exit code, optionally with
 * its captured stdout and stderr. execute merges input and configuration through getInputData,
 * opens an optional output file and starts the process. It also starts one Gobbler thread per
 * output stream to drain it. Both Gobblers write to the same output file writer, while each has
 * its own buffer. After the process exits and the Gobblers are awaited, getCommandOutput splits
 * the captured text into lines according to the configured mode, and the lines go into the output
 * node.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand;

import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault.CommandExecutionErrorFault;
import com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault.FileIOErrorFault;
import com.tibco.bw.palette.generalactivities.runtime.externalcommand.util.ExternalCommandEventDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ExternalCommandActivity<N> extends SyncActivity<N> {
	/*
	 * The thread wait time in milliseconds for each thread in the execution
	 * class.
	 */
	static final long WAIT_TIME = 300L;

	@Property
	public ExternalCommand activityConfig;

	/**
	 * Evaluate
	 */
	@SuppressWarnings("deprecation")
	public N execute(N inputData,ProcessContext<N> processContext) throws ActivityFault {
		if (activityLogger.isDebugEnabled()) {			
			Object[] args = new Object[] { "Start eval() of External Command Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			args = new Object[] { new StringBuilder("Input received:").append(
					XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext()))
					.toString() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		// This runs before the try block, so validation faults from getInputData reach the caller
		// unwrapped, as do output file faults from initWriter.
		ExternalCommandInputData inputObject = getInputData(processContext,inputData);

		Writer outWriter = null;
		if (inputObject.getOutputFile() != null
				&& ! "".equals(inputObject.getOutputFile().trim())) {
			// A blank or whitespace-only file name means no file is written.
			outWriter = initWriter(inputObject.getOutputFile());
		}

		// reference to process for all try blocks
		Process process = null;

		try {

			// execute a new process to populate the output and error buffers
			process = Runtime.getRuntime().exec(inputObject.getCommand(),
					inputObject.getEnv(), inputObject.getWorkingDir());

			StringBuffer outBuf = null;
			StringBuffer errBuf = null;

			// Buffers exist only when output is requested; otherwise the Gobblers get null buffers
			// and only drain the streams or copy them to the file.
			if (activityConfig.isOutputCommandOutput()) {
				outBuf = new StringBuffer();
				errBuf = new StringBuffer();
			}

			Gobbler outGobbler = getGobbler(outWriter, outBuf, process
					.getInputStream());
			Gobbler errGobbler = getGobbler(outWriter, errBuf,  process.getErrorStream());

			// To make sure the child process doesn't block its parent,
			// pipe all of the child process's IO to the parent's until
			// the child process exits.
			// The following will provide input to the command if there was
			// any.
			if (inputObject.getInput() != null) {
				// Closing stdin after writing marks end of input for the command, so a command
				// that reads until end of input can finish.
				PrintStream stdin = new PrintStream(new BufferedOutputStream(
						process.getOutputStream()));
				stdin.print(inputObject.getInput());
				stdin.close();
			}

			// now wait for the command execution to complete
			int returnCode = process.waitFor();

			// waitFor above returns only because the Gobblers keep draining meanwhile. They may
			// still be reading after the process ends, so each is awaited before its buffer is
			// read, for at most WAIT_TIME milliseconds.
			outGobbler.await(WAIT_TIME);
			errGobbler.await(WAIT_TIME);

			// An IOException caught in a Gobbler thread is rethrown on this thread, where the
			// catch below wraps it.
			if (outGobbler.execException != null) {
				throw outGobbler.execException;
			}
			if (errGobbler.execException != null) {
				throw errGobbler.execException;
			}
			N ouputData =null;
			if (activityConfig.isOutputCommandOutput()) {
				List<String> commandOutput = getCommandOutput(outBuf
						.toString(), inputObject);
				List<String> commandError = getCommandOutput(errBuf
						.toString(), inputObject);
				ouputData = ExternalCommandEventDataHelper.createOutputNode(returnCode,
						commandOutput, commandError, inputData, processContext
								.getXMLProcessingContext());
			} else {
				ouputData = ExternalCommandEventDataHelper.createOutputNode(returnCode, inputData,
						processContext.getXMLProcessingContext());
			}

			// Closed before return so the file is complete; the finally block closes it again and
			// ignores any error.
			if (outWriter != null)
				outWriter.close();

			if (activityLogger.isDebugEnabled()) {			
				Object[] args = new Object[] { new StringBuilder("ExternalCommand Activity Output:").append(
						XMLUtils.serializeNode(ouputData, processContext
										.getXMLProcessingContext())).toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}
			return ouputData;
		} catch (Exception e) {
			// Every failure inside the try, including the Gobbler exceptions, becomes a
			// CommandExecutionErrorFault carrying the command string.
			throw new CommandExecutionErrorFault(activityContext, inputObject
					.getCommandString(), e);
		} finally {
			if (process != null) {
				// destroy also runs on success, after the process has exited; on failure it stops
				// a child that may still be running.
				process.destroy();
			}
			if (outWriter != null) {
				try {
					outWriter.close();
				} catch (IOException ioe) {
				}
			}
			
		}

	}

	/**
	 * Reads each field from the input. A missing command or output file falls back to the
	 * configured value, while input, environment, working directory and token come only from the
	 * input. Validation runs on the merged values before they are packed into the
	 * ExternalCommandInputData.
	 */
	private<N> ExternalCommandInputData getInputData(ProcessContext<N> processContext,N inputData) throws ActivityFault {

		String command = ExternalCommandEventDataHelper.getCommand(inputData,
				processContext.getXMLProcessingContext());
		String input = ExternalCommandEventDataHelper.getInput(inputData,
				processContext.getXMLProcessingContext());
		String outputFile = ExternalCommandEventDataHelper.getOutputFile(inputData,
				processContext.getXMLProcessingContext());
		String env = ExternalCommandEventDataHelper.getEnvironment(inputData,
				processContext.getXMLProcessingContext());
		File workingDir = ExternalCommandEventDataHelper
				.getWorkingDirectory(inputData, processContext
						.getXMLProcessingContext());
		String token = ExternalCommandEventDataHelper.getToken(inputData,
				processContext.getXMLProcessingContext());

		// Only null triggers the fallback; an empty input string is kept as given.
		if (command == null) {
			command = activityConfig.getCommand();
		}
		if (outputFile == null) {
			outputFile = activityConfig.getOutputFilename();
		}

		ExternalCommandEventDataHelper.validateCommand(activityContext,
				command);
		ExternalCommandEventDataHelper.validateWorkingDirectory(activityContext,
				workingDir);
		ExternalCommandEventDataHelper.validateToken(activityContext,
				activityConfig.getOutputLineSplittingMode(), token);

		ExternalCommandInputData inputDataObject = new ExternalCommandInputData();
		inputDataObject.setCommand(command);
		inputDataObject.setInput(input);
		inputDataObject.setOutputFile(outputFile);
		inputDataObject.setEnv(env);
		inputDataObject.setWorkingDir(workingDir);
		inputDataObject.setRemoveParamQuotes(activityConfig.isRemoveParameterQuotes());
		inputDataObject.setToken(token);
		
		return inputDataObject;
	}

	/**
	 * Opening failures are logged at debug and reported as a FileIOErrorFault naming the file;
	 * FileWriter creates or truncates the file.
	 */
	private Writer initWriter(String fileName) throws FileIOErrorFault {
		Writer writer = null;

		try {
			writer = new FileWriter(fileName);
		} catch (Exception e) {

			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { new StringBuilder(
						"error opening output file ").append(fileName).append(
						": ").append(e).toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}

			throw new FileIOErrorFault(activityContext, fileName, e);
		}

		return writer;
	}

	private List<String> getCommandOutput(String output, ExternalCommandInputData input){

		List<String> lines = null;
		// The switch handles NONE, OS_DEFAULT and USER_SPECIFIED; any other mode leaves the result
		// null.
		ExternalCommandOutputLineSplitMode lineSplit = activityConfig.getOutputLineSplittingMode();

		switch ( lineSplit ) {

		case NONE:					
			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { "processCommandOutput: No splitting" };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
				args = new Object[] { new StringBuilder("output=").append(output).toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}				
			/*
			 * Just add a single element whose value is the entire output
			 */
			lines = new ArrayList<String>();
			lines.add(output);

			break;

		case OS_DEFAULT:

			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { "processCommandOutput: At OS Line End" };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}
			// Splits on the JVM line separator, for example "\n" on Linux and "\r\n" on Windows.
			lines = splitOutputLines(output, System.getProperty("line.separator"));

			break;

		case USER_SPECIFIED:

			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { "processCommandOutput: At Specified Token" };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}			
			// The token comes from the input with its escapes converted, so a typed backslash-n
			// splits at real newlines.
			String token =  convertBackslashEscapes(input.getToken());

			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { new StringBuilder(
						"converted token=\"").append(token).append("\"").toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}				
			lines = splitOutputLines(output, token);

			break;

		default:
			break;
		}

		return lines;
	}

	/**
	 * Splits output at each occurrence of token and drops the tokens. With token "\n", "a\nb\n"
	 * gives ["a","b"] because the loop stops when a token ends the output. "a\nb" also gives
	 * ["a","b"], with the tail added once no further token is found. Output without the token,
	 * including empty output, gives one element holding all of it.
	 */
	private List<String> splitOutputLines(String output, String token) {

		int curLineStartI = 0;
		int tokenStartI;
		int tokenEndI;
		int tokenLen = token.length();
		int bufLen = output.length();
		String line;
		boolean appended = false;

		ArrayList<String> lines = new ArrayList<String>();



		while (true) {

			tokenStartI = output.indexOf(token, curLineStartI);

			if (tokenStartI < 0) {
				// The piece after the last token is added only when some token was found;
				// otherwise the whole output is added after the loop.
				if (appended) {
					lines.add(output.substring(curLineStartI));
				}
				break;  
			}

			tokenEndI = tokenStartI + tokenLen;

			line =output.substring(curLineStartI, tokenStartI);	

			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { new StringBuilder(
						"output line=").append(line).toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}				
			lines.add(line);
			appended = true;

			// Stops when the token ends exactly at the end of output, so no empty trailing line is
			// added.
			if (tokenEndI + 1 > bufLen) {
				break;
			}

			curLineStartI = tokenEndI;
		}

		if (!appended){
			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[] { new StringBuilder(
						"token not found; appending entire output value ")
				.append(output).toString() };
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}				
			lines.add(output);

		}	

		return lines;
	}

	/**
	 * Converts backslash pairs for n, t, r and backslash into newline, tab, carriage return and
	 * backslash. Any other pair and a trailing lone backslash stay unchanged. Example: the four
	 * characters a, backslash, t, b become a, tab, b, while backslash followed by x stays as both
	 * characters.
	 */
	private String convertBackslashEscapes(String s) {
		// A string without a backslash is returned as is.
		if (s.indexOf('\\') < 0) {
			return s;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < s.length(); ++i) {
			if (s.charAt(i) == '\\' && i + 1 < s.length()) {
				switch (s.charAt(i + 1)) {
				case 'n':
					result.append('\n');
					break;
				case 't':
					result.append('\t');
					break;
				case 'r':
					result.append('\r');
					break;
				case '\\':
					result.append('\\');
					break;
				default:
					result.append(s.charAt(i));
					result.append(s.charAt(i + 1));
				}
				// Skips the second character of the pair just handled.
				++i;
			} else {
				result.append(s.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * Wraps the stream in a buffer and starts the thread at once, so draining begins before
	 * execute writes to stdin or waits.
	 */
	private Gobbler getGobbler(Writer outWriter, StringBuffer errBuf,
			InputStream errorStream) {
		BufferedInputStream stderr = new BufferedInputStream(errorStream);
		Gobbler errGobbler = new Gobbler(stderr, errBuf, outWriter);
		errGobbler.start();
		return errGobbler;
	}

	/**
	 * This class is used to asynchronously monitor the stdout or stderr
	 * stream of a sub process. By pulling data from the stream it
	 * prevents the child process from deadlocking if the child process attempts
	 * to write data to the stdout or the stderr stream when the associated
	 * stream's buffer is full.
	 */
	class Gobbler extends Thread {
		private final InputStream is;

		private final StringBuffer outputBuf;

		private final Writer writer;

		/**
		 * Set only by stopThread; the read loop checks it after each character.
		 */
		private boolean stop = false;

		/**
		 * Counted down once when the stream ends; await waits on it.
		 */
		private final CountDownLatch latch = new CountDownLatch(1);

		/**
		 * Read by execute after await to rethrow read failures on the calling thread.
		 */
		private Exception execException;

		Gobbler(InputStream is, StringBuffer outputBuf, Writer writer) {
			this.is = is;
			this.outputBuf = outputBuf;
			this.writer = writer;
		}

		public void stopThread() {
			this.stop = true;
		}

		/**
		 * Copies the stream into the buffer and the writer.
		 */
		public void run() {
			try {
				InputStreamReader isr = new InputStreamReader(is);

				int c;
				// read returns -1 once the child closes its side of the stream; each character
				// goes to the buffer and the writer when they are present.
				while (((c = isr.read()) >= 0) && !this.stop) {
					if (outputBuf != null) {
						outputBuf.append((char) c);
					}
					if (writer != null) {
						writer.write((char) c);
					}
				}

				// Reached only when the loop ends normally; after an IOException the latch stays
				// up and await returns on its timeout.
				latch.countDown();

			} catch (IOException ioe) {
				execException = ioe; // capturing exception will enable it to be
				// rethrown when the thread completes
			}
		}

		public void await(long timeout) throws InterruptedException {

			latch.await(timeout, TimeUnit.MILLISECONDS);

		}
	}

	public boolean isActivityInputValidationRequired() {
		return false;
	}



}
