/*
 * Turns an activity audit event's input, output and fault data into string arrays and extracts the
 * cause of a process instance fault; input failures raise ActivityInputDataException, while output
 * and fault failures raise ActivityOutputDataException.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.ActivityOutputDataException;

public interface BWEventHelper {

    public String[] getActivityInputDataSerialized(ActivityAuditEvent activityAuditEvent)
            throws ActivityInputDataException;


    public String[] getActivityOutputDataSerialized(ActivityAuditEvent activityAuditEvent)
            throws ActivityOutputDataException;

    public String[] getActivityFaultDataSerialized(ActivityAuditEvent activityAuditEvent)
            throws ActivityOutputDataException;

    public Throwable getProcessInstanceFaultCause(Exception exception);

}
