package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.model.bpelext.BWDTProcessResource;
import com.tibco.bw.core.design.model.bpelext.BWExtensibleElementSerializer;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xAdapterActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IBw5xBxEventSourceTypeMigrator;
import com.tibco.bw.migration.IBw5xInternalActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.List;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder {

	private org.eclipse.bpel.model.Process process;

	private void setLinkLabel(TransitionDefinition transDef, Link link,
			Condition condition) {
		// Label precedence is the XPath description, then the OTHERWISE/ERROR markers, then a
		// String condition body. Without a description or an expression, the link stays unlabeled.
		// condition is dereferenced before any check, so it must be non-null.
		String label = transDef.getXPathDescription();
		Object conditionBody = condition.getBody();
		String expr = transDef.getExpression();
		if (label != null) {
			BWProcessBuilder.INSTANCE.setLinkLabel(link, label);
		} else if (expr != null) {
			if (expr.equals("##OTHERWISE")) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link, "Otherwise");
			} else if (expr.equals("##ERROR")) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link, "Error");
			} else if (conditionBody != null
					&& conditionBody instanceof String) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link,
						(String) conditionBody);
			}
		}

	}

	// This method is used to set error condition on error link.
	protected void setErrorCondition(Link link) {
		// A null link or a link without sources is left unchanged. Only the first source gets the
		// error condition.
		if (link != null) {
			if (link.getSources() != null && !link.getSources().isEmpty()) {
				Source source = link.getSources().get(0);
				BWProcessBuilder.INSTANCE.setLinkCondition(source,
						"##error##", "##error##");
			}
		}

	}

	/**
	 * Builds the error link and, when the activity name had to be mangled,
	 * points tibex:faultDetailsVar of the catch-all at the mangled name and
	 * renames the catch-all activity's input variable to match.
	 * 
	 * @param context2
	 * @param sourceActivity
	 * @param link
	 */
	private void buildErrorTransitionEquivalentFor6x(IBw6MigrationContext context2,Activity sourceActivity,Link link){

		try {

			ErrorLinkBuilder.INSTANCE.build(context2, sourceActivity, link);

			String activityName = sourceActivity.getName();
			String activityNCName = OutputBindingRunner
					.mangleActivityName(sourceActivity.getName());
			// Nothing needs renaming when mangling leaves the name unchanged. A null name also
			// stops here.
			if(activityName==null||activityName.equals(activityNCName)){
				return; 
			}
			if (!(sourceActivity instanceof ActivityExtension)) {
				return;
			}
			ActivityExtension activityExtension = (ActivityExtension) sourceActivity;
			FaultHandler faultHandler = activityExtension.getFaultHandler();
			if (faultHandler == null) {
				return;
			}
			CatchAll catchAll = faultHandler.getCatchAll();
			if (catchAll == null) {
				return;
			}

			EList extElems = catchAll.getEExtensibilityElements();
			for (int i = 0; i < extElems.size(); i++) {

				Object extElem = extElems.get(i);
				if (!(extElem instanceof BWExtensionElement)) {
					continue;
				}
				BWExtensionElement bwExtElem = (BWExtensionElement) extElem;
				String token = bwExtElem.getToken();
				// Only the tibex:faultDetailsVar element is rewritten. Each matching element
				// repeats the same variable rename.
				if (token != null && token.equals("tibex:faultDetailsVar")) { 

					bwExtElem.setValue(activityNCName);
					Activity catchAct = catchAll.getActivity();
					if (catchAct != null) {
						if (catchAct instanceof ActivityExtension) {
							
							ActivityExtension catchActExt = (ActivityExtension) catchAct;
							String inputVariable = catchActExt
									.getInputVariable();
							Variable errorVariable = null;
							// find the variable used as the catch activity's input
							List<Variable> processVariables = BWProcessHelper.INSTANCE.getProcessVariables(sourceActivity, true);
							for(Variable processVariable:processVariables){
								
								String processVarName=processVariable
										.getName();
								if (inputVariable != null
										&& inputVariable
												.equals(processVarName)) {
									errorVariable=processVariable;
								}
								
								if(errorVariable!=null)
									break;
								
							}
							
							// If no process variable matches the catch activity's input, the fault
							// details var is still updated but the variable names stay as they
							// were.
							if (errorVariable != null) {

								// For a mangled name N, the variable and both catch activity
								// bindings become "_error_N", so they keep matching each other.
								errorVariable.setName("_error_"+activityNCName);
								catchActExt.setInputVariable("_error_"+activityNCName);
								catchActExt.setOutputVariable("_error_"+activityNCName);
							}//if

						}//if catchact instanceof ActivityExtension

					}//if catchact!=null

				}//if token=tibex:faultDetailsVar

			}//for extensibility elements

		} catch (Exception ex) {
			// Failures are logged and swallowed. If ErrorLinkBuilder throws, no renaming happens.
			// A later failure can leave the renames partly applied.
			context2.getLogger().error(ex.getMessage(),ex);
		}
	}

	/**
	 * Converts a 5.x activity; without a resource type an empty activity is
	 * created instead.
	 */
	
	private Activity convert(IBw6MigrationContext context, Flow flow,
			ProcessReport groupReport, ActivityReport activityReport,
			ConfigProps configProps, String resourceType) {
		String activityName = activityReport.getName();
		String activityNcName = OutputBindingRunner.mangleActivityName(activityReport
				.getName());

		Activity activity = null;
		// With no resource type the Empty keeps the raw 5.x name, not the mangled one. Unlike in
		// convertActivity, it is not added to the flow here.
		if (resourceType == null) {
			activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
			activity.setName(activityName);
		} else {
			activity = convertActivity(context, flow, configProps,
					resourceType, activityNcName, activityReport, groupReport);
		}
		return activity;
	}

	/**
	 * This is the ActivityModel/ActivityExtension by itself or the internally
	 * needed event sources from BX.
	 * 
	 * @param resourceType
	 * @param activityNcName
	 * @param activityReport
	 */
	@SuppressWarnings("unchecked")
	private Activity convertActivity(IBw6MigrationContext context, Flow flow,
			ConfigProps configProps, String resourceType, String activityNcName,
			ActivityReport activityReport, ProcessReport groupReport) {

		Activity activity = null;
		IBw5xActivityTypeMigratorRegistry paletteMigratorRegistry = Bw5xActivityTypeMigratorRegistry
				.getInstance();
		IBw5xActivityTypeMigrator activityTypeMigrator = paletteMigratorRegistry
				.getActivityTypeMigrator(resourceType);
		String activityTypeId = paletteMigratorRegistry
				.getActivityTypeID(resourceType);
		// A "<dummy>" type id lets the migrator run even though no signature is registered for it.
		boolean isDummy = activityTypeId != null
				&& activityTypeId.equals("<dummy>");
		// The signature is looked up with the registry id, before any adapter override below, so
		// the check at the migrate step is made against the registry id.
		BWActivitySignatureExtension signature =

		BWActivitySignatureRegistry.INSTANCE.getExtension(activityTypeId);
		if (activityTypeMigrator instanceof IBw5xAdapterActivityTypeMigrator) {
			try {
				String activity6xTypeId = ((IBw5xAdapterActivityTypeMigrator) activityTypeMigrator)
						.get6xPluginActivityType(context, configProps,
								activityReport, resourceType, activityTypeId);
				// An empty or null plugin type keeps the registry id.
				// UnSupportedMigrationException does the same.
				if (activity6xTypeId != null && !activity6xTypeId.equals("")) {
					activityTypeId = activity6xTypeId;
				}

				// build the additional process the adapter-to-plugin migration needs
				if (activityTypeMigrator instanceof IBw5xAdapterToPluginMigrator) {
					
					boolean isAdditionalPorcessRequired = ((IBw5xAdapterToPluginMigrator) activityTypeMigrator)
							.isAdditionalProcessStartedRequired(context,
									configProps, activityReport, resourceType,
									activityTypeId);
					if (isAdditionalPorcessRequired) {
						AdapterToPluginUtils.buildProcessforAdapterToPlugin(
								context,
								(IBw5xAdapterToPluginMigrator) activityTypeMigrator,
								activityNcName, configProps, activityReport,
								resourceType, activityTypeId);
					}
				}

			} catch (UnSupportedMigrationException e) {
				// do nothing and continue to build activity with default
				// activitytypeId
			}

		}
		EObject bw6Act = null;
		if (activityTypeMigrator != null && (signature != null || isDummy)) {
			try {
				if (activityTypeMigrator instanceof IBw5xJavaActivityTypeMigrator) {

					IBw5xJavaActivityTypeMigrator javaActivity = (IBw5xJavaActivityTypeMigrator) activityTypeMigrator;
					// Project nature conversion happens once per context. The flag is set first,
					// so later Java activities skip the conversion and the jar migration.
					if (javaActivity.changeProjectNatureToJava()
							&& !context.convertProjectNatureToJava()) {
						context.convertProjectNatureToJava(true);
						JavaPaletteMigrationUtils
								.convertToJavaPluginProject(context);

						String classpath = context.getArguments()
								.getClasspath();
						// Jars are migrated only when a non-empty classpath argument was given.
						if (classpath != null && !classpath.equals("")) {
							JavaPaletteMigrationUtils.migrateJar(context,
									classpath);
						}

					}
				}
				
			
				bw6Act = activityTypeMigrator.migrateActivity(context,
						configProps, activityReport);
				updateApplicationComposite(context);
				if (resourceType.equals("ae.activities.JavaToXmlActivity")
					|| resourceType
							.equals("ae.activities.XmlToJavaActivity")) {
					MigrationUtils.updateBundleClassPath(context.getProject(),
							".annoxfiles/");
				}

				Bw5xActivityTypeMigratorRegistry activityTypeMigratorReg = Bw5xActivityTypeMigratorRegistry
						.getInstance();

				EObject eActivity = null;
				// bw6ActivityTypeId restarts from the registry id, so the adapter override is
				// asked for again here. The plugin id it yields is the one passed to the Bx
				// builders.
				String bw6ActivityTypeId = activityTypeMigratorReg
						.getActivityTypeID(resourceType);
				if (activityTypeMigrator instanceof IBw5xAdapterActivityTypeMigrator) {
					try {
						String activity6xTypeId = ((IBw5xAdapterActivityTypeMigrator) activityTypeMigrator)
								.get6xPluginActivityType(context, configProps,
										activityReport, resourceType,
										activityTypeId);
						if (activity6xTypeId != null
								&& !activity6xTypeId.equals("")) {
							bw6ActivityTypeId = activity6xTypeId;
						}

					} catch (UnSupportedMigrationException e) {
						// do nothing and continue to build activity with default
						// activitytypeId
					}

				}

				// A migrator that returns a complete Activity is used as is, with no inline
				// schema, type reference or fixup steps.
				if (bw6Act instanceof Activity) {
					activity = (Activity) bw6Act;
				} else {
					if (activityTypeMigrator instanceof IBw5xInternalActivityTypeMigrator) {
						eActivity = buildBxExActivity(context, flow,
								activityNcName, bw6ActivityTypeId, bw6Act);
						if (eActivity instanceof Activity) {
							activity = (Activity) eActivity;

						}
					} else if (activityTypeMigrator instanceof IBw5xBxEventSourceTypeMigrator) {

						activity = buildBxEventSource(context, flow,
								activityNcName, bw6Act);

					} else {
						activity = buildBxActivity(context, flow,
								activityNcName, resourceType, bw6ActivityTypeId,
								activityReport, bw6Act);
					}
					BWActivityModelHelper activityModelHelper = ModelHelper.INSTANCE.getActivityModelHelper(activity);

					if (activityModelHelper instanceof BWAbstractModelHelper) {

						BWAbstractModelHelper baseActivityModelHelper = (BWAbstractModelHelper) activityModelHelper;
						baseActivityModelHelper.setInlineSchemas(bw6Act);

					}

					migratedActivityTypeReferences(context, resourceType,
							activityReport, configProps, bw6Act);
					// eActivity is non-null only on the internal migrator path.
					fixupActivity(context, resourceType, activityReport,
							groupReport, configProps, eActivity, activity);
					
				}

			} catch (UnSupportedMigrationException e) {
				ILogger logger = context.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			} catch (Exception e) {
				ILogger logger = context.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			}
			if (activity == null) {
				Empty empty = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
				empty.setName(activityNcName);
				return empty;
			}
		} else {
			// With no migrator, or with neither a signature nor a dummy id, a rescue activity is
			// built instead.
			activity = buildRescueActivity(context, flow, resourceType,
					activityNcName, activityReport);
		}
		// The builders may already have added the activity (buildBxEventSource does), so the
		// existence check keeps it from appearing twice in the flow.
		if (!Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
			flow.getActivities().add(activity);
		}
		return activity;
	}

	/**
	 * Builds a ReceiveEvent wrapping the given event source and adds it to the
	 * flow. Returns null if no model helper is registered for ReceiveEvent.
	 * 
	 * @param context
	 * @param flow
	 * @param activityNcName
	 * @param bw6Act
	 *            - event source of the ReceiveEvent
	 * @return
	 */
	private ReceiveEvent buildBxEventSource(IBw6MigrationContext context,
			Flow flow, String activityNcName, EObject bw6Act) {
		ReceiveEvent receiveEvent = null;

		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(ExtensionsPackage.eINSTANCE.getReceiveEvent());
		// modelExtension is dereferenced without a check, so an extension must be registered for
		// ReceiveEvent.
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if (activityModelHelper != null) {

			receiveEvent = (ReceiveEvent) activityModelHelper.createInstance();
			receiveEvent.setEventSource(bw6Act);
			receiveEvent.setName(activityNcName);
			BWProcessBuilder.INSTANCE.createXpdlId(receiveEvent);
			// The event is added to the flow before its event source output is created.
			flow.getActivities().add(receiveEvent);
			BWProcessBuilder.INSTANCE.createBxEventSourceOutput(receiveEvent);
		}
		return receiveEvent;
	}

	private void fixupIfParseOrRenderActivity(IBw6MigrationContext context,
			String resourceType, ActivityReport activityReport,
			ConfigProps configProps, Activity bw6Act) {
		// bw6Act must be an ActivityExtension or the cast fails.
		ActivityExtension bw6BxActivity = (ActivityExtension) bw6Act;
		Configuration configModel = BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
		BWActivitySignature activitySignature = null;
		XSDElementDeclaration xsdElementDec = null;
		String variableName = null;
		// Render binds the signature's input element to the input variable, and Parse binds the
		// output element to the output variable. Any other type leaves both the element and the
		// variable name null.
		if (resourceType.equals("ae.activities.RenderActivity")) {
			activitySignature = new MigratorRenderActivitySignature(context);
			xsdElementDec = activitySignature.getInputType(configModel);
			variableName = bw6BxActivity.getInputVariable();

		} else if (resourceType.equals("ae.activities.ParseActivity")) {
			activitySignature = new MigratorParseActivitySignature(context);
			xsdElementDec = activitySignature.getOutputType(configModel);
			variableName = bw6BxActivity.getOutputVariable();

		}

		Variable variable = MigrationUtils.getVariable(process, variableName);
		if (variable != null) {
			// The serializer for the SCA-BPEL namespace is registered before an element in that
			// namespace is added to the variable.
			BWDTProcessResource.registerSerializer(
					BWExtensionElementUtil.SCA_BPEL_QNAME,
					BWExtensibleElementSerializer.INSTANCE);
			variable.addExtensibilityElement(BWExtensionFactory
					.createBWExtensionElement("sca-bpel:internal", "true"));

			variable.setXSDElement(xsdElementDec);
		} else {
			// When no variable exists under that name, one is created and bound back to the
			// matching side of the activity.
			variable = MigrationUtils.createVariable(process, variableName,
					xsdElementDec, true);
			if (resourceType.equals("ae.activities.RenderActivity")) {
				bw6BxActivity.setInputVariable(variableName);
			} else if (resourceType.equals("ae.activities.ParseActivity")) {
				bw6BxActivity.setOutputVariable(variableName);
			}
		}
		
		// Inline schema is added only for an element that is not already in an external schema.
		if(!MigrationUtils.isElementInExternalSchema(process, xsdElementDec)){
			MigrationUtils.addInlineSchema(process, xsdElementDec);
		}

	}
}
