/*
 * Rewrites the EDM file locations of OData bindings in SCA composites when a folder is renamed.
 * initialize collects files under the folder through ODataRefactoringHelper.collectFiles into
 * filesMap, grouped by project, and the participant takes part only if something was collected.
 * createChange maps each collected file to its counterpart under the renamed folder. It then walks
 * the composite of every project interested in the folder's project, checking the bindings on
 * promoted services and promoted references alike. Each OData binding whose definition file is in
 * the map gets a change from its stored location to the new file's full location. Per-composite
 * changes go under a synthetic root, and null is returned when there are none.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

public class RenameFolderUpdateCompositeODataBindingParticipant extends
		RenameParticipant {

	public static String ID = "com.tibco.bw.binding.odata.design.renameFolderUpdateCompositeODataBindingParticipant"; //$NON-NLS-1$

	/**
	 * The folder being renamed, set only when initialize receives an IFolder.
	 */
	protected IFolder sourceFolder;

	/**
	 * Files found under sourceFolder, keyed by project and filled by collectFiles during
	 * initialize. createChange relies on this content.
	 */
	protected Map<IProject, List<IFile>> filesMap = new HashMap<IProject, List<IFile>>();

	@Override
	public String getName() {
		return "Rename Folder Update Composite OData Binding Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		sourceFolder = null;
		// Cleared so files from an earlier initialize call do not mix with this folder's files.
		filesMap.clear();

		if (element instanceof IFolder) { // folder
			sourceFolder = (IFolder) element;
			// A fresh list is passed on each call, so nothing carries over from earlier calls.
			ODataRefactoringHelper.INSTANCE.collectFiles(sourceFolder, filesMap,
					new ArrayList<>());
		}

		// Returns false for elements that are not folders, and for folders where nothing was
		// collected.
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
		// A sibling folder handle with the new name, built from the old folder's parent.
		IFolder targetFolder = sourceFolder.getParent().getFolder(
				new Path(newName));
		if (targetFolder == null) {
			return null;
		}

		// Each old file maps to the file at the same relative path under the target folder. For
		// example, renaming /P/res/odata to svc maps /P/res/odata/x/a.edmx, with relative path
		// x/a.edmx, to /P/res/svc/x/a.edmx.
		Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();
		// The grouping by project is flattened here into one map keyed by file, so the lookups
		// below ignore which project a file came from.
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

		// Bindings to the moved files may live in composites of other projects, so each interested
		// project is visited.
		List<IProject> projects = BWCompositeHelper.INSTANCE
				.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			Composite composite = ODataRefactoringHelper.INSTANCE
					.getComposite(currProject);
			if (composite != null) {
				String fileName = RefactoringHelper.INSTANCE
						.getFileName(composite);
				String pathName = RefactoringHelper.INSTANCE
						.getPathName(composite);

				CompositeChange fileChange = new CompositeChange(
						MessageFormat.format("{0} - {1}", fileName, pathName));

				// Promoted services are checked first, and promoted references are handled the
				// same way below.
				List<PromotedService> services = composite.getServices();
				if (services != null) {
					for (PromotedService service : services) {
						List<Binding> bindings = service.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									ODataBinding odataBinding = (ODataBinding) binding;
									// The binding's definition file is resolved to a resource, so
									// it can be matched against the old-file keys.
									IFile odataFile = ODataUtil.INSTANCE
											.getODataDefinitionFile(odataBinding);
									if (odataFile != null
											&& oldFileToNewFileMap
													.containsKey(odataFile)) {
										IFile newFile = oldFileToNewFileMap
												.get(odataFile);
										if (newFile != null) {
											// The old location is the binding's stored string, not
											// a recomputed one, so the change replaces exactly
											// what the binding holds.
											String oldLocation = odataBinding
													.getEdmFileLocation();
											String newLocation = ODataUtil.INSTANCE
													.getFullLocation(newFile);
											fileChange
													.add(new RenameResourceUpdateCompositeODataBindingChange(
															odataBinding,
															oldLocation,
															newLocation, false,
															currProject,
															currProject));
										}
									}
								}
							}
						}
					}
				}

				// Reference bindings go through the same resolve, match and change steps as the
				// service bindings above, into the same fileChange.
				List<PromotedReference> references = composite.getReferences();
				if (references != null) {
					for (PromotedReference reference : references) {
						List<Binding> bindings = reference.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									ODataBinding odataBinding = (ODataBinding) binding;
									IFile odataFile = ODataUtil.INSTANCE
											.getODataDefinitionFile(odataBinding);
									if (odataFile != null
											&& oldFileToNewFileMap
													.containsKey(odataFile)) {
										IFile newFile = oldFileToNewFileMap
												.get(odataFile);
										if (newFile != null) {
											String oldLocation = odataBinding
													.getEdmFileLocation();
											String newLocation = ODataUtil.INSTANCE
													.getFullLocation(newFile);
											fileChange
													.add(new RenameResourceUpdateCompositeODataBindingChange(
															odataBinding,
															oldLocation,
															newLocation, false,
															currProject,
															currProject));
										}
									}
								}
							}
						}
					}
				}

				// A composite with no affected bindings adds no child.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}
		}

		// No affected binding in any interested project means no change at all.
		if (rootChange.getChildren() == null
				|| rootChange.getChildren().length == 0) {
			return null;
		}

		return rootChange;
	}
}
