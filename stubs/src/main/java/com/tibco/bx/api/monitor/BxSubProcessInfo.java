// Stand-in for the process engine's monitor API (the engine is not rebuilt): a sub-process instance, started by an
// activity of its parent.
package com.tibco.bx.api.monitor;

public interface BxSubProcessInfo extends BxProcessInfo {

	String getActivityId();

	String getSubProcessInstanceId();

	String getSubProcessName();

	String getSubProcessVersion();

	String getSubProcessTemplateId();
}
