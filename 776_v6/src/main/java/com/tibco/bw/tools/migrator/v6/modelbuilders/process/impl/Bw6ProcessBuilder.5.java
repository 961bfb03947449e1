package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.core.CatchActivity;
import com.tibco.pe.load.ProcessModelSchema;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.zion.common.internal.XSDBuilder;
import com.tibco.zion.common.internal.XSDHelper;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Element;

/**
 * Converts a process model into an eclipse-bpel process.
 */
public class Bw6ProcessBuilder implements IBw6ProcessBuilder {
   
    private Process process;
    /**
     * Group properties in the group-type namespace. Their presence marks a repeat or error-loop
     * group when no explicit group type is set.
     */
    private ExpandedName ERROR_CONDITION = ExpandedName.makeName(
            ProcessModelSchema.GROUP_TYPE.getNamespaceURI(), "errorCondition"); //$NON-NLS-1$

    private ExpandedName REPEAT_CONDITION = ExpandedName.makeName(
            ProcessModelSchema.GROUP_TYPE.getNamespaceURI(), "repeatCondition"); //$NON-NLS-1$

    /**
     * Filled in while the iteration element is resolved. It tells the caller whether that
     * element's schema must be added inline to the process.
     */
    public class GetIterationElementResult  {
        public boolean createInlineSchema = false;

        public boolean isCreateInlineSchema() {
            return createInlineSchema;
        }

        public void setCreateInlineSchema(boolean createInlineSchema) {
            this.createInlineSchema = createInlineSchema;
        }
    }

    /**
     * Maps one group activity to a BPEL construct chosen by its group type, then adds the group's
     * variables and correlation sets. For a transaction group with no catch activity, the
     * activities go straight into the transaction flow and this returns null.
     */
    private Activity buildScope(IBw6MigrationContext context, Flow flow,
            ActivityReport activityReport) {
        ActivityDefinition actDef = activityReport.getActivityDefinition();
        // The cast through Object compiles for any target type, so a report whose definition is
        // not a GroupDefinition fails here with a ClassCastException.
        GroupDefinition grpDef = (GroupDefinition) (Object) actDef;
        ProcessReport groupReport = activityReport.getGroupReport();
        XiNode configParms = grpDef.getProperties();
        String groupType = null;
        
        // An explicit group type wins; otherwise a repeat condition is checked before an error
        // condition. With none of the three set, groupType stays null and the group falls through
        // to a plain scope.
        if (Bw6MigratorUtils
                .isSetOnXiNode(configParms, ProcessModelSchema.GROUP_TYPE)) {
            groupType = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_TYPE);
        } else if (Bw6MigratorUtils.isSetOnXiNode(configParms, REPEAT_CONDITION)) {
            groupType = "repeat"; //$NON-NLS-1$
        } else if (Bw6MigratorUtils.isSetOnXiNode(configParms, ERROR_CONDITION)) {
            groupType = "errorLoop";
        }
       
        Activity scope = null;

        if ("simpleGroup".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        } else if ("pickFirstGroup".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
            buildPickActivity(context, (Scope) scope, groupReport, activityReport);
        } else if ("criticalSection".equals(groupType)) {
        	scope =  createCriticalSectionGroup(context,flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        } else if ("ifThenElse".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
           buildIfActivity(context, (Scope) scope, groupReport, activityReport);
        } else if ("while".equals(groupType)) {
        	scope = buildWhileActivity(context, flow, groupReport, activityReport, groupType);
        } else if ("inputLoop".equals(groupType)) {
        	scope = buildIterateGroupActivity(context, flow, groupReport,
                    activityReport);
        } else if ("repeat".equals(groupType)){
        	scope = buildRepeatGroupActivity(context, flow, groupReport, activityReport);
        } else if ("errorLoop".equals(groupType)){
        	scope = buildRepeatOnErrorGroupActivity(context, flow, groupReport, activityReport);
        } else if ("transactionGroup".equals(groupType)) {
            // A transaction group is always mapped to a bpel inline local transaction
            String xactType = 
                XiChild.getString(configParms, ProcessModelSchema.TRANSACTION_TYPE);
            Flow xactFlow = createLocalTransactionGroup(context, flow, activityReport, xactType);
            boolean isScopeRequired = false;
            // if catch activity is present then we need scope to handle external faults
            for (String activityname : activityReport.getGroupReport().getActivities()) {
                ActivityReport activityReport2 = activityReport.getGroupReport().getActivity(
                        activityname);
                if(activityReport2.getActivity() instanceof CatchActivity) {
                    isScopeRequired = true;
                    break;
                }
            }
            if(isScopeRequired) {  
                scope = createScopeActivity(context, xactFlow, activityReport);
                buildScope(context, (Scope) scope, activityReport);
            }else {
                buildFlow(context, groupReport, null, xactFlow);
            }
        } else {
            // All unmapped types go to a scope
        	scope = createScopeActivity(context, flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        }
        
        buildVariables(context, groupReport, scope);
        buildCorrelationSets(context, groupReport, scope);
        // loop groups are registered for reset
        if(  "while".equals(groupType) ||  "inputLoop".equals(groupType) || "repeat".equals(groupType) || "errorLoop".equals(groupType))
        context.addToGroupResets(( Scope) scope);
        return scope;
    }

  
    /**
     * Builds a forEach-based iterate group. The shape is Scope, then ForEach, then Scope, then
     * Flow, and later steps cast along that chain.
     */
    private Scope buildIterateGroupActivity(IBw6MigrationContext context, Flow flow,
            ProcessReport groupReport, ActivityReport activityReport) {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();

        // Set index slot
        String indexSlot = "index"; //$NON-NLS-1$
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_INDEX_SLOT);
        }

