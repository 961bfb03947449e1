/*
 * Filtered list dialog that lets the user pick one name from a fixed array passed to the
 * constructor. fillContentProvider feeds every entry to the content provider. The anonymous
 * ItemsFilter matches entries by their string form, and the comparator sorts them by that same
 * string. An empty filter pattern becomes "*", so the whole list shows before the user types.
 * Dialog settings live in a named section of the plug-in's settings. The shell opens at 450 by 400
 * pixels, centered on the primary monitor.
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

/**
 * Dialog for selecting an FTL application from a list of application names.
 *
 */
public class FTLApplicationSelectionDialog extends FilteredItemsSelectionDialog  {
    /**
     * Kept by reference. It must be non-null, because fillContentProvider reads its length.
     */
    private String applicationNames[];
    private final static String SECTION_NAME = "DialogBoundsSettings";

    public FTLApplicationSelectionDialog(Shell shell, String applicationNames[]) {
        super(shell);
        this.applicationNames = applicationNames;
    }

    protected boolean isResizable() {
        return true;
    }

    protected Control createExtendedContentArea(Composite parent) {
        return null;
    }
/**
 * getting the dialog settings
 */
    protected IDialogSettings getDialogSettings() {
        // The section is added on first use, and later openings find and reuse the same section.
        IDialogSettings settings = FTLUIPlugin.getDefault().getDialogSettings().getSection(SECTION_NAME);
        if (settings == null) {
            settings = FTLUIPlugin.getDefault().getDialogSettings().addNewSection(SECTION_NAME);
        }
        return settings;
    }

    protected IStatus validateItem(Object item) {
        return Status.OK_STATUS;
    }
    /**
     * Creates itemsfilter in the selection dailog box
     */
    protected ItemsFilter createFilter() {
        return new ItemsFilter(this) {
            public boolean matchItem(Object item) {
                // matches applies the current pattern to the item's string form, the same text
                // that getElementName returns.
                return matches(item.toString());
            }
            /**
             * An empty pattern is treated as "*" so that all applications are listed
             */
            @Override
            public String getPattern() {
                // patternMatcher can be null; when it is null or holds a non-empty pattern, the
                // superclass pattern is returned unchanged.
                if (patternMatcher != null) {
                    if ("".equals(patternMatcher.getPattern())) {
                        return "*";
                    }
                }
                return super.getPattern();
            }

            public boolean isConsistentItem(Object item) {
                return true;
            }
        };
    }

    protected Comparator getItemsComparator() {
        return new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because
                // upper-case letters have lower char values.
                return o1.toString().compareTo(o2.toString());
            }
        };
    }
/**
 * Fills the initial applications in the selection dialog
 */
    @Override
    protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter, 
    		IProgressMonitor progressMonitor) throws CoreException {
        // One unit of work per name: an array of three names reports 3 units, and done closes the
        // task.
        progressMonitor.beginTask("Searching", applicationNames.length);
        for (int i = 0; i < applicationNames.length; i++) {
            contentProvider.add(applicationNames[i], itemsFilter);
            progressMonitor.worked(1);
        }
        progressMonitor.done();
    }

    public String getElementName(Object item) {
        return item.toString();
    }

    @Override
    /**
     * Computes the selected result and closes the dialog.
     */
	protected void okPressed(){
    	   computeResult();
           getResult();
           this.close();
      }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The size is set first because the centering below reads the shell's bounds. For example,
        // on a 1920x1080 primary monitor at origin 0,0, x = (1920-450)/2 = 735 and y =
        // (1080-400)/2 = 340.
        newShell.setSize(450, 400);
        Rectangle bounds = PlatformUI.getWorkbench().getDisplay().getPrimaryMonitor().getBounds();
        Rectangle shellBounds = newShell.getBounds();
        newShell.setLocation(bounds.x + (bounds.width - shellBounds.width) / 2, bounds.y
                + (bounds.height - shellBounds.height) / 2);
    }
 /**
  * Centering the shell on the primary monitor
  */
    private void centerShell() {
        // Uses the same centering formula as configureShell, but reaches the monitor through the
        // shell's own display rather than the workbench.
        Rectangle bounds = getShell().getDisplay().getPrimaryMonitor().getBounds();
        Rectangle bounds1 = getShell().getBounds();

        int x = bounds.x + (bounds.width - bounds1.width) / 2;
        int y = bounds.y + (bounds.height - bounds1.height) / 2;

        getShell().setLocation(x, y);
    }
   }
