/*
 * Static helpers for migrating SAP adapter activities and resources into plugin process models,
 * with no instance state of their own. They read adapter XML files through the Xi parser and pull
 * values from activity configuration models by JavaBean introspection. They turn %%name%%
 * global-variable references into composite properties, substitution variables and substitution
 * bindings, and create process properties bound to activity attributes. They also locate SAP and
 * JMS connection resources on disk and build a pinged JCo destination from an SAPConnection.
 * Shared state lives in the migration context, its application composite and EMF editing domains,
 * and model edits are wrapped in RecordingCommands run through SAPEMFUtil.execute.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ProcessReport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.util.BWIniConfigurationUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The <code>SAPMigrationHelper</code> class holds constant values and helper methods used by SAP Migration.
 * 
 *
 */

public class SAPMigrationHelper {
	
	/**
	 * Type identifiers of adapter and plugin activities, followed by configuration key names, all
	 * exposed as public constants.
	 */
	public static final String PUB_ACT = "bw.adapter.publisher";
	public static final String SUB_ACT = "bw.adapter.subscriber";
	public static final String SAP_ADP_REQUEST_RESPONSE_ACT = "bw.adapter.RequestResponseServer";
	public static final String SAP_REQUEST_RESPONSE_ACT = "bw.sap.RequestResponseServer";
	public static final String SAP_RESPONSE2REQUEST_ACT = "bw.sap.Respond2Request";
	public static final String SAP_INVOKE_REQUEST__RESPONSE_ACT = "bw.sap.InvokeRequestResponse";
	public static final String SAP_PLUGIN_IDOCLISTENER_ACT = "bw.sap.IDocListener";
	public static final String SAP_PLUGIN_IDOCPARSER_ACT = "bw.sap.IDocParser";
	public static final String SAP_PLUGIN_IDOCREADER_ACT = "bw.sap.IDocReader";
	public static final String SAP_PLUGIN_JMS_SEND_ACT = "bw.jms.send";
	public static final String SID = "SID";
	public static final String SERVICE_NAME = "ServiceName";
	public static final String DBNAME_OLD = "databaseName";
	public static final String DBNAME_NEW = "DatabaseName";
	/**
	 * ADP_SERVICE and SRV_NAME are bean property names looked up in the map built by introspect,
	 * so they must match the getter names of the activity configuration model (getAdapterService
	 * gives the key "adapterService").
	 */
	public static final String LOCATION_NAME = "locationName";
	public static final String PCKG_NAME = "packageName";
	public static final String ADP_SERVICE = "adapterService";
	public static final String SRV_NAME = "serviceName";
	
	public static final String UTF8 = "UTF-8";
	public static final String STRING = "string";
	/**
	 * Binding type written on every AttributeBinding created here; it marks the attribute as
	 * taking its value from a process property.
	 */
	private static final String MODULE_PROPERTY = "moduleProperty";
	
	/**
	 * Namespace that a property QName must carry for its local part to be mapped to a specific XSD
	 * type; any other namespace falls through to string.
	 */
	private static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	
	/**
	 * The *_DATATYPE names are compared with a property QName's local part, while the *_XSDTYPE
	 * names are what gets resolved, so the local part "integer" maps to the XSD type "int".
	 */
	private static final String STRING_DATATYPE = "string";
	private static final String INT_DATATYPE = "integer";
	private static final String BOOLEAN_DATATYPE = "boolean";
	
	private static final String STRING_XSDTYPE = "string";
	private static final String INT_XSDTYPE = "int";
	private static final String BOOLEAN_XSDTYPE = "boolean";
	
	/**
	 * Path segments joined by readAeSchemaFile into <project>/AESchemas/ae/ADB/<resource>.schema.
	 */
	private static final String AESCHEMAS = "AESchemas";
	private static final String AE = "ae";
	private static final String ADB = "ADB";
	private static final String AESCHEMA_FILE_EXT = ".schema";
	
	/**
	 * Lists only the direct children of the directory, with no recursion, keeping names that end
	 * with ext as a case-sensitive suffix. A suffix without a dot such as "bwp" also matches
	 * "Xbwp". File.listFiles returns null when the path is not a directory or cannot be read, so
	 * callers must check for null.
	 */
	public static File[] getListOfFiles(IPath sourcepath, String ext) {
		final String extension = ext;
		final File sourceFile = sourcepath.toFile();
		
        	final File[] list = sourceFile.listFiles(new FilenameFilter() {
    
             	@Override
                public boolean accept(File dir, String name) {
        			return name.endsWith(extension);
        		}
        	});		
		return list;
	}

