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
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.ModuleSharedVariableFactory;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;

public class BWModuleSharedVariablesHelper {

	public static final BWModuleSharedVariablesHelper INSTANCE = new BWModuleSharedVariablesHelper();

	/** Where the module keeps its module shared variables. */
	public static final String MSV_PATH = "SharedVariables/ModuleSharedVariables.msv";

	private static Resource resource(IFile file) {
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
}
