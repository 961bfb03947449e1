package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.score.configuration.InputPartner;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.CorrelationSets;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

@SuppressWarnings("restriction")
public class Bw6ProcessBuilder implements IBw6ProcessBuilder {

	private org.eclipse.bpel.model.Process process;
	private String endActExpr = null;

	/**
	 * Adds each group variable that has a user process variable term and is not yet declared on
	 * the given scope. Names that already resolve to a variable are left unchanged, so repeated
	 * calls do not add duplicates.
	 */
	private void buildVariables(IBw6MigrationContext context, ProcessReport pr, ExtensibleElement scope) {
		
		ArrayList<?> groupVars = pr.getGroupVariables();
		Iterator<?> iter = groupVars.iterator();
		while (iter.hasNext()) {
			String varName = (String) iter.next();
			SmParticleTerm variableTerm = pr.getUserProcessVariable(varName);
			if (variableTerm == null) continue;
			Variable variable = MigrationUtils.getVariable(scope, varName);  
			if (variable == null) {
				variable = MigrationUtils.createVariable(context, scope, varName, pr);
				Variables variables = null;
				// The Variables container is created lazily on the process or Scope the first time
				// a variable is added to it.
				if (scope instanceof org.eclipse.bpel.model.Process) {
					org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) scope;
					variables = process.getVariables();
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();
						process.setVariables(variables);
					}
				} else if (scope instanceof Scope) {
					Scope scopeAct = (Scope) scope;
					variables = scopeAct.getVariables();
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();
						scopeAct.setVariables(variables);
					}
				}
				
