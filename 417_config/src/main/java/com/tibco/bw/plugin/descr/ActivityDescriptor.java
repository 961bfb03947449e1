package com.tibco.bw.plugin.descr;

import com.tibco.pe.model.ActivityReport;

/**
 * An activity of an older process, as the configuration providers read it.
 */
public interface ActivityDescriptor {

	/** The activity's type name, by which its provider factory is chosen. */
	String getType();

	ActivityReport getActivityReport();
}
