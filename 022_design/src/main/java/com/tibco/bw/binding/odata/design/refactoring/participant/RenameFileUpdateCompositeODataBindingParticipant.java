/*
 * Keeps OData bindings in composites pointing at an Edmx file when that file is renamed.
 * initialize accepts the element only when its working copy's root is an Edmx model, storing it in
 * the file field. createChange then works out the renamed file's handle in the same folder and
 * walks the promoted services and promoted references of the composite in each related project.
 * Every OData binding whose definition file equals the renamed file yields a change from its
 * stored Edm location to the new file's full location, grouped per composite under one root
 * change.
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
import com.tibco.bw.odata.model.Edmx;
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

/**
 * This class represents the rename participant that handles the rename operation for OData binding where an reference to an external Edmx file is updated.
 */
public class RenameFileUpdateCompositeODataBindingParticipant extends RenameParticipant {
	/**
	 * ID of this participant.
	 */
	public static String ID = "com.tibco.bw.binding.odata.design.renameFileUpdateCompositeODataBindingParticipant"; //$NON-NLS-1$
	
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
		return "Rename File Update Composite OData Binding Participant"; //$NON-NLS-1$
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
			// This local shadows the field, and the field is set only once the Edmx root is
			// confirmed, so the check below reads the field.
			IFile file = (IFile) element;
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
			if (wc != null) {
				EObject rootElement = wc.getRootElement();
				if (rootElement instanceof Edmx) {
					this.file = file;
				}
			}
		}
		
		// A file that is not an Edmx document, or has no working copy, leaves the field null and
		// keeps the participant out of the refactoring.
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
		// Nothing is produced when reference updates are turned off or no Edmx file was accepted.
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
		// The renamed file stays in the same parent; renaming /P/res/a.edmx to b.edmx gives
		// /P/res/b.edmx.
		final IFile newFile = file.getParent().getFile(new Path(newFileName));
		
		final CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();
		
		// Composites are scanned in every project returned for the file's project, so bindings in
		// those projects that point at the renamed file are updated too.
		final List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			Composite composite = ODataRefactoringHelper.INSTANCE.getComposite(currProject);
			// A project with no composite adds nothing.
			if (composite != null) {
				String fileName = RefactoringHelper.INSTANCE.getFileName(composite);
				String pathName = RefactoringHelper.INSTANCE.getPathName(composite);
				final CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));
				
				List<PromotedService> services = composite.getServices();
				if (services != null) {
					for (PromotedService service : services) {
						List<Binding> bindings = service.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									ODataBinding odataBinding = (ODataBinding) binding;
									// Bindings are matched by resolving their definition file and
									// comparing it with the renamed file, not by comparing
									// location strings.
									IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
									if (file.equals(odataFile)) {
										// The old location is the string currently stored on the
										// binding; the new one is built from the renamed file's
										// handle.
										String oldLocation = odataBinding.getEdmFileLocation();
										String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
										fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(
												odataBinding, oldLocation, newLocation, false, currProject, currProject));
									}
								}
							}
						}
					}
				}
				
				// References are scanned the same way as services, so a matching binding on either
				// side is updated.
				List<PromotedReference> references = composite.getReferences();
				if (references != null) {
					for (PromotedReference reference : references) {
						List<Binding> bindings = reference.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									ODataBinding odataBinding = (ODataBinding) binding;
									IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
									if (file.equals(odataFile)) {
										String oldLocation = odataBinding.getEdmFileLocation();
										String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
										fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(
												odataBinding, oldLocation, newLocation, false, currProject, currProject));
									}
								}
							}
						}
					}
				}
				
				// A composite with no matching binding is left out of the change tree.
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
