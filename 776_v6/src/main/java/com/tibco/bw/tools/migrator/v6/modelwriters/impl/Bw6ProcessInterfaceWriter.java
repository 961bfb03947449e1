/*
 * Writes a WSDL process interface to disk. It uses the resource already loaded at that URI, or
 * else creates one that holds the given definition.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessInterfaceWriter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Bw6ProcessInterfaceWriter implements IBw6ProcessInterfaceWriter
{
	private Logger logger = LoggerFactory.getLogger(Bw6ProcessInterfaceWriter.class);

	@Override
	public void write(IBw6MigrationContext migrationContext, URI fileResourceURI, Definition processIntfModel) {
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// With loadOnDemand false, this returns only a resource already in the set and never loads
		// the file from disk.
		Resource processIntfRes = resourceSet.getResource(fileResourceURI, false);
		// When a resource already exists at the URI, the definition passed in is not added; the
		// existing contents are what gets written.
		if(processIntfRes == null) {
			processIntfRes = createResource(migrationContext, fileResourceURI, processIntfModel);
		}
		MigrationUtils.write(processIntfRes);		
	}

	/**
	 * Registers the new resource in the shared set, so later lookups at the same URI find it.
	 */
	private Resource createResource(IBw6MigrationContext migrationContext, URI procDefUri, Definition processIntfModel)
	{
		ResourceSet resourceSet = migrationContext.getResourceSet();
		Resource processIntfRes = resourceSet.createResource(procDefUri);
		processIntfRes.getContents().add(processIntfModel);
		return processIntfRes;
	}
}
