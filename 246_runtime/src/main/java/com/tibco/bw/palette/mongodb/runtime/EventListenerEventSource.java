/*
 * Binds the MongoDB connection property and the EventListener configuration to the abstract event
 * source through its three overrides. The output root element is named
 * EventListenerActivityResult.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

public class EventListenerEventSource<N> extends
		MongoDBAbstactEventSource<N> implements MongoDBConstants {

	@Override
	protected String getOutputRootName() {
		return "EventListenerActivityResult";
	}

	/**
	 * The MongoDB Connection Shared Resource.
	 */
	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	/**
	 * The configuration field of event.
	 */
	@Property
	public EventListener eventSourceConfig;

	/**
	 * Supplies the injected EventListener as the configuration the base event source works from.
	 */
	@Override
	protected EventBaseClass getActivityConfig() {
		return eventSourceConfig;
	}

	@Override
	protected MongoDBConnectionResource getSharedResource() {
		return sharedResource;
	}


}
