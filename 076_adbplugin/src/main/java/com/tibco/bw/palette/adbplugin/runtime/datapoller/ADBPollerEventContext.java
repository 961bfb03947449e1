/*
 * Carries one polled group of rows into a BusinessWorks event and, when the engine confirms that
 * event, writes the group's final delivery status back through the shared DB helper.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ADBPollerEventContext<N> extends EventContext<N> {

	private DBConnection dbConn = null;
	private String threadName = null;
	private ADBPubService<N> adbPubService = null;
	private ADBPubServiceDBHelper<N> adbPubServiceDBHelper = null;
	private EventSourceContext<N> eventContext = null;
	@Property(name = "adbpluginResource")
	public ADBPluginConnectionResource sharedResourceobject;
	
	/**
	 * Rows of the group this event was built from; the same list is passed to each status update
	 * in confirm.
	 */
	protected List<Map<String, Object>> groupMessageObjects = new ArrayList<>();
	
	public ADBPollerEventContext(List<Map<String, Object>> messages, ADBPubServiceDBHelper<N> adbPubServiceDBHelper, EventSourceContext<N> eventContext) {
		super();
		this.groupMessageObjects = messages;
		this.eventContext = eventContext;
		this.adbPubServiceDBHelper = adbPubServiceDBHelper;
	}
	public void release() {
		
	}

	@Override
	public void confirm() throws EventContextFault {
		try {
			// Marks the group 'C' first; if that update fails, a second attempt marks it 'F'
			// instead.
			adbPubServiceDBHelper.updateEntryStatusToFCClient('C', groupMessageObjects);
		} catch(ADBSQLExceptionFault e) {
			try {
				adbPubServiceDBHelper.updateEntryStatusToFCClient('F', groupMessageObjects);
			} catch (ADBSQLExceptionFault fault) {
				// Both updates failed: only an error is logged, using the first failure's message,
				// and the failure is not rethrown.
				Object[] parameter = new Object[2];
				parameter[0] = adbPubServiceDBHelper.getAdbPublicationCatalog().getServiceName();
				parameter[1] = e.getMessage();
				if ((ADBPluginLoggingHelper.activityLogger.isErrorEnabled())) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG, parameter);
				}
			}
		}
		// Reached after the status handling, whether the update succeeded or the failure was only
		// logged.
		super.confirm();
	}
}
