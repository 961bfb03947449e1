// Stand-in for the designer's job shared variables helper (the designer is not here): the module's .jsv file of
// job shared variables, read and written through the variables' own model.
package com.tibco.bw.core.design.project.core.util;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.core.model.jsv.JobSharedVariablePackage;
import com.tibco.bw.core.model.jsv.JobSharedVariable;

public class BWJobSharedVariablesHelper {

	public static final BWJobSharedVariablesHelper INSTANCE = new BWJobSharedVariablesHelper();

	/** Where the module keeps its job shared variables. */
	public static final String JSV_PATH = "SharedVariables/JobSharedVariables.jsv";

	/** The module's document of job shared variables: read from its file, or a new empty one. */
	public DocumentRoot getDocumentRoot(IProject project) {
		JobSharedVariablePackage.eINSTANCE.eClass();
		return (DocumentRoot) BWModuleSharedVariablesHelper.document(project.getFile(JSV_PATH), () -> {
			DocumentRoot root = JobSharedVariableFactory.eINSTANCE.createDocumentRoot();
			root.setJobSharedVariables(JobSharedVariableFactory.eINSTANCE.createJobSharedVariables());
			return root;
		});
	}

	/** The designer's transactional domain in which the document is changed: none here, as for the module's variables. */
	public TransactionalEditingDomain getEditingDomain(DocumentRoot documentRoot) {
		return null;
	}

	/** The qualified name by which a variable of the document names the element as its type, as for module variables. */
	public QName ensureNamespace(DocumentRoot documentRoot, XSDElementDeclaration element) {
		return new QName(element.getTargetNamespace() == null ? "" : element.getTargetNamespace(), element.getName());
	}

	/** Adds the variable to the document, of the type of the element or simple type. */
	public void addJobSharedVariable(DocumentRoot documentRoot, JobSharedVariable variable, XSDSchemaContent type) {
		if (type instanceof XSDElementDeclaration) {
			variable.setType(ensureNamespace(documentRoot, (XSDElementDeclaration) type).toString());
		} else if (type instanceof XSDSimpleTypeDefinition) {
			variable.setType(((XSDSimpleTypeDefinition) type).getQName());
		}
		documentRoot.getJobSharedVariables().getJobSharedVariable().add(variable);
	}

	/** Writes the document of that file (of job, or module, shared variables) to the file. */
	public void saveJobSharedVariables(IFile file) throws IOException {
		BWModuleSharedVariablesHelper.save(file);
	}

	private static Resource resource(IFile file) {
		JobSharedVariablePackage.eINSTANCE.eClass();
		XMLResource resource = new XMLResourceImpl(URI.createFileURI(file.getLocation().toFile().getAbsolutePath()));
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return resource;
	}

	/** Writes the module's empty file of job shared variables, unless it has one. */
	public void createJSVFile(IProject project) throws CoreException {
		IFile file = project.getFile(JSV_PATH);
		if (file.exists()) {
			return;
		}
		DocumentRoot root = JobSharedVariableFactory.eINSTANCE.createDocumentRoot();
		root.setJobSharedVariables(JobSharedVariableFactory.eINSTANCE.createJobSharedVariables());
		Resource resource = resource(file);
		resource.getContents().add(root);
		try {
			file.getLocation().toFile().getParentFile().mkdirs();
			resource.save(Collections.emptyMap());
			file.getParent().refreshLocal(1, null);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.tibco.bw.core.design", e.getMessage(), e));
		}
	}

	/** The variable of that name in the module's file; null when there is none. */
	public JobSharedVariable getJobSharedVariable(IProject project, String name) {
		for (JobSharedVariable variable : getJobSharedVariables(project)) {
			if (name.equals(variable.getName())) {
				return variable;
			}
		}
		return null;
	}

	/** The document that holds the variable; null for a variable in no document. */
	public DocumentRoot getDocumentRoot(JobSharedVariable variable) {
		for (EObject o = variable; o != null; o = o.eContainer()) {
			if (o instanceof DocumentRoot) {
				return (DocumentRoot) o;
			}
		}
		return null;
	}

	/** The variables of the module's file; none when it has no file (or no module is there). */
	public JobSharedVariable[] getJobSharedVariables(IProject project) {
		IFile file = project == null ? null : project.getFile(JSV_PATH);
		if (file == null || !file.exists()) {
			return new JobSharedVariable[0];
		}
		Resource resource = resource(file);
		try {
			resource.load(Collections.emptyMap());
		} catch (IOException e) {
			return new JobSharedVariable[0];
		}
		java.util.List<JobSharedVariable> variables = new java.util.ArrayList<JobSharedVariable>();
		for (EObject root : resource.getContents()) {
			if (root instanceof DocumentRoot && ((DocumentRoot) root).getJobSharedVariables() != null) {
				variables.addAll(((DocumentRoot) root).getJobSharedVariables().getJobSharedVariable());
			}
		}
		return variables.toArray(new JobSharedVariable[0]);
	}

	/**
	 * The element that the variable's type names ("{namespace}name"), found in the schemas (.xsd files) of the module
	 * whose file holds the variable; null for no variable, a type that is no element, or an element no schema has.
	 */
	public XSDElementDeclaration getXSDSchemaElementDeclaration(JobSharedVariable variable) {
		if (variable == null || variable.getType() == null || variable.eResource() == null || !variable.eResource().getURI().isFile()) {
			return null;
		}
		QName type = QName.valueOf(variable.getType());
		java.io.File module = new java.io.File(variable.eResource().getURI().toFileString()).getParentFile().getParentFile();
		org.eclipse.emf.ecore.resource.ResourceSet set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl());
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(module.toPath())) {
			for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) files.filter(p -> p.toString().endsWith(".xsd")).sorted()::iterator) {
				Resource schema = set.getResource(URI.createFileURI(path.toString()), true);
				for (EObject content : schema.getContents()) {
					if (content instanceof org.eclipse.xsd.XSDSchema && type.getNamespaceURI().equals(java.util.Objects.toString(((org.eclipse.xsd.XSDSchema) content).getTargetNamespace(), ""))) {
						for (org.eclipse.xsd.XSDElementDeclaration element : ((org.eclipse.xsd.XSDSchema) content).getElementDeclarations()) {
							if (type.getLocalPart().equals(element.getName())) {
								return element;
							}
						}
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return null;
	}

	/** Adds a new variable of that name to the document, of the type of the element or simple type. */
	public void addJobSharedVariable(DocumentRoot documentRoot, String name, XSDSchemaContent type) {
		JobSharedVariable variable = JobSharedVariableFactory.eINSTANCE.createJobSharedVariable();
		variable.setName(name);
		addJobSharedVariable(documentRoot, variable, type);
	}
}
