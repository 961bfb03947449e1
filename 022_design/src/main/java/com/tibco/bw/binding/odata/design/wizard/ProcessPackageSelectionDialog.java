/*
 * Offers every folder at any depth below a given process folder in a list-selection dialog,
 * excluding the process folder itself. open() first walks the tree inside the supplied runnable
 * context, then sets the collected folders as the dialog elements and shows it. The walk is a
 * recursive depth-first pass that adds each parent before its children. If the walk fails or is
 * interrupted, open() returns CANCEL and no dialog appears.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Messages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Dialog to select a package folder below the process folder.
 */
public class ProcessPackageSelectionDialog extends ElementListSelectionDialog {
    /**
     * Runs the folder walk in open(). It must be non-null before open() is called.
     */
    protected IRunnableContext context;
    /**
     * Root of the walk. If it is null, the list is empty and the dialog opens with no elements.
     */
    protected IFolder bwProcessFolder;

    /**
     * @param parent
     * @param labelProvider
     */
    public ProcessPackageSelectionDialog(Shell parent, ILabelProvider labelProvider, IRunnableContext context, IFolder bwProcessFolder) {
        super(parent, labelProvider);
        setTitle(Messages.ProcessPackageSelectionDialog_title);
        setMessage(Messages.ProcessPackageSelectionDialog_message);
        this.context = context;
        this.bwProcessFolder = bwProcessFolder;
    }

    public int open() {
        // Declared final so the anonymous runnable can fill it. It is read only after context.run
        // has returned.
        final List<IFolder> packageFolders = new ArrayList<IFolder>();
        
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    if (monitor == null) {
                        // As a matter of fact, it should not be null but defend it
                        monitor = new NullProgressMonitor();
                    }
                    // collect package folders recursively
                    if (bwProcessFolder != null) {
                        collectPackageFolders(bwProcessFolder, packageFolders);
                    }
                } finally {
                    // done() runs in the finally block, so it is called even if the walk throws.
                    monitor.done();
                }
            }
        };

        try {
            // Runs forked and cancelable, which lets the user interrupt a long walk.
            context.run(true, true, runnable);    
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // A failed walk returns the same CANCEL code as a user cancel, so callers cannot tell
            // the two apart.
            return CANCEL;
        } catch (InterruptedException e) {
            return CANCEL;
        }
        // For example, the folders process/a/b and process/c give the elements a, a/b and c, in
        // that order.
        setElements(packageFolders.toArray());

        return super.open();

    }
    
    /**
     * The contains check means no folder is added or descended into twice. A CoreException while
     * listing one folder ends only that branch, and folders already collected are kept.
     */
    protected void collectPackageFolders(IFolder parentFolder, List<IFolder> packageFolders) {
        if (parentFolder == null) {
            return;
        }
        try {
            IResource[] members = parentFolder.members();
            if (members != null) {
                for (IResource member : members) {
                    if (member instanceof IFolder) {
                        IFolder folder = (IFolder) member;
                        if (!packageFolders.contains(folder)) {
                            packageFolders.add(folder);
                            // recursively
                            collectPackageFolders(folder, packageFolders);
                        }
                    }
                }
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
}
