// Stand-in for the designer's module helper: here only the projects that a project depends on.
package com.tibco.bw.core.design.project.core.util;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BWCompositeHelper {

	public static final BWCompositeHelper INSTANCE = new BWCompositeHelper();

	/** Whether the project is an application module rather than a shared one: the stand-in knows application modules only. */
	public boolean isExecutableModule(IProject project) {
		return project != null;
	}

	/** The model of the project's module. */
	public com.tibco.bw.core.design.project.core.module.impl.BWEModel getBWMModel(IProject project) {
		return com.tibco.bw.core.design.project.core.module.impl.BWEModel.of(project);
	}

	/** The projects that the project references; none when it is closed or missing. */
	public List<IProject> getDependentProjects(IProject project) {
		try {
			return Arrays.asList(project.getReferencedProjects());
		} catch (CoreException e) {
			return List.of();
		}
	}

	/** The processes of the project: its process files (.bwp), each read into the BPEL model. */
	public List<org.eclipse.bpel.model.Process> getProcesses(IProject project) {
		List<org.eclipse.bpel.model.Process> processes = new java.util.ArrayList<org.eclipse.bpel.model.Process>();
		try {
			if (project.isOpen()) {
				project.accept(resource -> {
					if (resource instanceof org.eclipse.core.resources.IFile && "bwp".equals(resource.getFileExtension())) {
						org.eclipse.emf.ecore.resource.ResourceSet set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
						set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp",
								new com.tibco.bw.core.design.model.bpelext.BWDTProcessResourceFactory());
						org.eclipse.emf.ecore.resource.Resource file = set.getResource(
								org.eclipse.emf.common.util.URI.createFileURI(resource.getLocation().toOSString()), true);
						for (Object content : file.getContents()) {
							if (content instanceof org.eclipse.bpel.model.Process) {
								processes.add((org.eclipse.bpel.model.Process) content);
							}
						}
					}
					return true;
				});
			}
		} catch (CoreException e) {
			return processes;
		}
		return processes;
	}

	/** A new, empty composite of the project's module, named after the project. */
	public com.tibco.amf.sca.model.composite.Composite createComposite(IProject project) {
		com.tibco.amf.sca.model.composite.Composite composite = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE.createComposite();
		composite.eSet(composite.eClass().getEStructuralFeature(com.tibco.amf.sca.model.composite.CompositePackage.COMPOSITE__NAME), project.getName());
		return composite;
	}
}
