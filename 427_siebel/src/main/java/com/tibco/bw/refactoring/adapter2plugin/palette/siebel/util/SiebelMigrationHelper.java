/*
 * Static helpers for migrating adapter-based Siebel configurations into plugin shared resources
 * and processes. Some methods find files in the project and parse legacy XML into XiNode trees,
 * then pick children out by expanded name. Others read an activity's configuration through
 * JavaBean introspection and split its adapterService value on "#" to get a shared resource path
 * and name. A further group turns %%name%% global variable references into module properties:
 * default values come from the migration context, substitution variables and composite properties
 * go onto the application composite, and resource or activity attributes are bound to those
 * properties. initializeSR builds a fresh SiebelSharedConfig from an existing one, filling each
 * blank field from the module property bound to it. The class keeps no state of its own; all
 * shared state lives in the context, composite and process models passed in.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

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
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json.JsonConstants;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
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
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Every member is static, so the helpers are called on the class and share nothing but the
 * constants below.
 */
@SuppressWarnings("all")
public class SiebelMigrationHelper {

    public static final String                  PUB_ACT                     = "bw.adapter.publisher";
    public static final String                  SUB_ACT                     = "bw.adapter.subscriber";
    public static final String                  SAP_ADP_REQUEST_RESPONSE_ACT= "bw.adapter.RequestResponseServer";
    public static final String                  SAP_REQUEST_RESPONSE_ACT    = "bw.sap.RequestResponseServer";
    public static final String                  SAP_RESPONSE2REQUEST_ACT    ="bw.sap.Respond2Request";
    public static final String                  SAP_INVOKE_REQUEST__RESPONSE_ACT ="bw.sap.InvokeRequestResponse";
    public static final String                  SAP_PLUGIN_IDOCLISTENER_ACT ="bw.sap.IDocListener";
    public static final String                  SAP_PLUGIN_IDOCPARSER_ACT   ="bw.sap.IDocParser";
    public static final String                  SAP_PLUGIN_IDOCREADER_ACT   ="bw.sap.IDocReader";
    public static final String                  SAP_PLUGIN_JMS_SEND_ACT     ="bw.jms.send";
    
    public static final String SID = "SID";
    public static final String SERVICE_NAME = "ServiceName";
    public static final String DBNAME_OLD = "databaseName";
    public static final String DBNAME_NEW = "DatabaseName";
    public static final String LOCATION_NAME = "locationName";
    public static final String PCKG_NAME = "packageName";
    /**
     * Bean property names looked up in the introspected activity configuration map: adapterService
     * holds a "path#fragment" reference and serviceName is returned as is.
     */
    public static final String ADP_SERVICE = "adapterService";
    public static final String SRV_NAME = "serviceName";
    /**
     * Charset used both for the InputStreamReader and on the InputSource when parsing files.
     */
    public static final String UTF8 = "UTF-8";
    /**
     * Matched case-insensitively in getXSDSimpleTypeDefinition and also used as the XSD local name
     * resolved for it.
     */
    public static final String STRING = "string";
    
    /**
     * Binding type written on attribute bindings created by setModulePropertyForActivity.
     */
    private static final String MODULE_PROPERTY = "moduleProperty";
    private static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
    /**
     * The *_DATATYPE names are compared with a property QName's local part, and the matching
     * *_XSDTYPE name is what gets resolved; integer maps to the XSD type int.
     */
    private static final String STRING_DATATYPE = "string"; //$NON-NLS-1$
    private static final String INT_DATATYPE = "integer"; //$NON-NLS-1$
    private static final String BOOLEAN_DATATYPE = "boolean"; //$NON-NLS-1$
    private static final String STRING_XSDTYPE = "string"; //$NON-NLS-1$
    private static final String INT_XSDTYPE = "int"; //$NON-NLS-1$
    private static final String BOOLEAN_XSDTYPE = "boolean"; //$NON-NLS-1$
    /**
     * Path segments and extension that readAeSchemaFile joins into
     * <project>/AESchemas/ae/ADB/<resource>.schema.
     */
    private static final String AESCHEMAS = "AESchemas";
    private static final String AE = "ae";
    private static final String ADB = "ADB";
    private static final String AESCHEMA_FILE_EXT = ".schema";
    
		
    /**
     * Lists only the direct children of the folder whose names end with ext, with a case-sensitive
     * match: for ".xml", a.xml is kept and a.XML is not. File.listFiles returns null when the path
     * isn't a readable directory, and that null is returned to the caller.
     */
    public static File[] getListOfFiles(IPath sourcepath, final String ext) {
    	final String extension = ext;
    	File sourceFile = sourcepath.toFile();
    	// filters all the files with extension "extension"
    	File list[] = sourceFile.listFiles(new FilenameFilter() {
    		@Override
    		public boolean accept(File dir, String name) {
    			return name.endsWith(extension);
    		}
    	});
    	return list;
    }

