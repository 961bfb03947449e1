// Stand-in for the SCA designer's packager plug-in: only what the project calls. A project's shared resources are
// found by name among its files under Resources.
package com.tibco.amf.tools.packager;

/** A project's index of shared resources: the resolver under the name that the packager service's indexer has. */
public interface ISharedResourceIndexer extends ISharedResourceResolver {
}
