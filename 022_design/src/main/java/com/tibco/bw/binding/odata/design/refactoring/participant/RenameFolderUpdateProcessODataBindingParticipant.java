/*
 * Updates OData references held in BW processes when a folder is renamed. Files under the folder
 * are collected exactly as the composite participant does, and createChange builds the same
 * old-to-new file map. For every process in each interested project, it reads the bx Types, walks
 * each WSDL Definition's port types, and resolves each port type to an OData definition file. When
 * that file is in the map, a change is added with the old and new full locations. One child
 * composite is added per process that has matches, under a synthetic root, or null is returned
 * when there are none.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateProcessODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

public class RenameFolderUpdateProcessODataBindingParticipant extends
		RenameParticipant {

	public static String ID = "com.tibco.bw.binding.odata.design.renameFolderUpdateProcessODataBindingParticipant"; //$NON-NLS-1$

	protected IFolder sourceFolder;

	/**
	 * Files under sourceFolder, keyed by project. initialize fills it and createChange reads it.
	 */
	protected Map<IProject, List<IFile>> filesMap = new HashMap<IProject, List<IFile>>();

	@Override
	public String getName() {
		return "Rename Folder Update Process OData Binding Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		// Reset so a reused participant does not keep an earlier folder or files.
		sourceFolder = null;
		filesMap.clear();

		if (element instanceof IFolder) { // folder
			sourceFolder = (IFolder) element;
			ODataRefactoringHelper.INSTANCE.collectFiles(sourceFolder, filesMap,
					new ArrayList<>());
		}

		// The participant only joins the refactoring when the folder contains collected files.
		if (sourceFolder != null && !filesMap.isEmpty()) {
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
		if (getArguments() != null && !getArguments().getUpdateReferences()) {
			return null;
		}

		if (sourceFolder == null || sourceFolder.getProject() == null) {
			return null;
		}

		String newName = getArguments().getNewName();
		// A handle for the renamed folder, which sits under the same parent as the old one.
		IFolder targetFolder = sourceFolder.getParent().getFolder(
				new Path(newName));
		if (targetFolder == null) {
			return null;
		}

		// Each collected file maps to the same relative path under the target folder, as in the
		// composite participant.
		Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();
		for (Iterator<IProject> projectItor = filesMap.keySet().iterator(); projectItor
				.hasNext();) {
			IProject currProject = projectItor.next();
			List<IFile> files = filesMap.get(currProject);
			if (files != null) {
				for (IFile file : files) {
					IPath relativePath = file.getFullPath().makeRelativeTo(
							sourceFolder.getFullPath());
					IFile newFile = targetFolder.getFile(relativePath);
					oldFileToNewFileMap.put(file, newFile);
				}
			}
		}

		IProject project = sourceFolder.getProject();
		CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();

		List<IProject> projects = BWCompositeHelper.INSTANCE
				.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			// Every process of each interested project is inspected, because any of them may refer
			// to a moved OData file.
			List<Process> processes = BWCompositeHelper.INSTANCE
					.getProcesses(currProject);
			for (Process process : processes) {
				String fileName = RefactoringHelper.INSTANCE
						.getFileName(process);
				String pathName = RefactoringHelper.INSTANCE
						.getPathName(process);

				// One candidate child per process, labelled "fileName - pathName". It is only kept
				// when something is added to it.
				CompositeChange fileChange = new CompositeChange(
						MessageFormat.format("{0} - {1}", fileName, pathName));

				// A null result means the process has no types section, so its fileChange stays
				// empty and is dropped.
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process,
						false);
				if (bxTypes != null) {
					List<?> definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Object definition : definitions) {
							if (definition instanceof Definition) {
								// The port type list is untyped, so the instanceof checks filter
								// out other entries.
								List<?> portTypes = ((Definition) definition).getEPortTypes();
								if (portTypes != null) {
									for (Object obj : portTypes) {
										if (obj instanceof PortType) {
											// Any exception while resolving a port type or
											// building its change is printed and that port type is
											// skipped, so one bad entry does not stop the rest of
											// the process.
											try {
												PortType portType = (PortType) obj;
												IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(portType);
												if (odataFile != null
														&& oldFileToNewFileMap
																.containsKey(odataFile)) {
													IFile newFile = oldFileToNewFileMap
															.get(odataFile);
													if (newFile != null) {
														// The old location is recomputed from the resolved
														// file rather than read from the port type, so the
														// old and new values share the getFullLocation form.
														String oldLocation = ODataUtil.INSTANCE
																.getFullLocation(odataFile);
														String newLocation = ODataUtil.INSTANCE
																.getFullLocation(newFile);
														fileChange
																.add(new RenameResourceUpdateProcessODataBindingChange(
																		process,
																		portType,
																		oldLocation,
																		newLocation,
																		false,
																		currProject,
																		currProject));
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

				// Only processes with at least one affected port type appear under the root.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}
		}

		// If no process was affected, null is returned so the refactoring contributes no empty
		// change.
		if (rootChange.getChildren() == null
				|| rootChange.getChildren().length == 0) {
			return null;
		}

		return rootChange;
	}
}
