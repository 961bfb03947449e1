package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.load.ProcessModelSchema;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Else;
import org.eclipse.bpel.model.ElseIf;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.If;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.While;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder {

    private org.eclipse.bpel.model.Process                       process;

    private ArrayList<Flow> flowList;

    /**
     * With a fault name the result is "<group>-<fault local name>", e.g. group "Catch" and fault
     * "Timeout" give "Catch-Timeout". Without a fault name both scope and flow take the bare group
     * name.
     */
    private void setCatchScopeName(String grpName, Scope catchScope, Flow catchflow, ExpandedName catchExName) {
        if (catchExName != null) {
            catchScope.setName(grpName + "-" + catchExName.getLocalName());
            catchflow.setName(grpName + "-" + catchExName.getLocalName());
        } else {
            catchScope.setName(grpName);
            catchflow.setName(grpName);
        }
    }

    private void addEmptyActivityAsCatchFlowStarter(IBw6MigrationContext context, ProcessReport groupReport, String catchActName, Scope catchScope, Flow catchflow, TransitionDefinition[] transDef) {
                    Empty empty = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                    empty.setName(OutputBindingRunner.mangleActivityName(catchActName));
            // The empty starter is inserted at position 0 only once, so repeated calls for the
            // same catch flow do not duplicate it. Links are still added on every call.
            if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow, empty)) {
                    catchflow.getActivities().add(0, empty);
                    }
                // Each outgoing transition of the catch activity becomes a link from the empty
                // starter to that transition's target.
                for (int i = 0; i < transDef.length; ++i) {
                   String toActNm = transDef[i].getToActivity();
                    addLinksToFlow(context, groupReport, catchScope, catchflow, transDef[i], catchActName, toActNm, null);
                }
    }

    /**
     * Adds a Catch to the process- or scope-level fault handler and makes catchScope the activity
     * run when it matches. A null container adds nothing.
     */
    private void createCatch(IBw6MigrationContext context, ExtensibleElement container, Scope catchScope, ExpandedName catchExpName) {
        if (container == null) return;
        Catch cth = BPELFactory.eINSTANCE.createCatch();

        if (container instanceof org.eclipse.bpel.model.Process) {
            org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process)container;
            FaultHandler faultHandler = process.getFaultHandlers();
            // The fault handler is created on first use; later catches are appended to the same
            // handler.
            if (faultHandler == null) {
                faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                process.setFaultHandlers(faultHandler);
            }
            process.getFaultHandlers().getCatch().add(cth);
        } else if (container instanceof Scope) {
            Scope scope = (Scope)container;
            FaultHandler faultHandler = scope.getFaultHandlers();
            if (faultHandler == null) {
                faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                scope.setFaultHandlers(faultHandler);
            }

            scope.getFaultHandlers().getCatch().add(cth);
        }

        if (catchExpName != null) {
            QName faultQName = new QName(catchExpName.getNamespaceURI(), catchExpName.getLocalName());

            Variable faultVariable = MigrationUtils.getVariable(context.getActivityScope(), faultQName.getLocalPart());
            XSDElementDeclaration faultElemDecl = context.getActivityFaultElementDeclaration(faultQName);

            if (faultElemDecl != null) {
                // A catch name without a namespace takes the namespace of the resolved fault
                // element but keeps its own local name. Otherwise both parts come from the element
                // declaration.
                if (catchExpName.getNamespaceURI() == null) {
                    QName qName = new QName(faultElemDecl.getTargetNamespace(), catchExpName.getLocalName());
                    cth.setFaultName(qName);
                } else {
                    cth.setFaultName(new QName(faultElemDecl.getTargetNamespace(), faultElemDecl.getName()));
                }

                // An existing variable with the fault's local name in the activity scope is
                // reused. A new one is created only after the element's schema is inlined, so the
                // variable's type can be resolved.
                if (faultVariable == null) {
                    MigrationUtils.addInlineSchema(context, faultElemDecl);
                    faultVariable = MigrationUtils.getOrCreateVariable(context, faultQName.getLocalPart(), faultElemDecl);
                }

                cth.setFaultElement(faultElemDecl);
            }
            // A variable found by name is attached even when no fault element declaration was
            // resolved.
            if (faultVariable != null) {
                cth.setFaultVariable(faultVariable);
            }
        }

        cth.setActivity(catchScope);
    }

    private void createCatchAll(ExtensibleElement container, Scope catchScope) {
        if (container == null) {
            return;
        }
        CatchAll catchAll = BWProcessBuilder.INSTANCE.createCatchAll(container, true);

             if (container instanceof org.eclipse.bpel.model.Process) {
                 org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process)container;
                 FaultHandler faultHandler = process.getFaultHandlers();
                 if (faultHandler == null) {
                     faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                     process.setFaultHandlers(faultHandler);
                 }
                 // An existing catch-all is kept; the one just created is then not attached, and
                 // catchScope is not linked to any handler.
                 CatchAll cthAll = faultHandler.getCatchAll();
                 if (cthAll == null) {
                     faultHandler.setCatchAll(catchAll);
                     catchAll.setActivity(catchScope);
                 }
              } else if (container instanceof Scope) {
                  Scope scope = (Scope)container;
                  FaultHandler faultHandler = scope.getFaultHandlers();
                 if (faultHandler == null) {
                     faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                     scope.setFaultHandlers(faultHandler);
                 }
                      CatchAll cthAll = faultHandler.getCatchAll();
                      if (cthAll == null) {
                          faultHandler.setCatchAll(catchAll);
                      catchAll.setActivity(catchScope);
                  }
             }
      }

    /**
     * Builds an If from a group whose transitions out of "start" carry the branch conditions.
     * Afterwards the catch activities of the enclosing report are built into the same scope.
     */
    private void buildIfActivity(IBw6MigrationContext context, Scope scope, ProcessReport processReport, ActivityReport activityReport) {
        Scope ifScope = null;
        Flow catchAllFlow = null;
        If ifAct = BPELFactory.eINSTANCE.createIf();

        ifAct.setName(activityReport.getName());

        scope.setActivity(ifAct);

        ProcessReport gpr = activityReport.getGroupReport();
        if (gpr != null) {
            TransitionDefinition[] transDef = gpr.getGroupDefinition().getTransitionsFrom("start");
            if ((transDef != null) && (transDef.length > 0)) {
                for (int i = 0; i < transDef.length; ++i) {
                    String transitionCondition = transDef[i].getExpression();

                    // The first transition becomes the If condition unless it is the ##ERROR
                    // branch; every later transition becomes an ElseIf, an Else (##OTHERWISE) or
                    // the error handler (##ERROR), so the transition order decides which branch is
                    // the main condition.
                    if ((i == 0) && (!("##ERROR".equals(transitionCondition)))) {
                        Flow ifFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        ifAct.setActivity(ifFlow);

                        Condition condition = BPELFactory.eINSTANCE.createCondition();
                        condition.setBody(transitionCondition);
                        ifAct.setCondition(condition);

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, ifFlow, transDef[i]);
                    } else if ("##OTHERWISE".equals(transitionCondition)) {
                        Else els = BPELFactory.eINSTANCE.createElse();

                        Flow elsFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        els.setActivity(elsFlow);
                        ifAct.setElse(els);

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, elsFlow, transDef[i]);
                    } else if ("##ERROR".equals(transitionCondition)) {
                        catchAllFlow = Bw6ProcessBuilderUtils.createFlow(flowList);

                        ifScope = BPELFactory.eINSTANCE.createScope();
                        ifScope.setName(ifAct.getName());
                        ifScope.setActivity(ifAct);

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, catchAllFlow, transDef[i]);
                    } else {
                        ElseIf elseIf = BPELFactory.eINSTANCE.createElseIf();

                        Flow elsIfflow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        elseIf.setActivity(elsIfflow);
                        ifAct.getElseIf().add(elseIf);

                        if (transitionCondition != null) {
                            Condition condition = BPELFactory.eINSTANCE.createCondition();
                            condition.setBody(transitionCondition);
                            elseIf.setCondition(condition);
                        }

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, elsIfflow, transDef[i]);
                    }
                }
            } else {
                Else els = BPELFactory.eINSTANCE.createElse();

                Flow elsFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                els.setActivity(elsFlow);
                ifAct.setElse(els);

                List<String> starters = new ArrayList();
                buildActivitiesWithNoInboundLinks(gpr, starters);
                if ((starters != null) && (starters.size() > 0)) {

                    transDef = gpr.getGroupDefinition().getTransitionsFrom((String) starters.get(0));
                    for (int i = 0; i < transDef.length; ++i) {
                        buildFlowForGroup(context, gpr, scope, elsFlow, transDef[i]);
                    }
                }

                buildFlowForOrphanedActivities(context, gpr, elsFlow);
            }
        }

        if (catchAllFlow != null) {
            CatchAll catchAll = BPELFactory.eINSTANCE.createCatchAll();
            catchAll.setActivity(catchAllFlow);

            FaultHandler faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
            faultHandler.setCatchAll(catchAll);

            ifScope.setFaultHandlers(faultHandler);

            // This replaces the If as the scope's activity with ifScope, which already holds the
            // If and carries the catch-all built from the ##ERROR branch. ifScope is only set when
            // catchAllFlow is, so it is never null here.
            scope.setActivity(ifScope);
        }

        Set<String> catchActNames = buildCatchActivityNames(processReport);
        buildFlowForCatch(context, processReport, scope, catchActNames);
    }

    /**
     * Builds a Pick with one OnMessage per starting path of the group. On-alarm and catch
     * activities of the enclosing report are then attached.
     */
    private void buildPickActivity(IBw6MigrationContext context, Scope scope, ProcessReport processReport, ActivityReport activityReport)
    {
        Pick pick = BWProcessBuilder.INSTANCE.createPick(scope);
        scope.setActivity(pick);

        ProcessReport gpr = activityReport.getGroupReport();

        if (gpr != null)
        {

            TransitionDefinition[] transDef = gpr.getGroupDefinition().getTransitionsFrom("start");
            if ((transDef != null) && (transDef.length != 0))
            {
                // Each transition out of "start" becomes its own OnMessage branch with its own
                // flow. Orphaned activities are built into every branch, not just one.
                for (int i = 0; i < transDef.length; ++i) {
                    OnMessage onMsg = BPELFactory.eINSTANCE.createOnMessage();
                    Flow onMsgFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                    onMsg.setActivity(onMsgFlow);

                    pick.getMessages().add(onMsg);

                    buildFlowForGroup(context, gpr, scope, onMsgFlow, transDef[i]);

                    buildFlowForOrphanedActivities(context, gpr, onMsgFlow);
                }
            }
            else
            {
                // With no transitions from "start", a single OnMessage is created, and it is
                // seeded from the first activity without inbound links only.
                List<String> starters = new ArrayList();
                buildActivitiesWithNoInboundLinks(gpr, starters);

                OnMessage onMsg = BPELFactory.eINSTANCE.createOnMessage();
                Flow onMsgFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                onMsg.setActivity(onMsgFlow);
                pick.getMessages().add(onMsg);
                if ((starters != null) && (starters.size() > 0)) {

                    transDef = gpr.getGroupDefinition().getTransitionsFrom((String) starters.get(0));
                    for (int i = 0; i < transDef.length; ++i) {
                        buildFlowForGroup(context, gpr, scope, onMsgFlow, transDef[i]);
                    }
                }
                buildFlowForOrphanedActivities(context, gpr, onMsgFlow);
            }
        }

        Set<String> catchActNames = new HashSet<>();
        Set<String> onAlarmActNames = new HashSet<>();
        String[] actNms = processReport.getActivities();
        for (int i = 0; i < actNms.length; ++i) {
            String activityName = actNms[i];
            ActivityReport actRep = processReport.getActivity(activityName);
            ActivityDefinition actDef = actRep.getActivityDefinition();
            String resourceType = actDef.getResourceType();
            if (resourceType != null) {

                // Both resource types are handled as catch activities; on-alarm activities are
                // collected separately because they are attached to the Pick, not to a fault
                // handler.
                if ((resourceType.equals("score.activity.catchActivity"))
                        || (resourceType.equals("ae.activities.catch"))) {
                    catchActNames.add(activityName);
            } else if (resourceType.equals("score.activity.onAlarmActivity")) {
                onAlarmActNames.add(activityName);
                }
            }
        }

        buildFlowForOnAlarm(context, processReport, scope, pick, onAlarmActNames);
        buildFlowForCatch(context, processReport, scope, catchActNames);
    }

    /**
     * Builds the while group's scope, finds the While either directly or as the first While inside
     * the group's Sequence, and fills its flow from the group report.
     */
    private Scope buildWhileActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport, ActivityReport activityReport, String groupType)
    {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();
        // Default index variable name when the group config does not set one; repeat groups
        // default to "index" instead.
        String indexSlot = "i";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        Scope scope = BWGroupBuilder.INSTANCE.createWhileGroup(flow, indexSlot, false);
        Activity groupActivity = scope.getActivity();
        While whl = null;

        if (groupActivity instanceof Sequence) {
            Sequence seq = (Sequence)scope.getActivity();
            EList<Activity> activities = seq.getActivities();
            for (Activity activity : activities) {
                if (activity instanceof While) {
                    whl = (While)activity;
                    break;
                }
            }
        }
        else if ((groupActivity instanceof While)) {
            whl = (While)groupActivity;
        }

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        // Records the mangled name against the original activity name, so the original can be
        // recovered later from the NCName used for the scope and the While.
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()), activityReport.getName());

        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        whl.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));

        // Only a "while" group gets a loop condition, and it is resolved against the enclosing
        // processReport. Other group types built here keep whatever condition createWhileGroup
        // set.
        if (("while".equals(groupType)) &&
                (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_WHILE_CONDITION))) {
            String whileCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_WHILE_CONDITION);
            Bw6MigratorUtils.setGroupCondition(context, processReport, whl, whileCondition);
        }

        ProcessReport groupReport = activityReport.getGroupReport();
        Flow whileFlow = (Flow)whl.getActivity();
        if (groupReport != null) {
            buildFlow(context, groupReport, scope, whileFlow);
        }

        String accumulateOutput = "false";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }
        // Output is accumulated only when the config value is exactly "true"; a missing value
        // defaults to "false".
        if (accumulateOutput.equals("true")) {
            buildGroupAccumulateOutput(context, configParms, whileFlow);
        }
        return scope;
    }

    /**
     * Builds a repeat-until group the same way as a while group. It also registers the group scope
     * variables and promotes the loop counter to the process.
     */
    private Scope buildRepeatGroupActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport, ActivityReport activityReport)
    {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();
        String indexSlot = "index";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        String activityName = activityReport.getName();
        Scope scope = BWGroupBuilder.INSTANCE.createRepeatGroup(flow, indexSlot, false);

        scope.setName(OutputBindingRunner.mangleActivityName(activityName));
        addGroupScopeVariablesToPipeLineData(context, scope);
        Activity groupActivity = scope.getActivity();
        RepeatUntil repeatUntil = null;

        if (groupActivity instanceof Sequence) {
            Sequence seq = (Sequence)scope.getActivity();
            EList<Activity> activities = seq.getActivities();
            for (Activity activity : activities) {
                if (activity instanceof RepeatUntil) {
                    repeatUntil = (RepeatUntil)activity;
                    break;
                }
            }
        }
        else if ((groupActivity instanceof RepeatUntil)) {
            repeatUntil = (RepeatUntil)groupActivity;
        }
        // The RepeatUntil always gets the fixed name "repeatUntil"; the scope and the flow carry
        // the activity's name.
        repeatUntil.setName(OutputBindingRunner.mangleActivityName("repeatUntil"));

        ProcessReport groupReport = activityReport.getGroupReport();
        Flow repeatFlow = (Flow)repeatUntil.getActivity();
        if (groupReport != null) {
            repeatFlow.setName(OutputBindingRunner.mangleActivityName(activityName + "Flow"));
            buildFlow(context, groupReport, scope, repeatFlow);
        }

        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_REPEAT_CONDITION)) {
            String repeatCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_REPEAT_CONDITION);
            // Unlike the while group, the repeat condition is resolved against the group's own
            // report, not the enclosing process.
            Bw6MigratorUtils.setGroupCondition(context, groupReport, repeatUntil, repeatCondition);
        }

        String accumulateOutput = "false";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }
        // Same rule as the while group: only the exact string "true" turns on output accumulation.
        if (accumulateOutput.equals("true")) {
            buildGroupAccumulateOutput(context, configParms, repeatFlow);
        }
        // The loop counter is marked with sca-bpel:internal set to "false" and moved up to the
        // process, so it is declared there rather than inside the repeat scope.
        Variable variable = BWProcessHelper.INSTANCE.getCounterVariable(repeatUntil);
        variable.addExtensibilityElement(
                BWExtensionFactory.createBWExtensionElement("sca-bpel:internal", String.valueOf(Boolean.valueOf(false))));
        BWProcessBuilder.INSTANCE.moveVariable(variable, this.process);
        BWProcessBuilder.INSTANCE.setIndexScopeLevel(scope, String.valueOf(Boolean.valueOf(true)));

        return scope;
    }

}
