/*
 * Shows organization details in an Eclipse FilteredItemsSelectionDialog, listed, filtered and
 * sorted by unique name. setInput must be called before the dialog fills its content, because
 * fillContentProvider iterates that list. Every item counts as consistent and valid, so any listed
 * organization can be selected. The title and server type come from the constructor.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;

import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

/**
 *   UI :<br/>
 *   <li>Organization Names.</li>
 */
public class OrganizationListDialog extends FilteredItemsSelectionDialog {


    /**
     * Set through setInput before the dialog opens. fillContentProvider dereferences it.
     */
    private List<OrganizationDetail> input;

    public String servertype;

    public OrganizationListDialog (final Shell shell, final String titles, final String servertype) {
        super(shell);
        this.servertype = servertype;
        setListLabelProvider(new EntityFilterLabelProvider());
        setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
        this.setTitle(titles);
    }

    @Override
    protected Control createExtendedContentArea(final Composite parent) {
        // No extra area is added; the parent composite is returned as-is.
        return parent;
    }

    @Override
    protected ItemsFilter createFilter() {
        return new ItemsFilter() {
            @Override
            public boolean isConsistentItem(final Object item) {
                return true;
            }

            @Override
            public boolean matchItem(final Object item) {
                // The dialog's pattern is applied to the unique name, so a pattern like "dev*"
                // matches "devorg".
                return matches(getElementName(item));

            }
        };
    }

    @Override
    protected void fillContentProvider(final AbstractContentProvider contentProvider, final ItemsFilter itemsFilter, final IProgressMonitor progressMonitor)
    throws CoreException {
        // Reports one unit of work per organization added.
        progressMonitor.beginTask("Searching", input.size());
        for (final OrganizationDetail item : input) {
            contentProvider.add(item, itemsFilter);
            progressMonitor.worked(1);
        }
        progressMonitor.done();
    }

    @Override
    protected IDialogSettings getDialogSettings() {
        // A new, unsaved settings object is returned on each call, so nothing carries over between
        // openings.
        return new DialogSettings("testFilter");
    }

    @Override
    public String getElementName(final Object item) {
        // A null item maps to "" so sorting and filtering never see a null name.
        return item == null ? "" : ((OrganizationDetail) item).getUniqueName();
    }

    @Override
    protected Comparator<?> getItemsComparator() {
        return new Comparator<Object>() {
            public int compare(final Object arg0, final Object arg1) {
                // Sorts ascending by String.compareTo, which is case-sensitive, so "Beta" comes
                // before "alpha".
                return getElementName(arg0).compareTo(getElementName(arg1));
            }
        };
    }

    @Override
    protected IStatus validateItem(final Object item) {
        // No selection is ever rejected.
        return Status.OK_STATUS;
    }

    /**
     * @return the list
     */
    public List<OrganizationDetail> getInput() {
        return input;
    }


    /**
     * @param list the list to set
     */
    public void setInput(final List<OrganizationDetail> list) {
        this.input = list;
    }

}
