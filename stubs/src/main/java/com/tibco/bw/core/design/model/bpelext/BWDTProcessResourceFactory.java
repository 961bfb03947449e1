// Stand-in for the designer's resource factory of process files (.bwp): the BPEL model's resources, which
// hold the process under its virtual root (the root that the diagram of the process is drawn on). A process is
// saved as its model stands, and read back the same way (the designer's serializer is not here): each object an
// element of its package's namespace named as its class, its attributes that are set as attributes, its contained
// objects as children; an extension's activity inside a bpws:extensionActivity, and a model of another plug-in that
// it holds (an activity's configuration, a starter's event source) as EMF's XML in an element named as its reference;
// a schema of the process's own types as its xsd:schema element.
package com.tibco.bw.core.design.model.bpelext;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;
import org.eclipse.bpel.model.resource.BPELResourceImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.eclipse.emf.ecore.resource.Resource;

public class BWDTProcessResourceFactory extends BPELResourceFactoryImpl {

	/** A process file: read, it holds the virtual root of its process first, then the process; saved, its process. */
	@Override
	public Resource createResource(URI uri) {
		return new BPELResourceImpl(uri) {

			@Override
			protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
				EObject process = object(WSDLResourceImpl.parse(inputStream).getDocumentElement());
				if (!(process instanceof Process)) {
					throw new IOException("not a process: " + getURI()); //$NON-NLS-1$
				}
				getContents().add(process);
				getContents().add(0, VirtualRootHelper.createVirtualRoot((Process) process));
			}

			@Override
			protected void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
				try {
					Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
					document.appendChild(element(document, getProcess(), new HashMap<String, String>()));
					WSDLResourceImpl.write(document, outputStream);
				} catch (ParserConfigurationException e) {
					throw new IOException(e);
				}
			}

