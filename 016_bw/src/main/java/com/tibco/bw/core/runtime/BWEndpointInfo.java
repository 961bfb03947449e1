package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;

/**
 * Provide information about Endpoint.
 */
public class BWEndpointInfo {

	// Utility wrapper for BWProcessTemplateInfo
	final BWProcessTemplateInfo mBWProcessTemplateInfo;

	/**
	 * Every getter delegates to this template info, so a null argument fails only when a getter is
	 * first called.
	 */
	public BWEndpointInfo(BWProcessTemplateInfo bwProcessTemplateInfo) {
		mBWProcessTemplateInfo = bwProcessTemplateInfo;
	}

	/**
	 * Returns the name of the process template. 
	 */
	public String getProcessTemplateName() {
		return mBWProcessTemplateInfo.getProcessTemplateName();
	}

	/**
	 * Returns the name of the deployment unit of associated with process template. 
	 */
	public String getModuleName() {
		return mBWProcessTemplateInfo.getModuleName();
	}

	/**
	 * Returns the version of the module. 
	 */
	public String getModuleVersion() {
		return mBWProcessTemplateInfo.getModuleVersion();
	}

}
