// Stand-in for the process engine's BPEL extension model (not rebuilt): the local names of its extension elements in a process.
package com.tibco.bx.bpelExtension.extensions.misc;

public final class ModelUtil {

	public static final String ACTIVITY_EXTENSION_LOCALNAME = "activityExtension";

	public static final String RECEIVE_EVENT_ACTIVITY = "receiveEvent";

	public static final String EXT_ACTIVITY = "extActivity";

	public static final String ON_RECEIVE_EVENT_EXTENSION_ELEMENT = "onReceiveEvent";

	public static final String CRITICAL_SECTION_ELEMENT = "criticalSection";

	private ModelUtil() {
	}
}
