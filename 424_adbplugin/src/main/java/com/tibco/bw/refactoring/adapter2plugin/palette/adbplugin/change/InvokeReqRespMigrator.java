/*
 * Converts an adapter request-response invocation into a DataRequester activity and a Mapper that
 * feeds it, then rewrites the mapping that was bound to the adapter input. createNewActivity adds
 * the new activity in one EMF recording command and fills in its configuration in a second one.
 * That second step generates the ADB schemas from the matching shared resource, reloads the XSD
 * cache, and takes row limits and patterns from the adapter model file and the optional JSON
 * settings. It also stores the service name, output element and output schema in instance fields.
 * createMapperActivity reads those fields, so createNewActivity must run first; it writes a
 * wrapper schema and uses it as the Mapper's input type. repairMapping renames and reshapes the
 * XSLT bindings to fit the new input schema.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.cache.design.xsd.XsdCacheService;
import com.tibco.bw.core.design.model.DesignModelPlugin;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InputBindings;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InvokeReqRespMigrator implements InvokeActivityChange {

	/**
	 * Suffix for the new activity's name: an adapter activity named "Query" becomes "Query-New"
	 * before being made NCName compliant.
	 */
	private static final String NEW = "New";

	private static final String MAPPER_ACTIVITY_ID = "bw.generalactivities.mapper";

	private static final String RES_FOLDER = "Resources";

	private static final String ADB_RESOURCE = "adbResource";

	private static final String ADADBMODEL = "adadbmodel";

	private static final String OPERATION = "operation";

	private static final String OUTPUT_XSD_ELEM = "outputXsdElement";

	private static final String NAME = "name";

	/**
	 * Attribute on a server node whose text after '#' getSchemaName returns.
	 */
	private static final String CLASSREFERNCE = "classReference";

	/**
	 * Prefix of element names and formula steps that fixBinding and fixElementBinding replace with
	 * BODY.
	 */
	private static final String CARET = "__caret_";

	private static final String BODY = "body";

	/**
	 * Local name of the template child whose expanded name repairMapping reuses for the rewritten
	 * input element.
	 */
	private static final String PLUGIN_INPUT_ELEM = "ActivityInput";

	/**
	 * This field and the next three are adapter input fields that fixBinding removes from the
	 * migrated mapping.
	 */
	private static final String SUBJECT_FIELD = "subject";

	private static final String REQTIMEOUT_FIELD = "requestTimeout";

	private static final String REPLYSUB_FIELD = "replySubject";

	private static final String BUSINESSKEY_FIELD = "businessKey";

	/**
	 * REQUEST, INBINDS and OPTIONS are the element names fixElementBinding uses to move an INBINDS
	 * subtree under an OPTIONS element inside REQUEST.
	 */
	private static final String REQUEST_NODE = "REQUEST";

	private static final String INBINDS_NODE = "INBINDS";

	private static final String OPTIONS_NODE = "OPTIONS";

	private static final String SCHEMAS_FOLDER = "Schemas";
	private static final String ADB_FOLDER = "ADB";
	private static final String WRAPPER = "Wrapper";
	private static final String XSD_EXT = ".xsd";
	private static final String AE = "ae";
	private static final String XSD_COLON_SCHEMA = "xsd:schema";
	private static final String ELEMENTFORMDEFAULT = "elementFormDefault";
	private static final String UNQUALIFIED = "unqualified";
	private static final String IMPORT = "import";
	private static final String NAMESPACE = "namespace";
	private static final String SCHEMA_LOC = "schemaLocation";
	private static final String ELEMENT = "element";
	private static final String TYPE = "type";

	/**
	 * Output property key of the Apache XSLT serializer for the indent width;
	 * generateWrapperSchema pairs it with DOC_INT so the wrapper schema is indented by four
	 * spaces.
	 */
	private static final String DOC_NAMESPACE = "{http://xml.apache.org/xslt}indent-amount";
	private static final String DOC_INT = "4";
	private static final String YES = "yes";

	/**
	 * The tns prefix is bound to the wrapper schema's own namespace and ns8 to the adapter output
	 * schema's namespace.
	 */
	private static final String TNS = "tns";
	private static final String NS8 = "ns8";
	private static final String COLON = ":";
	private static final String TNS_PREFIX = TNS + COLON;
	private static final String ADP_NAMESPACE_PREFIX = NS8 + COLON;
	private static final String SCHEMA_IMPORT_TNS = "xmlns" + COLON + TNS;
	private static final String SCHEMA_IMPORT_ADP = "xmlns" + COLON + NS8;
	/**
	 * Base namespace of the adapter schemas; the output schema name, and for the wrapper also "/"
	 * plus element name and "Wrapper", are appended to it.
	 */
	private static final String ADAPTER_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/";
	/**
	 * Name of the single global element that the wrapper schema declares and that the Mapper takes
	 * as its input.
	 */
	private static final String WRAPPER_ELEM_NAME = "aeRequestOutputType";

	private static final String TARGETNAMESPACE = "targetNamespace";
	private static final String COMPLEX_TYPE = "complexType";
	private static final String SEQUENCE = "sequence";
	private static final String REF = "ref";
	private static final String XSD_COLON = "xsd:";
	private static final String SQL__REQUEST = "SQL__REQUEST";

	/**
	 * Prepended to the wrapper schema path when it is imported into the process, so the path is
	 * resolved two folders above the process file.
	 */
	private static final String REL_PATH = "../../";

	/**
	 * Set by setProperties from the adapter service; used to pick the DBRequester, the server node
	 * in the adapter model and the class reference.
	 */
	private String serviceName = null;
	private String operation = null;
	/**
	 * Shared resource name from the adapter service; combined with the lowercase project name to
	 * find the matching shared resource.
	 */
	private String srName = null;
	/**
	 * Local part of the adapter's output element QName; it names the wrapper's complex type and is
	 * part of the wrapper file name.
	 */
	private String outputVarName = null;
	/**
	 * Adapter output schema file name without ".xsd", for example "Orders" for ".../Orders.xsd";
	 * it prefixes the wrapper file name and namespace.
	 */
	private String outputSchema = null;
	private ILogger logger = null;
	/**
	 * Context fields from createNewActivity, read later by createMapperActivity and the private
	 * helpers, so they stay null until createNewActivity has run.
	 */
	private org.eclipse.bpel.model.Process process = null;
	private Rectangle bounds = null;
	private Flow flow = null;
	private View view = null;

	/**
	 * Saves the flow, process, bounds, view and logger for the later mapper step, then creates the
	 * DataRequester inside a recording command. The one-element array carries the result out of
	 * the anonymous command, whose body cannot assign a local variable. Properties are set in a
	 * separate command once the activity exists; the method returns null if the adapter's activity
	 * type id did not resolve.
	 */
	@Override
	public EObject createNewActivity(final Flow flow, final org.eclipse.bpel.model.Process process, Rectangle bounds,
			View view, ILogger logger, final Activity adapterActivity) {
		this.process = process;
		this.logger = logger;
		this.flow = flow;
		this.bounds = bounds;
		this.view = view;
		final EObject[] newArr = new EObject[1];
		final TransactionalEditingDomain editingDomain = ADBMigrationHelper.getEditingDomain(process);
		final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
				// For example "Query" gives "Query-New", which createDataRequester makes NCName
				// compliant.
				String newActivityName = adapterActivity.getName() + "-" + NEW;
				if (activityType != null && newActivityName != null) {
					EObject newActivity = createDataRequester(flow, adapterActivity, activityType, newActivityName);
					// Places the new node at the top-left corner of the adapter activity's bounds
					// in the diagram view.
					BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
					newArr[0] = newActivity;
				}
			}
		};
		// The command runs synchronously, so newArr holds the created activity once execute
		// returns.
		editingDomain.getCommandStack().execute(recordingCommand);
		// Configuration is filled in only when the activity was created.
		if (newArr[0] != null) {
			setProperties(newArr[0], adapterActivity);
		}
		return newArr[0];
	}

	/**
	 * Fills in the DataRequester configuration inside a recording command and sets the
	 * serviceName, srName, operation, outputVarName and outputSchema fields that the mapper steps
	 * read. Each setting is applied only when the model object is a DataRequester and the process
	 * file resolves to a workspace file. A value that is a global variable reference becomes a
	 * module property binding; any other value is set on the model as a literal.
	 */
	private void setProperties(final EObject newActivity, final Activity adapterActivity) {
		final TransactionalEditingDomain editingDomain = ADBMigrationHelper.getEditingDomain(process);
		final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				if (newActivity instanceof ActivityExtension) {
					final Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(newActivity);
					final EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					if (object instanceof DataRequester) {
						final DataRequester model = (DataRequester) object;
						IFile file = WorkspaceSynchronizer.getFile(process.eResource());
						if (file != null && model != null) {
							IProject project = file.getProject();
							// srName and serviceName must be set before generateXsd, which matches
							// on both.
							srName = ADBMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
							serviceName = ADBMigrationHelper.getServiceNameFromAdpService(adapterActivity, logger);
							if (srName != null) {
								// For example project "MyApp" and shared resource "ADBConn" give
								// "myapp.ADBConn", the same format createDataRequester uses for
								// the process property value.
								String val = project.getName().toLowerCase() + "." + srName;
								generateXsd(model, val);
							}
							// Refreshes the project so the schemas written by generateXsd are in
							// the workspace before the XSD cache reloads them.
							try {
								project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e) {
								ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
							}
							DesignModelPlugin plugin = DesignModelPlugin.getDefault();
							if (plugin != null) {
								XsdCacheService xsdCacheService = plugin.getXsdCacheService();

								if (xsdCacheService != null) {
									try {
										// Reloads the project's schemas so the newly generated
										// types can be resolved; a failure is only logged.
										xsdCacheService.reloadProject(project);
									} catch (CacheException e) {
										ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
									}
								}
							}
							if (serviceName != null) {
								model.setObjectPicker(serviceName);
							}
							// operation, outputVarName and outputSchema are stored in fields
							// because createMapperActivity and its helpers build the wrapper
							// schema path from the last two.
							operation = getOperation(adapterActivity, logger);
							if (operation != null) {
								model.setOperation(operation);
							}

							outputVarName = getOutputElementName(adapterActivity, logger);
							outputSchema = getOutputSchema(adapterActivity, logger);
							// jsonMap stays null when the JSON file is missing, and then none of
							// the JSON overrides below apply.
							File jsonFile = ADBMigrationHelper.getJSONFile(project);
							Map<String, String> jsonMap = null;
							if (jsonFile.exists()) {
								jsonMap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(),
										logger, "DataRequester");
							}
							if (srName != null) {
								String srPath = ADBMigrationHelper.getSRPathFromAdpService(adapterActivity, logger);
								IFile ifile = project.getFile(srPath);
								if (ifile != null && ifile.getLocation() != null) {
									File modelFile = ifile.getLocation().toFile();
									if (modelFile != null) {
										// The server node whose name equals serviceName supplies
										// the default row limit; with no match, maxRows starts as
										// null.
										XiNode serverNode = getServerNode(modelFile, logger);
										String maxRows = serverNode == null ? null : serverNode
												.getAttributeStringValue(MigrationExpandedNames.X_MAX_ROWS);
										// A non-empty MAXROWS value in the JSON settings takes
										// precedence over the adapter model's attribute.
										if (jsonMap != null
												&& !ADBMigrationHelper.isEmpty(jsonMap.get("MAXROWS"))) {
											maxRows = jsonMap.get("MAXROWS");
										}
										if (maxRows != null) {
											// A global variable reference is bound through an
											// integer module property. Any other value goes
											// through Integer.parseInt, which throws
											// NumberFormatException on non-numeric text, and
											// nothing here catches it.
											if (MigrationUtils.isGlobalVariableReference(maxRows)) {
												ADBMigrationHelper.setModulePropertyForActivity(process, model,
														maxRows,
														PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
														ADBPluginPackage.eINSTANCE.getDataRequester_MaximumRows()
																.getName());
											} else {
												model.setMaximumRows(Integer.parseInt(maxRows));
											}
										}
									}
								}
							}
							// Statement caching follows the same pattern with a boolean property;
							// Boolean.parseBoolean gives true only for "true", ignoring case, and
							// false for any other literal.
							if (jsonMap != null && !ADBMigrationHelper.isEmpty(jsonMap.get("STMTCACHE"))) {
								String stmtCache = jsonMap.get("STMTCACHE");
								if (stmtCache != null) {
									if (MigrationUtils.isGlobalVariableReference(stmtCache)) {
										ADBMigrationHelper.setModulePropertyForActivity(process, model, stmtCache,
												PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,
												ADBPluginPackage.eINSTANCE.getDataRequester_StmtCache().getName());
									} else {
										model.setStmtCache(Boolean.parseBoolean(stmtCache));
									}
								}
							}
							// Date, time and timestamp patterns are strings, so literals are
							// copied as they are; only the global variable check decides between a
							// binding and a literal.
							if (jsonMap != null && !ADBMigrationHelper.isEmpty(jsonMap.get("DATEPATTERN"))) {
								String datePattern = jsonMap.get("DATEPATTERN");
								if (datePattern != null) {
									if (MigrationUtils.isGlobalVariableReference(datePattern)) {
										ADBMigrationHelper.setModulePropertyForActivity(process, model, datePattern,
												PropertyTypeQnameConstants.STRING_PRIMITIVE,
												ADBPluginPackage.eINSTANCE.getDataRequester_DatePattern().getName());
									} else {
										model.setDatePattern(datePattern);
									}
								}
							}
							if (jsonMap != null && !ADBMigrationHelper.isEmpty(jsonMap.get("TIMEPATTERN"))) {
								String timePattern = jsonMap.get("TIMEPATTERN");
								if (timePattern != null) {
									if (MigrationUtils.isGlobalVariableReference(timePattern)) {
										ADBMigrationHelper.setModulePropertyForActivity(process, model, timePattern,
												PropertyTypeQnameConstants.STRING_PRIMITIVE,
												ADBPluginPackage.eINSTANCE.getDataRequester_TimePattern().getName());
									} else {
										model.setTimePattern(timePattern);
									}
								}
							}
							if (jsonMap != null
									&& !ADBMigrationHelper.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))) {
								String timeStampPattern = jsonMap.get("TIMESTAMPPATTERN");
								if (timeStampPattern != null) {
									if (MigrationUtils.isGlobalVariableReference(timeStampPattern)) {
										ADBMigrationHelper.setModulePropertyForActivity(process, model, timeStampPattern,
												PropertyTypeQnameConstants.STRING_PRIMITIVE,
												ADBPluginPackage.eINSTANCE.getDataRequester_TimestampPattern()
														.getName());
									} else {
										model.setTimestampPattern(timeStampPattern);
									}
								}
							}
							// The request timeout is an integer, so a literal goes through
							// Integer.parseInt with the same NumberFormatException behaviour as
							// the row limit.
							if (jsonMap != null
									&& !ADBMigrationHelper.isEmpty(jsonMap.get("TIMEOUT_REQUESTER"))) {
								String timeoutRequester = jsonMap.get("TIMEOUT_REQUESTER");
								if (timeoutRequester != null) {
									if (MigrationUtils.isGlobalVariableReference(timeoutRequester)) {
										ADBMigrationHelper.setModulePropertyForActivity(process, model,
												timeoutRequester,
												PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
												ADBPluginPackage.eINSTANCE.getDataRequester_Timeout().getName());
									} else {
										model.setTimeout(Integer.parseInt(timeoutRequester));
									}
								}
							}
						}
					}
				}
			}
		};
		// Runs as its own command after the activity-creation command has completed.
		editingDomain.getCommandStack().execute(recordingCommand);

	}
	
	/**
	 * Parses the adapter model file, walks the server elements under the document's first child,
	 * and returns the first whose name attribute equals serviceName, or null when there is no
	 * match or no file.
	 */
	private XiNode getServerNode(final File file, final ILogger logger) {
	    XiNode node = null;
		if (file != null) {
			final XiNode docNode = ADBMigrationHelper.getParsedFile(logger, file);
			final XiNode repoElem = XiChild.getFirstChild(docNode);
			final Iterator<?> iter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_SERVER_NODE);
			while (iter.hasNext()) {
				final XiNode parsedNode = (XiNode) iter.next();
				final String name = parsedNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				if (name.equals(serviceName)) {
				    node = parsedNode;
				    break;
				}
			}
		}
		return node;
	}

	/**
	 * Looks through the adbResource files under the project's Resources folder for the shared
	 * resource named sharedConfigName. On the first match it copies the UUID of the first
	 * non-dummy DBRequester named serviceName, generates the ADB schemas for that connection,
	 * saves the process working copy, and returns. If no resource matches, nothing is generated
	 * and the requester keeps no UUID.
	 */
	private void generateXsd(final DataRequester requester, final String sharedConfigName) {
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = file.getProject();
		IFolder resFolder = project.getFolder(RES_FOLDER);
		IPath sourcepath = resFolder.getLocation();
		List<Path> paths = ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), ADB_RESOURCE);
		for (Path path : paths) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IFile ifile = workspace.getRoot().getFileForLocation(path);
			EObject obj = ADBMigrationHelper.getModelFor(ifile);
			// Files whose model is not a NamedResource are skipped.
			if (obj != null && obj instanceof NamedResource) {
				NamedResource namedResource = (NamedResource) obj;
				if (namedResource != null && namedResource.getName().equals(sharedConfigName)) {
					ADBPluginConnection adbPluginConnection = (ADBPluginConnection) namedResource.getConfiguration();
					EList<DBRequester> dbRequesters = adbPluginConnection.getDbRequester();
					// Dummy requester nodes are skipped; the loop stops at the first real
					// requester whose name matches the service.
					for (DBRequester req : dbRequesters) {
						if (!req.isDummyNode() && req.getName().equals(serviceName)) {
							requester.setUuid(req.getUuid());
							break;
						}
					}
					// Schemas are generated for the whole connection even when no requester
					// matched, so the UUID may stay unset while schemas are still written.
					XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(project, adbPluginConnection.getUuid(),
							namedResource.getConfiguration());
					xsdCreateUtil.generateXSD();
					WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
					if (workingCopy != null) {
						try {
							workingCopy.save();
						} catch (IOException e) {
							ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
						}
					}
					return;
					
				}
			}
		}
	}
	

	/**
	 * Returns true unconditionally, so this migration always creates a Mapper next to the
	 * DataRequester.
	 */
	@Override
	public boolean isMapperRequired() {
		return true;
	}
	
	/**
	 * Depends on flow, bounds, view, process, outputSchema and outputVarName set by
	 * createNewActivity. The Mapper is created in a recording command and offset from the original
	 * bounds. The wrapper schema is then written to disk, and only after that is the Mapper's
	 * input type set from it. If flow is null, no activity is made, setMapperProperties sees null
	 * and does nothing, and null is returned.
	 */
	@Override
	public EObject createMapperActivity(final String activityName) {
		final EObject[] mapperArr = new EObject[1];
		final TransactionalEditingDomain editingDomain = ADBMigrationHelper.getEditingDomain(process);
		final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				Mapper mapper = GeneralActivitiesFactory.eINSTANCE.createMapper();
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				if (flow != null) {
					flow.getActivities().add(bxActivity);
					// The activity name is made NCName compliant so it is a valid XML name in the
					// process.
					final EObject mapperActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(activityName), mapper.eClass(),
							MAPPER_ACTIVITY_ID, bxActivity, mapper);
					// Offsets the Mapper 20 units right and down: bounds at (100, 50) put it at
					// (120, 70).
					Rectangle newBounds = new Rectangle();
					newBounds.x = bounds.x + 20;
					newBounds.y = bounds.y + 20;
					newBounds.height = bounds.height;
					newBounds.width = bounds.width;
					BWDiagramUtil.createVisualNotation(view, mapperActivity, 4002,
							newBounds.getLocation());
					mapperArr[0] = mapperActivity;
				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		// Must run before setMapperProperties, which loads this file from disk.
		generateWrapperSchema();
		setMapperProperties(mapperArr[0]);
		return mapperArr[0];
	}

	/**
	 * Builds the absolute wrapper schema path, loads it through the process's resource set, and
	 * resolves the aeRequestOutputType element. If the element exists, it imports the schema into
	 * the process by a relative path and sets that element as the Mapper's input QName. The report
	 * is updated whether or not the element was found, and failures are only logged.
	 */
	private void setMapperProperties(final EObject eObject) {
		final TransactionalEditingDomain editingDomain = ADBMigrationHelper.getEditingDomain(process);
		final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				if (eObject instanceof ActivityExtension) {
					final Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(eObject);
					final EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					if (object instanceof Mapper) {
						final Mapper mapper = (Mapper) object;
						final IFile file = WorkspaceSynchronizer.getFile(config.eResource());
						if (file != null) {
							final IProject project = file.getProject();
							if (project != null) {
								// Backslashes become forward slashes so the same path works with
								// URI.createFileURI on any platform.
								final String projectPath = project.getLocation().toOSString().replace("\\", "/");
								StringBuilder schemaPath = new StringBuilder();
								schemaPath.append(projectPath);
								schemaPath.append("/");
								schemaPath.append(SCHEMAS_FOLDER);
								schemaPath.append("/");
								schemaPath.append(AE);
								schemaPath.append("/");
								schemaPath.append(ADB_FOLDER);
								schemaPath.append("/");
								// For outputSchema "Orders" and outputVarName "Result" the file is
								// Schemas/ae/ADB/OrdersResultWrapper.xsd in the project.
								schemaPath.append(outputSchema);
								schemaPath.append(outputVarName);
								schemaPath.append(WRAPPER);
								schemaPath.append(XSD_EXT);
								if (schemaPath != null && !schemaPath.toString().isEmpty()) {
									final ResourceSet resourceSet = process.eResource().getResourceSet();
									// getResource with loadOnDemand true loads the file if it is
									// not yet in the resource set.
									final Resource schemaResource = resourceSet
											.getResource(URI.createFileURI(schemaPath.toString()), true);
									final EList<EObject> projContents = schemaResource.getContents();
									if (projContents.size() > 0) {
										// The first root object of an XSD resource is taken to be
										// its schema.
										XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
										XSDElementDeclaration xsdElemDecl = xsdSchema
												.resolveElementDeclaration(WRAPPER_ELEM_NAME);
										if (xsdElemDecl != null) {
											StringBuilder relativeSchemaPath = new StringBuilder();
											relativeSchemaPath.append(REL_PATH);
											relativeSchemaPath.append(SCHEMAS_FOLDER);
											relativeSchemaPath.append("/");
											relativeSchemaPath.append(AE);
											relativeSchemaPath.append("/");
											relativeSchemaPath.append(ADB_FOLDER);
											relativeSchemaPath.append("/");
											relativeSchemaPath.append(outputSchema);
											relativeSchemaPath.append(outputVarName);
											relativeSchemaPath.append(WRAPPER);
											relativeSchemaPath.append(XSD_EXT);
											// The import uses the schema's target namespace and
											// the REL_PATH-prefixed location, so the process can
											// resolve the wrapper element.
											ADBMigrationHelper.addImport(process, xsdSchema.getTargetNamespace(),
													relativeSchemaPath.toString(),
													"http://www.w3.org/2001/XMLSchema");
											QName qName = ADBMigrationHelper.getQName(xsdElemDecl.getTargetNamespace(),
													xsdElemDecl.getName());
											mapper.setInputQName(qName);
										}
									}
								}
								try {
									ProcessReportUtils.updateReport(mapper);
								} catch (Exception e) {
									ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
								}
							}
						}
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Writes the wrapper schema only when the project's Schemas folder exists and the file is not
	 * already there; an existing wrapper is left unchanged. The schema imports the adapter output
	 * schema and declares aeRequestOutputType, whose complex type holds a reference to the
	 * adapter's output element. The project is refreshed in every case so the workspace sees the
	 * file.
	 */
	private void generateWrapperSchema() {
		final IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		final IProject project = ifile.getProject();
		final String projectPath = project.getLocation().toOSString().replace("\\", "/");
		StringBuilder wrapperSchemaPath = new StringBuilder();
		wrapperSchemaPath.append(projectPath);
		wrapperSchemaPath.append("/");
		wrapperSchemaPath.append(SCHEMAS_FOLDER);
		wrapperSchemaPath.append("/");
		wrapperSchemaPath.append(AE);
		wrapperSchemaPath.append("/");
		wrapperSchemaPath.append(ADB_FOLDER);
		wrapperSchemaPath.append("/");
		wrapperSchemaPath.append(outputSchema);
		wrapperSchemaPath.append(outputVarName);
		wrapperSchemaPath.append(WRAPPER);
		wrapperSchemaPath.append(XSD_EXT);
		IFolder schemaFolder = project.getFolder(SCHEMAS_FOLDER);
		if (schemaFolder != null && schemaFolder.exists()) {
			File file = new File(wrapperSchemaPath.toString());
			if (!file.exists()) {
				try {
					// A creation failure is only logged; writing still goes ahead, and the
					// transformer opens the file itself.
					file.createNewFile();
				} catch (IOException e) {
					ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
				}
				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = null;
				try {
					docBuilder = fact.newDocumentBuilder();
				} catch (ParserConfigurationException e) {
					ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
				}
				if (docBuilder != null) {
					Document doc = docBuilder.newDocument();
					// With outputSchema "Orders" and outputVarName "Result", ns8 is bound to the
					// base namespace plus "Orders", and tns and the target namespace to the base
					// plus "Orders/ResultWrapper".
					Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSD_COLON_SCHEMA);
					root.setAttribute(ELEMENTFORMDEFAULT, UNQUALIFIED);
					root.setAttribute(SCHEMA_IMPORT_ADP, ADAPTER_NAMESPACE + outputSchema);
					root.setAttribute(SCHEMA_IMPORT_TNS,
							ADAPTER_NAMESPACE + outputSchema + "/" + outputVarName + WRAPPER);
					root.setAttribute(TARGETNAMESPACE,
							ADAPTER_NAMESPACE + outputSchema + "/" + outputVarName + WRAPPER);
					doc.appendChild(root);
					SchemaBuilder elemBld = new SchemaBuilder(XSD_COLON, doc);
					// The import's location is the bare file name, so the adapter schema must be
					// in the same ADB folder as the wrapper.
					Element inclElem = elemBld.createElement(IMPORT);
					inclElem.setAttribute(NAMESPACE, ADAPTER_NAMESPACE + outputSchema);
					inclElem.setAttribute(SCHEMA_LOC, outputSchema + XSD_EXT);
					root.appendChild(inclElem);
					// Without an output element name the schema holds only the import and declares
					// no wrapper element.
					if (outputVarName != null) {
						Element wrapperElem = elemBld.createElement(ELEMENT);
						wrapperElem.setAttribute(NAME, WRAPPER_ELEM_NAME);
						// The element is typed by a complex type of the same local name in the
						// wrapper's own namespace, for example tns:Result.
						wrapperElem.setAttribute(TYPE, TNS_PREFIX + outputVarName);
						root.appendChild(wrapperElem);
						Element complexElement = elemBld.createElement(COMPLEX_TYPE);
						complexElement.setAttribute(NAME, outputVarName);
						Element seqElement = elemBld.createElement(SEQUENCE);
						Element element = elemBld.createElement(ELEMENT);
						String schemaName = getSchemaName();
						if (schemaName != null && schemaName.contains("_")) {
							schemaName = schemaName.replace("_", "__");
						}
						// The sequence refers to the adapter's global element, for example
						// ns8:Result, so aeRequestOutputType wraps the adapter output.
						element.setAttribute(REF, ADP_NAMESPACE_PREFIX + outputVarName);
						seqElement.appendChild(element);
						complexElement.appendChild(seqElement);
						root.appendChild(complexElement);
					}
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = null;
					try {
						tran = factory.newTransformer();
					} catch (TransformerConfigurationException e) {
						ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
					}
					if (tran != null) {
						// Both properties only format the output; the XML content is the same
						// without them.
						tran.setOutputProperty(DOC_NAMESPACE, DOC_INT);
						tran.setOutputProperty(OutputKeys.INDENT, YES);
						DOMSource domSource = new DOMSource(doc);
						try {
							tran.transform(domSource, new StreamResult(file));
						} catch (TransformerException e) {
							ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
						}
					}
				}
			}
		}
		// Runs even when nothing was written, so a file created in an earlier run is also picked
		// up.
		try {
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
		}
	}

	/**
	 * Rewrites the stylesheet in two passes. The first pass takes the expanded name of the
	 * ActivityInput child from the first template and removes that child. The second pass goes
	 * over every template and applies that name to the template's first element binding, or to the
	 * first element inside a leading for-each. When no ActivityInput child is found, expandedName
	 * stays null and the second pass changes nothing.
	 */
	@Override
	public void repairMapping(StylesheetBinding stylesheet) {
		ArrayList<Binding> templateBindings = stylesheet.getChildArrayCopy();
		MyExpandedName expandedName = null;
		// only the first template binding is searched for the activity input
		outerloop: if (templateBindings != null) {
			for (Binding binding : templateBindings) {
				if (binding instanceof TemplateBinding) {
					TemplateBinding templateBinding = (TemplateBinding) binding;
					if (templateBinding.hasChildren()) {
						for (Binding tempBind : templateBinding.getChildArrayCopy()) {
							if (tempBind.getName().getLocalName().equals(PLUGIN_INPUT_ELEM)) {
								expandedName = tempBind.getEName();
								binding.removeChildAt(binding.getIndexOfChild(tempBind));
								break outerloop;
							}
						}
					}
					// Reached when the first template has no ActivityInput child; later templates
					// are not searched.
					break outerloop;
				}
			}
		}
		// A fresh copy is taken because the first pass may have removed a child.
		ArrayList<Binding> bindings = stylesheet.getChildArrayCopy();
		if (bindings != null) {
			for (Binding binding : bindings) {
				if (binding instanceof ParamBinding) {
					continue;
				}
				if (binding instanceof TemplateBinding) {
					TemplateBinding templateBinding = (TemplateBinding) binding;
					if (expandedName != null && templateBinding.hasChildren()) {
						if (templateBinding.getChildArrayCopy().get(0) instanceof ElementBinding) {
							ElementBinding activityInput = (ElementBinding) templateBinding.getChildArrayCopy().get(0);
							fixBinding(activityInput, logger, expandedName);
						}
						if (templateBinding.getChildArrayCopy().get(0) instanceof ForEachBinding) {
							ForEachBinding forBinding = (ForEachBinding) templateBinding.getChildArrayCopy().get(0);
							if (forBinding.hasChildren() && forBinding.getChild(0) instanceof ElementBinding) {
								ElementBinding activityInput = (ElementBinding) forBinding.getChild(0);
								fixBinding(activityInput, logger, expandedName);
							}
						}
					}

				}

			}
		}

	}

	/**
	 * Renames the input element to expandedName and goes through a copy of its children, so
	 * removals do not disturb the loop. Direct element children, and elements wrapped as the first
	 * child of an if, named subject, requestTimeout, replySubject or businessKey are removed.
	 * For-each formulas have their caret steps replaced by body, and the element children are
	 * passed to fixElementBinding.
	 */
	private void fixBinding(ElementBinding activityInput, ILogger logger, MyExpandedName expandedName) {
		activityInput.setLiteralName(expandedName);
		ArrayList<Binding> children = activityInput.getChildArrayCopy();
		if (children != null) {
			for (Binding child : children) {
				if (child instanceof ElementBinding) {
					if (child.getName().getLocalName().equals(SUBJECT_FIELD)
							|| child.getName().getLocalName().equals(REQTIMEOUT_FIELD)
							|| child.getName().getLocalName().equals(REPLYSUB_FIELD)
							|| child.getName().getLocalName().equals(BUSINESSKEY_FIELD)) {
						activityInput.removeChildAt(activityInput.getIndexOfChild(child));
					}

					fixElementBinding(activityInput, child);
				}

				if (child instanceof IfBinding) {
					IfBinding elem = (IfBinding) child;
					if (elem.hasChildren()) {
						Binding childElem = elem.getChild(0);
						if (childElem instanceof ElementBinding) {
							if (childElem.getName().getLocalName().equals(SUBJECT_FIELD)
									|| childElem.getName().getLocalName().equals(REQTIMEOUT_FIELD)
									|| childElem.getName().getLocalName().equals(REPLYSUB_FIELD)
									|| childElem.getName().getLocalName().equals(BUSINESSKEY_FIELD)) {
								// The whole if wrapper is removed, not only the element inside it.
								activityInput.removeChildAt(activityInput.getIndexOfChild(child));
							}
							fixElementBinding(activityInput, childElem);
						}
					}

				}

				if (child instanceof ForEachBinding) {
					ForEachBinding elem = (ForEachBinding) child;
					// Each path step containing "__caret_" becomes "body":
					// "$in/__caret_Req/REQUEST" splits into "$in", "__caret_Req" and "REQUEST", is
					// rebuilt as "$in/body/REQUEST/", and then the trailing slash is cut off.
					String[] slashElems = elem.getFormula().split("/");
					String newFormula = "";
					for (String formula : slashElems) {
						if (formula.contains(CARET)) {
							formula = BODY;
						}
						newFormula = newFormula.concat(formula + "/");
					}
					// The formula is replaced only when the split produced at least one step,
					// which keeps substring from being called on an empty string.
					if (!newFormula.isEmpty()) {
						newFormula = newFormula.substring(0, newFormula.length() - 1);
						elem.setFormula(newFormula);
					}
					if (elem.hasChildren()) {
						Binding childElem = elem.getChild(0);
						if (childElem instanceof ElementBinding) {
							fixElementBinding(activityInput, childElem);
						}
					}

				}
			}

		}

	}

	/**
	 * The child must be an ElementBinding, which the callers make sure of. A caret-named element
	 * is renamed body, and its caret-named elements and copy-of bindings whose formula has a caret
	 * are dropped. Its INBINDS subtree under REQUEST is cloned, removed, and reattached under an
	 * OPTIONS element inside REQUEST. An element already named body has the children of each
	 * SQL__REQUEST element sorted by local name.
	 */
	private void fixElementBinding(Binding activityInput, Binding child) {
		ElementBinding caretElem = (ElementBinding) child;
		if (child.getName().getLocalName().startsWith(CARET)) {
			caretElem.setLiteralName(new MyExpandedName(BODY));
			Binding inbind = null;
			// The copy is taken before any removal, so the second loop below still reaches REQUEST
			// even though children are removed along the way.
			ArrayList<Binding> inputElems = caretElem.getChildArrayCopy();
			for (Binding binding : inputElems) {
				if (binding instanceof ElementBinding) {
					ElementBinding cElem = (ElementBinding) binding;
					if (binding.getName().getLocalName().startsWith(CARET)) {
						caretElem.removeChildAt(caretElem.getIndexOfChild(cElem));
					}
					if (binding.getName().getLocalName().equals(REQUEST_NODE)) {

						ElementBinding requestElem = (ElementBinding) binding;
						ArrayList<Binding> reqElems = binding.getChildArrayCopy();
						for (Binding reqBinding : reqElems) {
							ElementBinding inBindElem = reqBinding instanceof ElementBinding
									? (ElementBinding) reqBinding : null;
							if (inBindElem != null && reqBinding.getName().getLocalName().equals(INBINDS_NODE)) {
								// A deep clone is kept because the original is removed from
								// REQUEST; if several INBINDS exist, only the last clone is kept.
								inbind = reqBinding.cloneDeep();
								requestElem.removeChildAt(requestElem.getIndexOfChild(inBindElem));
							}
						}
					}

				}
				if (binding instanceof CopyOfBinding) {
					CopyOfBinding cElem = (CopyOfBinding) binding;
					if (binding.getFormula().contains(CARET)) {
						caretElem.removeChildAt(caretElem.getIndexOfChild(cElem));
					}
				}
			}
			if (inbind != null) {
				for (Binding binding : inputElems) {
					if (binding.getName().getLocalName().equals(REQUEST_NODE)) {
						// If REQUEST has no children left after INBINDS was removed, a new OPTIONS
						// element is created to hold it.
						if (binding.getChildCount() == 0) {
							ElementBinding options = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									MigrationExpandedNames.X_OPTIONS, XsltVersion.v2_0);
							options.addChild(inbind);
							binding.addChild(options);
						} else {

							ArrayList<Binding> reqElems = binding.getChildArrayCopy();
							boolean isOptionsAvailable = false;
							if (reqElems != null) {
								for (Binding requestBinding : reqElems) {
									// INBINDS is added to every existing OPTIONS element; a new
									// OPTIONS is created only when none exists.
									if (requestBinding instanceof ElementBinding && requestBinding.getName().getLocalName().equals(OPTIONS_NODE)) {
										requestBinding.addChild(inbind);
										isOptionsAvailable = true;

									}
								}
							}
							if (!isOptionsAvailable) {
								ElementBinding options = new ElementBinding(BindingElementInfo.EMPTY_INFO,
										MigrationExpandedNames.X_OPTIONS, XsltVersion.v2_0);
								options.addChild(inbind);
								binding.addChild(options);
							}
						}

					}
				}

			}

		} else {
			if (child.getName().getLocalName().equals(BODY)) {
				ArrayList<Binding> inputElems = caretElem.getChildArrayCopy();
				if (inputElems != null) {
					for (Binding binding : inputElems) {
						if (binding instanceof ElementBinding) {
							ElementBinding reqNode = (ElementBinding) binding;
							if (binding.getName().getLocalName().equals(SQL__REQUEST)) {
								// The literal name is reset to the plain SQL__REQUEST name.
								reqNode.setLiteralName(new MyExpandedName(SQL__REQUEST));
								ArrayList<Binding> children = reqNode.getChildArrayCopy();
								if (children != null && children.size() > 0) {
									// The sort uses String.compareTo, so it is case-sensitive:
									// children named C, a and B come out as B, C, a.
									Collections.sort(children, new java.util.Comparator<Binding>() {
										@Override
										public int compare(Binding object1, Binding object2) {
											return object1.getName().getLocalName()
													.compareTo(object2.getName().getLocalName());
										}
									});
									// The children are removed and added back in sorted order,
									// because sorting the copied list alone does not change the
									// binding.
									reqNode.removeAllChildren();
									for (Binding childBinding : children) {
										reqNode.addChild(childBinding);
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Builds the DataRequester model and points its ADB plugin resource at a process property
	 * whose value is the lowercase project name, a dot and the shared resource name. The model is
	 * wrapped in an ActivityExtension with empty input bindings and an NCName-compliant name. The
	 * extension is added to the flow before BWProcessBuilder turns it into a DataRequester
	 * activity.
	 */
	private EObject createDataRequester(Flow flow, Activity adapterActivity, String activityType,
			String newActivityName) {
		DataRequester requester = ADBPluginFactory.eINSTANCE.createDataRequester();
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = file.getProject();
		String expectedResName = ADBMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
		String processPropertyValue = project.getName().toLowerCase() + "." + expectedResName;
		String property = ADBMigrationHelper.createProcessPropertyRef(project, process, "adbConfigProperty",
				processPropertyValue);
		requester.setAdbpluginResource(property);
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		InputBindings bindings = ExtensionsFactory.eINSTANCE.createInputBindings();
		bxActivity.setInputBindings(bindings);
		bxActivity.setName(NCNameUtils.makeNCNameCompliant(newActivityName));
		flow.getActivities().add(bxActivity);
		EObject newActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName), requester.eClass(),
				"bw.adbplugin.datarequester", bxActivity, requester);
		return newActivity;
	}

	/**
	 * Introspects the adapter activity's single EMF configuration into a property map and returns
	 * its "operation" value. Any exception, including a failed cast, is logged and null is
	 * returned.
	 */
	public static String getOperation(Activity activity, ILogger logger) {

		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String operation = null;
		try {
			Map<String, Object> activityProp = ADBMigrationHelper.introspect(configModel);
			if (activityProp != null && activityProp.size() > 0) {
				operation = (String) activityProp.get(OPERATION);
			}
		} catch (Exception e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
		}
		return operation;
	}

	/**
	 * Returns the local part of the outputXsdElement QName. A missing value makes getLocalPart
	 * throw, and the catch logs it and returns null.
	 */
	public static String getOutputElementName(Activity activity, ILogger logger) {

		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String outputElementName = null;
		try {
			Map<String, Object> activityProp = ADBMigrationHelper.introspect(configModel);
			if (activityProp != null && activityProp.size() > 0) {
				QName outputXsdElem = (QName) activityProp.get(OUTPUT_XSD_ELEM);
				outputElementName = outputXsdElem.getLocalPart();
			}
		} catch (Exception e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
		}
		return outputElementName;

	}

	/**
	 * Takes the last segment of the schemaLocation property and drops ".xsd":
	 * "/Schemas/ae/ADB/Orders.xsd" gives "Orders.xsd" and then "Orders". A location with no slash,
	 * or a file name without ".xsd", gives null.
	 */
	public static String getOutputSchema(Activity activity, ILogger logger) {

		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String outputSchema = null;
		try {
			Map<String, Object> activityProp = ADBMigrationHelper.introspect(configModel);
			if (activityProp != null && activityProp.size() > 0) {
				String outputXsdElem = (String) activityProp.get(SCHEMA_LOC);
				if (outputXsdElem.contains("/")) {
					String outputSchemaFileName = outputXsdElem.substring(outputXsdElem.lastIndexOf("/") + 1,
							outputXsdElem.length());
					outputSchema = outputSchemaFileName.contains(XSD_EXT) ? outputSchemaFileName.replace(XSD_EXT, "")
							: null;
				}
			}
		} catch (Exception e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", e.getMessage());
		}
		return outputSchema;

	}
	/**
	 * Scans the project's adadbmodel files for a server named serviceName and returns the text
	 * after '#' in its classReference: "x#Orders" gives "Orders". The break leaves only the server
	 * loop, so a match in a later file replaces an earlier one. The result is null when nothing
	 * matches.
	 */
	private String getSchemaName() {
		String schemaName = null;
		IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project= ifile.getProject();
		IPath sourcepath = project.getLocation();
		List<Path> pathList=ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), ADADBMODEL);
		for(Path path:pathList){
			File file = path.toFile();
		    ADBConfigurationProps adbProps = new ADBConfigurationProps();
		    // Only file names with a dot are parsed; the part before the first dot is stored as
		    // the adapter configuration name.
		    if (file.getName().contains(".")) {
			String[] nameArr = file.getName().split("\\.");
			adbProps.setAdapterConfigName(nameArr[0]);
			final XiNode docNode = ADBMigrationHelper.getParsedFile(logger, file);
			final XiNode repoElem = XiChild.getFirstChild(docNode);
			final ArrayList<XiNode> servers = ADBMigrationHelper.getNodes(repoElem,
					MigrationExpandedNames.X_SERVER_NODE);
			for (final XiNode server : servers) {
				if (server != null) {
					String name = server.getAttributeStringValue(ExpandedName.makeName(NAME));
					if (name.equals(serviceName)) {
						String classRef = server.getAttributeStringValue(ExpandedName.makeName(CLASSREFERNCE));
						if (classRef.contains("#")) {
							String[] arr = classRef.split("#");
							if (arr.length > 1) {
								schemaName = arr[1];
								break;
							}
						}
					}
				}
			}

		    }
		}
		    return schemaName;


}
}
