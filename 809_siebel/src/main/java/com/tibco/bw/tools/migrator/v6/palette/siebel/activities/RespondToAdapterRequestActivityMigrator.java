/*
 * Converts a 5.x adapter response activity into a 6.x ReplyToSiebelEvent model object. The
 * context-taking migrateActivity caches the logger, activity name and process name in fields,
 * creates an empty model, then fills it. The reply target comes from parsing the 5.x process file
 * for an aeRRServer starter. Event name, object type, connection and integration object are copied
 * from a SiebelEventInvocation activity already in the 6.x process. The other interface methods
 * return false or null, except get6xPluginActivityType, which returns the 6.x type id.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpRes2AdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.AdsblNamespaceConstants;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class RespondToAdapterRequestActivityMigrator implements AdpRes2AdpReqActyService{

	/**
	 * The 6.x type id this migrator produces, returned by get6xPluginActivityType.
	 */
	public final String bw6ActivityName = "bw.siebel.ReplyToSiebelEvent"; //$NON-NLS-1$
	/**
	 * Per-call state: migrateActivity overwrites these four fields on each call, so one instance
	 * holds the values of its most recent migration only.
	 */
	private String activityName =null;
	private String processName =null;
	/**
	 * The model under construction; it must be assigned before
	 * setReplyToSiebelEventActivityProperties runs, because that method dereferences it directly.
	 */
	private ReplyToSiebelEvent replyToSiebelEventActivity = null;
	private ILogger logger =null;

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException{

		logger= context.getLogger();
		// Property index 0 is read as the activity name, which is used here only in the log
		// messages.
		activityName = configProps.getPropertyValueAsString((byte)0);
		processName = context.get5xProcessReport().getName();
		
		// Creation must come before the property step below, which writes into this field.
		replyToSiebelEventActivity = createReplyToSiebelEventActivity(activityReport);
		
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.create.reply.Activity.message"),  activityName, processName); //$NON-NLS-1$
		logger.info(logMsg);

		setReplyToSiebelEventActivityProperties(context, configProps);
		// Flags the model as converted from 5.x rather than created in 6.x.
		replyToSiebelEventActivity.setIsBW6Created(false);

		String logMsgComplete = MessageFormat.format(
				Messages.getString("migration.subtask.create.reply.Activity.complete.message"),  activityName, processName); //$NON-NLS-1$
		logger.info(logMsgComplete);

		return replyToSiebelEventActivity;
	}

	/**
	 * Uses the model helper registered for the ReplyToSiebelEvent EClass when one exists, so
	 * helper-side initialisation applies, and otherwise falls back to the plain EMF factory.
	 */
	private ReplyToSiebelEvent createReplyToSiebelEventActivity(ActivityReport activityReport) {

		BWActivityModelExtension modelExtension =
				BWActivityModelRegistry.INSTANCE.getExtension(SiebelPackage.eINSTANCE.getReplyToSiebelEvent());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ReplyToSiebelEvent replyToSiebelEvent = null;
		if (activityModelHelper != null) {
			replyToSiebelEvent = (ReplyToSiebelEvent) activityModelHelper.createInstance();
		}else{
			replyToSiebelEvent = SiebelFactory.eINSTANCE.createReplyToSiebelEvent();
		}
		return replyToSiebelEvent;
	}

	/*
	 * Reply-for field of ReplyToSiebelEvent is set to the aeRRServer process starter of the 5.x process
	 */
	private void setReplyToSiebelEventActivityProperties(IMigrationContext context, ConfigProps configProps) {

		// Stays null when no project is found or no aeRRServer starter is present, and is still
		// passed to makeNCNameCompliant below.
		String starterActivityName = null;
		IProject project = SiebelUtils.getIProject(context);
		if (project != null) {
			ProcessReport pr = context.get5xProcessReport();
			File processFile = new File(pr.getProcessURI());

			// The parsed 5.x process document's first child is taken as the root whose
			// process-starter children are scanned.
			XiNode docNode = SiebelUtils.getParsedFile(processFile);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter = null; 
			iter = XiChild.getIterator(repoElem,AdsblNamespaceConstants.PROCESS_STARTER_EX_NAME);

			// Each matching starter overwrites the name, so with several aeRRServer starters the
			// last one in document order wins.
			while (iter.hasNext()) {
				XiNode activityNode = (XiNode) iter.next();
				String activityType =  SiebelUtils.getXiNodeValue(activityNode, AdsblNamespaceConstants.PROCESS_RESOURCE_TYPE_EX_NAME);
				// Only starters of this resource type are taken as the request/reply server that
				// this activity answers.
				if (activityType.equals("ae.aepalette.aeRRServer")) {
					starterActivityName = activityNode.getAttributeStringValue(AdsblNamespaceConstants.NODE_NAME);
				}
			}
		}

		//set reply ISR
		replyToSiebelEventActivity.setReplyFor(NCNameUtils.makeNCNameCompliant(starterActivityName));

		//set other properties
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
		if (migrationContextExt != null) {
			// The 6.x process being built supplies the activities already migrated, one of which
			// is expected to be the event invocation.
			org.eclipse.bpel.model.Process process  = migrationContextExt.get6xProcess();
			if (process != null) {
				List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(process);
				if (allActivities != null && !allActivities.isEmpty()) {
					//find the 'SiebelEventInvocation' activity to copy its event settings
					Optional<Activity> invActOptional = allActivities.stream().filter(activity -> BWProcessHelper.INSTANCE.getActivityTypeId(activity)
							.equals("bw.siebel.SiebelEventInvocation"))
							.findAny();

					// findAny may return any match when several invocations exist, and when there
					// is none the event fields are left unset.
					if (invActOptional.isPresent()) {
						EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(invActOptional.get());
						// The instanceof test also skips a null configuration.
						if (configModel instanceof SiebelEventInvocation) {
							SiebelEventInvocation model = (SiebelEventInvocation) configModel;
							// The invocation's bsEventName becomes the reply's eventName.
							replyToSiebelEventActivity.setEventName(model.getBsEventName());
							replyToSiebelEventActivity.setSiebelObjectType(model.getSiebelObjectType());
							replyToSiebelEventActivity.setSblConn(model.getSblConn());
							replyToSiebelEventActivity.setIntegrationObjName(model.getIntegrationObjectName());
						}
					}
				}
			}
		}
	}

	/**
	 * A reply needs no extra process starter, so the caller is told not to add one.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return false;
	}

	/**
	 * With no additional process required, no additional activity is supplied.
	 */
	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;

	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * This overload without a context returns no attribute map; the model is built by the
	 * context-taking migrateActivity above.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * The activity type depends on none of the arguments and is always the fixed id above.
	 */
	@Override
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return bw6ActivityName;
	}

	@Override
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * No additional process is produced, so callers get null instead of a modified copy of the
	 * given process.
	 */
	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process process, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}
}
