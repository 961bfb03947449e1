/*
 * Moves the activity from its current session to a new one that also gets a transactional context.
 * The old session ID and connection go to convertMessage, and a new ID is made and stored. A
 * dynamic connection and a context with the configured timeout are then set up for that ID.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

public class SceneCloneAndTransactional extends DynamicConnectionScene {
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {
		// Read before setSessionID replaces it below, so convertMessage gets the prior session.
		String previousSessionID = dcActivity.getSessionID();
		try {
			SAPClientConnection dcConn = dcActivity.getSapClientConn();
			dcActivity.convertMessage(previousSessionID, dcConn);
			
			String newSessionID =dcActivity.createSessionId();
			dcActivity.setSessionID(newSessionID);
			dcActivity.createDynamicConnection(newSessionID);
			
			String contextTimeout = dcActivity.getContextTimeout();
			dcActivity.createContextForTransactional(newSessionID, contextTimeout);
			
			// Fetched again after createDynamicConnection, so convertMessageForCPIC receives the
			// connection the activity holds after that call, not the one read earlier.
			dcConn = dcActivity.getSapClientConn();
			dcActivity.convertMessageForCPIC(newSessionID, dcConn);
			dcActivity.debugJCoAttributes(newSessionID);
		} catch (ActivityFault e) {
			throw e;
		}		
	}
}
