/*
 * Wraps an ActivityLogger and either forwards each call at its own level or, when a class-wide
 * switch is set once at class load, sends debug, trace, info and warn output to the wrapped
 * logger's error method. The switch is read from the OSGi version of the bundle that holds this
 * class, so every instance in that bundle behaves the same way. When it is set, every isXEnabled
 * check also answers true, so level-guarded callers still build and emit their messages.
 */
package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.Version;

public class SiebelLogger implements ActivityLogger {
	
	 /**
	  * Set only by the static initializer and never changed afterwards.
	  */
	 private static boolean switchAll;
	 // a bundle version qualifier longer than 3 characters routes every log call to error
	 static{
		    Bundle current =FrameworkUtil.getBundle(SiebelLogger.class);
	        Version version = current.getVersion();
	        // A qualifier of four or more characters sets the switch; three or fewer, including an
	        // empty qualifier, clears it.
	        if(version.getQualifier()!=null&&version.getQualifier().length()>3){
	        	switchAll=true;
	        }else{
	        	switchAll=false;
	        }
	 }
	
	/**
	 * The delegate that receives every call.
	 */
	private ActivityLogger logger;
	
	public SiebelLogger(ActivityLogger logger){
		this.logger = logger;
	}
	
	@Override
	public void debug(String message) {
		if(switchAll){
			// The interface's error methods take only a BundleMessage, so the raw text is passed
			// as the single argument of the DEBUG_BLANK1 resource message.
			logger.error(SiebelResourceMsg.DEBUG_BLANK1, new Object[]{message});
		}else{
			logger.debug(message);
		}
	}

	@Override
	public void debug(BundleMessage message) {
		if(switchAll){
			logger.error(message);
		}else{
			logger.debug(message);
		}
	}

	@Override
	public void debug(String message, String messageDetails) {
		if(switchAll){
			// Same wrapping as the one-argument form, using DEBUG_BLANK2 with two arguments.
			logger.error(SiebelResourceMsg.DEBUG_BLANK2, new Object[]{message, messageDetails});
		}else{
			logger.debug(message, messageDetails);
		}
	}

	@Override
	public void debug(BundleMessage message, Object... args) {
		if(switchAll){
			logger.error(message, args);
		}else{
			logger.debug(message, args);
		}
	}

	@Override
	public void error(BundleMessage message) {
		// Error output never depends on the switch.
		logger.error(message);
	}

	@Override
	public void error(BundleMessage message, Object... args) {
		logger.error(message, args);
	}

	@Override
	public void info(BundleMessage message) {
		if(switchAll){
			logger.error(message);
		}else{
			logger.info(message);
		}
	}

	@Override
	public void info(BundleMessage message, Object... args) {
		if(switchAll){
			logger.error(message, args);
		}else{
			logger.info(message, args);
		}
	}

	@Override
	public boolean isDebugEnabled() {
		if(switchAll){
			// Returning true keeps callers that guard on this check from skipping messages that
			// are now sent to error.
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
	public void trace(String message) {
		if(switchAll){
			logger.error(SiebelResourceMsg.DEBUG_BLANK1, new Object[]{message});
		}else{
			logger.trace(message);
		}
	}

	/**
	 * Follows the same switch-or-forward pattern as the other trace overloads.
	 */
	public void trace(BundleMessage message) {
		if(switchAll){
			logger.error(message);
		}else{
			logger.trace(message);
		}
	}

	@Override
	public void trace(BundleMessage message, Object... args) {
		if(switchAll){
			logger.error(message, args);
		}else{
			logger.trace(message, args);
		}
	}

	@Override
	public void warn(BundleMessage message) {
		if(switchAll){
			logger.error(message);
		}else{
			logger.warn(message);
		}
	}

	@Override
	public void warn(BundleMessage message, Object... args) {
		if(switchAll){
			logger.error(message, args);
		}else{
			logger.warn(message, args);
		}
	}

}
