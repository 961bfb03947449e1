// Stand-in for the Eclipse BPEL model's proxy URI (not on Maven Central): the fragment of a reference by name,
// "kind:{namespace}local" with an optional "#id" (the operation of a port type, the role of a partner link type).
// A fragment without a "{" is an object path: no kind, name or id.
package org.eclipse.bpel.model.util;

import javax.xml.namespace.QName;

public class BPELProxyURI {

	private String typeName;

	private QName qname;

	private String id;

	public BPELProxyURI(String fragment) {
		int brace = fragment == null ? -1 : fragment.indexOf('{');
		if (brace < 0) {
			return;
		}
		if (brace > 0) {
			typeName = fragment.substring(0, fragment.charAt(brace - 1) == ':' ? brace - 1 : brace);
		}
		String name = fragment.substring(brace);
		int hash = name.indexOf('#', name.indexOf('}'));
		if (hash >= 0) {
			id = name.substring(hash + 1);
			name = name.substring(0, hash);
		}
		qname = QName.valueOf(name);
	}

	public String getTypeName() {
		return typeName;
	}

	public QName getQName() {
		return qname;
	}

	public String getID() {
		return id;
	}
}
