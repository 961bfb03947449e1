/*
 * Lets the user pick an XSD file from the Schemas folder of the project that holds a given model
 * object. The constructor walks that folder tree once and stores each .xsd file as a
 * project-relative path string. The dialog framework later feeds that list to its content
 * provider, filters entries by the typed pattern against their text and sorts them alphabetically.
 * Every item is accepted as valid, and dialog state is kept in a named settings section of the
 * Siebel plugin.
 */
package com.tibco.bw.palette.siebel.design.invokebs;

import com.tibco.bw.palette.siebel.design.Siebel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class InvokeBusServiceSchemaDialog  extends FilteredItemsSelectionDialog{

	/**
	 * Project-relative paths such as "Schemas/sub/A.xsd", filled once by the constructor and never
	 * cleared.
	 */
	private List<String> resources = new ArrayList<String>();
	private Map<String, String> resourcesMap = new HashMap<String, String>();
	private boolean isInput = false;

	public InvokeBusServiceSchemaDialog(Shell shell, boolean multi,boolean isInput,EObject model,String title) {
		super(shell, multi);
		this.isInput = isInput;
		this.setTitle(title);
		// This has to run before the dialog is opened, because fillContentProvider reads only the
		// list filled here.
		loadSchema(model);
		setInitialPattern("?");
	}
	
	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}
	
	@Override
	protected IDialogSettings getDialogSettings() {
		// The section is added on first use, so later calls find and reuse it.
		IDialogSettings settings = Siebel.getDefault().getDialogSettings().getSection("Select Siebel Request Schema");
		if (settings == null) {
			settings = Siebel.getDefault().getDialogSettings().addNewSection("Select Siebel Request Schema");
		}
		return settings;
	}

	@Override
	protected IStatus validateItem(Object item) {
		return Status.OK_STATUS;
	}

	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter() {
			@Override
			public boolean matchItem(Object item) {
				return matches(item.toString());
			}
			@Override
			public boolean isConsistentItem(Object item) {
				return true;
			}
		};
	}

	@Override
	protected Comparator getItemsComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				// This is plain String order, so it is case-sensitive: "Schemas/B.xsd" sorts
				// before "Schemas/a.xsd".
				return o1.toString().compareTo(o2.toString());
			}
		};
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,ItemsFilter itemsFilter, IProgressMonitor progressMonitor)throws CoreException {
		for(String fileName : resources){
			contentProvider.add(fileName, itemsFilter);
		}
	}


	@Override
	public String getElementName(Object item) {
		return item.toString();
	}

	private void loadSchema(EObject model) {
		URI uri=EcoreUtil.getURI(model);
		// For platform:/resource/MyProj/Processes/p.bwp the segments are resource, MyProj,
		// Processes and p.bwp, so segment 1 is the project name. Any other kind of URI leaves the
		// list empty.
		if(uri.isPlatformResource() && uri.segmentCount()>0)
		{
			String curProjectName=uri.segment(1);

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);

			
			if(curProject!=null)
			{
				IFolder   schemaFolder=curProject.getFolder("Schemas");
				if(schemaFolder.exists())
				{
					getFiles(schemaFolder);
				}
			}
		}
	}
	
	private void getFiles(IFolder parentFolder){
		try {
			IResource[] files=parentFolder.members();
			for(IResource res:files){
				// Every folder member is walked, whatever its name.
				if(res.getType()==IResource.FOLDER){
					IFolder childFolder=parentFolder.getFolder(res.getName());
					getFiles(childFolder);
				}
				else if("xsd".equalsIgnoreCase(res.getFileExtension())){
					res.getName();
					resources.add(res.getProjectRelativePath().toString());
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		} 
	}
}
