/*
 * Mutable holder for one binding: its name, the Binding configuration, endpoint regulator,
 * adjunct, the runtime binding object of type N, message data model and an initialized flag.
 * Setters store values as given with no checks, so fields stay null, or false for the flag, until
 * set.
 */
package com.tibco.bw.frwk;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;

class BindingModel<N> {
	  private String name;
	  private Binding bindingConfiguration;
	  private  ServiceEndpointRegulator endpointRegulator;
	private	  BindingAdjunct adjunct;
	/**
	 * Held as the type parameter N, so getBinding returns it without a cast.
	 */
	private	  N binding;
	private	  Endpoint.MessageDataModel messageDataModel;
	/**
	 * Defaults to false; it changes only through setInitialized, and no method here reads it
	 * except isInitialized.
	 */
	private	  boolean initialized;
    
     Endpoint.MessageDataModel getMessageDataModel() {
		return messageDataModel;
	}
	 void setMessageDataModel(Endpoint.MessageDataModel messageDataModel) {
		this.messageDataModel = messageDataModel;
	}
	N getBinding() {
		return binding;
	}
	 void setBinding(N binding) {
		this.binding = binding;
	}
	
	 ServiceEndpointRegulator getEndpointRegulator() {
		return endpointRegulator;
	}
	 void setEndpointRegulator(ServiceEndpointRegulator endpointRegulator) {
		this.endpointRegulator = endpointRegulator;
	}
	 String getName() {
		return name;
	}
	 void setName(String name) {
		this.name = name;
	}
	 Binding getBindingConfiguration() {
		return bindingConfiguration;
	}
	 void setBindingConfiguration(Binding bindingConfiguration) {
		this.bindingConfiguration = bindingConfiguration;
	}
	 BindingAdjunct getAdjunct() {
		return adjunct;
	}
	 void setAdjunct(BindingAdjunct adjunct) {
		this.adjunct = adjunct;
	}
	 boolean isInitialized() {
		return initialized;
	}
	 void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
}
