/*
 * Keeps the connection resource and activity configuration passed to its constructor, and copies
 * the service name, base path and operation from that configuration into the UIFields that
 * getUiFields hands out.
 */
package com.tibco.bw.palette.ariba.runtime.ui;

import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;

/**
 * Reads the activity's configuration into a new UIFields, beside the connection it runs on.
 * getUiFields returns null until readUIFields has run.
 */
public class ReadUI {
	private SapSaasConnectionResource sapSaasConnectionResource;
	private ConsumeAribaData activityConfig;
	private UIFields uiFields;

	public ReadUI(SapSaasConnectionResource sapSaasConnectionResource, ConsumeAribaData activityConfig) {
		this.sapSaasConnectionResource = sapSaasConnectionResource;
		this.activityConfig = activityConfig;
	}

	public SapSaasConnectionResource getSapSaasConnectionResource() {
		return sapSaasConnectionResource;
	}

	public ConsumeAribaData getActivityConfig() {
		return activityConfig;
	}

	public UIFields getUiFields() {
		return uiFields;
	}

	public void setUiFields(UIFields uiFields) {
		this.uiFields = uiFields;
	}

	/**
	 * Each call builds a new UIFields and replaces any object set earlier through setUiFields;
	 * activityConfig must be non-null here or the first getter call fails.
	 */
	public void readUIFields() {
		UIFields fields = new UIFields();
		fields.setServiceName(activityConfig.getServiceName());
		fields.setBasePath(activityConfig.getBasePath());
		fields.setOperation(activityConfig.getOperation());
		this.uiFields = fields;
	}
}
