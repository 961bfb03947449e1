/*
 * Contract for persisting a substitution-variables model through the migration context's resource
 * set and target project.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

public interface ISubstitutionVariablesWriter {

	public void write(IBw6MigrationContext migrationContext, SubstitutionVariables substitutionVariables);
}
