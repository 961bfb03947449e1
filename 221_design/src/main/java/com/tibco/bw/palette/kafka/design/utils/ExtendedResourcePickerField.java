/*
 * A file-picker field whose dialog lets the user choose a file from the local file system or from
 * the workspace, and returns the chosen location as text. callDialog builds a LoadResourceDialog
 * from the field's extensions, input object and URI-scheme flag, opens it, and returns its URI
 * text on OK. For workspace browsing, the dialog combines an extension filter and a filter
 * limiting projects to the active editor's project and its dependencies, plus a project filter
 * taken from the input when it is a persisted EObject. setInput and ignoreURISchema take effect
 * only for dialogs opened after they are called.
 */
package com.tibco.bw.palette.kafka.design.utils;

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
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ExtendedResourcePickerField extends FilePickerField {

	protected LoadResourceDialog resDialog;
	/**
	 * Passed to each new dialog; when true, a workspace file from another project is written as a
	 * plain project-relative path, without the braced project prefix.
	 */
	protected boolean ignoreURIScheme = false;
	/**
	 * Handed to the dialog, where an EObject with a resource in the workspace restricts workspace
	 * browsing to that resource's project.
	 */
	private Object input ;

	public ExtendedResourcePickerField(Composite parent, String dialogTitle) {
		// An empty extension array makes the workspace file filter accept every element.
		super(parent, new String[] {  }, dialogTitle);
	}

	public ExtendedResourcePickerField(Composite parent, String[] extensions, String dialogTitle) {
		super(parent, extensions, dialogTitle);
	}

	@Override
	protected String callDialog(Composite parent, String[] extensions, String dialogTitle) {
		// A new dialog is built on every call, so it always sees the current input and flag;
		// resDialog keeps only the most recent one.
		resDialog = new LoadResourceDialog(parent.getShell(), extensions, input, ignoreURIScheme);

		// Cancel or close leaves the empty string as the result.
		String value = "";
		if (resDialog.open() == Window.OK) {
			value = resDialog.getURIText();
		}
		return value;
	}

	public static class LoadResourceDialog extends ResourceDialog {

		/**
		 * Entries are compared with "*." plus a file's extension, so they are expected in the form
		 * "*.xsd".
		 */
		String[] filters = null;
		String[] filtersSystem = null;
		boolean ignoreURI;
		private Object input;

		public LoadResourceDialog(Shell parentShell) {
			this(parentShell, null);
		}

		/**
		 * Creates an instance of the dialog
		 * 
		 * @param parentShell
		 *            The shell for the dialog
		 * @param domain
		 *            The {@link EditingDomain}
		 */
		public LoadResourceDialog(Shell parentShell, EditingDomain domain) {
			// This constructor leaves filters and filtersSystem null, so the native file dialog
			// gets an empty filter list.
			super(parentShell, "Resource Picker", SWT.OPEN | SWT.SINGLE);
			this.domain = domain;
		}

		public LoadResourceDialog(Shell shell, String[] extensions, Object model, boolean ignoreURI) {
			// extensions must not be null, because the loop below iterates over it.
			super(shell, "Resource Picker", SWT.OPEN | SWT.SINGLE);
			this.filters = extensions;
			List<String> newExt = new ArrayList<String>();
			for (String cat : extensions) {
				newExt.add(cat);
			}
			// filtersSystem is a separate array with the same entries, used only for the native
			// file dialog.
			filtersSystem = newExt.toArray(new String[newExt.size()]);

			this.ignoreURI = ignoreURI;
			this.input = model;

		}

		@Override
		protected void prepareBrowseFileSystemButton(Button button) {
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// The path FileDialog returns goes into uriField unchanged; a null result from
					// cancelling leaves the field as it was.
					FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
					fileDialog.setText("Resource Picker");
					if (filtersSystem != null) {
						fileDialog.setFilterExtensions(filtersSystem);
					} else {
						fileDialog.setFilterExtensions(new String[] {});
					}
					String file = fileDialog.open();
					if (file != null) {
						uriField.setText(file);
					}
				}
			});
		}

		public IProject getCurrentProject() {

			// The active editor's input is adapted to IProject first, and failing that to an
			// IResource whose project is used; the result is null when there is no active editor
			// or neither adapter succeeds.
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow wbWindow = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage page = wbWindow.getActivePage();

			IEditorPart activeEditor = page.getActiveEditor();
			IProject proj = null;

			if (activeEditor != null) {
				IEditorInput input = activeEditor.getEditorInput();
				proj = input.getAdapter(IProject.class);

				if (proj == null) {
					IResource resource = input.getAdapter(IResource.class);
					if (resource != null) {
						proj = resource.getProject();
					}
				}
			}

			return proj;
		}

		@Override
		protected void prepareBrowseWorkspaceButton(Button button) {

			final ArrayList<ViewerFilter> viewerFiters = new ArrayList<ViewerFilter>();
			ViewerFilter fileFilter = new ViewerFilter() {

				public boolean select(Viewer viewer, Object parentElement, Object element) {

					// With no filters every element passes. Otherwise non-file elements always pass;
					// a file passes only if some filter equals "*." plus its extension, e.g. "*.xsd"
					// matches "a.xsd".
					if (filters.length == 0) {
						return true;
					}
					for (String filter : filters) {
						boolean typeMatch = true;

						if (element instanceof IFile) {
							IFile sFile = (IFile) element;
							if (!filter.equals("*." + sFile.getFileExtension())) {
								typeMatch = false;
							}
						}

						if (typeMatch) {
							return true;
						}
					}
					return false;
				}
			};

			// Resolved once when the button is prepared and captured by projectFilter; the click
			// handler looks the project up again.
			final IProject currentProject = getCurrentProject();

			ViewerFilter projectFilter = new ViewerFilter() {

				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {

					// Only projects are restricted, to the current project and the projects it
					// depends on; folders and files fall through to the other filters. With no
					// current project nothing is restricted.
					if (element instanceof IProject && currentProject != null) {
						IProject selectedProject = ((IProject) element);
						// The dependency list is recomputed each time a project element is tested.
						List<IProject> dependentProjects = new BWCompositeHelper().getDependentProjects(currentProject);
						if (dependentProjects.contains(selectedProject) || selectedProject.getName().equals(currentProject.getName())) {
							return true;
						} else {
							return false;
						}

					} else {
						return true;
					}

				}
			};

			viewerFiters.add(fileFilter);
			viewerFiters.add(projectFilter);

			// Action : use result of getContainerViewerFilters in order to
			// provide a filter
			getContainerViewerFilters(viewerFiters);

			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					IFile fisrtSelectedFile = null;
					// The false argument asks for a single selection, and only the first returned
					// file is used.
					IFile[] selectedFiles = WorkspaceResourceDialog.openFileSelection(getShell(), null, null, false, null, viewerFiters);
					if (selectedFiles.length != 0) {
						fisrtSelectedFile = selectedFiles[0];
					}
					if (fisrtSelectedFile != null) {
						IPath iPath = fisrtSelectedFile.getProjectRelativePath();
						if (ignoreURI) {
							uriField.setText(iPath.toPortableString());
						} else {
							// Compare current project name and the selected
							// file's project name
							IProject activeProject = getCurrentProject();
							// With no active project the name is null, so equals fails and the
							// braced form below is used.
							String currentProject = activeProject != null ? activeProject.getName() : null;
							String fileProject = fisrtSelectedFile.getProject().getName();

							if (fileProject.equals(currentProject)) {
								uriField.setText(iPath.toPortableString());

							} else {
								// For example, file schemas/a.xsd in project Other becomes
								// "{Other}schemas/a.xsd".
								String otherProject = "{" + fisrtSelectedFile.getProject().getName() + "}"
										+ fisrtSelectedFile.getProjectRelativePath().toPortableString();
								uriField.setText(otherProject.toString());
								
							}
						}
					}
				}
			});
		}
		
		/**
		 * Changes how the next workspace selection is written, even after the dialog is
		 * constructed.
		 */
		public void setSchemeType(boolean type){
			ignoreURI= type;
		}

		/**
		 * A place holder to create {@link ViewerFilter}s
		 * 
		 * @param filters
		 *            The viewer filters for the workspace resource dialog, to
		 *            which further filters are added. Must be a modifiable list.
		 */
		protected void getContainerViewerFilters(List<ViewerFilter> filters) {
			// model is an EObject with an available resource
			if (input instanceof EObject) {
				// A null or non-EObject input, or an EObject with no resource, adds no filter.
				Resource res = ((EObject) input).eResource();
				if (res != null) {
					// find the IResource from where this EObject is persisted
					IResource resource = getIResourceFromEResource(res);
					if (resource != null) {
						IProject project = resource.getProject();
						if (project != null) {
							ViewerFilter viewerFilter = createProjectViewerFilter(new IProject[] { project });
							if (viewerFilter != null) {
								filters.add(viewerFilter);
							}
						}
					}
				}
			}
		}

		/**
		 * Returns an IResource if it is present for the EResource
		 * 
		 * @return The corresponding IResource for the given EResource
		 */
		protected IResource getIResourceFromEResource(Resource topRes) {
			IResource resource = null;
			if (topRes != null) {
				// With true the URI is decoded; toPlatformString returns null for a non-platform
				// URI such as a file URI, leaving the result null.
				String platformString = topRes.getURI().toPlatformString(true);
				if (platformString != null) {
					// findMember returns null when no workspace member exists at that path.
					resource = ResourcesPlugin.getWorkspace().getRoot().findMember(platformString);
				}
			}
			return resource;
		}

		protected ViewerFilter createProjectViewerFilter(final IProject[] projects) {
			ViewerFilter viewerFilter = null;
			// A null or empty array yields a null filter, which the caller does not add.
			if (projects != null && projects.length > 0) {
				viewerFilter = new ViewerFilter() {
					
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						// Non-resource elements are rejected; a resource passes when its project
						// equals one in the array.
						if (element instanceof IResource) {
							IResource resource = (IResource) element;
							IProject project = resource.getProject();
							for (IProject currProject : projects) {
								if (currProject.equals(project)) {
									return true;
								}
							}
						}
						return false; 
					}
				};
			}
			return viewerFilter;
		}
		
		
		@Override
		protected boolean processResources() {
			// With an editing domain, each URI is loaded and passed to processResource; the first
			// false result stops the loop and returns false, and a RuntimeException while loading
			// moves on to the next URI. Without a domain nothing is loaded and true is returned.
			if (domain != null) {
				for (URI uri : getURIs()) {
					try {
						Resource resource = domain.getResourceSet().getResource(uri, true);
						if (!processResource(resource))
							return false;
					} catch (RuntimeException exception) {
					}
				}
				return true;
			}
			return true;
		}

		/**
		 * Provides subclass with the opportunity of performing some
		 * post-processing or validation of the selected a resource.
		 * 
		 * @param resource
		 *            The resource to process.
		 * 
		 * @return True if the processing was successful
		 */
		protected boolean processResource(Resource resource) {
			// Accepts every resource by default; subclasses override it to validate.
			return true;
		}

		protected EditingDomain domain;
	}
	
	
	/**
	 * Stored and passed to the next dialog callDialog creates.
	 */
	public void ignoreURISchema(boolean ignore){
		ignoreURIScheme = ignore;
	}
	
	/**
	 * Read when callDialog builds the dialog, so it must be set before the dialog is opened.
	 */
	public void setInput(Object input) {
		this.input = input;
	}
}
