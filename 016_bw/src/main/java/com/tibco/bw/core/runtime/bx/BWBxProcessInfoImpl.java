/*
 * Exposes process identity by reading it from a wrapped process template info; the deployment
 * unit's name and version are reported as the application name and version.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;
import com.tibco.bx.api.BxProcessInfo;

public class BWBxProcessInfoImpl implements BxProcessInfo {

	BWProcessTemplateInfo mBWProcessTemplateInfo = null;
	
	/**
	 * A null template info is accepted; every getter then returns null instead of delegating.
	 */
	BWBxProcessInfoImpl(BWProcessTemplateInfo bWProcessTemplateInfo) {
		this.mBWProcessTemplateInfo = bWProcessTemplateInfo;
	}
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxProcessInfo#getModuleName()
	 */
	public String getModuleName() {
		if (this.mBWProcessTemplateInfo == null) {
			return null;
		}
		return mBWProcessTemplateInfo.getModuleName();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxProcessInfo#getModuleVersion()
	 */
	public String getModuleVersion() {
		if (this.mBWProcessTemplateInfo == null) {
			return null;
		}
		return mBWProcessTemplateInfo.getModuleVersion();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxProcessInfo#getProcessName()
	 */
	public String getProcessName() {
		if (this.mBWProcessTemplateInfo == null) {
			return null;
		}
		// The process name is the template name held by the wrapped info.
		return mBWProcessTemplateInfo.getProcessTemplateName();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxProcessInfo#getAppName()
	 */
	public String getAppName() {
		if (this.mBWProcessTemplateInfo == null) {
			return null;
		}
		// The application name is taken from the deployment unit, separately from the module name
		// returned by getModuleName.
		return mBWProcessTemplateInfo.getDeploymentUnitName();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxProcessInfo#getAppVersion()
	 */
	public String getAppVersion() {
		if (this.mBWProcessTemplateInfo == null) {
			return null;
		}
		return mBWProcessTemplateInfo.getDeploymentUnitVersion();
	}

}
