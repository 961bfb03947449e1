/*
 * Process-wide map from activity type ID to its extension metadata, reached through getInstance;
 * registering an ID already present replaces the old entry, looking up an unknown ID yields null,
 * and removing one does nothing.
 */
package com.tibco.bw.core.runtime.ext;

import java.util.Collection;
import java.util.HashMap;

public class BWActivityTypeRegistry {
	
	protected HashMap<String, BWActivityTypeExtension> activityTypes;
	
	/**
	 * The holder class is loaded only on the first getInstance call, so the single registry is
	 * created lazily and once.
	 */
	private static class BWActivityTypeRegistryHolder{
		private static final BWActivityTypeRegistry INSTANCE = new BWActivityTypeRegistry();
	}
	
	public static BWActivityTypeRegistry getInstance(){
		return BWActivityTypeRegistryHolder.INSTANCE;
	}
	
	private BWActivityTypeRegistry() {
		activityTypes = new HashMap<String, BWActivityTypeExtension>();
	}

	public BWActivityTypeExtension getActivityType(String activityTypeID) {
		return activityTypes.get(activityTypeID);
	}

	public void registerActivityType(String activityTypeID,
			BWActivityTypeExtension activityExtension) {
		activityTypes.put(activityTypeID, activityExtension);
	}
	
	public void unregisterActivityType(String activityTypeID) {
		activityTypes.remove(activityTypeID);
	}

	public Collection<BWActivityTypeExtension> getRegisteredExtensions() {
		return activityTypes.values();
	}
}
