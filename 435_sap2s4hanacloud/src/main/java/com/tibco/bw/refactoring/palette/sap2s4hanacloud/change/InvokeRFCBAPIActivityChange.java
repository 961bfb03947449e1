/*
 * Replaces each RFC/BAPI invoke activity in one process with a ConsumeOData activity followed by a
 * Mapper, driven by a per-project JSON configuration keyed by the invoked operation name.
 * performChange first adds the "s4hanaConnection" process property. It then reads each target
 * activity's diagram position on the UI thread and calls migrate, which deletes the old activity,
 * creates the connection shared resource if needed, builds the new activity with translated input
 * bindings, writes a wrapper schema and places a Mapper beside it. Deleted links are collected in
 * LinkMap entries and rebuilt by createAllLinks only after the last activity, because a link may
 * point at an activity that is migrated later. Fields such as view and bwDiagramGraphicalViewer
 * are filled on the UI thread and read by later steps, so the order of calls matters.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWLinkHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.s4hana.design.util.S4XsdUtil;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.Messages;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.json.JsonConfigurationReader;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.LoggerWidget;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.sharedResource.SharedResourceCreationHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.ActivityMigrationHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.MigrationConstants;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InputBindings;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.swt.widgets.Display;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Refactoring change bound to a single process; one instance holds the per-process state (diagram
 * viewers, flow view, shared resource flag) that its steps share.
 */
@SuppressWarnings("restriction")
public class InvokeRFCBAPIActivityChange extends BaseEMFChange {
	/**
	 * Project that owns the process; its location is used to find the JSON configuration, the
	 * Schemas folder and the S4 repository schemas.
	 */
	protected IProject project;
	/**
	 * Process file, checked by GenericHelper.shouldEditFile before the property is added and
	 * refreshed afterwards.
	 */
	protected IFile processFile;
	protected org.eclipse.bpel.model.Process process;
	/**
	 * Receives the messages logged through GenericHelper.logMsg.
	 */
	LoggerWidget logger;
	/**
	 * Set to the connection shared resource created inside migrate's recording command.
	 */
	Resource sharedRes;
	/**
	 * When true, performChange closes the shared refactor report and refreshes the whole project
	 * in its finally block, whether or not migration succeeded.
	 */
	protected boolean isLastProcess;
	static final String mapperName = "Mapper";
	/**
	 * Type id given to created ConsumeOData activities; it is also passed to findIfActivityExists
	 * in migrate.
	 */
	static final String newActivityId = "bw.s4hanacloud.consumeodata";
	/**
	 * Becomes true once isSRCreated finds the connection shared resource; no code sets it back to
	 * false, so from then on this instance does not create the shared resource again.
	 */
	boolean isSRCreated = false;
	/**
	 * Viewer of the activity being migrated, set on the UI thread in performChange; a null value
	 * skips migration, and migrate passes it to GenericHelper.deleteLinks.
	 */
	BWDiagramGraphicalViewer bwDiagramGraphicalViewer = null;
	/**
	 * Viewer of a new activity, set on the UI thread in createAllLinks before the link-rebuilding
	 * command reads it.
	 */
	BWDiagramGraphicalViewer updatedActViewer = null;
	static final String mapperActivityId = "bw.generalactivities.mapper";
	static final String OUTPUT_ELEM_NAME = "Output";
	/**
	 * Name of the element written by generateWrapperSchema and resolved by createMapperActivity to
	 * set the Mapper's input; both depend on this one value.
	 */
	static final String WRAPPER_ELEM_NAME = "OutputWrapper";
	/**
	 * Notation view of the flow compartment containing the activity being migrated, captured on
	 * the UI thread; the new activity and Mapper nodes are created inside it. It keeps its
	 * previous value when the edit part's parent is not a flow compartment.
	 */
	View view;

	public InvokeRFCBAPIActivityChange(IProject project, org.eclipse.bpel.model.Process process, LoggerWidget logger,
			IFile processFile, boolean isLastProcess) {
		super(process);
		this.project = project;
		this.process = process;
		this.logger = logger;
		this.isLastProcess = isLastProcess;
		this.processFile = processFile;
	}

	/**
	 * Label built from the "ActivityMigrationChange_name" message with the process name; also used
	 * as the progress task name.
	 */
	@Override
	public String getName() {
		return MessageFormat.format(Messages.getString("ActivityMigrationChange_name"), process.getName());
	}