	/**
	 * Walks the whole tree under location, subdirectories included, and collects files whose
	 * extension equals the given one ignoring case. A null or missing location gives an empty list
	 * rather than null.
	 */
	public static List<Path> getEntitiesfromLocation(String location,String extension) {
		final List<Path> list = new ArrayList<Path>();
			if ((location != null)&& (new File(location).exists())) {
			try {
				
				// Each callback returns CONTINUE, so failed files and directories are skipped and
				// never end the walk; any exception from the walk is swallowed and the files found
				// so far are still returned.
				Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {

					@Override
					public FileVisitResult preVisitDirectory(Object dir,
							BasicFileAttributes attrs) throws IOException {
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult visitFile(Object obj,
							BasicFileAttributes attrs) throws IOException {
						// The result holds Eclipse runtime Path objects built from the visited
						// file's string form, not java.nio paths.
						Path file = new Path(obj.toString());
						if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
							list.add(file);
							return FileVisitResult.CONTINUE;
						}
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult visitFileFailed(Object obj,
							IOException exc) throws IOException {
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult postVisitDirectory(Object dir,
							IOException exc) throws IOException {
						return FileVisitResult.CONTINUE;
					}
				});
			} catch (Exception e) {
			}
			// Both branches return the same list instance; it is empty unless the walk found
			// matching files.
			return list;
		}
		return list;
	}

	/**
	 * Parses an XML file as UTF-8 and returns the Xi document node, or null when file is null or
	 * reading or parsing fails. Each failure is logged through logMsg with the "Exception" message
	 * template and the exception text as its only argument.
	 */
	public static XiNode getParsedFile(ILogger logger,File file) {
		XiNode doc= null;
		if(file!=null){
		    InputStream inputStream= null;
		    
	        try {
	        	inputStream= new FileInputStream(file);
	            
	            DefaultXiParser parser=(DefaultXiParser) XiParserFactory.newInstance();
	            // Wrapping the stream in a UTF-8 Reader makes the parser receive decoded
	            // characters, so any encoding named in the XML declaration does not change how the
	            // bytes are read.
	            Reader reader = new InputStreamReader(inputStream,UTF8);
	               InputSource is = new InputSource(reader);
	               is.setEncoding(UTF8);
	             doc = parser.parse(is);
	        } catch (FileNotFoundException e) {
	        	logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
	        } catch (UnsupportedEncodingException e) {
	        	logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
	  } catch (SAXException e) {
		  logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
	  } catch (IOException e) {
		  logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
	        } finally {
	        	// Runs on success and on every failure path, so the file handle is released even
	        	// when parsing throws.
	        	closeQuietly(inputStream);
	        }
	    }
	    return doc;
	}
	
	/**
	 * Closes the stream if one was opened and ignores a close failure, so it cannot replace the
	 * result or exception of the caller's parse.
	 */
	private static void closeQuietly(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Properties is a Hashtable and throws NullPointerException on a null value, so null
	 * connection fields are left out of the destination properties instead.
	 */
	private static void setIfNotNull(Properties properties, String key, String value) {
		if (value != null) {
			properties.setProperty(key, value);
		}
	}
	
	/**
	 * Thin wrapper over XiChild.getChild that returns the named child of xiNode as found by that
	 * library.
	 */
	public static XiNode getXiNodeChild(XiNode xiNode,ExpandedName expandedName){
		XiNode childNode=null;
		childNode =  XiChild.getChild(xiNode,expandedName );
	return childNode;
	}
	
	/**
	 * Returns the string XiChild.getString gives for the named child element of xiNode.
	 */
	public static String getXiNodeValue(XiNode xiNode,ExpandedName expandedName){
		String nodeValue=null;
		nodeValue=XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}
	
	/**
	 * Gets the Transactional editing domain for the given EObject
	 *
	 * @param eObject
	 * @return Transactional editing domain 
	 */
	public static TransactionalEditingDomain getEditingDomain(EObject eObject){ 
		// Prefers the editing domain the refactoring helper finds for eObject; when eObject is
		// null or no domain is found, it falls back to the plugin-wide shared domain.
		TransactionalEditingDomain editingDomain =null;
		if(eObject !=null){
			editingDomain = RefactoringHelper.INSTANCE.getEditingDomain(
				eObject);
		}
		if (editingDomain == null){
			editingDomain = XpdResourcesPlugin.getDefault()
					.getEditingDomain();
		}
		return editingDomain;
	}
	
	/**
	 * Blank counts as empty: null, "" and whitespace-only values such as "  " all return true.
	 */
	public static boolean isEmpty(String value){
		if(value==null || value.trim().equals("")){
			return true;
		}else{
			return false;
		}
		}
	
	/**
	* Returns the XSD Simple Type Definition object for given type.
	*
	* @param type
	* @return XSD Simple Type Definition object for given type
	*/
	public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
		// Matching is case-insensitive, so "INT" resolves to the XML Schema type int. A type name
		// not in the list returns the freshly created, unresolved definition, and a null type
		// throws NullPointerException at the first comparison.
		final XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		final String xmlNamespace = SCHEMA_NAMESPACE;
		XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();

		if (type.equalsIgnoreCase(STRING_XSDTYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					STRING_XSDTYPE);
		} else if (type.equalsIgnoreCase(INT_XSDTYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					INT_XSDTYPE);
		} else if (type.equalsIgnoreCase("long")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"long");
		} else if (type.equalsIgnoreCase("float")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"float");
		} else if (type.equalsIgnoreCase("double")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"double");
		} else if (type.equalsIgnoreCase(BOOLEAN_XSDTYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					BOOLEAN_XSDTYPE);
		} else if (type.equalsIgnoreCase("date")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"date");
		} else if (type.equalsIgnoreCase("time")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"time");
		} else if (type.equalsIgnoreCase("password")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace,
					"password");
		}

		return xsdSimpleTypeDefinition;
	}
	
	/**
	 * Returns the unobfuscated value of the string.
	 *
	 * @param password
	 * @return unobfuscated password
	 * @throws AXSecurityException
	 */
	
	public static String unobfuscate(String password) throws AXSecurityException {

		// Only a value carrying the engine's encryption prefix is decrypted; null and plain values
		// are returned unchanged. A decryption failure is thrown to the caller as
		// AXSecurityException.
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	
	
	/**
	 * Gets the Shared resource name from adapter service node
	 *
	 * @param activity
	 * @param logger
	 * @return Shared Resource name
	 */
	
	public static String getSRNameFromAdpService(Activity activity,ILogger logger) {
		// Derives the shared-resource name from the adapterService value: take the text before
		// '#', keep its last '/' segment, then keep the text before the first dot. For
		// "/Adapter/SAPConn.adr3#svc", this gives "/Adapter/SAPConn.adr3", then "SAPConn.adr3",
		// then "SAPConn". A value without '#', a last segment without a dot, or a failed
		// introspection (logged) returns null.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(
				activity);
		String srName=null;
		String config = null;
		String adpService = null;
		String[] parts = null;
		try {
			Map<String, Object> activityProp = introspect(configModel);
			if((activityProp != null))
			if (activityProp.size() > 0) {
				adpService = (String) activityProp.get(ADP_SERVICE);

			}
		} catch (Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
		}
		if(adpService!=null){
			if(adpService.contains("#")){
			 // A value of just "#" splits into an empty array, which the length check below guards
			 // against.
			 parts = adpService.split("#");
			 if(parts.length>0){
				 config = parts[0];
				 if (config.contains("/")) {
						String[] splitString = config.split("/");
						config = splitString[splitString.length - 1];

				 }
				 if (config.contains(".")) {
						String[] nameParts = config.split("\\.");
						if (nameParts.length > 0) {
							srName= nameParts[0];
				 }
			 }
			}
			}
		}
		
		return srName;
		}
	
	
	/**
	 * Gets the Shared resource path from adapter service
	 *
	 * @param activity
	 * @param logger
	 * @return Shared Resource path
	 */
	public static String getSRPathFromAdpService(Activity activity,ILogger logger) {
		// Returns the text before the first '#' in adapterService, for example
		// "/Adapter/SAPConn.adr3" from "/Adapter/SAPConn.adr3#svc". It returns null when there is
		// no '#' or the configuration cannot be introspected.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(
				activity);
		String srPath=null;
		String adpService = null;
		String[] parts = null;
		try {
			Map<String, Object> activityProp = introspect(configModel);
			if((activityProp != null))
			if (activityProp.size() > 0) {
				adpService = (String) activityProp.get(ADP_SERVICE);

			}
		} catch (Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
		}
		if(adpService!=null){
			if(adpService.contains("#")){
			 parts = adpService.split("#");
			 if(parts.length>0){
				 srPath = parts[0];
				 
			 }
			}
		}
		
		return srPath;
		}

	
	/**
	 * Gets the service name from adapter service
	 *
	 * @param activity
	 * @param logger
	 * @return Service name
	 */
	
	public static String getServiceNameFromAdpService(Activity activity,ILogger logger) {
		// Reads the serviceName bean property of the activity's configuration. A null
		// configuration or a non-String value raises an exception inside the try, which is logged,
		// and null is returned.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(
				activity);
		String service= null;
			try {
			Map<String, Object> activityProp = introspect(configModel);
			if((activityProp != null))
			if (activityProp.size() > 0) {
				service = (String) activityProp.get(SRV_NAME);

			}
		} catch (Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[]{e.getMessage()});
		}
		
		return service;
		}
	
	/**
	 * Gets the model source for given IFile
	 *
	 * @param file
	 * @return EObject
	 */
	
	public static EObject getModelFor(IFile file){
        // Returns the root element of the workspace working copy for file. It returns null for a
        // null or non-existent file, or when no working copy is available.
        EObject retVal = null;
        if (file != null && file.exists()) {
                WorkingCopy wc = XpdResourcesPlugin.getDefault()
                                .getWorkingCopy(file);
                if (wc != null) {
                        retVal = wc.getRootElement();
                }
        }
        return retVal;
	}
	
	/**
	 * parentNode must be an Element, otherwise the cast throws ClassCastException; the matching
	 * children are copied into a new list in the order XiChild's iterator yields them.
	 */
	public static ArrayList<XiNode> getNodes(XiNode parentNode,ExpandedName expandedName){
		Element repoElem = (Element)parentNode;
		 ArrayList<XiNode> arrayList = new ArrayList<XiNode>();
		Iterator<?> iter = XiChild.getIterator(repoElem,expandedName);
		 while (iter.hasNext()) {
  								XiNode node1 = (XiNode)iter.next();
  								arrayList.add(node1);
  								
  								}
		
		return arrayList;
	}
	
	/**
	 * Adds an import only when no existing import has the same namespace and import type; the
	 * location is not compared, so a later call with a different location keeps the first import.
	 * EMF's URI.decode turns %-escapes in relUri back into characters before storing the location.
	 */
	public static void addImport(org.eclipse.bpel.model.Process process, String namespace,String relUri,String importType) {

		if (!importExists(process, namespace,importType)) {

			Import processImport = BPELFactory.eINSTANCE.createImport();
			processImport.setLocation(URI.decode(relUri.toString()));
			processImport.setNamespace(namespace);
			processImport.setImportType(importType);
			process.getImports().add(processImport);
		}
	}
	
	/**
	 * An import with a null namespace or null import type never counts as a match.
	 */
	public static boolean importExists(org.eclipse.bpel.model.Process process, String namespace,String importType) {

		EList<Import> imports = process.getImports();
		for (Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if (ns != null && type != null && ns.equals(namespace) && type.equals(importType)) {
				return true;
			}

		}
		return false;
	}
	


/**
 * Last namespace segments that cannot serve as a prefix on their own, since XML reserves prefixes
 * beginning with "xml".
 */
private static final String[] ILLEGAL_PREFIXES = {
	  "xml"
	};

/**
 * This is a utility method that will take the namespace as an argument and return a non-null prefix if necessary.
 * Otherwise, it will return null and QNames can be created normally.
 */
public static String generateLegalNamespacePrefix(String namespace) {

	if ((namespace != null) && (namespace.indexOf("/") >= 0)) {

		String[] parts = namespace.split("/");
		String lastWord = parts[parts.length - 1];

		for (String prefix : ILLEGAL_PREFIXES) {

			if (lastWord.equals(prefix)) {

				return lastWord + namespace.hashCode();
			}
		}		
		return null;
	}
	return null;
}

/**
 * Uses the generated prefix only when generateLegalNamespacePrefix returns one; otherwise the
 * QName takes the default empty prefix.
 */
public static QName getQName(String namespace, String localName) {

	String prefix = generateLegalNamespacePrefix(namespace);
	if (prefix != null) {

		return new QName(namespace, localName, prefix);
	}
	return new QName(namespace, localName);
}

