/*
 * Keeps process variables that refer to a BigQuery connection shared resource in step with that
 * resource when its file is renamed. initialize accepts only a bigqueryconnectionResource file
 * inside a shared resource special folder, and records that folder, the file and its
 * NamedResource. createChange runs only when the rename asks for references to be updated. It
 * works out the resource's new qualified name and groups by process every variable that the
 * references service reports as using the resource. It then builds one composite change per
 * process, giving each variable a pair of variable changes and leaving out processes with nothing
 * to change.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.refactoring;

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

public class RenameConfigurationResourceHandler extends RenameParticipant{

	/**
	 * Root of the shared resource special folder; the new package name is computed relative to it.
	 */
	protected IFolder sharedResourceFolder;

	protected IFile sourceFile;

	/**
	 * Model of the renamed resource. Its name gives the old qualified name, and createChange
	 * returns null while this is null.
	 */
	protected NamedResource namedResource;

	protected IFile sharedResourceFile;

	protected IContainer sourceContainer;

	protected IFile targetSRFile;

	protected IContainer targetContainer;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// Always OK, so this participant never blocks the rename.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		if(this.getArguments().getUpdateReferences()) {
			// previous shared resource name
			if(namedResource != null){
				String oldSRName = namedResource.getName();
				// new shared resource name (now unknown!)
				String newSRName = null;
				// try to work out what the new name is going to be
				String newFileLocalName = getArguments().getNewName();
				String newSRLocalName = newFileLocalName;
				int index = newFileLocalName.lastIndexOf(".");
				if (index > 0) {
					newSRLocalName = newFileLocalName.substring(0, index);
				}
				// The package comes from the file's current parent folder, taken relative to the
				// shared resource folder.
				String newSRPackageName = ZionProjectHelper.INSTANCE.getPackageName(
						sharedResourceFolder, (IFolder) sharedResourceFile
						.getParent());
				// With package a.b the new name becomes a.b.MyConn; a null or empty package gives
				// just MyConn.
				if (newSRPackageName != null
						&& !"".equals(newSRPackageName)) { //$NON-NLS-1$
					newSRName = new StringBuilder(newSRPackageName).append(".") //$NON-NLS-1$
							.append(newSRLocalName).toString();
				} else {
					newSRName = newSRLocalName;
				}

				// this needs to be a map to ensure each variable only processed
				// once,
				// even if it has several references and that if coming from the
				// same model
				// each process only processed once
				Map<Process, List<Variable>> processToVariablesMap = new HashMap<Process, List<Variable>>();

				// If the service or its result is null, the map stays empty and the method returns
				// null.
				ReferencesService service = BWResourcePluginActivator.INSTANCE
						.getFindReferencesService();
				if (service != null) {
					Set<ElementReference> refs = service
							.findReferences(namedResource);
					if (refs != null) {
						for (ElementReference ref : refs) {
							EObject eObject = ref.getSourceEObject();
							// Only references whose source is a process variable are collected;
							// any other referencing objects are ignored.
							if (eObject instanceof Variable) {
								Variable variable = (Variable) eObject;
								Process process = BWProcessHelper.INSTANCE
										.getProcess(variable);
								if (process != null) {
									List<Variable> variables = processToVariablesMap
											.get(process);
									if (variables == null) {
										variables = new ArrayList<Variable>();
										processToVariablesMap.put(process,
												variables);
									}
									// A variable reached through several references is stored
									// once, so it gets only one pair of changes.
									if (!variables.contains(variable)) {
										variables.add(variable);
									}
								}
							}
						}
					}
				}

				CompositeChange rootChange = new CompositeChange("Root Change"); //$NON-NLS-1$

				// Marked synthetic because it only groups the per-process changes.
				rootChange.markAsSynthetic();

				for (Iterator<Map.Entry<Process, List<Variable>>> itor = processToVariablesMap
						.entrySet().iterator(); itor.hasNext();) {
					Map.Entry<Process, List<Variable>> entry = itor.next();
					Process process = entry.getKey();
					List<Variable> variables = entry.getValue();
					String processFileName = RefactoringHelper.INSTANCE
							.getFileName(process);
					String processPathName = RefactoringHelper.INSTANCE
							.getPathName(process);
					CompositeChange processChange = new CompositeChange(
							MessageFormat.format("{0} - {1}", //$NON-NLS-1$
									processFileName, processPathName));
					if (variables != null) {
						// The old name is first replaced by an empty string, and the empty string
						// is then replaced by the new name, so each variable has two changes, in
						// that order.
						for (Variable variable : variables) {
							// two phases: first remove the old reference,
							// then add the new one
							processChange
									.add(new RenameSharedResourceUpdateProcessVariableChange(
											variable, oldSRName, "")); //$NON-NLS-1$
							processChange
									.add(new RenameSharedResourceUpdateProcessVariableChange(
											variable, "", newSRName)); //$NON-NLS-1$
						}
					}
					// Process changes with no children are dropped. The root is returned only if
					// at least one process change remains; otherwise null means no change.
					if (processChange.getChildren() != null
							&& processChange.getChildren().length > 0) {
						rootChange.add(processChange);
					}
				}

				if (rootChange.getChildren() != null
						&& rootChange.getChildren().length != 0) {
					return rootChange;
				}

				return null;
			}
		}
		return null;
	}

	@Override
	public String getName() {
		return "Rename BigQuery Connection Shared Resource Participant";
	}

		

	@Override
	protected boolean initialize(Object element) {
		// Accepts only a bigqueryconnectionResource file whose parent is a folder.
		if (element instanceof IFile) {
			IFile iFile = (IFile) element;
			if ("bigqueryconnectionResource".equals(iFile.getFileExtension())
					&& (iFile.getParent() instanceof IFolder)) {
				IFolder folder = (IFolder) iFile.getParent();
				SpecialFolder sharedResourceSpecialFolder = null;
				SpecialFolder specialFolder = ZionProjectHelper.INSTANCE
						.getSpecialFolder(folder);
				// The parent folder may itself be the shared resource special folder; otherwise
				// the nearest enclosing folder of that kind is looked up.
				if (specialFolder != null
						&& "com.tibco.amx.zion.resource"
						.equals(specialFolder.getKind())) {
					sharedResourceSpecialFolder = specialFolder;
				} else {
					// try to work out which shared resource folder it is within
					sharedResourceSpecialFolder = ZionProjectHelper.INSTANCE
							.getParentSpecialFolder(folder,
									"com.tibco.amx.zion.resource");
				}
				// Fields are set only when a special folder, a working copy and a non-null root
				// element are all found. Any miss returns false and leaves the participant out.
				if (sharedResourceSpecialFolder != null) {
					WorkingCopy workingCopy = WorkingCopyUtil
							.getWorkingCopy(iFile);
					if (workingCopy != null) {
						NamedResource namedResource = (NamedResource) workingCopy
								.getRootElement();
						if (namedResource != null) {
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
