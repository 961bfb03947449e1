package com.tibco.bw.palette.http.runtime.config;

import java.util.ArrayList;
import java.util.Map;

/**
 * These are the reply settings read by the event context when it sends the HTTP response.
 */
public interface BwHttpReplyConfiguration {
	// Return true, if response header is defined in service descriptor.
    public boolean hadDefinedOutputHeaders();
	// Return true, if close connection option is enabled.
    public boolean isCloseConnection();
	// return true, if flush response option is enabled.
    public boolean isFlushResponse();
	// Return true, if keep BW2.0 compatibility option is enabled.
    public boolean keepsBW20Compatibility();
	// Return map object, if response header is defined in service descriptor.
    public Map getOutputHeaders();
	// gives user defined output header field name
    public String getDefinedOutputHeaderName (String headerName);

	// stores the response headers of repeating type
    public ArrayList<String> getRepeatingHeaders();
	
    // stores the response headers of non_repeating type
    public ArrayList<String> getNonRepeatingHeaders();
}
