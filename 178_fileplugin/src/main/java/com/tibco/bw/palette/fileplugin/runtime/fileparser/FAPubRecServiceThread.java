/*
 * A worker thread that takes one input file at a time from a shared publishing service, runs it,
 * and after each published message counts error lines and trims its buffered lines. onRun keeps
 * the current file or asks queryAfile for one. queryAfile first tries a checkpoint restart from
 * the file named in the local progress file, and otherwise falls back to the service. When there
 * is no file and client acknowledge mode is on, stored jobs with status "F" or "N" are resent.
 * doInit builds the thread's own schema copy, which the resend path checks against, and loads
 * saved job statuses into the service's shared map.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.JobStatus;
import com.tibco.bw.palette.fileplugin.runtime.JobStatusFile;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.NodetoXMLUtil;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class FAPubRecServiceThread<N> extends FAThread<N> {
	    /**
	     * The file being worked on, or null if there is none; onRun fills it, afterRun clears it,
	     * and stopNotify force-stops it.
	     */
	    protected FAFileStub currentfile = null;
	    /**
	     * The shared service that supplies files, the schema tree and the job-status map; it must
	     * be set before doInit, queryAfile or onRun.
	     */
	    private FAPubRecService<N> pubRecService = null;
	    /**
	     * A per-thread clone of the service's schema tree, created once in buildDataTree.
	     */
	    private FAPubSchemaTree schemaData = null;
	    private EventSourceContext<N> context = null;

	    @Override
	    public EventSourceContext<N> getContext() {
			return context;
		}
		public void setContext(EventSourceContext<N> context) {
			this.context = context;
		}

				/**
				 * Buffers the lines of the current file; afterMsgPublished reads error lines from
				 * it and then trims it.
				 */
				private FALineList lineList = new FALineList();
	    /**
	     * Progress file used both to find a checkpoint in queryAfile and to record progress when
	     * lines are trimmed.
	     */
	    private FAProgressfile prgfile = new FAProgressfile();
	    private JobStatusFile jobStatusFile = new JobStatusFile();

	    public JobStatusFile getJobStatusFile() {
			return jobStatusFile;
		}

		public void addNewline(FALine line) {
	        lineList.addline(line);
	    }

		public FAPubRecServiceThread(String threadname) {
	        super(threadname);
	    }
		/**
		 * On a forced stop it returns without clearing currentfile, so the next onRun skips
		 * queryAfile and runs the same stub again. currentfile is cast to FARecFileStub, so the
		 * stub must be of that type.
		 */
		public void afterRun() {
	        if (((FARecFileStub) currentfile).isForceStoped()) {
	            return;
	        }

	        currentfile.fileFinished();
	        if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
	        	FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_INPUT_FILE_PROCESSED, new Object[] { currentfile.getFAFile().getFile() });
	        }
	        currentfile = null;
	    }
	    @Override
		protected void stopNotify() {
	        FACommonUtil.Sleep(10);
	        if (currentfile != null) {
	            currentfile.forceStop();
	        }
	    }
		/**
		 * currentfile must be non-null; doRun receives this thread so the stub can call back into
		 * it, for example through afterMsgPublished.
		 */
		public void onmyRun() {
	        currentfile.doRun(this);
	        afterRun();
	        FACommonUtil.Sleep(10);
	    }
	    /**
	     * If the progress file exists and the work-in-progress file it names still exists, the
	     * file is resumed through checkPointRestart. If that file is missing, an error is logged
	     * and the method falls through to a normal query from the service, as it also does when
	     * there is no progress file.
	     */
	    public FAFileStub queryAfile(FAThread<N> thread) throws FAException {

	        prgfile.tmpPrgfix();
	        String filename = prgfile.getPrgfilename();
	        java.io.File fl = new java.io.File(filename);
	        if (fl.exists()) {
	            prgfile.loadfromlocal();
	            File wip = new File(prgfile.getCurrentprocessfile());
	            if (wip.exists()) {
	                FAFileStub fs = pubRecService.checkPointRestart(thread, wip);
	                if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
	                	FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, new Object[] { "run with check-point-restart." });
	                }
	                return fs;
	            } 
	            else {
	            	if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
	            		FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_FILE_ACCESS_ERROR, new Object[] { "cannot open data file " + wip.getPath() + " on Checkpoint restart." });
	            	}
	            }
	        }
	        return pubRecService.queryAfile(thread);
	    }
		public FAPubRecService<N> getPubRecService() {
			return pubRecService;
		} 
		public void setPubRecService(FAPubRecService<N> pubRecService) {
			this.pubRecService = pubRecService;
	    }
		/**
		 * In client acknowledge mode this also preloads the job statuses that were saved to disk.
		 */
		public void doInit() {
			buildDataTree();
			if(getPubRecService().getRepoNode().isClientAcknowledgeMode()){
				initializeJobStatusMap();
			}
			
	    }
	    /**
	     * Reads the new-status file first and the failed-status file second, merging each
	     * non-empty result into the service's map with putAll, so a failed entry overwrites a new
	     * entry that has the same job ID. A file that reads as null or empty is deleted.
	     */
	    private void initializeJobStatusMap() {
			if(getJobStatusFile().exists(getJobStatusFile().getNewStatusJobFileName())){
				Map <String,JobStatus> newJobStatusMap = getJobStatusFile().readNewJobStatusFromFile();
				if(newJobStatusMap != null && newJobStatusMap.size() > 0){
					getPubRecService().getJobStatusMap().putAll(newJobStatusMap);
				}else{
					getJobStatusFile().delete(getJobStatusFile().getNewStatusJobFileName());
				}
				
			}
			if(getJobStatusFile().exists(getJobStatusFile().getFailedStatusJobFileName())){
				Map <String,JobStatus> failedJobStatusMap = getJobStatusFile().readFailedJobStatusFromFile();	
				if(failedJobStatusMap != null && failedJobStatusMap.size() > 0){
					getPubRecService().getJobStatusMap().putAll(failedJobStatusMap);
				}else{
					getJobStatusFile().delete(getJobStatusFile().getFailedStatusJobFileName());
				}
			}			
		}
		/**
		 * Clones only when no copy exists yet, and points the clone back at this thread so that
		 * its events reach this object rather than the shared service.
		 */
		private void buildDataTree() {
			if (this.schemaData==null){
		    	this.schemaData = (FAPubSchemaTree)((FAPubSchemaTree)this.pubRecService.getSchemaTree()).clone();
		    	this.schemaData.setPubService(this);
		    }
	    }
		public FAPubSchemaTree getSchemaTree() {
	        return schemaData;
	    }
		/**
		 * Error lines must be read before lineList.afterMsgPublished runs, because that call trims
		 * the buffered lines for this message.
		 */
		public void afterMsgPublished(FAMsgInstance faMsg, boolean bIsFirstMsgInsForBDOrObj) {
	            if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
	            	FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, new Object[] { "before clear lineList line num[" + faMsg.getEndOfMsgLineNum() + "] size[" + lineList.size() + "]" });
	            }
	            FAErrorMsg msg = getErrorMsg(faMsg);
	            if (msg != null) {
	                ArrayList<FALine> faLines = msg.getErrorContents();
	                for (FALine faLine : faLines) {
	                    // A line counts as an error if it is flagged as one or has a non-blank
	                    // error field; a field made only of whitespace does not count by itself.
	                    if (faLine.isErrorLine() || (faLine.getErrField() != null && !faLine.getErrField().trim().isEmpty())) {
	                        currentfile.getFAFile().setErrorLines(1);
	                    }
	                    // Any non-null error field, even a blank one, logs a warning whose kind
	                    // depends on whether the line had no parent.
	                    if (faLine.getErrField() != null) {
	                        if (faLine.isErrorNoParent()){
	                        	if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
	                        		FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_LINE_CANNOT_BE_PARSED, new Object[] { faLine.getLine() });
	                        	}
	                        } else {
	                        	if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
	                        		FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_LINE_WITH_INVALID_FIELD, new Object[] { faLine.getLine() });
	                        	}
	                        }
	                    }
	                }
	            }

	        // Passes this message's start and end line numbers so that lineList can drop the
	        // finished lines and update the progress file.
	        lineList.afterMsgPublished(prgfile, faMsg.getStartOfMsgLineNum(), faMsg.getEndOfMsgLineNum(), bIsFirstMsgInsForBDOrObj);
	        if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
	        	FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, new Object[] { "after clear lineList size[" + lineList.size() + "]" });
	        }
	    }
	    private FAErrorMsg getErrorMsg(FAMsgInstance famsg) {
	        return lineList.getErrorMsg(famsg);
	    }
		public FAProgressfile getPrgfile() {
			return prgfile;
		}
		public FALineList getLineList() {
			return lineList;
		}
		public void setLineList(FALineList lineList) {
			this.lineList = lineList;
		}
	    @Override
		public void onRun() throws FAException {
	        if (this.currentfile == null) {
	            this.currentfile = this.queryAfile(this);
	        }
	        
	        if (this.currentfile != null) {
	            this.onmyRun();
	        } else {
	        	// No new file: in client acknowledge mode, resend jobs still marked failed ("F") or new ("N")
	        	if(getPubRecService().getRepoNode().isClientAcknowledgeMode() && (getPubRecService().getFileFlowlimit()<=0 || getPubRecService().isResend())){
	    			Map<String, JobStatus> map = getPubRecService().getJobStatusMap();
	    			if(map.size() > 0){
	    				Iterator<String> iterator = map.keySet().iterator();
	    				while(iterator.hasNext()) {
	    					String jobID = iterator.next();
	    					JobStatus jobStatus = map.get(jobID);
	    					// Only jobs with status "F" or "N" are resent; any other status is
	    					// skipped.
	    					if(jobStatus.getStatus().equals("F") || jobStatus.getStatus().equals("N"))
	    					{ 		
	    						NodetoXMLUtil<N> nodetoXMLUtil = new NodetoXMLUtil<N>();
	    						nodetoXMLUtil.init(context);
	    						N activityOutput = nodetoXMLUtil.deserializeOutput(jobStatus.getSerializedNode());
	    						// Only jobs whose deserialized output matches this thread's schema
	    						// copy are emitted by this thread.
	    						if(nodetoXMLUtil.isOutputRelatedToSchema(activityOutput,schemaData)){
	    							// The event context carries the shared map and the job ID, so
	    							// the result of the job's acknowledgement can be recorded
	    							// against that entry.
	    							FileParserEventContext<N> eventContext= new FileParserEventContext<N>(false, map, jobID, getPubRecService());
	    			        		nodetoXMLUtil.output(eventContext, activityOutput);
	    						}
	    					}				
	    				}
	    			}	
	    		}    		
	        }
	    }
	    
	   public void removeLine(FALine line) {
	    	lineList.removeline(line); 
	   }
}
