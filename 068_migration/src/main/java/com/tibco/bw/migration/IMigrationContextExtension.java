/*
 * Extends the migration context with the Eclipse project, the 6.x BPEL process and the current
 * activity scope, the application composite and substitution variables, which also have setters,
 * and two narrower contexts for activity and shared resource migration.
 */
package com.tibco.bw.migration;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.core.resources.IProject;

public interface IMigrationContextExtension extends IMigrationContext {
	
	public abstract IProject getProject();
	
	public abstract org.eclipse.bpel.model.Process get6xProcess();
	
	public abstract ExtensibleElement getActivityScope();
	
	public abstract Composite getApplicationComposite();
	
	public abstract void setApplicationComposite(Composite applicationComposite);
	
	public abstract SubstitutionVariables getSubstitutionVariables();
	
	public abstract void setSubstitutionVariables(SubstitutionVariables substitutionVariables);
	
	public abstract IBw6xActivityMigrationContext get6xActivityMigrationContext();

	public abstract IBw6xSharedResourceMigrationContext get6xSharedResourceMigrationContext();

}
