/*
 * Builds a GMF notation diagram for a BPEL process and gives its nodes layout bounds taken from
 * the 5.x process report, from per-activity positions held in the process migration context, or
 * from a custom diagram stored in the migration vault, with fixed fallbacks where none of these
 * gives a position. After the notation tree is created, the code walks it recursively, parses each
 * node's type string as an integer, and dispatches on that code to a per-kind method. Most of
 * these methods just recurse, while the group, scope and activity methods set bounds. While
 * walking, it records the largest coordinates it has placed; once the children are laid out, the
 * process node is resized to twice those extents. In post-build mode a second pass lays out the
 * plain activity nodes again, skipping those already placed from a custom diagram.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.diagram.view.factories.NodeNotation;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IDiagramBuilder;
import com.tibco.bw.tools.migrator.v6.impl.CustomDiagram;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.LabelDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.BasicDecorationNode;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.LineTypeStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.Shape;
import org.eclipse.gmf.runtime.notation.TextStyle;

public class DiagramBuilder implements IDiagramBuilder {

	/**
	 * Largest y placed so far, or y plus height for groups. buildProcessLayout doubles it to size
	 * the process node. It starts at the default of zero.
	 */
	int processDiagramHeight;
	/**
	 * Largest x placed so far, or x plus width for groups. It is updated by setLayoutConstraint
	 * and buildGroupLayout and read by buildProcessLayout.
	 */
	int processDiagramWidth = 0;

	/**
	 * Notation type strings for the note shape that buildLabelShape creates and for its two
	 * decoration children.
	 */
	private static final String NOTE_SHAPE_TYPE = "Note";
	private static final String DIAGRAM_NAME_BASIC_DECORATION_NODE_TYPE = "DiagramName";
	private static final String DESCRIPTION_NAME_BASIC_DECORATION_NODE_TYPE = "Description";
	
	/**
	 * Set at the start of build. updateNodeLayoutInfo, buildFlowLayout and the vault lookup in
	 * buildActivityLayout read this field rather than a parameter, so it must be assigned before
	 * any layout runs.
	 */
	private IMigrationContext context;
	
	/**
	 * Names of activities whose coordinates came from a custom diagram. It is only created in
	 * post-build mode and stays null otherwise, which is why buildActivityLayout checks it for
	 * null before adding.
	 */
	private ArrayList<String> customActivities;
	
	/**
	 * Creates the diagram and its visual notation, then runs the layout pass. With postbuildLayout
	 * set, a second pass then lays out the activity nodes that sit directly in the process flow.
	 */
	@Override
	public Diagram build(IMigrationContext context, Process process, VirtualRoot root,boolean postbuildLayout) {
		// Stored first because the layout helpers below read the field and cast it to
		// IBw6MigrationContext.
		this.context = context;

		Diagram diagram = ViewService.createDiagram(root, "BWProcess",
				BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		// Visual ID that the registry assigns to the process element within this diagram; it is
		// passed on to createVisualNotation.
		int visualID = BWVisualIDRegistry.getNodeVisualID(diagram, process);
		if (postbuildLayout) {
			// A fresh list for each post-build run, so names recorded for another process do not
			// suppress layout here.
			customActivities = new ArrayList<String>();
			
			// Handed to createVisualNotation and then read by updateNodeLayoutInfo, which expects
			// it to hold the created nodes keyed by visual ID.
			Map<Integer, List<Node>> visualID2NodesMap = new Hashtable<Integer, List<Node>>();
			BWDiagramUtil.createVisualNotation(diagram, process, visualID, -1, true,  BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT, visualID2NodesMap);

			// The first pass must come before updateNodeLayoutInfo, because it fills
			// customActivities, which the second pass uses to skip custom-placed activities.
			buildLayoutInfo(context, diagram, process);
			
			// Sets the activity bounds again with no parent offsets, overwriting the constraints
			// that the first pass gave these nodes.
			updateNodeLayoutInfo(process, visualID2NodesMap);

		} else {
			BWDiagramUtil.createVisualNotation(diagram, process, visualID);
			buildLayoutInfo(context, diagram, process);
		}
		
		return diagram;
	}

	/**
	 * Lays out again the nodes registered under visual ID 4002 that sit directly in the process
	 * flow. There are no parent bounds and no OnMessage defaults, so coordinates stay absolute.
	 */
	private void updateNodeLayoutInfo(Process process, Map<Integer, List<Node>> visualID2NodesMap) {
		// Iterating all keys and keeping only 4002 collects the same nodes as a direct lookup
		// would; if the key is absent, the list stays empty and nothing is laid out.
		ArrayList<Node> list = new ArrayList<Node>();
		for (Integer key : visualID2NodesMap.keySet()) {
			if (key == 4002) {
				List<Node> nodes = visualID2NodesMap.get(key);
				list.addAll(nodes);
			}
		}

		ProcessReport processReport = context.get5xProcessReport();

		for (Node node : list) {
			EObject element = node.getElement();
			if (element instanceof Activity) {
				Activity activity = (Activity) element;
				String activityName = activity.getName();
				// Activities placed from a custom diagram are skipped, and so are nameless ones and
				// those not directly in the process flow.
				if (!customActivities.contains(activityName) && node.eContainer() instanceof Node
						&& isProcessFlow((Node) node.eContainer())) {
					// The null check happens after the contains call above; contains accepts null,
					// so a nameless activity still reaches this test and is skipped here.
					if (activityName != null && !activityName.equals("")) {

						// Throws ClassCastException if the context is not an IBw6MigrationContext.
						IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) context)
								.getProcessMigrationContext();
						Map<String, String> activityNcNameToName = processMigrationContext.getActivityNcNameToNameMap();
						// Maps the BPEL name back to the 5.x activity name. When there is no
						// entry, the name is used as is, so an unmapped "Log1" is looked up as
						// "Log1".
						String actNm = activityNcNameToName.get(activityName);
						if (actNm == null)
							actNm = activityName;

						// Can be null; buildActivityLayout then tries the custom diagram
						// coordinates instead.
						ActivityReport activityReport = processReport.getActivity(actNm);
						buildActivityLayout(context, processReport, activity, activityReport, node, process, null, false);
					}
				}
			}
		}
	}

	/**
	 * Only direct diagram children whose type parses to 2001 are laid out; the recursion below
	 * starts from that process node.
	 */
	private void buildLayoutInfo(IMigrationContext context, Diagram diagram, Process process) {
		// Loop through the elements of the process diagram to find out
		// layout information for the diagram.
		EList<?> children = diagram.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof Node) {
				Node node = (Node) child;
				String type = node.getType();
				if (type != null) {
					try {
						// A non-numeric type string throws NumberFormatException. The catch prints
						// it and the loop goes on with the next child.
						Integer typeInt = Integer.parseInt(type);
						if (typeInt == 2001 /* Process Editpart */ ) {
							buildProcessLayout(context, node, process, false);
						}
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Lays out all descendants first, so the extent fields are final before the process node's
	 * size is decided.
	 */
	private void buildProcessLayout(IMigrationContext context, Node node, Process process, Boolean isOnMessageLayout) {

		ProcessReport processReport = context.get5xProcessReport();

		buildLayoutInfo(context, processReport, process, node, null, isOnMessageLayout);
		// The process node is resized to twice the recorded extents only when both doubled values
		// are non-zero and exceed the defaults. For example, extents of 400 by 300 give bounds of
		// 800 by 600 at the origin, provided both defaults are smaller; otherwise the node keeps
		// the bounds it was created with.
		if (processDiagramWidth != 0) {
			if ((2 * processDiagramWidth) > NodeNotation.PROCESS_DEFAULT_WIDTH) {
				if (processDiagramHeight != 0) {
					if ((2 * processDiagramHeight) > NodeNotation.PROCESS_DEFAULT_HEIGHT) {

						NotationFactory factory = NotationFactory.eINSTANCE;
						Bounds bounds = factory.createBounds();
						bounds.setX(0);
						bounds.setY(0);
						bounds.setHeight((2 * processDiagramHeight));
						bounds.setWidth((2 * processDiagramWidth));
						node.setLayoutConstraint(bounds);
					}
				}
			}
		}

	}

	/**
	 * Passes null instead of parent bounds, so the activities under this compartment keep absolute
	 * coordinates and can use the process start and end positions.
	 */
	private void buildProcessActivityCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, null, isOnMessageLayout);
	}

	/**
	 * If the flow is a group with a group report, the flow node gets group bounds and its children
	 * are looked up in the group report; otherwise the same report is used. Unlike
	 * buildScopeLayout, the parent bounds are passed down unchanged.
	 */
	private void buildFlowLayout(IMigrationContext context, ProcessReport processReport, Process process, Node node,
			Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {

		ProcessReport groupReport = null;
		EObject eObj = node.getElement();
		if ((eObj != null) && (eObj instanceof Flow)) {
			Flow flow = (Flow) eObj;
			if (BWProcessHelper.INSTANCE.isGroup(flow)) {

				// Uses the stored field rather than the context parameter; build assigns both from
				// the same object.
				IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) this.context)
						.getProcessMigrationContext();
				Map<String, String> activityNcNameToName = processMigrationContext.getActivityNcNameToNameMap();
				String actNm = activityNcNameToName.get(flow.getName());
				if (actNm == null)
					actNm = flow.getName();

				ActivityReport activityReport = processReport.getActivity(actNm);
				if (activityReport != null) {

					groupReport = activityReport.getGroupReport();
					if (groupReport != null) {
						NotationFactory factory = NotationFactory.eINSTANCE;
						buildGroupLayout(processReport, groupReport, node, process, parentLayoutConstraints);
					}
				}
			}
		}

		// Non-group flows, or groups with no report entry, keep resolving their children against
		// the enclosing report.
		if (groupReport == null)
			groupReport = processReport;
		buildLayoutInfo(context, groupReport, process, node, parentLayoutConstraints, isOnMessageLayout);

	}

	private void buildFlowCompartmentLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	/**
	 * Children of a scope are laid out relative to the group's own definition bounds, so their
	 * coordinates become offsets from the group origin. The activityReport must be non-null; the
	 * 4018 branch only calls this method after checking it.
	 */
	private void buildScopeLayout(IMigrationContext context, ProcessReport processReport,
			ActivityReport activityReport, Process process, Node node, Bounds parentLayoutConstraints,
			Boolean isOnMessageLayout) {

		// The 4018 branch may already pass the group report as processReport; taking it again from
		// activityReport gives the same report.
		ProcessReport groupReport = activityReport.getGroupReport();
		if (groupReport == null) {
			groupReport = processReport;
		}
		NotationFactory factory = NotationFactory.eINSTANCE;
		if (groupReport.getGroupDefinition() != null) {
			buildGroupLayout(processReport, groupReport, node, process, parentLayoutConstraints);
		}
		// If there is no group definition, these bounds keep the factory values. The children
		// still see non-null parent bounds and so take the group-relative path in
		// buildActivityLayout.
		Bounds bounds = factory.createBounds();
		GroupDefinition grpDef = groupReport.getGroupDefinition();
		if (grpDef != null) {
			bounds.setX(grpDef.getX());
			bounds.setY(grpDef.getY());
			bounds.setWidth(grpDef.getWidth());
			bounds.setHeight(grpDef.getHeight());
		}
		buildLayoutInfo(context, groupReport, process, node, bounds, isOnMessageLayout);

	}

	/**
	 * Compartment and container kinds from here to buildOnMessageCompartmentLayout add nothing of
	 * their own; each recurses with the same report, bounds and flag.
	 */
	private void buildScopeCompartmentLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeActivityCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeActivityLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchHandlerLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchHandlerCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchActivityCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchAllHandlerLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchAllHandlerCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchAllActivityCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildScopeCatchAllLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildPickLayout(IMigrationContext context, ProcessReport processReport, Process process, Node node,
			Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	private void buildPickCompartmentLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	/**
	 * Forces the OnMessage flag on for the whole subtree, so Invoke and Reply activities without
	 * coordinates get the fixed OnMessage positions.
	 */
	private void buildOnMessageLayout(IMigrationContext context, ProcessReport processReport, Process process,
			Node node, Bounds parentLayoutConstraints) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, true);
	}

	private void buildOnMessageCompartmentLayout(IMigrationContext context, ProcessReport processReport,
			Process process, Node node, Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {
		buildLayoutInfo(context, processReport, process, node, parentLayoutConstraints, isOnMessageLayout);
	}

	/**
	 * Recursive core of the layout. Each child node's numeric type selects a handler. Child nodes
	 * whose numeric type matches no branch are not descended into, so nothing below them gets
	 * bounds from this pass.
	 */
	private void buildLayoutInfo(IMigrationContext context, ProcessReport processReport, Process process, Node node,
			Bounds parentLayoutConstraints, Boolean isOnMessageLayout) {

		// Loop through the elements of the process diagram to find out
		// layout information for the diagram.
		EList<?> children = node.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof Node) {

				Node cnode = (Node) child;
				EObject element = cnode.getElement();

				String type = cnode.getType();
				if (type != null) {
					try {
						Integer typeInt = Integer.parseInt(type);
						// Unlike the other branches, this drops the parent bounds, because the
						// callee always passes null on.
						if (typeInt == 3004 /* Process Activity Compartment Editpart */ ) {
							buildProcessActivityCompartmentLayout(context, processReport, process, cnode, isOnMessageLayout);
						} else if (typeInt == 4005 /* Flow Editpart */ ) {
							buildFlowLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3007 /* Flow Compartment Editpart */ ) {
							buildFlowCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
							// Notes for the process labels are added only to the compartment of
							// the flow that sits in the scope directly under the process, and only
							// after its contents are laid out.
							if (isProcessFlow(cnode)) {
								buildLabelShape(processReport, cnode);
							}
						} else if (typeInt == 4010 /* Pick Editpart */ ) {
							buildPickLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3011 /* Pick Compartment Editpart */ ) {
							buildPickCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4011 /* OnMessage Editpart */ ) {
							buildOnMessageLayout(context, processReport, process, cnode, parentLayoutConstraints);
						} else if (typeInt == 3013 /* OnMessage Compartment Edit part */ ) {
							buildOnMessageCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4018 /* Scope Editpart */ ) {
							/* Scope editpart basically represent 
							 * activity group in Flow if the below check is satisfied
							 */
							if (element instanceof Activity) {
								Activity activity = (Activity) element;
								String activityName = activity.getName();

								IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) context).getProcessMigrationContext();
								Map<String, String> activityNcNameToName = processMigrationContext.getActivityNcNameToNameMap();
								String actNm = activityNcNameToName.get(activityName);
								if (actNm == null)
									actNm = activityName;

								// A scope whose resolved name equals the process name is the
								// process's own scope; it is walked without applying group bounds.
								String groupName = MigrationUtils.getProcessName(processReport);
								if (!actNm.equals(groupName)) {
									ActivityReport activityReport = processReport.getActivity(actNm);
									if (activityReport != null) {
										ProcessReport groupReport = activityReport.getGroupReport();
										if (groupReport != null) {

											// Within a group, child names are resolved against the
											// group's report; scopes without a group report fall
											// back to the enclosing one.
											buildScopeLayout(context, groupReport, activityReport, process, cnode,
													parentLayoutConstraints, isOnMessageLayout);
										} else {
											buildScopeLayout(context, processReport, activityReport, process, cnode,
													parentLayoutConstraints, isOnMessageLayout);
										}
									} else {
										// A name absent from the report is still walked, so nested
										// activities get layout even though the scope itself gets
										// no bounds.
										buildLayoutInfo(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
									}
								} else {
									buildLayoutInfo(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
								}
							}

						} else if (typeInt == 3018 /* ScopeCompartment Editpart */ ) {
							buildScopeCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3020 /* ScopeActivity Compartment Editpart */ ) {
							buildScopeActivityCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4020 /* Scope Activity Editpart */ ) {
							buildScopeActivityLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3029 /* Scope CatchHandler Compartment Editpart */ ) {
							buildScopeCatchHandlerCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4032 /* ScopeCatchHandler Edit Part */ ) {
							buildScopeCatchHandlerLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4028 /* Scope catch Editpart */ ) {
							buildScopeCatchLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3030 /* ScopeCatchActivity Compartment EditPart */ ) {
							buildScopeCatchActivityCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3031 /*ScopeCatchAllHandler Compartment EditPart*/ ) {
							buildScopeCatchAllHandlerCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4033 /*ScopeCatchAllHandlerEditPart */ ) {
							buildScopeCatchAllHandlerLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 4029 /*ScopeCatchAll Editpart*/ ) {
							buildScopeCatchAllLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3032 /*ScopeCatchAllActivity Compartment Editpart*/ ) {
							buildScopeCatchAllActivityCompartmentLayout(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						} else if (typeInt == 3033)
							buildLayoutInfo(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						else if (typeInt == 3034)
							buildLayoutInfo(context, processReport, process, cnode, parentLayoutConstraints, isOnMessageLayout);
						else if (typeInt == 4002) {
							if (element instanceof Activity) {
								Activity activity = (Activity) element;
								String activityName = activity.getName();
								if ((activityName != null) && !activityName.equals("")) {
									IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) context)
											.getProcessMigrationContext();
									Map<String, String> activityNcNameToName = processMigrationContext
											.getActivityNcNameToNameMap();
									String actNm = activityNcNameToName.get(activityName);
									if (actNm == null) {
										actNm = activityName;
									}

									ActivityReport activityReport = processReport.getActivity(actNm);
									buildActivityLayout(context, processReport, activity, activityReport, cnode,
											process, parentLayoutConstraints, isOnMessageLayout);
								}
							}
						}
					} catch (NumberFormatException nfe) {
						// Caught inside the loop, so one unparseable type skips only that child
						// and its subtree.
						nfe.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * True only for a Flow whose container is a Scope that sits directly in the Process. For
	 * example, Process > Scope > Flow gives true, while Process > Scope > Flow > Scope > Flow
	 * gives false for the inner flow.
	 */
	private boolean isProcessFlow(Node node) {
		EObject element = node.getElement();
		if ((element != null) && (element instanceof Flow)) {
			Flow flow = (Flow)element;
			EObject flowParent = flow.eContainer();
			if ((flowParent instanceof Scope)) {
				Scope scope = (Scope)flowParent;
				EObject scopeParent = scope.eContainer();
				if ((scopeParent instanceof Process)) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Adds one note shape per label in the process model to the compartment's persisted children.
	 * The label's own coordinates are used unchanged, with no parent offset. A call with no labels
	 * adds nothing.
	 */
	private void buildLabelShape(ProcessReport processReport, Node cnode) {
		EList flowCompChildren = cnode.getPersistedChildren();
		ProcessModel processModel = processReport.getProcessModel();
		Iterator labels = processModel.getLabels();
		
		while (labels.hasNext()) {
			LabelDefinition label = (LabelDefinition) labels.next();
			// The colour, width and transparency values are fixed for every note shape.
			Shape labelShape = NotationFactory.eINSTANCE.createShape();
			labelShape.setDescription(label.getDescription());
			labelShape.setFillColor(13369343);
			labelShape.setLineColor(6737151);
			labelShape.setLineWidth(1);
			labelShape.setTransparency(0);
			labelShape.setType(NOTE_SHAPE_TYPE);
			// The name and description decoration nodes have no semantic element, like the shape
			// itself, so the note is not tied to any BPEL object.
			BasicDecorationNode diagramName = NotationFactory.eINSTANCE.createBasicDecorationNode();
			diagramName.setType(DIAGRAM_NAME_BASIC_DECORATION_NODE_TYPE);
			diagramName.setElement(null);
			labelShape.getPersistedChildren().add(diagramName);
			BasicDecorationNode description = NotationFactory.eINSTANCE.createBasicDecorationNode();
			description.setType(DESCRIPTION_NAME_BASIC_DECORATION_NODE_TYPE);
			description.setElement(null);
			labelShape.getPersistedChildren().add(description);
			TextStyle textStyle = NotationFactory.eINSTANCE.createTextStyle();
			labelShape.getStyles().add(textStyle);
			LineTypeStyle lineTypeStyle = NotationFactory.eINSTANCE.createLineTypeStyle();
			labelShape.getStyles().add(lineTypeStyle);
			labelShape.setElement(null);
			Bounds bounds = NotationFactory.eINSTANCE.createBounds();
			bounds.setX(label.getX());
			bounds.setY(label.getY());
			bounds.setHeight(label.getHeight());
			bounds.setWidth(label.getWidth());
			labelShape.setLayoutConstraint(bounds);
			flowCompChildren.add(labelShape);		
		}
	
	}

	/**
	 * Resolves a position in order. First, the recorded XY position of an ActivityExtension. Next,
	 * each axis that is still zero takes the value from the activity definition, or, if there is
	 * no report, the custom diagram coordinates overwrite it. If both axes are still zero, fixed
	 * defaults apply; otherwise the position is made relative to the parent bounds.
	 */
	private void buildActivityLayout(IMigrationContext migrationContext, ProcessReport processReport, Activity activity,
			ActivityReport activityReport, Node node, Process process, Bounds parentLayoutConstraints,
			Boolean isOnMessageLayout) {

		int x = 0;
		int y = 0;
		IBw6MigrationContext mContext = (IBw6MigrationContext) migrationContext;
				
		if((activity != null) && (activity.getName()!=null) && (activity instanceof ActivityExtension)) {
			List<Integer> xyPos = mContext.getProcessMigrationContext().getAcitivtyDiagramXYPosition(activity.getName());
			// Only a list of exactly two entries is used, as x then y; any other size leaves both
			// at zero.
			if(!xyPos.isEmpty() && xyPos.size()==2) {
				x = xyPos.get(0);
				y = xyPos.get(1);
			}
		}
			
		
		if (activityReport != null) {
			ActivityDefinition actDef = activityReport.getActivityDefinition();
			// Each axis is filled on its own. For example, a recorded position of 0 and 120 with a
			// definition at 300 and 80 gives x 300 and y 120.
			x = (x != 0) ? x : actDef.getX();
			y = (y != 0) ? y : actDef.getY();
		} else {
			try {
				// Reached only when the report has no entry for the activity. Any exception here,
				// including a missing vault entry, is printed, and the values held so far are
				// kept.
				Map<String, CustomDiagram> diagramMap = (Map<String, CustomDiagram>) context.getResourceFromVault(
						EMigrationResourceType.CUSTOM_DIAGRAM, EMigrationResourceType.CUSTOM_DIAGRAM.toString(),
						Map.class);
				if (diagramMap != null && diagramMap.get(process.getName()) != null) {
					CustomDiagram diagram = diagramMap.get(process.getName());
					// Recording the name makes the post-build pass skip this activity, so these
					// coordinates are not overwritten.
					if (customActivities != null && !customActivities.contains(activity.getName())) {
						customActivities.add(activity.getName());
					}
					// These coordinates replace any recorded XY position; the array is read as x
					// then y.
					int coor[] = diagram.getCoordinates(activity.getName());
					x = coor[0];
					y = coor[1];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The defaults apply only when both axes are zero; a position with just one zero axis is
		// treated as real and only translated.
		if ((x == 0) && (y == 0)) {
			// Inside an OnMessage, an Invoke goes to 100,50 and a Reply to 200,50; other activity
			// kinds stay at 0,0.
			if (isOnMessageLayout) {
				if (activity instanceof Invoke) {
					x = 100;
					y = 50;
				} else if (activity instanceof Reply) {
					x = 200;
					y = 50;
				}
			} else {
				// At top level, only the report's start or end activity gets a default, taken from
				// the process model's start or end position; other activities and activities
				// without a report stay at 0,0.
				if (parentLayoutConstraints == null) {
					ProcessModel processModel = processReport.getProcessModel();
					if (processModel != null) {
						String startActivityName = processModel.getStartActivityName();
						if (startActivityName != null) {
							if (activityReport != null) {
								if (startActivityName.equals(activityReport.getName())) {
									x = processModel.getStartX();
									y = processModel.getStartY();
								} else {
									String endActivityName = processModel.getEndActivityName();
									if (endActivityName != null) {
										if (activityReport != null) {
											if (endActivityName.equals(activityReport.getName())) {
												x = processModel.getEndX();
												y = processModel.getEndY();
											}
										}
									}
								}
							}
						} else {
							String endActivityName = processModel.getEndActivityName();
							if (endActivityName != null) {
								if (activityReport != null) {
									if (endActivityName.equals(activityReport.getName())) {
										x = processModel.getEndX();
										y = processModel.getEndY();
									}
								}
							}
						}
					}
				} else {
					// Inside a group, processReport is the group's report. Names with the
					// group-name prefix and a start or end suffix are placed on the left or right.
					// Any activity gets y at mid-height whenever a group definition exists.
					GroupDefinition groupDef = processReport.getGroupDefinition();
					if (groupDef != null) {
						String groupName = groupDef.getName();
						String activityName = activity.getName();
						if (activityName.startsWith(groupName) && activityName.endsWith("start")) {
							x = 10;
						} else if (activityName.startsWith(groupName) && activityName.endsWith("end")) {
							// For parent bounds of 400 by 200, the end activity goes to x = 400 -
							// 200 + 80 = 280 and y = 100 - 50 = 50; a start activity goes to x 10
							// with the same y.
							x = parentLayoutConstraints.getWidth() - (parentLayoutConstraints.getWidth() / 2) + 80;
						}

						y = (parentLayoutConstraints.getHeight() / 2) - 50;
					}
				}
			}
		} else {
			// Converts absolute coordinates into offsets within the parent. An activity at 250,180
			// inside bounds at 200,100 becomes 50,80.
			if (parentLayoutConstraints != null) {
				x = x - parentLayoutConstraints.getX();
				y = y - parentLayoutConstraints.getY();
			}
		}

		// The extents are updated with the value as set, so relative coordinates inside groups
		// feed the maximum too.
		setLayoutConstraint(node, x, y);

	}

	/**
	 * Only the location is set; width and height keep the factory defaults. The larger of x and y
	 * is kept in the extent fields.
	 */
	private void setLayoutConstraint(Node node, int x, int y) {

		NotationFactory factory = NotationFactory.eINSTANCE;
		Bounds bounds = factory.createBounds();

		bounds.setX(x);
		bounds.setY(y);
		node.setLayoutConstraint(bounds);

		if (processDiagramWidth < x) {
			processDiagramWidth = x;
		}

		if (processDiagramHeight < y) {
			processDiagramHeight = y;
		}
	}

	/**
	 * Expects groupReport to have a group definition. Bounds come from that definition, or are
	 * derived when all four of its values are zero. The result is enlarged by a third and made
	 * relative to the parent bounds.
	 */
	private void buildGroupLayout(ProcessReport processReport, ProcessReport groupReport, Node node, Process process,
			Bounds parentLayoutConstraints) {
		int x, y, width, height;

		GroupDefinition grpDef = groupReport.getGroupDefinition();
		x = grpDef.getX();
		y = grpDef.getY();
		width = grpDef.getWidth();
		height = grpDef.getHeight();

		// With an all-zero definition, the position comes from the activities that transition into
		// the group and the size from the spread of the group's own activities.
		if (x == 0 && y == 0 && width == 0 && height == 0) {
			ProcessReport parentReport = groupReport.getParentReport();
			if (parentReport != null) {

				ProcessModel parentModel = parentReport.getProcessModel();
				TransitionDefinition[] transDef = parentModel.getTransitionsTo(grpDef.getName());
				// Takes the largest x and the largest y over the sources of incoming transitions.
				// Both start at zero, so with no transitions the position becomes 10,0.
				for (int i = 0; i < transDef.length; i++) {
					String fromActivity = transDef[i].getFromActivity();
					ActivityDefinition actDef = parentModel.getActivity(fromActivity);

					int newX = actDef.getX();
					if (x < newX) {
						x = newX;
					}

					int newY = actDef.getY();
					if (y < newY) {
						y = newY;
					}
				}
				// Sources at 120,200 and 180,60 give x = 180 + 10 = 190 and y = 200 / 2 = 100.
				x = x + 10;
				y = y / 2;
			}
			// The minima start at zero, so they only change for negative coordinates; with all
			// coordinates non-negative, the width is simply the largest x. Because of the else-if,
			// a value updates either the maximum or the minimum, never both.
			int maxX = 0, maxY = 0, minX = 0, minY = 0;

			ActivityDefinition[] actDefs = grpDef.getActivities();
			for (int i = 0; i < actDefs.length; i++) {
				int newX = actDefs[i].getX();
				if (newX > maxX) {
					maxX = newX;
				} else if (newX < minX) {
					minX = newX;
				}

				int newY = actDefs[i].getY();
				if (newY > maxY) {
					maxY = newY;
				} else if (newY < minY) {
					minY = newY;
				}
			}

			// For group activities at x 50 and 300, maxX is 300 and minX is 0, so the width is
			// 300.
			width = maxX - minX;
			height = maxY - minY;
		}

		// The extents use absolute values before the parent offset below is subtracted.
		if (processDiagramWidth < (x + width)) {
			processDiagramWidth = (x + width);
		}

		if (processDiagramHeight < (y + height)) {
			processDiagramHeight = (y + height);
		}

		NotationFactory factory = NotationFactory.eINSTANCE;
		Bounds bounds = factory.createBounds();
		if (parentLayoutConstraints != null) {
			x = x - parentLayoutConstraints.getX();
			y = y - parentLayoutConstraints.getY();
		}
		bounds.setX(x);
		bounds.setY(y);
		// Integer division enlarges by a third, rounded down; a height of 90 becomes 120, and 100
		// becomes 133.
		bounds.setHeight((height + (height / 3)));
		bounds.setWidth((width + (width / 3)));
		node.setLayoutConstraint(bounds);

	}

}
