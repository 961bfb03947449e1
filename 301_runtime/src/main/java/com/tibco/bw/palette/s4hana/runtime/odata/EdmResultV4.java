/*
 * Mutable holder pairing an OData V4 entity data model and client with a list of key property
 * names. The list starts empty, not null, until it is replaced.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.commons.api.edm.Edm;

public class EdmResultV4 {
	
	private List<String> keyPropertyNames = new ArrayList<String>();
	private Edm edm = null;
	private ODataClient client = null;	
	
	
	public List<String> getKeyPropertyNames() {
		return keyPropertyNames;
	}
	/**
	 * Keeps the given list itself, so later changes made by the caller show here.
	 */
	public void setKeyPropertyNames(List<String> keyPropertyNames) {
		this.keyPropertyNames = keyPropertyNames;
	}
	public Edm getEdm() {
		return edm;
	}
	public void setEdm(Edm edm) {
		this.edm = edm;
	}
	public ODataClient getClient() {
		return client;
	}
	public void setClient(ODataClient client) {
		this.client = client;
	}

}
