package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.Bw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStartActivityConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.impl.ActivityExtensionImpl;
import com.tibco.pe.load.ProcessModelSchema;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder {

    private org.eclipse.bpel.model.Process process;

    private PortType processPortType;
    private Operation processOperation;
    
    private ArrayList<Flow> catchFlowList;
 
    private void buildGroupAccumulateOutput(
			IBw6MigrationContext context, 
			XiNode configParms,
			Flow repeatFlow) {
    	String outputSlotName = null;
        // outputSlotName stays null when GROUP_OUT_SLOT is not set, and that null is then used as
        // the group end name, the variable name and the pipeline map key.
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_OUT_SLOT)) {
            outputSlotName = XiChild.getString(configParms, ProcessModelSchema.GROUP_OUT_SLOT);
        }
        // This list holds at most one entry. It stays empty when GROUP_ACTIVITY_OUTPUT_NAME is not
        // set.
        List<Activity> activitiesToAccumulate = new LinkedList<Activity>();
        String activityOutputName = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACTIVITY_OUTPUT_NAME)) {
        	activityOutputName = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACTIVITY_OUTPUT_NAME);
        	// The activity is looked up in the repeat flow first, then in each catch flow, and the
        	// first catch flow that holds it wins. If it is found nowhere, null is added so the
        	// list still has exactly one entry.
        	if (Bw6ProcessBuilderUtils.getActivity(repeatFlow, OutputBindingRunner.mangleActivityName(activityOutputName)) == null) {
		        boolean found = false;
		        for (Flow catchflow : catchFlowList) {
		            if (Bw6ProcessBuilderUtils.getActivity(catchflow, OutputBindingRunner.mangleActivityName(activityOutputName)) != null){
		            	activitiesToAccumulate.add(Bw6ProcessBuilderUtils.getActivity(catchflow, OutputBindingRunner.mangleActivityName(activityOutputName)));
		                found = true;
		                break;
		            }
		        }
		        if (!found)
		        	activitiesToAccumulate.add(null);
        	} else {
        		activitiesToAccumulate.add(Bw6ProcessBuilderUtils.getActivity(repeatFlow, OutputBindingRunner.mangleActivityName(activityOutputName)));
        	}
        }

        org.eclipse.bpel.model.Variable accumOutputVariable = null;
        Activity groupEnd = BWProcessHelper.INSTANCE.getGroupEndActivity(repeatFlow);
        // The group end is replaced only when it is not already an accumulate end, so running this
        // twice on the same flow does not rebuild it.
        if ((groupEnd != null) && !BWProcessHelper.INSTANCE.isAccumulateEnd(groupEnd)) {
			// The index is read before the new end is created so the new end is placed at the old
			// end's position.
			int index = repeatFlow.getActivities().indexOf(groupEnd);
			try {
				Activity newGroupEnd = BWGroupBuilder.INSTANCE.createLoopGroupEndActivity(repeatFlow, index);
		        XSDSchema inlineSchema = null;
		        if(BWProcessHelper.INSTANCE.getBxTypes(process, true).getSchemas()!=null){
			        Iterator<XSDSchema> inlineSchemasItor = BWProcessHelper.INSTANCE.getBxTypes(process, true).getSchemas().iterator();
			        // This loop keeps only the last schema the iterator returns. inlineSchema
			        // stays null when there are no schemas, and the callee then falls back to the
			        // schema of the variable's own element.
			        while(inlineSchemasItor.hasNext()){
			        	inlineSchema = inlineSchemasItor.next();
			        }
		        }
				// Links are moved to the new end before the old end is removed at the bottom of
				// this block, so transitions into and out of the group survive.
				newGroupEnd.setSources(groupEnd.getSources());
				newGroupEnd.setTargets(groupEnd.getTargets());
				newGroupEnd.setName(outputSlotName);
	            if (newGroupEnd instanceof ActivityExtensionImpl) {
	            	ActivityExtensionImpl actExtImpl = (ActivityExtensionImpl)newGroupEnd;
	            	String outputVariableName = actExtImpl.getOutputVariable();
	            	// Create a variable to hold the overall output of the group
					org.eclipse.bpel.model.Process process = context.get6xProcess();
					// An existing variable with the activity's output name is renamed rather than
					// duplicated. A new one is created only when none matches.
					accumOutputVariable = getProcessVariableByName(process,outputVariableName);
					if (accumOutputVariable != null) {
						accumOutputVariable.setName(outputSlotName);
					} else {
						accumOutputVariable = MigrationUtils.createVariable(process, outputSlotName, true);
					}
					EList<Variable> variables = process.getVariables().getChildren();
					// Set the output variable name of the activity end
					actExtImpl.setOutputVariable(outputSlotName);
		        	// map the output of the group activity with the accumulateOutputList of the accumulate-end activity
					addAccumulateOutputVariableToActivityOutputPipeline(
							context, 
							actExtImpl, 
							variables, 
							outputSlotName,
							activityOutputName,
							accumOutputVariable, 
							inlineSchema);
				}
			} catch (Exception exception){
	        	context.getLogger().error(exception.getLocalizedMessage(), exception);
			}
			// The old end is removed even when building the new end threw, because this line is
			// outside the try.
			repeatFlow.getActivities().remove(groupEnd);
		}
		// Accumulate output is added whether or not the group end was replaced. Failures are
		// logged, not rethrown.
		try {
			BWGroupBuilder.INSTANCE.addAccumulateOutput(repeatFlow, activitiesToAccumulate, false);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        // The same slot name is the key at both map levels, which matches how
        // addAccumulateOutputVariableToActivityOutputPipeline stores it.
        Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(outputSlotName);
        if(processPipeLineData!=null){
            IProcessPipeLineData data  = processPipeLineData.get(outputSlotName);
            if (data != null) {
            	Object pipeLineData = data.getData();
            	// The element is applied only when a variable was found or created in this call.
            	if (pipeLineData instanceof XSDElementDeclaration && accumOutputVariable != null) {
            		accumOutputVariable.setXSDElement((XSDElementDeclaration)pipeLineData);
            	}
            }
        }
    }

    private Variable getProcessVariableByName(org.eclipse.bpel.model.Process process, String variableName) {
		Variables vars = process.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			for (final Variable variable : variables) {
				final String name = variable.getName();
				// Names must match exactly, case-sensitively, and the first match is returned. The
				// method returns null when the process has no variables.
				if (name != null && name.equals(variableName))
					return variable;
			}
		}
		return null;
	}

	private void addAccumulateOutputVariableToActivityOutputPipeline(
			IBw6MigrationContext context,
			ActivityExtensionImpl actExtImpl, 
			EList<Variable> variables, 
			String outputSlotName,
			String activityOutputName,
			Variable accumOutputVariable, 
			XSDSchema inlineSchema) {
        Variable accumActivityVariable = null;
    	for (Variable variable : variables) {
			String variableName = variable.getName();
			// Variable names are compared with the NCName form of the activity output name, not
			// the raw name.
			if (variableName != null && variableName.equals(NCNameUtils.makeNCName(activityOutputName))) {
				accumActivityVariable = variable;
				break;
			}
		}
    	// A matched variable with no element declaration triggers a repair of call-process
    	// variables before its element is read below.
    	if (accumActivityVariable != null && accumActivityVariable.getXSDElement() == null) {
			Bw6ProcessGenerator.repairCallProcessVariables(context);
    	}

		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
        if (accumOutputVariable != null && accumActivityVariable != null) {
        	XSDElementDeclaration varElemDecl = accumOutputVariable.getXSDElement();
        	if (varElemDecl != null) {
            	XSDTypeDefinition typeDef = varElemDecl.getType();
            	if (typeDef instanceof XSDComplexTypeDefinition) {
            		XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition)typeDef;
            		XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();
            		if (complexTypeContent instanceof XSDParticle) {
            			XSDParticle complexTypeParticle = (XSDParticle)complexTypeContent;
            			XSDParticleContent particleContent = complexTypeParticle.getContent();
            			if (particleContent instanceof XSDModelGroup) {
            				XSDModelGroup modelGroup = (XSDModelGroup)particleContent;
            				EList<XSDParticle> particles = modelGroup.getContents();
            				// A particle is added only when the model group is empty, so a type
            				// that already has content is left untouched.
            				if (particles.size() == 0) {
            					// No repeating sub-elements in complex type definition - add one
	                			XSDElementDeclaration xsdElemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
            					String schemaLocation = null;
            			        String schemaNamespace = null;
                    	    	if (accumActivityVariable.getXSDElement() != null && accumActivityVariable.getXSDElement().getSchema() != null) {
            						xsdElemDecl.setResolvedElementDeclaration(accumActivityVariable.getXSDElement());
         					       	schemaLocation = accumActivityVariable.getXSDElement().getSchema().getSchemaLocation();
         					        schemaNamespace = accumActivityVariable.getXSDElement().getSchema().getTargetNamespace();
                	    		} else if (accumActivityVariable.getMessageType() != null) {
                	    			// Only the first part of the message type is used.
                	    			Part messagePart = (Part)accumActivityVariable.getMessageType().getEParts().get(0);
                	    			if (messagePart != null && messagePart.getElementDeclaration() != null) {
                	    				xsdElemDecl.setResolvedElementDeclaration(messagePart.getElementDeclaration());
                    					schemaLocation = messagePart.getElementDeclaration().getSchema().getSchemaLocation();
                    					schemaNamespace = messagePart.getElementDeclaration().getSchema().getTargetNamespace();
                	    			}
                	    		}
        					    // A location of exactly "*.xsd" (any case) is kept as is rather
        					    // than made project-relative.
        					    if (schemaLocation != null && !schemaLocation.equalsIgnoreCase("*.xsd")){
        			                schemaLocation = Bw6ProcessBuilderUtils.getProjectRelativeURI(context, schemaLocation);
        					    }
        					    if (inlineSchema == null)
        					    	inlineSchema = varElemDecl.getSchema();
        					    if(inlineSchema!=null && schemaLocation!= null){
    								BWXSDImportImpl bwxsdImport = XSDUtils.addNamespaceImportToSchema(inlineSchema, schemaNamespace, schemaLocation);
    								// The import's location is recorded against the accumulate
    								// variable so it overrides that variable's schema import.
    								context.getSchemaImportOverrides().put(accumOutputVariable, bwxsdImport.getSchemaLocation());
        					    }
            					XSDParticle xsdParticle = XSDFactory.eINSTANCE.createXSDParticle();
            					xsdParticle.setMinOccurs(0);
            					// A max of -1 is the EMF XSD value for unbounded, so the element
            					// repeats zero or more times, once per accumulated iteration.
            					xsdParticle.setMaxOccurs(-1);
            					xsdParticle.setContent(xsdElemDecl);
            					particles.add(xsdParticle);
                            	Bw6MigratorUtils.processReportImplemented(context, actExtImpl);
                            	ProcessReportUtils.updateReport(actExtImpl);
            				}
            			}
            		}
            	}
                // Pipeline data is recorded whenever the variable has an element, even if no
                // particle was added.
                processPipeLineData.setData(varElemDecl);
                Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
                processPipelineDataMap.put(outputSlotName, processPipeLineData);
                processPipeLineDataMap.put(outputSlotName, processPipelineDataMap);
        	}
        }
	}

	/**
     * Build RepeatOnError Group activity and corresponding flow.
     * @param context
     *            the migration context
     * @param flow
     *            the parent flow
     * @param processReport          
     *          			the parent process report
     * @param activityReport
     *            the group activity being inlined
     * @return the converted scope activity.
     */
    private Scope buildRepeatOnErrorGroupActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport,
            ActivityReport activityReport) {

        ProcessReport groupReport = activityReport.getGroupReport();
        DataModel dataModel = activityReport.getActivity();
        // This defaults to "index" when GROUP_INDEX_SLOT is not set.
        String indexSlot = "index";
        XiNode configParms = dataModel.getConfigParms();
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        String activityName = activityReport.getName();
    	String designTimeXPath = null;
    	String runTimeXPath = null;
        // Without an error condition, both XPaths stay null and are passed that way to
        // createRepeatOnErrorGroup.
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ERROR_CONDITION)) {
            String groupErrorCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_ERROR_CONDITION);
        	GVToCPMapper mapper = new GVToCPMapper(context);
        	mapper.addGVsforExpr(groupErrorCondition, context.get6xProcess());
        	Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, groupReport.getNamespaceMapper(), Parser.parse(groupErrorCondition), groupReport);
	        IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
   	        Expr nexpr = expressionConverter.convert(context,context.get6xProcess(),groupReport,expr);
   	        designTimeXPath = nexpr.toString();
   	        
			List<String> variableNames = new LinkedList<>();
			List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,variableNames);
			XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

    	    try{
    	    	// The condition is checked as a boolean. If this throws, the design-time XPath
    	    	// keeps its converted value and the run-time one stays null.
    	    	designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context,variableNames,designTimeXPath,mapperModelWrapper, sourceTerms, "boolean");
    	        runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
    	    }catch(Exception ex){
    	        ILogger logger = context.getLogger();
    	        logger.error(ex.getLocalizedMessage(), ex);
    	    }

            // The run-time XPath falls back to the design-time form when the part-variable form
            // could not be built.
            if (runTimeXPath == null)
            	runTimeXPath = designTimeXPath;

        }
        Scope scope = BWGroupBuilder.INSTANCE.createRepeatOnErrorGroup(flow, indexSlot, "", false, designTimeXPath, runTimeXPath);
		scope.setName(OutputBindingRunner.mangleActivityName(activityName));
        addGroupScopeVariablesToPipeLineData(context, scope);
		// The scope's activity is either a Sequence containing the RepeatUntil or the RepeatUntil
		// itself.
		Activity groupActivity = scope.getActivity();
        RepeatUntil repeatUntil = null;
        if (groupActivity instanceof Sequence) {
			Sequence seq = (Sequence)scope.getActivity();
			EList<Activity> activities = seq.getActivities();
			for (final Activity activity : activities) {
				if (activity instanceof RepeatUntil) {
					repeatUntil = (RepeatUntil)activity;
					break;
				}
			}
        } else if (groupActivity instanceof RepeatUntil) {
			repeatUntil = (RepeatUntil)groupActivity;
        }
        //
        // Repeat, Scope and Flow: groups
        // a group has a repeat activity which contains a scope with a flow
        //
        Scope repeatScope = (Scope)repeatUntil.getActivity();
        Flow repeatFlow = (Flow) repeatScope.getActivity();
        // if there is a report this means that the group has activities
        if (groupReport != null) {
            repeatFlow.setName(OutputBindingRunner.mangleActivityName(activityName));
            buildFlow(context, groupReport, scope, repeatFlow);
        }
       	Expression expression = repeatUntil.getCondition();
       	// The XPath 1.0 language is set after the flow is built and only when a condition exists.
       	if (expression != null)
       		expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
        return scope;
    }
    
    private void addGroupScopeVariablesToPipeLineData(IBw6MigrationContext context, Scope scope) {
		Variables vars = scope.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
	    	for (Variable variable: variables) {
	            // Each scope variable is registered under its own name at both map levels,
	            // replacing any earlier entry with that name. Variables with neither an element
	            // nor a type are skipped.
	            IProcessMigrationContext processContext = context.getProcessMigrationContext();
	    		Map<String, Map<String, IProcessPipeLineData>> activityOutputs = processContext.getProcessPipelineData();
	            IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
	            XSDElementDeclaration xsdElemDecl = variable.getXSDElement();
	            if (xsdElemDecl != null) {
		            processPipeLineData.setData(xsdElemDecl);
		            Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
		            processPipelineDataMap.put(variable.getName(), processPipeLineData);
		            activityOutputs.put(variable.getName(), processPipelineDataMap);
	            } else {
	            	XSDTypeDefinition xsdTypeDef = variable.getType();
	            	if (xsdTypeDef != null) {
	            		// For a type-only variable, an element named after the variable is
	            		// synthesized to wrap its type.
	            		XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
	            		elemDecl.setName(variable.getName());
	            		elemDecl.setTypeDefinition(xsdTypeDef);
			            processPipeLineData.setData(elemDecl);
			            Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
			            processPipelineDataMap.put(variable.getName(), processPipeLineData);
			            activityOutputs.put(variable.getName(), processPipelineDataMap);
	            	}
	            }
	    	}
		}
	}

	/**
     * Builds a flow for a TransitionDefinition of the given ProcessReport.
     * 
     * @param context the migration context
     * @param processReport the parent process report
     * @param scope the enclosing scope
     * @param flow the flow to build
     * @param transDef the transition definition to build from
     */
    private void buildFlowForGroup(IBw6MigrationContext context, ProcessReport processReport,
            Scope scope, Flow flow, TransitionDefinition transDef) {
        GroupDefinition groupDef = processReport.getGroupDefinition();
        Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();
        Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef, transActs);
        // The keys are read as 0..size-1, so they must be contiguous from 0.
        for (int k=0; k < transActs.size(); k++) {
            Set<String> activities = transActs.get(k);
            // build all the activities first
            for (String activity : activities) {
                ActivityReport activityReport = processReport.getActivity(activity);
                buildActivity(context, flow, processReport, activityReport); 
            }
        }
        // This is a second pass: links need both ends to exist, so they are added only after every
        // activity of every level is built.
        for (int k=0; k < transActs.size(); k ++){
            Set<String> activities = transActs.get(k);
            // once all the activities are built build the transitions
            for (String activity : activities) {
                TransitionDefinition[] transDefs = groupDef.getTransitionsFrom(activity);
                for (int j = 0; j < transDefs.length; j++) {
                    addLinksToFlow(context, processReport, scope, flow, transDefs[j], null);
                }
            }
        }
    }

    /**
     * This method is responsible for calling the concrete implementation of IStartActivityConverter
     * The default implementation will be StartActivityConverter
     */
    private Activity convertStartActivity(IBw6MigrationContext context, final ProcessReport groupReport,final ActivityReport activityReport,Flow flow){
        IStartActivityConverter converter = new StartActivityConverter();
        // The port type and operation are used only when both are set. Otherwise the start
        // activity is converted from the flow alone.
        if(processPortType!=null && processOperation!=null){
            return converter.convert(context, groupReport, activityReport, processPortType, processOperation);
        }else {
            return converter.convert(context, groupReport, activityReport,flow);
        }
    }
}
