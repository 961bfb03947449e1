/*
 * Edits a BigQuery connection shared resource on two pages, one for configuration and one for
 * schemas. It keeps snapshots of the UUIDs of the connection's Selector and Updator elements as
 * they were when the pages were built or at the last save. On save it first gives the connection a
 * new random uid if another resource file already uses the same one. It then generates the XSD
 * into its own project and into every project that references it. Next it compares the snapshots
 * with the current model to find removed selectors and updators, and deletes the matching imports
 * from the processes of all workspace projects. Only after that does it re-snapshot and let the
 * base class write the file.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.editor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.XSDCreateUtil;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.BigQueryConnectionPage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.BigQuerySchemaPage;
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
import org.eclipse.core.runtime.IStatus;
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

@SuppressWarnings("restriction")
public class BigQueryConnectionSREditor extends AbstractSREditor {
	
	/**
	 * Holds the selector UUIDs seen at page creation or at the last save; doSave subtracts the
	 * current ones to find deletions.
	 */
	private Set<String> selectors=new HashSet<String>();
	/**
	 * Holds the updator UUIDs and plays the same role for updators as the selector set.
	 */
	private Set<String> updators=new HashSet<String>();


	public Set<String> getSelectors() {
		return selectors;
	}

	/**
	 * Replaces the set instance itself; doSave and the initlize methods then work on whichever set
	 * is held.
	 */
	public void setSelectors(Set<String> selectors) {
		this.selectors = selectors;
	}

	public Set<String> getUpdators() {
		return updators;
	}

	public void setUpdators(Set<String> updators) {
		this.updators = updators;
	}

	private IFormPage configPage;
	private IFormPage schemaPage;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
	 */
	@Override
	protected void addPages() {
		try {
			// Both pages are added before the snapshots are taken, and a PartInitException from
			// either one stops the rest.
			configPage = new BigQueryConnectionPage(this);
			addPage(configPage);
			schemaPage = new BigQuerySchemaPage(this, "bigqueryconnection.schema.main", "Schemas");
			addPage(schemaPage);
			// Takes the first snapshots from the model as loaded.
			initlizeSelectorSet();
			initlizeUpdatorSet();
			// Each time the schema page is shown, its tree selection is set to itself, which
			// notifies the viewer's selection listeners again with the current selection.
			this.addPageChangedListener(new IPageChangedListener() {
				public void pageChanged(PageChangedEvent event) {
					// The cast requires every page of this editor to be a FormPage.
					FormPage selPage = (FormPage) event.getSelectedPage();
					if (selPage instanceof BigQuerySchemaPage) {
						TreeViewer tv = ((BigQuerySchemaPage) selPage).getSpaceMasterDetailsBlock().getTreeViewer();
						if (tv != null) {
							tv.setSelection(tv.getSelection());
						}
					}
				}
			});

		} catch (PartInitException e) {
			BigQueryConnectionUIPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.bigquery.design", e.getMessage(), e));
			// addPages cannot throw a checked exception, so the logged failure is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Only adds UUIDs and never clears the set, so doSave empties it before calling this.
	 */
	public void initlizeSelectorSet() {
    	NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        BigQueryConnection gbqPluginConnection= (BigQueryConnection) nr.getConfiguration();
    	for(Selector selector:gbqPluginConnection.getSelector()){
    		selectors.add(selector.getUuid());
    	}
    }

	public void initlizeUpdatorSet() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		BigQueryConnection gbqPluginConnection = (BigQueryConnection) nr.getConfiguration();
		for (Updator updator : gbqPluginConnection.getUpdator()) {
			updators.add(updator.getUuid());
		}
	}

	public IFormPage getConfigPage() {
		return configPage;
	}

	public void setConfigPage(IFormPage configPage) {
		this.configPage = configPage;
	}

	public IFormPage getSchemaPage() {
		return schemaPage;
	}

	public void setSchemaPage(IFormPage schemaPage) {
		this.schemaPage = schemaPage;
	}

	/**
	 * The connection model is the configuration of the root NamedResource in the working copy.
	 */
	public BigQueryConnection getBigQueryConnModel() {
		WorkingCopy  wc = this.getWorkingCopy();
		NamedResource namedResource = (NamedResource) wc.getRootElement();
		return (BigQueryConnection)namedResource.getConfiguration();
	}
	
    @Override
	public WorkingCopy getWorkingCopy() {
		return super.getWorkingCopy();
    }
	
	
    /**refresh project explorer tree*/
	public void refreshNavigatorTree()

	{
		// Searches only the active page of the active window, restores the Project Explorer view
		// if needed, and stops after the first refresh.
		IViewReference[] viewReferences = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getViewReferences();
		for (IViewReference viewRef : viewReferences) {
			if ("org.eclipse.ui.navigator.ProjectExplorer".equals(viewRef.getId())) {
				ProjectExplorer projectExplorer = (ProjectExplorer) viewRef.getView(true);
				TreeViewer treeViewer = projectExplorer.getCommonViewer();
				if (treeViewer != null) {
					treeViewer.refresh();
					break;
				}

			}
		}
	}
	
	/**
	 * The new random uid is set inside a RecordingCommand so that the change goes through the
	 * transactional domain's command stack.
	 */
	private void updateUuid() {
		TransactionalEditingDomain ed = getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
				BigQueryConnection bqPluginConnection = (BigQueryConnection) nr.getConfiguration();
				bqPluginConnection.setUid(UUID.randomUUID().toString());
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		
		// A shared uid is replaced before any XSD is generated, so all files below are written
		// under the new uid.
		if(isUuidExist()) {
			updateUuid();
		}
		
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection bqPluginConnection = (BigQueryConnection) nr.getConfiguration();

		URI uri=EcoreUtil.getURI(bqPluginConnection);
		// For a platform resource URI such as platform:/resource/Proj/Resources/c.x, segment(0) is
		// "resource" and segment(1) is "Proj".
		String curProjectName=uri.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject=workspaceRoot.getProject(curProjectName);
		
		XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, bqPluginConnection.getUid(), nr.getConfiguration());
		xsdCreateUtil.generateXSD();
		// The XSD for this project is written just above; copyXSDToReferences writes the copies
		// for the other projects.
		copyXSDToReferences(monitor);

		// What is left are the selectors deleted since the snapshot; for example, a snapshot
		// {a,b,c} against a model {a,c} leaves {b}.
		for (Selector selector : bqPluginConnection.getSelector()) {
			selectors.remove(selector.getUuid());
		}
		
		// The projects are scanned only when at least one selector was removed.
		if (selectors.size() > 0) {
			for (IProject project : workspaceRoot.getProjects()) {
				List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);
				for (org.eclipse.bpel.model.Process process : processList) {
					removeImports(process, bqPluginConnection);
				}
			}
			// The set is cleared before the re-snapshot, because initlizeSelectorSet only adds to
			// it.
			selectors.clear();
		}
		initlizeSelectorSet();
		for (Updator updator:bqPluginConnection.getUpdator()) {
			updators.remove(updator.getUuid());
		}
		
		// Same comparison for updators: any UUID still left here belongs to an updator removed
		// since the last save.
		if(updators.size()>0) {
			for (IProject project : workspaceRoot.getProjects()) {
				List<org.eclipse.bpel.model.Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);
				for (org.eclipse.bpel.model.Process process : processList) {
					removeUpdatorImports(process, bqPluginConnection);
				}
			}
			updators.clear();
		}
		initlizeUpdatorSet();
		// The base save runs last, so a uid changed by updateUuid is written with the file.
		super.doSave(monitor);
	}

	/**
	 * Counts resource files in the workspace whose connection uid equals this one. This editor's
	 * own file matches too, so a second match means the uid is shared, and the method returns at
	 * that point. A CoreException while listing files ends the scan with false.
	 */
	private boolean isUuidExist() {
		int count = 0;
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection bqPluginConnection = (BigQueryConnection) nr.getConfiguration();
		try {
			for (IFile file : getFiles()) {
				// Only files with this extension are opened as working copies and compared.
				if ("bigqueryconnectionResource".equals(file.getFileExtension())) {
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					NamedResource otherNr = (NamedResource) workingCopy.getRootElement();
					BigQueryConnection otherConnection = (BigQueryConnection) otherNr.getConfiguration();					
					if (bqPluginConnection.getUid().equals(otherConnection.getUid())) {
						if (++count > 1) {
							return true;
						}
					}
				}
			}
		} catch (CoreException e) {
		}
		return false;
	}
	
	/**
	 * Collects only files below each project's top-level Resources folder, at any depth; projects
	 * without that folder add nothing.
	 */
	private List<IFile> getFiles() throws CoreException {
        List<IFile> listFiles = new ArrayList<IFile>();
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspaceRoot.getProjects();
		for (IProject project : projects) {
			IFolder resourcesFolder = project.getFolder("Resources");
			if (resourcesFolder.exists()) {
				IResource[] resources = resourcesFolder.members();
				listFiles.addAll(listFiles(resources));
			}
		}

		return listFiles;
    }
	
	/**
	 * Walks folders depth first and returns files only, never folders.
	 */
	private List<IFile> listFiles(IResource[] resources) throws CoreException {
        List<IFile> listFiles = new ArrayList<IFile>();
        
        for (IResource resource : resources) {
            if (resource instanceof IFile) {
                listFiles.add((IFile) resource);
            }
            else if (resource instanceof IFolder) {
            	listFiles.addAll(listFiles(((IFolder)resource).members()));
            } 
        }

        return listFiles;
    }
	

	/**
	 * Writes the XSD into each project that holds a reference to this resource. References from
	 * the resource's own project are skipped, since doSave has already generated its XSD. A
	 * project with several references gets the XSD generated once per reference.
	 */
	private void copyXSDToReferences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		String srProjectName = targetURI.segment(1);
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		Set<ElementReference> set = getRefrences(monitor);
		com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection bqPluginConnection = (BigQueryConnection) nr.getConfiguration();
		for (ElementReference elementReference : set) {
			IProject targetProject = elementReference.getSourceFile().getProject();
			if (srProjectName.equals(targetProject.getName())) {
				continue;
			}
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetProject, bqPluginConnection.getUid(), nr.getConfiguration());
			xsdCreateUtil.generateXSD();
		}
	}

	/**
	 * Builds a references query on the root element's URI and returns the references from its
	 * search result. In the label pattern, each pair of quotes becomes one quote, so a resource
	 * Conn at /P/Resources/c gets the label References to ''Conn'' (/P/Resources/c).
	 */
	private Set<ElementReference> getRefrences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		ReferencesSearchQuery query = new ReferencesSearchQuery(targetURI, null);
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
        String path = WorkingCopyUtil.getFile(nr).getFullPath().toPortableString();
        String desc = "References to ''''{0}'''' ({1})";
        desc = MessageFormat.format(desc, nr.getName(), path);
        query.setLabel(desc);
		ReferencesSearchResult rs=query.getSearchResult();
		return rs.getReferences();
	}
	
	/**
	 * Marks every import whose namespace contains the connection uid directly followed by a
	 * removed selector UUID. An import can be added twice if it matches two UUIDs; removeAll
	 * accepts that. The imports are then removed in a single RecordingCommand on this editor's
	 * editing domain.
	 */
	private void removeImports(final org.eclipse.bpel.model.Process process, final BigQueryConnection bqPluginConnection) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports()) {
			for (String selectorUUID : getSelectors()) {
				if (imp.getNamespace().contains(bqPluginConnection.getUid() + selectorUUID)) {
					temp.add(imp);
				}
			}
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);

				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Does the same as removeImports but matches against the removed updator UUIDs.
	 */
	private void removeUpdatorImports(final org.eclipse.bpel.model.Process process, final BigQueryConnection bqPluginConnection) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports()) {
			for (String updatorUUID : getUpdators()) {
				if (imp.getNamespace().contains(bqPluginConnection.getUid() + updatorUUID)) {
					temp.add(imp);
				}
			}
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);

				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
}
