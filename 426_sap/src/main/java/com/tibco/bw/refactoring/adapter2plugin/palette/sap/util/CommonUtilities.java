/*
 * Helpers for migrating adapter-based process activities to plugin activities: they add Mapper
 * activities to a process, write wrapper XSD files under the project's Schemas/ae/<version>/basic
 * folder, and point a Mapper's input at the wrapper element. Schema generation and mapper setup
 * build the same file path from the operation or schema name, the service name, the element type
 * and the adapter version from getAdpVersion, so their arguments must agree for the mapper to find
 * the file. Model edits run inside RecordingCommands on the process's transactional editing
 * domain, while schema files are written with java.io followed by a workspace refresh. One
 * instance carries mutable state (idocParserXSD, idocParserXSDName, idocParserSchemaName) that
 * setWrapperSchemaValues updates before generateWrapperSchemaForAdpSub reads it. The rest are
 * string, file, XML-parsing and property-reference helpers.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.SAPJsonConfigurationReader;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utilities for SAP Adapter Migration
 */
public class CommonUtilities {

	/**
	 * The constants are public final instance fields, not static, so callers reach them through a
	 * CommonUtilities instance; several of them are joined to build XSD paths, namespaces and
	 * prefixed QName strings.
	 */
	public final String MAPPER_ACTIVITY_ID = "bw.generalactivities.mapper";
	public final String SCHEMAS_FOLDER = "Schemas";
	public final String AE = "ae";
	public final String SAP = "sap";
	public final String BASIC = "basic";
	public final String WRAPPER = "Wrapper";
	public final String XSD_EXT = ".xsd";
	public final String FUNCTION_MODULES = "functionModules";
	public final String XSD_COLON = "xsd:";
	public final String XSD_COLON_SCHEMA = "xsd:schema";
	public final String ELEMENTFORMDEFAULT = "elementFormDefault";
	public final String UNQUALIFIED = "unqualified";
	public final String TARGETNAMESPACE = "targetNamespace";
	public final String COLON = ":";
	public final String NEW = "New";
	public final String TNS = "tns";
	public final String NS8 = "ns8";
	public final String NS0 = "ns0";
	public final String TNS_PREFIX = TNS + COLON;
	public final String ADP_NAMESPACE_PREFIX = NS8 + COLON;
	public final String ADP_NAMESPACE_PREFIX_NS0 = NS0 + COLON;
	public final String SCHEMA_IMPORT_TNS = "xmlns" + COLON + TNS;
	public final String SCHEMA_IMPORT_ADP = "xmlns" + COLON + NS8;
	public final String SCHEMA_IMPORT_ADP_NS0 = "xmlns" + COLON + NS0;
	public final String ADAPTER_NAMESPACE_INITIALS = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/";
	public final String IMPORT = "import";
	public final String NAME = "name";
	public final String TYPE = "type";
	public final String REF = "ref";
	public final String NAMESPACE = "namespace";
	public final String SCHEMA_LOC = "schemaLocation";
	public final String ELEMENT = "element";
	public final String WRAPPER_ELEM_NAME = "ProcessStarterOutputWrapper";
	public final String COMPLEX_TYPE = "complexType";
	public final String SEQUENCE = "sequence";
	public final String YES = "yes";
	public final String BODY_ELEM_NAME = "body";
	/**
	 * Markers that generateWrapperSchema puts in element refs: "__caret_request_caret_" or
	 * "__caret_reply_caret_", then the schema name, then "_caret_" and the schema name again.
	 */
	public final String UND_CARET_REQUEST_CARET = "__caret_request_caret_";
	public final String UND_CARET_REPLY_CARET = "__caret_reply_caret_";
	public final String UND_CARET_UND = "_caret_";
	public final String UND_UND_CARET_UND = "__caret_";
	public final String REL_PATH = "../../";
	/**
	 * Output property key for the indent width, which the transformers below set to DOC_INT (4
	 * spaces) alongside INDENT=yes.
	 */
	public final String DOC_NAMESPACE = "{http://xml.apache.org/xslt}indent-amount";
	public final String DOC_INT = "4";
	public final String OUTPUT_XSD_ELEMENT = "outputXsdElement";
	public final String WRAPPER_CLASS_NAME = "ProcessStarterOutputWrapper";
	public final String PROCESS_STARTER_OUTPUT_TYPE = "ProcessStarterOutputType";
	public final String OUTPUT_ELEM_NAME = "ProcessStarterOutput";
	public final String PROCESS_STARTER_RESPONSE = "ProcessStarterResponse";
	public final String PROCESS_STARTER_REPLY = "ProcessStarterReply";
	public final String OUTPUT_ELEM_WRAPPER = "outputElem" ;
	public final String BW5_SCHEMA_FILE_NAME = "functionModules.xsd";
	public final String REPLY_FOR = "replyFor" ;
	public final String SR_EXTENSION = ".adr3model" ;
	public final String ADP_SERVICE = "adapterService";
	public final String OPERATION = "operation" ;
	public final String REQUEST_INPUTTYPE = "RequestInputType" ;
	
