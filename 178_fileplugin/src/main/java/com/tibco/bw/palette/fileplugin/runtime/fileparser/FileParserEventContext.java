package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.JobStatus;
import com.tibco.bw.palette.fileplugin.runtime.utils.SemaphoreFactory;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;

import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Per-event context for one job identified by jobUUID. confirm() finishes the job, and release()
 * marks it failed only if confirm() never ran. Both paths return a permit to the flow limit
 * semaphore when one exists.
 */
public class FileParserEventContext<N> extends EventContext<N>
{
  private boolean lastRecord;
  private boolean confirmCalled;
  private String jobUUID;
  private Map<String, JobStatus> jobStatusMap = null;
  private FAPubRecService faPubRecService = null;

  public FileParserEventContext(boolean lastRecord, Map<String, JobStatus> jobStatusMap, String jobUUID,FAPubRecService faPubRecService)
  {
    this.lastRecord = lastRecord;
    this.jobStatusMap  = jobStatusMap;
    this.jobUUID = jobUUID;
    this.faPubRecService = faPubRecService;
  }

  
  public void confirm() throws EventContextFault
  {
    //Remove the job for this UUID from the in-progress map and record it in the job status file.
    this.confirmCalled = true;
    try {
    // The job leaves the in-progress map before its status is written; both the new-status and the
    // failed-status files receive the completed entry.
    JobStatus completedJob = jobStatusMap.remove(jobUUID);
    this.faPubRecService.getJobStatusFile().writeNewJobStatusToFile(jobUUID,completedJob,true);
	this.faPubRecService.getJobStatusFile().writeFailedJobStatusToFile(jobUUID,completedJob,true);

    super.confirm();
    } finally {
    // The semaphore is looked up by the service's flow limit key and limit, and is released once
    // confirmation ends, whether or not it completed normally.
    Semaphore semaphore = SemaphoreFactory.getSemaphore(this.faPubRecService.getFileFlowlimitKey(),this.faPubRecService.getFileFlowlimit());
    if (semaphore != null) {
      semaphore.release();
    }
    }
  }
  public void release(){
	  // Only when confirm() was never called: the job is marked "F", written as failed, and its
	  // permit is returned.
	  if(this.confirmCalled == false){
		  try {
		  JobStatus failedJob = jobStatusMap.get(jobUUID);
		  failedJob.setStatus("F");
		  this.faPubRecService.getJobStatusFile().writeFailedJobStatusToFile(jobUUID,failedJob,false);
		  } finally {
		  Semaphore semaphore = SemaphoreFactory.getSemaphore(this.faPubRecService.getFileFlowlimitKey(),this.faPubRecService.getFileFlowlimit());
		    
		    if (semaphore != null) {
		      semaphore.release();
		    }
		  }
	  }
  }
  
  public FAPubRecService getFaPubRecService() {
	return faPubRecService;
}
}
