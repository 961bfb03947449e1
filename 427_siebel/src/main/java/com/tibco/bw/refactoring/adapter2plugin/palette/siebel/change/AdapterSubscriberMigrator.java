/*
 * Replaces a Siebel adapter subscriber activity in a BPEL process with a Siebel event process
 * activity during migration. createNewActivity reads the adapter service's settings from the
 * adapter file. It then builds the new event source and its diagram view inside one recorded
 * editing-domain command and, for most event types, generates schema for the event. After that it
 * hands off to migrateEventProcessConfig, which copies connection, event and object settings onto
 * the new activity's configuration model in a second command. createNewActivity stores the
 * process, logger, project, Siebel resource name and activity name in fields that the later steps
 * read, so it has to run first.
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
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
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
 * Migrator for subscriber activities; it inherits the service lookup and Siebel object helpers it
 * calls from CommonUtilities.
 */
public class AdapterSubscriberMigrator extends CommonUtilities
		implements
			SubscriberActivityChange {


	/**
	 * Set by createNewActivity and read by migrateEventProcessConfig to reach the editing domain
	 * and build the connection property.
	 */
	private org.eclipse.bpel.model.Process process;
	private ILogger logger;
	/**
	 * Assigned inside the creation command, so it is only valid after that command has executed.
	 */
	private String activityName;
	/**
	 * Siebel resource name taken from the adapter service; it names the connection property and
	 * the Siebel object file.
	 */
	private String srName = null;
	private IProject project ;

	/**
	 * Returns null, so this migrator never supplies a mapper activity.
	 */
	@Override
	public EObject createMapperActivity(String x) {
		return null;
	}

	@Override
	public boolean isMapperRequired() {
		return false;
	}

	/**
	 * Left empty: there is no mapper whose bindings need repairing.
	 */
	@Override
	public void repairMapping(StylesheetBinding binding) {
		
	}

	/**
	 * Builds the replacement event source in scopeActivity at the adapter activity's position,
	 * configures it and returns it; the returned object is the one created inside the recorded
	 * command.
	 */
	@Override
	public EObject createNewActivity(final Flow scopeActivity,
			org.eclipse.bpel.model.Process process2, final Rectangle copyBounds,
			final View envirView, ILogger logger2, final Activity adpActivity) {
		this.process = process2;
		this.logger = logger2;
		SiebelMigrationHelper.logMsg(logger2, "INFO",
				"migration.subtask.startMigration.message", new Object[]{adpActivity.getName(),process2.getName()});
		
		// A one-element array lets the anonymous command hand the created activity back, since it
		// cannot assign a local variable.
		final EObject[] newArr = new EObject[1];

		String  adapterServiceName = SiebelMigrationHelper.getAdpActivityParameter(adpActivity, logger2,"serviceName");
		String adsblModelFile = SiebelMigrationHelper.getSRPathFromAdpService(adpActivity, logger2);
		this.project = getProject(process2);
		this.srName = SiebelMigrationHelper.getSRNameFromAdpService(adpActivity, logger2); 

		String bw6Activity = "bw.siebel.SiebelEventProcess";  
		String filePath = SiebelMigrationHelper.getFilePath(this.project,adsblModelFile);
		// Looks up the publisher service of this name in the adapter file; its settings become
		// adsblProps, which drive both schema generation and configuration.
		XiNode serviceNode = getServiceNode(filePath, logger2, adapterServiceName,	MigrationExpandedNames.X_SBL_ADAPTER_PUB_SERVICE);
		Map<String, String> adsblProps = this.getOutboundActivitySRValues(serviceNode);

		//creating activity for adapter activity being migrated
		//get editing domain
		TransactionalEditingDomain domain = SiebelMigrationHelper.getEditingDomain(process2);

		// The model changes are wrapped in a RecordingCommand so they run in a write transaction
		// on the process's editing domain.
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				//creating activity name
				activityName  = getActivitName(adpActivity);
				//Logging before creating siebel activity
				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message",
						new Object[]{adpActivity.getName(), process.getName()});

				SiebelEventProcess siebelEventProcessActivity =
						SiebelFactory.eINSTANCE.createSiebelEventProcess();

				EObject newActivity =
						BWProcessBuilder.INSTANCE.createBxEventSource(scopeActivity,
								"bw.siebel.SiebelEventProcess" , NCNameUtils.makeNCNameCompliant(activityName),
								siebelEventProcessActivity);  

				//Logging after creating siebel activity
				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message",
						new Object[]{adpActivity.getName(), process.getName()});

				// Places the diagram node at the copied bounds' location, so the new activity sits
				// where the adapter activity was.
				BWDiagramUtil.createVisualNotation(envirView, newActivity, 4002, copyBounds.getLocation());
				
				newArr[0] = newActivity;
			}	
		};
		// Executing here runs doExecute at once, so activityName and newArr[0] are set before the
		// schema step below reads them.
		domain.getCommandStack().execute(command);

		// Stays empty when no schema is generated, that is, when eventType is absent or is the
		// bypass value.
		String sblObjectRef = "";
		if(adsblProps.containsKey("eventType")&& !adsblProps.get("eventType").equals("siebel.operation.publisher.bypassiebeldb")){
			AdapterSchema adapterSchema = new AdapterSchema(this.process, logger2, this.srName,this.project,this.activityName);
			sblObjectRef =  adapterSchema.manipualateSchema(adsblProps,serviceNode,bw6Activity);	
		}

		//setting copied properties to bw6 editor
		migrateEventProcessConfig(adpActivity,newArr[0],adsblProps,sblObjectRef);
		SiebelMigrationHelper.logMsg(logger2, "INFO", "migration.subtask.completeMigration.message",
				new Object[]{adpActivity.getName(), process2.getName()});
		return newArr[0];
	}



	/*
	 * migrate adapter subscriber properties to new siebel event process activity
	 */
	private void migrateEventProcessConfig(final Activity adpActivity,
			final EObject bw6Activity, final Map<String, String> adsblProps,
			final String sblObjectRef) {

		//Logging before copying properties
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message",
				new Object[]{adpActivity.getName(), process.getName()});
		TransactionalEditingDomain domain = SiebelMigrationHelper.getEditingDomain(process);

		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() { 

				if (bw6Activity instanceof ReceiveEvent) {

					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(bw6Activity);
					EObject adapterSubscriberActivity = BWResourceUtil
							.getDefaultEMFConfigObject(config);


					if (adapterSubscriberActivity instanceof SiebelEventProcess) {
						SiebelEventProcess model = (SiebelEventProcess) adapterSubscriberActivity;
						if (project != null && project.getName() != null) {
							// Example: project "OrderApp" with srName "SblConn" gives
							// "orderapp.SblConn"; an empty srName gives "".
							String val = project.getName().toLowerCase()+"."+srName;
							if(SiebelMigrationHelper.isEmpty(srName)) {
								val = "";
							}
							String property = SiebelMigrationHelper.createProcessPropertyRef(project, process, "siebelConfigProperty", val, ISiebelMigrationConstants.SIEBEL_CONNECTION_QNAME);
							// A null result leaves the connection unset instead of failing.
							if(property!=null) {
								model.setSblConn(property);
							}

							model.setIsBW6Created(false);
							model.setBsEventName(adsblProps.get("eventName"));
							String eventType =  adsblProps.get("eventType");
							// Without an explicit eventType, a true byPass flag selects the bypass
							// type; otherwise the type is empty.
							if(eventType==null){
								String byPass =  adsblProps.get("byPass");
								if(SiebelMigrationHelper.getBooleanValue(byPass)){
									eventType = "siebel.operation.publisher.bypassiebeldb";
								}else{
									eventType = "";
								}
							}

							String xmlPublish = adsblProps.get("xmlPublish");
							model.setPublishAsXML(SiebelMigrationHelper.getBooleanValue(xmlPublish));
							model.setSiebelObjectType(getSblObjectType(eventType));

							// Bypass events get no object or schema references.
							if(!eventType.equals("siebel.operation.publisher.bypassiebeldb")){
							setEventProcessSchemaProperties(sblObjectRef, model);
							}
							// Refresh and cache reload errors are logged, not rethrown, so the
							// configuration already set is kept.
							try{
							 project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							}
							catch(CoreException e){
								SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});
							}
							try {	
							CacheServiceHelper.INSTANCE.reload(project);
							} catch (CacheException e) {
								SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});
							}
						}
					}
				}
			}
		};
		domain.getCommandStack().execute(command);

	}

	/*
	 * setting siebel event process schema properties
	 */
	private void setEventProcessSchemaProperties(String sblObjectRef,
			SiebelEventProcess model) {
		IFile sblObjectFile = SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
		String sblobjfilepath = sblObjectFile.getFullPath().toString();
		// Compared case-insensitively; every other object type is looked up among integration
		// objects.
		if("Siebel Business Component".equalsIgnoreCase(model.getSiebelObjectType())){


			SblBizCompBase bizObj = getSblObject(sblObjectFile,sblObjectRef,"Business Objects");
			// If the object is not found, the model's object is left as it was, but the reference
			// strings below are still written.
			if(bizObj!=null) {  
				model.setObject(bizObj);	
			}  

		}else {

			SblBizCompBase bizObj = getSblObject(sblObjectFile,sblObjectRef,"Integration Objects");
			if(bizObj!=null) {  
				model.setObject(bizObj);	
			}

		}

		// Workspace paths start with "/", e.g. "/MyProj/Resources/a.sblobj" becomes
		// "MyProj/Resources/a.sblobj".
		if(sblobjfilepath.startsWith("/")) {
			sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
		}
		model.setObjectRefDisplay(sblobjfilepath + "#" + sblObjectRef);
		// The display form carries the object name after "#", while the stored reference keeps
		// only the file part and the "#".
		model.setObjectRef(sblobjfilepath + "#");
		model.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(sblObjectFile));

		
	}


}
