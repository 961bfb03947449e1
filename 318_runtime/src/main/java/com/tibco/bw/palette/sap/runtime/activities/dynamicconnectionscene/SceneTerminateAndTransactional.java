/*
 * Ends the transactional context of the activity's current session, then closes its dynamic
 * connection, named by the session ID and the connection name.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

public class SceneTerminateAndTransactional extends DynamicConnectionScene {
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {

		// The connection is read before endContext runs and must be non-null, or getName throws
		// NullPointerException at the close call.
		String sessionID = dcActivity.getSessionID();
		// get the dynamic connection for termination
		SAPClientConnection dcConn = dcActivity.getSapClientConn();

		// end the transactional context
		dcActivity.endContext(sessionID);

		// close dynamic connection
		dcActivity.closeDynamicConnection(sessionID, dcConn.getName());

	}
}
