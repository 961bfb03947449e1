/*
 * Acts as a rename participant for SAP SaaS connection shared resource files and rewrites the
 * shared resource name held by process variables that refer to the resource. initialize accepts
 * the file only when it sits under a shared resource special folder and has a NamedResource root,
 * and it stores the folder, file and resource. createChange then derives the new qualified name
 * and groups the referring variables by process through the references service. It returns one
 * composite change per process. Nothing is contributed when references are not to be updated, when
 * no NamedResource was stored, or when no variable refers to the resource.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.refs.ReferencesService;
import com.tibco.bw.core.design.resource.BWResourcePluginActivator;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.change.RenameSharedResourceUpdateProcessVariableChange;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class RenameConfigurationResourceHandler extends RenameParticipant {

	/**
	 * The enclosing shared resource special folder; createChange passes it with the file's parent
	 * folder to get the package name.
	 */
	protected IFolder sharedResourceFolder;

	protected IFile sourceFile;

	protected NamedResource namedResource;

	protected IFile sharedResourceFile;

	protected IContainer sourceContainer;

	protected IFile targetSRFile;

	protected IContainer targetContainer;

	/*
	 * (non-javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant
	 * #checkConditions(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	/*
	 * (non-javadoc)
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#createChange
	 * (org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {

		// The new name is only applied when the rename asks for references to be updated, and it
		// needs the resource stored by initialize.
		if (getArguments().getUpdateReferences() && namedResource != null) {
			// Old SR name
			final String oldSRName = namedResource.getName();

			// New SR name
			String newSRName = null;
			String newFileLocalName = getArguments().getNewName();
			String newSRLocalName = newFileLocalName;
			// Strips the extension at the last dot, so MyConn.sapsaasconnectionResource gives
			// MyConn. A name whose only dot is its first character, such as .x, is kept whole
			// because index must be above zero.
			int index = newFileLocalName.lastIndexOf(".");
			if (index > 0) {
				newSRLocalName = newFileLocalName.substring(0, index);
			}

			// New SR full name (package.name)
			String newSRPackageName = ZionProjectHelper.INSTANCE
					.getPackageName(sharedResourceFolder,
							(IFolder) sharedResourceFile.getParent());
			// With package a.b the qualified name is a.b.MyConn. With a null or empty package it
			// is just MyConn.
			if (newSRPackageName == null || "".equals(newSRPackageName)) {
				newSRName = newSRLocalName;
			} else {
				newSRName = newSRPackageName + "." + newSRLocalName;
			}

			// Find variables and related SR containers
			Map<Process, List<Variable>> processToVariablesMap = new HashMap<Process, List<Variable>>();
			ReferencesService service = BWResourcePluginActivator.INSTANCE
					.getFindReferencesService();
			// A missing references service or a null reference set leaves the map empty, so no
			// change is returned.
			if (service != null) {
				Set<ElementReference> refs = service
						.findReferences(namedResource);
				if (refs != null) {
					for (ElementReference ref : refs) {
						// Process file containing the variable referencing the
						// SR
						EObject eObject = ref.getSourceEObject();
						// Only references whose source object is a process variable are kept.
						// Other referring objects, and variables with no owning process, are
						// ignored.
						if (eObject instanceof Variable) {
							Variable variable = (Variable) eObject;
							Process process = BWProcessHelper.INSTANCE
									.getProcess(variable);
							if (process != null) {
								// Find related variables for the process
								List<Variable> variables = processToVariablesMap
										.get(process);
								if (variables == null) {
									variables = new ArrayList<Variable>();
									processToVariablesMap.put(process,
											variables);
								}
								if (!variables.contains(variable)) {
									variables.add(variable);
								}
							}
						}
					}
				}
			}

			// BW process change for each variable
			CompositeChange rootChange = new CompositeChange("Root Change"); //$NON-NLS-1$
			rootChange.markAsSynthetic(); // See class CompositeChange for the
											// explanation to call this method.

			// Add references to the rootChange
			for (Iterator<Map.Entry<Process, List<Variable>>> iterator = processToVariablesMap
					.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<Process, List<Variable>> entry = iterator.next();
				Process process = entry.getKey();
				List<Variable> variables = entry.getValue();

				String processFileName = RefactoringHelper.INSTANCE
						.getFileName(process);
				String processPathName = RefactoringHelper.INSTANCE
						.getPathName(process);
				CompositeChange processChange = new CompositeChange(
						MessageFormat.format("{0} - {1}", processFileName,
								processPathName));
				if (variables != null) {
					// Add references to the processChange
					for (Variable variable : variables) {
						// Each variable gets two changes in this order: one built with oldSRName
						// and an empty string, then one built with an empty string and newSRName.
						processChange.add(new RenameSharedResourceUpdateProcessVariableChange(
								variable, oldSRName, "")); //$NON-NLS-1$
						processChange.add(new RenameSharedResourceUpdateProcessVariableChange(
								variable, "", newSRName)); //$NON-NLS-1$
					}
				}

				// Processes whose change ended up empty are left out of the root.
				if (processChange.getChildren() != null
						&& processChange.getChildren().length > 0) {
					rootChange.add(processChange);
				}
			}

			if (rootChange.getChildren() == null
					|| rootChange.getChildren().length == 0) {
				// Null tells the refactoring that this participant has nothing to change.
				return null;
			}

			return rootChange;
		}

		return null;
	}

	/*
	 * (non-javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant
	 * #getName()
	 */
	@Override
	public String getName() {
		return "Rename SAP SaaS Connection Shared Resource Participant";
	}

	@Override
	protected boolean initialize(Object element) {

		if (element instanceof IFile) {
			IFile iFile = (IFile) element;
			// The file must have the sapsaasconnectionResource extension and a folder as its
			// parent, which excludes files sitting directly in a project.
			if ("sapsaasconnectionResource".equals(iFile.getFileExtension())
					&& iFile.getParent() instanceof IFolder) {
				final IFolder folder = (IFolder) iFile.getParent();
				SpecialFolder sharedResourceSpecialFolder = null;
				SpecialFolder specialFolder = ZionProjectHelper.INSTANCE
						.getSpecialFolder(folder);
				// The shared resource special folder is either the parent folder itself, when its
				// kind is com.tibco.amx.zion.resource, or an ancestor of that kind found by
				// getParentSpecialFolder. Without one the participant declines.
				if (specialFolder != null
						&& "com.tibco.amx.zion.resource"
								.equals(specialFolder.getKind())) {
					sharedResourceSpecialFolder = specialFolder;
				} else {
					sharedResourceSpecialFolder = ZionProjectHelper.INSTANCE
							.getParentSpecialFolder(folder,
									"com.tibco.amx.zion.resource");
				}
				if (sharedResourceSpecialFolder != null) {
					WorkingCopy workingCopy = WorkingCopyUtil
							.getWorkingCopy(iFile);
					if (workingCopy != null) {
						NamedResource namedResource = (NamedResource) workingCopy
								.getRootElement();
						if (namedResource != null) {
							// The fields are set only after every lookup has succeeded, so a
							// declined file leaves namedResource null and createChange returns
							// null.
							sharedResourceFolder = sharedResourceSpecialFolder
									.getFolder();
							sharedResourceFile = iFile;
							this.namedResource = namedResource;
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}