/**
 * Maps every readable JavaBean property of obj to its current value, including "class" from
 * Object.getClass. A null obj throws NullPointerException, and an exception inside a getter
 * propagates wrapped by reflection; callers catch these and log them.
 */
public static Map<String, Object> introspect(Object obj) throws Exception {
	Map<String, Object> result = new HashMap<String, Object>();
	BeanInfo info = Introspector.getBeanInfo(obj.getClass());
	for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
		Method reader = pd.getReadMethod();
		if (reader != null)
			result.put(pd.getName(), reader.invoke(obj));
	}
	return result;
}

/**
 * Builds the path of the JSON file at the project root from the project's file-system location;
 * whether the file exists is not checked.
 */
public static File getJSONFile(IProject project) {
	String projectPath = project.getLocation().toOSString();
	String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
	File jsonFile = new File(jsonPath);
	return jsonFile;
}

/**
 * Converts the string through an EMF URI and an Eclipse Path into a java.io.File. A null or empty
 * string returns null, and the file may not exist.
 */
public static File getFile(String filePath){
    File sourceFile=null;
    IPath sourcepath = null;
    if ((filePath != null)
    && (! filePath.isEmpty())) {
	    URI uri = URI.createURI(filePath);
        sourcepath = new Path((uri.toString()));		
        sourceFile = sourcepath.toFile();
   }
    return sourceFile;
}

/**
 * Collects substitution-binding children into a map from the propName attribute to the template
 * attribute. Bindings missing either attribute are skipped, and a repeated propName keeps the last
 * one seen.
 */
public static Map<String, String> getSubstitutionBindings(XiNode node) {
	Map<String, String> moduleProps =  new HashMap<String, String>();
	
	Iterator<?> iter = XiChild.getIterator(node, MigrationExpandedNames.X_SUB_BINDING);
	while (iter.hasNext()) {
		XiNode subNode = (XiNode)iter.next();
		
		String templateName = subNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
		String propName = subNode.getAttributeStringValue(MigrationExpandedNames.X_PROPNAME);
		if ((templateName != null) && (propName != null)) {
			
			moduleProps.put(propName, templateName);
		}
	}
	return moduleProps;
}
/**
 * Get the Attribute value from the bpel node or json map if present 
 * @param value
 * @param moduleProps
 * @param attrName
 * @param jsonMap
 * @param jsonAttrName
 * @return
 */

public static String getAttributeValue(String value, Map<String, String> moduleProps, String attrName, Map<String, String> jsonMap,
		String jsonAttrName) {
	
	
	// Precedence is JSON over module property over the given value. For example, with value "a",
	// moduleProps {attr: "P"} and a JSON entry "x", the result is "x"; with a blank JSON entry it
	// is "P".
	if(moduleProps != null) {
		String moduleProp = getModulePropName(moduleProps, attrName);
		if(moduleProp != null){
			value = moduleProp;
		}
	}
	
	if(jsonMap != null && (!isEmpty(jsonMap.get(jsonAttrName)))){
		value = jsonMap.get(jsonAttrName);
	}
	
	return value;
}

/**
 * Returns the value mapped to attributeName, or null when the map is empty or lacks the key; a
 * null map throws NullPointerException.
 */
public static String getModulePropName(Map<String, String> moduleProps, String attributeName) {
	String name = null;
	if( moduleProps.size() > 0) {
	if (moduleProps.containsKey(attributeName))
	name = moduleProps.get(attributeName);
	}
	return name;
}

/**
 * If the process already has a property with the derived name, it only binds the activity
 * attribute to it; otherwise it creates a new property and then binds. A name containing '/' gets
 * a leading '/' before both the lookup and the creation, so the same form is used in each. The new
 * property's XSD type comes from the QName: XML Schema string, integer or boolean map to string,
 * int or boolean, and anything else to string.
 */
public static void setModulePropertyForActivity(org.eclipse.bpel.model.Process process,EObject activity,String modulePropertyName,QName propertyType,String attributeType) {
			
			String propertyName = MigrationUtils.getGlobalVariableName(modulePropertyName);
				if(propertyName.contains("/")){
					propertyName="/"+propertyName;
				}
				String[] processProperties = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
				List<String> processProps = Arrays.asList(processProperties);
				
				if(processProps.contains(propertyName)){
					MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY, propertyName);
				}else{
				
				Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
				
				if((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))&&(propertyType.getLocalPart().equals(STRING_DATATYPE))){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
				}else if((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))&&(propertyType.getLocalPart().equals(INT_DATATYPE))){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
				}else if((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))&&(propertyType.getLocalPart().equals(BOOLEAN_DATATYPE))){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
				}else{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
				}
				
				
				// Records the property type from the QName's local part, for example "integer",
				// separately from the XSD type set above; the property's module-property reference
				// is the derived name.
				BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
				BWProcessBuilder.INSTANCE.setPropertyMCP(variable,propertyName);
				
				// The binding uses the name held by the ProcessProperty built from the new
				// variable, not propertyName itself.
				ProcessProperty processProperty = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyName , true);
				MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY, processProperty.getName());
				}
		
	}


/**
 * Reads <project>/AESchemas/ae/ADB/<resourceName>.schema and returns the first child of the parsed
 * document. It returns null when project is null, the project has no file-system location, or the
 * file is missing.
 */
public static XiNode readAeSchemaFile(IProject project, String resourceName,
		ILogger logger) {
	if (project != null ){
		XiNode repoElem = null;
		String projectSourcePath;
		if(project.getLocation()!=null){
			 projectSourcePath = project.getLocation().toOSString();
				StringBuilder aeSchemaFilePath = new StringBuilder();
				aeSchemaFilePath.append(projectSourcePath);
				aeSchemaFilePath.append(File.separator);
				aeSchemaFilePath.append(AESCHEMAS);
				aeSchemaFilePath.append(File.separator);
				aeSchemaFilePath.append(AE);
				aeSchemaFilePath.append(File.separator);
				aeSchemaFilePath.append(ADB);
				aeSchemaFilePath.append(File.separator);
				aeSchemaFilePath.append(resourceName);
				aeSchemaFilePath.append(AESCHEMA_FILE_EXT);
				File aeSchemaFile = getFile(aeSchemaFilePath.toString());
				
				if (aeSchemaFile != null && aeSchemaFile.exists()) {
					XiNode docNode = getParsedFile(logger, aeSchemaFile);
					repoElem = XiChild.getFirstChild(docNode);
	
				}
			}
	
		return repoElem;
	}
	return null;

}

/**
 * The message text is looked up by template key and passed through MessageFormat only when params
 * are non-empty, so a template used without params keeps its {0} placeholders literally. Type must
 * be exactly "ERROR", "WARN", "INFO" or "DEBUG"; any other value, or a null type or template, logs
 * nothing.
 */
public static void logMsg(ILogger logger, String type, String template, Object[] params) {
	if(type!=null && template!=null){
		String msg = Messages.getString(template);
		String typeValue = type;
		
		if(params != null && params.length > 0)
			msg = MessageFormat.format(Messages.getString(template), params);

		switch(typeValue) {
		case "ERROR":
			logger.error(msg);
			break;
		case "WARN":
			logger.warn(msg);
			break;
		case "INFO":
			logger.info(msg);
			break;
		case "DEBUG":
			logger.debug(msg);
			break;
		default:
			break;
		}
	}
	 
 }

/**
 * Get the Connection Name from Adapter service
 * @param adapterService
 * @param context
 * @return
 */
