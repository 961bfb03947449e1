/*
 * Builds model objects from a DOM tree in two passes. The recursive read maps each element by
 * local name to a concrete class of the package and copies its attributes into the object's
 * attributes. It adds child elements through a matching containment and records each
 * non-containment reference as a triple of object, feature and name. The public read then sets
 * each recorded reference from the finished model, so a name may point to an element that appears
 * later in the document.
 */
package com.tibco.bw.odata.model.resource;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.proxy.TypeProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a CSDL (EDMX) document into an OData model, the reverse of {@link ODataWriter}. The names
 * that objects refer to are resolved once the whole document is read; a type that does not
 * resolve stays a proxy of its qualified name.
 */
public class ODataReader {

	/**
	 * Each entry is { object, reference feature, name as written }; emptied at the start of each
	 * public read and filled by the recursive one.
	 */
	private final List<Object[]> references = new ArrayList<Object[]>();

	/**
	 * The document's URI, used only for the proxies made for types that do not resolve.
	 */
	private URI uri;

	public Edmx read(Element edmxElement, URI uri) {
		this.uri = uri;
		references.clear();
		Edmx edmx = (Edmx) read(edmxElement);
		for (Object[] reference : references) {
			EObject eObject = (EObject) reference[0];
			EReference feature = (EReference) reference[1];
			// A name that resolves to nothing sets the reference to null.
			eObject.eSet(feature, resolve(eObject, feature.getEReferenceType(), (String) reference[2]));
		}
		return edmx;
	}

	protected EObject read(Element element) {
		EClassifier eClass = ODataPackage.eINSTANCE.getEClassifier(element.getLocalName());
		// An element whose local name is no class of the package, or is an abstract one, gives
		// null, and its parent then drops it with all its content.
		if (!(eClass instanceof EClass) || ((EClass) eClass).isAbstract()) {
			return null;
		}
		EObject eObject = EcoreUtil.create((EClass) eClass);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			EStructuralFeature feature = feature(eObject.eClass(), attr.getLocalName());
			if (feature instanceof EAttribute) {
				// A facet value may be a flag. For Scale="variable" the feature scale leads to a
				// feature scaleVariable, which is set to true. For Scale="2" that same feature is
				// found, but the value "2" is converted and stored in scale. A value "max" looks
				// for the feature name plus "Max" instead.
				EStructuralFeature special = eObject.eClass().getEStructuralFeature(feature.getName()
						+ ("max".equals(attr.getValue()) ? "Max" : "Variable"));
				if (special != null && ("max".equals(attr.getValue()) || "variable".equals(attr.getValue()))) {
					eObject.eSet(special, Boolean.TRUE);
				} else {
					eObject.eSet(feature, EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), attr.getValue()));
				}
			} else if (feature instanceof EReference && !((EReference) feature).isContainment()) {
				// Non-containment references are only recorded here; attributes that match no
				// feature, and containments, are dropped.
				references.add(new Object[] { eObject, feature, attr.getValue() });
			}
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				EObject child = read((Element) n);
				// A child goes into the first containment whose type is exactly its class, else
				// the first whose type is a supertype of it; a child that no containment takes is
				// dropped.
				EReference containment = child == null ? null : containment(eObject.eClass(), child.eClass());
				if (containment != null && containment.isMany()) {
					@SuppressWarnings("unchecked")
					List<Object> list = (List<Object>) eObject.eGet(containment);
					list.add(child);
				} else if (containment != null) {
					// A single-valued containment keeps the last child element that fits it.
					eObject.eSet(containment, child);
				}
			}
		}
		return eObject;
	}

	/** The OData feature of the attribute's name, whatever its case. */
	private static EStructuralFeature feature(EClass eClass, String attributeName) {
		// PropertyRef's Name attribute maps to its property reference, the reverse of
		// ODataWriter.attributeName.
		if (eClass == ODataPackage.Literals.PROPERTY_REF && "Name".equals(attributeName)) {
			return ODataPackage.Literals.PROPERTY_REF__PROPERTY;
		}
		for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
			// Only features declared in this package count, and case is ignored, so an attribute
			// "Nullable" finds a feature named "nullable".
			if (feature.getEContainingClass().getEPackage() == ODataPackage.eINSTANCE && feature.getName().equalsIgnoreCase(attributeName)) {
				return feature;
			}
		}
		return null;
	}

	/** The containment that holds children of that class: one of exactly that type first. */
	private static EReference containment(EClass parent, EClass child) {
		EReference match = null;
		for (EReference reference : parent.getEAllContainments()) {
			if (reference.getEReferenceType() == child) {
				return reference;
			}
			if (match == null && reference.getEReferenceType().isSuperTypeOf(child)) {
				match = reference;
			}
		}
		return match;
	}

	protected EObject resolve(EObject context, EClass type, String name) {
		ODataPackage p = ODataPackage.eINSTANCE;
		ODataResolverHelper helper = ODataResolverHelper.INSTANCE;
		// Entity, complex and primitive types are tested before the general Type branch, which
		// would also match them, so only other kinds of type reach the TypeProxy fallback.
		if (type == p.getEntityType()) {
			return helper.resolveEntityType(context, name, true);
		} else if (type == p.getComplexType()) {
			return helper.resolveComplexType(context, name, true);
		} else if (type == p.getPrimitiveType()) {
			return helper.resolvePrimitiveType(context, name, -1, true);
		} else if (p.getType().isSuperTypeOf(type)) {
			EObject resolved = helper.resolveType(context, name, true);
			return resolved != null ? resolved : new TypeProxy(uri, name, true);
		} else if (type == p.getProperty()) {
			return helper.resolveProperty(context, name);
		} else if (type == p.getAction()) {
			return helper.resolveAction(context, name, true, true);
		} else if (type == p.getFunction()) {
			return helper.resolveFunction(context, name, true, true);
		} else if (type == p.getEntitySet()) {
			return helper.resolveEntitySet(context, name, true);
		} else if (type == p.getEntityContainer()) {
			return helper.resolveEntityContainer(context, name, true);
		} else if (type == p.getTerm()) {
			return helper.resolveTerm(context, name, true);
		}
		// A reference to any other class resolves to null.
		return null;
	}
}
