package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.zion.common.constraint.AdditionalNameValidatorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * 
 * The <code>ContainerPackageAndResourceValidator</code> validates the container,
 * package and resource names supplied by a provider.
 * 
 */
public class ContainerPackageAndResourceValidator implements Listener {
		
	/**
	 * Problem codes. Checks stop at the first failure, so only one code and message is held at a
	 * time.
	 */
	public static final int PROBLEM_NONE = 0;
	public static final int PROBLEM_PROJECT_DOES_NOT_EXIST = 1;
	public static final int PROBLEM_CONTAINER_EMPTY = 2;
	public static final int PROBLEM_CONTAINER_DOES_NOT_EXIST = 3;
	public static final int PROBLEM_CONTAINER_PATH_OCCUPIED = 4;
	public static final int PROBLEM_PACKAGE_INVALID = 5;
	public static final int PROBLEM_RESOURCE_EMPTY = 6;
	public static final int PROBLEM_RESOURCE_EXIST = 7;
	public static final int PROBLEM_RESOURCE_PATH_INVALID = 8;
	public static final int PROBLEM_RESOURCE_NAME_INVALID = 9;
	
	// The model object which provides texts of widgets.
	protected ContainerPackageAndResourceProvider provider;
	
	// The main listener of the outer client.
	protected Listener clientListener;
	
	// The type of resource that is going to be validated.
	protected String resourceType = IDEWorkbenchMessages.ResourceGroup_resource;
	
	// A boolean indicates whether existing resources are allowed.
	protected boolean allowExistingResources = false;
	
	// The validating problem type.
	protected int problemType = PROBLEM_NONE;
	
	// The validating problem message.
	protected String problemMessage = "";
	
	/**
	 * Creates an instance of <code>ContainerPackageAndResourceValidator</code>.
	 * 
	 * @param provider the model object which provides texts of widgets
	 * @param resourceType the type of resource that is going to be validated
	 * @param clientListener				the clientListener 
	 */

	public ContainerPackageAndResourceValidator(ContainerPackageAndResourceProvider provider, Listener clientListener, String resourceType) {
		
		super();

		this.provider = provider;
		this.clientListener = clientListener;
		this.resourceType = resourceType;
	}	
	
	/**
	 * Handle the widget event.
	 */
	public void handleEvent(Event event) {
		
		// Validation runs before the client listener is called, so the client sees the problem
		// state for this event.
		this.validateControls();
		
		if (this.clientListener != null)
			this.clientListener.handleEvent(event);
	}
	
	/**
	 * Validate all controls and update the problem message.
	 *
	 * @return a boolean indicates whether all controls are validated.
	 */
	public boolean validateControls() {
		
		// Reset first so that isValid and the problem message reflect only this pass.
		this.problemType = PROBLEM_NONE;
		this.problemMessage = "";
		// The order matters: container, then package, then resource. The path building below needs
		// a non-null container path, which validateContainer guarantees. Example: container
		// "proj/src", package "a.b", resource "Foo" with extension "bwp" gives
		// "/proj/src/a/b/Foo.bwp".
		if(validateContainer() && validatePackageName() && validateResourceName()){
		  IPath newResourceFullPath = null;
		  IPath packagePath = getPackagePath();
		  if(packagePath == null){
		    newResourceFullPath = this.getContainerFullPath().append(this.getResource());
		  }else{
		    newResourceFullPath = this.getContainerFullPath().append(this.getPackagePath()).append(this.getResource());
		  }
		  return validateFullResourcePath(newResourceFullPath);
		}
		
		return false;
	}

	/**
	 * Validate the container and update problem message accordingly.
	 *
	 * @return a boolean indicates whether the container is valid.
	 */
	protected boolean validateContainer() {
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        IPath path = this.getContainerFullPath();

        // Null means the container text was null or empty.
        if (path == null) {
        	this.problemType = PROBLEM_CONTAINER_EMPTY;
        	this.problemMessage = IDEWorkbenchMessages.ResourceGroup_folderEmpty;
            return false;
        } 
        
        // The first segment names the project. It is null only for a path with no segments.
        String projectName = path.segment(0);
        if (projectName == null || !workspace.getRoot().getProject(projectName).exists()) {
        	this.problemType = PROBLEM_PROJECT_DOES_NOT_EXIST;
            this.problemMessage = IDEWorkbenchMessages.ResourceGroup_noProject;
            return false;
        }
        
        if (path.segmentCount() > 1 && !root.getFolder(path).exists()) {
        	this.problemType = PROBLEM_CONTAINER_DOES_NOT_EXIST;
            this.problemMessage = NLS.bind(
                    "Folder ''{0}'' does not exist. ", path
                            .makeRelative());
            return false;
        } 

		// Walks up from the container to just below the project and fails if any level is a file.
		// Example: "/p/a/b" checks "/p/a/b" and then "/p/a".
		while (path.segmentCount() > 1) {
			if (root.getFile(path).exists()) {
				this.problemType = PROBLEM_CONTAINER_PATH_OCCUPIED;
				this.problemMessage = NLS.bind(IDEWorkbenchMessages.ResourceGroup_pathOccupied, path.makeRelative());
				return false;
			}
			path = path.removeLastSegments(1);
		}
		
		return true;
	}
	
