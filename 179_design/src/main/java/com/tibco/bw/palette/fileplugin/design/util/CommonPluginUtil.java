/*
 * Design-time helpers for the file palette that find Eclipse projects and shared resource files
 * and edit their EMF models. getCurrentProject works out a project from an EMF object's URI. That
 * project's Resources folder is what isUuidExist scans to find a uid shared by more than one
 * filesResource file, while updateUid assigns a fresh random uid. removeImports walks the
 * processes of every workspace project and drops imports whose namespace carries a configuration's
 * uid and a schema name. Both model edits run inside RecordingCommands on a working copy's
 * transactional editing domain.
 */
package com.tibco.bw.palette.fileplugin.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ExtensibleElementImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class CommonPluginUtil {

	public static IProject getCurrentProject(EObject eOjbect) {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        URI uri = EcoreUtil.getURI(eOjbect);
        String curProjectName = null;
        // A file URI holds an absolute path, so removing the workspace location and the separator
        // after it leaves a path that starts with the project name; workspace /ws and file
        // /ws/Proj/Resources/x.filesResource give Proj/Resources/x.filesResource and so Proj.
        if (uri.scheme().equalsIgnoreCase("file")) {
            String workspaceLocation = workspaceRoot.getLocation().toString();
            String fileLocation = uri.toFileString();
            String subString = fileLocation.substring(workspaceLocation.length() + 1);
            if(isUnixBasedPlatform()) {
            	curProjectName = subString.split(File.separator)[0];
            } else {
            	// the backslash separator has to be escaped for the regex
            	curProjectName = subString.split(File.separator + File.separator)[0];
            }           
        } else if (uri.scheme().equalsIgnoreCase("platform")) {
			// For a platform URI such as platform:/resource/Proj/x, segment 1 is the project name,
			// and on Windows it is used as is.
			if (!isUnixBasedPlatform()) {
				curProjectName = uri.segment(1);
			} else {
				// On Unix-like systems, when no workspace project has that name, the path is
				// searched for its last occurrence of the workspace location and the segment right
				// after it is taken instead.
				if (!workspaceRoot.getProject(uri.segment(1)).exists()) {
					String workspaceLocation = workspaceRoot.getLocation().toString();
					String fileLocation = uri.path();
					String subString = fileLocation
							.substring(fileLocation.lastIndexOf(workspaceLocation) + workspaceLocation.length() + 1);
					if (isUnixBasedPlatform()) {
						curProjectName = subString.split(File.separator)[0];
					}
				} else {
					curProjectName = uri.segment(1);
				}
			}               
        }
        IProject curProject = workspaceRoot.getProject(curProjectName);
        return curProject;
    }
	   
    /**
     * Replaces the configuration's uid with a random UUID string inside a RecordingCommand, so the
     * change runs in a transaction on the working copy's editing domain and is put on its command
     * stack; nr's configuration must be a FilesConfiguration or the cast fails.
     */
    public static void updateUid(final NamedResource nr) {
    	TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(nr).getEditingDomain();       
        RecordingCommand cmd = new RecordingCommand(ed) {        	
            protected void doExecute() {
            	FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
           		filesConfiguration.setUid(UUID.randomUUID().toString());
            }
        };
        ed.getCommandStack().execute(cmd);
    }
    
    /**
     * Compares the given uid with those of the filesResource files found anywhere under the
     * Resources folder of the configuration's project. It returns true as soon as a second match
     * is seen; zero or one match gives false, and so does a CoreException, which is only printed.
     */
    public static boolean isUuidExist(final FilesConfiguration filesConfiguration) {
		int count = 0;
		try {
			for (IFile file : getSharedResourceFiles(filesConfiguration)) {
				if ("filesResource".equals(file.getFileExtension())) {
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					NamedResource nr = (NamedResource) workingCopy.getRootElement();
					FilesConfiguration configuration = (FilesConfiguration) nr.getConfiguration();
					if (filesConfiguration.getUid().equals(configuration.getUid())) {
						++count;
						if (count > 1) {
							return true;
						}
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
 
    /**
     * Collects files of any extension, subfolders included, under the project's Resources folder;
     * when that folder does not exist the list is empty.
     */
    private static List<IFile> getSharedResourceFiles(EObject object ) throws CoreException {
    	 List<IFile> listFiles = new ArrayList<IFile>(); 
    	 IProject curProject = CommonPluginUtil.getCurrentProject(object);
		  IFolder resourcesFolder = curProject.getFolder("Resources");
		  if (resourcesFolder.exists()) {
		  IResource[] resources = resourcesFolder.members(); 
		  listFiles = listFiles(resources); } 
		  return listFiles;
    }
    
    /**
     * Gathers the filesResource files under the Resources folder of each workspace project into
     * one list, descending into subfolders.
     */
    public static List<IFile> getAllSharedResourceFiles() throws CoreException {
    	 List<IFile> listFiles = new ArrayList<IFile>();
    	 IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    	 IProject[] projects = workspaceRoot.getProjects();
    	 for(IProject project: projects) {
    	 IFolder resourcesFolder = project.getFolder("Resources");
    	 if(resourcesFolder.exists() && resourcesFolder != null) {
    	 listFiles = getAllFilesSharedResource(resourcesFolder, listFiles);
    		 }
    	 }
		return listFiles;
    }
    
    /**
     * Adds matching files to the given list in place and returns that same list; if reading a
     * folder throws, the error is printed and the files found so far are kept.
     */
    private static List<IFile> getAllFilesSharedResource(IFolder folder, List<IFile> files) {
    	try {
			IResource[] members = folder.members();
			if(members != null) {
				for(IResource resource: members) {
					if(resource instanceof IFolder) {
						getAllFilesSharedResource((IFolder)resource, files);
					} else if(resource instanceof IFile && "filesResource".equals(resource.getFileExtension())) {
						files.add((IFile) resource);
					}
				}
				return files;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
    	return files;
    }
    
    /**
     * Flattens a resource tree: files are added directly, folders are expanded through their
     * members recursively, and other resource kinds are passed over.
     */
    private static List<IFile> listFiles(IResource[] resources) throws CoreException {
    	 List<IFile> listFiles = null; 
    	 listFiles =  new ArrayList<IFile>(); 
    	 for (IResource resource : resources) { 
    		 if (resource instanceof IFile) { 
    			 listFiles.add((IFile)resource); 
    			 } else if (resource instanceof IFolder) { 
    				 listFiles.addAll(listFiles(((IFolder)resource).members())); 
    				 } 
    		
    		 } 
    	 return listFiles;
    }
    
    /**
     * For every process in every workspace project, removes imports whose namespace contains
     * uid_schemaName; with uid abc and schema Order, any namespace containing abc_Order matches.
     * Matches are gathered first so the import list is not changed while it is being iterated.
     */
    public void removeImports(final FilesConfiguration filesConfiguration, final String pickedSchemaName) {
    	IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] allProjects = root.getProjects();		
		for (IProject project : allProjects) {
			List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);			 
			 for (final org.eclipse.bpel.model.Process process : processList) {
				 final List<Import> temp = new ArrayList<Import>();
				 for (Import imp : process.getImports()) {
					 if (imp.getNamespace().contains(filesConfiguration.getUid()+"_"+pickedSchemaName)){
						  temp.add(imp); 
						  }
					 }
				 TransactionalEditingDomain ed = (TransactionalEditingDomain)WorkingCopyUtil.getWorkingCopyFor(filesConfiguration).getEditingDomain(); 
				 RecordingCommand cmd = new RecordingCommand(ed) { 
					 // The process is flagged as updating its DOM and as variable-access
					 // serializable before the matched imports are removed; a command runs for
					 // each process even when nothing matched.
					 protected void doExecute() { ((ExtensibleElementImpl)process).setUpdatingDOM(true);
					 process.setVariableAccessSerializable(true); 
					 process.getImports().removeAll(temp); 
					 } };
					 ed.getCommandStack().execute(cmd);
				 }
			}
	}
    
    /**
     * True when the lowercased os.name contains linux, unix, aix, mac or sunos, so Mac OS X gives
     * true and Windows 10 gives false; getCurrentProject relies on it to choose how paths are
     * split.
     */
    public static boolean isUnixBasedPlatform() {
		if (!(System.getProperty("os.name").toLowerCase().contains("linux")
				|| System.getProperty("os.name").toLowerCase().contains("unix")
				|| System.getProperty("os.name").toLowerCase().contains("aix")
				|| System.getProperty("os.name").toLowerCase().contains("mac")
				|| System.getProperty("os.name").toLowerCase().contains("sunos"))) {
			return false;
		} else {
			return true;
		}     
    }
}
