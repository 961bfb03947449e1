/*
 * Turns one 5.x SAP adapter subscriber activity into a 6.x IDoc Parser activity and an IDoc
 * Listener activity that lives in a separate "Common IDoc Listener" process for each connection.
 * The context-taking migrateActivity reads the adapter configuration file to find the publication
 * mode and IDoc name. It then builds the parser, asks the SAP system over JCo for the matching
 * IDoc type so a schema can be generated, and writes a wrapper XSD for a mapper. The second
 * migrateActivity reuses the context and parser kept in fields by the first call, binds
 * JSON-supplied values to module properties and inserts the mapper activity. The listener side
 * runs through isAdditionalProcessStartedRequired, getAdditionalProcessNcName,
 * getAdditionalActivity and getAdditionalProcess, which share the JSON map and the migrateOnce
 * flag.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.sap.design.IDocObj;
import com.tibco.bw.palette.sap.design.IDocXSDBuilder;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance carries state between calls (context, parser, JSON map, names), so its methods
 * depend on being called on the same object in migration order.
 */
public class AdapterSubscriberActivityMigrator implements AdpSubActyService {

	/**
	 * Marker that the adapter configuration uses in IDoc names where SAP uses "/"; recoverSlash
	 * and the type lookup turn it back into "/" before talking to SAP or writing selectors.
	 */
	public  final String		SLASH = "__SLASH__";
	/**
	 * Name of the remote function run through JCo to list basic and extended IDoc types; it is
	 * also used as a string value, not only as a label.
	 */
	public  final String		IDOCTYPES_LIST_WITH_MESSAGES = "IDOCTYPES_LIST_WITH_MESSAGES";

	/**
	 * 6.x activity type returned for the main migrated activity; the listener type below is the
	 * one used for the additional process and its attribute bindings.
	 */
	public  final String		bw6ActivityName = "bw.sap.IDocParser";
	public  final String		bw6AdditionalActivityName = "bw.sap.IDocListener";
	public boolean				isMigration = false;
	/**
	 * Reset from the first config property by both migrateActivity methods and the config
	 * migration, and passed to the JSON logger as the activity name.
	 */
	private String					activityName = null;
	private String					additionalActivityName = null;
	/**
	 * Filled only by getAdditionalProcessNcName; it stays null in the listener log messages until
	 * that method has run.
	 */
	private String					additionalProcessName = null;
	/**
	 * Loaded only in migrateConfigForListener, so the parser-side JSON settings (max session, ack
	 * mode, destination) are applied only when a listener was migrated earlier on this instance.
	 */
	private Map<String, String> 	jsonHMap = null;
	/**
	 * Set by the context-taking migrateActivity and read by the second migrateActivity, which has
	 * no context parameter of its own.
	 */
	private IMigrationContext 		iMigContext = null;
	/**
	 * Parser built by the first migrateActivity; the second phase binds properties on it and
	 * locates its process activity to insert the mapper.
	 */
	private IDocParser				idParser = null;
	/**
	 * Cleared in getAdditionalActivity and set in getAdditionalProcess, so the listener property
	 * bindings are added once after each listener migration.
	 */
	private boolean					migrateOnce = false;

	/**
	 * These names form the chain of types in the generated wrapper XSD: wrapper element, output
	 * type, output element, body, then a reference to the 5.x IDoc element.
	 */
	static final String WRAPPER_CLASS_NAME = "ProcessStarterOutputWrapper"; 
    static final String OUTPUT_ELEM_NAME = "ProcessStarterOutput";
    static final String OUTPUTTYPE_ELEM_NAME = "ProcessStarterOutputType";
    static final String BODY_ELEM_NAME = "body";
    /**
     * Schema location written into the wrapper XSD's import; the wrapper file is created next to a
     * schema of this name.
     */
    static final String BW5_SCHEMA_FILE_NAME = "IDOCS.xsd";

