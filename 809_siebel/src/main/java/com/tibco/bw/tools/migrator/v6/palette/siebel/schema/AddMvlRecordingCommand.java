/*
 * Runs as an EMF RecordingCommand on a transactional editing domain and places the selected object
 * under a nested business component in the repository tree. Callers set repo, parentDisplayName,
 * parentName (a path split on "^"), parentBusComp and currentSelected before executing. doExecute
 * finds each repository entry whose display name matches parentDisplayName. addBizBaseChild then
 * walks down the path to parentBusComp and adds the selection there unless a child with the same
 * name already exists. objNeedtoAddInEditor reports whether an add took place.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AddMvlRecordingCommand extends RecordingCommand {
	private SblBizRepo repo;
	private EList<SblBizBase> repos;
	private String parentDisplayName;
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

	private String parentBusComp;
	/**
	 * Reset to false at the start of each addBizBaseChild call and set to true only when an object
	 * is actually added.
	 */
	private boolean objNeedtoAddInEditor = false;
	

	public AddMvlRecordingCommand(TransactionalEditingDomain domain) {
		super(domain);
	}

	public String getParentDisplayName() {
		return parentDisplayName;
	}

	public void setParentDisplayName(String parentDisplayName) {
		this.parentDisplayName = parentDisplayName;
	}

	public SblBizBase getCurrentSelected() {
		return currentSelected;
	}

	public void setCurrentSelected(SblMvl mvlObj) {
		this.currentSelected = mvlObj;
	}

	private SblBizBase currentSelected;

	public SblBizRepo getRepo() {
		return repo;
	}

	public void setRepo(SblBizRepo repo) {
		this.repo = repo;
	}

	public EList<SblBizBase> getRepos() {
		return repos;
	}

	public void setRepos(EList<SblBizBase> repos) {
		this.repos = repos;
	}

	@Override
	protected void doExecute() {
		// This local variable hides the repos field; the tree walked is the one held by repo.
		EList<SblAbstractRepo> repos = this.repo.getRepos();
		if (repos != null) {
			for (Iterator iterator = repos.iterator(); iterator.hasNext();) {
				// Each entry is cast to SblBizBase so its contents can be searched by display
				// name.
				SblBizBase absrepo = (SblBizBase) iterator.next();
				EList<SblBizBase> contents = absrepo.getContents();
				if (contents != null) {
					Iterator<SblBizBase> sblBaseIterator = contents.iterator();
					while (sblBaseIterator.hasNext()) {
						SblBizBase sblBase = sblBaseIterator.next();
						// Display names are compared ignoring case. The break ends the search only
						// within the current entry's contents, so other entries can also match.
						if (sblBase.getDisplay().equalsIgnoreCase(this.parentDisplayName)) {
							addBizBaseChild(sblBase);
							break;
						}

					}

				}
			}

		}
	}


	/**
	 * Adds the current selection under the parent business component if not present under this tree.
	 * 
	 * @param sblBase
	 */
	public void addBizBaseChild(SblBizBase sblBase) {
		objNeedtoAddInEditor =false; 
		// Example: for parentName "A^B^C" with parentBusComp "C", index 0 is never checked. At
		// i=1, "B" differs from "C", so the walk moves to the child named "C". At i=2 "C" matches
		// and the selection is added under that child.
		String [] parentHeirarchy = parentName.split("\\^");
		for(int i=1; i < parentHeirarchy.length;i++) {
			if(parentHeirarchy[i].equalsIgnoreCase(parentBusComp)) {
				List<SblBizBase> childExistingObjects = sblBase.getContents();
				Iterator<?> childIter = childExistingObjects.iterator();
				boolean childObjPresent = false;
				while (childIter.hasNext()) {
					SblBizBase childObj = (SblBizBase) childIter.next();
					// Names are compared ignoring case. The loop does not stop at a match; it only
					// records that a duplicate exists.
					if (currentSelected.getName().equalsIgnoreCase(childObj.getName())) {
						childObjPresent = true;
					}
				}

				if (!childObjPresent) {
					sblBase.getContents().add(currentSelected);
					objNeedtoAddInEditor = true;
				}
			
			}else {
				// The path ends without reaching parentBusComp, so nothing is added.
				if (i + 1 >= parentHeirarchy.length) {
					return;
				}
				sblBase = getChildObject(sblBase,parentHeirarchy[i+1]);
				if (sblBase == null) {
					return;
				}
			}
			
		}

	}
	/**
	 * Returns the first direct child whose name matches childName ignoring case, or null when none
	 * does, which ends the walk in addBizBaseChild.
	 */
	public SblBizBase getChildObject(SblBizBase sblBase, String childName) {
		List<SblBizBase> childExistingObjects = sblBase.getContents();

		Iterator<?> childIter = childExistingObjects.iterator();
		while (childIter.hasNext()) {
			SblBizBase childObj = (SblBizBase) childIter.next();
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
