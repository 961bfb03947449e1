package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5xBindingFixer;

/**
 * The Registry class responsible for managing client 
 * extensions that provides a {@link IBw5xBindingFixer}
 * instance during migraton
 * 
 *
 */
public interface IBw5xBindingFixerRegistry {

	/**
	 * One fixer is returned for each binding type string.
	 */
	IBw5xBindingFixer getBindingFixer(String bindingType);
}
