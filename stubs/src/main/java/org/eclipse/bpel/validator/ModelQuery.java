// Stand-in for the Eclipse BPEL validator (not on Maven Central): answers the validators' questions about the
// document: the model object behind a node and the node of a model object (through the DOM elements that the
// model keeps), and the variable, partner link, link or correlation set that a name means where a node stands.
package org.eclipse.bpel.validator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.helpers.DOMNodeAdapter;
import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.UndefinedNode;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Element;

public class ModelQuery implements IConstants {

	public static ModelQuery getModelQuery() {
		return ModelQueryImpl.getModelQuery();
	}

	/** Lookup kinds: 1 a variable, 2 a partner link, 3 a link, 4 a correlation set. */
	public INode lookup(INode context, int what, String name) {
		return lookup(context, what, name == null ? null : new QName(name));
	}

	public INode lookup(INode context, int what, QName id) {
		if (id == null) {
			return null;
		}
		INode found = null;
		switch (what) {
		case 1: found = lookupVariable(context, id.getLocalPart()); break;
		case 2: found = lookupPartnerLink(context, id.getLocalPart()); break;
		case 3: found = lookupLink(context, id.getLocalPart()); break;
		case 4: found = lookupCorrelationSet(context, id.getLocalPart()); break;
		default: return null;
		}
		return found != null ? found : new UndefinedNode(null, AT_NAME, id.getLocalPart());
	}

	protected INode lookupVariable(INode context, String name) {
		return lookupInScope(context, new QName(XMLNS_BPEL, "variables"), ND_VARIABLE, name);
	}

	protected INode lookupPartnerLink(INode context, String name) {
		return lookupInScope(context, new QName(XMLNS_BPEL, "partnerLinks"), ND_PARTNER_LINK, name);
	}

	protected INode lookupLink(INode context, String name) {
		return lookupInScope(context, ND_LINKS, ND_LINK, name);
	}

	protected INode lookupCorrelationSet(INode context, String name) {
		return lookupInScope(context, new QName(XMLNS_BPEL, "correlationSets"), ND_CORRELATION_SET, name);
	}

	/** The nearest declaration of that name in a container of that kind, from the node outwards. */
	private static INode lookupInScope(INode context, QName container, QName kind, String name) {
		for (INode n = context; n != null; n = n.parentNode()) {
			INode declarations = n.getNode(container);
			if (declarations != null) {
				for (INode d : declarations.children()) {
					if (kind.equals(d.nodeName()) && name.equals(d.getAttribute(AT_NAME))) {
						return d;
					}
				}
			}
		}
		return null;
	}

	public boolean hasSupport(int item, String model) {
		return "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0".equals(model);
	}

	/** The target as the given type: a node's model object (EObject), or a model object's node (INode). */
	public <T> T adapt(Object target, Class<T> type, int hint) {
		if (target == null || type.isInstance(target)) {
			return type.cast(target);
		}
		if (type == EObject.class && target instanceof INode) {
			Object element = ((INode) target).nodeValue();
			return type.cast(element instanceof Element ? modelOf((Element) element) : null);
		}
		if (type == INode.class) {
			Element element = target instanceof WSDLElement ? ((WSDLElement) target).getElement()
					: target instanceof XSDConcreteComponent ? ((XSDConcreteComponent) target).getElement() : null;
			return type.cast(DOMNodeAdapter.adapt(element));
		}
		return null;
	}

	/** The model object read from an element: the one linked to it, else one that its parent's object holds. */
	private static EObject modelOf(Element element) {
		Object model = element.getUserData("emf.model");
		if (model instanceof EObject) {
			return (EObject) model;
		}
		if (!(element.getParentNode() instanceof Element)) {
			return null;
		}
		EObject parent = modelOf((Element) element.getParentNode());
		if (parent == null) {
			return null;
		}
		for (EObject o : parent.eContents()) {
			if (o instanceof WSDLElement && ((WSDLElement) o).getElement() == element) {
				return o;
			}
		}
		if (parent instanceof org.eclipse.wst.wsdl.ExtensibleElement) {
			for (Object o : ((org.eclipse.wst.wsdl.ExtensibleElement) parent).getEExtensibilityElements()) {
				if (o instanceof WSDLElement && ((WSDLElement) o).getElement() == element) {
					return (EObject) o;
				}
			}
		}
		return null;
	}
}
