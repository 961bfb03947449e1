// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import com.tibco.bx.api.BxExtModuleContext;
import io.opentracing.Span;
import java.io.Serializable;
import java.util.Map;
import javax.security.auth.Subject;
import javax.xml.namespace.QName;

/** One execution of an activity in a job: its input, output, variables and job resources. */
public interface ExtActivityContext extends ActivityContext {

	enum ResourceScope {
		GROUP, LOOP, PROCESS
	}

	String getActivityName();

	String getActivityId();

	String getUniqueActivityId();

	String getProcessName();

	String getProcessId();

	String getProcessTemplateInstanceId();

	String getModuleName();

	String getModuleVersion();

	String getJobId();

	BxExtModuleContext getApplicationModuleContext();

	Object getInput();

	void setOutput(Object output);

	String setPending(long waitTime);

	Object getVariable(String name);

	void setVariable(String name, Object value);

	Map<String, Object> getAllVariables();

	QName getVariableTypeQName(String name);

	EventContext getEventContext(String eventSourceName);

	void confirmMessage(String activityName);

	void setEndpointReference(String epr, String referenceName);

	Subject getSubject();

	Span getActivitySpan();

	String getTxGroupType();

	boolean isWithinLoop();

	Object getResource(String key);

	Object getResource(String key, boolean fromDirectCallingProcess);

	void setResource(String key, Serializable resource, ResourceScope scope);

	void setResource(String key, Serializable resource, ResourceScope scope, boolean toDirectCallingProcess);

	Object getTxResource(String key);

	Object getTopLevelProcessResource(String key);

	void setTopLevelProcessResource(String key, Serializable resource);

	String[] getTrackingInfo();

	void updateTrackingInfo(String[] trackingInfo);
}