public static String getConnectionName(String adapterService,IMigrationContext context){
	// The text before '#' in adapterService is appended directly to the project location, so it
	// must start with '/'. The file is parsed, and the connectionRef under r3Inbound is split at
	// '#'; its second part, with "connectionManager." removed, is the name. For example,
	// "/a.adr3#connectionManager.ConnA" gives "ConnA". A null adapterService returns null.
	IProject proj = getIProject(context);
	
	if(adapterService==null){
		return null;
	}
	String[] entireString=adapterService.split("#");
	String filePath = proj.getLocation().toString()+entireString[0];
	File f = getFile(filePath);
	
	if (f != null) {
	 XiNode docNode = getParsedFile(f);
	 XiNode repoElem = XiChild.getFirstChild(docNode);
	XiNode r3InboundElem =getXiNodeChild(repoElem,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002","r3Inbound"));
	String connectionRefVal = getXiNodeValue(r3InboundElem,ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002","connectionRef"));
	
	String connString[]=connectionRefVal.split("#");
	String connNameWithDot=connString[1];
	String connName  = connNameWithDot.replace("connectionManager.", "");
		return connName;
		
	}
	
	return null;
	}

/**
 * Get IProject from IMigrationCotext
 * @param context
 * @return IProject
 */
public static IProject getIProject(IMigrationContext context){
	// Takes the last '/'-separated segment of the target project directory as the project name, so
	// "C:/ws/MyApp" gives "MyApp". IWorkspaceRoot.getProject returns a handle even when no such
	// project exists.
	IWorkspace workspace = ResourcesPlugin.getWorkspace();
	IWorkspaceRoot root = workspace.getRoot();
	
	String targetProject = context.getTargetProjectDir();
	String arrayOfStrings[]=targetProject.split("/");
	
	int lastString=arrayOfStrings.length;
	IProject proj = root.getProject(arrayOfStrings[lastString-1]);
	return proj;
}

/**
 * Same UTF-8 parsing as the logger overload, but failures are printed to standard error instead of
 * logged; it returns null on failure or a null file.
 */
public static XiNode getParsedFile(File file) {
	XiNode doc= null;
	if(file!=null){
	    InputStream inputStream= null;
	    
        try {
        	inputStream= new FileInputStream(file);
            
            DefaultXiParser parser=(DefaultXiParser) XiParserFactory.newInstance();
            Reader reader = new InputStreamReader(inputStream,UTF8);
               InputSource is = new InputSource(reader);
               is.setEncoding(UTF8);
             doc = parser.parse(is);
        } catch (FileNotFoundException e) {
e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
e.printStackTrace();
  } catch (SAXException e) {
e.printStackTrace();
  } catch (IOException e) {
e.printStackTrace();
        } finally {
        	closeQuietly(inputStream);
        }

    }
    return doc;
}

/**
 * Resolves the value of process property if it is referenced by a module property.
 * @param context
 * @param property
 * @return
 */
public static String resolveModulePropertyValue(IMigrationContext context, String property) {

	// Replaces each %%name%% with the default value of the global variable of that name, and
	// leaves references to unknown names as they are. For example, "%%Host%%:%%Port%%" with
	// Host=h1 and Port=3300 becomes "h1:3300". The lazy .*? keeps adjacent references separate
	// instead of matching from the first %% to the last.
	if(MigrationUtils.isGlobalVariableReference(property)){

        Pattern p = Pattern.compile("%%(.*?)%%");
        Matcher matcher = p.matcher( property);
        if(matcher.find()){
        	p = Pattern.compile("%%(.*?)%%");
            // The matcher works on the string as it was before any replacement, so reassigning
            // property inside the loop does not disturb the iteration.
            matcher = p.matcher( property );
            
        while( matcher.find() )
		{
		    String group = matcher.group( 1 );
		    // A value that is exactly one reference and a reference embedded in other text are
		    // replaced the same way here.
		    if( property.equals("%%"+group+"%%") )
		    {
		    	IBw5GlobalVariables gvs = context.getGlobalVariables();
				IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
				if(gv != null){
					property = property.replace("%%"+group+"%%", gv.getDefaultValue());
				}
		    }
		    else
		    {
		    	IBw5GlobalVariables gvs = context.getGlobalVariables();
				IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
				if(gv != null){
					property = property.replace("%%"+group+"%%", gv.getDefaultValue());
					
				}
				
			}
		}
        return property;
        }	
			
		}
	return property;
	
}

/**
 * 
 * @param context
 * @param property
 * @param resourceEAttribute
 */
public static boolean addModulePropToResource(IMigrationContext context,EObject eObject, String property,EAttribute resourceEAttribute,QName attrType){
	// Applies only when property is a global-variable reference; otherwise nothing changes and
	// false is returned. The starting module property name is the value with every %% removed and
	// '/' turned into '-', so "%%SAP/Host%%" becomes "SAP-Host".
	if(MigrationUtils.isGlobalVariableReference(property)){
		
		String modulePropName = property.replaceAll("%%", "");
	        if (modulePropName.contains("/")) {
	        	modulePropName = modulePropName.replace("/", "-");
			}
       

        Pattern p = Pattern.compile("%%(.*?)%%");
        Matcher matcher = p.matcher( property );
        if(matcher.find()){
        	p = Pattern.compile("%%(.*?)%%");
            matcher = p.matcher( property );
            
        // For a value that is exactly one known reference, property becomes its default value and
        // the name reverts to the original group, "SAP/Host" in the example. Each known reference
        // embedded in other text gets its own composite entry named after the group, unless a
        // module property of the global variable's name already exists.
        while( matcher.find() )
		{
		    String group = matcher.group( 1 );
		    if( property.equals("%%"+group+"%%") )
		    {
		    	IBw5GlobalVariables gvs = context.getGlobalVariables();
				IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
				if(gv != null){
					property = property.replace("%%"+group+"%%", gv.getDefaultValue());
					modulePropName  = group;
				}
				
		    }
		    else
		    {
		    	IBw5GlobalVariables gvs = context.getGlobalVariables();
				IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
				if(gv != null){
					String propName = group;
					property  = property.replace("%%"+group+"%%", gv.getDefaultValue());
					ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), gv.getName());
					
					if (moduleProp == null){
						addToComposite(context, propName, gv.getDefaultValue(), attrType);
					}
				}
		    	
		    }
		}
        }
        
		//module property replaced
		
			ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), modulePropName);
			
			// After the loop, property holds the resolved text, which the composite entry below
			// takes as its value; the lookup is by the module property's name.
			if (moduleProp == null){
				// Mixed example: "%%Host%%:3300" with Host default "h1" starts with the name
				// "Host:3300". The loop adds the entry Host=h1 and resolves property to "h1:3300",
				// so this call adds the entry "Host:3300"="h1:3300".
				addToComposite(context, modulePropName, property, attrType);
			}
			
			
			// The binding links the module property name to the resource attribute it feeds; the
			// attribute's name becomes the template, which getSAPConnectionParamMap later uses as
			// a lookup key.
			SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
					.createSubstitutionBinding();

			substitutionBinding.setPropName(modulePropName);
			substitutionBinding.setTemplate(resourceEAttribute.getName());
			
			// Only SAPConnection and SAPTIDmanager objects receive the binding; for any other
			// eObject the composite entries are still added and true is returned.
			if (eObject instanceof SAPConnection) {
			SAPConnection sapConnection = (SAPConnection) eObject;
			sapConnection.getSubstitutionBindings().add(substitutionBinding);
			}
			
			if (eObject instanceof SAPTIDmanager) {
				SAPTIDmanager saptidConnection = (SAPTIDmanager) eObject;
				saptidConnection.getSubstitutionBindings().add(substitutionBinding);
				}
			

			return true;
	}
	return false;
}

public static void addToComposite(IMigrationContext context, String modulePropName,  String modulePropVal, QName attrType) {
	
	// The context must also implement IMigrationContextExtension, or the cast throws
	// ClassCastException.
	IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
	Composite composite = migrationContextExt.getApplicationComposite();
	SvarmodelFactory factory;
	SubstitutionVariables substitutionVariables;
	SubstitutionVariable substitutionVariable;
	
	// Does nothing when the composite already has a property of that name, so the first value
	// registered under a name wins. When it is new, a substitution variable and a composite
	// property are both added with the same name, type and value.
	if(composite.getProperty(modulePropName) == null){
		
	factory = SvarmodelFactory.eINSTANCE;
	substitutionVariables = migrationContextExt.getSubstitutionVariables();
	
	
	substitutionVariable = factory.createSubstitutionVariable();
	substitutionVariable.setName(modulePropName);
	substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
	substitutionVariable.setDefaultValue(modulePropVal);
	substitutionVariables.getSubstitutionVariables().add(substitutionVariable);

	CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName,attrType);
	compositeProperty.setSimpleValue(modulePropVal);
	composite.getProperties().add(compositeProperty);	
	}
}


/**
 * Maps the property type QName to a substitution data type; the password type maps to
 * V5X_PASSWORD_LITERAL, and any unmatched type stays STRING_LITERAL.
 */
private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType) {
	SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;
	if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
		dataType = SubstitutionDataType.STRING_LITERAL;
	} else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
		dataType = SubstitutionDataType.INTEGER_LITERAL;
	} else if (attrType
			.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
		dataType = SubstitutionDataType.BOOLEAN_LITERAL;
	} else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE)) {
		dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;
	}
	return dataType;
}

/**
 * Reads a config property of a named activity from the 5.x process file named in the context's
 * process report. It first scans the root's starter elements when isStarter is true, or its
 * activity elements otherwise. It returns null when the project handle is null or no matching
 * activity is found.
 */
