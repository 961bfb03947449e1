/*
 * Converts CRM contract objects to DOM and back through one JAXBContext, built on first use from
 * the classes named in IOrganizationService's XmlSeeAlso annotation and kept for every later call.
 */
package com.tibco.bw.sharedresource.xrm.utils;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Turns the CRM service's contract types into DOM and back, with one context for the contract
 * packages.
 */
public class JaxbUtils {

	private static JAXBContext context;

	/**
	 * Synchronized so that threads making their first call at the same time build and share a
	 * single context.
	 */
	private static synchronized JAXBContext getContext() throws JAXBException {
		if (context == null) {
			context = JAXBContext.newInstance(com.microsoft.schemas.xrm._2011.contracts.services.IOrganizationService.class
					.getAnnotation(javax.xml.bind.annotation.XmlSeeAlso.class).value());
		}
		return context;
	}

	public static Object unMarshal(Node node) throws JAXBException {
		return getContext().createUnmarshaller().unmarshal(node);
	}

	public static Document marshal(Object value, Document doc) throws JAXBException {
		// Marshals into the document the caller passes and returns that same document.
		getContext().createMarshaller().marshal(value, doc);
		return doc;
	}
}
