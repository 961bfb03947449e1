/*
 * Defines a contract with two steps on a stylesheet binding: reordering it for the current
 * activity, and rewriting a mapping string using the migration context and the binding.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public interface IStyleSheetReOrderer 
{
	public StylesheetBinding orderStyleSheet(StylesheetBinding styleSheetBinding, ActivityReport currentActivity);
	
	public String replaceMappings(String mapping, IBw6MigrationContext migrationContext, StylesheetBinding styleSheetBinding);
}
