/*
 * Provides a file picker field whose dialog lets the user choose a file from the local file system
 * or from the workspace. The choice is written into the dialog's URI text field, and callDialog
 * returns that text when the dialog closes with OK. Each call builds a new LoadResourceDialog from
 * the field's extensions, its input object and its ignoreURIScheme flag, so setInput and
 * ignoreURISchema only affect later calls. Workspace browsing is narrowed by viewer filters: by
 * file extension, by the active editor's project and its dependent projects, and, when the input
 * is an EObject in a workspace resource, by that resource's project. A workspace file from another
 * project is written as "{project}path" unless the scheme flag is set.
 */
package com.tibco.bw.palette.pulsar.design.utils;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.field.FilePickerField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.ui.dialogs.ResourceDialog;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExtendedResourcePickerField extends FilePickerField{
	/**
	 * Holds the dialog built by the most recent callDialog; it stays null until the first call.
	 */
	protected LoadResourceDialog resDialog;
	/**
	 * Passed to the dialog as its schemeType; when true, a picked workspace file is always written
	 * as a project-relative path, with no "{project}" prefix.
	 */
	protected boolean ignoreURIScheme = false;
	/**
	 * Forwarded to each new dialog, where getContainerViewerFilters uses it to add a project
	 * filter.
	 */
	private Object input;
    public ExtendedResourcePickerField(Composite parent,String label)
    {    	
        // The empty extensions array makes the workspace extension filter let every file through.
        super(parent, new String[]{}, label);

    }

    public ExtendedResourcePickerField(Composite parent, String extension[], String label) {
        super(parent, extension, label);
    }
    /**
     * Returns "" when the dialog is cancelled or closed any other way; only Window.OK yields the
     * URI text.
     */
    protected String callDialog(Composite panel,String[] extensions,String label){
    	LoadResourceDialog dialog = new LoadResourceDialog(panel.getShell(),extensions,input,ignoreURIScheme);
    	String resourceName = "";
		resDialog = dialog;
		if (dialog.open() == Window.OK)
		{
			resourceName = dialog.getURIText();
		}
		return resourceName;
    }
    

    /**
     * The File Picker dialog
     */
    public static class LoadResourceDialog extends ResourceDialog
    {

    	/**
    	 * Only the two-argument constructor sets this, so a dialog made with the four-argument
    	 * constructor has a null domain and processResources loads nothing.
    	 */
    	protected EditingDomain domain;
    	private boolean schemeType;
    	
        public LoadResourceDialog(Shell shell)
        {
            this (shell, null);
        }

        public LoadResourceDialog(Shell shell, EditingDomain domain)
        {
           super(shell, "Resource Picker", SWT.OPEN | SWT.SINGLE);
            this.domain = domain;
        }

        /**
         * Set only by the four-argument constructor; the workspace extension filter reads it and
         * the file system browser reads the copy in filterExtensions.
         */
        private String[] extensions = null;
        private String filterExtensions[] = null;
        private Object input;
        
        /**
         * The extensions array must not be null, since it is iterated; its entries are copied into
         * filterExtensions, and value becomes schemeType.
         */
        public LoadResourceDialog(Shell shell, String[] extensions,Object obj, boolean value){
        	super(shell, "Resource Picker", SWT.OPEN | SWT.SINGLE);        	
        	this.extensions = extensions;
        	
            List<String> temp = new ArrayList<String>();
            for (String extension:extensions) {
            	temp.add(extension);
			}
            filterExtensions = temp.toArray(new String[temp.size()]);
            schemeType = value;
            this.input = obj;
            
        }
        
        /**
         * Uses a native SWT FileDialog with the same extension patterns, so entries like "*.xsd"
         * filter both browsers alike. A cancelled dialog returns null and leaves the URI field
         * unchanged.
         */
        protected void prepareBrowseFileSystemButton(Button button)
        {
            button.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {

                	FileDialog fd = new FileDialog(getShell(), SWT.OPEN);
                	fd.setText("Resource Picker");
                	if(filterExtensions!=null){
                		fd.setFilterExtensions(filterExtensions);
                	} else {
            			fd.setFilterExtensions(new String[]{});
            		}
                	String selectedFile = fd.open();
                	if(selectedFile != null){ 
                		uriField.setText(selectedFile);
                	}
                }
            });
        }
    	
		/**
		 * Tries the active editor's input as an IProject first, then as an IResource and takes its
		 * project. The result is null when there is no active editor or neither adapter applies.
		 */
		public IProject getCurrentProject() {
			IProject project = null;
			IWorkbenchPage activePage = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			final IEditorPart editor = activePage.getActiveEditor();
			if (editor != null) {
				final IEditorInput input = editor.getEditorInput();
				project = input.getAdapter(IProject.class);
				if (project == null) {
					IResource resource = input
							.getAdapter(IResource.class);
					if (resource != null) {
						project = resource.getProject();
					}
				}
			}
			return project;
		}
		
		protected void prepareBrowseWorkspaceButton(Button button)
		{
			
	        final List<ViewerFilter> list = new ArrayList();
	        // A file passes only when "*." plus its extension equals an entry, so entries must be
	        // written like "*.xsd" (file "a.xsd" gives "*.xsd"). Non-files always pass so the tree
	        // can be expanded. An empty extensions array lets everything through.
	        ViewerFilter extensionviewfilter = new ViewerFilter(){
	            public boolean select(Viewer viewer, Object parentElement, Object element) {
	        		if(extensions.length == 0){
	        			return true;
	        		}
	        		for(String extension:extensions){
	            	    boolean select = false;
	            	    if (element instanceof IFile) {
	            	    	IFile file = (IFile)element;
	            	    	String temp ="*."+file.getFileExtension();
	            	    	if(extension.equals(temp)){
	            	    		select = true;
	            	    	} 
	            	    } else {
	            	    	select = true;
	            	    }
	            	    
	            	    if(select){
	            	    	return true;
	            	    }
	        		}
	        		return false;
	 
	            }
	        };
	        final IProject currentProject = getCurrentProject();
	        // A project passes only if it is the current project or one of its dependent projects.
	        // Other elements pass, and so does every project when there is no current project.
	        // currentProject is fixed when the button is prepared, not when it is clicked.
	        ViewerFilter projectviewfilter = new ViewerFilter(){

				@Override
	            public boolean select(Viewer viewer, Object parentElement, Object element) {
					
	        		if (element instanceof IProject && currentProject != null){
	        			IProject project = (IProject)element;
	        			// A new helper and a fresh dependent project list are built each time
	        			// select is called on a project element.
	        			BWCompositeHelper compositeHelper = new BWCompositeHelper();
	            		List<IProject> dependentProjectList = compositeHelper.getDependentProjects(currentProject);
            			if(dependentProjectList.contains(project)){
            				return true;            				
            			} else {	            			
            				// Comparing names lets the current project itself pass even though it
            				// is not in its own dependent list.
            				if(project.getName().equals(currentProject.getName())){	            				
	                			return true;
	            			} else {	            					    						
	            				return false;
	            			}
            			}
            			
	            	} else {	            		
	            		return true;
	            	}
	            }
	        };
	        list.add(extensionviewfilter);   
	        list.add(projectviewfilter);		
	        
	        // Appends to the list rather than returning filters; with an EObject input, a third
	        // filter is added. JFace shows an element only when every filter selects it.
	        getContainerViewerFilters(list);
    		button.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
			        // Opens the workspace file selection with multiple selection turned off and
			        // the filters above. Only the first returned file is used, and an empty result
			        // leaves the URI field unchanged.
			        IFile[] files = WorkspaceResourceDialog.openFileSelection(getShell(), null, null, false, null, list);
					IFile selectedFile = null;
					if(files.length != 0){
						selectedFile = files[0];
					}
					if(selectedFile != null){
						IPath path = selectedFile.getProjectRelativePath();
						// With schemeType set, a file "schemas/a.xsd" is written as
						// "schemas/a.xsd" in any project. Otherwise a file in project "Other"
						// becomes "{Other}schemas/a.xsd" unless Other is the current project; this
						// check is made at click time.
						if(schemeType){
							uriField.setText(path.toPortableString());
						} else {
							if(selectedFile.getProject().equals(getCurrentProject())){													
								uriField.setText(path.toPortableString());							
							} else {
								uriField.setText("{"+selectedFile.getProject().getName()+"}"+selectedFile.getProjectRelativePath().toPortableString());
							}
						}
					}
				}
			});
		}
		/**
		 * Affects only later workspace selections, because the click handler reads the flag when
		 * it runs.
		 */
		public void setSchemeType(boolean schemeType) {
			this.schemeType = schemeType;
		}


		/** Restricts the workspace selection to the project of the input model object. **/
		protected void getContainerViewerFilters(List<ViewerFilter> viewerFilterList) {
			// Does nothing unless the input is an EObject held in a resource that maps to an
			// existing workspace member.
			if(input instanceof EObject){
				EObject eobject = (EObject) input;
				Resource eres = eobject.eResource();
				if(eres != null){
					IResource res = getIResourceFromEResource(eres);
					if(res != null){
						IProject project = res.getProject();
						if(project != null){
							ViewerFilter filter = createProjectViewerFilter(new IProject[] {project});
							if(filter != null){
								viewerFilterList.add(filter);
							}
						}
					}
				}
			}
		}		
		
		/**
		 * Turns the EMF URI into a decoded workspace path with toPlatformString(true), which is
		 * null for non-platform URIs. findMember then yields null for paths that do not exist.
		 */
		protected IResource getIResourceFromEResource(Resource res) {
			IResource iResource = null;
			if (res!=null) {
				String platformURI = res.getURI().toPlatformString(true);
				if (platformURI!=null) {
					iResource = ResourcesPlugin.getWorkspace().getRoot().findMember(platformURI);
				}
			}
			return iResource;
		}
		
		/**
		 * Returns null for a null or empty array, so callers must check. The filter keeps only
		 * IResource elements whose project is in the array and rejects all other element types.
		 */
		protected ViewerFilter createProjectViewerFilter(final IProject[] filterProjects) {
			ViewerFilter viewerFilter = null;
			if(filterProjects != null && filterProjects.length > 0){
				viewerFilter =  new ViewerFilter(){
 					@Override
 					public boolean select(Viewer viewer, Object parentElement,Object element) {
 						if (element instanceof IResource) {
 							IResource resource = (IResource)element;
 							IProject filterProject = resource.getProject();
 							for (IProject project : filterProjects) {
 								if(project.equals(filterProject)){
 									return true;
 								}
 							}
 							
 							return false;
  						} else {
 							return false;
 						}
 					}
 				};
			} 
			
			return viewerFilter;
		}

        /**
         * Loads each chosen URI through the domain's resource set and returns false at the first
         * resource processResource rejects. A RuntimeException while loading skips that URI, and a
         * null domain gives true.
         */
        protected boolean processResources()
        {
            if (domain != null)
            {
                for (URI uri : getURIs())
                {
                    try
                    {
                        Resource target = domain.getResourceSet().getResource(uri, true);
                        if (!processResource(target))
                        {
                            return false;
                        }
                        
                    }
                    catch (RuntimeException exception)
                    {
                        // A resource that fails to load is skipped.
                    }
                }


            }
            return true;
        }
        
        /**
         * Hook for subclasses; here every resource is accepted, so processResources only fails
         * through an override.
         */
        protected boolean processResource(Resource resource)
        {
            return true;
        }
        
    }

	/**
	 * Set whether a picked workspace file is always given as a plain project relative path
	 * @param ignoreURIScheme
	 */
	public void ignoreURISchema(boolean ignoreURIScheme){
		this.ignoreURIScheme = ignoreURIScheme;
	}
	
	/**
	 * Must be called before callDialog, since the dialog receives the input only when it is built.
	 */
	public void setInput(Object obj) {
		this.input = obj;
	}
}
