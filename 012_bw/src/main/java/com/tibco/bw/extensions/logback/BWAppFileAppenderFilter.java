/*
 * Logback filter that leaves an event undecided (NEUTRAL) when its logger name contains ".#" and
 * denies every other event.
 */
package com.tibco.bw.extensions.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

public class BWAppFileAppenderFilter extends Filter<ILoggingEvent> {
	
	public FilterReply decide(ILoggingEvent event)
	{
	    
        // NEUTRAL hands the choice to later filters and the appender, so "a.#n#" can go on while
        // "a.b" is dropped.
        if (event.getLoggerName().contains(".#"))                     
        {          
            return FilterReply.NEUTRAL;
        }  
        else
        {
            return FilterReply.DENY;
        }
	}

}