	/**
	 * Runs the whole migration for the process. Any exception ends the loop at that point and is
	 * only logged, with a generic text when it has no message, so activities after the failing one
	 * stay unmigrated and createAllLinks is not reached.
	 */
	@Override
	protected Change performChange(IProgressMonitor pm) throws CoreException {
		try {
			pm.beginTask(getName(), 1);
			if (process != null) {
				// process property creation
				if (GenericHelper.shouldEditFile(processFile, project, logger)) {
					createProcessProperty(project, process);
					try {
						processFile.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException e2) {
						GenericHelper.logMsg(logger, "ERROR", "Exception", e2.getMessage());
					}
				}
				List<Activity> activitiesToMigrate = ActivityMigrationHelper.INSTANCE.getActivitiesToMigrate(process);
				List<LinkMap> finalList = new ArrayList<>();
				Resource resource = process.eResource();
				// k counts processed activities so that createAllLinks runs exactly once, after
				// the last one has been migrated; with an empty list it never runs.
				int k = 0;
				for (Activity activityToMigrate : activitiesToMigrate) {
					// A list is used because the anonymous Runnable cannot assign a local
					// variable; it carries the figure bounds back from the UI thread.
					List<Rectangle> boundList = new ArrayList<>();

					Display display = DisplayUtils.getDisplay();

					// Edit parts and figures are read on the UI thread; syncExec blocks until the
					// viewer, the flow view and the bounds have been stored in fields and
					// boundList.
					display.syncExec(new Runnable() {
						@Override
						@SuppressWarnings("deprecation")
						public void run() {
							bwDiagramGraphicalViewer = BWDiagramUtil.getBWDiagramGraphicalViewer(activityToMigrate);
							Class<?> sourceEditPartClass = BWDiagramUtil.getEditPartClass(activityToMigrate);
							GraphicalEditPart findEditPart = BWDiagramUtil.findEditPart(bwDiagramGraphicalViewer,
									sourceEditPartClass, activityToMigrate);

							// Only a flow compartment parent updates view; otherwise the view
							// captured for an earlier activity is reused.
							if (findEditPart.getParent() instanceof FlowCompartmentEditPart) {
								FlowCompartmentEditPart flw = (FlowCompartmentEditPart) findEditPart.getParent();
								view = flw.getNotationView();
							}
							Rectangle bounds = findEditPart.getFigure().getBounds();
							boundList.add(bounds);
						}
					});

					GenericHelper.logMsg(logger, "DEBUG", "RefactorStart", activityToMigrate.getName(),
							process.getName(), project.getName());

					// Migration needs both a viewer and the original bounds, since the new
					// activity is placed at the old position.
					if (bwDiagramGraphicalViewer != null) {
						if (!boundList.isEmpty()) {
							if (activityToMigrate != null) {
								migrate(resource, activityToMigrate, boundList.get(0), finalList);
							}
						}
					}

					// With three activities k reaches 2 on the last pass, and createAllLinks then
					// receives every LinkMap gathered across all three.
					if (k == activitiesToMigrate.size() - 1) {

						createAllLinks(finalList);
					}
					k++;

					GenericHelper.logMsg(logger, "DEBUG", "RefactorEnd", activityToMigrate.getName(), process.getName(),
							project.getName());

					// Process editors are closed after each activity, migrated or not.
					GenericHelper.closeProcessEditors(logger);

				}
			}
		} catch (Exception e) {

			if (e.getMessage() == null) {
				GenericHelper.logMsg(logger, "ERROR", "Exception", "Exception in activity migration");
			} else {
				GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
			}
		} finally {
			// Runs even after an exception, so the shared report is closed and the project
			// refreshed for the last process regardless of outcome.
			if (isLastProcess) {
				ILogger.refactorReportGenerator.close();
				try {
					project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (CoreException e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
				}
			}
			pm.done();
		}
		// No inverse change exists for the migration, so no undo is offered.
		return null;
	}

	/**
	 * Rebuilds the wiring of each migrated activity: a new link from the ConsumeOData activity to
	 * its Mapper, each former incoming link now ending at the ConsumeOData activity, and each
	 * former outgoing link now starting at the Mapper, keeping the old link's name, label, type,
	 * condition and edge styling. Each LinkMap gets its own recording command.
	 */
	private void createAllLinks(List<LinkMap> finalList) {
		TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);
		for (LinkMap m : finalList) {
			final Activity newActivity = m.getNewActivity();
			final Activity mapperActivity = m.getMapperActivity();
			final List<LinkDetails> deletedLinks = m.getDeletedLinks();
			Display display = DisplayUtils.getDisplay();

			// The viewer of the new activity is looked up on the UI thread; when none is found, no
			// link is created for that entry.
			display.syncExec(new Runnable() {
				@Override
				@SuppressWarnings("deprecation")
				public void run() {
					updatedActViewer = BWDiagramUtil.getBWDiagramGraphicalViewer(newActivity);

				}
			});

			if (updatedActViewer != null) {

				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
					protected void doExecute() {
						GenericHelper.logMsg(logger, "DEBUG", "CreateNewLinkNewMapper", newActivity.getName(),
								mapperActivity.getName());
						BWDiagramUtil.createLinkAndEdge(updatedActViewer, newActivity, mapperActivity,
								BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

						// Each LinkDetails describes one deleted link with either end possibly
						// null; a non-null source yields an incoming link and a non-null target an
						// outgoing one.
						for (LinkDetails obj : deletedLinks) {

							if (obj.getSourceActivity() != null) {
								GenericHelper.logMsg(logger, "DEBUG", "CreateNewLinkPrevNew",
										obj.getSourceActivity().getName(), newActivity.getName());
								// A source that was itself an invoke RFC activity may have been
								// replaced, so the link is attached to whichever child activity
								// now carries the source's name; the Mapper created in its place
								// is named from that old name. If no activity has that name, the
								// link is not recreated.
								if ("bw.sap.InvokeRequestResponse"
										.equals(BWProcessHelper.INSTANCE.getActivityTypeId(obj.getSourceActivity()))) {
									List<Activity> allActivities = BWProcessHelper.INSTANCE
											.getChildrenActivities(process);
									Activity sourceAct = null;
									for (Activity act : allActivities) {
										if (act.getName().equals(obj.getSourceActivity().getName())) {
											sourceAct = act;
											break;
										}
									}
									if (sourceAct != null) {
										Edge edge1 = BWDiagramUtil.createLinkAndEdge(updatedActViewer, sourceAct,
												newActivity, BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
										Link createdLink = (Link) edge1.getElement();
										createdLink.setName(obj.getLink().getName());
										setEdgeAndLinkInfo(createdLink, edge1, obj);
									}
								} else {
									Edge edge1 = BWDiagramUtil.createLinkAndEdge(updatedActViewer,
											obj.getSourceActivity(), newActivity,
											BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
									Link createdLink = (Link) edge1.getElement();
									createdLink.setName(obj.getLink().getName());
									setEdgeAndLinkInfo(createdLink, edge1, obj);
								}

							}

							if (obj.getTargetActivity() != null) {
								GenericHelper.logMsg(logger, "DEBUG", "CreateNewLinkMapperNext",
										mapperActivity.getName(), obj.getTargetActivity().getName());
								// A target that was an invoke RFC activity is linked through its
								// replacement, found under the name migrate gives new activities,
								// the old name plus "S4Hana" made NC-compliant; target "GetOrder"
								// is looked up as "GetOrderS4Hana".
								if ("bw.sap.InvokeRequestResponse"
										.equals(BWProcessHelper.INSTANCE.getActivityTypeId(obj.getTargetActivity()))) {
									List<Activity> allActivities = BWProcessHelper.INSTANCE
											.getChildrenActivities(process);
									Activity targetAct = null;
									String expectedName = NCNameUtils
											.makeNCNameCompliant(obj.getTargetActivity().getName() + "S4Hana");
									for (Activity act : allActivities) {
										if (act.getName().equals(expectedName)) {
											targetAct = act;
											break;
										}
									}
									if (targetAct != null) {
										Edge edge1 = BWDiagramUtil.createLinkAndEdge(updatedActViewer, mapperActivity,
												targetAct, BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
										Link createdLink = (Link) edge1.getElement();
										createdLink.setName(obj.getLink().getName());
										// When the new link's source has no DOM element yet, one
										// is built as a BPEL "source" element carrying the link
										// name, using the first prefix mapped to the BPEL
										// executable namespace; setEdgeAndLinkInfo only copies a
										// transition condition onto a source that has an element.
										if (createdLink.getSources() != null) {
											Source src = createdLink.getSources().get(0);
											if (src.getElement() == null) {
												Sources srcs = mapperActivity.getSources();
												// The matching source is found by identity among the
												// Mapper's sources before its element is set.
												for (Source s : srcs.getChildren()) {
													if (s == src && srcs != null && process.getElement() != null) {
														Document document = process.getElement().getOwnerDocument();

														List<String> prefixes = BPELUtils.getNamespaceMap(process)
																.getReverse(
																		"http://docs.oasis-open.org/wsbpel/2.0/process/executable");
														Element elem = document.createElementNS(
																"http://docs.oasis-open.org/wsbpel/2.0/process/executable",
																prefixes.get(0) + ":" + "source");

														elem.setAttribute("linkName", createdLink.getName());

														s.setElement(elem);
													}
												}
											}
										}
										setEdgeAndLinkInfo(createdLink, edge1, obj);
									}
								} else {
									Edge edge1 = BWDiagramUtil.createLinkAndEdge(updatedActViewer, mapperActivity,
											obj.getTargetActivity(),
											BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
									Link createdLink = (Link) edge1.getElement();
									createdLink.setName(obj.getLink().getName());
									// Same DOM source element handling as the replaced-target
									// branch above, here for an ordinary target activity.
									if (createdLink.getSources() != null) {
										Source src = createdLink.getSources().get(0);
										if (src.getElement() == null) {
											Sources srcs = mapperActivity.getSources();
											for (Source s : srcs.getChildren()) {
												if (s == src && srcs != null && process.getElement() != null) {
													Document document = process.getElement().getOwnerDocument();
													List<String> prefixes = BPELUtils.getNamespaceMap(process)
															.getReverse(
																	"http://docs.oasis-open.org/wsbpel/2.0/process/executable");
													Element elem = document.createElementNS(
															"http://docs.oasis-open.org/wsbpel/2.0/process/executable",
															prefixes.get(0) + ":" + "source");

													elem.setAttribute("linkName", createdLink.getName());

													s.setElement(elem);
												}
											}
										}
									}

									setEdgeAndLinkInfo(createdLink, edge1, obj);
								}

							}
						}

					}

				};
				// Executing through the command stack records all link changes of this entry as
				// one command on the process editing domain.
				editingDomain.getCommandStack().execute(recordingCommand);
			}
		}

	}

	/**
	 * Migrates one activity and returns true only when a ConsumeOData activity and Mapper were
	 * created and queued in finalList. It returns false when findIfActivityExists reports a match,
	 * when the JSON file or its InvokeRFCBAPIInSAP section is missing or empty, when no JSON key
	 * equals the activity's operation name, or when creating the new activity throws; in that last
	 * case the old activity and its links have already been removed.
	 */
	@SuppressWarnings("deprecation")
	boolean migrate(Resource resource, Activity activity, Rectangle bounds, List<LinkMap> finalList) {
		boolean result = false;
		boolean exists = ActivityMigrationHelper.INSTANCE.findIfActivityExists(process, activity.getName(),
				newActivityId);
		if (!exists) {
			// Expected shared resource name: project name, a dot, then the NC-compliant
			// "<project>-HanaConnection"; for project "Orders" this is
			// "Orders.Orders-HanaConnection" when the name needs no changes.
			String expectedName = project.getName() + "."
					+ NCNameUtils.makeNCNameCompliant(project.getName() + "-" + "HanaConnection");
			isSRCreated(expectedName);

			Diagram diagram = BWProcessHelper.INSTANCE.getDiagram(process);
			TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);

			ArrayList<Node> activityNodeList = GenericHelper.getActivityNodes(diagram, process);

			// Entries of the InvokeRFCBAPIInSAP section are keyed by the operation name of the
			// invoke configuration; each value holds the SERVICE and MAPPING strings read below.
			File jsonFile = GenericHelper.getJSONFile(project.getLocation().toOSString(), logger);
			Map<String, Map<String, String>> sapActivityJsonMap = JsonConfigurationReader
					.getActivityFromJSON(jsonFile.getPath(), logger, "InvokeRFCBAPIInSAP");
			if (jsonFile.exists() && sapActivityJsonMap != null && sapActivityJsonMap.size() > 0) {
				boolean schemaMatches = false;
				for (Map.Entry<String, Map<String, String>> entry : sapActivityJsonMap.entrySet()) {
					String jsonKey = entry.getKey();
					final Map<String, String> jsonVal = entry.getValue();
					// The diagram nodes are scanned to confirm the activity is drawn in this
					// diagram; the node itself is not used further.
					for (Node node : activityNodeList) {
						EObject element = node.getElement();
						if (element instanceof Activity) {

							Activity elem = (Activity) element;
							String elemName = elem.getName();
							if (elemName.equals(activity.getName())) {

								String schemaName = getSchemaNameFromConfig(activity);
								String srName = getSRNameFromConfig(activity);

								// Map keys are unique, so at most one entry matches; the break
								// after success only leaves the node loop.
								if (schemaName.equals(jsonKey)) {
									schemaMatches = true;

									// The old input mapping is read before deletion: its bindings
									// become the BindingInfo list, and its namespace declarations
									// are carried into the new input so copied XPath formulas keep
									// their prefixes.
									StylesheetBinding stylesheetBinding = ReadFromXSLT
											.read(BWProcessHelper.INSTANCE.getActivityInput(activity));
									Binding bindings[] = stylesheetBinding.getChildren();
									BindingElementInfo info = stylesheetBinding.getElementInfo();
									BindingElementInfo.NamespaceDeclaration[] namespaces = info
											.getNamespaceDeclarations();
									List<BindingInfo> bindingInfoList = new ArrayList<>();
									getMappings(bindings, bindingInfoList);
									// Links are removed and recorded before the activity is
									// deleted so createAllLinks can rebuild them later; the parent
									// flow is looked up now for the same reason.
									List<LinkDetails> deletedLinks = GenericHelper.deleteLinks(process, diagram,
											activity, logger, bwDiagramGraphicalViewer);
									Flow flow = null;
									final EObject flowObj = BWProcessHelper.INSTANCE.getParent(activity,
											BPELPackage.Literals.FLOW);
									if (flowObj instanceof Flow) {
										flow = (Flow) flowObj;

									}

									String oldActivityName = activity.getName();
									deleteInvokeActivity(activity);

									{
										// The connection shared resource is created only if
										// isSRCreated found none, using the JSON SERVICE value,
										// then the project is refreshed so the new file is
										// visible.
										if (!isSRCreated) {

											RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
												protected void doExecute() {

													final String service = jsonVal.get("SERVICE");
													sharedRes = SharedResourceCreationHelper.createS4HanaSharedResource(
															project, resource, logger, service);
												}
											};
											editingDomain.getCommandStack().execute(recordingCommand);

											try {

												project.refreshLocal(IResource.DEPTH_INFINITE,
														new NullProgressMonitor());
											} catch (CoreException e) {
												GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
											}

										}
									}

									// The new name reuses the deleted activity's name; "GetOrder"
									// becomes "GetOrderS4Hana", which createAllLinks relies on to
									// find replaced targets.
									String newActivityName = activity.getName() + "S4Hana";
									GenericHelper.logMsg(logger, "DEBUG", "CreateNewActivity", newActivityName);
									List<BindingInfo> inputs = fetchInputMappings(bindingInfoList, jsonVal);

									try {

										final EObject newActivity = createNewActivity(view, bounds, jsonVal, activity,
												flow, newActivityName);

										GenericHelper.logMsg(logger, "DEBUG", "CreateMapperActivity", oldActivityName);

										// The wrapper schema path is set only when both the
										// operation and the connection resource name were found;
										// otherwise the Mapper gets no input element.
										String wrapperschemaPath = null;
										if (srName != null && schemaName != null) {
											String projectPath = project.getLocation().toOSString().replace("\\", "/");
											wrapperschemaPath = projectPath + "/Schemas/" + schemaName + "Wrapper"
													+ ".xsd";
											generateWrapperSchema(schemaName, srName, wrapperschemaPath);

										}

										final EObject mapperActivity = createMapperActivity(view, process,
												oldActivityName, bounds, wrapperschemaPath, schemaName, flow);

										// Input bindings are added in a separate command after
										// creation because the element declaration comes from the
										// ConsumeOData configuration filled in by
										// createNewActivity.
										RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain) {
											@Override
											protected void doExecute() {
												if (newActivity instanceof ActivityExtension) {
													ActivityExtension actExt = (ActivityExtension) newActivity;
													Configuration config = BWProcessHelper.INSTANCE
															.getActivityConfiguration(newActivity);
													XSDElementDeclaration xsdElem = getXsdElementDeclaration(config,
															true);
													addInputBinding(actExt, inputs, xsdElem, namespaces);

												}
											}
										};

										editingDomain.getCommandStack().execute(recordingCommand1);

										try {
											ModelHelper.INSTANCE.updateActivityReport(newActivity);
										} catch (Exception e1) {
											GenericHelper.logMsg(logger, "ERROR", "Exception",
													"Error in updating activity report");
										}

										// Links are not rebuilt here; the LinkMap defers that to
										// createAllLinks once all activities are migrated.
										LinkMap m = new LinkMap();
										m.setNewActivity(BWProcessHelper.INSTANCE.getActivity(newActivity));
										m.setMapperActivity(BWProcessHelper.INSTANCE.getActivity(mapperActivity));
										m.setDeletedLinks(deletedLinks);
										finalList.add(m);
										result = true;
										break;

									} catch (Exception e1) {
										GenericHelper.logMsg(logger, "ERROR", "Exception",
												"Error in creating activity " + newActivityName);
										break;
									}
								}
							}
						}
					}
				}
				// Logged when no JSON entry key equals the activity's operation name.
				if (!schemaMatches) {
					GenericHelper.logMsg(logger, "INFO", "NoMatchingSchema", activity.getName());

				}
			}

		}
		return result;
	}

	/**
	 * Operation name of the InvokeRequestResponse configuration, used as the JSON key and schema
	 * name; null for any other configuration type.
	 */
	private String getSchemaNameFromConfig(Activity activity) {
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String schemaName = null;
		if (configModel instanceof InvokeRequestResponse) {
			InvokeRequestResponse invoke = (InvokeRequestResponse) configModel;
			schemaName = invoke.getOperation();
		}
		return schemaName;

	}

	/**
	 * Resolves the connection shared resource referenced by the invoke configuration through its
	 * process property's default value and keeps the text after the last dot; "proj.MyConn" gives
	 * "MyConn", and a name without a dot is returned whole because lastIndexOf yields -1. Returns
	 * null for other configuration types.
	 */
	private String getSRNameFromConfig(Activity activity) {
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String srName = null;
		if (configModel instanceof InvokeRequestResponse) {
			InvokeRequestResponse invoke = (InvokeRequestResponse) configModel;
			ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(invoke, invoke.getConnectionReference());
			EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(invoke, srProperty.getDefaultValue());
			NamedResource nsrResource = (NamedResource) srOjbect;
			String resourceName = nsrResource.getName();
			srName = resourceName.substring(resourceName.lastIndexOf(".") + 1);
		}
		return srName;
	}

	/**
	 * Sets isSRCreated when a named resource of the S4 connection type has exactly srName; it
	 * never sets the flag back to false.
	 */
	private void isSRCreated(String srName) {
		List<NamedResource> namedResources = GenericHelper.getNamedResources(logger, project);
		for (NamedResource namedResource : namedResources) {
			if (namedResource.getType().equals(MigrationConstants.S4HCONNECTION_QNAME)) {
				if (namedResource.getName().equals(srName)) {
					isSRCreated = true;
					break;
				}
			}

		}
	}

	/**
	 * Turns the MAPPING string into the new activity's inputs: each result keeps an old binding
	 * but carries the target element name. The first and last characters are dropped, entries
	 * split on commas and each on colons into key and value.
	 * "{IMPORT/ORDER_ID:OrderID,Plant:PlantCode}" gives OrderID from the old ORDER_ID binding and
	 * PlantCode from the old Plant binding, or a literal "Plant" if none exists. Null or empty
	 * MAPPING yields an empty list.
	 */
	private List<BindingInfo> fetchInputMappings(List<BindingInfo> bindingInfoList,
			Map<String, String> sapActivityJsonMap) {
		List<BindingInfo> finalList = new ArrayList<>();

		String mapping = sapActivityJsonMap.get("MAPPING");
		if (!GenericHelper.isNullOrEmpty(mapping)) {

			if (mapping != null) {
				mapping = mapping.substring(1, mapping.length() - 1);

				if (mapping.contains(",")) {
					String[] arr2 = mapping.split(",");
					for (String str : arr2) {

						String[] arr1 = str.split(":");
						String key = arr1[0];
						String value = arr1[1];
						// Entries keyed "comment" carry no mapping and are skipped.
						if (!key.equals("comment")) {
							// For a path key the last segment is matched first; if no old binding
							// has that name, the segment before it is used, so "IMPORT/ORDER_ID"
							// falls back to the IMPORT binding.
							if (key.contains("/")) {

								String[] arr = key.split("/");
								key = arr[arr.length - 1];
								boolean isKeyPresent = findKey(bindingInfoList, key);

								if (isKeyPresent) {
									for (BindingInfo bindingInfo : bindingInfoList) {
										if (key.equals(bindingInfo.getElementName())) {
											BindingInfo bf = new BindingInfo();
											bf.setElementName(value.toString());
											bf.setBinding(bindingInfo.getBinding());
											finalList.add(bf);
										}
									}
								} else {
									key = arr[arr.length - 2];
									for (BindingInfo bindingInfo : bindingInfoList) {
										if (key.equals(bindingInfo.getElementName())) {
											BindingInfo bf = new BindingInfo();
											bf.setElementName(value.toString());
											bf.setBinding(bindingInfo.getBinding());
											finalList.add(bf);
										}
									}
								}

							} else {
								createMapping(bindingInfoList, key, value, finalList);

							}

						}

					}
				} else if (!mapping.isEmpty()) {
					// A mapping without commas is a single entry, resolved by the same path and
					// plain-key rules.
					String[] arr2 = mapping.split(":");
					String key = arr2[0];
					String value = arr2[1];
					if (key.contains("/")) {

						String[] arr = key.split("/");
						key = arr[arr.length - 1];
						boolean isKeyPresent = findKey(bindingInfoList, key);

						if (isKeyPresent) {
							for (BindingInfo bindingInfo : bindingInfoList) {
								if (key.equals(bindingInfo.getElementName())) {
									BindingInfo bf = new BindingInfo();
									bf.setElementName(value.toString());
									bf.setBinding(bindingInfo.getBinding());
									finalList.add(bf);
								}
							}
						} else {
							key = arr[arr.length - 2];
							for (BindingInfo bindingInfo : bindingInfoList) {
								if (key.equals(bindingInfo.getElementName())) {
									BindingInfo bf = new BindingInfo();
									bf.setElementName(value.toString());
									bf.setBinding(bindingInfo.getBinding());
									finalList.add(bf);
								}
							}
						}
					} else {
						createMapping(bindingInfoList, key, value, finalList);

					}

				}

			}

		}
		return finalList;
	}

	/**
	 * Maps a plain key: each old binding named key is reused under the name value. If none exists,
	 * the key is taken as a literal and a new element named value is built in the template's
	 * namespace with a value-of of the quoted key, so "X:Y" produces Y holding the string "X". The
	 * literal case needs a non-empty list whose first binding sits directly under a
	 * TemplateBinding; otherwise nothing is added.
	 */
	@SuppressWarnings("unchecked")
	private void createMapping(List<BindingInfo> bindingInfoList, String key, String value,
			List<BindingInfo> finalList) {
		List<String> elemNames = new ArrayList<>();
		for (BindingInfo bindingInfo : bindingInfoList) {
			elemNames.add(bindingInfo.getElementName());
		}
		if (elemNames.contains(key)) {
			for (BindingInfo bindingInfo : bindingInfoList) {
				if (key.equals(bindingInfo.getElementName())) {
					BindingInfo bf = new BindingInfo();
					bf.setElementName(value.toString());
					bf.setBinding(bindingInfo.getBinding());
					finalList.add(bf);
				}
			}
		} else {
			if (bindingInfoList.size() > 0) {
				Binding rootElement = bindingInfoList.get(0).getBinding();
				if (rootElement.getParent() instanceof TemplateBinding) {

					ExpandedName exName = rootElement.getParent().getName();
					NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
							.createNamespaceImporter(rootElement.getParent());
					BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);

					ElementBinding e = new ElementBinding(bindingElemInfo,
							ExpandedName.makeName(exName.getNamespaceURI(), value.toString()));

					ValueOfBinding vbnew = new ValueOfBinding(bindingElemInfo);
					vbnew.setFormula("\"" + key + "\"");
					e.addChild(vbnew);

					BindingInfo bf = new BindingInfo();
					bf.setElementName(value.toString());
					bf.setBinding(e);
					finalList.add(bf);

				}
			}

		}
	}

