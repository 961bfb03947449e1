package com.tibco.bw.palette.zendesk.runtime.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * Turns an output object of the palette into the engine's XML: marshalled by JAXB under the root
 * element given, then read into a node.
 */
public class PaletteUtil {

	public static <N, T> N parseObjtoN(Class<T> type, T value, ProcessingContext<N> pContext, String namespace,
			String rootName) throws Exception {
		StringWriter xml = new StringWriter();
		JAXBContext.newInstance(type).createMarshaller()
				.marshal(new JAXBElement<T>(new QName(namespace, rootName), type, value), xml);
		N document = pContext.newDocumentHandler().parse(new StringReader(xml.toString()), (java.net.URI) null);
		return pContext.getModel().getFirstChildElement(document);
	}
}
