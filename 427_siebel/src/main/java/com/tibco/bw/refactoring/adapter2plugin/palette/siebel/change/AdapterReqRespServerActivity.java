/*
 * Migrates an adapter request-response server activity into a Siebel Event Invocation event
 * source. createNewActivity reads the adapter service node and its property map, then creates the
 * new activity and its diagram view in one editing-domain command. Unless the event type is the
 * bypass value, it generates a schema through AdapterSchema. It then calls
 * migrateEventInvocationConfig, which sets the connection, event and object settings in a second
 * command. Process, logger, project, SR name and activity name are kept in fields during
 * createNewActivity and read by the later steps. No mapper activity is produced.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.change;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.ReqRespServerActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema.AdapterSchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.ISiebelMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * Migrates an adapter request-response server activity to a Siebel Event Invocation activity.
 *
 */
@SuppressWarnings("restriction")
public class AdapterReqRespServerActivity extends CommonUtilities implements ReqRespServerActivityChange{
	/**
	 * createNewActivity fills these fields and the private helpers read them, so the helpers
	 * depend on that call having run first on this instance.
	 */
	private org.eclipse.bpel.model.Process process;
	private ILogger logger;
	private String srName = null;
	private IProject project;
	private String activityName;

	/**
	 * method to create new activity (Siebel Event Invocation event source)
	 * 
	 * @param flow
	 *            flow to which the activity is added
	 * @param process
	 *            process being migrated
	 * @param rect
	 *            bounds of the activity in the diagram
	 * @param diagramActivityview
	 *            diagram view
	 * @param logger
	 *            logger
	 * @param adapterActivity
	 *            Adapter Activity
	 * @return newArr[0] Activity Object (Event Invocation activity)
	 */
	@Override
	public EObject createNewActivity(final Flow flow, final org.eclipse.bpel.model.Process process,
			final Rectangle rect, final View diagramActivityview, final ILogger logger,
			final Activity adapterActivity) {
		this.process = process;
		this.logger = logger;
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.startMigration.message",
				new Object[] { adapterActivity.getName(), process.getName() });
		// A one-element array, because the anonymous command can only capture effectively final
		// locals; it hands the created activity back to this method.
		final EObject[] newArr = new EObject[1];
		String adapterServiceName = SiebelMigrationHelper.getAdpActivityParameter(adapterActivity, logger,
				"serviceName");
		String adsblModelFile = SiebelMigrationHelper.getSRPathFromAdpService(adapterActivity, logger);
		project = getProject(process);
		srName = SiebelMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
		final String bw6Activity = "bw.siebel.SiebelEventInvocation";
		adsblModelFile = SiebelMigrationHelper.getFilePath(project, adsblModelFile);
		final XiNode ref = getServiceNode(adsblModelFile, logger, adapterServiceName,
				MigrationExpandedNames.X_SBL_ADAPTER_INV_SERVICE);
		final Map<String, String> adsblProps = getOutboundActivitySRValues(ref);
		// Create the actual activity now
		TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
		// Model changes go through a RecordingCommand executed on the editing domain's command
		// stack, because a transactional editing domain only accepts changes made inside such a
		// command.
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

