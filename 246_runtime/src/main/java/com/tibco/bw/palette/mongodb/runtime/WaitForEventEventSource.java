/*
 * Provides the wait-for-event starter's injected connection and WaitForEvent config to the base
 * class's change-stream lifecycle, and names its output root WaitForEventActivityResult.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

public class WaitForEventEventSource<N> extends
		MongoDBAbstactEventSource<N> implements MongoDBConstants {

	/**
	 * These fields hide the base-class fields of the same names. The base lifecycle reads them
	 * only through the overridden getters below.
	 */
	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	@Property
	public WaitForEvent eventSourceConfig;
	
	@Override
	protected String getOutputRootName() {
		return "WaitForEventActivityResult";
	}

	@Override
	protected EventBaseClass getActivityConfig() {
		return eventSourceConfig;
	}

	@Override
	protected MongoDBConnectionResource getSharedResource() {
		return sharedResource;
	}	
}
