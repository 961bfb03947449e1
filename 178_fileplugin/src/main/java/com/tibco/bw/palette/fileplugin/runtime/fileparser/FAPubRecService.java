/*
 * Finds input files, claims each one by copying or moving it into the working directory, and hands
 * it to one service thread as a record file stub. startservice first builds the line separators
 * and a timer-driven file monitor that feeds fileStore and runs a first scan. It then names the
 * checkpoint progress file and, in client acknowledge mode, the job status file, and starts the
 * FAPubRecServiceThread. The thread calls queryAfile, which finishes the previous file before
 * taking the next one from the store. When post-processing is anything but "Leave as is",
 * instances coordinate through a ".lck" file in the working directory. validate checks the
 * configuration and throws a fault at the first problem it finds.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.fault.FileParserExceptionFault;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.JobStatus;
import com.tibco.bw.palette.fileplugin.runtime.JobStatusFile;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The business logic implementation of a pub record service.
 * 
 * The pub record service owns a FAFileStores, from which input files are
 * polled and turned into file stubs for the service thread.
 */
public class FAPubRecService<N> {

	/**
	 * Supplies the deployment unit and process names used in file names, is handed to the thread,
	 * and is attached to every validation fault. It must be set before startservice or validate
	 * runs.
	 */
	private EventSourceContext<N> context=null;
	
	/*
	 * the pub record service owned thread object
	 */
	FAPubRecServiceThread<N> thread;
	
	/**
	 * Only stored and returned here; no method of this class reads it.
	 */
	private boolean parseFA6 = false;
	 
	/**
	 * These three values are held for callers through their getters and setters; nothing else in
	 * this class reads them.
	 */
	private int fileFlowlimit;
	private String fileFlowlimitKey;
	private boolean resend;
	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	/*
	 * the xml object of pub record service defined in the palette props xml
	 * file
	 */
	private FAPubRecNode xmlNode = null;

	/*
	 * the schema tree of the pub record service
	 */
	private FASchemaTree schemaManager = new FAPubSchemaTree();

	/*
	 * the line separators defined in the configuration file.
	 */
	private String[] lineSeparators = null;

	/*
	 * the file trigger manages the mechanism to scan if the file arrives to the
	 * input directory
	 */
	private FileMonitor fileTriger = null;

	/*
	 * current processing source file
	 */
	private FAFile currentFile = null;
	
	
	/**
	 * Holds stubs for the current file. file2stub adds exactly one stub per claimed file, and
	 * queryAfile polls it straight away, so between calls the queue is normally empty. Polling an
	 * empty ConcurrentLinkedQueue returns null rather than blocking.
	 */
	private ConcurrentLinkedQueue<FAFileStub> currentFileStubs = new ConcurrentLinkedQueue<FAFileStub>();
	/**
	 * The lock file, its open handle and the file it guards make up the load-balance claim.
	 * PollAFileByLockFile sets them, getCurrentFile or releaseLockFile closes and deletes them,
	 * and the next poll overwrites them.
	 */
	private File lockFile = null;
	private RandomAccessFile raf = null;
	private File processingFile = null;
	/**
	 * Set once a file has been finished. No method of this class resets it to false.
	 */
	private boolean isCurrentFileFinish = false;
	/*
	 * the file store. and after query a file, file will be added into the list.
	 */
	protected FAFileStores fileStore = new FAFileStores();
	
	/**
	 * Stays null until setJobStatusMap is called.
	 */
	private Map<String, JobStatus> jobstatusMap = null;
	// The JobStatus File instance
	private JobStatusFile jobstatusFile = null;
	

	@Override
	public String toString() {
		// Dereferences xmlNode, so it throws NullPointerException if setRepoNode was never called.
		StringBuilder sb = new StringBuilder();
		sb.append(this.xmlNode.toString());
		sb.append(this.schemaManager.toString());
		return sb.toString();
	}

	/**
	 * Get the job status map object
	 * 
	 * @return
	 */
	public Map<String, JobStatus> getJobStatusMap() {
		return jobstatusMap;
	}

	/**
	 * Replaces the job status map with a new empty map; the argument is not used.
	 * @param jobStatusMap
	 */
	public void setJobStatusMap(Map<String, JobStatus> jobStatusMap) {
		this.jobstatusMap = new ConcurrentHashMap<String, JobStatus>();
	}

	/**
	 * Get the job status file
	 * 
	 * @return
	 */
	public JobStatusFile getJobStatusFile() {
		return jobstatusFile;
	}
	
	/**
	 * Get the schema tree object.
	 * 
	 * @return the schema tree object
	 */
	public FASchemaTree getSchemaTree() {
		return this.schemaManager;
	}

	/**
	 * Set the Top node object.
	 * 
	 * @param xmlnode
	 *            the top node object
	 */
	public void setRepoNode(FAPubRecNode xmlnode) {
		this.xmlNode = xmlnode;
	}

	/**
	 * Get the Top node object.
	 * 
	 * @return the Top node object
	 */
	public FAPubRecNode getRepoNode() {
		return this.xmlNode;
	}

