// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

import java.util.List;
import javax.security.auth.Subject;

/** Told of what the engine does: modules deployed, jobs and activities changing state. */
public interface BxEventListener {

	void setSubject(Subject subject);

	void moduleDeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleUndeployed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleInitialized(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void moduleDestroyed(BxModuleInfo info, List<BxProcessTemplateInfo> templateInfoList);

	void lifeCycleStateChange(BxLifeCycleState state);

	void processInstanceStateChange(BxProcessInfo info, BxProcessState state);

	void linkEvaluated(BxLinkInfo info, BxLinkState state);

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