	/**
	 * Validate the package name and update problem message accordingly.
	 *
	 * @return a boolean indicates whether the package name is valid.
	 */
	protected boolean validatePackageName() {
		
		// An empty package is accepted. getPackagePath then returns null, and the full path omits
		// it.
		String packageName = getPackageName();
		
		//package name is not required
		if (packageName == null || packageName.equals("")) {
			return true;
		}
		
		if ((enforceNCNameCheck()) && (!AdditionalNameValidatorUtil.validatePackageName(packageName))) {
			problemType = PROBLEM_PACKAGE_INVALID;
			problemMessage = AdditionalNameValidatorUtil.INVALID_PACKAGE_NAME_MSG;
			return false;
		}

		//check all of the path segments if one of them matches with different caps then get an error
		//like this: 'ResourcesPlugin' and 'ResourCsPlugin'
		try {
            IPath containerFullPath = getContainerFullPath();

            if (containerFullPath != null) {
            	// Dots become path segments, e.g. "com.acme" gives "com/acme".
            	String path = StringUtil.replaceAll(packageName, ".", "/", true); //$NON-NLS-1$

            	Path packagePath = new Path(TextProcessor.deprocess(path));
            	
            	if(packagePath != null ) {
            		containerFullPath = containerFullPath.append(packagePath);
            		
                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    IContainer folder = root.getFolder(containerFullPath);
                    if (folder != null) {
                    	IContainer currentParent = folder.getParent();
                    	
                    	// Walks from the deepest package folder up to the project. At each level,
                    	// a sibling folder whose name equals this one only when case is ignored
                    	// causes the package to be rejected.
                    	while(currentParent != null && folder != null) {
                        	
                        	String name = folder.getName();
                        	
            				if (currentParent.isAccessible() && currentParent.exists()) {

                				IResource[] children = currentParent.members();
                				if (children != null) {
                					for (IResource child : children) {
                						if (child instanceof IFolder) {
                							IFolder childFolder = (IFolder) child;
                							String childName = childFolder.getName();
                							if (childName != null) {
                								if (!childName.equals(name) && childName.equalsIgnoreCase(name)) {
                									problemType = PROBLEM_PACKAGE_INVALID;
                	    			                problemMessage = "A resource exists with a different case '" + childFolder.getFullPath().toPortableString() + "'."; //$NON-NLS-1$ //$NON-NLS-2$
                	    			                return false;
                								}
                							}
                						}
                					}
                				}
                			}
            				
            				// Stops at the project level, so the walk never climbs to the
            				// workspace root.
            				if (folder instanceof IProject) {
                        		break;
                        	}
            				
                            folder = folder.getParent();
                            currentParent = (folder != null) ? folder.getParent() : null;
                        }
                    	
                   }
 
            	}
            	
            }
            
        } catch (Exception e) {
            // Any failure while listing members is printed and the package is treated as valid.
            e.printStackTrace();
        }
		
		return true;
	}

	/**
	 * Validate the resource name and update problem message accordingly.
	 *
	 * @return a boolean indicates whether the resource name is valid.
	 */
	protected boolean validateResourceName() {
		
		String resource = getResource();
		
		// This is the name including any extension. An empty resource text gets no extension, so
		// it is reported here as empty.
		if (resource.length() == 0) {
			this.problemType = PROBLEM_RESOURCE_EMPTY;
			this.problemMessage = NLS.bind(IDEWorkbenchMessages.ResourceGroup_emptyName, resourceType);
			return false;
		}

		// Spaces are rejected even though they form a valid path.
		if (!Path.ROOT.isValidPath(resource) || resource.contains(" ")) { //$NON-NLS-1$
			this.problemType = PROBLEM_RESOURCE_NAME_INVALID;
			this.problemMessage = NLS.bind(IDEWorkbenchMessages.ResourceGroup_invalidFilename, resource);
			return false;
		}
		
		if ((enforceNCNameCheck()) && (!AdditionalNameValidatorUtil.validateProcessName(resource))) {
			this.problemType = PROBLEM_RESOURCE_NAME_INVALID;
			this.problemMessage = AdditionalNameValidatorUtil.INVALID_PROCESS_NAME_MSG;
			return false;
		}
		
		return true;
	}
	
