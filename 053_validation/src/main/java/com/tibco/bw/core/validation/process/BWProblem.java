package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.validation.Problem;
import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;
import java.util.TreeMap;

/**
 * Provides access to attributes that might assist with debugging.
 */
public class BWProblem implements Problem {
	/**
	 * TreeMap keeps attributes in key order, and a null attribute name throws
	 * NullPointerException.
	 */
	Map<String, Object> mMap = new TreeMap<String, Object>();

	public BWProblem() {

	}

	public <T> void setAttribute(String attributeName, T value) {
		mMap.put(attributeName, value);
	}

	public Map<String, Object> getAttributes() {
		return mMap;
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
	 * assignment, not here.
	 */
	public <T> T getAttribute(String attributeName) {
		Object value = mMap.get(attributeName);
		return (T) value;
	}

	public <T> T getAttribute(String attributeName, T defaultValue) {
		Object value = mMap.get(attributeName);

		if (value == null) {
			return defaultValue;
		} else {
			return (T) value;
		}
	}

    /**
     * return true iff the severity is error (2).
     */
    public boolean isError() {
    	// Requires an integer severity attribute, because a missing one unboxes null and throws
    	// NullPointerException.
    	int severity = getAttribute("severity");
    	if(severity == 2) {
    		return true;
    	} else {
    	    return false;
    	}
    }

    /**
     * return true iff the severity is warning (1).
     */
    public boolean isWarning() {
    	int severity = getAttribute("severity");
    	if(severity == 1) {
    		return true;
    	} else {
    	    return false;
    	}
    }

    private String severityToString() {
        String severity = "UNKNOWN";
    	// Any value other than 0, 1 or 2 keeps the UNKNOWN label; for example, a severity of 3
    	// yields "UNKNOWN".
    	int sev = getAttribute("severity");
    	switch (sev) {
		case 2:
			severity = "ERROR";
			break;
		case 0:
			severity = "INFO";
			break;
		case 1:
			severity = "WARNING";
			break;
		default:
			break;
		}
    	return severity;
    }

    public LocalizableMessage getLocalizableMessage() {
    	// Attributes that were never set are passed to the format as null arguments.
    	LocalizableMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ERROR_FORMAT1,new Object[] { severityToString(), getAttribute("message.id"), getAttribute("message"), getAttribute("fixMessage") });
    	return lmsg;
    }

}
