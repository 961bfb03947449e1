/*
 * Keeps OData port types inside process definitions pointing at an Edmx file when that file is
 * renamed. initialize accepts only a file whose working copy has an Edmx root, storing it in the
 * file field. createChange builds the renamed file's handle in the same folder and walks every
 * process of each related project, through its bx types to WSDL definitions and their port types.
 * Each port type whose OData definition file equals the renamed file yields a change from the old
 * file's location to the new one, grouped per process under one root change.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateProcessODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

/**
 * This class represents the rename participant that handles the rename operation for OData binding where an reference to an external Edmx file is updated in process.
 */
public class RenameFileUpdateProcessODataBindingParticipant extends RenameParticipant {
	/**
	 * ID of this participant.
	 */
	public static String ID = "com.tibco.bw.binding.odata.design.renameFileUpdateProcessODataBindingParticipant"; //$NON-NLS-1$
	
	/**
	 * The source file being refactored.
	 */
	protected IFile file;
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#getName()
	 *
	 * @return
	 */
	@Override
	public String getName() {
		return "Rename File Update Process OData Binding Participant"; //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#initialize(java.lang.Object)
	 *
	 * @param element
	 * @return
	 */
	@Override
	protected boolean initialize(Object element) {
		file = null;
		if (element instanceof IFile) {
			// This local shadows the field, which is set only for an Edmx root; the check below
			// reads the field.
			IFile file = (IFile) element;
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
			if (wc != null) {
				EObject rootElement = wc.getRootElement();
				if (rootElement instanceof Edmx) {
					this.file = file;
				}
			}
		}
		
		// A non-Edmx file or one without a working copy leaves the field null and keeps this
		// participant out.
		if (file != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method implements the conditions checking for the refactoring operation.
	 *
	 * @param pm
	 * @param context
	 * @return
	 * @throws OperationCanceledException
	 */
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {
		return new RefactoringStatus();
	}
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
	 *
	 * @param pm
	 * @return
	 * @throws CoreException
	 * @throws OperationCanceledException
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// No change is built when reference updates are off or no Edmx file was accepted.
		if ((getArguments() != null && !getArguments().getUpdateReferences()) || file == null || file.getProject() == null) {
			return null;
		}
		
		String oldFileName = file.getName();
		String newFileName = getArguments().getNewName();
		
		// Blank old or new names also yield no change, since no target file can be built from
		// them.
		if (oldFileName == null || oldFileName.trim().isEmpty()
				|| newFileName == null || newFileName.trim().isEmpty()) {
			return null;
		}
		IProject project = file.getProject();
		// The new handle shares the old parent, so renaming /P/res/a.edmx to b.edmx gives
		// /P/res/b.edmx.
		final IFile newFile = file.getParent().getFile(new Path(newFileName));
		
		final CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();
		
		final List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			// Every process in each related project is checked, with one group of changes per
			// process file.
			final List<org.eclipse.bpel.model.Process> processes = BWCompositeHelper.INSTANCE.getProcesses(currProject);
			for (org.eclipse.bpel.model.Process process : processes) {
				String fileName = RefactoringHelper.INSTANCE.getFileName(process);
				String pathName = RefactoringHelper.INSTANCE.getPathName(process);
				final CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
				// A process without bx types has nothing to update.
				if (bxTypes != null) {
					List< ? > definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Object definition : definitions) {
							// Only WSDL definitions and their port types are examined; other
							// entries are ignored.
							if (definition instanceof Definition) {
								List< ? > portTypes = ((Definition) definition).getEPortTypes();
								if (portTypes != null) {
									for (Object obj : portTypes) {
										if (obj instanceof PortType) {
											try {
												PortType portType = (PortType) obj;
												IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(portType);
												if (file.equals(odataFile)) {
													// Here the old location is derived from the resolved
													// file rather than read from a stored string.
													String oldLocation = ODataUtil.INSTANCE.getFullLocation(odataFile);
													String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
													fileChange.add(new RenameResourceUpdateProcessODataBindingChange(
															process, portType, oldLocation, newLocation, false,
															currProject, currProject));
												}
											} catch (Exception e) {
												// A failure on one port type is printed and skipped,
												// so the remaining port types and processes are
												// still scanned.
												e.printStackTrace();
											}
										}
									}
								}
							}
						}
					}
				}
				// A process with no matching port type is left out of the change tree.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}
		}
		
		// A null result means this participant has nothing to change.
		if (rootChange.getChildren() != null && rootChange.getChildren().length != 0) {
			return rootChange;
		}
		return null;
	}
	
	
}
