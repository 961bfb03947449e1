/*
 * Holds an attributed address plus reference-parameter and metadata extensions, each sharing
 * element type E with this reference.
 */
package com.tibco.bw.core.runtime.api.context;

public interface EndpointReference<E> extends WildCardExtension<E> {

	AttributedURI getAddress();
	
	void setAddress(AttributedURI address);

	WildCardExtension<E> getReferenceParameters();
	
	void setReferenceParameters(WildCardExtension<E> referenceParameters);

	WildCardExtension<E> getMetadata();
	
	void setMetadata(WildCardExtension<E> metadata);
}
