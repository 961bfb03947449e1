/*
 * Converts one BW5 Tuxedo adapter shared resource into a BW6 Tuxedo connection resource and writes
 * it next to the original. migrateAndWriteResource first looks for a Tuxedo connection that
 * already exists and stops if one is found. Otherwise it derives the target URI from the container
 * path, fills a TuxConnection from the JSON values read for the shared resource (falling back to
 * BW5 config properties for some credentials), then wraps it in a NamedResource and saves it. Each
 * field that holds a global variable reference becomes a module property instead of a literal
 * value.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.CommonFunctionality;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.ITuxMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class TuxedoAdapterConfigMigrator extends CommonFunctionality implements AdpSharedResourceService {

  /**
   * Runs three steps in order: fill the TuxConnection, wrap it in a resource, then write it,
   * logging at start and end; nothing is written when an existing connection is found.
   */
  @Override
  public void migrateAndWriteResource(IMigrationContext context, String srContainerName, String srName, String srType,
      String fieldName, ConfigProps srConfigProps, XiNode sharedResourceConfigXiNode) throws UnSupportedMigrationException {
    ILogger logger = context.getLogger();

    TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createTuxedoConnection.message", new Object[0]);

    // Only one Tuxedo connection is created: when getExistingTuxSRResource returns a path, the
    // method logs that path and returns without building or writing anything.
    Path tuxSRPath = getExistingTuxSRResource(context);

    if (tuxSRPath != null) {
      TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.alreadyPresentTuxedoConnection.message", new Object[] {tuxSRPath.toOSString()});
      return;
    }

    TuxConnection tuxConn = TuxconnectionFactory.eINSTANCE.createTuxConnection();

    // The container path must contain a "/" and, after it, a "."; otherwise substring throws
    // StringIndexOutOfBoundsException. For example "/Resources/TuxConn.sharedadapter" gives
    // resourcePath "/Resources" and connectionName "TuxConn".
    String resourcePath = srContainerName.substring(0, srContainerName.lastIndexOf("/"));
    String connectionName = srContainerName.substring(srContainerName.lastIndexOf("/") + 1, srContainerName.lastIndexOf("."));

    // With the example above the target becomes "/Resources/TuxConn.tuxconnectionResource", so the
    // new file sits in the same folder as the BW5 resource.
    String bw6ResUri = resourcePath + "/" + connectionName + "." + "tuxconnectionResource";
    // Properties are filled on tuxConn before buildTuxedoConnection attaches it as the resource's
    // configuration, so the written resource carries them.
    setTuxConnectionProperties(context, tuxConn, srConfigProps, resourcePath, logger);
    Resource res = buildTuxedoConnection(context, tuxConn, connectionName, sharedResourceConfigXiNode, bw6ResUri);

    MigrationUtils.write(res);

    TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completedTuxedoConnection.message", new Object[0]);
  }

  /**
   * Builds an empty TuxSchema resource named "TuxSchemaResource" in the given folder and writes it
   * at once.
   */
  private void createSchemaResource(IMigrationContext context, ConfigProps configProps, String resourcePath) {

    TuxSchema tuxSchema = TuxschemaFactory.eINSTANCE.createTuxSchema();

    String bw6ResUri = resourcePath + "/" + "TuxSchemaResource" + "." + "tuxschemaResource";
    Resource res = buildSchemaResource(context, tuxSchema, bw6ResUri);
    MigrationUtils.write(res);
  }

  /**
   * Follows the same wrapping steps as buildTuxedoConnection, but with the schema type QName, a
   * fixed name and no description copied from BW5.
   */
  private Resource buildSchemaResource(IMigrationContext context, TuxSchema tuxConn, String bw6ResUri) {

    NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
    namedResource.setConfiguration(tuxConn);
    namedResource.setType(ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_QNAME);
    namedResource.setName("TuxSchemaResource");

    NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
    document.setNamedResource(namedResource);

    ResourceSet resourceSet = context.getResourceSet();
    // EMF chooses the resource factory by file extension, so this mapping must be in place before
    // createResource for the ".tuxschemaResource" URI to get a JndiResourceFactoryImpl.
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tuxschemaResource",
        new JndiResourceFactoryImpl());
    Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));

    res.getContents().add(namedResource);
    return res;

  }

  /**
   * No activity fields are migrated for this shared resource, so every call returns a new empty
   * map.
   */
  @Override
  public Map<Byte, EAttribute> migrateActivity(ConfigProps srConfigProps, ActivityReport actyReport) throws UnSupportedMigrationException {
    Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();

    return activityGVMap;
  }

  /**
   * Wraps the connection in a NamedResource that takes its description from the BW5 XML node, its
   * type from the connection QName and resName as its name. It then places that NamedResource in a
   * new resource at bw6ResUri, which the caller writes.
   */
  private Resource buildTuxedoConnection(IMigrationContext context, TuxConnection tuxConn, String resName, XiNode sharedResourceConfigXiNode,
      String bw6ResUri) {

    NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

    MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResourceConfigXiNode);
    namedResource.setConfiguration(tuxConn);
    namedResource.setType(ITuxMigrationConstants.TUXEDO_CONNECTION_QNAME);
    namedResource.setName(resName);

    NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
    document.setNamedResource(namedResource);

    ResourceSet resourceSet = context.getResourceSet();
    // This registration must happen before createResource so the ".tuxconnectionResource" URI is
    // handled by JndiResourceFactoryImpl.
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tuxconnectionResource",
        new JndiResourceFactoryImpl());
    Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));

    res.getContents().add(namedResource);
    return res;
  }

  /**
   * The address, thread count and SSL settings are applied only when the JSON map has entries;
   * fields without a value keep the model's defaults.
   */
  private void setTuxConnectionProperties(IMigrationContext context, TuxConnection tuxConn, ConfigProps srConfigProps, String resourcePath,
      ILogger logger) {

    Map<String, String> jsonMap = readValuesFromJOSNForSR(context);

    if (jsonMap != null && !jsonMap.isEmpty()) {

      setJoltServerAddress(context, tuxConn, jsonMap);

      setNumberOfThreads(context, tuxConn, jsonMap);

      setUseSSLAndClientCertificate(context, tuxConn, jsonMap);

    }

    // Called even for an empty or null map; setSecurityLevel itself returns on null, and on an
    // empty map it finds no level and sets nothing.
    setSecurityLevel(context, tuxConn, jsonMap, srConfigProps, logger);

  }

  /**
   * Maps the JSON "securitylevel" string onto the model. An empty value or "NONE" leaves the level
   * unset. "APP_PW" sets it and the application password, while "USER_AUTH" also sets user name,
   * user password and client name. For each credential the JSON value is used first and the BW5
   * config property by index only when the JSON value is empty.
   */
  private void setSecurityLevel(IMigrationContext context, TuxConnection tuxConn, Map<String, String> jsonMap, ConfigProps srConfigProps, ILogger logger) {
    if (jsonMap == null) {
      return;
    }
    String securityLevel = jsonMap.get("securitylevel");
    // An unrecognised level such as "FOO" matches neither branch below, so no level is set, yet
    // the application password further down is still migrated.
    if (!TuxMigrationHelper.isEmpty(securityLevel) && !securityLevel.equals("NONE")) {
      if (securityLevel.equals("APP_PW")) {
        tuxConn.setSecurityLevel(SecurityLevel.APP_PW);
      } else if (securityLevel.equals("USER_AUTH")) {
        tuxConn.setSecurityLevel(SecurityLevel.USER_AUTH);
        String userName = jsonMap.get("username");
        // fall back to the value from the BW5 configuration
        if(TuxMigrationHelper.isEmpty(userName)){
          userName=srConfigProps.getPropertyValueAsString((byte) 11);
        }
          if(!TuxMigrationHelper.isEmpty(userName)){
            // A global variable reference is registered as a module property bound to the UserName
            // attribute, typed as a string, instead of being stored as a literal.
            if (MigrationUtils.isGlobalVariableReference(userName)) {
              TuxMigrationHelper.addModulePropToResource(context, tuxConn, userName, TuxconnectionPackage.eINSTANCE.getTuxConnection_UserName(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
            }else{
              tuxConn.setUserName(userName);
            }
          }      
        String userPassword = jsonMap.get("userpassword");
        if(TuxMigrationHelper.isEmpty(userPassword)){
          userPassword = srConfigProps.getPropertyValueAsString((byte) 12);
        }      
        if(!TuxMigrationHelper.isEmpty(userPassword)){
          if (MigrationUtils.isGlobalVariableReference(userPassword)) {
            // Passwords that reference global variables get the password property type, unlike the
            // plain strings used for the user name and client name.
            TuxMigrationHelper.addModulePropToResource(context, tuxConn, userPassword, TuxconnectionPackage.eINSTANCE.getTuxConnection_UserPassword(),PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
          }else{
            tuxConn.setUserPassword(userPassword);
          }
        }        
        String clientName =  jsonMap.get("clientname");
        if(TuxMigrationHelper.isEmpty(clientName)){
          clientName = srConfigProps.getPropertyValueAsString((byte) 13);
        }
        if(!TuxMigrationHelper.isEmpty(clientName)){
          if (MigrationUtils.isGlobalVariableReference(clientName)) {
            TuxMigrationHelper.addModulePropToResource(context, tuxConn, clientName, TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientName(),PropertyTypeQnameConstants.STRING_PRIMITIVE);
          }else{
            tuxConn.setClientName(clientName);
          }
        }
      }
      // This block sits outside the APP_PW/USER_AUTH branches, so any level other than empty or
      // "NONE" migrates the application password.
      String applicationPassword = jsonMap.get("applicationpassword");
      if(TuxMigrationHelper.isEmpty(applicationPassword)){
        applicationPassword = srConfigProps.getPropertyValueAsString((byte) 15);
      }
      if(!TuxMigrationHelper.isEmpty(applicationPassword)){
        if (MigrationUtils.isGlobalVariableReference(applicationPassword)) {
          TuxMigrationHelper.addModulePropToResource(context, tuxConn, applicationPassword, TuxconnectionPackage.eINSTANCE.getTuxConnection_AppPassword(),PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        }else{
          tuxConn.setAppPassword(applicationPassword);
        }
      }
    }
  }

  /**
   * Copies "joltserveraddress" as a literal server address, or as a string module property when it
   * is a global variable reference; an empty value leaves the field unset.
   */
  private void setJoltServerAddress(IMigrationContext context, TuxConnection tuxConn, Map<String, String> jsonMap) {
    String joltServerAddress = jsonMap.get("joltserveraddress");
    if (!TuxMigrationHelper.isEmpty(joltServerAddress)) {
      if (MigrationUtils.isGlobalVariableReference(joltServerAddress)) {
        TuxMigrationHelper.addModulePropToResource(context, tuxConn, joltServerAddress, TuxconnectionPackage.eINSTANCE.getTuxConnection_ServerAddr(),
            PropertyTypeQnameConstants.STRING_PRIMITIVE);
      } else {
        tuxConn.setServerAddr(joltServerAddress);
      }
    }
  }

  /**
   * The thread count becomes an integer module property for a global variable reference; otherwise
   * it is parsed as an int.
   */
  private void setNumberOfThreads(IMigrationContext context, TuxConnection tuxConn, Map<String, String> jsonMap) {
    String numberOfThreads = jsonMap.get("numberofthread");
    if (!TuxMigrationHelper.isEmpty(numberOfThreads)) {
      if (MigrationUtils.isGlobalVariableReference(numberOfThreads)) {
        TuxMigrationHelper.addModulePropToResource(context, tuxConn, numberOfThreads, TuxconnectionPackage.eINSTANCE.getTuxConnection_ThreadNum(),
            PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
      } else {
        // A non-numeric literal such as "four" makes Integer.parseInt throw NumberFormatException,
        // which aborts the migration of this resource.
        tuxConn.setThreadNum(Integer.parseInt(numberOfThreads));
      }
    }
  }

  private void setUseSSLAndClientCertificate(IMigrationContext context, TuxConnection tuxConn, Map<String, String> jsonMap) {
    String useSSLValue = jsonMap.get("usessl");
    if (!TuxMigrationHelper.isEmpty(useSSLValue)) {
      // Boolean.parseBoolean returns true only for "true" in any letter case, so values like "yes"
      // or "1" turn SSL off.
      boolean useSSL = Boolean.parseBoolean(useSSLValue);
      tuxConn.setUseSsl(useSSL);

      // The client certificate is read only when SSL ends up enabled; with "usessl" false, any
      // "clientcertificate" value in the map is ignored.
      if (useSSL) {
        String clientCertificate = jsonMap.get("clientcertificate");
        if (!TuxMigrationHelper.isEmpty(clientCertificate)) {
          if (MigrationUtils.isGlobalVariableReference(clientCertificate)) {
            TuxMigrationHelper.addModulePropToResource(context, tuxConn, clientCertificate, TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientCertificateFile(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
          } else {
            tuxConn.setClientCertificateFile(clientCertificate);
          }
        }
      }
    }
  }

}
