/*
 * Refactoring change that removes from a project's module composite each component whose process
 * name equals the given process's name. It also removes the module's wrapper entries for those
 * components and the services and references they promote. The work runs inside a RecordingCommand
 * on the change's editing domain, with the module model taken from BWEModelManager or loaded from
 * the bundle. A CoreException raised inside the command is carried out and rethrown. The undo is a
 * CreateComponentChange.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.module.IComponent;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.refactoring.change.CreateComponentChange;
import com.tibco.bw.core.design.resource.refactoring.change.DeleteComponentChange;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.pde.internal.core.project.PDEProject;

public class MigratorDeleteComponentChange extends DeleteComponentChange {

	/**
	 * Used only to build the undo change; the components removed come from the module's own
	 * composite.
	 */
	protected Composite composite;

	protected org.eclipse.bpel.model.Process process;

	protected IProject project;

	public MigratorDeleteComponentChange(IProject project, Composite composite,
			org.eclipse.bpel.model.Process process) {
		super(composite, process);
		this.composite = composite;
		this.process = process;
		this.project = project;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.Change#performChange(org.eclipse.core
	 * .runtime.IProgressMonitor)
	 */
	public Change performChange(final IProgressMonitor pm) throws CoreException {
		try {
			pm.beginTask("Delete Component", 1);
			TransactionalEditingDomain editingDomain = this.getEditingDomain();
			if (editingDomain != null) {
				final CoreException[] failure = new CoreException[1];
				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {						
						BWEModel bweModel = BWEModelManager.INSTANCE
						.getModel(project);
						// When the manager holds no model for the project, the module model is
						// loaded from BWM_PATH in the bundle. A load failure stops the removal and is rethrown.
						if(bweModel == null)
						{
							IFile bweFile = PDEProject.getBundleRelativeFile(project,
									BWDesignConstant.BWM_PATH);
							bweModel = new BWEModel(bweFile);
							try {
								bweModel.load();
							} catch (CoreException e) {
								failure[0] = e;
								return;
							}
							
						}
						
						IModule module = bweModel.getModule();
						// This local composite, read from the module, shadows the field; a null
						// composite means nothing is removed.
						Composite composite = module.getComposite();
						if (null != composite) {
							List<Component> components = composite
									.getComponents();
							// Matches are gathered first and removed in a second loop, so the
							// composite's component list is not changed while it is iterated.
							List<Component> toBeRemoved = new ArrayList<Component>();
							for (Component current : components) {
								String processName = BWCompositeHelper.INSTANCE
										.getProcessName(current);
								// Matching is by process name only, so two components that run
								// processes of the same name are both removed.
								if (processName != null
										&& processName.equals(process
												.getName())) {
									toBeRemoved.add(current);
								}
							}

							for (Component component : toBeRemoved) {
								// Module wrappers whose component equals the matched one are
								// removed first. If that fails, the component is not detached and
								// the error is rethrown.
								List<IComponent> allComponents = module
										.getAllComponents();
								List<IComponent> bwComponentsToBeRemoved = new ArrayList<IComponent>();
								// A wrapper is selected when its underlying component equals the
								// matched one; the module is rebuilt after each removal, so the
								// list is fetched again per component.
								for (IComponent iComponent : allComponents) {
									if (iComponent.getComponent().equals(
											component)) {
										bwComponentsToBeRemoved
												.add(iComponent);
									}
								}

								try {
									module
											.removeComponents(bwComponentsToBeRemoved
													.toArray(new IComponent[bwComponentsToBeRemoved
															.size()]));
								} catch (CoreException e) {
									failure[0] = e;
									return;
								}
								// Detaching the component from its container does not clear its
								// own lists, so its services and references can still be walked to
								// find the promoted entries.
								EcoreUtil.remove(component);
								List<ComponentService> componentServices = component
										.getServices();
								for (ComponentService current : componentServices) {
									// Removes the composite-level service promoted from each
									// component service.
									EcoreUtil
											.remove(BWCompositeHelper.INSTANCE
													.getPromotedServiceFromComponentService(current));
								}
								List<ComponentReference> componentReferences = component
										.getReferences();
								for (ComponentReference current : componentReferences) {
									// Removes the composite-level reference promoted from each
									// component reference.
									EcoreUtil
											.remove(BWCompositeHelper.INSTANCE
													.getPromotedReferenceFromComponentReference(current));
								}
							}
						}
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
				// Rethrown outside the command because doExecute cannot throw a checked exception.
				if (failure[0] != null) {
					throw failure[0];
				}
			}
			return new CreateComponentChange(composite, process);

		} finally {
			pm.done();
		}

	}

	

}