	/**
	 * True when any collected binding has exactly this element name.
	 */
	private boolean findKey(List<BindingInfo> bindingInfoList, String key) {
		for (BindingInfo bindingInfo : bindingInfoList) {
			if (key.equals(bindingInfo.getElementName())) {
				return true;

			}

		}
		return false;
	}

	/**
	 * Walks the binding tree depth first, parent before children, and keeps only the first binding
	 * seen per element name, so an If or ForEach wrapper is recorded instead of the element inside
	 * it. Bindings with no derivable name are not recorded, but their children are still visited.
	 */
	private void getMappings(Binding[] bindings, List<BindingInfo> bindingInfoList) {

		for (Binding binding : bindings) {
			BindingInfo bindingInfo = new BindingInfo();
			bindingInfo.setBinding(binding);
			String elementName = getBindingElementName(binding);
			if (elementName != null) {
				bindingInfo.setElementName(elementName);
				if (!containsName(bindingInfoList, elementName)) {
					bindingInfoList.add(bindingInfo);
				}
			}
			if (binding.hasChildren()) {
				Binding[] children = binding.getChildren();
				getMappings(children, bindingInfoList);
			}
		}
	}

	/**
	 * Linear scan by element name; every stored BindingInfo has a non-null name because
	 * getMappings only adds named ones.
	 */
	public boolean containsName(final List<BindingInfo> list, final String name) {
		return list.stream().filter(o -> o.getElementName().equals(name)).findFirst().isPresent();
	}

