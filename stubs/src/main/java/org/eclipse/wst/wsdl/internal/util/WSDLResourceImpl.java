// Stand-in for the Eclipse WSDL model's resource (not on Maven Central): loads a WSDL document into a DOM and reads
// the definition from it; saves the DOM, into which model changes have been written, so that what the model does not
// hold (documentation, bindings, unknown extensions) is saved as it was read.
package org.eclipse.wst.wsdl.internal.util;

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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSDLResourceImpl extends ResourceImpl {

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		Document document = parse(inputStream);
		WSDLPackage.eINSTANCE.eClass();
		DefinitionImpl definition = new DefinitionImpl();
		getContents().add(definition);
		definition.setElement(document.getDocumentElement());
	}

	@Override
	protected void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		Definition definition = (Definition) getContents().get(0);
		Document document = definition.getDocument();
		if (document == null) {
			document = newDocumentBuilder().newDocument();
			Element root = document.createElementNS(WSDLPackage.WSDL_NS, "wsdl:definitions");
			document.appendChild(root);
			definition.setElement(root);
			if (definition.getTargetNamespace() != null) {
				root.setAttribute("targetNamespace", definition.getTargetNamespace());
			}
		}
		write(document, outputStream);
	}

	/** The definition that the resource holds, or null before it is loaded. */
	public Definition getDefinition() {
		return getContents().isEmpty() ? null : (Definition) getContents().get(0);
	}

	/** A namespace-aware parse of a whole document. */
	public static Document parse(InputStream in) throws IOException {
		try {
			return newDocumentBuilder().parse(in);
		} catch (org.xml.sax.SAXException e) {
			throw new IOWrappedException(e);
		}
	}

	private static javax.xml.parsers.DocumentBuilder newDocumentBuilder() throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder();
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOWrappedException(e);
		}
	}

	/** Writes the document as it stands, in UTF-8. */
	public static void write(Document document, OutputStream out) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(document), new StreamResult(out));
		} catch (javax.xml.transform.TransformerException e) {
			throw new IOWrappedException(e);
		}
	}
}
