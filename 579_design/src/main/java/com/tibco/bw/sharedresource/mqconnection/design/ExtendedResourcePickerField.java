/*
 * Extends a file picker field so that its browse action opens a resource dialog, which can pick
 * from either the file system or the workspace and returns the chosen location as text. callDialog
 * builds a LoadResourceDialog from the field's extension patterns, the object given to setInput
 * and the flag set by ignoreURISchema, so those setters must be called before the dialog opens to
 * have any effect. Inside the dialog, viewer filters narrow workspace browsing by extension, by
 * related projects and by the project that holds the input model. The selection is written into
 * the dialog's URI field.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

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
import org.eclipse.ui.PlatformUI;

public class ExtendedResourcePickerField extends FilePickerField
{

    /**
     * Last dialog opened by callDialog; each call replaces it.
     */
    protected LoadResourceDialog resDialog;
    /**
     * When true, workspace selections are always returned as project-relative paths, never in the
     * braced project form.
     */
    protected boolean ignoreURIScheme = false;
    /**
     * With no extension patterns, the workspace extension filter lets every element through.
     */
    public ExtendedResourcePickerField(Composite parent, String store)
    {
        super(parent, new String[0], store);
    }
   
    public ExtendedResourcePickerField(Composite parent, String exts[], String store)
    {
        super(parent, exts, store);
    }
   
    protected String callDialog(Composite parent, String exts[], String store)
    {
        // Reads the outer class's own input field, so a value given to setInput before this call
        // decides which project the workspace view is limited to.
        resDialog = new LoadResourceDialog(parent.getShell(), exts, input, ignoreURIScheme);
        String selectedFileName = "";
           
        // Return code 0 is JFace's OK; on cancel the method returns an empty string.
        if(resDialog.open() == 0)
        {
            selectedFileName = resDialog.getURIText();
        }        return selectedFileName;
    }

    /**
     * A much simplified version of the ResourceDialog.
     * Mainly, the function of browsing the Workspace and the File system is added here to allow for the use of filters.
     * 
     */   
    public static class LoadResourceDialog extends ResourceDialog
    {
       
        /**
         * Editing domain used only by processResources to load the chosen URIs; it is null when
         * the dialog is built through the extension constructor.
         */
        protected EditingDomain domain;
        /**
         * Takes the outer field's ignoreURIScheme value through the extension constructor; the
         * workspace button shows its effect.
         */
        private boolean newScheme;
        /**
         * Patterns such as "*.jks" that are compared against workspace files; filterExtensions
         * holds the same entries for the native file dialog.
         */
        private String[] extensions = null;
        private String[] filterExtensions = null;
        private Object input = null;
    
        public LoadResourceDialog(Shell shell)
        {
            this(shell, null);
        }
   
        public LoadResourceDialog(Shell shell, EditingDomain domain)
        {
            super(shell, "Resource Picker", 4100);
            this.domain = domain;        }
   
        /**
         * Copies each pattern into a list and then into an array, so filterExtensions has the same
         * entries in the same order as exts without being the same array.
         */
        public LoadResourceDialog(Shell shell, String exts[], Object input, boolean newSchemeType)
        {
            super(shell, "Resource Picker", 4100);
            extensions = exts;
            List fileFilters = new ArrayList();
            String as1[] = exts;
            int i = as1.length;
            for(int j = 0; j < i; j++)
            {
                String ext = as1[j];
                fileFilters.add(ext);
            }
   
            filterExtensions = (String[])fileFilters.toArray(new String[fileFilters.size()]);
            newScheme = newSchemeType;
            this.input = input;
            
        }
   
        /**
         * The native file dialog gets the extension patterns, or an empty list when none were set,
         * and writes an absolute file path into the URI field. Cancelling leaves the field as it
         * was.
         */
        protected void prepareBrowseFileSystemButton(Button button)
        {
            button.addSelectionListener(new SelectionAdapter() {   
            	@Override
                public void widgetSelected(SelectionEvent event)
                {
                    FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
                    fileDialog.setText("Resource Picker");
                    if(filterExtensions != null)
                    {
                        fileDialog.setFilterExtensions(filterExtensions);
                    } else
                    {
                        fileDialog.setFilterExtensions(new String[0]);
                    }
                    String selectedFileName = fileDialog.open();
                    if(selectedFileName != null)
                    {
                        uriField.setText(selectedFileName);
                    }
                }

            });
        }
    
        /**
         * Finds the active editor's project, first by adapting the editor input to IProject and
         * then through its IResource. Returns null when no editor is active or neither adapter
         * applies.
         */
        public IProject getCurrentProject()
        {
            IProject project = null;
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            if(editor != null)
            {
                IEditorInput pageInput = editor.getEditorInput();
    
                project = pageInput.getAdapter(IProject.class);
                if(project == null)
                {
                    IResource resource = pageInput.getAdapter(IResource.class);
                    if(resource != null)
                    {
                        project = resource.getProject();
                    }
                }
                
            }
            
            return project;
        }
        
        protected void prepareBrowseWorkspaceButton(Button button)
        {
        	
            // Passes any element that is not a file. A file passes when one pattern equals "*."
            // plus its extension; for example, the pattern "*.jks" keeps key.jks and hides a.txt.
            final ViewerFilter extensionsFilter = new ViewerFilter()
            {

                public boolean select(Viewer viewer, Object parentElement, Object element)
                {
                    int length = extensions.length;
                    if(length == 0)
                        return true;
                    for(int i = 0; i < length; i++)
                    {
                        String extensionToFilter = extensions[i];
                        boolean result = true;
                        if((element instanceof IFile) && !extensionToFilter.equals((new StringBuilder("*.")).append(((IFile)element).getFileExtension()).toString()))
                        {
                            result = false;
                        }
                        if(result)
                            return true;
                    }
   
                    return false;
                }

            };
            final ViewerFilter projectFilter = new ViewerFilter()
            {

                // Only projects are checked: when there is a current project, a project is shown if
                // it is the current one or one of its dependent projects. Folders and files pass
                // here and are left to the other filters.
                public boolean select(Viewer viewer, Object parentElement, Object element)
                {
                    
                    // Evaluated for each element rather than once per dialog.
                    IProject currentProject = getCurrentProject();
                    if(element instanceof IProject && currentProject != null)
                    {
                        IProject project = (IProject)element;
    
                        if(!new BWCompositeHelper().getDependentProjects(currentProject).contains(project) && !project.getName().equals(currentProject.getName()))
                        {
                            return false;
                        }
                        
                    }
                    return true;
                }

            };
            final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
            filters.add(extensionsFilter);
            filters.add(projectFilter);
            // Adds a third filter that confines the view to the project holding the input model,
            // when that project can be found.
            getContainerViewerFilters(filters);
            button.addSelectionListener(new SelectionAdapter() {

            	@Override
                public void widgetSelected(SelectionEvent event)
                {
                    IFile wsFile = null;
                    // Single-file selection with the filters above; an empty array means the user
                    // chose nothing.
                    IFile files[] = WorkspaceResourceDialog.openFileSelection(getShell(), null, null, false, null, filters);
                    if(files.length != 0)
                    {
                        wsFile = files[0];
                    }
                    if(wsFile != null)
                    {
                        IPath path = wsFile.getProjectRelativePath();
                        // Returns the project-relative portable path when newScheme is set or the
                        // file is in the current project, e.g. Resources/key.jks. Otherwise it
                        // prefixes the project name in braces, e.g. {Other}Resources/key.jks.
                        if(newScheme)
                        {
                            uriField.setText(path.toPortableString());
                        } else
                        if(wsFile.getProject().equals(getCurrentProject()))
                        {
                            uriField.setText(path.toPortableString());
                        } else
                        {
                            uriField.setText((new StringBuilder("{")).append(wsFile.getProject().getName()).append("}").append(wsFile.getProjectRelativePath().toPortableString()).toString());
                        }
                    }
                }

            });
        }
    
        /**
         * Changes the scheme flag after construction; the change applies to the next workspace
         * selection.
         */
        public void setSchemeType(boolean schemeType)
        {
            newScheme = schemeType;
        }
    
    	/**
    	 * Adds to the given list rather than returning a value. Nothing is added unless input is
    	 * an EObject in a resource that maps to a workspace member with a project.
    	 */
    	protected void getContainerViewerFilters(List<ViewerFilter> filters)
        {
            if(input instanceof EObject)
            {
                Resource resource = ((EObject)input).eResource();
                if(resource != null)
                {
                    IResource resourceToBrowseFor = getIResourceFromEResource(resource);
                    if(resourceToBrowseFor != null)
                    {
                        IProject project = resourceToBrowseFor.getProject();
                        if(project != null)
                        {
                            ViewerFilter viewerFilter = createProjectViewerFilter(new IProject[] {
                                project
                            });
                            if(viewerFilter != null)
                            {
                                filters.add(viewerFilter);
                            }
                        }
                    }
                }
            }
        }
   
        /**
         * Converts the EMF resource URI to a decoded platform path and looks it up in the
         * workspace root. A URI that is not a platform resource URI gives a null path, and so a
         * null result.
         */
        protected IResource getIResourceFromEResource(Resource resource)
        {
            IResource iresource = null;
            if(resource != null)
            {
                String path = resource.getURI().toPlatformString(true);
                if(path != null)
                {
                    iresource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
                }
            }
            return iresource;
        }
   
        /**
         * Returns null for a null or empty array; otherwise the filter keeps only resources whose
         * project is in the array and rejects every element that is not a resource.
         */
        protected ViewerFilter createProjectViewerFilter(final IProject projects[])
        {
            ViewerFilter viewerFilter = null;
            if(projects != null && projects.length > 0)
            {
                viewerFilter = new ViewerFilter() {
                    public boolean select(Viewer viewer, Object parentElement, Object element)
                    {
                        if(element instanceof IResource)
                        {
                            IProject projectToFilter = ((IResource)element).getProject();
                            int l = projects.length;
                            for(int i = 0; i < l; i++)
                            {
                                IProject project = projects[i];
                                if(project.equals(projectToFilter))
                                {
                                    return true;
                                }
                            }
   
                            return false;
                        } else
                        {
                            return false;
                        }
                    }



                }
;
            }
            return viewerFilter;
        }
   
        @SuppressWarnings("unchecked")
    	protected boolean processResources()
        {
        // Loads each chosen URI through the domain's resource set and stops with false at the
        // first resource that processResource rejects; a URI whose load throws a RuntimeException
        // is skipped. The result is true when there is no domain or when every resource passes.
        if(domain != null)
        {
            Iterator iterator = getURIs().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                URI uri = (URI)iterator.next();
                try
                {
                    Resource resource = domain.getResourceSet().getResource(uri, true);
                    if(processResource(resource))
                    {
                        continue;
                    }
                    return false;
                }
                catch(RuntimeException exception)
                {
                }
            } while(true);
        }
            return true;
        }
        /**
         * Subclass hook that accepts every resource here, so processResources can return false
         * only when this is overridden.
         */
        protected boolean processResource(Resource resource)
        {
            return true;
        }


    }
	/**
	 * Sets the flag that callDialog passes to each new dialog; call it before the dialog opens.
	 */
	public void ignoreURISchema(boolean ignoreurischma) {
		this.ignoreURIScheme = ignoreurischma;
		
	}
	
	 /**
	  * Object whose EMF resource decides the dialog's project filter; null means no such filter is
	  * added.
	  */
	 private Object input ;
	 
	 public void setInput(Object input)
	 {
		this.input = input;
	 }
	 
}
