// Stand-in for the designer's schema cache helper: only what the project calls.
package com.tibco.bw.core.design.model.util;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.DesignModelPlugin;

import org.eclipse.core.resources.IProject;

/** Reloads a project's schemas in the designer's cache after a change wrote them. */
public class CacheServiceHelper {

	public static final CacheServiceHelper INSTANCE = new CacheServiceHelper();

	public void reload(IProject project) throws CacheException {
		DesignModelPlugin.getDefault().getXsdCacheService().reloadProject(project);
	}
}
