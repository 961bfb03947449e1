/*
 * Edits a DrariRex shared resource on two pages, a connection form and a schema page, and keeps
 * dependent artefacts in step when saving. Two name sets record the component interface and
 * integration broker names present at the last load or save, leaving out placeholder nodes. On
 * save the code regenerates XSDs in the owning project and in every other referencing project. It
 * then strikes from the sets each name still in the model and removes, from every process in the
 * workspace, imports whose namespace contains the resource uid followed by a leftover name. The
 * sets are refilled from the current model before the base save runs.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.drarirex.design.schema.common.AbstractSREditor;
import com.tibco.bw.sharedresource.drarirex.design.schema.pages.DrariRexSchemaEditorPage;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.XSDCreateUtil;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.impl.ExtensibleElementImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * Editor for a DrariRex configuration resource; on save it regenerates schemas and prunes
 * process imports that point at component interfaces or integration brokers removed since the last
 * load or save.
 */
public class DrariRexConfigurationSharedResourceEditor extends AbstractSREditor {
	/**
	 * Holds the component interface names seen at the last load or save, placeholders excluded;
	 * during doSave it is cut down to the names deleted since then.
	 */
	private Set<String> ciNames = new HashSet<String>();
	/**
	 * Same bookkeeping for integration broker names, filled by initializeIBCiNamesSet.
	 */
	private Set<String> iBCINames = new HashSet<String>();
	/**
	 * Returns the field itself, so changes made by a caller affect the pruning done on save.
	 */
	public Set<String> getCiNames() {
		return ciNames;
	}
	public Set<String> getIBCiNames() {
		return iBCINames;
	}
	
	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new DrariRexConfigurationPage(this);
			addPage(mainPage);
			
