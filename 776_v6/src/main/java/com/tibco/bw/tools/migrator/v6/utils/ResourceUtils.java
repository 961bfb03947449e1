/*
 * Supplies EMF helpers for migrating WSDL-based resources. getResourceSet builds a fresh resource
 * set whose loaders are chosen by file extension. The name helpers chain from getProjectName to
 * getWSDLFileNameWithoutExt to getWSDLFileName, so a project name falls back to the WSDL file's
 * base name. encodeURI rewrites a port type's platform URI in place.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.amf.sca.model.requirements.util.RequirementsResourceFactoryImpl;
import com.tibco.bw.core.design.model.bpelext.BWDTProcessResourceFactory;
import com.tibco.bw.core.design.resource.wc.BWECompositeResourceFactory;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceFactoryImpl;

import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class ResourceUtils {
	
	/**
	 * Each call creates a new ResourceSet, and the factories are registered only on that set's
	 * registry. EMF matches a loaded URI's file extension against these keys.
	 */
	public static ResourceSet getResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
		.put("composite", new
		CompositeResourceFactoryImpl());

		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
		.put("bwm", new
		BWECompositeResourceFactory());


		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("substvar", new
				SubstvarResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bpel", new
				BPELResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new
				BWDTProcessResourceFactory());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new
				WSDLResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new
				XSDResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpClient", new
				JndiResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("requirements", new
				RequirementsResourceFactoryImpl());
		// The "*" key is EMF's default extension, so any file whose extension is not mapped above
		// is loaded as plain XMI.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new
				XMIResourceFactoryImpl());
		return resourceSet;
	}
	
	/*
	 * this method returns the wsdl file name, i.e. the last segment of the resource URI
	 */
	public static String getWSDLFileName(Definition definition) {
    	URI wsdlURI = definition.eResource().getURI();
    	String wsdlURIStr = wsdlURI.toString();
    	// For ".../wsdl/Order.wsdl" this yields "Order.wsdl". With no slash, lastIndexOf gives -1,
    	// the substring starts at 0, and the whole string is returned.
    	String wsdlFileName = wsdlURIStr.substring(wsdlURIStr.lastIndexOf("/") + 1);
    	return wsdlFileName;
	}

	/**
	 * Returns the file name without extension.
	 * @param definition
	 */
	public static String getWSDLFileNameWithoutExt(
			Definition definition) {
		String wsdlFileName = getWSDLFileName(definition);
     
    	if(wsdlFileName != null && wsdlFileName.indexOf(".") != -1) {
    		// The name is cut at the first dot, not the last, so "Order.v2.wsdl" becomes "Order".
    		// A name with no dot is returned unchanged.
    		wsdlFileName = wsdlFileName.substring(0, wsdlFileName.indexOf("."));
    	}
    	return wsdlFileName;
	}
	
	/**
	 * Returns the actual project name(at the command line user can provide the project name) and
	 * if it is empty, the file name is returned as project name
	 * @param context
	 * @param definition
	 */
	public static String getProjectName(IMigrationContext context,
			Definition definition) {
		String projectName = context.getArguments().getProjectName();
		// Both a null and an empty project-name argument fall back to the WSDL base name.
		if (projectName == null || projectName.equals("")) {
			projectName = getWSDLFileNameWithoutExt(definition);
		}			
		return projectName;
	}
	
	public static void encodeURI(PortType portType) {
		if (portType != null) {
			Resource resource = portType.eResource();
			if (resource != null) {
				URI wuri = resource.getURI();
				// Only platform-resource URIs are rewritten. toPlatformString(true) decodes
				// escapes, and createPlatformResourceURI(..., true) re-encodes them, which leaves
				// the resource with a consistently encoded URI. A null port type, resource or URI
				// changes nothing.
				if (wuri != null && wuri.isPlatformResource()) {
					String decWuri = wuri.toPlatformString(true);
					resource.setURI(URI.createPlatformResourceURI(decWuri,
							true));
				}
			}
		}
	}



}
