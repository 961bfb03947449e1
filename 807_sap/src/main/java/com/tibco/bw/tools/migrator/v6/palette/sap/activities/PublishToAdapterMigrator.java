/*
 * Converts one adapter publish activity into two results: a JMS send activity in the current
 * process, and an IDoc reader activity in a separate additional process. migrateActivity(context,
 * ...) builds the sender and stores it, together with the context, in fields.
 * getAdditionalActivity loads the JSON overrides into jsonMap and fills the reader from the
 * adapter file, the SAP connection and the JMS resources. getAdditionalProcessNcName and
 * getAdditionalProcess name and rewire that process. The two-argument migrateActivity reads the
 * stored sender and context, so it must run after the context-taking overload. Every JSON lookup
 * returns an empty string until getAdditionalActivity has filled jsonMap.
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
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.palette.sap.design.IDocObj;
import com.tibco.bw.palette.sap.design.IDocXSDBuilder;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class PublishToAdapterMigrator implements AdpPub2AdpActyService {

	/**
	 * Taken from property 0 in migrateActivity and used only in log messages, including those
	 * written while building the reader.
	 */
	private String activityName = null;
    /**
     * Token that stands for "/" inside an IDoc name; setSchemaForReader turns it back into "/"
     * before matching SAP type names.
     */
    public final  String SLASH = "__SLASH__";
    /**
     * Activity name of the reader, taken from property 0 in getAdditionalActivity; it goes into
     * log messages and into the JSON usage entries.
     */
    private String additionalActivityName = null;
    /**
     * Set by getAdditionalProcessNcName with a ".process" suffix and used only in log text; it
     * stays null in those messages if the reader is built first.
     */
    private String additionalProcessName = null; 
    /**
     * Name of the remote function looked up in the JCo repository to list the basic and extended
     * IDoc types.
     */
    public final String IDOCTYPES_LIST_WITH_MESSAGES="IDOCTYPES_LIST_WITH_MESSAGES";
    /**
     * JSON override values for the IDoc reader, filled only by getAdditionalActivity; null when no
     * JSON file exists, and every getter checks for that.
     */
    private Map<String,String> jsonMap = null;
    /**
     * Kept so the two-argument migrateActivity, which receives no context, can still look up and
     * create process properties.
     */
    private IMigrationContext iMigContext = null;
    /**
     * The sender returned by migrateActivity(context, ...); the two-argument migrateActivity
     * dereferences it, so that overload needs this call to have run first.
     */
    private JMSSenderActivityConfiguration jmsSenderActivity = null;

	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		// No adapter resource type is reported; the activity is handled entirely as a JMS send
		// plus an IDoc reader.
		return null;
	}

	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		// Every publish-to-adapter activity becomes a JMS send activity of this type id.
		return "bw.jms.send";
	}

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		iMigContext = context;
        // Property 0 is read as the activity name, which is only used in log messages.
        activityName = configProps.getPropertyValueAsString((byte) 0);
        
        String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), activityName,context.get5xProcessReport().getName());
        logger.info(logMsg);
        
        // The registry's model helper is preferred because it creates a configured instance; the
        // plain factory at the fallback gives a bare configuration.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        JMSSenderActivityConfiguration jmsSender = null;
        if(activityModelHelper != null)
        {
        	jmsSender = (JMSSenderActivityConfiguration)activityModelHelper.createInstance();
        }
        else
        {
        	jmsSender = JmsFactory.eINSTANCE.createJMSSenderActivityConfiguration();
        }
        
        //first attempt the creation of the JMS connection
        SAPMigrationHelper.createJMSConnection(context, configProps, logger);
        
        //Link Compatible JMS Shared connection
        linkJMSConnectionForJMSSend(context,jmsSender);
        
        //Migrating JMS send Activites Properties
        
        setJMSSendProperties(context, configProps, jmsSender, logger, activityReport);

        String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), activityName,context.get5xProcessReport().getName());
        logger.info(logMsgComplete);
		// Stored for the two-argument migrateActivity, which binds the destination to a module
		// property afterwards.
		jmsSenderActivity = jmsSender;
        return  jmsSender;
	}

	/**
	 * Destination precedence is the JSON post-IDoc destination, then the adapter file's
	 * DESTINATION, then its SUBJECT. Delivery mode, time to live and the application properties
	 * reference are copied when present, and the message type follows the adapter's raw IDoc flag.
	 */
	private void setJMSSendProperties(IMigrationContext context, ConfigProps configProps,
			JMSSenderActivityConfiguration jmsSender, ILogger logger, ActivityReport activityReport) {

		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"),  activityName,context.get5xProcessReport().getName());
        logger.info(logMsg);
		// Returns an empty string when no JSON overrides are loaded, so the adapter file decides
		// in that case.
		String jsonPostIdocDest = getIdocDestination(context, JsonConstants.IDOC_R_POSTIDOCDESTINATION);
		// Property 11 is the adapter service reference in the form "path#prefix.ServiceName",
		// parsed by getInBoundDeploymentData.
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		String destination = "";    //destination name
		
		Map<String, String> adr3Map = null;
		if(adapterService != null) {
			//get InBoundDeploymentData from adr3 file
			adr3Map = getInBoundDeploymentData(adapterService,context);
		}
		if(!Utils.isEmpty(jsonPostIdocDest)) {
			destination = jsonPostIdocDest;
		} else if (adr3Map != null) {
			destination = adr3Map.get(SAPMigrationConstants.DESTINATION);
			// The RV consumer branch of getInBoundDeploymentData stores the empty literal as
			// DESTINATION next to the subject; in that case the subject is used as the
			// destination.
			if(destination != null && destination == "") {
				destination = adr3Map.get(SAPMigrationConstants.SUBJECT);
       		}
		}
			
		// With no adapter service and no JSON value, destination is still "" and is set as such;
		// it is skipped only when the adapter map has no DESTINATION key.
		if(destination != null)
			jmsSender.setDestinationName(destination);
		
		//scenario - when delivery mode process property has been invoked
		String deliveryMode = configProps.getPropertyValueAsString((byte) 43);
		if(deliveryMode != null) {
			// A reference is replaced by the default value of the matching process property.
			// Without such a property the reference text stays, matches none of the three names,
			// and the sender keeps its default mode.
			if(MigrationUtils.isGlobalVariableReference(deliveryMode)){
				String modeCodePropertyValue = MigrationUtils.getGlobalVariableName(deliveryMode);
				ProcessProperty processProperty = MigrationUtils.getProcessProperty(context, modeCodePropertyValue);
				if(processProperty != null) {
					deliveryMode = processProperty.getDefaultValue();
				}
			}
			// Example: "NONPERSISTENT" maps to NON_PERSISTENT and "RELIABLE_DELIVERY" maps to the
			// EMS reliable mode; any other text leaves the mode unchanged.
			if(deliveryMode.equals("PERSISTENT")) {
				jmsSender.setDeliveryMode(DeliveryMode.PERSISTENT);
			}
			else if(deliveryMode.equals("NONPERSISTENT")) {
				jmsSender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			}
			else if(deliveryMode.equals("RELIABLE_DELIVERY")) {
				jmsSender.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
			}
		}
		
		String timeToLive = configProps.getPropertyValueAsString((byte) 44);
		//scenario - when time to live global variable has been invoked
				if(timeToLive != null) {
					// Unlike the delivery mode, a time-to-live reference is resolved through the
					// global variable list's default value, not through a process property.
					if(MigrationUtils.isGlobalVariableReference(timeToLive)){
						String modeCodePropertyValue = MigrationUtils.getGlobalVariableName(timeToLive);
						IBw5GlobalVariables globalVarList = context.getGlobalVariables();
		        		IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(modeCodePropertyValue);
		        		if(globalVar != null) {
		        			timeToLive = globalVar.getDefaultValue();
		       			}
					}
					// Example: "60000" sets an expiration of 60000. A value that does not parse,
					// such as an unresolved reference, is logged and the expiration is left unset.
					try {
						jmsSender.setJmsExpiration(Integer.parseInt(timeToLive));
					} catch(NumberFormatException e) {
						logger.error(e.getLocalizedMessage(), e);
					}
				}
				// Property 35 is the application properties resource; blank or whitespace-only
				// values are ignored.
				String appPropsRef = configProps.getPropertyValueAsString((byte) 35);
				if(appPropsRef != null && !"".equals(appPropsRef.trim())) 
				{
					String resourceName = appPropsRef;
					// The resource name is the text between the last "/" and the last ".", with
					// spaces removed. Example: "/Shared/App Props.sharedjmsapp" becomes
					// "AppProps". A path without both characters is used whole.
					if (appPropsRef.indexOf("/") != -1 && appPropsRef.indexOf(".") != -1) {
						resourceName = appPropsRef.substring(appPropsRef.lastIndexOf("/") + 1,appPropsRef.lastIndexOf(".")).replace(" ", "").trim();
					}
					// The namespace is a fixed prefix followed by the resource name, and the QName
					// uses the same name as its local part.
					String ns= new StringBuilder("http://ns.tibco.com/jms/appProp/").append(resourceName).toString();
					
					QName appProps = new QName(ns, resourceName);
					jmsSender.setAppPropertiesReference(appProps);
					
					// The schema to import is the NC-name form of the reference with its
					// ".sharedjmsapp" extension swapped for ".xsd".
					String appPropsresource = NCNameUtils.makeNCName(appPropsRef).replace(".sharedjmsapp", ".xsd");
					Bw6MigratorUtils.addImportForSchema(context,appPropsresource);					
				}
				 
				// The raw IDoc format is sent as plain text with no body schema; otherwise the
				// body is XML text typed by the adapter schema that updateJMSSenderInput locates.
				if(adr3Map != null && "true".equals(adr3Map.get(SAPMigrationConstants.IS_IDOC_FORMAT)))
		    		{   
		    			jmsSender.setMessageType(MessageType.TEXT);
		    		}
				else
				{
					jmsSender.setMessageType(MessageType.XML_TEXT);
					updateJMSSenderInput(context,activityReport,jmsSender);
				}
				
				// Messages are always sent to a queue, whatever the adapter used.
				jmsSender.setMessagingStyle(MessagingStyle.QUEUE);
	}

	/**
	 * The outputMeta parameter has the form "path#prefix.ClassName". Example:
	 * "/s/Types.aeschema#c.Order" reads the source file "/s/Types.aeschema" and looks for class
	 * "Order". Each class node with that name yields an element declaration, which is added as an
	 * inline schema and becomes the sender's body type.
	 */
	private void updateJMSSenderInput(IMigrationContext context, ActivityReport activityReport, JMSSenderActivityConfiguration jmsSender) {
		
		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		if(outputMetaNode != null)
		{
				String aeMetaVal = outputMetaNode.getStringValue();
				if(aeMetaVal!=null && !aeMetaVal.isEmpty())
				{
						String[] arr = aeMetaVal.split("#");
						// The class name is the second dot-separated segment after "#", so a
						// suffix without a dot cannot supply it.
						String nodeVal = arr[1].split("\\.")[1];
						String url = context.getSourceProjectDir() + arr[0];
						File f = SAPUtils.getFile(url);
						if(f != null)
						{
							XiNode docNode = SAPUtils.getParsedFile(f);
							XiNode repoElem = XiChild.getFirstChild(docNode);
							Iterator<?> iter = XiChild.getIterator(repoElem, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","class"));
							while (iter.hasNext()) {
								XiNode node1 = (XiNode) iter.next();
								String nodeName = node1.getAttributeStringValue(ExpandedName.makeName("name"));
								if(nodeName.equals(nodeVal))
								{
									XSDElementDeclaration xd=null ;
									// The schema file name is the last path segment before its
									// first dot, for example "Types" for "/s/Types.aeschema".
									xd = getEditorSchema(context,getSchemaFileName(arr[0]), nodeVal, arr[0]);
									if (xd != null) {
										MigrationUtils.addInlineSchema(context, xd);
										// The body type QName is built from the resolved element's
										// target namespace and name.
										jmsSender.setBodyTypeQName(new QName(xd.getTargetNamespace(), xd.getName()));
									}
								}
							}
						}
		
				}
		}
	}
	
	/**
	 * Works only when xsdString does not end in ".xsd"; otherwise it returns null. The .xsd file
	 * is looked up under the target project in the folder from getRelativeFolderPath, where
	 * "AESchemas" is renamed to "Schemas". If that file does not exist, it is created from the
	 * bytes of xsdString. The file is loaded through the context's resource set, and each schema
	 * in it is searched for an element with that name.
	 */
	protected XSDElementDeclaration getEditorSchema(IMigrationContext migrationContext,String DestFileName,String xsdString,String fileRelativePath) {

		XSDElementDeclaration elemDecl =null;

		ResourceSet rs = migrationContext.getResourceSet();
		if (xsdString != null && !xsdString.endsWith(".xsd")) {
			InputStream xsdStream = new ByteArrayInputStream(xsdString.getBytes());
			IFile ifile = null;
			try {
				ifile = getDestFile(fileRelativePath, migrationContext, DestFileName);
				if (!ifile.exists()) {
					ifile.create(xsdStream, 256, null);
				}
			} catch (CoreException e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
			// Backslashes in the target directory become "/" so the file URI is valid on every
			// platform; the "true" argument makes the resource set load the file on demand.
			Resource resource = rs.getResource(URI.createFileURI(migrationContext.getTargetProjectDir().replace("\\", "/")+ getRelativeFolderPath(fileRelativePath)+"/"+ ifile.getName()),true);

			if(resource!=null)
			{
				EList<EObject> contents = resource.getContents(); 
				// Each content is cast to XSDSchema, and elemDecl is reassigned on every pass, so
				// the lookup in the last schema decides the result.
				for (EObject content : contents) {
					XSDSchema eo = (XSDSchema) content;
					EList<XSDSchemaContent> schemaContent = eo.getContents();
					elemDecl = getElement(schemaContent, xsdString);
					if(elemDecl == null){
						// The second attempt doubles every underscore. Example: "A_B" is retried
						// as "A__B".
						if(xsdString.contains("_") )
						{
							xsdString = xsdString.replace("_", "__");
							elemDecl = getElement(schemaContent, xsdString);
						}	
					}
					if(elemDecl == null){
						// The third attempt prefixes "_" once the doubled name contains
						// "____SLASH". Example: "X__SLASH__Y" becomes "X____SLASH____Y" and then
						// "_X____SLASH____Y". Because xsdString itself is changed, later schemas
						// are searched with the changed name.
						if(xsdString.contains("____SLASH"))
						{
							xsdString = "_".concat(xsdString);
							elemDecl = getElement(schemaContent, xsdString);
						}	
					}

				}
			}
		}
		return elemDecl;
	}

	/**
	 * Linear scan that compares each content's DOM "name" attribute exactly. The first match is
	 * resolved to its element declaration; with no match the result is null.
	 */
	private XSDElementDeclaration getElement(EList<XSDSchemaContent> schemaContent, String searchString) {
		XSDElementDeclaration elemDecl =null;
		Iterator<XSDSchemaContent> iter = schemaContent.iterator();
		while(iter.hasNext())
		{
			XSDSchemaContent xsd = iter.next();

			if ( xsd.getElement().getAttribute("name").equals(searchString)) { 
				elemDecl=xsd.resolveElementDeclaration(searchString);
				break;
			}
		}
		return elemDecl;
	}

	/**
	 * Only builds a handle for "<DestFileName>.xsd" in the project folder for the renamed path;
	 * nothing is created on disk here.
	 */
	private IFile getDestFile(String fileRelativePath, IMigrationContext migrationContext,String DestFileName) {
		IFile ifile = null;
		IProject project = SAPUtils.getIProject(migrationContext);
		fileRelativePath = getRelativeFolderPath(fileRelativePath);
		IFolder folder = project.getFolder(fileRelativePath);

		ifile = folder.getFile( DestFileName +".xsd");
		return ifile;
	}

	/**
	 * Returns null for null or empty input. Example: "/a/b/Orders.v1.aeschema" gives "Orders",
	 * because only the text before the first dot of the last segment is kept.
	 */
	private String getSchemaFileName(String fileRelativePath) {
		String fileName = null;
		if(fileRelativePath != null && !fileRelativePath.isEmpty())
		{
				String[] arr = fileRelativePath.split("/");
				fileName =  arr[arr.length - 1];
				if(fileName !=null && !fileName.isEmpty())
				{
						String[] split = fileName.split("\\.");
						fileName=split[0];
				}
		}
		
		return fileName;
	}

	/**
	 * Drops the last segment and its leading "/", then renames every "AESchemas" to "Schemas".
	 * Example: "/AESchemas/sap/Types.aeschema" gives "/AESchemas/sap" and then "/Schemas/sap".
	 */
	private String getRelativeFolderPath(String fileRelativePath) {
		String path = null;
		if(fileRelativePath != null && !fileRelativePath.isEmpty())
		{
				String[] arr = fileRelativePath.split("/");
			    path =  fileRelativePath.substring(0, fileRelativePath.length() - (arr[arr.length - 1].length() + 1));
			    if(path.contains("AESchemas"))
			    		path = path.replace("AESchemas", "Schemas");
		}
		return path;
	}

	
	
	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext, ConfigProps configProps,
											  ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		// The additional activity placed in the extra process is an IDoc reader.
		return "bw.sap.IDocReader";
	}

	/**
	 * Builds the IDoc reader for the additional process. jsonMap is loaded here before
	 * migrateIdocReader, because all of the reader's property setters consult the JSON overrides.
	 */
	@Override
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,
										 ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		IDocReader idocReader = null;
		ILogger logger = context.getLogger();
		additionalActivityName = configProps.getPropertyValueAsString((byte) 0);

		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), additionalActivityName, additionalProcessName);
		logger.info(logMsg);

		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SapPackage.eINSTANCE.getIDocReader());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if(activityModelHelper != null)
		{
			idocReader = (IDocReader)activityModelHelper.createInstance();
		}
		else
		{
			idocReader = SapFactory.eINSTANCE.createIDocReader();
		}
		idocReader.setBw6Created(false);

		// After this call every later JSON lookup in the class, including those in
		// getAdditionalProcess and the two-argument migrateActivity, sees the loaded overrides.
		jsonMap = getJsonProperties(context);

		migrateIdocReader(context, configProps, idocReader, logger);


		String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), additionalActivityName, additionalProcessName);
		logger.info(logMsgComplete);

		return  idocReader;
	}


	/**
	 * Takes the error JMS expiration only from JSON. A global variable reference creates an
	 * integer process property holding the resolved value, if none exists, and leaves the
	 * attribute to be bound in getAdditionalProcess. A literal is parsed and set directly; either
	 * way the JSON use is logged.
	 */
	private void setIdocErrorJMSExpiration(final IDocReader idocReader,
			final IMigrationContext context) {

		String idocErrJMSExpiration = "";
		try{
			idocErrJMSExpiration = getIdocErrJMSExp();
			if(!Utils.isEmpty(idocErrJMSExpiration)){
				if(MigrationUtils.isGlobalVariableReference(idocErrJMSExpiration)){
					String prop = SAPUtils.generatePropertyName(context, idocErrJMSExpiration);
					idocErrJMSExpiration = SAPUtils.resolveModulePropertyValue(context, idocErrJMSExpiration);
					if(MigrationUtils.getProcessProperty(context, prop) == null){
						MigrationUtils.createProcessProperty(context, prop,
								PropertyTypeQnameConstants.INTEGER_PRIMITIVE, idocErrJMSExpiration);
					}
				}else{
					idocReader.setIDocErrorJMSExpiration(Integer.parseInt(idocErrJMSExpiration));
				}
				String processName = context.get5xProcessReport().getName();
				SAPUtils.addJSONLoggerForActivity(context,JsonConstants.BW_PLUGIN_SAP,JsonConstants.IDOC_READER, JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION,idocErrJMSExpiration, additionalActivityName,processName);
			}
		} catch(NumberFormatException e) {
			final ILogger logger = context.getLogger();
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION, idocErrJMSExpiration);
			logger.info(logMsg);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns true only when the value is non-empty and was either a global variable reference or
	 * a valid integer. Example: "5" sets max session 5 and returns true; "" or "abc" returns
	 * false, which lets the caller fall back to the adapter thread count.
	 */
	private Boolean setMaxSession(final IDocReader idocReader,
			final IMigrationContext context, final String maxSession) {

		Boolean flag = false;
		try{
			if(!Utils.isEmpty(maxSession)){
				flag = true;
				// A reference creates an integer process property from the resolved value instead
				// of setting the attribute; getAdditionalProcess binds it later.
				if(MigrationUtils.isGlobalVariableReference(maxSession)){
					String prop = SAPUtils.generatePropertyName(context, maxSession);
					String maxSes = SAPUtils.resolveModulePropertyValue(context, maxSession);
					if(MigrationUtils.getProcessProperty(context, prop) == null){
						MigrationUtils.createProcessProperty(context, prop,
								PropertyTypeQnameConstants.INTEGER_PRIMITIVE,maxSes);
					}
				}else{
					
					idocReader.setMaxSession(Integer.parseInt(maxSession));
				}
			} else {
				flag = false;
			}
		}catch(NumberFormatException e) {
			final ILogger logger = context.getLogger();
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), JsonConstants.IDOC_R_MAXSESSION, maxSession);
			logger.info(logMsg);
			flag = false;
		}catch(Exception e) {
			e.printStackTrace();
			flag = false;
		}
		
		
		return flag;
	}


	/**
	 * Everything depends on the adapter service (property 11); without it only an info message is
	 * logged and the reader keeps its defaults. The connection name, the SAP connection resource
	 * and the IDoc name all come from the adapter file. The schema is fetched only when the SAP
	 * connection resource is found, while the JMS connection and reader properties are set
	 * regardless.
	 */
	private void migrateIdocReader(IMigrationContext context, ConfigProps configProps,
								   IDocReader idocReader, ILogger logger)
	{
		String connectionName = null;
		SAPConnection sapConnection = null;
		IDocObj idoc = null;
		String idocName = null;

		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), additionalActivityName, additionalProcessName);
		logger.info(logMsg);

		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if(adapterService != null)
		{
			IProject proj = SAPUtils.getIProject(context);
			connectionName = SAPUtils.getConnectionName(adapterService, context);
			sapConnection = SAPMigrationHelper.getSAPConnectionResource(context, connectionName);
			//set SAPConnectionRef property
			linkSharedResourceForReader(context, idocReader, connectionName);


			idocName = getIDocName(adapterService,context);
			idocReader.setIDocSchemaName(idocName);
			
			if(sapConnection != null) {
				// idoc is still null here; setSchemaForReader looks up the IDoc type and fills
				// only its own copy of the parameter.
				setSchemaForReader(context, idocReader, logger, connectionName, sapConnection, idoc, idocName, proj);
			}
				
			linkJMSConnectionForReader(context,idocReader);
			setIdocReaderProperties(idocReader, adapterService,context);
		}
		else
		{
			String logErrMsg = MessageFormat.format(Messages.getString("migration.subtask.noServiceDefined.message"),activityName,context.get5xProcessReport().getName());
			logger.info(logErrMsg);
		}

	}


	/**
	 * Asks the SAP system for its IDoc types and matches the IDoc name against them, treating the
	 * name as a regular expression. Basic types are tried first and then extended types; for a
	 * match, IDocXSDBuilder writes the schema and its path is recorded on the reader. When no
	 * destination can be initialized, nothing happens.
	 */
	private void setSchemaForReader(IMigrationContext context, IDocReader idocReader, ILogger logger, String connectionName,
			SAPConnection sapConnection, IDocObj idoc, String idocName, IProject proj) {

		//initialize the connection
		JCoDestination dest = SAPMigrationHelper.initialize(sapConnection, context);
 
		try
		{
			if(dest != null) {
				JCoRepository repo = dest.getRepository();
				String logFetchMsg = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message"), activityName,context.get5xProcessReport().getName());
				logger.info(logFetchMsg);
				JCoFunction function = null; 
				function = repo.getFunction(IDOCTYPES_LIST_WITH_MESSAGES);
				// The import parameters are fixed: an empty PI_APPLREL and a single space for
				// PI_RELEASE.
				function.getImportParameterList().setValue("PI_APPLREL", "");  
				function.getImportParameterList().setValue("PI_RELEASE", " ");  
				function.execute(dest);
				JCoParameterList tableParameterList;
				tableParameterList = function.getTableParameterList();
				JCoTable basicIDOCTypes = null;
				JCoTable extendedIDOCTypes =null;
				String fetchName =idocName;
				// Example: "ABC__SLASH__X" is matched as "ABC/X".
				if(idocName.contains(SLASH)) {
					fetchName = idocName.replace(SLASH, "/");
				}
				Pattern patternObj = Pattern.compile(fetchName);
				if(tableParameterList != null) {
					basicIDOCTypes = tableParameterList.getTable("PT_IDOCTYPES");
					extendedIDOCTypes = tableParameterList.getTable("PT_EXTTYPES");
				}
				// The whole basic-type table is scanned without stopping, so the last matching row
				// decides the IDoc object.
				do {
					String basicType = basicIDOCTypes.getString("IDOCTYP");
					Matcher matcher = patternObj.matcher(basicType);
					if(matcher.matches()) {
						String description = basicIDOCTypes.getString("DESCRP");
						idoc = new IDocObj(basicType, basicType, "", description);
					}	 
				} while (basicIDOCTypes.nextRow());
				// Extended types are tried only when no basic type matched, against
				// "IDOCTYP-CIMTYP". Example: basic "BASIC" with extension "EXT" matches the name
				// "BASIC-EXT", which also becomes the display name.
				if(idoc == null) {
					do {
						String matchType = extendedIDOCTypes.getString("IDOCTYP") + "-" + extendedIDOCTypes.getString("CIMTYP");
						String basicType = extendedIDOCTypes.getString("IDOCTYP");
						Matcher matcher = patternObj.matcher(matchType);
						if(matcher.matches()) {
							String extType = extendedIDOCTypes.getString("CIMTYP");
							String description = extendedIDOCTypes.getString("DESCRP");
							String displayName = basicType + "-" + extType;
							idoc = new IDocObj(displayName, basicType, extType, description);
						}	 
					} while (extendedIDOCTypes.nextRow());
				}
				if(idoc != null){
					IDocXSDBuilder bld = new IDocXSDBuilder(dest, idoc, idocReader, connectionName,proj,sapConnection.getSapConnAlias());
					bld.parseSchema();
					idocReader.setSchemaPath(bld.getSchemaPath());
					// The name and schema path are written again inside an editing-domain command
					// so that the change is recorded by the transactional domain.
					setInternalConfiguration(idocReader, idocName );
					
				}
				else {
					String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), idocName);
					logger.error(logMsgErr);
				}
			}
		}
		catch(JCoException e ) {
			e.printStackTrace();
			String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
			logger.error(logMsgErr);
		}
		catch(Exception e ) {
			e.printStackTrace();

			String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), idocName);
			logger.error(logMsgErr);
		}
	
	}

	
	

	/**
	 * Each setting prefers a non-empty JSON value over the adapter file. The order is post-IDoc
	 * destination, error destination, confirmation with its destination, RFC mode and queue, raw
	 * format, max session, and error JMS expiration. Values that are global variable references
	 * become process properties instead of attribute values.
	 */
	private void setIdocReaderProperties(IDocReader idocReader,
			final String adapterService, final IMigrationContext context) {

		Map<String,String> adr3Map = getInBoundDeploymentData(adapterService,context);
		String jsonPostIdocDestination = getIdocDestination(context, JsonConstants.IDOC_R_POSTIDOCDESTINATION);
		String jsonErrorDestination = getIdocDestination(context, JsonConstants.IDOC_R_ERRORDESTINATION);
		if(!Utils.isEmpty(jsonPostIdocDestination)){
			setPostIdocDestination(jsonPostIdocDestination, context, idocReader);
		} else {
			// Same fallback as the sender: when the stored DESTINATION is the empty literal from
			// an RV consumer, the subject is used.
			String destination = adr3Map.get(SAPMigrationConstants.DESTINATION);
			if(destination != null && destination == "") {
				destination = adr3Map.get(SAPMigrationConstants.SUBJECT);
			}
			if(destination != null) {
				setPostIdocDestination(destination, context, idocReader);
			}
		}

		if(!Utils.isEmpty(jsonErrorDestination)){
			setErrorDestination(jsonErrorDestination, context, idocReader);
		} else {
			String destination = adr3Map.get(SAPMigrationConstants.ERROR_DESTINATION);
			if(destination != null) {
				setErrorDestination(destination, context, idocReader);
			}
		}
		// getIdocConfirmation reads the adapter file again when JSON has no value, so isConfirm is
		// set from the adapter even before the fallback below.
		String jsonIsConfirm = getIdocConfirmation(context,adapterService);
		String isConfirm = "";
		if(!Utils.isEmpty(jsonIsConfirm)){
			isConfirm = jsonIsConfirm;
		} else {
			isConfirm = adr3Map.get(SAPMigrationConstants.CONFIRM_REQD);
		}
		// With confirmation on, the destination is the adapter's resolved CONFIRMER_NAME unless
		// JSON gives a confirm destination.
		if("true".equalsIgnoreCase(isConfirm)) {
			String confirmerRef = adr3Map.get(SAPMigrationConstants.CONFIRMER_NAME);
			String jsonConfirmIdocDesti = getIdocDestination(context, JsonConstants.IDOC_R_CONFIRMIDOCDESTINATION);
			if(!Utils.isEmpty(jsonConfirmIdocDesti)){
				confirmerRef = jsonConfirmIdocDesti;
			}
			idocReader.setIdocConfirmation(true);
			setConfirmIdocDestination(confirmerRef, context, idocReader);
		}

		// No queue name means transactional RFC; any queue name switches the reader to queued RFC
		// and stores the queue.
		String queueName = adr3Map.get(SAPMigrationConstants.QUEUE_NAME);
		if(Utils.isEmpty(queueName)) {
			idocReader.setIDocMode("tRFC");
		}
		else {
			idocReader.setIDocMode("qRFC");
			setQueueName(queueName, context, idocReader);
		}

		// Only the exact string "true" turns raw format on; a missing key or any other value turns
		// it off.
		String isIDocFormat = adr3Map.get(SAPMigrationConstants.IS_IDOC_FORMAT);
		if("true".equals(isIDocFormat))
			idocReader.setRawFormat(true);
		else
			idocReader.setRawFormat(false);


		String threadCount = adr3Map.get(SAPMigrationConstants.THREAD_COUNT);
		// A JSON max session that fails setMaxSession falls back to the adapter's thread count; a
		// successful one is logged as a JSON override.
		String jsonMaxSession = getMaxSession();
		if(!Utils.isEmpty(jsonMaxSession)) {
			boolean flag = setMaxSession(idocReader, context, jsonMaxSession);
			if(!flag){
				setMaxSession(idocReader, context, threadCount);
			} else {
				String processName = context.get5xProcessReport().getName();
				SAPUtils.addJSONLoggerForActivity(context,JsonConstants.BW_PLUGIN_SAP,JsonConstants.IDOC_READER, JsonConstants.IDOC_R_MAXSESSION,jsonMaxSession, additionalActivityName,processName);
			}
		} else {
			setMaxSession(idocReader, context, threadCount);
		}
		setIdocErrorJMSExpiration(idocReader,context);
	}
	
	
	/**
	 * Uses the activity's own editing domain, falling back to the plugin's shared domain. The
	 * values are written inside a RecordingCommand run on its command stack, because a
	 * transactional editing domain only allows model changes inside a write transaction. The
	 * schema path is re-set to its current value.
	 */
	private void setInternalConfiguration( SAPActivity sapActivity,  String idocName ) 
	{
		
		final String idoc = idocName;  
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(sapActivity);
		if(editingDomain == null ){
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		RecordingCommand cmd = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				EStructuralFeature iDocSchemaName = SapPackage.eINSTANCE.getIDocReader_IDocSchemaName();
				EStructuralFeature schemaPath = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
				sapActivity.eSet(iDocSchemaName, idoc);
				sapActivity.eSet(schemaPath, sapActivity.getSchemaPath());
			}
		};
		editingDomain.getCommandStack().execute(cmd);

	}

	/**
	 * Parses the adapter file the same way as getInBoundDeploymentData and returns the IDoc name
	 * of the matching inbound service entry. With several matches the last one wins; a missing
	 * file or no match gives null.
	 */
	private String getIDocName(String adapterService,IMigrationContext context) 
	{
		String idocName=null;

		IProject proj = SAPUtils.getIProject(context);

		String[] entireString = adapterService.split("#");
		String filePath = context.getSourceProjectDir() + entireString[0];
		// The service name is the second dot-separated segment after "#".
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];

		File f = SAPUtils.getFile(filePath);
		if(f != null) {
			XiNode docNode = SAPUtils.getParsedFile(f);
			XiNode repoElem = XiChild.getFirstChild(docNode);	

			XiNode inBoundDeployment = SAPUtils.getXiNodeChild(repoElem, SAPMigrationConstants.INBOUND_DEP_EX_NAME);
			Iterator<?> iter = XiChild.getIterator(inBoundDeployment, SAPMigrationConstants.IDOC_EX_NAME);
			while (iter.hasNext()) {
				XiNode node1 = (XiNode) iter.next();
				String serviceName =  SAPUtils.getXiNodeValue(node1, SAPMigrationConstants.SERVICENAME_EX_NAME);
				if(serviceName.equals(adpterServiceName))
				{			 
					idocName = SAPUtils.getXiNodeValue(node1, SAPMigrationConstants.IDOC_NAME_EX_NAME);
				}
			}
		}

		return idocName;
	}
	
	
	/**
	 * Uses the first JNDI resource in the resource set whose first NamedResource is configured as
	 * a JNDI or direct connection factory. Without one, it references the default JMS connection
	 * name from SAPMigrationConstants. The reference is created for the "Property" property.
	 */
	private void linkJMSConnectionForJMSSend(IMigrationContext context,JMSSenderActivityConfiguration jmsSender){
		
		String connName = null;
		EList<Resource> resources = context.getResourceSet().getResources();
		for (Resource res : resources) {

			if (!(res instanceof JndiResourceImpl))
				continue;
			NamedResource namedResource = null;
			List<EObject> contents = res.getContents();
			if (contents != null) {
				for (EObject content : contents) {
					if (content instanceof NamedResource) {
						namedResource = (NamedResource) content;
						break;
					}
				}
			}
			if (namedResource != null) {
				if (namedResource.getConfiguration() instanceof JNDIConnectionFactory
						|| namedResource.getConfiguration() instanceof DirectConnectionFactory) {
					connName = namedResource.getName();
					break;
				}
			}
		}

		if (connName != null && !Utils.isEmpty(connName)) {
			jmsSender.setConnectionReference(MigrationUtils.createResourceReference(context, connName, "Property", JMSPackage
					.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		} else {
			jmsSender.setConnectionReference(MigrationUtils.createResourceReference(context, SAPMigrationConstants.JMS_CONN_NAME,
					"Property", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		}
	}
	
	/**
	 * Same lookup as linkJMSConnectionForJMSSend, but the reference is created for the reader's
	 * "jmsConnectionProperty" property.
	 */
	private void linkJMSConnectionForReader(IMigrationContext context,IDocReader idocReader)
	{
		String connName = null;
		EList<Resource> resources = context.getResourceSet().getResources();
		for (Resource res : resources) {

			if (!(res instanceof JndiResourceImpl))
				continue;
			NamedResource namedResource = null;
			List<EObject> contents = res.getContents();
			if (contents != null) {
				for (EObject content : contents) {
					if (content instanceof NamedResource) {
						namedResource = (NamedResource) content;
						break;
					}
				}
			}
			if (namedResource != null) {
				if (namedResource.getConfiguration() instanceof JNDIConnectionFactory
						|| namedResource.getConfiguration() instanceof DirectConnectionFactory) {
					connName = namedResource.getName();
					break;
				}
			}
		}

		if (connName != null && !Utils.isEmpty(connName)) {
			idocReader.setJmsConnection(MigrationUtils.createResourceReference(context, connName, "jmsConnectionProperty", JMSPackage
					.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		} else {
			idocReader.setJmsConnection(MigrationUtils.createResourceReference(context, SAPMigrationConstants.JMS_CONN_NAME,
					"jmsConnectionProperty", JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		}
	}
	

	/**
	 * The SAP connection reference is built by SAPMigrationHelper from the connection name found
	 * in the adapter file.
	 */
	private void linkSharedResourceForReader(IMigrationContext context,
			IDocReader idocReader, String connectionName) {
		idocReader.setSapConnection(SAPMigrationHelper.getSharedResourceRefForSAPConnection(context, connectionName));
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(
			IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {

		// An additional process is requested for every activity, because the IDoc reader is placed
		// in its own process.
		return true;
	}

	@Override
	public String getAdditionalProcessNcName(
			IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		// Example: process "Main" and activity "Publish" give "Main-Publish IDoc Reader" before
		// the NC-name conversion. The stored name adds ".process" and is used only in log
		// messages.
		String processName = NCNameUtils.makeNCNameCompliant(MigrationUtils.getProcessName(migrationContext.get5xProcessReport())+"-"+activityReport.getName() + " IDoc Reader");
		additionalProcessName = processName.concat(".process");
		return processName;
	}


	/**
	 * Always returns an empty map; its work is a side effect on the stored sender. If the
	 * destination is a global variable reference, a string process property is found or created,
	 * and the sender's destination attribute is bound to it as a module property.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
					throws UnSupportedMigrationException {
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();

		String dest = jmsSenderActivity.getDestinationName();
		if(jsonMap != null && jsonMap.size() > 0){
			// A null context makes getIdocDestination skip logging, since the JSON value was
			// already logged when it was first read.
			final String jsonPostIdocDest = getIdocDestination(null, JsonConstants.IDOC_R_POSTIDOCDESTINATION);
			if(!Utils.isEmpty(jsonPostIdocDest)){
				dest = jsonPostIdocDest;
			}
		}

		if(dest != null){
			if(MigrationUtils.isGlobalVariableReference(dest)){
				final String prop = SAPUtils.generatePropertyName(iMigContext, dest);
				ProcessProperty processProperty = MigrationUtils.getProcessProperty(iMigContext, prop);
				String processPropName = prop;
				if(processProperty == null) {
					final String val = SAPUtils.resolveModulePropertyValue(iMigContext, dest);
					processPropName = SAPUtils.createProcessProp(iMigContext, prop, val, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}

				MigrationUtils.createAttributeBinding(jmsSenderActivity, JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName().getName(), "moduleProperty", processPropName);
			}
		}
		return gvMap;
	}
	
	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(
			IMigrationContext context,
			org.eclipse.bpel.model.Process existingProcess,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
					throws UnSupportedMigrationException {

		// Example: main process "a.b.Main" gives the package prefix "a.b.", and the additional
		// process is renamed to "a.b." plus its current name. A process name without a dot leaves
		// the name unchanged.
		final String mainProcessName = Bw6ProcessBuilderUtils.getProcessPackageQName(context.get5xProcessReport().getName());
		String packageName = "";
		if(mainProcessName.contains(".")){
			final String[] split = mainProcessName.split("\\.");
			for (int i = 0; i < split.length - 1; i++) {
				packageName = packageName + split[i] + ".";
			}
		}
		String updatedProcessName = "";
		if(!packageName.isEmpty()){
			updatedProcessName = packageName + existingProcess.getName();
		}

		if(!updatedProcessName.isEmpty()){
			existingProcess.setName(updatedProcessName);
		}

		String jsonPostIdocDestination = getIdocDestination(context, JsonConstants.IDOC_R_POSTIDOCDESTINATION);
		String jsonErrorDestination = getIdocDestination(context, JsonConstants.IDOC_R_ERRORDESTINATION);
		final String adapterService = configProps.getPropertyValueAsString((byte) 11);

		String postIdocDest = "";
		String errIdocDest = "";
		// adr3Map stays null without an adapter service, so the thread count, confirmer and queue
		// lookups below each check for null.
		Map<String,String> adr3Map = null;
		if(adapterService != null) {
			adr3Map = getInBoundDeploymentData(adapterService,context);
			postIdocDest = adr3Map.get(SAPMigrationConstants.DESTINATION);
			errIdocDest = adr3Map.get(SAPMigrationConstants.ERROR_DESTINATION);
			if(postIdocDest != null && postIdocDest == "") {
				postIdocDest = adr3Map.get(SAPMigrationConstants.SUBJECT);
			}
		} 

		if(!Utils.isEmpty(jsonPostIdocDestination)) {
			postIdocDest = jsonPostIdocDestination;
		}
		// For a post-IDoc destination only the binding is added here; setPostIdocDestination
		// already created the process property when the reader was built.
		if(postIdocDest != null){
			if(MigrationUtils.isGlobalVariableReference(postIdocDest)){
				EAttribute postIdocEAttr = SapPackage.eINSTANCE.getIDocReader_PostIDocDestination();
				final String prop = SAPUtils.generatePropertyName(context, postIdocDest);
				SAPUtils.addAttributeBindingForEventListener(prop, existingProcess, "bw.sap.IDocReader", postIdocEAttr);
			}
		}

		if(!Utils.isEmpty(jsonErrorDestination)) {
			errIdocDest = jsonErrorDestination;
		}

		if(errIdocDest != null){
			if(MigrationUtils.isGlobalVariableReference(errIdocDest)){
				EAttribute errIdocEAttr = SapPackage.eINSTANCE.getIDocReader_ErrorDestination();
				final String prop = SAPUtils.generatePropertyName(context, errIdocDest);
				ProcessProperty processProperty = MigrationUtils.getProcessProperty(context, prop);
				// The error destination property is created here if missing, before the reader
				// attribute is bound to it.
				if(processProperty == null) {
					final String val = SAPUtils.resolveModulePropertyValue(context, errIdocDest);
					MigrationUtils.createProcessProperty(context, prop, PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
				}
				SAPUtils.addAttributeBindingForEventListener(prop, existingProcess, "bw.sap.IDocReader", errIdocEAttr);
			}
		}

		String threadCount = "";
		if(adr3Map != null) {
			threadCount = adr3Map.get(SAPMigrationConstants.THREAD_COUNT);
		}
		String maxSession = getMaxSession();
		if(!Utils.isEmpty(maxSession)) {
			threadCount = maxSession;
		}
		// Thread count and JSON max session share one binding, and the JSON value takes precedence
		// when it is non-empty.
		if(MigrationUtils.isGlobalVariableReference(threadCount)){
			final EAttribute maxSessionEAttr = SapPackage.eINSTANCE.getIDocReader_MaxSession();
			ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, threadCount, maxSessionEAttr);
			SAPUtils.addAttributeBindingForEventListener(processProperty.getName(), existingProcess, "bw.sap.IDocReader", maxSessionEAttr);
		}

		final String idocErrJMSExpiration = getIdocErrJMSExp();
		if(idocErrJMSExpiration != null){
			if(MigrationUtils.isGlobalVariableReference(idocErrJMSExpiration)){
				final EAttribute docErrJMSExpEAttr = SapPackage.eINSTANCE.getIDocReader_IDocErrorJMSExpiration();
				ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, idocErrJMSExpiration, docErrJMSExpEAttr);
				SAPUtils.addAttributeBindingForEventListener(processProperty.getName(), existingProcess, "bw.sap.IDocReader", docErrJMSExpEAttr);
			}
		}

		// Despite the variable name, getIdocConfirmation falls back to the adapter file's
		// CONFIRM_REQD when JSON has no value.
		final String jsonIsConfirm = getIdocConfirmation(context,adapterService);
		if("true".equalsIgnoreCase(jsonIsConfirm)){
			String confirmIDocDest = getIdocDestination(context, JsonConstants.IDOC_R_CONFIRMIDOCDESTINATION);
			if(Utils.isEmpty(confirmIDocDest) && adr3Map != null){
				confirmIDocDest = adr3Map.get(SAPMigrationConstants.CONFIRMER_NAME);
			}

			if(confirmIDocDest != null) {
				if(MigrationUtils.isGlobalVariableReference(confirmIDocDest)){
					final EAttribute confirmIDocDestEAttr = SapPackage.eINSTANCE.getIDocReader_ConfirmIDocDestination();
					final String prop = SAPUtils.generatePropertyName(context, confirmIDocDest);
					ProcessProperty processProperty = MigrationUtils.getProcessProperty(context, prop);
					if(processProperty == null){
						final String val = SAPUtils.resolveModulePropertyValue(context, confirmIDocDest);
						processProperty = MigrationUtils.createProcessProperty(context, prop,  PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
					}
					SAPUtils.addAttributeBindingForEventListener(prop, existingProcess, "bw.sap.IDocReader", confirmIDocDestEAttr);
				}
			}
		}

		String queueName = "";
		if(adr3Map != null) {
			queueName = adr3Map.get(SAPMigrationConstants.QUEUE_NAME);
		}
		// The queue name is bound only when it is a global variable reference; a literal was
		// already set on the reader by setQueueName.
		if(MigrationUtils.isGlobalVariableReference(queueName)){
			final EAttribute queueNameEAttr = SapPackage.eINSTANCE.getIDocReader_SapQueueName();
			ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, queueName, queueNameEAttr);
			SAPUtils.addAttributeBindingForEventListener(processProperty.getName(), existingProcess, "bw.sap.IDocReader", queueNameEAttr);
		}

		return existingProcess;
	}


	/**
	 * The JSON file sits in the source project directory under JsonConstants.FILE_NAME; only the
	 * IDoc reader's values are read. Returns null when the file does not exist.
	 */
	public Map<String,String> getJsonProperties(IMigrationContext context) {
		final String projectPath = context.getSourceProjectDir();
		final String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		final File jsonFile = new File(jsonPath);
		Map<String, String> hmap = null;
		if(jsonFile.exists()){
			hmap = SAPJSONConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, JsonConstants.IDOC_READER);
		}
		return hmap;
	}

	/**
	 * Builds a flat key/value view of one inbound IDoc service from the adapter file.
	 * adapterService has the form "path#prefix.ServiceName": the path is resolved against the
	 * older project's directory, and the part after the first "." names the service. If the file is not
	 * found, the map is empty.
	 */
	private Map<String, String> getInBoundDeploymentData(
			String adapterService,IMigrationContext context) {

		// One HashMap holds all keys; CONFIRM_REQD, QUEUE_NAME and IS_IDOC_FORMAT always get a
		// value once the service is found, while other keys appear only when their nodes exist.
		Map<String,String> inBoundElements = new HashMap<String,String>();
		IProject proj = SAPUtils.getIProject(context);

		String[] entireString = adapterService.split("#");
		String filePath = context.getSourceProjectDir() + entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];

		File f = SAPUtils.getFile(filePath);
		if(f != null) {
			XiNode docNode = SAPUtils.getParsedFile(f);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			// Inbound IDoc entries are children of the inbound deployment element in the adapter
			// namespace.
			XiNode inBoundDeployment = SAPUtils.getXiNodeChild(repoElem, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.INBOUND_DEPLOYMENT));
			Iterator<?> iter = XiChild.getIterator(inBoundDeployment, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IDOC));
			String consumerName = null;	
			while (iter.hasNext()) {
				XiNode node1 = (XiNode) iter.next();
				String serviceName =  SAPUtils.getXiNodeValue(node1,ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.SERVICE_NAME));
				if(serviceName.equals(adpterServiceName))
				{			
					inBoundElements.put(SAPMigrationConstants.SERVICE_NAME, serviceName);
					XiNode confirmerNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.CONFIRMER_REF));
					// A CONFIRMER_REF child means confirmation is required; its raw reference is
					// resolved into CONFIRMER_NAME further down.
					if(confirmerNode != null) {
						inBoundElements.put(SAPMigrationConstants.CONFIRM_REQD, "true");
						String confirmerRef =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.CONFIRMER_REF));
						inBoundElements.put(SAPMigrationConstants.CONFIRMER_REF, confirmerRef);
					}
					else {
						inBoundElements.put(SAPMigrationConstants.CONFIRM_REQD, "false");
					}

					XiNode queueNameNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.QUEUE_NAME));
					// A missing queue name is stored as "", which callers read as transactional
					// RFC.
					if(queueNameNode != null) {
						String queueName =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.QUEUE_NAME));
						inBoundElements.put(SAPMigrationConstants.QUEUE_NAME, queueName);
					}
					else {
						inBoundElements.put(SAPMigrationConstants.QUEUE_NAME, "");
					}

					XiNode idocFormatNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IS_IDOC_FORMAT));
					if(idocFormatNode != null) {
						String idocFormat =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IS_IDOC_FORMAT));
						if(idocFormat.equals("true"))
							inBoundElements.put(SAPMigrationConstants.IS_IDOC_FORMAT, "true");
						else
							inBoundElements.put(SAPMigrationConstants.IS_IDOC_FORMAT, "false");

					}
					else {
						inBoundElements.put(SAPMigrationConstants.IS_IDOC_FORMAT, "false");
					}

					XiNode threadCountNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.THREAD_COUNT));
					if(threadCountNode != null) {
						String threadCount =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.THREAD_COUNT));
						// Only the integer part of the thread count is kept. Example: "4.0"
						// becomes "4".
						if(!Utils.isEmpty(threadCount)){
							final String[] temp = threadCount.split("\\.");
							if(temp.length > 0){
								threadCount = temp[0];
								inBoundElements.put(SAPMigrationConstants.THREAD_COUNT, threadCount);
							}
						}
					}

					XiNode idocLogModeNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IDOC_LOG_MODE));
					if(idocLogModeNode != null) {
						String idocLogMode =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IDOC_LOG_MODE));
						// The error endpoint is recorded only when the log mode equals
						// PUBLISH_MESSAGE; it is later resolved into ERROR_DESTINATION.
						if(!Utils.isEmpty(idocLogMode) && idocLogMode.equals(SAPMigrationConstants.PUBLISH_MESSAGE)){
							XiNode idocLogRefNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IDOC_LOG_ENDPOINTREF));
							if(idocLogRefNode != null ){
								String idocLogRef =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.IDOC_LOG_ENDPOINTREF));
								inBoundElements.put(SAPMigrationConstants.IDOC_LOG_ENDPOINTREF, idocLogRef);
							}
						}
					}


					String consumerRef = SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADP_NAMESPACE,SAPMigrationConstants.CONSUMER_REF_NAME));
					if(consumerRef != null) {
						// The consumer name is the second dot-separated segment of the reference.
						// The loop stops after the first matching service that has a consumer
						// reference.
						final String[] temp = consumerRef.split("\\.");
						if(temp.length > 0){
							consumerName = temp[1];
							inBoundElements.put(SAPMigrationConstants.CONSUMER_NAME, consumerName);
							break;
						}
					}
				}
			}
			// A matching JMS consumer supplies DESTINATION and blanks SUBJECT.
			Iterator<?> iterJMSConsumer = XiChild.getIterator(repoElem, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.JMS_CONSUMER_NODE));
			if(consumerName != null) {
				while (iterJMSConsumer.hasNext()) {
					XiNode node1 = (XiNode) iterJMSConsumer.next();
					String attr = node1.getAttributeStringValue(ExpandedName.makeName("name"));
					if(attr.equals(consumerName)) {
						XiNode jmsNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.DESTINATION));
						if(jmsNode != null) {
							String jmsDest =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.DESTINATION));
							inBoundElements.put(SAPMigrationConstants.DESTINATION, jmsDest);
							inBoundElements.put(SAPMigrationConstants.SUBJECT, "");
						}
						break;
					}  
				}
			}

			// A matching RV consumer supplies SUBJECT and blanks DESTINATION; since it runs after
			// the JMS search, it overwrites those keys when both kinds match.
			Iterator<?> iterConsumer = XiChild.getIterator(repoElem, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.RV_CONSUMER_NODE));
			if(consumerName != null) {
				while (iterConsumer.hasNext()) {
					XiNode node1 = (XiNode) iterConsumer.next();
					String attr = node1.getAttributeStringValue(ExpandedName.makeName("name"));
					if(attr.equals(consumerName)) {
						XiNode rvNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.SUBJECT));
						if(rvNode != null) {
							String rvSubject =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.SUBJECT));
							inBoundElements.put(SAPMigrationConstants.SUBJECT, rvSubject);
							inBoundElements.put(SAPMigrationConstants.DESTINATION, "");
						}
						break;
					}
				}
			}


			// Example: endpoint "x.ErrOut" gives producer "ErrOut". The error destination is that
			// JMS producer's destination or, when that is null, the RV producer's subject.
			if(inBoundElements.get(SAPMigrationConstants.IDOC_LOG_ENDPOINTREF) != null && !Utils.isEmpty(inBoundElements.get(SAPMigrationConstants.IDOC_LOG_ENDPOINTREF))){
				String producerName = null;
				final String producerRef = inBoundElements.get(SAPMigrationConstants.IDOC_LOG_ENDPOINTREF);
				String[] temp = producerRef.split("\\.");
				if(temp.length > 0){
					producerName = temp[1];
					inBoundElements.put(SAPMigrationConstants.PRODUCER_NAME, producerName);
				}
				String err_destination = null;
				err_destination = getDestinationFromJMSProducer(repoElem, producerName);
				if(err_destination == null){
					err_destination = getDestinationFromRVProducer(repoElem, producerName);
					inBoundElements.put(SAPMigrationConstants.ERROR_DESTINATION, err_destination);
				} else {
					inBoundElements.put(SAPMigrationConstants.ERROR_DESTINATION, err_destination);
				}
			}

			// The confirmer reference is resolved the same way, JMS producer first and RV producer
			// second, into CONFIRMER_NAME.
			if(inBoundElements.get(SAPMigrationConstants.CONFIRMER_REF) != null && !Utils.isEmpty(inBoundElements.get(SAPMigrationConstants.CONFIRMER_REF))){
				String producerName = null;
				final String producerRef = inBoundElements.get(SAPMigrationConstants.CONFIRMER_REF);
				String[] temp = producerRef.split("\\.");
				if(temp.length > 0){
					producerName = temp[1];
				}
				String confirmerName = null;
				confirmerName = getDestinationFromJMSProducer(repoElem, producerName);
				if(confirmerName == null){
					confirmerName = getDestinationFromRVProducer(repoElem, producerName);
					inBoundElements.put(SAPMigrationConstants.CONFIRMER_NAME, confirmerName);
				} else {
					inBoundElements.put(SAPMigrationConstants.CONFIRMER_NAME, confirmerName);
				}
			}

		}

		return inBoundElements;
	}

	/**
	 * Returns the DESTINATION value of the first JMS producer with this name, or null if there is
	 * no name, no such producer, or no destination child.
	 */
	private String getDestinationFromJMSProducer(XiNode repoElem,
			String producerName) {

		String jmsDest = null;
		Iterator<?> iterJMSProducer = XiChild.getIterator(repoElem, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.JMS_PRODUCER_NODE));
		if(producerName != null) {
			while (iterJMSProducer.hasNext()) {
				XiNode node1 = (XiNode) iterJMSProducer.next();
				String attr = node1.getAttributeStringValue(ExpandedName.makeName("name"));
				if(attr.equals(producerName)) {
					XiNode jmsNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.DESTINATION));
					if(jmsNode != null) {
						jmsDest =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.DESTINATION));
					}
					break;
				}  
			}
		}

		return jmsDest;
	}

	/**
	 * RV counterpart of getDestinationFromJMSProducer, returning the first matching producer's
	 * SUBJECT value or null.
	 */
	private String getDestinationFromRVProducer(XiNode repoElem,
			String producerName) {

		String rvSubject = null;
		Iterator<?> iterProducer = XiChild.getIterator(repoElem, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.RV_PRODUCER_NODE));
		if(producerName != null) {
			while (iterProducer.hasNext()) {
				XiNode node1 = (XiNode) iterProducer.next();
				String attr = node1.getAttributeStringValue(ExpandedName.makeName("name"));
				if(attr.equals(producerName)) {
					XiNode rvNode = SAPUtils.getXiNodeChild(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.SUBJECT));
					if(rvNode != null) {
						rvSubject =  SAPUtils.getXiNodeValue(node1, ExpandedName.makeName(SAPMigrationConstants.XMLNS_AEMETA_NAMESPACE,SAPMigrationConstants.SUBJECT));
					}
					break;
				}
			}
		}

		return rvSubject;
	}

	/**
	 * Returns "" without loaded JSON and null when the key is absent. A non-empty value is logged
	 * as a JSON override, but only when a context is given.
	 */
	private String getIdocDestination(IMigrationContext context, String element) {
		String idocDestination = "";
		if(jsonMap == null) {
			return idocDestination;
		}
		idocDestination = jsonMap.get(element);
		if(!Utils.isEmpty(idocDestination) && context != null){
			String processName = context.get5xProcessReport().getName();
			SAPUtils.addJSONLoggerForActivity(context,JsonConstants.BW_PLUGIN_SAP,JsonConstants.IDOC_READER, element,idocDestination, additionalActivityName,processName);
		}
		return idocDestination;
	}

	/**
	 * A global variable reference only creates a string process property with the resolved value,
	 * if missing; getAdditionalProcess binds the reader attribute to it. A literal is set
	 * directly.
	 */
	private void setPostIdocDestination(final String jsonPostIdocDestination, final IMigrationContext context,
			final IDocReader idocReader) {
		if(MigrationUtils.isGlobalVariableReference(jsonPostIdocDestination)){
			final String prop = SAPUtils.generatePropertyName(context, jsonPostIdocDestination);
			String val = SAPUtils.resolveModulePropertyValue(context, jsonPostIdocDestination);
			if(MigrationUtils.getProcessProperty(context, prop) == null){
				MigrationUtils.createProcessProperty(context, prop,  PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
			}

		} else {
			idocReader.setPostIDocDestination(jsonPostIdocDestination);
		}
	}

	/**
	 * Same rule as setPostIdocDestination, applied to the reader's error destination.
	 */
	private void setErrorDestination( String jsonErrorDestination, IMigrationContext context, IDocReader idocReader) {

		if(!MigrationUtils.isGlobalVariableReference(jsonErrorDestination)){
			idocReader.setErrorDestination(jsonErrorDestination);
		} else {
			final String prop = SAPUtils.generatePropertyName(context, jsonErrorDestination);
			String val = SAPUtils.resolveModulePropertyValue(context, jsonErrorDestination);
			if(MigrationUtils.getProcessProperty(context, prop) == null){
				MigrationUtils.createProcessProperty(context, prop,  PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
			}
		}

	}

	/**
	 * Same rule, applied to the confirm destination; setIdocReaderProperties calls it only when
	 * confirmation is on.
	 */
	private void setConfirmIdocDestination(String jsonConfirmIdocDestination, IMigrationContext context, IDocReader idocReader) {

		if(!MigrationUtils.isGlobalVariableReference(jsonConfirmIdocDestination)){
			idocReader.setConfirmIDocDestination(jsonConfirmIdocDestination);
		} else {
			final String prop = SAPUtils.generatePropertyName(context, jsonConfirmIdocDestination);
			String val = SAPUtils.resolveModulePropertyValue(context, jsonConfirmIdocDestination);
			if(MigrationUtils.getProcessProperty(context, prop) == null){
				MigrationUtils.createProcessProperty(context, prop,  PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
			}
		}
	}

	/**
	 * Same rule for the queue name; it is called only for a non-empty name, in queued RFC mode.
	 */
	private void setQueueName( String queueName, IMigrationContext context, IDocReader idocReader) {

		if(MigrationUtils.isGlobalVariableReference(queueName)){
			final String prop = SAPUtils.generatePropertyName(context, queueName);
			String val = SAPUtils.resolveModulePropertyValue(context, queueName);
			if(MigrationUtils.getProcessProperty(context, prop) == null){
				MigrationUtils.createProcessProperty(context, prop, PropertyTypeQnameConstants.STRING_PRIMITIVE, val);
			}
		} else {
			idocReader.setSapQueueName(queueName);
		}
	}

	/**
	 * A non-empty JSON value wins and is logged. Otherwise, when an adapter service is given, the
	 * adapter file is read again for the CONFIRM_REQD flag.
	 */
	private String getIdocConfirmation(IMigrationContext context, String adapterService) {
		String idocConfirmation ="";
		if(jsonMap!= null && !Utils.isEmpty(jsonMap.get(JsonConstants.IDOC_R_IDOCCONFIRMATION))){
			idocConfirmation = jsonMap.get(JsonConstants.IDOC_R_IDOCCONFIRMATION);
			if(context != null){
				String processName = context.get5xProcessReport().getName();
				SAPUtils.addJSONLoggerForActivity(context,JsonConstants.BW_PLUGIN_SAP,JsonConstants.IDOC_READER, JsonConstants.IDOC_R_IDOCCONFIRMATION,idocConfirmation, additionalActivityName,processName);
			}
		} else if(adapterService != null) {
			// This parses the adapter file a second time rather than reusing a map the caller
			// already holds.
			Map<String,String> adr3Map = getInBoundDeploymentData(adapterService,context);
			idocConfirmation = adr3Map.get(SAPMigrationConstants.CONFIRM_REQD);
		}

		return idocConfirmation;
	}
	
	/**
	 * Returns "" when no JSON is loaded and null when the key is absent; callers test both through
	 * Utils.isEmpty.
	 */
	private String getMaxSession() {
		String maxSession = "";
		if(jsonMap!= null){
			maxSession = jsonMap.get(JsonConstants.IDOC_R_MAXSESSION);
		}
		return maxSession;
	}
	
	/**
	 * Same contract as getMaxSession, for the error JMS expiration key.
	 */
	private String getIdocErrJMSExp() {
		String idocErrJMSExpiration = "";
		if(jsonMap!= null){
			idocErrJMSExpiration = jsonMap.get(JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION);
		}
		return idocErrJMSExpiration;
	}
}