	/**
	 * This method returns the list of given file extensions from the
	 * given location.
	 * 
	 * @param location
	 * @param extension
	 * @return
	 */
	public static List<Path> getEntitiesfromLocation(String location, final String extension) {
		
		// The visitor adds into this list. It stays empty when location is null or missing, or
		// when the walk throws, because the catch below swallows the exception.
		final List<Path> list = new ArrayList<Path>();
		if (location != null) {
			
			File locationFile = new File(location);
			if (locationFile.exists()) {
	
				try {
					// Walks the whole tree, subfolders included. Every callback returns CONTINUE,
					// so an unreadable file or folder does not stop the walk.
					Files.walkFileTree(Paths.get(location),
							new FileVisitor<Object>() {
	
								@Override
								public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {
	
									return FileVisitResult.CONTINUE;
								}
	
								@Override
								public FileVisitResult visitFile(Object path, BasicFileAttributes attrs) throws IOException {
	
									// Converts the NIO path to an Eclipse Path so callers can use
									// toFile() and getName(). The extension from
									// FileUtils.getExtension is compared ignoring case, so x.BWP
									// and x.bwp both count for the same extension.
									final Path file = new Path(path.toString());
									if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
										list.add(file);
										return FileVisitResult.CONTINUE;
									}
									return FileVisitResult.CONTINUE;
								}
	
								@Override
								public FileVisitResult visitFileFailed(Object path, IOException exc) throws IOException {
	
									return FileVisitResult.CONTINUE;
								}
	
								@Override
								public FileVisitResult postVisitDirectory(Object dir, IOException exc) throws IOException {
	
									return FileVisitResult.CONTINUE;
								}
							});
				} catch (Exception e) {
	
				}
			}
		}
		return list;

	}
	
	/**
	 * This method is used to parse file to get
	 * XiNode object.
	 * 
	 * @param file XML file
	 * @return  XiNode object
	 */
	public static XiNode getParsedFile(final ILogger logger, File file) {
		
		// Returns null for a null file or when opening, decoding or parsing fails. Each failure is
		// logged at ERROR through the "Exception" message template with the exception text.
		XiNode doc = null;
		if (file != null) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory
						.newInstance();
				// The bytes are decoded as UTF-8 by the reader, and the SAX parser reads
				// characters from it, so an encoding declared inside the XML is not used for
				// decoding.
				Reader reader = new InputStreamReader(inputStream, UTF8); //$NON-NLS-1$
				InputSource is = new InputSource(reader);
				is.setEncoding(UTF8); //$NON-NLS-1$

				doc = parser.parse(is);

			} catch (FileNotFoundException e) {
				logMsg(logger, "ERROR",
						"Exception",
						new Object[] { e.getMessage() });
			} catch (UnsupportedEncodingException e) {
				logMsg(logger, "ERROR",
						"Exception",
						new Object[] { e.getMessage() });
			} catch (SAXException e) {
				logMsg(logger, "ERROR",
						"Exception",
						new Object[] { e.getMessage() });
			} catch (IOException e) {
				logMsg(logger, "ERROR",
						"Exception",
						new Object[] { e.getMessage() });
			} finally {
				 
				// Runs after both success and failure, so the file handle is released even when
				// parsing throws.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					
					logMsg(logger, "ERROR",
							"Exception",
							new Object[] { e.getMessage() });
				}
			}
		}

		return doc;
	}
	/**
	 * This method is used to get the Child node by
	 * pass in the ExpandedName
	 * 
	 * @param xiNode root XiNode
	 * @param expandedName expanded name
	 * @return child XiNode
	 */
	public static XiNode getXiNodeChild(XiNode xiNode,ExpandedName expandedName){
		// Used by getConnectionName; the lookup by expanded name is done by XiChild.getChild.
		XiNode childNode=null;
		childNode = XiChild.getChild(xiNode, expandedName);	
		return childNode;		
	}
	
	/**
	 * This method is used to get the Xinode
	 * child and returning the string values.
	 * 
	 * @param xiNode root XiNode
	 * @param expandedName expanded name
	 * @return node value string
	 */
	public static String getXiNodeValue(XiNode xiNode,ExpandedName expandedName){
		// Returns the string content of the named child of xiNode, as read by XiChild.getString.
		String nodeValue=null;
		nodeValue=XiChild.getString(xiNode, expandedName);
		return nodeValue;		
	}

    /**
     * This method is used to get the Transactional Editing Domain used for the
     * specific Resource.
     * 
     * @param eObject
     *            Resource to operate on.
     * @return Editing Domain of the resource, or the default editing domain
     *         if none could be found.
     */
		public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
			// Asks the refactoring helper first and falls back to the plugin's default domain, so
			// a null eObject, or one with no domain of its own, still gets the default domain.
			TransactionalEditingDomain editingDomain = null;

			if (eObject != null) {
				editingDomain = RefactoringHelper.INSTANCE.getEditingDomain(eObject);
        }
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}

			return editingDomain;
	}

	/**
	 * Treats null, "" and whitespace-only strings such as "  " as empty. The helpers use it to
	 * decide whether a value counts as present or should be filled in from elsewhere.
	 */
	public static boolean isEmpty(String str) {
		if(str==null || str.trim().equals("")) {
			return true;
		}
		
		return false;
	}
	
    /**
     * Starts from a fresh, unnamed simple type and resolves a built-in type in the XML Schema
     * namespace by a case-insensitive match on type, so "INT" gives int. For a name that no branch
     * matches, such as "decimal", the fresh unnamed definition is returned. A null type throws
     * NullPointerException at the first comparison.
     */
    public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
        String xmlNamespace = SCHEMA_NAMESPACE;
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();
        if (type.equalsIgnoreCase(STRING)) 
        {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, STRING);
        } 
        else if (type.equalsIgnoreCase("int")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "int");
        } else if (type.equalsIgnoreCase("long")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "long");
        } else if (type.equalsIgnoreCase("float")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "float");
        } else if (type.equalsIgnoreCase("double")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "double");
        } else if (type.equalsIgnoreCase("boolean")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "boolean");
        } else if (type.equalsIgnoreCase("date")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "date");
        } else if (type.equalsIgnoreCase("time")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "time");
        } else if (type.equalsIgnoreCase("password")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "password");
        }

        return xsdSimpleTypeDefinition;
    }
    
    /**
     * This method return unobfuscated value for password
     *
     * @param password
     *
     * @return unobfuscated password
     *
     */
    public static String unobfuscate(String password) throws AXSecurityException {
        // Only values carrying the engine's encryption prefix are decrypted. Null and plain text
        // come back unchanged, and a decryption failure propagates as AXSecurityException.
        if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }
    
    
    /**
     * returns the shared resource name by parsing through ADP Service parameter
     * @param activity
     * @param logger
     * @return
     */
    public static String getSRNameFromAdpService(Activity activity, ILogger logger){
 	   
  	  // Reads the adapterService bean property from the activity's single EMF configuration.
  	  // Introspection errors and a non-String value both end in the catch, where they are logged
  	  // and the value is left null.
  	  EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
  	  String srName = null;
  	  String adpService = null;
  	  
  	try 
  	{
  		Map<String, Object> activityProp = introspect(configModel);
  		if (activityProp != null && activityProp.size() > 0) 
  		{
  			adpService = (String) activityProp.get(ADP_SERVICE);
  		}
  		
  	} catch (Exception e) {
  		logMsg(logger, "ERROR",
  				"Exception", new Object[] { e.getMessage() });
  	}
      
  	 // Example: "a/b/Conn.ext#frag" gives path part "a/b/Conn.ext", last segment "Conn.ext", and
  	 // name "Conn" (the text before the first dot). It returns null when there is no "#" or the
  	 // path part has no dot. For "#" alone, split returns an empty array, so the length check also
  	 // gives null.
  	 if(adpService!=null && adpService.contains("#"))
  	 {
  		String[] parts = adpService.split("#");
        if(parts.length > 0)
        {
            String config = parts[0];
            if(config.contains("/")) 
            {
                String[] splitString = config.split("/");
                config = splitString[splitString.length - 1];
            }
            if(config.contains(".")) 
            {
                String[] dotParts = config.split("\\.");
                if(dotParts.length > 0) 
                    srName = dotParts[0];
            }
        }
  	 }
      return srName;
    }
    /**
     * 
     * @param activity
     * @param logger
     * @return Returns the path which is in adpService parameter
     */
  	public static String getSRPathFromAdpService(Activity activity, ILogger logger){
  		// Same lookup as getSRNameFromAdpService, but it returns the whole text before the first
  		// "#": "a/b/Conn.ext#frag" gives "a/b/Conn.ext". A value without "#", or "#" alone, gives
  		// null.
  		String srPath = null;
  	  	  
	  	  EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
	  	  String adpService = null;
	  	  
	  	  try 
	  	  {
	  	  	Map<String, Object> activityProp = introspect(configModel);
	  	  	if (activityProp != null && activityProp.size() > 0) 
	  	  	{
	  	  		adpService = (String) activityProp.get(ADP_SERVICE);
	  	  	}
	  	} catch (Exception e) {
	  		logMsg(logger, "ERROR",
	  				"Exception", new Object[] { e.getMessage() });
	  	} 
	      
	  	if(adpService!=null && adpService.contains("#")) 
	  	{
	  		String[] parts = adpService.split("#");
	        if(parts.length > 0) 
	            srPath = parts[0];
	  	}
	      return srPath;
  	}
  	
    /**
     * returns the service name parameter of the activity
     * @param activity
     * @param logger
     * @return
     */
    public static String getServiceNameFromAdpService(Activity activity, ILogger logger){
    	   
      	  // Returns the serviceName bean property unchanged, without any splitting. It is null
      	  // when the property is absent or introspection fails; the failure is logged.
      	  EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
      	  String service = null;
      	  
      	try 
      	{
      		Map<String, Object> activityProp = introspect(configModel);
      		if (activityProp != null && activityProp.size() > 0) 
      		{
      			service = (String) activityProp.get(SRV_NAME);
      		}
      		
      	} 
      	catch (Exception e) 
      	{
      		logMsg(logger, "ERROR",
      				"Exception", new Object[] { e.getMessage() });
      	}
      
	 	return service;
	 }
  	
	/**
	 * Method to get the model from Workingcopy
	 * via passing resource
	 * 
	 * @param file
	 * @return
	 */
	public static EObject getModelFor(IFile file) {
		
		// Returns the root model of the file's workspace working copy. The result is null when the
		// file is null, doesn't exist, or has no working copy.
		EObject retVal = null;
		
		if (file != null && file.exists())
		{
		
		WorkingCopy wc = XpdResourcesPlugin.getDefault()
				.getWorkingCopy(file);
		
		if (wc != null)
		{
		  retVal = wc.getRootElement();
		}
		}
		
		return retVal;
		
	}
	/**
	 * This method is used to get ArrayList
	 * of Nodes of passing element w.r.t expanded name.
	 * 
	 * @param file
	 * @param expandedName
	 * @return arraylist of nodes
	 */
	public static ArrayList<XiNode> getNodes(XiNode file,ExpandedName expandedName) {

		// The node is cast to Element, so a non-element node throws ClassCastException. Every
		// child with the given expanded name is collected in the order the iterator yields them.
		XiNode child = null;
		Element repoElem = (Element) file;
		ArrayList<XiNode> arrayList = new ArrayList<XiNode>();
		Iterator<?> iter = XiChild.getIterator(repoElem, expandedName);
		while (iter.hasNext()) {

			child = (XiNode) iter.next();
			arrayList.add(child);
		}
		return arrayList;
	}
	
    /**
     * Adds the specified import declaration to the process.
     * 
     * @param process Process to add import decl.
     * @param namespace Namespace to add imports for.
     * @param relUri Relative URI part
     * @param importType Import type
     */
	public static void addImport(org.eclipse.bpel.model.Process process,
			String namespace, String relUri, String importType) {

		// Adds nothing if an import with the same namespace and import type exists. The location
		// is not part of that check, so a second call with another relUri for the same namespace
		// changes nothing.
		if (!importExists(process, namespace, importType)) {
			final Import processImport = BPELFactory.eINSTANCE.createImport();

			// URI.decode turns escapes such as %20 back into characters before the location is
			// stored.
			processImport
					.setLocation(URI.decode(relUri.toString()));
			processImport.setNamespace(namespace);
			processImport.setImportType(importType);

			process.getImports().add(processImport);
		}
	}

    /**
     * Checks if an existing import already exists.
     * 
     * @param process Process to operate on.
     * @param namespace Namespace to check.
     * @param importType Import type
     * @return <code>true</code> if import for process exists, otherwise
     *         <code>false</code>.
     */
	public static boolean importExists(final org.eclipse.bpel.model.Process process,
			final String namespace, final String importType) {

		// An import whose namespace or type is null never matches, even when the arguments passed
		// in are null too.
		final EList<Import> imports = process.getImports();

		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			final Import imp = (Import) iterator.next();

			final String ns = imp.getNamespace();

			final String type = imp.getImportType();

			if ((ns != null) && (type != null)
					&& ns.equals(namespace)
					&& type.equals(importType)) {

				return true;
			}
		}

		return false;
	}

	/*
	 * Illegal prefix list
	 */
	private static final String[] ILLEGAL_PREFIXES = new String[] { "xml" }; 

	/**
	 * Attempt to generate a namespace prefix that is not an illegal prefix.
	 * 
	 * @param namespace Namespace to generate prefix for.
	 * @return Generated prefix, or <code>null</code> if no prefix is required.
	 */
	public static String generateLegalNamespacePrefix(final String namespace) {
		
		if ((namespace == null) || (namespace.indexOf("/") < 0)) { //$NON-NLS-1$
			return null;
    }
		
		final String[] parts = namespace.split("/"); //$NON-NLS-1$
		
		final String lastWord = parts[parts.length - 1];
		
		// Check if last word is an illegal ncname.
		for (final String prefix : ILLEGAL_PREFIXES) {
			if (lastWord.equals(prefix)) {
				return lastWord + namespace.hashCode();
        }
		}
		
		return null;
	}
	

    /**
     * Generate a QName for the namespace and local name, making sure that an
     * illegal NC Name isn't used.
     * 
     * @param namespace Namespace to generate.
     * @param localName Local name part to generate.
     * @return Generated QName.
     * @see #generateLegalNamespacePrefix(String)
     */
	public static QName getQName(final String namespace, final String localName) {

		// Uses the generated prefix when there is one; otherwise the QName gets the default empty
		// prefix.
		final String prefix = generateLegalNamespacePrefix(namespace);

		if (prefix != null) { 
			return new QName(namespace, localName, prefix);
		}

		return new QName(namespace, localName);
	}
	
	  /**
     * Introspection of obj's properties 
     * @param obj object on which introspection to be performed
     * @return properties map
     * @throws Exception
     */
    @SuppressWarnings("restriction")
	public static Map<String, Object> introspect(Object obj) throws Exception {
    	
    	// Maps each readable JavaBean property name to the value its getter returns right now,
    	// including "class" from getClass. A null obj throws NullPointerException and a failing
    	// getter throws; the activity helpers catch and log both.
    	Map<String, Object> result = new HashMap<String, Object>();
    	BeanInfo info = Introspector.getBeanInfo(obj.getClass());
    	for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
    	Method reader = pd.getReadMethod();
    	if (!(reader == null))
        result.put(pd.getName(), reader.invoke(obj));
    	}
    	
    return result;
    }
	
	public static File getJSONFile(IProject project) {

		// Only builds the path <project location>/<JsonConstants.FILE_NAME>; the file is neither
		// checked nor created here.
		String projectPath = project.getLocation().toOSString();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		return jsonFile;

	}

	/**
	 * Returns null for a null or empty path. Otherwise the text passes through an EMF URI and an
	 * Eclipse Path before becoming a File, which may not exist.
	 */
	public static File getFile(String filePath) {
        File sourceFile = null;
        if (filePath != null && !filePath.isEmpty()) 
        {
            org.eclipse.emf.common.util.URI uri = URI.createURI(filePath);
            IPath sourcepath = new Path(uri.toString());
            sourceFile = sourcepath.toFile();
        }
        return sourceFile;
    }

	
    /**
     * method to get subtitution bindings and respective names
     *
     * @param node
     * @return
     */
    public static Map<String, String> getSubstitutionBindings(XiNode node) {
        // Keyed by propName with the template as value, the reverse of
        // getSiebelConnectionParamMap. A binding missing either attribute is skipped, and a
        // repeated propName keeps the template seen last.
        Map<String, String> moduleProps = new HashMap<String, String>();
        Iterator<?> iter = XiChild.getIterator(node, MigrationExpandedNames.X_SUB_BINDING);
        while (iter.hasNext()) {
            XiNode subNode = (XiNode) iter.next();
            String templateName = subNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
            String propName = subNode.getAttributeStringValue(MigrationExpandedNames.X_PROPNAME);
            if (templateName != null && propName != null) moduleProps.put(propName, templateName);
        }
        return moduleProps;
    }
    
    /**
     * method returns attribute value
     *
     * @param param
     * @param moduleProps
     * @param attrName
     * @param jsonMap
     * @param jsonAttrName
     * @return
     */
    public static String getAttributeValue(String param, Map<String, String> moduleProps, String attrName,
            Map<String, String> jsonMap, String jsonAttrName) {
        // Precedence from lowest to highest: the param passed in, then a module property mapped to
        // attrName, then a non-blank jsonMap entry. Example: with moduleProps {host=HostProp} and
        // jsonMap {host="h1"}, passing "host" for both names returns "h1"; if the json entry is
        // blank it returns "HostProp".
        if (moduleProps != null) {
            String moduleProp = getModulePropName(moduleProps, attrName);
            if (moduleProp != null) param = moduleProp;
        }
        if (null != jsonMap && !isEmpty(jsonMap.get(jsonAttrName))) {
            param = jsonMap.get(jsonAttrName);
        }
        return param;
    }
    
	/**
	 * Returns the first child named exName whose name attribute equals serviceName, or null if
	 * none does. serviceName must not be null, because equals is called on it.
	 */
	public static XiNode getNodeByNameAttribute(XiNode node, ExpandedName exName, String serviceName) {
		Iterator<?> iter = XiChild.getIterator(node, exName);

		while (iter.hasNext()) {
			XiNode serviceNode = (XiNode) iter.next();
			String adapterSeriveValue = serviceNode
					.getAttributeStringValue(MigrationExpandedNames.NAME);
			if (serviceName.equals(adapterSeriveValue)) {
				return serviceNode;
			}
		}

		return null;
	}
	
	/**
	 * Same search as getNodeByNameAttribute, but on a caller-chosen attribute. getSchemaNode uses
	 * it to find an element by its attributeType attribute.
	 */
	public static XiNode getNodeByAttributeType(XiNode node, ExpandedName exName, String serviceName, ExpandedName attributeName) {
		Iterator<?> iter = XiChild.getIterator(node, exName);

		while (iter.hasNext()) {
			XiNode serviceNode = (XiNode) iter.next();
			String adapterSeriveValue = serviceNode
					.getAttributeStringValue(attributeName);
			if (serviceName.equals(adapterSeriveValue)) {
				return serviceNode;
			}
		}

		return null;
	}
	
	/**
	 * Copies the unqualified attribute attributeName into moduleProps under the same key. Blank
	 * values are skipped, so an existing entry is never replaced by an empty one.
	 */
	public static void populateSharedResourcePropertyValue(XiNode repoElem, Map<String, String> moduleProps, String attributeName) {
		String attrValue = repoElem
				.getAttributeStringValue(SiebelMigrationHelper.getExpanandedName(attributeName));
		if(!SiebelMigrationHelper.isEmpty(attrValue)) {
			moduleProps.put(attributeName, attrValue);
		}
	}
	
	/**
	 * Returns "" rather than null when the unqualified attribute is missing or blank, so callers
	 * can concatenate the result without checks.
	 */
	public static String getAttributeValue(XiNode repoElem, String attributeName) {
		String attrValue = repoElem
				.getAttributeStringValue(SiebelMigrationHelper.getExpanandedName(attributeName));
		if(!SiebelMigrationHelper.isEmpty(attrValue)) {
			return attrValue;
		}
		return "";
	}
	
	 /**
     * method returns the modulePropName
     *
     * @param moduleProps
     * @param attributeName
     * @return
     */
    public static String getModulePropName(Map<String, String> moduleProps, String attributeName) {
        // Returns null when the map is empty or lacks the key. The map itself must be non-null,
        // since size() is called on it.
        String name = null;
        if (moduleProps.size() > 0 && moduleProps.containsKey(attributeName)) {
            name = moduleProps.get(attributeName);
        }
        return name;
    } 
    
    /**
     * Method to set the reference of newly created modulePropNameForConn to the Activity model
     *
     * @param process
     * @param activity
     * @param modulePropName
     * @param propertyType
     * @param attributeType
     */
    public static void setModulePropertyForActivity(org.eclipse.bpel.model.Process process, EObject activity, String modulePropName,
            QName propertyType, String attributeType) {
        // Derives the property name from the module property name and adds a leading "/" when it
        // contains one. If the process already declares that name, the activity is only bound to
        // it; otherwise a process property is created, typed and then bound.
        String propertyName = MigrationUtils.getGlobalVariableName(modulePropName);
        if (propertyName.contains("/")) propertyName = "/" + propertyName;
        String[] processProperties = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
        List<String> processProps = Arrays.asList(processProperties);
        if (processProps.contains(propertyName)) {
            MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY, propertyName);
        } else {
            Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
            // Only string, integer and boolean in the XML Schema namespace get their own XSD type,
            // with integer resolved as int. Any other QName, a password type for example, falls
            // back to string.
            if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(STRING_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
            } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(INT_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
            } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(BOOLEAN_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
            } else {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
            }
            BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
            BWProcessBuilder.INSTANCE.setPropertyMCP(variable, propertyName);
            // The ProcessProperty wrapper supplies the name used in the attribute binding below.
            ProcessProperty processProperty = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyName, true);
            MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY, processProperty.getName());
        }
    }
    
    /**
     * Read da schema file under AESchemas folder for Schema Name 
     * @param project
     * @param resourceName
     * @param logger
     */
    public static XiNode readAeSchemaFile(IProject project, String resourceName, ILogger logger) {
    	  // Builds <project>/AESchemas/ae/ADB/<resourceName>.schema and returns the parsed
    	  // document's first child. The result is null when the project or its location is null or
    	  // the file does not exist.
    	  XiNode repoElem = null;
    	  
      	  if ((project!=null) && (project.getLocation()!=null)) {
            String projectSourcePath = project.getLocation().toOSString();
            StringBuilder aeSchemaFilePath = new StringBuilder(); 
            aeSchemaFilePath.append(projectSourcePath).append(File.separator).append(AESCHEMAS).
            append(File.separator).append(AE).append(File.separator).
            append(ADB).append(File.separator).append(resourceName).
            append(AESCHEMA_FILE_EXT);
            if(aeSchemaFilePath!=null) {
            	File aeSchemaFile = getFile(aeSchemaFilePath.toString());
            	if ((null != aeSchemaFile) && (aeSchemaFile.exists())) {
            		 XiNode docNode = getParsedFile(logger, aeSchemaFile);
            		 repoElem = XiChild.getFirstChild(docNode);
            	}
            }
      	  }
      	return repoElem;
    }
    
	 /**
     * method is used to log some messages
     * 
     * INFO, WARN, ERROR, DEBUG
     *
     * @param type
     * @param template
     * @param params
     */
  public static void logMsg(ILogger logger,String type, String template, Object params[]) {
      // Does nothing when type or template is null. The template is a key into Messages; when
      // params are given, the looked-up text is formatted with MessageFormat, so {0} becomes
      // params[0]. Types other than ERROR, INFO, WARN and DEBUG are dropped, and logger must be
      // non-null for the four known types.
      if (type == null || template == null) {
          return;
      }
      String msg = Messages.getString(template);
      if (params != null && params.length > 0) {
          msg = MessageFormat.format(Messages.getString(template), params);
      }
      switch (type) {
          case "ERROR":
              logger.error(msg);
              break;
          case "INFO":
              logger.info(msg);
              break;
          case "WARN":
              logger.warn(msg);
              break;
          case "DEBUG":
              logger.debug(msg);
              break;
      }
  }
  
  /**
   * Gets the Connection Name
   * @param adapterService
   * @param context
   * @return
   */
  public static String getConnectionName(String adapterService, IMigrationContext context){
	  // The project is resolved before the null check, so context must be usable even when
	  // adapterService is null.
	  IProject proj = getIProject(context);
	  if(adapterService == null){
		  return null;
	  }
	  
	  String[] entireString = adapterService.split("#");
	  // The part of adapterService before "#" is appended to the project location: "/ws/p" plus
	  // "/a/b.ext#x" gives "/ws/p/a/b.ext".
	  String filePath = proj.getLocation().toString()+entireString[0];
	  File file = getFile(filePath);
	  
	  if(file != null) {
		  // Uses the overload without a logger, so a parse failure only prints a stack trace.
		  XiNode docNode = getParsedFile(file);
		  XiNode repoElem = XiChild.getFirstChild(docNode);
		  XiNode r3InboundElem = SiebelMigrationHelper.getXiNodeChild(repoElem, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002", "r3Inbound"));
		  String connectionRefVal = SiebelMigrationHelper.getXiNodeValue(r3InboundElem, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002", "connectionRef"));
		  // connectionRef is read as "<ref>#connectionManager.<name>". The text after the first
		  // "#" loses its "connectionManager." prefix to give the connection name.
		  String[] connString = connectionRefVal.split("#");
		  String connNameWithDot = connString[1];
		  String connName = connNameWithDot.replace("connectionManager.", "");
		  return connName;
	  }
	  
	  return null;
  }
  
  /**
   * Get the IProject from IMigrationContext
   * @param context
   * @return
   */
  public static IProject getIProject(IMigrationContext context){
	  // Takes the last "/"-separated segment of the target project directory as the workspace
	  // project name, so "/out/MyApp" and "/out/MyApp/" both give MyApp. The returned handle may
	  // name a project that does not exist.
	  IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	  String[] arrayOfStrings = context.getTargetProjectDir().split("/");
	  IProject proj = root.getProject(arrayOfStrings[arrayOfStrings.length-1]);
	  return proj;
  }
  
  /**
   * Get the XiNode from File
   * @param file
   * @return
   */
  public static XiNode getParsedFile(File file) {
		
		// Parses the same way as the logger overload, but failures only print a stack trace and
		// null is returned.
		XiNode doc = null;
		if (file != null) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory
						.newInstance();
				Reader reader = new InputStreamReader(inputStream, UTF8); //$NON-NLS-1$
				InputSource is = new InputSource(reader);
				is.setEncoding(UTF8); //$NON-NLS-1$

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
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return doc;
	}

	/**
	 * This method will resolve the values having module property
	 * 
	 * @param context
	 * @param property
	 * @return
	 */
	public static String resolveModulePropertyValue(IMigrationContext context,
			String property) {
		
		if (MigrationUtils.isGlobalVariableReference(property)) {
			
			Pattern p = Pattern.compile("%%(.*?)%%"); 
			Matcher matcher = p.matcher(property); 
			
			if(matcher.find()) {
				
				// A fresh matcher is needed because the first find() has already moved past the
				// first reference.
				p = Pattern.compile("%%(.*?)%%"); 
				matcher = p.matcher(property); 
				while(matcher.find()) {
				
					
					String group = matcher.group(1);
					// property is reassigned inside the loop, but the matcher still scans the
					// original string, so later references are found. replace() substitutes every
					// occurrence, so a reference repeated in the value is fully resolved on its
					// first match.
					if(property.equals("%%"+group +"%%")) {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables()
								.get(group);
						if(gv != null) {
							property = property.replace("%%"+group +"%%", gv.getDefaultValue());
						}
					}else {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables()
								.get(group);
						if(gv != null) {
							property = property.replace("%%"+group +"%%", gv.getDefaultValue());
						}
						
					}
				}
				return property;

			}
		}
		return property;
	}
	
    /**
     * This method will add modulepropname to shared resource
     * 
     * @param context
     * @param eObject
     * @param property
     * @param resourceEAttribute
     * @param attrType
     * @return
     */
	public static boolean addModulePropToResource(
			IMigrationContext context, EObject eObject, String property, EAttribute resourceEAttribute, QName attrType) {
		
		// Returns false and changes nothing unless property is a global variable reference.
		// Otherwise it derives a module property name by dropping "%%" and turning "/" into "-"
		// ("%%conn/host%%" becomes "conn-host"), makes sure the needed module properties exist,
		// and records a substitution binding from the resource attribute to that property.
		if (MigrationUtils.isGlobalVariableReference(property)) {

		    String modulePropName = property.replaceAll("%%", ""); 
		    
		    if(modulePropName.contains("/")) {
		    modulePropName = modulePropName.replace("/", "-");
		    }
		    
		    Pattern p = Pattern.compile("%%(.*?)%%");
			Matcher matcher = p.matcher(property); 
			
			if(matcher.find()) {
				
				p = Pattern.compile("%%(.*?)%%"); 
				matcher = p.matcher(property); 
				while(matcher.find()) {
				
					
					String group = matcher.group(1);
					// When the reference is the whole value, property becomes the variable's
					// default and the name becomes the bare variable name, slash kept:
					// "%%conn/host%%" resets the name to "conn/host".
					if(property.equals("%%"+group +"%%")) {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables()
								.get(group);
						if(gv != null) {
							property = property.replace("%%"+group +"%%", gv.getDefaultValue());
							modulePropName = group;
						}
					}else {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables()
								.get(group);
						if(gv != null) {
							String propName = group;
							property = property.replace("%%"+group +"%%", gv.getDefaultValue());
							org.eclipse.core.resources.IProject project = getIProject(context);
							ModuleProperty moduleProp = ModelHelper.INSTANCE
									.getModuleProperty(project, gv.getName());
							if(moduleProp ==null) {
								addToComposite(context, propName, gv.getDefaultValue(),
										attrType);
							}
						}
					}
				}
			}
					// This runs for every reference, resolved or not. The lookup key is the
					// module property's name.
					org.eclipse.core.resources.IProject project = getIProject(context);
					ModuleProperty moduleProp = ModelHelper.INSTANCE
							.getModuleProperty(project, modulePropName);
					if(moduleProp ==null) {
						addToComposite(context, modulePropName, property,
								attrType);
					}
			
			// The binding's template is the attribute name and its propName is the module
			// property, which is what getSiebelConnectionParamMap reads back. Only a
			// SiebelSharedConfig receives the binding, yet true is returned for any eObject.
			SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		    substitutionBinding.setPropName(modulePropName);
		  
		    substitutionBinding.setTemplate(resourceEAttribute.getName());
		    if (eObject instanceof SiebelSharedConfig) {
		    	((SiebelSharedConfig) eObject).getSubstitutionBindings().add(substitutionBinding);
		    }

				return true;
		}
		
		return false;
	}
	
	public static void addToComposite(IMigrationContext context,
			String modulePropName, String modulePropVal, QName attrType) {

		// The context must also implement IMigrationContextExtension, or the cast throws. If the
		// composite already has a property with this name, nothing is added, so duplicate names
		// are ignored. Otherwise a substitution variable and a composite property with the same
		// name and value are both added.
		final IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
		final Composite composite = migrationContextExt.getApplicationComposite();
		if (composite.getProperty(modulePropName) == null) {

			final SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
			
			final SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();
			
			final SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
			
			substitutionVariable.setName(modulePropName);
			substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
			substitutionVariable.setDefaultValue(modulePropVal);
			substitutionVariables.getSubstitutionVariables().add(substitutionVariable);
			
			final CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName, attrType);
			
			compositeProperty.setSimpleValue(modulePropVal);
			composite.getProperties().add(compositeProperty);
		}
	}
	
    private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType) {
        // Maps string, integer, boolean and password property types to their substitution literal
        // types; any other QName stays STRING_LITERAL. A null attrType throws
        // NullPointerException.
        SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;

        if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
            dataType = SubstitutionDataType.STRING_LITERAL;
        } else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
            dataType = SubstitutionDataType.INTEGER_LITERAL;
        } else if (attrType.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
            dataType = SubstitutionDataType.BOOLEAN_LITERAL;
        } else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE)) {
            dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;
        }
        
        return dataType;
    }
    
    @SuppressWarnings("restriction")
	public static void createProcessPropertyWithAttrBinding(IMigrationContext context,
				ProcessProperty processProp,org.eclipse.bpel.model.Process existingProcess,
				QName propertyType, String activityId, EAttribute eAttr) {

		// The process body must be a Scope or the cast throws, and only the first activity of its
		// Flow is examined. Nothing happens unless that activity is a ReceiveEvent whose event
		// source has type ID activityId, the property has a name, and eAttr is not null.
		Scope scope = (Scope) existingProcess.getActivity();
		Activity flowActivity = scope.getActivity();
		if (flowActivity instanceof Flow) {
			Flow flow = (Flow) flowActivity;
			EList<Activity> activityList = flow.getActivities();
			if (activityList.size() > 0) {
				Activity eAct = activityList.get(0);
				if (eAct instanceof ReceiveEvent) {
                    EObject eObj = ((ReceiveEvent) eAct).getEventSource();
					// The event source must be a BWActivity; it is both checked for its type ID
					// and given the new attribute binding.
					BWActivity  bwActivity = (BWActivity) (eObj);
					
					if((processProp.getName()!= null) && (eAttr != null)) {
					if(bwActivity.getActivityTypeID().equals(activityId)) {
				 

					ProcessProperty property = ModelHelper.INSTANCE.getProperty((((IMigrationContextExtension)context).getProject()), existingProcess, processProp.getName());
                    // If process property doesn't exist, create a new one.
                       if(property == null) {
                    	   
                    	  
                       Variable variable = BWProcessBuilder.INSTANCE.createProperty(existingProcess, processProp.getName());

                     // Same type mapping as setModulePropertyForActivity: string, integer (as int)
                     // and boolean in the XML Schema namespace, and string for anything else.
                     if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(STRING_DATATYPE)) {
                           variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
                       } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(INT_DATATYPE)) {
                           variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
                       } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(BOOLEAN_DATATYPE)) {
                           variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
                       } else {
                           variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
                       }
                       BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
                       BWProcessBuilder.INSTANCE.setPropertyMCP(variable, variable.getName());

                       // A failure here is logged with its cause, and the binding below is still
                       // added.
                       try {
                       property = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), processProp.getDefaultValue(), true);
                       } catch(Exception ex)
                       {
                    	   context.getLogger().error(ex.getLocalizedMessage(),ex);
                       }
                       }
                       AttributeBinding attributeBinding = (AttributeBinding)EMFCoreUtil.create(eObj, BwextPackage.Literals.ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS, BwextPackage.Literals.ATTRIBUTE_BINDING);
                       // Bind the event source attribute to the process property
                       attributeBinding.setEAttributeName(eAttr.getName());
                       // The binding type matches MODULE_PROPERTY. The binding names processProp's
                       // property, whether that property existed before or was just created.
                       attributeBinding.setBindingType("moduleProperty");
                       attributeBinding.setProcessProperty(processProp.getName());
                       bwActivity.getAttributeBindings().add(attributeBinding);
					}
					}

				}
			}
		}

	}
    
    public static String generatePropertyName(
    		IMigrationContext migrationContext, String globalVariableRef) {
    	
    	// A value without "%%" comes back unchanged. Otherwise dots are removed, "%%" is stripped
    	// and "/" becomes "-", so "%%a.b/c%%" gives "ab-c".
    	if (!globalVariableRef.contains("%%")) {
    		return globalVariableRef;
    	}
    	
    	if(globalVariableRef.contains(".")) {
    		globalVariableRef = globalVariableRef.replace(".", "");
    	}
    	
    	String propertyName = "";
		propertyName = globalVariableRef.replace("%%", "");
		
		if(propertyName.contains("/")) {
			propertyName = propertyName.replace("/", "-");
		}
		return propertyName;
	}
        
    public static String getTibcoHome() {
    	// Returns the home directory reported by BWIniConfigurationUtil.
    	String tibcoHome = BWIniConfigurationUtil.INSTANCE.getBWHome();
	    return tibcoHome;
    }	

    /**
     * Does nothing; no entry is written for activities.
     */
	public static void addJSONLoggerForActivity(String pluginName, String pluginActivity, String key, 
	            String value, String activityName, String processName, ILogger logger) {
	}

    /**
     * method to log the new shared resource entry
     *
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
        // Formats the "migration.subtask.json.sr.log" template with six arguments, the value in
        // upper case. value must be non-null even when context is null, because toUpperCase runs
        // before the context check.
        String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.sr.log"), pluginName,
            pluginActivity, key, value.toUpperCase(), sharedResName, projectName);
        if(context != null){
            context.getLogger().info(logMsg);
        }
    }

	public static String createProcessProp(IMigrationContext context,
			String propertyName, String propertyValue, QName propertyType) {
		
		String processPropName = null;
		// The context must implement IMigrationContextExtension, or the cast throws.
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
		final Composite composite = migrationContextExt.getApplicationComposite();
		List<CompositeProperty> compositeList = composite.getProperties();
		// Composite property names are compared with equals, so each composite property must have
		// a non-null name.
		boolean isPresent = compositeList.stream().filter(o -> o.getName().equals(propertyName)).findFirst().isPresent();
		if(!isPresent) {
		
		// No composite property with this name exists yet, so MigrationUtils creates one with the
		// value made into an NCName, and the created property's name is returned.
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, propertyType, NCNameUtils.makeNCName(propertyValue) ); 
		processPropName = processProperty.getName();
	   }else{
		   // The composite already has the name, so only a process property of that name is added
		   // to the process from get6xProcess, typed like in setModulePropertyForActivity.
		   Variable variable = BWProcessBuilder.INSTANCE.createProperty(migrationContextExt.get6xProcess(), propertyName);
		   	if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(STRING_DATATYPE)) { 
		   		variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE)); 
		   	} else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(INT_DATATYPE)) { 
		   		variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE)); 
		   	} else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(BOOLEAN_DATATYPE)) { 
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
		
	
	public static String getConnectionNameFromNamedResource(EObject conn){
		// The name comes from the container of conn, which must be a NamedResource or the cast
		// throws. A null conn gives null.
		String connName = null;
		if(conn != null){
			NamedResource nmd = (NamedResource) conn.eContainer();
			connName = nmd.getName();
		}
		return connName;
	}
	
	public static String getProcessPropertyValue(IProject project, org.eclipse.bpel.model.Process process, String propertyName ){
		String propValue = null;
		// Returns the named process property's default value, or null when the process has no such
		// property.
		ProcessProperty processProp = ModelHelper.INSTANCE.getProperty(project, process, propertyName);
		if(processProp != null){
			propValue = processProp.getDefaultValue();
		}
		return propValue;
	}

	public static String getAdpActivityParameter(Activity adapterActivity, ILogger logger,
			String fieldName) {
		// General form of the adapterService lookups. It returns the introspected bean property
		// fieldName as a String; the result is null when the property is missing, and also when
		// introspection or the cast fails, after the error is logged.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(adapterActivity);
		String paramValue = null;
		 
	      	try 
	      	{
	      		Map<String, Object> activityProp = introspect(configModel);
	      		if (activityProp != null && activityProp.size() > 0) 
	      		{
	      			paramValue = (String) activityProp.get(fieldName);
	      		}
	      		
	      	} catch (Exception e) {
	      		logMsg(logger, "ERROR",
	      				"Exception", new Object[] { e.getMessage() });
	      	}
		return paramValue;
	}
	
	
	public static Object getAdpActivityParameterObject(Activity adapterActivity, ILogger logger,
			String fieldName) {
		// Same lookup without the String cast, so enum or numeric properties come back as their
		// own types.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(adapterActivity);
		Object paramValue = null;
		 
	      	try 
	      	{
	      		Map<String, Object> activityProp = introspect(configModel);
	      		if (activityProp != null && activityProp.size() > 0) 
	      		{
	      			paramValue = activityProp.get(fieldName);
	      		}
	      		
	      	} catch (Exception e) {
	      		logMsg(logger, "ERROR",
	      				"Exception", new Object[] { e.getMessage() });
	      	}
		return paramValue;
	}
	
	public static boolean isProcessPresent(IProject project, final String processName) {
		// Searches the whole project tree for .bwp files and compares each file name with
		// processName + ".bwp" ignoring case, so "Main" matches main.BWP in any subfolder.
		final String targetPath = project.getLocation().toOSString();

		final List<org.eclipse.core.runtime.Path> processesList = getEntitiesfromLocation(targetPath,
				"bwp");

		for (final org.eclipse.core.runtime.Path processFilePath : processesList) {
			final String currentProcessName = processFilePath.toFile().getName();
			if (currentProcessName.equalsIgnoreCase(processName + "." + "bwp")) {
				 return true;
					
				}
		} 
		return false;
	}
	
	
	public static ExpandedName getExpanandedName(String fieldName) {
		// Creates a name with no namespace, which is how the unqualified XML attributes in these
		// helpers are looked up.
		return ExpandedName.makeName(fieldName);
		
	}
	
	public static boolean isFileExist(String filePath) {
		// Returns false for a null or empty path; otherwise it reports whether the resolved file
		// exists.
		File file = getFile(filePath);
		if (file != null) { 
			return file.exists();
		} else {
			return false;
		}
	}
	
	
    public static String createProcessPropertyRef(IProject project, org.eclipse.bpel.model.Process process, String propertyName,
			String propertyValue, QName propertyType) {
		String propName = null;

		// A one-element array holds the resulting ProcessProperty, whether it was found or
		// created.
		final ProcessProperty[] prop = new ProcessProperty[1];
		final List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);
		boolean propExists = false;
		for (final Variable existing : props) {
			if (existing.getName().equals(propertyName)) {
				final Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, existing);

				// An existing property is reused only when its name matches, its current value is
				// non-null, propertyValue is non-blank, and the two values are equal. In every
				// other case the search goes on, and a new property is created below.
				if (val != null && !isEmpty(propertyValue) && val.equals(propertyValue)) {
					propExists = true;
					prop[0] = ModelHelper.INSTANCE.getProperty(project, process, existing.getName());
					break;
				}
			}
		}
		if (!propExists) {

			final Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);


			// The new property is private and not hot-updatable, with a string XSD type and
			// propertyValue as its initial value. It is added to the process variables explicitly.
			BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, Boolean.valueOf(true));
			BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, Boolean.valueOf(false));
			variable.setType(getXSDSimpleTypeDefinition(STRING)); 
			// The whole QName's toString, namespace included, is passed as the property type here,
			// not just its local part.
			BWProcessBuilder.INSTANCE.setPropertyType(variable,propertyType.toString(), false); 
			BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
			process.getVariables().getChildren().add(variable);
			prop[0] = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyValue, false);
		}

		if (prop.length > 0) { 
			propName = prop[0].getName();
		}

		return propName;
	}
	
	
    /**
     * This method returns a map of the substitution binding template names of the
     * siebel connection and their module property values.
     *
     * @param sblConnection
     *
     */
	public static Map<String, String> getSiebelConnectionParamMap(SiebelSharedConfig sblConnection) {
        // Keyed by template, which is the shared resource attribute name written by
        // addModulePropToResource, with the module property's current value as the value. Bindings
        // without a propName are skipped.
        Map<String, String> sblConnMap = new HashMap<String, String>();
        EList<SubstitutionBinding> allSubstVars = sblConnection.getSubstitutionBindings();
        for (SubstitutionBinding substitutionBinding : allSubstVars) {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();
            if (propName != null && !propName.isEmpty()) {
                String value = ModelHelper.INSTANCE.getModulePropertyValue(sblConnection, propName);
                sblConnMap.put(templateName, value);
            }
        }
        return sblConnMap;
    }
	
	/**
	 * initialize SiebelSharedConfig using the source shared resource
	 * 
	 * @param sblConnection
	 * @return SiebelSharedConfig
	 */

