package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;

/**
 * The older invoke-an-adapter-request-response-service activity, as an adapter palette's migrator turns it into its plug-in's activity: the activity, the
 * additional process or activity that the plug-in needs, and its global variable references.
 */
public interface AdpInvAdpReqResActyService extends IBw5xAdapterToPluginMigrator, IBw5xActivityTypeResourceReferenceMigrator {
}
