/*
 * Provides static helpers for the HTTP palette that read XML Schema element definitions and XML
 * data nodes through the genxdm API. The schema helpers walk the particles of an element's
 * complex-type content model to find a child element, or to list child local names as header
 * names. The node helpers look up a child by local name and return it, its string value or its
 * base64Binary bytes. getHTTPEventSourceOutput builds an empty ProcessStarterOutput wrapper and
 * hands its element to HTTPServerUtils, which fills in the request message.
 */
package com.tibco.bw.palette.http.runtime.helper;

import com.tibco.bw.palette.http.runtime.processors.HTTPServerRequestProcessor;
import com.tibco.bw.palette.http.runtime.util.HTTPServerUtils;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;

/**
 * A generic helper class used by HTTP palette for messaging related methods
 * 
 * @param <N>
 */
public class HTTPMessageDataHelper<N> {

	private static final String XML_STRING = "xml";

	/**
	 * Returns the first direct element particle whose local name equals elementName, or null when
	 * outputElement is null or nothing matches. Particles whose term is not an element, such as
	 * nested groups, are skipped rather than searched. The element's type must be complex,
	 * otherwise the cast throws ClassCastException.
	 */
	public static ElementDefinition findElement(ElementDefinition outputElement,
			String elementName) {
		ElementDefinition outputHeaders = null;

		if (outputElement != null) {

			ComplexType complexType = (ComplexType) outputElement.getType();
			ContentType contentType = complexType.getContentType();
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {

				ParticleTerm particleTerm = particle.getTerm();
				if (particleTerm instanceof ElementDefinition) {
					ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;

					if (elementName.equals(elementDefParticle.getName()
							.getLocalPart())) {
						outputHeaders = elementDefParticle;
						return outputHeaders;
					}
				}
			}
			return outputHeaders;
		} else {
			return outputHeaders;
		}
	}

	/**
	 * Collects the local names of the type's element particles in schema order. The zero-length
	 * array passed to toArray makes it allocate one of the right size, so a type with no elements
	 * yields an empty array.
	 */
	public static String[] loadDefinedHeaderNamesAsStringArray(
			ElementDefinition headersType) {
		String[] definedHeaderNames = new String[0];
		ArrayList<String> headers = new ArrayList<String>();

		ComplexType complexType = (ComplexType) headersType.getType();
		ContentType contentType = complexType.getContentType();
		ModelGroup modelGroup = contentType.getContentModel().getTerm();
		List<SchemaParticle> list = modelGroup.getParticles();

		String headerName = null;

		for (SchemaParticle particle : list) {
			ParticleTerm particleTerm = particle.getTerm();
			if (particleTerm instanceof ElementDefinition) {
				ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;
				elementDefParticle.getType();
				headerName = elementDefParticle.getLocalName();
				headers.add(headerName);
			}
		}
		return headers.toArray(definedHeaderNames);
	}

	/**
	 * Builds a map from lower-cased name to declared name, so a header can be matched without
	 * regard to case. For example, a declared "Content-Type" is stored under the key
	 * "content-type".
	 */
	public static Map<String, String> loadDefinedOutputHeaderNames(
			ElementDefinition headersType) {

		Map<String, String> definedHeaderNames = null;

		ComplexType complexType = (ComplexType) headersType.getType();
		ContentType contentType = complexType.getContentType();
		ModelGroup modelGroup = contentType.getContentModel().getTerm();
		List<SchemaParticle> list = modelGroup.getParticles();

		String headerName = null;

		definedHeaderNames = new HashMap<String, String>();

		for (SchemaParticle particle : list) {
			ParticleTerm particleTerm = particle.getTerm();
			if (particleTerm instanceof ElementDefinition) {
				ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;

				elementDefParticle.getType();
				headerName = elementDefParticle.getLocalName();
				// Two declared names that differ only in case share one key, and the later one
				// replaces the earlier.
				definedHeaderNames.put(headerName.toLowerCase(), headerName);

			}
		}

		return definedHeaderNames;
	}

	/*
	 * Create a node with the defined Output Node Name, under a FragmentBuilder
	 */
	public static <N> N generateOutputNode(ProcessingContext<N> processingContext, String targetNamespace, String outputClass) {
		// The element is written with an empty prefix inside a document. endDocument sits in
		// finally, so the document is closed even if startElement throws.
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		builder.startDocument(null, XML_STRING);
		try {
			builder.startElement(targetNamespace, outputClass, "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		return builder.getNode();
	}

	/*
	 * Get the Element String Value for the input Node Type
	 */
	public static <N> String getChildElementStringValue(String elementName,
			N input, ProcessingContext<N> pcx) {
		// A null input or a missing child both give null rather than an exception.
		Model<N> model = pcx.getModel();
		N node = null;
		if (input != null) {
			node = model.getFirstChildElementByName(input, null, elementName);
		}
		String value = null;
		if (node != null) {
			value = model.getStringValue(node);
		}
		return value;
	}

	/*
	 * Get the byte[] for the element which is of type base64Binary
	 */
	public static <N, A> byte[] getChildElementBinaryValue(String elementName,
			N input, ProcessingContext<N> pcx) throws AtomCastException {
		// The child's typed value is unwrapped to a single atom and read as base64Binary. The
		// result is null when the child is absent. Unlike getChildElementStringValue, input is not
		// checked for null here.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		TypedModel<N, A> model = tc.getModel();
		N node = model.getFirstChildElementByName(input, null, elementName);
		byte[] value = null;
		if (node != null) {
			A atom = atomBridge.unwrapAtom(model.getValue(node));
			value = atomBridge.getBase64Binary(atom);
		}
		return value;
	}

	/*
	 * Get the Element for the input Node Type
	 */
	public static <N> N getChildElement(String elementName, N input,
			ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		return model.getFirstChildElementByName(input, null, elementName);
	}

	/**
	 * Builds the ProcessStarterOutput wrapper in targetNamespace and passes its first child, the
	 * new element, as the parent for HTTPServerUtils.createHttpRequestMessage. The node returned
	 * is whatever that call produces.
	 */
	public static <N, A> N getHTTPEventSourceOutput(ProcessingContext<N> processingContext,
			HTTPServerRequestProcessor<N> httpRequestProcessor, String targetNamespace,
			EventSourceContext<N> httpEventSourceContext) throws IOException {

        N output = generateOutputNode(processingContext, targetNamespace, "ProcessStarterOutput");
        
        MutableModel<N> model = processingContext.getMutableContext().getModel();
        
        N firstchild  = model.getFirstChild( output );
        model.getFactory( output );
        N httpMessage = HTTPServerUtils.createHttpRequestMessage( processingContext, httpRequestProcessor, firstchild, httpEventSourceContext );

        return httpMessage;
    }

}
