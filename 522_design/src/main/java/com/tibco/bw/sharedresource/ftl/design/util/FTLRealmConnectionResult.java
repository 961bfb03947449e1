/*
 * Holds the outcome of a realm connection attempt. Status and reason are fixed at construction,
 * while the application, format and endpoint name arrays stay null until set.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

public class FTLRealmConnectionResult {
	private boolean status;
	private String reason;
	
	private String[] applicationNames;
	private String[] formatNames;
	private String[] endpoints;
	
	public FTLRealmConnectionResult(boolean status, String reason) {
		this.status = status;
		this.reason = reason;
	}

	public boolean getStatus() {
		return status;
	}
	
	public String getReason() {
		return reason;
	}

	public String[] getApplicationNames() {
		return applicationNames;
	}

	/**
	 * Stores the given array itself, so later changes to it are visible through the getter; the
	 * same holds for the other two setters.
	 */
	public void setApplicationNames(String[] applicationNames) {
		this.applicationNames = applicationNames;
	}

	public String[] getFormatNames() {
		return formatNames;
	}

	public void setFormatNames(String[] formatNames) {
		this.formatNames = formatNames;
	}

	public String[] getEndpoints() {
		return endpoints;
	}

	public void setEndpoints(String[] endpoints) {
		this.endpoints = endpoints;
	}
}
