/*
 * Inserts a prepared child object into a tree of repository entries, as an undoable command run
 * through an editing domain. Callers set repo, parentDisplayName, parentName, parentBusComp and
 * currentSelected before execution. doExecute finds, in each repository of repo, the first
 * top-level entry whose display text matches. From there addBizBaseChild walks down a
 * "^"-separated path. After execution, isObjNeedtoAddInEditor reports whether the last walk added
 * the object.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema;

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

	/**
	 * Set to true only when addBizBaseChild adds the object, and reset to false at the start of
	 * each walk.
	 */
	private boolean objNeedtoAddInEditor = false;

	private EList<SblBizBase> repos;
	private SblBizRepo repo;
	private SblBizBase currentSelected;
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

	protected void doExecute() {
		// Each repository is cast to SblBizBase, so every entry of this list must be one. Only the
		// first matching top-level entry per repository is used, but later repositories are still
		// searched.
		EList<SblAbstractRepo> repos = repo.getRepos();
		SblBizBase sblBase;
		if (null == repos) {
			return;
		}
		for (@SuppressWarnings("unchecked")
		Iterator<SblAbstractRepo> iterator = repos.iterator(); iterator.hasNext();) {
			SblBizBase absrepo = (SblBizBase) iterator.next();

			EList<SblBizBase> contents = absrepo.getContents();
			if (contents == null) {
				continue;
			}

			Iterator<SblBizBase> sblBaseIterator = contents.iterator();
			while (sblBaseIterator.hasNext()) {
				sblBase = sblBaseIterator.next();
				if (!(sblBase.getDisplay().equalsIgnoreCase(parentDisplayName))) {
					continue;
				}
				addBizBaseChild(sblBase);
				break;
			}
		}

	}

	public void addBizBaseChild(SblBizBase sblBase) {
		this.objNeedtoAddInEditor = false;
		// Element 0 names the start node and is skipped. For parentName "A^B^C" and parentBusComp
		// "C": at i=1 "B" does not match, so the node moves to its child named "C". At i=2 "C"
		// matches, and the object is added under that child unless a child with the same name
		// exists.
		String[] parentHeirarchy = parentName.split("\\^");
		for (int i = 1; i < parentHeirarchy.length; i++) {
			if (parentHeirarchy[i].equalsIgnoreCase(parentBusComp)) {
				List<SblBizBase> childExistingObjects = sblBase.getContents();
				boolean childObjPresent = false;
				for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
					SblBizBase childObj = (SblBizBase) childIter.next();
					if (currentSelected.getName().equalsIgnoreCase(childObj.getName())) {
						childObjPresent = true;
					}
				}
				if (!childObjPresent) {
					sblBase.getContents().add(currentSelected);
					objNeedtoAddInEditor = true;
				}
			} else {
				// A non-matching last element, or a child name that is not found, ends the walk
				// without adding anything.
				if (i + 1 >= parentHeirarchy.length) {
					return;
				}
				sblBase = getChildObject(sblBase, parentHeirarchy[i + 1]);
				if (sblBase == null) {
					return;
				}
			}

		}
	}

	/**
	 * Returns the first direct child whose name matches, ignoring case, or null.
	 */
	public SblBizBase getChildObject(SblBizBase sblBase, String childName) {
		SblBizBase childObj;
		List<SblBizBase> childExistingObjects = sblBase.getContents();
		for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
			childObj = (SblBizBase) childIter.next();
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
