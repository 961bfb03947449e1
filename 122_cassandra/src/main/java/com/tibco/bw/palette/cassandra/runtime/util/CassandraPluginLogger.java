/*
 * Wraps an ActivityLogger so that each level method passes a bundle message and its parameters on
 * only when that level is enabled on the wrapped logger.
 */
package com.tibco.bw.palette.cassandra.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class CassandraPluginLogger {
	/**
	 * Set once by the constructor; if it is null, every log call throws on its level check.
	 */
	private ActivityLogger logger;
	
	public CassandraPluginLogger(ActivityLogger logger){
		this.logger=logger;
	}
	
    public void trace(BundleMessage msg ,Object... params) {
    	if (logger.isTraceEnabled()) {
			logger.trace(msg, params);
		}
    }
    
    public void debug(BundleMessage msg,Object... params ) {
    	if (logger.isDebugEnabled()) {
			logger.debug(msg, params);
		}    
    }
    
    public void info(BundleMessage msg,Object... params) {
    	if (logger.isInfoEnabled()) {
			logger.info(msg, params);
		}    
    }
    
    public void warn(BundleMessage msg,Object... params) {
    	if (logger.isWarnEnabled()) {
			logger.warn(msg, params);
		}    
    }
    
    public void error(BundleMessage msg,Object... params ) {
    	if (logger.isErrorEnabled()) {
			logger.error(msg, params);
		}    }

    
}
