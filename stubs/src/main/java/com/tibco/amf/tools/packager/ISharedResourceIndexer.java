// Stand-in for the SCA designer's packager plug-in: only what the project calls. There is no workspace here, so no
// shared resource is found in a project.
package com.tibco.amf.tools.packager;

/** A project's index of shared resources: the resolver under the name that the packager service's indexer has. */
public interface ISharedResourceIndexer extends ISharedResourceResolver {
}
