// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.plugin.EventContext;
import com.tibco.bx.plugin.ExtActivityContext;

import io.opentracing.Span;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

/**
 * One execution of an activity in a job: its input and output, the job's variables and the
 * resources that activities keep for the job (its group, loop and process scopes are the job's).
 */
public class BxTask implements ExtActivityContext {

	private static final AtomicLong IDS = new AtomicLong();

	final BxActivityTemplate template;

	final String jobId;

	final String executionId = "task" + IDS.incrementAndGet();

	final Object input;

	volatile Object output;

	final Map<String, Object> variables;

	final Map<String, Serializable> resources;

	volatile String[] trackingInfo;

	public BxTask(BxActivityTemplate template, String jobId, Object input, Map<String, Object> variables, Map<String, Serializable> resources) {
		this.template = template;
		this.jobId = jobId;
		this.input = input;
		this.variables = variables;
		this.resources = resources;
	}

	public Object getOutput() {
		return output;
	}

	public String getActivityName() {
		return template.activityName;
	}

	public String getActivityId() {
		return executionId;
	}

	public String getUniqueActivityId() {
		return template.getUniqueActivityId();
	}

	public String getProcessName() {
		return template.processName;
	}

	public String getProcessId() {
		return jobId;
	}

	public String getProcessTemplateInstanceId() {
		return template.templateId;
	}

	public String getModuleName() {
		return template.moduleName;
	}

	public String getModuleVersion() {
		return template.getModuleVersion();
	}

	public String getJobId() {
		return jobId;
	}

	public BxExtModuleContext getApplicationModuleContext() {
		return template.module;
	}

	public Object getInput() {
		return input;
	}

	public void setOutput(Object output) {
		this.output = output;
		variables.put(template.activityName, output);
	}

	public String setPending(long waitTime) {
		return executionId;
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public Map<String, Object> getAllVariables() {
		return variables;
	}

	public QName getVariableTypeQName(String name) {
		return null;
	}

	public EventContext getEventContext(String eventSourceName) {
		return (EventContext) variables.get("_eventContext_" + eventSourceName);
	}

	public void confirmMessage(String activityName) {
	}

	public void setEndpointReference(String epr, String referenceName) {
		variables.put("_epr_" + referenceName, epr);
	}

	public Subject getSubject() {
		return null;
	}

	public Span getActivitySpan() {
		return null;
	}

	public String getTxGroupType() {
		return null;
	}

	public boolean isWithinLoop() {
		return false;
	}

	public Object getResource(String key) {
		return resources.get(key);
	}

	public Object getResource(String key, boolean fromDirectCallingProcess) {
		return resources.get(key);
	}

	public void setResource(String key, Serializable resource, ResourceScope scope) {
		if (resource == null) {
			resources.remove(key);
		} else {
			resources.put(key, resource);
		}
	}

	public void setResource(String key, Serializable resource, ResourceScope scope, boolean toDirectCallingProcess) {
		setResource(key, resource, scope);
	}

	public Object getTxResource(String key) {
		return resources.get(key);
	}

	public Object getTopLevelProcessResource(String key) {
		return resources.get(key);
	}

	public void setTopLevelProcessResource(String key, Serializable resource) {
		setResource(key, resource, ResourceScope.PROCESS);
	}

	public String[] getTrackingInfo() {
		return trackingInfo;
	}

	public void updateTrackingInfo(String[] trackingInfo) {
		this.trackingInfo = trackingInfo;
	}
}
