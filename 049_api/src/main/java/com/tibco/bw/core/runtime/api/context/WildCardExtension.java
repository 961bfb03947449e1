/*
 * Holds a typed list of elements plus a QName-keyed attribute map, each replaceable through its
 * setter.
 */
package com.tibco.bw.core.runtime.api.context;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public interface WildCardExtension<E> {

	Class<E> getElementType();
	
	List<E> getElements();
	
	Map<QName, Object> getAttributes();
	
	void setElements(List<E> elements);
	
	void setAttributes(Map<QName, Object> attributes);
}
