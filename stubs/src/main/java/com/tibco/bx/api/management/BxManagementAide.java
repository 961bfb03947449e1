// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.management;

import java.util.List;

/** The engine's management of jobs, starters and checkpoints. */
public interface BxManagementAide {

	enum CheckpointType {
		MANUAL, RETAINED
	}

	String getProcessInstanceSummary(String processInstanceId);

	BxProcessInstanceInfo getProcessInstanceStatus(String processId);

	List<BxProcessInstanceInfo> listProcessInstances(String appName, String appVersion, String moduleName, String moduleVersion, String processName);

	List<BxProcessInstanceInfo> listProcessInstances(String appName, String appVersion, String moduleName, String moduleVersion, String processName, String state);

	List<BxCheckpointInfo> listCheckpoints(CheckpointType type, String appName, String appVersion, String moduleName, String moduleVersion);

	void removeCheckpoints(String[] jobIds);

	void restartCheckpoints(String[] jobIds);

	void suspendProcessInstance(String processId);

	void resumeProcessInstance(String processId);

	void cancelProcessInstance(String processId);

	void startStarters(String appName, String appVersion, String moduleName, String moduleVersion);

	void stopStarters(String appName, String appVersion, String moduleName, String moduleVersion);

	String createDirectSubprocess(String appName, String appVersion, String moduleName, String moduleVersion,
			String processName, String input, boolean wait) throws Exception;
}
