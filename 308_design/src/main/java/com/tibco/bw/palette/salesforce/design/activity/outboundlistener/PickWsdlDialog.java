/*
 * Modal dialog that lets the user pick a WSDL file from the workspace in a Project Explorer tree.
 * The constructor records the names of the projects that the current project references. The tree
 * filter then shows only the current project, those referenced projects, folders holding a .wsdl
 * file at any depth, and .wsdl files. Selecting a file stores it in wsdlFile and Cancel clears it,
 * so after the dialog closes getWsdlFile returns the last selected file or null.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
	
	private IFile wsdlFile;

	private boolean flag = false;
	
	private IProject currentProject ;
	
	/**
	 * Stays null when the project references no other project, which is why the filter checks for
	 * null before using it.
	 */
	private List<String> referencedProjects;
	
	/**
	 * @return the wsdlFile
	 */
	public IFile getWsdlFile() {
		return wsdlFile;
	}

	/**
	 * @param wsdlFile the wsdlFile to set
	 */
	public void setWsdlFile(IFile wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	/**
	 * A CoreException while reading the references is printed and leaves referencedProjects null,
	 * so the tree then offers only the current project.
	 */
	protected PickWsdlDialog(Shell parentShell, IProject project) {
		super(parentShell);
		this.currentProject = project;
		
		try {
			//get referenced projects and its wsdls
			IProject referenced[] = currentProject.getReferencedProjects();
			if(referenced.length > 0)
			{
				referencedProjects = new ArrayList<String>();
				for(IProject p : referenced)
				{
					referencedProjects.add(p.getName());
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Select Salesforce WSDL");
	}
	/**
	 * Clears the selection before closing, so a cancelled dialog reports no file even if one was
	 * clicked.
	 */
	protected void cancelPressed() {
		setWsdlFile(null);
		super.cancelPressed();
	}
	
	protected Control createDialogArea(Composite p) {
		final Composite parent = (Composite) super.createDialogArea(p);
		
		GridLayout parentLayout = new GridLayout(1, false);
		parent.setLayout(parentLayout);
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		GridData treeData = new GridData( 300, 200);
		
		// Reuses the Project Explorer navigator configuration, so the tree's labels and icons
		// match that view.
		final CommonViewer commonViewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer", parent, 1);
		commonViewer.getTree().setLayoutData(treeData);
		commonViewer.addFilter(new ViewerFilter() {
            // Each element is accepted by the first test it passes; anything else, including
            // projects outside the allowed set, gets false.
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if (element instanceof IProject) {
                	IProject pro = (IProject)element;
                	if(pro.getName().equals(currentProject.getName()))
                	{
                		return true;
                	}
                	if((referencedProjects != null) && referencedProjects.contains(pro.getName()))
        			{
                		return true;
        			}
                }
                // Special folders are unwrapped to their underlying IFolder and judged the same
                // way as plain folders.
                if(element instanceof SpecialFolder){
                	SpecialFolder special = (SpecialFolder) element;
                	IFolder folder = special.getFolder();
                	selectFolder(folder);
                	// selectFolder only ever sets the shared rightFolder flag, so it is reset here
                	// before accepting, and the next element starts from false.
                	if (rightFolder) {
                		rightFolder = false;
                		return true;
                	}
                }
                if (element instanceof IFolder) {
                	IFolder folder = (IFolder) element;
                	selectFolder(folder);
                	if (rightFolder) {
                		rightFolder = false;
                		return true;
                	}
                }
                if (element instanceof IFile) {
                	IFile file = (IFile) element;
                	if ("wsdl".equals(file.getFileExtension())) {
                		return true;
                	}
                }
                return false;
            }
        });
		
		

		// Wraps the navigator's own provider so that hasChildren can take the viewer's filters
		// into account.
		commonViewer.setContentProvider(new CustomContentProvider(commonViewer));
		commonViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		commonViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// With a multi-selection the last IFile in the iteration wins; a selection with no
				// files leaves the earlier wsdlFile in place.
				for(Iterator iterator = selection.iterator(); iterator.hasNext();) {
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
	 * Shared between selectFolder, which sets it, and the tree filter, which reads it and resets
	 * it after each hit.
	 */
	boolean rightFolder = false;
	/**
	 * Recursively walks every descendant and sets rightFolder when any file has the extension
	 * wsdl; the match is case-sensitive, so a file ending in .WSDL does not count. For a/b/c.wsdl,
	 * scanning a sets the flag through the nested call on b. A CoreException is printed and stops
	 * only the scan of the folder that threw it.
	 */
	private void selectFolder(IFolder folder) {
		try {
			IResource[] members = folder.members();
			for (IResource r : members) {
				if (r instanceof IFile) {
					IFile file = (IFile) r;
					if ("wsdl".equals(file.getFileExtension())) {
						rightFolder = true;
					}
				}
				if(r instanceof IFolder) {
					IFolder fold = (IFolder) r;
					selectFolder(fold);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates every call to the navigator's content provider, changing only how hasChildren is
	 * worked out.
	 */
	private class CustomContentProvider implements ITreeContentProvider {
		private ITreeContentProvider contentProvider;
		private final CommonViewer viewer;

		public CustomContentProvider(CommonViewer viewer) {
	    	this.viewer = viewer;
			contentProvider = viewer.getNavigatorContentService()
				.createCommonContentProvider();
		}

		public Object[] getChildren(Object parentElement) {
			return contentProvider.getChildren(parentElement);
		}

		public Object getParent(Object element) {
			return contentProvider.getParent(element);
		}

		/**
		 * Runs the children through each viewer filter in turn. For example, a folder holding only
		 * a .txt file ends with an empty array, so the tree draws no expand arrow for it.
		 */
		public boolean hasChildren(Object element) {
			Object[] children = getChildren(element);
			if (children == null || children.length <= 0) return false;
			ViewerFilter[] filters = viewer.getFilters();
			for (ViewerFilter filter : filters) {
				children = filter.filter(viewer, element, children);
				if (children == null || children.length == 0) break;
			}
			return children != null && children.length > 0;
		}

		public Object[] getElements(Object inputElement) {
			return contentProvider.getElements(inputElement);
		}

		public void dispose() {
			contentProvider.dispose();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			contentProvider.inputChanged(viewer, oldInput, newInput);
		}
		
	}
}
