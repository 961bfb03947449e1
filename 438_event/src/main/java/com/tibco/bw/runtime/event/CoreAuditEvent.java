/*
 * Extends AuditEvent with an application name and version, which every event interface here
 * inherits.
 */
package com.tibco.bw.runtime.event;

import com.tibco.bw.runtime.AuditEvent;

public interface CoreAuditEvent
    extends AuditEvent
{
    
    String getApplicationName();

    String getApplicationVersion();

}
