// Stand-in for the process engine's audit switches (the engine is not rebuilt): whether audit events are sent
// and whether they carry the activities' input and output, engine-wide and per application.
package com.tibco.bx.core.audit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BxExtAuditHelperImpl {

	private static volatile boolean enableAuditEvents = true;

	private static volatile boolean publishInputOutput;

	private static final Map<String, Boolean> publishInputOutputByApplication = new ConcurrentHashMap<String, Boolean>();

	private BxExtAuditHelperImpl() {
	}

	public static void setEnableAuditEvents(boolean enabled) {
		enableAuditEvents = enabled;
	}

	public static void setPublishInputOutput(boolean enabled) {
		publishInputOutput = enabled;
	}

	public static void setPublishInputOutputDataForApplication(String appName, String appVersion, boolean enabled) {
		publishInputOutputByApplication.put(appName + ":" + appVersion, enabled);
	}
}