	/**
	 * Start the pub record service.
	 * 
	 * It will create a FAPubRecServiceThread object to run the logic.
	 */
	public void startservice() {
		
		
		// Runs first so that lineSeparators exist and the monitor has done its first scan into
		// fileStore before the thread can ask for a file.
		this.beforeStart();
		this.thread = new FAPubRecServiceThread<N>("File Parser thread");

		this.thread.setPubRecService(this);
		FAProgressfile prg = this.thread.getPrgfile();
		prg.setNeedPrg(true);
		String prgfile = null;
		// Worked example: deployment unit "app.module", app node "n1", no app space, process "p",
		// not in ftgroup mode. The name becomes "__CheckPointRestart_app_n1_p.prg".
		prgfile = "__CheckPointRestart";
		String deploymentunitname = this.getContext().getDeploymentUnitName();
		String processName = this.getContext().getProcessName();

		// Keeps only the text before the first dot, so "app.module.x" becomes "app".
		if (deploymentunitname.indexOf(".") != -1) {
			deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
		}

		prgfile = prgfile + "_" + deploymentunitname;
		String ft = System.getProperty("bw.engine.persistenceMode");
		// In "ftgroup" persistence mode (compared without regard to case), the app node is left
		// out of the name. The file name then does not depend on which node runs the service. In
		// every other mode the app node name is appended when that property is set.
		if (ft != null && ft.equalsIgnoreCase("ftgroup")) {
			if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = { "Fault Tolerance is enabled" };
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}
		} else {
			if (System.getProperty("bw.appnode") != null) {
				prgfile = prgfile + "_" + System.getProperty("bw.appnode");
			}
		}

		if( System.getProperty("bw.appspace") != null)
		{
			prgfile = prgfile + "_" + System.getProperty("bw.appspace");
		}

		prgfile = prgfile + "_" + processName;
		prgfile = prgfile + ".prg";

