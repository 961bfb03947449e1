/*
 * Returns a repaired stylesheet binding, and separately rewrites XSLT source text for a given
 * activity report, each within a migration context.
 */
package com.tibco.bw.migration;

import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public interface IBw5xBindingFixer {

	public StylesheetBinding repair(final IMigrationContext migrationContext, 
			StylesheetBinding bw6SB);
	
	public String replaceAll(
			final IMigrationContext migrationContext,
			String xsltSrc, 
			final ActivityReport bw5xActivityTypeReport);
}
