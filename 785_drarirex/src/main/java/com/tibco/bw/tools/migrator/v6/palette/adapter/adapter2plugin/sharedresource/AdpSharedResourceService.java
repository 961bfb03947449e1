package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;

/**
 * An older adapter configuration, as an adapter palette's migrator turns it into its plug-in's shared
 * resource, and the global variable references of the activities that use it.
 */
public interface AdpSharedResourceService extends IBw5xSharedResourceTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {
}
