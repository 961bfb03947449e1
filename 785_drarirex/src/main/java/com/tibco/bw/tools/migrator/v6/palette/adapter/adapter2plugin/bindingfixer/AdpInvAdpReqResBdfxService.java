package com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer;

import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;

/**
 * The input binding fixer of an older invoke-an-adapter-request-response-service activity migrated to its plug-in's activity; the activity's older report is
 * set on it before it repairs the input mapping.
 */
public abstract class AdpInvAdpReqResBdfxService extends DefaultBindingFixer {
}
