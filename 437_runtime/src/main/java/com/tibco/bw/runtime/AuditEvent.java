/*
 * Marker type for audit events; it adds nothing beyond Serializable.
 */
package com.tibco.bw.runtime;

import java.io.Serializable;

public interface AuditEvent extends Serializable {

}
