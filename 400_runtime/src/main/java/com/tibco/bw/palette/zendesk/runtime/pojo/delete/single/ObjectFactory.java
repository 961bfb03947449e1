package com.tibco.bw.palette.zendesk.runtime.pojo.delete.single;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * "ActvityInput" is spelled as in the schema. This local part must match the name in the
	 * XmlElementDecl on createActvityInput exactly, or the element will not bind.
	 */
	private final static QName _ActvityInput_QNAME = new QName("http://www.example.org/DeleteObject", "ActvityInput");
	private final static QName _ActivityOutput_QNAME = new QName("http://www.example.org/DeleteObject",
			"ActivityOutput");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.tibco.bw.palette.zendesk.runtime.pojo.delete.single
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ActivityOutputType }
	 * 
	 */
	public ActivityOutputType createActivityOutputType() {
		return new ActivityOutputType();
	}

	/**
	 * Create an instance of {@link ActivityInputType }
	 * 
	 */
	public ActivityInputType createActivityInputType() {
		return new ActivityInputType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ActivityInputType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.example.org/DeleteObject", name = "ActvityInput")
	public JAXBElement<ActivityInputType> createActvityInput(ActivityInputType value) {
		// A null scope registers this as a global element rather than one local to a type.
		return new JAXBElement<ActivityInputType>(_ActvityInput_QNAME, ActivityInputType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ActivityOutputType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.example.org/DeleteObject", name = "ActivityOutput")
	public JAXBElement<ActivityOutputType> createActivityOutput(ActivityOutputType value) {
		// Wraps value under the ActivityOutput QName so it can be marshalled as a root element.
		// ActivityOutputType alone carries no root element name.
		return new JAXBElement<ActivityOutputType>(_ActivityOutput_QNAME, ActivityOutputType.class, null, value);
	}

}
