/*
 * Fills a DrariRexConfiguration shared resource from the adapter's configuration properties, and
 * lets values from a JSON file take precedence where they are present. Each setting goes through
 * the same steps: read the adapter property by its byte index, swap in a non-empty JSON value that
 * passes its check, and log that swap. It then either binds a global variable reference as a
 * module property through MigrationHelper.addModulePropToResource or sets the literal value
 * directly on the model. A setting that is still null after these steps is left unset. Last, a
 * placeholder schema tree is attached to the configuration.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.json.DrariRexJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.json.DrariRexJsonUtils;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; its one static method works only on its arguments.
 */
public class DrariRexSRMigrationHelper {

	/**
	 * Set the properties of the DrariRexConfiguration object from the adapter configuration,
	 * overridden by values found in the JSON file.
	 * @param context the migration context
	 * @param psSharedResourceConfigProps the adapter configuration properties
	 * @param drariRexConfiguration the DrariRexConfiguration to set the properties on
	 * @param name the shared resource name
	 * @param logger the logger
	 */
	public static void setSharedResourceProperties(IMigrationContext context, final ConfigProps psSharedResourceConfigProps,
			 DrariRexConfiguration drariRexConfiguration, final String name, final ILogger logger) {
		
		MigrationHelper.logMsg(logger, DrariRexLogMessageConstants.INFO,
				DrariRexLogMessageConstants.MIGRATE_SHARED_RESOURCE_PROPERTIES, new Object[] { name });
		
		// With no file, or a file that does not exist, the map stays empty, so each lookup below
		// returns null and the adapter value stands.
		File jsonInputFile =  DrariRexJsonUtils.getJSONFile(context);
		Map<String, String> jsonDataMap = new HashMap<String, String>();
		if (jsonInputFile != null && jsonInputFile.exists()) {
			MigrationHelper.logMsg(logger, DrariRexLogMessageConstants.INFO,
					DrariRexLogMessageConstants.JSON_FILE_FOUND, new Object[] { "adapter2plugin.json" });
			// Only the "drarirexConnection" section is read, and its keys are looked up below as
			// upper-case names such as APPLICATIONSERVER.
			jsonDataMap = DrariRexJsonConfigurationReader.getDrariRexSharedResourceFromJSON(jsonInputFile.getPath(), logger, "drarirexConnection");
		}
		
		/*
		 * The applicationServer value is built as host:port.
		 */
		String appServerName = psSharedResourceConfigProps.getPropertyValueAsString((byte) 11);
		String port = psSharedResourceConfigProps.getPropertyValueAsString((byte) 12);
		// The host (index 11) and the port (index 12) must both be present; "appsrv" and "9000"
		// give "appsrv:9000", while a missing port gives null unless JSON supplies a value. A JSON
		// value replaces the whole host:port string, not just one half of it.
		appServerName = (appServerName != null && port != null) ? appServerName + DrariRexMigrationConstants.COLON + port : null;
		if(!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("APPLICATIONSERVER"))){
			appServerName = jsonDataMap.get("APPLICATIONSERVER");
			DrariRexJsonUtils.addJSONLogMessage("APPLICATIONSERVER", appServerName, logger, name);
		}
		if(appServerName != null){
			// A global variable reference is bound as a string module property on the
			// ApplicationServerName feature instead of being stored as text.
			if(MigrationUtils.isGlobalVariableReference(appServerName)){
			    MigrationHelper.addModulePropToResource(context, drariRexConfiguration, appServerName,
				    DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ApplicationServerName(),
					    PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}else{
				drariRexConfiguration.setApplicationServerName(appServerName);
			}
		}
		
		String loginName = psSharedResourceConfigProps.getPropertyValueAsString((byte) 13);
		// The JSON login name is used whenever it is non-empty; unlike the flag and the integer
		// settings below, it gets no further check.
		if(!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("LOGINNAME"))){
			loginName = jsonDataMap.get("LOGINNAME");
			DrariRexJsonUtils.addJSONLogMessage("LOGINNAME", loginName, logger, name);
		}
		if(loginName != null){
		   if(MigrationUtils.isGlobalVariableReference(loginName)){
				MigrationHelper.addModulePropToResource(context, drariRexConfiguration, loginName,
						DrariRexPackage.eINSTANCE.getDrariRexConfiguration_LoginName(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		   }else{
				drariRexConfiguration.setLoginName(loginName);
			}
		}
		
		String password = psSharedResourceConfigProps.getPropertyValueAsString((byte) 14);
		if(!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("PASSWORD"))){
			password = jsonDataMap.get("PASSWORD");
			// secret values are masked in the log
			DrariRexJsonUtils.addJSONLogMessage("PASSWORD", "******", logger, name);
		}
		if(password != null){
			// Password references are bound with PASSWORD_PRIMITIVE as the property type, where
			// the name settings use STRING_PRIMITIVE.
			if(MigrationUtils.isGlobalVariableReference(password)){			
				MigrationHelper.addModulePropToResource(context, drariRexConfiguration, password,
						DrariRexPackage.eINSTANCE.getDrariRexConfiguration_Password(),
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
			}else{
				drariRexConfiguration.setPassword(password);
			}
		}
		
		String _useDomainPassword = psSharedResourceConfigProps.getPropertyValueAsString((byte) 15);
		// The JSON flag is taken only when isONOrOFF accepts it, and toBoolean's String result is
		// parsed below. Any other JSON value is ignored, and the adapter value at index 15 stays.
		if((!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("USEDOMAINPASSWORD"))) && (DrariRexJsonUtils.isONOrOFF(jsonDataMap.get("USEDOMAINPASSWORD")))){
			_useDomainPassword = DrariRexJsonUtils.toBoolean(jsonDataMap.get("USEDOMAINPASSWORD"));
			DrariRexJsonUtils.addJSONLogMessage("USEDOMAINPASSWORD", jsonDataMap.get("USEDOMAINPASSWORD"), logger, name);
		}
		// This flag has no module property branch. Boolean.parseBoolean gives true only for "true"
		// in any letter case, and false for any other text.
		if(_useDomainPassword != null){
			drariRexConfiguration.setUseDomainPassword(Boolean.parseBoolean(_useDomainPassword));
		}
		String domainPassword = psSharedResourceConfigProps.getPropertyValueAsString((byte) 16);
		if(!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("DOMAINPASSWORD"))){
			domainPassword = jsonDataMap.get("DOMAINPASSWORD");
			// secret values are masked in the log
			DrariRexJsonUtils.addJSONLogMessage("DOMAINPASSWORD", "******", logger, name);
		}
		if(domainPassword != null){
		    if(MigrationUtils.isGlobalVariableReference(domainPassword)){
				MigrationHelper.addModulePropToResource(context, drariRexConfiguration, domainPassword,
						DrariRexPackage.eINSTANCE.getDrariRexConfiguration_DomainPassword(),
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		    }else{
				drariRexConfiguration.setDomainPassword(domainPassword);
			}
		}
		
		String reconnectAttempts = psSharedResourceConfigProps.getPropertyValueAsString((byte) 17);
		// The JSON value replaces the adapter value (index 17) only if isValidInteger accepts it
		// with the lower bound MIN_VALUE_RECONNECT_ATTEMPTS, which is -1.
		if((!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("MAXRECONNECTATTEMPTS")))&&(DrariRexJsonUtils.isValidInteger(jsonDataMap.get("MAXRECONNECTATTEMPTS"
			    ), DrariRexMigrationConstants.MIN_VALUE_RECONNECT_ATTEMPTS))){
			reconnectAttempts = jsonDataMap.get("MAXRECONNECTATTEMPTS");
			DrariRexJsonUtils.addJSONLogMessage("MAXRECONNECTATTEMPTS", reconnectAttempts, logger, name);
		}
		if(reconnectAttempts != null){
			if(MigrationUtils.isGlobalVariableReference(reconnectAttempts)){
			    MigrationHelper.addModulePropToResource(context, drariRexConfiguration, reconnectAttempts,
						DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectAttempts(),
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		    }else{
				// Integer.parseInt throws NumberFormatException if this text is not a whole
				// number. The adapter value at index 17 does not go through the isValidInteger
				// check that the JSON value does.
				drariRexConfiguration.setReconnectAttempts(Integer.parseInt(reconnectAttempts));
			}
	    }
		
		String reconnectInterval = psSharedResourceConfigProps.getPropertyValueAsString((byte) 18);
		// Same check as for the reconnect attempts, but with MIN_VALUE_RECONNECT_INTERVAL, which
		// is 1, as the lower bound.
		if((!DrariRexJsonUtils.isNullOREmpty(jsonDataMap.get("RECONNECTINTERVAL")))&&(DrariRexJsonUtils.isValidInteger(jsonDataMap.get("RECONNECTINTERVAL"
			    ), DrariRexMigrationConstants.MIN_VALUE_RECONNECT_INTERVAL))){
			reconnectInterval = jsonDataMap.get("RECONNECTINTERVAL");
			DrariRexJsonUtils.addJSONLogMessage("RECONNECTINTERVAL", reconnectInterval, logger, name);
		}
		if(reconnectInterval != null){
			if(MigrationUtils.isGlobalVariableReference(reconnectInterval)){
			    MigrationHelper.addModulePropToResource(context, drariRexConfiguration, reconnectInterval,
			    		DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectInterval(),
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}else{
				// As above, parseInt throws on non-numeric text, and the adapter value is not
				// checked first.
				drariRexConfiguration.setReconnectInterval(Integer.parseInt(reconnectInterval));
			}
		}
		
		// Builds the schema tree: a schema holds one integration, and the integration holds one
		// component interface flagged as a dummy node.
		DrariRexSchema drarirexSchema= DrariRexFactory.eINSTANCE.createDrariRexSchema();
		DrariRexIntegration drarirexIntegration= DrariRexFactory.eINSTANCE.createDrariRexIntegration();
		drarirexSchema.setDrariRexIntegration(drarirexIntegration);
		ComponentInterface componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
		componentInterface.setDummyNode(true);
		IntegrationBroker integrationBroker = DrariRexFactory.eINSTANCE.createIntegrationBroker();
		integrationBroker.setDummyNode(true);
		drarirexIntegration.getComponentInterface().add(componentInterface);
		// setSchema replaces any schema already on the configuration with this placeholder tree,
		// so it runs only after the tree is built.
		drariRexConfiguration.setSchema(drarirexSchema);

	}
	
}