        // Set iteration type
        String groupOver = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_OVER)) {
            groupOver = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_OVER);
        }

        // Set iteration element. If none is provide then use
        // the default name
        String iterationElementName = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_ITERATION_ELEMENT_SLOT)) {
            iterationElementName = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_ITERATION_ELEMENT_SLOT);
            // An empty iteration element name is treated like an unset one and gets the default
            // name.
            if ((iterationElementName != null) && iterationElementName.equals("")) {
                iterationElementName = "currentElement"; //$NON-NLS-1$
            }
        } else {
            iterationElementName = "currentElement"; //$NON-NLS-1$
        }

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, Map<String, IProcessPipeLineData>> activityOutputs = processMigrationContext.getProcessPipelineData();
        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
        // Registers the index slot as an unsignedInt element in the pipeline data, so later
        // mappings can resolve the counter by name. Map.put replaces any earlier entry under the
        // same slot name, for example when a nested group also uses "index".
        XSDElementDeclaration counterElemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        XSDSimpleTypeDefinition counterElemType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		counterElemType = counterElemType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "unsignedInt");
        counterElemDecl.setTypeDefinition(counterElemType);
        counterElemDecl.setName(indexSlot);
        processPipeLineData.setData(counterElemDecl);
        Map<String, IProcessPipeLineData> processPipelineDataMap = new HashMap<String, IProcessPipeLineData>();
        processPipelineDataMap.put(indexSlot, processPipeLineData);
        activityOutputs.put(indexSlot, processPipelineDataMap);

        // Get the XPaths

        String designXPath = null;
        String runtimeXPath = null;
        XSDElementDeclaration iterationElementDeclaration = null;
        final GetIterationElementResult getIterationElementResult = new GetIterationElementResult();

        if (groupOver != null) {
            designXPath = groupOver;
            Expr expr = Parser.parse(designXPath);
            GVToCPMapper mapper = new GVToCPMapper(
                    context);
            // Global variables referenced by the iteration expression are recorded before the
            // expression is rewritten.
            mapper.addGVsforExpr(designXPath, process);
            // The expression is parsed again from its text, so the fix-up works on a fresh tree.
            expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context,
                    groupReport.getNamespaceMapper(),
                    Parser.parse(expr.toString()), groupReport);
            // Convert the expression for the 6.x process
            IXPathExpressionConverter expressionConverter =  new XPathExpressionConverter();
            Expr nexpr = expressionConverter.convert(context,context.get6xProcess(),groupReport,expr);
            // also fix the locationPathExpr to handle the activity output element name change 
            nexpr = XslMappingUtils.fixLocationPathExprForActivityOutputSchemaChange(context,
                    groupReport.getNamespaceMapper(),
                    nexpr, groupReport);
            designXPath = nexpr.toString();
            //Resolve variable type from variablename for typecasting expression of the variable
            List<String> variableNames = new LinkedList<String>();
            List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,
                    variableNames);
            XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
            // A failure while fixing type casts is only logged. The runtime XPath then falls back
            // to the design XPath below.
            try {
                designXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames,
                        designXPath, mapperModelWrapper, sourceTerms, "any");
                runtimeXPath = mapperModelWrapper.getXPathUsingPartVars();
            } catch (Exception ex) {
                context.getLogger().error(ex.getLocalizedMessage(), ex);
            }
            if (runtimeXPath == null) {
                runtimeXPath = designXPath;
            }

            // Try to determine the element declaration of the iteration element
            try {
            	iterationElementDeclaration = getIterationElementDeclaration(context,
            			flow, iterationElementName,groupOver, activityOutputs, getIterationElementResult);
            } catch (Exception e) {
            	iterationElementDeclaration = null;
            }
            
        }
       
        Scope scope = null;
        if (groupOver != null) {
            if (iterationElementName != null) {
                // A declaration with no name is treated the same as no declaration.
                if (iterationElementDeclaration != null
                        && iterationElementDeclaration.getName() != null) {
                    scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                            designXPath, runtimeXPath, iterationElementName,
                            iterationElementDeclaration, false);
                } else {
                	scope =BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                            designXPath, runtimeXPath, iterationElementName, null, false);
                }
            } else {
            	scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                        designXPath, runtimeXPath, null, null, false);
            }
        } else {
        	// Without an iteration expression, only the counter-based group is created.
        	scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot, false);
        }
        
        // For Migration always make sure Variables are Global even if shared variable is not defined in Bw5.* module
        // This is to support data Pipeline passing
        BWGroupBuilder.ITERATE.setGlobal(scope, BWGroupBuilder.ITERATE.getCurrentElementVariable(scope), false);

        
        // Add the inline schema only if createInlineSchema is true
        if (iterationElementDeclaration != null && 
        		getIterationElementResult.isCreateInlineSchema()) {
        	// The inline schema is added only when no inline schema exists yet for its target
        	// namespace. An IllegalStateException from adding it is logged and building continues.
        	XSDSchema newSchema = iterationElementDeclaration.getSchema();
        	if(newSchema != null) {
        		Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
        		if(bxTypes != null) {
        			XSDSchema inlineSchema = BWProcessHelper.INSTANCE.getInlineSchema(
        					bxTypes, newSchema.getTargetNamespace());
        			if(inlineSchema == null) { 
        				try {
        					MigrationUtils.addInlineSchema(process, newSchema);
        				} catch(IllegalStateException ise) {
        					context.getLogger().error(ise.getLocalizedMessage(), ise);
        				}
        			}
        		}
        	}
        }

        // Explicitly set the counter values to be interpreted as a xpath1.0
        // expression
        ForEach forEach = (ForEach) scope.getActivity();
        // The language is set only on counter expressions that exist; a missing start or final
        // value is left alone.
        Expression expression = forEach.getStartCounterValue();
        if (expression != null)
            expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
        expression = forEach.getFinalCounterValue();
        if (expression != null)
            expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");

        Scope forEachScope = (Scope) forEach.getActivity();
        Flow forEachFlow = (Flow) forEachScope.getActivity();

        XSDSimpleTypeDefinition xsdType;
        // If "int" cannot be resolved, a simple type named "int" is created instead.
        XSDSimpleTypeDefinition temp = XSDHelper.INSTANCE
                .resolveSimpleTypeDefinition("int"); //$NON-NLS-1$
        if(temp ==null){
            xsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition("int");
        } else {
            xsdType = temp;
        }
        // The counter variable takes the name chosen by createVariable. The name it had before is
        // recorded as the index scope's original name.
        Variable indexVariable = forEach.getCounterName();
        String odlIndexName = forEach.getCounterName().getName();
        BWProcessBuilder.INSTANCE.setIndexScopeOriginalName(scope, odlIndexName);
        Variable variable = BWProcessBuilder.INSTANCE.createVariable(process, odlIndexName, false);
        variable.setType(xsdType);
        indexVariable.setName(variable.getName());
        forEach.setCounterName(indexVariable);
        // Indicating index scope for creation on Activity
        BWProcessBuilder.INSTANCE.setIndexScopeLevel(scope, "true");
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        // The mangled name is mapped back to the report's name so later lookups can recover it,
        // and the scope is named with the mangled form.
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()), activityReport.getName());
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        Element forEachElem = forEach.getElement();
        // A forEach without a DOM element borrows the element of the flow's enclosing process or
        // scope. Any other container leaves it unset.
        if (forEachElem == null ) {
        	EObject container = flow.eContainer();
        	if (container instanceof Process) {
                forEach.setElement(((Process) flow.eContainer()).getElement());
        	} else if(container instanceof Scope) {
        		forEach.setElement(((Scope) flow.eContainer()).getElement());
        	}
        }
        

        ProcessReport gpr = activityReport.getGroupReport();

        if (gpr != null) {
            buildFlow(context, groupReport, scope, forEachFlow);
        }

        // Since the read and write variables are interpreted as
        // the same variable in 6.x, for those scenerios where the
        // accumulate output flag is set, we set the output of the
        // iterate to cover this by setting the output of the iterate
        // to be the input+output of all the activities
        String accumulateOutput = "false"; //$NON-NLS-1$
        // The flag defaults to "false". Only the exact string "true" enables accumulation; values
        // such as "TRUE" do not.
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }

        if (accumulateOutput.equals("true")) { //$NON-NLS-1$
            buildGroupAccumulateOutput(context,  configParms, forEachFlow);
        }
        
       
        return scope;

    }

}
