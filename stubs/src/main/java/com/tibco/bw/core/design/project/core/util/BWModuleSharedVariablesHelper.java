// Stand-in for the designer's module shared variables helper (the designer is not here): the module's .msv file of
// module shared variables, read and written through the variables' own model.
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
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.ModuleSharedVariableFactory;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;

public class BWModuleSharedVariablesHelper {

	public static final BWModuleSharedVariablesHelper INSTANCE = new BWModuleSharedVariablesHelper();

	/** Where the module keeps its module shared variables. */
	public static final String MSV_PATH = "SharedVariables/ModuleSharedVariables.msv";

	/** How a variable takes its first value: none, the XML of a text file, or a literal XML value. */
	public static final String INITIALVALUE_MODE_NONE = "none";

	public static final String INITIALVALUE_MODE_TEXTFILE = "textfile";

	public static final String INITIALVALUE_MODE_LITERAL = "literal";

	/** The designer's documents of the modules' files of shared variables (module and job ones): each file is read once. */
	static final ResourceSet DOCUMENTS = new ResourceSetImpl();

	/** The file's document: read once from the file, or, where it has none, made by the maker. */
	static EObject document(IFile file, java.util.function.Supplier<EObject> maker) {
		URI uri = URI.createFileURI(file.getLocation().toFile().getAbsolutePath());
		Resource resource = DOCUMENTS.getResource(uri, false);
		if (resource == null) {
			resource = resource(file);
			DOCUMENTS.getResources().add(resource);
			if (file.exists()) {
				try {
					resource.load(Collections.emptyMap());
				} catch (IOException e) {
					resource.unload();
				}
			}
		}
		if (resource.getContents().isEmpty()) {
			resource.getContents().add(maker.get());
		}
		return resource.getContents().get(0);
	}

	/** Writes the document of the file to the file; nothing where none was read or made. */
	static void save(IFile file) throws IOException {
		Resource resource = DOCUMENTS.getResource(URI.createFileURI(file.getLocation().toFile().getAbsolutePath()), false);
		if (resource != null) {
			file.getLocation().toFile().getParentFile().mkdirs();
			// the namespaces that the last save declared (kept in the document root): this save declares them again
			for (EObject root : resource.getContents()) {
				org.eclipse.emf.ecore.EStructuralFeature prefixes = root.eClass().getEStructuralFeature("xMLNSPrefixMap");
				if (prefixes != null) {
					((java.util.Collection<?>) root.eGet(prefixes)).clear();
				}
			}
			resource.save(Collections.emptyMap());
		}
	}

	/** The module's document of module shared variables: read from its file, or a new empty one. */
	public DocumentRoot getDocumentRoot(IProject project) {
		return (DocumentRoot) document(project.getFile(MSV_PATH), () -> {
			DocumentRoot root = ModuleSharedVariableFactory.eINSTANCE.createDocumentRoot();
			root.setModuleSharedVariables(ModuleSharedVariableFactory.eINSTANCE.createModuleSharedVariables());
			return root;
		});
	}

	/**
	 * The designer's transactional domain in which the document is changed: none here, the transaction library
	 * on the class path predates the platform's job manager that it starts with.
	 */
	public TransactionalEditingDomain getEditingDomain(DocumentRoot documentRoot) {
		return null;
	}

	/**
	 * The qualified name by which a variable of the document names the element as its type ("{namespace}name"
	 * as a string), which holds the namespace itself: the document needs no declaration of it.
	 */
	public QName ensureNamespace(DocumentRoot documentRoot, XSDElementDeclaration element) {
		return new QName(element.getTargetNamespace() == null ? "" : element.getTargetNamespace(), element.getName());
	}

	/** Adds the variable to the document, of the type of the element or simple type. */
	public void addModuleSharedVariable(DocumentRoot documentRoot, ModuleSharedVariable variable, XSDSchemaContent type) {
		if (type instanceof XSDElementDeclaration) {
			variable.setType(ensureNamespace(documentRoot, (XSDElementDeclaration) type).toString());
		} else if (type instanceof XSDSimpleTypeDefinition) {
			variable.setType(((XSDSimpleTypeDefinition) type).getQName());
		}
		documentRoot.getModuleSharedVariables().getModuleSharedVariable().add(variable);
	}

	/** Writes the module's document of module shared variables to the file. */
	public void saveModuleSharedVariables(IFile file) throws IOException {
		save(file);
	}

	static Resource resource(IFile file) {
		ModuleSharedVariablePackage.eINSTANCE.eClass();
		XMLResource resource = new XMLResourceImpl(URI.createFileURI(file.getLocation().toFile().getAbsolutePath()));
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return resource;
	}

	/** Writes the module's empty file of module shared variables, unless it has one. */
	public void createMSVFile(IProject project) throws CoreException {
		IFile file = project.getFile(MSV_PATH);
		if (file.exists()) {
			return;
		}
		DocumentRoot root = ModuleSharedVariableFactory.eINSTANCE.createDocumentRoot();
		root.setModuleSharedVariables(ModuleSharedVariableFactory.eINSTANCE.createModuleSharedVariables());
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
	public ModuleSharedVariable getModuleSharedVariable(IProject project, String name) {
		IFile file = project.getFile(MSV_PATH);
		if (!file.exists()) {
			return null;
		}
		Resource resource = resource(file);
		try {
			resource.load(Collections.emptyMap());
		} catch (IOException e) {
			return null;
		}
		for (EObject root : resource.getContents()) {
			if (root instanceof DocumentRoot && ((DocumentRoot) root).getModuleSharedVariables() != null) {
				for (ModuleSharedVariable variable : ((DocumentRoot) root).getModuleSharedVariables().getModuleSharedVariable()) {
					if (name.equals(variable.getName())) {
						return variable;
					}
				}
			}
		}
		return null;
	}

	/** The document that holds the variable; null for a variable in no document. */
	public DocumentRoot getDocumentRoot(ModuleSharedVariable variable) {
		for (EObject o = variable; o != null; o = o.eContainer()) {
			if (o instanceof DocumentRoot) {
				return (DocumentRoot) o;
			}
		}
		return null;
	}

	/** The module shared variables of the module's file, in their order; none when it has no file. */
	public ModuleSharedVariable[] getModuleSharedVariables(IProject project) {
		IFile file = project.getFile(MSV_PATH);
		if (!file.exists()) {
			return new ModuleSharedVariable[0];
		}
		DocumentRoot root = getDocumentRoot(project);
		return root.getModuleSharedVariables() == null ? new ModuleSharedVariable[0] : root.getModuleSharedVariables().getModuleSharedVariable().toArray(new ModuleSharedVariable[0]);
	}
}
