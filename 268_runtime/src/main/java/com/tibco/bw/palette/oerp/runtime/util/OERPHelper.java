/*
 * Bundles a service display name, a concurrent string-to-string map and an Operation into one
 * mutable holder with plain getters and setters. The type parameters N and A are only passed
 * through to Operation. Implementing OERPConstants puts that interface's constants in scope here.
 */
package com.tibco.bw.palette.oerp.runtime.util;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.operation.Operation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the service display name, map and operation of an activity
 */
public class OERPHelper<N, A> implements OERPConstants {
	private String serviceDisplayName;
	private ConcurrentHashMap<String, String> gMap;
	private Operation<N, A> operation;

	public String getServiceDisplayName() {
		return serviceDisplayName;
	}

	/**
	 * Leaves every field null until the matching setter runs.
	 */
	public OERPHelper() {
	}

	public void setServiceDisplayName(String serviceDisplayName) {
		this.serviceDisplayName = serviceDisplayName;
	}

	public ConcurrentHashMap<String, String> getgMap() {
		return gMap;
	}

	/**
	 * Stores the caller's map reference, not a copy.
	 */
	public void setgMap(ConcurrentHashMap<String, String> gMap) {
		this.gMap = gMap;
	}

	/**
	 * All three stored fields are set here.
	 */
	public OERPHelper(String serviceDisplayName, String apiName, ConcurrentHashMap<String, String> gMap,
			Operation<N, A> operation) {
		this.serviceDisplayName = serviceDisplayName;
		this.gMap = gMap;
		this.operation = operation;
	}

	public Operation<N, A> getOperation() {
		return operation;
	}

	public void setOperation(Operation<N, A> operation) {
		this.operation = operation;
	}

}
