package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.report.Report;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.Map;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Throw;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder{

    
    private org.eclipse.bpel.model.Process process;
	
	
	/**
	 * Converts one 5.x activity report into a BPEL activity, adds it to the flow if it is not
	 * there yet, and returns it. The result is never null, because an empty activity is created
	 * when no converter produces one.
	 */
	private Activity buildActivity(IBw6MigrationContext context, Flow flow, ProcessReport groupReport,
            ActivityReport activityReport) {
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        // Maps the mangled NCName back to the 5.x display name. A later activity whose name
        // mangles to the same NCName overwrites the entry.
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        GroupDefinition groupDef = groupReport.getGroupDefinition();
        ActivityDefinition actDef = activityReport.getActivityDefinition();
        String resourceType = actDef.getResourceType();
        // A process starter can have no resource type of its own. The derived type is written back
        // into the definition, so later reads of getResourceType, such as the SOAP header checks
        // below, see it.
        if (resourceType == null && groupDef != null && groupDef instanceof ProcessModel) {
            resourceType = getResourceTypeForProcessStarter(activityReport, groupDef, actDef, resourceType);
            actDef.setResourceType(resourceType);
        }
        boolean isSOAP = isSOAPActivity(resourceType);
        // Once set, the flag stays true for the rest of the flow. No activity clears it here.
        if (!context.getProcessMigrationContext().isFlowContainsMsgPart() && isSOAP) {
            context.getProcessMigrationContext().setFlowContainsMsgPart(true);
        }
        ConfigProps configProps = buildActivityConfigProps(activityReport);
        String activityName = activityReport.getName();
        IBw6xActivityMigrationContext activityMigrationContext = new Bw6xActivityMigrationContext();
        // Each activity gets a fresh migration context, replacing the previous one. It must be in
        // place before any convert call, since those read it through the context.
        context.set6xActivityMigrationContext(activityMigrationContext);
        context.get6xActivityMigrationContext().set5xActivityReport(activityReport);
        Activity activity = null;
        ProcessReport rProcessReport = context.get5xProcessReport();
        if (resourceType == null || resourceType.equals("ae.activities.onStartup")) {
            // Score processes get no activity from this branch and fall through to the fallback
            // after it.
            if (!rProcessReport.isScore()) {
                if (Bw6ProcessBuilderUtils.isProcessStartActivity(rProcessReport, activityName)) {
                    String startActNm = groupDef.getStartActivityName();
                    // Only the group's declared start activity is converted. Any other start
                    // activity stays null and gets an empty placeholder.
                    if (activityName.equals(startActNm)) {
                        activity = convertStartActivity(context, rProcessReport, activityReport, flow);
                    }
                } else if (Bw6ProcessBuilderUtils.isProcessEndActivity(rProcessReport, activityName)) {
                    if (MigrationUtils.isSubprocess(groupReport)) {
                        // Renaming the type makes the signature lookup and the post-build work use
                        // the end type instead of null.
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                    } else if (((ProcessModel) groupDef).getProcessStarter().getResourceType()
                            .equals("ae.activities.onStartup")) {
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                        // A process started by onStartup or onShutdown is marked callable once its
                        // end activity is converted.
                        BWProcessHelper.INSTANCE.getProcessInfo(process).setCallable(true);
                    } else if (((ProcessModel) groupDef).getProcessStarter().getResourceType()
                            .equals("ae.activities.onShutdown")) {
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                        BWProcessHelper.INSTANCE.getProcessInfo(process).setCallable(true);
                    } else {
                        activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                        activity.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
                    }
                } else if (resourceType != null && resourceType.equals("ae.activities.onStartup")) {
                    activity = convertStartActivity(context, rProcessReport, activityReport, flow);
                    activity = convert(context, flow, groupReport, activityReport, configProps, resourceType);
                }
            }
        } else if (resourceType.equals("ae.process.group")) {
            activity = buildScope(context, flow, activityReport);
        } else if (resourceType.equals("ae.activities.throw")) {
            activity = convertThrowActivity(context, groupReport, activityReport);
        } else {
            activity = convert(context, flow, groupReport, activityReport, configProps, resourceType);
        }
        // The context is set before the fallback below, so it holds null when no converter
        // produced an activity.
        context.get6xActivityMigrationContext().setActivity(activity);
        if (activity == null) {
            // Activities named "start" or "end" reuse the flow's own group start or end activity.
            // Anything else gets an empty activity named by its mangled name.
            if (activityName.equals("start")) {
                activity = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
            } else if (activityName.equals("end")) {
                activity = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
            }
            if (activity == null) {
                activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                activity.setName(OutputBindingRunner.mangleActivityName(activityName));
            }
        }
        convertActivityDescription(configProps, activityReport, activity);
        if (resourceType != null && resourceType.equals("ae.process.subprocess")) {
            migrateExpression(context, activity, resourceType, configProps, groupReport, activityReport);
        }
        // A signal-in that became a ReceiveEvent makes the process non-scalable. Its mappings are
        // migrated here instead of by the generic signature mapping.
        if (Bw6ProcessBuilderUtils.isSignalInActivity(rProcessReport, activityReport)
                && activity instanceof ReceiveEvent) {
            ProcessInfo processInfo = BWProcessHelper.INSTANCE.getProcessInfo(process);
            processInfo.setScalable(false);
            migrateSignalInMappings(context, groupReport, activityReport, resourceType, configProps,
                    (ReceiveEvent) activity, rProcessReport);
        } else {
            SmParticleTerm bw5xActivityInputType = activityReport.getActivityInputType();
            SmParticleTerm bw5xActivityOutputType = activityReport.getActivityOutputType();
            // Start activities are skipped. Other activities need an input or an output type for a
            // signature to be migrated.
            if (!Bw6ProcessBuilderUtils.isProcessStartActivity(rProcessReport, activityName)) {
                if (bw5xActivityInputType != null || bw5xActivityOutputType != null) {
                    migrateActivitySignatureAndMapping(context, activity, resourceType, configProps, groupReport,
                            activityReport);
                }
            }
        }
        // A failure here is logged and does not stop the activity from being built and added.
        try {
            checkProcessReferenceResources(context, process);
        } catch (Exception ex) {
            ex.printStackTrace();
            context.getLogger().error(ex.getMessage(), ex);
        }
        // Only activity types with a registered signature extension feed their output into the
        // mapper input pipeline and declare faults in the context.
        BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
        if (activitySignExtension != null) {
            Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
            BWActivitySignature activitySignature = getBw6ActivitySignature(context, resourceType,
                    activitySignExtension);
            try {
                IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature,
                        configuration);
                addActivityOutputToMappertInputPipeline(context, activityReport, activity, bw6ActivitTypeSignature);
                // True only for a signal-in ReceiveEvent whose signature is synchronous.
                boolean isSynchronousSignalIn = Bw6ProcessBuilderUtils.isSignalInActivity(rProcessReport,
                        activityReport) && activity instanceof ReceiveEvent && activitySignature.isSynchronous();
                addActivityFaultDeclarationsToContext(context, bw6ActivitTypeSignature, isSynchronousSignalIn);
            } catch (Exception ex) {
                ex.printStackTrace();
                context.getLogger().error(ex.getMessage(), ex);
            }
        }
        unloadTransientActivityInlineSchemaResource(context, activityReport);
		// A SOAP event source gets companion context activities to its right, on the same y. For a
		// source at x=300, the get activity goes to 420 and the set activity to 540.
		if (activityReport.getActivityDefinition() != null
				&& activityReport.getActivityDefinition().getResourceType() != null
				&& !activityReport.getActivityDefinition().getResourceType().isEmpty()
				&& activityReport.getActivityDefinition().getResourceType().equals("ae.activities.SOAPEventSourceUI")) {
			String receiveActName = OutputBindingRunner.mangleActivityName(activityReport.getName());
			// The event source map may be null, and then no companion activity is added.
			if (context.getProcessMigrationContext().getSoapEventSourceActivityContextMap() != null
					&& context.getProcessMigrationContext().getSoapEventSourceActivityContextMap()
							.containsKey(receiveActName)) {
				IBw5xServiceEventSourceConfig serviceEvtSrc = context.getProcessMigrationContext()
						.getSoapEventSourceActivityContextMap().get(receiveActName);

				// Handle the TransportContextPropertyGet activity for SOAPEventSource Input Headers
				if (serviceEvtSrc.isHasInputHeaders() && serviceEvtSrc.getGetContextExtActivity() != null) {
					Activity getContextExtAct = serviceEvtSrc.getGetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextExtAct.getName(),
							activityReport.getActivityDefinition().getX() + 120
									,
									activityReport.getActivityDefinition().getY());
					// The flow check keeps a companion activity from being added twice when it is
					// already in the flow.
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextExtAct)) {
						flow.getActivities().add(getContextExtAct);
					}
				}
				
				// Handle the TransportContextPropertySet activity for SOAPEventSource Output Headers
				if (serviceEvtSrc.isHasOutputHeaders() && serviceEvtSrc.getSetContextExtActivity() != null) {
					Activity getContextExtAct = serviceEvtSrc.getSetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextExtAct.getName(),
							activityReport.getActivityDefinition().getX() + 240, 
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextExtAct)) {
						flow.getActivities().add(getContextExtAct);
					}
				}
			}
		}
		
		// Handle soap send receive UI activities for input and output headers
		if (activityReport.getActivityDefinition().getResourceType() != null
				&& !activityReport.getActivityDefinition().getResourceType().isEmpty()
				&& activityReport.getActivityDefinition().getResourceType().equals("ae.activities.SOAPSendReceiveUI")) {
			String invokeActName = OutputBindingRunner.mangleActivityName(activityReport.getName());
			// Unlike the event source map, the invoke map is dereferenced without a null check, so
			// it must be non-null here.
			if (context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(invokeActName)) {

				IBw5xServiceContractInfo servicecontract = context.getProcessMigrationContext()
						.getInvokeActivityContextMap().get(invokeActName);

				// Handle the TransportContextPropertySet activity for SOAPSendReceive input headers
				if (servicecontract.hasInputHeaders() && servicecontract.getSetContextExtActivity() != null) {
					Activity setContextAct = servicecontract.getSetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(setContextAct.getName(),
							activityReport.getActivityDefinition().getX() - 120
									,
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, setContextAct)) {
						flow.getActivities().add(setContextAct);
					}
				}
				
				// Handle the TransportContextPropertyGet activity for SOAPSendReceive output
				// headers
				if (servicecontract.hasOutputHeaders() && servicecontract.getGetContextExtActivity() != null) {
					Activity getContextAct = servicecontract.getGetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextAct.getName(),
							activityReport.getActivityDefinition().getX() + 120,
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextAct)) {
						flow.getActivities().add(getContextAct);
					}
				}

			}
		}
		// The migrated activity is added after its companions, and only if the flow does not
		// already hold it.
		if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
			flow.getActivities().add(activity);
		}
		context.getLogger().debug(new StringBuilder("The activity \"").append(activityName).append("\" has been migrated.").toString());
        // The report is updated before the post-build work, so that work runs on an activity whose
        // report is already refreshed.
        Report report = ProcessReportUtils.updateReport(activity);
        // Uses the possibly renamed resourceType, so converted end activities get no type-specific
        // fixup here.
        doPostBuildActivityWork(context, resourceType, activityReport, configProps, activity);
        context.getLogger().debug(new StringBuilder("\t*** Updated Activity Report from HANDLER for Activity ").append(activity.getName()).toString());
        context.getLogger().debug(new StringBuilder("\t\t*** Activity: ").append(activity.getName()).append("\tHASHCODE: ").append(activity.hashCode()).toString());
        if (report != null && report.getConfig() != null) {
            context.getLogger().debug("\t\t IsUpdated = true");
        }
        context.getLogger().debug("\t***DONE");
        return activity;
    }

	   /**
	    * Performs post-build fixups for the activity types that need them.
	    */
	    private void doPostBuildActivityWork(IBw6MigrationContext context, String resourceType, final ActivityReport activityReport, ConfigProps configProps, Activity activity) {
	        if (resourceType != null) {
	            try {
	                String s = resourceType;
	                // The hash only picks a candidate case. The equals check confirms it, because
	                // different strings can share a hash, and a mismatch falls out with no fixup.
	                switch(resourceType.hashCode()) {
	                    case 1471401227:
	                        if (!s.equals("ae.activities.ParseActivity")) {
	                            break;
	                        }
	                        fixupIfParseOrRenderActivity(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1750837692:
	                        if (!s.equals("ae.activities.RenderActivity")) {
	                            break;
	                        }
	                        fixupIfParseOrRenderActivity(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case -1856139729:
	                        if (!s.equals("ae.activities.throw")) {
	                            break;
	                        }
	                        // Assumes the throw converter produced a Throw. If it did not, the
	                        // ClassCastException is caught below and only printed.
	                        Throw throwActivity = (Throw)activity;
	                        Variable faultVariable = throwActivity.getFaultVariable();
	                        XSDElementDeclaration faultXsdElement = null;
	                        boolean doesFaultVarPointToPlatformResource = false;
	                        // Walks from the fault variable to its schema's resource. Any null
	                        // along the way leaves the flag false.
	                        if (faultVariable != null) {
	                            faultXsdElement = faultVariable.getXSDElement();
	                            if (faultXsdElement != null) {
	                                XSDSchema faultTypeSchema = faultXsdElement.getSchema();
	                                if (faultTypeSchema != null) {
	                                    Resource externalResource = faultTypeSchema.eResource();
	                                    if (externalResource != null) {
	                                        URI externalResourceURI = externalResource.getURI();
	                                        if (externalResourceURI != null && externalResourceURI.isPlatformResource()) {
	                                            doesFaultVarPointToPlatformResource = true;
	                                        }
	                                    }
	                                }
	                            }
	                        }
	                        URI savedURI = null;
	                        // The activity's resource URI is switched to a platform URI only while
	                        // the extra error variable is created, and only when the fault schema
	                        // comes from a platform resource.
	                        if (doesFaultVarPointToPlatformResource && activity.eResource() != null && activity.eResource().getURI() != null) {
	                            savedURI = activity.eResource().getURI();
	                            MigrationUtils.convertFileToPlatformURI(context, activity);
	                        }
	                        BWProcessBuilder.INSTANCE.createActivityExtraErrorVariable(activity, true);
	                        // Restores the original URI so the activity's resource keeps its
	                        // location after the error variable exists.
	                        if (savedURI != null) {
	                            activity.eResource().setURI(savedURI);
	                        }
	                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activity.getName(), null);
	                        break;
	                    case 858399948:
	                        if (!s.equals("ae.activities.setSharedVariable")) {
	                            break;
	                        }
	                        fixupSetSharedVariable(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1798552768:
	                        if (!s.equals("ae.activities.getSharedVariable")) {
	                            break;
	                        }
	                        fixupGetSharedVariable(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1917417997:
	                        if (!s.equals("ae.activities.SOAPSendReceiveUI")) {
	                            break;
	                        }
	                        Invoke invokeActivity = (Invoke)activity;
	                        // An invoke output variable that is not already a process variable is
	                        // moved to process scope. One with no output variable is left alone.
	                        if (invokeActivity.getOutputVariable() != null) {
	                            if (!isProcessVariable(context, invokeActivity.getOutputVariable())) {
	                                BWProcessBuilder.INSTANCE.moveVariable(invokeActivity.getOutputVariable(), process);
	                                
	                            }
	                        }
	                        break;
	                    case 1078195992:
	                        if (!s.equals("ae.process.subprocess")) {
	                            break;
	                        }
	                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activity.getName(), null);
	                        break;
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }

	    /**
	     * Gives a set-shared-variable activity's output variable an element declaration when it
	     * has none, using the shared variable's name and inline flag.
	     */
	    private void fixupSetSharedVariable(IBw6MigrationContext context, String resourceType, ActivityReport activityReport, ConfigProps configProps, Activity bw6Act)
	    {
	        try
	        {
	    
	            BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
	            // Assumes the activity is an ExtActivity whose config is a SetSharedVariable. A
	            // mismatch throws, and the exception is caught below.
	            ExtActivity extActivity = (ExtActivity) bw6Act;

	            String outputName = extActivity.getOutputVariable();
	            
	            //if it already points to an XSDElement, nothing to do
	            Variable outputVar = MigrationUtils.getVariable(process, outputName);
	            // If no variable has the output name, this throws a NullPointerException. The
	            // catch below only prints it.
	            if (outputVar.getXSDElement() != null)
	            {
	                //nothing to do
	                return;
	            }
	            
	            SetSharedVariable setsv = (SetSharedVariable) extActivity.getConfig();
	            String sharedVarName = setsv.getVariableName();
	            boolean inline = setsv.isInline();
	                        
	            doFixupSharedVariable(context, sharedVarName, inline, outputVar);
	            
	            
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	        }
                
	    }

}
