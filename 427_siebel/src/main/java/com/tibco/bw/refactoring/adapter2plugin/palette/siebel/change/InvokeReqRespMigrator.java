/*
 * Migrates one request-response Siebel adapter activity in a BW process into a Siebel plugin
 * activity, then repairs that activity's input mapping. createNewActivity reads the adapter
 * service and its shared-resource settings. It then creates the plugin activity and its diagram
 * node in one recorded command, rewrites schemas through AdapterSchema, and fills the plugin
 * model's properties in a second recorded command. The fields it sets, among them project, srName,
 * adapterServiceName and pluginActivity, are what repairMapping reads later, so repairMapping must
 * run after createNewActivity for the same activity. repairMapping either reduces each template's
 * aeRequestInputType binding to a rebuilt ActivityInput or empties the template.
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
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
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
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

public class InvokeReqRespMigrator extends CommonBindingFixer implements InvokeActivityChange {

	private Flow flow;

	private Rectangle bounds;

	private ILogger logger=null;

	private View view;

	/**
	 * Shared resource name taken from the adapter service; when it is empty, the connection
	 * property value written during property migration is an empty string.
	 */
	private String srName = null;

	private IProject project;

	private org.eclipse.bpel.model.Process process;
	
	/**
	 * Assigned only inside the creation command, so it holds a value only after that command has
	 * run; AdapterSchema and the property migration read it afterwards.
	 */
	private String activityName;
	
	private String bw6Activity;
	
	private String adapterServiceName;
	
	/**
	 * Reset to null at the start of createNewActivity and filled only at its end;
	 * fixElementBinding reads it, so a mapping repair done before then sees null.
	 */
	private SblBaseActivity pluginActivity;
	
    public EObject createNewActivity(Flow flow, org.eclipse.bpel.model.Process process, Rectangle bounds, View view,
            ILogger logger, final Activity adapterActivity) {

        this.flow = flow;
        this.process = process;
        this.bounds = bounds;
        this.view = view;
        this.logger = logger;
		this.pluginActivity = null;

        SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.startMigration.message", new Object[] {
        		adapterActivity.getName(), process.getName()});

        // A one-element array lets the anonymous command hand the created activity back to this
        // method.
        final EObject[] newArr = new EObject[1];
        
		this.adapterServiceName = SiebelMigrationHelper.getAdpActivityParameter(adapterActivity, logger,
				"serviceName");

		String adsblModelFile = SiebelMigrationHelper.getSRPathFromAdpService(adapterActivity, logger);

		project = getProject(process);

        this.srName = SiebelMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
        final String filePath = SiebelMigrationHelper.getFilePath(project, adsblModelFile);
        final XiNode serviceNode = getServiceNode(filePath, logger, 
		        this.adapterServiceName, MigrationExpandedNames.X_SBL_ADAPTER_RPC_SERVICE);

        // Shared-resource values of the adapter service; eventType from this map picks the BW6
        // activity type below, and the whole map feeds activity creation, schema rewriting and
        // property migration.
        final Map<String, String> adsblProps = getSharedResourceValues(serviceNode);
        TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
        
        // Creation runs as a RecordingCommand on the editing domain's command stack, so model and
        // diagram changes happen inside an EMF transaction.
        final RecordingCommand command = new RecordingCommand(editingDomain) {
            protected void doExecute() {
            	activityName = getActivitName(adapterActivity);
                SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[] {
                		adapterActivity.getName(), process.getName()});
                EObject newActivity = createSblBaseActivity(activityName, adsblProps, logger, flow);
                                
                SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message", new Object[] {
                		adapterActivity.getName(), process.getName()});
                
                // The new diagram node is placed at the location of the given bounds.
                BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
                newArr[0] = newActivity;
            }
        };

        // activityName and newArr[0] are read after this point, so this command must have executed
        // before the schema step.
        editingDomain.getCommandStack().execute(command);

		String resourceType = adsblProps.get("eventType");
		bw6Activity = getActivityType(resourceType);
        AdapterSchema adapterSchema = new AdapterSchema(process, logger, srName, project, activityName);
        // The returned object reference is passed on to the subtype-specific property setters.
        String sblObjectRef = adapterSchema.manipualateSchema(adsblProps, serviceNode, bw6Activity);

        migrateRequestResponseConfig(adapterActivity, newArr[0], adsblProps, sblObjectRef);

        SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeMigration.message", new Object[] {
        		adapterActivity.getName(), process.getName()});
		// Keeps the plugin configuration model so that a later repairMapping can tell which kind
		// of activity it is fixing.
		pluginActivity = getSblBaseObject(newArr[0]);
        return newArr[0];
    }
    
    /**
     * Sets the plugin model's connection property and subtype-specific properties inside a second
     * recorded command, then refreshes the project and reloads the design cache.
     */
    private void migrateRequestResponseConfig(final Activity adapterActivity, final EObject bw6Activity, final Map<String, String> adsblProps, 
    		final String sblObjectRef) {

		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateProperties.message",
				new Object[] { adapterActivity.getName(), process.getName() });
		TransactionalEditingDomain editingDomain = SiebelMigrationHelper.getEditingDomain(process);
    	
        final RecordingCommand propertyMigrationCommand = new RecordingCommand(editingDomain) {
            protected void doExecute() {
                if(bw6Activity instanceof ActivityExtension) {
    				Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
    				EObject invokeReqResActivity = BWResourceUtil.getDefaultEMFConfigObject(config);
    				if (invokeReqResActivity instanceof SblBaseActivity) {
						SblBaseActivity model = (SblBaseActivity) invokeReqResActivity;
    					// Everything after this check, including the subtype settings and the
    					// refresh, runs only when the project and its name are known.
    					if (project != null && project.getName() != null) {
    						// For example, project "MyProj" and srName "SblRes" give
    						// "myproj.SblRes"; an empty srName turns the value into "" instead.
    						String val = project.getName().toLowerCase() + "." + srName;
    						if(SiebelMigrationHelper.isEmpty(srName)) {
    							val = "";
    						}
    						String property = SiebelMigrationHelper.createProcessPropertyRef(project, process, "siebelConfigProperty",
    								val, ISiebelMigrationConstants.SIEBEL_CONNECTION_QNAME);
    						// The connection is left unset when no process property reference
    						// could be created.
    						if (property != null) {
								model.setSblConn(property);
    						}
						model.setIsBW6Created(false);
						// The first matching model subtype decides which setter runs; only the
						// ManipulateIO branch also sets the operation here first.
						if (model instanceof ManipulateBO) {
							ManipulateBO bw6ActivityModel = (ManipulateBO) model;
							setInvokeBusinessObjectActivityProperties(adapterActivity, adsblProps, sblObjectRef,
									bw6ActivityModel, project, srName);
						} else if (model instanceof ManipulateIO) {
							ManipulateIO bw6ActivityModel = (ManipulateIO) model;
							setOperation(bw6ActivityModel, adapterActivity, adsblProps, false);
							setInvokeIntegrationActivityProperties(adapterActivity, adsblProps, sblObjectRef,
									bw6ActivityModel, project, srName);
						} else if (model instanceof InvokeBusinessService) {
							InvokeBusinessService bw6ActivityModel = (InvokeBusinessService) model;
							setInvokeBusinessServiceActivityProperties(adapterActivity, adsblProps, sblObjectRef,
									bw6ActivityModel, logger, activityName, process, project, srName);
						} else if (model instanceof InvokeWorkflow) {
							InvokeWorkflow bw6ActivityModel = (InvokeWorkflow) model;
							setWorkflowActivityProperties(adsblProps, sblObjectRef, bw6ActivityModel, logger,
									activityName, process, project, srName);
						}
						// Refreshes the whole project tree and reloads the design cache after the
						// model changes; a failure in either is only logged and does not abort the
						// command.
						try {
							project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
						} catch (CoreException e) {
							SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
						}

						try {
							CacheServiceHelper.INSTANCE.reload(project);
						} catch (CacheException e) {
							SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception",
									new Object[] { e.getMessage() });
						}
    				}
    			}
    			}
            }
        };

        editingDomain.getCommandStack().execute(propertyMigrationCommand);
    }

    @Override
	public boolean isMapperRequired() {
		return false;
	}

	@Override
	public EObject createMapperActivity(String ActivityId) {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void repairMapping(StylesheetBinding stylesheet) {
		ArrayList<? extends Binding> bindings = stylesheet.getChildArray();
		for (Binding binding : bindings) {
			// Parameters and any binding that is not a template are left untouched.
			if (binding instanceof ParamBinding || !(binding instanceof TemplateBinding)) {
				continue;
			}
			TemplateBinding templateBinding = (TemplateBinding) binding;
			// Iterates over a copy because a matching template has all its children removed inside
			// this loop.
			for (Binding tempBinding : templateBinding.getChildArrayCopy()) {
				if (tempBinding instanceof ElementBinding && ((ElementBinding) tempBinding).getLocalName().equals("aeRequestInputType")) {
					ElementBinding activityInput = (ElementBinding) tempBinding;
					boolean bindingFlag = false;
					// A rebuild is tried only when the input has a direct child whose name starts
					// with "__caret_".
					if (activityInput.hasChildren() && hasMappedInputSchema(activityInput)) {
						bindingFlag = true;
						boolean isBindingFixed = fixBinding(activityInput, logger);
						// This drops every child of the template, not just the input; the input is
						// added back only when the rebuild succeeded, so a failed rebuild leaves
						// the template empty.
						templateBinding.removeAllChildren();
						if (isBindingFixed)
							templateBinding.addChild(activityInput);
					}
					// An input without a "__caret_" child also leaves its template empty.
					if (!bindingFlag) {
						templateBinding.removeAllChildren();
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private boolean fixBinding(ElementBinding activityInput, ILogger logger) {
		try {
			ArrayList<? extends Binding> children = activityInput.getChildArray();
			for (Binding child : children) {
				if (child instanceof ElementBinding && child.getName().getLocalName().startsWith("__caret_")) {
					return fixElementBinding(activityInput, child);
				}
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			// A prefix that cannot be resolved is logged and counts as a failed rebuild.
			SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	private boolean fixElementBinding(ElementBinding activityInput,Binding child) throws PrefixToNamespaceResolver.PrefixNotFoundException {
		
		String objName = "";
		
		ElementBinding caretElem = (ElementBinding) child;
		// A "__caret_" element without a "businessDoc" child falls through to the final return
		// false.
		if (child.getName().getLocalName().startsWith("__caret_")) {
			ArrayList<? extends Binding> inputElems = caretElem.getChildArray();
			for (Binding b : inputElems) {
				if (b instanceof ElementBinding && b.getName().getLocalName().startsWith("businessDoc")) {
					return fixElementBinding(activityInput, b);
				}
			}
		}
		
		if(child.getName().getLocalName().startsWith("businessDoc")) {
			
			SblBaseActivity bw6activity = pluginActivity;
			
			// A custom business service activity is handed to customBSBindingFixer entirely and
			// always counts as fixed.
			if(isCustomBusinessServiceActivity(bw6activity)) {
				customBSBindingFixer(activityInput, child, bw6activity, project);
				return true;
			}
				
			ArrayList<? extends Binding> childItr = child.getChildArray();
			
			// First pass: the first element whose name contains "_caret_" supplies the object
			// name, and the input is replaced by that object's element under a "BO" namespace.
			for(Binding eventNameEle : childItr) {
				
				if (eventNameEle instanceof ElementBinding) {

					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.contains("_caret_")) {
						objName = getObjectName(eventName);
						
						ElementBinding objectEle = getChildElement(objName, (ElementBinding)eventNameEle, eventName);
						
						activityInput.removeAllChildren();
						activityInput.addChild(objectEle);
						
						String nameSpaceUri = createNameSpace(objName, project, srName, adapterServiceName, "BO");
						// The input keeps the local name ActivityInput but moves into the
						// namespace built for the object.
						activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri,"ActivityInput"));
						return true;
					}
				}
			
			}
			
			// Second pass, reached only when no "_caret_" element exists: the first usable
			// "ListOf" element is wrapped in a new SiebelMessage element under an "IO" namespace.
			childItr = child.getChildArray();
			for(Binding eventNameEle : childItr) {
				if (eventNameEle instanceof ElementBinding) {	
					
					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.startsWith("ListOf")) {
						
						ElementBinding sblMsgElem = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("SiebelMessage"), null);
						
						// The first element found under the "ListOf" element gives the object
						// name; a "ListOf" element without one is skipped.
						ElementBinding childElement = getFirstElementChild(eventNameEle);
						if (childElement == null)
							continue;
						objName = childElement.getName().getLocalName();
						
						// The ListOf element is sorted and bound before it is copied, so the copy
						// carries that order.
						sortnBindICElements(eventNameEle);
						 // A deep clone is added, so the new SiebelMessage does not share nodes
						 // with the businessDoc tree that is being discarded.
						 sblMsgElem.addChild(eventNameEle.cloneDeep());
						 activityInput.removeAllChildren();
						 activityInput.addChild(sblMsgElem);
						 
						String nameSpaceUri = createNameSpace(objName, project, srName, adapterServiceName, "IO");
						activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri,"ActivityInput"));
						return true;
					}
				}
			}
			
			// Only non-IO workflow activities get a last attempt; any other activity reports
			// failure here.
			if(isNonIOWorkflowActivity(bw6activity))
				return handleNonIOWorkflowFixer(activityInput, child);
			return false;
		}
		return false;
	}

	/**
	 * Returns true when any direct child is an element whose name starts with "__caret_"; returns
	 * false for a null or empty child list.
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) {

		if (activityInput.getChildArray() != null && activityInput.getChildArray().size() > 0) {
			return activityInput.getChildArray().stream().anyMatch(
					child -> child instanceof ElementBinding && child.getName().getLocalName().startsWith("__caret_"));
		}
		return false;
	}
	
	/**
	 * Returns the SblBaseActivity configuration behind an activity extension, or null for any
	 * other object or configuration type.
	 */
	private SblBaseActivity getSblBaseObject(EObject bw6Activity) {
        if(bw6Activity instanceof ActivityExtension) {
        	Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
        	EObject invokeReqResActivity = BWResourceUtil.getDefaultEMFConfigObject(config);
        	if (invokeReqResActivity instanceof SblBaseActivity) {
				SblBaseActivity model = (SblBaseActivity) invokeReqResActivity;
				return model;
        	}
        }
        return null;
	}
}