	/**
	 * Name of the output element a binding produces: an element's own local name, the first
	 * child's name for If and ForEach, and the first grandchild's name for Choose and
	 * ForEachGroup. Other bindings, or wrappers with too few children, give null.
	 */
	private String getBindingElementName(Binding binding) {
		String elementName = null;
		if (binding instanceof ElementBinding) {
			elementName = binding.getName().getLocalName();
		}
		if (binding instanceof IfBinding || binding instanceof ForEachBinding) {
			if (binding.getChildCount() > 0) {
				Binding b1 = binding.getChild(0);
				elementName = b1.getName().getLocalName();
			}

		}
		if (binding instanceof ChooseBinding || binding instanceof ForEachGroupBinding) {
			if (binding.getChildCount() > 0) {
				Binding b1 = binding.getChild(0);
				if (b1.getChildCount() > 0) {
					Binding b2 = b1.getChild(0);
					elementName = b2.getName().getLocalName();
				}

			}

		}
		return elementName;
	}

	/**
	 * Copies the old link's label, type and transition condition, and the old edge's line colour
	 * and font settings, onto the new link and edge. The condition is copied only when both links
	 * have sources, the old one has a condition, and the new source already has a DOM element;
	 * styles are copied only when the stored ones are of the matching kinds.
	 */
	private void setEdgeAndLinkInfo(Link newLink, Edge edge, LinkDetails obj) {
		Link oldLink = obj.getLink();
		Style oldStyle = obj.getEdgeStyle();
		Style oldFontStyle = obj.getFontStyle();
		if (oldLink != null && newLink != null) {
			BWProcessBuilder.INSTANCE.setLinkLabel(newLink, BWLinkHelper.INSTANCE.getLinkLabel(oldLink));
			BWProcessBuilder.INSTANCE.setLinkType(newLink, BWLinkHelper.INSTANCE.getLinkType(oldLink));
			if (newLink.getSources() != null && newLink.getSources().size() > 0 && oldLink.getSources() != null
					&& oldLink.getSources().size() > 0) {
				Condition transitionCond = oldLink.getSources().get(0).getTransitionCondition();
				if (transitionCond != null) {
					String designExpr = BWLinkHelper.INSTANCE.getLinkDesignExpression(oldLink);
					String runtimeExpr = BWLinkHelper.INSTANCE.getLinkRuntimeExpression(oldLink);

					Source src = newLink.getSources().get(0);
					if (src.getElement() != null) {
						BWProcessBuilder.INSTANCE.setLinkCondition(src, designExpr, runtimeExpr);
					}

				}
			}

		}
		if (edge != null) {
			Style newStyle = edge.getStyle(NotationPackage.Literals.LINE_STYLE);
			Style newFontStyle = edge.getStyle(NotationPackage.Literals.FONT_STYLE);
			if (newStyle != null && newStyle instanceof LineStyle && oldStyle instanceof LineStyle) {
				LineStyle oldlineStyle = (LineStyle) oldStyle;
				LineStyle newlineStyle = (LineStyle) newStyle;
				newlineStyle.setLineColor(oldlineStyle.getLineColor());
			}
			if (newFontStyle != null && newFontStyle instanceof FontStyle && oldFontStyle instanceof FontStyle) {
				FontStyle oldfStyle = (FontStyle) oldFontStyle;
				FontStyle newfStyle = (FontStyle) newFontStyle;
				newfStyle.setFontName(oldfStyle.getFontName());
				newfStyle.setFontColor(oldfStyle.getFontColor());
				newfStyle.setFontHeight(oldfStyle.getFontHeight());
				newfStyle.setBold(oldfStyle.isBold());
				newfStyle.setItalic(oldfStyle.isItalic());
				newfStyle.setStrikeThrough(oldfStyle.isStrikeThrough());
				newfStyle.setUnderline(oldfStyle.isUnderline());

			}

		}
	}

