/*
 * Updates OData references inside BPEL processes when a project is renamed. For each process of
 * each interested project, createChange reads the WSDL definitions held in the process's bx Types.
 * For every port type whose OData definition file lies in the renamed project, it adds a change
 * from that file's full location to the location of the same project-relative file in the new
 * project. Changes are grouped per process, and null is returned when nothing matches. initialize
 * only stores the project.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateProcessODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bx.bpelExtension.extensions.Types;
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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

public class RenameProjectUpdateProcessODataBindingParticipant extends
		RenameParticipant {

	public static String ID = "com.tibco.bw.binding.odata.design.renameProjectUpdateProcessODataBindingParticipant";
	protected IProject project;

	@Override
	public String getName() {
		return "Rename Project Update Process OData Binding Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		project = null;
		
		if (element instanceof IProject) {
			project = (IProject) element;
		}
		
		// Any project is accepted; processes are only examined in createChange.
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
		IProject newProject = workspaceRoot.getProject(newName);
		if (newProject == null) {
			return null;
		}
		
		CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();
		
		// find all interested projects
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		
		for (IProject currProject : projects) {
			// Every process of every interested project is examined, so large workspaces mean many
			// files are visited.
			List<org.eclipse.bpel.model.Process> processes = BWCompositeHelper.INSTANCE.getProcesses(currProject);
			for (org.eclipse.bpel.model.Process process : processes) {
				String fileName = RefactoringHelper.INSTANCE.getFileName(process);
				String pathName = RefactoringHelper.INSTANCE.getPathName(process);
				
				// One group per process file collects the changes for that process.
				CompositeChange fileChange = new CompositeChange(
						MessageFormat.format("{0} - {1}", fileName, pathName));
				
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
				if (bxTypes != null) {
					List<?> definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Object definition : definitions) {
							if (definition instanceof Definition) {
								// Only entries that are WSDL Definitions, and within them only
								// PortType objects, are considered; anything else in the lists is
								// ignored.
								List<?> portTypes = ((Definition) definition).getEPortTypes();
								if (portTypes != null) {
									for (Object obj : portTypes) {
										if (obj instanceof PortType) {
											// A failure on one port type is printed and skipped,
											// so the remaining port types and processes are still
											// processed.
											try {
												PortType portType = (PortType) obj;

												IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(portType);
												if (odataFile != null && project.equals(odataFile.getProject())) {
													// The project-relative path is kept, e.g.
													// /Old/Service/a.edmx becomes /New/Service/a.edmx.
													IFile newFile = newProject.getFile(odataFile.getProjectRelativePath());
													if (newFile != null) {
														// Unlike the composite participant, the old location
														// is computed from the file itself rather than read
														// from a stored string.
														String oldLocation = ODataUtil.INSTANCE.getFullLocation(odataFile);
														String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
														
														fileChange.add(new RenameResourceUpdateProcessODataBindingChange(process, portType, oldLocation, newLocation, true, project, newProject));
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							}
						}
					}
				}
				
				// Processes with no matching port type add nothing to the root.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}
		}
			
			// Null tells LTK this participant has nothing to add.
			if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
				return null;
			}
			
			return rootChange;
	}

}
