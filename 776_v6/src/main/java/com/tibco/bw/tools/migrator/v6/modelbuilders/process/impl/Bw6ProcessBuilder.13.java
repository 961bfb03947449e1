package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.migration.IBw5xActivityTypeDynamicSignatureMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.Bw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.core.SignalInActivity;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Builds activities in the BW6 process model from 5x activity reports and migrates their
 * signatures, input mappings and global variable references.
 */
public class Bw6ProcessBuilder implements IBw6ProcessBuilder {
    private org.eclipse.bpel.model.Process process;

	/**
	 * The migrator must be a global variable reference migrator, or the cast throws. For each
	 * attribute it returns, the 5x config parameter with the same name supplies the module
	 * property value; nothing is set when the activity has no data model or config parameters.
	 */
	private void migrateGlobalVariableReferences(IBw6MigrationContext context, ActivityReport activityReport,
			EObject bw6Act, IBw5xActivityTypeResourceReferenceMigrator activityTypeGVarRefMigrator) {
		IBw5xActivityTypeGlobalVariableReferenceMigrator migrator = (IBw5xActivityTypeGlobalVariableReferenceMigrator) activityTypeGVarRefMigrator;
		Map<String, EAttribute> gVarRefs = migrator.migrateActivity(activityReport);
		Set<String> attrNames = gVarRefs.keySet();
		Iterator<String> aiter = attrNames.iterator();
		while (aiter.hasNext()) {
			String attrName = aiter.next();
			EAttribute eAttribute = gVarRefs.get(attrName);
			DataModel dataModel = activityReport.getActivity();
			if (dataModel != null) {
				XiNode configParms = dataModel.getConfigParms();
				if (configParms != null) {
					MigrationUtils.setModuleProperty(context, bw6Act, eAttribute,
							XiChild.getString(configParms, ExpandedName.makeName(attrName)));
				}
			}
		}
	}

	/**
	 * Writes the application composite and the corresponding substitution variables.
	 * 
	 * @param context - IBw6MigrationContext object storing required information
	 */
	private void updateApplicationComposite(IBw6MigrationContext context) {
		Bw6MigratorUtils.writeApplicationComposite(context);
		Bw6MigratorUtils.writeSubstitutionVariables(context);
	}

	/**
	 * 
	 * @param resourceType, resource type id of the original 5x activity
	 * @return the activity holding the created Rescue object
	 */
	private Activity buildRescueActivity(IBw6MigrationContext context, Flow flow, String resourceType, String activityName,
			ActivityReport activityReport) {
		// The rescue report keeps the 5x resource type and serialized config so it can be rebuilt
		// by hand; it stays unset when there are no config parameters.
		Rescue rescue = RescuePaletteFactory.eINSTANCE.createRescue();

		DataModel dataModel = activityReport.getActivity();
		if (dataModel != null) {
			XiNode configParms = dataModel.getConfigParms();
			if (configParms != null) {
				StringBuilder builder = new StringBuilder();
				builder.append("Activity Type : ").append(resourceType).append("\n\n")
						.append(XiSerializer.serialize(dataModel.getConfigParms()));
				String rescueReport = builder.toString();
				rescue.setRescueReport(rescueReport);
			}
		}
		return buildBxActivity(context, flow, activityName, "bw.rescue.activity",
				"bw.rescue.activity", activityReport, rescue);
	}

