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

	/** The port type of a WSDL 1.1 interface. */
	public org.eclipse.wst.wsdl.PortType getPortType(com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface wsdlInterface) {
		return wsdlInterface == null ? null : wsdlInterface.getPortType();
	}

	/** The project and the open projects that reference it. */
	public List<IProject> getInterestedInProject(IProject project, boolean includeSelf, boolean includeReferencing, boolean openOnly) {
		List<IProject> projects = new java.util.ArrayList<IProject>();
		if (includeSelf) {
			projects.add(project);
		}
		if (includeReferencing) {
			for (IProject referencing : project.getReferencingProjects()) {
				if (!openOnly || referencing.isOpen()) {
					projects.add(referencing);
				}
			}
		}
		return projects;
	}

	/** The projects that the project references, and theirs too when recursive. */
	public List<IProject> getDependentProjects(IProject project, boolean recursive) {
		List<IProject> projects = new java.util.ArrayList<IProject>(getDependentProjects(project));
		for (int i = 0; recursive && i < projects.size(); i++) {
			for (IProject next : getDependentProjects(projects.get(i))) {
				if (!projects.contains(next) && !next.equals(project)) {
					projects.add(next);
				}
			}
		}
		return projects;
	}

	/** The application modules that use the project: the referencing projects here. */
	public List<IProject> getRequiredByExecutableProjects(IProject project) {
		return getInterestedInProject(project, false, true, true);
	}

	public org.eclipse.emf.transaction.TransactionalEditingDomain getEditingDomain() {
		return com.tibco.xpd.resources.XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** Whether a partner link calls a REST service: its partner's port type comes from a REST resource. */
	public boolean isRestPartner(org.eclipse.bpel.model.PartnerLink partnerLink) {
		org.eclipse.wst.wsdl.PortType portType = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getPortType(partnerLink);
		return portType != null && com.tibco.zion.common.internal.WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource") != null;
	}

	/** The module's composite lives in the designer's composite editor: nothing is kept here to save. */
	public void saveComposite(org.eclipse.core.resources.IFile file) throws java.io.IOException {
	}

	/** The module's component of the process; the designer's composite is not here, so none. */
	public com.tibco.amf.sca.model.composite.Component getComponent(com.tibco.bw.core.design.project.core.module.impl.BWEModel model,
			org.eclipse.bpel.model.Process process) {
		return null;
	}

	/** The component that runs the process in its module's composite; the designer's composite is not here, so none. */
	public com.tibco.amf.sca.model.composite.Component getComponentFromProcess(org.eclipse.bpel.model.Process process) {
		return null;
	}

	public com.tibco.amf.sca.model.composite.Component createComponent(com.tibco.bw.core.design.project.core.module.impl.BWEModel model,
			org.eclipse.bpel.model.Process process) {
		return null;
	}

	/**
	 * A service of the component, named so and typed by the port type, and a service of its composite of the same name
	 * that promotes it.
	 */
	public com.tibco.amf.sca.model.composite.ComponentService createAMFService(com.tibco.amf.sca.model.composite.Component component,
			String name, org.eclipse.wst.wsdl.PortType portType) {
		com.tibco.amf.sca.model.composite.CompositeFactory factory = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE;
		com.tibco.amf.sca.model.composite.ComponentService service = factory.createComponentService();
		service.setName(name);
		service.setInterface(wsdl11Interface(portType));
		component.getServices().add(service);
		com.tibco.amf.sca.model.composite.PromotedService promoted = factory.createPromotedService();
		promoted.setName(name);
		promoted.setInterface(wsdl11Interface(portType));
		promoted.setPromotion(service);
		component.getComposite().getServices().add(promoted);
		return service;
	}

	/**
	 * A reference of the component, named so and typed by the port type, and a reference of its composite of the same
	 * name that promotes it.
	 */
	public com.tibco.amf.sca.model.composite.ComponentReference createAMFReference(com.tibco.amf.sca.model.composite.Component component,
			String name, org.eclipse.wst.wsdl.PortType portType) {
		com.tibco.amf.sca.model.composite.CompositeFactory factory = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE;
		com.tibco.amf.sca.model.composite.ComponentReference reference = factory.createComponentReference();
		reference.setName(name);
		reference.setInterface(wsdl11Interface(portType));
		component.getReferences().add(reference);
		com.tibco.amf.sca.model.composite.PromotedReference promoted = factory.createPromotedReference();
		promoted.setName(name);
		promoted.setInterface(wsdl11Interface(portType));
		promoted.setPromotionsValue(component.getName() + "/" + name);
		reference.setTarget(name);
		component.getComposite().getReferences().add(promoted);
		return reference;
	}

	private static com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface wsdl11Interface(org.eclipse.wst.wsdl.PortType portType) {
		com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface wsdl11Interface = com.tibco.amf.sca.model.extensionpoints.SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();
		wsdl11Interface.setPortType(portType);
		return wsdl11Interface;
	}

	/** The bindings of the services that promote the partner link's process service: none without the composite. */
	public List<com.tibco.amf.sca.model.extensionpoints.Binding> getServiceBindings(org.eclipse.bpel.model.PartnerLink partnerLink) {
		return new java.util.ArrayList<com.tibco.amf.sca.model.extensionpoints.Binding>();
	}

	public Object getDefaultServiceBinding(org.eclipse.bpel.model.PartnerLink partnerLink) {
		List<com.tibco.amf.sca.model.extensionpoints.Binding> bindings = getServiceBindings(partnerLink);
		return bindings.isEmpty() ? null : bindings.get(0);
	}

	/** Takes the component services out of their components and the promoted services out of their composite. */
	public void removeServices(List<com.tibco.amf.sca.model.composite.ComponentService> componentServices,
			List<com.tibco.amf.sca.model.composite.PromotedService> promotedServices) {
		promotedServices.forEach(org.eclipse.emf.ecore.util.EcoreUtil::remove);
		componentServices.forEach(org.eclipse.emf.ecore.util.EcoreUtil::remove);
	}

	/** Takes the component references out of their components and the promoted references out of their composite. */
	public void removeReferences(List<com.tibco.amf.sca.model.composite.ComponentReference> componentReferences,
			List<com.tibco.amf.sca.model.composite.PromotedReference> promotedReferences) {
		promotedReferences.forEach(org.eclipse.emf.ecore.util.EcoreUtil::remove);
		componentReferences.forEach(org.eclipse.emf.ecore.util.EcoreUtil::remove);
	}

	/** A new, empty composite of the project's module, named after the project. */
	public com.tibco.amf.sca.model.composite.Composite createComposite(IProject project) {
		com.tibco.amf.sca.model.composite.Composite composite = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE.createComposite();
		composite.eSet(composite.eClass().getEStructuralFeature(com.tibco.amf.sca.model.composite.CompositePackage.COMPOSITE__NAME), project.getName());
		return composite;
	}

	/**
	 * A new component of the composite that runs the process: named as given, its implementation the
	 * process by its qualified name; it is added to the composite.
	 */
	public com.tibco.amf.sca.model.composite.Component createAMFComponent(com.tibco.amf.sca.model.composite.Composite composite,
			org.eclipse.bpel.model.Process process, String componentName) {
		com.tibco.amf.sca.model.composite.Component component = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE.createComponent();
		component.eSet(component.eClass().getEStructuralFeature(com.tibco.amf.sca.model.composite.CompositePackage.COMPONENT__NAME), componentName);
		com.tibco.bw.it.model.BWComponentImplementation implementation = com.tibco.bw.it.model.BWImplementationModelFactory.eINSTANCE
				.createBWComponentImplementation();
		implementation.setProcessName(process.getName());
		component.eSet(component.eClass().getEStructuralFeature(com.tibco.amf.sca.model.composite.CompositePackage.COMPONENT__IMPLEMENTATION), implementation);
		composite.getComponents().add(component);
		return component;
	}

	/** A new component of the module's composite for the process, named after the process's own name. */
	public com.tibco.amf.sca.model.composite.Component createAMFComponent(com.tibco.bw.core.design.project.core.module.IModule module,
			org.eclipse.bpel.model.Process process) {
		String name = process.getName();
		return createAMFComponent(module.getComposite(), process, name.substring(name.lastIndexOf('.') + 1) + "Component");
	}

	/**
	 * The qualified name of the process that the component runs; a component without its implementation is named after
	 * its process, with the component prefix.
	 */
	public String getProcessName(com.tibco.amf.sca.model.composite.Component component) {
		if (component.getImplementation() instanceof com.tibco.bw.it.model.BWComponentImplementation) {
			return ((com.tibco.bw.it.model.BWComponentImplementation) component.getImplementation()).getProcessName();
		}
		String name = component.getName();
		return name != null && name.startsWith("Component") ? name.substring("Component".length()) : name;
	}

	/** The promoted service of the component's composite that promotes the component's service, or null. */
	public com.tibco.amf.sca.model.composite.PromotedService getPromotedServiceFromComponentService(
			com.tibco.amf.sca.model.composite.ComponentService service) {
		com.tibco.amf.sca.model.composite.Composite composite = compositeOf(service);
		if (composite != null) {
			for (com.tibco.amf.sca.model.composite.PromotedService promoted : composite.getServices()) {
				if (promoted.getPromotion() == service) {
					return promoted;
				}
			}
		}
		return null;
	}

	/** The promoted reference of the component's composite that promotes the component's reference, or null. */
	public com.tibco.amf.sca.model.composite.PromotedReference getPromotedReferenceFromComponentReference(
			com.tibco.amf.sca.model.composite.ComponentReference reference) {
		com.tibco.amf.sca.model.composite.Composite composite = compositeOf(reference);
		if (composite != null) {
			for (com.tibco.amf.sca.model.composite.PromotedReference promoted : composite.getReferences()) {
				if (promoted.getPromotions().contains(reference)) {
					return promoted;
				}
			}
		}
		return null;
	}

	private static com.tibco.amf.sca.model.composite.Composite compositeOf(org.eclipse.emf.ecore.EObject object) {
		for (org.eclipse.emf.ecore.EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof com.tibco.amf.sca.model.composite.Composite) {
				return (com.tibco.amf.sca.model.composite.Composite) o;
			}
		}
		return null;
	}

	/** The composite that a module file (.bwm) holds, read in a resource set of its own; null when it holds none. */
	public com.tibco.amf.sca.model.composite.Composite loadComposite(org.eclipse.core.resources.IFile bwmFile) {
		org.eclipse.emf.ecore.resource.ResourceSet set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm",
				new com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl());
		org.eclipse.emf.ecore.resource.Resource resource = set.getResource(
				org.eclipse.emf.common.util.URI.createFileURI(bwmFile.getLocation().toOSString()), true);
		Object root = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
		return root instanceof com.tibco.amf.sca.model.composite.SCDLDocument
				? ((com.tibco.amf.sca.model.composite.SCDLDocument) root).getComposite()
				: (com.tibco.amf.sca.model.composite.Composite) root;
	}

	/** Adds a component for the process to the module's composite. */
	public void addComponent(com.tibco.bw.core.design.project.core.module.IModule module, org.eclipse.bpel.model.Process process) {
		createAMFComponent(module, process);
	}
}
