/*
 * Declares a contract for a module resource cache. Its methods map module names, resource URLs and
 * host IDs to OSGi bundles, list module bundles, check whether a resource is present, and resolve
 * URIs and XSD schema imports through EMF URIs. The constants name an encoding, directory path
 * segments and the WSDL and XSD file extensions.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;

public interface IResourceCache {

 /**
  * Interface fields are implicitly static and final, so these are shared constants.
  */
 public final String UTF_8_ENCODING ="UTF-8";

 public final String CURRENT_DIRECTORY_PATH ="."; 

 public final String PARENT_DIRECTORY_PATH ="..";

 public final String BUNDLE_ROOT_DIRECTORY_PATH ="/";

 public final String WSDL_FILE_EXTENSION ="wsdl";

 public final String XSD_SCHEMA_FILE_EXTENSION ="xsd";

 void init(LocWsdlCacheService moduleCacheService);

 Map<String, Bundle> moduleNameBundleMap();

 Bundle getBundle(URL resourceURL);

 List<Bundle> moduleBundleList();

 LocWsdlCacheService getModuleCacheService();

 URL getBundleURL(Bundle bundle);

 void populateResourceMap();

 String getResourceFileExtension();

 Bundle getBundle(String moduleName);

 URI resolveURI(URI baseUri, URI contextUri) throws URISyntaxException;

 XSDSchema resolveSchemaImport(URI baseFileUri, URI location) throws URISyntaxException,IOException;
 
 boolean resourcePresent(URL resourceUrl, String bundleName) throws IOException;
 
 boolean resourcePresent(URL resourceUrl)  throws IOException;
 
 Bundle getBundleUsingHostId(String hostId);

}