	/**
	 * Deletes the old activity in one recording command, first removing what the process keeps for
	 * it: input/output variables, an extra error variable, property aliases, error-link variables,
	 * accumulated output in the containing flow, correlations and the process error variable.
	 * EcoreUtil.delete comes last because the earlier steps still read the activity's container
	 * and configuration.
	 */
	@SuppressWarnings("unchecked")
	private void deleteInvokeActivity(Activity activity) {
		GenericHelper.logMsg(logger, "DEBUG", "DeleteOldActivity", activity.getName());

		// Model helper and configuration are captured before the command runs so
		// notifyActivityDeleted receives them.
		final BWActivityModelHelper activityModelHelper = BWProcessHelper.INSTANCE.getActivityModelHelper(activity);
		final BWAbstractModelHelper abstractModelHelper = (BWAbstractModelHelper) activityModelHelper;
		final EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);

		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				BWProcessBuilder.INSTANCE.deleteInputOutputVariable(process, activity.getContainer(), activity);

				Variable activityExtraErrorVariable = BWProcessHelper.INSTANCE.getActivityExtraErrorVariable(activity);
				if (activityExtraErrorVariable != null) {
					BWProcessBuilder.INSTANCE.deleteActivityExtraErrorVariable(activity, true, false);
				}
				BWConversationDesignHelper.INSTANCE.deletePropertyAliasForActivity(activity);
				if (BWProcessHelper.INSTANCE.containsErrorLinkHandler(activity)) {
					deleteErrorLinkVariable(activity.getContainer(), activity);
				}
				if (BWProcessHelper.INSTANCE.isAccumulated(activity)) {
					final EObject container = activity.eContainer();
					if (container instanceof Flow) {
						final Flow containerFlow = (Flow) container;
						BWGroupBuilder.INSTANCE.removeAccumulateOutput(containerFlow, activity);

					}
				}

