// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.EventContext;
import com.tibco.bx.plugin.EventSourceContext;

import java.util.function.BiConsumer;

import javax.security.auth.Subject;

import org.slf4j.LoggerFactory;

/**
 * A process starter of a deployed process template: each event that it raises starts a job,
 * which the engine hands the starter's output and the event's context.
 */
public class BxStarter implements EventSourceContext {

	private final BxActivityTemplate template;

	private final BiConsumer<Object, EventContext> job;

	volatile boolean validation;

	volatile com.tibco.bx.plugin.EventSource source;

	public BxStarter(BxActivityTemplate template, BiConsumer<Object, EventContext> job) {
		this.template = template;
		this.job = job;
	}

	/** Stops the starter: it raises no more events. */
	public void stop() {
		if (source != null) {
			source.stop(this, null);
		}
	}

	public String getActivityName() {
		return template.activityName;
	}

	public String getProcessName() {
		return template.processName;
	}

	public String getModuleName() {
		return template.moduleName;
	}

	public String getModuleId() {
		return template.moduleName;
	}

	public String getVersion() {
		return template.getModuleVersion();
	}

	public BxExtModuleContext getModuleContext() {
		return template.module;
	}

	public BxExtModuleContext getApplicationModuleContext() {
		return template.module;
	}

	public String getProcessTemplateInstanceId() {
		return template.templateId;
	}

	public String getProcessTemplateRevisionId() {
		return null;
	}

	public boolean isCreateInstance() {
		return true;
	}

	public Object getSystemResource(String name) {
		return template.getSystemResource(name);
	}

	public Object getDefaultTypedContext() {
		return template.xml;
	}

	public Object getOutputSchemaElement() {
		return null;
	}

	public void setValidation(boolean validate) {
		validation = validate;
	}

	public void newEvent(Object output, EventContext eventContext) {
		job.accept(output, eventContext);
	}

	public void newEvent(Object output, EventContext eventContext, Subject subject) {
		job.accept(output, eventContext);
	}

	public void newEvent(ActivityFault fault) {
		LoggerFactory.getLogger(BxStarter.class).error("The process starter " + template.activityName + " of " + template.processName + " failed", fault);
	}

	public void newEvent(ActivityFault fault, String[] trackingInfo) {
		newEvent(fault);
	}
}
