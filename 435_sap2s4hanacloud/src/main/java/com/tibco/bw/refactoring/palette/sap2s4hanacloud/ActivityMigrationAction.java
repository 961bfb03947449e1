/*
 * Workbench object action that opens the migration refactoring wizard. setActivePart supplies the
 * shell. selectionChanged caches the selection and enables the action only when a shell is known
 * and at least one accessible project is selected. run builds fresh refactoring arguments and the
 * wizard from the cached selection, then opens it on that shell. If setActivePart has not yet run,
 * selectionChanged keeps the action disabled.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ActivityMigrationAction implements IObjectActionDelegate {

    protected IStructuredSelection structuredSelection;
    protected Shell shell;

    public ActivityMigrationAction() {
    }

    @Override
    public void run(IAction action) {

        // Falls back to an empty selection when none has been cached, so the wizard always gets a
        // non-null selection.
        Object selectionForWizard = structuredSelection != null ? structuredSelection : new StructuredSelection();

        BWProjectsRefactoringArguments arguments = new BWProjectsRefactoringArguments(2);

        ActivityMigrationWizard wizard = new ActivityMigrationWizard((IStructuredSelection) selectionForWizard,
                arguments, Messages.getString("ActivityMigrationWizard_title"),
                Messages.getString("ActivityMigrationWizard_title")); // $NON-NLS-1$

        RefactoringWizardOpenOperation open = new RefactoringWizardOpenOperation(wizard);
        try {
            // Any failure while opening the wizard, including interruption, is printed and the
            // action ends quietly.
            open.run(shell, Messages.getString("ActivityMigrationWizard_title")); // $NON-NLS-1$
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        boolean enabled = false;
        // A non-structured selection does not clear the cached one, so the previous structured
        // selection stays in use.
        if (selection instanceof IStructuredSelection)
            structuredSelection = (IStructuredSelection) selection;

        // Without a shell the action stays disabled, even if accessible projects are selected.
        if (shell != null && structuredSelection != null) {
            Iterator<?> itor = structuredSelection.iterator();
            Object element;
            while (itor.hasNext()) {
                element = itor.next();
                if (element instanceof IProject) {
                    IProject project = (IProject) element;

                    if (project != null && project.isAccessible()) {
                        enabled = true;
                        break;
                    }
                }
            }
        }

        action.setEnabled(enabled);
    }

    @Override
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {

        // Falls back to the default shell when the part's site provides none.
        this.shell = targetPart.getSite().getShell();
        if (shell == null)
            shell = DisplayUtils.getDefaultShell();
    }
}