				variables.getChildren().add(variable);
                addProcessVariableToMappertInputPipeline(context, variable);
			}
			
		
		}
		
	}

	/**
	 * Registers the variable in the process pipeline data under its own name. Any earlier entry
	 * for that name is replaced by a new single-entry map.
	 */
	private void addProcessVariableToMappertInputPipeline(IBw6MigrationContext context, Variable var) {
		//Adding the process variable to the local pipeline data map
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap1 = processMigrationContext.getProcessPipelineData();
		IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
		processPipeLineData.setData(var.getXSDElement());
		Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
		dataMap.put(var.getName(), processPipeLineData);
		processPipeLineDataMap1.put(var.getName(), dataMap);

		ProcessReport processReport = context.get5xProcessReport();
		SmParticleTerm variableTerm = processReport.getUserProcessVariable(var.getName());
		if(variableTerm!=null ){
			SmSchema smSchema = variableTerm.getSchema();
			if(smSchema!=null){
				String schemaLocation = smSchema.getLocation();
				// The 5.x target namespace is recorded only when the variable's schema has no
				// location.
				if(schemaLocation==null){
				  processPipeLineData.set5xDataTargetNamespace(variableTerm.getNamespace());
				}
			}
			
		}
	}
	
	/**
	 * Input partners are handled before the other partners. A later partner whose name finds an
	 * existing link sets its partner role on that same link, next to the role set here.
	 */
	private void buildPartnerLinks(IBw6MigrationContext context, ProcessReport pr, org.eclipse.bpel.model.Process process) {
		// process input partners first
		List<?> ipartners = pr.getInputPartners();
		Iterator<?> iter = ipartners.iterator();
		while (iter.hasNext()) {
			InputPartner partner = (InputPartner)iter.next(); 
			buildInputPartnerLink(context, pr, process, partner);
		}
		
		List<?> partners = pr.getPartners();
		Iterator<?> piter = partners.iterator();
		while (piter.hasNext()) {
			Partner partner = (Partner)piter.next();
			buildPartnerLink(context, pr, process, partner);
		}
		
	}
	
	private void buildInputPartnerLink(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process, InputPartner inputPartner) {
		String partnerName = inputPartner.getLocalName();
		WsPortType wsPortType = inputPartner.getPortType();
		// A partner without a port type gets no partner link.
		if (wsPortType == null) {
			return;
		}

		Definition definition = null;
		// A definition already loaded for the port type's namespace is reused. Otherwise it is
		// fetched, and a null result means no role or link is built.
		if ( context.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())  ) {
		     definition = context.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI()) ;
		} else {
		     definition = MigrationUtils.getDefinition(context, processReport, process, partnerName, wsPortType);	
		}
		ExpandedName portTypeNm= null;
		PortType portType=null;
		Role role = null;
		PartnerLink partnerLink=null; 
		if(definition != null){
			portTypeNm=wsPortType.getName();
			portType=(PortType)definition.getPortType(new QName(portTypeNm.getNamespaceURI(),portTypeNm.getLocalName()));
			role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
					process.eResource().getURI(), portType, true);
			partnerLink = MigrationUtils.getPartnerLink(process, partnerName);
			if (partnerLink == null) {
				partnerLink = MigrationUtils.createPatnerLink(context, partnerName, wsPortType, true, false, false);
			}
			// Input partners always fill myRole. buildPartnerLink fills partnerRole instead.
			partnerLink.setMyRole(role);
			PartnerLinks partnerLinks = process.getPartnerLinks();
			if (partnerLinks == null) {
				partnerLinks = BPELFactory.eINSTANCE.createPartnerLinks();
				process.setPartnerLinks(partnerLinks);
			}
			process.getPartnerLinks().getChildren().add(partnerLink);
		}
	}
	
	private void buildPartnerLink(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process, Partner partner) {
		String partnerName = partner.getLocalName();
		WsPortType wsPortType = partner.getPortType();
		if (wsPortType == null) {
			return;
		}
		Definition definition = null;
		if ( context.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())  ) {
		     definition = context.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI()) ;
		} else {		
		     definition = MigrationUtils.getDefinition(context, processReport, process, partnerName, wsPortType);	
		}
		ExpandedName portTypeNm= null;
		PortType portType=null;
		Role role = null;
		PartnerLink partnerLink=null;
		if(definition != null){
			portTypeNm=wsPortType.getName();
			portType=(PortType)definition.getPortType(new QName(portTypeNm.getNamespaceURI(),portTypeNm.getLocalName()));
			role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
					process.eResource().getURI(), portType, true);
			partnerLink = MigrationUtils.getPartnerLink(process, partnerName);
			if (partnerLink == null) {
				// Subprocesses get a link built from the role with its reference wire removed.
				// Other processes get one from the port type. Any failure falls back to an empty
				// partner link, so a link is always created.
				try {
					if (MigrationUtils.isSubprocess(processReport)) {
						partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink(process, role, false, false, false, false, false);
						BWProcessBuilder.INSTANCE.deleteReferenceWire(partnerLink);
					} else {
						partnerLink = MigrationUtils.createPatnerLink(context, partnerName, wsPortType, false, false, true);
					}
				} catch (Exception e) {
					partnerLink = BPELFactory.eINSTANCE.createPartnerLink();
				}
				// Set on every newly created link, including the subprocess one, so its name
				// matches the 5.x partner name.
				partnerLink.setName(partnerName);
			}
			
			partnerLink.setPartnerRole(role);
			PartnerLinks partnerLinks = process.getPartnerLinks();
			if (partnerLinks == null) {
				partnerLinks = BPELFactory.eINSTANCE.createPartnerLinks();
				process.setPartnerLinks(partnerLinks);
			}
			process.getPartnerLinks().getChildren().add(partnerLink);
		}
	}
	
	private void buildCorrelationSets(IMigrationContext context, ProcessReport pr, ExtensibleElement scope) {
		BPELFactory factory = BPELFactory.eINSTANCE;
		CorrelationSets correlationSets = null;
		if (scope instanceof org.eclipse.bpel.model.Process) {
			correlationSets = ((org.eclipse.bpel.model.Process) scope).getCorrelationSets();
		} else if (scope instanceof Scope) {
			correlationSets = ((Scope) scope).getCorrelationSets();
		}
		// A fresh container is attached only when the report lists at least one correlation. An
		// empty or null list leaves the scope unchanged.
		if (correlationSets == null) {
			correlationSets = factory.createCorrelationSets();
		}
		
		List<?> correlations = pr.getCorrelations();
		if (correlations != null && correlations.size() > 0) {
			Iterator<?> iter = correlations.iterator();
			while (iter.hasNext()) {
				String correlationSetNm = (String)iter.next();
				CorrelationSet correlationSet = factory.createCorrelationSet();
				correlationSet.setName(correlationSetNm);
				correlationSets.getChildren().add(correlationSet);
			}
			
			if (scope instanceof org.eclipse.bpel.model.Process) {
				((org.eclipse.bpel.model.Process) scope).setCorrelationSets(correlationSets);
			} else if (scope instanceof Scope) {
				((Scope) scope).setCorrelationSets(correlationSets);
			} 
		}
	}
	
	private void buildFlow(IBw6MigrationContext context, ProcessReport groupReport, Scope scope, Flow flow) {

		GroupDefinition groupDef = groupReport.getGroupDefinition();
		// The starters list returned by the report is extended in place below.
		ArrayList starters = groupReport.getAllEventSources();
		TransitionDefinition[] gtransDefs = groupDef.getTransitionsFrom("start");

		// "start" joins the starters unless there are event sources and no transition leaves
		// "start".
		if ( !(starters == null || starters.size() == 0) && !(gtransDefs!=null && gtransDefs.length!=0) ) {
		}
		else {
			starters.add("start");
		}
		// Activities with only outbound transitions also act as roots of the flow.
		buildActivitiesWithNoInboundLinks(groupReport, starters);
		for (int i=0; i<starters.size(); i++ ) {
			ActivityReport activityReport = groupReport.getActivity((String)starters.get(i));
			if ( activityReport == null ) continue;
			String activityName = (String)starters.get(i);
			TransitionDefinition []transDefs = groupDef.getTransitionsTo(activityName);
			// Only starters with no inbound transition are walked from here. The others are
			// reached through some other root.
			if ( transDefs == null || transDefs.length == 0) {}
			else {continue;}


			Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();			
			TransitionDefinition trans[] = groupDef.getTransitionsFrom(activityName);
			// transActs groups the activities reachable from this starter by level key.
			for ( int j=0; j<trans.length; j++ ) {
				Bw6ProcessBuilderUtils.buildActivitiesForTransition(groupReport, trans[j], transActs);
			}
						
			int k=0;
			// Levels are read by key 0 up to size - 1, so the keys must be contiguous from 0. A
			// missing key would give a null set.
			while(k<transActs.size() ) { 
			    Set<String> activities = transActs.get(k);
								
			    Iterator<String> aiter = activities.iterator();
			    while (aiter.hasNext()) {
					String activity = aiter.next();
					// "start" and "end" mark the group boundary and are never built as activities.
					if ( activity.equals("start") || activity.equals("end") ) continue;
					activityReport = groupReport.getActivity(activity);
	
					// An activity counts as present under either its mangled or its raw name. This
					// keeps it from being built twice.
					if (Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(activity)) || 
							Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
						continue;
					}
					
					TransitionDefinition[] transitionsToActivity =  groupDef.getTransitionsTo(activity); 
					// Predecessors not on a catch path are built first, along with their own
					// ancestors, before this activity.
					for (TransitionDefinition transitionToActivity: transitionsToActivity) {
						if (Bw6ProcessBuilderUtils.isOnCatchOrCatchAllPath(groupReport, groupDef, transitionToActivity)) {
							continue;
						} 
						String fromActivity = transitionToActivity.getFromActivity();
						if ((Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(fromActivity)) ||
								Bw6ProcessBuilderUtils.flowActivityExists(flow, fromActivity))) {
							continue;
						}
						buildActivity(context, groupReport, groupDef, flow, fromActivity);
					}
					Activity act = buildActivity(context, flow, groupReport, activityReport);
					// The expression of the process end activity is kept in endActExpr.
					if ( Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(),activity) ) {
						endActExpr = getExpression(act);
					}
			    }
			    
			    k++;
			}

		}

		
		// Catch activities get their own flow on the scope, so the orphan pass below must skip
		// them.
		Set<String> catchActNames = buildCatchActivityNames(groupReport);
		buildFlowForCatch(context, groupReport, scope, catchActNames);
		buildFlowForOrphanedActivities(context, groupReport, flow, catchActNames);

		// Links are added only after every activity has been built, so both ends of each
		// transition already exist in the flow.
		TransitionDefinition[] gtransDef = groupDef.getTransitions();
		for (int j=0; j<gtransDef.length; j++) {
			addLinksToFlow(context, groupReport, scope, flow, gtransDef[j], null);
		}
	}

	private boolean isSOAPActivity(String activityId){
		if(activityId ==null || activityId.isEmpty()){
			return false;
		}
		if(activityId.startsWith("ae.activities.SOAP")){
			return true;
		}
		return false;
	}
	/**
	 * Builds all not-yet-present ancestors of the activity, then the activity itself.
	 */
	private void buildActivity(IBw6MigrationContext context, ProcessReport processReport, GroupDefinition groupDef, Flow flow, String activity) {
		
		TransitionDefinition[] transitionsToActivity =  groupDef.getTransitionsTo(activity); 
		buildActivity(context, processReport, groupDef, flow, transitionsToActivity);
	
		ActivityReport activityReport = processReport.getActivity(activity);
		buildActivity(context, flow, processReport, activityReport);
	}
	
	/**
	 * Depth-first over inbound transitions: each source's ancestors are built before the source. A
	 * source already in the flow is skipped together with its ancestors.
	 */
	private void buildActivity(IBw6MigrationContext context, ProcessReport processReport, GroupDefinition groupDef, Flow flow, TransitionDefinition[] transitionsToActivity) {
		for (TransitionDefinition transitionToActivity: transitionsToActivity) {
			String fromActivity = transitionToActivity.getFromActivity();
			if ((Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(fromActivity)) ||
					Bw6ProcessBuilderUtils.flowActivityExists(flow, fromActivity))) {
				continue;
			}
			TransitionDefinition[] ctransitionsToActivity =  groupDef.getTransitionsTo(fromActivity);
			buildActivity(context, processReport, groupDef, flow, ctransitionsToActivity);

			ActivityReport activityReport = processReport.getActivity(fromActivity);
			buildActivity(context, flow, processReport, activityReport);
		}
	}
		
	/**
	 * Collects names of activities whose resource type is one of the two catch types.
	 */
	public static Set<String> buildCatchActivityNames(ProcessReport processReport) {
		Set<String> catchActNames = new HashSet<String>();
		String []actNms = processReport.getActivities();
		for ( int i=0; i<actNms.length; i++ ) {
			String activityName = actNms[i];
			ActivityReport actRep = processReport.getActivity(activityName);
			ActivityDefinition actDef = actRep.getActivityDefinition();
			String resourceType = actDef.getResourceType();
			if ( resourceType!=null && 
					(resourceType.equals("score.activity.catchActivity") || 
					  resourceType.equals("ae.activities.catch")) ) {
				catchActNames.add(activityName);
			}
		}
		
		return catchActNames;
	}
	
	/**
	 * Adds to the list every activity, other than "start", that has only outbound transitions.
	 * Catch and onAlarm activities are excluded, and no name is added twice. Activities without a
	 * report or definition are still considered.
	 */
	private void buildActivitiesWithNoInboundLinks(ProcessReport processReport, List<String> activities) {
		GroupDefinition groupDef = processReport.getGroupDefinition();
		String []acts = processReport.getActivities();
		for ( int i=0; i<acts.length; i++ ) {
			if ( acts[i].equals("start") ) continue;
			ActivityReport activityReport = processReport.getActivity(acts[i]);
			if ( activityReport != null ) {
				ActivityDefinition actDef = activityReport.getActivityDefinition();
				if ( actDef != null ) {
					String resourceType = actDef.getResourceType();
					if ( resourceType!=null && 
							(resourceType.equals("score.activity.catchActivity") || 
							  resourceType.equals("ae.activities.catch") ||
							  resourceType.equals("score.activity.onAlarm")) ) {
						continue;
					}
				}
			}
			
			if ( Bw6ProcessBuilderUtils.hasOutboundTransitionsOnly(groupDef, acts[i]) ) {
				if ( activities.contains(acts[i]) ) {}
				else {activities.add(acts[i]);}
			}
		}
	}
	
	/**
	 * Orphan pass with no catch activities excluded.
	 */
	private void buildFlowForOrphanedActivities(IBw6MigrationContext context, ProcessReport processReport, Flow flow) {
		buildFlowForOrphanedActivities(context, processReport, flow, new HashSet<String>());
	}
	private void buildFlowForOrphanedActivities(IBw6MigrationContext context, ProcessReport processReport, Flow flow, Set<String> catchActNames) {
		
		ArrayList eventSources = processReport.getAllEventSources();
		GroupDefinition groupDef = processReport.getGroupDefinition();
		processReport.getEndActivityName();
		
		String []activities = processReport.getActivities(); 
		for (int i=0; i<activities.length; i++) {
			// The start activity is treated as an orphan only when there is exactly one event
			// source.
			if ( activities[i].equals(processReport.getStartActivityName()) && eventSources.size() != 1 ) {
				continue;
			}

			if ( catchActNames!=null && catchActNames.contains(activities[i]) ) continue;
			
			// Activities with transitions are left to the main flow pass.
			if ((Bw6ProcessBuilderUtils.hasTransitions(groupDef, activities[i])) || activities[i].equals("start")) {
				continue;
			}
			// In BPEL processes the end activity is never built here.
			if ( MigrationUtils.isBPELProcess(processReport) && activities[i].equals(processReport.getEndActivityName()) ) {
				continue;
			}
			
			ActivityReport activityReport = processReport.getActivity(activities[i]);
			if ( activityReport != null ) {
				
				Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();			
				TransitionDefinition trans[] = groupDef.getTransitionsFrom(activities[i]);
				// An orphan with outgoing transitions has its reachable activities built level by
				// level. One without them is built alone.
				if ( trans.length != 0 ) {
					for ( int j=0; j<trans.length; j++ ) {
						Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, trans[j], transActs);
					}
										
					int k=0;
					while(k<transActs.size() ) { 
					    Set<String> actNms = transActs.get(k);
										
					    Iterator<String> iter = actNms.iterator();
					    while (iter.hasNext()) {
							String activity = iter.next();
							activityReport = processReport.getActivity(activity);
							buildActivity(context, flow, processReport, activityReport);
					    }
					    
					    k++;
					}
				} 
				else {
					buildActivity(context, flow, processReport, activityReport);
				}
			}
		}
	}

	




}
