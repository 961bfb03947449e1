/*
 * Keeps two lookup tables that return the binding info recorded for a WSDL binding or for an
 * endpoint binding configuration. Lookups and additions go straight to plain hash maps, so they
 * follow HashMap key equality.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IBindingInfo;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IBindingInfoContainer;

import java.util.HashMap;

import javax.wsdl.Binding;

public class BindingInfoContainer implements IBindingInfoContainer{
	private HashMap<Binding,IBindingInfo> bindingInfos;
	private HashMap<EndpointBindingConfiguration,IBindingInfo> endpointBindingConfig;
	
	/**
	 * The constructor is package-private, so only code in this package creates containers.
	 */
	BindingInfoContainer(){
		bindingInfos = new HashMap<Binding,IBindingInfo>();
		endpointBindingConfig = new HashMap<EndpointBindingConfiguration,IBindingInfo>();
	}
	
	@Override
	public IBindingInfo getBindingInfo(Binding binding){
		// Returns null when nothing was added for this binding.
		return bindingInfos.get(binding);
	}
	@Override
	public void addBindingInfo(Binding binding, IBindingInfo bindingInfo){
		// A second add for an equal binding replaces the earlier info.
		bindingInfos.put(binding,bindingInfo);
		
	}
	@Override
	public IBindingInfo getBindingInfo(EndpointBindingConfiguration endpointBindingConfiguration){
		return endpointBindingConfig.get(endpointBindingConfiguration);
	}
}
