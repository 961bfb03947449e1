// Stand-in for the XML data library's mapping model: the namespace prefixes in scope at a mapping's node.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.SimpleNamespaceImporter;

import java.util.ArrayList;
import java.util.List;

public final class BindingNamespaceManipulationUtils {

	private BindingNamespaceManipulationUtils() {
	}

	/** The prefixes declared at the binding and above it (the nearest declaration of a prefix wins). */
	public static NamespaceImporter createNamespaceImporter(Binding binding) {
		return new Importer(binding);
	}

	/** The declarations in scope at the binding, and those added through it (which a new BindingElementInfo of it carries). */
	static final class Importer extends SimpleNamespaceImporter {

		Importer(Binding binding) {
			super(null);
			for (Binding b = binding; b != null; b = b.getParent()) {
				for (BindingElementInfo.NamespaceDeclaration d : b.getElementInfo().getNamespaceDeclarations()) {
					if (getNamespaceURIForPrefix(d.getPrefix()) == null) {
						declare(d.getPrefix(), d.getNamespace());
					}
				}
			}
		}

		List<BindingElementInfo.NamespaceDeclaration> declarations() {
			List<BindingElementInfo.NamespaceDeclaration> in = new ArrayList<BindingElementInfo.NamespaceDeclaration>();
			for (java.util.Iterator i = getLocalPrefixes(); i.hasNext();) {
				String p = (String) i.next();
				in.add(new BindingElementInfo.NamespaceDeclaration(p, getNamespaceURIForPrefix(p)));
			}
			return in;
		}
	}
}
