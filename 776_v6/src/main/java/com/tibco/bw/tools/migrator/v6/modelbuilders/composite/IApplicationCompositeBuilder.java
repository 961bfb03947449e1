/*
 * Contract for building the application Composite from a BW6 migration context plus BW5 global
 * variables and substitution variables.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

public interface IApplicationCompositeBuilder {

	Composite build(IBw6MigrationContext context, IBw5GlobalVariables gvNameToValueMap, SubstitutionVariables svarNameToValueMap) ;
	
}
