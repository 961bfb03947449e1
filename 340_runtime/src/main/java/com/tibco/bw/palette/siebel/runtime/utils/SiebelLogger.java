package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.Version;

/**
 * Wraps an ActivityLogger. Error calls always pass straight through, and the other levels pass
 * through unless switchAll is set.
 */
public class SiebelLogger implements ActivityLogger {
	
	 private static boolean switchAll;
	 // a bundle version qualifier longer than 3 characters routes every log call to error
	 static{
		    // This runs once at class load. FrameworkUtil.getBundle returns null when the class is
		    // not loaded from an OSGi bundle.
		    Bundle current =FrameworkUtil.getBundle(SiebelLogger.class);
	        Version version = current.getVersion();
	        if(version.getQualifier()!=null&&version.getQualifier().length()>3){
	        	switchAll=true;
	        }else{
	        	switchAll=false;
	        }
	 }
	
	private ActivityLogger logger;
	
	public SiebelLogger(ActivityLogger logger){
		this.logger = logger;
	}
	
	@Override
	public void debug(String arg0) {
		if(switchAll){
			// ActivityLogger.error only accepts a BundleMessage, so plain text is wrapped in the
			// one-argument DEBUG_BLANK1 message.
			logger.error(SiebelResourceMsg.DEBUG_BLANK1, new Object[]{arg0});
		}else{
			logger.debug(arg0);
		}
	}

	@Override
	public void debug(BundleMessage arg0) {
		if(switchAll){
			logger.error(arg0);
		}else{
			logger.debug(arg0);
		}
	}

	@Override
	public void debug(String arg0, String arg1) {
		if(switchAll){
			// The two-string form uses DEBUG_BLANK2 so both strings are carried as arguments.
			logger.error(SiebelResourceMsg.DEBUG_BLANK2, new Object[]{arg0, arg1});
		}else{
			logger.debug(arg0, arg1);
		}
	}

	@Override
	public void debug(BundleMessage arg0, Object... arg1) {
		if(switchAll){
			logger.error(arg0, arg1);
		}else{
			logger.debug(arg0, arg1);
		}
	}

	@Override
	public void error(BundleMessage arg0) {
		logger.error(arg0);
	}

	@Override
	public void error(BundleMessage arg0, Object... arg1) {
		logger.error(arg0, arg1);
	}

	@Override
	public void info(BundleMessage arg0) {
		if(switchAll){
			logger.error(arg0);
		}else{
			logger.info(arg0);
		}
	}

	@Override
	public void info(BundleMessage arg0, Object... arg1) {
		if(switchAll){
			logger.error(arg0, arg1);
		}else{
			logger.info(arg0, arg1);
		}
	}

	@Override
	public boolean isDebugEnabled() {
		// When switchAll is set, every level reports as enabled so callers build their messages,
		// which are then logged as errors.
		if(switchAll){
			return true;
		}else{
			return logger.isDebugEnabled();
		}
	}

	@Override
	public boolean isErrorEnabled() {
		if(switchAll){
			return true;
		}else{
			return logger.isErrorEnabled();
		}
	}

	@Override
	public boolean isInfoEnabled() {
		if(switchAll){
			return true;
		}else{
			return logger.isInfoEnabled();
		}
	}

	@Override
	public boolean isTraceEnabled() {
		if(switchAll){
			return true;
		}else{
			return logger.isTraceEnabled();
		}
	}

	@Override
	public boolean isWarnEnabled() {
		if(switchAll){
			return true;
		}else{
			return logger.isWarnEnabled();
		}
	}

	@Override
	public void trace(String arg0) {
		if(switchAll){
			logger.error(SiebelResourceMsg.DEBUG_BLANK1, new Object[]{arg0});
		}else{
			logger.trace(arg0);
		}
	}

	public void trace(BundleMessage arg0) {
		if(switchAll){
			logger.error(arg0);
		}else{
			logger.trace(arg0);
		}
	}

	@Override
	public void trace(BundleMessage arg0, Object... arg1) {
		if(switchAll){
			logger.error(arg0, arg1);
		}else{
			logger.trace(arg0, arg1);
		}
	}

	@Override
	public void warn(BundleMessage arg0) {
		if(switchAll){
			logger.error(arg0);
		}else{
			logger.warn(arg0);
		}
	}

	@Override
	public void warn(BundleMessage arg0, Object... arg1) {
		if(switchAll){
			logger.error(arg0, arg1);
		}else{
			logger.warn(arg0, arg1);
		}
	}

}
