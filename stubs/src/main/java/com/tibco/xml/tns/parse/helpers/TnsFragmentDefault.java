// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.helpers;

import com.tibco.xml.tns.TargetNamespaceProvider;
import com.tibco.xml.tns.TnsComponent;
import com.tibco.xml.tns.parse.TnsDocument;
import com.tibco.xml.tns.parse.TnsFragment;
import com.tibco.xml.tns.parse.TnsImport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that holds its components by type and local name, in the order added, and its
 * imports. A second component of one name and type is replaced by the collision marker that the
 * subclass makes, or dropped when it makes none.
 */
public abstract class TnsFragmentDefault extends TnsErrorContainerImpl implements TnsFragment {

	/** Further fragments of the same namespace, or null. */
	protected List m_fragments;

	private final int documentComponentType;

	private final Map<String, TnsComponent> components = new LinkedHashMap<String, TnsComponent>();

	private final List<TnsImport> imports = new ArrayList<TnsImport>();

	private String namespaceURI;

	private TnsDocument document;

	public TnsFragmentDefault(int documentComponentType) {
		this.documentComponentType = documentComponentType;
	}

	public TnsDocument getDocument() {
		return document;
	}

	public void setDocument(TnsDocument document) {
		this.document = document;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public void addComponent(TnsComponent component) {
		String key = component.getComponentType() + ":" + component.getExpandedName().getLocalName();
		TnsComponent existing = components.get(key);
		if (existing == null) {
			components.put(key, component);
		} else {
			TnsComponent marker = makeCollisionMarker(existing, component);
			if (marker != null) {
				components.put(key, marker);
			}
		}
	}

	protected abstract TnsComponent makeCollisionMarker(TnsComponent existingComponent, TnsComponent newComponent);

	public TnsComponent getComponent(String localName, int componentType) {
		return components.get(componentType + ":" + localName);
	}

	public Iterator getComponents(int componentType) {
		List<TnsComponent> result = new ArrayList<TnsComponent>();
		for (TnsComponent c : components.values()) {
			if (componentType == -1 || c.getComponentType() == componentType) {
				result.add(c);
			}
		}
		return result.iterator();
	}

	public void addImport(TnsImport tnsImport) {
		imports.add(tnsImport);
	}

	/** The fragment itself has nothing to check; subclasses check their document and components. */
	public void resolveAndCheck(TargetNamespaceProvider components) {
	}
}
