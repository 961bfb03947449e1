// Stand-in for the older XML data API's import registry: the namespaces that a document imports, in their order.
package com.tibco.xml.nsutils;

import java.util.ArrayList;
import java.util.List;

public class ImportRegistry {

	private final List<ImportRegistryEntry> imports = new ArrayList<ImportRegistryEntry>();

	public void addImport(String namespaceURI, String location) {
		imports.add(new ImportRegistryEntry(namespaceURI, location));
	}

	public ImportRegistryEntry[] getImports() {
		return imports.toArray(new ImportRegistryEntry[0]);
	}
}
