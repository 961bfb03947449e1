// Stand-in for the XML data library's mapping model: the namespace prefixes in scope at a mapping's node.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.nsutils.NamespaceImporter;

import java.util.ArrayList;
import java.util.List;

public final class BindingNamespaceManipulationUtils {

	private BindingNamespaceManipulationUtils() {
	}

	/** The prefixes declared at the binding and above it (the nearest declaration of a prefix wins). */
	public static NamespaceImporter createNamespaceImporter(Binding binding) {
		return new Importer(binding);
	}

	static final class Importer implements NamespaceImporter {

		private final Binding binding;

		Importer(Binding binding) {
			this.binding = binding;
		}

		List<BindingElementInfo.NamespaceDeclaration> declarations() {
			List<BindingElementInfo.NamespaceDeclaration> in = new ArrayList<BindingElementInfo.NamespaceDeclaration>();
			List<String> prefixes = new ArrayList<String>();
			for (Binding b = binding; b != null; b = b.getParent()) {
				for (BindingElementInfo.NamespaceDeclaration d : b.getElementInfo().getNamespaceDeclarations()) {
					if (!prefixes.contains(d.getPrefix())) {
						prefixes.add(d.getPrefix());
						in.add(d);
					}
				}
			}
			return in;
		}
	}
}
