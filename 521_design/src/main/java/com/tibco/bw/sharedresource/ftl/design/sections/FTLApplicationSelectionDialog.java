/*
 * Shows a resizable, type-to-filter picker over a fixed array of application name strings given at
 * construction. When the list is filled, each name goes to the content provider with one progress
 * unit apiece. The filter keeps names whose text matches the typed pattern, and the kept names are
 * sorted by plain string order. Window bounds are stored in a section of the plugin's dialog
 * settings, and the shell opens at 450 by 400, centred on the primary monitor.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import com.tibco.bw.sharedresource.ftl.design.FTLUIPlugin;

import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class FTLApplicationSelectionDialog extends FilteredItemsSelectionDialog {
	/**
	 * Names to list. This must be non-null, because fillContentProvider reads its length. The
	 * array is stored as given, not copied.
	 */
	private String[] applicationNames;
	private static final String dialogBoundsSettingsKey = "DialogBoundsSettings"; //$NON-NLS-1$

	public FTLApplicationSelectionDialog(Shell shell, String[] names) {
		super(shell);
		this.applicationNames = names;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// Looks up the bounds section and creates it on first use, so every later open shares that
		// one stored section.
		IDialogSettings settings = FTLUIPlugin.getDefault().getDialogSettings().getSection(
				dialogBoundsSettingsKey);
		if (settings == null)
			settings = FTLUIPlugin.getDefault().getDialogSettings().addNewSection(dialogBoundsSettingsKey);
		return settings;
	}

	@Override
	protected IStatus validateItem(Object item) {
		// Every item is accepted, so any listed name can be confirmed.
		return Status.OK_STATUS;
	}

	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter()
        {
			@Override
			public boolean matchItem(Object obj) {
				return matches(obj.toString());
			}

			@Override
            public String getPattern() { 
                 // An empty typed pattern is reported as "*", so all names are listed before
                 // anything is typed.
                 if (patternMatcher != null && "".equals(patternMatcher.getPattern())) {
                     return "*"; //$NON-NLS-1$
                 } 
                 return super.getPattern(); 
			}
			
            @Override
            public boolean isConsistentItem(Object item) {
                // Each cached item is treated as still valid.
                return true;
            }
		};
	}

	@Override
	protected Comparator getItemsComparator() {
		return new Comparator() {
			@Override
			public int compare(Object arg0, Object arg1) {
				// String.compareTo is case-sensitive and puts uppercase letters first, so "Zeta"
				// sorts before "alpha".
				return arg0.toString().compareTo(arg1.toString());
			}
		};
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		progressMonitor.beginTask("Searching", applicationNames.length); //$NON-NLS-1$
		for (int i = 0; i < applicationNames.length; i++) {
			contentProvider.add(applicationNames[i], itemsFilter);
			progressMonitor.worked(1);
		}
		progressMonitor.done();
	}

	@Override
	public String getElementName(Object item) {
		return item.toString();
	}

	@Override
    protected void okPressed() {
    	// The selection is computed into the result before closing, so getFirstResult still
    	// returns the chosen name after the dialog is gone.
    	this.computeResult();
		getResult();
		close();
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setSize(450, 400);
		Rectangle parentSize = PlatformUI.getWorkbench().getDisplay().getPrimaryMonitor().getBounds();
		Rectangle mySize = newShell.getBounds();

		int locationX, locationY;
		// For a monitor at x 0 that is 1920 wide, a 450-wide shell gets x = (1920 - 450) / 2 + 0 =
		// 735. Adding parentSize.x keeps this right when the monitor does not start at 0.
		locationX = (parentSize.width - mySize.width)/2+parentSize.x;
		locationY = (parentSize.height - mySize.height)/2+parentSize.y;

		newShell.setLocation(locationX, locationY);
	}

	private void centerShell()
	{
		Rectangle screen = getShell().getDisplay().getPrimaryMonitor().getBounds();
		Rectangle shell = getShell().getBounds();

		int x = screen.x + (screen.width - shell.width) / 2;
		int y = screen.y + (screen.height - shell.height) / 2;

		getShell().setLocation(x, y);
	}

}
