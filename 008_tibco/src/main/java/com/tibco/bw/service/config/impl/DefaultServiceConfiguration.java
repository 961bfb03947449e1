/*
 * Holds one service's configuration in memory: interfaces and partners keyed by local name,
 * implementations keyed by interface object, endpoint bindings grouped into lists under the
 * endpoint name, and partner bindings keyed by the partner name string. Callers fill it through
 * adders. Interfaces, implementations and partners reject duplicates, while endpoints accumulate
 * and partner bindings replace. Partner names awaiting a binding are kept in a set, unless they
 * were registered as soft-linked first. reportErrors turns each pending partner into an error,
 * next to its checks for a missing name, namespace, interfaces, implementations and endpoints.
 * visit reports only this object, and ServiceConfigVisitorDriver walks its children.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.bw.service.config.errors.ServiceConfigException;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultServiceConfiguration extends DefaultServiceConfigComponent
		implements ServiceConfiguration, ServiceConfigVisitorHost {
	/**
	 * Qualified service name; reportErrors needs a non-blank local name and a namespace URI, and
	 * its SC-100502 messages use the local name.
	 */
	ExpandedName name;

	//
	// The following data structures represent the contents of the
	// service configuration.
	// All of these structures have convenience adders to populate them.
	//
	Map interfaces;
	/**
	 * Keyed by the ServiceInterface object itself, so lookups and the duplicate check rely on its
	 * equals and hashCode.
	 */
	Map interfaceImplementations;
	Map partners;
	/**
	 * Keyed by the partner's getName().toString(), unlike partners, which uses the local name.
	 */
	Map partnerBindings;
	/**
	 * Partner names still waiting for a binding; each one left here when reportErrors runs yields
	 * its own SC-100502 error.
	 */
	Set tempPartnerBindings;
	/**
	 * Names listed here are refused by addTempPartnerBindings.
	 */
	Set softLinkPartners;
	/**
	 * Maps an endpoint name to a List of every binding added under that name, not to a single
	 * binding.
	 */
	Map endpointBindings;
	protected String servicePath;
	protected String serviceDescription;
	private boolean componentImplementation;
	   
	public DefaultServiceConfiguration() {
		this.interfaces = new HashMap();
		this.interfaceImplementations = new HashMap();
		this.partners = new HashMap();
		this.partnerBindings = new HashMap();
		this.tempPartnerBindings = new HashSet();
		this.softLinkPartners = new HashSet();
		this.endpointBindings = new HashMap();
	}

	public void setName(ExpandedName name) {
		this.name = name;
	}

	/**
	 * Keys are local names, so two interfaces that differ only in namespace collide; the second
	 * one throws and the map is left unchanged.
	 */
	public void addInterface(ServiceInterface si) {
		String key = si.getLocalName();
		if (this.interfaces.containsKey(key))
			throw new RuntimeException(
					"There is already an interface registered for the following alias: "
							+ key);
		this.interfaces.put(key, si);
	}
	
	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}
	
	public String getServicePath(){
		return this.servicePath;
	}
	
	public void setServiceDesc(String desc){
		this.serviceDescription = desc;
	}
	
	public String getServiceDesc(){
		return this.serviceDescription;
	}
	
	public void setInterfaceImplementation(ServiceInterface si,
			InterfaceImplConfig intfImpl) {
		if (this.interfaceImplementations.containsKey(si))
			throw new RuntimeException(
					"There is already an implementation registered for: "
							+ si.toString());
		this.interfaceImplementations.put(si, intfImpl);
	}

	public void addPartnerBinding(PartnerBindingConfiguration partnerBinding) {
		
		String key = partnerBinding.getPartner().getName().toString();
		 
		// There is no duplicate check, so a second binding for the same partner name replaces the
		// first.
		this.partnerBindings.put(key, partnerBinding);
	}
	
	
	/**
	 * The soft-link test runs only here, so a name marked soft-linked after being added stays in
	 * the set until removeTempPartnerBindings removes it.
	 */
	public void addTempPartnerBindings(String partnerBinding) {		
		// soft-linked partners are never tracked as unbound
		if(!softLinkPartners.contains(partnerBinding))
		{
		   this.tempPartnerBindings.add(partnerBinding);
		}
	}
	
	public void removeTempPartnerBindings(String partnerBinding) {	
		this.tempPartnerBindings.remove(partnerBinding);
	}
	
	public void addSoftLinkPartners(String partnerBinding) {
		this.softLinkPartners.add(partnerBinding);
	}
	
	public void removeSoftLinkPartners(String partnerBinding) {
		this.softLinkPartners.remove(partnerBinding);
	}

	/**
	 * Bindings that share a name are appended to one list in arrival order; for example, two
	 * endpoints both named ep give a list of size two under ep.
	 */
	public void addEndpointBinding(EndpointBindingConfiguration endpoint) {
		String key = endpoint.getName();
		if (this.endpointBindings.containsKey(key)) {
			List endPointList = (List) this.endpointBindings.get(key);
			endPointList.add(endpoint);
		} else {
			List endPointList = new ArrayList();
			endPointList.add(endpoint);
			this.endpointBindings.put(key, endPointList);
		}
	}

	public ExpandedName getName() {
		return this.name;
	}

	public Iterator getInterfaceNames() {
		return this.interfaces.keySet().iterator();
	}

	public Collection getInterfaces() {
		return this.interfaces.values();
	}

	public ServiceInterface getInterface(String intfLocalName) {
		return (ServiceInterface) this.interfaces.get(intfLocalName);
	}

	public InterfaceImplConfig getInterfaceImplementation(
			ServiceInterface interfaceKey) {
		return (InterfaceImplConfig) this.interfaceImplementations
				.get(interfaceKey);
	}

	/**
	 * Returns the map's live values view, not a copy.
	 */
	public Collection getInterfaceImplementations() {
		Collection coll = this.interfaceImplementations.values();
		return coll;  
	}

	/**
	 * Builds a fresh flat list from all the per-name lists, so callers can change it without
	 * touching the map. Order across names follows HashMap iteration, while bindings under one
	 * name keep insertion order.
	 */
	public Collection getEndpointBindings() {
		List endpontBindList = new ArrayList();
		Collection epColl = this.endpointBindings.values();

		if(!epColl.isEmpty()) {
		   Iterator iter = epColl.iterator();
		   while(iter.hasNext()) {
			 List epList = (List)iter.next();	
			 endpontBindList.addAll(epList);
		   }
		}

		return endpontBindList;
	}

	/**
	 * Scans the flattened list linearly and keeps bindings whose getIntf() equals key; it returns
	 * an empty list, not null, when none match.
	 */
	public Collection getEndpointBinding(ServiceInterface key) {
		Iterator iter = getEndpointBindings().iterator();
		List<EndpointBindingConfiguration> bindingList = new ArrayList<EndpointBindingConfiguration>();
		while(iter.hasNext()) {
			EndpointBindingConfiguration  ebc = (EndpointBindingConfiguration)iter.next();
			if(ebc.getIntf().equals(key)) {
				bindingList.add(ebc);
			}
		}
			
		return bindingList;
	}

	/**
	 * Returns null for an unknown name; otherwise it returns the first binding added under that
	 * name, because addEndpointBinding stores lists.
	 */
	public EndpointBindingConfiguration getEndpointBinding(String endpointName) {
		EndpointBindingConfiguration epc = null;   // returns only the first endpoint from the list
		Object key = this.endpointBindings.get(endpointName);
		if(key instanceof EndpointBindingConfiguration) {
		    epc = (EndpointBindingConfiguration) this.endpointBindings.get(endpointName);
		}
		else if (key != null) {
			List epList = (List)key;
			epc = (EndpointBindingConfiguration) epList.get(0);
		}
		
		return epc;
	}

	/**
	 * A duplicate local name throws and leaves the existing partner in place.
	 */
	public void addPartner(Partner partner) {
		String key = partner.getLocalName();
		if (this.partners.containsKey(key))
			throw new RuntimeException(
					"There is already a partner registered for the following name: "
							+ key);
		this.partners.put(key, partner);
	}

	public Iterator getPartnerNames() {
		return this.partners.keySet().iterator();
	}

	public Collection getPartners() {
		return this.partners.values();
	}

	public Partner getPartner(String partnerLocalName) {
		return (Partner) this.partners.get(partnerLocalName);
	}

	public Collection getPartnerBindings() {
		return this.partnerBindings.values();
	}

    /**
     * Visits only this node; ServiceConfigVisitorDriver walks the interfaces, implementations,
     * endpoints and partner bindings.
     */
    public void visit(ServiceConfigVisitor v) {
		v.visitServiceConfig(this);
	}


    
    
    public void reportErrors(int groupLevel, List errorList,ErrorReporterContext cxt) {
		
    	// A null name, a null local name or one that is blank after trim adds SC-100001 alone and
    	// skips every other check; for example, a local name of two spaces trims to empty and
    	// gives only SC-100001.
    	if (getName() == null || getName().getLocalName() == null || getName().getLocalName().trim().equals("")) {
 		  
    		errorList.add(createError(10, "SC-100001", null));
    	}
    	else {
    		
    		// check and report if namespace is missing
    		
    		if(getName().getNamespaceURI() == null) {
        		 errorList.add(createError(20, "SC-100002", new Object [] {cxt.getCurrentServiceName()}));
    		}
    		
    		//check and report if service has no interface
    		if(interfaces.size() == 0) {
       		    // The emptiness checks are independent of each other, so a named service with one
       		    // interface and nothing else adds both SC-100005 and SC-100006.
       		    errorList.add(createError(30, "SC-100004", new Object [] {cxt.getCurrentServiceName()}));
    		}
    		
    		//check and report if interface has no implementation
    		if(interfaceImplementations.size() == 0) {
        		errorList.add(createError(30, "SC-100005", new Object [] {cxt.getCurrentServiceName()}));
    		}
    		
    		//check and report if there is no endpoint bindings
    		if(endpointBindings.size() == 0) {
      		    errorList.add(createError(30, "SC-100006", new Object [] {cxt.getCurrentServiceName()}));
    		}
    		// Each pending partner produces its own ServiceConfigException, built directly with
    		// the bundle name and carrying the service local name and the partner name; two
    		// pending partners add two entries.
    		if(tempPartnerBindings.size()>0) {
    			Iterator<String> iter = tempPartnerBindings.iterator();
    			while(iter.hasNext()) {
    			  String partner = iter.next();
    			  ServiceConfigException val = new ServiceConfigException(20, "com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100502", new Object[] { getName().getLocalName(), partner });				
          		  errorList.add(val);
    			}
    		}
    	}
	


	}

	/**
	 * @return the componentImplementation
	 */
	public boolean isComponentImplementation() {
		return componentImplementation;
	}

	/**
	 * @param componentImplementation the componentImplementation to set
	 */
	public void isComponentImplementation(boolean componentImplementation) {
		this.componentImplementation = componentImplementation;
	}
}
