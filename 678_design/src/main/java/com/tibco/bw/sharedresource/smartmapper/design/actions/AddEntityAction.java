/*
 * Adds a new Entity under an Application through an undoable RecordingCommand on the working
 * copy's editing domain. Each new entity gets a generated sequential name, a GUID id and a default
 * key part before it is inserted. The target Application is either the selected one or the
 * container of a selected Entity. The command stores the inserted entity in addedObject, which run
 * checks after execution to refresh the tree and select it.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUtil;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.KeyPartImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to create new Entity
 * 
 */
public class AddEntityAction extends Action {
	private WorkingCopy workingCopy;
	private SequenceNameGenerator nameGenerator;
	private TreeViewer treeViewer;
	/**
	 * Written inside the command and read by run once execution returns; reset to null just before
	 * each execution.
	 */
	private volatile Object addedObject;

	/**
	 * Constructor.
	 * 
	 * @param aWorkingCopy
	 */
	public AddEntityAction(WorkingCopy aWorkingCopy,final TreeViewer aTreeViewer) {
		setText("Add Entity");// $NON-NLS-1$
		setToolTipText("Add Entity");// $NON-NLS-1$
		setImageDescriptor(SmartmapperUIPlugin.ICON.Entity.getImageDescriptor());
		workingCopy = aWorkingCopy;
		treeViewer = aTreeViewer;
		if (workingCopy != null) {
			// Built only when there is a working copy, which run requires before using it; names
			// use the prefix Entity and are checked against the model's getEntityAllForGenerator
			// list.
			nameGenerator = new SequenceNameGenerator() {
				
				@Override
				public String getPrefixName() {
					return "Entity";
				}
				
				@Override
				public String getObjectName(Object obj) {
					return ((Entity) obj).getName();
				}
				
				@SuppressWarnings("rawtypes")
				@Override
				public List<? extends Object> getExistingObjects() {
					if(treeViewer.getSelection() instanceof IStructuredSelection) {
						return ((ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration()).getEntityAllForGenerator();
					} 
					return null;
				}
			};
		}
	}

	@Override
	public void run() {
		// A missing working copy, viewer or selection ends the action before any transaction is
		// started.
		if (workingCopy == null || treeViewer == null || treeViewer.getSelection() == null) {
			return;
		}
		TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				ISelection selection = treeViewer.getSelection();
				if(selection instanceof IStructuredSelection) {
					Entity newEntity = SmartmapperFactory.eINSTANCE.createEntity();
					newEntity.setName(nameGenerator.generateNewName());
					newEntity.setId(XRefUtil.s_GUIDGenerator.newGUID().toString());
					// Every new entity starts with exactly one key part from
					// KeyPartImpl.generateDefaultKeyPart.
					newEntity.getKeyParts().add(KeyPartImpl.generateDefaultKeyPart());
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// An entity is only added for a selected Application or Entity; an empty or
					// unrelated selection leaves the model unchanged and addedObject null.
					for (Object obj : structuredSelection) {
						if(obj instanceof Application) {
							Application app = (Application) obj;
							app.getEntity().add(newEntity);
							treeViewer.refresh();
							treeViewer.expandToLevel(newEntity, 1);
							addedObject = newEntity;
						} else if(obj instanceof Entity) {
							// The container is cast to Application, so a selected Entity must sit
							// directly under an Application.
							EObject parent = ((Entity) obj).eContainer();
							((Application) parent).getEntity().add(newEntity);
							treeViewer.refresh();
							treeViewer.expandToLevel(newEntity, 1);
							addedObject = newEntity;
						}
					}
				}
			}
		};
		// Cleared after the command is built but before it executes, so the check below reflects
		// only this run.
		addedObject = null;
		domain.getCommandStack().execute(command);
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		if(addedObject != null) {
			treeViewer.refresh();
			treeViewer.setSelection(new StructuredSelection(addedObject));
		}
	}
	
	/**
	 * @return Returns the treeViewer.
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
	
	/**
	 * @return Returns the workingCopy.
	 */
	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}
}
