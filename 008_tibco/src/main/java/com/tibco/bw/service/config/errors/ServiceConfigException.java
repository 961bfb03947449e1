/*
 * Checked exception for configuration problems that carries a severity, a resource bundle name, an
 * error code and format arguments instead of a fixed message. The text is built on each getMessage
 * call by loading the bundle for a locale, looking up the code and filling its placeholders with
 * MessageFormat. The cause is kept in its own field and printed after the exception's own stack
 * trace.
 */
package com.tibco.bw.service.config.errors;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class ServiceConfigException extends Exception {
    public static final int FATAL=10;
    public static final int ERROR=20;
    public static final int WARNING=30;
    /**
     * Not passed to the Exception superclass, so the inherited getCause() returns null; only the
     * printStackTrace overrides here show it.
     */
    Throwable cause;
    int severity;
    String rsrcFileName;
    String errorCode;
    Object[] args;

    public String getMessage() {
        return getMessage(Locale.getDefault());
    }
    
    public String getMessage(Locale locale) {
        try {
            ResourceBundle rsrc=ResourceBundle.getBundle(rsrcFileName,locale);
            // For example, a bundle pattern "Service {0} missing" with args {"Orders"} gives
            // "Service Orders missing".
            return MessageFormat.format(rsrc.getString(errorCode),args);
        } catch (RuntimeException re) {
        	re.printStackTrace();
            return re.getLocalizedMessage();
        }
    }
    
    public int getSeverity() {
    	return severity;
    }
    
    public String getSeverityAsString() {
    	String ret=null;

    	if (severity==FATAL) {
    		ret="Fatal";
    	} else if (severity==ERROR) {
    		ret="Error";
    	} else if (severity==WARNING) {
    		ret="Warning";
    	} else {
    		throw new RuntimeException("Unrecognized severity number");
    	}
    	
    	return ret;
    }
    
    public String getErrorCode() {
    	return errorCode;
    }
    
    public void printStackTrace() {
    	printStackTrace(System.err);
    }
    
    public void printStackTrace(PrintStream s) {
    	super.printStackTrace(s);
    	if (cause!=null) {
    		s.print("caused by: ");
    		cause.printStackTrace(s);
    	}
    }
    
    public void printStackTrace(PrintWriter s) {
    	super.printStackTrace(s);
    	if (cause!=null) {
    		s.print("caused by: ");
    		cause.printStackTrace(s);
    	}
    }
    
    public ServiceConfigException(int severity, String rsrcFileName, String errorCode, Object[] args) {
        super();
        this.severity=severity;
        this.rsrcFileName=rsrcFileName;
        this.errorCode=errorCode;
        this.args=args;
    }
    
    public ServiceConfigException(int severity, String rsrcFileName, String errorCode, Object[] args, Throwable cause) {
        super();
        this.severity=severity;
        this.rsrcFileName=rsrcFileName;
        this.errorCode=errorCode;
        this.args=args;
        this.cause=cause;
    }
    
}
