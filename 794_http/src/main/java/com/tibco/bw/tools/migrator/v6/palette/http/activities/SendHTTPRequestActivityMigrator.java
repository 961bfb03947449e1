/*
 * Converts a 5.x HTTP send-request activity into a 6.x SendHTTPRequest activity plus one HTTP
 * client shared resource file per activity. migrateActivity nests a TCP configuration inside an
 * HTTP client configuration and wraps it in a named resource written next to the migrated process.
 * It then fills in host, port, redirect and proxy settings and registers a process property that
 * names the resource. Last, it applies SSL and basic-auth settings, then parameters and the
 * authentication scheme on the activity. The resource file is written once when it is created and
 * again after the security step, so the values set between the two writes reach the file. The
 * map-returning migrateActivity reports no global-variable attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.http.model.http.AuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SendHTTPRequestActivityMigrator implements
        IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

    /**
     * Host, port, redirect and proxy are set on objects already held by the named resource after
     * its first write; they are persisted only by the write in the security branch further down.
     */
    public EObject migrateActivity(IMigrationContext migrationContext,
            ConfigProps configProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {
    	
      TcpClientConfiguration tcpClientConfiguration = createTcpClientConfiguration(migrationContext.getLogger());
      HttpClientConfiguration httpClientConfiguration = createHTTPClientResource(migrationContext.getLogger());
      httpClientConfiguration.setTcpDetails(tcpClientConfiguration);
      ProcessReport processReport = migrationContext.get5xProcessReport();
      
      // The process URI is made project-relative by cutting off the source project directory as a
      // prefix, so the process is expected under that directory. For example, source dir "/src"
      // and process "/src/Proc/Main.process" leave "/Proc/Main.process", which goes through
      // makeFilePathNCNameCompliant and is appended to the target project directory.
      String projectRelProcessURI = processReport.getProcessModel().getProcessURI().substring(migrationContext.getSourceProjectDir().length());
      String processURI = migrationContext.getTargetProjectDir() + NCNameUtils.makeFilePathNCNameCompliant(projectRelProcessURI);      
      
      String activityNCName = NCNameUtils.makeNCNameCompliant(activityReport.getName());
      // Process name, activity name and a fixed suffix are joined by hyphens. For example, process
      // "Main" and activity "Send", both already compliant, give "Main-Send-HttpClientResource",
      // so each activity gets its own resource.
      String resourceName = NCNameUtils.makeNCNameCompliant(MigrationUtils.getProcessName(processReport)) + "-" + activityNCName + "-" + "HttpClientResource" ;
      // Directory part of the process URI, including the trailing slash. The resource file is
      // placed in the same folder as the process, with the httpClientResource extension.
      String resourcePath = processURI.substring(0, processURI.lastIndexOf("/")+1);
      String httpClientResourceURI = processURI.substring(0, processURI.lastIndexOf("/")+1) + resourceName + "." + "httpClientResource";
      String processPackage = MigrationUtils.getProcessPackage(processReport);
      String resourceQName = resourceName;
      // With a package, the qualified name is package, dot and resource name, e.g.
      // "a.b.Main-Send-HttpClientResource"; with a null or empty package, the plain name is used.
      if (processPackage != null && !processPackage.equals(""))
    	  resourceQName= MigrationUtils.getProcessPackage(processReport) + "." + resourceName;
      
      ResourceSet resourceSet = migrationContext.getResourceSet();
      // The JNDI resource factory is registered for the httpClientResource extension before
      // createResource, so the new file URI is served by that factory.
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpClientResource", new JndiResourceFactoryImpl());
      Resource res = resourceSet.createResource(URI.createFileURI(httpClientResourceURI));
      NamedResource namedResource = createHttpClient(migrationContext, httpClientConfiguration, resourceQName, httpClientResourceURI, res);   
      // Workspace-style path built as "/", the compliant project name, and the resource URI with
      // the target project directory stripped. For example, project "P", target "/t" and URI
      // "/t/Proc/X.httpClientResource" give "/P/Proc/X.httpClientResource". Module-property
      // bindings on the resource use this path.
      String httpClientResourceRelPath = "/" +NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()) + httpClientResourceURI.substring(migrationContext.getTargetProjectDir().length());    
      
      // Set the port number and check for GVs :
      String port = configProps.getPropertyValueAsString((byte) 12);
      // A global-variable reference is bound as a module property on the TCP port attribute
      // instead of being stored as a literal.
      if (MigrationUtils.isGlobalVariableReference(port)) {
		    MigrationUtils.setModuleProperty(migrationContext, tcpClientConfiguration,
					TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Port(), httpClientResourceRelPath, namedResource, port);
      } else {
        // A null or empty port defaults to 80; any other non-numeric text makes parseInt throw
        // NumberFormatException, which leaves this method.
        int portNumberInt = (port == null || "".equals(port))? 80 :Integer.parseInt(port);        
        tcpClientConfiguration.setPort(portNumberInt);
      }
      String host = configProps.getPropertyValueAsString((byte) 11);
      if(MigrationUtils.isGlobalVariableReference(host)) {
	 	 	  MigrationUtils.setModuleProperty(migrationContext, tcpClientConfiguration,
					TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host(),httpClientResourceRelPath, namedResource, host);
	  } else { 
	        // A null, empty or whitespace-only host falls back to "localhost"; any other host is
	        // kept as given, without trimming.
	        host = (host==null || "".equals(host.trim())) ? "localhost" : host;
	        tcpClientConfiguration.setHost(host);
	  }
	  // Set the value for accept Redirect :
      httpClientConfiguration.setAcceptRedirect(configProps.getPropertyValueAsBoolean((byte) 14));
      // Set the value for HTTP Proxy Resource :
      String proxyConnection = configProps.getPropertyValueAsString((byte) 13);
      // A proxy reference is created only for a non-empty proxy name, using the default proxy
      // property name and the httpproxy QName.
      if(null != proxyConnection && !"".equals(proxyConnection)) {
    	  httpClientConfiguration.setHttpProxy(MigrationUtils.createResourceReference(migrationContext, proxyConnection, HTTPMigrationConstants.HTTP_PROXY_RESOURCE_DEFAULT_PROPERTY_NAME, new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy","httpproxy")));
      }
      SendHTTPRequest sendHTTPRequest = createSendHTTPRequestActivity(migrationContext.getLogger());
      //Create process property to reference the created HTTP Client Resource
      MigrationUtils.createProcessProperty(migrationContext, resourceName, HttpPaletteConstants.HTTP_CLIENT_QNAME, resourceQName);
      //Set the reference to the HTTP Client resource
      sendHTTPRequest.setHttpClientResource(resourceName);
      // Check for authentication options, client side ssl config, client side http basic auth config.      
      boolean authenticate = configProps.getPropertyValueAsBoolean((byte) 16);
    
       boolean useSSL = configProps.getPropertyValueAsBoolean((byte) 18);
       String trustedRootFolder = configProps.getPropertyValueAsString((byte) 19);
       String identityLocation = configProps.getPropertyValueAsString((byte) 20);
       Boolean sslStrongCipherSuitesOnly = configProps.getPropertyValueAsBoolean((byte) 22);     
       String userPasswIdentityLocation = configProps.getPropertyValueAsString((byte) 17);
        // Exactly one of the four branches runs, chosen by the SSL and authenticate flags. Every
        // branch ends by writing the resource, so whatever the security helpers change on the
        // named resource is saved together with the host, port, redirect and proxy values set
        // above.
        if (useSSL && authenticate) {
        	SecurityMigrationUtils.migrateSSLClientPlusHttpBasicAuthConfiguration(migrationContext, resourceName, resourcePath, resourceQName, trustedRootFolder, identityLocation, userPasswIdentityLocation, sslStrongCipherSuitesOnly, namedResource);
        	MigrationUtils.write(res);
        }else if (useSSL && !authenticate) {
        	SecurityMigrationUtils.migrateSSLClientConfiguration(migrationContext, configProps, resourceName, resourcePath, resourceQName, trustedRootFolder, identityLocation, sslStrongCipherSuitesOnly, namedResource);
        	MigrationUtils.write(res);
        }else if (!useSSL && authenticate) {
        	SecurityMigrationUtils.migrateClientSideHttpBasicAuthConfiguration(migrationContext, resourceName, userPasswIdentityLocation, namedResource); 
        	MigrationUtils.write(res);
        }else {           
           MigrationUtils.write(res);
        }         
      
      //Update the parameter - values which need to be sent along with the request.
      migrateHttpParameters(sendHTTPRequest, configProps);
    
      //Update the Authentication setting. 
      migrateHttpAuthScheme(sendHTTPRequest, configProps);    
        
      return sendHTTPRequest;
    }
    
    /**
     * Read the authentication scheme and its credentials from the 5.x
     * configuration and set them on the 6.x activity.
     * 
     * @param sendHTTPRequest
     * @param configProps
     */
    private void migrateHttpAuthScheme(SendHTTPRequest sendHTTPRequest, ConfigProps configProps) {
        // An auth scheme object is always attached to the activity; when no type is configured, it
        // keeps its default values.
        HTTPAuthScheme httpAuthScheme = HttpFactory.eINSTANCE.createHTTPAuthScheme();
        String authType = configProps.getPropertyValueAsString((byte) 29);
        // A null type leaves the scheme unset. The type "none" sets the scheme but reads no
        // credentials or domain.
        if (authType != null) {
            httpAuthScheme.setAuthScheme(AuthScheme.get(authType));            
            if (!"none".equals(authType)) {
                ConfigProps identityConfigProps = null;
                // A missing or unreadable identity property is swallowed, which leaves username
                // and password unset.
                try {
                    identityConfigProps =
                        configProps.getPropertyValueAsConfigProps((byte) 17);
                } catch (Exception e) {
                    //Property may be missing; treated as not set
                }
                if (identityConfigProps != null) {
                    String username = identityConfigProps.getPropertyValueAsString((byte) 17);
                    httpAuthScheme.setAuthUsername(username);
                    String password = identityConfigProps.getPropertyValueAsString((byte) 18);
                    httpAuthScheme.setAuthPassword(password);
                }
                // The domain is read only when the type is exactly "ntlm".
                if ("ntlm".equals(authType)) {
                    httpAuthScheme.setAuthDomain(configProps.getPropertyValueAsString((byte) 30));
                }
            }
        }
        sendHTTPRequest.setAuthScheme(httpAuthScheme);
    }

    /**
     * Read the Parameter values from HTTP configuration of 5.x and set it to
     * HTTPParameters of 6.x
     * 
     * @param sendHTTPRequest
     * @param configProps
     */
    private void migrateHttpParameters(SendHTTPRequest sendHTTPRequest, ConfigProps configProps) {
        List<Param> parameters = null;        
        // If reading the parameter list fails, it is treated like an empty list, and no parameters
        // are added.
        try {
           parameters =  configProps.getPropertyValueAsParamList((byte) 15);
        } catch (Exception e) {
           //Property may be missing; treated as no parameters
        }
        if (parameters != null && parameters.size() > 0) {
            Iterator<Param> paramsIter = parameters.iterator();
            Param param = null;
            HTTPParameter httpParameter = null;
            boolean isRepeating = false;
            boolean isRequired = false;
            String cardinality = null;
            List<HTTPParameter> parameterList = new ArrayList<HTTPParameter>();
            while (paramsIter.hasNext()) {
              param = paramsIter.next();
              httpParameter = HttpFactory.eINSTANCE.createHTTPParameter();
              httpParameter.setParameterName(param.getName());
              //Parameters are always migrated as string
              httpParameter.setParameterDataType("string");
              isRepeating = param.isRepeating();
              isRequired = param.isRequired();
              // Cardinality is chosen by priority, with repeating ahead of required. A parameter
              // that is both gets option index 2, one that is only required gets index 1, and one
              // that is neither gets index 0.
              if (isRepeating) {
                 cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[2];
              } else if (isRequired) {
                 cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[1];
              } else {
                 cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[0];
              }
              httpParameter.setParameterCardinality(cardinality);              
              parameterList.add(httpParameter);
            }
            // Parameters are gathered first and appended in one call, keeping the 5.x order, after
            // any parameters the activity already holds.
            sendHTTPRequest.getHttpParameters().addAll(parameterList);
        }
    }

    /**
     * Derives a property value from a resource path as the text between the last slash and the
     * last dot, e.g. "/a/b/Proxy.sharedResource" gives "Proxy". A null or empty path uses the
     * default name instead. The process property is always named by the default name and typed by
     * the given QName, and that name is returned.
     */
    private String createSharedResourceProcessProperty(
            IMigrationContext migrationContext,
            ConfigProps configProps,
            SendHTTPRequest sendHTTPRequest,
            HttpClientConfiguration httpClientConfiguration,
            QName resourceQName,
            String defaultResourceName, String resourceName) {
    	     
        String propertyValue = null;
        
        if (resourceName != null && !"".equals(resourceName)) {
        	int indexOfExtension = resourceName.lastIndexOf(".");
            propertyValue = resourceName.substring(resourceName.lastIndexOf("/")+1, indexOfExtension);
            if (propertyValue == null) {
                propertyValue = "";
            }
        }else{
           propertyValue = defaultResourceName;
        }
        
        ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, defaultResourceName, resourceQName, propertyValue);
        return processProperty.getName();
    }
  
    /**
     * Builds the named resource that holds the HTTP client configuration, typed with the HTTP
     * client QName and named with the qualified resource name. It adds the named resource to the
     * given resource's contents and writes the file at once, before the caller fills in host and
     * port.
     */
    private NamedResource createHttpClient(IMigrationContext context,
    		HttpClientConfiguration httpClientConfiguration,
            String resourceName,
            String resourceURI, Resource res) {
    	NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        namedResource.setConfiguration(httpClientConfiguration);
        namedResource.setType(HttpPaletteConstants.HTTP_CLIENT_QNAME);
        namedResource.setName(resourceName);
        
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);        

        res.getContents().add(namedResource);
        
       MigrationUtils.write(res);
       return namedResource;
    }

    
    private SendHTTPRequest createSendHTTPRequestActivity(ILogger logger) {
      logger.debug("Creating SendHttpRequest Activity");
      return HttpFactory.eINSTANCE.createSendHTTPRequest();
      
    }
    
    private HttpClientConfiguration createHTTPClientResource(ILogger logger){
        logger.debug("Creating HttpClientConfiguration Activity");
        HttpClientConfiguration client = HttpClientFactory.eINSTANCE
                .createHttpClientConfiguration();
        // Fixed pool limits for every migrated client: 200 connections in total and 20 per host.
        client.setMaxTotalConnections(200);
        client.setMaxTotalConnectionsPerHost(20);
        return client;
    }

    private TcpClientConfiguration createTcpClientConfiguration(ILogger logger){
    logger.debug("Creating TcpClientConfiguration Activity");
    return TCPClientFactory.eINSTANCE
            .createTcpClientConfiguration();
    }      
    
    /**
     * When the port is a global-variable reference with a matching process property, the port
     * attribute name on the activity is bound to that property as a module property; otherwise
     * nothing changes.
     */
    private void migratePortGVs(IMigrationContext context, ConfigProps configProps,
            SendHTTPRequest sendHttpRequest) {
        String port = configProps.getPropertyValueAsString((byte) 12);
        if (MigrationUtils.isGlobalVariableReference(port)) {
            ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, port);
            if (processProperty != null) {
                EAttribute portEAttr = TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Port();
                MigrationUtils.createAttributeBinding(sendHttpRequest,portEAttr.getName(), "moduleProperty", processProperty.getName());
            }
        }
    }
    
    /**
     * Same binding as for the port, but for the host attribute and the host value.
     */
    private void migrateHostGVs(IMigrationContext context, ConfigProps configProps,
            SendHTTPRequest sendHttpRequest) {
        String host = configProps.getPropertyValueAsString((byte) 11);
        if (MigrationUtils.isGlobalVariableReference(host)) {
            ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, host);
            if (processProperty != null) {
                EAttribute hostEAttr = TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host();
                MigrationUtils.createAttributeBinding(sendHttpRequest,hostEAttr.getName(), "moduleProperty", processProperty.getName());
            }
        }
    }

	/**
	 * Returns an empty map, so none of this activity's property keys are mapped to attributes for
	 * global-variable handling.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte,EAttribute> activityGVMap = new HashMap<Byte,EAttribute>();
		//no GV processing for this activity
		return activityGVMap;
	}
	
}