	public final String AEREQUEST_INPUTTYPE = "aeRequestInputType" ;
	public final String RFC_REQUEST = "RfcRequest" ;
	public final String REQUEST_RESPONSE_NAMESPACE = "http://www.tibco.com/xmlns/sap/" ;
	public final String RFC_RESPONSE = "RfcResponse";
	public final String DOUBLE_UNDERSCORE_SLASH_DOUBLE_UNDERSCORE = "__SLASH__";
	public final String REQUEST_TIMEOUT = "requestTimeout";
	public final String TIMEOUT = "timeout";
	public final String IDOCTYPES_LIST_WITH_MESSAGES = "IDOCTYPES_LIST_WITH_MESSAGES" ;
	public final String ACTIVITY_INPUT = "ActivityInput" ;
	public final String AEPUB_INPUT_TYPE = "aePubInputType" ;
	public final String SUBJECT = "subject";
	public final String AE_BODY = "body";
	public final String PLUGIN_BODY = "Body";
	public final String PRE_REGISTER_LISTENER = "preRegisterListener"; 
	public final String REPLY_SUBJECT = "replySubject" ;
	public final String BUSINESS_KEY = "businessKey";
	public final String AE_SCHEMAS = "AESchemas" ;
	public final String IDOC_TYPE = "IDOCTYP" ;
	public final String PI_APPLREL = "PI_APPLREL" ;
	public final String PI_RELEASE = "PI_RELEASE" ;
	public final String PT_IDOCTYPES = "PT_IDOCTYPES" ;
	public final String PT_EXTTYPES = "PT_EXTTYPES" ;
	public final String DESCRP = "DESCRP" ;
	public final String CIMTYP = "CIMTYP" ;
	public final String REQUEST = "Request" ;
	public final String REPLY = "Reply" ;
	
	/**
	 * Mutable state shared between setWrapperSchemaValues and generateWrapperSchemaForAdpSub; it
	 * starts as "IDOCS" and is overwritten on each call to setWrapperSchemaValues, so later calls
	 * match against the overwritten value.
	 */
	public String idocParserXSD = "IDOCS";
	public String idocParserXSDName = idocParserXSD +XSD_EXT;
	public String idocParserSchemaName = "";
	
