/*
 * Turns adapter-era ADB configuration into plugin-model objects inside a BPEL process. The main
 * path starts in readAeSchemaFile, which loads the adapter schema file as XML. getAssociations and
 * getChildTableNames then read that tree, and addRecursiveChildTableInfo builds nested
 * TableConfiguration objects. Its addTableCols step checks each schema attribute against live JDBC
 * metadata from getColumnsFromDB and getPrimaryKeysList. Other helpers rewrite vendor JDBC URLs,
 * add process properties and imports through EMF editing domains, and read activity configuration
 * beans by introspection. Failures are logged through logMsg with message keys, and the helper
 * returns null or whatever it had gathered so far; servicesList is the only state shared between
 * calls.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.AssociationInfo;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ChildTableCreationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.Column;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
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
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds only static members, so nothing is shared between callers except the static servicesList.
 */
public class ADBMigrationHelper {

    /**
     * Activity type identifiers for the adapter publisher and subscriber and for the poller,
     * merger and requester activities.
     */
    public static final String PUB_ACT = "bw.adapter.publisher";
    public static final String SUB_ACT = "bw.adapter.subscriber";
    public static final String DATA_POLLER_ACT = "bw.adbplugin.dataeventpoller";
    public static final String DATA_MERGER_ACT = "bw.adbplugin.datamerger";
    public static final String DATA_REQ_ACT = "bw.adbplugin.datarequester";
    /**
     * Connection URL property names that getVendorSpecificDBURL searches for and renames for each
     * vendor.
     */
    public static final String SID = "SID";
    public static final String SERVICE_NAME = "ServiceName";
    public static final String DBNAME_OLD = "databaseName";
    public static final String DBNAME_NEW = "DatabaseName";
    public static final String LOCATION_NAME = "locationName";
    public static final String PCKG_NAME = "packageName";
    public static final String ADP_SERVICE = "adapterService";
    public static final String SRV_NAME = "serviceName";
    public static final String UTF8 = "UTF-8";
    public static final String STRING = "string";
    /**
     * Column labels of the JDBC DatabaseMetaData result sets read by getColumnsFromDB and
     * getPrimaryKeysList.
     */
    private static final String COLUMN_NAME = "COLUMN_NAME";
    private static final String TYPE_NAME = "TYPE_NAME";
    private static final String DATA_TYPE = "DATA_TYPE";
    private static final String COLUMN_SIZE = "COLUMN_SIZE";
    private static final String DECIMAL_DIGITS = "DECIMAL_DIGITS";
    private static final String MODULE_PROPERTY = "moduleProperty";
    /**
     * XML Schema namespace. setModulePropertyForActivity compares a property QName's namespace
     * against it before mapping the local part to an XSD simple type.
     */
    private static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    private static final String STRING_DATATYPE = "string";
    private static final String INT_DATATYPE = "integer";
    private static final String BOOLEAN_DATATYPE = "boolean";
    private static final String STRING_XSDTYPE = "string";
    private static final String INT_XSDTYPE = "int";
    private static final String BOOLEAN_XSDTYPE = "boolean";
    /**
     * Path segments and extension that readAeSchemaFile joins into
     * <project>/AESchemas/ae/ADB/<resource>.schema.
     */
    private static final String AESCHEMAS = "AESchemas";
    private static final String AE = "ae";
    private static final String ADB = "ADB";
    private static final String AESCHEMA_FILE_EXT = ".schema";
    /**
     * Last namespace segments that cannot be used as a prefix as they stand;
     * generateLegalNamespacePrefix appends a hash to them.
     */
    private static final String[] ILLEGAL_PREFIXES = { "xml" };

    /**
     * Shared, mutable, process-wide list. addResourceServiceMap adds one single-entry map per call
     * and never removes any, so entries pile up across migrations until something outside this
     * class clears the list.
     */
    public static List<Map<String, String>> servicesList = new ArrayList<Map<String, String>>();

    /**
     * Wraps the pair in its own one-entry map, so each list element records exactly one
     * resource-to-service pairing; repeated pairs are added again rather than merged.
     */
    public static void addResourceServiceMap(String resourceName, String serviceName) {
        Map<String, String> reqRespServicesMap = new HashMap<String, String>();
        reqRespServicesMap.put(resourceName, serviceName);
        servicesList.add(reqRespServicesMap);
    }

    /**
     * Walks servicesList in insertion order and returns true on the first map whose resource and
     * service both match, ignoring case; for example a stored ("Conn","Svc") matches a query
     * ("conn","SVC").
     */
    public static boolean checkIfResourceServiceMapIsPresent(String resourceNameActivity,
            String serviceNameActivity) {
        boolean requestResponseFlag = false;
        String resourceName = "";
        String serviceName = "";
        for (int i = 0; i < servicesList.size(); i++) {
            Map<String, String> resourceServiceMap = servicesList.get(i);
            // Each map built by addResourceServiceMap has one key, so this loop just takes that
            // key; with several keys the last one iterated would win.
            for (String key : resourceServiceMap.keySet()) {
                resourceName = key;
            }
            if (resourceName.equalsIgnoreCase(resourceNameActivity)) {
                serviceName = servicesList.get(i).get(resourceName);
                if (serviceNameActivity.equalsIgnoreCase(serviceName)) {
                    requestResponseFlag = true;
                    return requestResponseFlag;
                }
            }
        }
        return requestResponseFlag;
    }

