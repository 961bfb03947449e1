/*
 * Gives a module's code access to XML schema components and bundle resources, through the module
 * context of whichever event source or activity template instance context it was built with.
 * getSchemaComponent resolves a schema cache by namespace through the module's schema resolver,
 * then asks its component provider for a simple type, complex type or element, returning null when
 * either is missing. The resource methods read the module's OSGi bundle, either one entry by path
 * or a pattern search across the bundle wiring that rejects more than one match. destroy drops
 * both contexts, so it must come after the last lookup.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.bx.ModuleSchemaResolver;
import com.tibco.bw.core.runtime.schemaresolver.SchemaresolverMessageBundle;
import com.tibco.bw.runtime.DuplicateResourceException;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.runtime.SchemaComponentAcccessException;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;
import com.tibco.bx.plugin.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.SchemaComponent;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

public class ModuleResourceImpl<N> implements ModuleResource<N> {

	/**
	 * Only one of these is set, by whichever constructor is used; after destroy clears both,
	 * lookups fail because getBxModuleContext throws.
	 */
	private EventSourceContext mBxEventSourceContext = null;
	private ActivityTemplateInstanceContext mBxActivityTemplateInstanceCtx = null;
	
	
    
	public ModuleResourceImpl(EventSourceContext bxEventSourceContext)
	{
		this.mBxEventSourceContext = bxEventSourceContext;
	}
	public ModuleResourceImpl(ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx) 
	{
		this.mBxActivityTemplateInstanceCtx = bxActivityTemplateInstanceCtx;
	}
	
	public void destroy()
	{
		mBxEventSourceContext = null;
		mBxActivityTemplateInstanceCtx = null;
	}
	
	/**
	 * @return BxExtModuleContext
	 */
	private BxExtModuleContext getBxModuleContext()
	{
		BxExtModuleContext bxModuleContext = null;		
		// The activity template context is checked first; with neither set, a plain
		// RuntimeException is raised.
		if (mBxActivityTemplateInstanceCtx != null){		
			bxModuleContext = mBxActivityTemplateInstanceCtx.getModuleContext();
		} else if (mBxEventSourceContext != null){
			bxModuleContext = mBxEventSourceContext.getModuleContext();
		} else {
			throw new RuntimeException("both EventSourceContext and ActivityContext are null");
		}
		return bxModuleContext;

	}
	
	/**
	 * Resolve the schema component cache
	 * @param schemaComponentName schema Qname
	 * @return SchemaComponentCache - the schema component cache, or null if the schema is not found
	 */
	private SchemaComponentCache getSchemaComponentCache(QName schemaComponentName)
	{
		
		SchemaComponentCache schemaComponentCache = null;
		ModuleSchemaResolver moduleSchemaResolver  = (ModuleSchemaResolver)getBxModuleContext().getSchemaResolver();
			
		try{
			// Only the namespace of the QName picks the schema, and its local part is used later
			// by the component provider; a missing schema becomes null rather than an error.
			schemaComponentCache = moduleSchemaResolver.resolveSchema (null, null, schemaComponentName.getNamespaceURI());
		}catch(SchemaWsdlNotFoundException e1)
		{
			schemaComponentCache =null;
		}			

		return schemaComponentCache;
	}
	
	public SchemaComponent getSchemaComponent(SchemaComponentKind schemaComponentKind, QName schemaComponentName)
			throws SchemaComponentAcccessException {				
		
		SchemaComponentCache schemaComponentCache = null;
		// Any failure here, including the RuntimeException after destroy, is wrapped; module name
		// and version are reported only for an activity template context and are null for an event
		// source context.
		try{
			schemaComponentCache = getSchemaComponentCache(schemaComponentName);
			if (schemaComponentCache == null)
        	   {
				return null;
        	   }			
		} catch(Throwable exp) {
	    	ActivityTemplateInstanceContext atiCtx = mBxActivityTemplateInstanceCtx;
	    	Object[] largs = new Object[] { atiCtx != null ? atiCtx.getModuleName() : null,
	    			atiCtx != null ? atiCtx.getModuleVersion() : null,
										   exp.getClass().getName()
	    									};	    	    	
	    	LocalizedMessage locMsg  = 
	    		new LocalizedMessage(SchemaresolverMessageBundle.BW_SCHEMA_COMPONENT_ACCESS_ERROR,
	    				largs);  
	    	throw new SchemaComponentAcccessException(locMsg.getLocalizedMessage(), exp);
		}
		
		SchemaComponent schemaComponent = null;
		       
		try {			
            ComponentProvider componentProvider = schemaComponentCache.getComponentProvider();
            if (componentProvider == null)
            {
            	return null;
            }
            // The kind selects which provider lookup runs; a kind other than these three leaves
            // the result null.
            if (SchemaComponentKind.SIMPLE_TYPE == schemaComponentKind) {
                schemaComponent = componentProvider.getSimpleType(schemaComponentName);
            } else if (SchemaComponentKind.COMPLEX_TYPE == schemaComponentKind) {
                schemaComponent = componentProvider.getComplexType(schemaComponentName);
            } else if (SchemaComponentKind.ELEMENT_DEFINITION == schemaComponentKind) {
                schemaComponent = componentProvider.getElementDeclaration(schemaComponentName);
            }
        } catch (Throwable exp){
        	ActivityTemplateInstanceContext atiCtx = mBxActivityTemplateInstanceCtx;
        	Object[] largs = new Object[] { atiCtx != null ? atiCtx.getModuleName() : null,
        			atiCtx != null ? atiCtx.getModuleVersion() : null,
					   exp.getClass().getName()
						};	    	    	
        	LocalizedMessage locMsg  = 
        		new LocalizedMessage(SchemaresolverMessageBundle.BW_SCHEMA_COMPONENT_ACCESS_ERROR,
        				largs);  
        	throw new SchemaComponentAcccessException(locMsg.getLocalizedMessage(), exp);
        }               
		return schemaComponent;
	}
	
	/**
	 * Same lookup as getResourceURL: Bundle.getEntry reads the module bundle by path and returns
	 * null when there is no such entry; failures after the module context is found become
	 * ResourceAccessException, while the error for a destroyed instance propagates unwrapped.
	 */
	@Deprecated
	public URL getResource(String resourceName) throws ResourceAccessException {
		
		BxExtModuleContext bxModuleContext = getBxModuleContext();
		
		URL resourceURL = null;
		try{
			Bundle bwModuleBundle = bxModuleContext.getBundle();
			resourceURL = bwModuleBundle.getEntry(resourceName);        	   
		} catch (Throwable exp){
			throw new ResourceAccessException(exp);  			
		}
		return resourceURL;
	}
	
	public URL getResourceURL(String resourceName) throws ResourceAccessException {
		
		BxExtModuleContext bxModuleContext = getBxModuleContext();
		
		URL resourceURL = null;
		try{
			Bundle bwModuleBundle = bxModuleContext.getBundle();
			resourceURL = bwModuleBundle.getEntry(resourceName);        	   
		} catch (Throwable exp){
			throw new ResourceAccessException(exp);  			
		}
		return resourceURL;
	}

	
	/**
	 * This method looks for resources in the module bundle's wiring. 
	 * If there are duplication, it throws a  {@link DuplicateResourceException}   
	 */
	public URL getResource(String resourcePath, String resourceName)throws DuplicateResourceException, ResourceAccessException
	{
		
		BxExtModuleContext bxModuleContext = getBxModuleContext();
		
		URL resourceURL = null;
		try{
			Bundle bwModuleBundle = bxModuleContext.getBundle();		
			BundleWiring bundleWiring = bwModuleBundle.adapt(BundleWiring.class);
		
			// findEntries on the wiring also searches attached fragments; option 0 limits the
			// search to the given path, without recursing into subdirectories.
			List<URL> urlList= bundleWiring.findEntries(resourcePath, resourceName, 0);
			if(urlList == null){
				return resourceURL;
			}
			
			// Example: no match gives null, one match gives that URL, and two matches, say the
			// same name in the bundle and in a fragment, raise DuplicateResourceException.
			int size = urlList.size();
			if (size == 0){
				return null;
			} 
			
			if (1 == size) {			
				resourceURL = urlList.get(0);
			} else {
				// It is caught and rethrown below, ahead of the Throwable handler, so callers get
				// it as is and not wrapped in a ResourceAccessException.
				throw new DuplicateResourceException("Duplicate resource error. There are duplicate resources in one or more modules matching the specified resoucePath and resourceName");
			}
		} catch (DuplicateResourceException exp) {
			//Rethrow the duplicate resource exception generated here
			throw exp;
		}catch (Throwable exp){
			throw new ResourceAccessException(exp);  			
		}
		return resourceURL;
	}

}
