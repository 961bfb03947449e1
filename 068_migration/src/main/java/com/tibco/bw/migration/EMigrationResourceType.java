/*
 * Lists the kinds of resource that migration code can refer to.
 */
package com.tibco.bw.migration;

public enum EMigrationResourceType {

	SR_DATAFORMAT,
	SR_NOTIFYCONFIG,
	MIGRATION_RESOURCES,
	GVS,
	END_ACTIVITY_NAME,
	ACTIVATOR,
	CUSTOM_DIAGRAM
}