	/**
	 * Only activities that the 5x process lists as event sources become receive events. The two
	 * named resource types stay ordinary activities even when listed. When the event source list
	 * is null, no URI switching is done.
	 */
	private ExtensionActivity buildBxActivity(IBw6MigrationContext context, Flow flow, String activityNcName,
			String resourceType, String bw6ActivityTypeId, ActivityReport activityReport, EObject bw6Act) {

		final ILogger logger = context.getLogger();
		ProcessReport processReport = context.get5xProcessReport();
		ArrayList eventSources = processReport.getAllEventSources();
		if (eventSources != null) {
			Map<String, String> activityNcNameToNameMap = context.getProcessMigrationContext().getActivityNcNameToNameMap();
			String activityName = activityNcNameToNameMap.get(activityNcName);
			if (!(eventSources.contains(activityName))
					|| activityReport.getActivityDefinition().getResourceType()
							.equals("ae.activities.JMSQueueGetMessageActivity")
					|| activityReport.getActivityDefinition().getResourceType()
							.equals("ae.activities.SendRequest")) {
				return buildBxActivity(context, flow, activityNcName, bw6ActivityTypeId, bw6Act, logger);
			}
			// the event source is created against the platform URI; the file URI is restored afterwards
			URI savedURI = null;
			// Only a resource that has a URI is switched and restored.
			if (flow.eResource() != null && flow.eResource().getURI() != null) {
				savedURI = flow.eResource().getURI();
				MigrationUtils.convertFileToPlatformURI(context, flow);
			}
			ReceiveEvent bxActivity = (ReceiveEvent) BWProcessBuilder.INSTANCE.createBxEventSource(flow, bw6ActivityTypeId,
					activityNcName, bw6Act);
			if (savedURI != null) {
				flow.eResource().setURI(savedURI);
			}

			DataModel dataModel = activityReport.getActivity();
			// Only signal-in activities carry timeouts to copy onto the receive event.
			if (dataModel instanceof SignalInActivity){
				buildReceiveEventSignalInBxActivity(context, activityReport, bxActivity, dataModel);			
			}
			return bxActivity;
		}
		try {
			// Failures are logged and null is returned, so callers must accept a missing activity.
			return buildBxActivity(logger, flow, activityNcName, bw6ActivityTypeId, bw6Act);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		return null;
	}

	/**
	 * Loads the target .bwp through its file URI and points it at the platform URI while the
	 * activity is created. For example, "P/A.process" gives platform "P/A.bwp" and file projectDir
	 * + "P/A.bwp". Returns null when there is no process report or model, or when creation fails.
	 */
	private ExtensionActivity buildBxActivity(IBw6MigrationContext context, Flow flow, String activityNcName,
			String bw6ActivityTypeId, EObject bw6Act, final ILogger logger) {
		URI diagramUri = null;
		URI processUri = null;
		Resource diagramResource = null;
		ResourceSet rs = context.getResourceSet();
		IMigrationArguments args = context.getArguments();
		String projectDir = args.getTargetProjectDir();
		ProcessReport processReport = context.get5xProcessReport();
		if (processReport != null) {
			ProcessModel processModel = processReport.getProcessModel();
			if (processModel != null) {
				String processPath = "";
				String path = ProjectGeneratorUtils.getProjectRelativePath(context, processModel);
				// Paths not ending in "process" are treated as ".orchestration" files.
				if (path.endsWith("process")) {
					String bwpPath = path.replace(".process", ".bwp");
					diagramUri = URI.createPlatformResourceURI(bwpPath, true);
					processPath = projectDir + bwpPath;
					processUri = URI.createFileURI(projectDir + bwpPath);
				} else {
					String bwpPath = path.replace(".orchestration", ".bwp");
					diagramUri = URI.createPlatformResourceURI(bwpPath, true);
					processPath = projectDir + bwpPath;
					processUri = URI.createFileURI(projectDir + bwpPath);
				}
				// getResource with loading on reads the .bwp from disk before its URI is switched.
				try {
					diagramResource = rs.getResource(URI.createFileURI(processPath), true);
					diagramResource.setURI(diagramUri);
					return buildBxActivity(logger, flow, activityNcName, bw6ActivityTypeId, bw6Act);
				} catch (Exception ex) {
					context.getLogger().error(ex.getLocalizedMessage(), ex);
				} finally {
					// Always resets to the file URI, even after a successful return, so later
					// saves go to disk.
					if (diagramResource != null) {
						diagramResource.setURI(processUri);
					}
				}
			}
		}
		return null;
	}

	private void buildReceiveEventSignalInBxActivity(IBw6MigrationContext context, ActivityReport activityReport, ReceiveEvent bxActivity,
			DataModel dataModel) {
		XiNode configParms = dataModel.getConfigParms();
		// Division truncates to whole seconds, so 1500 ms becomes 1. On a read failure the error
		// is logged and the event timeout stays unset.
		if (configParms != null){
			try{
				// the 5x event timeout is in milliseconds
				bxActivity.setEventTimeout(XiChild.getLong(configParms,
						ExpandedName.makeName("_eventTimeout")) / 1000);
			}catch(Exception e){
				context.getLogger().error(e.getLocalizedMessage(), e);
			}
		}
				
		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		TemplateBinding templateBinding = activityDefinition.getInputBinds();
		// Only processTimeout elements exactly two levels below the input template are read.
		for (int i = 0; i < templateBinding.getChildCount(); i++) {
			Binding binding = templateBinding.getChild(i);
			for (int j = 0; j < binding.getChildCount(); j++) {
				Binding cbinding =  binding.getChild(j);
				if (cbinding instanceof ElementBinding) {
					ElementBinding elementBinding = (ElementBinding) cbinding;
					ExpandedName elemBindingExNm = elementBinding.getName();
					if(elemBindingExNm != null &&
							elemBindingExNm.getLocalName().equals("processTimeout")){							
							for (int k = 0; k < elementBinding.getChildCount(); k++) {
								Binding vbinding = elementBinding.getChild(k);
								// Each value-of child overwrites the previous timeout, so the last
								// one wins. The formula is wrapped in xsd:int, and the same text
								// goes to both the runtime and the design expression.
								if (vbinding instanceof ValueOfBinding){
									ValueOfBinding valueOfBinding = (ValueOfBinding) vbinding;
									String expr = "xsd:int(" + valueOfBinding.getFormula() + ")";
									com.tibco.bx.bpelExtension.extensions.Expression actTimeoutExp = ExtensionsFactory.eINSTANCE.createExpression();
									actTimeoutExp.setLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
									actTimeoutExp.setText(expr);
									bxActivity.setActivityTimeout(actTimeoutExp);
									org.eclipse.bpel.model.Expression designActTimeoutExp = 
											BPELFactory.eINSTANCE.createExpression();
									designActTimeoutExp.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
									designActTimeoutExp.setBody(expr);
									DesignExpression desginActTimeoutExp = 
											ExtensionsFactory.eINSTANCE.createDesignExpression();
									desginActTimeoutExp.setExpression(designActTimeoutExp);
									bxActivity.setActivityTimeoutDesign(desginActTimeoutExp);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The activity is added to the flow only if an equal one is not there yet. If configuring it
	 * fails, the error is logged and the partly built activity is still returned.
	 */
	private ExtensionActivity buildBxActivity(final ILogger logger, Flow flow, String activityName,
			String bw6ActivityTypeId, EObject bw6Act) {
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		bxActivity.setName(activityName);
		if (!Bw6ProcessBuilderUtils.flowActivityExists(flow, bxActivity)) {
			flow.getActivities().add(bxActivity);
		}

		try {
			BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
		} catch (Exception ex) {
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return bxActivity;
	}

	private EObject buildBxExActivity(IBw6MigrationContext context, Flow flow, String activityName,
			String bw6ActivityTypeId, EObject bw6Act) {
		final ILogger logger = context.getLogger();
		try {
			URI savedURI = null;
			// Only call-process activities are created against the platform URI.
			if("bw.generalactivities.callprocess".equals(bw6ActivityTypeId)) {
				if (flow.eResource() != null && flow.eResource().getURI() != null) {
					savedURI = flow.eResource().getURI();
					MigrationUtils.convertFileToPlatformURI(context, flow);
				}
			}
			EObject bxExtActivity = BWProcessBuilder.INSTANCE.createBxExtActivity(flow, bw6ActivityTypeId, activityName, bw6Act);
			if("bw.generalactivities.callprocess".equals(bw6ActivityTypeId) && savedURI != null) {
				flow.eResource().setURI(savedURI);
			}
			return bxExtActivity;
		} catch (Exception ex) {
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return null;
	}

	/**
	 * Three paths follow. If a signature extension and a 5x signature migrator exist, both are
	 * used. With an extension but no migrator, the extension's signature is used. With no
	 * extension, the input mapping is migrated without a signature. In every path global variables
	 * in the input bindings are mapped to module properties first.
	 */
	private void migrateActivitySignatureAndMapping(IBw6MigrationContext context, Activity activity,
			String resourceType, ConfigProps configProps, ProcessReport groupReport, ActivityReport activityReport) {

		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
		if (activitySignExtension != null) {
			Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
			BWActivitySignature activitySignature = getBw6ActivitySignature(context, resourceType, activitySignExtension);

			IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature,
					configuration);
			
			IBw5xActivityTypeSignatureMigratorRegistry activityTypeSignatureMigratorRegistry = Bw5xActivityTypeSignatureMigratorRegistry
					.getInstance();
			IBw5xActivityTypeSignatureMigrator activityTypeSignatureMigrator = activityTypeSignatureMigratorRegistry
					.getActivityTypeSignatureMigrator(resourceType);

			if (activityTypeSignatureMigrator != null) {
				IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo = null;
				// On failure the change info stays null and migration continues with it.
				try{
					if (activityTypeSignatureMigrator instanceof IBw5xActivityTypeDynamicSignatureMigrator) {
						signatureChangeInfo = ((IBw5xActivityTypeDynamicSignatureMigrator) activityTypeSignatureMigrator)
								.getActivityTypeSignatureChangeInfo(context, activityReport,
										bw6ActivitTypeSignature);
					}
					else {
						// Static migrators compute change info while the process resource points
						// at the platform .bwp URI. The original URI is restored in finally.
						String path = ProjectGeneratorUtils.getProjectRelativePath(context, context.get5xProcessReport().getProcessModel());
						org.eclipse.bpel.model.Process process = context.get6xProcess();
						if (process != null) {
							Resource processResource = process.eResource();
							URI processUri = null;
							URI diagramUri = null;
							if (processResource != null) {
								// the process resource points at the platform .bwp URI while the change info is computed
								processUri= processResource.getURI();
								if (path.endsWith("process")) {
									String bwpPath = path.replace(".process", ".bwp");
									diagramUri = URI.createPlatformResourceURI(bwpPath, true);
								} else {
									String bwpPath = path.replace(".orchestration", ".bwp");
									diagramUri = URI.createPlatformResourceURI(bwpPath, true);
								}
								processResource.setURI(diagramUri);
								try {
									signatureChangeInfo = activityTypeSignatureMigrator
											.getActivityTypeSignatureChangeInfo(activityReport,
													bw6ActivitTypeSignature);
								} finally {
									processResource.setURI(processUri);
								}
							}						
						}
					}
				}catch(Exception ex){
					context.getLogger().error(ex.getLocalizedMessage(), ex);
				}
				// Runs even when computing the change info failed.
				activityTypeSignatureMigrator.migrateActivitySignature(context, configProps, activityReport,
						bw6ActivitTypeSignature);
				// Mapping failures here are logged only at debug level and do not stop the rest.
				try{
					if (bw6ActivitTypeSignature.getActivityInputElementDecl() != null) {
						GVToCPMapper mapper = new GVToCPMapper(context);
						mapper.addGVsforBinding(activityReport.getActivityDefinition().getInputBinds(), this.process);
						Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport,
								activityReport, activity, signatureChangeInfo, bw6ActivitTypeSignature, resourceType);
					}
				}catch(Exception ex){
					context.getLogger().debug(ex.getLocalizedMessage(), ex);
				}
	
				// Change info and signature are recorded per resource type for later use in the
				// process migration context; the change info may be null.
				IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
				processMigrationContext.addActivitySignatureChangeInfo(resourceType, activityReport,
						signatureChangeInfo);
				processMigrationContext.addActivitySignature(resourceType, bw6ActivitTypeSignature);
			} else {
				TemplateBinding tb = activityDefinition.getInputBinds();
				GVToCPMapper mapper = new GVToCPMapper(context);
				mapper.addGVsforBinding(tb, this.process);
				// A null resource type is treated as having input.
				if (resourceType == null || hasActivityInput(resourceType, configProps)) {
					// Mapping is migrated only if bindings exist or the activity class needs a
					// default binding.
					if ((tb != null && tb.hasChildren())
							|| (tb != null && Bw6ProcessBuilderUtils.isRequireDefaultBinding(activityDefinition.getClassName()))) {
						Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport, activityReport,
								activity, null, bw6ActivitTypeSignature, resourceType);
					}
				}
			}
		} else {
			TemplateBinding tb = activityDefinition.getInputBinds();
			GVToCPMapper mapper = new GVToCPMapper(context);
			mapper.addGVsforBinding(tb, this.process);
			if ((tb != null && tb.hasChildren())
					|| (tb != null && Bw6ProcessBuilderUtils.isRequireDefaultBinding(activityDefinition.getClassName()))) {
				Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport, activityReport, activity,
						null, null, resourceType);
			}
		}		
	}

	/**
	 * These three 5x types use migrator-specific signatures. All others take the extension's
	 * signature built with a null argument.
	 */
	private BWActivitySignature getBw6ActivitySignature(IBw6MigrationContext context, String resourceType, BWActivitySignatureExtension activitySignExtension) {
		if (resourceType != null && resourceType
				.equals("ae.process.subprocess")) {
			return new MigratorNativeCallProcessSignature(context);
		}
		if (resourceType != null && resourceType
				.equals("ae.activities.ParseActivity")) {
			return new MigratorParseActivitySignature(context);
		}
		if (resourceType != null && resourceType
				.equals("ae.activities.RenderActivity")) {
			return new MigratorRenderActivitySignature(context);
		}
		return activitySignExtension.getActivitySignature(null);		
	}	

	/**
	 * Determines if the activity has an input
	 */
	private boolean hasActivityInput(String resourceType, ConfigProps configProps) {
		if (resourceType.equals("ae.activities.JavaMethodActivity")) {
			List params = configProps.getPropertyValueAsParamList((byte)20);
			if (params.size() == 0 && configProps.getPropertyValueAsBoolean((byte)15)) {
				return false;
			}
		}
		return true;
	}
}
