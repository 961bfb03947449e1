/*
 * Expanded names for reading the Tuxedo adapter configuration: the TuxedoAdapterConfiguration
 * element in its model namespace, and a bare instanceId name.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface ITuxMigrationExpandedNames {
	public static final ExpandedName X_TUXEDO_ADP_CONF = ExpandedName.makeName("http://xsd.tns.tibco.com/adtuxedo/models/adtuxedomodel", "TuxedoAdapterConfiguration");
	public static final ExpandedName X_INSTANCEID = ExpandedName.makeName("instanceId");
}
