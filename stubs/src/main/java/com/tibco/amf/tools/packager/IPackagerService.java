// Stand-in for the SCA designer's packager plug-in: only what the project calls. A project's shared resources are
// found by name among its files under Resources.
package com.tibco.amf.tools.packager;

import org.eclipse.core.resources.IProject;

public interface IPackagerService {

	ISharedResourceResolver getSharedResourceResolver(IProject project);

	default ISharedResourceIndexer getIndexerFor(IProject project) {
		return getSharedResourceResolver(project)::resolveSharedResource;
	}
}
