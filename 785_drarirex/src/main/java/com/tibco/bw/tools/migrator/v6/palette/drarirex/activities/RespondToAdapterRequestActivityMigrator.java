/*
 * Migrates a Respond to Adapter Request activity into a ReplyToIBEvent activity.
 * get6xPluginActivityType reports the fixed target type, and migrateActivity builds the model
 * object, through the registered model helper when one exists or otherwise the EMF factory, then
 * fills its properties. Those properties come from two places: the 5x process file, which is
 * scanned for an aeRRServer process starter whose name becomes replyFor, and the 6x process held
 * by the migration context, where an IBEventInvocation activity supplies the connection, schema
 * and shared resource UUID. The remaining service methods return null or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpRes2AdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexMigrationConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator implementations for Migrating the Respond to Adapter Request
 * activity
 */
@SuppressWarnings("restriction")
public class RespondToAdapterRequestActivityMigrator extends ActivityCommonFunctionalities
		implements AdpRes2AdpReqActyService {
	/**
	 * Holds the only type this migrator produces; no method in this class reassigns it, so the
	 * null guard in migrateActivity does not fire because of this class's own state.
	 */
	private String activityType = "bw.drarirex.ReplyToIBEvent";

	@Override
	public String get5xAdapterResourceType(IMigrationContext contextParam, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No 5x adapter resource type is reported for this activity.
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No additional activity type is produced alongside the reply activity.
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext contextParam, ConfigProps configPropsParam,
			ActivityReport activityReportParam, String adapterNameParam, String adapterResourceTypeParam)
			throws UnSupportedMigrationException {
		// The Respond to Adapter Request activity is always migrated to a ReplyToIBEvent activity
		return activityType;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No additional activity is created.
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process process, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No additional process is generated, so the process passed in is not used here.
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No additional process exists, so it has no NCName.
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport, String adapterName, String resourceName)
			throws UnSupportedMigrationException {
		// No additional process exists, so none needs to be started.
		return false;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// The attribute-map variant is not used by this migrator; all migration goes through the
		// context-based overload below.
		return null;
	}

	/**
	 * Migrating the Respond to Adapter Request activity
	 */
	@Override
	public EObject migrateActivity(IMigrationContext contextParam, ConfigProps configPropsParam,
			ActivityReport activityReportParam) throws UnSupportedMigrationException {
		// If the 6x activity is null don't *DO ANYTHING*
		if (activityType == null) {
			// Returning null yields no 6x activity, and nothing is logged.
			return null;
		}

		ILogger logger = contextParam.getLogger();

		// Property 0 holds the 5x activity name, used only in the log messages.
		String activityName = configPropsParam.getPropertyValueAsString((byte) 0);
		String processName = contextParam.get5xProcessReport().getName();

		MigrationHelper.logMsg(logger,
				"INFO",
				"migration.subtask.createActivity.message",
				new Object[] { activityName, processName });

		// Generating an ReplyToIBEvent activity
		ReplyToIBEvent replyToIBEvent = null;
		// Looks up the registry extension for the ReplyToIBEvent class so its model helper can
		// create the instance; without a helper, the DrarirexFactory builds a plain model object.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(DrarirexPackage.eINSTANCE.getReplyToIBEvent());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if (activityModelHelper != null) {
			replyToIBEvent = (ReplyToIBEvent) activityModelHelper.createInstance();
		} else {
			replyToIBEvent = DrarirexFactory.eINSTANCE.createReplyToIBEvent();
		}

		// Properties are filled before the properties and completion messages are logged, so both
		// messages follow the whole property step.
		setReplyToIBEventActivityProperties(contextParam, configPropsParam, replyToIBEvent);

		MigrationHelper.logMsg(logger,
				"INFO",
				"migration.subtask.createActivityProperties.message",
				new Object[] { activityName, processName });

		MigrationHelper.logMsg(logger,
				"INFO",
				"migration.subtask.createActivityComplete.message",
				new Object[] { activityName, processName });

		return replyToIBEvent;
	}

	/**
	 * Setting the different properties of ReplyToIBEvent activity
	 */
	private void setReplyToIBEventActivityProperties(IMigrationContext contextParam, ConfigProps configPropsParam,
			ReplyToIBEvent replyToIBEventParam) {
		// Stays null if there is no target project or no aeRRServer starter is found; the null is
		// then passed unchanged to makeNCNameCompliant.
		String starterActivityName = null;

		// Retrieving the target project
		IProject project = MigrationHelper.getTargetIProject(contextParam);

		// Without a target project, the 5x process file is not read and replyFor gets no starter
		// name.
		if (project != null) {
			ProcessReport pr = contextParam.get5xProcessReport();
			// The 5x process report gives the URI of the original process file, which is parsed
			// into an XML node tree.
			File processFile = new File(pr.getProcessURI());
			XiNode docNode = MigrationHelper.getParsedFile(contextParam, processFile);

			// The document's first child is the element under which the process starter elements
			// are searched.
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter = null;

			// Iterating over the process starter elements
			iter = XiChild.getIterator(repoElem, DrariRexMigrationConstants.PROCESS_STARTER_EX_NAME);
			// The loop never breaks, so if several starters are aeRRServer the last one wins; for
			// starters A then B, replyFor is built from B.
			while (iter.hasNext()) {
				XiNode activityNode = (XiNode) iter.next();

				// Getting the value of resourceType tag
				String activityTypeNew = MigrationHelper.getXiNodeValue(activityNode,
						DrariRexMigrationConstants.PROCESS_RESOURCE_TYPE_EX_NAME);

				// Obtaining the starter activity whose name is to be set in the 'replyFor'
				// property of ReplyToIBEvent activity
				if (activityTypeNew.equals("ae.aepalette.aeRRServer")) {
					starterActivityName = activityNode.getAttributeStringValue(DrariRexMigrationConstants.NODE_NAME);
				}
			}

		}

		// Setting the replyFor property of ReplyToIBEvent activity
		replyToIBEventParam.setReplyFor(NCNameUtils.makeNCNameCompliant(starterActivityName));

		// Retrieving the 6x process
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) contextParam;
		// The context is cast to the extension interface to reach the 6x process; the null check
		// only covers a null context.
		if (migrationContextExt != null) {
			org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
			if (process != null) {
				// Retrieving all the activities of the 6x process
				List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(process);
				// An empty or null activity list leaves connection, schema and UUID unset.
				if (allActivities != null && !allActivities.isEmpty()) {
					// Obtaining the invocation activity among all activities
					Optional<Activity> invActOptional = allActivities.stream()
							.filter(activity -> BWProcessHelper.INSTANCE.getActivityTypeId(activity)
									.equals("bw.drarirex.IBEventInvocation"))
							.findAny();
					// findAny gives some matching IBEventInvocation activity, not necessarily the
					// first; when the process has exactly one, it is that one.
					if (invActOptional.isPresent()) {
						// Accessing the configuration of invocation activity
						EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(invActOptional.get());
						// The connection is copied as soon as the configuration is an
						// IBEventInvocation, even if the shared resource cannot be resolved below.
						if (configModel instanceof IBEventInvocation) {
							IBEventInvocation invocationActivity = (IBEventInvocation) configModel;
							// Copying the connection name from the invocation activity
							replyToIBEventParam.setConnection(invocationActivity.getConnection());

							// Remains null when the connection name is null, no process property
							// has that name, or the property's default value resolves to nothing;
							// in each case schema and UUID are left unset.
							DrariRexConfiguration psConn = null;

							// Retrieving the connection name from the configuration of invocation activity
							String srConnectionName = invocationActivity.getConnection();

							if (srConnectionName != null) {
								// Resolving the shared resource configuration behind the connection property
								ProcessProperty srConnectionProcessProperty = ModelHelper.INSTANCE
										.getProperty(invocationActivity, srConnectionName);
								// The property's default value is what names the shared resource,
								// so a property without it cannot be resolved further.
								if (srConnectionProcessProperty != null) {
									// The property's default value names the shared resource,
									// which resolves to its DrariRex configuration.
									psConn = (DrariRexConfiguration) ModelHelper.INSTANCE
											.getSharedResourceConfiguration(invocationActivity,
													srConnectionProcessProperty.getDefaultValue());
								}
							}

							if (psConn != null) {
								// The UUID ties the reply activity to the same shared resource
								// configuration as the invocation activity.
								String psConnUUID = psConn.getUid();

								// Obtaining the schema, connection name from the invocation activity
								String invocationSchema = invocationActivity.getSchema();
								String drarirexConnection = invocationActivity.getConnection();

								// Setting the schema, connection name, shared resource UUID in the
								// ReplyToIBEvent activity
								replyToIBEventParam.setSchema(invocationSchema);
								// Schema and UUID are written only here, so they are set together
								// or not at all.
								replyToIBEventParam.setSharedResourceUUID(psConnUUID);
								// Writes the same connection value already copied above, read
								// again from the invocation activity.
								replyToIBEventParam.setConnection(drarirexConnection);
							}

						}
					}
				}
			}
		}
	}
}