    /**
     * <b>Summary</b> For getting File for the path and specific extension
     * requested for. <br>
     * 
     * @param sourcepath
     * @param ext
     * @return File[]
     */
    public static File[] getListOfFiles(IPath sourcepath, String ext) {
        // Lists only the direct entries of the directory, with no recursion, and keeps names
        // ending with ext exactly as written, so the check is case-sensitive and ext should
        // include any dot it needs.
        File sourceFile = sourcepath.toFile();

        // File.listFiles returns null rather than an empty array when the path is not a readable
        // directory, and that null is passed straight back.
        File[] list = sourceFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(ext);
            }
        });
        return list;
    }

    /**
     * <b>Summary</b> Io file walker to retrieve particular type of
     * entities(.process, .repotype etc) <br>
     * 
     * @param location
     * @param extension
     * @return List<Path>
     */
    public static List<Path> getEntitiesfromLocation(final String location, final String extension) {
        // Unlike getListOfFiles, this walks the whole tree below location. It returns Eclipse
        // runtime Path objects, not java.nio ones, and an empty list when location is null or
        // missing.
        final List<Path> list = new ArrayList<Path>();

        if ((location != null) && (new File(location)).exists()) {
            try {
                Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {

                    @Override
                    public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {

                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Object obj, BasicFileAttributes attrs) throws IOException {
                        Path file = new Path(obj.toString());
                        if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
                            list.add(file);
                            return FileVisitResult.CONTINUE;
                        }

                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFileFailed(Object obj, IOException exc) throws IOException {
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult postVisitDirectory(Object dir, IOException exc) throws IOException {
                        return FileVisitResult.CONTINUE;
                    }
                });

            } catch (Exception e) {
                // ignored; the entities found so far are returned
            }
        }
        return list;

    }

    /**
     * <b>Summary</b> get the file object parsed as xiNode. <br>
     * 
     * @param logger
     * @param file
     * @return XiNode
     */
    public static XiNode getParsedFile(ILogger logger, File file) {
        // Returns the parsed document node, or null when file is null or when opening, decoding or
        // parsing fails; each such failure is logged as an error first.
        XiNode doc = null;
        InputStream inputStream = null;
        if (file != null) {
            try {
                inputStream = new FileInputStream(file);
                DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
                // Reading through an explicit UTF-8 reader, and setting the same encoding on the
                // InputSource, means the file is decoded as UTF-8 whatever the platform default
                // encoding is.
                Reader reader = new InputStreamReader(inputStream, UTF8);
                InputSource is = new InputSource(reader);
                is.setEncoding(UTF8);
                doc = parser.parse(is);

            } catch (FileNotFoundException e) {
                logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
            } catch (UnsupportedEncodingException e) {
                logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
            } catch (SAXException e) {
                logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
            } catch (IOException e) {
                logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
            } finally {
                // Closing the underlying stream in finally releases the file handle on both
                // success and failure.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }

        }
        return doc;
    }

    /**
     * <b>Summary</b> gets the xiNode child of a parent xinode. <br>
     * 
     * @param xiNode
     * @param expandedName
     * @return XiNode
     */
    public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
        // Thin wrapper over XiChild.getChild for the child of xiNode with the given expanded name.
        XiNode childNode = null;
        childNode = XiChild.getChild(xiNode, expandedName);
        return childNode;
    }

    /**
     * <b>Summary</b> gets the value of a xiNode against expanded name. <br>
     * 
     * @param xiNode
     * @param expandedName
     * @return XiNode Value
     */
    public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
        // Reads the string value of the named child via XiChild.getString, without fetching the
        // node first.
        String nodeValue = null;
        nodeValue = XiChild.getString(xiNode, expandedName);
        return nodeValue;
    }

    /**
     * <b>Summary</b> for retrieving the editing domain from EObject. <br>
     * 
     * @param eObject
     * @return TransactionalEditingDomain
     */
    public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
        // Tries the editing domain the refactoring helper links to eObject. When eObject is null
        // or has no domain, it falls back to the resources plugin's shared domain, so a domain is
        // returned in both cases.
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
     * <b>Summary</b> for checking whether a string is null or empty. <br>
     * 
     * @param str
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty: null, "" and "  " give true, while " a " gives
        // false.
        if (str != null && !str.trim().equals("")) {
            return false;
        }
        return true;

    }

    /**
     * Maps a type name, ignoring case, to the built-in XML Schema simple type resolved from a
     * fresh definition. Any name not listed returns that fresh, unresolved definition instead of
     * null.
     */
    public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        String xmlNamespace = SCHEMA_NAMESPACE;
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();
        if (type.equalsIgnoreCase(STRING_XSDTYPE)) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, STRING_XSDTYPE);
        } else if (type.equalsIgnoreCase(INT_XSDTYPE)) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, INT_XSDTYPE);
        } else if (type.equalsIgnoreCase("long")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "long");
        } else if (type.equalsIgnoreCase("float")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "float");
        } else if (type.equalsIgnoreCase("double")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "double");
        } else if (type.equalsIgnoreCase(BOOLEAN_XSDTYPE)) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, BOOLEAN_XSDTYPE);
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
     * <b>Summary</b> Unobfuscate a password string. <br>
     * 
     * @param password
     * @return String
     * @throws AXSecurityException
     */
    public static String unobfuscate(String password) throws AXSecurityException {
        // Only values carrying the engine's encryption prefix are decrypted; null and plain text
        // come back unchanged. A decryption failure surfaces as AXSecurityException to the caller.
        if ((password != null) && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }

    /**
     * <b>Summary</b> for getting the DB URL for a particular vendor. <br>
     * 
     * @param URL
     * @param vendor
     * @return String
     */
    public static String getVendorSpecificDBURL(String URL, String vendor) {
    	// Renames vendor-specific URL properties for the plugin and leaves unknown vendors
    	// untouched. String.replace swaps every occurrence, and the indexOf checks need the text
    	// to appear after position 0.
    	String updatedURL = URL;
        switch (vendor) {
        case "Oracle":
            if (URL.indexOf("SID") > 0) {
            	updatedURL = URL.replace(SID, SERVICE_NAME);
            }
            break;
        case "Microsoft SQL Server":
            if (URL.indexOf(DBNAME_OLD) > 0) {
            	updatedURL = URL.replace(DBNAME_OLD, DBNAME_NEW);
            }
            break;
        case "DB2":
            if (URL.indexOf(LOCATION_NAME) > 0) {
            	updatedURL = URL.replace(LOCATION_NAME, DBNAME_NEW);
            }
            if (updatedURL.indexOf(PCKG_NAME) > 0) {
                updatedURL = removePropertyWithValue(updatedURL, PCKG_NAME);
            }
            if (URL.indexOf(DBNAME_OLD) > 0) {
            	updatedURL = updatedURL.replace(DBNAME_OLD, DBNAME_NEW);
            }
            break;
        default:
        }
       return updatedURL;
    }

    /**
     * <b>Summary</b> removes property name and its values. <br>
     * 
     * @param url
     * @param property
     * @return String
     */
    private static String removePropertyWithValue(String url, String property) {
        // Removes the first ";property=value" pair from the URL; the value runs up to the next ';'
        // or to the end. For example, "a;packageName=P;b=1" gives "a;b=1", and "a;packageName=P"
        // gives "a".
        int startIndex = url.indexOf(new StringBuilder(";").append(property).toString());
        String subString = url.substring(startIndex + 1);
        String stringToBeReplaced = null;
        if (!subString.contains(";")) {
            stringToBeReplaced = new StringBuilder(";").append(subString).toString();
        } else {
            int lastIndex = subString.indexOf(";");
            String subString2 = subString.substring(0, lastIndex);
            stringToBeReplaced = new StringBuilder(";").append(subString2).toString();
        }

        // replace removes every identical copy of the pair, not just the one found at startIndex.
        url = url.replace(stringToBeReplaced, "");
        return url;
    }

    /**
     * <b>Summary</b> creates a process level property with supplied name and
     * initialization, or reuses an existing one with the same name and value. <br>
     * 
     * @param project
     * @param process
     * @param propertyName
     * @param propertyValue
     * @return String
     */
    public static String createProcessPropertyRef(final IProject project, final Process process,
            final String propertyName, final String propertyValue) {
        // Returns the name of a process property whose name and initial value match, reusing an
        // existing one or adding a new one. It returns null if the command did not run.
        String propName = null;
        // One-element array so the anonymous command can hand its result back to this method,
        // since locals captured by inner classes must be effectively final.
        final ProcessProperty[] prop = new ProcessProperty[1];
        TransactionalEditingDomain editingDomain = getEditingDomain(process);
        // All model changes happen inside a RecordingCommand, so they are made within the domain's
        // write transaction and recorded for undo.
        RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {
                List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);
                boolean propExists = false;
                for (Variable propVar : props) {
                    // A property with the same name but a different value does not count as a
                    // match, so in that case a further variable with the same name is created
                    // below.
                    if (!propVar.getName().equals(propertyName)) {
                        continue;
                    }
                    Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, propVar);
                    if (val.equals(propertyValue)) {
                        propExists = true;
                        prop[0] = ModelHelper.INSTANCE.getProperty(project, process, propVar.getName());
                        break;
                    }

                }
                if (!propExists) {
                    // The new property is private, not hot-updatable and string-typed; its
                    // property type is the ADB configuration QName and its initial value is
                    // propertyValue.
                    Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
                    BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
                    BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
                    variable.setType(ADBMigrationHelper.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
                    BWProcessBuilder.INSTANCE.setPropertyType(variable, MigrationConstants.ADBCONFIG_QNAME.toString(),
                            false);
                    BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
                    process.getVariables().getChildren().add(variable);
                    prop[0] = new ProcessProperty(variable.getName(),
                            BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyValue, false);

                }

            }
        };
        // The command runs doExecute during this call; prop[0] stays null when the command stack
        // does not run it or it fails.
        editingDomain.getCommandStack().execute(recordingCommand);
        if (prop[0] != null) {
            propName = prop[0].getName();
        }
        return propName;
    }
    
    /**
     * Derives a shared-resource name from the activity's adapterService value: it takes the text
     * before the first '#', then the last '/' segment, then the part before its first '.'. For
     * example "a/b/Conn.x#Svc" gives "Conn".
     */
    public static String getSRNameFromAdpService(Activity activity, ILogger logger)
    {
    	Map<String,Object> activityProp = null;
    	EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(
    		activity);
    	
    	String srName  = null;
    	String adpService = null;
		try {
			// Introspection failures are logged and leave adpService null, so the method returns
			// null instead of throwing.
			activityProp = introspect(configModel);
			if((activityProp != null) && (activityProp.size() > 0))
	    	{
	    		adpService = (String) activityProp.get(ADP_SERVICE); 
	    	}	
		} catch (Exception e) {
			logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		}
    	
    	if((adpService != null) && (adpService.contains("#")))
    	{
    		String[] parts = adpService.split("#");
    		if(parts.length > 0)
    		{
    			String config = parts[0];
    			if(config.contains("/"))
    			{
    				String[] splitString = config.split("/");
    				config = splitString[splitString.length -1];
    			}
    			// A last segment with no '.' yields null, as does a value without '#'.
    			if(config.contains("."))
    			{
    				String[] nameParts = config.split("\\.");
    				if(nameParts.length > 0)
    				{
    					srName = nameParts[0];
    				}
    			}
    		}
    		
    	}
    	return srName;
    }
    
    /**
     * Uses the same adapterService lookup as getSRNameFromAdpService but keeps the whole text
     * before the first '#'; for example "a/b/Conn.x#Svc" gives "a/b/Conn.x".
     */
    public static String getSRPathFromAdpService(Activity activity, ILogger logger)
    {
    	Map<String,Object> activityProp = null;
    	EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(
    		activity);
    	
    	String srPath = null;
    	String adpService = null;
		try {
			activityProp = introspect(configModel);
			if((activityProp != null) && (activityProp.size() > 0))
	    	{
	    		adpService = (String) activityProp.get(ADP_SERVICE); 
	    	}	
		} catch (Exception e) {
			logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		}
    	
    	if((adpService != null) && (adpService.contains("#")))
    	{
    		String[] parts = adpService.split("#");
    		if(parts.length > 0)
    		{
    			srPath = parts[0];
    		}
    		
    	}
    	return srPath;
    }

    /**
     * Returns the serviceName bean property of the activity's configuration, or null if
     * introspection fails or the bean exposes no properties.
     */
    public static String getServiceNameFromAdpService(Activity activity, ILogger logger) {
        Map<String, Object> activityProp = null;
        EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
        String service = null;
        try {
            activityProp = introspect(configModel);
            if ((activityProp != null) && (activityProp.size() > 0)) {
                service = (String) activityProp.get(SRV_NAME);
            }
        } catch (Exception e) {
            logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
        }

        return service;
    }

    /**
     * <b>Summary</b> for getting EObject for supplied file. <br>
     * 
     * @param file
     * @return EObject
     */
    public static EObject getModelFor(IFile file) {
        // Returns the root model element of the file's working copy. It returns null when file is
        // null, missing on disk, or has no working copy.
        EObject retVal = null;

        if (file != null && file.exists()) {
            WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
            if (wc != null) {
                retVal = wc.getRootElement();
            }
        }

        return retVal;
    }

    /**
     * Collects the matching direct children in document order. file must really be an Element, or
     * the cast throws ClassCastException.
     */
    public static ArrayList<XiNode> getNodes(XiNode file, ExpandedName expandedName) {

        Element repoElem = (Element) file;
        ArrayList<XiNode>  arrayList = new ArrayList<XiNode>();

        Iterator<?> iter = XiChild.getIterator(repoElem, expandedName);
        // collect all children with the given name
        while (iter.hasNext()) {
          XiNode node1 = (XiNode)iter.next();
          arrayList.add(node1);
        }
		return arrayList;

    }
    
    /**
     * <b>Summary</b> For adding import in BPEL file. <br>
     * 
     * @param process
     * @param namespace
     * @param relUri
     * @param importType
     * @return void
     */
    public static void addImport(Process process, String namespace, String relUri, String importType) {
        // Skips the add when an import with the same namespace and import type already exists;
        // location is not compared. relUri is URI-decoded, so "%20" is stored as a space.
        if (!importExists(process, namespace, importType)) {
            Import processImport = BPELFactory.eINSTANCE.createImport();
            processImport.setLocation(URI.decode(relUri.toString()));
            processImport.setNamespace(namespace);
            processImport.setImportType(importType);
            process.getImports().add(processImport);
        }
    }
    
    /**
     * <b>Summary</b> For checking if the supplied import exists or not. <br>
     * 
     * @param process
     * @param namespace
     * @param importType
     * @return boolean
     */
    public static boolean importExists(Process process, String namespace, String importType) {
        // Imports with a null namespace or type never match.
        EList<Import> imports = process.getImports();
        for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
            Import imp = (Import) iterator.next();
            String ns = imp.getNamespace();
            String type = imp.getImportType();
            if (ns != null && type != null) {
                if (ns.equals(namespace) && type.equals(importType)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String generateLegalNamespacePrefix(String namespace) {
        if ((namespace == null) || (namespace.indexOf("/") < 0)) {
            return null;
        }
        String[] parts = namespace.split("/");
        String lastWord = parts[(parts.length - 1)];
        for (String prefix : ILLEGAL_PREFIXES) {
            if (lastWord.equals(prefix)) {
                return new StringBuilder(String.valueOf(lastWord)).append(namespace.hashCode()).toString();
            }
        }
        return null;
    }

    /**
     * Returns a new QName instance, ensuring that a valid prefix will always be
     * generated for a namespace whose last path segment is one of the
     * ILLEGAL_PREFIXES.
     * 
     * @param namespace
     *            the namespace
     * @param localName
     *            the localname
     * @return a QName instance
     */
    public static QName getQName(String namespace, String localName) {
        // With no generated prefix, the two-argument QName constructor leaves the prefix empty for
        // the serializer to choose.
        String prefix = generateLegalNamespacePrefix(namespace);

        if (prefix != null) {
            return new QName(namespace, localName, prefix);
        }

        return new QName(namespace, localName);
    }

    /**
     *
     * Get a map of attribute name/value pairs for a Javabean using the public properties.
     * @param obj the Javabean
     * @return the values
     * @throws Exception an exception
     */
    public static Map<String,Object> introspect(Object obj) throws Exception {
        // Calls every readable bean property through its getter, including the "class" property
        // inherited from Object. A null obj or a throwing getter makes this method throw.
        Map<String,Object> result = new HashMap<String, Object>();
        BeanInfo info = Introspector.getBeanInfo(obj.getClass());
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            Method reader = pd.getReadMethod();
            if (reader != null) {
                result.put(pd.getName(), reader.invoke(obj));
            }
        }
        return result;
    }

    /**
     * Only builds <project location>/adapter2plugin.json; the file may not exist, so callers must
     * check.
     */
    public static File getJSONFile(IProject project) {
        String projectPath = project.getLocation().toOSString();
        String jsonPath = new StringBuilder(projectPath).append(File.separator).append("adapter2plugin.json").toString();

        File jsonFile = new File(jsonPath);
        return jsonFile;
    }
    
    /**
     * Reads each column's name, database type name, java.sql.Types code, size and decimal digits
     * from JDBC metadata. An SQLException is logged and the columns read so far are returned.
     */
    public static List<Column> getColumnsFromDB(final ADBPluginConnection adbConfig, Connection dbConn, String schema, String tableName, ILogger logger ){

    	List<Column> colList = new ArrayList<Column>();
    	try {

    		DatabaseMetaData meta;
    		meta = dbConn.getMetaData();

    		if(meta != null && tableName != null){
    			// For MySQL the schema filter is dropped, so columns are looked up without
    			// restricting by schema.
    			if(adbConfig.getVendor() != null && adbConfig.getVendor().equals("MySQL"))
    				schema =null;
    			// JDBC treats the table argument of getColumns as a name pattern, so characters
    			// such as '_' or '%' in tableName can match other tables; a null column pattern
    			// returns all columns.
    			ResultSet rsColumns = meta.getColumns(null, schema, tableName.trim(), null);
    			try {
    			while (rsColumns.next()) {

    				Column column = new Column();
    				column.setName(rsColumns.getString(COLUMN_NAME)); // column name
    				column.setDbType(rsColumns.getString(TYPE_NAME)); //Type name
    				column.setDataType(rsColumns.getInt(DATA_TYPE)); //Data Type
    				column.setColSize(rsColumns.getInt(COLUMN_SIZE)); //column size
    				// ResultSet.getInt returns 0 when DECIMAL_DIGITS is SQL NULL, as it is for
    				// non-numeric columns.
    				column.setDeclDigit(rsColumns.getInt(DECIMAL_DIGITS)); //decimal digits
    				colList.add(column);
    			}
    			} finally {
    				// The result set is closed in finally so that an error while reading rows does
    				// not leave it open.
    				rsColumns.close();
    			}
    		}


    	}catch (SQLException e) {
    		logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
    	} 

    	return colList;

    }
    	
    /**
     * Lists the primary-key column names of one table, with the same MySQL schema rule as
     * getColumnsFromDB. Unlike getColumnsFromDB it does not check meta for null, and an
     * SQLException is logged and yields the keys gathered so far.
     */
    public static List<String> getPrimaryKeysList(ADBPluginConnection adbConfig,final Connection dbConn,String schema,final String tableName, ILogger logger){
    	
    	List<String> priKeyList = new ArrayList<String>();
    	try {
    		DatabaseMetaData meta;
    		meta = dbConn.getMetaData();
    		if(tableName != null){
    			
    			if(adbConfig.getVendor() != null && adbConfig.getVendor().equals("MySQL"))
    				schema =null;
    			 ResultSet rsPrimaryKey = meta.getPrimaryKeys(null, schema, tableName.trim());
    			 try {
    			 while (rsPrimaryKey.next()) {
    				 priKeyList.add(rsPrimaryKey.getString(COLUMN_NAME));
    		        }
    			 } finally {
    				 rsPrimaryKey.close();
    			 }
    		}
    	} catch (SQLException e1) {
    		logMsg(logger, "ERROR", "Exception", new Object[] { e1.getMessage() });
    	} 
    	
    	return priKeyList; 
    }
    
    
    /**
     * Treats filePath as an EMF URI string and converts it to a java.io.File. It returns null for
     * null or empty input and does not check that the file exists.
     */
    public static File getFile(String filePath) {
        File sourceFile = null;
        if (filePath != null && !filePath.isEmpty()) {
            URI uri = URI.createURI(filePath);
            IPath sourcepath = new Path(uri.toString());
            sourceFile = sourcepath.toFile();
        }

        return sourceFile;
    }
    
    
    /**
     * Maps each substitution binding's property name to its template name. Bindings missing either
     * attribute are skipped, and a repeated property name keeps the last template seen.
     */
    public static Map<String, String> getSubstitutionBindings(XiNode node) {
        Map<String, String> moduleProps = new HashMap<String, String>();
        Iterator<?> iter = XiChild.getIterator(node, MigrationExpandedNames.X_SUB_BINDING);
        while (iter.hasNext()) {
            XiNode subNode = (XiNode) iter.next();
            String templateName = subNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
            String propName = subNode.getAttributeStringValue(MigrationExpandedNames.X_PROPNAME);
            if ((templateName != null) && (propName != null)) {
                moduleProps.put(propName, templateName);
            }
        }
        return moduleProps;
    }

    /**
     * Resolves an attribute value: a bound module property overrides the given
     * value, and a non-empty JSON entry overrides both.
     *
     * @param param
     * @param moduleProps
     * @param attrName
     * @param jsonMap
     * @param jsonAttrName
     * @return String
     */
    public static String getAttributeValue(final String param, Map<String, String> moduleProps, String attrName, final Map<String, String> jsonMap, String jsonAttrName) {
        // Precedence example: with param "a", a module binding of attrName to "P" and a JSON entry
        // "J", the result is "J". If the JSON entry is blank it is "P", and with no binding it is
        // "a".
        String value = param;
        if (moduleProps != null) {
            String moduleProp = getModulePropName(moduleProps, attrName);
            if (moduleProp != null) {
                value = moduleProp;
            }
        }
        if (!(jsonMap == null) && !ADBMigrationHelper.isEmpty(jsonMap.get(jsonAttrName))) {
            value = jsonMap.get(jsonAttrName);
        }
        return value;
    }

    
    /**
     * moduleProps must not be null, since size() is called on it; getAttributeValue checks this
     * before calling.
     */
    public static String getModulePropName(Map<String, String> moduleProps, String attributeName) {
        String name = null;
        if ((moduleProps.size() > 0) && (moduleProps.containsKey(attributeName))) {
            name = moduleProps.get(attributeName);
        }
        return name;
    }

    /**
     *
     * Binds an activity attribute to a module property, creating the process
     * property first if it does not exist yet.
     *
     * @return void
     * @param process
     * @param activity
     * @param modulePropertyName
     * @param propertyType
     * @param attributeType
     */
    public static void setModulePropertyForActivity(Process process, EObject activity, String modulePropertyName, QName propertyType, String attributeType) {
        // Property names containing '/' get a leading '/' before the lookup, so "grp/host" is
        // looked up and created as "/grp/host".
        String propertyName = MigrationUtils.getGlobalVariableName(modulePropertyName);
        if (propertyName.contains("/")) {
            propertyName = new StringBuilder("/").append(propertyName).toString();
        }
        String[] processProperties = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
        List<String> processProps = Arrays.asList(processProperties);

        // When the process already has a property of that name, the activity attribute is just
        // bound to it and no new property is made.
        if (processProps.contains(propertyName)) {
            MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY, propertyName);
        } else {
            Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);

            // Only xs:string, xs:integer and xs:boolean are recognised; any other QName, including
            // a non-XML-Schema namespace, falls back to an xs:string variable type.
            if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE) && propertyType.getLocalPart().equals(STRING_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
            } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE)
                    && propertyType.getLocalPart().equals(INT_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(INT_XSDTYPE));
            } else if (propertyType.getNamespaceURI().equals(SCHEMA_NAMESPACE)
                    && propertyType.getLocalPart().equals(BOOLEAN_DATATYPE)) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(BOOLEAN_XSDTYPE));
            } else {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition(STRING_XSDTYPE));
            }
            // The declared property type is the QName's local part, such as "integer", while the
            // XSD type set above is its mapped simple type, such as "int".
            BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
            BWProcessBuilder.INSTANCE.setPropertyMCP(variable, propertyName);

            ProcessProperty processProperty = new ProcessProperty(variable.getName(),
                    BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyName, true);
            MigrationUtils.createAttributeBinding(activity, attributeType, MODULE_PROPERTY,
                    processProperty.getName());
        }
    }
    
    /**
     * Resolves <project>/AESchemas/ae/ADB/<resourceName>.schema and returns the first child of the
     * parsed document. It returns null when the project or its location is null or the file does
     * not exist.
     */
    public static XiNode readAeSchemaFile(IProject project,String resourceName, ILogger logger) {

        XiNode docNode = null;
        XiNode repoElem = null;

        if(project != null && project.getLocation() != null)
        {
    	    String projectSourcePath = project.getLocation().toOSString();
    	    StringBuilder aeSchemaFilePath = new StringBuilder();
    	    aeSchemaFilePath.append(projectSourcePath).append(File.separator).append(ADBMigrationHelper.AESCHEMAS).append(File.separator).append(ADBMigrationHelper.AE).append(File.separator).append(ADBMigrationHelper.ADB)
    	    .append(File.separator).append(resourceName).append(AESCHEMA_FILE_EXT);
    	    if (aeSchemaFilePath != null) {
                File aeSchemaFile = ADBMigrationHelper.getFile(aeSchemaFilePath.toString());
                if (aeSchemaFile != null && aeSchemaFile.exists()) {
                    docNode = ADBMigrationHelper.getParsedFile(logger, aeSchemaFile);
                    repoElem = XiChild.getFirstChild(docNode);
                }

            }

        }
        return repoElem;

    }
    
    /**
     * Builds one child TableConfiguration for each schema class named in childTableNames and
     * attaches it to tableConfiguration. It then recurses with that class's own sequence children,
     * nesting child tables as deep as the schema's ADB_SEQUENCE_ attributes go.
     */
    public static void addRecursiveChildTableInfo(XiNode repoElem, List<String> childTableNames,
            TableConfiguration tableConfiguration, ChildTableCreationHelper helper,Boolean isPublisher,
            ADBPluginConnection adbConfig, ILogger logger) {

        Iterator<?> iterClass = XiChild.getIterator(repoElem, MigrationExpandedNames.CLASS_EX_NAME);
        while (iterClass.hasNext()) {
            XiNode classNode = (XiNode) iterClass.next();
            if (classNode != null) {
                String className = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                if (childTableNames != null && childTableNames.contains(className)) {
                    TableConfiguration childTableConfig = AdbpluginFactory.eINSTANCE.createTableConfiguration();
                    childTableConfig.setName(className);
                    // The helper's child-table map value is stored as the column order for a
                    // publisher and as the child exception table name otherwise.
                    if (helper.getChildTableMap() != null && helper.getChildTableMap().containsKey(className)) 
                    {
                    	if(isPublisher)
                    	{
                    		childTableConfig.setColumnOrder(helper.getChildTableMap().get(className));
                    	}
                    	else
                    	{
                    		childTableConfig.setChildExceptionTableName(helper.getChildTableMap().get(className));
                    	}
                    	
                    }
                    // add all columns
                    addTableCols(classNode, childTableConfig, helper, adbConfig,logger);
                    tableConfiguration.getChild().add(childTableConfig);

                    // Also add child table info if required ...
                    List<String> children = getChildTableNames(repoElem, className, helper.getTablesList());
                    if (children != null && children.size() > 0) {
                        addRecursiveChildTableInfo(repoElem, children, childTableConfig, helper,isPublisher,adbConfig,logger);
                    }
                }
            }
        }
    }
    
    /**
     * Adds a column row only for schema attributes whose name exactly matches a database column,
     * case-sensitively. The types come from the database while the key flags come from the schema
     * and the database.
     */
    private static void addTableCols(XiNode classNode, TableConfiguration childTableConfig, ChildTableCreationHelper helper,
    		                         ADBPluginConnection adbConfig, ILogger logger) {
        if (classNode != null) {
        	String tableName = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
        	String dbTableName = tableName;
        	String defaultSchema = helper.getDefaultSchema();
        	// A schema-qualified class name such as "SCH.ITEMS" is looked up as table "ITEMS" in
        	// schema "SCH". The row's table name and the association match below still use the
        	// full "SCH.ITEMS".
        	if(tableName.contains(".")){
        		String[] classNameSplitArray = tableName.split("\\.");
        		dbTableName = classNameSplitArray[1];
        		defaultSchema = classNameSplitArray[0];
        	}
        	
        	List<Column> colList = ADBMigrationHelper.getColumnsFromDB(adbConfig, helper.getConnection(), defaultSchema, dbTableName,logger);
        	List<String> primaryKeysList  = getPrimaryKeysList(adbConfig, helper.getConnection(), defaultSchema,dbTableName,logger);
            
            Iterator<?> iterAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
            while (iterAttr.hasNext()) {
                XiNode attrNode = (XiNode) iterAttr.next();
                if (attrNode != null) {
                    String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                    if(colList != null)
                    {
                    	for(Column col : colList)
                        {
                    		if(col !=null && col.getName().equals(colName))
                    		{
                    			TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
                                columnRow.setName(colName);
                                columnRow.setTableName(tableName);
                                // The plugin type is derived by ScalarUtil from the column's type
                                // name, SQL type code, decimal digits and size together with the
                                // helper's database type.
                                columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(), col.getDeclDigit(), col.getColSize(), helper.getDbType(), false));
                                columnRow.setDbType(col.getDbType());
                                String isKey = attrNode.getAttributeStringValue(MigrationExpandedNames.ISKEY_EX_NAME);
                                columnRow.setUserKey(Boolean.parseBoolean(isKey));
                                // database primary keys are always user keys
                                if (primaryKeysList.contains(colName.trim())) {
                                	columnRow.setUserKey(true);
                                    columnRow.setPrimaryKey(true);
                                }
                                // Every association whose table matches is checked, so when
                                // several supply a join for the same column the last one wins.
                                for (AssociationInfo info : helper.getAssociations()) {
                                    if (info.getTableName().equals(tableName)) {
                                        Map<String, String> joinColumns = info.getColumnInfo();
                                        String joinTo = joinColumns.get(colName);
                                        if (joinTo != null) {
                                            columnRow.setJoinTo(joinTo);
                                        }
                                    }
                                }
                                columnRow.setUse(true);
                                columnRow.setChildTable(true);
                                childTableConfig.getRows().add(columnRow);
                    		}
                    		
                    	}
                    }
                    
                }
            }
        }

    }
    
    
    /**
     * Finds child tables through the parent class's attributes whose names contain
     * "ADB_SEQUENCE_". For example "ADB_SEQUENCE_ITEMS" yields "ITEMS", but only when tablesList
     * holds that name exactly.
     */
    public static List<String> getChildTableNames(XiNode repoElem, String tableName, List<String> tablesList) {

        List<String> childTables = new ArrayList<String>();
        Iterator<?> iterClass = XiChild.getIterator(repoElem, MigrationExpandedNames.CLASS_EX_NAME);
        while (iterClass.hasNext()) {
            XiNode classNode = (XiNode) iterClass.next();
            String className = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            if (className.equals(tableName)) {
                Iterator<?> iterAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
                while (iterAttr.hasNext()) {
                    XiNode attrNode = (XiNode) iterAttr.next();
                    String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                    if (colName.contains("ADB_SEQUENCE_")) {
                        // replace removes every occurrence of the marker, and trim drops
                        // surrounding spaces before the tablesList check.
                        String childTableName = colName.replace("ADB_SEQUENCE_", "").trim();
                        if (tablesList.contains(childTableName)) {
                            childTables.add(childTableName);
                        }
                    }
                }
            }
        }

        return childTables;
    }
    
    
    /**
     * Reads association elements named "T1^T2" and, for each one kept, builds an AssociationInfo
     * for T2 that maps each T2 key field to "T1.<key>". The keys are paired by position.
     */
    public static List<AssociationInfo> getAssociations(XiNode repoElem, String sourceTable, String publishingTable) {
        List<AssociationInfo> associations = new ArrayList<AssociationInfo>();
        Iterator<?> iterAssociations = XiChild.getIterator(repoElem, MigrationExpandedNames.ASSOCIATION_EX_NAME);
        while (iterAssociations.hasNext()) {
            XiNode associationNode = (XiNode) iterAssociations.next();
            String associationName = associationNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            String[] associationSplit = associationName.split("\\^");
            if ((associationSplit != null) && (associationSplit.length > 0)) {
                String table1 = associationSplit[0];
                String table2 = associationSplit[1];
                // Replace the generic publishing table name with the actual
                // sourceTable.
                if (table1.equals(publishingTable))
                    table1 = sourceTable;
                if (table2.equals(publishingTable))
                    table2 = sourceTable;
                // An association is kept when either side is the source table or when both sides
                // are sequence names from the schema; all others are skipped.
                List<String> seqList = getAllSequences(repoElem);
                if (table1.equals(sourceTable) || table2.equals(sourceTable)) {
                    // Fall through to handle.
                } else if (seqList != null && seqList.contains(table1) && seqList.contains(table2)) {
                    // Fall through to handle.
                } else {
                    continue;
                }
                List<String> table1KeyFields = new ArrayList<String>();
                List<String> table2KeyFields = new ArrayList<String>();
                // The first endpoint is taken as the one belonging to table1.
                XiNode endpoint1 = XiChild.getFirstChild(associationNode);
                Iterator<?> iterKeyFields1 = XiChild.getIterator(endpoint1, MigrationExpandedNames.KEYFIELD_EX_NAME);
                while (iterKeyFields1.hasNext()) {
                    XiNode keyFieldNode = (XiNode) iterKeyFields1.next();
                    String keyFieldValue = keyFieldNode.getStringValue();
                    table1KeyFields.add(keyFieldValue);
                }
                // Endpoint1 is also in this iteration, but its role equals itself and is skipped;
                // key fields are collected from each endpoint whose role differs.
                Iterator<?> iterEndpoints = XiChild.getIterator(associationNode, MigrationExpandedNames.ENDPOINT_EX_NAME);
                while (iterEndpoints.hasNext()) {
                    XiNode endpoint2 = (XiNode) iterEndpoints.next();
                    String roleName = endpoint2.getAttributeStringValue(MigrationExpandedNames.ROLE_EX_NAME);
                    String previousNodeName = endpoint1.getAttributeStringValue(MigrationExpandedNames.ROLE_EX_NAME);
                    // We need the role which is different than endpoint1.
                    if (!roleName.equals(previousNodeName)) {
                        Iterator<?> iterKeyFields2 = XiChild.getIterator(endpoint2, MigrationExpandedNames.KEYFIELD_EX_NAME);
                        while (iterKeyFields2.hasNext()) {
                            XiNode keyFieldNode = (XiNode) iterKeyFields2.next();
                            String keyFieldValue = keyFieldNode.getStringValue();
                            table2KeyFields.add(keyFieldValue);
                        }
                    }
                }
                AssociationInfo associationInfo = new AssociationInfo();
                associationInfo.setTableName(table2);

                Map<String, String> tableColInfo = new HashMap<String, String>();
                // Example: for "ORDERS^ITEMS" with endpoint keys [ID] and [ORDER_ID], the result
                // is table ITEMS with {ORDER_ID -> "ORDERS.ID"}. table1KeyFields needs at least as
                // many entries as table2KeyFields.
                for (int i = 0; i < table2KeyFields.size(); i++) {
                    tableColInfo.put(table2KeyFields.get(i), new StringBuilder(table1).append(".").append(table1KeyFields.get(i)).toString());
                }
                associationInfo.setColumnInfo(tableColInfo);
                associations.add(associationInfo);
            }

        }
        return associations;
    }

    /**
     * Takes each sequence element's name and keeps the text between its first '[' and first ']',
     * so "seq[ITEMS]" gives "ITEMS"; this assumes every name has both brackets.
     */
    private static List<String> getAllSequences(XiNode repoElem) {
        List<String> seqList = new ArrayList<String>();
        Iterator<?> iterSequences = XiChild.getIterator(repoElem, MigrationExpandedNames.SEQUENCE_EX_NAME);
        while (iterSequences.hasNext()) {
            XiNode seqNode = (XiNode) iterSequences.next();
            String name = seqNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            String seqName = name.substring(name.indexOf("[") + 1, name.indexOf("]"));
            seqList.add(seqName);
        }
        return seqList;
    }

    
    /**
     * Returns the parsed isKey flag of the named column in the named class, or false when no such
     * attribute exists or it has no isKey value. The break leaves only the attribute loop, so a
     * later class with the same name can overwrite the result.
     */
    public static boolean isUserKey(XiNode repoElem, String tableName, String columnName) {
        boolean isKey = false;

        Iterator<?> iterClass = XiChild.getIterator(repoElem, MigrationExpandedNames.CLASS_EX_NAME);
        while (iterClass.hasNext()) {
            XiNode classNode = (XiNode) iterClass.next();
            if (classNode != null) {
                String className = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                if (className.equals(tableName)) {
                    Iterator<?> iterAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
                    while (iterAttr.hasNext()) {
                        XiNode attrNode = (XiNode) iterAttr.next();
                        if (attrNode != null) {
                            String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                            if (colName.equals(columnName)) {
                                String isUserKey = attrNode.getAttributeStringValue(MigrationExpandedNames.ISKEY_EX_NAME);
                                if (isUserKey != null) {
                                    isKey = Boolean.parseBoolean(isUserKey);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isKey;
    }
    
	/**
	 * template is a key into Messages; when params are given, the looked-up text is filled in with
	 * MessageFormat, so "{0}" becomes params[0]. A null type or template, or a type other than
	 * INFO, WARN, ERROR or DEBUG, logs nothing.
	 */
	public static void logMsg(ILogger logger, String type, String template, Object... params) {
		if (type != null && template != null) {
			String msg = Messages.getString(template);
			msg = ((params != null) && (params.length > 0)) ? (MessageFormat.format(Messages.getString(template), params)) : msg;
			switch (type) {
			case "INFO":
				logger.info(msg);
				break;
			case "WARN":
				logger.warn(msg);
				break;
			case "ERROR":
				logger.error(msg);
				break;
			case "DEBUG":
				logger.debug(msg);
				break;
			default:
				break;
			}
		}
	}
	
}
