/*
 * Adapts the CommonLogger interface to the activity logger. Each message code is looked up in
 * RuntimeMessageBundle, and the role registered for it picks the level, with debug used when no
 * role is found.
 */
package com.tibco.bw.palette.odata.runtime.log;

import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.logging.CommonLogger;
import com.tibco.bw.palette.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class ODataLogger implements CommonLogger {

	private ActivityLogger activityLogger;
	
	public ODataLogger(ActivityLogger activityLogger){
		this.activityLogger = activityLogger;
	}
	
	@Override
	public void log(String code, String... params) {
		BundleMessage bundleMessage = RuntimeMessageBundle.getBundleMessage(code);
		if(bundleMessage == null){
			// An unknown code fails loudly instead of being dropped.
			throw new RuntimeException("no bundleMessage found for " + code);
		}
		String role = "";
		// Any failure reading the role leaves it empty, which routes the message to debug.
		try {
			role  = RuntimeMessageBundle.getRole(code);
		} catch (Exception e2) {
			
		}

		// With no activity logger the message is looked up but discarded, and an unrecognized role
		// throws only when a logger is present.
		if(activityLogger != null){
			if(Utils.isEmpty(role)){
				activityLogger.debug(bundleMessage, params);
			}else if("infoRole".equals(role)){
				activityLogger.info(bundleMessage, params);
			}else if("errorRole".equals(role)){
				activityLogger.error(bundleMessage, params);
			}else if("warnRole".equals(role)){
				activityLogger.warn(bundleMessage, params);
			}else if("debugRole".equals(role)){
				activityLogger.debug(bundleMessage, params);
			}else{
				throw new RuntimeException("No related role for " + code);
			}
		}
	}

	@Override
	public boolean isDebugEnabled() {
		return activityLogger.isDebugEnabled();
	}
}
