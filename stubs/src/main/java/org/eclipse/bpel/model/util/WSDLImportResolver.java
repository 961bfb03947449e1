// Stand-in for the Eclipse BPEL model's resolver of WSDL imports (not on Maven Central): the import type, and the
// schemas that a definition embeds.
package org.eclipse.bpel.model.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Definition;

public abstract class WSDLImportResolver implements ImportResolverRegistry.TypedImportResolver {

	@Override
	public String getImportType() {
		return "http://schemas.xmlsoap.org/wsdl/";
	}

	protected List<Object> resolveSchemas(Definition definition) {
		List<Object> schemas = new ArrayList<>();
		if (definition != null && definition.getETypes() != null) {
			schemas.addAll(definition.getETypes().getSchemas());
		}
		return schemas;
	}
}
