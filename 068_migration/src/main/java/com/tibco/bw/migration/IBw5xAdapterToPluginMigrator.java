/*
 * Extends the adapter migrator for cases where one activity may need an extra process. A flag says
 * whether it does, and further lookups give an additional activity type, an activity object, a
 * process name and the process itself. Each lookup takes the same context, configuration, report,
 * plugin name and operation name, and each may throw when the migration is unsupported.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public interface IBw5xAdapterToPluginMigrator
	extends IBw5xAdapterActivityTypeMigrator {

	/**
	 * Answers the yes-or-no question for the given plugin and operation; the other lookups return
	 * the parts named by their methods.
	 */
	public boolean isAdditionalProcessStartedRequired(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;

	
	public String get6xAdditionalActivityType(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;
	
	
	/**
	 * Returns a model object, unlike the neighbouring lookups, which return strings.
	 */
	public EObject getAdditionalActivity(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;
	
	
	public String getAdditionalProcessNcName(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;
	
	/**
	 * The only lookup here that also receives the migrated process as an argument.
	 */
	public org.eclipse.bpel.model.Process getAdditionalProcess(	
			IMigrationContext migrationContext, 
			final org.eclipse.bpel.model.Process bw6xProcess, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;

}
