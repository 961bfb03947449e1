/*
 * Validates a configuration and reports problems as a returned list of exceptions rather than
 * throwing them.
 */
package com.tibco.bw.tools.migrator.v6;

import java.util.List;

public interface IBw6MigratorConfigValidator {

	List<Exception> validate(IBw6MigratorConfiguration config);

}
