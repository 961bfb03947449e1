/*
 * A file-picker field whose button opens a resource dialog where the user can type a path, browse
 * the local file system or pick a workspace file, and which returns the chosen text. Each call
 * builds a new LoadResourceDialog from the field's extension filters, its input object and its
 * URI-scheme flag, so setInput and ignoreURISchema must run before the dialog opens to take
 * effect. Workspace browsing stacks filters for the file extension, for the active editor's
 * project and its dependencies, and for the project of the input model object. The picked path is
 * written as project-relative and gets a {project} prefix when it lies in another project.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.field.FilePickerField;

import java.util.ArrayList;
import java.util.Iterator;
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

public class ExtendedResourcePickerField extends FilePickerField {
	
	  /**
	   * Replaced on each callDialog, so it holds the most recently opened dialog.
	   */
	  protected LoadResourceDialog resDialog;
	  /**
	   * When true, workspace picks are written as bare project-relative paths, without the
	   * {project} prefix.
	   */
	  protected boolean ignoreURIScheme = false;
	  /**
	   * Handed to each new dialog; an EObject here limits workspace browsing to the project of its
	   * resource.
	   */
	  private Object input;

	  public ExtendedResourcePickerField(Composite parent, String labelText) {
	    // An empty filter array makes the workspace extension filter show every file.
	    super(parent, new String[0], labelText);
	  }
	  
	  public ExtendedResourcePickerField(Composite parent, String[] filter, String labelText) {
	    super(parent, filter, labelText);
	  }
	  
	  /**
	   * Returns the dialog's URI text after OK and an empty string after cancel.
	   */
	  protected String callDialog(Composite parent, String[] filter, String dialogTitle) {
	    resDialog = new LoadResourceDialog(parent.getShell(), filter, input, ignoreURIScheme);
	    String value = "";
	    if (resDialog.open() == ResourceDialog.OK) {
	    	value = resDialog.getURIText();
	    }
	    
	    return value;
	  }
	  	  
	  /**
	   * Only the filter-taking constructor sets filters, filtersSystem and input, and only the
	   * EditingDomain constructor sets domain, so processResources loads resources only for a
	   * dialog built with a domain.
	   */
	  public static class LoadResourceDialog extends ResourceDialog {
		protected EditingDomain domain;
	    boolean ignoreURI;
	    String [] filters = null;
	    String[] filtersSystem = null;
        private Object input;

	    public LoadResourceDialog(Shell parent) {
	      this(parent, null);	  
	    }
	    
	    public LoadResourceDialog(Shell parent, EditingDomain domain) {
	      super(parent, "Resource Picker", SWT.OPEN | SWT.SINGLE);
	      this.domain = domain;
	    }
	    
	    public LoadResourceDialog(Shell parent, String[] filter, Object input, boolean ignoreURIScheme) {
	         super(parent, "Resource Picker", SWT.OPEN | SWT.SINGLE);
	         filters = filter;
	         List<String> temp = new ArrayList<String>();
	         // filter must not be null here because it is iterated; its entries are copied into
	         // filtersSystem for the native file dialog, while filters keeps the caller's array
	         // for the workspace filter.
	         for(String filetmp:filter){
	        	temp.add(filetmp);    
	         }
	         filtersSystem = temp.toArray(new String[temp.size()]);
	         ignoreURI = ignoreURIScheme;
	         this.input=input;
	   }
	    
	    /**
	     * Changes how later workspace picks are written, the same choice that ignoreURIScheme
	     * makes at construction.
	     */
	    public void setSchemeType(boolean flag){
	    	ignoreURI = flag;
	    }
	    
	    /*
	     * Post-processes the resources after pressing OK if resources have been loaded.
	     * Returning false prevents the dialog from closing.
	     */
	    protected boolean processResources() {
	      // Without a domain nothing is loaded, and OK always closes the dialog.
	      if (this.domain != null) {
	        Iterator<URI> it = getURIs().iterator();
	        while (it.hasNext()) {
	          URI uri = it.next();
	          try {
	            // Each URI is loaded into the domain's resource set; a RuntimeException while
	            // loading skips that URI, while processResource returning false keeps the dialog
	            // open.
	            Resource res = this.domain.getResourceSet().getResource(uri, true);
	            if (!processResource(res)) {
	              return false;
	            }
	          }
	          catch (RuntimeException e) {
	            // Ignore.
	          }        
	        }

	      }
	      return true;
	    }
	    
	    /**
	     * Extension point for subclasses; by default every loaded resource is accepted.
	     */
	    protected boolean processResource(Resource resource){
	    	return true;
	    }
	    
	    @Override
	    protected void prepareBrowseFileSystemButton(Button button) {
	    	button.addSelectionListener
	   		(new SelectionAdapter()
	   		  {
	   		    @Override
				public void widgetSelected(SelectionEvent event)
	   		    {
	   		      // The native dialog returns an absolute file-system path, which goes into the
	   		      // URI field as is, unlike workspace picks.
	   		      FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
	   		      fileDialog.setText("Resource Picker");
	   		      if(filtersSystem != null){
	   		    	  
	   		    	  fileDialog.setFilterExtensions(filtersSystem);
	   		      }else{
	   		    	  fileDialog.setFilterExtensions(new String[0]);
	   		      }
	   		      
	   		      String result = fileDialog.open();
	   		     
	   		      if (result != null) {
	   		    	uriField.setText(result);
	   		      }
	   		    }
	   		  });		    	
	    }
	    
	    /**
	     * Adapts the active editor's input first to IProject, then to IResource and takes its
	     * project; returns null when no editor is active or neither adapter yields a project.
	     */
	    public IProject getCurrentProject(){
	        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	        IEditorPart activeEditor = page.getActiveEditor();
		    if(activeEditor != null){
		        IEditorInput input = activeEditor.getEditorInput();
		        IProject project = input.getAdapter(IProject.class);
		        if (project == null) {
		            IResource resource = input.getAdapter(IResource.class);
		            if (resource != null) {
		                project = resource.getProject();
		            }
		        }
		        return project;
		    }
		    return null;		
	    }
	    
	    @Override
	    protected void prepareBrowseWorkspaceButton(Button button) {
	    	final ArrayList<ViewerFilter> viewerFilters=new ArrayList<ViewerFilter>();
	    	ViewerFilter filter = new ViewerFilter() {
				
				// Relies on filters set by the filter-taking constructor. Any element that is not
				// a file passes on the first entry. A file passes when "*." plus its extension
				// equals an entry, so "*.wsdl" accepts a.wsdl. An empty filter list shows
				// everything.
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					//only display files matching one of the extension filters
					if (filters.length == 0)
						return true;
					for(String fileTemp: filters){
					boolean result = true;
					if(element instanceof IFile){
						result = fileTemp.equals("*."+((IFile)element).getFileExtension());
					} 
					if (result){
						return true;
					}
					}
					return false;				
				}
			};
			
	    	//add filter for project selection
	    	final ViewerFilter ppFilter = new ViewerFilter(){
	    		  // Only the current project and the projects it depends on are shown. Elements
	    		  // that are not projects pass, and every project does when there is no current project.
	    		  public boolean select(Viewer viewer, Object parentElement, Object element) {
	    			  IProject currentProject = getCurrentProject();
	    			  boolean result = true;
	    			  if (element instanceof IProject && currentProject != null){
	    				  IProject path = (IProject) element;
	    				  // The dependency list is fetched again for every project element the
	    				  // viewer tests.
	    				  List<IProject> projects = new BWCompositeHelper().getDependentProjects(currentProject);
	    				  if (!projects.contains(path) && !path.getName().equals(currentProject.getName()))
	                          result = false;
	    			  }
	    			  return result;
	    		  }
	    	};
			viewerFilters.add(filter);
			viewerFilters.add(ppFilter);
            // Adds the input-project filter after the two above; the whole list is handed to the
            // workspace dialog.
            getContainerViewerFilters(viewerFilters);
			button.addSelectionListener(
			   		  new SelectionAdapter() {
							public void widgetSelected(SelectionEvent event) {
								IFile fisrtSelectedFile = null;
								IFile[] fileSelection = WorkspaceResourceDialog.openFileSelection(getShell(), null, null,
										false, null, viewerFilters);
								// Only the first selected file is used; the dialog is opened with
								// multiple selection turned off.
								if (fileSelection.length != 0)
									fisrtSelectedFile = fileSelection[0];						
								if (fisrtSelectedFile != null) {
									IPath projectRelativePath = fisrtSelectedFile.getProjectRelativePath();
									if(ignoreURI){
						    			 uriField.setText(projectRelativePath.toPortableString());
									}else{				    			
										// For example, src/a.wsdl picked from project Other while
										// project Main is being edited is written as
										// {Other}src/a.wsdl; picked from Main it would be
										// src/a.wsdl.
										if (fisrtSelectedFile.getProject().equals(getCurrentProject())) {									
											uriField.setText(projectRelativePath.toPortableString());
										} else {
											uriField.setText("{" + fisrtSelectedFile.getProject().getName() + "}" + fisrtSelectedFile.getProjectRelativePath().toPortableString());
										}
									}								
								}
							}
						});
	    }
	    
	    
		/**
		 * Adds a filter restricting the selection to the project of the input object.
		 */
		protected void getContainerViewerFilters(List<ViewerFilter> filters){
			// Only an EObject held in a resource that maps to a workspace member adds a filter;
			// any other input leaves the list unchanged.
			if(input instanceof EObject){
				EObject context = (EObject)input;
				Resource res = context.eResource();
				if (res != null){
					IResource resource = getIResourceFromEResource(res);
					if(resource != null){
						IProject project = resource.getProject();
						if (project != null) {
							ViewerFilter sameProjectFilter = createProjectViewerFilter(new IProject[] { project });
							if (sameProjectFilter != null) {								
								filters.add(sameProjectFilter);
							}
						}
					}
				}
			}
		}
			
		protected IResource getIResourceFromEResource(Resource resource) {
			IResource result = null;
			if (resource != null) {
				// toPlatformString(true) gives a decoded workspace path only for platform resource
				// URIs and null otherwise, in which case the result stays null.
				String uri = resource.getURI().toPlatformString(true);
				if (uri != null) {
					IResource iRes = ResourcesPlugin.getWorkspace().getRoot().findMember(uri);
					result = iRes;
				}
			}
			return result;
		}
			
		protected ViewerFilter createProjectViewerFilter(final IProject[] projects) {
			ViewerFilter result = null;
			// A null or empty project array produces no filter, a case getContainerViewerFilters
			// checks for.
			if (projects != null && projects.length > 0) {
				result = new ViewerFilter() {
					@Override
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						// Elements that are not resources are hidden, and a resource is shown only
						// when its project is one of the given projects.
						boolean result = false;
						if (element instanceof IResource) {
							IResource resource = (IResource) element;
							IProject projectOfElement = resource.getProject();
							for (IProject project : projects) {
								if (project.equals(projectOfElement)) {
									result = true;
									break;
								}
							}
						}
						return result;
					}
				};
			}
			return result;
		}
	  };
	  
	  /**
	   * Takes effect only for dialogs opened afterwards, since each new dialog copies the value.
	   */
	  public void ignoreURISchema(boolean ignoreURISchema){
		  this.ignoreURIScheme = ignoreURISchema;
	  }

	  /**
	   * Read when the next dialog is created, so it must be set before the picker button is used.
	   */
	  public void setInput(Object input){
		  this.input=input;
	  }
}