			protected void doExecute() {

				// This field is assigned while the command runs and is passed to AdapterSchema
				// after execute returns.
				activityName = getActivitName(adapterActivity);
				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.createActivity.message",
						new Object[] { adapterActivity.getName(), process.getName() });
				// create newActivity
				SiebelEventInvocation siebelEventInvocationActivity = SiebelFactory.eINSTANCE
						.createSiebelEventInvocation();
				EObject newActivity = BWProcessBuilder.INSTANCE.createBxEventSource(flow, bw6Activity,
						NCNameUtils.makeNCNameCompliant(activityName), siebelEventInvocationActivity);
				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.completeActivity.message",
						new Object[] { adapterActivity.getName(), process.getName() });
				// create view
				BWDiagramUtil.createVisualNotation(diagramActivityview, newActivity, 4002, rect.getLocation());
				newArr[0] = newActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);// execute command

		// Stays empty when the event type is absent or is the bypass value; in that case no schema
		// is generated and the schema properties are skipped later.
		String sblObjectRef = "";
		if (adsblProps.containsKey("eventType") && !adsblProps.get(
				"eventType").equals("siebel.operation.rpcclient.get.bypassiebeldb")) {
			// Uses the same SR name, project and activity name as the new activity, and returns
			// the object reference that is later joined onto the SR file path.
			AdapterSchema factory = new AdapterSchema(process, logger, srName, project, activityName);
			sblObjectRef = factory.manipualateSchema(adsblProps, ref, bw6Activity);

		}

		// Migrate Properties
		migrateEventInvocationConfig(adapterActivity, newArr[0], adsblProps, sblObjectRef);

		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.completeMigration.message",
				new Object[] { adapterActivity.getName(), process.getName() });
		
		return newArr[0];
	}

	/**
	 * @param bw6Activity  activity to which config will be set 
	 * 		  (SiebelEventInvocation Activity - Siebel Plugin)
	 * @param adsblProps Map containing key value pairs 
	 * 		(which will be used to set in activity config)
	 * @param sblObjectRef sblObjectRef ( object ref from editor and xml object)
	 */
	private void migrateEventInvocationConfig(final Activity adapterActivity, final EObject bw6Activity,
			final Map<String, String> adsblProps, final String sblObjectRef) {

		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.migrateProperties.message",
				new Object[] { adapterActivity.getName(), process.getName() });

		// Set the activity configuration
		TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
		// Configuration is written in a second command after the activity exists. Nothing is set
		// unless the activity is a ReceiveEvent whose default configuration object is a
		// SiebelEventInvocation and the project has a name.
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

			protected void doExecute() {

				if (bw6Activity instanceof ReceiveEvent) {
					Configuration configuration = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
					EObject createModelObject = BWResourceUtil.getDefaultEMFConfigObject(configuration);
					if (createModelObject instanceof SiebelEventInvocation) {
						SiebelEventInvocation model = (SiebelEventInvocation) createModelObject;

						if (project != null && project.getName() != null) {

							// Lower-case project name, then '.', then the SR name: project
							// "MyProj" with SR "Conn" gives "myproj.Conn". When the helper finds
							// the SR name empty, an empty value is used instead.
							String srNameValue = project.getName().toLowerCase() + "."
									+ srName;

							if (SiebelMigrationHelper.isEmpty(srName)) {

								srNameValue = "";
							}

							String qName = SiebelMigrationHelper.createProcessPropertyRef(project, process,
									"siebelConfigProperty", srNameValue,
									ISiebelMigrationConstants.SIEBEL_CONNECTION_QNAME);
							// The connection stays unset when no property reference could be
							// created.
							if (qName != null) {
								model.setSblConn(qName);
							}

							model.setIsBW6Created(false);
							model.setBsEventName(adsblProps.get("eventName"));
							String eventType = adsblProps.get("eventType");
							// A missing event type leaves the object type null; otherwise
							// getSblObjectType converts it.
							model.setSiebelObjectType(eventType == null ? null : getSblObjectType(eventType));

							// The key is read exactly as spelled and must match the key the
							// property map was filled with.
							String integrationObjectName = adsblProps.get("replylIntObjName");
							model.setIntegrationObjectName(integrationObjectName);

							String xmlPublish = adsblProps.get("xmlPublish");
							model.setPublishAsXML(SiebelMigrationHelper.getBooleanValue(xmlPublish));

							// Same bypass test as in createNewActivity, so schema properties are
							// set only where a schema reference was produced.
							if (eventType != null && !eventType.equals("siebel.operation.rpcclient.get.bypassiebeldb")) {
								setEventInvocationActivitySchemaProperties(sblObjectRef, model);

							}

							// Cache reload and workspace refresh run after the model fields are
							// set; a failure in either is logged and does not stop the other.
							try {
								CacheServiceHelper.INSTANCE.reload(project);
							} catch (CacheException e) {
								SiebelMigrationHelper
										.logMsg(logger, "ERROR",
												"Exception",
												new Object[] { e.getMessage() });
							}

							try {
								project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e) {
								SiebelMigrationHelper
										.logMsg(logger, "ERROR",
												"Exception",
												new Object[] { e.getMessage() });
							}
						}
					}

				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);

	}

	/**
	 * @param sblObjectRef sblObjectRef ( object ref from editor and xml object)
	 * @param model activity to which config will be set 
	 * 		  (SiebelEventInvocation Activity - Siebel Plugin)
	 */
	private void setEventInvocationActivitySchemaProperties(final String sblObjectRef,
			final SiebelEventInvocation model) {

		// The result is dereferenced at once, so the helper must return a file for this SR name.
		IFile iFile = SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
		String sblobjfilepath = iFile.getFullPath().toString();
		SblBizCompBase bizObj;
		// Only the "Query Siebel Business Component" type looks the object up under "Business
		// Objects"; every other type uses "Integration Objects". A failed lookup leaves the
		// model's object unchanged.
		if ("Query Siebel Business Component".equalsIgnoreCase(model.getSiebelObjectType())) {

			bizObj = getSblObject(iFile, sblObjectRef, "Business Objects");
			if (bizObj != null) {
				model.setObject(bizObj);
			}

		} else {
			bizObj = getSblObject(iFile, sblObjectRef, "Integration Objects");
			if (bizObj != null) {
				model.setObject(bizObj);
			}

		}
		// Workspace full paths begin with '/', which is stripped: "/P/x" becomes "P/x", shown as
		// "P/x#Ref".
		if (sblobjfilepath.startsWith("/")) {
			sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
		}
		model.setObjectRefDisplay(sblobjfilepath + "#" + sblObjectRef);

		// The stored reference keeps only the path and a trailing '#', while the display form
		// above also carries the object reference.
		model.setObjectRef(sblobjfilepath + "#");
		model.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(iFile));
	}

	/**
	 * This migration needs no mapper, so createMapperActivity returns null and repairMapping does
	 * nothing.
	 */
	@Override
	public boolean isMapperRequired() {
		
		return false;
	}

	@Override
	public EObject createMapperActivity(String projName) {
		
		return null;
	}

	@Override
	public void repairMapping(StylesheetBinding binding) {
		
		
	}

}