			DrariRexSchemaEditorPage drariRexSchemaEditorPage = new DrariRexSchemaEditorPage(this);
			addPage(drariRexSchemaEditorPage);
			// The sets are filled after both pages are added, capturing the names as loaded so
			// later deletions can be detected on save.
			initializeCiNamesSet();
			initializeIBCiNamesSet();
		} catch (PartInitException e) {
			// The failure is logged under the plug-in id and rethrown unchecked, since addPages
			// cannot declare PartInitException.
			PeopleSoftUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.peoplesoft.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
	
	
	@Override
	public void doSave(IProgressMonitor monitor) {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration)nr.getConfiguration();
		URI uri = EcoreUtil.getURI(drariRexConfiguration);
		// For a platform resource URI such as platform:/resource/P/Resources/PS.drariRexResource,
		// segment 0 is "resource" and segment 1 is the project name "P".
		String curProjectName = uri.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, drariRexConfiguration.getUid(), nr.getConfiguration(), BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProjectName);
		// Schemas are regenerated in the owning project here; copyXSDToReferences then covers the
		// other projects that reference this resource.
		xsdCreateUtil.generateXSD();
        copyXSDToReferences(monitor);
		// Removing every name still in the model leaves only the deleted ones; for example, loaded
		// {A, B} with the model now holding {A} leaves {B}.
		for (ComponentInterface componentInterface : drariRexConfiguration.getSchema().getDrariRexIntegration().getComponentInterface()) {
				ciNames.remove(componentInterface.getCiName());
		}
		for (IntegrationBroker integrationBroker : drariRexConfiguration.getSchema().getDrariRexIntegration().getIntegrationBroker()) {
			iBCINames.remove(integrationBroker.getName());
		}
		// The workspace-wide scan runs only when at least one component interface was deleted, and
		// visits every process of every project because any of them may import the removed schema.
		if (ciNames.size()>0){
			for (IProject project : workspaceRoot.getProjects()) {
				List<Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);

				for (Process process : processList)
				{
					this.removeImports(process, drariRexConfiguration);
				}
			}
		}
		// The same scan for integration brokers, run only if a broker name was deleted.
		if (iBCINames.size()>0){
			for (IProject project : workspaceRoot.getProjects()) {
				List<Process> processList = BWCompositeHelper.INSTANCE.getProcesses(project);
					for (Process process : processList){
						this.removeIBImports(process, drariRexConfiguration);
					}
					
				}
		}
		// Refilling makes the current names the new baseline, so the next save prunes only
		// deletions made after this one.
		initializeCiNamesSet();
		initializeIBCiNamesSet();
		super.doSave(monitor);
	}
	
	
	/**
	 * Rebuilds the integration broker set from the model. Clearing first drops names that are no
	 * longer present, and placeholder nodes, such as the one the creation wizard adds, are never
	 * recorded.
	 */
	public void initializeIBCiNamesSet() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		DrariRexConfiguration configuration = (DrariRexConfiguration) nr.getConfiguration();
		iBCINames.clear();
		for (IntegrationBroker integrationBroker : configuration.getSchema().getDrariRexIntegration().getIntegrationBroker()) {
			if (!integrationBroker.isDummyNode()){
				iBCINames.add(integrationBroker.getName());
			}
		}	
	}

	/*
	 * Initialize CI names Set
	 */
	public void initializeCiNamesSet() {
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		DrariRexConfiguration configuration = (DrariRexConfiguration) nr.getConfiguration();
		// Clearing first drops names from the previous fill; placeholder nodes are skipped, so
		// they never lead to import pruning.
		ciNames.clear();
		for (ComponentInterface componentInterface : configuration.getSchema().getDrariRexIntegration().getComponentInterface()) {
			if (!componentInterface.isDummyNode()){
				ciNames.add(componentInterface.getCiName());
			}
		}
	}

	/**
	 * Matching imports are gathered first and removed afterwards, so the imports list is not
	 * modified while it is being iterated.
	 */
	private void removeImports(final Process process, DrariRexConfiguration configuration) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports())
		{
			for (String ciName : getCiNames()) {
				// The match uses containment, not equality: with uid "u1" and deleted name "ORD",
				// any namespace containing "u1ORD" is selected. An import that matches several
				// names is added more than once, and removeAll handles that.
				if (imp.getNamespace().contains(configuration.getUid()+ciName)) {
					temp.add(imp);
				}
			}
		}
		
		@SuppressWarnings("restriction")
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		// The removal runs as a RecordingCommand on the editing domain's command stack, which
		// provides the write transaction needed for EMF transactional editing and records the
		// change.
		RecordingCommand cmd = new RecordingCommand(ed)
		{
			@Override
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		// The command is executed even when nothing matched; removing an empty list leaves the
		// process unchanged.
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Follows the same collect-then-remove flow as removeImports, but matches against the
	 * integration broker set.
	 */
	private void removeIBImports(final Process process, DrariRexConfiguration configuration) {
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : process.getImports())
		{
			for (String ibCIName : getIBCiNames()) {
				if (imp.getNamespace().contains(configuration.getUid()+ibCIName)) {
					temp.add(imp);
				}
			}
		}
		
		@SuppressWarnings("restriction")
		TransactionalEditingDomain ed = (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed)
		{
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
	 * Regenerates XSDs in each project that references this resource, skipping the owning project
	 * because doSave has already generated them there. A project with several references is
	 * regenerated once per reference.
	 */
	private void copyXSDToReferences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		String srProjectName = targetURI.segment(1);
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		Set<ElementReference> set = this.getRefrences(monitor);
		DrariRexConfiguration configuration = (DrariRexConfiguration) nr.getConfiguration();
		for (ElementReference elementReference : set) {
			IProject targetProject = elementReference.getSourceFile().getProject();
			if (srProjectName.equals(targetProject.getName()))
				continue;
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetProject, configuration.getUid(), nr.getConfiguration(), BWCompositeHelper.INSTANCE.isExecutableModule(targetProject), targetProject.getName());
			xsdCreateUtil.generateXSD();
		}
	}

	/**
	 * Runs a reference search for the resource's URI on the calling thread and returns the
	 * references found. The search is labelled with the resource name and its workspace path.
	 */
	private Set<ElementReference> getRefrences(IProgressMonitor monitor) {
		URI targetURI = EcoreUtil.getURI(getWorkingCopy().getRootElement());
		ReferencesSearchQuery query = new ReferencesSearchQuery(targetURI, null);
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		String path = WorkingCopyUtil.getFile(nr).getFullPath().toPortableString();
		// MessageFormat turns each doubled quote into one literal quote. For a resource "PS" at
		// "/P/PS.drariRexResource" this gives "References to ''PS'' (/P/PS.drariRexResource)".
		String desc = "References to ''''{0}'''' ({1})";
		desc = MessageFormat.format(desc, nr.getName(), path);
		query.setLabel(desc);
		query.run(monitor);
		ReferencesSearchResult rs = query.getSearchResult();
		return rs.getReferences();
	}
}
