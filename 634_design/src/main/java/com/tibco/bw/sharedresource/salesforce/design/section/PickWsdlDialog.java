/*
 * Shows a modal tree of the workspace, cut down to the given project, folders holding a .wsdl file
 * anywhere beneath them and .wsdl files, and remembers the file the user picks. The viewer filter
 * calls selectFolder, which scans a folder recursively and reports through the shared rightFolder
 * field, which the filter reads and then resets. The content provider delegates to the navigator's
 * own provider but runs the viewer's filters in hasChildren, so an expand arrow appears only when
 * a visible child exists. Cancelling clears the stored file.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.navigator.CommonViewer;

public class PickWsdlDialog extends Dialog {

	/**
	 * Holds the last IFile in the most recent selection; a selection with no file leaves it
	 * unchanged, and cancel sets it to null.
	 */
	private IFile wsdlFile;
	private boolean flag = false;
	private IProject currentProject;
	/**
	 * Only selectFolder sets this, and only to true, so every reader must reset it to false after
	 * checking or the next element would inherit the result.
	 */
	boolean rightFolder = false;

	public IFile getWsdlFile() {
		return wsdlFile;
	}

	public void setWsdlFile(IFile file) {
		this.wsdlFile = file;
	}

	/**
	 * Only the project whose name equals this one's passes the filter.
	 */
	protected PickWsdlDialog(Shell parentShell, IProject project) {
		super(parentShell);
		this.currentProject = project; 
	}
	
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Select Salesforce WSDL");
    }
    
    @Override
    protected void cancelPressed() {
    	// Cleared before closing so getWsdlFile returns null after cancel even if a file was
    	// highlighted.
    	setWsdlFile(null);
    	super.cancelPressed();
    }

	@Override
	protected Control createDialogArea(Composite container) {

		Composite parent = (Composite) super.createDialogArea(container);
		GridLayout parentLayout = new GridLayout(1, false);
		parent.setLayout(parentLayout);
		
		// Size hint of 300 by 200 pixels for the tree.
		GridData treeData = new GridData(300, 200);
        CommonViewer commonViewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer", parent, 1);
        commonViewer.getTree().setLayoutData(treeData);
        commonViewer.addFilter(new ViewerFilter()
        {
            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element)
            {
            	// A matching project returns true at once; any other project falls through and
            	// ends at the final false.
            	if (element instanceof IProject) 
            	{
            		IProject pro = (IProject) element;
            		if (pro.getName().equals(currentProject.getName()))
            		return true;
            	}
            	
            	if (element instanceof SpecialFolder) 
            	{
            		SpecialFolder special = (SpecialFolder) element;
            		IFolder folder = special.getFolder();
            		// The scan's result comes back through rightFolder, not a return value.
            		selectFolder(folder);
            		if (rightFolder) 
            		{
						rightFolder = false;
						// Only a special folder named SalesforceResources is kept; one with a
						// .wsdl under it but another name falls through to the later checks.
						if (folder.getName().equals("SalesforceResources")) {
							return true;
						}
					}
            	}
            	
            	if (element instanceof IFolder) 
            	{
            		IFolder folder = (IFolder) element;
            		// A folder passes if a .wsdl lies at any depth, e.g. src/a/b/x.wsdl keeps src,
            		// a and b visible.
            		selectFolder(folder);
            		if (rightFolder) 
            		{
						rightFolder = false;
						return true;
					}
            	}
            	
            	if (element instanceof IFile) 
            	{
            		IFile file = (IFile) element;
            		// Case-sensitive match, so X.WSDL is hidden; a file with no extension gives
            		// null and fails.
            		if ("wsdl".equals(file.getFileExtension())) 
            		{
						return true;
					}
            	}
            	
            	return false;
            }
        });
        
        commonViewer.setContentProvider(new CustomContentProvider(commonViewer));
        // The whole workspace is the input; the filter narrows it to the current project.
        commonViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        
		commonViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				// With several items selected the last file wins; folders and projects are
				// skipped.
				for (Iterator iterator = selection.iterator(); iterator
						.hasNext();) {
					Object o = iterator.next();
					if (o instanceof IFile) {
						IFile file = (IFile) o;
						setWsdlFile(file);
					}
				}
			}
		});

		return parent;
	}
	
	/**
	 * Walks the full subtree without stopping at the first match; on a CoreException it prints the
	 * trace and keeps whatever rightFolder was set so far.
	 */
	private void selectFolder(IFolder folder) {
		try {
			IResource[] members = folder.members();
			for (IResource r : members) {
				if (r instanceof IFile) 
				{
					IFile file = (IFile) r;
					if ("wsdl".equals(file.getFileExtension())) 
					{
						rightFolder = true;
					}
				}
				if (r instanceof IFolder) 
				{
					IFolder fold = (IFolder) r;
					selectFolder(fold);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}
	
    private class CustomContentProvider implements ITreeContentProvider {

        private ITreeContentProvider contentProvider;
        private final CommonViewer viewer;

        public CustomContentProvider(CommonViewer viewer) {
            this.viewer = viewer;
            // Tree contents come from the navigator content service, so they follow the Project
            // Explorer's extensions.
            contentProvider = viewer.getNavigatorContentService()
                .createCommonContentProvider();
        }

        @Override
        public Object[] getChildren(Object parentElement) {
            return contentProvider.getChildren(parentElement);
        }

        @Override
        public Object getParent(Object element) {
            return contentProvider.getParent(element);
        }

        @Override
        public boolean hasChildren(Object element) {
            // Filters run in turn on the children, stopping once none remain; e.g. a folder
            // holding only .txt files ends empty and returns false.
            Object[] children = getChildren(element);
            if (children != null && children.length > 0) {
                for (ViewerFilter filter : viewer.getFilters()) {
                    children = filter.filter(viewer, element, children);
                    if (children == null || children.length == 0) {
                        break;
                    }
                }
                if (children != null && children.length > 0) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public Object[] getElements(Object inputElement) {
            return contentProvider.getElements(inputElement);
        }

        @Override
        public void dispose() {
            // The wrapped provider was created here, so this one disposes it.
            contentProvider.dispose();
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            contentProvider.inputChanged(viewer, oldInput, newInput);
        }

    }

}
