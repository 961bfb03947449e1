/*
 * Turns one activity's ConfigProps into a FilePoller EMF model object. The first migrateActivity
 * creates the poller, then runs a fixed series of steps, each reading one or more property keys
 * and writing poller attributes. Several steps normalise their input: event flags that are all off
 * become all on, an empty encoding becomes null, "ASCII" becomes "US-ASCII", and unknown sort
 * values fall back to defaults. The file name and poll interval are skipped when their values are
 * global variable references. The second migrateActivity overload returns keys 11, 12 and 16
 * paired with their FileEventSource attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.file;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.FilePoller;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class FileEventSourceResourceActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * These are the only sort-by values migratePollSortBy copies through; the comparison is exact
	 * and case-sensitive.
	 */
	public final static String SORT_BY_NONE = "None";
	public final static String SORT_BY_FILE = "File Name";
	public final static String SORT_BY_DATE = "Date Modified";
	/**
	 * These are the only sort orders migrateSortOrder accepts; any other value becomes
	 * SORT_ORDER_DSC.
	 */
	public final static String SORT_ORDER_ASC = "ascending";
	public final static String SORT_ORDER_DSC = "descending";

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(
				Messages.getString("FileEventSourceActivityMigrator.fileEventSourceActivity.migration.task.name.message"), //$NON-NLS-1$
				activityName);
		logger.debug(logMsg);

		FilePoller filePoller = createFilePollerActivity(logger);

		// migrateEvents sets the create, delete and modify flags together, because its default
		// depends on all three keys at once.
		migrateEvents(logger, filePoller, configProps);
		migrateMode(logger, filePoller, configProps);
		
		migrateEncoding(logger, filePoller, configProps);
		migrateEncodingUsed(logger, filePoller, configProps);
		
		migrateExcludeContent(logger, filePoller, configProps);
		migrateFileName(logger, filePoller, configProps, context);
		migrateIncludeCurrent(logger, filePoller, configProps);
		
		migrateIncludeSubDirectories(logger, filePoller, configProps);
		
		migratePollInterval(logger, filePoller, configProps);
		migratePollSortBy(logger, filePoller, configProps);
		migrateSortOrder(logger, filePoller, configProps);

		return filePoller;
	}

	private FilePoller createFilePollerActivity(ILogger logger) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.createFilePoller.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePackage.eINSTANCE.getFilePoller());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		FilePoller filePoller = null;
		if (activityModelHelper != null) {
			filePoller = (FilePoller) activityModelHelper.createInstance();
		} else {
			filePoller = FileFactory.eINSTANCE.createFilePoller();
	    }
		return filePoller;
	}
	
	/**
	 * Reads keys 17, 19 and 18 together so it can apply the all-false rule. For example,
	 * false/false/false becomes true/true/true, while true/false/false is kept as given, so only
	 * create is on.
	 */
	private void migrateEvents(ILogger logger, FilePoller filePoller, ConfigProps configProps){
		
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateCreateEvent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		
		boolean createEventVal = configProps.getPropertyValueAsBoolean((byte)17);
		boolean delEventVal = configProps.getPropertyValueAsBoolean((byte)19);
		boolean modifyEventVal = configProps.getPropertyValueAsBoolean((byte)18);
		
		// no event selected: listen to all of them
		if(!createEventVal && !delEventVal && !modifyEventVal){		
			createEventVal = true;
			delEventVal  = true;
			modifyEventVal  = true;
		}
		
		filePoller.setCreateEvent(createEventVal);
		filePoller.setDeleteEvent(delEventVal);
		filePoller.setModifyEvent(modifyEventVal);
	}

	/**
	 * Sets only the create flag from key 17, without the all-false fallback that migrateEvents
	 * applies.
	 */
	private void migrateCreateEvent(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateCreateEvent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		filePoller.setCreateEvent(configProps.getPropertyValueAsBoolean((byte) 17));
	}
	
	/**
	 * Sets only the delete flag from key 19, and does not look at the other event keys.
	 */
	private void migrateDeleteEvent(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateDeleteEvent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		filePoller.setDeleteEvent(configProps.getPropertyValueAsBoolean((byte) 19));
	}
	
	private void migrateMode(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateMode.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// The mode string at key 21 is copied without validation, so a null or unexpected value
		// reaches the model as is.
		filePoller.setMode(configProps.getPropertyValueAsString((byte)21));
	}

	private void migrateEncoding(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateEncoding.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Key 15 feeds the contentAs attribute, even though the step is logged as the encoding
		// step.
		filePoller.setContentAs(configProps.getPropertyValueAsString((byte) 15));
	}

	/**
	 * Maps the encoding value before storing it. "" becomes null, "ASCII" becomes the Java charset
	 * name "US-ASCII", and any other value, including null, passes through unchanged, so "UTF-8"
	 * stays "UTF-8".
	 */
	private void migrateEncodingUsed(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String encoding = configProps.getPropertyValueAsString((byte) 16);
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateEncodingUsed.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		if(encoding != null && encoding.isEmpty()){
			encoding = null;
		}else if (encoding != null && encoding.equals("ASCII")){
			encoding = "US-ASCII";
		}
		filePoller.setEncodingUsed(encoding);
	}
	

	private void migrateExcludeContent(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateExcludeContent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		filePoller.setExcludeContent(configProps.getPropertyValueAsBoolean((byte) 14));
	}

	/**
	 * If the value at key 11 is a global variable reference, fileName is left at the model's
	 * default and nothing is logged. Otherwise the literal name is set.
	 */
	private void migrateFileName(ILogger logger, FilePoller filePoller, ConfigProps configProps, IMigrationContext context) {
		String fileName = configProps
				.getPropertyValueAsString((byte) 11);
		if (!MigrationUtils.isGlobalVariableReference(fileName)) {
			String logMsg = Messages.getString(
					"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateFileName.message"); //$NON-NLS-1$
			logger.debug(logMsg);
			filePoller.setFileName(fileName);
		}
	}
	
	private void migrateIncludeCurrent(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateIncludeContent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Key 13 feeds includeCurrent, although the log message key names the include-content
		// step.
		filePoller.setIncludeCurrent(configProps.getPropertyValueAsBoolean((byte)13));
	}
	

	private void migrateIncludeSubDirectories(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateIncludeSubDirectories.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		filePoller.setIncludeSubDirectories(configProps.getPropertyValueAsBoolean((byte)20));
	}

	/**
	 * Sets the modify flag alone from key 18, the same key migrateEvents reads for the modify
	 * event.
	 */
	private void migratePollForModifyEvent(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migratePollForModifyEvent.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		filePoller.setModifyEvent(configProps.getPropertyValueAsBoolean((byte) 18));
	}
	
	/**
	 * A global variable reference leaves pollInterval unset. Otherwise the text must be a plain
	 * integer: "3000" becomes 3000, while text such as "5s" makes Integer.parseInt throw
	 * NumberFormatException, which escapes migrateActivity.
	 */
	private void migratePollInterval(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String pollingInterval = configProps
				.getPropertyValueAsString((byte) 12);
		if (!MigrationUtils.isGlobalVariableReference(pollingInterval)) {
			String logMsg = Messages.getString(
					"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migratePollInterval.message"); //$NON-NLS-1$
			logger.debug(logMsg);
			filePoller.setPollInterval(Integer.parseInt(pollingInterval));
		}
	}
	
	private void migratePollSortBy(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migratePollSortBy.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Calling equals on the constants handles null, so a missing key 22 falls to the else
		// branch. For example, "file name" in lowercase also ends up as "File Name".
		String sortByProperty=configProps
				.getPropertyValueAsString((byte) 22);
		if(SORT_BY_NONE.equals(sortByProperty)|| SORT_BY_FILE.equals(sortByProperty)||SORT_BY_DATE.equals(sortByProperty)){
			filePoller.setSortby(configProps.getPropertyValueAsString((byte) 22));
		} else{
			filePoller.setSortby(SORT_BY_FILE);
		}
		
	}
	
	private void migrateSortOrder(ILogger logger, FilePoller filePoller, ConfigProps configProps) {
		String logMsg = Messages.getString(
				"FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateSortOrder.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		
		String sortOrderProperty=configProps
				.getPropertyValueAsString((byte) 23);
		// Only exact "ascending" or "descending" is kept; null, "Ascending" and anything else
		// becomes "descending".
		if(SORT_ORDER_ASC.equals(sortOrderProperty)||SORT_ORDER_DSC.equals(sortOrderProperty)){
			filePoller.setSortorder(configProps.getPropertyValueAsString((byte) 23));
		}else{
			filePoller.setSortorder(SORT_ORDER_DSC);
		}
	}
	
	/**
	 * Pairs property keys with FileEventSource attributes: key 11 with FileName, 12 with
	 * PollInterval and 16 with EncodingUsed. Each call returns a new HashMap and does not read
	 * either argument.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap= new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte)11,FilePackage.eINSTANCE.getFileEventSource_FileName());
		activityGVMap.put((byte)12,FilePackage.eINSTANCE.getFileEventSource_PollInterval());
		activityGVMap.put((byte)16,FilePackage.eINSTANCE.getFileEventSource_EncodingUsed());

		return activityGVMap;
	}

}