	/**
	 * Validate the full resource path and update problem message accordingly.
	 *
	 * @return a boolean indicates whether the full resource path is valid.
	 */
	protected boolean validateFullResourcePath(IPath resourcePath) {
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		
		IStatus result = workspace.validatePath(resourcePath.toString(), IResource.FOLDER);
        if (!result.isOK()) {
        	this.problemType = PROBLEM_RESOURCE_PATH_INVALID;
			this.problemMessage = result.getMessage();
            return false;
        }
        
        // Both a folder and a file at the target path count as a clash.
        if (!allowExistingResources) {
        	if (workspace.getRoot().getFolder(resourcePath).exists() || workspace.getRoot().getFile(resourcePath).exists()) {
        		this.problemType = PROBLEM_RESOURCE_EXIST;
    			this.problemMessage = NLS.bind(IDEWorkbenchMessages.ResourceGroup_nameExists, this.getResource());
                return false;
        	}
        }
		
		return true;
	}
	
	/**
	 * Return the validity of the controls.
	 *
	 * @return a boolean indicates whether the controls are all valid.
	 */
	public boolean isValid() {

		// This reflects only the last validateControls call. Before any call, the state is
		// PROBLEM_NONE.
		if (this.problemType == PROBLEM_NONE)
			return true;
		else
			return false;
	}
	
	/**
	 * Set the value of allowExistingResources.
	 * 
	 * @param value
	 */
	public void setAllowExistingResources(boolean value) {
		allowExistingResources = value;
	}
	
	/**
	 * Return the value of allowExistingResources.
	 * 
	 * @return the value of allowExistingResources
	 */
	public boolean getAllowExistingResources() {
		return allowExistingResources;
	}
	
	/**
	 * Getter method for the text in the container field of the provider.
	 * 
	 * @return the text in the container field
	 */
	protected IPath getContainerFullPath() {

		String pathName = provider.getContainerText();
		if (pathName == null || pathName.length() < 1) {
			return null;
		} else {
			// Bidi markers are removed and the path made absolute, e.g. "proj/src" gives
			// "/proj/src".
			return new Path(TextProcessor.deprocess(pathName)).makeAbsolute();
		}
	}

	/**
	 * Getter method for the text in the package field of the provider.
	 * 
	 * @return the text in the package field
	 */
	public String getPackageName() {
		return provider.getPackageText();
	}

	/**
	 * Getter method for the package path in the package field of the provider.
	 * 
	 * @return the package path
	 */
	public IPath getPackagePath() {
		String packageName = provider.getPackageText();	
		
		if (packageName == null || packageName.length() < 1) {
			return null;
		} else {
			String packagePath = StringUtil.replaceAll(packageName, ".", "/", true); //$NON-NLS-1$
			return new Path(TextProcessor.deprocess(packagePath));
		}
	}
	
	/**
	 * Getter method for the text in the resource field of the provider, adding the resource file extension if specified.
	 * 
	 * @return the resource name in the resource field
	 */
	public String getResource() {
		String resourceName = provider.getResourceText();
		if (useResourceExtension())
			return resourceName + '.' + provider.getResourceExtension();
		else
			return resourceName;
	}
	
	// return true if no extension has been provided in the resource name
	// and the extension is not empty
	// make sure we dont add an extra ending dot
	// return true if extension should be added, false otherwise
	protected boolean useResourceExtension() {
		String extension = provider.getResourceExtension();
		String resourceName = provider.getResourceText();
		// Example: text "Foo" with extension "bwp" gives true, and the resource becomes "Foo.bwp".
		// Text "Foo.bwp" gives false, so no second extension is added. Empty text gives false.
		if (extension != null && extension.length() > 0 && resourceName.length() > 0 && !resourceName.endsWith('.' + extension))
			return true;
		else
			return false;
	}
	
	/**
	 * Return the problem type.
	 * 
	 * @return the problem type
	 */
	public int getProblemType() {
		return this.problemType;
	}

	/**
	 * Return the problem message.
	 * 
	 * @return the problem message
	 */
	public String getProblemMessage() {
		return this.problemMessage;
	}
	
	/**
	 * Subclasses may return false to skip the package and process name checks of
	 * AdditionalNameValidatorUtil.
	 */
	protected boolean enforceNCNameCheck(){
		return true;
	}
}
