/*
 * Refactoring participant that, for each selected project holding Schemas/.SAP/SAPSchema.xsd,
 * replaces that file with the copy bundled on the classpath. createChange gathers projects through
 * getProjects, which puts projects carrying the BW nature after the others. It then deletes and
 * recreates each file at once and schedules a background job to refresh it. For each replaced file
 * one NullChange is added to a composite named by getName. When there are no arguments, isEnabled
 * is false, the selection is empty or no file was replaced, null is returned.
 */
package com.tibco.bw.palette.sap.design.refactoring.participant;

import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.NullChange;

/**
 * Participant that removes the SAP Schema files and upgrades them.
 * 
 */
public class UpgradeSAPSchemaFileParticipant extends
                                             AbstractBWProjectsRefactoringParticipant {
    
    /**
     * Set for each matching project in createChange.
     */
    private IFile schemaFile;

    /*
     * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException,
                                                   OperationCanceledException {
        if (getArguments() != null && this.isEnabled()) {
            IStructuredSelection selected = getArguments().getSelection();
            if (selected != null && !selected.isEmpty()) {

                // Create a composite Change for all the sub Changes we
                // create...
                CompositeChange compositeChange = new CompositeChange(
                                getName());

                // Projects are visited in getProjects order, so those with the BW nature are
                // handled last; for each, Schemas, then .SAP, then the file must exist or the
                // project is skipped.
                for (IProject project : getProjects(selected)) {
                    IFolder schemasFolder = project.getFolder("Schemas");//$NON-NLS-1$
                    if (schemasFolder.exists()) {
                        IFolder hiddenFolder = schemasFolder.getFolder(".SAP");//$NON-NLS-1$
                        if (hiddenFolder.exists()) {
                            // The field is reassigned for each matching project, so after the loop
                            // it holds the last file found.
                            schemaFile = hiddenFolder.getFile("SAPSchema.xsd");//$NON-NLS-1$
                            if (schemaFile.exists()) {
                                // A NullChange performs nothing; it only records the replaced file
                                // so the composite is non-empty and gets returned, since the
                                // replacement itself happens here during change creation.
                                compositeChange.add(new NullChange());
                                
                                // Replace the old schema file with the bundled one.
                                // With force false, delete throws a CoreException if the file is
                                // out of sync with the file system, and that exception leaves
                                // createChange.
                                schemaFile.delete(false, null);
                                // Loaded from this class's classpath at the same resource path
                                // PostIDocSchema uses for its default schema.
                                InputStream schemaStream = getClass().getResourceAsStream("/schema/SAPSchema.xsd");//$NON-NLS-1$
                                try {
                                    // A failed create leaves createChange, and the old file stays
                                    // deleted.
                                    schemaFile.create(schemaStream, false, null);
                                } catch (CoreException e) {
                                    throw e;
                                }
                                
                                // Refresh the schema file.
                                final IFile refreshFile = schemaFile;
                                // The job uses refreshFile, a snapshot of the field, because the
                                // field is reassigned for the next project before the scheduled
                                // job runs.
                                Job job = new Job("Update SAP Schema File"){ //$NON-NLS-1$

                                    @Override
                                    protected IStatus run(final IProgressMonitor monitor) {
                                        try {
                                            // DEPTH_ZERO refreshes only the file itself; a failed
                                            // refresh is printed and the job still reports OK.
                                            refreshFile.refreshLocal(IResource.DEPTH_ZERO, null);
                                        } catch (CoreException e) {
                                            e.printStackTrace();
                                        }
                                        return Status.OK_STATUS;
                                    }                                    
                                };
                                
                                job.schedule();
                            }
                        }
                    }
                }
                // With no file replaced the composite has no children and null is returned instead
                // of an empty change.
                if (compositeChange.getChildren() != null
                    && compositeChange.getChildren().length != 0) {
                    return compositeChange;
                } else {
                    return null;
                }
            }
        }
        return null;
    }
    
    
    
    @Override
    protected int getType() {
       return 0;
    }

    /*
     * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#getName()
     */
    @Override
    public String getName() {
        // The same text serves as the description and labels the composite change.
        return "Upgrade SAP Plugin Configuration to Current Version";

    }

    /*
     * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#getDescription()
     */
    @Override
    public String getDescription() {
        return "Upgrade SAP Plugin Configuration to Current Version";
    }
    
    /**
     * Collects the projects contained in the selection.
     * @param selection the selection
     * @return the selected projects
     */
    private List<IProject> getProjects(final IStructuredSelection selection) {

        List<IProject> projects = new ArrayList<IProject>();
        
        // BW projects are collected in a separate list and appended
        // after the other projects when returning.
        List<IProject> bwProjects = new ArrayList<IProject>();

        if (selection != null && !selection.isEmpty()) {
            Iterator it = selection.iterator();
            while (it.hasNext()) {
                Object selObj = it.next();
                // Selected objects that are not IProject instances are ignored.
                if (selObj instanceof IProject) {
                    IProject p = (IProject) selObj;
                    try {
                        // If the nature check throws, the stack trace is printed and the project
                        // falls through to the plain list.
                        if (p.hasNature("com.tibco.bw.design.bwNature")) {//$NON-NLS-1$
                            bwProjects.add(p);
                            continue;
                        }
                    } catch (CoreException ex) {
                        ex.printStackTrace();
                    }
                    // Only the plain list is de-duplicated; bwProjects takes every occurrence.
                    if (!projects.contains(p)) {
                        projects.add(p);
                    }
                }
            }
            // For a selection A (plain), B (BW), C (plain), the result is A, C, B.
            if (!bwProjects.isEmpty()) {
                projects.addAll(bwProjects);
            }
        }
        return projects;
    }
}
