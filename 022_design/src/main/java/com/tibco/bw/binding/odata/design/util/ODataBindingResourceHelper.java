/*
 * Publishes an OData-specific BindingResourceHelper as an OSGi service tagged with a "binding"
 * property, and answers that helper's REST definition hooks by delegating each to ODataUtil for
 * the given port type. Registration and removal are synchronized on the class and share one static
 * registration, so a second register call returns the existing one. Unregistering clears it so
 * registration can run again.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.core.design.resource.util.BindingResourceHelper;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.PortType;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Helper class to manage odata resource related operations
 */
public class ODataBindingResourceHelper extends BindingResourceHelper {

	/** Service registration */
	protected static ServiceRegistration<?> serviceRegistration = null;
	
	/**
	 * Helper to register service of custom resource helper
	 * 
	 * @param context
	 */
	public static synchronized ServiceRegistration<?> registerService(BundleContext context) {
		if (serviceRegistration == null) {
			Hashtable<String, String> props = new Hashtable<String, String>();
			// The service property marks this helper as the OData one, so consumers can tell it
			// apart from other BindingResourceHelper services.
			props.put("binding", "odata"); 
			serviceRegistration = context.registerService(BindingResourceHelper.class.getName(), new ODataBindingResourceHelper(), props);
		}
		return serviceRegistration;
	}

	/**
	 * Helper to unregister custom service
	 * 
	 * @param context
	 */
	public static synchronized void unregisterService(BundleContext context) {
		if (serviceRegistration != null) {
			serviceRegistration.unregister();
			// Cleared after unregistering so a later registerService call creates a fresh
			// registration.
			serviceRegistration = null;
		}
	}

	
	@Override
	public boolean _isImplementation(EObject context, String resourcePath, STATE state) {
		// Every resource path is reported as an implementation, whatever the context object or
		// state.
		return true;
	}


	@Override
	public boolean _isRestDefinitionExternal(PortType portType) {
		// External and generated flags for a definition are read and written by ODataUtil per port
		// type.
		return ODataUtil.INSTANCE.isODataDefinitionExternal(portType);
	}


	@Override
	public void _setRestDefinitionAsExternal(PortType portType) {
		ODataUtil.INSTANCE.setODataDefinitionAsExternal(portType);
	}


	@Override
	public boolean _isRestDefinitionGenerated(PortType portType) {
		return ODataUtil.INSTANCE.isODataDefinitionGenerated(portType);
	}


	@Override
	public void _setRestDefinitionAsGenerated(PortType portType) {
		ODataUtil.INSTANCE.setODataDefinitionAsGenerated(portType);
	}


	@Override
	public void _generateRestImplementationSpec(PortType portType) {
		ODataUtil.INSTANCE.generateRestImplementationSpec(portType);
	}
	
	@Override
	public List<IFile> _getRestImplementationSpecToGenerate(PortType portType) {
		return ODataUtil.INSTANCE.getRestImplementationSpecToGenerate(portType);
	}

}
