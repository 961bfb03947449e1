/*
 * Holds a sub-request body: a dom4j root element, its namespace, and whether it is sent as JSON,
 * binary or complex data. In Jackson output the element is skipped, a null namespace is left out,
 * and the element type is always written.
 */
package com.tibco.bw.palette.salesforce.composite.design.schema;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.dom4j.Element;

public class Body
{
	@JsonIgnore
	private Element		element;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String		namespace;

	private ElementType	elementType;

	public enum ElementType
	{
		JSON, BINARY, COMPLEX;
	}

	public void setElementType(ElementType elementType)
	{
		this.elementType = elementType;
	}

	public ElementType getElementType()
	{
		return elementType;
	}

	public Element getElement()
	{
		return element;
	}

	public String getNamespace()
	{
		return namespace;
	}

	public void setElement(Element el)
	{
		this.element = el;
	}

	public void setNamespace(String namespace)
	{
		this.namespace = namespace;
	}

	/**
	 * Leaves all three fields null until the setters run.
	 */
	public Body()
	{

	}

	public Body(Element el, String namespace)
	{
		this.element = el;
		this.namespace = namespace;
	}
}
