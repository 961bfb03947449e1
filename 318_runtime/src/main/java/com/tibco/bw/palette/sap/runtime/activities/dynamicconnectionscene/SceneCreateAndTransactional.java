/*
 * Starts a transactional dynamic connection on an ID freshly returned by createSessionId. It adds
 * a context with the configured timeout before the CPIC conversion, and both convert calls get a
 * null connection.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;

public class SceneCreateAndTransactional extends DynamicConnectionScene{
	@Override
	protected void executeScene(DynamicConnectionActivity<?> dcActivity)
			throws ActivityFault {
		// The new ID is passed straight to every later call; setSessionID is not called in this
		// scene.
		String sessionID =dcActivity.createSessionId();
		try {
			dcActivity.convertMessage(sessionID,null);
			
			dcActivity.createDynamicConnection(sessionID);
			
			String contextTimeout = dcActivity.getContextTimeout();
			dcActivity.createContextForTransactional(sessionID, contextTimeout);
			
			dcActivity.convertMessageForCPIC(sessionID,null);

			dcActivity.debugJCoAttributes(sessionID);
		} catch (ActivityFault e) {
			throw e;
		}		
	}

}
