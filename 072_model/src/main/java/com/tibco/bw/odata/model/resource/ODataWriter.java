/*
 * Walks a model tree depth first and builds a namespace-aware DOM from it. Each object becomes an
 * element in the EDMX or EDM namespace, chosen by its class name. Its attributes and single-valued
 * non-containment references become XML attributes, and its containments become child elements in
 * feature order. A fresh object of the same class is made per element to tell which attributes
 * still hold their initial state.
 */
package com.tibco.bw.odata.model.resource;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.ExtensibleElement;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes an OData model as a CSDL (EDMX) document: each object is the element of its class's name,
 * its attributes and the objects it refers to (by qualified name) the attributes of their feature's
 * name, its contents the child elements.
 */
public class ODataWriter {

	public static final String EDMX_NS = "http://docs.oasis-open.org/odata/ns/edmx";

	public static final String EDM_NS = "http://docs.oasis-open.org/odata/ns/edm";

	public Document write(Edmx edmx) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			write(edmx, document);
			return document;
		} catch (ParserConfigurationException e) {
			// A parser configuration failure is rethrown unchecked, so callers of write need not
			// handle it.
			throw new IllegalStateException(e);
		}
	}

	/** The namespace of an element: that of the EDMX wrapper for its own elements, else that of the EDM. */
	static String namespace(String elementName) {
		// For example "IncludeAnnotations" starts with "Include" and goes to EDMX, while "Schema"
		// or "EntityType" go to EDM.
		return elementName.equals("Edmx") || elementName.equals("DataServices") || elementName.equals("Reference")
				|| elementName.startsWith("Include") ? EDMX_NS : EDM_NS;
	}

	protected void write(EObject eObject, Node parent) {
		String name = eObject.eClass().getName();
		String ns = namespace(name);
		Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		// Only EDMX elements take the "edmx:" prefix; EDM elements stay unprefixed, under the
		// default namespace declared on their schema.
		Element element = document.createElementNS(ns, ns.equals(EDMX_NS) ? "edmx:" + name : name);
		if (parent instanceof Document) {
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:edmx", EDMX_NS);
		} else if (name.equals("Schema")) {
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", EDM_NS);
		}
		parent.appendChild(element);
		// Made at the first attribute feature and used only for the transient marks checked in
		// isSpecified.
		EObject fresh = null;
		for (EStructuralFeature feature : eObject.eClass().getEAllStructuralFeatures()) {
			// Features from outside the package are skipped, as are many-valued features other
			// than containments, which have no attribute form.
			if (feature.getEContainingClass().getEPackage() != ODataPackage.eINSTANCE || feature.isMany() && !(feature instanceof EReference && ((EReference) feature).isContainment())) {
				continue;
			}
			if (feature instanceof EAttribute) {
				if (fresh == null) {
					fresh = EcoreUtil.create(eObject.eClass());
				}
				if (isSpecified(eObject, fresh, feature)) {
					element.setAttribute(attributeName(feature), attributeValue(eObject, (EAttribute) feature));
				}
			} else if (((EReference) feature).isContainment()) {
				Object value = eObject.eGet(feature);
				// A single-valued containment is walked as a list of one, and a null child writes
				// nothing.
				for (Object child : feature.isMany() ? (java.util.List<?>) value : java.util.Collections.singletonList(value)) {
					if (child != null) {
						write((EObject) child, element);
					}
				}
			} else if (eObject.eIsSet(feature)) {
				// The target is written by name; when no name can be found the attribute is left
				// out.
				String reference = reference(eObject, (EObject) eObject.eGet(feature));
				if (reference != null) {
					element.setAttribute(attributeName(feature), reference);
				}
			}
		}
	}

	/**
	 * Whether the attribute is written: when it is set, or when the object marks a facet left
	 * out of its document ("nullable_unspecified") and this one's mark is gone.
	 */
	private static boolean isSpecified(EObject eObject, EObject fresh, EStructuralFeature feature) {
		String name = feature.getName();
		// The flag features themselves, such as scaleVariable, are never attributes; their value
		// shows in the facet they belong to.
		if (name.endsWith("Max") || name.endsWith("Variable")) {
			return false;
		}
		// A facet whose flag is set is written even when the facet is unset, as in
		// Scale="variable".
		if (isSpecial(eObject, feature, "Max") || isSpecial(eObject, feature, "Variable")) {
			return true;
		}
		// For the feature nullable the mark looked for is "nullable_unspecified"; when a fresh
		// object already carries it, the answer is whether this object has lost it, whatever
		// eIsSet says.
		String mark = name.toLowerCase() + "_unspecified";
		if (eObject instanceof ExtensibleElement && ((ExtensibleElement) fresh).getTransientProperty(mark) != null) {
			return ((ExtensibleElement) eObject).getTransientProperty(mark) == null;
		}
		// Otherwise, and for objects that are no ExtensibleElement, the attribute is written only
		// when set.
		return eObject.eIsSet(feature);
	}

	private static boolean isSpecial(EObject eObject, EStructuralFeature feature, String suffix) {
		EStructuralFeature special = eObject.eClass().getEStructuralFeature(feature.getName() + suffix);
		return special != null && Boolean.TRUE.equals(eObject.eGet(special));
	}

	/** The value; "max" and "variable" where the facet's flag of that name is set. */
	private static String attributeValue(EObject eObject, EAttribute attribute) {
		if (isSpecial(eObject, attribute, "Max")) {
			return "max";
		}
		if (isSpecial(eObject, attribute, "Variable")) {
			return "variable";
		}
		// Otherwise the value is converted by its EMF data type, the reverse of createFromString
		// in ODataReader.
		return EcoreUtil.convertToString(attribute.getEAttributeType(), eObject.eGet(attribute));
	}

	static String attributeName(EStructuralFeature feature) {
		if (feature == ODataPackage.Literals.PROPERTY_REF__PROPERTY) {
			return "Name";
		}
		String name = feature.getName();
		// Only the first letter is raised: a feature maxLength becomes "MaxLength".
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The name by which the object refers to the target. */
	protected String reference(EObject context, EObject target) {
		// Types, actions, functions, containers and terms use their qualified name as seen from
		// the context; any other target uses its own name feature, or gives null when it has none
		// or is null.
		if (target instanceof Type) {
			return ODataNamingHelper.INSTANCE.getQualifiedName(context, (Type) target);
		} else if (target instanceof Action) {
			return ODataNamingHelper.INSTANCE.getQualifiedName(context, (Action) target);
		} else if (target instanceof Function) {
			return ODataNamingHelper.INSTANCE.getQualifiedName(context, (Function) target);
		} else if (target instanceof EntityContainer) {
			return ODataNamingHelper.INSTANCE.getQualifiedName(context, (EntityContainer) target);
		} else if (target instanceof Term) {
			return ODataNamingHelper.INSTANCE.getQualifiedName(context, (Term) target);
		}
		EStructuralFeature name = target == null ? null : target.eClass().getEStructuralFeature("name");
		return name == null ? null : (String) target.eGet(name);
	}
}
