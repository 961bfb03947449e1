/*
 * Copies the binding's adjunct properties into a parameter map once, in the constructor. The name,
 * interface and reference names come from the two models on each call. It always reports an
 * outbound endpoint with no URI.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.binding.runtime.config.ReferenceEndpointConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Built fresh for each reference binding from the adjunct properties, as the service side's
 * configuration is.
 */
class ReferenceEndpointConfigurationImpl implements ReferenceEndpointConfiguration {

	private final ReferenceModel referenceModel;
	private final ReferenceBindingModel bindingModel;
	private final Map<String, Object> parameters;

	ReferenceEndpointConfigurationImpl(ReferenceModel referenceModel, ReferenceBindingModel bindingModel) {
		this.referenceModel = referenceModel;
		this.bindingModel = bindingModel;
		this.parameters = new HashMap<String, Object>();
		// Without an adjunct the map stays empty. If a property name appears twice in the adjunct,
		// the last value wins.
		if (bindingModel.getAdjunct() != null) {
			for (com.tibco.amf.sca.model.extensionpoints.Property p : bindingModel.getAdjunct().getProperties()) {
				this.parameters.put(p.getName(), p.getSimpleValue());
			}
		}
	}

	public String getName() {
		return bindingModel.getName();
	}

	/**
	 * A reference endpoint is given no URI here, so callers must handle null.
	 */
	public String getEndpointURI() {
		return null;
	}

	public QName getInterface() {
		return referenceModel.getReferenceInterface();
	}

	public Map<String, Object> getParameters() {
		// The live map: the callers add the ".bundle" entry to it.
		return parameters;
	}

	/**
	 * Reference endpoints are outbound, so this is always false.
	 */
	public boolean isInbound() {
		return false;
	}

	public String getReferenceName() {
		return referenceModel.getName();
	}

	public String getPromotedName() {
		return referenceModel.getPromotedReferenceName();
	}
}
