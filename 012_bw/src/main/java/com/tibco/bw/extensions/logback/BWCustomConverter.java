/*
 * Logback pattern converter that removes the "BWApp.#...#." or ".#...#" segment from an event's
 * logger name and prints what is left.
 */
package com.tibco.bw.extensions.logback;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.regex.Pattern;

public class BWCustomConverter extends ClassicConverter 
	{
		
		String customLoggerName;
	    public String convert(ILoggingEvent event) {
	    	
	    	customLoggerName=event.getLoggerName();
	    	// For "BWApp.#node#.com.x" the match "BWApp.#node#." is removed, giving "com.x"; for
	    	// "com.x.#node#" the match ".#node#" is removed, also giving "com.x".
	    	customLoggerName=Pattern.compile("(^BWApp\\.#|\\.#)(.+?#\\.|.+?#)").matcher(customLoggerName).replaceAll("");
	        return customLoggerName;
	        
	        
	    }

}
