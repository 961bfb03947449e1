/*
 * Loads XSD schemas and WSDL definitions into EMF resources and deep-copies a schema object. A
 * static initializer registers resource factories for the "xml", "xsd" and "ecore" extensions in
 * the global EMF registry and then creates the single INSTANCE; the constructor is private. Each
 * read method builds a fresh ResourceSet, loads a stream under a URI, and on failure logs and
 * returns null. cloneEMFResource saves a copy to bytes and reloads it into a new resource.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import com.tibco.bw.binding.soap.runtime.wsdlgen.IResourceLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLParserPoolImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BWResourceLoader implements IResourceLoader{
	
	// Singleton pattern 
	public static  BWResourceLoader INSTANCE	;
	
	protected final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	static {
        // The global registry picks the resource type from a URI's extension; readXSDSchema and
        // cloneEMFResource rely on "xsd" giving XSD resources.
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
        INSTANCE = new BWResourceLoader();
		
	}
	
	private BWResourceLoader(){}
 

	
	/**
	 * Opens its own connection to the URL. The URI is UTF-8 URL-decoded before use, so "%20"
	 * becomes a space before the factory is chosen.
	 */
	public XSDSchema readXSDSchema(URL resourceURL)
	{
		
        XSDSchema schema=null;

        org.eclipse.emf.common.util.URI resourceURI = org.eclipse.emf.common.util.URI.createURI(resourceURL.toString());
        InputStream ipStream=null;
        URLConnection conn=null;
        try {
   		 conn = resourceURL.openConnection();
        	ipStream = conn.getInputStream();
    		if (logger.isDebugEnabled()) {
    			logger.debug(new StringBuilder()
    					.append("Reading Schema resource url@")
    					.append(resourceURL.toString()).toString());
       		}

            ResourceSet resourceSet = new ResourceSetImpl();
            
            // With loadOnDemand true, getResource already tries to load the URI itself; a failure
            // there is caught below and gives null.
            Resource emfResource = resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(URLDecoder.decode(resourceURI.toString(),"UTF-8")),true);
            emfResource.load(ipStream, new HashMap<Object, Object>());
            // The first root object is taken as the schema; a different root type fails the cast
            // and also gives null.
            schema=(XSDSchema)emfResource.getContents().get(0);
    		
        }catch (Exception e)
        {
       	 logger.error(new StringBuilder()
						.append("BWResourceLoader::readXSDSchema ")
						.append("failed to load resource @ URL{")
						.append(resourceURI.toString())
						.append("} with exception :\n")
						.append(getStackTrace(e))
						.toString());
        }finally
        {
            // The stream is closed on every path, success or failure.
            if (ipStream != null) {
                try {
                    ipStream.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }

        return schema;
            
	}
	
	/**
	 * The caller owns the stream; it is not closed here. A null stream throws before the try
	 * block. The URI is used as given, without decoding.
	 */
	public Definition readDefinition(InputStream ipStream, org.eclipse.emf.common.util.URI resourceURI)
	{
		
        Definition definition=null;
        if (ipStream == null) {
            throw new IllegalArgumentException("Invalid input stream to load EMF resource");
        }
        
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            Resource resource = resourceSet.createResource(resourceURI);
            resource.load(ipStream, new HashMap<Object, Object>());
            // The Definition is taken from the resource the stream is loaded into, at the URI
            // as given.
            definition=((WSDLResourceImpl) resource).getDefinition();
    		
        }catch (Exception e)
        {
       	 logger.error(new StringBuilder()
						.append("BWResourceLoader::readDefinition ")
						.append("failed to load resource @URI{")
						.append(resourceURI)
						.append("} with exception ")
						.append(getStackTrace(e))
						.toString());
        }

        return definition;
            
	}
	
	/**
	 * Unlike the URL variant, the stream is not closed here, and createResource does not load on
	 * demand, so only the given stream is read.
	 */
	public final XSDSchema readXSDSchema(InputStream ipStream, org.eclipse.emf.common.util.URI resourceURI) 
    {
		
        XSDSchema schema=null;
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder()
					.append("Reading Schema resource @")
					.append(resourceURI.toString()).toString());
   		}

        if (ipStream == null) {
            throw new IllegalArgumentException("Invalid stream to load EMF resource");
        }
        
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            Resource emfResource = resourceSet.createResource(org.eclipse.emf.common.util.URI.createURI(URLDecoder.decode(resourceURI.toString(),"UTF-8")));
            emfResource.load(ipStream, new HashMap<Object, Object>());
            schema=(XSDSchema)emfResource.getContents().get(0);
    		
        }catch (Exception e)
        {
       	 logger.error(new StringBuilder()
						.append("BWResourceLoader::loadEMFResource ")
						.append("failed to load resource @URI{")
						.append(resourceURI)
						.append("} with exception ")
						.append(getStackTrace(e))
						.toString());
        }

        return schema;
            
    }
    
	
	/**
	 * This method deep clones EMF EObject 
	 */
	public final EObject cloneEMFResource(EObject eObject) throws IOException{
		// Returns null when the object is null or not in a resource, since the save step needs the
		// resource URI.
		EObject clonedEObject=null;
 
		URI originalURI = null;
		if(eObject!=null && eObject.eResource()!=null)
			originalURI=eObject.eResource().getURI();
		
		ResourceSet saveResourceSet = null;
 		if(originalURI!=null){
			saveResourceSet = new ResourceSetImpl();
		}else{
			return clonedEObject;
		}
		
	 		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The cast needs the registered factory for that URI to produce an XSDResourceImpl, as the
		// ".xsd" entry does. A copy of eObject is added, so eObject stays in its original
		// resource, as EMF containment allows only one container.
		XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet.createResource(eObject.eResource().getURI());
		saveResource.getContents().add(EcoreUtil.copy(eObject));
		Map<String, Object> options = new HashMap<String, Object>();
		// The same options serve both the save and the load; the parser pool is reused across
		// parses.
		options.put(XMLResource.OPTION_USE_PARSER_POOL, new XMLParserPoolImpl(true));
		options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		saveResource.save(outputStream, options);
		byte[] bytes = outputStream.toByteArray();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
		        
		ResourceSet loadResourceSet = new ResourceSetImpl();
		// A separate ResourceSet under the original URI yields an object unconnected to the
		// original or to the save-side copy.
		XSDResourceImpl loadResource = (XSDResourceImpl) loadResourceSet.createResource(originalURI);
		loadResource.load(inputStream, options);
 		clonedEObject=loadResource.getContents().get(0);
		return clonedEObject;
		
	
	}
	
	/**
	 * One frame per line, without the exception message.
	 */
	private String getStackTrace(Exception e) 
    {
      StringBuilder sb;
      sb = new StringBuilder("");
      for (StackTraceElement element : e.getStackTrace()) {
        sb.append(element.toString());
        sb.append("\n");
      }
      return sb.toString();
    }

	 
}
