/*
 * Form editor for an ADB configuration shared resource, whose working-copy root is a NamedResource
 * holding an ADBPluginConnection. addPages opens the Connection and Schemas tabs, then records the
 * UUIDs of the event pollers, DB mergers and DB requesters in the model into three sets. On save,
 * doSave gives the connection a new UUID if another .adbResource file already uses it, and
 * regenerates the XSDs in the owning project and in each referencing project. It then removes
 * every UUID still in the model from each set. Any UUIDs left over cause matching imports to be
 * dropped from all BPEL processes in the workspace. Each set is rebuilt from the model before the
 * superclass save runs.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.common.AbstractSREditor;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.navigator.resources.ProjectExplorer;

public class ADBPluginConnectionSharedResourceEditor extends AbstractSREditor{
	
	/**
	 * Holds the event poller UUIDs from when the editor opened or was last saved. During doSave it
	 * briefly holds only the UUIDs of pollers deleted since then.
	 */
	private Set<String> eventPollers = new HashSet<String>();
	
	private Set<String> dbMergers = new HashSet<String>();
	
	private Set<String> dbRequesters = new HashSet<String>();
	
	public Set<String> getEventPollers() {
		return eventPollers;
	}

	public Set<String> getDBMergers() {
		return dbMergers;
	}

	public Set<String> getDBRequesters() {
		return dbRequesters;
	}

	@Override
	protected void addPages() {
		try {
			// The Schemas page is created first but added second, so the tab order is Connection,
			// then Schemas.
			IFormPage eventpollerAndTablePage = new EventPollerAndTablePage(this,"adbpluginconnection.services", "Schemas");
			IFormPage mainPage = new ADBPluginConnectionPage(this);
			addPage(mainPage);
			addPage(eventpollerAndTablePage);
			// The sets are filled only once the pages exist. Each initializer reads the working
			// copy's root, so it must already be a NamedResource whose configuration is an
			// ADBPluginConnection.
			initlizeEventPollerSet();
			initlizeDBMergerSet();
			initlizeDBRequesterSet();
			// When the user switches to the Schemas tab, the tree viewer's current selection is
			// set again, so that viewer's selection listeners are notified once more. A null
			// viewer is skipped.
			addPageChangedListener(new IPageChangedListener() {
				
				@Override
				public void pageChanged(PageChangedEvent event) {
					FormPage selPage = (FormPage)event.getSelectedPage();
					if(selPage instanceof EventPollerAndTablePage){
						TreeViewer tv = ((EventPollerAndTablePage) selPage).getSpaceMasterDetailsBlock().getTreeViewer();
						if(null != tv){
							tv.setSelection(tv.getSelection());
						}
					}
					
				}
			});
		
		} catch (PartInitException e) {
			// The error is logged under the plugin id and then rethrown unchecked, because
			// addPages cannot throw PartInitException.
			AdbpluginUIPlugin.getDefault().getLog().log(new Status(Status.ERROR,"com.tibco.bw.sharedresource.adbplugin.design",e.getMessage(), e));
			throw new IllegalStateException(e);
		}

	}
	
	/* Caution: If another model element is added in the ADBPluginConnection EMF, then a separate Set must be created for it (like eventPollers or any other model) to
	 * track its existence.*/
	
	public void initlizeEventPollerSet() {
		// Adds to the set without clearing it first, so callers that want an exact copy of the
		// model must start from an empty set. doSave ensures this by emptying the set before
		// calling.
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		List<EventPoller> events = adbPluginConnection.getEventPoller();
		for (EventPoller eventPoller : events) {
			eventPollers.add(eventPoller.getUuid());
		}
	}
	
	public void initlizeDBMergerSet() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		List<DBMerger> merger = adbPluginConnection.getDbMerger();
		for (DBMerger dbMerger : merger) {
			dbMergers.add(dbMerger.getUuid());
		}
	}
	
	public void initlizeDBRequesterSet() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		List<DBRequester> requester = adbPluginConnection.getDbRequester();
		for (DBRequester dbRequester : requester) {
			dbRequesters.add(dbRequester.getUuid());
		}
	}
	
	/**
	 * Searches the active page's views for the Project Explorer by id and refreshes the tree of
	 * the first match that has a viewer. If that view is not open, nothing happens.
	 */
	public void refreshNavigatorTree(){
		 //Get all the open views in an active page within the active window
		 final IViewReference[] viewReferences =
		     PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		 //Get the reference to the ProjectExplorer if open and refresh the tree
		 for(final IViewReference viewRef: viewReferences){
		     if("org.eclipse.ui.navigator.ProjectExplorer".equals(viewRef.getId())){
		         final ProjectExplorer projectExplorer = (ProjectExplorer)viewRef.getView(true);
		         final TreeViewer treeViewer = projectExplorer.getCommonViewer();
		         if(treeViewer!=null){
		             treeViewer.refresh();
		         break;
		         }
		     }
		 }
	}
	
	public void doSave(IProgressMonitor monitor) {
		// A new UUID is assigned only when at least two .adbResource files under Resources folders
		// share this connection's UUID. This file counts once when it lives in such a folder.
		if (isUuidExist()) {
			updateUuid();
		}
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		URI uri = EcoreUtil.getURI(adbPluginConnection);
		// For a platform resource URI such as platform:/resource/MyProj/Resources/a.adbResource,
		// the segments are resource, MyProj, ..., so segment(1) is the project name "MyProj".
		String curProjectName = uri.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		// The XSD is generated after any UUID change, so it uses the current UUID.
		// copyXSDToReferences then repeats the generation for the other projects.
		XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject,adbPluginConnection.getUuid(),nr.getConfiguration());
		xsdCreateUtil.generateXSD();
		copyXSDToReferences(monitor);	
		
		
		// Removes the UUID of every poller still in the model. For example, with set {A,B,C} and
		// model {A,C,D}, only B is left: a poller deleted since the last save. The new D is picked
		// up when the set is rebuilt.
		for (EventPoller eventPoller : adbPluginConnection.getEventPoller()) {
			if (eventPollers.contains(eventPoller.getUuid())) {
				eventPollers.remove(eventPoller.getUuid());
			}
		}
		
			
		// Deleted pollers lead to a scan of every process in every workspace project. Each process
		// gets its own command, even if nothing matches.
		if (eventPollers.size() > 0) {

					for (IProject project : workspaceRoot.getProjects()) {
						List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);

						for (org.eclipse.bpel.model.Process process : processList) {
							removeImports(process, adbPluginConnection);
						}

					}
							
					eventPollers.clear();
			} 
		   // Whether or not the set was cleared above, it is empty at this point, so re-reading
		   // the model makes it equal the saved pollers for the next diff.
		   initlizeEventPollerSet();
		
		/*DBMerger*/
		
		for (DBMerger dbMerger : adbPluginConnection.getDbMerger()) {
			if (dbMergers.contains(dbMerger.getUuid())) {
				dbMergers.remove(dbMerger.getUuid());
			}
		}
			
		if (dbMergers.size() > 0) {

					for (IProject project : workspaceRoot.getProjects()) {
						List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);

						for (org.eclipse.bpel.model.Process process : processList) {
							removeDBMergerImports(process, adbPluginConnection);
						}

					}
							
					dbMergers.clear();
			} 
		   // Rebuilds the merger set from the model, which works because the set is empty after
		   // the removal or clear above.
		   initlizeDBMergerSet();
		   
		   
		   /*DBRequester*/
			
			for (DBRequester dbRequester : adbPluginConnection.getDbRequester()) {
				if (dbRequesters.contains(dbRequester.getUuid())) {
					dbRequesters.remove(dbRequester.getUuid());
				}
			}
				
			if (dbRequesters.size() > 0) {

						for (IProject project : workspaceRoot.getProjects()) {
							List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);

							for (org.eclipse.bpel.model.Process process : processList) {
								removeDBRequesterImports(process, adbPluginConnection);
							}

						}
								
						dbRequesters.clear();
				} 
			   // Rebuilds the requester set so the next save diffs against the model as it stands
			   // now.
			   initlizeDBRequesterSet();

		// The superclass save runs last, after the UUID update and all import-removal commands
		// have been executed.
		super.doSave(monitor);
		
	}
	
	private void removeImports(org.eclipse.bpel.model.Process process, ADBPluginConnection adbPluginConnection) {
		// Matches are collected first and removed afterwards in one command, so the imports list
		// is not changed while it is being iterated. An import that matches twice is listed twice,
		// and removeAll handles that.
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports()) {
			for (String eventPollerUUID : getEventPollers()) {
				// The needle is the connection UUID joined directly to the poller UUID with no
				// separator. For example, connection "c1" and poller "p9" match any namespace
				// containing "c1p9".
				if (imp.getNamespace().contains(adbPluginConnection.getUuid() + eventPollerUUID)) {
					temp.add(imp);
				}
			}
		}


		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		// Models in a TransactionalEditingDomain may only be changed inside a write transaction,
		// so the removal runs as a RecordingCommand on the command stack.
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);

	}
	
	/**
	 * Works like removeImports, but matches namespaces against the connection UUID joined to each
	 * deleted DB merger UUID.
	 */
	private void removeDBMergerImports(org.eclipse.bpel.model.Process process, ADBPluginConnection adbPluginConnection) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports()) {
			for (String dbMergerUUID : getDBMergers()) {
				if (imp.getNamespace().contains(adbPluginConnection.getUuid() + dbMergerUUID)) {
					temp.add(imp);
				}
			}
		}


		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);

	}
	
	/**
	 * Works like removeImports, but matches namespaces against the connection UUID joined to each
	 * deleted DB requester UUID.
	 */
	private void removeDBRequesterImports(org.eclipse.bpel.model.Process process, ADBPluginConnection adbPluginConnection) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports()) {
			for (String dbRequesterUUID : getDBRequesters()) {
				if (imp.getNamespace().contains(adbPluginConnection.getUuid() + dbRequesterUUID)) {
					temp.add(imp);
				}
			}
		}


		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);

	}
	
	/**
	 * Generates the XSD in every project that holds a reference to this resource. The resource's
	 * own project is skipped because doSave has already generated it there. A project with several
	 * referencing files is regenerated once per reference.
	 */
	private void copyXSDToReferences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		String srProjectName = targetURI.segment(1);
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		Set<ElementReference> set = getRefrences(monitor);
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		for (ElementReference elementReference : set) {
			IProject targetProject = elementReference.getSourceFile().getProject();
			// Compares project names taken from the resource URI segment and from the referencing
			// file's project.
			if (srProjectName.equals(targetProject.getName())) {
				continue;
			}
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetProject,adbPluginConnection.getUuid(),nr.getConfiguration());
			xsdCreateUtil.generateXSD();
		}
					
	}

	/**
	 * Runs the references search synchronously with the caller's monitor, then returns the
	 * references it found.
	 */
	private Set<ElementReference> getRefrences(IProgressMonitor monitor){
		/* Get current object */
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		ReferencesSearchQuery query = new ReferencesSearchQuery(targetURI,null); 
		
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		IFile file = WorkingCopyUtil.getFile(nr);
		String path = file.getFullPath().toPortableString();
		
		// MessageFormat reads each pair of single quotes as one literal quote. For a resource
		// named Conn at /P/Resources/a.adbResource, the label reads: References to ''Conn''
		// (/P/Resources/a.adbResource).
		String desc = "References to ''''{0}'''' ({1})";
		desc = MessageFormat.format(desc, new Object[] { nr.getName(),path });
		query.setLabel(desc);	
		query.run(monitor);	
		ReferencesSearchResult rs = query.getSearchResult();
		
		return rs.getReferences();
	}
	
	/**
	 * Stores a fresh random UUID through a recorded command on the editor's editing domain, so the
	 * change goes through the command stack.
	 */
	private void updateUuid() {
		TransactionalEditingDomain ed = getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) { 
			@Override      
			protected void doExecute() {
				NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
				String uuid = UUID.randomUUID().toString();  // Randomly generated unique UUID
				adbPluginConnection.setUuid(uuid);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Counts the .adbResource files whose connection UUID equals this one and stops at the second
	 * match. Any CoreException ends the scan, and the method returns false even if one match was
	 * already counted.
	 */
	private boolean isUuidExist() {
		int count = 0;
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nr.getConfiguration();
		try {
			for (IFile file : getFiles()) {
				if ("adbResource".equals(file.getFileExtension())) {
					// Each matching file is loaded through its working copy, and its root is cast
					// to NamedResource with an ADBPluginConnection configuration.
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					NamedResource otherResource = (NamedResource) workingCopy.getRootElement(); 
					ADBPluginConnection otherConnection = (ADBPluginConnection) otherResource.getConfiguration();
					if (adbPluginConnection.getUuid().equals(otherConnection.getUuid())) {
						++count;
						if (count > 1) {
							return true;
						}
					}
				}
			}
		} catch (CoreException e) {
			// Do nothing here if no resource found
		}
			return false;
	}
	
	/**
	 * Only a folder named "Resources" directly under each project is searched, down through all
	 * its subfolders. Projects without that folder add nothing.
	 */
	private List<IFile> getFiles() throws CoreException {
		List<IFile> listFiles = new ArrayList<IFile>();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		for (IProject project : workspaceRoot.getProjects()) {
			IFolder resourcesFolder = project.getFolder("Resources");
			if (resourcesFolder.exists()) {
				IResource[] resources = resourcesFolder.members();
				listFiles.addAll(listFiles(resources));
			}
		}
		return listFiles;
	}
	
	/**
	 * Walks the folder tree depth first, collecting files and descending into folders. Other
	 * resource kinds are ignored.
	 */
	private List<IFile> listFiles(IResource[] resources) throws CoreException {
		List<IFile> listFiles = new ArrayList<IFile>();
		for (IResource resource : resources) {
			if (resource instanceof IFile) {
				listFiles.add((IFile) resource);
			} else if (resource instanceof IFolder) {
				listFiles.addAll(listFiles(((IFolder) resource).members()));
			}
		}
		return listFiles;
	}

}
