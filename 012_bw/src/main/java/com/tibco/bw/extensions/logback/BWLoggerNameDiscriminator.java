/*
 * Sifting discriminator that picks a per-event value under the key "fileName" from the logger
 * name. The value is the text between the last ".#" and the last '#'. If there is no usable ".#",
 * it falls back to a fixed default name. start and stop only flip the started flag that isStarted
 * reports.
 */
package com.tibco.bw.extensions.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.sift.Discriminator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BWLoggerNameDiscriminator implements Discriminator<ILoggingEvent>  
{
	private static final String FILE_NAME_KEY="fileName";
	private static final String DEFAULT_NODE_NAME="bwappnode"; 
	private static final char SEPARATOR='#';
	/**
	 * Kept only for the lifecycle methods; it does not change how values are computed.
	 */
	private boolean started;
	@Override
	public boolean isStarted()
	{
	    return started;
	}

	@Override
	public void start()
	{
	    started = true;
	}

	@Override
	public void stop()
	{
	    started = false;
	}

	@Override
	public String getDiscriminatingValue(ILoggingEvent event)
	{
		String loggerName = event.getLoggerName();
		
		//search last occurrence of ".#"
		Pattern myPattern = Pattern.compile("\\.#(?!.*\\.#)");
		Matcher myMatcher = myPattern.matcher(loggerName);
		int startIndex=-1;
		if(myMatcher.find()) {
			startIndex = myMatcher.start();
		}
		    
		//search last index of "#"
		int endIndex = loggerName.lastIndexOf(SEPARATOR);
		
		// For "com.x.#node#", startIndex is 5 and endIndex is 11, so the value is "node". Names
		// with no ".#", or whose ".#" sits at index 0, get the default.
		String discriminatingValue =  startIndex > 0 ? loggerName.substring(startIndex+2, endIndex) : DEFAULT_NODE_NAME;

		return discriminatingValue;
	    
	}

	@Override
	public String getKey()
	{
	    return FILE_NAME_KEY;
	}

}
