/*
 * Adds a business-component object to the business-object repositories of repo, as an undoable
 * command run through an editing domain. Callers set repo and currentSelected, and for non-primary
 * objects also parentDisplayName, parentName and parentBusComp, before execution. A primary object
 * is added at the top level of the first business-object repository unless an entry with the same
 * display text is already there. A non-primary object is placed under a parent entry by
 * addBizBaseChild, which walks a "^"-separated path. isObjNeedtoAddInEditor then reports whether
 * the object was added.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AddSblBusCompRecordingCommand extends RecordingCommand {

	/**
	 * Written by both the primary branch and addBizBaseChild. It is false when the object was
	 * already present or the path did not lead to the target.
	 */
	private boolean objNeedtoAddInEditor = false;

	private EList<SblAbstractRepo> repos;
	private SblBizRepo repo;
	private SblBusComp currentSelected;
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

	public String getParentDisplayName() {
		return parentDisplayName;
	}

	
	public void setParentDisplayName(String parentDisplayName) {
		this.parentDisplayName = parentDisplayName;
	}

	public SblBusComp getCurrentSelected() {
		return currentSelected;
	}

	public void setCurrentSelected(SblBusComp currentSelected) {
		this.currentSelected = currentSelected;
	}

	public SblBizRepo getRepo() {
		return repo;
	}

	public void setRepo(SblBizRepo repo) {
		this.repo = repo;
	}

	public AddSblBusCompRecordingCommand(TransactionalEditingDomain domain) {
		super(domain);
	}

	public EList<SblAbstractRepo> getRepos() {
		return repos;
	}

	public void setRepos(EList<SblAbstractRepo> repos) {
		this.repos = repos;
	}

	protected void doExecute() {
		EList<SblAbstractRepo> repos = repo.getRepos();
		if (null == repos) {
			return;
		}
		for (@SuppressWarnings("unchecked")
		Iterator<SblAbstractRepo> iterator = repos.iterator(); iterator.hasNext();) {
			SblAbstractRepo absrepo = iterator.next();
			// Only business-object repositories are searched; others are skipped.
			if (absrepo instanceof SblBusObjRepo) {
				List<?> existingObjects = absrepo.getContents();
				Iterator<?> iter = existingObjects.iterator();
				// A primary object is checked against, and added to, only the first
				// business-object repository, because both outcomes break out of the outer loop.
				if (this.currentSelected.isPrimary()) {
					boolean objPresent = false;
					while (iter.hasNext()) {
						SblBizBase tempObj = (SblBizBase) iter.next();
						if (this.currentSelected.getDisplay().equalsIgnoreCase(tempObj.getDisplay())) {
							objPresent = true;
							break;
						}
					}
					if (!objPresent) {
						absrepo.getContents().add(currentSelected);
						this.objNeedtoAddInEditor = true;
						break;
					} else if (objPresent) {
						this.objNeedtoAddInEditor = false;
						break;
					}

				} else {
					// For a non-primary object, the first entry whose display matches
					// parentDisplayName starts the walk. The outer loop goes on, so each later
					// business-object repository is walked too, and the flag keeps the last
					// result.
					while (iter.hasNext()) {
						SblBizBase parentObj = (SblBizBase) iter.next();
						if (parentObj.getDisplay().equalsIgnoreCase(parentDisplayName)) {
							addBizBaseChild(parentObj);
							break;
						}

					}
				}

			}// End outer if block
		} // End for loop
	}

	public boolean isObjNeedtoAddInEditor() {
		return objNeedtoAddInEditor;
	}

	public void setObjNeedtoAddInEditor(boolean objNeedtoAddInEditor) {
		this.objNeedtoAddInEditor = objNeedtoAddInEditor;
	}

	public void addBizBaseChild(SblBizBase parentObj) {
		this.objNeedtoAddInEditor = false;
		String[] parentHeirarchy = parentName.split("\\^");
		// Element 0 is skipped. For parentName "P^X^Y" and parentBusComp "X", i=1 matches, so the
		// object is added under the start entry unless a child with the same name exists. At i=2,
		// "Y" is the last element and does not match, so the walk stops.
		for (int i = 1; i < parentHeirarchy.length; i++) {
			if (parentHeirarchy[i].equalsIgnoreCase(this.parentBusComp)) {
				List<SblBizBase> childExistingObjects = parentObj.getContents();
				boolean childObjPresent = false;
				for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
					SblBizBase childObj = (SblBizBase) childIter.next();
					if (currentSelected.getName().equalsIgnoreCase(childObj.getName())) {
						childObjPresent = true;
					}
				}
				if (!childObjPresent) {
					parentObj.getContents().add(currentSelected);
					this.objNeedtoAddInEditor = true;
				}
			} else {
				if (i + 1 >= parentHeirarchy.length) {
					break;
				}
				parentObj = this.getChildObject(parentObj, parentHeirarchy[i + 1]);
				if (parentObj == null) {
					break;
				}
			}

		}
	}

	/**
	 * Returns the first direct child whose name matches, ignoring case, or null, which ends the
	 * walk in addBizBaseChild.
	 */
	public SblBizBase getChildObject(SblBizBase parentObj, String childName) {
		SblBizBase childObj;
		List<SblBizBase> childExistingObjects = parentObj.getContents();
		for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
			childObj = (SblBizBase) childIter.next();
			if (childName.equalsIgnoreCase(childObj.getName())) {
				return childObj;
			}

		}

		return null;

	}
}
