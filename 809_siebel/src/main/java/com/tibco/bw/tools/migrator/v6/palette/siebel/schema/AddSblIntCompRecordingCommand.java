/*
 * Adds a selected Siebel integration component to an integration-object repository model inside an
 * EMF transaction, skipping duplicates. doExecute either adds a primary component at top level or
 * locates its parent by display name. addBizBaseChild then follows the '^'-separated parentName
 * down to parentBusComp, using getChildObject for each step. Call the setters for repo and
 * currentSelected, and for child components the three parent fields, before execution;
 * isObjNeedtoAddInEditor then tells whether anything was added.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AddSblIntCompRecordingCommand extends RecordingCommand {

	/**
	 * Written by each run: true after an add, false on a duplicate.
	 */
	private boolean objNeedtoAddInEditor = false;

	private EList<SblAbstractRepo> repos;

	private SblBizRepo repo;
	private SblIntComp currentSelected;
	private String parentDisplayName;
	private String parentBusComp;
	private String parentName;

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentBusComp() {
		return parentBusComp;
	}

	public void setParentBusComp(String parentBusComp) {
		this.parentBusComp = parentBusComp;
	}

	public AddSblIntCompRecordingCommand(TransactionalEditingDomain domain) {
		super(domain);
	}

	public String getParentDisplayName() {
		return parentDisplayName;
	}

	public void setParentDisplayName(String parentDisplayName) {
		this.parentDisplayName = parentDisplayName;
	}

	public SblIntComp getCurrentSelected() {
		return currentSelected;
	}

	public void setCurrentSelected(SblIntComp currentSelected) {
		this.currentSelected = currentSelected;
	}

	public SblBizRepo getRepo() {
		return repo;
	}

	public void setRepo(SblBizRepo repo) {
		this.repo = repo;
	}

	public EList<SblAbstractRepo> getRepos() {
		return repos;
	}

	public void setRepos(EList<SblAbstractRepo> repos) {
		this.repos = repos;
	}

	/**
	 * Changes made here are recorded by the RecordingCommand transaction, so the command stack can
	 * undo them.
	 */
	@Override
	protected void doExecute() {
		EList<SblAbstractRepo> repos = repo.getRepos();
		if (repos != null) {
			for (SblAbstractRepo absrepo : repos) {

				if (absrepo instanceof SblIntObjRepo) {

					List<?> existingObjects = absrepo.getContents();
					Iterator<?> iter = existingObjects.iterator();

					// A primary component is compared by display text, ignoring case, against the
					// top-level contents. Either outcome breaks the outer loop, so only the first
					// integration-object repository is used.
					if (currentSelected.isPrimary()) {
						boolean objPresent = false;
						while (iter.hasNext()) {
							// Contents are cast to the implementation class, so every entry must
							// be an SblIntCompImpl.
							SblIntComp tempObj = (SblIntCompImpl) iter.next();
							if (currentSelected.getDisplay().equalsIgnoreCase(tempObj.getDisplay())) {
								objPresent = true;
								break;
							}
						}
						if (!objPresent) {
							absrepo.getContents().add(this.currentSelected);
							objNeedtoAddInEditor = true;
							break;
						} else if (objPresent) {
							objNeedtoAddInEditor = false;
							break;
						}
					} else {
						// Otherwise find the parent by display name; this search runs in each
						// integration-object repository.
						while (iter.hasNext()) {
							SblIntComp parentObj = (SblIntCompImpl) iter.next();
							if (parentObj.getDisplay().equalsIgnoreCase(parentDisplayName)) {
								addBizBaseChild(parentObj);
								break;
							}

						}
					}

				}

			}
		}
	}

	public void addBizBaseChild(SblIntComp parentObj) {

		objNeedtoAddInEditor = false;

		// Step i holds the object for segment i, the top-level parent being segment 1. Example:
		// for "Y^Order^Line" with parentBusComp "Line", i=1 moves to Order's child "Line". At i=2
		// the segment matches, and currentSelected is added there unless a child with the same
		// name, ignoring case, exists.
		String[] parentHeirarchy = parentName.split("\\^");
		for (int i = 1; i < (parentHeirarchy.length); i++) {
			if (parentHeirarchy[i].equalsIgnoreCase(parentBusComp)) {

				List<SblBizBase> childExistingObjects = parentObj.getContents();
				boolean childObjPresent = false;
				Iterator<?> childIter = childExistingObjects.iterator();

				while (childIter.hasNext()) {
					SblIntCompImpl childObj = (SblIntCompImpl) childIter.next();
					if (currentSelected.getName().equalsIgnoreCase(childObj.getName())) {
						childObjPresent = true;
					}

				}
				if (!childObjPresent) {
					parentObj.getContents().add(this.currentSelected);
					objNeedtoAddInEditor = true;
				}

			} else {
				// Fetches the next segment's child; the walk stops past the last segment or at a
				// missing child.
				if (i + 1 >= parentHeirarchy.length) {
					break;
				}
				parentObj = getChildObject(parentObj, parentHeirarchy[i + 1]);
				if (parentObj == null) {
					break;
				}
			}

		}

	}

	/**
	 * Returns the first child named childName, ignoring case, or null, on which addBizBaseChild
	 * stops.
	 */
	public SblIntComp getChildObject(SblIntComp parentObj, String childName) {

		List<SblBizBase> childExistingObjects = parentObj.getContents();
		Iterator<?> childIter = childExistingObjects.iterator();

		while (childIter.hasNext()) {
			SblIntCompImpl childObj = (SblIntCompImpl) childIter.next();
			if (childName.equalsIgnoreCase(childObj.getName())) {
				return childObj;
			}
		}
		return null;
	}

	public boolean isObjNeedtoAddInEditor() {
		return objNeedtoAddInEditor;
	}

	public void setObjNeedtoAddInEditor(boolean objNeedtoAddInEditor) {
		this.objNeedtoAddInEditor = objNeedtoAddInEditor;
	}

}