public static String readProperty(IMigrationContext context,String activityName,String activityTyp,String property,Boolean isStarter){
	String propertyValue = null;
	IProject proj = getIProject(context);
	
	if(proj != null){
		ProcessReport pr = context.get5xProcessReport();
		File processFile = new File(pr.getProcessURI());
		XiNode docNode = getParsedFile(processFile);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		Iterator<?> iter = null;
		  if(isStarter){
			  iter = XiChild.getIterator(repoElem,ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","starter"));
		  }else{
			  iter = XiChild.getIterator(repoElem,ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","activity"));
		  }
		  
		  Boolean flag=false;
		 while (iter.hasNext()) {
  		XiNode activityNode = (XiNode)iter.next();
  		String actname = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
  		
  		String activityType =getXiNodeValue(activityNode,ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","resourceType"));
  		// A match needs both the resourceType element and the name attribute to equal the
  		// requested values; the property is read from the named child of the activity's config
  		// element.
  		if(activityType.equals(activityTyp) && activityName.equals(actname)){
  			flag = true;
  			String name = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
  	  		if (name.equals(activityName)) {
  	  		XiNode configElem = getXiNodeChild(activityNode,ExpandedName.makeName("config"));
  	  			propertyValue = getXiNodeValue(configElem,ExpandedName.makeName(property));
  	  			break;
  	  		}
  		}
  		}
		   
		 // Runs only when the first pass found nothing. It searches activity elements inside
		 // groups directly under the root, never starter elements or groups nested inside groups.
		 if(!flag){
		 Iterator<?> groupIter = XiChild.getIterator(repoElem,
			 		ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","group"));
			 while (groupIter.hasNext()) {
        			XiNode groupNode = (XiNode)groupIter.next();
        			if(groupNode !=null){
        			iter = XiChild.getIterator(groupNode,ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","activity"));
        		while (iter.hasNext()) {
      					XiNode activityNode = (XiNode)iter.next();
      					String activityType =getXiNodeValue(activityNode,ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003","resourceType"));
      	
      					if(activityType.equals(activityTyp)){
      		
        					String name = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
        					
        					if(name.equals(activityName)){
        						XiNode configElem = getXiNodeChild(activityNode,ExpandedName.makeName("config"));
        						propertyValue = getXiNodeValue(configElem,ExpandedName.makeName(property));
        						// This break ends only the current group's activity loop, so later
        						// groups are still scanned and a later match replaces the value.
        						break;
        				   }
        					
		
      					}	
        			}
        			}
      		}
	}
	return propertyValue;
	}
	return propertyValue;
}


public static void addAttributeBindingForEventListener(String processPropertyName,org.eclipse.bpel.model.Process existingProcess,
		String activityId,EAttribute eAttr){
	
		
		// Expects the process body to be a Scope wrapping a Flow whose first activity is a
		// ReceiveEvent; for any other shape the method returns without changes. The process body
		// must be a Scope, or the cast throws ClassCastException.
		Scope scope = (Scope) existingProcess.getActivity();
		Activity flowActivity = scope.getActivity();
		
			if (flowActivity instanceof Flow) {
			Flow flow = (Flow) flowActivity;
			EList<Activity> activityList = flow.getActivities();
			if (activityList.size() > 0) {
				Activity eAct = activityList.get(0);
				
			
				if (eAct instanceof ReceiveEvent) {

					EObject eObj = ((ReceiveEvent) eAct).getEventSource();

					
					// The event source must be a BWActivity; the binding is added only when the
					// name and attribute are present and the activity type ID equals activityId.
					BWActivity bwActivity = (BWActivity) eObj;
				if ((processPropertyName != null) && (eAttr != null)
								&& bwActivity.getActivityTypeID().equals(activityId)) {
							AttributeBinding attributeBinding = (AttributeBinding) EMFCoreUtil.create(eObj,
									BwextPackage.Literals.ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS,
									BwextPackage.Literals.ATTRIBUTE_BINDING);
							attributeBinding.setEAttributeName(eAttr.getName());
							attributeBinding.setBindingType(MODULE_PROPERTY);
							attributeBinding.setProcessProperty(processPropertyName);
							bwActivity.getAttributeBindings().add(attributeBinding);
						}
					
			}
			
	
}
	}
}

public static void createProcessPropertyWithAttrBinding(IMigrationContext context,ProcessProperty processProp,
		org.eclipse.bpel.model.Process existingProcess,
		QName propertyType,String activityId,EAttribute eAttr){
	
	
	
	// Uses the same Scope, Flow and first-ReceiveEvent shape as
	// addAttributeBindingForEventListener, but first makes sure the process property exists.
	Scope scope = (Scope) existingProcess.getActivity();
	Activity flowActivity = scope.getActivity();
	
		if (flowActivity instanceof Flow) {
		Flow flow = (Flow) flowActivity;
		EList<Activity> activityList = flow.getActivities();
		if (activityList.size() > 0) {
			Activity eAct = activityList.get(0);
			
		
			if (eAct instanceof ReceiveEvent) {

				EObject eObj = ((ReceiveEvent) eAct).getEventSource();

				
				BWActivity bwActivity = (BWActivity) eObj;
			if ((processProp.getName() != null) && (eAttr != null)
							&& bwActivity.getActivityTypeID().equals(activityId)) {
					
					ProcessProperty property = ModelHelper.INSTANCE.getProperty(((IMigrationContextExtension)context).getProject(),
																				existingProcess, processProp.getName());
					// A missing property is created with the same QName-to-XSD type mapping as
					// setModulePropertyForActivity, and its module-property reference is its own
					// variable name.
					if (property == null) {
						Variable variable = BWProcessBuilder.INSTANCE.createProperty(existingProcess, processProp.getName());
						
						if ((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))
								&& (propertyType.getLocalPart().equals(STRING_DATATYPE))) {
							variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
						} else if ((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))
								&& (propertyType.getLocalPart().equals(INT_DATATYPE))) {
							variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
						} else if ((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))
								&& (propertyType.getLocalPart().equals(BOOLEAN_DATATYPE))) {
							variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
						} else {
							variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
						}

						BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
						BWProcessBuilder.INSTANCE.setPropertyMCP(variable, variable.getName());

						try {
							 new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable),
									processProp.getDefaultValue(), true);

						} catch (Exception ex) {
							 // An exception while building the ProcessProperty is logged through
							 // the context's logger and does not stop the binding below.
							 context.getLogger().error(ex.getLocalizedMessage(), ex);
						}
					}
					
					// The binding is added whether the property was found or just created.
					AttributeBinding attributeBinding = (AttributeBinding) EMFCoreUtil.create(eObj,
							BwextPackage.Literals.ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS,
							BwextPackage.Literals.ATTRIBUTE_BINDING);
					attributeBinding.setEAttributeName(eAttr.getName());
					attributeBinding.setBindingType(MODULE_PROPERTY);
					attributeBinding.setProcessProperty(processProp.getName());
					bwActivity.getAttributeBindings().add(attributeBinding);
				}
				
		}
		
}
	}

	
	
}

/**
 * Generate valid property name from existing module property with % value
 * @param migrationContext
 * @param property
 * @return
 */
public static String generatePropertyName(IMigrationContext migrationContext,String property){
	// Values without %% are returned unchanged. Otherwise all dots are removed, then the %%
	// markers, and '/' becomes '-', so "%%SAP/conn.host%%" becomes "SAP-connhost". A null property
	// throws NullPointerException.
	if(!property.contains("%%")){
		return property;
	}
	
	if(property.contains(".")){
		property = property.replace(".", "");
	}
	
	String propertyName="";
	propertyName = property.replace("%%", "");

	if (propertyName.contains("/")) {
		propertyName = propertyName.replace("/", "-");
	}
	return propertyName;
}

/**
 * get the BW home dir path
 * @return
 */
public static String getTibcoHome(){
	// Returns the installation home directory reported by BWIniConfigurationUtil.
	String tibcoHome = BWIniConfigurationUtil.INSTANCE.getBWHome();
	return tibcoHome;
}
/**
 * Loggers to write JSON package specific message when adding an activity 
 * @param pluginName
 * @param pluginActivity
 * @param key
 * @param value
 * @param activityName
 * @param processName
 * @param logger 
 */
public static void addJSONLoggerForActivity(String pluginName, String pluginActivity, String key, String value,
		String activityName, String processName, ILogger logger) {
	// The value is upper-cased before formatting; the template's arguments are plugin name, plugin
	// activity, key, value, activity name and process name, in that order.
	logMsg(logger, "INFO", "migration.subtask.json.activity.log", new Object[] { pluginName, pluginActivity,
				key, value.toUpperCase(), activityName, processName });

}

/**
 * Loggers to write JSON package specific message when adding Shared resource
 * @param context
 * @param pluginName
 * @param pluginActivity
 * @param key
 * @param value
 * @param sharedResName
 * @param projectName
 */
public static void addJSONLoggerForSR(IMigrationContext context, String pluginName, String pluginActivity, String key,
		String value, String sharedResName, String projectName) {
	// The message is formatted before the null check, but it is logged at info level through the
	// context's logger only when a context is given.
	String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.sr.log"), pluginName,
			pluginActivity, key, value.toUpperCase(), sharedResName, projectName);
	if (context != null) {

		context.getLogger().info(logMsg);
	}
}

