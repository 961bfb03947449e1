/*
 * Converts an adapter publisher activity into a Siebel plugin activity inside a BW process.
 * createNewActivity reads the adapter service definition from its shared resource file and creates
 * the new activity and its diagram view in one recorded EMF command. It then rebuilds the schema
 * through AdapterSchema and copies connection and activity properties in a second command. The
 * fields it sets (logger, project, srName, adapterServiceName, pluginActivity) are read later by
 * repairMapping, which rewrites the mapped aePubInputType input, so repairMapping depends on an
 * earlier createNewActivity call on the same instance.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.change;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema.AdapterSchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.CommonBindingFixer;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.ISiebelMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

public class PublishToAdapterMigrator extends CommonBindingFixer implements PublisherActivityChange {

	private Rectangle bounds;
	private Flow flow;
	private Process process;
	private ILogger logger;
	private View view;
	/**
	 * Shared resource name taken from the adapter service; when empty, the connection property
	 * value becomes an empty string.
	 */
	private String srName = null;
	private IProject project;
	private String activityName;
	private String bw6Activity;
	private String adapterServiceName;
	/**
	 * Plugin model behind the created activity: reset to null at the start of createNewActivity,
	 * set at its end, and read by fixElementBinding to choose a rewrite strategy.
	 */
	private SblBaseActivity pluginActivity;
	/**
	 * No mapper activity is produced, which matches isMapperRequired returning false.
	 */
	@Override
	public EObject createMapperActivity(String mapperName)
	{
		return null;
	}
	/**
	 * Returns the created activity, or null if the first command did not produce one.
	 */
	@Override
	public EObject createNewActivity(Flow flow, Process process, Rectangle bounds, View view, ILogger logger2, Activity adapterActivity) {
		this.flow = flow;
		this.process = process;
		this.bounds = bounds;
		this.view = view;
		this.logger = logger2;
		pluginActivity=null;

		SiebelMigrationHelper.logMsg(logger2, "INFO", "migration.subtask.startMigration.message",
				new Object[]{adapterActivity.getName(),process.getName()});

		// A one-element array lets the anonymous command hand the created activity back out, since
		// captured locals must be effectively final.
		final EObject[] newActivities = { null };
		adapterServiceName = SiebelMigrationHelper.getAdpActivityParameter(adapterActivity, logger2,"serviceName");
		final String adsblModelFile = SiebelMigrationHelper.getSRPathFromAdpService(adapterActivity,logger2);
		project = getProject(process);
		srName = SiebelMigrationHelper.getSRNameFromAdpService(adapterActivity, logger2);
		String filePath = SiebelMigrationHelper.getFilePath(project, adsblModelFile);
		// The service definition is looked up in the resolved file by adapter service name under
		// the element MigrationExpandedNames.X_SBL_ADAPTER_SUB_SERVICE; its values feed both the
		// activity creation and the schema step.
		XiNode serviceNode = getServiceNode(
				filePath,logger2,adapterServiceName, MigrationExpandedNames.X_SBL_ADAPTER_SUB_SERVICE);
		final Map<String,String> adsblProps = getSharedResourceValues(serviceNode);

		final TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
		// Model edits run as a RecordingCommand on the process's transactional editing domain, so
		// they go through its command stack.
		RecordingCommand command = new RecordingCommand(editingDomain) 
		{
			protected void doExecute() {

				activityName = getActivitName(adapterActivity);

				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message",	new Object[] { adapterActivity.getName(),process.getName() });

				EObject newActivity = createSblBaseActivity(activityName, adsblProps, logger, flow);

				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message",new Object[] { adapterActivity.getName(),process.getName() });

				// The diagram node is placed at the location of the bounds passed in.
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				newActivities[0] = newActivity;
			}
		};
		editingDomain.getCommandStack().execute(command);
		// The eventType property selects the activity type for the schema step, which runs after
		// the command because it needs activityName, assigned inside doExecute.
		String resourceType = adsblProps.get("eventType");
		bw6Activity = getActivityType(resourceType);
		AdapterSchema adapterSchema = new AdapterSchema(process,logger,srName,project,activityName);
		String sblObjectRef = adapterSchema.manipualateSchema(adsblProps,serviceNode,bw6Activity);
		// Properties are copied in a separate command that uses the schema reference just
		// returned.
		migrateSubcriptionConfig(adapterActivity,newActivities[0],adsblProps,sblObjectRef);

		// Read from the configuration of the new activity; stays null when it is not an
		// ActivityExtension holding a SblBaseActivity.
		pluginActivity = getSblBaseObject(newActivities[0]);

		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeMigration.message", new Object[] { adapterActivity.getName(),process.getName() });

		return newActivities[0];
	}

	/**
	 * Does nothing unless the activity's default configuration object is a SblBaseActivity and the
	 * project has a name.
	 */
	private void migrateSubcriptionConfig(final Activity adapterActivity,final EObject bw6Activity,final Map<String,String> adsblProps, final String sblObjectRef) {

		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message", new Object[] { adapterActivity.getName(),process.getName() });

		final TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
		RecordingCommand command = new RecordingCommand(editingDomain)
		{
			protected void doExecute() 
			{
				if (bw6Activity instanceof ActivityExtension) 
				{
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
					EObject pubActivity = BWResourceUtil.getDefaultEMFConfigObject((config));
					if(pubActivity instanceof SblBaseActivity) 
					{
						SblBaseActivity model = (SblBaseActivity) pubActivity;
						if (project != null 
								&& project.getName() != null) 
						{
							// For a project "MyProj" and srName "Conn" the property value is
							// "myproj.Conn"; an empty srName gives "".
							String val=project.getName().toLowerCase()+"."+srName;
							if (SiebelMigrationHelper.isEmpty(srName)) {
								val = "";
							}
							String connection = SiebelMigrationHelper.createProcessPropertyRef(project, process,
									"siebelConfigProperty", val,
									ISiebelMigrationConstants.SIEBEL_CONNECTION_QNAME);
							// A null property reference leaves the connection field unset.
							if (connection!=null) {
								model.setSblConn(connection);
							}
							model.setIsBW6Created(false);
							// Dispatches on the concrete model type; ManipulateIO also gets its
							// operation set first, and any other SblBaseActivity receives only the
							// connection and flag.
							if (model instanceof ManipulateBO) {
								ManipulateBO bw6ActivityModel = (ManipulateBO) model;
								setInvokeBusinessObjectActivityProperties(adapterActivity, adsblProps, sblObjectRef,
										bw6ActivityModel, project, srName);
							}else if(model instanceof ManipulateIO) {
								ManipulateIO bw6ActivityModel = (ManipulateIO) model;
								setOperation(bw6ActivityModel, adapterActivity, adsblProps, true);
								setInvokeIntegrationActivityProperties(adapterActivity, adsblProps, sblObjectRef,
										bw6ActivityModel, project, srName);
							}else if(model instanceof InvokeBusinessService) {
								InvokeBusinessService bw6ActivityModel = (InvokeBusinessService) model;
								setInvokeBusinessServiceActivityProperties(adapterActivity, adsblProps, sblObjectRef,
										bw6ActivityModel, logger, activityName, process, project, srName);
							}else if(model instanceof InvokeWorkflow) {
								InvokeWorkflow bw6ActivityModel = (InvokeWorkflow) model;
								setWorkflowActivityProperties(adsblProps, sblObjectRef, bw6ActivityModel, logger, activityName, process, project, srName);
							}
							// Refreshes the whole project and reloads its design cache; either
							// failure is logged and the command still completes.
							try {
								project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e) {
								SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage() });
							}
							try {
								CacheServiceHelper.INSTANCE.reload(project);
							} catch (CacheException e) {
								SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage() });
							}
						}
					}
				}	
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	@Override
	public boolean isMapperRequired() 
	{
		return false;
	}
	
	/**
	 * Only template bindings are examined, and within each one only an element named
	 * aePubInputType triggers a rewrite. The template is cleared, and the rewritten input is added
	 * back only when fixBinding succeeds. An input with no mapped body child empties the template.
	 */
	@Override
	public void repairMapping(StylesheetBinding stylesheet)
	{
		ArrayList<? extends Binding> bindings = stylesheet.getChildArray();
		for(Binding binding:bindings) 
		{	
			if(binding instanceof ParamBinding) 
			{
				continue;
			}
			else if( binding instanceof TemplateBinding)
			{
				TemplateBinding templateBinding = (TemplateBinding)binding;
				// Iterating a copy allows removeAllChildren on the template inside the loop.
				List<? extends Binding> tempList = templateBinding.getChildArrayCopy();

				for(Binding tempBinding:tempList) 
				{
					if(tempBinding instanceof ElementBinding && ((ElementBinding) tempBinding).getLocalName().equals("aePubInputType")) 
					{  
						ElementBinding activityInput = (ElementBinding) tempBinding; 
						boolean bindingFlag = false;
						
						// Empty inputs and inputs without a body child fall through to the
						// clearing branch below.
						if(activityInput.hasChildren() && hasMappedInputSchema(activityInput))
						{
							bindingFlag = true;
							boolean isBindingFixed = fixBinding(activityInput,logger);
							templateBinding.removeAllChildren();
							if(isBindingFixed)
								templateBinding.addChild(activityInput);
								
						}
						if(!bindingFlag)
						{
							templateBinding.removeAllChildren();
						}
					}
				}
			}
		}
	}
    /**
     * Only the first element child whose name starts with body is used, and its result is
     * returned; a prefix resolution failure is logged and yields false.
     */
    private boolean fixBinding(ElementBinding activityInput, ILogger logger) {
		try {
			ArrayList<? extends Binding> children = activityInput.getChildArray();
			for (Binding child : children) {
				if (child instanceof ElementBinding && child.getName().getLocalName().startsWith("body")) 
					return fixElementBinding(activityInput, child);
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage() });
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Tries four strategies in order on the body's first child: custom business service, a _caret_
	 * event element (business object), the first ListOf element that has an element child
	 * (integration object), then a non-IO workflow. Otherwise returns false.
	 */
	private boolean fixElementBinding(ElementBinding activityInput, Binding child) throws PrefixToNamespaceResolver.PrefixNotFoundException {
		String objName = "";

		if (child.getName().getLocalName().startsWith("body")) {
			// Null when creation did not yield a plugin model.
			SblBaseActivity bw6activity = pluginActivity;
			if (isCustomBusinessServiceActivity(bw6activity)) {
				customBSBindingFixer(activityInput, child.getChild(0), bw6activity,project);
				return true;
			}
			ArrayList<? extends Binding> childItr = child.getChild(0).getChildArray();
			for (Binding eventNameEle : childItr) {
				if (eventNameEle instanceof ElementBinding) {
					ElementBinding ele = (ElementBinding) eventNameEle;
					String eventName = eventNameEle.getName().getLocalName();
					// The first matching element is used: its object-name child replaces all of
					// the input's children, and the input is renamed ActivityInput in the
					// namespace built with "BO".
					if (eventName.contains("_caret_")) {
						objName = getObjectName(eventName);
						ElementBinding objectEle =  getChildElement(objName, ele, eventName);
						activityInput.removeAllChildren();
						activityInput.addChild(objectEle);
						String nameSpaceUri = createNameSpace(objName,project,srName,adapterServiceName,"BO");
						activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri,"ActivityInput"));
						return true;
					}
				}
			}
			childItr = child.getChild(0).getChildArray();
			for (Binding eventNameEle : childItr) {
				if (eventNameEle instanceof ElementBinding) {
					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.startsWith("ListOf")) {
						// Wraps the ListOf element in a SiebelMessage element with no namespace.
						ElementBinding sblMsgElem = new ElementBinding(BindingElementInfo.EMPTY_INFO,MyExpandedName.makeName("SiebelMessage"), null);
						// The object name comes from the first element under the ListOf element; a
						// ListOf element without one is skipped.
						ElementBinding childElement = getFirstElementChild(eventNameEle);
						if (childElement == null)
							continue;
						objName = childElement.getName().getLocalName();
						// The deep clone is taken after sorting, so the copy keeps the new child
						// order.
						sortnBindICElements(eventNameEle);
						sblMsgElem.addChild(eventNameEle.cloneDeep());
						activityInput.removeAllChildren();
						activityInput.addChild(sblMsgElem);
						String nameSpaceUri = createNameSpace(objName,project,srName,adapterServiceName,"IO");
						activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri,"ActivityInput"));
						return true;
					}
				}
			}
			// Reached only when neither the _caret_ form nor a usable ListOf form matched.
			if(isNonIOWorkflowActivity(bw6activity)) {
				return handleNonIOWorkflowFixer(activityInput,child.getChild(0));
			}
		}
		return false;
	}
	
	/**
	 * True when any element child's name starts with body; a null or empty child list gives false.
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) 
	{
		if(activityInput.getChildArray() != null && activityInput.getChildArray().size() > 0)
		{
			return activityInput.getChildArray().stream().anyMatch(p->(p instanceof ElementBinding && p.getName().getLocalName().startsWith("body")));
		}
		return false;
	}
	
	/**
	 * Returns null unless the activity is an ActivityExtension whose default configuration object
	 * is a SblBaseActivity.
	 */
	private SblBaseActivity getSblBaseObject(EObject bw6Activity) {
		if (bw6Activity instanceof ActivityExtension) 
		{
			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
			EObject invokeReqResActivity = BWResourceUtil.getDefaultEMFConfigObject((config));
			if(invokeReqResActivity instanceof SblBaseActivity) 
			{
				SblBaseActivity model = (SblBaseActivity) invokeReqResActivity;
				return model;
			}
		}
		return null;
	}

}
