// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;

import java.util.Map;

import org.genxdm.bridge.dom.DomProcessingContext;

/**
 * An activity of a deployed process template, as the engine sets it up once: its names, the
 * shared resources that its configuration names, and the XML context of its data (DOM).
 */
public class BxActivityTemplate implements ActivityTemplateInstanceContext {

	final BxExtModuleContext module;

	final String moduleName;

	final String processName;

	final String activityName;

	final String templateId;

	final Map<String, Object> systemResources;

	final DomProcessingContext xml = new DomProcessingContext();

	volatile boolean inputValidation;

	volatile boolean outputValidation;

	public BxActivityTemplate(BxExtModuleContext module, String moduleName, String processName, String activityName,
			Map<String, Object> systemResources) {
		this.module = module;
		this.moduleName = moduleName;
		this.processName = processName;
		this.activityName = activityName;
		this.templateId = processName + "@" + moduleName;
		this.systemResources = systemResources;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getProcessName() {
		return processName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleVersion() {
		return module.getVersion();
	}

	public BxExtModuleContext getModuleContext() {
		return module;
	}

	public BxExtModuleContext getApplicationModuleContext() {
		return module;
	}

	public String getProcessTemplateInstanceId() {
		return templateId;
	}

	public String getModelId() {
		return activityName;
	}

	public String getUniqueActivityId() {
		return module.getAppContext().getName() + module.getAppContext().getVersion() + templateId + activityName;
	}

	public Object getSystemResource(String name) {
		return systemResources.get(name);
	}

	public Object getActivitySchemaElement(SchemaTypeInput type) {
		return null;
	}

	public Object getDefaultTypedContext() {
		return xml;
	}

	public Object getTypedContext(Object node) {
		return xml;
	}

	public String getTxGroupType() {
		return null;
	}

	public boolean isExtensionActivity(String name) {
		return activityName.equals(name);
	}

	public boolean isWithinLoop() {
		return false;
	}

	public void setInputValidation(boolean validate) {
		inputValidation = validate;
	}

	public void setOutputValidation(boolean validate) {
		outputValidation = validate;
	}
}
