// Stand-in for the designer's namespace registry helper (the designer is not here): the process file's
// tibex:NamespaceRegistry element, its items (namespace and prefix) and whether it is enabled.
package com.tibco.bw.core.design.resource.nsregistry;

import org.eclipse.bpel.model.Process;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.NamespaceRegistry;

/**
 * Works on the first tibex:NamespaceRegistry element under the process's DOM element: a new
 * registry becomes that element's first child, an item is appended unless the same namespace and
 * prefix pair is already there, and enabling sets the enabled attribute, creating the registry
 * first when there is none.
 */
public class NamespaceRegistryHelper {

	private static final NamespaceRegistryHelper INSTANCE = new NamespaceRegistryHelper();

	private static final String NS = ExtensionsPackage.eNS_URI;

	public static NamespaceRegistryHelper getInstance() {
		return INSTANCE;
	}

	/** The process's registry; null when it has none (or is in no file). */
	public NamespaceRegistry getNamespaceRegistry(Process process) {
		Element element = process.getElement();
		NodeList list = element == null ? null : element.getElementsByTagNameNS(NS, "NamespaceRegistry");
		return list == null || list.getLength() == 0 ? null : new NamespaceRegistry((Element) list.item(0));
	}

	public NamespaceRegistry createNamespaceRegistry(Process process) {
		Element element = process.getElement();
		if (element == null) {
			throw new IllegalArgumentException("the process " + process.getName() + " is in no file");
		}
		Element registry = element.getOwnerDocument().createElementNS(NS, "tibex:NamespaceRegistry");
		element.insertBefore(registry, element.getFirstChild());
		return new NamespaceRegistry(registry);
	}

	/** Binds the prefix to the namespace in the registry, once. */
	public void addNamespaceItem(NamespaceRegistry registry, String namespace, String prefix) {
		NodeList items = registry.getElement().getElementsByTagNameNS(NS, "namespaceItem");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			if (item.getAttribute("namespace").equals(namespace) && item.getAttribute("prefix").equals(prefix)) {
				return;
			}
		}
		Element item = registry.getElement().getOwnerDocument().createElementNS(NS, "tibex:namespaceItem");
		item.setAttribute("namespace", namespace);
		item.setAttribute("prefix", prefix);
		registry.getElement().appendChild(item);
	}

	public boolean isProcessNamespaceRegistryEnabled(Process process) {
		NamespaceRegistry registry = getNamespaceRegistry(process);
		return registry != null && "true".equals(registry.getElement().getAttribute("enabled"));
	}

	public void enableNamespaceRegistry(Process process, boolean enabled) {
		NamespaceRegistry registry = getNamespaceRegistry(process);
		if (registry == null) {
			registry = createNamespaceRegistry(process);
		}
		registry.getElement().setAttribute("enabled", String.valueOf(enabled));
	}
}
