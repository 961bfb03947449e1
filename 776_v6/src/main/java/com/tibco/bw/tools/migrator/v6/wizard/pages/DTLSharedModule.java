/*
 * Mutable pair of a DTL value and the shared module it maps to; each instance is one row of the
 * mapping table and is edited in place by the cell modifier.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

public class DTLSharedModule {

	private String dtl;
	private String sharedModule;
	
	public DTLSharedModule(String dtl, String sharedModule) {
		super();
		this.dtl = dtl;
		this.sharedModule = sharedModule;
	}

	
	public String getDtl() {
		return dtl;
	}


	public void setDtl(String dtl) {
		this.dtl = dtl;
	}


	public String getSharedModule() {
		return sharedModule;
	}


	public void setSharedModule(String sharedModule) {
		this.sharedModule = sharedModule;
	}

	}