		if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = { "The [" + prgfile + "] is part of the [" + this.thread.getThreadName() + "]" };
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
		}

		// A blank or whitespace-only progress directory places the file in the current directory
		// as "./name". getProgressDirectory must not return null here, because trim is called on
		// it.
		prg.setPrgfilename((this.getRepoNode().getProgressDirectory().trim().length() <= 0)
				? "." + File.separator + prgfile
				: this.getRepoNode().getProgressDirectory().trim() + File.separator + prgfile);
		// This must come after the thread is created, since setJobStatusFile takes its
		// JobStatusFile from the thread.
		if(this.getRepoNode().isClientAcknowledgeMode()){
		setJobStatusFile();
		}
		// The thread is initialised and given the context before start, so its run never sees
		// these unset.
		this.thread.doInit();
		this.thread.setContext(getContext());
		this.thread.start();
		if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = { "The [" + this.thread.getThreadName() + "] is running..." };
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
		}

	}

	/**
	 * The pub record service thread is hold by the pub record service
	 * object,to stop the thread is also stop the pub record service.
	 */
	public void stopservice() {
		// Requires a prior startservice; otherwise thread is null and this throws
		// NullPointerException.
		this.thread.stop();
	}

	/**
	 * Preparing part before starting the pub record service... initial some
	 * objects and then start them.
	 */
	protected void beforeStart() {

		// Separators are built before the monitor so that both are ready before any stub is
		// created.
		this.buildfileSeparator();
		this.buildfileTriger();
		
	}
	
	/**
	 * Sets jobStatus File 
	 */
	
	private void setJobStatusFile() {
		// Uses the thread's own JobStatusFile instance, so the name set at the end lands on the
		// object the thread writes.
		this.jobstatusFile = this.thread.getJobStatusFile();
		// Built the same way as the progress file name, but prefixed with the schema tree uid and
		// ending in ".cfm". For example, uid "U", unit "app", node "n1", process "p" gives
		// "U__JobStatusFile_app_n1_p.cfm".
		String jobStatusFileName = this.getSchemaTree().getUid() + "__JobStatusFile";
		String deploymentunitname = this.getContext().getDeploymentUnitName();
		String processName = this.getContext().getProcessName();

		if (deploymentunitname.indexOf(".") != -1) {
			deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
		}
		jobStatusFileName = jobStatusFileName + "_" + deploymentunitname;
		String ft = System.getProperty("bw.engine.persistenceMode");
		if (ft != null && ft.equalsIgnoreCase("ftgroup")) {
			if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = { "Fault Tolerance is enabled" };
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}
		} else {
			if (System.getProperty("bw.appnode") != null) {
				jobStatusFileName = jobStatusFileName + "_" + System.getProperty("bw.appnode");
			}
		}

		if( System.getProperty("bw.appspace") != null)
		{
			jobStatusFileName = jobStatusFileName + "_" + System.getProperty("bw.appspace");
		}

		jobStatusFileName = jobStatusFileName + "_" + processName;
		jobStatusFileName = jobStatusFileName + ".cfm";

		if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = { "The [" + jobStatusFileName + "] is part of the [" + this.thread.getThreadName() + "]" };
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
		}

		// Uses the same progress-directory rule as the progress file: blank resolves to the
		// current directory.
		jobstatusFile.setStatusJobFileName((this.getRepoNode().getProgressDirectory().trim().length() <= 0)
				? "." + File.separator + jobStatusFileName
				: this.getRepoNode().getProgressDirectory().trim() + File.separator + jobStatusFileName);
		
	}
	

	/**
	 * Get the line separator list accord to the schema tree
	 */
	private void buildfileSeparator() {

		ArrayList<String> lineSeparator = new ArrayList<String>();
		// The match ignores case. Any other end-of-line value leaves the list empty, so
		// lineSeparators becomes a zero-length array.
		if (FAStrUtils.equals_nosensitive("System", this.xmlNode.getEndOfLine())) {
			lineSeparator.add("\n");
			lineSeparator.add("\r\n");
		} else if (FAStrUtils.equals_nosensitive("User-Defined", this.xmlNode.getEndOfLine())) {
			// The user-defined separator is added as configured. validateAdvancedTab rejects a
			// null or empty value for both user-defined modes.
			lineSeparator.add(this.xmlNode.getEndOfLineOther());
		} else if (FAStrUtils.equals_nosensitive("System and User-Defined", this.xmlNode.getEndOfLine())) {
			lineSeparator.add("\n");
			lineSeparator.add("\r\n");
			lineSeparator.add(this.xmlNode.getEndOfLineOther());
		}

		// The array size follows the mode. "System" gives 2 entries, "User-Defined" gives 1, and
		// "System and User-Defined" gives 3, in the order they were added.
		this.lineSeparators = new String[lineSeparator.size()];
		lineSeparator.toArray(this.lineSeparators);

	}

	/**
	 * start the file trigger to scan the input directory.
	 */
	private void buildfileTriger() {

		// The load-balance flag is fixed here from the post-processing setting at build time.
		this.fileTriger = new FAFileMonitor4Timer("filemonitor4Timer", isEligibleForLoadBalance());
		this.fileTriger.setReleatedService(this);
		// The monitor is configured and given fileStore as a listener before onRun, so the first
		// scan uses these settings and its matches reach the store.
		this.setTrigger();
		((FAFileMonitor4Timer) this.fileTriger).addListener(this.fileStore);
		((FAFileMonitor4Timer) this.fileTriger).onRun();
		// A short pause after the first scan before startservice goes on to create the thread.
		FACommonUtil.Sleep(10);
	}

	/**
	 * Pub record service method -- get a file stub from this service. If no
	 * stub is queued, the next input file is taken from the file store. If no
	 * file is available, wait one polling interval, rescan and return null.
	 * 
	 * @param thread
	 *            the thread which try to get a record message
	 * 
	 * @return FAFileStub - the message object pulled from the queue, or null
	 * @throws FAException
	 */
	public synchronized FAFileStub queryAfile(FAThread thread) throws FAException {
		// A stub still queued for the current file is served first, and the current file is left
		// open.
		FAFileStub file = this.currentFileStubs.poll();
		if (file == null) {
			// An empty queue means the current file's stub was already handed out. That file is
			// finished here, just before the next one is fetched, so each file ends when the
			// thread asks for its successor.
			finishCurrentFile();
			getCurrentFile();
			if(this.currentFile!=null) {			
				file2stub();
				file = this.currentFileStubs.poll();
			}
			
		}
		
		// When there is neither a stub nor a file, the call sleeps for one polling interval,
		// rescans and returns null. The method is synchronized, so any other caller blocks for
		// that whole wait.
		if(file == null && this.currentFile ==null) allfileFinished();
		
		return file;
	}
	
	private void allfileFinished() {
		if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = {"all file has been processed, wait for next file match."};
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
		}
		// The configured polling interval is multiplied by 1000 before being passed to Sleep. The
		// rescan that follows lets newly arrived files reach fileStore before the next call.
		FACommonUtil.Sleep(this.xmlNode.getPollingInterval() * 1000);
		((FAFileMonitor4Timer) this.fileTriger).onRun();
	}
	
	/**
	 * Calls fileFinished on the current file and clears it. When there is no current file, both
	 * branches return without doing anything.
	 */
	private synchronized void finishCurrentFile() throws FAException {
		
		if(this.currentFile == null) {
			if(this.isCurrentFileFinish) return;
		}
		else {
			this.currentFile.fileFinished();
			this.currentFile = null;
			this.isCurrentFileFinish = true;
		}
		
	}

	/**
	 * Chooses the next input file, claims it into the working directory and builds currentFile
	 * from it. It leaves currentFile null when no file is available or the file is skipped.
	 */
	private void getCurrentFile() throws FAException {
		File srcfile = null;
		// In load-balance mode the candidate comes from the lock-file claim held in
		// processingFile; otherwise it is taken straight from the store.
		if(isEligibleForLoadBalance()) {
			PollAFileByLockFile();
			srcfile = processingFile;
		}else {
			srcfile = pollAFile();
		}
		if (srcfile == null) return;
		if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
			Object[] param = { srcfile.getName(), this.fileTriger.getInputDirectory() };
			FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_PROCESSING_INPUT_FILE, param);
		}	
		// The working copy keeps the source file's name inside the working directory.
		File dstfile = new File(this.xmlNode.getWorkingDirectory() + File.separator + srcfile.getName());

		// If a working file of that name already exists, this source is skipped. The service logs
		// a warning in non-load-balance mode, or gives up its lock in load-balance mode. It then
		// recursively tries the next file, recursing once per skipped file.
		if (dstfile.exists()) {
			if (!isEligibleForLoadBalance()) {
				if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
					Object[] parameter = { System.getProperty("bw.appnode"),
							"Working file " + dstfile.getPath() + " already exists" };
					FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_FILE_ACCESS_WARN,
							parameter);
				}	
			}
			if (isEligibleForLoadBalance()) {
				releaseLockFile();
			}
			getCurrentFile();
		} else {
			// The pre-processing script may flag the file to be skipped; the file is then neither
			// copied nor moved.
			FAProcessingScript faProcessingScript = new FAProcessingScript();
			this.preProcessing(faProcessingScript, srcfile);
			if (!faProcessingScript.getSkipInputFile()) {
				FileMetaData fileMetaData = new FileMetaData(srcfile.getAbsolutePath());
				try {
					// "Leave as is" copies the file and keeps the source in place. Every other
					// post-processing mode moves it, which takes it out of the input directory for
					// other instances.
					if (FAStrUtils.equals_nosensitive("Leave as is", this.xmlNode.getPostProcessing())) {
						FAFileUtils.copyFile(srcfile, dstfile, true);
					} else {
						FAFileUtils.moveFile(srcfile, dstfile, true);
					}
					if (isEligibleForLoadBalance()) {
						if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
							Object[] parameter = {
									"File " + srcfile.getName() + " is picked up by one file parser instance with LB mode" };
							FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_INFO_MSG,
									parameter);
						}
						// Once the file has been moved out of the input directory, the claim is no
						// longer needed, so the lock handle is closed and the lock file deleted.
						if (null != raf) {
							raf.close();
						}
						if (null != lockFile) {
							lockFile.delete();
						}
					}
				} catch (IOException e) {
					// A copy or move failure is rethrown as FAException with the I/O message;
					// currentFile stays null.
					Object[] parameter = { e.getMessage() };
					LocalizedMessage lMsg = new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
					throw new FAException(lMsg,e.getMessage());			
				}
				
				// The FAFile carries the working path, the original input path and every
				// post-processing setting it needs when fileFinished runs later.
				this.currentFile = new FAFile();
				this.currentFile.setFile(dstfile.getPath());
				this.currentFile.setInputFileName(srcfile.getPath());
				this.currentFile.setCompleteDir(this.xmlNode.getCompletionDirectory());
				this.currentFile.setCompleteTimestuff(this.xmlNode.getAddTimeStamp2FileName());
				this.currentFile.setPostProcessing(this.xmlNode.getPostProcessing());
				this.currentFile.setWorkingDirectory(this.xmlNode.getWorkingDirectory());
				this.currentFile.setPostProcessingArgument(this.xmlNode.getPostProcessingArguments());
				this.currentFile.setPostProcessingScript(this.xmlNode.getPostProcessingScriptFile());
				this.currentFile.setFileMetaData(fileMetaData);
				// The trigger file is removed only after the input file has been claimed.
				removetrgfile(srcfile);
			} else if (isEligibleForLoadBalance()) {
				// In load-balance mode a skipped file's lock is released so another instance can
				// take it.
				releaseLockFile();
			}
		}
		
	}

	/**
	 * Releases the load-balance claim on a file that this instance does not take.
	 */
	private void releaseLockFile() {
		// A close failure is only logged, and deleting the lock file is still attempted
		// afterwards.
		try {
			if (null != raf) {
				raf.close();
			}
		} catch (IOException e) {
			Object[] parameter = { e.getMessage() };
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
		}
		if (null != lockFile) {
			lockFile.delete();
		}
	}

	/**
	 * Runs only when a pre-processing script is configured and delta mode is off, the same
	 * condition validateAdvancedTab checks.
	 */
	private void preProcessing(FAProcessingScript faProcessingScript, File file) {
		if (this.xmlNode.getPreProcessingScriptFile() != null
				&& !this.xmlNode.getPreProcessingScriptFile().isEmpty() && !this.xmlNode.getDeltaMode()) {
			String[] args = null;
			// Worked example: "command::sh , run.sh" splits on the comma into "command::sh" and
			// "run.sh", then on "::" into "command" and "sh". The command becomes "sh" and the
			// command file "run.sh". The value must contain both a comma and "::" for this
			// indexing to succeed.
			if (this.xmlNode.getPreProcessingScriptFile().startsWith("command::")) {
				args = this.xmlNode.getPreProcessingScriptFile().split("\\s*,\\s*");
				String[] commands = args[0].split("\\s*::\\s*");
				faProcessingScript.setCommand(commands[1]);
				faProcessingScript.setCommandFile(args[1]);
			}
			// The array has nine slots and only the first six are filled. In order they hold:
			// script setting, input directory, file name, arguments, working directory, and an
			// empty string. The remaining slots are null.
			args = new String[9];
			args[0] = this.xmlNode.getPreProcessingScriptFile();
			args[1] = this.xmlNode.getInputDirectory();
			args[2] = file.getName();
			args[3] = this.xmlNode.getPreProcessingArguments();
			args[4] = this.xmlNode.getWorkingDirectory();
			args[5] = "";	
			faProcessingScript.preProcessing(args, "pre");
		}
	}
	
	/**
	 * Removes the trigger file paired with a claimed input file. It does nothing when no trigger
	 * extension is configured.
	 */
	private void removetrgfile(File srcFile) {
		if (this.xmlNode.getTriggerFileExtension() == null || this.xmlNode.getTriggerFileExtension().trim().isEmpty()) return;
		String trg = null;
		long pos = srcFile.getName().indexOf(".");
		if (pos < 0) {
			trg = srcFile.getPath() + "." + this.xmlNode.getTriggerFileExtension().trim();
		} else {
			trg = this.xmlNode.getInputDirectory() + File.separator
					+ srcFile.getName().substring(0, srcFile.getName().indexOf("."))+ "."
					+ this.xmlNode.getTriggerFileExtension().trim();
		}
		
		File file = new File(trg);

		if (file.exists()) {
			// Failing to delete the trigger file is logged, and processing carries on.
			if (!file.delete()) {
				String tmp ="Cannot remove Trigger File " + file.getName() + " from Input Directory " +this.xmlNode.getInputDirectory();
				Object[] parameter = new Object[]{tmp};
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_FILE_ACCESS_ERROR, parameter);
			}
		}
		
	}
	
	/**
	 * Takes the next file from the store. In load-balance mode it recursively skips files that no
	 * longer exist, such as ones another instance has already moved, until it finds one that
	 * exists or the store is empty.
	 */
	private File pollAFile() {
		File srcfile = null;
		srcfile = this.fileStore.getAFile(); 
		if(isEligibleForLoadBalance()) {
			if(srcfile != null) {
				if(!srcfile.exists()) srcfile = pollAFile();
			}
		}
		return srcfile;
	}
	
	/**
	 * Claims a file for load-balance mode. An existing "<name>.lck" in the working directory means
	 * another instance owns the file, so the method recurses to the next candidate.
	 */
	private void PollAFileByLockFile() {
		processingFile = this.pollAFile();
		String sLockFile = null;
		if (null != processingFile) {
			sLockFile = this.xmlNode.getWorkingDirectory() + File.separator
					+ processingFile.getName() + ".lck";
			lockFile = new File(sLockFile);
			if (isEligibleForLoadBalance()) {
				if (lockFile.exists()) {
					if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
						Object[] parameter = { "File " + processingFile.getName()
								+ " is picked up by other pub service with LB mode."};
						FilePluginLoggingHelper.activityLogger
								.info(FilePluginMessageBundle.FILE_PARSER_NOTIFICATION, parameter);
					}
					PollAFileByLockFile();
				} else {
					try {
						// Opening the RandomAccessFile in "rws" mode creates the lock file, which
						// marks the claim for other instances. The handle is kept in raf until the
						// claim is released.
						raf = new RandomAccessFile(lockFile, "rws");
					} catch (FileNotFoundException e) {
						if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
							Object[] parameter = { e.getMessage() };
							FilePluginLoggingHelper.activityLogger.error(
									FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
						}
					}
				}
			}
		}
	}

	/**
	 * the current file will be added to the Queue list as a stub, got by the
	 * thread.
	 * 
	 * @throws FAException 
	 */
	private void file2stub() throws FAException {
	// Each stub pairs the current file with the service-wide separators and the charset resolved
	// from the configured content encoding.
	FARecFileStub fs = new FARecFileStub();
	fs.setFAFile(this.currentFile);
	fs.setLineSeparators(this.lineSeparators);
	fs.setFileEncode(FACommonUtil.getCharSetFromName(this.xmlNode.getFileContentEncoding()));
	this.currentFileStubs.add(fs);
	}

	private void setTrigger() {

		// These settings are copied into the monitor once, at build time. The configured file name
		// is used both as the plain file name and as the regex.
		this.fileTriger.setRecognition(this.xmlNode.getRecognitionMethod());
		this.fileTriger.setExtension(this.xmlNode.getFileExtension());
		this.fileTriger.setFileName(this.xmlNode.getFileName());
		this.fileTriger.setInputDirectory(this.xmlNode.getInputDirectory());
		this.fileTriger.setPrefix(this.xmlNode.getFilePrefix());
		this.fileTriger.setRegex(this.xmlNode.getFileName());
		this.fileTriger.setTriggerExtension(this.xmlNode.getTriggerFileExtension());
	}

	/**
	 * This a special function for checkpoint restart after un-gracefully shut
	 * down the BW engine.
	 * 
	 * Rebuilds the current file from the working file if needed and returns a
	 * new file stub for it.
	 * 
	 * @param thread
	 *            the thread which try to get a record message
	 * @param curWip
	 *            the working file when shut down the BW engine
	 * @return FAFileStub - the file stub for the working file
	 * @throws FAException 
	 */
	public synchronized FAFileStub checkPointRestart(FAThread thread, File curWip) throws FAException {
			
			// The working file is rebuilt as the current file only when none is open. It is
			// removed from fileStore first so that polling does not pick it up again. Its input
			// path is reconstructed as the input directory plus the working file's name.
			if(this.currentFile == null) {
				this.fileStore.removeWipfile(curWip);
				File srcfile = new File(this.xmlNode.getInputDirectory() + File.separator + curWip.getName());
				FileMetaData fileMetaData = new FileMetaData(srcfile.getAbsolutePath());
				
				this.currentFile = new FAFile();
				this.currentFile.setFile(curWip.getPath());
				this.currentFile.setInputFileName(srcfile.getPath());
				this.currentFile.setCompleteDir(this.xmlNode.getCompletionDirectory());
				this.currentFile.setCompleteTimestuff(this.xmlNode.getAddTimeStamp2FileName());
				this.currentFile.setPostProcessing(this.xmlNode.getPostProcessing());
				this.currentFile.setWorkingDirectory(this.xmlNode.getWorkingDirectory());
				this.currentFile.setPostProcessingArgument(this.xmlNode.getPostProcessingArguments());
				this.currentFile.setPostProcessingScript(this.xmlNode.getPostProcessingScriptFile());
				this.currentFile.setFileMetaData(fileMetaData);
				
			}
			// The stub is returned directly and not queued. The next queryAfile therefore sees an
			// empty queue and finishes this restored file before fetching another.
			FARecFileStub fs = new FARecFileStub();
			fs.setFAFile(this.currentFile);
			fs.setLineSeparators(this.lineSeparators);
			fs.setFileEncode(FACommonUtil.getCharSetFromName(this.xmlNode.getFileContentEncoding()));
			return fs;
	}

	/**
	 * Any post-processing mode other than "Leave as is" (compared without regard to case) counts
	 * as load-balance mode, because those modes move the file out of the input directory.
	 * getPostProcessing must not return null here.
	 */
	private boolean isEligibleForLoadBalance() {
		boolean flag = true;
		if(this.xmlNode.getPostProcessing().equalsIgnoreCase("Leave as is")) flag = false;
		return flag;
	}

	public void validate() throws FileParserExceptionFault {

		validateGUI();
	}

	public void validateGUI() throws FileParserExceptionFault {

		// The general checks run before the advanced ones, and the first failing check throws, so
		// only one problem is reported per call.
		validateGeneralTab();
		validateAdvancedTab();
	}

	/**
	 * General Tab (GUI)
	 * 
	 * @throws FileParserExceptionFault 
	 */
	private void validateGeneralTab() throws FileParserExceptionFault  {

		// Every check below follows the same pattern: it logs the error, wraps it in a
		// LocalizedMessage, and throws a FileParserExceptionFault built from the context with the
		// message's error code and formatted text.
		if (null == this.xmlNode.getObjectPickerValue() || this.xmlNode.getObjectPickerValue().isEmpty()) {
			Object[] parameter = { "", "Object Picker field", "" };
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG,parameter );
			LocalizedMessage msg = new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
			FileParserExceptionFault fault = new FileParserExceptionFault(this.context, String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()), FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
			fault.setLocalisedMessage(msg);
			throw fault;
		} else if (null == this.xmlNode.getInputDirectory() || this.xmlNode.getInputDirectory().isEmpty()
				|| this.xmlNode.getInputDirectory().trim().isEmpty()) {
			Object[] parameter = { "", "Input file directory", "or [null]" };
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG,
					parameter);
			LocalizedMessage msg = new LocalizedMessage(
					FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
			FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
			fault.setLocalisedMessage(msg);
			throw fault;
		}else {
			// The directory test uses the trimmed path, so surrounding spaces in the setting do
			// not cause it to fail.
			File inputDir = new File(this.xmlNode.getInputDirectory().trim());
			if (!inputDir.isDirectory()) {
				Object[] parameter = { "", "Input file directory", "or non-existing directory" };
				FilePluginLoggingHelper.activityLogger
						.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				LocalizedMessage msg = new LocalizedMessage(
						FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}
			 
	        // Either write or read permission is enough to pass.
	        boolean access = Files.isWritable(Paths.get(this.xmlNode.getInputDirectory())) 
	                          || Files.isReadable(Paths.get(this.xmlNode.getInputDirectory()));
			if (!access) {
				Object[] parameter = { "No access to Input Directory " + inputDir};
				FilePluginLoggingHelper.activityLogger
						.error(FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
				LocalizedMessage msg = new LocalizedMessage(
						FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
				// The fault's code and text come from the parameter-validation message, while the
				// log and the localized message use the runtime file-access message.
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}
			// Both "By File Name" and the regular-expression method need a non-blank file name,
			// since setTrigger feeds that value to the monitor as both name and regex.
			if (this.xmlNode.getRecognitionMethod() != null
					&& (this.xmlNode.getRecognitionMethod().equalsIgnoreCase("By File Name")
							|| this.xmlNode.getRecognitionMethod().equalsIgnoreCase("By Wildcard via ICU Regular Expressions"))
					&& (this.xmlNode.getFileName() == null || this.xmlNode.getFileName().isEmpty()
							|| this.xmlNode.getFileName().trim().isEmpty())) {
				Object[] parameter = {
						"File parser run with "
								+ (this.xmlNode.getRecognitionMethod().equalsIgnoreCase("By File Name") ? "by file name,"
										: "by Wildcard via ICU Regular Expressions,"),
						"file name", "or [null]" };
				FilePluginLoggingHelper.activityLogger
						.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				LocalizedMessage msg = new LocalizedMessage(
						FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}
			// "By Trigger" recognition needs a non-blank trigger extension; removetrgfile also
			// relies on that extension.
			if (this.xmlNode.getRecognitionMethod() != null && this.xmlNode.getRecognitionMethod().equalsIgnoreCase("By Trigger")
					&& (this.xmlNode.getTriggerFileExtension() == null || this.xmlNode.getTriggerFileExtension().isEmpty()
					|| this.xmlNode.getTriggerFileExtension().trim().isEmpty())) {
				
				Object[] parameter = { "File parser run with recognition mode 'by trigger'," , "trigger file extension", "or [null]" };
				FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}
		}

	}

	/**
	 * Advanced Tab (gui)
	 * 
	 * @throws FileParserExceptionFault 
	 */
	private void validateAdvancedTab() throws FileParserExceptionFault  {
		// Unlike the input directory, the working directory is not trimmed, so a whitespace-only
		// value reaches the isDirectory test and fails there.
		if (null == this.xmlNode.getWorkingDirectory() || this.xmlNode.getWorkingDirectory().isEmpty()) {
			Object[] parameter = { "", "Working Directory", "or [null]" };
			FilePluginLoggingHelper.activityLogger
					.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
			LocalizedMessage msg = new LocalizedMessage(
					FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
			FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
			fault.setLocalisedMessage(msg);
			throw fault;
		} else {
			File wipDir = new File(this.xmlNode.getWorkingDirectory());
			if (!wipDir.isDirectory()) {
				Object[] parameter = { "", "Working Directory", "or non-existing directory" };
				FilePluginLoggingHelper.activityLogger
						.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				LocalizedMessage msg = new LocalizedMessage(
						FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}

			boolean access = Files.isWritable(Paths.get(this.xmlNode.getWorkingDirectory())) 
			          || Files.isReadable(Paths.get(this.xmlNode.getWorkingDirectory()));
	  if (!access) {
	  Object[] parameter = { "No access to Working Directory " + wipDir };
	  FilePluginLoggingHelper.activityLogger
	            .error(FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
	  LocalizedMessage msg = new LocalizedMessage(
	            FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
	  FileParserExceptionFault fault = new FileParserExceptionFault(this.context, String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()), FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
	  fault.setLocalisedMessage(msg);
	  throw fault;
	 }
			
			// The completion directory is checked only when it is set and post-processing is "Move
			// to", and it must be writable. Its absence in that mode is reported further down.
			if (this.xmlNode.getCompletionDirectory() != null && !this.xmlNode.getCompletionDirectory().isEmpty()
					&& (this.xmlNode.getPostProcessing().equalsIgnoreCase("Move to"))) {
				File completeDirectory = new File(this.xmlNode.getCompletionDirectory());
				if (!completeDirectory.isDirectory()) {
					Object[] parameter = { "", "Completion Directory", "or non-existing directory" };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
				
				boolean access1 = Files.isWritable(Paths.get(this.xmlNode.getCompletionDirectory()));
				if (!access1) {
					Object[] parameter = { "No access to Completion Directory " + completeDirectory };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
			}
			
			// An empty progress directory skips these checks, and startservice then uses the
			// current directory. A whitespace-only value is not trimmed here, so it fails the
			// isDirectory test.
			if (this.xmlNode.getProgressDirectory() != null && !this.xmlNode.getProgressDirectory().isEmpty()) {
				File progressDirectory = new File(this.xmlNode.getProgressDirectory());
				if (!progressDirectory.isDirectory()) {
					Object[] parameter = { "", "Progress Directory", "or non-existing directory" };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
				
				boolean access1 = Files.isWritable(Paths.get(this.xmlNode.getProgressDirectory()))
						          || Files.isReadable(Paths.get(this.xmlNode.getProgressDirectory()));
				if (!access1) {
					Object[] parameter = { "No access to Progress Directory " + progressDirectory };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
			}
			
			// This uses the same guard as preProcessing, so delta mode skips validation just as it
			// skips running the script.
			if (this.xmlNode.getPreProcessingScriptFile() != null
					&& !this.xmlNode.getPreProcessingScriptFile().isEmpty() && !this.xmlNode.getDeltaMode()) {
				// The "command::" form is checked by validateScriptReference, where an empty
				// result means it passed. Any other value must name an existing regular file.
				if (this.xmlNode.getPreProcessingScriptFile().trim().startsWith("command::")) {
					String strErrMsg = FAFileUtils.validateScriptReference(this.xmlNode.getPreProcessingScriptFile().trim());
					if (!strErrMsg.isEmpty()) {
						Object[] parameter = { "", "Pre processing script file", ". " + strErrMsg };
						FilePluginLoggingHelper.activityLogger
								.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						LocalizedMessage msg = new LocalizedMessage(
								FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
						fault.setLocalisedMessage(msg);
						throw fault;
					}
				} else {
					File preProcessScriptFile = new File(this.xmlNode.getPreProcessingScriptFile());
					if (!preProcessScriptFile.isFile()) {
						Object[] parameter = { "", "Pre processing script file", "or file doesn't exist" };
						FilePluginLoggingHelper.activityLogger
								.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						LocalizedMessage msg = new LocalizedMessage(
								FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
						fault.setLocalisedMessage(msg);
						throw fault;
					}
				}
			}
			
			// The post-processing script follows the same rules as the pre-processing script,
			// including the delta-mode exemption.
			if (this.xmlNode.getPostProcessingScriptFile() != null
					&& !this.xmlNode.getPostProcessingScriptFile().isEmpty() && !this.xmlNode.getDeltaMode()) {
				if (this.xmlNode.getPostProcessingScriptFile().trim().startsWith("command::")) {
					String strErrMsg = FAFileUtils.validateScriptReference(this.xmlNode.getPostProcessingScriptFile().trim());
					if (!strErrMsg.isEmpty()) {
						Object[] parameter = { "", "Post processing script file", ". " + strErrMsg };
						FilePluginLoggingHelper.activityLogger
								.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						LocalizedMessage msg = new LocalizedMessage(
								FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
						fault.setLocalisedMessage(msg);
						throw fault;
					}
				} else {
					File postProcessScriptFile = new File(this.xmlNode.getPostProcessingScriptFile());
					if (!postProcessScriptFile.isFile()) {
						Object[] parameter = { "", "Post processing script file", "or file doesn't exist" };
						FilePluginLoggingHelper.activityLogger
								.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						LocalizedMessage msg = new LocalizedMessage(
								FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
						FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
						fault.setLocalisedMessage(msg);
						throw fault;
					}
				}
			}
			
			// With "Move to", a completion directory is required, and the input, working and
			// completion directories must differ pairwise. The comparison is on the strings,
			// ignoring case, so "/in" and "/IN" clash while "/in" and "/in/" do not.
			if (this.xmlNode.getPostProcessing() != null && this.xmlNode.getPostProcessing().equalsIgnoreCase("Move to")) {
				if (this.xmlNode.getCompletionDirectory() == null || this.xmlNode.getCompletionDirectory().isEmpty()) {
					Object[] parameter = { "File parser run with Post Processing 'Move to'", "Completion Directory",
							"or [null]" };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
				if (this.xmlNode.getInputDirectory().equalsIgnoreCase(this.xmlNode.getCompletionDirectory())
						|| this.xmlNode.getWorkingDirectory().equalsIgnoreCase(this.xmlNode.getCompletionDirectory())
						|| this.xmlNode.getWorkingDirectory().equalsIgnoreCase(this.xmlNode.getInputDirectory())) {
					Object[] parameter = { "", "input, working or completion directory",
							". The Input, Working and Completion directories have to be different" };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
			} else if (this.xmlNode.getInputDirectory().equalsIgnoreCase(this.xmlNode.getWorkingDirectory())) {
				Object[] parameter = { "", "input or working directory",
						". The Input and Working directories have to be different" };
				FilePluginLoggingHelper.activityLogger
						.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				LocalizedMessage msg = new LocalizedMessage(
						FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
				FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
				fault.setLocalisedMessage(msg);
				throw fault;
			}
			
			// Both user-defined end-of-line modes need a non-empty separator, which
			// buildfileSeparator adds to the list. getEndOfLine must not return null here.
			if (this.xmlNode.getEndOfLine().equalsIgnoreCase("User-Defined")
					|| this.xmlNode.getEndOfLine().equalsIgnoreCase("System and User-Defined")) {
				if (this.xmlNode.getEndOfLineOther() == null || this.xmlNode.getEndOfLineOther().isEmpty()) {
					String tmp = this.xmlNode.getEndOfLine().equals("User-Defined") ? "User-Defined"
							: "System and User-Defined";
					Object[] parameter = { "File parser run with end of line " + tmp + ",", "User Defined EOL",
							"or [null]" };
					FilePluginLoggingHelper.activityLogger
							.error(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					LocalizedMessage msg = new LocalizedMessage(
							FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG, parameter);
					FileParserExceptionFault fault = new FileParserExceptionFault(this.context,String.valueOf(FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.getErrorCode()),FilePluginMessageBundle.FILE_PARSER_PARAM_VALIDATE_MSG.format(parameter));
					fault.setLocalisedMessage(msg);
					throw fault;
				}
			}
		}

	}

	/**
	 * @return the parseFA6
	 */
	public boolean isParseFA6() {
		return parseFA6;
	}

	/**
	 * @param parseFA6 the parseFA6 to set
	 */
	public void setParseFA6(boolean parseFA6) {
		this.parseFA6 = parseFA6;
	}


	/**
	 * @return the fileFlowlimit
	 */
	public int getFileFlowlimit() {
		return fileFlowlimit;
	}

	/**
	 * @param fileFlowlimit the fileFlowlimit to set
	 */
	public void setFileFlowlimit(int fileFlowlimit) {
		this.fileFlowlimit = fileFlowlimit;
	}

	/**
	 * @return the fileFlowlimitKey
	 */
	public String getFileFlowlimitKey() {
		return fileFlowlimitKey;
	}

	/**
	 * @param fileFlowlimitKey the fileFlowlimitKey to set
	 */
	public void setFileFlowlimitKey(String fileFlowlimitKey) {
		this.fileFlowlimitKey = fileFlowlimitKey;
	}

	/**
	 * @return the resend
	 */
	public boolean isResend() {
		return resend;
	}

	/**
	 * @param resend the resend to set
	 */
	public void setResend(boolean resend) {
		this.resend = resend;
	}

}