			@Override
			public Process getProcess() {
				for (EObject content : getContents()) {
					if (content instanceof VirtualRoot) {
						return ((VirtualRoot) content).getProcess();
					}
					if (content instanceof Process) {
						return (Process) content;
					}
				}
				return null;
			}
		};
	}

	/** The object as an element: prefixes are declared on the process's element as namespaces appear. */
	private static Element element(Document document, EObject object, Map<String, String> prefixes) {
		String namespace = object.eClass().getEPackage().getNsURI();
		String name = Character.toLowerCase(object.eClass().getName().charAt(0)) + object.eClass().getName().substring(1);
		String prefix = prefixes.get(namespace);
		if (prefix == null) {
			prefix = prefixes.isEmpty() ? "" : "ns" + prefixes.size(); //$NON-NLS-1$ //$NON-NLS-2$
			prefixes.put(namespace, prefix);
			if (document.getDocumentElement() != null) {
				document.getDocumentElement().setAttributeNS(XMLNS, "xmlns:" + prefix, namespace); //$NON-NLS-1$
			}
		}
		Element element = document.createElementNS(namespace, prefix.isEmpty() ? name : prefix + ":" + name);
		if (document.getDocumentElement() == null) {
			element.setAttributeNS(XMLNS, "xmlns", namespace); //$NON-NLS-1$
			document.appendChild(element);
		}
		for (EAttribute attribute : object.eClass().getEAllAttributes()) {
			Object value = object.eGet(attribute);
			if (!attribute.isMany() && !attribute.isTransient() && object.eIsSet(attribute) && (value instanceof String
					|| value instanceof Number || value instanceof Boolean || value instanceof org.eclipse.emf.common.util.Enumerator)) {
				element.setAttribute(attribute.getName(), EcoreUtil.convertToString(attribute.getEAttributeType(), value));
			}
		}
		for (EReference reference : object.eClass().getEAllContainments()) {
			Object value = object.eGet(reference);
			for (Object child : value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value)) {
				element.appendChild(reference.getEReferenceType() == EcorePackage.Literals.EOBJECT ? model(document, reference, (EObject) child, prefix)
						: child instanceof XSDSchema ? schema(document, (XSDSchema) child) : element(document, (EObject) child, prefixes));
			}
		}
		if (object instanceof From && ((From) object).getLiteral() != null) {
			// a property's value: the literal of its element, which the model holds in no feature
			element.appendChild(document.createElementNS(BPELPackage.eNS_URI, prefix.isEmpty() ? "literal" : prefix + ":literal")) //$NON-NLS-1$ //$NON-NLS-2$
					.setTextContent(((From) object).getLiteral());
		}
		if (element.getParentNode() == document) {
			document.removeChild(element);
		}
		if (object instanceof ExtensionActivity && !BPELPackage.eNS_URI.equals(namespace)) {
			// an extension's activity stands in a bpws:extensionActivity, as the process readers read it
			String bpel = prefixes.get(BPELPackage.eNS_URI);
			Element wrapper = document.createElementNS(BPELPackage.eNS_URI, bpel == null || bpel.isEmpty() ? "extensionActivity" : bpel + ":extensionActivity"); //$NON-NLS-1$ //$NON-NLS-2$
			wrapper.appendChild(element);
			return wrapper;
		}
		return element;
	}

	/** A schema that the process holds itself (its inline types), as its own xsd:schema element. */
	private static Node schema(Document document, XSDSchema schema) {
		if (schema.getElement() == null) {
			schema.updateElement();
		}
		return document.importNode(schema.getElement(), true);
	}

	/** A model of another plug-in that an object holds, as EMF's XML in an element of the object's namespace named as the reference. */
	private static Element model(Document document, EReference reference, EObject model, String prefix) {
		XMLResourceImpl xml = new XMLResourceImpl(model.eResource() == null ? null : model.eResource().getURI());
		xml.getContents().add(EcoreUtil.copy(model));
		Element element = document.createElementNS(reference.getEContainingClass().getEPackage().getNsURI(),
				prefix.isEmpty() ? reference.getName() : prefix + ":" + reference.getName());
		try {
			element.appendChild(document.importNode(xml.save(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), Map.of(), null)
					.getDocumentElement(), true));
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		return element;
	}

	/** The object that the element stands for, or null when its namespace's package has no class of its name. */
	private static EObject object(Element element) throws IOException {
		if (BPELPackage.eNS_URI.equals(element.getNamespaceURI()) && "extensionActivity".equals(element.getLocalName())) { //$NON-NLS-1$
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && !BPELPackage.eNS_URI.equals(n.getNamespaceURI())) {
					return object((Element) n);
				}
			}
		}
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(element.getNamespaceURI());
		String name = element.getLocalName();
		EClassifier eClass = ePackage == null ? null : ePackage.getEClassifier(Character.toUpperCase(name.charAt(0)) + name.substring(1));
		if (!(eClass instanceof EClass) || ((EClass) eClass).isAbstract()) {
			return null;
		}
		EObject object = EcoreUtil.create((EClass) eClass);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String attribute = attributes.item(i).getLocalName();
			// the class's own feature of that name before one that it inherits (a variable's element, not its DOM element)
			EStructuralFeature feature = object.eClass().getEStructuralFeatures().stream().filter(f -> f.getName().equals(attribute)).findFirst()
					.orElse(object.eClass().getEStructuralFeature(attribute));
			if (feature instanceof EAttribute && !feature.isMany()) {
				object.eSet(feature, EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), attributes.item(i).getNodeValue()));
			}
		}
		if (object instanceof From) {
			// a property's value: the literal of its element
			((From) object).setElement(element);
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			EStructuralFeature held = n instanceof Element ? object.eClass().getEStructuralFeature(n.getLocalName()) : null;
			EReference into = held instanceof EReference && ((EReference) held).getEReferenceType() == EcorePackage.Literals.EOBJECT ? (EReference) held : null;
			EObject child = into != null ? model((Element) n) : n instanceof Element && XSDConstants.isSchemaForSchemaNamespace(n.getNamespaceURI())
					&& "schema".equals(n.getLocalName()) ? XSDSchemaImpl.createSchema(n) : n instanceof Element ? object((Element) n) : null; //$NON-NLS-1$
			for (EReference reference : child == null || into != null ? List.<EReference>of() : object.eClass().getEAllContainments()) {
				if (reference.getEReferenceType().isSuperTypeOf(child.eClass()) && (into == null || reference.getName().equals(n.getLocalName()))) {
					into = reference;
				}
			}
			if (child != null && into != null && into.isMany()) {
				@SuppressWarnings("unchecked")
				List<EObject> values = (List<EObject>) object.eGet(into);
				values.add(child);
			} else if (child != null && into != null) {
				object.eSet(into, child);
			}
		}
		return object;
	}

	/** The model of another plug-in that the element holds as XMI, or null. */
	private static EObject model(Element element) throws IOException {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				XMIResourceImpl xmi = new XMIResourceImpl();
				xmi.load(n, Map.of());
				return xmi.getContents().isEmpty() ? null : xmi.getContents().remove(0);
			}
		}
		return null;
	}

	private static final String XMLNS = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$
}
