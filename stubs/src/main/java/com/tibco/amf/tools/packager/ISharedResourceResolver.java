// Stand-in for the SCA designer's packager plug-in: only what the project calls. There is no workspace here, so no
// shared resource is found in a project.
package com.tibco.amf.tools.packager;

import org.eclipse.core.resources.IFile;

/** Finds a project's shared resource file by the resource's name; null when there is none. */
public interface ISharedResourceResolver {

	IFile resolveSharedResource(String name);
}
