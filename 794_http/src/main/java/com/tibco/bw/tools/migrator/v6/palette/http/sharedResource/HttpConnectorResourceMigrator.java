/*
 * Converts one BW5 HTTP connection shared resource, read from its ConfigProps, into a BW6
 * NamedResource that holds an HttpConnectorConfiguration. The result is saved as a
 * .httpConnResource file in the same folder as the source. migrateAndWriteResource fills the
 * configuration from a flag, a parameter list and the SSL, host and port properties, and calls
 * collectParamDefaultValue to turn numeric parameter text into ints. writeHttpConnectionResource
 * puts the NamedResource into an EMF Resource of the context's ResourceSet and saves it before
 * host and port are set. Those later values, including module property links for global variable
 * references, reach disk only through the final save of that same Resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorPackage;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class HttpConnectorResourceMigrator extends
		AbstractIBw5xNamedSharedResourceTypeMigrator {
	
	// Names of the BW5 HTTP connection properties mapped onto the connector configuration
	private final String MAX_POST_SIZE="maxPostSize (bytes)";
	private final String MAX_SAVE_POST_SIZE="maxSavePostSize (bytes)";
	private final String URI_ENCODING = "uriEncoding";
	private final String ACCEPT_COUNT = "acceptCount";
	private final String COMPRESSABLE_MIME_TYPES = "compressableMimeType";
	private final String COMPRESSION = "compression";
	/**
	 * Each of these names is compared exactly, unit suffix included, against every Param name. The
	 * connection timeout value is stored as the linger time.
	 */
	private final String CONNECTION_TIMEOUT = "connectionTimeOut (ms)";
	
	/**
	 * This QName is what getBW6SharedResourceTypQName reports, but the NamedResource written to
	 * disk gets its type from HttpPaletteConstants instead.
	 */
	private final QName HTTP_CONNECTOR_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
			"HttpConnectorConfiguration");

	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return "httpConnResource";
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return HTTP_CONNECTOR_QNAME;
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String uri, String resourceDisplayName, String resourceSystemName,
			String resourceQName, ConfigProps configProps,
			XiNode sharedResource) throws UnSupportedMigrationException {
		// A repeated call for a QName that the superclass already reports as migrated returns here
		// and writes nothing.
		if (super.isBW6NamedSharedResourceMigrated(migrationContext,
				resourceQName)) {
			return;
		}
		HttpConnectorConfiguration httpConnectorConfiguration = HttpConnectorFactory.eINSTANCE.createHttpConnectorConfiguration();
		
        // Namedresource uri
        String resourcePath = uri.substring(0, uri.lastIndexOf("/"));
        // The uri must contain a slash and the result must start with the target project
        // directory. For example, uri "/work/proj/Resources/Conn.sharedhttp" with systemName
        // "Conn", target dir "/work/proj" and project "proj" gives
        // "/work/proj/Resources/Conn.httpConnResource" and then
        // "/proj/Resources/Conn.httpConnResource".
        String bw6ResUri = resourcePath + "/" + resourceSystemName + "." + "httpConnResource";
        // URI of the @module property
        String projectRelPath = "/" + NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()) + bw6ResUri.substring(migrationContext.getTargetProjectDir().length());

		// now build the NamedResource
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescriptionFromConfig(namedResource, sharedResource);
        namedResource.setConfiguration(httpConnectorConfiguration);

        
        boolean enableDNSLookup = configProps.getPropertyValueAsBoolean((byte) 19);
        httpConnectorConfiguration.setEnableDNSLookup(enableDNSLookup);
        
        List<Param> httpConnectionPropertiesList = null;
        // Any exception while reading the parameter list is swallowed, leaving the list null, so
        // the loop is skipped and none of the parameter-driven fields are set.
        try{
        	httpConnectionPropertiesList = configProps.getPropertyValueAsParamList((byte) 20);
        }catch(Exception e){
        }
        Param param = null;
        if(null !=httpConnectionPropertiesList && httpConnectionPropertiesList.size() >0){
     		String paramName = null;
     		String paramValue = null;
     		int intValue = -1;
        	for(Iterator<Param> httpConnectionPropertiesIter = httpConnectionPropertiesList.iterator(); httpConnectionPropertiesIter.hasNext();){
        		// The value is reset on each pass so that a value parsed for an earlier parameter
        		// cannot carry over.
        		intValue = -1;
        		param = httpConnectionPropertiesIter.next();
        		paramName = param.getName();
        		paramValue = param.getDefaultValue();        		
        		if(URI_ENCODING.equals(paramName)){
        			httpConnectorConfiguration.setUriEncoding(paramValue);
        		}else if(COMPRESSABLE_MIME_TYPES.equals(paramName)){
        			httpConnectorConfiguration.setCompressableMimeTypes(paramValue);
        		}else if(COMPRESSION.equals(paramName)){
        			// The match is exact and case-sensitive: only "off" disables compression, and
        			// any other text, such as "on" or "force", enables it.
        			if(paramValue.equals("off")){
        			    httpConnectorConfiguration.setCompression(false);
        			}else{
        			    httpConnectorConfiguration.setCompression(true);
        			}        			
        		}else{
        			// Every other name has its value parsed as an int. Null, empty or non-integer
        			// text gives -1 and the parameter is skipped, as is a literal "-1". A number
        			// under a name that matches none of the four is ignored.
        			intValue = collectParamDefaultValue(paramValue);
        			if(-1 == intValue){
        				continue;
        			}else if(MAX_POST_SIZE.equals(paramName)){
        			    httpConnectorConfiguration.setMaxPostSize(intValue);
        			}else if(MAX_SAVE_POST_SIZE.equals(paramName)){
        			    httpConnectorConfiguration.setMaxSavePostSize(intValue);
        			}else if(ACCEPT_COUNT.equals(paramName)){
        			    httpConnectorConfiguration.setAcceptors(intValue);
        			}else if(CONNECTION_TIMEOUT.equals(paramName)){
        			    httpConnectorConfiguration.setLingerTime(intValue);
        			}
        		}
        	}
        }
        
		// SSL server settings are migrated only when the flag is true, but the flag itself is
		// stored on the configuration either way.
		boolean useSSL = configProps.getPropertyValueAsBoolean((byte) 13);
		if (useSSL) {
			SecurityMigrationUtils.migrateSSLServerConfiguration(migrationContext,
					configProps, resourceQName, resourcePath, resourceSystemName, namedResource);
		}
		httpConnectorConfiguration.setUseSSL(useSSL);
		
		// This first save attaches namedResource to a Resource, so the namedResource.eResource()
		// call at the end returns that same Resource and saves the host and port set below.
		writeHttpConnectionResource(migrationContext, namedResource, bw6ResUri, resourceQName);
		
		//setting Host
		String hostName = configProps.getPropertyValueAsString((byte) 11);
		// A global variable reference becomes a module property bound to the host feature, using
		// the project-relative path, instead of a literal host.
		if (MigrationUtils.isGlobalVariableReference(hostName)){
		    MigrationUtils.setModuleProperty(migrationContext, httpConnectorConfiguration, HttpConnectorPackage.eINSTANCE.getHttpConnectorConfiguration_Host(), projectRelPath,namedResource,hostName);
		}else{

            // A null or whitespace-only host becomes "localhost"; for example "  " is stored as
            // "localhost".
            hostName = hostName != null && !"".equals(hostName.trim()) ? hostName : "localhost";
            httpConnectorConfiguration.setHost(hostName); 
		}
		
		//setting Port
		String portNumber = configProps.getPropertyValueAsString((byte) 12);
		if (MigrationUtils.isGlobalVariableReference(portNumber)){
		    MigrationUtils.setModuleProperty(migrationContext, httpConnectorConfiguration, HttpConnectorPackage.eINSTANCE.getHttpConnectorConfiguration_Port(), projectRelPath,namedResource,portNumber);
		}else{
		    // A null or empty port is stored as 0. Any other literal is parsed, and non-numeric
		    // text throws NumberFormatException.
		    int portNumberInt = portNumber != null && !"".equals(portNumber) ? Integer.parseInt(portNumber):0;
		    httpConnectorConfiguration.setPort(portNumberInt); 
		}
		
		
		//Write out the file
		MigrationUtils.write(namedResource.eResource());
	}

	/**
	 * Parses parameter text, returning -1 as the skip marker: "8192" gives 8192, while "" or "abc"
	 * gives -1.
	 */
	private int collectParamDefaultValue(String defaultValue){
        try {
            return (defaultValue != null && defaultValue.length() > 0) ? Integer.parseInt(defaultValue) : -1;
        } catch (Exception e) {
            return -1;
        }
	}
	/**
	 * Sets the type and name, wraps namedResource in a NamedResourceDocument, and saves it to a
	 * new Resource at bw6ResUri within the shared ResourceSet.
	 */
	private void writeHttpConnectionResource(IMigrationContext context,
			NamedResource namedResource, String bw6ResUri, String resourceQName) {
        namedResource.setType(HttpPaletteConstants.HTTP_CONNECTOR_QNAME);
        namedResource.setName(resourceQName);
        NamedResourceDocument namedResourcedocument = JndiFactory.eINSTANCE.createNamedResourceDocument();
        namedResourcedocument.setNamedResource(namedResource);
        ResourceSet resourceSet = context.getResourceSet();
        // Mapping the extension to JndiResourceFactoryImpl makes createResource build a JNDI
        // resource for the .httpConnResource URI. Each call replaces any earlier mapping for that
        // extension in the shared ResourceSet.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpConnResource", new JndiResourceFactoryImpl());
        Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
		
	}
}
