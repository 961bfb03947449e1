/*
 * Supplies the tree content for a navigator view of ER model files. A file node expands into the
 * Applications, Relationships and Storages sections of the model held by that file's open editor,
 * and each section expands through its folders and items down to entities, participants and
 * services. getElements delegates to getChildren, and getParent walks back up through eContainer.
 * hasChildren answers from the node's type alone, so its answer and getChildren's result are
 * computed independently. Because the model is read from the editor's working copy, expanding a
 * file opens its editor if none is open.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.part.FileEditorInput;

public class NavigatorSMFactoryContentProvider implements ITreeContentProvider {

	public NavigatorSMFactoryContentProvider() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {

	}


	@Override
	public Object[] getElements(Object inputElement) {
		// The input element is treated like any other node, so the top level is whatever
		// getChildren gives for it; for example, a file input gives the three model sections.
		return getChildren(inputElement);
	}

	@Override
	public  Object[] getChildren(Object element) {
		if (element instanceof IFile) {
			IFile file=(IFile) element;
			// An editor already open on this file is reused; only when none is found is the
			// default editor registered for the file's path opened, so expanding a file can open
			// an editor as a side effect.
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			FileEditorInput editorInput = new FileEditorInput(file);
			IEditorPart editorPart = page.findEditor(editorInput);
			if (editorPart == null) {
				try {
					editorPart = page.openEditor(
							editorInput,
							PlatformUI.getWorkbench().getEditorRegistry()
									.getDefaultEditor(file.getFullPath().toString()).getId());
				} catch (PartInitException e) {
					// On failure the stack trace is printed and an error dialog is shown;
					// editorPart stays null, so the instanceof check below fails and the method
					// ends by returning null.
					e.printStackTrace();
					MessageDialog.openError(page.getWorkbenchWindow().getShell(),
							"Open Editor", e.getMessage());
				}
			}
			// Only an ER model editor yields children; any other editor type falls through to the
			// final null.
			if(editorPart instanceof ERModelSharedResourceEditor){
			ERModelSharedResourceEditor refEditor=(ERModelSharedResourceEditor) editorPart;
			// The model comes from the editor's working copy, so the tree reflects the model
			// object the editor holds rather than a separate load of the file.
			WorkingCopy workingCopy_new =refEditor.getAdapter(WorkingCopy.class);
			NamedResource namedResource_new =(NamedResource) workingCopy_new.getRootElement();
			ERModel model=(ERModel) namedResource_new.getConfiguration();
			// The sections always come in this order: applications, relationships, storages.
			return new Object []{model.getApplications(),model.getRelationships(),model.getStorages()};
			}
			}
		else if(element instanceof Applications){
			Applications applications=(Applications) element;
			// Subfolders are added before applications, so at each level folders list ahead of the
			// applications beside them.
			List<Object> elements = new ArrayList<Object>();
			elements.addAll(applications.getApplicationFolder());
			elements.addAll(applications.getApplication());
			return elements.toArray();
		}else if(element instanceof ApplicationFolder){
			ApplicationFolder application=(ApplicationFolder) element;
			List<Object> elements = new ArrayList<Object>();
			elements.addAll(application.getApplicationFolder());
			elements.addAll(application.getApplication());
			return elements.toArray();
		}else if(element instanceof Application){
			Application application=(Application) element;
			// Entities are leaves for the tree, since hasChildren gives false for them.
			return application.getEntity().toArray();
		}else if(element instanceof Relationships){
			Relationships relationships=(Relationships) element;
			List<Object> elements = new ArrayList<Object>();

			// As with applications, nested folders come first and relationships follow.
			elements.addAll(relationships.getRelationshipFolder());
			elements.addAll(relationships.getRelationship());
			return elements.toArray();
		}else if(element instanceof RelationshipFolder){
			RelationshipFolder relationship=(RelationshipFolder) element;
			List<Object> elements = new ArrayList<Object>();
			elements.addAll(relationship.getRelationshipFolder());
			elements.addAll(relationship.getRelationship());
			return elements.toArray();
		}else if(element instanceof Relationship){
			Relationship relationship=(Relationship) element;
			// Participants are leaves, so expansion stops at this level.
			return relationship.getParticipant().toArray();
		}else if(element instanceof Storages){
			Storages storages=(Storages) element;
			// The services are not read from Storages itself but from its container, which the
			// cast requires to be an ERModel.
			ERModel model=(ERModel) storages.eContainer();
			return model.getService().toArray();
		}
		// Any other type, including an IFormPage, gets null rather than an empty array.
		return null;
	}

	@Override
	public Object getParent(Object element) {
	    // Apart from IFile and IFormPage, each node's parent is its EMF eContainer. For Storages
	    // that is the ERModel, which getChildren relies on, not the IFile node the tree shows it
	    // under.
	    if (element instanceof IFile) {
	        return ((IResource) element).getParent();
	    }else if(element instanceof IFormPage){
	    	return((IFormPage) element).getEditorSite();
	    }else if(element instanceof Applications){
	    	return ((Applications) element).eContainer();
	    }else if(element instanceof ApplicationFolder){
	    	return ((ApplicationFolder) element).eContainer();
	    }else if(element instanceof Application){
	    	return ((Application) element).eContainer();
	    }else if(element instanceof Entity){
	    	return ((Entity) element).eContainer();
	    }else if(element instanceof Relationships){
	    	return ((Relationships) element).eContainer();
	    }else if(element instanceof RelationshipFolder){
	    	return ((RelationshipFolder) element).eContainer();
	    }else if(element instanceof Relationship){
	    	return ((Relationship) element).eContainer();
	    }else if(element instanceof Participant){
	    	return ((Participant) element).eContainer();
	    }else if(element instanceof Storages){
	    	return ((Storages) element).eContainer();
	    }else if(element instanceof JdbcService){
	    	return ((JdbcService) element).eContainer();
	    }else if(element instanceof XmlFileService){
	    	return ((XmlFileService) element).eContainer();
	    }else if(element instanceof AdapterService){
	    	return ((AdapterService) element).eContainer();
	    }
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Decided by type alone, without reading the model or opening an editor, so a true result
		// does not promise that getChildren returns any elements.
		if (element instanceof IFile) {
	        return true;
	    }else if(element instanceof IFormPage){
	    	return true;
	    }else if(element instanceof Applications){
	    	return true;
	    }else if(element instanceof ApplicationFolder){
	    	return true;
	    }else if(element instanceof Application){
	    	return true;
	    }else if(element instanceof Entity){
	    	return false;
	    }else if(element instanceof Relationships){
	    	return true;
	    }else if(element instanceof RelationshipFolder){
	    	return true;
	    }else if(element instanceof Relationship){
	    	return true;
	    }else if(element instanceof Participant){
	    	return false;
	    }else if(element instanceof Storages){
	    	return true;
	    }else if(element instanceof JdbcService){
	    	return false;
	    }else if(element instanceof XmlFileService){
	    	return false;
	    }else if(element instanceof AdapterService){
	    	return false;
	    }
		return false;
	}

}
