/*
 * Converts an adapter subscriber activity in a BPEL process into a data event poller activity, and
 * adds a mapper that receives the poller's output. createNewActivity first stores the flow,
 * process, bounds, view and logger in fields. Inside a recording command it resolves the shared
 * resource name and service name from the adapter activity, builds and draws the poller, and then
 * calls setProperties to generate the connection XSD and copy polling settings from the adapter
 * model file and an optional JSON file. createMapperActivity relies on every field that
 * createNewActivity sets: it draws a mapper beside the poller, writes a wrapper schema file, and
 * points the mapper's input at that schema's OutputWrapper element. Each change to the model runs
 * in its own RecordingCommand on the process's transactional editing domain.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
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
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import java.io.File;
import java.io.IOException;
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

/**
 * Holds per-migration state in its fields, so one instance serves one adapter activity at a time;
 * a second createNewActivity call overwrites the context of the first.
 */
public class AdapterSubscriberMigrator implements SubscriberActivityChange {

	/**
	 * Activity type id passed to createBxActivity when the mapper activity is built.
	 */
	private final String MAPPER_ACTIVITY_ID = "bw.generalactivities.mapper";
	private final String WRAPPER_ELEM_NAME = "OutputWrapper";
	private final String BODY_ELEM_NAME = "body";
	private final String OUTPUT_ELEM_NAME = "ProcessStarterOutput";
	/**
	 * Base namespace for the generated wrapper schema: appending srName gives the imported adapter
	 * schema's namespace, and appending srName + schemaName + "Wrapper" gives the wrapper's own
	 * target namespace.
	 */
	private final String ADAPTER_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/";
	private final String XSD_EXT = ".xsd";
	private final String XSD_COLON_SCHEMA = "xsd:schema";
	private final String XSD_COLON = "xsd:";
	private final String SCHEMAS_FOLDER = "Schemas";
	private final String WRAPPER = "Wrapper";
	private final String COMPLEX_TYPE = "complexType";
	private final String SEQUENCE = "sequence";
	private final String ELEMENT = "element";
	private final String ELEMENTFORMDEFAULT = "elementFormDefault";
	private final String UNQUALIFIED = "unqualified";
	private final String TARGETNAMESPACE = "targetNamespace";
	private final String IMPORT = "import";
	private final String NAME = "name";
	private final String TYPE = "type";
	private final String REF = "ref";
	private final String NAMESPACE = "namespace";
	private final String SCHEMA_LOC = "schemaLocation";
	private final String COLON = ":";
	private final String NEW = "New";
	private final String TNS = "tns";
	/**
	 * The ns8 prefix is declared on the wrapper schema root for the imported adapter namespace, so
	 * the body type's ref can name the adapter element as ns8:<schemaName>.
	 */
	private final String NS8 = "ns8";
	private final String TNS_PREFIX = "tns:";
	private final String ADP_NAMESPACE_PREFIX = "ns8:";
	private final String SCHEMA_IMPORT_TNS = "xmlns:tns";
	private final String SCHEMA_IMPORT_ADP = "xmlns:ns8";
	private final String YES = "yes";
	private static final String RES_FOLDER = "Resources";
	private static final String ADB_RESOURCE = "adbResource";
	private static final String ADADBMODEL = "adadbmodel";
	private static final String CLASSREFERNCE = "classReference";
	/**
	 * Output property key that sets the indentation width used by the JAXP transformer; DOC_INT
	 * supplies the width of 4 spaces.
	 */
	private static final String DOC_NAMESPACE = "{http://xml.apache.org/xslt}indent-amount";
	private static final String DOC_INT = "4";
	private static final String AE = "ae";
	private static final String ADB = "adb";
	private static final String ADB_FOLDER = "ADB";
	/**
	 * Prefix that turns a project-relative schema path into the relative location used by the
	 * process import in setMapperProperties.
	 */
	private static final String REL_PATH = "../../";
	private ILogger logger = null;
	/**
	 * Set by createNewActivity and read by every later step, including the mapper creation that
	 * runs afterwards.
	 */
	private org.eclipse.bpel.model.Process process = null;
	private View view = null;
	private Rectangle bounds = null;
	private Flow flow = null;
	/**
	 * Both names are filled inside the createNewActivity command from the adapter activity;
	 * createDataPoller, generateXsd, getSchemaName and the wrapper schema path all depend on them.
	 */
	private String srName = null;
	private String serviceName = null;

