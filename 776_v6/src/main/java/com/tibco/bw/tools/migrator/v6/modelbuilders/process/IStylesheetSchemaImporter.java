/*
 * Defines a contract for stylesheet schema imports: one method works on a whole stylesheet binding
 * for a process report, and the other builds an element binding from a namespace and location.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public interface IStylesheetSchemaImporter 
{
	public void importSchema(IMigrationContext context, StylesheetBinding styleSheetBinding, ProcessReport processReport);
	public ElementBinding buildImportSchemaBinding(IMigrationContext context, String schemaNameSpace, String schemaLocation);
}
