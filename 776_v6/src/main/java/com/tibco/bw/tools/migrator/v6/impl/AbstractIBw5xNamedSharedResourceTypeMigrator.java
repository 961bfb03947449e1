/*
 * Shared logic for named shared resource migrators; subclasses supply the file extension and the
 * resource type QName. getSharedResourcePkgQName loads a migrated file through the context's
 * ResourceSet. It returns a record for the first NamedResource of the subclass's type, or null
 * when nothing matches or the load fails with an IOException. isBW6NamedSharedResourceMigrated
 * checks the context's per-type set of loaded records for one with the given name.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw6NamedSharedResourceRecord;
import com.tibco.bw.migration.IMigrationContext;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class AbstractIBw5xNamedSharedResourceTypeMigrator implements IBw5xNamedSharedResourceTypeMigrator {

	@Override
	public IBw6NamedSharedResourceRecord getSharedResourcePkgQName(IMigrationContext migrationContext, String moduleName,
			File jndiSharedModuleResource) {
		try {
			URI migratedResourceURI = URI.createFileURI(jndiSharedModuleResource.getAbsolutePath());
			ResourceSet resourceSet = migrationContext.getResourceSet();
			// The JNDI resource factory must be registered for this extension before
			// createResource so the file is parsed as a JNDI model. The mapping stays on the
			// shared ResourceSet for later loads.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(getBW6NamedSharedResourceFileExtn(),
					new JndiResourceFactoryImpl());
			Resource bw6NamedResource = resourceSet.createResource(migratedResourceURI);
			bw6NamedResource.load(Collections.EMPTY_MAP);
			EList<EObject> contents = bw6NamedResource.getContents();
			for (EObject content : contents) {
				if ((content instanceof NamedResource)) {
					NamedResource resource = (NamedResource) content;
					if (getBW6SharedResourceTypQName().equals(resource.getType())) {
						return new BW6NamedSharedResourceRecord(moduleName, resource.getType(), resource.getName());
					}
				}
			}
		} catch (IOException e) {
			migrationContext.getLogger().error("Exception occurred while loading resource from URI : "
					+ jndiSharedModuleResource.getAbsolutePath(), e);
		}
		return null;
	}

	public boolean isBW6NamedSharedResourceMigrated(IMigrationContext migrationContext, String resourcePkgQName) {

		Set<IBw6NamedSharedResourceRecord> bw6JNDISharedModuleResourceSet = (Set) migrationContext
				.getDtlSharedResourceLoaded().get(getBW6SharedResourceTypQName());
		// The module name in the key is irrelevant, because record equality and hashing use only
		// name and type.
		IBw6NamedSharedResourceRecord searchkey = new BW6NamedSharedResourceRecord("dummyvalue",
				getBW6SharedResourceTypQName(), resourcePkgQName);

		// A missing or empty set for this type means nothing has been migrated, so the answer is
		// false.
		if ((bw6JNDISharedModuleResourceSet != null) && (!bw6JNDISharedModuleResourceSet.isEmpty())) {
			return bw6JNDISharedModuleResourceSet.contains(searchkey);
		}
		return false;
	}
}