/**
 * creates the Process Property
 * @param context
 * @param propertyName
 * @param propertyValue
 * @param propertyType
 * @return String
 */
public static String createProcessProp(IMigrationContext context,String propertyName, String propertyValue,QName propertyType) {

	// Existence is checked against the application composite's properties by exact name. If
	// absent, MigrationUtils.createProcessProperty creates the property with the value passed
	// through NCNameUtils.makeNCName. If present, only a typed process property is added to the
	// context's 6.x process, with no value set here. The returned name is whichever property was
	// created.
	String processPropName=null;
	IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
	Composite composite = migrationContextExt.getApplicationComposite();
	List<CompositeProperty> compositeList = composite.getProperties();
	
	boolean isPresent = compositeList.stream().anyMatch(o -> o.getName()
			.equals(propertyName));

	if (!isPresent) {
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, propertyType,
				NCNameUtils.makeNCName(propertyValue));

		processPropName = processProperty.getName();

	} else {

		Variable variable = BWProcessBuilder.INSTANCE
				.createProperty(migrationContextExt.get6xProcess(), propertyName);

		if ((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))
				&& (propertyType.getLocalPart().equals(STRING_DATATYPE))) {
			variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
		} else if ((propertyType.getNamespaceURI()
				.equals(SCHEMA_NAMESPACE))
				&& (propertyType.getLocalPart().equals(INT_DATATYPE))) {
			variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
		} else if ((propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE))
				&& (propertyType.getLocalPart().equals(BOOLEAN_DATATYPE))) {
			variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
		} else {
			variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
		}

		BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
		BWProcessBuilder.INSTANCE.setPropertyMCP(variable, variable.getName());

		processPropName = variable.getName();

	}
	return processPropName;

}

/**
 * get the connection name from the connection resource
 * 
 * @param conn
 * @return
 */
public static String getConnectionNameFromNamedResource(EObject conn) {
	// The connection configuration is expected to sit inside a NamedResource, whose name is
	// returned; a null conn gives null, and any other container causes a ClassCastException.
	String connName = null;
	
	if (conn != null) {

	NamedResource nmd = (NamedResource) conn.eContainer();
		 connName = nmd.getName();

	}
	return connName;
}

/**
 * Returns the default value of the named process property, or null when ModelHelper finds no such
 * property.
 */
public static String getProcessPropertyValue(IProject project,org.eclipse.bpel.model.Process process,String propertyName) {
	String propValue = null;
	
	ProcessProperty processProp = ModelHelper.INSTANCE.getProperty(project, process,
			propertyName);
	if (processProp != null) {
		propValue = processProp.getDefaultValue();
	}
	return propValue;
}

/**
 * The one-element array lets the anonymous command hand its result back, since an inner class can
 * only capture effectively final locals. Model edits run inside a RecordingCommand on the
 * process's editing domain.
 */
public static String createProcessPropertyRef(IProject project,org.eclipse.bpel.model.Process process,String propertyName,String propertyValue,QName propertyType) {
	String propName =null;
	
	final ProcessProperty[] prop = new ProcessProperty[1];
	TransactionalEditingDomain editingDomain = getEditingDomain(process);
SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
		
		@Override
		protected void doExecute() {
			
			
			List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);
			boolean propExists = false;
			for (Variable var : props) {
				if(var.getName().equals(propertyName)){
					Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, var);
					// An existing property is reused only when both its name and its current value
					// equal propertyValue, and propertyValue is not blank. A same-named property
					// with a different value does not stop a new one from being created.
					if((val!=null)&&(!SAPMigrationHelper.isEmpty(propertyValue))&&(val.equals(propertyValue))){
						propExists = true;
						prop[0] = ModelHelper.INSTANCE.getProperty(project, process,
								var.getName());
						break;
					}
					
				}
			}
			
			if (!propExists) {
				// The new property is private, not hot-updatable and string-typed, and is
				// initialised with propertyValue. Its recorded type is propertyType.toString(),
				// which for a QName is the "{namespace}local" form.
				Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
				BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
				BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
				variable.setType(SAPMigrationHelper.getXSDSimpleTypeDefinition(STRING));
				BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.toString(), false);
				BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
				process.getVariables().getChildren().add(variable);
				
				prop[0] = new ProcessProperty(variable.getName(),
									BWProcessHelper.INSTANCE.getPropertyQName(variable),
									propertyValue,
										false);
				
				
			}

		}
	});
// prop[0] stays null unless doExecute ran and either found or created the property, in which case
// null is returned.
if(prop[0] != null){
propName = prop[0].getName();	
}
	
	return propName;
}

/**
 * get the activity parameter value from Adapter activity based on the fieldname send
 * @param adapterActivity
 * @param logger
 * @param fieldname
 * @return
 */
public static String getAdpActivityParameter(Activity adapterActivity,ILogger logger,String fieldName) {
	// Returns the named bean property of the activity's configuration as a String. A missing key
	// gives null, and a non-String value or a failed introspection is logged and gives null.
	EObject configModel = BWProcessHelper.INSTANCE
			.getSingleEMFConfiguration(adapterActivity);
	String paramValue = null;
	try {
		Map<String, Object> activityProp = introspect(configModel);
		if ((activityProp != null))
			if (activityProp.size() > 0) {
				paramValue = (String) activityProp.get(fieldName);

			}
	} catch (Exception e) {
		logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
	}

	return paramValue;
}


/**
 * Unlike the String getter above, any value type is accepted through toString, and the fallback is
 * "" rather than null.
 */
public static String getTransportType(Activity adapterActivity,ILogger logger) {
	String fieldName = "transportType";
	EObject configModel = BWProcessHelper.INSTANCE
			.getSingleEMFConfiguration(adapterActivity);
	Object paramValueObj = null;
	String paramValue =  "";
	try {
		Map<String, Object> activityProp = introspect(configModel);
		if ((activityProp != null))
			if (activityProp.size() > 0) {
				paramValueObj = activityProp.get(fieldName);
				if(paramValueObj != null) {
					paramValue = paramValueObj.toString();
				}

			}
	} catch (Exception e) {
		logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
	}

	return paramValue;
}

/**
 * Returns the named configuration property uncast, or null if it is absent or introspection fails.
 */
public static Object getAdpActivityParameterObject(Activity adapterActivity,ILogger logger,String fieldName) {
	EObject configModel = BWProcessHelper.INSTANCE
			.getSingleEMFConfiguration(adapterActivity);
	Object paramValue = null;
	try {
		Map<String, Object> activityProp = introspect(configModel);
		if ((activityProp != null))
			if (activityProp.size() > 0) {
				paramValue = activityProp.get(fieldName);

			}
	} catch (Exception e) {
		logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
	}

	return paramValue;
}

public static SAPConnection getSAPConnectionResource(IProject proj,String connectionName,org.eclipse.bpel.model.Process process) {
	// The project is taken from the process's own resource file, not from proj. The project's
	// resources folder is searched recursively for SAP plugin files.
	IFile file = WorkspaceSynchronizer.getFile(process.eResource());
	IProject project = file.getProject();
	IFolder resFolder = project.getFolder(SAPMigrationConstants.RESOURCES_FOLDER);
	IPath sourcepath = resFolder.getLocation();
	
	List<Path> paths = 	getEntitiesfromLocation(sourcepath.toOSString(),
			SAPMigrationConstants.SAP_PLUGIN_EXT);
	SAPConnection sapConnection;
	for(Path path:paths){
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// getFileForLocation returns null for a location outside the workspace, which getModelFor
		// turns into a null model that is skipped.
		IFile ifile = workspace.getRoot().getFileForLocation(path);
		EObject obj = getModelFor(ifile);
		if(obj!=null){
				
				if (obj instanceof NamedResource) {
		            NamedResource namedResource = (NamedResource) obj;
		            if(namedResource!=null){
		            	
		            	// A resource matches when its name ends with "." plus connectionName, so
		            	// "res.Conn1" matches "Conn1" but "res.MyConn1" does not. The first
		            	// match's configuration is cast to SAPConnection and returned.
		            	boolean isSAPConn = namedResource.getName().endsWith(new StringBuilder(".").append(connectionName).toString());
		            	if(isSAPConn){
		            		sapConnection = (SAPConnection)namedResource.getConfiguration();
		            		return sapConnection;
		    	            
		            	}
		        	
		            	}

		        	}
			
		}
	}
	return null;

}
/**
 * Method to check if jms connection resource is present in the project
 * @param project
 * @return
 */
