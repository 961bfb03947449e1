/*
 * Refactoring processor that checks the selected resources and hands the actual work to
 * participants registered at this plug-in's extension point. checkInitialConditions validates each
 * selected resource. loadParticipants first stores the selection in the shared arguments, then
 * loads the participants through the extension point. Those participants later read the selection
 * back from the arguments in their own checkConditions. The processor's own createChange returns
 * null, so any workspace change has to come from the participants.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.ActivityMigrationHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.IParticipantDescriptorFilter;
import org.eclipse.ltk.core.refactoring.participants.ParticipantExtensionPoint;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.internal.core.refactoring.resource.ResourceProcessors;

public class ActivityMigrationProcessor extends RefactoringProcessor {

    protected IStructuredSelection selection;
    protected BWProjectsRefactoringArguments arguments;
    /**
     * Shared static extension point; participants contributed under the helper's id are loaded
     * against AbstractActivityMigrationParticipant as their expected class.
     */
    public static ParticipantExtensionPoint activityMigrationExtensionPoint = new ParticipantExtensionPoint(
            "com.tibco.bw.refactoring.palette.sap2s4hanacloud", ActivityMigrationHelper.ACTIVITY_MIGRATION_PARTICIPANT,
            AbstractActivityMigrationParticipant.class);

    /**
     * Identifier of this processor.
     */
    public final static String ID = "com.tibco.bw.refactoring.palette.sap2s4hanacloud.ActivityMigrationProcessor"; //$NON-NLS-1$

    public ActivityMigrationProcessor(IStructuredSelection selection, BWProjectsRefactoringArguments arguments) {
        this.selection = selection;
        this.arguments = arguments;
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

    @Override
    public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context)
            throws CoreException, OperationCanceledException {
        // Final conditions always pass with an empty status; the monitor is closed in finally even
        // if status creation fails.
        pm.beginTask("", 1); //$NON-NLS-1$
        try {
            RefactoringStatus result = new RefactoringStatus();

            return result;
        } finally {
            pm.done();
        }
    }

    @Override
    public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException,
            OperationCanceledException {
        // Each selected resource is checked in turn. The first failure returns at once, and
        // elements that are not resources are skipped.
        if (selection != null) {
            Iterator<?> itor = selection.iterator();
            Object selectedElement;
            while (itor.hasNext()) {
                selectedElement = itor.next();
                if (selectedElement instanceof IResource) {
                    // The Resources class is found by name, trying the internal package first and
                    // then the public one, so the check runs with whichever class the platform
                    // provides. If neither exists, the result is a fatal status carrying the first
                    // lookup's message.
                    Class cls = null;
                    try {
                        // Try the internal Resources class first, then the public one.
                        cls = Class.forName("org.eclipse.ltk.internal.core.refactoring.Resources"); //$NON-NLS-1$
                    } catch (ClassNotFoundException e) {
                        try {
                            cls = Class.forName("org.eclipse.ltk.core.refactoring.resource.Resources"); //$NON-NLS-1$
                        } catch (ClassNotFoundException e1) {
                            return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                        }
                    }
                    IResource iResource = (IResource) selectedElement;
                    IStatus status = null;
                    Method method = null;
                    try {
                        // checkInSync is static and is invoked with a null receiver; any
                        // reflection failure is turned into a fatal status.
                        method = cls.getMethod("checkInSync", IResource.class); //$NON-NLS-1$
                    } catch (NoSuchMethodException e) {
                        return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                    } catch (SecurityException e) {
                        return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                    }
                    try {
                        status = (IStatus) method.invoke(null, iResource);
                    } catch (IllegalAccessException e) {
                        return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                    } catch (IllegalArgumentException e) {
                        return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                    } catch (InvocationTargetException e) {
                        return RefactoringStatus.createFatalErrorStatus(e.getMessage());
                    }
                    // A resource that is out of sync with the file system fails with the returned
                    // status before the existence and accessibility checks run.
                    if (!status.isOK()) {
                        return RefactoringStatus.create(status);
                    }
                    // The portable full path in the message identifies which resource failed.
                    if (!iResource.exists()) {
                        return RefactoringStatus.createFatalErrorStatus(new StringBuilder("Resource [") //$NON-NLS-1$
                                .append(iResource.getFullPath().toPortableString()).append("] does not exist.") //$NON-NLS-1$
                                .toString());
                    }
                    if (!iResource.isAccessible()) {
                        return RefactoringStatus.createFatalErrorStatus(new StringBuilder("Resource [") //$NON-NLS-1$
                                .append(iResource.getFullPath().toPortableString()).append("] is not accessible.") //$NON-NLS-1$
                                .toString());
                    }
                }
            }
        }
        return new RefactoringStatus();
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // No change object is produced here; null tells LTK this processor contributes no change
        // of its own.
        pm.beginTask("", 1); //$NON-NLS-1$
        pm.done();
        return null;
    }

    @Override
    public Object[] getElements() {
        // Returns an empty array when there is no selection, never null.
        return selection != null ? selection.toArray() : new Object[0];
    }

    @Override
    public String getIdentifier() {

        return ID;
    }

    @Override
    public String getProcessorName() {

        return Messages.getString("ActivityMigrationProcessor_name");
    }

    @Override
    public boolean isApplicable() throws CoreException {
        if (selection != null && !selection.isEmpty())
            return true;

        return false;
    }

    @Override
    public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants)
            throws CoreException {
        List<RefactoringParticipant> result = new ArrayList<RefactoringParticipant>();
        // An empty or null selection loads no participants and returns an empty array.
        if (selection != null && !selection.isEmpty()) {
            AbstractActivityMigrationParticipant[] participants;
            String[] natures = null;
            List<IResource> resources = new ArrayList<IResource>();
            Iterator<?> itor = selection.iterator();
            Object selectedElement;
            while (itor.hasNext()) {
                selectedElement = itor.next();
                if (selectedElement instanceof IResource) {
                    IResource iResource = (IResource) selectedElement;
                    // Duplicate resources are dropped before the affected natures are computed.
                    if (!resources.contains(iResource))
                        resources.add(iResource);
                }
            }
            if (!resources.isEmpty())
                natures = ResourceProcessors
                        .computeAffectedNatures(resources.toArray(new IResource[resources.size()]));
            // Selections without resources still load participants, using an empty nature list.
            if (natures == null)
                natures = new String[0];
            // Must happen before loading, because participants read the selection from these
            // shared arguments rather than from the processor.
            arguments.setSelection(selection);
            participants = loadActivityMigrationParticipants(status, this, selection, arguments, null, natures,
                    sharedParticipants);
            result.addAll(Arrays.asList(participants));
        }
        return result.toArray(new RefactoringParticipant[result.size()]);
    }

    public static AbstractActivityMigrationParticipant[] loadActivityMigrationParticipants(RefactoringStatus status,
            RefactoringProcessor processor, Object element, BWProjectsRefactoringArguments arguments,
            IParticipantDescriptorFilter filter, String[] affectedNatures, SharableParticipants shared) {
        RefactoringParticipant[] participants = activityMigrationExtensionPoint.getParticipants(status, processor,
                element, arguments, filter, affectedNatures, shared);
        // System.arraycopy checks each element's type at runtime and throws ArrayStoreException if
        // a participant is not an AbstractActivityMigrationParticipant.
        AbstractActivityMigrationParticipant[] result = new AbstractActivityMigrationParticipant[participants.length];
        System.arraycopy(participants, 0, result, 0, participants.length);
        return result;
    }
}