	@Override
	public String get5xAdapterResourceType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String resType, String activityId)
					throws UnSupportedMigrationException {
		// No 5.x adapter resource type is reported for this migrator.
		return null;
	}
	
	@Override
	public String get6xPluginActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String resType, String activityId)
					throws UnSupportedMigrationException {
		// The main activity is always mapped to the IDoc Parser, whatever the publication mode;
		// unsupported modes are handled later by returning an Empty placeholder.
		return bw6ActivityName;
	}

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException
	{
		this.iMigContext = context;
		ILogger logger = context.getLogger ();
		// Property index 0 is used as the activity name both here and in the later phases.
		activityName = configProps.getPropertyValueAsString((byte)0);
		
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
		logger.info (logMsg);
		
		// Stays "explode" when no adapter service is configured or the configuration file cannot
		// be found.
		String pubMode = "explode";
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		if(adapterService!=null)
		{
			pubMode = getPublicationMode(context,adapterService);
		}
		// The JMS connection resource is created before the mode check, so it exists even when the
		// activity becomes an Empty placeholder.
		SAPMigrationHelper.createJMSConnection(context,configProps,logger);
				
		// Both modes give an Empty activity with the original name, a documentation note and an
		// error log, and no parser is built for them.
		if(pubMode.equals("none") || pubMode.equals("IDocFormat"))
		{
			String activityName = configProps.getPropertyValueAsString ((byte) 0);
			// Activity names are made NC-name compliant because BPEL activity names must be valid
			// XML NCNames.
			Empty emptyActivity = BWProcessBuilder.INSTANCE.createEmptyActivity (true);
			emptyActivity.setName(NCNameUtils.makeNCNameCompliant (activityName));
			Documentation paramDocumentation = BPELFactory.eINSTANCE.createDocumentation();
			paramDocumentation.setValue("None/IDocFormat modes not supported for IDoc Parser.");
			emptyActivity.setDocumentation(paramDocumentation);
			String logMsgError = Messages.getString("migration.subtask.idocParser.mode.error");
			logger.error(logMsgError);
			return emptyActivity;
		}
		else
		{
			IDocParser idocParser = null;
			// The registry's model helper creates the parser with the palette's default setup; the
			// factory call is used only when no helper is registered.
			BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SapPackage.eINSTANCE.getIDocParser());
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

			if(activityModelHelper !=null){
				idocParser = (IDocParser) activityModelHelper.createInstance();
			}else{//fallback
				idocParser = SapFactory.eINSTANCE.createIDocParser();
			}
			// Marked as not created in 6.x because it comes out of migration.
			idocParser.setBw6Created(false);
			migrateConfigForParser(idocParser, configProps,context,logger);
			linkJMSConnectionForParser(context,idocParser);
			String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
			logger.info (logMsgComplete);
			// Saved for the second migrateActivity call, which binds properties on this object and
			// uses it to find the process activity.
			idParser = idocParser;
			// The wrapper schema is generated only when a connection name can be resolved from the
			// adapter service.
			String connectionName = SAPUtils.getConnectionName(adapterService,context);
            if (connectionName != null) {
            	boolean isMapperEnabled = true;
            	// read the mapper setting from the JSON configuration file
            	String projectPath = context.getSourceProjectDir();
            	String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
            	File jsonFile = new File(jsonPath);
            	// With no JSON configuration file the mapper counts as enabled, so the schema is
            	// generated; with the file present, its mapper setting decides.
            	if (jsonFile.exists()) {
            		isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, context);
            		if (isMapperEnabled) {
            			generateWrapperSchema(context,activityReport,idocParser,connectionName, idParser.getIdocName());
            		}
            	} else {
            		generateWrapperSchema(context,activityReport,idocParser, connectionName, idParser.getIdocName());
            	}
            }
			return idocParser;
		}
	}

	/**
	 * Writes an XSD that wraps the 5.x IDoc element so a mapper can turn the parser output into
	 * the old process starter output shape. Nothing is written unless the target project has a
	 * Schemas folder, the 5.x schema name and IDocs path can be read, and the target file does not
	 * yet exist, so an earlier run's file is never overwritten.
	 */
	private void generateWrapperSchema(IMigrationContext context, ActivityReport activityReport, EObject eObj, String srName, String idocName){

        IProject project = SAPUtils.getIProject(context);

		// The wrapper file lives under the target project's Schemas folder; without it the method
		// returns without doing anything.
		IFolder schemaFolder = project.getFolder("Schemas");
		if (schemaFolder.exists()) {
			String schemaName = getBW5SchemaName(context, activityReport);
			if (schemaName != null) {
	        	// Underscores are doubled to match the escaped element names in the IDOCS schema,
	        	// and names starting with the slash marker also get a leading underscore:
	        	// "__SLASH__ABC" becomes "_____SLASH____ABC", and "MY_TYPE" becomes "MY__TYPE".
	        	if (schemaName.startsWith(SLASH)) {
	        		schemaName = schemaName.replace("_", "__");
	        		schemaName = "_" + schemaName;
	        	}
	        	else if (schemaName.contains("_")) {
	        		schemaName = schemaName.replace("_", "__");
	        	}			
				// The helper works out the wrapper file path from the schema name; a null path
				// skips generation.
				String newfilePath = SAPMigrationHelper.getWrapperSchemaPath(context,activityReport,schemaName,"IDOCS.aeschema");
				if (newfilePath != null) {
	                File file = new File(newfilePath);
	                String idocsPath = getIDocsPath(context,activityReport);
	                // The file is created empty first; if building the DOM or the transform fails,
	                // an empty file is left and later runs skip it because it exists.
	                if (!file.exists() && idocsPath != null) {
		                try {
		                	file.createNewFile();
		        	        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		        	        try {
		        	        	if (idocsPath != null){
			        	        	DocumentBuilder docBuilder  = fact.newDocumentBuilder();
			        	                Document doc = docBuilder.newDocument();
			        	     	        
										// The root is created in the XML Schema namespace with an
										// "xsd:" prefix, matching the prefix handed to
										// XSDElementBuilder below.
										Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
										root.setAttribute("elementFormDefault", "unqualified");
			        	       	        // The ns0 prefix points at the 5.x AE-to-XSD namespace for
			        	       	        // this IDocs path; the body type's element reference at
			        	       	        // the end resolves through it.
			        	       	        root.setAttribute("xmlns:ns0", "http://www.tibco.com/xmlns/ae2xsd/2002/05"  + idocsPath);
			        	       	        // The target namespace is built from the shared resource
			        	       	        // name and the IDoc name with a "-Mapper" suffix, so each
			        	       	        // connection and IDoc pair gets its own namespace.
			        	       	        root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/sap/" + srName + "/" + idocName + "-Mapper");
			        	       	        root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/sap/" + srName + "/" + idocName + "-Mapper");
			        	                doc.appendChild(root);	        	       	        
			        	       	        XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc, eObj);
										/*----------------------------------------------
										 * Create and append import xsd Element
										 *---------------------------------------------
										 */
										Element importElem = elemBld.createElement("import");
										// The import namespace must equal the ns0 declaration
										// above for the ns0 reference to resolve against the 5.x
										// IDOCS schema.
										importElem.setAttribute("namespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05" + idocsPath);
										importElem.setAttribute("schemaLocation", BW5_SCHEMA_FILE_NAME);
										root.appendChild(importElem);
										/*----------------------------------------------
										 * Create and append wrapper Element
										 *---------------------------------------------
										 */
			        	       	        Element wrapperElem = elemBld.createElement("element");
			        	       	        // Top-level wrapper element named
			        	       	        // ProcessStarterOutputWrapper; the mapper is created with
			        	       	        // this name as its element, so the two must stay in step.
			        	       	        wrapperElem.setAttribute("name", WRAPPER_CLASS_NAME);
			        	       	        wrapperElem.setAttribute("type", "tns:" + OUTPUTTYPE_ELEM_NAME);
			        	       	        root.appendChild(wrapperElem);			        	                
			        	                /*----------------------------------------------
			        	                 * Create and append outputtype complexType
			        	                 *---------------------------------------------
			        	                 */
										Element complexElement = elemBld.createElement("complexType");
										// ProcessStarterOutputType holds one ProcessStarterOutput
										// element, which holds one body element, which finally
										// refers to the 5.x IDoc element.
										complexElement.setAttribute("name", OUTPUTTYPE_ELEM_NAME);
										Element seqElement = elemBld.createElement("sequence");
										Element element = elemBld.createElement("element");
										element.setAttribute("name", OUTPUT_ELEM_NAME);
										element.setAttribute("type", "tns:" + OUTPUT_ELEM_NAME);
										seqElement.appendChild(element);
										complexElement.appendChild(seqElement);
										root.appendChild(complexElement);
										/*----------------------------------------------
										 * Create and append output complexType
										 *---------------------------------------------
										 */
										Element complexElement1 = elemBld.createElement("complexType");
										complexElement1.setAttribute("name", OUTPUT_ELEM_NAME);
										Element seqElement1 = elemBld.createElement("sequence");
										Element element1 = elemBld.createElement("element");
										element1.setAttribute("name", BODY_ELEM_NAME);
										element1.setAttribute("type", "tns:" + BODY_ELEM_NAME);
										seqElement1.appendChild(element1);
										complexElement1.appendChild(seqElement1);
										root.appendChild(complexElement1);
										/*----------------------------------------------
										 * Create and append Body complexType
										 *---------------------------------------------
										 */
										Element complexElement2 = elemBld.createElement("complexType");
										complexElement2.setAttribute("name", BODY_ELEM_NAME);
										Element seqElement2 = elemBld.createElement("sequence");
										Element element2 = elemBld.createElement("element");
										// The escaped schema name chosen above must match the
										// element name defined in the imported 5.x schema.
										element2.setAttribute("ref", "ns0:" + schemaName);
										seqElement2.appendChild(element2);
										complexElement2.appendChild(seqElement2);										
										root.appendChild(complexElement2);
										/*----------------------------------------------
										 * Create transformer; transform to xsd and save to xsd file
										 *---------------------------------------------
										 */
				        	        	TransformerFactory factory = TransformerFactory.newInstance();
				        	        	try {
											Transformer tran = factory.newTransformer();
											// Indent amount uses the Apache Xalan output property
											// key that the JDK transformer understands; INDENT
											// alone leaves the default indentation.
											tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
											tran.setOutputProperty(OutputKeys.INDENT, "yes");
											
											DOMSource domSource = new DOMSource(doc);
											
											// The DOM is serialized straight into the file created
											// above; transform errors are only printed, leaving a
											// partial or empty file.
											tran.transform(domSource, new StreamResult(file));
												
										} catch (TransformerConfigurationException e) {
											e.printStackTrace();
										} catch (TransformerException e) {
											e.printStackTrace();
										}   		        	        		
		        	        	}
		        	        } catch (ParserConfigurationException e) {
		        	            e.printStackTrace();
		        	        }                		        	        
		                } catch (IOException e) {
		                    e.printStackTrace();
		                }
	                }
				}
			}
		}
	}

	/**
	 * @param context
	 * @param idocListener
	 * @param connectionName
	 */
	private void linkTIDManagerForListener(IMigrationContext context,
			IDocListener idocListener, String connectionName) {
		// Qualified type of the SAP TID manager shared resource the listener refers to.
		QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager" , "SAPTIDmanager");
		// The reference points at the resource named by the caller, which is the NC-compliant TID
		// manager name made in migrateConfigForListener.
		idocListener.setTidManager(MigrationUtils.createResourceReference(context,connectionName,"sapTIDManagerProperty",SHAREDRESOURCE_QNAME));

	}

	/**
	 * 
	 * @param idocListener
	 * @param configProps
	 * @param context
	 * @param logger
	 */
	private void migrateConfigForListener(IDocListener idocListener, ConfigProps configProps,IMigrationContext context,ILogger logger)
	{
		// additionalProcessName is set only if getAdditionalProcessNcName has already run;
		// otherwise the message shows null.
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), additionalActivityName, additionalProcessName); //$NON-NLS-1$
		logger.info (logMsg);
		
		activityName = configProps.getPropertyValueAsString((byte)0);	
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		String connectionName = null; 
		if(adapterService !=null)
		{
			// With an adapter service, the listener is linked to the SAP connection, and a TID
			// manager resource named after the connection is created and linked.
			connectionName = SAPUtils.getConnectionName(adapterService,context);
			linkSharedResourceForListener(context,idocListener,connectionName);
			// For connection "C" the TID manager name is the NC-compliant form of "SAPTIDManager
			// C".
			String tidManagerName = NCNameUtils.makeNCNameCompliant("SAPTIDManager " + connectionName);
			SAPMigrationHelper.createTIDManagerResource(context,tidManagerName);
			linkTIDManagerForListener(context,idocListener,tidManagerName);
		}

		// This is where the JSON map is loaded; the parser-side migration and getAdditionalProcess
		// read the same field later.
		jsonHMap = getJsonProperties(context);
		IProject proj = SAPUtils.getIProject(context);
		// Default JMS destination "<project>.<connection>.idoc.receive"; for project "P" and
		// connection "C" it is "P.C.idoc.receive".
		String destination =  proj.getName() + "." + connectionName + ".idoc.receive";
					
		// IDoc expiration and a JSON destination override are applied only when the JSON file
		// exists and gives at least one entry.
		if(jsonHMap != null && jsonHMap.size() > 0) {
			setIDocExpiration(idocListener,context);
			if(!Utils.isEmpty(getDestination(context))) {
				destination = getDestination(context);
			}
		}
		
		if(destination!=null) {
			// A plain destination is set on the listener directly; a global variable reference
			// instead becomes a process property, and the attribute binding is added later in
			// getAdditionalProcess.
			if(!MigrationUtils.isGlobalVariableReference(destination)) {
				idocListener.setDestination(destination);
			} else {
				// The property name is the reference with its "%%" delimiters removed, and its
				// value is resolved from the 5.x module properties.
				String name  = destination.replaceAll("%%", "");
				String val = SAPUtils.resolveModulePropertyValue(context,destination);
				MigrationUtils.createProcessProperty(context,name,PropertyTypeQnameConstants.STRING_PRIMITIVE,val);
			}
		}		
	}

	/**
	 * Link the shared resource to the BW migrated activity
	 * @param context
	 * @param idocListener
	 * @param connectionName
	 */
	private void linkSharedResourceForListener(IMigrationContext context,IDocListener idocListener, String connectionName)
	{
		// Connects the listener to the migrated SAP connection shared resource named by the
		// caller.
		idocListener.setConnectionReference(SAPMigrationHelper.getSharedResourceRefForSAPConnection(context,connectionName));
	}
	

	/**
	 * Link the JMS Connection resource to the BW migrated activity
	 * @param context
	 * @param idocListener
	 */
	private void linkJMSConnectionForListener(IMigrationContext context,IDocListener idocListener)
	{
		// Chooses the JMS connection shared resource for the listener by scanning every resource
		// loaded in the migration resource set.
		String connName = null;
		EList<Resource> resources = context.getResourceSet().getResources ();
		// Only JNDI-type resources are checked, and within each only its first NamedResource; the
		// first one configured as a JNDI or direct connection factory wins.
		for (Resource res : resources) 
		{
			if(res instanceof JndiResourceImpl)
			{
				NamedResource namedResource = null;
				List<EObject> contents = res.getContents ();
				if (contents != null) 
				{
	                for (EObject content : contents) 
	               {
	                   if (content instanceof NamedResource) 
	                   {
	                       namedResource = (NamedResource)content;
	                       break;
	                   }
	               }
            	}
				
				// Other configuration types, such as non-JMS shared resources, are skipped and the
				// scan goes on.
				if(namedResource !=null && ((namedResource.getConfiguration() instanceof JNDIConnectionFactory) || (namedResource.getConfiguration() instanceof DirectConnectionFactory)))
				{
					connName = namedResource.getName();
					break;
				}
			}
		}
		// When no suitable factory is found, the reference points at the default JMS connection
		// name from SAPMigrationConstants.
		if(connName !=null && !Utils.isEmpty(connName))
		{
			idocListener.setJmsConnection(MigrationUtils.createResourceReference(context,connName,"jmsConnectionProperty", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));	
		}
		else
		{
			idocListener.setJmsConnection(MigrationUtils.createResourceReference(context,SAPMigrationConstants.JMS_CONN_NAME, "jmsConnectionProperty", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		}
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps ,
			ActivityReport activityReport) throws UnSupportedMigrationException 
	{
		// Always returned empty; bindings are written on the parser model directly instead of
		// being reported through this map.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		activityName = configProps.getPropertyValueAsString((byte)0);
		// This second phase depends on iMigContext and idParser having been set by the
		// context-taking migrateActivity.
		String dest = getDestination(iMigContext);
		if(dest !=null && !Utils.isEmpty(dest) && MigrationUtils.isGlobalVariableReference(dest)) {
			String prop = SAPUtils.generatePropertyName(iMigContext, dest);
			ProcessProperty processProperty = MigrationUtils.getProcessProperty(iMigContext, prop);
			// An existing process property of the generated name is reused, so many parsers
			// sharing one global variable get one property.
			if(processProperty ==null){
				String val = SAPUtils.resolveModulePropertyValue(iMigContext,dest);
				processProperty = MigrationUtils.createProcessProperty(iMigContext,
						prop,PropertyTypeQnameConstants.STRING_PRIMITIVE,val);
			}
			// Binds the parser's destination attribute to the module property, so its value comes
			// from the property instead of a literal.
			MigrationUtils.createAttributeBinding(idParser,
					SapPackage.eINSTANCE.getIDocParser_Destination().getName(), "moduleProperty", 
					processProperty.getName());
		}
		// Only a global variable reference is bound here; a literal max session value was already
		// set on the parser in setMaxSession.
		String maxSession = getMaxSession();
		if(!Utils.isEmpty(maxSession) && MigrationUtils.isGlobalVariableReference(maxSession)) {
			String prop = SAPUtils.generatePropertyName(iMigContext, maxSession);
			MigrationUtils.createAttributeBinding(idParser,
					SapPackage.eINSTANCE.getIDocParser_MaxSession().getName(), "moduleProperty", 
					prop);
		}
		
		// read the mapper setting from the JSON configuration file
		boolean isMapperEnabled  = true;
    	// Same mapper rule as in the first phase: the mapper is inserted if the JSON file is
    	// absent or enables it.
    	String projectPath = iMigContext.getSourceProjectDir();
    	String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
    	File jsonFile = new File(jsonPath);
    	if (jsonFile.exists()) {
    		 isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath,iMigContext);
    		if (isMapperEnabled){
    			updateMapperActivity(activityReport);
    		}
    	}else {
    	updateMapperActivity(activityReport);
    	}		
		return gvMap;
	}
	
	/**
	 * Renames the parser's event source to "<name>-New" and adds a mapper activity after it in the
	 * same flow, producing the wrapper type. Nothing happens unless the 5.x schema name, the 6.x
	 * process, the parser's activity and an enclosing scope whose activity is a Flow are all
	 * present.
	 */
	private void updateMapperActivity(ActivityReport activityReport) {
		// Assumes the migration context also implements IMigrationContextExtension; the null check
		// guards only a null context.
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)iMigContext;
		String schemaName = getBW5SchemaName(iMigContext, activityReport);
		if (migrationContextExt != null && schemaName != null) {
			//Get the new created 6x process.
			org.eclipse.bpel.model.Process   process = migrationContextExt.get6xProcess();

			if (process != null) {
				// For a 5.x activity "Parse" the event source becomes the NC-compliant form of
				// "Parse-New".
				String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName() + "-New");
				if (idParser != null) {
					Activity activity = BWProcessHelper.INSTANCE.getActivity(idParser);
					Scope scope = BWProcessHelper.INSTANCE.getScope(activity);
					if (scope != null && scope.getActivity() != null) {
						if (scope.getActivity() instanceof Flow) {
							Flow flow =(Flow) scope.getActivity();
					        // When the parser activity is a ReceiveEvent, its variable is renamed
					        // to the new activity name and the process variable is updated to that
					        // name, keeping the report and process in step.
					        if (activity instanceof ReceiveEvent) {
					        	ReceiveEvent bxEventSource = (ReceiveEvent) activity; 
								Variable outputVar = BWProcessHelper.INSTANCE.getVariable(process,bxEventSource.getVariable().getName());
								activity.setName(newName);
								bxEventSource.getVariable().setName(NCNameUtils.makeNCNameCompliant(activity.getName()));
								ModelHelper.INSTANCE.updateActivityReport(bxEventSource);
								BWProcessBuilder.INSTANCE.setVariableName(outputVar, bxEventSource.getVariable().getName());
					        }

				        	// Same underscore escaping as generateWrapperSchema, so the mapper
				        	// refers to the same element name written in the wrapper XSD.
				        	if (schemaName.startsWith(SLASH)) {
				        		schemaName = schemaName.replace("_", "__");
				        		schemaName = "_" + schemaName;
				        	}
				        	else if (schemaName.contains("_")) {
				        		schemaName = schemaName.replace("_", "__");
				        	}						
							// The mapper targets the WRAPPER_CLASS_NAME element in the
							// IDOCS.aeschema-based wrapper schema and is added to the parser's
							// flow.
							Activity targetActivity = SAPMigrationHelper.createMapperActivity(iMigContext, process,  flow, activityReport, schemaName,  WRAPPER_CLASS_NAME, "IDOCS.aeschema");
							IBw6MigrationContext	bw6Context = (IBw6MigrationContext)iMigContext;
							if (bw6Context != null){
								IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
								if (pContext != null) {
									int x = activityReport.getActivityDefinition().getX();
									int y = activityReport.getActivityDefinition().getY();
									// Places the mapper 70 units right and 80 down from the 5.x
									// activity's position, e.g. (100, 200) gives (170, 280).
									pContext.setAcitivtyDiagramXYPosition(targetActivity.getName(), x + 70, y + 80);
								}
							}
							// Link from parser to mapper, so the mapper runs once the parser has
							// produced its output.
							BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads the 5.x output metadata value and takes the part after "#" and then after the first
	 * "."; for "/AESchemas/x/IDOCS.aeschema#class.MYTYPE" the result is "MYTYPE". Returns null
	 * when the node or value is missing or the part after "#" has no dot.
	 */
	private String getBW5SchemaName(IMigrationContext context, ActivityReport activityReport) {
		String schemaName = null;

		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		if(outputMetaNode!=null) {
			String aeMetaVal = outputMetaNode.getStringValue();
			if(aeMetaVal!=null && !aeMetaVal.isEmpty()) {
				String[] arr = aeMetaVal.split("#");
				if(arr.length>0 && arr[1].contains(".")) {
					String[] arr1 = arr[1].split("\\.");
					schemaName = arr1[1];
				}
			}
		}
		
		return schemaName;
	}
	
	/**
	 * Takes the part of the output metadata before "#" and, when it names IDOCS.aeschema, removes
	 * the extension and the "/AESchemas" folder: "/AESchemas/sap/IDOCS.aeschema#..." gives
	 * "/sap/IDOCS". This suffix extends the ns0 namespace in the wrapper XSD; null is returned
	 * when the pattern does not fit.
	 */
	private String getIDocsPath(IMigrationContext context, ActivityReport activityReport) {
		String path = null;
		
		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		if(outputMetaNode!=null) {
			String aeMetaVal = outputMetaNode.getStringValue();
			if(aeMetaVal!=null && !aeMetaVal.isEmpty()) {
				String[] arr = aeMetaVal.split("#");
				if(arr.length>0 && arr[0].contains("IDOCS.aeschema")) {
					String projectPath = context.getTargetProjectDir();
					projectPath = projectPath.replace("\\", "/");
					if(arr[0].contains(".")) {
						String[] arr1 = arr[0].split("\\.");
						if(arr1.length>0 && arr1[0].contains("/AESchemas")) {
							path = arr1[0].replace("/AESchemas","");
						}
					}
				}


			}
		}
		
		return path;
	} 
	
	@Override
	public String get6xAdditionalActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport, String resType,
			String activityId) throws UnSupportedMigrationException 
	{
		// The additional process always holds an IDoc Listener activity.
		return bw6AdditionalActivityName;
	}

	/**
	 * 
	 * @param context
	 * @param configProps
	 * @param activityReport
	 * @param resType
	 * @param activityId
	 * @return the migrated IDoc Listener activity
	 */
	@Override
	public EObject getAdditionalActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String resType,String activityId) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		// Clearing the flag lets the next getAdditionalProcess call add the listener bindings for
		// this listener.
		migrateOnce = false;
		additionalActivityName = configProps.getPropertyValueAsString ((byte) 0);
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), additionalActivityName, additionalProcessName); //$NON-NLS-1$
		logger.info (logMsg);
		
		// Created like the parser: the registry helper first, the SAP factory only as a fallback.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SapPackage.eINSTANCE.getIDocListener());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		IDocListener idocListener = null;
		if(activityModelHelper !=null){
			idocListener = (IDocListener) activityModelHelper.createInstance();
		}else{//fallback
			idocListener = SapFactory.eINSTANCE.createIDocListener();
		}
		idocListener.setBw6Created(false);
		// Config migration runs before JMS linking; it also loads jsonHMap, which the parser side
		// and getAdditionalProcess read later.
		migrateConfigForListener(idocListener, configProps, context, logger);
		linkJMSConnectionForListener(context,idocListener);	
		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), additionalActivityName, additionalProcessName); //$NON-NLS-1$
		logger.info (logMsgComplete);
		return idocListener;
	}

	/**
     * For fetching Publication Mode
     */
    private String getPublicationMode(IMigrationContext context,String adapterService) 
    {
		// The adapter service value has the form "<configuration file path>#<prefix>.<service
		// name>"; the file path is resolved against the source project directory. Every IDoc entry
		// under the outbound deployment is checked, and the publication mode of the last one whose
		// service name matches is returned; "explode" is kept when the file is not found or
		// nothing matches.
		String pubMode = "explode";
		IProject proj = SAPUtils.getIProject(context);
		
		String[] entireString = adapterService.split("#");
		
		String filePath = context.getSourceProjectDir() + entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];
		
		File f = SAPUtils.getFile(filePath);
		if(f!=null)
		{
			XiNode docNode = SAPUtils.getParsedFile (f);
			XiNode repoElem = XiChild.getFirstChild (docNode);
			XiNode outBoundDeployment = SAPUtils.getXiNodeChild (repoElem, SAPMigrationConstants.OUTBOUND_DEP_EX_NAME);
			Iterator<?> iter = XiChild.getIterator(outBoundDeployment,SAPMigrationConstants.IDOC_EX_NAME); 
			while(iter.hasNext())
			{
			   XiNode node1 = (XiNode) iter.next(); 
			   String serviceName =  SAPUtils.getXiNodeValue(node1,SAPMigrationConstants.SERVICENAME_EX_NAME);;
			   // No break, so a later matching entry replaces an earlier one.
			   if(serviceName.equals(adpterServiceName))
			   {
				  pubMode =  SAPUtils.getXiNodeValue(node1,SAPMigrationConstants.PUBMODE_EX_NAME);;
			   }
			}
		    return pubMode;	
		}
		return pubMode;
    }
    
    
	
	/**
	 * 
	 * @param idocParser
	 * @param configProps
	 * @param context
	 * @param logger
	 */
	private void migrateConfigForParser(IDocParser idocParser, ConfigProps configProps,IMigrationContext context,ILogger logger)
	{	
		// Resolves the IDoc name and connection from the adapter configuration, applies JSON
		// settings, and then, when the SAP connection resource is found, asks SAP for the IDoc
		// types to build the schema and message selector.
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
		logger.info (logMsg);
		
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		// A missing adapter service is logged at info level only, and the method carries on with a
		// null service.
		if(adapterService == null)
		{
			String logErrMsg = MessageFormat.format(Messages.getString("migration.subtask.noServiceDefined.message"), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
			logger.info (logErrMsg);
		}
		
		String connectionName = SAPUtils.getConnectionName(adapterService,context);
		
		SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource (context,connectionName);
		String idocName = null;
		IDocObj idoc = null;
		IProject proj = SAPUtils.getIProject(context);

		// The parser's IDoc name starts as the configured name; it is replaced by the display name
		// once the type is found in SAP.
		if(adapterService != null)
		{
			idocName = getIDocName(adapterService,context);
			idocParser.setIdocName(idocName);
			linkSharedResourceForParser(context,idocParser,connectionName);			
		}
		
		// Same default destination pattern as the listener, so both ends use
		// "<project>.<connection>.idoc.receive" unless the JSON file overrides it.
		String destination =  proj.getName() + "." + connectionName + ".idoc.receive";

		// Depends on jsonHMap having been loaded earlier by the listener migration; on a fresh
		// instance these settings are skipped.
		if(jsonHMap != null && jsonHMap.size() > 0) {
			setMaxSession(idocParser,context);
			setAckMode(idocParser,context);
			if(!Utils.isEmpty(getDestination(context))) {
				destination = getDestination(context);
			}
		}
		
		// A global variable destination is left unset here and bound as a module property in the
		// second migrateActivity.
		if(destination!=null && !MigrationUtils.isGlobalVariableReference(destination))
		{
			idocParser.setDestination(destination);
		}
		// Literal placeholder selector; setInternalConfiguration replaces it with a real
		// IDOCTYP/CIMTYP selector when the type is found.
		idocParser.setMessageSelector("MessageSelector");
		if(sapConnection != null)
		{		
			// A JCo destination is opened from the migrated SAP connection; all schema fetching
			// below goes through it.
			JCoDestination dest = SAPMigrationHelper.initialize(sapConnection,context);			
			try
			{
				JCoRepository repo = dest.getRepository();
				String logFetchMsg = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message"), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
				logger.info (logFetchMsg);
				JCoFunction function = null;
				function = repo.getFunction(IDOCTYPES_LIST_WITH_MESSAGES);
				// Empty application release and a single-space release are passed as import
				// parameters before the function is executed.
				function.getImportParameterList().setValue("PI_APPLREL", "");
				function.getImportParameterList().setValue("PI_RELEASE", " ");
				function.execute(dest);			
				JCoParameterList tableParameterList = function.getTableParameterList();
	            JCoTable basicIDOCTypes = null;
	            JCoTable extendedIDOCTypes = null;
	            
	            String fetchName = idocName;
	            // The configured name uses the slash marker; SAP type names use real slashes, so
	            // "__SLASH__ABC__SLASH__X" is looked up as "/ABC/X".
	            if (idocName.contains(SLASH)){
	            	fetchName = idocName.replace(SLASH, "/");
	            }
	            // The name is compiled as a regular expression and matches() demands a match of
	            // the whole type string.
	            Pattern patternObj = Pattern.compile(fetchName);
	
	            if (tableParameterList != null){
	            	basicIDOCTypes = tableParameterList.getTable("PT_IDOCTYPES");
	                extendedIDOCTypes = tableParameterList.getTable("PT_EXTTYPES");
	            }
	            
	            boolean checkBasic = true;

	            if(checkBasic){
	            	// Basic types are checked first, starting at the table's current row; the
	            	// first match builds an IDocObj with no extension type.
	            	do {
	            		String basicType = basicIDOCTypes.getString("IDOCTYP");
	            		Matcher matcher = patternObj.matcher(basicType);
	            		if (matcher.matches()){
	              			String description = basicIDOCTypes.getString("DESCRP");
	            			idoc = new IDocObj(basicType, basicType, "", description);
	            			break;
	            		}
	            	}while(basicIDOCTypes.nextRow());
	            }
	            if(idoc == null){
	            	// Extended types are matched on "IDOCTYP-CIMTYP", e.g. a configured
	            	// "ORDERS05-ZEXT" matches a row with IDOCTYP ORDERS05 and CIMTYP ZEXT.
	            	do {
	            			String matchType = extendedIDOCTypes.getString("IDOCTYP") + "-" + extendedIDOCTypes.getString("CIMTYP");
	            			String basicType = extendedIDOCTypes.getString("IDOCTYP");
	            			Matcher matcher = patternObj.matcher(matchType);
	            			if (matcher.matches()){
		            			String extType = extendedIDOCTypes.getString("CIMTYP");
		              			String description = extendedIDOCTypes.getString("DESCRP");
	            				String displayName = basicType + "-" + extType;
	            				idoc = new IDocObj(displayName, basicType, extType, description);
	            				break;
	            			}
	            	}while(extendedIDOCTypes.nextRow());
	            }

	            if(idoc != null)
	            {
	            	// The builder generates the IDoc schema in the project from the SAP
	            	// definition; its path and the display name are then stored on the parser.
	            	IDocXSDBuilder bld = new IDocXSDBuilder(dest,idoc,idocParser,connectionName,proj,sapConnection.getSapConnAlias());
	                bld.parseSchema();
	                idocParser.setIdocName(idoc.getDisplayName());
	                idocParser.setSchemaPath(bld.getSchemaPath());
	                // The configured name, still holding slash markers, is passed on, and the
	                // selector derived from it restores the real slashes.
	                setInternalConfiguration(idocParser,idocName);	                
	            }
	            else
	            {
	            	String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), idocName); //$NON-NLS-1$
	            	logger.error (logMsgErr);
	            }
	     } 
            catch (JCoException e)
            {
                // JCo failures are logged and swallowed, so the parser is returned without a
                // schema and with the placeholder selector.
                e.printStackTrace();                
				String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()); //$NON-NLS-1$
				logger.error (logMsgErr);
            }
            catch (Exception e)
            {
                // Any other failure, such as an empty or missing table, is reported as a schema
                // fetch error for this IDoc.
                e.printStackTrace();
                String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), idocName); //$NON-NLS-1$
                logger.error (logMsgErr);
            }
		}
	}

    /**
     * Writes the message selector, IDoc name and original selector onto the activity inside a
     * RecordingCommand, so the changes go through the EMF transactional editing domain. The
     * activity's own domain is used, or the plugin's shared domain when it has none.
     */
    private void setInternalConfiguration(final SAPActivity sapActivity, String idoc)
    {
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapActivity);
        if (editingDomain == null)
        {
            // Get our own editing domain.
            editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }
        
        final String idocName = idoc;
        // EMF transactional domains reject model changes made outside a command, which is why the
        // sets are wrapped in doExecute.
        RecordingCommand cmd = new RecordingCommand(editingDomain)
        {
            @Override
            protected void doExecute()
            {
            	String basicType = "";
            	String extType = "";
            	EStructuralFeature msgSelectorFeature = SapPackage.eINSTANCE.getIDocParser_MessageSelector();
            	EStructuralFeature basicTypeFeature = SapPackage.eINSTANCE.getIDocParser_IdocName();
            	EStructuralFeature originalSelectorFeature = SapPackage.eINSTANCE.getIDocParser_OriginalSelector();
            	// A dash splits basic and extension types: "ORDERS05-ZEXT" gives the selector
            	// SAPIDOC_IDOCTYP='ORDERS05' AND SAPIDOC_CIMTYP='ZEXT'; without a dash the CIMTYP
            	// part is compared to ''.
            	if(idocName.indexOf("-")!= -1){
            		String[] strs = idocName.split("-");
            		basicType = strs[0];
            		extType= strs[1];
            		sapActivity.eSet(msgSelectorFeature,"SAPIDOC_IDOCTYP='"+ recoverSlash(basicType) + "'" +" AND SAPIDOC_CIMTYP='"+ recoverSlash(extType) +"'");
            		sapActivity.eSet(basicTypeFeature, basicType + "-" + extType);
            		sapActivity.eSet(originalSelectorFeature,"SAPIDOC_IDOCTYP='"+ recoverSlash(basicType) + "'" +" AND SAPIDOC_CIMTYP='"+ recoverSlash(extType) +"'");
            	}else{
            		basicType = idocName;
            		sapActivity.eSet(msgSelectorFeature,"SAPIDOC_IDOCTYP='"+ recoverSlash(basicType) + "'" +" AND SAPIDOC_CIMTYP=''");
            		sapActivity.eSet(basicTypeFeature, basicType);
            		sapActivity.eSet(originalSelectorFeature,"SAPIDOC_IDOCTYP='"+ recoverSlash(basicType) + "'" +" AND SAPIDOC_CIMTYP=''");
            	}	
            } 	
        };        
        
        // Running on the command stack applies the changes now and records them for undo.
        editingDomain.getCommandStack().execute(cmd);
        
    }

    /**
     * Returns "" for null or blank input; otherwise every slash marker is replaced by "/", e.g.
     * "__SLASH__ABC" becomes "/ABC".
     */
    private String recoverSlash(String value)
    {
    	if(value==null || value.trim().equals("")) return "";
    	StringBuffer buff = new StringBuffer();
    	if(value.indexOf("__SLASH__") != -1)
    	{
    		buff.append(value.replace("__SLASH__", "/"));
    	}
    	else{
    		buff.append(value);
    	}
    	return buff.toString();
    }

    
    
	/**
	 * Link the shared resource to the BW migrated activity
	 * @param context
	 * @param idocParser
	 * @param connectionName
	 */
	private void linkSharedResourceForParser(IMigrationContext context,IDocParser idocParser, String connectionName)
	{
		// Same link as for the listener, so parser and listener refer to one SAP connection
		// resource.
		idocParser.setConnectionReference(SAPMigrationHelper.getSharedResourceRefForSAPConnection(context,connectionName));
	}
	
	/**
	 * Link the JMS Connection resource to the BW migrated activity
	 * @param context
	 * @param idocParser
	 */
	private void linkJMSConnectionForParser(IMigrationContext context,IDocParser idocParser)
	{
		// Same lookup as linkJMSConnectionForListener: first JNDI-type resource holding a JNDI or
		// direct connection factory, otherwise the default connection name.
		String connName = null;
		EList<Resource> resources = context.getResourceSet().getResources ();
		for (Resource res : resources) 
		{
			if(res instanceof JndiResourceImpl)
			{
				NamedResource namedResource = null;
				List<EObject> contents = res.getContents ();
				if (contents != null) 
				{
	                for (EObject content : contents) 
	               {
	                   if (content instanceof NamedResource) 
	                   {
	                       namedResource = (NamedResource)content;
	                       break;
	                   }
	               }
            	}
				if(namedResource !=null && ((namedResource.getConfiguration() instanceof JNDIConnectionFactory) || (namedResource.getConfiguration() instanceof DirectConnectionFactory)))
				{
					connName = namedResource.getName();
					break;
				}
			}
		}
		if(connName !=null && !Utils.isEmpty(connName))
		{
			idocParser.setJmsConnection(MigrationUtils.createResourceReference(context,connName,"jmsConnectionProperty", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));	
		}
		else
		{
			idocParser.setJmsConnection(MigrationUtils.createResourceReference(context,SAPMigrationConstants.JMS_CONN_NAME, "jmsConnectionProperty", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		}
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityRepotr, String resType,
			String activityId) throws UnSupportedMigrationException 
	{
		// Decides whether a new Common IDoc Listener process must be created for this connection.
		String pubMode = "explode";
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		if(adapterService!=null)
		{
			pubMode = getPublicationMode(context,adapterService);
		}
		// The "none" mode needs no listener; "IDocFormat" still gets one even though its parser
		// becomes an Empty activity.
		if(pubMode.equals("none"))
		{
			return false;
		}
		
		String destPath = context.getTargetProjectDir ();
		// Collects the names of the .bwp process files already in the target project, so a
		// listener process made by an earlier activity on the same connection is found.
		HashSet<String> processNameSet = FileUtils.getEntityNamesfromLocation (destPath,"bwp");
		boolean processFlag = true;
		String connectionName = SAPUtils.getConnectionName(adapterService,context);
		// Must build the same name as getAdditionalProcessNcName so this check finds the process
		// that method names.
		String expectedProcessName = NCNameUtils.makeNCNameCompliant("Common IDoc Listener "+connectionName);
		if(expectedProcessName== null || Utils.isEmpty(expectedProcessName))
			return	processFlag;
		// Only the part before the first dot is compared with the existing process names.
		String[] idocProcessName = expectedProcessName.split("\\.");
		for(String processName : processNameSet)
		{
			if(processName.equals(idocProcessName[0]))
			{
				// An existing process of that name means the listener is shared, so no new process
				// is created.
				processFlag = false;
			}
		}
		return	processFlag;
	}


	/**
	 * Works like getPublicationMode on the same configuration file and outbound deployment, but
	 * returns the IDoc name of the last entry whose service name matches, or null when nothing
	 * matches or the file is missing.
	 */
	private String getIDocName(String adapterService, IMigrationContext context)
	{
    	String idocName = null;
    	IProject proj = SAPUtils.getIProject(context);
    	String[] entireString = adapterService.split("#");
    	String filePath = context.getSourceProjectDir() + entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];    	
        File f = SAPUtils.getFile(filePath);
        if(f!=null)
        {
            XiNode docNode = SAPUtils.getParsedFile (f);
            XiNode repoElem = XiChild.getFirstChild (docNode);
            XiNode inBoundDeployment = SAPUtils.getXiNodeChild (repoElem, SAPMigrationConstants.OUTBOUND_DEP_EX_NAME);
            Iterator<?> iter = XiChild.getIterator(inBoundDeployment,SAPMigrationConstants.IDOC_EX_NAME); 
            while(iter.hasNext())
            {
               XiNode node1 = (XiNode) iter.next(); 
               String serviceName =  SAPUtils.getXiNodeValue(node1,SAPMigrationConstants.SERVICENAME_EX_NAME);;
               if(serviceName.equals(adpterServiceName))
               {
                  idocName =  SAPUtils.getXiNodeValue(node1,SAPMigrationConstants.IDOC_NAME_EX_NAME);;
               }
            }
            return idocName;
        }
        return idocName;
    }

	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			String resType, String activityId) throws UnSupportedMigrationException 
	{
		String adapterService = configProps.getPropertyValueAsString((byte)11);
		String connectionName = SAPUtils.getConnectionName(adapterService,migrationContext);
		String processName = NCNameUtils.makeNCNameCompliant("Common IDoc Listener "+connectionName);
		// Kept with a ".process" suffix only for log messages in the listener migration.
		additionalProcessName = processName + ".process";
		return processName;
	}

	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context, org.eclipse.bpel.model.Process existingProcess, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		
		// The package part of the main process's qualified name, e.g. "a.b" from "a.b.Main", is
		// put in front of the additional process name so both share a package.
		String mainProcessName = Bw6ProcessBuilderUtils.getProcessPackageQName(context.get5xProcessReport().getName()); //com.tibco.p1
		String packageName = "";

		// For "a.b.Main" the loop keeps every part but the last and gives "a.b."; a name without
		// dots leaves the process name unchanged.
		if (mainProcessName.contains(".")) {
			String split[] = mainProcessName.split("\\."); 
			for( int i=0;i<split.length-1;i++ ) {
				packageName = packageName + split[i] + ".";
			}
		}

		String updatedProcessName = "";
		if(!packageName.isEmpty())
			updatedProcessName = packageName + existingProcess.getName();

		if (!updatedProcessName.isEmpty())
			existingProcess.setName(updatedProcessName);		

		// Bindings for destination and IDoc expiration are added once per listener migration, even
		// if this method is called again.
		if(!migrateOnce){
			String destination = null;
			if(jsonHMap != null && jsonHMap.size() > 0 && !Utils.isEmpty(getDestination(context)))
			{
				destination = getDestination(context);
			}
			if(destination!=null && MigrationUtils.isGlobalVariableReference(destination)) {
				EAttribute destEAttr = SapPackage.eINSTANCE.getIDocListener_Destination();
				// For "%%SAP/Dest.Name%%" the binding name is "SAP/DestName": the delimiters are
				// stripped and dots are removed.
				String name  = destination.replaceAll("%%", "");
				if(name.contains("."))
				{
					name = name.replace(".", "");
				}
				SAPUtils.addAttributeBindingForEventListener(name,existingProcess,bw6AdditionalActivityName,destEAttr);	
			}
			// Only a global variable reference gets a binding; a literal expiration was already
			// set on the listener.
			String idocExpiration = getIDocExpiration();
			if(idocExpiration!=null && MigrationUtils.isGlobalVariableReference(idocExpiration)) {
				EAttribute idocExpirationEAttr = SapPackage.eINSTANCE.getIDocListener_IDocExpiration();
				String prop = SAPUtils.generatePropertyName(context, idocExpiration);
				SAPUtils.addAttributeBindingForEventListener(prop,existingProcess,bw6AdditionalActivityName,idocExpirationEAttr);	
			}			
			migrateOnce = true;	
		}
		return existingProcess;
	}
	
	
	/**
     * This method is called to get the properties from the JSON file
     * for migrating the project
     *
     * @param context	IMigrationContext
     * @return hmap		properties
     */
    public Map<String, String> getJsonProperties(IMigrationContext context)
    {
    	// The JSON file name from JsonConstants is looked for at the root of the source project;
    	// null means the file is absent, which callers take as no JSON overrides.
    	String projectPath = context.getSourceProjectDir();
    	String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
    	File jsonFile = new File(jsonPath);
    	Map<String, String> hmap = null;
    	if(jsonFile.exists())
    	{	   
    		hmap = SAPJSONConfigurationReader.getIdocListenerParserPropertiesFromJSON(jsonFile.getPath(), context);
    	}
		return hmap;	
    }
    
    /**
   	 * This method is called to get the destination property
   	 * value from the json file
   	 *
   	 * @param context	IMigrationContext
   	 * @return destination	Destination value
   	 */
       public String getDestination(IMigrationContext context)
       {
    	// Returns null when the map is not loaded or has no destination key; each call with a
    	// non-empty value also records the JSON use for this activity.
    	String destination = null;
    	if(jsonHMap != null) {
    		destination = jsonHMap.get(JsonConstants.IDOC_DESTINATION);
    		if(!Utils.isEmpty(destination) && context != null){
    			String processName = context.get5xProcessReport().getName();
    			SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.IDOC_LISTENER, JsonConstants.IDOC_DESTINATION, destination, activityName, processName);
    		}
    	}
 		return destination;
       }
       
     /** 
  	 * This method is called to set the IDoc Expiration property
  	 * value from the json file to the IDocListener activity model in BW6
  	 *
  	 * @param idocListener	Activity Model
  	 * @param context		IMigrationContext
  	 * @return flag			Boolean
  	 */
      public Boolean setIDocExpiration(IDocListener idocListener, IMigrationContext context) 
      {
      	// Returns true when an expiration value from JSON was applied, as a literal or as an
      	// integer process property. An empty value returns false with nothing changed.
      	Boolean flag = false;
      	String iDocExpiration = "";
      	ILogger logger = context.getLogger();
      	try
      	{
      		iDocExpiration = getIDocExpiration();
      		if(!Utils.isEmpty(iDocExpiration))
			{
				String value = iDocExpiration;
				// A global variable reference becomes an integer process property with the
				// resolved value; the listener attribute is bound to it later in
				// getAdditionalProcess.
				if(MigrationUtils.isGlobalVariableReference(iDocExpiration)) {
					String prop = SAPUtils.generatePropertyName(context, iDocExpiration);
					iDocExpiration = SAPUtils.resolveModulePropertyValue(context, iDocExpiration);
                    MigrationUtils.createProcessProperty(context, prop, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, iDocExpiration);						
				}
				else
				{
					// A non-numeric literal throws NumberFormatException, which is logged as
					// invalid JSON input and leaves the flag false.
					idocListener.setIDocExpiration(Integer.parseInt(iDocExpiration));
				}
	            // The original JSON text is logged, not the resolved property value.
	            String processName = context.get5xProcessReport().getName();
	            SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP,
						JsonConstants.IDOC_LISTENER, JsonConstants.IDOC_IDOCEXPIRATION, value, activityName, processName);

				flag = true;
			}
		}	
		catch(NumberFormatException e)
		{
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), JsonConstants.IDOC_IDOCEXPIRATION, iDocExpiration);
			logger.info (logMsg);
		}
		catch(Exception e)
      	{	
      		e.printStackTrace();
      	}	
		return flag;
	}
    
      /**
       * 
       * @param idocParser
       * @param context
       * @return true if the max session value was migrated
       */
      public Boolean setMaxSession(IDocParser idocParser, IMigrationContext context) 
      {
       	// Same pattern as setIDocExpiration for the parser's max session, except that an existing
       	// process property of the same name is reused instead of created again.
       	Boolean flag = false;
       	String maxSession = "";
       	ILogger logger = context.getLogger();
       	try
       	{
       		maxSession = getMaxSession();
    		if(!Utils.isEmpty(maxSession))
 			{
 				String value = maxSession;
 				if(MigrationUtils.isGlobalVariableReference(maxSession)) {
 					String prop = SAPUtils.generatePropertyName(context, maxSession);
 					maxSession = SAPUtils.resolveModulePropertyValue(context, maxSession);
 					// The check avoids creating a second property when several parsers share the
 					// same global variable.
 					if(MigrationUtils.getProcessProperty(context, prop) == null) {
 						MigrationUtils.createProcessProperty(context, prop, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, maxSession);	
 					}
 				}
 				else
 				{
 					// A literal such as "5" sets max session 5; "abc" ends in the
 					// NumberFormatException branch and returns false.
 					idocParser.setMaxSession(Integer.parseInt(maxSession));
 				}
 	            String processName = context.get5xProcessReport().getName();
 	            SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP,
 						JsonConstants.IDOC_PARSER, JsonConstants.IDOC_MAXSESSION, value, activityName, processName);

 				flag = true;
 			}
 		}	
 		catch(NumberFormatException e)
 		{
 			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), JsonConstants.IDOC_MAXSESSION, maxSession);
 			logger.info (logMsg);
 		}
 		catch(Exception e)
       	{	
       		e.printStackTrace();
       	}	
 		return flag;
      }
      
      /**
       * 
       * @param idocParser
       * @param context
       * @return true if the ack mode value was migrated
       */
      public Boolean setAckMode(IDocParser idocParser, IMigrationContext context) 
      {
       	Boolean flag = false;
       	String ackMode = "";
       	ILogger logger = context.getLogger();
		try
       	{
       		// Reads the map directly, so the caller must make sure jsonHMap is non-null;
       		// setAckMode is only called after that check.
       		ackMode = jsonHMap.get(JsonConstants.IDOC_ACKMODE);
    		if(!Utils.isEmpty(ackMode))
 			{
    			// Matching is case-insensitive: "Client" becomes "client" and selects CLIENT.
    			ackMode = ackMode.toLowerCase();
    			String lowered = ackMode;
    			switch(lowered){
    				case "auto": 
    					idocParser.setAckMode(AckMode.AUTO);
    					break;
    				case "client": 
    					idocParser.setAckMode(AckMode.CLIENT);
    					break;
    				// Any other value is logged as invalid and replaced by AUTO, so a non-empty
    				// entry always leaves a valid mode and returns true.
    				default:
    					String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), JsonConstants.IDOC_ACKMODE, ackMode);
    		 			logger.info (logMsg);	
    					idocParser.setAckMode(AckMode.AUTO);
    			}
 	            // The mode actually set is logged, so an invalid input shows up as AUTO.
 	            String processName = context.get5xProcessReport().getName();
 	            SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP,
 						JsonConstants.IDOC_PARSER, JsonConstants.IDOC_ACKMODE, idocParser.getAckMode().getName(), activityName, processName);

 				flag = true;
 			}
 		}	
 		catch(Exception e)
       	{	
       		e.printStackTrace();
       	}	
 		return flag;
      }

      
      
      /**
       * Returns "" when the JSON map was never loaded and null when the map lacks the key; callers
       * check with Utils.isEmpty or a null test.
       */
      private String getIDocExpiration()
      {
       	String idocExpiration = "";
       	if(jsonHMap != null) {
        	idocExpiration = jsonHMap.get(JsonConstants.IDOC_IDOCEXPIRATION);
    	}
    	return idocExpiration;
      }
      
      /**
       * Same contract as getIDocExpiration: "" without a map, null without the key.
       */
      private String getMaxSession()
      {
       	String maxSession = "";
       	if(jsonHMap != null) {
       		maxSession = jsonHMap.get(JsonConstants.IDOC_MAXSESSION);
    	}
    	return maxSession;
      }
	
	

}
