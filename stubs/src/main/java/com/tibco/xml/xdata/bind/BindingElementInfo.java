// Stand-in for the XML data library's mapping model: what an element of a mapping declares, its
// namespace prefixes.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.nsutils.NamespaceImporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindingElementInfo {

	/** No declarations. */
	public static final BindingElementInfo EMPTY_INFO = new BindingElementInfo(Collections.<NamespaceDeclaration>emptyList());

	private final List<NamespaceDeclaration> namespaceDeclarations;

	BindingElementInfo(List<NamespaceDeclaration> namespaceDeclarations) {
		this.namespaceDeclarations = namespaceDeclarations;
	}

	/** The declarations that the importer holds. */
	public BindingElementInfo(NamespaceImporter importer) {
		this(importer instanceof BindingNamespaceManipulationUtils.Importer
				? new ArrayList<NamespaceDeclaration>(((BindingNamespaceManipulationUtils.Importer) importer).declarations())
				: new ArrayList<NamespaceDeclaration>());
	}

	/** These declarations and the prefix bound to the namespace. */
	BindingElementInfo with(String prefix, String namespace) {
		List<NamespaceDeclaration> declarations = new ArrayList<NamespaceDeclaration>(namespaceDeclarations);
		declarations.add(new NamespaceDeclaration(prefix, namespace));
		return new BindingElementInfo(declarations);
	}

	public NamespaceDeclaration[] getNamespaceDeclarations() {
		return namespaceDeclarations.toArray(new NamespaceDeclaration[0]);
	}

	/** A prefix bound to a namespace. */
	public static class NamespaceDeclaration {

		private final String prefix;

		private final String namespace;

		public NamespaceDeclaration(String prefix, String namespace) {
			this.prefix = prefix;
			this.namespace = namespace;
		}

		public String getPrefix() {
			return prefix;
		}

		public String getNamespace() {
			return namespace;
		}
	}
}
