/*
 * Endpoint reference whose address is an AttributedURI and whose metadata and reference parameters
 * are wildcard extensions of DOM elements; it also inherits the attribute map and element list of
 * ElementWildcardExtension. Constructors and setters store plain references, with no copying and
 * no null checks.
 */
package com.tibco.bw.core.runtime.api.support;

import com.tibco.bw.core.runtime.api.context.AttributedURI;
import com.tibco.bw.core.runtime.api.context.EndpointReference;
import com.tibco.bw.core.runtime.api.context.WildCardExtension;

import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * EndpointReference implementation 
 *
 */
public class ElementEndpointReference extends ElementWildcardExtension implements EndpointReference<Element>,
        Serializable {
    protected static final long serialVersionUID = 420L;
    
    protected AttributedURI address;
    protected WildCardExtension<Element> metadata;
    protected WildCardExtension<Element> referenceParameters;
    protected Map<QName, Object> extendedAttributes;
    protected List<Element> extendedElements;

    /**
     * Leaves every field null, so getAddress returns null until setAddress is called.
     */
    public ElementEndpointReference() {
    }
    
    public ElementEndpointReference(URI uri) {
        // Wraps the URI with no extra attributes, so getAttributes on the resulting address
        // returns null, not an empty map.
        address = new AttributedURIImpl(uri, null);
    }
      
	public ElementEndpointReference(AttributedURI address) {
		this.address = address;
	}

	public AttributedURI getAddress() {
		return address;
	}

	public WildCardExtension<Element> getMetadata() {
		return metadata;
	}

	public WildCardExtension<Element> getReferenceParameters() {
		return referenceParameters;
	}

	public void setMetadata(WildCardExtension<Element> metaData) {
		this.metadata = metaData;
		
	}

	public void setReferenceParameters(WildCardExtension<Element> referenceParameters) {
		this.referenceParameters = referenceParameters;
		
	}

	public void setAddress(AttributedURI address) {
		this.address = address;
	}


}
