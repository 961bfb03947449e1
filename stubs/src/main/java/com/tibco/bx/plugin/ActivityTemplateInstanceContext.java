// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import com.tibco.bx.api.BxExtModuleContext;

/** What the engine tells an activity about its place in a deployed process template. */
public interface ActivityTemplateInstanceContext {

	enum SchemaTypeInput {
		INPUT_VARIABLE, OUTPUT_VARIABLE
	}

	String getActivityName();

	String getProcessName();

	String getModuleName();

	String getModuleVersion();

	BxExtModuleContext getModuleContext();

	BxExtModuleContext getApplicationModuleContext();

	String getProcessTemplateInstanceId();

	String getModelId();

	String getUniqueActivityId();

	Object getSystemResource(String name);

	Object getActivitySchemaElement(SchemaTypeInput type);

	Object getDefaultTypedContext();

	Object getTypedContext(Object node);

	String getTxGroupType();

	boolean isExtensionActivity(String activityName);

	boolean isWithinLoop();

	void setInputValidation(boolean validate);

	void setOutputValidation(boolean validate);
}