				abstractModelHelper.notifyActivityDeleted(configModel, activity.getName());
				List<Activity> collectedActivities = new ArrayList<>();
				collectedActivities.add(activity);
				BWConversationDesignHelper.INSTANCE.clearCorrelations(collectedActivities, process);
				BWProcessBuilder.INSTANCE.deleteProcessErrorVariable(process, false);
				EcoreUtil.delete(activity);
			}

		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Creates the ConsumeOData activity in the given flow at the old activity's location and
	 * returns it, or null when the command did not finish; a one-element array carries the result
	 * out of the anonymous command. flow must be non-null, since the activity is added to it.
	 */
	@SuppressWarnings("unchecked")
	private EObject createNewActivity(View view, Rectangle bounds, Map<String, String> sapActivityJsonMap,
			Activity activity, Flow flow, String newActivityName) throws Exception {
		EObject newArr[] = new EObject[1];
		TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);
		final ConsumeOData consumeOdata = S4hanaFactory.eINSTANCE.createConsumeOData();
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				InputBindings b = ExtensionsFactory.eINSTANCE.createInputBindings();
				bxActivity.setInputBindings(b);
				bxActivity.setName(NCNameUtils.makeNCNameCompliant(newActivityName));

				flow.getActivities().add(bxActivity);
				EObject newActivity = BWProcessBuilder.INSTANCE.createBxActivity(
						NCNameUtils.makeNCNameCompliant(newActivityName), consumeOdata.eClass(), newActivityId,
						bxActivity, consumeOdata);

				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());

				// The connection reference names the process property created by
				// createProcessProperty.
				consumeOdata.setConnectionReference("s4hanaConnection");
				String service = sapActivityJsonMap.get("SERVICE");
				// SERVICE is expected as three slash-separated parts: "API_ORDER/Order/get" sets
				// service "API_ORDER", operation "Order_GET", service node "Order_" and the base
				// path from API_ORDER.xsd. Any other shape leaves these fields unset.
				if (!GenericHelper.isNullOrEmpty(service)) {
					String[] arr = service.split("/");
					if (arr != null && arr.length == 3) {
						String apiName = arr[0];
						String serviceName = arr[1];
						String operation = arr[2];
						consumeOdata.setServiceName(apiName);
						consumeOdata.setOperation(serviceName + "_" + operation.toUpperCase());
						consumeOdata.setServiceNode(serviceName + "_");
						String basePath = getBasePathFromXsd(apiName);

						consumeOdata.setBasePath(basePath);

					}
				}

				// A report failure is logged and rethrown out of doExecute, so the result slot is
				// not filled.
				try {
					ProcessReportUtils.updateReport(newActivity);
				} catch (Exception e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception",
							"Error in updating activity report of activity " + newActivityName);
					throw e;
				}
				newArr[0] = newActivity;
			}

			// Reads the s4:basePath attribute from the BasePath element declaration of the API
			// schema under Schemas/.S4hana/Repo; null when the schema, its target namespace or
			// that element is missing.
			private String getBasePathFromXsd(String apiName) {
				String basePath = null;
				IFolder schemaFolder = project.getFolder("Schemas/.S4hana/Repo");
				IFile ifile = schemaFolder.getFile(apiName + ".xsd");
				XSDSchema schema = S4XsdUtil.loadXSDSchema(ifile);
				if (schema != null) {
					String namespace = schema.getTargetNamespace();
					if (namespace != null) {
						XSDElementDeclaration basePathElemDecl = schema.resolveElementDeclaration(namespace,
								"BasePath");
						if (basePathElemDecl != null) {
							Element basePathElement = basePathElemDecl.getElement();
							if (basePathElement != null) {
								basePath = basePathElemDecl.getElement().getAttribute("s4:basePath");
							}

						}
					}
				}
				return basePath;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);

		return newArr[0];

	}

	/**
	 * Resolves the input or output element for a ConsumeOData configuration from "<service>.xsd"
	 * in the S4 repository folder: operation "Order_GET" gives "Order_GET_Parameters" for input
	 * and "Order_GET_Responses" otherwise. Null when the configuration is not ConsumeOData or any
	 * of service, operation or connection is null.
	 */
	private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		if (object instanceof ConsumeOData) {
			ConsumeOData model = (ConsumeOData) object;
			String serviceName = model.getServiceName();
			String operationName = model.getOperation();
			String connectionString = model.getConnectionReference();
			if (serviceName != null && operationName != null && connectionString != null) {
				IFolder schemaFolder = project.getFolder("Schemas/.S4hana/Repo");
				IFile ifile = schemaFolder.getFile(serviceName + ".xsd");
				XSDSchema xsdSchema = S4XsdUtil.loadXSDSchema(ifile);

				String elementName = null;
				if (isInputType) {
					elementName = operationName + "_Parameters";
				} else {
					elementName = operationName + "_Responses";
				}

				XSDElementDeclaration elementDeclaration = xsdSchema.resolveElementDeclaration(elementName);

				return elementDeclaration;

			}
		}
		return null;
	}

	/**
	 * Builds the new activity's input mapping: a default stylesheet is generated from the input
	 * variable and the parameters element, the old namespace declarations are merged into the root
	 * element's importer, and every input is copied under the root element by resolveBinding. The
	 * resulting stylesheet string is stored as both the design and runtime input binding.
	 */
	private void addInputBinding(ActivityExtension bxActivity, List<BindingInfo> inputs, XSDElementDeclaration xsdElem,
			BindingElementInfo.NamespaceDeclaration[] namespaces) {

		Variable inputVariable = BWProcessHelper.INSTANCE.getInputVariable(bxActivity);
		String activityInput = BWProcessBuilder.INSTANCE.createDefaultInputBinding(inputVariable, xsdElem);
		StylesheetBinding stylesheetBinding = ReadFromXSLT.read(activityInput);
		Binding bindings[] = stylesheetBinding.getChildren();
		for (Binding binding : bindings) {
			if (binding instanceof TemplateBinding) {
				ElementBinding rootElement = ((ElementBinding) binding.getChild(0));

				ExpandedName exName = rootElement.getName();
				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
						.createNamespaceImporter(rootElement);
				List<String> prefixes = new ArrayList<>();
				Iterator prefixIterator = namespaceImporter.getPrefixes();
				while (prefixIterator.hasNext()) {
					String p = (String) prefixIterator.next();
					prefixes.add(p);
				}
				// Only prefixes not already declared are added, so prefixes from the generated
				// stylesheet keep their namespaces.
				for (BindingElementInfo.NamespaceDeclaration n1 : namespaces) {
					if (!prefixes.contains(n1.getPrefix()))
						namespaceImporter.getOrAddPrefixForNamespaceURI(n1.getNamespace(), n1.getPrefix());
				}

				BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);

				if (exName != null) {

					Binding child = binding.getChild(0);

					for (BindingInfo bf : inputs) {
						resolveBinding(bf.getBinding(), bindingElemInfo, child, bf, exName);
					}
				}
			}
		}
		BWProcessBuilder.INSTANCE.setInputDataBinding(bxActivity, stylesheetBinding.toString(),
				stylesheetBinding.toString());
	}

	/**
	 * Copies one old binding into the new tree under child, rebuilding each node with
	 * bindingElemInfo so it uses the merged namespaces. Every ElementBinding reached in this
	 * recursion is named after bf's element name in the root element's namespace, while If and
	 * ForEach copies keep their formula and wrap their copied children.
	 */
	private void resolveBinding(Binding b, BindingElementInfo bindingElemInfo, Binding child, BindingInfo bf,
			ExpandedName exName) {
		if (b instanceof ValueOfBinding) {
			ValueOfBinding vb = (ValueOfBinding) b;
			ValueOfBinding vbnew = new ValueOfBinding(bindingElemInfo);
			vbnew.setFormula(vb.getFormula());
			for (Binding bb : vbnew.getChildren()) {
				resolveBinding(bb, bindingElemInfo, vbnew, bf, exName);
			}

			child.addChild(vbnew);
		}
		// A copy-of replaces child itself in its parent instead of being nested under it.
		if (b instanceof CopyOfBinding) {
			CopyOfBinding cb = (CopyOfBinding) b;
			CopyOfBinding cbnew = new CopyOfBinding(bindingElemInfo, "");
			cbnew.setFormula(cb.getFormula());
			for (Binding bb : cbnew.getChildren()) {
				resolveBinding(bb, bindingElemInfo, cbnew, bf, exName);
			}
			Binding parent = child.getParent();
			if (parent != null) {
				int index = parent.getIndexOfChild(child);
				parent.removeChild(index);
				parent.addChild(cbnew);

			}

		}
		if (b instanceof ElementBinding) {
			ElementBinding elemb = (ElementBinding) b;
			String name = bf.getElementName();
			// A path name builds or reuses one element per segment; "HEADER/ITEM/QTY" ensures
			// HEADER and ITEM exist under child, then adds QTY with the old formula and copies the
			// old children beneath it.
			if (bf.getElementName().contains("/")) {
				String[] arr = bf.getElementName().split("/");
				name = arr[arr.length - 1];
				Binding currentNode = child;
				for (int i = 0; i < arr.length - 1; i++) {
					ExpandedName expandedName = ExpandedName.makeName(exName.getNamespaceURI(), arr[i]);
					ElementBinding e = new ElementBinding(bindingElemInfo, expandedName);
					if (currentNode.hasChildren()) {
						Binding node = findIfNodeExists(currentNode, e.getName());
						if (node == null) {
							currentNode.addChild(e);
							currentNode = e;
						} else {
							currentNode = node;
						}

					} else {
						currentNode.addChild(e);
						currentNode = e;
					}

				}
				ExpandedName expName = ExpandedName.makeName(exName.getNamespaceURI(), name);
				ElementBinding elembnew = new ElementBinding(bindingElemInfo, expName);
				elembnew.setFormula(elemb.getFormula());
				currentNode.addChild(elembnew);
				for (Binding bb : elemb.getChildren()) {
					resolveBinding(bb, bindingElemInfo, elembnew, bf, exName);
				}
			} else {
				ExpandedName expName = ExpandedName.makeName(exName.getNamespaceURI(), name);
				ElementBinding elembnew = new ElementBinding(bindingElemInfo, expName);
				elembnew.setFormula(elemb.getFormula());
				child.addChild(elembnew);
				for (Binding bb : elemb.getChildren()) {
					resolveBinding(bb, bindingElemInfo, elembnew, bf, exName);
				}

			}

		}
		if (b instanceof IfBinding) {
			IfBinding ifb = (IfBinding) b;
			IfBinding ifbnew = new IfBinding(bindingElemInfo);
			ifbnew.setFormula(ifb.getFormula());
			for (Binding bb : ifb.getChildren()) {
				resolveBinding(bb, bindingElemInfo, ifbnew, bf, exName);
			}
			child.addChild(ifbnew);
		}
		if (b instanceof ForEachBinding) {
			ForEachBinding forb = (ForEachBinding) b;
			ForEachBinding forbnew = new ForEachBinding(bindingElemInfo);
			forbnew.setFormula(forb.getFormula());
			for (Binding bb : forb.getChildren()) {
				resolveBinding(bb, bindingElemInfo, forbnew, bf, exName);
			}
			child.addChild(forbnew);

		}

	}

	/**
	 * Returns the last direct child of currentNode whose name equals name, or null when none
	 * matches.
	 */
	private Binding findIfNodeExists(Binding currentNode, ExpandedName name) {
		Binding b = null;
		for (Binding cb : currentNode.getChildren()) {
			if (cb.getName().equals(name)) {
				b = cb;
			}
		}
		if (b == null) {
			for (Binding cb : currentNode.getChildren()) {
				if (cb.hasChildren()) {
					for (Binding b1 : cb.getChildren()) {
						findIfNodeExists(b1, name);
					}
				}
			}
			return b;
		} else {
			return b;
		}

	}

	/**
	 * For an activity whose fault handler has a catch-all ActivityExtension, deletes that
	 * handler's input and output variables, and deletes the process error variable when no other
	 * process activity has an error-link handler. Exceptions are logged, not thrown.
	 */
	void deleteErrorLinkVariable(final EObject container, Activity activity) {
		try {
			if (activity instanceof ActivityExtension) {

				ActivityExtension bxActivity = (ActivityExtension) activity;
				FaultHandler faultHandler = bxActivity.getFaultHandler();
				if (faultHandler != null && faultHandler.getCatchAll() != null
						&& faultHandler.getCatchAll().getActivity() instanceof ActivityExtension) {
					ActivityExtension errorLinkHandlerActivity = (ActivityExtension) faultHandler.getCatchAll()
							.getActivity();
					final String inputVariableName = errorLinkHandlerActivity.getInputVariable();
					final String outputVariableName = errorLinkHandlerActivity.getOutputVariable();
					Variable inputVariable = BWProcessHelper.INSTANCE.getVariable(process, inputVariableName);
					Variable outputVariable = BWProcessHelper.INSTANCE.getVariable(process, outputVariableName);

					if (inputVariable != null) {
						deleteVariable(inputVariable);
					}
					if (outputVariable != null) {
						deleteVariable(outputVariable);
					}
					boolean hasErrorLinkHandler = false;
					List<Activity> allActivities = BWProcessHelper.INSTANCE.getProcessActivities(process);
					if (allActivities != null) {
						for (Activity currActivity : allActivities) {
							if (!currActivity.equals(activity)
									&& BWProcessHelper.INSTANCE.containsErrorLinkHandler(currActivity)) {
								hasErrorLinkHandler = true;
							}
						}
					}

					if (!hasErrorLinkHandler) {
						Variable _errorVariable = BWProcessHelper.INSTANCE.getProcessErrorVariable(process);
						if (_errorVariable != null) {
							deleteVariable(_errorVariable);
						}
					}

				}

			}
		} catch (final Exception e) {
			GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
		}
	}

	void deleteVariable(Variable variable) {
		BWProcessBuilder.INSTANCE.deleteVariable(variable);
	}

	/**
	 * Creates a Mapper named from the old activity's name, 150 units right of the old bounds with
	 * the same size; bounds at (40, 80) put it at (190, 80). With a wrapper schema path, the
	 * schema is loaded through the process resource set, imported into the process, and its
	 * OutputWrapper element becomes the Mapper's input. Being static, it works only from its
	 * parameters and constants.
	 */
	public static EObject createMapperActivity(View view, org.eclipse.bpel.model.Process process, String name,
			Rectangle bounds, String schemaPath, String schemaName, Flow flow) {
		EObject mapperArr[] = new EObject[1];
		TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				final Mapper mapper = GeneralActivitiesFactory.eINSTANCE.createMapper();
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				flow.getActivities().add(bxActivity);
				EObject mapperActivity = BWProcessBuilder.INSTANCE.createBxActivity(
						NCNameUtils.makeNCNameCompliant(name), mapper.eClass(), mapperActivityId, bxActivity, mapper);
				Rectangle newBounds = new Rectangle();
				newBounds.x = bounds.x + 150;
				newBounds.y = bounds.y;
				newBounds.height = bounds.height;
				newBounds.width = bounds.width;
				BWDiagramUtil.createVisualNotation(view, mapperActivity, 4002, newBounds.getLocation());

				// Without a schema path the Mapper is created with no input element.
				if (schemaPath != null && !schemaPath.isEmpty()) {
					ResourceSet resourceSet = process.eResource().getResourceSet();
					Resource schemaResource = resourceSet.getResource(URI.createFileURI(schemaPath), true);
					EList<EObject> projContents = schemaResource.getContents();
					// set the mapper input element
					if (projContents.size() > 0) {
						XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
						XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(WRAPPER_ELEM_NAME);
						if (xsdElemDecl != null) {
							// add import
							String relativeSchemaPath = "../../Schemas/" + schemaName + "Wrapper" + ".xsd";
							GenericHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeSchemaPath,
									"http://www.w3.org/2001/XMLSchema");
							// set the qName
							QName qName = GenericHelper.getQName(xsdElemDecl.getTargetNamespace(),
									xsdElemDecl.getName());
							mapper.setInputQName(qName);
						}
					}
				}
				try {

					ProcessReportUtils.updateReport(mapperActivity);
				} catch (Exception e) {
					// A report failure is printed and the Mapper is still returned.
					e.printStackTrace();
				}

				mapperArr[0] = mapperActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		return mapperArr[0];
	}

	/**
	 * Writes, once, a schema that includes the operation's function-module schema for the given
	 * connection and declares an OutputWrapper element whose sequence references tns:RfcResponse.
	 * Nothing is written when the Schemas folder is missing or the file already exists. For
	 * connection "MyConn" and schema "BAPI_X", the include points to
	 * .SAP/MyConn/functionModules/BAPI_X.xsd.
	 */
	private void generateWrapperSchema(String schemaName, String connectionName, String wrapperschemaPath) {
		IFolder schemaFolder = project.getFolder("Schemas");
		if (schemaFolder.exists()) {
			File file = new File(wrapperschemaPath);
			if (!file.exists()) {

				try {
					// An empty file is created first; failures here and later are logged and the
					// method continues where it can.
					file.createNewFile();
				} catch (IOException e) {

					GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
				}

				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();

				DocumentBuilder docBuilder = null;
				try {
					docBuilder = fact.newDocumentBuilder();
				} catch (ParserConfigurationException e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
				}
				if (docBuilder != null) {
					Document doc = docBuilder.newDocument();
					// The target namespace is derived from the connection and schema names, and
					// tns is declared with the same value so the tns:RfcResponse reference
					// resolves against this schema's own target namespace.
					Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
					root.setAttribute("elementFormDefault", "unqualified");
					root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/sap/" + connectionName + "/" + schemaName);
					root.setAttribute("targetNamespace",
							"http://www.tibco.com/xmlns/sap/" + connectionName + "/" + schemaName);
					doc.appendChild(root);
					SchemaBuilder elemBld = new SchemaBuilder("xsd:", doc);
					Element inclElem = elemBld.createElement("include");
					inclElem.setAttribute("schemaLocation",
							".SAP/" + connectionName + "/functionModules/" + schemaName + ".xsd");

					root.appendChild(inclElem);

					Element outputElem = elemBld.createElement("element");
					outputElem.setAttribute("name", WRAPPER_ELEM_NAME);
					Element complexElement = elemBld.createElement("complexType");
					Element seqElement = elemBld.createElement("sequence");
					Element element = elemBld.createElement("element");
					element.setAttribute("ref", "tns:RfcResponse");
					seqElement.appendChild(element);
					complexElement.appendChild(seqElement);
					outputElem.appendChild(complexElement);
					root.appendChild(outputElem);

					// Output XML Document
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = null;
					try {
						tran = factory.newTransformer();
					} catch (TransformerConfigurationException e) {
						GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
					}
					if (tran != null) {
						// Output is indented with four spaces per level.
						tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
						tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
						final DOMSource domSource = new DOMSource(doc);
						try {
							tran.transform(domSource, new StreamResult(file));
						} catch (TransformerException e) {
							GenericHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
						}
					}

				}

			}

		}
	}

	/**
	 * Adds a private, non-hot-update process property "s4hanaConnection" typed as the S4Connection
	 * shared resource. Its value is the lowercased project name, a dot and the NC-compliant
	 * "<project>-HanaConnection"; for project "Orders" that is "orders.Orders-HanaConnection" when
	 * the name needs no change. Runs as one recording command on the process editing domain.
	 */
	@SuppressWarnings("unchecked")
	private void createProcessProperty(IProject project, org.eclipse.bpel.model.Process process) {
		TransactionalEditingDomain editingDomain = ActivityMigrationHelper.INSTANCE.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, "s4hanaConnection");
				BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
				BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
				variable.setType(GenericHelper.getXSDSimpleTypeDefinition("string"));
				BWProcessBuilder.INSTANCE.setPropertyType(variable,
						new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection").toString(),
						false);
				String connectionName = NCNameUtils
						.makeNCNameCompliant(project.getName() + "-" + "HanaConnection");
				String propValue = project.getName().toLowerCase() + "." + connectionName;
				BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propValue);

				process.getVariables().getChildren().add(variable);
				new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable),
						propValue, false);
			}

		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

}
