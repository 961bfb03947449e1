package com.tibco.bw.palette.jsoncompare.runtime.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;

/**
 * Turns the palette's JAXB output objects into activity output nodes.
 */
public class PaletteUtil {

	/**
	 * Marshals the object as the element {namespace}rootName and parses the text with the
	 * processing context. Returns that element, not the document around it.
	 */
	public static <N> N parseObjtoN(Class<?> className, Object object, ProcessingContext<N> processingContext,
			String namespace, String rootName) throws JAXBException, IOException, XdmMarshalException {
		// JAXB finds its implementation through the thread context class loader, set to this
		// palette's loader for the call.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(PaletteUtil.class.getClassLoader());
		StringWriter sw = new StringWriter();
		try {
			Marshaller marshaller = JAXBContext.newInstance(className).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			@SuppressWarnings({ "rawtypes", "unchecked" })
			JAXBElement element = new JAXBElement(new QName(namespace, rootName), className, object);
			marshaller.marshal(element, sw);
		} finally {
			Thread.currentThread().setContextClassLoader(startingClassLoader);
		}
		N document = processingContext.newDocumentHandler().parse(new StringReader(sw.toString()), null);
		return processingContext.getModel().getFirstChildElement(document);
	}
}
