/*
 * Holds the endpoint configuration components of one document, plus any sub-fragments, and answers
 * namespace queries over both. getComponents merges, and getComponent searches, this fragment
 * first and then each sub-fragment in list order; getEndpointConfigurations and
 * getEndpointConfiguration call them with ENDPOINT_CONFIG_COMPONENT_ID. resolveAndCheck runs the
 * base resolution, then the owning document's check, then each component's own check.
 */
package com.tibco.bw.service.config.ec.factory.tns.impl;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.EndpointConfigurationsNamespace;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfigurationsComponent;
import com.tibco.util.coll.Iterators;
import com.tibco.xml.schema.helpers.NoNamespace;
import com.tibco.xml.tns.TargetNamespaceProvider;
import com.tibco.xml.tns.TnsComponent;
import com.tibco.xml.tns.parse.TnsFragment;
import com.tibco.xml.tns.parse.TnsNamespaceKind;
import com.tibco.xml.tns.parse.helpers.TnsFragmentDefault;

import java.util.Iterator;

public class DefaultTnsEndpointConfigurationsFragment extends TnsFragmentDefault implements TnsFragment, EndpointConfigurationsNamespace {

	public DefaultTnsEndpointConfigurationsFragment(int documentComponentType) {
		super(documentComponentType);
	}
	
	
	@Override
	protected TnsComponent makeCollisionMarker(TnsComponent existingComponent, TnsComponent newComponent) {
		return null;
	}

	public Class getNamespaceType() {
		return EndpointConfigurationsNamespace.class;
	}

	public TnsNamespaceKind getNamespaceKind() {
		return EndpointConfigurationsNamespaceKind.getInstance();
	}

	public String getNamespace() {
		return getNamespaceURI();
	}
	
	public void setNamespace(String namespace) {
		// A null, empty or whitespace-only value such as "  " is stored as NoNamespace.URI, so
		// after this call getNamespace returns that URI instead of null.
		if (namespace==null || namespace.trim().equals("")) {
			namespace=NoNamespace.URI;
		}
		setNamespaceURI(namespace);
	}

	public Iterator getEndpointConfigurations() {
		return getComponents(TnsEndpointConfigurationsComponent.ENDPOINT_CONFIG_COMPONENT_ID);
	}

	public EndpointConfiguration getEndpointConfiguration(String name) {
		return (EndpointConfiguration)getComponent(name,TnsEndpointConfigurationsComponent.ENDPOINT_CONFIG_COMPONENT_ID);
	}

	@Override
	public Iterator getComponents(int componentType) {
		// Combine the components of this fragment with those of the sub-fragments
		Iterator result = super.getComponents(componentType);
		if (m_fragments != null) {
			final int fragmentCount = m_fragments.size();
			// Slot 0 holds this fragment's iterator and slot f holds the iterator of sub-fragment
			// f-1; with two sub-fragments the array holds three iterators, combined in that order.
			Iterator[] i = new Iterator[fragmentCount+1];
			i[0] = result;

			for (int f=1; f < i.length; f++) {
				TnsFragment fragment = (TnsFragment)m_fragments.get(f-1);
				i[f] = fragment.getComponents(componentType);
			}
			result = Iterators.combine(i);
		}
		return result;
	}

	@Override
	public TnsComponent getComponent(String localName, int componentType) {
		// Look in this fragment first, then in the sub-fragments
		TnsComponent result = super.getComponent(localName,componentType);
		// A match in this fragment wins over any sub-fragment, and with no sub-fragments the local
		// result, possibly null, is returned as is; otherwise the first sub-fragment with a match
		// ends the search.
		if (result != null || m_fragments == null) {
			return result;
		}

		for (int f=0, c = m_fragments.size(); f < c; f++) {
			TnsFragment fragment = (TnsFragment)m_fragments.get(f);
			result = fragment.getComponent(localName,componentType);
			if (result != null) {
				break;
			}
		}
		return result;
	}
	
	@Override
	public void resolveAndCheck(TargetNamespaceProvider components) {
		// Resolves the resolvable components of the sub-namespace
		super.resolveAndCheck(components);
		// Check and resolve at a document level
		getDocument().resolveAndCheck(components);
		
		// Now check all components (-1 selects every component type)
		Iterator it = this.getComponents(-1);
		while (it.hasNext()) {
			// The cast assumes that every component in this fragment and its sub-fragments
			// implements TnsEndpointConfigurationsComponent; any other type would throw
			// ClassCastException here.
			TnsEndpointConfigurationsComponent component = (TnsEndpointConfigurationsComponent) it.next();
			component.resolveAndCheck(components);
		}
		
	}
}
