/*
 * Provides the editor for a file-plugin shared resource: a configuration page and a schema page
 * over one working copy, plus save logic that keeps generated XSDs and process imports in step
 * with the schema list. On save, doSave does several steps in order. It gives the configuration a
 * fresh uid if another .filesResource file shares it. It generates XSDs in the resource's own
 * project and then in every other project that references it. It removes imports left by schemas
 * deleted since the last snapshot from every process in the workspace. Finally it retakes the
 * snapshot and hands off to the base save. rootSchemaNames is the state shared across these calls:
 * addPages fills it, and doSave consumes and refills it.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.common.AbstractSREditor;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaPage;
import com.tibco.bw.sharedresource.fileplugin.design.editor.page.FilesConfigurationPage;
import com.tibco.bw.sharedresource.fileplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.PartInitException;

@SuppressWarnings("restriction")
public class AdFilesBOEditor extends AbstractSREditor {

	/** The ID. */
	public static final String ID = "com.tibco.bw.sharedresource.fileplugin.design.editor.AdFilesBOEditor"; //$NON-NLS-1$
	/**
	 * Snapshot of the names in the configuration's schema list, taken after the pages are added
	 * and after each save; doSave subtracts the current names from it to find the ones deleted in
	 * between.
	 */
	Set<String> rootSchemaNames = new HashSet<String>();
	
	public Set<String> getRootSchemaNames() {
		return rootSchemaNames;
	}

	/**
	 * Add the pages.
	 */
	@Override
	protected void addPages() {
		try {
			// The schema page is built first because the configuration page needs its
			// master-details block; the configuration page is still added first, so it comes first
			// in page order.
			AdfileSchemaPage adfileSchemaPage = new AdfileSchemaPage(this);
			FilesConfigurationPage configurationPage = new FilesConfigurationPage(this, adfileSchemaPage.getMasterDetailsBlock());
			addPage(configurationPage);
			addPage(adfileSchemaPage);
			// The snapshot is taken only after both pages exist, so it reflects the model as the
			// editor opened it.
			initializeRootSchemaNames();
		} catch (final PartInitException e) {
			// Page creation failure is logged to the plugin log with the edited file's name, then
			// rethrown unchecked so opening the editor fails.
			String fileName = getEditorInput().getAdapter(IFile.class).getName();
			FilePluginDesignPlugin
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, ID, "fail to save " //$NON-NLS-1$
							+ fileName + "!", e)); //$NON-NLS-1$
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	
	@Override
	public void doSave(IProgressMonitor monitor) {
		// The uid must be unique before XSDs are generated, because the generated namespaces and
		// the later import matching both use it.
		if (isUidExist()) {
			updateUid();
		}
		
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
        
        // For a platform resource URI such as platform:/resource/Proj/Resources/x.filesResource,
        // segment(0) is "resource" and segment(1) is "Proj", the owning project.
        URI uri = EcoreUtil.getURI(filesConfiguration);
        String curProjectName = uri.segment(1);
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IProject curProject = workspaceRoot.getProject(curProjectName);
     
		XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, filesConfiguration,
				BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProjectName);
		xsdCreateUtil.generateXSD();
		
		// The owning project was handled just above; this covers the projects that reference the
		// resource.
		copyXSDToReferences(monitor);
		
		// Whatever survives this subtraction was removed since the snapshot, e.g. snapshot {A, AB,
		// C} and current list {AB, C} leave {A}.
		for(Schema schema : filesConfiguration.getSchemaList()) {
			rootSchemaNames.remove(schema.getName());
		}
		
		// Every process in every workspace project is scanned only when at least one name was
		// removed.
		if (rootSchemaNames.size() > 0) {
			for ( IProject project : workspaceRoot.getProjects()) {
				 List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);
				 for(org.eclipse.bpel.model.Process process : processList) {
					 removeImports(process, filesConfiguration);
				 }
			}
			rootSchemaNames.clear();
		}
		
		// Rebuilt from the current list so the next save compares against the model as it is saved
		// now.
		initializeRootSchemaNames();
		
		// The base save runs last so that the uid and import changes recorded above are part of
		// what gets saved.
		super.doSave(monitor);
	}
	
	private void initializeRootSchemaNames() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
        
        for(Schema schema : filesConfiguration.getSchemaList()) {
        	rootSchemaNames.add(schema.getName());
        }
	}
	
	/**
	 * Imports are collected first and removed afterwards in one recorded command, so the import
	 * list is not changed while it is being iterated. An import matches when its namespace
	 * contains "<uid>_<rootName>" for any removed name, unless it belongs to a current schema whose
	 * name extends that one.
	 */
	private void removeImports(org.eclipse.bpel.model.Process process, final FilesConfiguration filesConfiguration) {
		final List<Import> temp = new ArrayList<Import>();
		
        // Each import is tested against every removed name. An import can be added more than once,
        // and removeAll still drops it.
        for(Iterator<Import> itr = process.getImports().iterator(); itr.hasNext();){
        	Import imports = itr.next();	                    	               		
    		for (String rootRecordName : getRootSchemaNames()) {
            	// Example with uid u1 and removed name A: namespace ".../u1_AB" contains "u1_A",
            	// but current schema AB also matches "u1_AB", so the import is kept; ".../u1_A" is
            	// removed.
            	if (imports.getNamespace().contains(filesConfiguration.getUid() + "_" + rootRecordName) //$NON-NLS-1$
            			&& !matchesLongerCurrentSchema(imports.getNamespace(), rootRecordName, filesConfiguration))
            			temp.add(imports);
            }
        }
	    
		// The edit goes through a RecordingCommand on the working copy's transactional domain, so
		// it runs in a write transaction and lands on the command stack.
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	        RecordingCommand cmd = new RecordingCommand(ed) {

		        @Override
		        protected void doExecute() {
		        	
		        	ExtensibleElementImpl processImpl = (ExtensibleElementImpl) process;
			    	processImpl.setUpdatingDOM(true);
			    	process.setVariableAccessSerializable(true);
			    	                
		            // With an empty temp list the command still executes but changes nothing.
		            process.getImports().removeAll(temp);
		        }
		    };
		    ed.getCommandStack().execute(cmd);
	}
	
	
	/**
	 * Returns true when the namespace also contains "<uid>_<name>" for a current schema whose name
	 * extends the given removed name, so the import belongs to that current schema.
	 */
	private boolean matchesLongerCurrentSchema(String namespace, String removedName, FilesConfiguration filesConfiguration) {
		for (Schema schema : filesConfiguration.getSchemaList()) {
			String name = schema.getName();
			// The strict length check excludes the removed name itself, and the null check skips
			// unnamed schemas.
			if (name != null && name.length() > removedName.length() && name.startsWith(removedName)
					&& namespace.contains(filesConfiguration.getUid() + "_" + name)) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * The new random UUID is written inside a recorded command on the editor's editing domain, so
	 * the change goes through the command stack before saving.
	 */
	private void updateUid() {
        TransactionalEditingDomain ed = getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(ed) {
            @Override
            protected void doExecute() {
                NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
                FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
                filesConfiguration.setUid(UUID.randomUUID().toString());
            }
        };
        ed.getCommandStack().execute(cmd);
	}
		
	
	/**
	 * Counts .filesResource files in the resources folders of all workspace projects whose
	 * configuration uid equals this one. If the edited file lies in such a folder it counts once,
	 * so reaching 2 (itself plus one other) returns true. A CoreException while listing returns
	 * false.
	 */
	private boolean isUidExist() {
		int count  = 0;
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();

		try {
			for(IFile file : getFiles()) {
				if (file.getFileExtension().equals("filesResource")) { //$NON-NLS-1$
					// Each candidate file's working copy is obtained to read its configuration's
					// uid.
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					NamedResource fileNr = (NamedResource) workingCopy.getRootElement();
			        FilesConfiguration configuration = (FilesConfiguration) fileNr.getConfiguration();
			        if (filesConfiguration.getUid().equals(configuration.getUid())) {
			        	count++;
			        	if (count > 1) {
			        		return true;
			        	}
			        }
				}
			}
		} catch(CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
    
	/**
	 * Projects without a resources special folder are skipped; all matches are gathered into one
	 * list.
	 */
	private List<IFile> getFiles() throws CoreException{
		List<IFile> listFiles = new ArrayList<IFile>();
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();    		
    		for (IProject project : workspaceRoot.getProjects()) {
    			IFolder resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);
    			if (resourcesFolder != null) {
    				listFiles = getAllFilesSharedResource(resourcesFolder, listFiles);
    			}
    		}       
    	
        return listFiles;
    }
    
	/**
	 * Walks folders depth first, appending to the given list in place and returning it; the
	 * recursive result is not reassigned because it is the same list. The extension is compared
	 * with the constant first, so files with no extension are skipped. A CoreException loses only
	 * that folder's contents.
	 */
	private List<IFile> getAllFilesSharedResource(IFolder folder, List<IFile> files){
    	try {
    		IResource[] members = folder.members();
    		if (members != null) {
	    		for (IResource resource : members) {
	    			if (resource instanceof IFolder) {
	    				getAllFilesSharedResource((IFolder) resource, files);
	    			} else if (resource instanceof IFile) {
	    				if ("filesResource".equals(resource.getFileExtension())) //$NON-NLS-1$
	    					files.add((IFile) resource);
	    			}
	    		}
    		}
    	} catch (CoreException e) {
    		e.printStackTrace();
    	}
    	return files;
    }
    
	/**
	 * A project referring to the resource several times yields several references and is
	 * regenerated once per reference.
	 */
	private void copyXSDToReferences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		String srProjectName = targetURI.segment(1);
	
    	NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		Set<ElementReference> set =  getRefrences(monitor);
		FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
		
		for(ElementReference elementReference : set) {
			IProject targetProject = elementReference.getSourceFile().getProject();
			// References from the resource's own project are skipped because doSave has already
			// generated its XSDs.
			if(srProjectName.equals(targetProject.getName()))
				continue;
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetProject, filesConfiguration,
					BWCompositeHelper.INSTANCE.isExecutableModule(targetProject), targetProject.getName());
			xsdCreateUtil.generateXSD();
		}
	}
	
	/**
	 * Runs a references search for the resource's root element, blocking on the given monitor, and
	 * returns the references found.
	 */
	private Set<ElementReference> getRefrences(IProgressMonitor monitor) {
    	URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
        ReferencesSearchQuery query = new ReferencesSearchQuery(targetURI, null);
        NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        String path = WorkingCopyUtil.getFile(nr).getFullPath().toPortableString();
        
        // In MessageFormat a doubled single quote yields one literal quote, so the quotes around
        // {0} survive; {0} becomes the resource name and {1} its portable workspace path.
        String desc = "References to ''''{0}'''' ({1})";  //$NON-NLS-1$
        desc = MessageFormat.format(desc, nr.getName(), path);
        query.setLabel(desc);
        query.run(monitor);
        ReferencesSearchResult rs = query.getSearchResult();

        return rs.getReferences();
    }
}
