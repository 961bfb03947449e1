/*
 * Loading parses the stream into a DOM and hands its root element to ODataReader. Saving asks
 * ODataWriter for a DOM of the root Edmx and serializes that DOM to the stream.
 */
package com.tibco.bw.odata.model.resource;

import com.tibco.bw.odata.model.Edmx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;

/**
 * A resource that holds an OData service model, kept as a CSDL (EDMX) document.
 */
public class ODataResource extends ResourceImpl {

	public ODataResource(URI uri) {
		super(uri);
	}

	/** The model's root, or null when the resource holds none. */
	public Edmx getEdmx() {
		// Only the first content object counts, and only if it is an Edmx.
		return !getContents().isEmpty() && getContents().get(0) instanceof Edmx ? (Edmx) getContents().get(0) : null;
	}

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// ODataReader matches elements and attributes by their local names, which a parser
			// that is not namespace aware does not supply.
			factory.setNamespaceAware(true);
			// External entities and the external DTD are not loaded, and entity references are not
			// expanded.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			Document document = factory.newDocumentBuilder().parse(inputStream);
			Edmx edmx = new ODataReader().read(document.getDocumentElement(), getURI());
			// A root element that maps to no concrete class leaves the resource empty.
			if (edmx != null) {
				getContents().add(edmx);
			}
		} catch (IOException e) {
			// An IOException passes through unchanged; any other exception, such as a parse error,
			// is wrapped in one.
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	@Override
	protected void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Output is indented; any failure while writing or transforming reaches the caller as
			// an IOException.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(new ODataWriter().write(getEdmx())), new StreamResult(outputStream));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
