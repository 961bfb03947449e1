// Stand-in for the process engine's monitor API (the engine is not rebuilt): the listener that the engine calls on
// each module, process instance, task, link and signal event.
package com.tibco.bx.api.monitor;

import java.util.List;

import javax.security.auth.Subject;

public interface BxEventListener {

	void moduleDeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleUndeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleInitialized(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleDestroyed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void lifeCycleStateChange(BxLifeCycleState state);

	void processInstanceStateChange(BxProcessInfo info, BxProcessState state);

	void beforeExecution(BxTaskInfo info);

	void afterExecution(BxTaskInfo info, BxTaskState state);

	void linkEvaluated(BxLinkInfo info, BxLinkState state);

	void setSubject(Subject subject);

	void processInstancePriorityChange(BxProcessInfo info);

	void processInstanceMigrated(BxMigrationInfo info);

	void processInstanceMigrationPending(BxMigrationInfo info);

	void taskUpdated(BxTaskInfo info);

	void messageExpired(BxExpiredMessageInfo info);

	void haltTriggered(BxTaskInfo info);

	void retryPending(BxTaskInfo info);

	void saveTerminatedProcessInstances(BxManagerAuditInfo info);

	void purgeTerminatedProcessInstances(BxManagerAuditInfo info);

	void stopPurgeTerminatedProcessInstances(BxManagerAuditInfo info);

	void processInstanceUserChange(BxProcessInfo info);

	void runAdhocActivity(BxManagerAuditInfo info);

	void cancelAdhocActivity(BxManagerAuditInfo info);

	void globalSignalDeployed(BxGlobalSignalAppInfo info);

	void globalSignalUpgraded(BxGlobalSignalAppInfo info);

	void globalSignalUndeployed(BxGlobalSignalAppInfo info);

	void correlateImmediateFailed(BxCorrelateImmediateFailedInfo info);

	void signalExpired(BxExpiredSignalInfo info);

	void globalSignalSent(BxGlobalSignalInfo info);

	void globalSignalReceived(BxGlobalSignalInfo info);
}
