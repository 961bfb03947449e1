package com.tibco.bw.sharedresource.smartmapper.design.block;

import com.tibco.bw.sharedresource.smartmapper.design.actions.AddFolderAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddParticipantAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddRelationshipAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.smartmapper.design.details.ParticipantPageDetail;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ParticipantImpl;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.editor.FormPage;

/**
 * The ER model's relationships: a tree of its relationship folders, relationships and participants, with the actions that add and
 * remove them, built as the applications' tree is.
 */
public class RelationshipsDetailBlock extends ApplicationsDetailBlock {

	public RelationshipsDetailBlock(FormPage page) {
		super(page);
	}

	@Override
	protected String getTitle() {
		return "Relationships";
	}

	/** The tree's actions: add a folder, a relationship, a participant; remove. */
	@Override
	protected void createActions(WorkingCopy workingCopy, TreeViewer treeViewer) {
		addfolderAction = new AddFolderAction(workingCopy, treeViewer, AddFolderAction.FOLDER_TYPE.RELATIONSHIP);
		addAppAction = new AddRelationshipAction(workingCopy, treeViewer);
		addEntityAction = new AddParticipantAction(workingCopy, treeViewer);
		removeAction = new RemoveAction(workingCopy, treeViewer, AddFolderAction.FOLDER_TYPE.RELATIONSHIP);
	}

	@Override
	protected Object getTreeInput(ERModel model) {
		return model.getRelationships();
	}

	/**
	 * The details of a participant chosen in the tree: its name, picked among the model's entities, and for an identity
	 * relationship whether it takes many.
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart) {
		detailsPart.registerPage(ParticipantImpl.class, new ParticipantPageDetail(this));
	}
}
