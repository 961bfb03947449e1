package com.tibco.bw.migration;

import java.util.Set;

/**
 * This interface represents the change information related to
 * a schema definition. It contains [1] Target namespace change
 * information [2] Set of schema components that are changed
 * in transition to changed target namespace
 *
 */
public interface ISchemaChangeInfo {
	
	/**
	 * Provides target namespace change information, namely old target namespace
	 * and new migrated target namespace
	 * @return -- ISchemaTargetNamespaceChange object.
	 */
	ISchemaTargetNamespaceChange getTargetNamespaceChangeInfo();
	
	/**
	 * Provides set of schema components whose location changes in transition
	 * to new migrated target namespace
	 * @return -- set of ISchemaComponentChange objects.
	 */
	Set<ISchemaComponentChange> getSchemaChangeInfo();

}
