/*
 * Rewrites OData binding locations in composites when a project is renamed. initialize only stores
 * the project, and createChange does all the work. For every interested project with a composite,
 * createChange checks each ODataBinding on promoted services and promoted references. For each
 * binding whose definition file lies in the renamed project, it adds a change from the binding's
 * stored EDM location to the location of the same project-relative file in the new project.
 * Changes are grouped per composite, and null is returned when none are found.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateCompositeODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class RenameProjectUpdateCompositeODataBindingParticipant extends
		RenameParticipant {

	public static String ID = "com.tibco.bw.binding.odata.design.renameProjectUpdateCompositeODataBindingParticipant";
	protected IProject project;

	@Override
	public String getName() {
		return "Rename Project Update Composite OData Binding Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		project = null;
		
		if (element instanceof IProject) {
			project = (IProject) element;
		}
		
		// Any project is accepted; whether it has OData content is only found out in createChange.
		if (project != null) {
			return true;
		}
		
		return false;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		if (getArguments() != null && !getArguments().getUpdateReferences()) return null;
		if (project == null) return null; 
		
		String newName = getArguments().getNewName();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// The workspace root hands back a handle for the new name, which need not exist yet while
		// the rename is still being prepared.
		IProject newProject = workspaceRoot.getProject(newName);
		if (newProject == null) {
			return null;
		}
			
		CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();
		
		// find all interested projects
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		
		for (IProject currProject : projects) {
			Composite composite = ODataRefactoringHelper.INSTANCE.getComposite(currProject);
			if (composite == null) continue;

			String fileName = RefactoringHelper.INSTANCE.getFileName(composite);
			String pathName = RefactoringHelper.INSTANCE.getPathName(composite);
			
			CompositeChange fileChange = new CompositeChange(
					MessageFormat.format("{0} - {1}", fileName, pathName));
			
			List<PromotedService> services = composite.getServices();
			if (services != null) {
				for (PromotedService service : services) {
					List<Binding> bindings = service.getBindings();
					if (bindings != null) {
						for (Binding binding : bindings) {
							if (binding instanceof ODataBinding) {
								ODataBinding odataBinding = (ODataBinding) binding;
								IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
								// Only definition files inside the renamed project are retargeted;
								// bindings to files in other projects are left alone.
								if (odataFile != null && project.equals(odataFile.getProject())) {
									// The project-relative path is kept, e.g.
									// /Old/Resources/x.edmx becomes /New/Resources/x.edmx.
									IFile newFile = newProject.getFile(odataFile.getProjectRelativePath());
									// The old location is the string stored on the binding, while
									// the new one is computed from the file through
									// getFullLocation.
									String oldLocation = odataBinding.getEdmFileLocation();
									String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);

									fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(odataBinding, oldLocation, newLocation, true, project, newProject));
								}
							}
						}
					}
				}
			}

			// References are handled exactly like services above, into the same group.
			List<PromotedReference> references = composite.getReferences();
			if (references != null) {
				for (PromotedReference reference : references) {
					List<Binding> bindings = reference.getBindings();
					if (bindings != null) {
						for (Binding binding : bindings) {
							if (binding instanceof ODataBinding) {
								ODataBinding odataBinding = (ODataBinding) binding;
								IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
								if (odataFile != null && project.equals(odataFile.getProject())) {
									IFile newFile = newProject.getFile(odataFile.getProjectRelativePath());
									String oldLocation = odataBinding.getEdmFileLocation();
									String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);

									fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(odataBinding, oldLocation, newLocation, true, project, newProject));
								}
							}
						}
					}
				}
			}
	
			// Composites with no matching binding add nothing to the root.
			if (fileChange.getChildren().length > 0) {
				rootChange.add(fileChange);
			}
		}
		
		// Null tells LTK this participant has nothing to add.
		if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
			return null;
		}
		
		return rootChange;
	}

}