	/**
	 * Builds the DataEventPoller model and wraps it in an event source on the stored flow. The
	 * activity name is made NCName-compliant first. Returns null when the process has no workspace
	 * file or its project has no name, and in that case nothing is added to the flow.
	 */
	private EObject createDataPoller(final Activity oldActivity, final String activityType,
			final String name) {
		DataEventPoller dataEventPoller = ADBPluginFactory.eINSTANCE.createDataEventPoller();
		EObject newActivity = null;
		IFile file = WorkspaceSynchronizer.getFile(this.process.eResource());
		if (file != null) {
			IProject project = file.getProject();
			if (project != null && project.getName() != null) {
				// The property value is the lower-cased project name, a dot, and the shared
				// resource name: project "Orders" with srName "DBConn" gives "orders.DBConn".
				// setProperties builds the same string to find the shared resource again.
				String val = project.getName().toLowerCase()+"."+this.srName;//$NON-NLS-1$
				String property = null;
				property = ADBMigrationHelper.createProcessPropertyRef(project,
						this.process, "adbConfigProperty",
						val);

				// If the helper returns no property reference, the poller is still created, but it
				// has no resource link.
				if (property != null) {
					dataEventPoller.setAdbpluginResource(property);
				}
				newActivity = BWProcessBuilder.INSTANCE
						.createBxEventSource(this.flow, "bw.adbplugin.dataeventpoller", //$NON-NLS-1$
								NCNameUtils
								.makeNCNameCompliant(name), dataEventPoller);
			}
		}
		return newActivity;
	}

	/**
	 * Returns true unconditionally, so this migrator always reports that it needs a mapper.
	 */
	@Override
	public boolean isMapperRequired() {
		return true;
	}

