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

	// The members that a handler made without a process uses (the shared variable migrators' base): it imports
	// into the process that its import manager was given.

	protected org.eclipse.bpel.model.resource.BPELResource fBPELResource;

	protected WsdlImportsManager importManager;

	public BWProcessImportHandler() {
		this((Process) null);
	}

	/** The target namespace of the schema, WSDL document, or the document that holds the component. */
	protected String getNamespace(EObject object) {
		if (object instanceof org.eclipse.xsd.XSDConcreteComponent) {
			XSDSchema schema = ((org.eclipse.xsd.XSDConcreteComponent) object).getSchema();
			return schema == null ? null : schema.getTargetNamespace();
		}
		if (object instanceof org.eclipse.wst.wsdl.WSDLElement) {
			Definition definition = ((org.eclipse.wst.wsdl.WSDLElement) object).getEnclosingDefinition();
			return definition == null ? null : definition.getTargetNamespace();
		}
		return null;
	}

	/** Imports that namespace, at the location of the object's document, into the process, unless it does already. */
	protected void ensureImported(EObject object, String namespace) {
		Process target = importManager != null ? importManager.process : process;
		if (target == null || object == null) {
			return;
		}
		for (Import existing : target.getImports()) {
			if (java.util.Objects.equals(namespace, existing.getNamespace())) {
				return;
			}
		}
		Import bpelImport = BPELFactory.eINSTANCE.createImport();
		bpelImport.setNamespace(namespace);
		bpelImport.setImportType(object instanceof org.eclipse.wst.wsdl.WSDLElement ? "http://schemas.xmlsoap.org/wsdl/" : "http://www.w3.org/2001/XMLSchema");
		if (object.eResource() != null) {
			URI location = object.eResource().getURI();
			if (target.eResource() != null && !target.eResource().getURI().isRelative()) {
				location = location.deresolve(target.eResource().getURI());
			}
			bpelImport.setLocation(location.toString());
		}
		target.getImports().add(bpelImport);
	}

	/** The imports of one process, made for a handler. */
	public static class WsdlImportsManager {

		private final Process process;

		public WsdlImportsManager(BWProcessImportHandler handler, Process process) {
			this.process = process;
		}
	}
}
