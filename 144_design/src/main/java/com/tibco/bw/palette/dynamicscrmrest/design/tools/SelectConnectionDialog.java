/*
 * Modal dialog that shows a Project Explorer tree cut down to files with the extension
 * dynamicscrmRestResource and the projects and folders that lead to them, and returns the chosen
 * file through getConnection. A viewer filter decides what is visible, calling selectFolder to
 * search folders recursively and reading the rightFolder flag as its result. The inner content
 * provider runs the same filters so that expand arrows appear only where visible children exist.
 * Selecting a file stores it and enables OK, double-clicking a file stores it and closes the
 * dialog, and cancel clears the choice.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.navigator.CommonViewer;

public class SelectConnectionDialog extends Dialog {

	/**
	 * The filter always keeps the project with this name visible.
	 */
	private IProject project;

	/**
	 * Holds the file from the last selection or double-click, and is null after cancel.
	 */
	private IFile connection;
	/**
	 * Result slot for selectFolder, which sets it when a match is found at any depth. The filter
	 * resets it right after reading it, so the next folder starts from false.
	 */
	private boolean rightFolder=false;
	
	/**
	 * Cached OK button, enabled by the selection listener once a file is picked.
	 */
	private Button OkButton=null;

	/**
	 * 'OK' button.
	 */
	protected Button getOKButton() {
		return getButton(IDialogConstants.OK_ID);
	}

	public IFile getConnection() {
		return connection;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		OkButton = getOKButton();
		// OK starts disabled, so it cannot be pressed until a file has been selected.
		OkButton.setEnabled(false);
	}
	
	public void setConnection(IFile connection) {
		this.connection = connection;
	}

	protected SelectConnectionDialog(Shell parentShell, IProject project) {
		super(parentShell);
		this.project = project;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Select DCRM REST Connection");
	}

	@Override
	protected void cancelPressed() {
		// Clearing the choice first makes getConnection return null after cancel, even if a file
		// was selected earlier.
		setConnection(null);
		super.cancelPressed();
	}

	@Override
	protected Control createDialogArea(Composite parentComposite) {
		Composite parent = (Composite) super
				.createDialogArea(parentComposite);
		GridLayout parentLayout = new GridLayout(1, false);
		parent.setLayout(parentLayout);
		// Fixes the tree's size hint at 300 by 200 pixels.
		GridData treeData = new GridData(300, 200);
		CommonViewer commonViewer = new CommonViewer(
				"org.eclipse.ui.navigator.ProjectExplorer", parent, 1);
		commonViewer.getTree().setLayoutData(treeData);
		commonViewer.addFilter(new ViewerFilter() {
			
			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				// A special folder stays visible only if a connection file lies somewhere beneath
				// it.
				if (element instanceof SpecialFolder) {
					SpecialFolder special=(SpecialFolder) element;
					IFolder folder=special.getFolder();
					selectFolder(folder);
					if(rightFolder==true){
						rightFolder=false;
						return true;
					}
				}
				
				if(element instanceof IProject){
					IProject pro=(IProject) element;
					BWManifestHelper helper=new BWManifestHelper();
					// Only the dialog's own project and BW shared modules pass. Hiding any other
					// project also hides everything inside it.
					if(pro.getName().equals(project.getName())){
						return true;
					}
					if((helper.isBWSharedModule(pro))){
							return true;
					}
				}
				// Plain folders use the same recursive test as special folders.
				if(element instanceof IFolder){
					IFolder folder=(IFolder) element;
					selectFolder(folder);
					if(rightFolder==true){
						rightFolder=false;
						return true;
					}
				}
				if(element instanceof IFile){
					IFile file=(IFile) element;
					// The extension check is case-sensitive, and a file without an extension fails
					// it.
					if("dynamicscrmRestResource".equals(file.getFileExtension())){
						return true;
					}
				}
				// Every other element type is hidden.
				return false;
			}
		});
		// Wraps the navigator's own content provider so child lookups stay the same but expand
		// arrows follow the filter above.
		commonViewer.setContentProvider(new CustomContentProvider(commonViewer));
		// With the workspace root as input, every project is a candidate before filtering.
		commonViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		commonViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				if (!(event.getSelection() instanceof IStructuredSelection)) {
					return;
				}
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				for (Iterator<?> iterator = selection.iterator(); iterator
						.hasNext();) {
					Object o = iterator.next();
					// Only files count, so double-clicking a folder or project leaves the dialog
					// open.
					if (o instanceof IFile) {
						IFile file=(IFile)o;
						setConnection(file);
						close();
					}
				}
			}
		});

		commonViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection leaves the earlier choice and the OK state as they were, so
				// OK never turns back off.
				if(event.getSelection().isEmpty()){
					return;
				}
				if(event.getSelection() instanceof IStructuredSelection){
					IStructuredSelection selection=(IStructuredSelection)event.getSelection();
					 for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
						Object o = iterator.next();
						  // Selecting a folder or project changes neither the stored file nor the
						  // button. With several files selected, the last one is kept.
						  if(o instanceof IFile){
							  IFile file=(IFile)o;
							  setConnection(file);
							  OkButton.setEnabled(true);
						  }
					  }
				}
				
			}
		});
		// Expanding all items runs the filter, and with it the recursive folder scans, across the
		// whole tree when the dialog opens.
		commonViewer.expandAll();
		return parent;
	}

	/**
	 * Passes every call to the navigator's provider except hasChildren, which filters the children
	 * first.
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

		public boolean hasChildren(Object element) {
			Object[] children=getChildren(element);
			if(children!=null&&children.length>0){
				// Filters run in turn, each on the output of the one before, and the loop stops
				// once nothing is left. For example, three children that one filter cuts to one
				// and the next cuts to none give false.
				for(ViewerFilter filter:viewer.getFilters()){
					children=filter.filter(viewer, element, children);
					if(children==null||children.length==0){
						break;
					}
				}
			}else
			{
				return false;
			}
			if(children!=null&&children.length>0){
				return true;
			}else{
				return false;
			}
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
	/**
	 * Walks the folder depth-first and sets rightFolder when a file at any level has the
	 * connection extension. It keeps scanning after a hit and never clears the flag itself, so the
	 * caller must reset it.
	 */
	private void selectFolder(IFolder folder) {
		IResource[] members;
		try {
			members = folder.members();
			for (IResource resource : members) {
				
				if (resource instanceof IFile) {
					IFile file = (IFile) resource;
					if ("dynamicscrmRestResource".equals(file.getFileExtension())) {
						rightFolder=true;
					}
					
				}
				if (resource instanceof IFolder) {
					IFolder subFolder = (IFolder) resource;
					selectFolder(subFolder);
				}
			}
			
		} catch (CoreException e) {
			// If members() fails, for example because the folder no longer exists, the folder
			// counts as a match only if an earlier member already matched.
			e.printStackTrace();
		}
	}
}
