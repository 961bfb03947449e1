/*
 * Contract for saving a WSDL process interface definition at the given EMF URI through a migration
 * context.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

public interface IBw6ProcessInterfaceWriter {

	public void write(IBw6MigrationContext migrationContext, URI uri,Definition definition);
}
