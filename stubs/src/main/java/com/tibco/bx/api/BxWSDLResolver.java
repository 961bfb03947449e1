// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import com.tibco.bx.api.services.BxPortType;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;

/** The engine's view of a WSDL document: namespaces, messages and port types. */
public interface BxWSDLResolver {

	interface PartInfo {

		boolean isElement();

		String getPartName();

		QName getType();

		boolean isOptional();
	}

	interface PropertyInfo {
	}

	interface PropertyAliasInfo {
	}

	String getTargetNamespace();

	Map<String, String> getNamespaces();

	Map<QName, List<PartInfo>> getMessages();

	BxPortType getBxPortType(String portTypeName);

	Collection<PropertyInfo> getProperties();

	Collection<PropertyAliasInfo> getPropertyAliases();

	Object getSchemaCache();

	boolean checkBxPortType(String portTypeName);
}
