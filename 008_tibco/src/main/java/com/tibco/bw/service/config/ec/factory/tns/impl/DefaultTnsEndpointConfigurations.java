/*
 * Single-fragment document that holds the endpoint configurations read from one file. Namespace
 * handling, lookups, imports and added configurations all pass to a
 * DefaultTnsEndpointConfigurationsFragment made by createSingleFragment, so that fragment is where
 * the components live. EndpointConfigurationsFactory fills the document through setNamespace,
 * addEndpointConfiguration and addImport. Later, the fragment's resolveAndCheck calls back into
 * this document's resolveAndCheck before it checks each component.
 */
package com.tibco.bw.service.config.ec.factory.tns.impl;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.errors.EndpointConfigurationsErrorsTnsStyle;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfigurations;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfigurationsComponent;
import com.tibco.xml.tns.TargetNamespaceProvider;
import com.tibco.xml.tns.TnsComponent;
import com.tibco.xml.tns.parse.TnsErrorSeverity;
import com.tibco.xml.tns.parse.TnsImport;
import com.tibco.xml.tns.parse.helpers.TnsDocumentDefault;
import com.tibco.xml.tns.parse.helpers.TnsFragmentDefault;

import java.util.Iterator;

public class DefaultTnsEndpointConfigurations extends TnsDocumentDefault implements TnsEndpointConfigurations {

	
	public DefaultTnsEndpointConfigurations() {
		super(TnsEndpointConfigurationsComponent.ENDPOINT_CONFIG_DOC_COMPONENT_ID);
	}

	/**
	 * Returns the document namespace
	 */
	@Override
	public String getNamespace() {
		return getFragment().getNamespace();
	}
	
	/**
	 * Package-private so that the factory in this package can set it; the fragment turns a null or
	 * blank value into NoNamespace.URI.
	 */
	void setNamespace(String namespace) {
		getFragment().setNamespace(namespace);
	}

	@Override
	public Iterator getEndpointConfigurations() {
		return getFragment().getEndpointConfigurations();
	}

	/**
	 * Return the endpoint configuration
	 */
	@Override
	public EndpointConfiguration getEndpointConfiguration(String name) {
		return getFragment().getEndpointConfiguration(name);
	}

	public void addEndpointConfiguration(TnsEndpointConfiguration config){
		getFragment().addComponent(config);
	}
	
	@Override
	protected TnsFragmentDefault createSingleFragment(int documentComponentType) {
		DefaultTnsEndpointConfigurationsFragment ff = new DefaultTnsEndpointConfigurationsFragment(documentComponentType);
		// Linking the fragment back to this document lets the fragment's resolveAndCheck reach
		// getDocument() for the document-level check.
		ff.setDocument(this);
		return ff;
	}

	private DefaultTnsEndpointConfigurationsFragment getFragment(){
		// Relies on m_fragment having been made by createSingleFragment above; a fragment of any
		// other type would throw ClassCastException here.
		return (DefaultTnsEndpointConfigurationsFragment)m_fragment;
	}

	@Override
	public String getNamespaceURI() {
		return getFragment().getNamespaceURI();
	}

	@Override
	public TnsComponent getComponent(String localName, int componentType)
			throws IllegalArgumentException {
		return getFragment().getComponent(localName,componentType);
	}

	@Override
	public Iterator getComponents(int componentType)
			throws IllegalArgumentException {
		return getFragment().getComponents(componentType);
	}

	/**
	 * Add a wsdl import
	 * @param tnsImport
	 */
	public void addImport(TnsImport tnsImport) {
		getFragment().addImport(tnsImport);
	}
	
	@Override
	public void resolveAndCheck(TargetNamespaceProvider components) {
		checkAssertions();
	}

	/**
	 * A null namespace is only a WARNING, so the document still loads; the code is passed with RSC
	 * through addError below.
	 */
	protected void checkAssertions(){
		String namespace = getNamespace();
		if(namespace==null){
			addError(TnsErrorSeverity.WARNING, EndpointConfigurationsErrorsTnsStyle.TARGET_NAMESPACE_NOT_SPECIFIED, null);
		}
	}
	
	protected void addError(TnsErrorSeverity severity, String message, Object[] args){
		addError(severity,EndpointConfigurationsErrorsTnsStyle.RSC,message,args,1,1);
	}


	
}
