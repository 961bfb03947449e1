package com.tibco.bw.refactoring.adapter2plugin.palette.tux.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.Messages;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TuxMigrationHelper {

	/**
	 * String NULL Check
	 * 
	 * @param strName
	 * @return
	 */
	public static boolean isValidString(String strName) {

		// True only for a non-null string holding at least one non-whitespace character.
		if (strName == null || isEmpty(strName))
			return false;
		else
			return true;
	}

	/**
	 * String isEmpty Check
	 * 
	 * @param strName
	 * @return
	 */
	public static boolean isEmpty(String strName) {

		// Whitespace-only strings count as empty, the same as null.
		if (strName == null || strName.trim().equals(""))
			return true;
		else
			return false;
	}
	
	/**
	 *  CHeck for string is boolean
	 * */
	public static boolean isBoolean(String condition){
		// Matching ignores case, so "TRUE" and "False" pass; null returns false.
		if("true".equalsIgnoreCase(condition) || "false".equalsIgnoreCase(condition))
			return true;
		return false;
	}

	/***
	 * 
	 * @param filePath
	 * @return true or false based on whether file is present at the given path or not
	 */
	public static boolean isFileExist(String filePath) {
		
		File jsonFile = getFile(filePath);
		if (jsonFile != null) {
			return jsonFile.exists();
		}
		return false;

	}	
	
	/**
	 * This method should be used to get File object for the given file path in file system
	 * 
	 * @param filePath (File Physical Path)
	 * @return sourceFile (File Object), or null if the path is null or empty
	 */
	public static File getFile(String filePath) {

		File sourceFile = null;

		if (filePath == null || filePath.isEmpty()) {
			return sourceFile;
		}

		// The path passes through an EMF URI and an Eclipse Path before conversion; the resulting
		// File need not exist.
		URI uri = URI.createURI(filePath);
		IPath sourcepath = new Path(uri.toString());
		sourceFile = sourcepath.toFile();

		return sourceFile;
	}
	
	/***
	 * Helper method to log any message using Bw logger
	 * @param logger - logger to log the message
	 * @param type - logging type (ERROR, WARN, INFO, DEBUG)
	 * @param msgTemplate - key of the message to be logged
	 * @param msgptions - arguments substituted into the message, if any
	 */
	public static void logMsg(ILogger logger, String type, String msgTemplate, Object... msgptions) {

		if (type == null
				|| msgTemplate == null)
			return;
		
		String msg = Messages.getString(msgTemplate);

		// MessageFormat runs only when arguments are given, so a template without arguments is
		// logged as written, with its quotes and braces left untouched.
		if (msgptions != null && msgptions.length > 0) {
			msg = MessageFormat.format(Messages.getString(msgTemplate), msgptions);
		}
		
		// Type matching is case-sensitive; any other value is dropped without logging. The logger
		// must be non-null whenever type is one of the four names.
		switch (type) {

		case "DEBUG":
			logger.debug(msg);
			break;
			
		case "INFO":
			logger.info(msg);
			break;

		case "WARN":
			logger.warn(msg);
			break;

		case "ERROR":
			logger.error(msg);
			break;

		}
	}
	
	/***
	 * 
	 * @param EObject
	 * @return editing Domain if it is present. Otherwise it will return a editing domain from  XpdResourcesPlugin
	 */
	public static TransactionalEditingDomain getEditingDomain(EObject eObject){
		TransactionalEditingDomain editingDomain =null;
		if(eObject != null){
			editingDomain = RefactoringHelper.INSTANCE.getEditingDomain(eObject);
		}

		if(editingDomain == null){
			
			// The plugin-wide domain is used when eObject is null or has no editing domain of its
			// own.
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		
		return editingDomain;
	}
	
	/***
	 * 
	 * @param activity - activity of BW process model
	 * @param logger - logger to log the messages.
	 * @return Map containing activity configuration 
	 */
	public static Map<String, Object> readPropertiesOfAeActivity(Activity activity, ILogger logger) {
		
		Map<String, Object> activityProp = null;
		// A null configuration makes introspect throw, which is logged, so the result is null
		// rather than an empty map.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		try {
			activityProp = introspect(configModel);
		} catch (java.lang.Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[] { e.getMessage() });
		}
		return activityProp;
	}
	
	/***
	 * 
	 * @param activity - activity of a BW process
	 * @param logger - logger to log error messages, if any
	 * @return the sr name from the adapter service parameter
	 */
	public static String getSRNameFromAdpService(Activity activity, ILogger logger) {
		
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		String srName = null;
		Map<String, Object> activityProp;
		String adpService = null;
		
		try {
			activityProp = introspect(configModel);
			if(activityProp != null && activityProp.size() > 0){
				// A non-String value here throws ClassCastException, which the catch below logs,
				// leaving adpService null.
				adpService = (String)activityProp.get("adapterService");
			}
		} catch (java.lang.Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[] { e.getMessage() });
		}
		
		if (isEmpty(adpService))
			return srName;		
		
		if (adpService.contains("#")){
			String[] parts = adpService.split("#");
			if (parts.length > 0){
				String config = parts[0];
				if (config.contains("/")){
					String[] splitString = config.split("/");
					config = splitString[splitString.length-1];
				}
				if (config.contains(".")){
					String[] nameParts = config.split("\\.");
					if (nameParts.length > 0)
						srName = nameParts[0];
				}
			}
		}
		return srName;		
	}

	/***
	 * 
	 * @param Object to be introspected
	 * @return List of fields and its value as part of Map
	 * @throws Exception
	 */
	public static Map<String, Object> introspect(Object obj) throws java.lang.Exception {

		// Map of <"fieldName" : <FieldValue>>
		Map<String, Object> result = new HashMap<String, Object>();

		// Property names come from bean getters, so the Object getter also adds a "class" entry.
		// obj must be non-null, and an exception thrown by any getter propagates to the caller.
		BeanInfo info = Introspector.getBeanInfo(obj.getClass());
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			Method reader = pd.getReadMethod();
			// Properties without a read method are skipped; a getter returning null still stores
			// its key with a null value.
			if (reader != null)
				result.put(pd.getName(), reader.invoke(obj));
		}
		return result;
	}
	
	/**
	 * @param logger - logger to log the messages
	 * @param File - Input File to be Parsed.
	 * @return XiNode (Parsed File)
	 */
	public static XiNode getParsedFile(ILogger logger,File file) {
		XiNode doc = null;

		if (file != null) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);

				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
				// The bytes are always decoded as UTF-8, whatever encoding the XML declaration
				// names.
				Reader reader = new InputStreamReader(inputStream, "UTF-8");
				InputSource is = new InputSource(reader);
				is.setEncoding("UTF-8");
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
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
					}
				}
			}
		}
		// Null when file is null or when opening or parsing fails; every failure is logged.
		return doc;
	}
	
	/**
	 * Return a child of the specified iNode.
	 * <var>node</var> with the specified name.
	 */
	public static XiNode getXiNodeChild( XiNode xiNode , ExpandedName expandedName  )
	{
		XiNode childNode=null;
		childNode=XiChild.getChild(xiNode, expandedName);		
	return childNode;
	}
	
	/**
	 * Return the string value of the child of the specified iNode
	 * with the specified name.
	 */
	public static String getXiNodeValue( XiNode xiNode , ExpandedName expandedName  )
	{
		String nodeValue=null;
		nodeValue= XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}
	
	/***
	 * Return the files of a particular type from the given location (directory).
	 * @param location - file or folder
	 * @param extension - extension of the files to be found
	 * @return list of path of the files
	 */
	public static List<Path> getEntitiesfromLocation(String location, String extension) {

		final List<Path> list = new ArrayList<Path>();


		// location may be a directory, walked recursively, or a single file, which is then the
		// only one checked.
		if (location != null && new File(location).exists()) {

			try {

				Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {
					@Override

					public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {

						return FileVisitResult.CONTINUE;
					}

					@Override

					public FileVisitResult visitFile(Object obj, BasicFileAttributes attrs) throws IOException {
						Path file = new Path(obj.toString());
						// The extension is compared case-insensitively with what
						// FileUtils.getExtension returns for the path.
						if(FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)){
							list.add(file);
							return FileVisitResult.CONTINUE;
						}
						return FileVisitResult.CONTINUE;
					}

					@Override

					public FileVisitResult visitFileFailed(Object obj, IOException exc) throws IOException {
						// Unreadable entries are skipped so the walk still covers the rest of the
						// tree.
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
		return list;

	}
	

	/***
	 * @param IFile
	 * @return the model for the IFile
	 */
	public static EObject getModelFor(IFile file) {
		EObject retVal = null;
		// Null when the file is null, does not exist, or has no working copy.
		if (file != null && file.exists()) {
			WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
			if (wc != null) {
				retVal = wc.getRootElement();
			}
			
		}
		return retVal;
	}
	
	/***
	 * @param Path
	 * @return the tux connection model for the given path
	 */
	public static TuxConnection getTuxConnectionResource(Path path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Eclipse returns null for a location outside the workspace; getModelFor treats null as
		// "no model".
		IFile ifile = workspace.getRoot().getFileForLocation(path);
		EObject obj = getModelFor(ifile);
		if (obj != null && obj instanceof NamedResource) {
			NamedResource namedResource = (NamedResource) obj;
			if (namedResource != null) {

				// The configuration must be a TuxConnection, or this cast throws
				// ClassCastException.
				TuxConnection tuxConnection = (TuxConnection) namedResource.getConfiguration();
				return tuxConnection;
			}
		}
		return null;
	}
	
	/***
	 * @param IProject - Project
	 * @param org.eclipse.bpel.model.Process - bw process
	 * @param propertyName - name of the property to be searched
	 * @param propertyValue - value of the property to be searched
	 * @param propertyType
	 * @return the name of the existing or newly created ProcessProperty
	 */
	public static String createProcessPropertyRef(IProject project ,org.eclipse.bpel.model.Process process , String propertyName
			, String propertyValue , QName propertyType) {

		String propName = null;
		ProcessProperty[] prop = new ProcessProperty[1];

		// check if the property is already created or not
		List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);

		boolean propExists = false;
		for (Variable var : props) {
			if (var.getName().equals(propertyName)) {

				Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, var);
				if (val != null && !isEmpty(propertyValue)) {
					if (val.equals(propertyValue)) {
						propExists = true;
						prop[0] = ModelHelper.INSTANCE.getProperty(project, process, var.getName());
						break;
					}
				}
			}
		}

		// A new property is created when no property with this name has a value equal to
		// propertyValue, and also whenever propertyValue is blank, even if a property with this
		// name already exists.
		if (!propExists) { // create the property
			Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
			BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
			BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
			// The schema type is always string here, whatever propertyType is; only the recorded
			// property type below follows propertyType.
			variable.setType(getXSDSimpleTypeDefinition("string"));
			BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.toString(), false);
			BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
			
			// The variable is fully configured before it is attached to the process's variable
			// list.
			process.getVariables().getChildren().add(variable);
			prop[0] = new ProcessProperty(variable.getName(),
					BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyValue, false);
			
		}

		if (prop.length > 0) {
			propName = prop[0].getName();
		}
		
		return propName;
	}
	
	
	public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
		
		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		String xmlNamespace = "http://www.w3.org/2001/XMLSchema";
		
		XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();
		// Names match case-insensitively; an unknown name returns the fresh definition unresolved.
		// type must be non-null.
		if (type.equalsIgnoreCase("string")) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(xmlNamespace, "string");
		} else if (type.equalsIgnoreCase("int")) {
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
	
	public static String getAdpActivityParameter(Activity adapterActivity, ILogger logger, String fieldName) {
		
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(adapterActivity);
		String paramValue = null;
		Map<String, Object> activityProp;
		
		try {
			activityProp = TuxMigrationHelper.introspect(configModel);
			if(activityProp != null && activityProp.size() > 0){
				paramValue = (String)activityProp.get(fieldName);
			}
		} catch (java.lang.Exception e) {
			logMsg(logger,"ERROR","Exception",new Object[] { e.getMessage() });
		}
		return paramValue;
	}

	/**
	 * Method to set module property for the Activity
	 * 
	 * @param process
	 * @param activity
	 * @param modulePropertyName
	 * @param propertyType
	 * @param attributeType
	 */
	public static void setModulePropertyForActivity(org.eclipse.bpel.model.Process process , EObject activity,
			String modulePropertyName, QName propertyType, String attributeType) {
		// Create MCP

		String propertyName = MigrationUtils.getGlobalVariableName(modulePropertyName); // get the property name
		// Names with a path separator get a leading slash, so "a/b" becomes "/a/b"; the existence
		// check and the binding both use this form.
		if (propertyName.contains("/")) {
			propertyName = "/" + propertyName;
		}

		// check if the MCP is already created or not
		String[] processProperties = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
		List<String> processProps = Arrays.asList(processProperties);

		// An existing property is only bound; its type and module property link are left
		// unchanged.
		if (processProps.contains(propertyName)) {
			MigrationUtils.createAttributeBinding(activity, attributeType, "moduleProperty", propertyName);
		} else {

			Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);

			// Only xs:string, xs:int and xs:boolean map to their own schema types; any other QName
			// falls back to string.
			if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
					&& propertyType.getLocalPart().equals("string")) {
				variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
			} else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
					&& propertyType.getLocalPart().equals("int")) {
				variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
			} else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
					&& propertyType.getLocalPart().equals("boolean")) {
				variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
			} else {
				variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
			}

			// The recorded type is the local part alone, with the namespace dropped.
			BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
			BWProcessBuilder.INSTANCE.setPropertyMCP(variable, propertyName);

			ProcessProperty processProperty = new ProcessProperty(variable.getName(),
					BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyName, true);

			MigrationUtils.createAttributeBinding(activity, attributeType, "moduleProperty", processProperty.getName());
		}
	}


	/***
	 * @param password - password
	 * @return unobfuscate password
	 * @throws AXSecurityException
	 */
	public static String unobfuscate(String password) throws AXSecurityException {
		
		// A null value, or one without the encryption prefix, is returned unchanged; only prefixed
		// values are decrypted.
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password))
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		
		return password;
	}
	
	
	//get module properties map from substitutionBindings node
	public static Map<String, String> getSubstitutionBindings(XiNode node){
		Map<String, String> moduleProps = new HashMap<String, String>();

		for (Iterator<?> iter = XiChild.getIterator(node, ExpandedName.makeName("substitutionBindings")); iter
				.hasNext();) {
			XiNode subNode = (XiNode) iter.next();
			String templateName = subNode.getAttributeStringValue(ExpandedName.makeName("template"));
			String propName = subNode.getAttributeStringValue(ExpandedName.makeName("propName"));
			// Entries lacking either attribute are skipped. The map is keyed by property name, so
			// a later binding for the same name replaces an earlier one.
			if(templateName != null && propName != null)
				moduleProps.put(propName, templateName);
		}
		return moduleProps;
	}
}