	/**
	 * Adds a mapper activity next to the poller, generates the wrapper schema, and then sets the
	 * mapper's input type from it. The wrapper schema must already exist on disk before
	 * setMapperProperties loads it, which is why generateWrapperSchema runs first. Returns null
	 * when the stored flow is null.
	 */
	@Override
	public EObject createMapperActivity(final String activityName) {
		// A one-element array lets the anonymous command hand its result back, because the inner
		// class can only capture effectively final locals.
		final EObject[] mapper = new EObject[1];
		TransactionalEditingDomain editingDomain = ADBMigrationHelper
				.getEditingDomain(this.process);

		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				Mapper mapperModel = GeneralActivitiesFactory.eINSTANCE
						.createMapper();
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
						.createActivityExtension();
				if (AdapterSubscriberMigrator.this.flow != null) {
					AdapterSubscriberMigrator.this.flow.getActivities().add(bxActivity);
					EObject mapperActivity = BWProcessBuilder.INSTANCE
							.createBxActivity(
									NCNameUtils
											.makeNCNameCompliant(activityName),
											mapperModel.eClass(), AdapterSubscriberMigrator.this.MAPPER_ACTIVITY_ID,
											bxActivity, mapperModel);
					// The mapper sits 150 units to the right of the poller's bounds at the same y.
					// For example, a poller at (100, 40) puts the mapper at (250, 40). Only the
					// location reaches createVisualNotation; the copied width and height are not
					// passed on.
					Rectangle newBounds = new Rectangle();
					newBounds.x = AdapterSubscriberMigrator.this.bounds.x + 150;
					newBounds.y = AdapterSubscriberMigrator.this.bounds.y;
					newBounds.height = AdapterSubscriberMigrator.this.bounds.height;
					newBounds.width = AdapterSubscriberMigrator.this.bounds.width;
					BWDiagramUtil.createVisualNotation(AdapterSubscriberMigrator.this.view, mapperActivity,
							4002,
							newBounds.getLocation());
					mapper[0] = mapperActivity;
				}

			}

		};

		// Executing through the command stack applies the recorded changes inside a write
		// transaction on the editing domain.
		editingDomain.getCommandStack().execute(recordingCommand);
		generateWrapperSchema();
		setMapperProperties(mapper[0]);
		return mapper[0];
	}

	/**
	 * Writes <project>/Schemas/ae/adb/<srName><schemaName>Wrapper.xsd using DOM and a JAXP
	 * transformer. The file is written only when the Schemas folder exists and the file is not yet
	 * there, so an existing wrapper is left unchanged. If no publisher matches the service name,
	 * getSchemaName returns null and nothing is written.
	 */
	private void generateWrapperSchema(){
		IFile ifile = WorkspaceSynchronizer.getFile(this.process.eResource());
		IProject project = ifile.getProject();
		String projectPath = project.getLocation().toOSString().replace("\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		String schemaName = getSchemaName();
		if(schemaName == null){
			return;
		}
		// Underscores are doubled, so "Order_Item" becomes "Order__Item". setMapperProperties
		// applies the same rewrite, which keeps both computed paths identical.
		if(schemaName.contains("_")){ //$NON-NLS-1$
			schemaName = schemaName.replace("_","__"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String wrapperschemaPath = projectPath+"/"+this.SCHEMAS_FOLDER+"/"+this.AE+"/"+this.ADB+"/"+this.srName+schemaName+this.WRAPPER+this.XSD_EXT; //$NON-NLS-1$ //$NON-NLS-2$ 
		IFolder schemaFolder = project.getFolder(this.SCHEMAS_FOLDER);
		if(schemaFolder!=null && schemaFolder.exists()){
			File file = new File(wrapperschemaPath); 
			if(!file.exists()){
				try {
					// If the empty file cannot be created, the error is only logged and the method
					// goes on; a write failure later in the transform is logged the same way.
					file.createNewFile();
				} catch (IOException e) {
					ADBMigrationHelper.logMsg(this.logger, "ERROR", "Exception", new Object[]{e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				}
				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = null;
				try {
					docBuilder = fact.newDocumentBuilder();
				} catch (ParserConfigurationException e) {
					ADBMigrationHelper.logMsg(this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				if(docBuilder != null){
					Document doc= docBuilder.newDocument();
					// The root declares ns8 as the adapter namespace + srName, and both tns and
					// targetNamespace as the adapter namespace + srName + schemaName + "Wrapper".
					// For srName "DBConn" and schemaName "Order", that suffix is
					// "DBConnOrderWrapper".
					Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema",this.XSD_COLON_SCHEMA); //$NON-NLS-1$
					root.setAttribute(this.ELEMENTFORMDEFAULT, this.UNQUALIFIED);
					root.setAttribute(this.SCHEMA_IMPORT_ADP,this.ADAPTER_NAMESPACE+this.srName); 
					root.setAttribute(this.SCHEMA_IMPORT_TNS,this.ADAPTER_NAMESPACE+this.srName+schemaName+this.WRAPPER);
					root.setAttribute(this.TARGETNAMESPACE,this.ADAPTER_NAMESPACE+this.srName+schemaName+this.WRAPPER);
					doc.appendChild(root);
					
					// The import points at <srName>.xsd in the same folder, so the adapter schema
					// is expected to sit beside the wrapper.
					SchemaBuilder elemBld = new SchemaBuilder(this.XSD_COLON,doc);
					Element inclElem = elemBld.createElement(this.IMPORT);
					inclElem.setAttribute(this.NAMESPACE, this.ADAPTER_NAMESPACE+this.srName);
					inclElem.setAttribute(this.SCHEMA_LOC,this.srName+this.XSD_EXT);
					root.appendChild(inclElem);
					
					// Builds OutputWrapper of type tns:ProcessStarterOutput. That complex type
					// holds one body element of type tns:body, and tns:body holds a single ref to
					// ns8:<schemaName>, the element from the adapter schema.
					Element wrapperElem = elemBld.createElement(this.ELEMENT);
					wrapperElem.setAttribute(this.NAME, this.WRAPPER_ELEM_NAME);
					wrapperElem.setAttribute(this.TYPE, this.TNS_PREFIX+this.OUTPUT_ELEM_NAME);
					root.appendChild(wrapperElem);
					
					Element complexElement = elemBld.createElement(this.COMPLEX_TYPE);
					complexElement.setAttribute(this.NAME, this.OUTPUT_ELEM_NAME);
					Element seqElement = elemBld.createElement(this.SEQUENCE);
					
					Element element = elemBld.createElement(this.ELEMENT);
					element.setAttribute(this.NAME, this.BODY_ELEM_NAME);
					element.setAttribute(this.TYPE, this.TNS_PREFIX+this.BODY_ELEM_NAME);
					seqElement.appendChild(element);
					complexElement.appendChild(seqElement);
					root.appendChild(complexElement);
					
					Element bodyComplexElement = elemBld.createElement(this.COMPLEX_TYPE);
					bodyComplexElement.setAttribute(this.NAME, this.BODY_ELEM_NAME);
					Element bodySeqElement = elemBld.createElement(this.SEQUENCE);
					
					Element refElement = elemBld.createElement(this.ELEMENT);
					refElement.setAttribute(this.REF, this.ADP_NAMESPACE_PREFIX+schemaName);
					
					bodySeqElement.appendChild(refElement);
					bodyComplexElement.appendChild(bodySeqElement);
					root.appendChild(bodyComplexElement);
					
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = null;
					try {
						tran = factory.newTransformer();
					} catch (TransformerConfigurationException e) {
						ADBMigrationHelper.logMsg(this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					// When no transformer could be created, the DOM is built but never saved, and
					// the file stays empty.
					if(tran!= null){
						tran.setOutputProperty(this.DOC_NAMESPACE,
								this.DOC_INT);
						tran.setOutputProperty(OutputKeys.INDENT,this.YES);
						DOMSource domSource = new DOMSource(doc); 
						try {
							tran.transform(domSource, new StreamResult(file));
						} catch (TransformerException e) {
							ADBMigrationHelper.logMsg(this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
					
					
				}
				// The file was written through java.io, so the project is refreshed so that the
				// workspace and the EMF resource load in setMapperProperties can see it.
				try {
					project.refreshLocal(IResource.DEPTH_INFINITE,
							new NullProgressMonitor());
				} catch (CoreException e) {
					ADBMigrationHelper.logMsg(this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
			}
		}
	}
	
	/**
	 * Sets the mapper's input to the OutputWrapper element of the wrapper schema and registers
	 * that schema as an import of the process. It does nothing unless the object is an
	 * ActivityExtension whose default configuration object is a Mapper.
	 */
	private void setMapperProperties(final EObject eObject) {
		TransactionalEditingDomain editingDomain = ADBMigrationHelper
				.getEditingDomain(this.process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				if (eObject instanceof ActivityExtension) {
					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(eObject);
					EObject object = BWResourceUtil
							.getDefaultEMFConfigObject(config);
					if (object instanceof Mapper) {
						Mapper mapper = (Mapper) object;
						IFile file = WorkspaceSynchronizer.getFile(config.eResource());
						if (file != null) {
							IProject project = file.getProject();
							if (project != null) {
								String projectPath = project.getLocation().toOSString().replace("\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
								String schemaName = getSchemaName();
								if(schemaName != null && schemaName.contains("_")){ //$NON-NLS-1$
									schemaName = schemaName.replace("_","__"); //$NON-NLS-1$ //$NON-NLS-2$
								}
								// Rebuilds the same absolute path that generateWrapperSchema
								// wrote, so the two path expressions must stay in step.
								String schemaPath = projectPath+"/"+AdapterSubscriberMigrator.this.SCHEMAS_FOLDER+"/"+AdapterSubscriberMigrator.this.AE+"/"+AdapterSubscriberMigrator.this.ADB+"/"+AdapterSubscriberMigrator.this.srName+schemaName+AdapterSubscriberMigrator.this.WRAPPER+AdapterSubscriberMigrator.this.XSD_EXT; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								if(schemaName!=null && !schemaPath.isEmpty()){
									ResourceSet resourceSet = AdapterSubscriberMigrator.this.process.eResource().getResourceSet();
									// Loads the schema through the process's own resource set,
									// with loading on demand, so the parsed XSDSchema is shared
									// with the process editor model.
									Resource schemaResource = resourceSet.getResource(URI.createFileURI(schemaPath),true);
									EList<EObject> projContents = schemaResource.getContents();
									// Takes the first root object as the schema. If OutputWrapper
									// cannot be resolved, no import is added and no input QName is
									// set.
									if(projContents.size()>0){
										XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
										XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(AdapterSubscriberMigrator.this.WRAPPER_ELEM_NAME);
										if(xsdElemDecl != null){
											// The import location is relative to the process file,
											// for example
											// "../../Schemas/ae/adb/DBConnOrderWrapper.xsd".
											String relativeSchemaPath = REL_PATH+AdapterSubscriberMigrator.this.SCHEMAS_FOLDER+"/"+AdapterSubscriberMigrator.this.AE+"/"+AdapterSubscriberMigrator.this.ADB+"/"+AdapterSubscriberMigrator.this.srName+schemaName+AdapterSubscriberMigrator.this.WRAPPER+AdapterSubscriberMigrator.this.XSD_EXT; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
											ADBMigrationHelper.addImport(AdapterSubscriberMigrator.this.process, xsdSchema.getTargetNamespace(), relativeSchemaPath, "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
												QName qName = ADBMigrationHelper.getQName(
														xsdElemDecl
														.getTargetNamespace(),
														xsdElemDecl.getName());
												mapper.setInputQName(qName);
										}
									}
								}
								// The report is updated even when no schema was found; any
								// exception from it is logged and does not stop the command.
								try {
									ProcessReportUtils.updateReport(mapper);
								} catch (Exception e) {
									ADBMigrationHelper.logMsg(AdapterSubscriberMigrator.this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
	 * Entry point of the migration: it records the context, builds and draws the poller in one
	 * command, then fills in its properties in a second command. The returned object may be null
	 * if createDataPoller could not build an activity.
	 */
	@Override
	public EObject createNewActivity(final Flow flow,
			final org.eclipse.bpel.model.Process process, final Rectangle bounds,
			final View view, final ILogger logger, final Activity adapterActivity) {

		this.flow = flow;
		this.process = process;
		this.bounds = bounds;
		this.view = view;
		this.logger = logger;

		final EObject[] newArr = new EObject[1];
		TransactionalEditingDomain editingDomain = ADBMigrationHelper
				.getEditingDomain(process);

		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

			@Override
			protected void doExecute() {

				String activityType = BWProcessHelper.INSTANCE
						.getActivityTypeId(adapterActivity);

				// The new name is the adapter activity's name plus "-New", so "PollOrders" becomes
				// "PollOrders-New".
				String newActivityName = adapterActivity.getName() + "-" //$NON-NLS-1$
						+ AdapterSubscriberMigrator.this.NEW;

				// Both names must be resolved before createDataPoller, which reads srName to build
				// the resource property value.
				AdapterSubscriberMigrator.this.srName = ADBMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
				AdapterSubscriberMigrator.this.serviceName = ADBMigrationHelper.getServiceNameFromAdpService(adapterActivity, logger);

				EObject newActivity = createDataPoller(adapterActivity,
						activityType, newActivityName);
				// The poller is placed at the adapter activity's original location.
				BWDiagramUtil.createVisualNotation(view, newActivity,
						4002,
						bounds.getLocation());
				newArr[0] = newActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		// Runs after the first command has finished, so the poller and its configuration already
		// exist in the model.
		setProperties(newArr[0], adapterActivity);
		return newArr[0];
	}

	/**
	 * Completes the poller configuration. It generates the connection XSD, refreshes the project
	 * and reloads the cache, sets the object picker to the service name, and copies settings first
	 * from the adapter's publisher node and then from the JSON file. Nothing happens unless the
	 * activity is a ReceiveEvent whose configuration object is a DataEventPoller.
	 */
	private void setProperties(final EObject newActivity,
			final Activity adapterActivity) {
		TransactionalEditingDomain editingDomain = ADBMigrationHelper
				.getEditingDomain(this.process);
		RecordingCommand propertiesCommand = new RecordingCommand(
				editingDomain) {
			@Override
			protected void doExecute() {
				if (newActivity instanceof ReceiveEvent) {
					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(newActivity);
					EObject object = BWResourceUtil
							.getDefaultEMFConfigObject(config);
					if (object instanceof DataEventPoller) {
						DataEventPoller model = (DataEventPoller) object;
						IFile file = WorkspaceSynchronizer.getFile(AdapterSubscriberMigrator.this.process
								.eResource());

						IProject project = file.getProject();
						// Same "<project in lower case>.<srName>" string used in createDataPoller;
						// generateXsd uses it to find the shared resource of that name.
						String value = project.getName().toLowerCase()+"."+AdapterSubscriberMigrator.this.srName; //$NON-NLS-1$
						
						generateXsd(model, value);
						
						 // The refresh and cache reload come after XSD generation, so that the
						 // generated files and resources are picked up by the workspace and the
						 // design cache.
						 try {
							 project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
						 } catch (CoreException e) {
							 ADBMigrationHelper.logMsg(AdapterSubscriberMigrator.this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						 }

						 if (project != null) {
							 try {
								 CacheServiceHelper.INSTANCE.reload(project);
							 } catch (CacheException e) {
								 ADBMigrationHelper.logMsg(AdapterSubscriberMigrator.this.logger, "ERROR", "Exception", new Object[]{e.getMessage()});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							 }
						 }


						 model.setObjectPicker(AdapterSubscriberMigrator.this.serviceName);

						 if(AdapterSubscriberMigrator.this.srName != null){
							 // The adapter model file is looked up relative to the project by the
							 // path taken from the adapter service. The JSON map stays null when
							 // the project's JSON file does not exist.
							 String srPath = ADBMigrationHelper.getSRPathFromAdpService(adapterActivity, AdapterSubscriberMigrator.this.logger);
							 IFile ifile = project.getFile(srPath);
							 if(ifile != null && ifile.getLocation() != null){
								 File modelFile = ifile.getLocation().toFile();
								 if(modelFile != null){
									 File jsonFile = ADBMigrationHelper.getJSONFile(project);
									 Map<String, String> jsonMap = null;
									 if(jsonFile.exists()){
										 jsonMap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), AdapterSubscriberMigrator.this.logger,"DataEventPoller"); //$NON-NLS-1$
									 }

									 // Settings from the publisher node follow one pattern. Read
									 // the attribute, resolve it with getAttributeValue against
									 // the node's substitution bindings and the JSON key, then
									 // store a global variable reference as a module property of
									 // the matching type, or parse a literal into the model field.
									 XiNode publisherNode = getPublisherNode(AdapterSubscriberMigrator.this.serviceName, modelFile, AdapterSubscriberMigrator.this.logger);
									 if(publisherNode != null){
									 Map<String, String> moduleProps = ADBMigrationHelper.getSubstitutionBindings(publisherNode);
									 String pollingInterval = publisherNode.getAttributeStringValue(MigrationExpandedNames.X_POLLING_INTERVAL);
									 pollingInterval = ADBMigrationHelper.getAttributeValue(pollingInterval, moduleProps, MigrationExpandedNames.X_POLLING_INTERVAL.localName, jsonMap, "POLLINGINTERVAL"); //$NON-NLS-1$
									 if(pollingInterval!=null){
										 if(MigrationUtils.isGlobalVariableReference(pollingInterval)){
											 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, pollingInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingInterval().getName());
										 }else{
											 // A literal here must be a decimal integer, otherwise
											 // Integer.parseInt throws NumberFormatException; the
											 // batch size below has the same rule.
											 model.setPollingInterval(Integer.parseInt(pollingInterval));
										 }
									 }
									 String pollingBatchSize = publisherNode.getAttributeStringValue(MigrationExpandedNames.X_POLLING_BATCH_SIZE);
									 pollingBatchSize = ADBMigrationHelper.getAttributeValue(pollingBatchSize, moduleProps, MigrationExpandedNames.X_POLLING_BATCH_SIZE.localName, jsonMap, "POLLINGBATCHSIZE"); //$NON-NLS-1$
									 if(pollingBatchSize!=null){
										 if(MigrationUtils.isGlobalVariableReference(pollingBatchSize)){
											 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, pollingBatchSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingBatchSize().getName());
										 }else{
											 model.setPollingBatchSize(Integer.parseInt(pollingBatchSize));
										 }
									 }
									 String loadMutexName = publisherNode.getAttributeStringValue(MigrationExpandedNames.X_MUTEX_NAME);
									 loadMutexName = ADBMigrationHelper.getAttributeValue(loadMutexName, moduleProps, MigrationExpandedNames.X_MUTEX_NAME.localName, jsonMap, "LOADMUTEXNAME"); //$NON-NLS-1$
									 if(loadMutexName!=null){
										 if(MigrationUtils.isGlobalVariableReference(loadMutexName)){
											 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, loadMutexName, PropertyTypeQnameConstants.STRING_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadMutexName().getName());
										 }else{
											 model.setLoadMutexName(loadMutexName);
										 }
									 }
									 String loadBalancing = publisherNode.getAttributeStringValue(MigrationExpandedNames.X_LOAD_BALANCING);
									 loadBalancing = ADBMigrationHelper.getAttributeValue(loadBalancing, moduleProps, MigrationExpandedNames.X_LOAD_BALANCING.localName, jsonMap, "LOADBALANCING"); //$NON-NLS-1$
									 if(loadBalancing!=null){
										 if(MigrationUtils.isGlobalVariableReference(loadBalancing)){
											 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, loadBalancing, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadBalancing().getName());
										 }else{
											 // Boolean.parseBoolean gives true only for "true" in
											 // any letter case; any other text, such as "yes",
											 // gives false.
											 model.setLoadBalancing(Boolean.parseBoolean(loadBalancing));
										 }
									 }
									 }

									 // These settings come only from the JSON file. Each one is
									 // skipped when its key is missing or empty and is otherwise
									 // handled with the same global-variable-or-literal rule. Some
									 // keys map to differently named fields: POLLINGCOMMITFORDB2
									 // sets readCommit, PUBAUTONF sets republishFRecord,
									 // ORIGINALSCHEMA sets designtimeOtherSchema and RUNTIMESCHEMA
									 // sets runtimeOtherSchema.
									 if(jsonMap != null){
										 // The model's ack mode is set only when the JSON provides
										 // an ACKMODE value; the constant assigned here is then
										 // replaced.
										 String ackMode = ADBPluginConstants.ACKNOWLEDGEMENT_MODE[0];
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("ACKMODE"))){ //$NON-NLS-1$
											 ackMode = jsonMap.get("ACKMODE"); //$NON-NLS-1$
											 if(ackMode!=null){
												 if(MigrationUtils.isGlobalVariableReference(ackMode)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, ackMode, PropertyTypeQnameConstants.STRING_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_AckMode().getName());
												 }else{
													 model.setAckMode(ackMode);
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("RECORDPEREVENT"))){ //$NON-NLS-1$
											 String recordPerEvent = jsonMap.get("RECORDPEREVENT"); //$NON-NLS-1$
											 if(recordPerEvent!=null){
												 if(MigrationUtils.isGlobalVariableReference(recordPerEvent)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, recordPerEvent, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_RecordPerEvent().getName());
												 }else{
													 // RECORDPEREVENT must be an integer literal or a
													 // global variable reference, or parsing throws.
													 model.setRecordPerEvent(Integer.parseInt(recordPerEvent));
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("POLLINGCOMMITFORDB2"))){ //$NON-NLS-1$
											 String pollingCommitForDB2 = jsonMap.get("POLLINGCOMMITFORDB2"); //$NON-NLS-1$
											 if(pollingCommitForDB2!=null){
												 if(MigrationUtils.isGlobalVariableReference(pollingCommitForDB2)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, pollingCommitForDB2, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_ReadCommit().getName());
												 }else{
													 model.setReadCommit(Boolean.parseBoolean(pollingCommitForDB2));
												 }
											 }

										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("USENILATTRIBUTE"))){ //$NON-NLS-1$
											 String useNilAttribute = jsonMap.get("USENILATTRIBUTE"); //$NON-NLS-1$
											 if(useNilAttribute!=null){
												 if(MigrationUtils.isGlobalVariableReference(useNilAttribute)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, useNilAttribute, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_UseNilAttribute().getName());
												 }else{
													 model.setUseNilAttribute(Boolean.parseBoolean(useNilAttribute));
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("HINT"))){ //$NON-NLS-1$
											 String hint = jsonMap.get("HINT"); //$NON-NLS-1$
											 if(hint!=null){
												 if(MigrationUtils.isGlobalVariableReference(hint)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, hint, PropertyTypeQnameConstants.STRING_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_Hint().getName());
												 }else{
													 model.setHint(hint);
												 }
											 }

										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("PUBAUTONF"))){ //$NON-NLS-1$
											 String pubAutoNF = jsonMap.get("PUBAUTONF"); //$NON-NLS-1$
											 if(pubAutoNF!=null){
												 if(MigrationUtils.isGlobalVariableReference(pubAutoNF)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, pubAutoNF, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishFRecord().getName());
												 }else{
													 model.setRepublishFRecord(Boolean.parseBoolean(pubAutoNF));
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("REPUBLISHSRECORD"))){ //$NON-NLS-1$
											 String republishSRecord = jsonMap.get("REPUBLISHSRECORD"); //$NON-NLS-1$
											 if(republishSRecord!=null){
												 if(MigrationUtils.isGlobalVariableReference(republishSRecord)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, republishSRecord, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishSRecord().getName());
												 }else{
													 model.setRepublishSRecord(Boolean.parseBoolean(republishSRecord));
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("REPUBLISHPRECORD"))){ //$NON-NLS-1$
											 String republishPRecord = jsonMap.get("REPUBLISHPRECORD"); //$NON-NLS-1$
											 if(republishPRecord!=null){
												 if(MigrationUtils.isGlobalVariableReference(republishPRecord)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, republishPRecord, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishPRecord().getName());
												 }else{
													 model.setRepublishPRecord(Boolean.parseBoolean(republishPRecord));
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("ORIGINALSCHEMA"))){ //$NON-NLS-1$
											 String originalSchema = jsonMap.get("ORIGINALSCHEMA"); //$NON-NLS-1$
											 if(originalSchema!=null){
												 if(MigrationUtils.isGlobalVariableReference(originalSchema)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, originalSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_DesigntimeOtherSchema().getName());
												 }else{
													 model.setDesigntimeOtherSchema(originalSchema);
												 }
											 }
										 }
										 if(!ADBMigrationHelper.isEmpty(jsonMap.get("RUNTIMESCHEMA"))){ //$NON-NLS-1$
											 String runtimeSchema = jsonMap.get("RUNTIMESCHEMA"); //$NON-NLS-1$
											 if(runtimeSchema!=null){
												 if(MigrationUtils.isGlobalVariableReference(runtimeSchema)){
													 ADBMigrationHelper.setModulePropertyForActivity(AdapterSubscriberMigrator.this.process, model, runtimeSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE, ADBPluginPackage.eINSTANCE.getDataEventPoller_RuntimeOtherSchema().getName());
												 }else{
													 model.setRuntimeOtherSchema(runtimeSchema);
												 }
											 }
										 }


									 }
								 }
							 }
						 }


					}
				}
			}
		};

		editingDomain.getCommandStack().execute(propertiesCommand);
	}
	/**
	 * Parses the adapter model file, takes the first child of the document as the repository root,
	 * and returns the first publisher child whose name attribute equals nodeName. Returns null
	 * when the file is null or no publisher matches.
	 */
	private XiNode getPublisherNode(String nodeName, File file, ILogger logger){
		XiNode node = null;
		if(file != null){
			XiNode docNode = ADBMigrationHelper.getParsedFile(logger, file);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter;
			for (iter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_PUBLISHER_NODE); iter.hasNext();) {
				XiNode parsedNode = (XiNode) iter.next();
				String name = parsedNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				if(name.equals(nodeName)){
					node = parsedNode;
					break;
				}
			}
		}
		return node;
	}
	/**
	 * Searches the project's Resources folder for ADB resource files, loads each model, and stops
	 * at the first NamedResource whose name equals sharedConfigName. For that resource it sets the
	 * poller's uuid and generates the connection XSD. If no resource matches, nothing changes.
	 */
	private void generateXsd(DataEventPoller dataPoller,String sharedConfigName ){
		IFile file = WorkspaceSynchronizer.getFile(this.process.eResource());
		IProject project = file.getProject();
		IFolder resFolder = project.getFolder(RES_FOLDER);
		IPath sourcepath = resFolder.getLocation();
		EObject obj = null;
		List<Path> paths = ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), ADB_RESOURCE);
		for (Path p : paths) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IFile ifile = workspace.getRoot().getFileForLocation(p);
			obj = ADBMigrationHelper.getModelFor(ifile);
			if(obj != null && obj instanceof NamedResource){
				NamedResource n = (NamedResource)obj;
				if(n.getName().equals(sharedConfigName)){
					// The shared resource's configuration is cast to ADBPluginConnection; a
					// configuration of any other type throws ClassCastException.
					ADBPluginConnection adbPluginConnection = (ADBPluginConnection)n.getConfiguration();
					EList<EventPoller> dbPollers = adbPluginConnection.getEventPoller();
					if(dbPollers!=null){
						// Dummy pollers are skipped; the first real poller whose name equals the
						// service name gives its uuid, and the loop ends there.
						for (EventPoller eventPoller : dbPollers) {
							if(!eventPoller.isDummyNode()){
								if(eventPoller.getName().equals(this.serviceName)){
									dataPoller.setUuid(eventPoller.getUuid());
									break;
								}
							}
						}
					}
					// Sets the poller's uuid to the connection's uuid, the same value passed to
					// XSDCreateUtil to generate the schema.
					dataPoller.setUuid(adbPluginConnection.getUuid());
					XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(project, adbPluginConnection.getUuid(), n.getConfiguration());
					xsdCreateUtil.generateXSD();
					break;
				}
			}
		}
	}
	/**
	 * Finds the adapter schema name for the current service by scanning the project for ADB model
	 * files. In each file it finds a publisher named like the service and takes the text after the
	 * first "#" in its classReference, so "abc#Order" gives "Order". Returns null when nothing
	 * matches.
	 */
	private String getSchemaName(){
		String schemaName = null;
		IFile file = WorkspaceSynchronizer.getFile(this.process.eResource());
		IProject project = file.getProject();
		IPath sourcepath = project.getLocation();
		List<Path> pathList = ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), ADADBMODEL);
		for (Path p : pathList) {
			File f = p.toFile();
			ADBConfigurationProps adbProps = new ADBConfigurationProps();
			// Files without a dot in their name are skipped; for the rest, the text before the
			// first dot is recorded as the adapter configuration name.
			if(f.getName().contains(".")){ //$NON-NLS-1$
				String[] nameArr = f.getName().split("\\."); //$NON-NLS-1$
				adbProps.setAdapterConfigName(nameArr[0]);
				XiNode docNode = ADBMigrationHelper.getParsedFile(this.logger, f);
				XiNode repoElem = XiChild.getFirstChild(docNode);
				ArrayList<XiNode> publishers = ADBMigrationHelper.getNodes(repoElem,MigrationExpandedNames.X_PUBLISHER_NODE);
				for (XiNode pub : publishers) {
					if(pub!=null){
						String name = pub.getAttributeStringValue(ExpandedName.makeName(NAME));
						if(name.equals(this.serviceName)){
							String classRef = pub.getAttributeStringValue(ExpandedName.makeName(CLASSREFERNCE));
							if(classRef.contains("#")){ //$NON-NLS-1$
								String[] arr = classRef.split("#"); //$NON-NLS-1$
								if(arr.length>1){
									schemaName = arr[1];
									// This break leaves only the publisher loop; scanning goes on
									// through the remaining files, so a match in a later file
									// replaces an earlier one.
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

	/**
	 * Leaves the stylesheet unchanged; this migrator does no mapping repair.
	 */
	@Override
	public void repairMapping(StylesheetBinding stylesheet) {

	}

}
