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
import com.tibco.bw.palette.file.model.file.WaitForFileChange;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * This migrator class converts FileSignalInUIActivity in BW5 and its
 * configurations to WaitForFileChange in BW6
 * 
 */

public class FileSignalInUIActivityMigrator implements
		IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * This method converts FileSignalInUIActivity in BW5 and its
	 * configurations to WaitForFileChange in BW6
	 * 
	 * @param context
	 *            IMigrationContext generic class having all the details about
	 *            Importer
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex:
	 *            process.bpel
	 * @param activityReport
	 *            Report object where the warnings and messages for this
	 *            Activity will be populated
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext,
	 *      ConfigProps, com.tibco.pe.model.ActivityReport)
	 **/
	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
					throws UnSupportedMigrationException {
		// Index 0 is read as the activity name and used only in the debug message.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		logger.debug(MessageFormat.format(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.task.name.message"),
				activityName));
		// Each step below reads its own property index and sets a distinct attribute. File name,
		// poll interval and encoding used stay unset when they hold a global-variable reference.
		// The resource-reference migrateActivity at the end lists those same indexes.
		WaitForFileChange waitForFileChange = createWaitForChangeActivity(logger);
		migrateEvents(logger, waitForFileChange, configProps);
		migrateEncoding(logger, waitForFileChange, configProps);
		migrateEncodingUsed(logger, waitForFileChange, configProps);
		migrateExcludeContent(logger, waitForFileChange, configProps);
		migrateFileName(logger, waitForFileChange, configProps);
		migrateIncludeCurrent(logger, waitForFileChange, configProps);
		migratePollInterval(logger, waitForFileChange, configProps);
		migratePollSortBy(logger, waitForFileChange, configProps);




		return waitForFileChange;
	}

	/**
	 * This method maps file create event,file delete event & file modify event properties
	 * If none is checked,default will be all three of them
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange file instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateEvents(ILogger logger, WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileEventSourceActivityMigrator.fileEventSourceActivity.migration.subtask.migrateCreateEvent.message"));
		boolean createEvent = configProps.getPropertyValueAsBoolean((byte) 17);
		boolean deleteEvent = configProps.getPropertyValueAsBoolean((byte) 19);
		boolean modifyEvent = configProps.getPropertyValueAsBoolean((byte) 18);
		// When none of the flags at 17, 18 and 19 is set, all three are turned on, so the activity
		// always watches at least one event. For example, all three false gives create, delete and
		// modify all true. Only 18 true gives false, false, true.
		if(!createEvent && !deleteEvent && !modifyEvent) {
			createEvent = true;
			deleteEvent = true;
			modifyEvent = true;
		}
		waitForFileChange.setCreateEvent(createEvent);
		waitForFileChange.setDeleteEvent(deleteEvent);
		waitForFileChange.setModifyEvent(modifyEvent);
	}


	/**
	 * Instantiate BW6 FileSignalInUI Activity object
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @return WaitForFileChange activity instance
	 */
	private WaitForFileChange createWaitForChangeActivity(ILogger logger) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.createFileSignalInUI.message"));
		// The extension is looked up by the WaitForFileChange EClass and used without a null
		// check, so it must be registered before migration runs.
		BWActivityModelExtension activityExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePackage.eINSTANCE.getWaitForFileChange());
		BWActivityModelHelper activityHelper = activityExtension
				.getModelHelper();

		WaitForFileChange waitForFileChange = null;
		// A registered model helper takes precedence, and the cast assumes it returns a
		// WaitForFileChange. The EMF factory is the fallback when the extension has no helper.
		if (activityHelper != null) {
			waitForFileChange = (WaitForFileChange) activityHelper.createInstance();
		} else {
			waitForFileChange = FileFactory.eINSTANCE
					.createWaitForFileChange();
		}
		return waitForFileChange;
	}

	/**
	 * This method maps file create event property
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange file instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateCreateEvent(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateCreateEvent.message"));
		waitForFileChange.setCreateEvent(configProps.getPropertyValueAsBoolean((byte) 17));
	}

	/**
	 * This method maps file delete event property
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange file instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateDeleteEvent(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateDeleteEvent.message"));
		waitForFileChange.setDeleteEvent(configProps.getPropertyValueAsBoolean((byte) 19));
	}


	/**
	 * This method migrates BW5 encoding property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateEncoding(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateEncoding.message"));
		// The string at index 15 goes to contentAs as read, with no global-variable check.
		waitForFileChange.setContentAs(configProps.getPropertyValueAsString((byte) 15));

	}

	/**
	 * This method migrates BW5 encoding used property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateEncodingUsed(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		String encodingUsed = configProps.getPropertyValueAsString((byte) 16);
		// Only a literal value is set. A global-variable reference leaves encodingUsed as created,
		// and index 16 is reported in the map returned by the resource-reference migrateActivity.
		if (!MigrationUtils.isGlobalVariableReference(encodingUsed)) {
			logger.debug(Messages
					.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateEncodingUsed.message"));
			waitForFileChange.setEncodingUsed(encodingUsed);
		}

	}

	/**
	 * This method migrates BW5 exclude content property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateExcludeContent(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateExcludeContent.message"));
		// The boolean at index 14 is copied as read into excludeContent.
		waitForFileChange
		.setExcludeContent(configProps.getPropertyValueAsBoolean((byte) 14));

	}

	/**
	 * This method migrates BW5 file name property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateFileName(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		String fileName = configProps.getPropertyValueAsString((byte) 11);
		// Only a literal file name is set. A global-variable reference leaves fileName as created,
		// and index 11 is reported in the resource-reference map.
		if (!MigrationUtils.isGlobalVariableReference(fileName)) {
			logger.debug(Messages
					.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateFileName.message"));
			waitForFileChange.setFileName(fileName);
		}

	}

	/**
	 * This method migrates BW5 include current property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateIncludeCurrent(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migrateIncludeContent.message"));
		// The boolean at index 13 is copied as read into includeCurrent.
		waitForFileChange
		.setIncludeCurrent(configProps.getPropertyValueAsBoolean((byte) 13));

	}

	/**
	 * This method migrates BW5 poll modify event property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migratePollForModifyEvent(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migratePollForModifyEvent.message"));
		waitForFileChange.setModifyEvent(configProps.getPropertyValueAsBoolean((byte) 18));
	}

	/**
	 * This method migrates BW5 poll interval property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migratePollInterval(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		String pollInterval = configProps.getPropertyValueAsString((byte) 12);
		// A global-variable reference skips the parse and leaves pollInterval as created. Index 12
		// is reported in the resource-reference map.
		if (!MigrationUtils.isGlobalVariableReference(pollInterval)) {
			logger.debug(Messages
					.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migratePollInterval.message"));
			// A literal such as "3000" becomes the int 3000. A non-numeric literal makes parseInt
			// throw NumberFormatException, which propagates out of migrateActivity.
			waitForFileChange.setPollInterval(Integer.parseInt(pollInterval));
		}
	}

	/**
	 * This method migrates BW5 poll sort by property to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param waitForFileChange
	 *            WaitForFileChange instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migratePollSortBy(ILogger logger,
			WaitForFileChange waitForFileChange, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileSignalInUIActivityMigrator.fileSignalInUIActivity.migration.subtask.migratePollSortBy.message"));
		// The string at index 22 is copied as read into sortby, with no mapping of its values.
		waitForFileChange.setSortby(configProps.getPropertyValueAsString((byte) 22));

	}



	/**
	 * This is the resource-reference half of the migrator. It maps each property index that may
	 * hold a global-variable reference to the attribute it feeds. It ignores both arguments and
	 * builds a new map on every call. Keys 11, 12 and 16 must stay in step with the indexes that
	 * migrateFileName, migratePollInterval and migrateEncodingUsed skip.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		gvMap.put((byte) 11, FilePackage.eINSTANCE.getFileEventSource_FileName());
		gvMap.put((byte) 12, FilePackage.eINSTANCE.getFileEventSource_PollInterval());
		gvMap.put((byte) 16, FilePackage.eINSTANCE.getFileEventSource_EncodingUsed());
		return gvMap;
	
	}
}
