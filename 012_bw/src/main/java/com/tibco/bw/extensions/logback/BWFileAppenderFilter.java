/*
 * Logback filter that denies events whose logger name contains ".#" but not "BWApp", and leaves
 * all other events NEUTRAL.
 */
package com.tibco.bw.extensions.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

public class BWFileAppenderFilter extends Filter<ILoggingEvent> {
	
	public FilterReply decide(ILoggingEvent event)
	{
	    
        // "a.#n#" is denied, while "BWApp.#n#" and "a.b" are both left for later filters to
        // decide.
        if (!event.getLoggerName().contains("BWApp") && event.getLoggerName().contains(".#"))                     
        {          
            return FilterReply.DENY;
        }
        else
        {
            return FilterReply.NEUTRAL;
        }
	}

}
