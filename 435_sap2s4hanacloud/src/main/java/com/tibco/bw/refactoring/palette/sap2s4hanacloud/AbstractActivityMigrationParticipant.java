/*
 * Base for participants that process BusinessWorks process files containing an SAP invoke
 * activity. It holds the shared BW refactoring arguments, the current selection, and display
 * settings such as the description and tooltip. initialize(RefactoringArguments) has to run before
 * initialize(Object), because the second reads the stored arguments. initialize(Object) then
 * checks the selection for binary shared modules and target-platform external modules to decide
 * whether the participant applies. getSelectedProjectToFilesMap turns the selection into a
 * project-to-files map. It uses getAllFiles, which walks containers recursively and can keep only
 * files whose process contains an activity of type INVOKE_ACTIVITY_ID.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.project.PDEProject;

public abstract class AbstractActivityMigrationParticipant extends RefactoringParticipant {
    protected BWProjectsRefactoringArguments arguments;
    protected IStructuredSelection selection;
    protected String description;
    /**
     * Tooltip display starts on, detailed description display starts off, and default enablement
     * starts true, until a setter changes them.
     */
    protected boolean showTooltip = true;
    protected String tooltip;
    protected boolean showDetailedDescription = false;
    protected String detailedDescription;
    protected boolean isDefaultEnabled = true;
    /**
     * Key of the persistent project property that isExternalProjectFromTargetPlatform reads; a
     * project counts as external only when it holds exactly
     * PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM.
     */
    public static final QualifiedName PLUGIN_PROPERTY_EXTERNAL_SM = new QualifiedName("PLUGIN_ID",
            "SHARED_MODULE_TYPE");
    public static final String PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM = "TARGET_PLATFORM_ESM";
    /**
     * Manifest header read by isBWBinarySharedModule(IBundle); the value "binary" in any letter
     * case marks a binary shared module.
     */
    public static final String TIBCO_BW_SHARED_MODULE_TYPE_HEADER = "TIBCO-BW-SharedModuleType";

    /**
     * Activity type id that getAllFiles compares against each activity's type id when filtering
     * process files by extension.
     */
    public static final String INVOKE_ACTIVITY_ID = "bw.sap.InvokeRequestResponse";

    public AbstractActivityMigrationParticipant() {
    }

    public IStructuredSelection getSelection() {
        return selection;
    }

    public void setSelection(IStructuredSelection selection) {
        this.selection = selection;
    }

    public BWProjectsRefactoringArguments getArguments() {
        return arguments;
    }

    public void setArguments(BWProjectsRefactoringArguments arguments) {
        this.arguments = arguments;
    }

    /**
     * Returns false until BW arguments have been stored; otherwise the arguments decide, keyed by
     * this participant's name.
     */
    public boolean isEnabled() {
        return arguments != null ? arguments.isEnabled(getName()) : false;
    }

    public boolean showTooltip() {
        return showTooltip;
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean showDetailedDescription() {
        return showDetailedDescription;
    }

    public void setShowDetailedDescription(boolean showDetailedDescription) {
        this.showDetailedDescription = showDetailedDescription;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public boolean isDefaultEnabled() {
        return isDefaultEnabled;
    }

    public void setDefaultEnabled(boolean isDefaultEnabled) {
        this.isDefaultEnabled = isDefaultEnabled;
    }

    /**
     * Only BWProjectsRefactoringArguments are kept; any other kind leaves the field as it was, so
     * it may stay null, isEnabled returns false and initialize(Object) rejects every element.
     */
    protected void initialize(RefactoringArguments arguments) {
        if (arguments instanceof BWProjectsRefactoringArguments)
            setArguments((BWProjectsRefactoringArguments) arguments);
    }

    /**
     * Get the resource type
     * 
     * @return resource type
     */
    protected abstract int getType();

    protected boolean initialize(Object element) {
        // The selection is cleared first, so an element that is not a non-empty structured
        // selection leaves the participant without one.
        selection = null;
        if (element instanceof IStructuredSelection && !((IStructuredSelection) element).isEmpty()) {
            selection = (IStructuredSelection) element;
            // The participant applies only if the arguments carry this participant's resource
            // type; otherwise the method falls through and returns false.
            if (arguments != null && arguments.hasType(getType())) {
                boolean containsBinaryModule = containsBinaryModule(selection);
                boolean containsExternalModule = containsExternalModules(selection);
                // When both kinds of module are selected, both must be supported. With one kind,
                // only that kind's support is asked for; with neither, the answer is true.
                // Example: one binary module project and no external project returns
                // supportBinaryModule(), which is false unless a subclass overrides it.
                if (containsBinaryModule && containsExternalModule) {
                    if (supportBinaryModule() && supportExternalModule())
                        return true;
                    else
                        return false;
                } else if (containsBinaryModule && !containsExternalModule)
                    return supportBinaryModule();
                else if (!containsBinaryModule && containsExternalModule)
                    return supportExternalModule();
                else
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns whether binary module are supported or not. Sub class can implement this method.
     * 
     * @return by default, it returns false.
     */
    protected boolean supportBinaryModule() {
        return false;
    }

    /**
     * Only IProject elements are checked; folders or files inside a binary module do not count.
     * The loop stops at the first binary project.
     */
    protected boolean containsBinaryModule(IStructuredSelection selection) {
        if (selection != null) {
            Iterator<?> itor = selection.iterator();
            Object element;
            while (itor.hasNext()) {
                element = itor.next();
                if (element instanceof IProject) {
                    if (isBWBinarySharedModule((IProject) element))
                        return true;
                }
            }
        }
        return false;
    }

    public boolean isBWBinarySharedModule(IBundle bundle) {
        if (bundle != null) {
            String headerValue = bundle.getHeader(TIBCO_BW_SHARED_MODULE_TYPE_HEADER);
            if ("binary".equalsIgnoreCase(headerValue)) { // $NON-NLS-1$
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a bundle model from the project's plugin.xml and MANIFEST.MF handles; if no bundle
     * model results, the project is treated as not binary.
     */
    public boolean isBWBinarySharedModule(IProject project) {
        if (project != null) {
            IFile pluginXml = PDEProject.getPluginXml(project);
            IFile manifest = PDEProject.getManifest(project);
            WorkspaceBundlePluginModel bundlePluginModel = new WorkspaceBundlePluginModel(manifest, pluginXml);
            if (bundlePluginModel.getBundleModel() != null) {
                IBundle bundle = bundlePluginModel.getBundleModel().getBundle();
                if (isBWBinarySharedModule(bundle))
                    return true;
            }
        }
        return false;
    }

    public boolean isExternalProjectFromTargetPlatform(IProject project) {
        // Closed or missing projects give false without reading the property; a CoreException is
        // printed and also gives false.
        if (project != null && project.isAccessible()) {
            try {
                String value = project.getPersistentProperty(PLUGIN_PROPERTY_EXTERNAL_SM);
                // The comparison is exact and case-sensitive, unlike the case-insensitive binary
                // header check.
                if (value != null && value.equals(PLUGIN_PROPERTY_VALUE_TARGET_PLATFORM_ESM))
                    return true;
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same scan as containsBinaryModule: only IProject elements, first match wins.
     */
    protected boolean containsExternalModules(IStructuredSelection selection) {
        if (selection != null) {
            Iterator<?> itor = selection.iterator();
            Object element;
            while (itor.hasNext()) {
                element = itor.next();
                if (element instanceof IProject) {
                    if (isExternalProjectFromTargetPlatform((IProject) element))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether external modules are supported or not. Sub class can implement this method.
     * 
     * @return by default, it returns false.
     */
    protected boolean supportExternalModule() {
        return false;
    }

    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
            throws OperationCanceledException {
        // Uses the selection stored in the arguments rather than this object's selection field. It
        // returns an empty (OK) status for a non-empty selection and null when the selection is
        // null or empty.
        RefactoringStatus result = new RefactoringStatus();
        BWProjectsRefactoringArguments arguments = getArguments();
        IStructuredSelection selection = arguments.getSelection();
        if (selection != null && !selection.isEmpty()) {
        } else {
            return null;
        }
        return result;
    }

    /**
     * 
     * @param selection
     *            The resources can be {@link IProject}, {@link SpecialFolder}, {@link IFolder} and {@link IFile}.
     * @param fileExtensions
     *            If it is null, it will regard all the files selected or located under selected container as refactoring
     *            objects. Otherwise, it will only collect the valid files according to fileExtensions.
     * @return map of project to files to the end user selects to fix.
     */
    public Map<IProject, List<IFile>> getSelectedProjectToFilesMap(IStructuredSelection selection, String[] fileExtensions) {
        // project to refactoring objects (Resources) map
        Map<IProject, List<IFile>> projectToSelectedFilesMap = new HashMap<IProject, List<IFile>>();
        // Works in two passes. The first maps each selected project to all its qualifying files.
        // The second adds folders, special folders and files, but skips any resource whose project
        // was already taken whole, so those files are not collected twice. Example: selecting P, a
        // file under P and a file f under Q maps P to getAllFiles(P) and Q to [f].
        if (selection != null && !selection.isEmpty()) {
            List<IProject> selectedProjects = new ArrayList<IProject>();
            Iterator<?> itor = selection.iterator();
            Object element;
            while (itor.hasNext()) {
                element = itor.next();
                if (element instanceof IProject) {
                    IProject project = (IProject) element;
                    // A project selected twice is listed once; its map entry is recomputed and
                    // overwritten with an equal list.
                    if (!selectedProjects.contains(project))
                        selectedProjects.add(project);
                    List<IFile> files = getAllFiles(project, fileExtensions);
                    projectToSelectedFilesMap.put(project, files);
                }
            }
            itor = selection.iterator();
            while (itor.hasNext()) {
                element = itor.next();
                if (element instanceof IResource) { // IProject, IFolder, IFile
                    if (selectedProjects.contains(((IResource) element).getProject()))
                        // selected Project has been collected
                        continue;
                }
                // SpecialFolder is handled through the IFolder it wraps and is not filtered by the
                // IResource check above, so a special folder inside an already collected project
                // still adds its files.
                if (element instanceof SpecialFolder) {
                    SpecialFolder specialFolder = (SpecialFolder) element;
                    IFolder folder = specialFolder.getFolder();
                    IProject project = folder.getProject();
                    // Gets or creates the project's list, so several folders or files from one
                    // project share a single entry.
                    List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
                    if (collectedFiles == null) {
                        collectedFiles = new ArrayList<IFile>();
                        projectToSelectedFilesMap.put(project, collectedFiles);
                    }
                    List<IFile> files = getAllFiles(folder, fileExtensions);
                    if (!files.isEmpty()) {
                        // Files are appended without a duplicate check, so selecting a folder and
                        // its subfolder can list a file twice.
                        collectedFiles.addAll(files);
                    }
                } else if (element instanceof IFolder) {
                    IFolder folder = (IFolder) element;
                    IProject project = folder.getProject();
                    List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
                    if (collectedFiles == null) {
                        collectedFiles = new ArrayList<IFile>();
                        projectToSelectedFilesMap.put(project, collectedFiles);
                    }
                    List<IFile> files = getAllFiles(folder, fileExtensions);
                    if (!files.isEmpty()) {
                        collectedFiles.addAll(files);
                    }
                } else if (element instanceof IFile) {
                    IFile file = (IFile) element;
                    IProject project = file.getProject();
                    List<IFile> collectedFiles = projectToSelectedFilesMap.get(project);
                    if (collectedFiles == null) {
                        collectedFiles = new ArrayList<IFile>();
                        projectToSelectedFilesMap.put(project, collectedFiles);
                    }
                    // A directly selected file is filtered by extension only; unlike files found
                    // through a container, its process is not checked for the invoke activity. A
                    // non-null empty extension array matches no file here, whereas getAllFiles
                    // treats it as "all files".
                    if (fileExtensions == null) {
                        if (!collectedFiles.contains(file))
                            collectedFiles.add(file);
                    } else {
                        String fileExt = file.getFileExtension();
                        boolean matchFileExtensions = false;
                        for (String fileExtension : fileExtensions) {
                            if (fileExt != null && fileExt.equalsIgnoreCase(fileExtension)) {
                                matchFileExtensions = true;
                                break;
                            }
                        }
                        if (matchFileExtensions && !collectedFiles.contains(file))
                            collectedFiles.add(file);
                    }
                }
            }
        }
        return projectToSelectedFilesMap;
    }

    /**
     * Get all valid files with file extension under the container. If fileExtensions is null, it will regard all the
     * files as valid refactoring objects.
     * 
     * @param container
     * @param fileExtensions
     *            If it is null, it will regard all the files selected or located under selected container as refactoring
     *            objects. Otherwise, it will only collect the valid files according to fileExtensions.
     * @return list of files to the end user selects to fix.
     */
    public List<IFile> getAllFiles(IContainer container, String[] fileExtensions) {
        List<IFile> allFiles = new ArrayList<IFile>();

        // A fresh visited list is created on each call, so separate calls never share traversal
        // state.
        getAllFiles(container, fileExtensions, allFiles, new ArrayList<IResource>());
        return allFiles;
    }

    /**
     * Collect all valid files with file extension under the container into allFiles. If fileExtensions is null or
     * empty, it will regard all the files as valid refactoring objects. Otherwise only matching files that contain an
     * SAP invoke activity are collected.
     * 
     * @param container
     * @param fileExtensions
     *            If it is null, it will regard all the files selected or located under selected container as refactoring
     *            objects. Otherwise, it will only collect the valid files according to fileExtensions.
     * @param allFiles
     *            the collected files
     * @param encountered
     *            containers already visited
     */
    protected void getAllFiles(IContainer container, String[] fileExtensions, List<IFile> allFiles,
            List<IResource> encountered) {
        // The visited list stops a container from being walked twice; a null container adds
        // nothing.
        if (container == null || encountered.contains(container))
            return;
        encountered.add(container);
        try {
            // Missing or closed containers contribute no files.
            if (container.exists() && container.isAccessible()) {
                IResource[] members = container.members();
                if (members != null) {
                    for (IResource member : members) {
                        if (member instanceof IContainer)
                            getAllFiles((IContainer) member, fileExtensions, allFiles, encountered);
                        else if (member instanceof IFile) {
                            IFile file = (IFile) member;

                            // Filtering happens only when there is at least one extension;
                            // otherwise every file is taken.
                            if (fileExtensions != null && fileExtensions.length != 0) {
                                String fileExt = file.getFileExtension();
                                boolean matchFileExtensions = false;
                                boolean activityFilter = false;
                                for (String fileExtension : fileExtensions) {
                                    if (fileExt != null && fileExt.equalsIgnoreCase(fileExtension)) {
                                        matchFileExtensions = true;
                                        break;
                                    }
                                }

                                // The process model is loaded only for files that match an
                                // extension and are not already collected, which avoids parsing a
                                // file twice.
                                if (matchFileExtensions && !allFiles.contains(file)) {
                                    // process the activity.
                                    org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(file);
                                    // A null activity list leaves activityFilter false, so the
                                    // file is skipped.
                                    List<Activity> activities = BWProcessHelper.INSTANCE.getChildrenActivities(process);
                                    if (activities != null) {
                                        for (Activity activity : activities) {
                                            // A file is kept as soon as any one child activity has
                                            // the SAP invoke type id.
                                            if (INVOKE_ACTIVITY_ID
                                                    .equals(BWProcessHelper.INSTANCE.getActivityTypeId(activity))) {
                                                activityFilter = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (activityFilter == true) {
                                        allFiles.add(file);
                                    }
                                }

                            } else if (!allFiles.contains(file)) {
                                // With no extension filter, every file under the container is kept
                                // without looking at its activities.
                                allFiles.add(file);
                            }
                        }
                    }
                }
            }
        } catch (CoreException e) {
            // Each recursive call has its own catch. A failure in one container only skips that
            // container's remaining members, and files already collected stay in the list.
            e.printStackTrace();
        }
    }

}
