/*
 * Forwards each log call to the wrapped ActivityLogger only when that level is enabled, checking
 * the level first on every call. The five level methods share the one logger set at construction
 * and otherwise behave alike.
 */
package com.tibco.bw.palette.dynamodb.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Wrapper class around ActivityLogger that only logs when the level is enabled
 *
 */

public class DynamoDBPluginLogger {

    private ActivityLogger logger;

    /**
     * A null logger is stored without complaint and only fails, with a NullPointerException, at
     * the first logging call.
     */
    public DynamoDBPluginLogger(ActivityLogger logger){
        this.logger = logger;
    }
    
    /**
     * The params array is passed through to the logger as received.
     */
    public void trace(BundleMessage msg, Object ... params){
        if (logger.isTraceEnabled()){
            logger.trace(msg, params);
        }
    }
    
    public void debug(BundleMessage msg, Object ... params){
        if (logger.isDebugEnabled()){
            logger.debug(msg, params);
        }
    }

    public void info(BundleMessage msg, Object ... params){
        if (logger.isInfoEnabled()){
            logger.info(msg, params);
        }
    }
    
    public void warn(BundleMessage msg, Object ... params){
        if (logger.isWarnEnabled()){
            logger.warn(msg, params);
        }
    }
    
    public void error(BundleMessage msg, Object ... params){
        if (logger.isErrorEnabled()){
            logger.error(msg, params);
        }
    }
}