	/** This method is used to create Mapper activity in the process
	 */
	@SuppressWarnings("restriction")
	protected void MapperActivityCreation(final String activityName, final EObject[] mapperArr, final org.eclipse.bpel.model.Process process, final Rectangle bounds,
			final View view, final Flow flow) {
		// The activity must be added inside a RecordingCommand so the change goes through the
		// transactional domain's command stack.
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				// Builds the Mapper configuration and the extension activity that wraps it;
				// createBxActivity below ties them together under the NCName-safe activity name.
				Mapper mapper = GeneralActivitiesFactory.eINSTANCE.createMapper();
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				
				// With a null flow nothing is created and mapperArr[0] stays as the caller set it,
				// so callers must check it.
				if(flow != null){
					flow.getActivities().add(bxActivity);
					EObject mapperActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(activityName), mapper.eClass(), MAPPER_ACTIVITY_ID, bxActivity,
							mapper);
					
					// Places the new activity 150 units to the right of the given bounds, e.g.
					// x=100,y=40 gives (250,40); only the location reaches createVisualNotation,
					// so the copied width and height have no effect.
					Rectangle newBounds = new Rectangle();
					newBounds.x = bounds.x + 150;
					newBounds.y = bounds.y;
					newBounds.height = bounds.height;
					newBounds.width = bounds.width;
					
					BWDiagramUtil.createVisualNotation(view, mapperActivity, 4002,
							newBounds.getLocation());
					// The anonymous command cannot assign a local of the caller, so the created
					// activity is handed back through the first slot of the caller's array, which
					// must have length of at least one.
					mapperArr[0] = mapperActivity;
				}
			}
		};
		// Running the command on the stack makes doExecute run synchronously, so mapperArr is
		// filled when this method returns.
		editingDomain.getCommandStack().execute(recordingCommand);
	}
	
	
	/** This method is used to create Wrapper Schema for AE pubsub activities
	 */
	protected void generateWrapperSchemaForAdpSub(org.eclipse.bpel.model.Process process, String srName, ILogger logger, String outputXSDElement) {
		// The process resource must map to a workspace file; its project's location on disk is the
		// root for the schema path, with backslashes turned into slashes.
		IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = ifile.getProject();
		String projectPath = project.getLocation().toOSString().replace("\\", "/");
		
		// Must run before reading idocParserSchemaName, since that call sets the schema name (and
		// the imported schema's name) from outputXSDElement.
		setWrapperSchemaValues(outputXSDElement);
		String schemaName = idocParserSchemaName;
		// Underscores are doubled in the file name and in the ref below, e.g. "A_B" becomes
		// "A__B".
		if(schemaName.contains("_")) {
			schemaName = schemaName.replace("_", "__");
		}
		String version = getAdpVersion(outputXSDElement);
		// For example srName "S", schema name "Foo" and version "701" give
		// <project>/Schemas/ae/701/basic/SFooWrapper.xsd.
		String wrapperschemaPath = projectPath + "/" + SCHEMAS_FOLDER + "/" +AE+ "/" +version+ "/" + BASIC +"/"+ srName + schemaName + WRAPPER + XSD_EXT; 
		IFolder schemaFolder = project.getFolder(SCHEMAS_FOLDER);
		
		// The file is only written when the project already has a Schemas folder and the wrapper
		// file does not exist yet; an existing wrapper is left untouched.
		if(schemaFolder != null && schemaFolder.exists()) {
			File file = new File(wrapperschemaPath);
			
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}
				
				DocumentBuilderFactory fact =
			            DocumentBuilderFactory.newInstance();

				DocumentBuilder docBuilder = null;
				try {
					docBuilder = 	fact.newDocumentBuilder();
				} catch (ParserConfigurationException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}
				
				if(docBuilder != null) {
					Document doc = docBuilder.newDocument();
					// The root binds ns0 to the imported schema's namespace and tns to the
					// wrapper's own target namespace, which is also its targetNamespace, so the
					// tns: types below resolve within this document.
					Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSD_COLON_SCHEMA);
					root.setAttribute(ELEMENTFORMDEFAULT, UNQUALIFIED);
					root.setAttribute(SCHEMA_IMPORT_ADP_NS0, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ idocParserXSD);
					root.setAttribute(SCHEMA_IMPORT_TNS, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ srName + schemaName + CommonUtilities.this.WRAPPER);
					root.setAttribute(TARGETNAMESPACE, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ srName + schemaName  + WRAPPER);
					doc.appendChild(root);
					
					SchemaBuilder elemBld = new SchemaBuilder(XSD_COLON, doc);
					
					// The import's schemaLocation is a bare file name, so the imported schema is
					// expected in the same basic folder as the wrapper.
					Element inclElem = elemBld.createElement(IMPORT);
					inclElem.setAttribute(NAMESPACE, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ idocParserXSD);
					inclElem.setAttribute(SCHEMA_LOC, idocParserXSD + XSD_EXT);
					root.appendChild(inclElem);
					
					// Resulting chain: ProcessStarterOutputWrapper of type
					// ProcessStarterOutputType holds ProcessStarterOutput, whose type holds body,
					// whose type refers to ns0:<schemaName> from the imported schema.
					Element wrapperElem = elemBld.createElement(ELEMENT);
					wrapperElem.setAttribute(NAME, WRAPPER_ELEM_NAME);
					wrapperElem.setAttribute(TYPE, TNS_PREFIX + PROCESS_STARTER_OUTPUT_TYPE);
					root.appendChild(wrapperElem);
					
					Element complexElement = elemBld.createElement(COMPLEX_TYPE);
					complexElement.setAttribute(NAME, PROCESS_STARTER_OUTPUT_TYPE);
					Element seqElement = elemBld.createElement(SEQUENCE);
					Element element = elemBld.createElement(ELEMENT);
					element.setAttribute(NAME, OUTPUT_ELEM_NAME);
					element.setAttribute(TYPE, TNS_PREFIX + OUTPUT_ELEM_NAME);
					seqElement.appendChild(element);
					
					complexElement.appendChild(seqElement);
					root.appendChild(complexElement);
					
					Element complexElement1 = elemBld.createElement(COMPLEX_TYPE);
					complexElement1.setAttribute(NAME, OUTPUT_ELEM_NAME);
					Element seqElement1 = elemBld.createElement(SEQUENCE);
					Element element1 = elemBld.createElement(ELEMENT);
					element1.setAttribute(NAME, BODY_ELEM_NAME);
					element1.setAttribute(TYPE, TNS_PREFIX + BODY_ELEM_NAME);
					seqElement1.appendChild(element1);
					
					complexElement1.appendChild(seqElement1);
					root.appendChild(complexElement1);
					
					Element complexElement2 = elemBld.createElement(COMPLEX_TYPE);
					complexElement2.setAttribute(NAME, BODY_ELEM_NAME);
					Element seqElement2 = elemBld.createElement(SEQUENCE);
					Element element2 = elemBld.createElement(ELEMENT);
					element2.setAttribute(REF, ADP_NAMESPACE_PREFIX_NS0 + schemaName);
					seqElement2.appendChild(element2);
					
					complexElement2.appendChild(seqElement2);
					root.appendChild(complexElement2);
					
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = null;
					
					try {
						tran = factory.newTransformer();
					} catch (TransformerConfigurationException e) {
						SAPMigrationHelper.logMsg(logger, "ERROR",
								"Exception", new Object[] { e.getMessage() });
					}
					
					// If no transformer could be created, the empty file created above stays on
					// disk with no content.
					if(tran != null) {
						tran.setOutputProperty(DOC_NAMESPACE, DOC_INT);
						tran.setOutputProperty(OutputKeys.INDENT, YES);
						
						DOMSource domSource = new DOMSource(doc);
						try {
							tran.transform(domSource, new StreamResult(file));
						} catch (TransformerException e) {
							SAPMigrationHelper.logMsg(logger, "ERROR",
									"Exception", new Object[] { e.getMessage() });
						}
					}
				}
				// The file was written through java.io, so the workspace is refreshed to make
				// Eclipse see it before it is loaded as a resource.
				try {
					project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (CoreException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}				
			}
		}
	}
	
	/** This method is used to create Wrapper Schema for AE service request/reply activities 
	 */
	protected void generateWrapperSchema(org.eclipse.bpel.model.Process process, String operation, String srName, ILogger logger, String outputXSDElement,
			boolean isRequestCaret) {
		IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = ifile.getProject();
		String projectPath = project.getLocation().toOSString().replace("\\", "/");
		// The operation name, with underscores doubled, serves both as the file name part and as
		// the name inside the element ref.
		String schemaName = operation;
		if(schemaName.contains("_")) {
			schemaName = schemaName.replace("_", "__");
		}
		String version = getAdpVersion(outputXSDElement);
		// elementType ("Request" or "Reply") goes into the file name and namespace, so request and
		// reply wrappers for the same operation are kept in separate files.
		String elementType = REQUEST;
		
		if(!isRequestCaret) {
			elementType = REPLY;
		}
		// For example srName "S", operation "Op_A" and a request give
		// <project>/Schemas/ae/<version>/basic/SOp__ARequestWrapper.xsd.
		String wrapperschemaPath = projectPath + "/" + SCHEMAS_FOLDER + "/" +AE+ "/" +version+ "/" + BASIC +"/"+ srName + schemaName +elementType+WRAPPER + XSD_EXT; 
		IFolder schemaFolder = project.getFolder(SCHEMAS_FOLDER);
		
		if(schemaFolder != null && schemaFolder.exists()) {
			File file = new File(wrapperschemaPath);
			
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}
				
				DocumentBuilderFactory fact =
			            DocumentBuilderFactory.newInstance();

				DocumentBuilder docBuilder = null;
				try {
					docBuilder = 	fact.newDocumentBuilder();
				} catch (ParserConfigurationException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}
				
				if(docBuilder != null) {
					Document doc = docBuilder.newDocument();
					Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSD_COLON_SCHEMA);
					root.setAttribute(ELEMENTFORMDEFAULT, UNQUALIFIED);
					// ns8 is bound to the functionModules namespace of this version, and
					// functionModules.xsd is imported from the same folder, so the ref below must
					// name an element declared there.
					root.setAttribute(SCHEMA_IMPORT_ADP, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ FUNCTION_MODULES);
					root.setAttribute(SCHEMA_IMPORT_TNS, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ srName + schemaName + elementType +WRAPPER);
					root.setAttribute(TARGETNAMESPACE, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ srName + schemaName + elementType + WRAPPER);
					doc.appendChild(root);
					
					SchemaBuilder elemBld = new SchemaBuilder(XSD_COLON, doc);
					
					Element inclElem = elemBld.createElement(IMPORT);
					inclElem.setAttribute(NAMESPACE, ADAPTER_NAMESPACE_INITIALS +version+ "/" + BASIC +"/"+ FUNCTION_MODULES);
					inclElem.setAttribute(SCHEMA_LOC, BW5_SCHEMA_FILE_NAME);
					root.appendChild(inclElem);
					
					Element wrapperElem = elemBld.createElement(ELEMENT);
					wrapperElem.setAttribute(NAME, WRAPPER_ELEM_NAME);
					// The wrapper element's type is the local complex type outputElem, whose
					// sequence holds the single adapter element ref.
					wrapperElem.setAttribute(TYPE, TNS_PREFIX + OUTPUT_ELEM_WRAPPER);
					root.appendChild(wrapperElem);
					
					Element complexElement = elemBld.createElement(COMPLEX_TYPE);
					complexElement.setAttribute(NAME, OUTPUT_ELEM_WRAPPER);
					Element seqElement = elemBld.createElement(SEQUENCE);
					Element element = elemBld.createElement(ELEMENT);
					// For operation "Op_A" a request gives the ref
					// ns8:__caret_request_caret_Op__A_caret_Op__A; a reply uses the reply marker
					// instead.
					if(isRequestCaret) {
						element.setAttribute(REF, ADP_NAMESPACE_PREFIX+UND_CARET_REQUEST_CARET+schemaName+UND_CARET_UND+schemaName);
					} else{
						element.setAttribute(REF, ADP_NAMESPACE_PREFIX+UND_CARET_REPLY_CARET+schemaName+UND_CARET_UND+schemaName);
					}
					seqElement.appendChild(element);
					
					complexElement.appendChild(seqElement);
					root.appendChild(complexElement);
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = null;
					
					try {
						tran = factory.newTransformer();
					} catch (TransformerConfigurationException e) {
						SAPMigrationHelper.logMsg(logger, "ERROR",
								"Exception", new Object[] { e.getMessage() });
					}
					
					if(tran != null) {
						tran.setOutputProperty(DOC_NAMESPACE, DOC_INT);
						tran.setOutputProperty(OutputKeys.INDENT, YES);
						
						DOMSource domSource = new DOMSource(doc);
						try {
							tran.transform(domSource, new StreamResult(file));
						} catch (TransformerException e) {
							SAPMigrationHelper.logMsg(logger, "ERROR",
									"Exception", new Object[] { e.getMessage() });
						}
					}
				}
				// Refresh after writing so the workspace and setMapperProperties can load the new
				// schema file.
				try {
					project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (CoreException e) {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"Exception", new Object[] { e.getMessage() });
				}				
			}
		}
	}
	
	/**
	 * This method is used to add a schema in the mapper as input schema
	 */
	protected void setMapperProperties(EObject eObject, org.eclipse.bpel.model.Process process, String operation, final String srName, String outputXSDElement,
			ILogger logger, final String elementType) {
		// The mapper input is changed inside a RecordingCommand on the process's editing domain,
		// like the activity creation above.
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				// Only an ActivityExtension whose default configuration object is a Mapper is
				// changed; anything else leaves the command with no effect.
				if (eObject instanceof ActivityExtension) {
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(eObject);
					EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					if (object instanceof Mapper) {
						Mapper mapper = (Mapper) object;
						
						IFile file = WorkspaceSynchronizer.getFile(config.eResource());
						
						if(file != null) {
							IProject project = file.getProject();
							if(project != null) {
								String projectPath = project.getLocation().toOSString().replace("\\", "/");
								
								// The path is rebuilt the same way as in generateWrapperSchema, so
								// operation, srName, outputXSDElement and elementType
								// ("Request"/"Reply") must match those used there; with an empty
								// elementType and the schema name from setWrapperSchemaValues as
								// operation it matches the path written by
								// generateWrapperSchemaForAdpSub.
								String schemaName = operation;
								if (schemaName.contains("_")) {
									schemaName = schemaName.replace("_", "__");
								}
								String version = getAdpVersion(outputXSDElement);
								String schemaPath = projectPath + "/" +SCHEMAS_FOLDER+ "/" +AE+ "/" +version+ "/" + BASIC +"/"+ srName + schemaName+elementType+WRAPPER + XSD_EXT;
								if(schemaPath != null && !schemaPath.isEmpty()) {
									ResourceSet resourceSet = process.eResource().getResourceSet();
									// The schema is loaded on demand into the process's own
									// resource set, so the process and the schema share one
									// resource set.
									Resource schemaResource = resourceSet.getResource(URI.createFileURI(schemaPath), true);
									EList<EObject> projContents = schemaResource.getContents();
									if(projContents.size() > 0) {
										XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
										// Looks up the wrapper element that both generators
										// declare at the top level of the schema.
										XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(WRAPPER_ELEM_NAME);
										if (xsdElemDecl != null) {
											// The import uses a path relative to the process file,
											// going up two folders to the project's Schemas
											// folder, together with the schema's target namespace.
											String relativeSchemaPath = REL_PATH+SCHEMAS_FOLDER+"/" +AE+ "/" +version+ "/" + BASIC +"/"+ srName + schemaName + elementType +WRAPPER + XSD_EXT;
											SAPMigrationHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeSchemaPath, "http://www.w3.org/2001/XMLSchema");
											QName qName = SAPMigrationHelper.getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());
											mapper.setInputQName(qName);
										}
									}
								}
								try {
									// The report is updated whether or not the wrapper element was
									// found; failures here are only logged.
									ProcessReportUtils.updateReport(mapper);
								} catch (Exception e) {
									SAPMigrationHelper.logMsg(logger, "ERROR",
											"Exception", new Object[] { e.getMessage() });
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
	 *  check for a string is null or blank and return true if so.
	 */
	public boolean isEmpty(String value) {
		  // Blank strings made of whitespace only count as empty, as does null.
		  if (value == null || value.trim().equals(""))
		    return true;
		  return false;
	}
	
	/** This is used to read the activity's properties from the project's JSON configuration file
	 */
	public Map<String, String> getJsonProperties(org.eclipse.bpel.model.Process process, ILogger logger, String activityName) {
		IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = ifile.getProject();
		// Returns null when the project's JSON file does not exist, so callers must handle a null
		// map as well as a null or empty one from the reader.
		File jsonFile = SAPMigrationHelper.getJSONFile(project);
		Map<String, String> hmap = null;
		if (jsonFile.exists()) {
			hmap = SAPJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), logger, activityName);
		}
		return hmap;
	}
	
	/**
	 * This method is used to write the content to the file path mentioned 
	 */
	public void writeToFile(String path, String content) {
		try {
			// Parent folders are created only when the path contains a forward slash; a bare file
			// name is written to the working directory.
			if(path.indexOf("/") != -1) {
				String dirPath = path.substring(0, path.lastIndexOf("/"));
				File file = new File(dirPath);
				file.mkdirs();
			}
		
			// The file is replaced, not appended to, and encoded as UTF-8; the writer is closed by
			// try-with-resources and IO errors are printed, not thrown.
			try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(path),"UTF-8")) { //NOSONAR
				outputStreamWriter.write(content);
			}
		} catch (IOException e) {  //NOSONAR
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to get java.io.File using the file path
	 */
	public File getFile(String filePath) {
		File sourceFile = null;
		// Returns null for a null or empty path; the string goes through an EMF URI and an Eclipse
		// Path to get a File, and the file is not checked for existence.
		if (filePath != null && !filePath.isEmpty()) {
			URI uri = URI.createURI(filePath);
			IPath sourcepath = new Path(uri.toString());
			sourceFile = sourcepath.toFile();
		}
		return sourceFile;
	}
	
	/**
	 * This method is used to parse the given file into an XiNode.
	 */
	public XiNode getParsedFile(File file) {
		XiNode doc = null;
		// Returns null when the file is null or when opening, decoding or parsing fails; errors
		// are printed, not thrown.
		if (file != null) {
			try (InputStream inputStream = new FileInputStream(file)) {
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
				// The bytes are decoded as UTF-8 by the reader before the parser sees them.
				Reader reader = new InputStreamReader(inputStream, "UTF-8");
				InputSource is = new InputSource(reader);
				is.setEncoding("UTF-8");
				doc = parser.parse(is);
			} catch (FileNotFoundException e) {   //NOSONAR
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SAXException e) {    //NOSONAR
				e.printStackTrace();
			} catch (IOException e) {   //NOSONAR
				e.printStackTrace();
			}

		}
		return doc;
	}
	
	/** This method is used to extract Adapter version Number
	 */
	public String getAdpVersion(String outputXsdElement) {
		// "700" is returned when the input is null or holds no "basic" segment.
		String version = "700";
		
		if(outputXsdElement == null) {
			return version;
		}
		
		// Drops everything from "functionModules" onward, then cuts just before the first "basic"
		// and keeps the last path segment; e.g. "a/b/701/basic/functionModules" gives
		// "a/b/701/basic/", then "a/b/701", then "701".
		if(outputXsdElement.contains(FUNCTION_MODULES)) {
			outputXsdElement = outputXsdElement.substring(0, outputXsdElement.indexOf(FUNCTION_MODULES));
		}
		
		if(outputXsdElement.contains(BASIC)) {
			outputXsdElement = outputXsdElement.substring(0, outputXsdElement.indexOf(BASIC)-1);
			if(outputXsdElement != null) {
				int index = outputXsdElement.lastIndexOf("/");
				if(index != -1) {
					version = outputXsdElement.substring(index + 1);
				}			
			}
		}
		return version;
	}
	
	/** This method is used to set the values of namespace and schema name of adapter schema
	 */
	public void setWrapperSchemaValues(String outputXsdElement) {
		
		// The overwrite only happens when the input contains the current idocParserXSD; the text
		// before "}" is cut to its last path segment, e.g. "{p/q/IDOCS}Foo" gives "{p/q/IDOCS" and
		// then "IDOCS".
		if(outputXsdElement != null && outputXsdElement.contains(idocParserXSD)) {
			idocParserXSD = outputXsdElement.substring(0, outputXsdElement.indexOf("}"));
			if(idocParserXSD != null) {
				int index = idocParserXSD.lastIndexOf("/");
				if(index != -1) {
					idocParserXSD = idocParserXSD.substring(index + 1);
				}			
			}
		}	
		
		// The schema name is the text after "}", e.g. "Foo" for "{p/q/IDOCS}Foo"; without a "}" it
		// is the whole input, since indexOf gives -1 and the substring starts at 0.
		idocParserXSDName = idocParserXSD+XSD_EXT;
		idocParserSchemaName = outputXsdElement.substring(outputXsdElement.indexOf("}")+1);
	}
	
	/** This method is used to remove % in property name
	 */
	public String generatePropertyName(String globalVariableRef) { 
		
		// Values without "%%" come back unchanged, dots included.
		if(!globalVariableRef.contains("%%")) {
			return globalVariableRef;
		}
		// For "%%a.b/c%%", dots are removed to give "%%ab/c%%", then the markers give "ab/c", then
		// slashes give "ab-c".
		if(globalVariableRef.contains(".")) {
			globalVariableRef = globalVariableRef.replace(".", "");
		}
		  
		String propertyName ="";
		propertyName = globalVariableRef.replace("%%", "");
		  
		if(propertyName.contains("/")) {
			  propertyName = propertyName.replace("/", "-");
		}
		return propertyName;
	} 
	  
  
	/** This method is to resolve the %%...%% property references using the project's composite property values
     */
   public String resolveModulePropertyValue(IProject project, String property) {
		
		// The first find only checks that some %%name%% is present; the matcher is then rebuilt so
		// the loop scans from the start.
		if(MigrationUtils.isGlobalVariableReference(property)) {
			Pattern p = Pattern.compile("%%(.*?)%%");
			Matcher matcher = p.matcher(property);
			
			if(matcher.find()) {
				 p = Pattern.compile("%%(.*?)%%");
				 matcher = p.matcher(property);
			
				// The matcher keeps scanning the original string while property is rewritten, and
				// replace changes every occurrence of the group; e.g. "x%%A%%y" with A set to "1"
				// gives "x1y", while names with no composite value stay as written.
				while (matcher.find()) {
					String group = matcher.group(1);
					
					if(property.equals("%%" + group + "%%")) {
						String propertyValue = (String) BWProcessHelper.INSTANCE.getCompositePropertyValue(project, group);
						if(propertyValue != null) {
							property = property.replace("%%" + group + "%%", propertyValue);							
						}
					} else {
						String propertyValue = (String) BWProcessHelper.INSTANCE.getCompositePropertyValue(project, group);
						if(propertyValue != null) {
							property = property.replace("%%" + group + "%%", propertyValue);
						}
					}
				}
				return property;
			}
		}
		return property;
   }
}
