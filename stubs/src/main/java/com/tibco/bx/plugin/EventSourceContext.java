// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import com.tibco.bx.api.BxExtModuleContext;
import javax.security.auth.Subject;

/** What the engine gives a process starter: its names and the way to start a job. */
public interface EventSourceContext {

	String getActivityName();

	String getProcessName();

	String getModuleName();

	String getModuleId();

	String getVersion();

	BxExtModuleContext getModuleContext();

	BxExtModuleContext getApplicationModuleContext();

	String getProcessTemplateInstanceId();

	String getProcessTemplateRevisionId();

	boolean isCreateInstance();

	Object getSystemResource(String name);

	Object getDefaultTypedContext();

	Object getOutputSchemaElement();

	void setValidation(boolean validate);

	void newEvent(Object output, EventContext eventContext);

	void newEvent(Object output, EventContext eventContext, Subject subject);

	void newEvent(ActivityFault fault);

	void newEvent(ActivityFault fault, String[] trackingInfo);
}
