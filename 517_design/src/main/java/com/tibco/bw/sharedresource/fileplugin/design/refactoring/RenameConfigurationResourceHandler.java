/*
 * Takes part in Eclipse refactoring renames of .filesResource files inside a shared-resource
 * special folder, and builds changes that move process variables from the old shared-resource name
 * to the new one. initialize checks the file, finds the special folder and loads the NamedResource
 * into fields that createChange reads. createChange derives the new name and asks the references
 * service which process variables refer to the resource. It groups them by process and returns one
 * CompositeChange per process under a synthetic root, or null when there is nothing to change.
 * checkConditions never reports a problem.
 */
package com.tibco.bw.sharedresource.fileplugin.design.refactoring;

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
import java.util.Map.Entry;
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
     * sharedResourceFolder, sharedResourceFile and namedResource are set together by initialize,
     * and only when it returns true. createChange relies on all three.
     */
    protected IFolder sharedResourceFolder;
    protected IFile sourceFile;
    protected NamedResource namedResource;
    protected IFile sharedResourceFile;
    protected IContainer sourceContainer;
    protected IFile targetSRFile;
    protected IContainer targetContainer;
    /**
     * Returns an empty status, so this participant never blocks or warns about the rename.
     */
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext checkConditionsContext)
        throws OperationCanceledException {
        RefactoringStatus refactoringStatus = new RefactoringStatus();
        return refactoringStatus;
    }

    /**
     * Creates the changes that update the process variables referencing the renamed Shared Resource.
     * <pre>
     * The new Shared Resource name is the new file name without its extension. If the resource is
     * contained within a folder, it is prefixed with the package name, i.e. the path of the folder
     * relative to the shared resource special folder: "{package}.{SRName}".
     * </pre>
     */
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException
    {
        // If the user turned off reference updates, or initialize loaded no NamedResource, nothing
        // is built and null is returned.
        if (getArguments().getUpdateReferences())
        {
            if (namedResource != null){
                // The old name is read from the resource model, which still holds the name from
                // before the rename.
                String oldSRName = namedResource.getName();
                String newSRName = null;

                String newFileLocalName = getArguments().getNewName();
                String newSRLocalName = newFileLocalName;
                // Only the last dot ends the local name, and index > 0 keeps a name that starts
                // with a dot whole. So "MyFiles.filesResource" gives "MyFiles",
                // "a.b.filesResource" gives "a.b", and ".filesResource" stays ".filesResource".
                int index = newFileLocalName.lastIndexOf(".");
                if (index > 0)
                {
                    newSRLocalName = newFileLocalName.substring(0, index);
                }
                
                // get the new package name, the old and new package names should be the same.
                String newSRPackageName = ZionProjectHelper.INSTANCE.getPackageName(sharedResourceFolder,
                    (IFolder) sharedResourceFile.getParent());
                // prefix the SR name with the package, if there is one.
                if (newSRPackageName == null || "".equals(newSRPackageName))
                {
                    // A null or empty package leaves the bare local name, e.g. "MyFiles". The
                    // parent cast above holds because initialize accepts only files whose parent
                    // is an IFolder.
                    newSRName = newSRLocalName;
                }
                else
                {
                    // With package "ftp" and local name "MyFiles", the result is "ftp.MyFiles".
                    newSRName = new StringBuilder(newSRPackageName).append(".").append(newSRLocalName).toString();
                }
                
                // Variables are grouped by process so each process gets one composite change.
                // Because this is a HashMap, the order of the process changes is not fixed.
                Map<Process, List<Variable>> processToVariablesMap = new HashMap<Process, List<Variable>>();
                ReferencesService service = BWResourcePluginActivator.INSTANCE.getFindReferencesService();
                // With no references service, or no references found, the map stays empty and the
                // method ends by returning null.
                if (service != null)
                {
                    Set<ElementReference> refs = service.findReferences(namedResource);
                    if (refs != null)
                    {
                        for (ElementReference ref : refs)
                        {
                            // get the variables 
                            EObject eObject = ref.getSourceEObject();
                            // Only references whose source is a BPEL Variable count. Other
                            // referencing objects are ignored, as are variables for which no
                            // owning process is found.
                            if (eObject instanceof Variable)
                            {
                                Variable variable = (Variable)eObject;
                                Process process = BWProcessHelper.INSTANCE.getProcess(variable);
                                if (process != null)
                                {
                                    List<Variable> variables = processToVariablesMap.get(process);
                                    if (variables == null)
                                    {
                                        variables = new ArrayList<Variable>();
                                        processToVariablesMap.put(process, variables);
                                    }
                                    // A variable reported by several references is added only
                                    // once, so it gets a single pair of changes.
                                    if (!variables.contains(variable))
                                    {
                                        variables.add(variable);
                                    }
                                }
                            }
                        }
                    }
                }
                
                // create a change.
                CompositeChange rootChange = new CompositeChange("Root Change");
                // Marked synthetic so the root is not shown as its own entry in the refactoring
                // preview; only the per-process changes appear.
                rootChange.markAsSynthetic();
                Iterator<Entry<Process, List<Variable>>> itor = processToVariablesMap.entrySet().iterator();
                while (itor.hasNext())
                {
                    Entry<Process, List<Variable>> entry = itor.next();
                    Process process = entry.getKey();
                    List<Variable> variables = entry.getValue();
                    String processFileName = RefactoringHelper.INSTANCE.getFileName(process);
                    String processPathName = RefactoringHelper.INSTANCE.getPathName(process);
                    // Each process change is labelled "{file name} - {path}", with both values
                    // taken from RefactoringHelper.
                    CompositeChange processChange = new CompositeChange(MessageFormat.format("{0} - {1}", processFileName, processPathName));
                    if (variables != null)
                    {
                        for (Variable variable : variables)
                        {
                            // Each variable gets two changes in this order: first from oldSRName
                            // to an empty name, then from the empty name to newSRName.
                            processChange.add(new RenameSharedResourceUpdateProcessVariableChange(
                                variable, oldSRName, ""));
                            processChange.add(new RenameSharedResourceUpdateProcessVariableChange(
                                variable, "", newSRName));
                        }
                    }
                    // A process that produced no child changes is left out of the root.
                    if (processChange.getChildren() != null && processChange.getChildren().length > 0)
                    {
                        rootChange.add(processChange);
                    }
                }
                // An empty root means no process variable refers to the resource. Null then tells
                // the refactoring that this participant adds no change.
                if (rootChange.getChildren() != null && rootChange.getChildren().length != 0)
                {
                    return rootChange;
                }
            }
        }
        return null;
    }

    public String getName() {
        return "Rename Files Configuration Shared Resource Participant";
    }

    /**
     * Accepts only .filesResource files whose parent is a folder rather than a project root. That
     * folder must be, or lie under, a special folder of kind "com.tibco.amx.zion.resource", and
     * the file's working copy must load a non-null NamedResource.
     */
    protected boolean initialize(Object element) {
        boolean initialized = false;
        if (element instanceof IFile) {
            IFile iFile = (IFile) element;
            if ("filesResource".equals(iFile.getFileExtension()))
            {
                if (iFile.getParent() instanceof IFolder)
                {
                    IFolder folder = (IFolder)iFile.getParent();
                    // get the parent sr folder. the folder must be part of the sr folder.
                    SpecialFolder sharedResourceSpecialFolder = null;
                    SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getSpecialFolder(folder);
                    // If the file's own folder is not a shared-resource special folder, its
                    // ancestors are searched for one of that kind.
                    if (specialFolder != null && ("com.tibco.amx.zion.resource".equals(specialFolder.getKind())))
                    {
                        sharedResourceSpecialFolder = specialFolder;
                    }
                    else
                    {
                        sharedResourceSpecialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(folder, "com.tibco.amx.zion.resource");
                    }
                    if (sharedResourceSpecialFolder != null)
                    {
                        // try to load the SR
                        WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(iFile);
                        if (workingCopy != null)
                        {
                            NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
                            if (namedResource != null)
                            {
                                // The special folder's IFolder is kept so createChange can compute
                                // the package name relative to it.
                                this.sharedResourceFolder = sharedResourceSpecialFolder.getFolder();
                                sharedResourceFile = iFile;
                                this.namedResource = namedResource;
                                initialized = true;
                            }
                        }
                    }
                }
            }
        }
        return initialized;
    }

}
