// Stand-in for the SCA designer's packager plug-in: only what the project calls. A project's shared resources are
// found by name among its files under Resources.
package com.tibco.amf.tools.packager;

import org.eclipse.core.resources.IFile;

/** Finds a project's shared resource file by the resource's name; null when there is none. */
public interface ISharedResourceResolver {

	IFile resolveSharedResource(String name);
}
