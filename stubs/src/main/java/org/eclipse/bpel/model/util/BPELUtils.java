// Stand-in for the BPEL model's utilities (not on Maven Central): the namespace map that an element of a process
// declares, read from its xmlns attributes and kept on the element, so that prefixes added to it stay.
package org.eclipse.bpel.model.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public final class BPELUtils {

	private BPELUtils() {
	}

	private static final class NamespaceMap extends HashMap<String, String> implements INamespaceMap<String, String> {

		private static final long serialVersionUID = 1L;

		@Override
		public List<String> getReverse(String namespace) {
			List<String> prefixes = new ArrayList<>();
			for (Map.Entry<String, String> entry : entrySet()) {
				if (entry.getValue().equals(namespace)) {
					prefixes.add(entry.getKey());
				}
			}
			return prefixes;
		}
	}

	private static final class NamespaceMapAdapter extends AdapterImpl {

		final NamespaceMap map = new NamespaceMap();

		@Override
		public boolean isAdapterForType(Object type) {
			return type == NamespaceMap.class;
		}
	}

	/** The prefixes that the element declares, with their namespaces. */
	public static INamespaceMap<String, String> getNamespaceMap(EObject eObject) {
		for (Adapter adapter : eObject.eAdapters()) {
			if (adapter instanceof NamespaceMapAdapter) {
				return ((NamespaceMapAdapter) adapter).map;
			}
		}
		NamespaceMapAdapter adapter = new NamespaceMapAdapter();
		Element element = eObject instanceof WSDLElement ? ((WSDLElement) eObject).getElement() : null;
		if (element != null) {
			NamedNodeMap attributes = element.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attribute = (Attr) attributes.item(i);
				if ("xmlns".equals(attribute.getPrefix())) {
					adapter.map.put(attribute.getLocalName(), attribute.getValue());
				} else if ("xmlns".equals(attribute.getName())) {
					adapter.map.put("", attribute.getValue());
				}
			}
		}
		eObject.eAdapters().add(adapter);
		return adapter.map;
	}

	/** Declares the prefix for the namespace on the element. */
	public static void setNamespacePrefix(EObject eObject, String namespace, String prefix) {
		getNamespaceMap(eObject).put(prefix, namespace);
	}
}
