/*
 * Migrates one custom function, given its name and XML node, within a context.
 */
package com.tibco.bw.migration;

import com.tibco.xml.datamodel.XiNode;

public interface IJavaCustomFunctionMigrator {
	
	public void migrate(IMigrationContext context, final String funcName, XiNode funcNode);

}
