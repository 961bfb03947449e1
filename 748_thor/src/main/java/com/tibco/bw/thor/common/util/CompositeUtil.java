package com.tibco.bw.thor.common.util;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.amf.sca.model.requirements.RequirementsPackage;
import com.tibco.amf.sca.model.requirements.util.RequirementsResourceFactoryImpl;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.eclipse.bpel.model.BPELPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.osgi.framework.BundleReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that build EMF resource sets for composite models and load a composite from a
 * URL.
 */
public final class CompositeUtil {

	/** Logging mechanisms */

	private static Logger	logger	= LoggerFactory.getLogger(CompositeUtil.class.getName());

	public static ResourceSet createCompositeResourceSet(boolean withBPELProcess){
	   	// Touching eINSTANCE initializes each package and registers it in the global EPackage
	   	// registry before any resource is parsed.
	   	EcorePackage.eINSTANCE.eClass();
		WSDLPackage.eINSTANCE.eClass();

		/*
		 * The BPEL plugin needs to be referenced. Thus any eObject will activate it.
		 * An activation will call initialize, call init of the PluginBase, which in turn calls reflectiveMapForAPI. 
		 * This will populate the INSTANCE variable thus preventing a NPE at getPluginResourceLocator. 
		 * <BR>
		 * The below creates an "eObject" but does not populate it. Thus is ok to 
		 * call eINSTANCE.eClass() multiple times (ie. do it once per thread or once per ResourceSet creation)  
		 */
		
		BPELPlugin.INSTANCE.getPluginResourceLocator();	
		
		ResourceSet resourceSet;
		
		if(withBPELProcess){
			resourceSet = BWBPELResourceSetImpl.newResourceSet();
		}
		else {
			resourceSet = new ResourceSetImpl();
		}
		// Maps namespace URIs to packages on this set, so documents using the composite,
		// requirements and BW implementation namespaces resolve to typed model objects.
		resourceSet.getPackageRegistry().put(CompositePackage.eINSTANCE.getNsURI(), CompositePackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(RequirementsPackage.eINSTANCE.getNsURI(), RequirementsPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(BWImplementationModelPackage.eINSTANCE.getNsURI(),BWImplementationModelPackage.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("requirements", new RequirementsResourceFactoryImpl());
		
		/*
		 * Register the composite resource factory for the extension matching the kind of resource set. 
		 */
		if(withBPELProcess){
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm", new CompositeResourceFactoryImpl());
		}
		else {
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("composite", new CompositeResourceFactoryImpl());
		}
				
		/**
		 * Log which metamodels are available in the global package registry to
		 * see if anything is missing.
		 */
		if (logger.isTraceEnabled()) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			logger.trace("EPackage.Registry of bundle " + (cl instanceof BundleReference ? ((BundleReference) cl).getBundle() : cl));
			for (String key : EPackage.Registry.INSTANCE.keySet()) {
				logger.trace("  ns=" + key);
			}
		}
		
		return resourceSet;
	}
	
	/**
	 * Loads the composite at the given URL into the set. Any diagnostic error is turned into an
	 * exception, and an EMF-wrapped exception is unwrapped so callers see its cause.
	 */
	public static Resource loadCompositeResource(ResourceSet resourceSet, URL location)throws Throwable{
		Resource resource = null;
		
		// Start time for the duration logged in the finally block. That log is written whether
		// loading succeeds or fails.
		long begin = System.currentTimeMillis();
		if (logger.isDebugEnabled()) {   logger.debug("Begin loading composite location {}",location);}
		
		try {	
			String compositePathName = location.toString();
			URI compositePath = URI.createURI(compositePathName);
	
			String uri = CompositePackage.eINSTANCE.getNsURI();
			
			resource = resourceSet.getResource(compositePath, true);
	
			// Fallback for when the set hands back no resource. Unknown features and any-type
			// namespace declarations are recorded instead of being dropped.
			if (resource == null) {
				resource = resourceSet.createResource(compositePath);
				
				XMLResource xmlResource;
				if (resource instanceof XMLResource) {
					xmlResource = (XMLResource) resource;
					xmlResource.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
					xmlResource.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_ANY_TYPE_NAMESPACE_DECLARATIONS, Boolean.TRUE);
				}
				Map<Object, Object> options = Collections.EMPTY_MAP;
				resource.load(options);
			}
			
			// All load errors are joined into one message, each followed by a comma, for example
			// "a,b,".
			if (resource != null && resource.getErrors() != null && !resource.getErrors().isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (Resource.Diagnostic d : resource.getErrors()) {
					sb.append(d.getMessage() + ",");
				}
				throw new Exception("error reading composite, " + sb.toString());
			}
		}
		catch(WrappedException we){
			throw we.getCause();
		}
		catch(Throwable t){
			throw t;
		}
		finally {
			if (logger.isDebugEnabled()) { logger.debug("End loading composite location {} in {}ms",location,(System.currentTimeMillis()-begin));}
		}
		return resource;
	}
	
	/**
	 * Builds a fresh resource set on every call. The first root of the loaded resource must be an
	 * SCDLDocument.
	 */
	public static Composite getComposite(URL location, boolean withBPELProcess)throws Throwable{
		ResourceSet resourceSet=null;
		Resource resource=null;
		
		resourceSet = createCompositeResourceSet(withBPELProcess);
		resource = loadCompositeResource(resourceSet,location);

		SCDLDocument scdlDoc = (SCDLDocument)resource.getContents().get(0);
		Composite composite = scdlDoc.getComposite();
		return composite;
	}
}
