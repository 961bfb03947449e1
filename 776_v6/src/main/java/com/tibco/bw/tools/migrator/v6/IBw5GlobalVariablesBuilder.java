package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

/**
 * Responsible for building BW5 Global variables
 * 
 *
 */
public interface IBw5GlobalVariablesBuilder {
	/**
	 * 
	 * @return IBw5GlobalVariables
	 */
	public IBw5GlobalVariables build(IBw6MigrationContext bw6MigrationContext);
}
