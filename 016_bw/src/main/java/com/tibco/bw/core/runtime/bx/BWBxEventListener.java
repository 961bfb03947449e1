/*
 * Logs process and BPEL task state changes reported by the Bx engine, using a logger chosen per
 * application name. processInstanceStateChange logs each state change at debug level.
 * beforeExecution logs the start of invoke tasks at debug level and of receive tasks only at trace
 * level. afterExecution logs six BPEL task types after they run, in a form that depends on the
 * resulting state. Every other callback is empty, so module, link, signal, migration and audit
 * events produce no output.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bx.api.monitor.BxCorrelateImmediateFailedInfo;
import com.tibco.bx.api.monitor.BxEventListener;
import com.tibco.bx.api.monitor.BxExpiredMessageInfo;
import com.tibco.bx.api.monitor.BxExpiredSignalInfo;
import com.tibco.bx.api.monitor.BxGlobalSignalAppInfo;
import com.tibco.bx.api.monitor.BxGlobalSignalInfo;
import com.tibco.bx.api.monitor.BxLifeCycleState;
import com.tibco.bx.api.monitor.BxLinkInfo;
import com.tibco.bx.api.monitor.BxLinkState;
import com.tibco.bx.api.monitor.BxManagerAuditInfo;
import com.tibco.bx.api.monitor.BxMigrationInfo;
import com.tibco.bx.api.monitor.BxModuleInfo;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxProcessTemplateInfo;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.api.monitor.BxTaskState;

import java.util.List;

import javax.security.auth.Subject;

import org.slf4j.Logger;

public class BWBxEventListener implements BxEventListener
{

	public BWBxEventListener(Logger bwEngineLogger) {
		mBWEngineLogger = bwEngineLogger;
	}
	/**
	 * These values are matched exactly, case included, against BxTaskInfo.getTaskType() with
	 * equals.
	 */
	final String EXTENSION_ACTIVITY = "bpelExtensionActivity";
	final String INVOKE_ACTIVITY = "bpelInvokeActivity";
	final String RECEIVE_EVENT_ACTIVITY = "bxReceiveEvent";
    final String RECEIVE_ACTIVITY = "bpelReceiveActivity";
    final String REPLY_ACTIVITY = "bpelReplyActivity";
    final String THROW_ACTIVITY = "bpelThrowActivity";
    final String RETHROW_ACTIVITY = "bpelRethrowActivity";
    final String EXIT_ACTIVITY = "bpelExitActivity";
	
	
	/**
	 * Module deployment and lifecycle callbacks are no-ops; the listener keeps no state between
	 * calls, so nothing needs updating here.
	 */
	@Override
	public void moduleDeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList)
	{
	}

	@Override
	public void moduleUndeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList)
	{
	}

	@Override
	public void moduleInitialized(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList)
	{
	}

	@Override
	public void moduleDestroyed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList)
	{
	}

	@Override
	public void lifeCycleStateChange(BxLifeCycleState state)
	{
		
	}
	
	private Logger mBWEngineLogger;
	
	@Override
	public void processInstanceStateChange(BxProcessInfo bxProcessInfo, BxProcessState bxProcessState)
	{
    // The logger is looked up from the process's application name on each call, so the log levels
    // configured for that application decide what is written.
    Logger log = BWUtil.getLogger(bxProcessInfo.getAppName());
    // Checking the level first skips the BWUtil formatting call entirely when debug is off.
    if (log.isDebugEnabled())
    {
      BWUtil.logBWProcessInstanceState(bxProcessInfo, bxProcessState, log);
    }
}
	

    public  void beforeExecution(BxTaskInfo bxTaskInfo) 
    {
        // As in processInstanceStateChange, the logger follows the task's application name.
        Logger log = BWUtil.getLogger(bxTaskInfo.getAppName());

      if (log.isDebugEnabled())
      {
        // only BPEL activities are logged, identified by their task type
        String taskType = bxTaskInfo.getTaskType();
        // getTaskType must not return null while debug is on, since equals is called on its
        // result. Only invoke tasks get a begin entry at debug level, and reply, throw, rethrow
        // and exit tasks get none at any level.
        if (taskType.equals(INVOKE_ACTIVITY))
        {
            BWUtil.logBPELActivityState("InvokeActivity-eval-begin", bxTaskInfo, log);
        }
       
        // Trace is checked inside the debug block, so a receive begin entry needs both levels
        // enabled; with both on, a receive task yields one ReceiveActivity-eval-begin line.
        if (log.isTraceEnabled())
        {
        	if(taskType.equals(RECEIVE_ACTIVITY))
        	{
        		BWUtil.logBPELActivityState("ReceiveActivity-eval-begin", bxTaskInfo, log);
        	}
        	
        }
      }
    }
	
    /**
     * Unlike beforeExecution, end entries cover all six BPEL types at debug level, with no
     * trace-only case.
     */
    public  void afterExecution(BxTaskInfo bxTaskInfo, BxTaskState bxTaskState) 
    {
      Logger log = BWUtil.getLogger(bxTaskInfo.getAppName());

      if (log.isDebugEnabled())
      {
        // only BPEL activities are logged, identified by their task type
        String taskType = bxTaskInfo.getTaskType();
        // The state picks the message form: COMPLETED gives an -eval-end label, FAULTED uses the
        // faulted logging method, and any other state builds its label from the state's text.
        if (BxTaskState.COMPLETED.equals(bxTaskState))
        {
            // Each branch is an else-if chain on task type, so a type outside the six listed, such
            // as an extension activity, produces no entry.
            if (taskType.equals(INVOKE_ACTIVITY))
            {
                BWUtil.logBPELActivityState("InvokeActivity-eval-end", bxTaskInfo, log);
            }
            else if (taskType.equals(RECEIVE_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReceiveActivity-eval-end", bxTaskInfo, log);            	
            }
            else if (taskType.equals(REPLY_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReplyActivity-eval-end", bxTaskInfo, log);            	
            }
            else if (taskType.equals(THROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ThrowActivity-eval-end", bxTaskInfo, log);            	
            }
            else if (taskType.equals(RETHROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReThrowActivity-eval-end", bxTaskInfo, log);            	
            }
            else if (taskType.equals(EXIT_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ExitActivity-eval-end", bxTaskInfo, log);            	
            }
        }
        else if (BxTaskState.FAULTED.equals(bxTaskState))
        {
            // Faulted tasks go through logBPELActivityStateFaulted with a fixed -eval-FAULTED
            // label instead of the plain state logger.
            if (taskType.equals(INVOKE_ACTIVITY))
            {
                BWUtil.logBPELActivityStateFaulted("InvokeActivity-eval-FAULTED", bxTaskInfo, log);
            }
            else if (taskType.equals(RECEIVE_ACTIVITY))
            {
            	BWUtil.logBPELActivityStateFaulted("ReceiveActivity-eval-FAULTED", bxTaskInfo, log);            	
            }
            else if (taskType.equals(REPLY_ACTIVITY))
            {
            	BWUtil.logBPELActivityStateFaulted("ReplyActivity-eval-FAULTED", bxTaskInfo, log);            	
            }
            else if (taskType.equals(THROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityStateFaulted("ThrowActivity-eval-FAULTED", bxTaskInfo, log);            	
            }
            else if (taskType.equals(RETHROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityStateFaulted("ReThrowActivity-eval-FAULTED", bxTaskInfo, log);            	
            }
            else if (taskType.equals(EXIT_ACTIVITY))
            {
            	BWUtil.logBPELActivityStateFaulted("ExitActivity-eval-FAULTED", bxTaskInfo, log);            	
            }
        }
        else
        {
        	// For a state whose toString is S, an invoke task is labelled InvokeActivity-eval-S:
        	// and the trailing colon and space are part of the label.
        	String activityState = bxTaskState.toString() + ": ";
            if (taskType.equals(INVOKE_ACTIVITY))
            {
                BWUtil.logBPELActivityState("InvokeActivity-eval-" + activityState, bxTaskInfo, log);
            }
            else if (taskType.equals(RECEIVE_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReceiveActivity-eval-" + activityState, bxTaskInfo, log);            	
            }
            else if (taskType.equals(REPLY_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReplyActivity-eval-" + activityState, bxTaskInfo, log);            	
            }
            else if (taskType.equals(THROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ThrowActivity-eval-" + activityState, bxTaskInfo, log);            	
            }
            else if (taskType.equals(RETHROW_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ReThrowActivity-eval-" + activityState, bxTaskInfo, log);            	
            }
            else if (taskType.equals(EXIT_ACTIVITY))
            {
            	BWUtil.logBPELActivityState("ExitActivity-eval-" + activityState, bxTaskInfo, log);            	
            }
        }
      }
    }
	
	/**
	 * The remaining callbacks are empty, so link evaluations, subject changes, migrations, signals
	 * and audit operations are not logged.
	 */
	@Override
	public void linkEvaluated(BxLinkInfo info, BxLinkState status) {}
	@Override
	public void setSubject(Subject subject) {}
	@Override
	public void processInstancePriorityChange(BxProcessInfo info) {}
	@Override
	public void processInstanceMigrated(BxMigrationInfo info) {}
	@Override
	public void processInstanceMigrationPending(BxMigrationInfo info) {}
	@Override
	public void taskUpdated(BxTaskInfo info) {}
	@Override
	public void messageExpired(BxExpiredMessageInfo info){}
	@Override
	public void haltTriggered(BxTaskInfo info) {}
	@Override
	public void retryPending(BxTaskInfo info) {}
	@Override
	public void saveTerminatedProcessInstances(BxManagerAuditInfo info) {}
	@Override
	public void purgeTerminatedProcessInstances(BxManagerAuditInfo info) {}
	@Override
	public void stopPurgeTerminatedProcessInstances(BxManagerAuditInfo info) {}
	@Override
	public void processInstanceUserChange(BxProcessInfo info) {}
	@Override
	public void runAdhocActivity(BxManagerAuditInfo info) {}
	@Override
	public void cancelAdhocActivity(BxManagerAuditInfo info) {}
	@Override
	public void globalSignalDeployed(BxGlobalSignalAppInfo info) {}
	@Override
	public void globalSignalUpgraded(BxGlobalSignalAppInfo info) {}
	@Override
	public void globalSignalUndeployed(BxGlobalSignalAppInfo info) {}
	@Override
	public void correlateImmediateFailed(BxCorrelateImmediateFailedInfo info) {}
	@Override
	public void signalExpired(BxExpiredSignalInfo info) {}
	@Override
	public void globalSignalSent(BxGlobalSignalInfo info) {}
	@Override
	public void globalSignalReceived(BxGlobalSignalInfo info) {}

}
