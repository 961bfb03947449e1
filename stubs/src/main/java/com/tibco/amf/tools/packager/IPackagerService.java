// Stand-in for the SCA designer's packager plug-in: only what the project calls. There is no workspace here, so no
// shared resource is found in a project.
package com.tibco.amf.tools.packager;

import org.eclipse.core.resources.IProject;

public interface IPackagerService {

	ISharedResourceResolver getSharedResourceResolver(IProject project);

	default ISharedResourceIndexer getIndexerFor(IProject project) {
		return getSharedResourceResolver(project)::resolveSharedResource;
	}
}
