// Stand-in for the designer's XSD cache service: only what the project calls.
package com.tibco.bw.cache.design.xsd;

import com.tibco.bw.cache.design.CacheException;

import org.eclipse.core.resources.IProject;

/**
 * The designer's cache of a project's schemas. No designer runs here and nothing is cached, so a
 * reload finds the project's schema files where they are written.
 */
public class XsdCacheService {

	public void reloadProject(IProject project) throws CacheException {
		if (project == null || !project.exists()) {
			throw new CacheException("No project to reload"); //$NON-NLS-1$
		}
	}
}
