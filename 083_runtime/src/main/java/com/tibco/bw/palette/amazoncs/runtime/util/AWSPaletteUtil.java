/*
 * Static helpers that move data between JAXB objects and genxdm node trees and read values out of
 * an activity's parameters element. parseObjtoN marshals an object to UTF-8 XML and parses it back
 * into the given processing context. getSchema builds one empty element. The reader methods each
 * look up child elements by name, passing null as the namespace, and convert their text. A missing
 * element yields null, false or -1 depending on the reader, not an exception.
 */
package com.tibco.bw.palette.amazoncs.runtime.util;

import com.tibco.bw.runtime.ActivityContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.xml.sax.InputSource;

public class AWSPaletteUtil {

	/**
	 * Marshals the JAXB object to XML and parses it into a node of the processing context.
	 *
	 * @return the root element of the parsed document
	 */
	@SuppressWarnings("unchecked")
	public static<N> N parseObjtoN(Class<?> className, Object o,ProcessingContext<N> processingContext) throws JAXBException, IOException {
		// JAXBContext.newInstance finds its provider through the context class loader, so this
		// class's loader is installed for the marshal and parse and the caller's loader is
		// restored in finally.
		final ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(AWSPaletteUtil.class.getClassLoader());
		N result = null;
		try {
			// A new JAXBContext is created on each call, and o must be marshallable under the
			// given class.
			JAXBContext context = JAXBContext.newInstance(className);
			Marshaller m = context.createMarshaller();
			m.setProperty("jaxb.encoding", "UTF-8");
			final StringWriter writer = new StringWriter();
			m.marshal(o,writer);
			// The marshalled text is re-encoded as UTF-8 bytes to match the jaxb.encoding
			// property, then parsed with no system id.
			final ByteArrayInputStream in = new ByteArrayInputStream(writer.toString().getBytes("UTF-8"));
			final InputSource inputXml = new InputSource(in);
			final DocumentHandler<N> handler = processingContext.newDocumentHandler();
			result = handler.parse(inputXml, null);
		} catch (JAXBException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			Thread.currentThread().setContextClassLoader(startingClassLoader);	
		}
		// The parse returns a document node, so its first child element is the marshalled root.
		// This step runs after the class loader has been restored.
		Model<N> model = processingContext.getMutableContext().getModel(); 
		N resultElement = model.getFirstChildElement(result);
		return resultElement;
	}

	/**
	 * Builds an empty element with the given name and namespace.
	 */
	public static<N> N getSchema(ProcessingContext<N> pcx,String outputName,String namespace) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		// The element gets the prefix "tns" inside a document. endDocument sits in finally so the
		// document is closed even if startElement throws.
		builder.startDocument(null, "xml");
		try{
			builder.startElement(namespace,outputName , "tns");
			builder.endElement();
		}
		finally{
			builder.endDocument();
		}
		N output = builder.getNode();
		// getNode returns the document node, and its first child is the single element just built.
		N Aoutput = model.getFirstChild(output);
		return Aoutput;
	}
	
	/**
	 * Returns the trimmed text of the first matching child, so text of only whitespace becomes "".
	 * Returns null when parametersNode is null or no child matches.
	 */
	public static <N> String getInputParameterStringValueByName(final N parametersNode, final ProcessingContext<N> aPCX, final String parameterName) {
		if (parametersNode == null)
			return null;
		final Model<N> model = aPCX.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(parametersNode, null, parameterName);
		if (parameter == null)
			return null;
		String parameterValue = model.getStringValue(parameter);
		parameterValue = parameterValue.trim();
		return parameterValue;
	}

	/**
	 * Reads the child's typed value rather than its text, so bytes come back only when the node
	 * carries a typed atom. AtomCastException propagates to the caller, and null is returned when
	 * no child matches.
	 */
	public static <N, A> byte[] getInputParameterBinaryContentValueByName(final N parametersNode, final ProcessingContext<N> aPcx, final String parameterName,
			ActivityContext<N> aContext) throws AtomCastException {
    	final TypedContext<N, A> aTypedContext = aPcx.getTypedContext(null);	
		final TypedModel<N, A> model = aTypedContext.getModel();
    	final AtomBridge<A> atomBridge = aTypedContext.getAtomBridge();

		byte [] binaryContent = null;
		final N content = model.getFirstChildElementByName(parametersNode, null, parameterName);
		if (content != null)
		{
			final A typedValue = atomBridge.unwrapAtom(model.getValue(content));
			binaryContent = atomBridge.getBase64Binary(typedValue);
		}
		
		return binaryContent;
	}

	/**
	 * A missing element gives false. Text is not trimmed and Boolean.parseBoolean accepts only
	 * "true" in any case, so "TRUE" gives true but " true" and "1" give false.
	 */
	public static <N> boolean getInputParameterBooleanValueByName(final N parametersNode, final ProcessingContext<N> aPCX, final String parameterName) {
		final Model<N> model = aPCX.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(parametersNode, null, parameterName);
		if (parameter == null)
			return false;
		boolean parameterValue = true;
		String valueStr = model.getStringValue(parameter);
		parameterValue = Boolean.parseBoolean(valueStr);
		return parameterValue;
	}

	/**
	 * A missing element returns -1, which callers cannot tell apart from a stored -1. Untrimmed
	 * text such as " 5", empty text, or a value above 2147483647 makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static <N> int getInputParameterIntValueByName(final N parametersNode, final ProcessingContext<N> aPCX, final String parameterName) {
		final Model<N> model = aPCX.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(parametersNode, null, parameterName);
		if (parameter == null)
			return -1;
		int parameterValue = 1;
		String valueStr = model.getStringValue(parameter);
		parameterValue = Integer.parseInt(valueStr);
		return parameterValue;
	}
	
	/**
	 * A boxed Long lets a missing element return null. Blank, untrimmed or non-numeric text makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public static <N> Long getInputParameterLongValueByName(final N parametersNode, final ProcessingContext<N> aPCX, final String parameterName) {
		final Model<N> model = aPCX.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(parametersNode, null, parameterName);
		if (parameter == null)
			return null;
		Long parameterValue = 1L;
		String valueStr = model.getStringValue(parameter);
		parameterValue = Long.parseLong(valueStr);
		return parameterValue;
	}

	/**
	 * Collects the trimmed text of every matching child in iteration order. Returns an empty list
	 * rather than null when none match.
	 */
	public static <N> List<String> getDuplicatedNodeStringValuesAsList(final N parametersNode, final ProcessingContext<N> aPCX, final String parameterName) {
		final Model<N> model = aPCX.getMutableContext().getModel();
		List<String> parametersList = new ArrayList<>();	
		Iterable<N> parameterNodes = model.getChildElementsByName(parametersNode, null, parameterName);
		for (N parameterNode : parameterNodes) {
			String parameterValue = model.getStringValue(parameterNode);
			parameterValue = parameterValue.trim();
			parametersList.add(parameterValue);
		}
		return parametersList;
	}

	/**
	 * Returns the matching element node itself rather than its text. Returns null for a null
	 * parent or when no child matches.
	 */
	public static <N> N getElement(final N parametersNode, final ProcessingContext<N> pcx, final String elementName) {
		if(parametersNode!=null){
			final Model<N> model = pcx.getModel();
			final N element = model.getFirstChildElementByName(parametersNode, null, elementName);	
			return element;
		}
		else{
			return null;
		}
	}

	/**
	 * True only for null or "". A string of spaces such as " " counts as non-empty, and calling
	 * equals on the literal means a null str never throws.
	 */
	public static boolean isEmpty(String str) {
		if(("").equals(str) || null == str)
			return true;
		return false;
	}
}
