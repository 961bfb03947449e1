package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.process.editor.ext.diagram.propertysheet.GroupCriticalSectionHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CriticalSection;
import com.tibco.pe.core.CatchActivity;
import com.tibco.pe.core.CriticalSectionGroup;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

/**
 * Builds catch and on-alarm flows for a group. Every flow it creates goes into flowList, and every
 * catch flow also goes into catchFlowList. endActExpr holds the expression for an end activity
 * that is placed inside a catch flow.
 */
public class Bw6ProcessBuilder implements IBw6ProcessBuilder {
    private ArrayList<Flow> flowList;
    private ArrayList<Flow> catchFlowList;
    private String endActExpr = null;

    /**
     * Searches the schema and every resolved import, depth first, and returns a copy of the first
     * element declaration named localElement. The declaration found is left in its schema. Returns
     * null when the schema is null or nothing matches.
     */
    private XSDElementDeclaration getLocalElementFromSchema(XSDSchema schema, String localElement,
            Set<String> processedSchemas) {
        if (schema == null) {
            return null;
        }

        TreeIterator<EObject> iterator = schema.eAllContents();
        while (iterator.hasNext()) {

            EObject object = (EObject) iterator.next();

            if (object instanceof XSDImport && ((XSDImport) object).getResolvedSchema() != null) {
                //Check if the imported schema is processed earlier
                if(processedSchemas.contains(((XSDImport) object).getResolvedSchema().getSchemaLocation())) {
                    continue;
                }
                // The location is recorded before recursing, so imports that refer to each other
                // in a cycle are visited only once and the search ends.
                processedSchemas.add(((XSDImport) object).getResolvedSchema().getSchemaLocation());

                XSDElementDeclaration xsdED = getLocalElementFromSchema(((XSDImport) object).getResolvedSchema(),
                        localElement, processedSchemas);
                if (xsdED != null && xsdED.getName() != null && (xsdED.getName().equals(localElement))) {
                    return (XSDElementDeclaration) xsdED.cloneConcreteComponent(true, true);
                }

            }
            if (object instanceof XSDElementDeclaration) {
                XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
                if(xsdED != null && xsdED.getName() != null && xsdED.getName().equals(localElement)) {
                    return (XSDElementDeclaration) xsdED.cloneConcreteComponent(true, true);
                }
            }

        }
        return null;
    }