public static boolean isJMSConnPresent(IProject project) {
		// True when at least one file with the JMS connection extension exists anywhere under the
		// project location.
		String targetPath = project.getLocation().toOSString();
		List<Path> bw6JMSResourceList =  getEntitiesfromLocation(
				targetPath, SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);
		if(bw6JMSResourceList.size()==0){
			return false;
		}
		return true;
	}
/**
 * Check if the process name is already existing
 * @param project
 * @param processName
 * @return
 */
public static boolean isProcessPresent(IProject project,String processName){
	// Compares each file name found anywhere under the project with processName + ".bwp", ignoring
	// case. A null processName is compared as "null.bwp".
	String targetPath = project.getLocation().toOSString();
	List<Path> processesList =  getEntitiesfromLocation(
			targetPath, "bwp");
	for(Path processFilePath: processesList) {
		String currentProcessName =  processFilePath.toFile().getName();
		if(currentProcessName.equalsIgnoreCase(new StringBuilder(String.valueOf(processName)).append(".").append("bwp").toString())){
			return true;
		}
	}
	
	return false;
}

/** 
 * This method gets the JMS connection name from resource of type jmsConnection
 * @param project
 * @param 
 * @return
 */
public static String getFirstJMSConnName(IProject project) {
	
		// Returns "" when no JMS connection file exists. Otherwise the first file found wins, and
		// because the order of directory entries in a walk is not defined, which file comes first
		// can vary.
		String firstJMSConnName = "";
	
		String targetPath = project.getLocation().toOSString();
		String[] nameArr = null;
		String projectName= project.getName();
		String jmsConnPropValue = "";
		List<Path> bw6JMSResourceList =  getEntitiesfromLocation(targetPath,
				SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);
		if(bw6JMSResourceList.size()!=0){
			String path = bw6JMSResourceList.get(0).toString();
			
			
			if(path.toString().contains(SAPMigrationConstants.RESOURCES_FOLDER)){
				nameArr = path.toString().split(new StringBuilder(SAPMigrationConstants.RESOURCES_FOLDER).append("/").toString());
			}else{
				nameArr = path.toString().split(new StringBuilder(projectName).append("/").toString());
			}
			
			jmsConnPropValue = nameArr[1];
			jmsConnPropValue = jmsConnPropValue.replace(SAPMigrationConstants.DOT_JMS_CONN_BW6_EXTENSION, "");
			jmsConnPropValue = jmsConnPropValue.replace("/", ".");
		
			// Keeps the text after the last '/', removes the extension and the leading slash, so a
			// path ending in "/jms/Conn" plus the dotted extension yields "Conn".
			int index = path.lastIndexOf("/");
			path = path.substring(index);
			path = path.replace(SAPMigrationConstants.DOT_JMS_CONN_BW6_EXTENSION, "");
			firstJMSConnName = path.replace("/", "");
			
		}
			
		return firstJMSConnName;
		
} 
	/**
	 * Method to check of transport type is JMS
	 */
	public static boolean isTransportTypeJMS(String transportType) {
		// Case-sensitive substring test, so "JMS" matches but "jms" does not; null returns false.
		if(transportType!=null && transportType.contains("JMS"))
			return true;
		return false;
	}
	/**
	 * Get JMS configuration name from the connection name
	 * @param jmsConnectionName
	 * @param process
	 * @return
	 */
	public static String getJMSConnPropertyValue(String jmsConnectionName,org.eclipse.bpel.model.Process process) {
		
	// Looks for files whose path contains "<name>." plus the JMS extension. The part after the
	// resources folder, or after the project name when that folder is absent, has the dotted
	// extension removed and '/' turned into '.', so "a/b/Conn" plus the extension becomes
	// "a.b.Conn". When several paths match, the last one scanned wins; none gives "".
	String expectedJMSresource = new StringBuilder(String.valueOf(jmsConnectionName)).append(".").append(SAPMigrationConstants.JMS_CONN_BW6_EXTENSION).toString();
	IFile file = WorkspaceSynchronizer.getFile(process.eResource());
	IProject project = file.getProject();
		IPath sourcepath = project.getLocation();
		String projectName= project.getName();
		String jmsConnPropValue = "";
		String[] nameArr = null;
		List<Path> paths = getEntitiesfromLocation(sourcepath.toOSString(),
				SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);
		for (Path path : paths) 
		{
			if(path.toString()!=null && !path.toString().isEmpty() && path.toString().contains(expectedJMSresource)){
				if(path.toString().contains(SAPMigrationConstants.RESOURCES_FOLDER)){
					nameArr = path.toString().split(new StringBuilder(SAPMigrationConstants.RESOURCES_FOLDER).append("/").toString());
					
					
				}else{
					
					nameArr = path.toString().split(new StringBuilder(projectName).append("/").toString());
					
				}
				
			
			}
			
		}
		
		if (nameArr == null) {
			return jmsConnPropValue;
		}
		 jmsConnPropValue = nameArr[1];
		 jmsConnPropValue = jmsConnPropValue.replace(SAPMigrationConstants.DOT_JMS_CONN_BW6_EXTENSION, "");
		 jmsConnPropValue = jmsConnPropValue.replace("/", ".");
		return jmsConnPropValue;
		
	}
	
	/**
	 * Get JCO destination from SAPConnection Singleton and set destination properties
	 * @param sapConnection
	 * @return
	 */
	public static JCoDestination getJcoDestination(SAPConnection sapConnection) {
		// Each connection field falls back to the module-property value mapped under that
		// attribute's name when the model field is null. The app server and system number also
		// fall back when they are empty.
		Map sapConnMap = getSAPConnectionParamMap(sapConnection);
		JCoDestination testDestination ;
		
		String appServerValue = sapConnection.getAppServer();
		if((appServerValue == null||appServerValue.isEmpty())&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName()))){
			appServerValue = (String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName());										
		}
		String userNameValue = sapConnection.getUserName();
		if((userNameValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName()))){
			userNameValue =(String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName());
		} 
			String passwordValue = sapConnection.getPassword();
			if((passwordValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName()))){
				passwordValue = (String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName());
			}
			String clientValue = sapConnection.getClient();
			if((clientValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName()))){
				clientValue =(String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName());
			}
			
			String systemNumberValue = sapConnection.getSystemNumber();
			if((systemNumberValue==null||systemNumberValue.isEmpty())&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName()))){
				systemNumberValue =(String) sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName());
			}
			
			String groupNameValue = sapConnection.getGroupName();
			if((groupNameValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName()))){
				groupNameValue =(String) sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName());
			}
			String systemNameValue = sapConnection.getSystemName();
			if((systemNameValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName()))){
				systemNameValue =(String) sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName());
			}
			
			String msgServerValue = sapConnection.getMsgServer();
			if((msgServerValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName()))){
				msgServerValue = (String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName());
			}
			
			
			String snc_modeValue = sapConnection.getS_snc_mode();
			if((snc_modeValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName()))){
				snc_modeValue = (String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName());
			}
			String snc_partnernameValue = sapConnection.getSnc_partnername();
			if((snc_partnernameValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName()))){
				snc_partnernameValue = (String)sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName());
			}
			String snc_qopValue = sapConnection.getSnc_qop();
			if((snc_qopValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName()))){
				snc_qopValue = (String) sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName());
			}
			String snc_libValue = sapConnection.getSnc_lib();
			if((snc_libValue==null)&&(sapConnMap.containsKey(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName()))){
				snc_libValue = (String) sapConnMap.get(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName());
			}
			
			
			
			Properties destProperties = new Properties();

			String connTypeValue = sapConnection.getConnType();
			// The connection type picks the property set. CLIENT_CONN_TYPE[0] sends host, system
			// number, client, user and password. [1] sends group, system name, message server,
			// client, user and password. [2] sends host, system number, the SNC settings, client,
			// user and password. Any other type gets only the language.
			if (connTypeValue.equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[0])) // Application
																// Server
			{
				// Here the password is set only after decryption succeeds; a decryption failure
				// leaves jco.client.passwd unset.
				if (passwordValue != null) {
					try {
						if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
							passwordValue = String.valueOf(ObfuscationEngine.decrypt(passwordValue));
						}
						destProperties.setProperty("jco.client.passwd", passwordValue);
					} catch (AXSecurityException e2) {
						e2.printStackTrace();
					}
				}
				if (appServerValue != null)
					destProperties.setProperty("jco.client.ashost", appServerValue);
				if (systemNumberValue != null)
					destProperties.setProperty("jco.client.sysnr", systemNumberValue);
				if (clientValue != null)
					destProperties.setProperty("jco.client.client", clientValue);
				if (userNameValue != null)
					destProperties.setProperty("jco.client.user", userNameValue);
			} else if (connTypeValue.equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[1])) // Load Balancing
			{
				try {
					// In the other two branches a decryption failure keeps the stored value, which
					// setIfNotNull then sends as the password.
					if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
						passwordValue = String.valueOf(ObfuscationEngine.decrypt(passwordValue));
					}
				} catch (AXSecurityException e2) {
					e2.printStackTrace();
				}
				setIfNotNull(destProperties, "jco.client.group", groupNameValue);
				setIfNotNull(destProperties, "jco.client.r3name", systemNameValue);
				setIfNotNull(destProperties, "jco.client.mshost", msgServerValue);
				setIfNotNull(destProperties, "jco.client.client", clientValue);
				setIfNotNull(destProperties, "jco.client.user", userNameValue);
				setIfNotNull(destProperties, "jco.client.passwd", passwordValue);
			}

			else if (connTypeValue.equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[2])) // Secure
			{
				try {
					if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
						passwordValue = String.valueOf(ObfuscationEngine.decrypt(passwordValue));
					}
				} catch (AXSecurityException e2) {
					e2.printStackTrace();
				}
				setIfNotNull(destProperties, "jco.client.ashost", appServerValue);
				setIfNotNull(destProperties, "jco.client.sysnr", systemNumberValue);
				setIfNotNull(destProperties, "jco.client.snc_mode", snc_modeValue);
				setIfNotNull(destProperties, "jco.client.snc_partnername", snc_partnernameValue);
				setIfNotNull(destProperties, "jco.client.snc_qop", snc_qopValue);
				setIfNotNull(destProperties, "jco.client.snc_lib", snc_libValue);
				setIfNotNull(destProperties, "jco.client.client", clientValue);
				setIfNotNull(destProperties, "jco.client.user", userNameValue);
				setIfNotNull(destProperties, "jco.client.passwd", passwordValue);
			}
			// The logon language is fixed to English for all connection types.
			destProperties.setProperty("jco.client.lang", "EN"); // Language
		
			testDestination = null;
			try {
				// Every call rewrites the same destination name in the shared destination data
				// provider, so each call replaces the previous settings.
				String destName = "SAPTest";
				SAPDestinationDataProvider dataProvider = null;

				dataProvider = SAPDestinationDataProvider.getDestinationDataProvider();
                /*
                 * Changing the destination configuration
                 */
                dataProvider.changeProperties(destName, destProperties);
                testDestination = JCoDestinationManager.getDestination(destName);
                // ping contacts the system, so a non-null result means the connection worked. A
                // JCoException from lookup or ping is printed and turned into a null result.
                testDestination.ping();
            }
            catch (JCoException ex) {
                ex.printStackTrace();           
                testDestination = null;
            }

			return testDestination;
	}
	
	/**
	 * Get the map with the attribute of connection and its value
	 * @param sapConnection
	 * @return
	 */
	public static Map getSAPConnectionParamMap(SAPConnection sapConnection) {
		// Maps each substitution binding's template, the connection attribute name, to the value
		// of its module property as resolved by ModelHelper. Bindings with an empty propName are
		// skipped, and a repeated template keeps the last value. For example, a binding with
		// template "appServer" and propName "SAP-Host" yields "appServer" mapped to the value of
		// SAP-Host.
		Map sapConnMap = new HashMap();
		String templateName=null;
			EList<SubstitutionBinding> allSubstVars = sapConnection.getSubstitutionBindings();	
		for(SubstitutionBinding substitutionBinding:allSubstVars) {
				String propName = substitutionBinding.getPropName();
				 templateName = substitutionBinding.getTemplate();
				if((propName!=null) && !(propName.isEmpty())) {
				String value = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
				sapConnMap.put(templateName, value);	
				}	
			}
		return sapConnMap;
	}
	
	/**
	 * Method to generate a internal object which contains all the XSD information
	 * @param sapActivity
	 * @param connectionName
	 */
	public static void setInternalConfiguration(SAPActivity sapActivity, String connectionName){
		sapActivity.getInternalConfig();
		// The editing domain comes from the activity's working copy, falling back to the shared
		// plugin domain; activities other than the two handled types are left unchanged.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(sapActivity);
		if (editingDomain == null) {
			editingDomain = XpdResourcesPlugin.getDefault()
					.getEditingDomain();
		}
	if(sapActivity instanceof InvokeRequestResponse) {
		
		final String connName = connectionName;
		final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
				.createInvokeRFC();
		// Installing the new InvokeRFC and filling its fields are separate commands, so config1 is
		// read after the new object is set as the activity's internal configuration.
		SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
			@Override
			protected void doExecute() {
				
				EStructuralFeature featureInter = SapPackage.eINSTANCE
					.getSAPActivity_InternalConfig();
				sapActivity.eSet(featureInter, internalConfig);
			}
		});
		final InternalConfiguration config1 = sapActivity
				.getInternalConfig();
		SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

			@Override
			protected void doExecute() {
			String in =null;
			String out = null;
			String error = null;
			
			EStructuralFeature featureIn = InternalizationPackage.eINSTANCE.getInternalConfiguration_InputXsdElement();
			EStructuralFeature featureOut = InternalizationPackage.eINSTANCE.getInternalConfiguration_OutputXsdElement();
			EStructuralFeature featureError = InternalizationPackage.eINSTANCE.getInternalConfiguration_ErrorXsdElement();
			
			
			if (sapActivity instanceof InvokeRequestResponse) {
			// Element references take the form prefix + connection + "/" + operation + "##" +
			// element, so connection "C1" and operation "RFC_X" give "<prefix>C1/RFC_X##<request
			// element>" for input.
			InvokeRequestResponse reqres = (InvokeRequestResponse) sapActivity;			
			 in = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(connName).append("/").
					 append(reqres.getOperation()).append("##").append(SAPMigrationConstants.SAP_REQ_ELEM).toString();
			 out = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(connName).append("/").
					 append(reqres.getOperation()).append("##").append(SAPMigrationConstants.SAP_RES_ELEM).toString();
			 error = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(connName).append("/").
					 append(reqres.getOperation()).append("##").append(SAPMigrationConstants.SAP_SYSTEM_EXCEP_ELEM).toString();			
			 
			config1.eSet(featureIn, in);
			config1.eSet(featureOut, out);
			config1.eSet(featureError, error);
			
			EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE.getInvokeRFC_ConnRefName();
			((InvokeRFC) config1).eSet(featureConnRefName, connName);
			}
			}
		});
	
		
	}else if(sapActivity instanceof RequestResponseServer) {

		final String connName = connectionName;
		final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
				.createRFCListener();
		// The listener branch installs an RFCListener in the same two-step way as the invoke
		// branch.
		SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
			@Override
			protected void doExecute() {
				
				EStructuralFeature featureInter = SapPackage.eINSTANCE
					.getSAPActivity_InternalConfig();
				sapActivity.eSet(featureInter, internalConfig);		
				
			}
		});
		final InternalConfiguration config1 = sapActivity.getInternalConfig();
		SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
					
					@Override
					protected void doExecute() {
					String in =null;
					String out = null;
					String error = null;
					String operation = null;
					String srName = null;
					
					EStructuralFeature featureIn = InternalizationPackage.eINSTANCE.getInternalConfiguration_InputXsdElement();
					EStructuralFeature featureOut = InternalizationPackage.eINSTANCE.getInternalConfiguration_OutputXsdElement();
					EStructuralFeature featureError = InternalizationPackage.eINSTANCE.getInternalConfiguration_ErrorXsdElement();
					
					
					if (sapActivity instanceof RequestResponseServer) {
					RequestResponseServer rrs = (RequestResponseServer) sapActivity;			
					// Input and output are the reverse of the invoke case: a server's input uses
					// the response element and its output the request element, while the error
					// element is the same system-exception element.
					operation = rrs.getOperation();
					srName = connName;
					 in = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(srName).append("/").
							 append(operation).append("##").append(SAPMigrationConstants.SAP_RES_ELEM).toString();
					 out = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(srName).append("/").
							 append(operation).append("##").append(SAPMigrationConstants.SAP_REQ_ELEM).toString();
					 error = new StringBuilder(SAPMigrationConstants.SAP_NAMESPACE_PREFIX).append(srName).append("/").
							 append(operation).append("##").append(SAPMigrationConstants.SAP_SYSTEM_EXCEP_ELEM).toString();	
					
					config1.eSet(featureIn, in);
					config1.eSet(featureOut, out);
					config1.eSet(featureError, error);
					
					EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE.getRFCListener_ConnRefName();
					((RFCListener) config1).eSet(featureConnRefName, srName);
					}
					}
				});
		
	}

	
	}
	
}
