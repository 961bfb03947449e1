// Stand-in for the designer's process import handler: the process imports the namespace of a schema or WSDL document
// that it uses, once, at the document's location relative to the process.
package com.tibco.bw.core.design.resource.util;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;

public class BWProcessImportHandler {

	private final Process process;

	public BWProcessImportHandler(Process process) {
		this.process = process;
	}

	/** The handler of the process that holds the model object (an activity, an event). */
	public BWProcessImportHandler(EObject object) {
		this(com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(object));
	}

	/** Imports the schema's (or the schema of the component) or definition's namespace into the process, unless it does already. */
	public void ensureImported(EObject document) {
		if (document instanceof org.eclipse.xsd.XSDConcreteComponent && !(document instanceof XSDSchema)) {
			document = ((org.eclipse.xsd.XSDConcreteComponent) document).getSchema();
		}
		if (process == null || document == null) {
			return;
		}
		String namespace;
		String importType;
		if (document instanceof XSDSchema) {
			namespace = ((XSDSchema) document).getTargetNamespace();
			importType = "http://www.w3.org/2001/XMLSchema";
		} else if (document instanceof Definition) {
			namespace = ((Definition) document).getTargetNamespace();
			importType = "http://schemas.xmlsoap.org/wsdl/";
		} else {
			return;
		}
		for (Import existing : process.getImports()) {
			if (java.util.Objects.equals(namespace, existing.getNamespace())) {
				return;
			}
		}
		Import bpelImport = BPELFactory.eINSTANCE.createImport();
		bpelImport.setNamespace(namespace);
		bpelImport.setImportType(importType);
		if (document.eResource() != null) {
			URI location = document.eResource().getURI();
			if (process.eResource() != null && !process.eResource().getURI().isRelative()) {
				location = location.deresolve(process.eResource().getURI());
			}
			bpelImport.setLocation(location.toString());
		}
		process.getImports().add(bpelImport);
	}
}
