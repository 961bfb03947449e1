/*
 * Converts a BW5 Siebel adapter subscriber activity into a BW6 Siebel event process starter, and
 * supplies a Siebel data listener activity for a companion process named after the Siebel
 * connection. The three-argument migrateActivity builds the starter and reads the adapter service
 * reference from property 11, whose text before "#" is a file under the source directory. From
 * that file it takes the matching service's object type, event name, generated schema reference
 * and publish-as-XML flag. That call stores the context in iMigContext, which the two-argument
 * migrateActivity reads, so it must run first. getAdditionalProcessNcName sets the process name
 * that getAdditionalActivity later logs.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.EventBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.AdapterSchemaObject;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.SchemaHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.Expression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AdpSubscriberActivityMigrator implements AdpSubActyService {

	/**
	 * Fixed BW6 type ids returned by get6xPluginActivityType and get6xAdditionalActivityType.
	 */
	public final String bw6ActivityName = "bw.siebel.SiebelEventProcess";
	public final String bw6AdditionalActivityName = "bw.siebel.SiebelDataListener";
	/**
	 * Used only in log messages; additionalProcessName stays null unless
	 * getAdditionalProcessNcName ran before getAdditionalActivity.
	 */
	private String additionalActivityName = null;
	private String additionalProcessName = null;
	public boolean isMigration = false;
	/**
	 * Set by the three-argument migrateActivity and read by the two-argument overload, which casts
	 * it to IMigrationContextExtension.
	 */
	private IMigrationContext iMigContext = null;
	private String activityName = null;
	/**
	 * Service name taken from the adapter service reference and matched against the service beans
	 * in setSiebelEventProcessProperties.
	 */
	String adapterServiceName;

	/**
	 * Logs, creates the starter from the model registry or factory, fills its properties from
	 * configProps, logs completion and returns it; property 0 is used only as the activity name in
	 * both messages.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		iMigContext = context;
		activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.create.EventProcess.Activity.message"),
				activityName, context.get5xProcessReport().getName());
		logger.info(logMsg);

		SiebelEventProcess siebelEventProcess = this.createSiebelEventProcessActivity();
		this.setSiebelEventProcessProperties(context, configProps, siebelEventProcess);
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.create.EventProcess.complete.message"),
				activityName, context.get5xProcessReport().getName());
		logger.info(logMsgComplete);
		return siebelEventProcess;
	}

	/**
	 * Answers true unless a .bwp entity in the target project already carries the data listener
	 * name for this connection, so later subscribers sharing a connection reuse one listener
	 * process.
	 */
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityRepotr, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		boolean processFlag = true;
		// With no adapter service reference the answer stays true.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (null != adapterService) {
			String destPath = context.getTargetProjectDir();
			HashSet<String> processNameSet = FileUtils.getEntityNamesfromLocation(destPath, "bwp");

			String connectionName = SiebelUtils.getConnectionName(adapterService);
			// Built the same way as in getAdditionalProcessNcName, so the check and the created
			// process agree on the name.
			String expectedProcessName = NCNameUtils
					.makeNCNameCompliant("Siebel_Data_Listener_" + connectionName);
			if (null != expectedProcessName && !expectedProcessName.isEmpty()) {
				// Only the text before any first dot is compared to the existing entity names.
				String[] dataProcessName = expectedProcessName.split("\\.");
				// The loop does not stop at a match; any single match makes the result false.
				for (String processName : processNameSet) {
					if (processName.equals(dataProcessName[0])) {
						processFlag = false;
					}
				}
				return processFlag;
			}
		}
		return processFlag;
	}

	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		// Overwritten on every call; only the log messages read it.
		additionalActivityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.create.DataListener.Activity.message"),
				additionalActivityName, additionalProcessName);
		logger.info(logMsg);

		// Prefers the registered model helper so the instance gets the helper's setup, and falls
		// back to the plain EMF factory when no helper is registered.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(SiebelPackage.eINSTANCE.getSiebelDataListener());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		SiebelDataListener dataListener = null;

		if (activityModelHelper != null) {
			dataListener = (SiebelDataListener) activityModelHelper.createInstance();
		} else {
			dataListener = SiebelFactory.eINSTANCE.createSiebelDataListener();
		}
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// The connection name from property 11 is resolved to a shared resource reference, the
		// same one the event process starter receives.
		dataListener
		.setSblConn(SiebelMigrationHelper.getSharedResourceRefForSiebelConnection(context, SiebelUtils.getConnectionName(adapterService)));

		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"),
				additionalActivityName, additionalProcessName);
		logger.info(logMsgComplete);

		return dataListener;
	}

	public String get6xAdditionalActivityType(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return bw6AdditionalActivityName;

	}

	/**
	 * Returns the NCName-compliant listener process name and keeps a ".process"-suffixed copy for
	 * getAdditionalActivity's log lines.
	 */
	public String getAdditionalProcessNcName(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {

		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		String connectionName = SiebelUtils.getConnectionName(adapterService);
		String processName = NCNameUtils
				.makeNCNameCompliant("Siebel_Data_Listener_" + connectionName);
		additionalProcessName = processName + ".process";
		return processName;
	}

	/**
	 * Works on the already created 6x process through the stored context: it expects a Scope as
	 * the root activity and acts only when the scope holds a Flow. Each ReceiveEvent in that flow
	 * gets properties 60 and 61 as sequence key and custom id.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Migrates the sequencing key and custom id onto the process starter
		String sequencingKey = configProps.getPropertyValueAsString((byte) 60);
		String customId = configProps.getPropertyValueAsString((byte) 61);
		IMigrationContextExtension cntx = (IMigrationContextExtension) iMigContext;
		Scope scope = (Scope) cntx.get6xProcess().getActivity();
		Activity flowActivity = scope.getActivity();

		if (flowActivity instanceof Flow) {
			Flow flow = (Flow) flowActivity;
			EList<Activity> activityList = flow.getActivities();
			if (activityList.size() > 0) {
				for (Activity eAct : activityList) {
					if (eAct instanceof ReceiveEvent) {
						// A null property leaves the receive event's sequence key untouched.
						if (sequencingKey != null) {
							// Each value is stored twice: as a runtime XPath 2.0 Expression and as
							// a DesignExpression wrapping a BPEL expression with the same text.
							Expression expr = ExtensionsFactory.eINSTANCE.createExpression();
							expr.setLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
							expr.setText(sequencingKey);
							org.eclipse.bpel.model.Expression designExp = BPELFactory.eINSTANCE.createExpression();
							designExp.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
							designExp.setBody(sequencingKey);
							DesignExpression dex = ExtensionsFactory.eINSTANCE.createDesignExpression();
							dex.setExpression(designExp);
							((ReceiveEvent) eAct).setSequenceKey(expr);
							((ReceiveEvent) eAct).setSequenceKeyDesign(dex);
						}
						// Same pair of runtime and design expressions, built from property 61 for
						// the custom id.
						if (customId != null) {
							Expression expr = ExtensionsFactory.eINSTANCE.createExpression();
							expr.setLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
							expr.setText(customId);
							org.eclipse.bpel.model.Expression designExp = BPELFactory.eINSTANCE.createExpression();
							designExp.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
							designExp.setBody(customId);
							DesignExpression dex = ExtensionsFactory.eINSTANCE.createDesignExpression();
							dex.setExpression(designExp);
							((ReceiveEvent) eAct).setCustomId(expr);
							((ReceiveEvent) eAct).setCustomIdDesign(dex);
						}

					}
				}

			}

		}
		// No attribute map is produced; all changes are made directly on the receive events.
		return null;

	}

	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return bw6ActivityName;
	}

	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {
		// No BW5 adapter resource type is reported for this activity.
		return null;
	}

	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process existingProcess, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		// The existing process is returned unchanged, with no additions.
		return existingProcess;
	}

	/**
	 * Same helper-or-factory choice as for the data listener, applied to the event process type.
	 */
	private SiebelEventProcess createSiebelEventProcessActivity() {
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(SiebelPackage.eINSTANCE.getSiebelEventProcess());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		SiebelEventProcess siebelEventProcess = null;

		if (activityModelHelper != null) {
			siebelEventProcess = (SiebelEventProcess) activityModelHelper.createInstance();
		} else {
			siebelEventProcess = SiebelFactory.eINSTANCE.createSiebelEventProcess();
		}
		return siebelEventProcess;
	}

	private void setSiebelEventProcessProperties(IMigrationContext context, ConfigProps configProps,
			SiebelEventProcess siebelEventProcess) {
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		String connName = SiebelUtils.getConnectionName(adapterService);
		// Without an adapter service reference the starter keeps its default properties.
		if (null != adapterService) {
			siebelEventProcess.setSblConn(SiebelMigrationHelper.getSharedResourceRefForSiebelConnection(context, connName));
			adapterServiceName = SiebelUtils.getServiceName(adapterService);
			// For a value shaped "A#B", A is appended to the source directory to locate the
			// adapter file that lists services and events.
			String[] entireString = adapterService.split("#");
			String filePath = context.getSourceDir() + entireString[0];
			List<ServiceBean> list = SchemaHelper.createServiceList(filePath);
			String businessEvent = null;
			// The first service whose name matches supplies object type, event name and schema;
			// the break ignores later duplicates.
			for (ServiceBean b : list) {
				if (b.getServiceName().equals(adapterServiceName)) {
					String objectType = getSblEventProcessSiebelObjectType(b.getResourceType());
					siebelEventProcess.setSiebelObjectType(objectType);
					businessEvent = b.getEventName();
					siebelEventProcess.setBsEventName(businessEvent);

					// Schema generation is skipped only for the bypass-database type; an unmapped
					// type yields a null objectType and still enters this branch.
					if (!"Non Siebel Business Component".equalsIgnoreCase(objectType)) {
						AdapterSchemaObject adpSchema = new AdapterSchemaObject(adapterService, context);
						String objref = manipualateSchema(context, connName, b, adpSchema);
						IFile file = SiebelUtils.getSblObjectFileName(connName, context);
						String sblobjfilepath = file.getFullPath().toString();
						// Drops the leading slash of the workspace path, so "/P/R/x" becomes
						// "P/R/x" before "#" and the reference are appended.
						if (sblobjfilepath.startsWith("/")) {
							sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
						}
						// The display reference carries the generated object reference, while
						// objectRef keeps only the file path and "#".
						siebelEventProcess.setObjectRefDisplay(sblobjfilepath + "#" + objref);
						siebelEventProcess.setObjectRef(sblobjfilepath + "#");
						siebelEventProcess.setUniqueId(SiebelUtils.retrieveUniqueId(file));
					}

					break;
				}
			}

			// businessEvent stays null when no service matched, and then no event name equals it,
			// leaving publishAsXML at its default.
			List<EventBean> eventList = SchemaHelper.createEventList(filePath);
			// No break here, so when several events share the name, the last one's XMLPublish
			// value wins.
			for (EventBean b : eventList) {
				if (b.getName().equals(businessEvent)) {
					siebelEventProcess.setPublishAsXML(Boolean.parseBoolean(b.getXMLPublish()));
				}
			}
		}

	}

	/**
	 * Maps the four known publisher resource types to display object types; any other type returns
	 * null.
	 */
	private String getSblEventProcessSiebelObjectType(String resourceType) {
		String objectType = null;
		switch (resourceType) {
		case "siebel.operation.publisher.buscomp":
			objectType = "Siebel Business Component";
			break;
		case "siebel.operation.publisher.integration":
			objectType = "Siebel Integration Component";
			break;
		case "siebel.operation.publisher.bypassiebeldb":
			objectType = "Non Siebel Business Component";
			break;
		case "siebel.operation.publisher.sendcompleteintobj":
			objectType = "Send Complete Integration Object";
			break;
		}
		return objectType;
	}

	/**
	 * Opens the connection's Siebel object file as a working copy and fills in its identity. It
	 * then generates either an integration component or a business component schema into it, saves
	 * it and returns the reference text that the schema generator produced.
	 */
	private String manipualateSchema(IMigrationContext context, String conn, ServiceBean serviceBean,
			AdapterSchemaObject adpSchema) {
		IProject proj = SiebelUtils.getIProject(context);
		String sblObjectRef = "";
		IFile sblObjectFile = SiebelUtils.getSblObjectFileName(conn, context, proj);
		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
		// Runs before generation, so the repository root has a uuid and file name when the schema
		// is added.
		this.initializeWorkingCopy(copy);

		SblBizRepo repo = (SblBizRepo) copy.getRootElement();
		if (this.isIntTypeObject(serviceBean.getResourceType())) {
			sblObjectRef = adpSchema.generateIntCompSchema(serviceBean, copy, repo);
		} else {
			sblObjectRef = adpSchema.generateBusCompSchema(serviceBean, copy, repo);
		}

		adpSchema.saveWorkingCopy(copy);
		return sblObjectRef;
	}

	/**
	 * Changes to a TransactionalEditingDomain must happen inside a write transaction, so the
	 * updates run as a RecordingCommand on the domain's command stack.
	 */
	private void initializeWorkingCopy(WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl) workingCopy.getRootElement();
				String uuid = sblBizRepo.getUuid();

				// A missing or empty uuid is replaced with a random UUID; an existing value is
				// kept.
				if (uuid == null || "".equalsIgnoreCase(uuid)) {
					uuid = UUID.randomUUID().toString();
					sblBizRepo.setUuid(uuid);
				}

				String fileName = sblBizRepo.getFileName();
				// A missing or empty file name is filled from the working copy's name.
				if (fileName == null || "".equalsIgnoreCase(fileName)) {
					fileName = workingCopy.getName();
					sblBizRepo.setFileName(fileName);
				}

			}
		};

		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Integration and send-complete types use the integration component schema; bus comp, bypass
	 * and any unknown type use the business component schema.
	 */
	private boolean isIntTypeObject(String resourceType) {
		switch (resourceType) {
		case "siebel.operation.publisher.buscomp":
			return false;
		case "siebel.operation.publisher.integration":
			return true;
		case "siebel.operation.publisher.bypassiebeldb":
			return false;
		case "siebel.operation.publisher.sendcompleteintobj":
			return true;
		default:
			return false;
		}
	}

}
