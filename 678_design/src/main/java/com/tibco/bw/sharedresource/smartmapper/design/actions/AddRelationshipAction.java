/*
 * Adds a new identity-type relationship to the ER model held by a working copy and places it
 * according to the tree viewer's current selection. The constructor builds a sequence name
 * generator whose existing names come from the model's relationship list for the generator, with
 * "Relationship" as the prefix. run performs the insertion inside a RecordingCommand on the
 * working copy's transactional editing domain, so the change goes through the command stack. After
 * the command finishes, run selects the created relationship in the tree.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUtil;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.utils.SequenceNameGenerator;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddRelationshipAction extends Action {
	
	private WorkingCopy workingCopy;
	private SequenceNameGenerator nameGenerator;
	private TreeViewer treeViewer;
	/**
	 * Set inside the command when a relationship is inserted, then read after execute returns so
	 * the new object can be selected.
	 */
	private Object createdObject;
	
	public AddRelationshipAction(WorkingCopy workingCopy, final TreeViewer viewer) {
		
		setText("Add Relationship");
		setToolTipText("Add Relationship");
		setImageDescriptor(SmartmapperUIPlugin.ICON.Relationship.getImageDescriptor());
		
		this.workingCopy = workingCopy;
		this.treeViewer = viewer;
		
		if (this.workingCopy != null) {
			// The generator is built only when a working copy exists, and run returns early
			// without one, so run never reaches a null generator.
			nameGenerator = new SequenceNameGenerator() {
				@Override
				public List<? extends Object> getExistingObjects() {
					// The model's list is supplied only while the viewer holds a structured
					// selection; otherwise the generator gets null.
					if (viewer.getSelection() instanceof IStructuredSelection) {
						ERModel model = (ERModel)((NamedResource)workingCopy.getRootElement()).getConfiguration();
						return model.getRelAllForGenerator();
					}
					return null;
				}
				
				@Override
				public String getObjectName(Object object) {
					return ((Relationship)object).getName();
				}

				@Override
				public String getPrefixName() {
					return "Relationship";
				}
			};
		}
	}

	public void run() {
		
		if(this.workingCopy == null)
			return;
		
		// Cleared at the start of each run so an object from an earlier run is not reselected when
		// this run inserts nothing.
		this.createdObject = null;
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						
						ERModel model = (ERModel)((NamedResource)workingCopy.getRootElement()).getConfiguration();		
						
						ISelection selection = treeViewer.getSelection();
						// Nothing is created unless the selection is structured, so createdObject
						// stays null and no selection change follows.
						if (selection instanceof IStructuredSelection) {
							Relationship newChildObject = SmartmapperFactory.eINSTANCE.createRelationship();
							newChildObject.setName(nameGenerator.generateNewName());
							newChildObject.setId(XRefUtil.s_GUIDGenerator.newGUID().toString());
							newChildObject.setRelationship_Type("identity");
	
			            	IStructuredSelection ssel = (IStructuredSelection) selection;
			                // For a selected folder the relationship goes into that folder; for a
			                // selected relationship it goes into that relationship's container,
			                // either a folder or the top-level Relationships; other element types
			                // add nothing.
			                if (!ssel.isEmpty()) {
			                	for (Iterator<?> i = ssel.iterator(); i.hasNext();) {
									Object element = i.next();
									if (element instanceof RelationshipFolder) {
										((RelationshipFolder)element).getRelationship().add(newChildObject);
										treeViewer.refresh();
										treeViewer.expandToLevel(newChildObject, 1);
										createdObject = newChildObject;
									}
									else if (element instanceof Relationship) {
										Relationship folder = ((Relationship)element);
										EObject obj = folder.eContainer();
										if (obj instanceof RelationshipFolder) {
											((RelationshipFolder)((Relationship)element).eContainer()).getRelationship().add(newChildObject);
											treeViewer.refresh();
											treeViewer.expandToLevel(newChildObject, 1);
											createdObject = newChildObject;
										}
										else if (obj instanceof Relationships) {
											((Relationships)obj).getRelationship().add(newChildObject);
											treeViewer.refresh();
											createdObject = newChildObject;
										}
									}
							    }
			                }
			                else {
			                	// With an empty selection the relationship is appended to the
			                	// model's top-level Relationships list.
			                	model.getRelationships().getRelationship().add(newChildObject);
								treeViewer.refresh();
								createdObject = newChildObject;
			                }
			            }
					}
				});

		// The selection is set only after the command has finished, outside the recording
		// transaction.
		if (this.createdObject != null) {
			this.treeViewer.refresh();
			this.treeViewer.setSelection(new StructuredSelection(this.createdObject));
		}
	}
	
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}
}