public static SiebelSharedConfig initializeSR(SiebelSharedConfig sblConnection) {
	
	// Builds a new config instead of changing the source. Each field is read from the source, and
	// a blank field is taken from the module property bound to that attribute's name: a blank host
	// with a binding host→HostProp whose value is "h1" gives host "h1".
	SiebelSharedConfig connCfg = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
	final Map<String, String> sblConnMap = SiebelMigrationHelper.getSiebelConnectionParamMap(sblConnection);
	String hostName = sblConnection.getHost();
	if (SiebelMigrationHelper.isEmpty(hostName) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HOST.getName())) {
		hostName = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HOST.getName());
	}
	
	String passwd = sblConnection.getLoginPassword();
	if (SiebelMigrationHelper.isEmpty(passwd) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD.getName())) {
		passwd = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD.getName());
	}
	
	String enterpriseServer = sblConnection.getEnterpriseServer();
	if (SiebelMigrationHelper.isEmpty(enterpriseServer) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER.getName())) {
		enterpriseServer = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER.getName());
	}
	
	String sblServer = sblConnection.getSiebelServer();
	if (SiebelMigrationHelper.isEmpty(sblServer) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER.getName())) {
		sblServer = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER.getName());
	}

	String objManager = sblConnection.getObjectManager();
	if (SiebelMigrationHelper.isEmpty(objManager) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER.getName())) {
		objManager = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER.getName());
	}
	
	// Transport, encryption, compression and encoding are enums. Their literal names go through
	// the same fallback and are turned back into enums with getByName, which returns null for a
	// name that matches no literal. These enums must be set on the source, since getName() is
	// called on them.
	String transport = sblConnection.getTransport().getName();
	if (SiebelMigrationHelper.isEmpty(transport) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRANSPORT.getName())) {
		transport = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRANSPORT.getName());
	}
	
	String encryption = sblConnection.getEncryption().getName();
	if (SiebelMigrationHelper.isEmpty(encryption) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCRYPTION.getName())) {
		encryption = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCRYPTION.getName());
	}

	String compression = sblConnection.getCompression().getName();
	if (SiebelMigrationHelper.isEmpty(compression) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__COMPRESSION.getName())) {
		compression = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__COMPRESSION.getName());
	}
	
	String userName = sblConnection.getLoginUser();
	if (SiebelMigrationHelper.isEmpty(userName) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_USER.getName())) {
		userName = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_USER.getName());
	}
	
	String encoding = sblConnection.getEncoding().getName();
	if (SiebelMigrationHelper.isEmpty(encoding) && sblConnMap.containsKey(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCODING.getName())) {
		encoding = sblConnMap.get(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCODING.getName());
	}
	
	connCfg.setHost(hostName);
	connCfg.setEnterpriseServer(enterpriseServer);
	connCfg.setSiebelServer(sblServer);
	connCfg.setObjectManager(objManager);
	connCfg.setTransport(SblJDBTransportType.getByName(transport));
	connCfg.setEncryption(SblJDBEncryptionType.getByName(encryption));
	connCfg.setCompression(SblJDBCompressionType.getByName(compression));
	connCfg.setLoginUser(userName);
	
	// A password carrying the encryption prefix is decrypted before it is stored. If decryption
	// fails, the stack trace is printed and the value is stored as read.
	try {
		if (ObfuscationEngine.hasEncryptionPrefix(passwd)) {
	
			passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
		}
	} catch (AXSecurityException e) {
	
		e.printStackTrace();
	}
	
	connCfg.setLoginPassword(passwd);
	connCfg.setEncoding(SblJDBEncodingType.getByName(encoding));
	
	return connCfg;
}


	/**
	 * Method to get the Siebel connection resource from source project
	 * 
	 * @param proj
	 * @param connectionName
	 * @param process
	 * 
	 * @return SiebelSharedConfig
	 */
	
	public static SiebelSharedConfig getSiebelConnectionResource(final IProject proj, final String connectionName, org.eclipse.bpel.model.Process process) {
		// The search project is the one holding the process's resource file. Only its Resources
		// folder tree is walked for siebelconnectionResource files.
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		final IProject project = file.getProject();
		IFolder resFolder = project.getFolder("Resources");
		IPath sourcepath = resFolder.getLocation();
		
		final List<org.eclipse.core.runtime.Path> paths = getEntitiesfromLocation(sourcepath.toOSString(), "siebelconnectionResource");
		for (final org.eclipse.core.runtime.Path path : paths) {
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// Each file-system path is mapped back to a workspace file so that its working-copy
			// model can be loaded.
			final IFile ifile = workspace.getRoot().getFileForLocation(path);
			EObject obj = SiebelMigrationHelper.getModelFor(ifile);
			
			if(obj != null && obj instanceof NamedResource) {
				
				NamedResource namedResource = (NamedResource) obj;
				
				// A resource matches when its name ends with "." plus connectionName, so
				// "a.b.Conn" matches "Conn". The first match in walk order wins, and its
				// configuration is cast to SiebelSharedConfig.
				if(namedResource != null && namedResource.getName().endsWith("." + connectionName)) {
					SiebelSharedConfig sapConnection = (SiebelSharedConfig)namedResource.getConfiguration();
					return sapConnection;
				}
				
			}
		}
		return null;
	}
	
	
	
	/**
	 * Method to parse shared resource file and to grab Unique ID
	 * 
	 * @param file
	 * 
	 */
		
    public static String retrieveUniqueId(IFile file) {
    
    	// Returns "" for a missing file. Otherwise it returns the UUID of the working copy's root
    	// element, which must be a SblBizRepo.
    	String uniqueId = "";
        if(file.exists()) {
            WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
            SblBizRepo repo =(SblBizRepo)copy.getRootElement();
            uniqueId = repo.getUuid();
        } 
    	return uniqueId;
    }

		/**
		 * method to get the file object of Siebelobject editor file
		 * 
		 * @param project
		 * @param srName
		 * @return iFile
		 */
		
    public static IFile getSiebelObjectEditoreFile(IProject project, String srName) {
        		
    	// Returns the handle Resources/Sample_<srName>.sblObject in the project; the file is not
    	// required to exist.
    	IFolder resfolder = project.getFolder("Resources");
    	String sblObjFileName = "Sample_" + srName + ".sblObject" ;
    	
    	IFile sblObjectFile = resfolder.getFile(sblObjFileName); 

    	return sblObjectFile;
    } 
    
    /**
	 * method to revert the _slash_ with / symbol
	 * 
	 * @param sblBusObjectName
	 * @return
	 */
		public static String revertSlashEscaping(String sblBusObjectName) {
			
	        // replaceAll takes a regex, but "_slash_" has no special characters, so every
	        // occurrence becomes "/": "a_slash_b" gives "a/b".
	        return sblBusObjectName.replaceAll("_slash_", "/");
	    }
    
    /**
     * 
     * @param project
     * @param srName
     * @return
     */
    public static String getFilePath(IProject project, String srName) {
        // Joins the project location and srName with the platform separator; it does not check
        // that the file exists.
        String projectPath = project.getLocation().toOSString();
        String filePath = projectPath + File.separator + srName;
        return filePath;
    }
    
    
    /**
     * 
     * @param filePath
     * @param logger
     * @param exName
     * @param elementName
     * @param attributeType
     * @return
     */
    public static XiNode getSchemaNode(String filePath, ILogger logger, ExpandedName exName, String elementName, ExpandedName attributeType) {
        // Parses filePath with the logging overload, then searches the children of the document's
        // first element named exName for the one whose attributeType attribute equals elementName.
        File filePathFile = new File(filePath);
        XiNode docNode = getParsedFile(logger, filePathFile);
        XiNode repoElem = XiChild.getFirstChild(docNode);
        XiNode elementNode = SiebelMigrationHelper.getNodeByAttributeType(repoElem, exName, elementName, attributeType);
        return elementNode;
    }
    
    /**
     * 
     * @param filePath
     * @param logger
     * @return
     */
    public static XiNode getRootNode(String filePath, ILogger logger) {
        // Parses filePath with the logging overload and returns the document's first child, its
        // root element.
        File filePathFile = new File(filePath);
        XiNode docNode = getParsedFile(logger, filePathFile);
        XiNode repoElem = XiChild.getFirstChild(docNode);
        return repoElem;
    }

    /**
     * 
     * @param str
     * @return
     */
	public static boolean getBooleanValue(String str) {
		// Boolean.parseBoolean returns true only for "true" in any letter case, so null, "yes" or
		// "1" give false.
		Boolean value = false;
		try {
			value = Boolean.parseBoolean(str);
		} catch (Exception e) {
		}
		return value;
	}
	
}
