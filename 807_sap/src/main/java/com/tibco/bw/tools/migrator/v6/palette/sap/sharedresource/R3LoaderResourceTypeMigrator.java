/*
 * Converts adapter shared-resource configuration into SAPConnection named-resource files. For each
 * connection manager entry in the config props, migrateAndWriteResource builds a fresh
 * SAPConnection, wraps it in a named resource written beside the source uri, and resets its fields
 * to empty defaults. It then fills the client side from the matching client pool entry or, when no
 * client pool is named, from an adr3 design-time file, and fills the server side from the matching
 * server pool entry. A JSON file in the source project directory, when present, overrides single
 * values, and each override is reported through SAPUtils.addJSONLoggerForSR. The per-field setters
 * either store a literal on the model or hand the value to SAPUtils.addModulePropToResource, which
 * may register it as a module property instead.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.sapconnection.design.SapConnectionHelper;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The shared-resource service for this connection type. Every SAPConnection and resource is
 * created inside migrateAndWriteResource, so one call's models do not carry over into the next
 * call.
 */
public class R3LoaderResourceTypeMigrator implements AdpSharedResourceService
{
	/**
	 * Serves both as the file-name suffix of each written connection resource and as the extension
	 * key under which buildSapConnection registers the JNDI resource factory, so the two uses stay
	 * in step.
	 */
	public static final String SAPCONNECTION_FILE_NAME_EXTENSION = "sapconnectionResource";
    public static final String JMS_FILE_NAME_EXTENSION = "jmsConnResource";
	
    public static final String SAPCONNECTION_SHARED_RESOURCE_NAME =  "SAPConnection";
    /**
     * Set as the type of every named resource built by buildSapConnection, with namespace prefix
     * "sapconnection" and local part SAPCONNECTION_SHARED_RESOURCE_NAME.
     */
    public static final javax.xml.namespace.QName SAPCONNECTION_QNAME = new javax.xml.namespace.QName(
    		"http://ns.tibco.com/bw/sharedresource/sapconnection", SAPCONNECTION_SHARED_RESOURCE_NAME,"sapconnection");

    //ADAPTER NAMESPACE
    public static String ADP_NAMESPACE="http://www.tibco.com/xmlns/adapter/SAPAdapter/2002";
    
    ArrayList<XiNode> connectionManagers = null;
    
	/**
	 * Constants for Client Connection
	 */
    private static String[] CLIENT_CONN_TYPE = { "Dedicated Application Server", "Load Balancing","SNC" };
    String[] SERVER_CONN_TYPE = { "Default", "SNC" };
	
	/**
	 * Entry point. Per connection manager the order is: build the resource and write it, apply
	 * defaults, migrate the client side, migrate the server side, then write again. Defaults must
	 * come before the client and server steps, because those steps overwrite only the fields they
	 * find values for.
	 */
	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
			String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
    	//logger
		ILogger logger=context.getLogger();
		// Progress messages are looked up by key through Messages, so the logged text comes from
		// that bundle.
		String logMsg = Messages.getString("migration.subtask.createSAPConnection.message");
		logger.info(logMsg);
		
