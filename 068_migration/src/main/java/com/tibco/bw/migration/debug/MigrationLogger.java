package com.tibco.bw.migration.debug;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;

/**
 * The migration bundle's debug options listener. The migration's debug output goes to the report
 * generator's debug log, which no option switches, so a change of options changes nothing.
 */
public class MigrationLogger implements DebugOptionsListener {

	@Override
	public void optionsChanged(DebugOptions options) {
	}
}
