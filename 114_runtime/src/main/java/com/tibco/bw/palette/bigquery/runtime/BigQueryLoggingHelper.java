package com.tibco.bw.palette.bigquery.runtime;

import com.tibco.bw.runtime.ActivityLogger;

/**
 * Static holder shared by every activity instance in the class loader. Each setActivityLogger call
 * replaces the logger for all of them.
 */
public class BigQueryLoggingHelper {

    // logger instance
    public static ActivityLogger activityLogger = null;

    /**
     * Initializes the activity logger
     * 
     * @param aLogger
     */
    public static void setActivityLogger(ActivityLogger aLogger) {

        activityLogger = aLogger;

    }

    /**
     * Capture the exception stack details and returns a String begin with newline.
     * 
     * @param e - Exception occurred
     * @return a newly allocated string containing the exception stack details.
     */
    static public String exceptionToString(Exception e) {
        // With no colon in toString, indexOf returns -1, so the header is empty and the whole text
        // goes to the info line. Example: "java.io.IOException: disk full" gives header
        // "java.io.IOException:" and info "disk full".
        StringBuffer sb = new StringBuffer();
        String originalExcep = e.toString();
        int firstSemiIndex = originalExcep.indexOf(':', 0);
        String excepHeader = originalExcep.substring(0, (firstSemiIndex + 1));
        String excepInfo = (originalExcep.substring((firstSemiIndex + 1), originalExcep.length())).trim();
        sb.append("\n\t\t").append(excepHeader).append("\n\t\t").append(excepInfo);
        StackTraceElement[] stackTrace = e.getStackTrace();
        for (int i = 0; i < stackTrace.length; i++) {
            sb.append("\n\t\t\tat " + stackTrace[i].toString());
        }
        sb.append("\n");
        return sb.toString();
    }
}