        //Extract Connection Managers
		List<ConfigProps> totalConnConfig= configProps.getPropertyValueAsConfigPropsList((byte) 17);
        // With a null or empty list under key 17 no resource is created, but the completion
        // message below is still logged.
        if(totalConnConfig!=null && totalConnConfig.size() > 0){
			String logMsgProps = Messages.getString("migration.subtask.migrateSAPConnectionProps.message");
			logger.info(logMsgProps);

			//Loop through all Connection Managers
			for(ConfigProps connManagerProps : totalConnConfig){
				//Get Connection Pool  - This is the placeholder to SAPConnection
				String connName=connManagerProps.getPropertyValueAsString((byte) 13);
				//Get Server Connection Pool
				String serverConnName=connManagerProps.getPropertyValueAsString((byte) 11);
				//Get Client Connection Pool
				String clientConnName=connManagerProps.getPropertyValueAsString((byte) 12);
				//Create SAPConnection
				SAPConnection sapConnection=SapconnectionFactory.eINSTANCE.createSAPConnection();
				//set alias as UUID
	    		sapConnection.setSapConnAlias(UUID.randomUUID().toString());
	    		// Keeps the part of uri before its last '/'. For uri "a/b/Pool.xyz" this gives
	    		// "a/b". A uri with no '/' makes lastIndexOf return -1, and substring(0, -1) then
	    		// throws StringIndexOutOfBoundsException.
	    		String resPath=uri.substring(0, uri.lastIndexOf("/"));
	    		// Target file path built from the directory and the pool name. With resPath "a/b"
	    		// and connName "Pool1" the result is "a/b/Pool1.sapconnectionResource".
	    		String bw6ResUri = resPath + "/" + connName + "." + R3LoaderResourceTypeMigrator.SAPCONNECTION_FILE_NAME_EXTENSION; 
				// The resource holds a named resource whose configuration is this same
				// sapConnection object, so every setter called later changes what the final write
				// stores.
				Resource res=buildSapConnection(context, sapConnection, connName, sharedResource, bw6ResUri);
		        // First write, made when only the alias is set. The write at the end of the loop
		        // body saves the fully populated model to the same resource.
		        MigrationUtils.write(res);
				/*default setting*/
				setDefaultSAPConnection(context, connName, sapConnection);
				/*migrate client connection*/
				if(clientConnName!=null){
					// Client values come from the client pool entry whose name equals
					// clientConnName, with JSON values taking precedence field by field.
					migrateClientConnection(context, configProps, sapConnection, bw6ResUri, clientConnName);
				}
				
				// No client connection defined: take the connection type from the JSON file,
				// or fall back to the dedicated application server type
				if(clientConnName == null )
				{
					// Stays false unless a JSON connection type maps onto one of the three
					// accepted client types, which decides whether the default type is applied
					// below.
					Boolean isTypeValid = false;
					String clientConnType = "";
					Map<String,String> clientMap = null;
					// getJSONFile only builds the path; the exists check keeps clientMap null when
					// the project has no JSON file.
					File jsonFile = this.getJSONFile(context);
					if(jsonFile.exists())
					{
						clientMap = SAPJSONConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), context, JsonConstants.C_CLIENT_CONN);
					}
					// validatedClientConnType maps "dedicated", "lb" and "snc" in any case to
					// constants from SAPMigrationConstants, and maps any other text to "".
					if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_CONN_TYPE))){
						clientConnType = validatedClientConnType(clientMap.get(JsonConstants.C_CONN_TYPE));
						// Only a value that is not a global-variable reference is compared against
						// the accepted types; a reference leaves isTypeValid false.
						if(!MigrationUtils.isGlobalVariableReference(clientConnType))
						{
							try
							{
							// Accepts the mapped value only if it equals one of this class's three
							// type strings, ignoring case. For example, JSON "LB" becomes "lb",
							// then SAPMigrationConstants.CLIENT_CONN_TYPE[1], and it is kept only
							// if that equals "Load Balancing" ignoring case.
							if(clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[0]) || clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[1]) || clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[2]))
							{
								isTypeValid = true;
								sapConnection.setConnType(clientConnType);
							}
							}catch(Exception ex){
								// A failure during the check is logged and not rethrown, so
								// migration continues with the default type.
								context.getLogger().error(ex.getLocalizedMessage(),ex);
							}
						}

					}
					// Falls back to "Dedicated Application Server" when there is no JSON file, no
					// type key, or an unmatched value. For example, "xyz" maps to "", matches
					// nothing, and the default applies.
					if(!isTypeValid){
						sapConnection.setConnType(CLIENT_CONN_TYPE[0]);
					}							
				
					//If client value not found pass the resource name and replace the attributes through migration file
					getDesignTimeConnFromFile(context, sapConnection, bw6ResUri, connName,clientMap);
				}
				/*migrate server connection*/
				if(serverConnName!=null){
					// Server values come from the server pool entry named serverConnName, with its
					// own JSON section overriding single values.
					migrateServerConnection(context, configProps, sapConnection, bw6ResUri, serverConnName);
				}
				//Write sharedResourceResource end
				MigrationUtils.write(res);
			}/*end of outer loop*/
		}
    	
		// Logged on every call, including when no connection manager was found.
		String logMsgComplete = Messages.getString("migration.subtask.createSAPConnectionComplete.message");
		logger.info(logMsgComplete);
		 
	}

	
	/**
	 * Initializes the SNC, load balancing, server SNC and login fields with empty defaults
	 * and sets the client and server connection names.
	 * 
	 * @param context
	 * @param connName
	 * @param sapConnection
	 */
	private void setDefaultSAPConnection(IMigrationContext context, String connName, SAPConnection sapConnection) {
		// Every field reset here holds an empty string until a later client or server setter
		// overwrites it. Those setters skip empty input, so an empty source value leaves the ""
		// default in place.
		sapConnection.setSnc_mode("");
		sapConnection.setSnc_partnername("");
		sapConnection.setSnc_qop("");
		sapConnection.setSnc_lib("");
		sapConnection.setSnc_Bsso("");
		sapConnection.setSnc_SSOrecv("");
		sapConnection.setSnc_x509("");
		
		sapConnection.setMsgServer("");
		sapConnection.setSystemName("");
		sapConnection.setGroupName("");
		
		// Client connection name derived from the project name and pool name. Project "Proj" with
		// connName "Pool1" gives "Proj.Pool1.ClientConnection".
		sapConnection.setClientConnName(SAPUtils.getIProject(context).getName() + "." + connName + ".ClientConnection");
		// Same scheme for the server side. "Proj" and "Pool1" give "Proj.Pool1.ServerConnection".
		sapConnection.setS_serverConnName(SAPUtils.getIProject(context).getName() + "." + connName + ".ServerConnection");
		
		sapConnection.setS_snc_mode("");
		sapConnection.setS_snc_qop("");
		sapConnection.setS_snc_myname("");
		sapConnection.setS_snc_lib("");
		
		// These three are also reset to "". They are written by the client path or the adr3 path,
		// so a connection with neither source keeps them empty.
		sapConnection.setAppServer("");
		sapConnection.setSystemNumber("");
		sapConnection.setCodePage("");
	}

	/**
	 * Same pattern as most setters below. SAPUtils.addModulePropToResource is called first, and
	 * its boolean result decides whether the literal is also stored on the model. A null value
	 * changes nothing.
	 */
	private void setSystemNumber(String systemNumber, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(systemNumber!=null){
			// The result is stored as isGV; when it is true, the value was taken as a
			// global-variable reference and the literal path is skipped.
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, systemNumber, SapconnectionPackage.eINSTANCE.getSAPConnection_SystemNumber(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				// An empty literal is not stored, so the "" default from setDefaultSAPConnection
				// stays.
				if(!Utils.isEmpty(systemNumber)){
					
					  try{
					  sapConnection.setSystemNumber(systemNumber); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
			}
			else
			{
				SAPUtils.addModulePropToResource(context, sapConnection, systemNumber, SapconnectionPackage.eINSTANCE.getSAPConnection_SystemNumber(),PropertyTypeQnameConstants.STRING_PRIMITIVE);

			}
		}
		
	}

	/**
	 * Unlike setSystemNumber, this setter decides on the reference itself through
	 * MigrationUtils.isGlobalVariableReference. Only a reference reaches addModulePropToResource;
	 * a non-empty literal is set directly on the model.
	 */
	private void setAppServer(String appServerVal, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(appServerVal!=null){
			if(!MigrationUtils.isGlobalVariableReference(appServerVal)){
				
					if(!Utils.isEmpty(appServerVal)){
						
						  try{
						  // A failure in the model setter is logged and swallowed, so one bad
						  // field does not stop the rest of the connection from migrating.
						  sapConnection.setAppServer(appServerVal); }
						  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex);
						  }
						  
					}
				
			}else{
				SAPUtils.addModulePropToResource(context, sapConnection, appServerVal, SapconnectionPackage.eINSTANCE.getSAPConnection_AppServer(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
	}

	/**
	 * Same reference check as setAppServer. A reference becomes a module property bound to the
	 * UserName attribute with string type; otherwise the non-empty literal is stored.
	 */
	private void setUserName(String userNameVal, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(userNameVal!=null){
			if(!MigrationUtils.isGlobalVariableReference(userNameVal)){
				
					if(!Utils.isEmpty(userNameVal)){
						
						  try{
						  sapConnection.setUserName(userNameVal); }
						  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
						  }
					 
				}
			}else{
				SAPUtils.addModulePropToResource(context, sapConnection, userNameVal, SapconnectionPackage.eINSTANCE.getSAPConnection_UserName(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
	}

	/**
	 * Same reference check as setAppServer, applied to the client attribute. Null input changes
	 * nothing, and an empty literal keeps the default.
	 */
	private void setClientNumber(String clientVal, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(clientVal!=null){
			if(!MigrationUtils.isGlobalVariableReference(clientVal)){
				
					if(!Utils.isEmpty(clientVal)){
						
						  try{
						  sapConnection.setClient(clientVal); }
						  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
						  }
						 
					
				}
			}else{
				SAPUtils.addModulePropToResource(context, sapConnection, clientVal,SapconnectionPackage.eINSTANCE.getSAPConnection_Client(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}
	}

	/**
	 * A value that addModulePropToResource reports as a reference is left entirely to that call. A
	 * literal sets the language code and then, when the code is known, the display language as
	 * well.
	 */
	private void setLanguage(String lang, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(lang!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, lang, SapconnectionPackage.eINSTANCE.getSAPConnection_LanguageCode(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(lang)){
					
					  try{
					  sapConnection.setLanguageCode(lang); 
					  //Look up the display language for the language code
						  
						  String[] languages = SapConnectionHelper.INSTANCE.getLanguages();
						  // Looks up the position of the stored code in the helper's language
						  // table. A code the helper does not know returns -1 and leaves the
						  // display language unchanged.
						  int index=  (SapConnectionHelper.INSTANCE.getLanguageIndexByLanguageCode(sapConnection.getLanguageCode()));
							if (index != -1)
							   {
								  // The languages array shares its index space with the code
								  // lookup above, so the same index yields the matching display
								  // name.
								  sapConnection.setLanguage(languages[index]);  
							   }
					  }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
			}
			
		}
	}

	/**
	 * Literal path sets the group name used for load-balanced client connections; a reference is
	 * left to addModulePropToResource.
	 */
	private void setLogonGroup(String logon_group, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(logon_group!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, logon_group, SapconnectionPackage.eINSTANCE.getSAPConnection_GroupName(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
						if(isGV == false)
						{
							if(!Utils.isEmpty(logon_group)){
								
								  try{
								  sapConnection.setGroupName(logon_group); }
								  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
								  }
								 
							}
						}
		}
	}

	/**
	 * Literal path sets the load-balancing system name. It replaces the "" default only for
	 * non-empty, non-reference input.
	 */
	private void setSystemName(String system_name, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(system_name!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, system_name, SapconnectionPackage.eINSTANCE.getSAPConnection_SystemName(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(system_name)){
					
					  try{
					  sapConnection.setSystemName(system_name); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
			}
			
		}
	}

	/**
	 * Literal path sets the message server. The empty default from setDefaultSAPConnection stays
	 * when no source supplies a value.
	 */
	private void setMsgServer(String msgServer, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(msgServer!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, msgServer, SapconnectionPackage.eINSTANCE.getSAPConnection_MsgServer(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
					{
					if(!Utils.isEmpty(msgServer)){
						
						  try{
						  sapConnection.setMsgServer(msgServer); }
						  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
						  }
						 
					}
				
			}
		}
	}

	/**
	 * A reference is registered through addModulePropToResource with the password primitive type
	 * rather than the string type. A literal is first run through the decrypting method further
	 * down.
	 */
	private void setPassword(String passwordVal, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(passwordVal!=null){
			if(!MigrationUtils.isGlobalVariableReference(passwordVal)){
				
					if(!Utils.isEmpty(passwordVal)){
						try{
							String encryptedPassword=passwordVal;
							String decryptedPassword=null;
							// Only a value carrying the security engine's encryption prefix is
							// decrypted; any other value is stored as given. A decryption failure
							// is caught below, logged, and leaves the password field unchanged.
							decryptedPassword=unobfuscate(encryptedPassword);
							sapConnection.setPassword(decryptedPassword);
						}
						catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
						  }
						 
					}
				
			}else{
				SAPUtils.addModulePropToResource(context, sapConnection, passwordVal, SapconnectionPackage.eINSTANCE.getSAPConnection_Password(),PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
			}
		}
	}

	/**
	 * Registered with the integer primitive type. The literal path parses the text as an int.
	 */
	private void setMaxAttempts(String maxAttempts, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(maxAttempts!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, maxAttempts, SapconnectionPackage.eINSTANCE.getSAPConnection_MaxAttempts(),PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			if(isGV == false)
					{
					if(!Utils.isEmpty(maxAttempts)){
						
						  try{
						  // Non-numeric text such as "3x" throws NumberFormatException, which is
						  // logged; the field then keeps whatever value it held before.
						  sapConnection.setMaxAttempts(Integer.parseInt(maxAttempts)); }
						  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
						  }
						 
					}
				
			}
		}
	}

	/**
	 * Integer field handled like setMaxAttempts. Unparseable text is logged and the previous value
	 * stays.
	 */
	private void setRetryInterval(String retryInterval, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(retryInterval!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, retryInterval, SapconnectionPackage.eINSTANCE.getSAPConnection_RetryInterval(),PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(retryInterval)){
					
					  try{
					  sapConnection.setRetryInterval(Integer.parseInt(retryInterval)); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
			}
		}
	}

	/**
	 * Integer field handled like setMaxAttempts, for the client-side maximum connection count.
	 */
	private void setMaxConnection(String maxConnections, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(maxConnections!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, maxConnections, SapconnectionPackage.eINSTANCE.getSAPConnection_MaxConnections(),PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(maxConnections)){
					
					  try{
					  sapConnection.setMaxConnections(Integer.parseInt(maxConnections)); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Client SNC mode. The literal is stored as text, with no check against a set of allowed
	 * modes.
	 */
	private void setSncMode(String snc_mode, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(snc_mode!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_mode, SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_mode(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_mode)){
					
					  try{
					  sapConnection.setSnc_mode(snc_mode); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Client SNC partner name, stored as text when it is a non-empty literal.
	 */
	private void setSncPartnerName(String snc_partnername, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(snc_partnername!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_partnername, SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_partnername(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_partnername)){
					
					  try{
					  sapConnection.setSnc_partnername(snc_partnername); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
				}
				
			}
		}
	}

	/**
	 * Client SNC quality-of-protection value, stored as text without range checking.
	 */
	private void setSncQop(String snc_qop, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(snc_qop!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_qop, SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_qop(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_qop)){
					
					  try{
					  sapConnection.setSnc_qop(snc_qop); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Client SNC library path, stored as text when it is a non-empty literal.
	 */
	private void setSncLib(String snc_lib, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(snc_lib!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_lib, SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_lib(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_lib)){
					
					  try{
					  sapConnection.setSnc_lib(snc_lib); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Code page, stored as text. The "" default stays when the value is empty or a reference.
	 */
	private void setCodePage(String codePage, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(codePage!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, codePage, SapconnectionPackage.eINSTANCE.getSAPConnection_CodePage(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(codePage)){
					
					  try{
					  sapConnection.setCodePage(codePage); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
				}
				
			}
		}
	}

	/**
	 * Client RFC trace setting, stored as text on the model.
	 */
	private void setRfcTrace(String rfcTrace, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(rfcTrace!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, rfcTrace, SapconnectionPackage.eINSTANCE.getSAPConnection_RfcTrace(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(rfcTrace)){
					
					  try{
					  sapConnection.setRfcTrace(rfcTrace); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Use-SAPGUI setting, stored as text on the model.
	 */
	private void setUseSAPGUI(String useSAPGUI, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(useSAPGUI!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, useSAPGUI, SapconnectionPackage.eINSTANCE.getSAPConnection_UseSAPGUI(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(useSAPGUI)){
					
					  try{
					  sapConnection.setUseSAPGUI(useSAPGUI); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Registered with the string type, but the literal path parses it as a boolean.
	 */
	private void setIsConnectionLess(String isConnectionLess, IMigrationContext context,SAPConnection sapConnection, String bw6ResUri) {
		if(isConnectionLess!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, isConnectionLess, SapconnectionPackage.eINSTANCE.getSAPConnection_IsConnectionless(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(isConnectionLess)){
					
					  try{
					  // Boolean.parseBoolean yields true only for "true" ignoring case, so "yes"
					  // or "1" becomes false. Callers lower-case JSON input before passing it
					  // here.
					  sapConnection.setIsConnectionless(Boolean.parseBoolean(isConnectionLess)); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
	}

	/**
	 * Fills a connection that has no client pool. Connection values come first from the matching
	 * adr3 design file with JSON overrides; the remaining client fields are then taken only from
	 * JSON, with no config-props fallback, and each applied value is logged.
	 */
	private void getDesignTimeConnFromFile(IMigrationContext context, SAPConnection sapConnection, String bw6ResUri, String connectionName,Map<String,String> hmap){
		/*workflow for fetching sr from migration JSON file*/

		Map<String,String> clientMap = null;
		// Reuses the map from the caller when there is one; otherwise it reads the client section
		// of the JSON file, leaving clientMap null if the file is missing.
		if(hmap ==null )
		{

			File jsonFile = this.getJSONFile(context);
			if(jsonFile.exists())
			{
				clientMap = SAPJSONConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), context, JsonConstants.C_CLIENT_CONN);
			}
		}
		else
		{
			clientMap = hmap;
		}

		// Must run before the language block below. getConnectionFromFile forces the language to
		// English, and only a JSON language applied afterwards can replace it.
		getConnectionFromFile(context, sapConnection, bw6ResUri, connectionName,clientMap);
		String language = "";
		// Every block from here on runs only when clientMap exists and holds a non-empty value for
		// its key; otherwise the field keeps its default.
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_LANGUAGE))){
			language = clientMap.get(JsonConstants.C_LANGUAGE);
			setLanguage(language, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_LANGUAGE, language, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());

		}

		String maxAttempts = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_MAX_ATTEMPTS))){
			maxAttempts = clientMap.get(JsonConstants.C_MAX_ATTEMPTS);
			setMaxAttempts(maxAttempts, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_MAX_ATTEMPTS, maxAttempts, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}
		String retryInterval = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_RETRY_INTERVAL)))
		{
			retryInterval = clientMap.get(JsonConstants.C_RETRY_INTERVAL);
			setRetryInterval(retryInterval, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_RETRY_INTERVAL, retryInterval, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String maxConnections = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_MAX_CONNCTIONS)))
		{
			maxConnections = clientMap.get(JsonConstants.C_MAX_CONNCTIONS);
			setMaxConnection(maxConnections, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_MAX_CONNCTIONS, maxConnections, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String codePage = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_CODE_PAGE)))
		{
			codePage = clientMap.get(JsonConstants.C_CODE_PAGE);
			setCodePage(codePage, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_CODE_PAGE, codePage, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String rfcTrace = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_RFC_TRACE)))
		{
			rfcTrace = clientMap.get(JsonConstants.C_RFC_TRACE);
			setRfcTrace(rfcTrace, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_RFC_TRACE, rfcTrace, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String useSAPGUI = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_USE_SAPGUI)))
		{
			useSAPGUI = clientMap.get(JsonConstants.C_USE_SAPGUI);
			setUseSAPGUI(useSAPGUI, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,   JsonConstants.C_USE_SAPGUI,useSAPGUI,  SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String isConnectionLess = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_IS_CONNECTIONLESS)))
		{
			// Lower-cased so the value passed to the setter and the logged value agree. For
			// example, "TRUE" becomes "true".
			isConnectionLess = clientMap.get(JsonConstants.C_IS_CONNECTIONLESS).toLowerCase();
			setIsConnectionLess(isConnectionLess, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,   JsonConstants.C_IS_CONNECTIONLESS, isConnectionLess, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String snc_mode = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_SNC_MODE)))
		{
			snc_mode = clientMap.get(JsonConstants.C_SNC_MODE);
			setSncMode(snc_mode, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,   JsonConstants.C_SNC_MODE,snc_mode,  SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		
		}
		String snc_partnername = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_SNC_PARTNERNAME)))
		{
			snc_partnername = clientMap.get(JsonConstants.C_SNC_PARTNERNAME);
			setSncPartnerName(snc_partnername, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SNC_PARTNERNAME, snc_partnername, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String snc_qop = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_SNC_QOP)))
		{
			snc_qop = clientMap.get(JsonConstants.C_SNC_QOP);
			setSncQop(snc_qop, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_SNC_QOP, snc_qop, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String snc_lib = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_SNC_LIB)))
		{
			snc_lib = clientMap.get(JsonConstants.C_SNC_LIB);
			setSncLib(snc_lib, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_SNC_LIB, snc_lib, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
		}
		String logon_group = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_GROUP_NAME)))
		{
			logon_group = clientMap.get(JsonConstants.C_GROUP_NAME);
			setLogonGroup(logon_group, context, sapConnection, bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_GROUP_NAME, logon_group, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			
			
		}

		// The system name and message server keys are the same ones migrate_LB_clientConnection
		// reads, so JSON gives the same result on both client paths.
		String system_name = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_LB_SYSTEMNAME)))
		{
			system_name = clientMap.get(JsonConstants.C_LB_SYSTEMNAME);
			setSystemName(system_name,context,sapConnection,bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_LB_SYSTEMNAME,system_name,  SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}

		String msgServer = "";
		if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_MSGSERVER)))
		{
			msgServer = clientMap.get(JsonConstants.C_MSGSERVER);
			setMsgServer(msgServer,context,sapConnection,bw6ResUri);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_MSGSERVER,msgServer, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());	
		}


	}

	/**
	 * Builds the path of the migration JSON file as the source project directory plus the file
	 * separator plus JsonConstants.FILE_NAME. Existence is not checked here, so callers test
	 * exists() before reading.
	 */
	private File getJSONFile(IMigrationContext context) {
		// Source project directory, not the source directory scanned for adr3 files in
		// getConnectionFromFile.
		String projectPath = context.getSourceProjectDir();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		return jsonFile;
	}

	private void getConnectionFromFile(IMigrationContext context,
			SAPConnection sapConnection, String bw6ResUri, String connectionName,Map<String,String> clientMap) {
		// fetch connection from the adr3 file whose connectionRef pool name equals the connection name
		/*Get client connection*/

		String sourceDir = context.getSourceDir();
		// Collects every adr3 file under the source directory. They are checked in list order, and
		// the first one whose pool name matches wins.
		List<String> adr3List =FileUtils.getEntitiesfromLocation(sourceDir,"adr3");
		for(String path: adr3List )
		{

			File f = new File(path);
			// The first child of the parsed document is the repository element under which
			// r3Inbound and adapter are looked up.
			XiNode docNode = SAPUtils.getParsedFile(f);

			XiNode repoElem = XiChild.getFirstChild(docNode);

			XiNode r3InBound = SAPUtils.getXiNodeChild(repoElem,ExpandedName.makeName(ADP_NAMESPACE, "r3Inbound"));

			// A file with no r3Inbound element, or with r3Inbound but no connectionRef, yields
			// null and is skipped.
			String srConnectionPool=r3InBound == null ? null : SAPUtils.getXiNodeValue(r3InBound,ExpandedName.makeName(ADP_NAMESPACE,"connectionRef" ));
			if(srConnectionPool == null)
			{
				continue;
			}
			// The reference must contain '#', and the part after it must contain '.', otherwise
			// indexing throws ArrayIndexOutOfBoundsException. For "ref#Sessions.Pool1", arr[1] is
			// "Sessions.Pool1" and the name is "Pool1".
			String arr[] = srConnectionPool.split("#");
			String connName=arr[1].split("\\.")[1];

			// Comparison is exact and case-sensitive against the pool name of the connection being
			// built.
			if(!connName.equals(connectionName))
			{
				continue;
			}
			// Design-time parameters sit at adapter/designTime/designTimeParameters. Each value
			// below is whatever SAPUtils.getXiNodeValue returns for that child name.
			XiNode adapter=SAPUtils.getXiNodeChild(repoElem,ExpandedName.makeName(ADP_NAMESPACE, "adapter"));

			XiNode design_time=SAPUtils.getXiNodeChild(adapter,ExpandedName.makeName(ADP_NAMESPACE, "designTime"));
			XiNode designTimeParameters=SAPUtils.getXiNodeChild(design_time,ExpandedName.makeName(ADP_NAMESPACE, "designTimeParameters"));


			String appServerVal=SAPUtils.getXiNodeValue(designTimeParameters,ExpandedName.makeName(ADP_NAMESPACE,"appServer" ));

			String systemNoVal=SAPUtils.getXiNodeValue(designTimeParameters,ExpandedName.makeName(ADP_NAMESPACE,"systemNo" ));

			String clientVal=SAPUtils.getXiNodeValue(designTimeParameters,ExpandedName.makeName(ADP_NAMESPACE,"client" ));

			String usernameVal=SAPUtils.getXiNodeValue(designTimeParameters,ExpandedName.makeName(ADP_NAMESPACE,"username" ));

			String passwordVal=SAPUtils.getXiNodeValue(designTimeParameters,ExpandedName.makeName(ADP_NAMESPACE,"password" ));
			
			// A non-empty JSON value replaces the adr3 value before the setter runs and is logged.
			// Otherwise the adr3 value, possibly null, goes to the setter, which ignores null.
			if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_APPSERVER)))
			{
				appServerVal=clientMap.get(JsonConstants.C_APPSERVER);
				SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_APPSERVER, appServerVal, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			}
			setAppServer(appServerVal, context, sapConnection, bw6ResUri);

			if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_SYSTEM_NUMBER)))
			{
				systemNoVal = clientMap.get(JsonConstants.C_SYSTEM_NUMBER);
				SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_SYSTEM_NUMBER, systemNoVal, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			}
			setSystemNumber(systemNoVal, context, sapConnection, bw6ResUri);
			if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_USERNAME)))
			{
				usernameVal =clientMap.get(JsonConstants.C_USERNAME);
				SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_USERNAME, usernameVal, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			}


			setUserName(usernameVal, context, sapConnection, bw6ResUri);

			if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_CLIENT)))
			{
				clientVal =clientMap.get(JsonConstants.C_CLIENT);
				SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_CLIENT, clientVal, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			}
			setClientNumber(clientVal, context, sapConnection, bw6ResUri);
			if(clientMap != null && !Utils.isEmpty(clientMap.get(JsonConstants.C_PASSSWORD)))
			{
				passwordVal = clientMap.get(JsonConstants.C_PASSSWORD);
				// Only "*" is logged for the password, never the value itself.
				SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION,  JsonConstants.C_PASSSWORD, "*", SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
			}
			setPassword(passwordVal, context, sapConnection, bw6ResUri);
			// Language is set to English with code "E" after the file values are applied.
			// getDesignTimeConnFromFile then applies a JSON language over this if one is given.
			sapConnection.setLanguage("English");
			sapConnection.setLanguageCode("E");			
			// Stops at the first matching file. When no file matches, none of these fields is set
			// and the defaults remain.
			break;
		}

	}

	/**
	 * Reads the server section of the JSON file, then processes each server pool entry whose name
	 * equals serverConnName. For each field a non-empty JSON value wins and is logged; otherwise
	 * the config-props value is used.
	 */
	private void migrateServerConnection(IMigrationContext context, ConfigProps configProps, SAPConnection sapConnection, String bw6ResUri, String serverConnName){
		Map<String,String> hmap = null;
		File jsonFile = this.getJSONFile(context);
		if(jsonFile.exists())
		{
			hmap= SAPJSONConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), context, JsonConstants.SERVER_CONN);
		}

		// Iterates the list under key 16; a null list makes the loop throw NullPointerException.
		// Each entry's pool name under key 24 must be non-null for the equals call below.
		List<ConfigProps> serverConnConfig= configProps.getPropertyValueAsConfigPropsList((byte) 16);
		for(ConfigProps serverParam : serverConnConfig){
			String serverPoolName = serverParam.getPropertyValueAsString((byte) 24);
			
			// There is no break, so if several entries share the name, each is applied in turn and
			// the last one's values remain.
			if(serverPoolName.equals(serverConnName))
			{
				String serverConnType = ""; 
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_CONN_TYPE)))
				{
					// The logged value is the validated type, so an unrecognised JSON value shows
					// up in the log as the config value it fell back to.
					serverConnType = validateServerConnType(serverParam,hmap.get(JsonConstants.S_CONN_TYPE));
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_CONN_TYPE, serverConnType, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					serverConnType = serverParam.getPropertyValueAsString((byte) 25);
				}
				sapConnection.setS_connType(serverConnType);
				
				// Any matching server pool marks the server side as enabled, whatever the type.
				sapConnection.setS_enabled(true);

				String rfcTrace ="";
				
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_RFCTRACE)))
				{
					rfcTrace = hmap.get(JsonConstants.S_RFCTRACE);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_RFCTRACE, rfcTrace, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					rfcTrace = serverParam.getPropertyValueAsString((byte) 21);
				}
				// A null config value, when no JSON value exists, leaves the server RFC trace
				// untouched because sets_RFCTrace ignores null.
				sets_RFCTrace(context, sapConnection, rfcTrace);
				
				String maxConnections = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_MAX_CONNECTIONS)))
				{
					maxConnections = hmap.get(JsonConstants.S_MAX_CONNECTIONS); 
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_MAX_CONNECTIONS, maxConnections, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					maxConnections = serverParam.getPropertyValueAsString((byte) 18);
				}
				sets_MaxConnections(context, sapConnection, maxConnections);

				String maxRetryInterval = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_MAXRETRY_INTERVAL)))
				{
					maxRetryInterval = hmap.get(JsonConstants.S_MAXRETRY_INTERVAL);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_MAXRETRY_INTERVAL, maxRetryInterval, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					maxRetryInterval = serverParam.getPropertyValueAsString((byte) 19);
				}
				sets_MaxRetryInterval(context, sapConnection, maxRetryInterval);

				// Server options come only from JSON. The literal is stored on the model and also
				// exposed through addModuleProperty as the property "SAPServerOptions".
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_SAP_SERVER_OPTIONS)))
				{
					String serverOptions = hmap.get(JsonConstants.S_SAP_SERVER_OPTIONS);
					sapConnection.setServerConnectionString(serverOptions);
					EAttribute attr = SapconnectionPackage.eINSTANCE.getSAPConnection_ServerConnectionString();
					addModuleProperty(context, sapConnection, attr, "SAPServerOptions", serverOptions);
				}
				// Both the default-type and SNC field groups are migrated whatever the server type
				// is, so both sets of fields can carry values.
				migrate_Default_serverConnection(hmap,serverParam,sapConnection,bw6ResUri,context);
				migrate_SNC_serverConnection(hmap,serverParam,sapConnection,bw6ResUri,context);
			}
		}

	}

	/**
	 * Maps a JSON server type ignoring case: "default" gives "Default" and "snc" gives "SNC". Any
	 * other text falls back to the config value under key 25. For example, "Snc" becomes "snc",
	 * which gives "SNC".
	 */
	private String validateServerConnType(ConfigProps serverParam,String serverConnType) {

		// A null argument would throw here; the caller passes only a non-empty JSON value.
		serverConnType = serverConnType.toLowerCase();
		switch(serverConnType)
		{
		case "default":
		{
			serverConnType = "Default" ;
			break;
		}
		case "snc":
		{
			serverConnType = "SNC";
			break;
		}

		default:
			serverConnType = serverParam.getPropertyValueAsString((byte) 25);

		}
		return serverConnType;
	}

	/**
	 * Integer server field. A value that addModulePropToResource takes as a reference is not
	 * parsed; a literal that fails parseInt is logged and ignored.
	 */
	private void sets_MaxRetryInterval(IMigrationContext context,SAPConnection sapConnection, String maxRetryInterval) {
		if(maxRetryInterval!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, maxRetryInterval, SapconnectionPackage.eINSTANCE.getSAPConnection_S_maxRetryInterval(),PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(maxRetryInterval)){
					
					  try{
					  sapConnection.setS_maxRetryInterval(Integer.parseInt(maxRetryInterval)); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Integer server field handled like sets_MaxRetryInterval, for the server-side connection
	 * count.
	 */
	private void sets_MaxConnections(IMigrationContext context,SAPConnection sapConnection, String maxConnections) {
		if(maxConnections!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, maxConnections, SapconnectionPackage.eINSTANCE.getSAPConnection_S_maxConnections(),PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(maxConnections)){
					
					  try{
					  sapConnection.setS_maxConnections(Integer.parseInt(maxConnections)); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Text field for the server RFC trace. Null or empty input leaves the model unchanged.
	 */
	private void sets_RFCTrace(IMigrationContext context,SAPConnection sapConnection, String rfcTrace) {
		if(rfcTrace!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, rfcTrace, SapconnectionPackage.eINSTANCE.getSAPConnection_S_rfcTrace(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(rfcTrace)){
					
					  try{
					  sapConnection.setS_rfcTrace(rfcTrace); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Migrates gateway service, program ID and gateway host in that order. Each uses the JSON
	 * value when non-empty, logging it, and otherwise falls back to the config key shown.
	 */
	private void migrate_Default_serverConnection(Map<String,String> hmap ,ConfigProps serverParam,SAPConnection sapConnection, String bw6ResUri,IMigrationContext context) {

		String gatewayService = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_GATEWAY_SERVICE)))
		{
			gatewayService = hmap.get(JsonConstants.S_GATEWAY_SERVICE);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_GATEWAY_SERVICE, gatewayService, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			gatewayService= serverParam.getPropertyValueAsString((byte) 20);
		}
		sets_GatewayService(sapConnection, context, gatewayService);

		String programID = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_PROGRAMID)))
		{
			programID = hmap.get(JsonConstants.S_PROGRAMID);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_PROGRAMID, programID, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			programID = serverParam.getPropertyValueAsString((byte) 22);
		}

		sets_ProgramID(sapConnection, context, programID);
		String gatewayHost = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_GATEWAYHOST)))
		{
			gatewayHost = hmap.get(JsonConstants.S_GATEWAYHOST);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_GATEWAYHOST, gatewayHost, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			gatewayHost = serverParam.getPropertyValueAsString((byte) 23);
		} 
		sets_GatewayHost(sapConnection, context, gatewayHost);

	}
	/**
	 * Stores the gateway host as text unless addModulePropToResource reports it as a reference.
	 */
	private void sets_GatewayHost(SAPConnection sapConnection,IMigrationContext context, String gatewayHost) {
		if(gatewayHost!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, gatewayHost, SapconnectionPackage.eINSTANCE.getSAPConnection_S_gatewayHost(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(gatewayHost)){
					
					  try{
					  sapConnection.setS_gatewayHost(gatewayHost); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Stores the program ID as text unless addModulePropToResource reports it as a reference.
	 */
	private void sets_ProgramID(SAPConnection sapConnection,IMigrationContext context, String programID) {
		if(programID!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, programID, SapconnectionPackage.eINSTANCE.getSAPConnection_S_programID(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(programID)){
					
					  try{
					  sapConnection.setS_programID(programID); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Stores the gateway service as text unless addModulePropToResource reports it as a reference.
	 */
	private void sets_GatewayService(SAPConnection sapConnection,IMigrationContext context, String gatewayService) {
		if(gatewayService!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, gatewayService, SapconnectionPackage.eINSTANCE.getSAPConnection_S_gatewayService(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(gatewayService)){
					
					  try{
					  sapConnection.setS_gatewayService(gatewayService); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}
		
	}

	/**
	 * Migrates server SNC mode, quality of protection, own name and library. JSON values take
	 * precedence and are logged; otherwise config keys 26, 28, 27 and 29 are used.
	 */
	private void migrate_SNC_serverConnection(Map<String,String> hmap,ConfigProps serverParam, SAPConnection sapConnection, String bw6ResUri, IMigrationContext context) {
		String snc_mode = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_SNC_MODE)))
		{
			snc_mode = hmap.get(JsonConstants.S_SNC_MODE);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_SNC_MODE, snc_mode, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_mode=serverParam.getPropertyValueAsString((byte) 26);
		}

		sets_snc_mode(sapConnection, context, snc_mode);

		String snc_qop = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_SNC_QOP)))
		{
			snc_qop = hmap.get(JsonConstants.S_SNC_QOP);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_SNC_QOP, snc_qop, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_qop = serverParam.getPropertyValueAsString((byte) 28);
		}
		sets_snc_qop(sapConnection, context, snc_qop);

		String snc_myname = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_SNC_MYNAME)))
		{
			snc_myname = hmap.get(JsonConstants.S_SNC_MYNAME);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_SNC_MYNAME, snc_myname, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_myname=serverParam.getPropertyValueAsString((byte) 27);
		}
		sets_snc_myname(sapConnection, context, snc_myname);
		
		String snc_lib = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.S_SNC_LIB)))
		{
			snc_lib = hmap.get(JsonConstants.S_SNC_LIB);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.S_SNC_LIB, snc_lib, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_lib = serverParam.getPropertyValueAsString((byte) 29);
		}
		sets_snc_lib(sapConnection, context, snc_lib);
	}
	/**
	 * Server SNC library, stored as text when it is a non-empty literal.
	 */
	private void sets_snc_lib(SAPConnection sapConnection,IMigrationContext context, String snc_lib) {
		if(snc_lib!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_lib, SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_lib(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_lib)){
					
					  try{
					  sapConnection.setS_snc_lib(snc_lib); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}	
	}

	/**
	 * Server SNC own name, stored as text when it is a non-empty literal.
	 */
	private void sets_snc_myname(SAPConnection sapConnection,IMigrationContext context, String snc_myname) {
		if(snc_myname!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_myname, SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_myname(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_myname)){
					
					  try{
					  sapConnection.setS_snc_myname(snc_myname); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}		
	}

	/**
	 * Server SNC quality of protection, stored as text without range checking.
	 */
	private void sets_snc_qop(SAPConnection sapConnection,IMigrationContext context, String snc_qop) {
		if(snc_qop!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_qop, SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_qop(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_qop)){
					
					  try{
					  sapConnection.setS_snc_qop(snc_qop); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}		

	}
	/**
	 * Server SNC mode, stored as text without checking it against allowed modes.
	 */
	private void sets_snc_mode(SAPConnection sapConnection,IMigrationContext context, String snc_mode) {
		if(snc_mode!=null){
			boolean isGV=SAPUtils.addModulePropToResource(context, sapConnection, snc_mode, SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_mode(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
			if(isGV == false)
			{
				if(!Utils.isEmpty(snc_mode)){
					
					  try{
					  sapConnection.setS_snc_mode(snc_mode); }
					  catch(Exception ex){ context.getLogger().error(ex.getLocalizedMessage(),ex); 
					  }
					 
				}
				
			}
		}	


	}

	/**
	 * Applies the client pool entry named clientConnName, field by field, with the same rule as
	 * the server side: a non-empty JSON value wins and is logged, otherwise the config value is
	 * used. It then runs the SNC and load-balancing groups and the optional client options.
	 */
	private void migrateClientConnection(IMigrationContext context, ConfigProps configProps, SAPConnection sapConnection, String bw6ResUri, String clientConnName){
		Map<String,String> hmap = null;
		File jsonFile = this.getJSONFile(context);
		if(jsonFile.exists())
		{
			hmap = SAPJSONConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), context,JsonConstants.C_CLIENT_CONN);
		}
		// The list under key 15 must be non-null, as must each entry's pool name under key 29. As
		// on the server side, every matching entry is applied and the last one wins.
		List<ConfigProps> clientConnConfig= configProps.getPropertyValueAsConfigPropsList((byte) 15);
		/*parse each ConfigProps*/
		for(ConfigProps clientParam : clientConnConfig){
			String clientPoolName=clientParam.getPropertyValueAsString((byte) 29);
			if(clientPoolName.equals(clientConnName)){                 
				Boolean isTypeValid = false;
				String clientConnType = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_CONN_TYPE)))
				{
					String value = hmap.get(JsonConstants.C_CONN_TYPE);
					clientConnType = validatedClientConnType(value);
					if(!MigrationUtils.isGlobalVariableReference(clientConnType))
					{
						try
						{
							// A JSON type is accepted and logged only when it maps to one of the
							// three local type strings; an unaccepted value is not logged.
							if(clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[0]) || clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[1]) || clientConnType.equalsIgnoreCase(CLIENT_CONN_TYPE[2]))
							{
								isTypeValid = true;
								SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_CONN_TYPE, clientConnType, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
							}
						}catch(Exception ex){
							context.getLogger().error(ex.getLocalizedMessage(),ex);
						}
					}
				}
				// Unlike the no-client path, which uses "Dedicated Application Server", this falls
				// back to the pool's own type under key 30.
				if(!isTypeValid){
					clientConnType = clientParam.getPropertyValueAsString((byte) 30);
				}						
				sapConnection.setConnType(clientConnType);

				/*Set client connection properties*/
				String appServer = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_APPSERVER)))
				{
					appServer=hmap.get(JsonConstants.C_APPSERVER);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_APPSERVER, appServer, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					appServer = clientParam.getPropertyValueAsString((byte) 21);
				}
				setAppServer(appServer, context, sapConnection, bw6ResUri);

				String systemNumber = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SYSTEM_NUMBER)))
				{
					systemNumber = hmap.get(JsonConstants.C_SYSTEM_NUMBER);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SYSTEM_NUMBER, systemNumber, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					systemNumber = clientParam.getPropertyValueAsString((byte) 20);
				}
				setSystemNumber(systemNumber, context, sapConnection, bw6ResUri);

				String userName = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_USERNAME)))
				{
					userName = hmap.get(JsonConstants.C_USERNAME);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_USERNAME, userName, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					userName = clientParam.getPropertyValueAsString((byte) 25);
				}
				setUserName(userName, context, sapConnection, bw6ResUri);

				String password = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_PASSSWORD)))
				{
					password =hmap.get(JsonConstants.C_PASSSWORD);
					// The password override is logged as "*" so the value does not appear in the
					// migration log.
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_PASSSWORD, "*", SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					password = clientParam.getPropertyValueAsString((byte) 27);
				}
				setPassword(password, context, sapConnection, bw6ResUri);

				String clientNo = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_CLIENT)))
				{
					clientNo = hmap.get(JsonConstants.C_CLIENT);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_CLIENT, hmap.get(JsonConstants.C_CLIENT), SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					clientNo = clientParam.getPropertyValueAsString((byte) 31);
				}
				setClientNumber(clientNo, context, sapConnection, bw6ResUri);

				String language = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_LANGUAGE)))
				{
					language = hmap.get(JsonConstants.C_LANGUAGE);
					setLanguage(language, context, sapConnection, bw6ResUri);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_LANGUAGE, language, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					language = clientParam.getPropertyValueAsString((byte) 26);
				}
				setLanguage(language, context, sapConnection, bw6ResUri);
			
				String maxAttempts = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_MAX_ATTEMPTS)))
				{
					maxAttempts =hmap.get(JsonConstants.C_MAX_ATTEMPTS);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_MAX_ATTEMPTS, maxAttempts, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					maxAttempts = clientParam.getPropertyValueAsString((byte) 16);
				}
				setMaxAttempts(maxAttempts, context, sapConnection, bw6ResUri);

				String retryInterval = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_RETRY_INTERVAL)))
				{
					retryInterval = hmap.get(JsonConstants.C_RETRY_INTERVAL);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_RETRY_INTERVAL, retryInterval, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					retryInterval=clientParam.getPropertyValueAsString((byte) 17);
				}
				setRetryInterval(retryInterval, context, sapConnection, bw6ResUri);

				String maxConnections = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_MAX_CONNCTIONS)))
				{
					maxConnections = hmap.get(JsonConstants.C_MAX_CONNCTIONS);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_MAX_CONNCTIONS, maxConnections, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					maxConnections = clientParam.getPropertyValueAsString((byte) 18);
				}
				setMaxConnection(maxConnections, context, sapConnection, bw6ResUri);

				String codePage = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_CODE_PAGE)))
				{
					codePage = hmap.get(JsonConstants.C_CODE_PAGE);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_CODE_PAGE, codePage, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					codePage = clientParam.getPropertyValueAsString((byte) 39);
				}
				setCodePage(codePage, context, sapConnection, bw6ResUri);

				String rfcTrace = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_RFC_TRACE)))
				{
					rfcTrace = hmap.get(JsonConstants.C_RFC_TRACE);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_RFC_TRACE, rfcTrace, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					rfcTrace=clientParam.getPropertyValueAsString((byte) 22);
				}
				setRfcTrace(rfcTrace, context, sapConnection, bw6ResUri);

				String useSAPGUI = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_USE_SAPGUI)))
				{
					useSAPGUI =hmap.get(JsonConstants.C_USE_SAPGUI);
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_USE_SAPGUI, useSAPGUI, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					useSAPGUI= clientParam.getPropertyValueAsString((byte) 24);
				}
				setUseSAPGUI(useSAPGUI, context, sapConnection, bw6ResUri);

				String isConnectionLess = "";
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_IS_CONNECTIONLESS)))
				{
					String value = hmap.get(JsonConstants.C_IS_CONNECTIONLESS);
					// Lower-cased before logging and parsing, so the logged text matches what
					// setIsConnectionLess parses.
					isConnectionLess =value.toLowerCase(); 
					SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_IS_CONNECTIONLESS, isConnectionLess, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
				}else{
					isConnectionLess= clientParam.getPropertyValueAsString((byte) 40);
				}
				setIsConnectionLess(isConnectionLess, context, sapConnection, bw6ResUri);

				// SNC fields go first, then load-balancing fields, then the optional client
				// options. Each group writes separate attributes, so the order does not change the
				// result.
				migrate_SNC_clientConnection(clientParam, context, sapConnection, bw6ResUri,hmap);	

				// LB client connection
				migrate_LB_clientConnection(clientParam, context, sapConnection, bw6ResUri,hmap);

				// SAPClientOptions
				if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SAP_CLIENT_OPTIONS)))
				{
					// Client options come only from JSON. The value is stored on the model and
					// also exposed as the module property "SAPClientOptions".
					String clientOptions = hmap.get(JsonConstants.C_SAP_CLIENT_OPTIONS);
					sapConnection.setClientConnectionString(clientOptions);
					EAttribute attr = SapconnectionPackage.eINSTANCE.getSAPConnection_ClientConnectionString();
					addModuleProperty(context, sapConnection, attr, "SAPClientOptions", clientOptions);
				}
			}

		}

	}
	/**
	 * Migrates logon group, system name and message server. A non-empty JSON value wins and is
	 * logged; otherwise config keys 38, 36 and 37 are used.
	 */
	private void migrate_LB_clientConnection(ConfigProps clientParam, IMigrationContext context, SAPConnection sapConnection, String bw6ResUri,Map<String,String> hmap) {
		// Get GroupName
		String logon_group = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_GROUP_NAME)))
		{
			logon_group = hmap.get(JsonConstants.C_GROUP_NAME);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_GROUP_NAME, logon_group, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			logon_group = clientParam.getPropertyValueAsString((byte) 38);
		}
		setLogonGroup(logon_group, context, sapConnection, bw6ResUri);
		// Get Systemname
		String system_name = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_LB_SYSTEMNAME)))
		{
			system_name = hmap.get(JsonConstants.C_LB_SYSTEMNAME);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_LB_SYSTEMNAME, system_name, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			system_name =clientParam.getPropertyValueAsString((byte) 36);
		}
		setSystemName(system_name,context,sapConnection,bw6ResUri);
		// Get Msg Server
		String msgServer = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_MSGSERVER)))
		{
			msgServer = hmap.get(JsonConstants.C_MSGSERVER);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_MSGSERVER, msgServer, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			msgServer = clientParam.getPropertyValueAsString((byte) 37);
		}
		setMsgServer(msgServer,context,sapConnection,bw6ResUri);

	}

	/**
	 * Migrates client SNC mode, partner name, quality of protection and library. A non-empty JSON
	 * value wins and is logged; otherwise config keys 32 to 35 are used.
	 */
	private void migrate_SNC_clientConnection(ConfigProps clientParam, IMigrationContext context, SAPConnection sapConnection, String bw6ResUri,Map<String,String> hmap) {
		String snc_mode = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_MODE)))
		{
			snc_mode = hmap.get(JsonConstants.C_SNC_MODE);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SNC_MODE, snc_mode, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_mode = clientParam.getPropertyValueAsString((byte) 32);
		}
		setSncMode(snc_mode, context, sapConnection, bw6ResUri);
		String snc_partnername = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_PARTNERNAME)))
		{
			snc_partnername = hmap.get(JsonConstants.C_SNC_PARTNERNAME);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SNC_PARTNERNAME, snc_partnername, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_partnername = clientParam.getPropertyValueAsString((byte) 33);
		}
		setSncPartnerName(snc_partnername, context, sapConnection, bw6ResUri);
		String snc_qop = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_QOP)))
		{
			snc_qop= hmap.get(JsonConstants.C_SNC_QOP);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SNC_QOP, snc_qop, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{
			snc_qop = clientParam.getPropertyValueAsString((byte) 34);
		}
		setSncQop(snc_qop, context, sapConnection, bw6ResUri);
		String snc_lib = "";
		if(hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_LIB)))
		{
			snc_lib = hmap.get(JsonConstants.C_SNC_LIB);
			SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.SAP_CONNECTION, JsonConstants.C_SNC_LIB, snc_lib, SAPMigrationHelper.getConnectionNameFromNamedResource(sapConnection), context.getTargetProjectDir());
		}else{	
			snc_lib = clientParam.getPropertyValueAsString((byte) 35);
		}
		setSncLib(snc_lib, context, sapConnection, bw6ResUri);
	}

	/**
	 * Wraps sapConnection in a named resource of type SAPCONNECTION_QNAME, named resName, and
	 * places it in a new EMF resource at bw6ResUri. Nothing is saved here; the caller writes the
	 * returned resource.
	 */
	private Resource buildSapConnection(IMigrationContext context, SAPConnection sapConnection, String resName,
    		   XiNode sharedResource, String bw6ResUri)
    {
        // The description from the source shared-resource node is copied onto this named resource
        // by the MigrationUtils call below.
        NamedResource namedResource=JndiFactory.eINSTANCE.createNamedResource();
        //Migrate the description of the BW5 shared resource into the named resource
        MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);
        
        // The configuration is the live sapConnection object, so field changes made after this
        // call are part of what gets written.
        namedResource.setConfiguration(sapConnection);
        namedResource.setType(SAPCONNECTION_QNAME);
        namedResource.setName(resName);
        
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);

        ResourceSet resourceSet = context.getResourceSet();
        // Registers the JNDI resource factory for the connection file extension on the shared
        // resource set. Because put replaces any earlier entry, repeated calls leave a single
        // mapping.
        Map<String, Object> extMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
        extMap.put(SAPCONNECTION_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
        // The resource is created through the resource set, so it uses the factory registered
        // above for URIs ending in that extension.
        Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
        res.getContents().add(namedResource);
         
        
        return res;
    }
    /**
     * Returns the password unchanged when it is null or lacks the security engine's encryption
     * prefix. A prefixed value is decrypted, and the resulting characters become a String. A
     * decryption failure surfaces as AXSecurityException, which setPassword catches.
     */
    public String unobfuscate(String password) throws AXSecurityException {
        if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
         
        return password;
    }

	/**
	 * Adds nothing for activities: whatever the arguments, this returns a new, empty map.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap= new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}


	/**
	 * Maps a JSON client type ignoring case: "dedicated", "lb" and "snc" give
	 * SAPMigrationConstants.CLIENT_CONN_TYPE entries 0, 1 and 2. Anything else gives "". For
	 * example, "SNC" becomes "snc", which gives entry 2. A null argument would throw on
	 * toLowerCase.
	 */
	private String validatedClientConnType(String value) {
		value = value.toLowerCase();
		String clientConnType = "";
		switch(value)
		{
		case "dedicated":
		{
			clientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[0];
			break;
		}
		case "lb":
		{
			clientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[1];
			break;
		}
		case "snc":
		{
			clientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[2];
			break;
		}
		default:
		{
			clientConnType = "";
		}
		}
		return clientConnType;
	}

	/**
	 * Exposes a literal as a named module property. It adds a composite property to the
	 * application composite and a string substitution variable whose default is the value. When
	 * the model supports substitution, it binds the attribute name to that property. The context
	 * must implement IMigrationContextExtension, or the cast throws ClassCastException.
	 */
	private void addModuleProperty(IMigrationContext context, EObject model, EAttribute attribute, String propertyName, String propertyValue){

		// The property is typed as XML Schema string whatever the attribute's own type is.
		javax.xml.namespace.QName propertyType = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");
		ModuleProperty moduleProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(propertyName, propertyType);
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
		migrationContextExt.getApplicationComposite().getProperties().add(moduleProperty);
		SubstitutionVariable subVariable = SvarmodelFactory.eINSTANCE.createSubstitutionVariable();
		subVariable.setName(propertyName);
		subVariable.setType(SubstitutionDataType.STRING_LITERAL);
		subVariable.setDefaultValue(propertyValue);
		migrationContextExt.getSubstitutionVariables().getSubstitutionVariables().add(subVariable);
		// A model that is not a SubstitutableObject still gets the property and variable, but no
		// binding links them to the attribute.
		if(model instanceof SubstitutableObject){
			SubstitutionBinding subBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			subBinding.setTemplate(attribute.getName());
			subBinding.setPropName(propertyName);
			SubstitutableObject subObject = (SubstitutableObject)model;
			subObject.getSubstitutionBindings().add(subBinding);
		}
	}
}
