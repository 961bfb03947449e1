/*
 * Moves the activity from its current session to a new one with no transactional context. The old
 * and then the new session go through convertMessage, followed by getCPICICFromNonTransactional
 * and convertMessageForCPIC for the new ID.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

public class SceneCloneDC extends DynamicConnectionScene {
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {
		String previousSessionID = dcActivity.getSessionID();
		try {
			SAPClientConnection dcConn = dcActivity.getSapClientConn();
			dcActivity.convertMessage(previousSessionID, dcConn);
			
			//get the new sessionID and the dynamic Connection
			String newSessionID =dcActivity.createSessionId();
			dcActivity.setSessionID(newSessionID);
			dcActivity.createDynamicConnection(newSessionID);

			// Read again after createDynamicConnection, so the second convertMessage gets the
			// connection the activity holds after that call.
			dcConn = dcActivity.getSapClientConn();
			dcActivity.convertMessage(newSessionID, dcConn);
			
			dcActivity.getCPICICFromNonTransactional(newSessionID);
			
			// The connection argument is null here, whereas the transactional clone scene passes
			// the connection it read again.
			dcActivity.convertMessageForCPIC(newSessionID,null);
			dcActivity.debugJCoAttributes(newSessionID);
		} catch (ActivityFault e) {
			throw e;
		}
	}
}
