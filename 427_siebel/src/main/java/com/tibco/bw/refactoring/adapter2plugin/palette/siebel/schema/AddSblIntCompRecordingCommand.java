/*
 * Adds an integration-component object to the integration-object repositories of repo, as an
 * undoable command run through an editing domain. Callers set repo and currentSelected, and for
 * non-primary objects also parentDisplayName, parentName and parentBusComp, before execution. A
 * primary object is added at the top level of the first integration-object repository unless an
 * entry with the same display text is already there. A non-primary object is placed under a parent
 * entry found by a "^"-separated path walk. Entries are read through the SblIntCompImpl class, and
 * isObjNeedtoAddInEditor reports the outcome afterwards.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema;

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
	 * True only after this command actually added currentSelected. Each walk in addBizBaseChild
	 * resets it to false first.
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

	protected void doExecute() {
		EList<SblAbstractRepo> repos = repo.getRepos();
		if (null == repos) {
			return;
		}

		for (Iterator<SblAbstractRepo> iterator = repos.iterator(); iterator.hasNext();) {
			SblAbstractRepo absrepo = iterator.next();
			// Only integration-object repositories are searched; other kinds are skipped.
			if (absrepo instanceof SblIntObjRepo) {
				List<?> existingObjects = absrepo.getContents();
				Iterator<?> iter = existingObjects.iterator();
				// A primary object is handled in the first integration-object repository alone,
				// since both the add and the already-present case break the outer loop.
				if (this.currentSelected.isPrimary()) {
					boolean objPresent = false;
					while (iter.hasNext()) {
						Object tempObj = (Object) iter.next();
						// Every top-level entry must be an SblIntCompImpl, because its display
						// text is read through that cast. Display texts compare without regard to
						// case.
						if (this.currentSelected.getDisplay().equalsIgnoreCase(((SblIntCompImpl) tempObj).getDisplay())) {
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
					// parentDisplayName starts the walk. Later integration-object repositories are
					// walked too, and the flag keeps the last result.
					while (iter.hasNext()) {
						SblIntComp parentObj = (SblIntComp) iter.next();
						if (((((SblIntCompImpl) parentObj).getDisplay().equalsIgnoreCase(parentDisplayName)))) {
							addBizBaseChild(parentObj);
							break;
						}

					}
				}

			}// End outer if block
		} // End for loop
	}

	public void addBizBaseChild(SblIntComp parentObj) {
		this.objNeedtoAddInEditor = false;
		String[] parentHeirarchy = parentName.split("\\^");
		// Element 0 is skipped. For parentName "Root^Mid^Leaf" and parentBusComp "Leaf": at i=1
		// "Mid" does not match, so the node moves to its child named "Leaf". At i=2 "Leaf"
		// matches, and the object is added there unless a child of the same name exists.
		for (int i = 1; i < parentHeirarchy.length; i++) {
			if (parentHeirarchy[i].equalsIgnoreCase(this.parentBusComp)) {
				List<SblBizBase> childExistingObjects = parentObj.getContents();
				boolean childObjPresent = false;
				for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
					// Children are also cast to SblIntCompImpl, so every child entry must be one.
					SblIntCompImpl childObj = (SblIntCompImpl) childIter.next();
					if (currentSelected.getName().equalsIgnoreCase(childObj.getName())) {
						childObjPresent = true;
					}
				}
				if (!childObjPresent) {
					parentObj.getContents().add(currentSelected);
					this.objNeedtoAddInEditor = true;
				}
			} else {
				// A non-matching last element, or a missing child, ends the walk with the flag
				// still false.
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
	 * Returns the first direct child whose name matches, ignoring case, or null when none does.
	 */
	public SblIntComp getChildObject(SblIntComp parentObj, String childName) {

		SblIntCompImpl childObj;
		List<SblBizBase> childExistingObjects = parentObj.getContents();
		for (Iterator<?> childIter = childExistingObjects.iterator(); childIter.hasNext();) {
			childObj = (SblIntCompImpl) childIter.next();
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
