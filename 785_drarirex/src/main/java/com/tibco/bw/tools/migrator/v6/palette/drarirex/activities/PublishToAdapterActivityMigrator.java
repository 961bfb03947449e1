package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator implementations for Migrating the Publish To Adapter activity
 */
@SuppressWarnings("restriction")
public class PublishToAdapterActivityMigrator extends ActivityCommonFunctionalities implements AdpPub2AdpActyService {

	/**
	 * These fields carry state from get6xPluginActivityType into migrateActivity, so
	 * migrateActivity relies on that call having run first on the same instance.
	 */
	private String activityType;
	private String schemaReference;
	private String ciName;
	private Map<String, String> activityInfoMap;

	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// Cleared on every call so that a missing adapter service yields null here instead of the
		// type resolved for the previously processed activity.
		activityType = null;
		schemaReference = null;
		ciName = null;
		// Property 11 holds the adapter service
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// Without property 11 nothing is resolved, null is returned, and migrateActivity then
		// creates no activity.
		if (adapterService != null) {
			ciName = MigrationHelper.getCINameFromService(adapterService);
			// Accessing the config.xml file corresponding to the adapter service and getting
			// the activity type
			activityInfoMap = getActivityType(context,
					adapterService,
					ciName);

			// A null map leaves activityType and schemaReference null, so the activity is skipped.
			if (activityInfoMap != null) {
				activityType = activityInfoMap.get("activityType");

				schemaReference = activityInfoMap.get("schemaReference");
			}

		}
		return activityType;
	}

	/**
	 * Migrating the Publish To Adapter activity
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// If the 6x activity is null don't *DO ANYTHING*
		if (activityType == null) {
			// Null means no 6x type was resolved for this activity, so no activity is created.
			return null;
		}

		ILogger logger = context.getLogger();

		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String processName = context.get5xProcessReport().getName();
		MigrationHelper.logMsg(logger,
				"INFO",
				"migration.subtask.createActivity.message",
				new Object[] { activityName, processName });

		// Creating a new CIRequest activity
		if (!activityType.equalsIgnoreCase("bw.drarirex.IBRequest")) {
			// Any type other than bw.drarirex.IBRequest, compared case-insensitively, is
			// migrated as a CIRequest.
			CIRequest ciRequest = createCIRequestActivity();

			MigrationHelper.logMsg(logger,
					"INFO",
					"migration.subtask.createActivityProperties.message",
					new Object[] { activityName, processName });

			// Setting the name of schema in the CIRequest activity
			ciRequest.setSchema(ciName);

			// Creating an object of CISchema POJO to get the pathname of the schema file
			CISchema ciSchema = new CISchema(ciName);

			// Creating the CISchema POJO object contents from the original schema file

			createCISchemaNode(context, ciSchema, schemaReference);

			// Manipulating the schema and generating the XSD file

			manipulateSchemaAndGenerateXSD(ciName, context, configProps, ciSchema);

			// Linking the connection shared resource to this activity

			linkSharedResource(context, configProps, ciRequest);

			MigrationHelper.logMsg(logger,
					"INFO",
					"migration.subtask.createActivityComplete.message",
					new Object[] { activityName, processName });

			return ciRequest;
		} else {
			// Creating a new IBRequest activity
			IBRequest ibRequest = createIBRequestActivity();

			// Unlike the CIRequest branch, this one also copies httpURL, requesting node and node
			// password from activityInfoMap before linking the connection.
			MigrationHelper.logMsg(logger,
					"INFO",
					"migration.subtask.createActivityProperties.message",
					new Object[] { activityName, processName });

			// Setting the name of schema in the IBRequest activity
			ibRequest.setSchema(ciName);

			// Creating an object of IBSchema POJO to get the pathname of the schema file
			IBSchema ibSchema = new IBSchema(ciName);

			// Creating the IBSchema POJO object contents from the original schema file

			createIBSchemaNode(context, ibSchema, schemaReference);

			// Manipulating the schema and generating the XSD file

			manipulateSchemaAndGenerateXSD(ciName, context, configProps, ibSchema);

			// Setting the httpURL property

			setHttpURL(context, ibRequest, activityInfoMap, ciName, "IBRequest");

			// Setting the requesting node property
			setRequestingNode(context, ibRequest, activityInfoMap, ciName, "IBRequest");

			// Setting the node password property
			setNodePassword(context, ibRequest, activityInfoMap, ciName, "IBRequest");

			// Linking the connection shared resource to this activity

			linkSharedResource(context, configProps, ibRequest);

			MigrationHelper.logMsg(logger,
					"INFO",
					"migration.subtask.createActivityComplete.message",
					new Object[] { activityName, processName });

			return ibRequest;
		}
	}

	/**
	 * Generating an IBRequest activity
	 * 
	 * @return IBRequest model object related to IBRequest activity
	 */

	private IBRequest createIBRequestActivity() {
		// The registered model helper is preferred so the instance is created through the
		// activity's design-time helper, with a plain factory instance as the fallback.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(DrarirexPackage.eINSTANCE.getIBRequest());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		IBRequest ibRequest = null;
		if (activityModelHelper != null) {
			ibRequest = (IBRequest) activityModelHelper.createInstance();
		} else {
			ibRequest = DrarirexFactory.eINSTANCE.createIBRequest();
		}
		return ibRequest;
	}

	/**
	 * Generating an CIRequest activity
	 * 
	 * @return CIRequest model object related to CIRequest activity
	 */
	private CIRequest createCIRequestActivity() {
		// Same creation rule as createIBRequestActivity: registered model helper first, factory
		// otherwise.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(DrarirexPackage.eINSTANCE.getCIRequest());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		CIRequest ciRequest = null;
		if (activityModelHelper != null) {
			ciRequest = (CIRequest) activityModelHelper.createInstance();
		} else {
			ciRequest = DrarirexFactory.eINSTANCE.createCIRequest();
		}
		return ciRequest;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// This activity produces no additional activity or process, so these hooks return null or
		// false.
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process process, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		return false;
	}

}
