/*
 * Closes the dynamic connection of the activity's current session by session ID and connection
 * name, without ending a transactional context first.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

public class SceneTerminateDC extends DynamicConnectionScene {
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {

		// getSapClientConn must return non-null here, since its getName is passed to the close
		// call.
		String sessionID = dcActivity.getSessionID();
		// get the dynamic connection for termination
		SAPClientConnection dcConn = dcActivity.getSapClientConn();

		// close dynamic connection
		dcActivity.closeDynamicConnection(sessionID, dcConn.getName());

	}
}
