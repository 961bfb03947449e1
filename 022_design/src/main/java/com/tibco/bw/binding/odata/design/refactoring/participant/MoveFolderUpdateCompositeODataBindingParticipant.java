/*
 * Keeps OData bindings in composites pointing at their definition files when a folder holding
 * those files is moved. initialize asks ODataRefactoringHelper to gather the relevant files under
 * the folder into a map keyed by project, and the participant takes part only if that map is not
 * empty. createChange maps each gathered file to its path under the moved folder's new location.
 * It then walks the composite of each related project and adds one rename change per OData binding
 * on a promoted service or reference whose definition file is in that map. Changes are grouped in
 * one composite per composite file under a synthetic root.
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

import org.eclipse.core.resources.IContainer;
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
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;

public class MoveFolderUpdateCompositeODataBindingParticipant extends MoveParticipant {

    public static String                 ID         = "com.tibco.bw.binding.odata.design.moveFolderUpdateCompositeODataBindingParticipant";

    protected IFolder                    sourceFolder;

    protected IFolder                    targetFolder;

    /**
     * Project-to-files map filled by initialize and cleared at its start; createChange reads only
     * the files, to build the old-to-new map.
     */
    protected Map<IProject, List<IFile>> filesMap   = new HashMap<IProject, List<IFile>>();

    @Override
    public String getName() {
        return "Move Folder Update Composite OData Binding Participant";
    }

    @Override
    protected boolean initialize(Object element) {
        sourceFolder = null;
        targetFolder = null;
        // Clearing first stops files from a previous initialization leaking into this move.
        filesMap.clear();
        if (element instanceof IFolder) {
            sourceFolder = (IFolder) element;
            ODataRefactoringHelper.INSTANCE.collectFiles(sourceFolder, filesMap, new ArrayList());
        }
        // A folder that yields no files leaves this participant out of the move.
        if (sourceFolder != null && !filesMap.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
        return new RefactoringStatus();
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // When the move is told not to update references, nothing is contributed.
        if (getArguments() != null && !getArguments().getUpdateReferences()) {
            return null;
        }
        if (sourceFolder == null || sourceFolder.getProject() == null) {
            return null;
        }
        if (getArguments().getDestination() instanceof IContainer) {
            IContainer targetContainer = (IContainer) getArguments().getDestination();
            // The moved folder keeps its name in the destination, so moving /P/a/defs into /P/b
            // gives /P/b/defs.
            targetFolder = targetContainer.getFolder(new Path(sourceFolder.getName()));
        }
        if (targetFolder == null || targetFolder.getProject() == null) {
            return null;
        }
        // Keys are the collected files at their current paths, and values are the files they will
        // become after the move.
        Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();

        for (Iterator<IProject> projectItor = filesMap.keySet().iterator(); projectItor.hasNext();) {
            IProject currProject = projectItor.next();
            List<IFile> files = filesMap.get(currProject);
            if (files != null) {
                for (IFile file : files) {
                    // Nested files keep their sub-path: /P/a/defs/sub/x.edmx relative to /P/a/defs
                    // is sub/x.edmx, which becomes /P/b/defs/sub/x.edmx.
                    IPath relativePath = file.getFullPath().makeRelativeTo(sourceFolder.getFullPath());
                    IFile newFile = targetFolder.getFile(relativePath);
                    oldFileToNewFileMap.put(file, newFile);
                }
            }
        }

        CompositeChange rootChange = new CompositeChange("rootChange");
        rootChange.markAsSynthetic();

        IProject project = sourceFolder.getProject();
        // Bindings in other projects may point at files in the moved folder, so the composite of
        // each related project is checked.
        List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
        for (IProject currProject : projects) {
            Composite composite = ODataRefactoringHelper.INSTANCE.getComposite(currProject);
            // A project without a composite contributes nothing.
            if (composite == null) {
                continue;
            }
            String fileName = RefactoringHelper.INSTANCE.getFileName(composite);
            String pathName = RefactoringHelper.INSTANCE.getPathName(composite);
            // One composite per composite file, labelled with its file name and path.
            CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

            List<PromotedService> services = composite.getServices();
            if (services != null) {
                for (PromotedService service : services) {
                    List<Binding> bindings = service.getBindings();
                    if (bindings != null) {
                        for (Binding binding : bindings) {
                            if (binding instanceof ODataBinding) {
                                ODataBinding odataBinding = (ODataBinding) binding;
                                IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
                                // Only bindings whose resolved definition file lies inside the
                                // moved folder get a change; others, and unresolvable ones, are
                                // left alone.
                                if (odataFile != null && oldFileToNewFileMap.containsKey(odataFile)) {
                                    IFile newFile = oldFileToNewFileMap.get(odataFile);
                                    if (newFile != null) {
                                        // The old location is the binding's stored EDM location as
                                        // is, and the new one is built from the new file through
                                        // getFullLocation.
                                        String oldLocation = odataBinding.getEdmFileLocation();
                                        String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
                                        fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(odataBinding, oldLocation, newLocation,
                                                false, currProject, currProject));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Promoted references are matched and updated the same way as the services above.
            List<PromotedReference> references = composite.getReferences();
            if (references != null) {
                for (PromotedReference reference : references) {
                    List<Binding> bindings = reference.getBindings();
                    if (bindings != null) {
                        for (Binding binding : bindings) {
                            if (binding instanceof ODataBinding) {
                                ODataBinding odataBinding = (ODataBinding) binding;
                                IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
                                if (odataFile != null && oldFileToNewFileMap.containsKey(odataFile)) {
                                    IFile newFile = oldFileToNewFileMap.get(odataFile);
                                    if (newFile != null) {
                                        String oldLocation = odataBinding.getEdmFileLocation();
                                        String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
                                        fileChange.add(new RenameResourceUpdateCompositeODataBindingChange(odataBinding, oldLocation, newLocation,
                                                false, currProject, currProject));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A composite with no matching binding adds no child.
            if (fileChange.getChildren().length > 0) {
                rootChange.add(fileChange);
            }
        }
        // Returning null rather than an empty root keeps this participant out of the refactoring
        // when no binding matched.
        if ((rootChange.getChildren() == null) || rootChange.getChildren().length == 0) {
            return null;
        }
        return rootChange;
    }

}
