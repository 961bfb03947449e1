/*
 * Rename participant for .adbResource shared resource files that updates the process variables
 * referring to the resource. initialize accepts a file only when it sits in, or below, a shared
 * resource special folder and its content parses, and then records that folder, the file and the
 * parsed resource. createChange derives the new qualified name from the new file name and the
 * package path, finds references through the references service, groups the referring variables by
 * process, and builds one composite change per process.
 */
package com.tibco.bw.sharedresource.adbplugin.design.refactor;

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
	 * This is the shared resource special folder found by initialize; package names are computed
	 * relative to it.
	 */
	protected IFolder sharedResourceFolder;

	protected IFile sourceFile;

	protected NamedResource namedResource;

	/**
	 * This is the parsed root of the renamed file. It stays null when initialize rejects the file,
	 * and createChange then returns null.
	 */
	protected NamedResource sharedResource;

	protected IFile sharedResourceFile;
	

	protected IContainer sourceContainer;

	protected IFile targetSRFile;

	protected IContainer targetContainer;

	@Override
	protected boolean initialize(Object element) {
		if (element instanceof IFile) {
			final IFile file = (IFile) element;

			if ("adbResource".equals(file.getFileExtension())
					&& file.getParent() instanceof IFolder) {
				IFolder folder = (IFolder) file.getParent();
				SpecialFolder sharedResourceSpecialFolder = null;
				// The file's own folder is used when it is itself a special folder of the shared
				// resource kind; otherwise an ancestor special folder of that kind is looked up.
				SpecialFolder specialFolder = ZionProjectHelper.INSTANCE
						.getSpecialFolder(folder);
				if ((specialFolder != null)
						&& "com.tibco.amx.zion.resource"
								.equals(specialFolder.getKind())) {
					sharedResourceSpecialFolder = specialFolder;
				} else {
					sharedResourceSpecialFolder = ZionProjectHelper.INSTANCE
							.getParentSpecialFolder(folder,
									"com.tibco.amx.zion.resource");
				}

				// A file outside any shared resource folder is rejected.
				if (sharedResourceSpecialFolder != null) {
					WorkingCopy workingCopy = WorkingCopyUtil
							.getWorkingCopy(file);
					if (workingCopy != null) {
						// a non-null root element means the content could be
						// parsed
						NamedResource namedResource = (NamedResource) workingCopy
								.getRootElement();
						if (namedResource != null) {
							// The fields are set only when every check has passed, together with
							// the true result.
							sharedResourceFolder = sharedResourceSpecialFolder
									.getFolder();
							sharedResourceFile = file;
							sharedResource = namedResource;
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	@Override
	public String getName() {
		return "Rename ADB Resource Participant";
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// The status is always OK, so the rename is never blocked here.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// No change is built when reference updates are turned off in the rename arguments.
		if (getArguments().getUpdateReferences() && sharedResource != null) {

			// The name held in the model before the rename is used as the old reference value.
			String oldSRName = sharedResource.getName();
			String newSRName = null;

			// Get the Shared Resource's new local name from the rename arguments.
			String newFileLocalName = getArguments().getNewName();
			String newSRLocalName = newFileLocalName;

			// Remove the file standard extension.
			int index = newFileLocalName.lastIndexOf(".");
			// index > 0 keeps a name that only starts with a dot whole. For example,
			// "MyDb.adbResource" gives "MyDb", "a.b.adbResource" gives "a.b", and ".adbResource"
			// stays unchanged.
			if (index > 0) {
				newSRLocalName = newFileLocalName.substring(0, index);
			}

			// Get the new package name for the Shared Resource.
			String newSRPackageName = null;
			if (sharedResourceFile != null) {
				// The package comes from the file's current parent folder relative to the shared
				// resource root, because a rename leaves the folder unchanged. The cast relies on
				// the parent being a folder, which initialize checked.
				newSRPackageName = ZionProjectHelper.INSTANCE.getPackageName(sharedResourceFolder,
						(IFolder) sharedResourceFile.getParent());
			}

			// The fully qualified name for the Shared Resource
			if ((newSRPackageName != null) && !"".equals(newSRPackageName)) {
				newSRName = newSRPackageName + "." + newSRLocalName;
			} else {
				newSRName = newSRLocalName;
			}

			// Create a map that associates each process with a list of variables
			// that refer to the Shared Resource.
			final Map<Process, List<Variable>> processToVariablesMap = new HashMap<Process, List<Variable>>();

			// Get reference service
			
			final ReferencesService service = BWResourcePluginActivator.INSTANCE.getFindReferencesService();

			// If the service is unavailable or returns no references, the map stays empty and null
			// is returned below.
			if (service != null) {
				Set<ElementReference> refs = service.findReferences(sharedResource);
				if (refs != null) {
					for (ElementReference ref : refs) {
						EObject eObject = ref.getSourceEObject();
						// Only references whose source is a BPEL Variable are handled; other
						// referring objects are ignored, as are variables whose process cannot be
						// found.
						if (eObject instanceof Variable) {
							Variable variable = (Variable) eObject;
							Process process = BWProcessHelper.INSTANCE.getProcess(variable);
							if (process != null) {
								List<Variable> variables = processToVariablesMap.get(process);
								if (variables == null) {
									variables = new ArrayList<Variable>();
									processToVariablesMap.put(process, variables);
								}
								// A variable referred to more than once is listed once, so it
								// receives a single pair of changes.
								if (!variables.contains(variable)) {
									variables.add(variable);
								}
							}
						}
					}
				}
			}

			final CompositeChange rootChange = new CompositeChange("Root Change");
			rootChange.markAsSynthetic();

			// Create a change that applies to each process that contains variables
			// that referenced the Shared Resource.
			Iterator<Map.Entry<Process, List<Variable>>> itor = processToVariablesMap.entrySet().iterator();
			while (itor.hasNext()) {
				Map.Entry<Process, List<Variable>> entry = itor.next();
				Process process = entry.getKey();
				List<Variable> variables = entry.getValue();

				// Create a composite change that applies to the process
				String processFileName = RefactoringHelper.INSTANCE.getFileName(process);
				String processPathName = RefactoringHelper.INSTANCE.getPathName(process);

				// Each per-process composite is labelled with the process file name and path name,
				// joined by " - ".
				CompositeChange processChange = new CompositeChange(MessageFormat.format("{0} - {1}", processFileName,
						processPathName));

				// Set up a list of the variables that need to be updated.
				if (variables != null) {
					for (Variable variable : variables) {
						// Each variable gets two changes, added in this order: one built with the
						// old name and an empty string, then one built with an empty string and
						// the new name.
						processChange.add(new RenameSharedResourceUpdateProcessVariableChange(variable, oldSRName, ""));
						processChange.add(new RenameSharedResourceUpdateProcessVariableChange(variable, "", newSRName));
					}
				}

				// A process whose variable list produced no changes is left out of the root
				// change.
				if ((processChange.getChildren() != null) && (processChange.getChildren().length > 0)) {
					rootChange.add(processChange);
				}
			}

			// Null is returned when no process needed an update, so the rename proceeds with no
			// extra change from this participant.
			if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
				return null;
			}

			return rootChange;
		}
		return null;
	}

}
