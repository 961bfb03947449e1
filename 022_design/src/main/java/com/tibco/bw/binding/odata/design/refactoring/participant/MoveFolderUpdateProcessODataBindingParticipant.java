/*
 * Keeps processes pointing at their OData definition files when a folder holding those files is
 * moved. initialize gathers the relevant files under the folder into a project-keyed map through
 * ODataRefactoringHelper and takes part only if any were found. createChange maps each file to its
 * path under the moved folder's new location, then visits every process of each related project.
 * For each WSDL port type held in a process's bx Types whose OData definition file is in that map,
 * it adds a rename change. Changes are grouped in one composite per process under a synthetic
 * root.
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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

public class MoveFolderUpdateProcessODataBindingParticipant extends MoveParticipant {

    public static String                 ID       = "com.tibco.bw.binding.odata.design.moveFolderUpdateProcessODataBindingParticipant";

    protected IFolder                    sourceFolder;

    protected IFolder                    targetFolder;

    /**
     * Project-to-files map filled by initialize and cleared at its start; createChange uses only
     * the files, to build the old-to-new map.
     */
    protected Map<IProject, List<IFile>> filesMap = new HashMap<IProject, List<IFile>>();

    @Override
    public String getName() {
        return "Move Folder Update Process OData Binding Participant";
    }

    @Override
    protected boolean initialize(Object element) {
        sourceFolder = null;
        targetFolder = null;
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
            // The moved folder keeps its name, so moving /P/a/defs into /P/b gives /P/b/defs.
            targetFolder = targetContainer.getFolder(new Path(sourceFolder.getName()));
        }
        if (targetFolder == null || targetFolder.getProject() == null) {
            return null;
        }

        Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();

        for (Iterator<IProject> projectItor = filesMap.keySet().iterator(); projectItor.hasNext();) {
            IProject currProject = projectItor.next();
            List<IFile> files = filesMap.get(currProject);
            if (files != null) {
                for (IFile file : files) {
                    // A file's path below the source folder is kept under the target folder, so
                    // defs/sub/x.edmx becomes /P/b/defs/sub/x.edmx.
                    IPath relativePath = file.getFullPath().makeRelativeTo(sourceFolder.getFullPath());
                    IFile newFile = targetFolder.getFile(relativePath);
                    oldFileToNewFileMap.put(file, newFile);
                }
            }
        }

        CompositeChange rootChange = new CompositeChange("Root Change");
        rootChange.markAsSynthetic();

        IProject project = sourceFolder.getProject();
        List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
        for (IProject currProject : projects) {
            // Processes in related projects may use files from the moved folder, so every process
            // of each one is checked, with one composite per process.
            List<Process> processes = BWCompositeHelper.INSTANCE.getProcesses(currProject);
            for (Process process : processes) {
                String fileName = RefactoringHelper.INSTANCE.getFileName(process);
                String pathName = RefactoringHelper.INSTANCE.getPathName(process);
                CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

                // A process with no bx Types has no port types to check and adds nothing.
                Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
                if (bxTypes != null) {
                    List<?> definitions = bxTypes.getDefinitions();
                    if (definitions != null) {
                        for (Object definition : definitions) {
                            // The lists are untyped, so entries that are not WSDL definitions or
                            // port types are skipped.
                            if (definition instanceof Definition) {
                                List<?> portTypes = ((Definition) definition).getEPortTypes();
                                if (portTypes != null) {
                                    for (Object obj : portTypes) {
                                        if (obj instanceof PortType) {
                                            // Any failure while resolving one port type is printed
                                            // and only that port type is skipped; the scan
                                            // continues with the rest.
                                            try {
                                                PortType portType = (PortType) obj;
                                                IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(portType);
                                                if (odataFile != null && oldFileToNewFileMap.containsKey(odataFile)) {
                                                    IFile newFile = oldFileToNewFileMap.get(odataFile);
                                                    if (newFile != null) {
                                                        // The old location is rebuilt from the resolved file
                                                        // through getFullLocation, so the old and new
                                                        // locations share one format.
                                                        String oldLocation = ODataUtil.INSTANCE.getFullLocation(odataFile);
                                                        String newLocation = ODataUtil.INSTANCE.getFullLocation(newFile);
                                                        fileChange.add(new RenameResourceUpdateProcessODataBindingChange(process, portType, oldLocation, newLocation, false,
                                                                currProject, currProject));
                                                    }
                                                }
                                            }
                                            catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A process with no matching port type adds no composite.
                if (fileChange.getChildren().length > 0) {
                    rootChange.add(fileChange);
                }
            }
        }
        // Returning null rather than an empty root keeps this participant out of the refactoring
        // when nothing matched.
        if ((rootChange.getChildren() == null) || rootChange.getChildren().length == 0) {
            return null;
        }
        return rootChange;
    }

}
