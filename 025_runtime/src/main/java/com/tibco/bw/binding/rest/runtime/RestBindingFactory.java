/*
 * Builds REST service and reference bindings from a binding configuration. activate stores the
 * OSGi bundle context, and createServiceBinding later passes it to module property resolution and
 * to each RestServiceBT, so activate must run before any service binding is created. Both create
 * methods first check that the binding model has the matching REST type. They then lazily create
 * one Txdm-backed processing context, reuse it for every binding they make, and wrap construction
 * failures in BindingException.
 */
package com.tibco.bw.binding.rest.runtime;

import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.runtime.core.RestServiceBT;
import com.tibco.bw.binding.rest.runtime.reference.RESTReferenceBinding;
import com.tibco.bw.binding.rest.runtime.utils.GetModuleProperties;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.genxdm.bridge.txdm.TxdmProcessingContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.ProcessingContext;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestBindingFactory<N> implements BindingFactory {
	Logger logger = LoggerFactory.getLogger(this.getClass());
	BundleContext context = null;
	ProcessingContext<N> processingContext = null;
	/**
	 * Nested map handed to every RestServiceBT this factory creates, so all service bindings share
	 * one registry; this class never reads or writes it beyond passing it on.
	 */
	private final ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>>> serviceBindings = new ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<RestServiceBT<N>>>>();
	
	public void activate(BundleContext context) {
		this.context = context;
		if(logger.isDebugEnabled())
			logger.debug("RestBindingFactory activated");
	}
	
	
	public void deactivate(BundleContext context) {
		if(logger.isDebugEnabled())
			logger.debug("RestBindingFactory deactivated");
	}
	
	@SuppressWarnings("unchecked")
	public ServiceEndpointRegulator createServiceBinding(BindingConfiguration configuration, BindingContext bindingContext) throws IllegalBindingConfigurationException, BindingException {
		// Created on first use and then kept, so service and reference bindings from this factory
		// share the same processing context.
		if(processingContext == null) {
			processingContext = (ProcessingContext<N>) new TxdmProcessingContext();
		}
		// isAssignableFrom accepts RestServiceBinding and any subtype of it; a model of any other
		// type is rejected before any work is done.
		if (false == RestServiceBinding.class.isAssignableFrom(configuration.getBindingModel().getClass())) {
			throw new IllegalBindingConfigurationException(" Binding Configuration is not for a REST Service Binding");
		}
		try {
			// Resolves module properties in the endpoint parameters using the bundle context
			// stored by activate; this runs before RestServiceBT is built.
			GetModuleProperties.resolveModuleProperties(configuration.getEndpointConfiguration().getParameters(),context);
			RestServiceBT<N> serviceBinding = new RestServiceBT<N>(configuration,context,processingContext, serviceBindings, bindingContext) ;
			return serviceBinding;
		} catch (SchemaWsdlNotFoundException | SchemaWsdlResolveException | InvalidSyntaxException ce) {
			throw new BindingException(new LocalizedMessage(RuntimeMessageBundle.WSDL_CACHE_NOT_FOUND,
					new Object[] { configuration.getBindingModel().getName() }), ce);
		} 
		
	}
	
	@SuppressWarnings("unchecked")
	public ReferenceBinding createReferenceBinding(BindingConfiguration configuration, BindingContext bindingContext)
			throws IllegalBindingConfigurationException, BindingException {
		if (false == RestReferenceBinding.class.isAssignableFrom(configuration.getBindingModel().getClass())) {
			throw new IllegalBindingConfigurationException("Binding Configuration is not for a REST Reference Binding");
		}
		try{
			if(processingContext == null) {
				processingContext = (ProcessingContext<N>) new TxdmProcessingContext();			}
			RESTReferenceBinding<N> refb = new RESTReferenceBinding<N>(configuration, bindingContext, processingContext);
			return refb;
		}
		
		catch(Exception e){
			throw new BindingException(e);
		}
	}

}
