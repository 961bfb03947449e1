/*
 * Adds a new Application to the mapping model inside an undoable transaction on the working copy's
 * editing domain, and picks its container from the tree selection. The constructor builds a
 * sequence name generator over the model's applications. run wraps the insertion in a
 * RecordingCommand, so the change goes through the command stack. The command records the new
 * object in addedObject, which run reads after execution to refresh the tree and select the new
 * application.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUtil;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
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
 * Action to create new application
 * 
 */
public class AddApplicationAction extends Action {
	/**
	 * Supplies the model root and the editing domain; when it is null, no name generator is built
	 * and run returns at once.
	 */
	private WorkingCopy workingCopy;
	private SequenceNameGenerator nameGenerator;
	private TreeViewer treeViewer;
	/**
	 * Set by the command while it executes and read right after execution; it is cleared at the
	 * start of each run so an earlier result is never reselected.
	 */
	private Object addedObject;
	/**
	 * Constructor.
	 * 
	 * @param aWorkingCopy
	 */
	public AddApplicationAction(WorkingCopy aWorkingCopy, final TreeViewer viewer) {
		setText("Add Application");// $NON-NLS-1$
		setToolTipText("Add Application");// $NON-NLS-1$
		setImageDescriptor(SmartmapperUIPlugin.ICON.Application.getImageDescriptor());
		workingCopy = aWorkingCopy;
		treeViewer = viewer;
		if (workingCopy != null) {
			// Names use the prefix Application plus a sequence and are checked against the list
			// returned by the model's getAppAllForGenerator, not only the applications in the
			// selected folder.
			nameGenerator = new SequenceNameGenerator() {
				
				@Override
				public String getPrefixName() {
					return "Application";
				}
				
				@Override
				public String getObjectName(Object obj) {
					return ((Application) obj).getName();
				}
				
				@SuppressWarnings("rawtypes")
				@Override
				public List<? extends Object> getExistingObjects() {
					if(viewer.getSelection() instanceof IStructuredSelection) {
						return ((ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration()).getAppAllForGenerator();
					}
					// Null arises only for a non-structured selection, and run asks for a name
					// only after confirming the selection is structured.
					return null;
				}
			};
		}
	}

	@Override
	public void run() {
		if (workingCopy == null) {
			return;
		}
		addedObject = null;
		TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				ERModel model = (ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration();
				ISelection selection = treeViewer.getSelection();
				// A non-structured selection leaves the model unchanged and addedObject null, so
				// nothing is selected afterwards.
				if(selection instanceof IStructuredSelection) {
					// Created once per execution; every matching selected item receives this same
					// instance, with its generated name and a fresh GUID id set before insertion.
					Application newApplication = SmartmapperFactory.eINSTANCE.createApplication();
					newApplication.setName(nameGenerator.generateNewName());
					newApplication.setId(XRefUtil.s_GUIDGenerator.newGUID().toString());
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					if(!structuredSelection.isEmpty()) {
						for (Object obj : structuredSelection) {
							if(obj instanceof ApplicationFolder) {
								ApplicationFolder group = (ApplicationFolder) obj;
								group.getApplication().add(newApplication);
								treeViewer.refresh();
								treeViewer.expandToLevel(group, 1);
								addedObject = newApplication;
							} else if(obj instanceof Application) {
								EObject parent = ((Application) obj).eContainer();
								if (parent instanceof ApplicationFolder) {
									ApplicationFolder group = (ApplicationFolder) parent;
									group.getApplication().add(newApplication);
								} else if (parent instanceof Applications) {
									Applications group = (Applications) parent;
									group.getApplication().add(newApplication);
								}
								treeViewer.refresh();
								addedObject = newApplication;
							}
						}
					} else {
						// With nothing selected, the application goes into the model's top-level
						// application list.
						model.getApplications().getApplication().add(newApplication);
						treeViewer.refresh();
						addedObject = newApplication;
					}
				}
			}
		};
		domain.getCommandStack().execute(command);
		// The tree selection changes only after the command has finished, and only when something
		// was inserted.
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
}
