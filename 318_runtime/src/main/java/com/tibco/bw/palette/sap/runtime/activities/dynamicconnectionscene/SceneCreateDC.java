/*
 * Opens a non-transactional dynamic connection on the activity's current session ID. It calls
 * convertMessage, createDynamicConnection, getCPICICFromNonTransactional, convertMessageForCPIC
 * and debugJCoAttributes in that order, with a null connection for both convert calls.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;

public class SceneCreateDC extends DynamicConnectionScene {
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {
		// get the current sessionID
		String sessionID = dcActivity.getSessionID();
		try {
			dcActivity.convertMessage(sessionID, null);

			// create dynamic connection
			dcActivity.createDynamicConnection(sessionID);
			// get the CPIC conversation ID
			dcActivity.getCPICICFromNonTransactional(sessionID);

			dcActivity.convertMessageForCPIC(sessionID, null);

			dcActivity.debugJCoAttributes(sessionID);
		} catch (ActivityFault e) {
			throw e;
		}
	}
}
