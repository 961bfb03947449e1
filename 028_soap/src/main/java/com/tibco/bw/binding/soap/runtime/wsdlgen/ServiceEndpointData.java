/*
 * Carries the objects one SOAP service endpoint needs at runtime, the core endpoint and its Axis2
 * service together with the binding, transport and OSGi objects around them, so they can be passed
 * as a single value. Each reference is set only by the constructor and read through a getter;
 * there are no setters.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ServiceTransportRegulator;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;

import org.apache.axis2.description.AxisService;
import org.osgi.framework.BundleContext;

public final class ServiceEndpointData{
	
	/**
	 * These null initialisers are always overwritten by the constructor's arguments.
	 */
	private ServiceEndpoint serviceEndpoint = null;
	private ServiceTransportRegulator transportRegulator = null;
	private ServiceRequestHandler requestHandler = null;
	private BindingConfiguration bindingConfig = null;
	private BundleContext bundleContext = null;
	private BindingContext bindingCtx = null;
	private AxisService axisService = null;
	/**
	 * Arguments are stored as given, with no null checks, so a getter returns null when null was
	 * passed in.
	 */
	public ServiceEndpointData(ServiceEndpoint serviceEndpoint,ServiceTransportRegulator transportRegulator,ServiceRequestHandler requestHandler,BindingConfiguration bindingConfig,BundleContext bundleContext,BindingContext bindingCtx,AxisService axisService){
		this.serviceEndpoint = serviceEndpoint;
		this.transportRegulator = transportRegulator;
		this.requestHandler = requestHandler;
		this.bindingConfig = bindingConfig;
		this.bundleContext = bundleContext;	
		this.bindingCtx = bindingCtx;
		this.axisService = axisService;
		
	}
	
	public ServiceEndpoint getServiceEndpoint() {
		return serviceEndpoint;
	}
	
	public ServiceTransportRegulator getTransportRegulator() {
		return transportRegulator;
	}
	
	public ServiceRequestHandler getRequestHandler() {
		return requestHandler;
	}
	
	public BindingConfiguration getBindingConfig() {
		return bindingConfig;
	}
	
	public BundleContext getBundleContext() {
		return bundleContext;
	}
	
	public BindingContext getBindingCtx() {
		return bindingCtx;
	}

	public AxisService getAxisService() {
		return axisService;
	}
	
	
	
	

}
