// Stand-in for the designer's import helper of module shared variables (the designer is not here): the element that
// a variable's type names, read from the schema that the variables' file imports for its namespace.
package com.tibco.bw.core.design.project.core.util;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;

public class MSVImportHelper {

	public static final MSVImportHelper INSTANCE = new MSVImportHelper();

	/** The element of that name; null when the variables' file imports no schema that declares it. */
	public XSDElementDeclaration getXSDElementByQName(ModuleSharedVariable variable, QName name) {
		DocumentRoot root = BWModuleSharedVariablesHelper.INSTANCE.getDocumentRoot(variable);
		Resource resource = variable.eResource();
		if (root == null || resource == null) {
			return null;
		}
		for (Import imported : root.getImports()) {
			if (imported.getLocation() == null || !name.getNamespaceURI().equals(imported.getNamespace())) {
				continue;
			}
			URI location = URI.createURI(imported.getLocation()).resolve(resource.getURI());
			Resource schemas = resource.getResourceSet() != null ? resource.getResourceSet().getResource(location, true)
					: new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl().getResource(location, true);
			for (EObject content : schemas.getContents()) {
				if (content instanceof XSDSchema) {
					for (XSDElementDeclaration element : ((XSDSchema) content).getElementDeclarations()) {
						if (name.getLocalPart().equals(element.getName())) {
							return element;
						}
					}
				}
			}
		}
		return null;
	}
}
