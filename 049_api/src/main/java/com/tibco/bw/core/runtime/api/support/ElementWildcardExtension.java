/*
 * Carries a QName-keyed attribute map and a list of DOM elements as a WildCardExtension, and
 * reports Element as its element type.
 */
package com.tibco.bw.core.runtime.api.support;

import com.tibco.bw.core.runtime.api.context.WildCardExtension;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * WildCardExtension implementation for Element.
 */
public class ElementWildcardExtension implements WildCardExtension<Element> {

    /**
     * Both fields are package-private, start null under the no-arg constructor, and hold the
     * caller's objects directly, so changes made on either side are shared.
     */
    Map<QName, Object> attributes;
    List<Element> elements;
    
    public ElementWildcardExtension() {
    }

    public ElementWildcardExtension(Map<QName, Object> attributes, List<Element> elements) {
        this.attributes = attributes;
        this.elements = elements;
    }
    
    public Map<QName, Object> getAttributes() {
        return attributes;
    }

    @Override
    public List<Element> getElements() {
        return elements;
    }

    @Override
    public Class<Element> getElementType() {
        // Constant whatever the contents are, because the generic type is fixed to Element.
        return Element.class;
    }

    @Override
    public void setAttributes(Map<QName, Object> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

}
