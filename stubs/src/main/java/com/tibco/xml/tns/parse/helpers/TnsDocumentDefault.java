// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.helpers;

import com.tibco.xml.tns.TargetNamespaceProvider;
import com.tibco.xml.tns.parse.TnsDocument;
import com.tibco.xml.tns.parse.TnsFragment;

/** A document of one fragment, which the subclass makes for the document's component type. */
public abstract class TnsDocumentDefault extends TnsErrorContainerImpl implements TnsDocument {

	protected TnsFragmentDefault m_fragment;

	private String location;

	public TnsDocumentDefault(int documentComponentType) {
		m_fragment = createSingleFragment(documentComponentType);
	}

	protected abstract TnsFragmentDefault createSingleFragment(int documentComponentType);

	public TnsFragment getSingleFragment() {
		return m_fragment;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void resolveAndCheck(TargetNamespaceProvider components) {
	}
}