    /**
     * Registers the mangled name against the original activity name so the original can be looked
     * up later. The scope itself carries only the mangled name.
     */
    private Scope createScopeActivity(IBw6MigrationContext context, Flow flow, ActivityReport activityReport) {
        Scope scope = BWGroupBuilder.INSTANCE.createNoneGroup(flow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        return scope;
    }

    /**
     * xactType must not be null. Only JDBCTransaction and JMSTransaction get a tibex:txGroup
     * attribute. Any other type gives a plain local transaction group.
     */
    private Flow createLocalTransactionGroup(IBw6MigrationContext context, Flow parentFlow,
            ActivityReport activityReport, String xactType) {
        Flow flow = BWGroupBuilder.INSTANCE.createLocalTransactionGroup(parentFlow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        flow.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        if (xactType.equals("JDBCTransaction")) {
            BWProcessBuilder.INSTANCE.setTibexAttribute(flow, "tibex:txGroup", "com.tibco.bw.palette.jdbc.txGroup");
        }
        if (xactType.equals("JMSTransaction")) {
            BWProcessBuilder.INSTANCE.setTibexAttribute(flow, "tibex:txGroup", "com.tibco.bw.palette.jms.txGroup");
        }
        return flow;
    }

    /**
     * Nested activities are built with this scope as the context's activity scope. The outer scope
     * is put back afterwards, so activities that follow this group resolve against it. The scope's
     * activity must be a Flow.
     */
    private void buildScope(IBw6MigrationContext context, Scope scope, ActivityReport activityReport) {
        ExtensibleElement oldActScope = context.getActivityScope();
        context.setActivityScope(scope);

        ProcessReport groupReport = activityReport.getGroupReport();
        buildFlow(context, groupReport, scope, (Flow) scope.getActivity());

        context.setActivityScope(oldActScope);

    }

    /**
     * A "multiple" scope becomes a shared lock, and its lock path becomes a variable name. Any
     * other value, or no scope at all, means no shared lock. A data model that is not a
     * CriticalSectionGroup leaves the lock settings as created.
     */
    private Scope createCriticalSectionGroup(IBw6MigrationContext context, Flow flow, ActivityReport activityReport) {
        Scope scope = BWGroupBuilder.INSTANCE.createCriticalSectionGroup(flow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));

        DataModel dataModel = activityReport.getActivity();
        if (dataModel instanceof CriticalSectionGroup) {
            CriticalSectionGroup criticalSectionGroup = (CriticalSectionGroup) dataModel;
            CriticalSection criticalSection = GroupCriticalSectionHelper.INSTANCE.getCriticalSection(scope);
            XiNode configParams = criticalSectionGroup.getConfigParms();
            String criticalSectionScope = XiChild.getString(configParams,
                    ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "scope"));
            if (criticalSectionScope != null) {
                if (criticalSectionScope.equals("multiple")) // $NON-NLS-1$
                {
                    criticalSection.setSharedLock(true);

                    String criticalSectionLock = XiChild.getString(configParams,
                            ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "criticalSectionLock"));
                    if (criticalSectionLock != null) {
                        // Example: "/Locks/MyLock.sharedLock" becomes "Locks/MyLock.sharedLock",
                        // then "Locks/MyLock", then "Locks.MyLock". When no lock path is
                        // configured, the variable name is set to null.
                        if (criticalSectionLock.startsWith("/"))
                            criticalSectionLock = criticalSectionLock.substring(1);
                        if (criticalSectionLock.lastIndexOf(".sharedLock") != -1)
                            criticalSectionLock = criticalSectionLock.substring(0,
                                    criticalSectionLock.lastIndexOf(".sharedLock"));
                        criticalSectionLock = criticalSectionLock.replace("/", ".");
                    }
                    criticalSection.setVariableName(criticalSectionLock);

                } else {
                    criticalSection.setSharedLock(false);
                }
            } else {
                criticalSection.setSharedLock(false);
            }

        }
        return scope;
    }

    /**
     * Builds one flow for each alarm activity, under a new OnAlarm added to the pick.
     */
    private void buildFlowForOnAlarm(IBw6MigrationContext context, ProcessReport processReport, Scope scope, Pick pick,
            Set<String> onAlarmActNames) {

        GroupDefinition groupDef = processReport.getGroupDefinition();
        for (String onAlarmActName : onAlarmActNames) {
            Flow flow = Bw6ProcessBuilderUtils.createFlow(flowList);

            OnAlarm onAlarm = BPELFactory.eINSTANCE.createOnAlarm();
            onAlarm.setActivity(flow);
            pick.getAlarm().add(onAlarm);

            Map<Integer, Set<String>> transActs = new HashMap<>();
            TransitionDefinition[] transDef = processReport.getGroupDefinition().getTransitionsFrom(onAlarmActName);
            for (int i = 0; i < transDef.length; i++) {
                Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef[i], transActs);
            }
            // Levels are read as keys 0 to size-1, so activities are built one level at a time.
            // This expects buildActivitiesForTransition to fill consecutive keys starting at 0.
            for (int k = 0; k < transActs.size(); k++) {
                Set<String> activities = transActs.get(k);
                for (String activity : activities) {
                    ActivityReport activityReport = processReport.getActivity(activity);
                    buildActivity(context, flow, processReport, activityReport);
                }
            }

            // Every transition of the group is offered to each alarm flow, with no end activity
            // name.
            TransitionDefinition[] gtransDef = groupDef.getTransitions();
            for (int j = 0; j < gtransDef.length; j++) {
                addLinksToFlow(context, processReport, scope, flow, gtransDef[j], null);
            }
        }
    }

    /**
     * Turns each catch activity into its own scope and flow under container. The in-catch flag is
     * always cleared in the finally block, even on failure. catchActMap and actExprMap are shared
     * by all catches in one call.
     */
    private void buildFlowForCatch(IBw6MigrationContext context, ProcessReport processReport,
            ExtensibleElement container, Set<String> catchActNames) {

        try {
            context.setInCatchBlock(true);
            GroupDefinition groupDef = processReport.getGroupDefinition();
            String groupName = Bw6ProcessBuilderUtils.getNiceNameForProcess(groupDef.getName());
            List<String> catchActMap = new ArrayList<String>();
            Map<String, String> actExprMap = new HashMap<String, String>();
            // _error is marked bw5public only when the group has at least one catch.
            if (!catchActNames.isEmpty()) {
                Variable _errorVar = MigrationUtils.getVariable(context, "_error");
                if (_errorVar != null) {
                    _errorVar.addExtensibilityElement(
                            BWExtensionFactory.createBWExtensionElement("tibex:bw5public", "true"));
                }
            }
            for (String catchActName : catchActNames) {
                IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
                Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
                activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(catchActName), catchActName);
                Map<Integer, Set<String>> transActs = new HashMap<>();
                TransitionDefinition[] transDef = groupDef.getTransitionsFrom(catchActName);
                Scope catchScope = BPELFactory.eINSTANCE.createScope();
                Flow catchflow = Bw6ProcessBuilderUtils.createFlow(flowList);
                catchFlowList.add(catchflow);
                catchScope.setActivity(catchflow);
                ActivityReport catchActReport = processReport.getActivity(catchActName);
                if (catchActReport != null) {
                    DataModel dataModel = catchActReport.getActivity();

                    if (dataModel instanceof com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity) {
                        com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity cthAct = (com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity) dataModel;
                        if (cthAct.isCatchAll()) {
                            setCatchAllScopeName(groupName, catchScope, catchflow);
                            createCatchAll(container, catchScope);
                        } else {
                            ExpandedName catchName = cthAct.getCatchExpandedName();
                            setCatchScopeName(groupName, catchScope, catchflow, catchName);
                            createCatch(context, container, catchScope, cthAct.getCatchExpandedName());
                        }
                    } else if (dataModel instanceof CatchActivity) {
                        CatchActivity cthAct = (CatchActivity) dataModel;
                        if (cthAct.isCatchAll()) {
                            setCatchAllScopeName(groupName, catchScope, catchflow);
                            createCatchAll(container, catchScope);
                            // Only this catch-all records the fault details variable in the
                            // context. The value stays in the context for the catches that follow.
                            if (catchScope.eContainer() != null && catchScope.eContainer() instanceof CatchAll) {
                                CatchAll catchAll = (CatchAll) catchScope.eContainer();
                                String faultDetailsVariableName = BWProcessHelper.INSTANCE.getExtensibleAttribute(catchAll, "tibex:faultDetailsVar");
                                context.setCatchFaultVariableName(faultDetailsVariableName);
                            }
                        } else {
                            ExpandedName catchName = cthAct.getCatchExpandedName();
                            setCatchScopeName(groupName, catchScope, catchflow, catchName);
                            createCatch(context, container, catchScope, cthAct.getCatchExpandedName());
                        }

                    }
                }
                for (int i = 0; i < transDef.length; i++) {
                    Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef[i], transActs);
                }

                // This is the default end name passed to addLinksToFlow. It is replaced when the
                // catch reaches a process end activity.
                String endActivityName = OutputBindingRunner.mangleActivityName(catchScope.getName());
                for (int k = 0; k < transActs.size(); k++) {
                    Set<String> activities = transActs.get(k);
                    for (String activity : activities) {
                        ActivityReport activityReport = processReport.getActivity(activity);
                        if (activityReport != null) {
                            ActivityDefinition actDef = activityReport.getActivityDefinition();
                            if (actDef != null) {
                                String resourceType = actDef.getResourceType();
                                // The catch activity itself is skipped, because the catch scope
                                // already stands for it.
                                if ((resourceType != null
                                        && (resourceType.equals("score.activity.catchActivity") || resourceType
                                                .equals("ae.activities.catch")))) {
                                    // Ignore this activity
                                    continue;
                                }

                                String activityName = activityReport.getName();
                                if (Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(),
                                        activityName)) {
                                    // The end activity is renamed so it does not clash with the
                                    // process end activity. Example: catch scope "Main-CatchAll"
                                    // and activity "End" give "Main-CatchAll-End".
                                    endActivityName = OutputBindingRunner.mangleActivityName(catchScope.getName()) + "-"
                                            + activityName;
                                    if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow, endActivityName)) {
                                        Activity catchFlowActivity = buildActivity(context, catchflow, processReport,
                                                activityReport);
                                        // set name for flow activity so that it won't clash with end activity
                                        catchFlowActivity.setName(endActivityName);
                                        if (endActExpr != null) {
                                            // References to exceptiondata are pointed at the Data
                                            // of the catch's fault variable, or of "FaultDetails"
                                            // when none is recorded. The rewritten text is stored
                                            // back in the field, so later catches receive the
                                            // rewritten expression.
                                            if (endActExpr.toString().contains("exceptiondata")) {
                                                String faultVariable = context.getCatchFaultVariableName() != null
                                                        ? context.getCatchFaultVariableName()
                                                        : "FaultDetails";
                                                endActExpr = endActExpr.replace("exceptiondata",
                                                        faultVariable + "/Data");
                                            }
                                            updateExpression(catchFlowActivity, endActExpr);
                                        }
                                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activityName,
                                                endActivityName);

                                    }
                                    // Skips the general path, so the end activity is never built
                                    // twice in the same flow.
                                    continue;
                                }

                                // Both the mangled and the raw name are checked, because either
                                // may already be the name in the flow.
                                if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow,
                                        OutputBindingRunner.mangleActivityName(activity))
                                        && !Bw6ProcessBuilderUtils.flowActivityExists(catchflow, activity)) {
                                    Activity act = buildActivity(context, catchflow, processReport, activityReport);
                                    // When an activity name has already been built in an earlier
                                    // catch, it gets the expression recorded at that first build.
                                    // Only the first build makes output variables public and
                                    // records an expression. Names whose expression is null are
                                    // not recorded, so they take this path again.
                                    if (catchActMap.contains(act.getName())) {
                                        if (actExprMap.containsKey(act.getName())) {
                                            String expression = actExprMap.get(act.getName());
                                            updateExpression(act, expression);
                                        }
                                        continue;
                                    } else {
                                        makeActivityOutputVariablesPublic(context, act);
                                        String expression = getExpression(act);
                                        if (expression != null) {
                                            catchActMap.add(act.getName());
                                            actExprMap.put(act.getName(), expression);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Add empty activity as start activity if
                // multiple transitions for same source activity exists
                if (transDef != null && transDef.length > 1) {
                    addEmptyActivityAsCatchFlowStarter(context, processReport, catchActName, catchScope, catchflow,
                            transDef);
                }

                TransitionDefinition[] gtransDef = groupDef.getTransitions();
                for (int j = 0; j < gtransDef.length; j++) {
                    addLinksToFlow(context, processReport, catchScope, catchflow, gtransDef[j], endActivityName);
                }
            }
        } finally {
            context.setInCatchBlock(false);
        }
    }

    /**
     * A null activity, a missing output variable name, or a variable not found in the 6x process
     * are all ignored.
     */
    private void makeActivityOutputVariablesPublic(IBw6MigrationContext context, Activity act) {
        if (act == null) {
            return;
        }
        String varName = BWProcessHelper.INSTANCE.getOutputVariableName(act);
        if (varName != null) {
            Variable variable = MigrationUtils.getVariable(context.get6xProcess(), varName);
            if (variable != null) {
                BWProcessBuilder.INSTANCE.setVariableBW5Public(variable, true);
            }
        }
    }

    /**
     * The variable named after the renamed end activity is tried first, then the one named after
     * the plain activity name. Only schemas whose target namespace contains ACTIVITY_ERROR_NS are
     * changed. Every import in such a schema must be a BWXSDImportImpl.
     */
    private void setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(IBw6MigrationContext context,
            String activityName, String endActivityName) {
        Variable extraErrorVar = MigrationUtils.getVariable(context, "_error_" + endActivityName);
        if (extraErrorVar == null) {
            extraErrorVar = MigrationUtils.getVariable(context, "_error_" + activityName);
        }
        if (extraErrorVar != null) {
            XSDElementDeclaration xsdElement = extraErrorVar.getXSDElement();
            if (xsdElement != null) {
                XSDSchema schema = xsdElement.getSchema();
                if (schema != null && schema.getTargetNamespace() != null && schema.getTargetNamespace()
                        .indexOf(BWExtensionElementUtil.ACTIVITY_ERROR_NS) >= 0) {
                    List<XSDSchemaContent> contents = schema.getContents();
                    for (XSDSchemaContent content : contents) {
                        if (content instanceof XSDImport) {
                            XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) content, true);
                            ((BWXSDImportImpl) content).updateElement(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the first non-empty Expression text among the input bindings. Otherwise it returns
     * the non-empty input data binding text. Returns null when there is neither, or when the
     * activity is not an ActivityExtension.
     */
    public String getExpression(Activity act) {
        if (act instanceof ActivityExtension) {
            ActivityExtension ax = (ActivityExtension) act;
            if (ax.getInputBindings() != null && ax.getInputBindings().getInputBinding() != null) {
                for (Object obj : ax.getInputBindings().getInputBinding()) {
                    if (obj instanceof com.tibco.bx.bpelExtension.extensions.Expression) {
                        com.tibco.bx.bpelExtension.extensions.Expression ex = (com.tibco.bx.bpelExtension.extensions.Expression) obj;
                        if (ex.getText() != null && (!ex.getText().isEmpty())) {
                            return ex.getText();
                        }
                    }
                }
            }

            if (ax.getInputDataBinding() != null) {
                if (ax.getInputDataBinding().getText() != null && !ax.getInputDataBinding().getText().isEmpty()) {
                    return ax.getInputDataBinding().getText();
                }
            }

        }

        return null;
    }

    /**
     * Every Expression binding is overwritten, including empty ones. The input data binding is
     * overwritten only when it already has text, so an empty one stays empty.
     */
    public void updateExpression(Activity act, String expression) {
        if (act instanceof ActivityExtension) {
            ActivityExtension ax = (ActivityExtension) act;
            if (ax.getInputBindings() != null && ax.getInputBindings().getInputBinding() != null) {
                for (Object obj : ax.getInputBindings().getInputBinding()) {
                    if (obj instanceof com.tibco.bx.bpelExtension.extensions.Expression) {
                        com.tibco.bx.bpelExtension.extensions.Expression ex = (com.tibco.bx.bpelExtension.extensions.Expression) obj;
                        ex.setText(expression);
                    }
                }
            }
            if (ax.getInputDataBinding() != null) {
                if (ax.getInputDataBinding().getText() != null && !ax.getInputDataBinding().getText().isEmpty()) {
                    ax.getInputDataBinding().setText(expression);
                }
            }
        }
    }

    /**
     * The scope and the flow get the same name. Example: group "Main" gives "Main-CatchAll" when
     * mangling leaves "Main" unchanged.
     */
    private void setCatchAllScopeName(String groupName, Scope catchScope, Flow catchflow) {
        catchScope.setName(
                OutputBindingRunner.mangleActivityName(groupName) + "-" + "CatchAll");
        catchflow.setName(
                OutputBindingRunner.mangleActivityName(groupName) + "-" + "CatchAll");
    }

}
