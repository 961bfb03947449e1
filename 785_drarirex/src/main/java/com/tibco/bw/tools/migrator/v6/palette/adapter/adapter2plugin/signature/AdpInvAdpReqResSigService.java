package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;

/**
 * The signature of an older invoke-an-adapter-request-response-service activity, as an adapter
 * palette's migrator gives it to its plug-in's activity.
 */
public interface AdpInvAdpReqResSigService extends IBw5xActivityTypeSignatureMigrator {
}
