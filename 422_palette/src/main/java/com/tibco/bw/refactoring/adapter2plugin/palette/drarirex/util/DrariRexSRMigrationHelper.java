/*
 * Fills a DrariRex shared resource configuration during migration by combining values read from
 * the project's adpsft8model and adpsft8conn files with overrides from the JSON file.
 * setSharedResourceProperties calls readSRValues, which calls getSubstitutionBindings, to collect
 * project values. A JSON value that is not empty replaces the project value. Each resulting value
 * is either set directly on the configuration or, when it is a global variable reference, routed
 * through setModulePropertyforSR. That method may create a uniquely named module property with
 * createModuleProperty, checkIfModulPropertyExists and addToComposite, and then records a
 * substitution binding. The method ends by attaching a schema that holds a dummy component
 * interface.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.ISubstitutionVariable;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json.DrariRexJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json.DrariRexJsonUtils;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;

/**
 * Builds the DrariRex shared resource configuration when an adapter project is migrated to the
 * plug-in. Values are read from the adpsft8model and adpsft8conn files, and the JSON configuration
 * can override them.
 */
public class DrariRexSRMigrationHelper {
	
	/**
	 * Populates the given DrariRexConfiguration from the project files, overridden by values from the JSON file when present.
	 */
	public static void setSharedResourceProperties(IProject project, DrariRexConfiguration drariRexConfiguration, File adpsft8modelFile, String resourceName,  ILogger logger) {
		
		// This name only labels the log messages written below; it is not stored on the
		// configuration.
		String sharedResourceName = resourceName + "." + "drariRexResource";
		DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResourceProperties.message", new Object[]{sharedResourceName});

		// When no JSON file exists, jsonMap stays empty, so every later lookup returns null,
		// isNullOREmpty is true for it, and the project values stand.
		File jsonFile = DrariRexJsonUtils.getJSONFile(project);
		Map<String, String> jsonMap = new HashMap<String, String>();

		if (jsonFile != null && jsonFile.exists()) {
			DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.file.found", new Object[] { "adapter2plugin.json" });
			jsonMap = DrariRexJsonConfigurationReader.getDrariRexSharedResourceFromJSON(jsonFile.getPath(), logger, "drarirexConnection");
		}

		// If the referenced adpsft8conn file is missing, this map holds only retryInterval and
		// retryAttempts, so appServerName, loginName and password stay null unless JSON supplies
		// them.
		Map<String, String> projectValuesMap = readSRValues(project, adpsft8modelFile, logger);
		
		String appServerName = projectValuesMap.get("appServerName");
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("APPLICATIONSERVER"))) {
			appServerName = jsonMap.get("APPLICATIONSERVER");
			DrariRexJsonUtils.addJSONLogMessage("APPLICATIONSERVER", appServerName, logger, sharedResourceName);
		}

		// A null value skips both branches and leaves the configuration field unset.
		if (appServerName != null) {
				// A global variable reference is not stored as a literal; it becomes a module
				// property plus a substitution binding whose template is the EMF feature name of
				// the configuration attribute.
				if (MigrationUtils.isGlobalVariableReference(appServerName)) {
					setModulePropertyforSR(project, drariRexConfiguration, appServerName, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ApplicationServerName().getName(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
				else {
					drariRexConfiguration.setApplicationServerName(appServerName);
				}	
		}
		
		String loginName = projectValuesMap.get("loginName");
		if (!(DrariRexJsonUtils.isNullOREmpty(jsonMap.get("LOGINNAME")))) {
			loginName = jsonMap.get("LOGINNAME");
			DrariRexJsonUtils.addJSONLogMessage("LOGINNAME", loginName, logger, sharedResourceName);
		}

		if (loginName != null) {
				if (MigrationUtils.isGlobalVariableReference(loginName)) {
					setModulePropertyforSR(project, drariRexConfiguration, loginName, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_LoginName().getName(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
				else {
					drariRexConfiguration.setLoginName(loginName);
				}	
		}
		
		// The project value is either the upw password attribute or the template of its
		// substitution binding, as read in readSRValues.
		String password = projectValuesMap.get("password");
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("PASSWORD"))) {
			password = jsonMap.get("PASSWORD");
			// The secret itself is not written to the log
			DrariRexJsonUtils.addJSONLogMessage("PASSWORD", "******", logger, sharedResourceName);
		}

		if (password != null) {
			if (MigrationUtils.isGlobalVariableReference(password)) {
				setModulePropertyforSR(project, drariRexConfiguration, password, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_Password().getName(), PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
			}
			else {
				drariRexConfiguration.setPassword(password);
			}
		}
		
		// This defaults to "false", and only the JSON file can change it; a JSON value that is not
		// ON or OFF is ignored without a log message.
		String useDomainPassword = "false";
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("USEDOMAINPASSWORD"))) {
			// The JSON value is expected as ON or OFF instead of true or false
			if (DrariRexJsonUtils.isONOrOFF(jsonMap.get("USEDOMAINPASSWORD"))) {
				// Converts ON or OFF to a boolean string
				useDomainPassword = DrariRexJsonUtils.toBoolean(jsonMap.get("USEDOMAINPASSWORD"));
				DrariRexJsonUtils.addJSONLogMessage("USEDOMAINPASSWORD", jsonMap.get("USEDOMAINPASSWORD"), logger, sharedResourceName);
			}
		}
		
		// This test always passes because useDomainPassword is never null at this point.
		if (useDomainPassword != null) {
			drariRexConfiguration.setUseDomainPassword(Boolean.parseBoolean(useDomainPassword));
		}
		
		// The domain password has no project source, so it is set only when the JSON file provides
		// it.
		String domainPassword = null;
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("DOMAINPASSWORD"))) {
			domainPassword = jsonMap.get("DOMAINPASSWORD");
			// The secret itself is not written to the log
			DrariRexJsonUtils.addJSONLogMessage("DOMAINPASSWORD", "******", logger, sharedResourceName);
		}

		if (domainPassword != null) {
			if (MigrationUtils.isGlobalVariableReference(domainPassword)) {
				setModulePropertyforSR(project, drariRexConfiguration, domainPassword, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_DomainPassword().getName(), PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
			}
			else {
				drariRexConfiguration.setDomainPassword(domainPassword);
			}
		}
		
		// A JSON value that fails isValidInteger (called with -1) is ignored, and the project
		// value is kept.
		String reconnectAttempts = projectValuesMap.get("retryAttempts");
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("MAXRECONNECTATTEMPTS"))) {
			// Checking whether "MAXRECONNECTATTEMPTS" from JSON is a valid Integer
			if (DrariRexJsonUtils.isValidInteger(jsonMap.get("MAXRECONNECTATTEMPTS"), -1)) {
				reconnectAttempts = jsonMap.get("MAXRECONNECTATTEMPTS");
				DrariRexJsonUtils.addJSONLogMessage("MAXRECONNECTATTEMPTS", reconnectAttempts, logger, sharedResourceName);
			}
		}

		if (reconnectAttempts != null) {
			if (MigrationUtils.isGlobalVariableReference(reconnectAttempts)) {
				setModulePropertyforSR(project, drariRexConfiguration, reconnectAttempts, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectAttempts().getName(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
			else {
				// Integer.parseInt throws NumberFormatException when a literal value that is not a
				// global variable reference is not a whole number.
				drariRexConfiguration.setReconnectAttempts(Integer.parseInt(reconnectAttempts));
			}
		}
		
		String reconnectInterval = projectValuesMap.get("retryInterval");
		if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("RECONNECTINTERVAL"))) {
			// The same check is used here with argument 1 instead of -1.
			if (DrariRexJsonUtils.isValidInteger(jsonMap.get("RECONNECTINTERVAL"), 1)) {
				reconnectInterval = jsonMap.get("RECONNECTINTERVAL");
				DrariRexJsonUtils.addJSONLogMessage("RECONNECTINTERVAL", reconnectInterval, logger, sharedResourceName);
			}
		}
		
		if (reconnectInterval != null) {
			if (MigrationUtils.isGlobalVariableReference(reconnectInterval)) {
				setModulePropertyforSR(project, drariRexConfiguration, reconnectInterval, DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectInterval().getName(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
			else {
				drariRexConfiguration.setReconnectInterval(Integer.parseInt(reconnectInterval));
			}
		}
		
		/* Dummy Node inserted in shared resource */
		
		DrariRexSchema drariRexSchema = DrariRexFactory.eINSTANCE.createDrariRexSchema();
		// The integration is linked to the schema before the dummy component interface is added to
		// it, and the schema is set on the configuration last.
		DrariRexIntegration drarirexIntegration = DrariRexFactory.eINSTANCE.createDrariRexIntegration();
		drariRexSchema.setDrariRexIntegration(drarirexIntegration);
		ComponentInterface oComponentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
		oComponentInterface.setDummyNode(true);
		IntegrationBroker oIntegrationBroker = DrariRexFactory.eINSTANCE.createIntegrationBroker();
		oIntegrationBroker.setDummyNode(true);
		drarirexIntegration.getComponentInterface().add(oComponentInterface);
		drariRexConfiguration.setSchema(drariRexSchema);
	}

	/**
	 * Returns a map keyed by retryInterval, retryAttempts, appServerName, loginName and password,
	 * which setSharedResourceProperties reads by those exact keys.
	 */
	private static Map<String, String> readSRValues(IProject project, File adpsft8modelFile, ILogger logger) {
		// Read values needed to be set in the shared resource from the adpsft8model file and the referenced adpsft8conn file
		Map<String, String> projectValuesMap = new HashMap<>();

		XiNode adpsft8modelDocNode = DrariRexMigrationHelper.getParsedFile(adpsft8modelFile, logger);

		// adpsft8model --> repository node
		XiNode adpsft8modelRepoElem = XiChild.getFirstChild(adpsft8modelDocNode);

		// The connection-pool node supplies the retry values and holds the connConfig child whose
		// href points to the adpsft8conn file.
		XiNode drariRexAdapterConnPoolConfNode = DrariRexMigrationHelper.getXiNodeChild(adpsft8modelRepoElem, DrariRexMigrationConstants.X_DRARIREX_ADAPTER_CONN_POOL_CONF);

		String retryInterval = drariRexAdapterConnPoolConfNode.getAttributeStringValue(DrariRexMigrationConstants.X_RETRY_INTERVAL);
		projectValuesMap.put("retryInterval", retryInterval);

		String retryAttempts = drariRexAdapterConnPoolConfNode.getAttributeStringValue(DrariRexMigrationConstants.X_RETRY_ATTEMPTS);
		projectValuesMap.put("retryAttempts", retryAttempts);

		XiNode connConfig = DrariRexMigrationHelper.getXiNodeChild(drariRexAdapterConnPoolConfNode, DrariRexMigrationConstants.X_CONN_CONFIG);
		String sharedadpsft8connFileName = connConfig.getAttributeStringValue(DrariRexMigrationConstants.X_HREF);

		// The fragment after the last '#' is removed, so "../Shared/a.adpsft8conn#id" becomes
		// "../Shared/a.adpsft8conn"; an href with no '#' makes lastIndexOf return -1 and substring
		// throw.
		sharedadpsft8connFileName = sharedadpsft8connFileName.substring(0, sharedadpsft8connFileName.lastIndexOf("#"));

		// String.replace removes every "../", not only the leading one, so "../../x/a.adpsft8conn"
		// becomes "x/a.adpsft8conn", which is then resolved against the project root.
		if (sharedadpsft8connFileName.startsWith("../")) {
			sharedadpsft8connFileName = sharedadpsft8connFileName.replace("../", "");
		}

		String projectPath = project.getLocation().toOSString();

		// Backslashes are normalized, so "C:\ws\proj" becomes "C:/ws/proj" before File.separator
		// and the relative name are appended.
		if (projectPath.contains("\\"))
			projectPath = projectPath.replace("\\", "/");
		sharedadpsft8connFileName = projectPath + "" + File.separator + "" + sharedadpsft8connFileName;

		File sharedadpsft8connFile = new File(sharedadpsft8connFileName);

		// Without the connection file, no server, login or password values are returned.
		if (sharedadpsft8connFile != null && sharedadpsft8connFile.exists()) {

			XiNode sharedadpsft8connDocNode = DrariRexMigrationHelper.getParsedFile(sharedadpsft8connFile, logger);
			// adpsft8conn --> repository node
			XiNode sharedadpsft8connRepoElem = XiChild.getFirstChild(sharedadpsft8connDocNode);
			Map<String, String> subBindingsMap = getSubstitutionBindings(sharedadpsft8connRepoElem);

			// Repository attributes take priority, and substitution bindings keyed by property
			// name are the fallback.
			String appServerName = sharedadpsft8connRepoElem.getAttributeStringValue(DrariRexMigrationConstants.X_SERVER);
			if (appServerName == null)
				appServerName = subBindingsMap.get("server");
			String port = sharedadpsft8connRepoElem.getAttributeStringValue(DrariRexMigrationConstants.X_PORT);
			if (port == null)
				port = subBindingsMap.get("port");

			// Server and port are joined as "host:port", for example "srv:9000"; a missing value
			// appears as the text "null" in the result.
			appServerName = appServerName + ":" + port;
			projectValuesMap.put("appServerName", appServerName);

			String loginName = sharedadpsft8connRepoElem.getAttributeStringValue(DrariRexMigrationConstants.X_UID);
			if (loginName == null)
				loginName = subBindingsMap.get("uid");
			// When neither an attribute nor a binding gives a user id, the login defaults to "PS".
			if (loginName == null)
				loginName = "PS";
			projectValuesMap.put("loginName", loginName);

			XiNode upwNode = DrariRexMigrationHelper.getXiNodeChild(sharedadpsft8connRepoElem, DrariRexMigrationConstants.X_UPW);
			String password = upwNode.getAttributeStringValue(DrariRexMigrationConstants.X_PASSWORD);

			// When the upw node has no password attribute, the template of its
			// substitution-binding child is used instead.
			if (password == null) {
				XiNode subBindingNode = DrariRexMigrationHelper.getXiNodeChild(upwNode, DrariRexMigrationConstants.X_SUB_BINDING);
				password = subBindingNode.getAttributeStringValue(DrariRexMigrationConstants.X_TEMPLATE);
			}

			projectValuesMap.put("password", password);

		}

		return projectValuesMap;
	}

	/**
	 * Maps each binding's property name to its template; if two bindings share a name, the later
	 * one wins.
	 */
	private static Map<String, String> getSubstitutionBindings(XiNode sharedadpsft8connRepoElem) {
		Map<String, String> subBindingsMap = new HashMap<>();

		Iterator<?> iterSubBinding = XiChild.getIterator(sharedadpsft8connRepoElem, DrariRexMigrationConstants.X_SUB_BINDING);
		while (iterSubBinding.hasNext()) {

			XiNode substitutionBindings = (XiNode) iterSubBinding.next();
			String propName = substitutionBindings.getAttributeStringValue(DrariRexMigrationConstants.X_PROP_NAME);
			String template = substitutionBindings.getAttributeStringValue(DrariRexMigrationConstants.X_TEMPLATE);
			subBindingsMap.put(propName, template);
		}

		return subBindingsMap;
	}
	
	/**
	 * The modulePropertyName argument is the raw reference text, and attributeType is the
	 * configuration feature name that becomes the binding's template.
	 */
	private static void setModulePropertyforSR(IProject project, DrariRexConfiguration drariRexConfiguration, String modulePropertyName,String attributeType, QName propertyType ) {
		String propertyName=MigrationUtils.getGlobalVariableName(modulePropertyName);
		String value=BWCompositePropertyHelper.INSTANCE.getMoodulePropertyValue(project, propertyName);
		// A new module property is created only when the named property has no value; otherwise
		// the existing name is bound as it is.
		if(value==null){
		propertyName=createModuleProperty(project, modulePropertyName);
		}
		
		SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		if (substitutionBinding != null) {
			substitutionBinding.setPropName(propertyName);
			substitutionBinding.setTemplate(attributeType);
			drariRexConfiguration.getSubstitutionBindings().add(substitutionBinding);
		}
		
	}
	
	
	/**
	 * For a composite value such as "%%A%%:%%B%%", the property name becomes the concatenated
	 * group names "AB", and known values replace their references. For example, if A is "h" and B
	 * is unknown, the stored value is "h:%%B%%".
	 */
	private static String createModuleProperty(IProject project, String moduleProperty) {
		String propertyName="";
		if(moduleProperty!=null){
		Pattern p = Pattern.compile("%%(.*?)%%");  // the pattern to search for
	    Matcher matcher = p.matcher(moduleProperty);
	    if(matcher.find()){
	    	 // The first matcher has already advanced past the first match, so a fresh matcher
	    	 // restarts the scan and the first group is not skipped.
	    	 p = Pattern.compile("%%(.*?)%%");  // the pattern to search for
	    	 matcher = p.matcher(moduleProperty);
	    // if we find a match, get the group 
	    
	    while (matcher.find())
	    {
	    	
	    // get the matching group
	    String group = matcher.group(1);
	    //we don't want to consider the globalvirable in form %%GV%%
	   if(moduleProperty.equals("%%" + group + "%%"))
		   break;
	    //propertyName should contain only global variables part of the string
	    propertyName=propertyName+group;
	    // Only groups with an existing module property value are substituted into the stored
	    // value; the others stay as references.
	    String value=BWCompositePropertyHelper.INSTANCE.getMoodulePropertyValue(project, group);
	    if(value!=null)
	    	moduleProperty=moduleProperty.replace("%%" + group + "%%", value);
	    
	    }
	    }
	    // Slashes are not kept in the name: "/Conn/Host" loses its leading slash and becomes
	    // "Conn-Host".
	    if(propertyName.contains("/")){
	    	if(propertyName.startsWith("/"))
	    	{
	    	     propertyName=propertyName.substring(1);
	    	
	        }
	    	propertyName=propertyName.replace("/", "-");
	    }
	    
	    // The name is made unique before the property is written, so an existing module property
	    // is never overwritten.
	    propertyName=checkIfModulPropertyExists(project,propertyName);
	    addToComposite(project,propertyName,moduleProperty);
		}
	return propertyName;
	}


	/**
	 * If the name is already taken, the existing property's name gets a counter appended: "Host"
	 * is tried as "Host1", then "Host2", and so on until the first free name is found.
	 */
	private static String checkIfModulPropertyExists(IProject project,String propertyName) {
		ModuleProperty moduleProp=ModelHelper.INSTANCE.getModuleProperty(project, propertyName);
        if(moduleProp!=null){
        	propertyName=moduleProp.getName();
        	int i=0;
        	String uniqueModulePropertyName=propertyName;
        	while(ModelHelper.INSTANCE.getModuleProperty(project, uniqueModulePropertyName)!=null){
        		i++;
        		uniqueModulePropertyName=propertyName+i;

        	}
        	propertyName=uniqueModulePropertyName;
        }
		return propertyName;
	}

	/**
	 * Creates a composite property in the module's virtual group, sets the given value as its
	 * default, and saves the model; nothing is created or saved when the model has no module.
	 */
	private static void addToComposite(IProject iProject,String propertyName, String propertyValue) {
		BWEModel bweModel=BWEModelManager.INSTANCE.getModel(iProject);
		if(bweModel==null){
			// The composite helper is used only when the model manager has no model for this
			// project.
			bweModel = BWCompositeHelper.INSTANCE.getBWMModel(iProject);
			}
		IModule module = bweModel.getModule();
		ICompositePropertyGroup parentGroup=null;
		if (module != null) {
			parentGroup = module.getVirtualGroup();
			
			ICompositeProperty iCompositeProperty = BWCompositePropertyHelper.INSTANCE.createCompositeProperty(parentGroup, propertyName);
			
		
				// The default value is set on the substitution variable of the module's default
				// profile only.
				ISubstitutionVariable svar = iCompositeProperty.getSubstitutionVariable(iCompositeProperty.getModule().getDefaultProfile().getName());
        if (svar != null) {
				
					svar.setDefaultValue(propertyValue);
			
				
			}
			// Saving persists the new property so that later lookups through ModelHelper and
			// BWCompositePropertyHelper can see it.
			bweModel.save();
		}
		
		
	
		
	}

}
