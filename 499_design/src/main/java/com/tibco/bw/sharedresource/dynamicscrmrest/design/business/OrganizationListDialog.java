/*
 * A filtered selection dialog listing DCRMServerInstance entries, which are named, filtered and
 * sorted by unique name. setInput must be called before the dialog fills its content, because
 * fillContentProvider reads the list directly. The list pane uses EntityFilterLabelProvider and
 * the details pane uses EntityFilterDetailsLabelProvider. Every item passes validation, so any
 * listed entry can be chosen.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;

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

public class OrganizationListDialog extends FilteredItemsSelectionDialog{
	
	private List<DCRMServerInstance> input;
	
	public String servertype;
	
	public OrganizationListDialog(final Shell shell,final String titles,final String servertype) {
		super(shell);
		this.servertype=servertype;
		setListLabelProvider(new EntityFilterLabelProvider());
		setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
		setTitle(titles);
	}
	
	@Override
	protected Control createExtendedContentArea(final Composite parent) {
		return parent;
	}
	
	
	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter(){
        @Override
        public boolean matchItem(final Object item) {
           
            	// Tests the unique name against the pattern typed into the dialog.
            	return matches(getElementName(item));
        }
        
        @Override
        public boolean isConsistentItem(final Object item) {
            return true;
        }
    };
	}
	
	@Override
	protected void fillContentProvider(final AbstractContentProvider contentProvider,final ItemsFilter itemsFilter, final IProgressMonitor progressMonitor) throws CoreException {
		// One unit of work is reported per item; an empty list completes at once and shows
		// nothing.
		progressMonitor.beginTask("Searching", input.size()); 
		for (DCRMServerInstance item : input) 
        { 
             contentProvider.add(item, itemsFilter); 
             progressMonitor.worked(1); 
        } 
		progressMonitor.done();
	}
	   
	     @Override
	protected IDialogSettings getDialogSettings() {
		// A new in-memory settings object is returned on each call, so no dialog history or size
		// is loaded from storage.
		return new DialogSettings("testFilter");
	}

	     @Override
	public String getElementName(final Object item) {
		// A null item maps to an empty name, so the filter and comparator always get a string.
		return item==null?"":((DCRMServerInstance)item).getUniqueName();
	}
	     
	@Override
	protected Comparator<?> getItemsComparator() 
    { 
          return new Comparator<Object>() { 
               @Override
            public int compare(final Object arg0, final Object arg1) { 
                    // String.compareTo is case-sensitive and ordinal, so "Beta" sorts before
                    // "alpha".
                    return getElementName(arg0).compareTo(getElementName(arg1)); 
               } 
          };
    }

	@Override
	protected IStatus validateItem(final Object item) {
		return Status.OK_STATUS;
	}

	public List<DCRMServerInstance> getInput() {
		return input;
	}

	public void setInput(List<DCRMServerInstance> input) {
		this.input = input;
	}	
	

	
	
}
