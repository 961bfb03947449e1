package com.tibco.bw.tools.migrator.v6.wizard.pages.helpers;

import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractProcessResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.ServiceAgentResource;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.ResourceUtils;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProcessSelectionPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Label;

/**
 * Keeps the checks of the process selection tree: checking a folder checks what it holds, a
 * folder is checked when all its children are and gray-checked when only some are, and the count
 * label shows the processes chosen. Processes already in the workspace are gray-checked and stay
 * so, unless the page's Re-Select Process is on. Gray-checked entries are no choice of the user's.
 */
public class ProcessSelectionTreeHelper implements ICheckStateListener {

	private final CheckboxTreeViewer viewer;

	private final ProcessSelectionPage page;

	private ITreeContentProvider contentProvider;

	private Label label;

	private ProcessSelectionTreeHelper(CheckboxTreeViewer viewer, ITreeContentProvider contentProvider,
			ProcessSelectionPage page) {
		this.viewer = viewer;
		this.contentProvider = contentProvider;
		this.page = page;
	}

	/** A helper listening to the viewer's checks, which walks it with the content provider given. */
	public static ProcessSelectionTreeHelper attach(CheckboxTreeViewer viewer, ITreeContentProvider contentProvider,
			ProcessSelectionPage page) {
		ProcessSelectionTreeHelper helper = new ProcessSelectionTreeHelper(viewer, contentProvider, page);
		viewer.addCheckStateListener(helper);
		return helper;
	}

	public CheckboxTreeViewer getViewer() {
		return viewer;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	/** To be called whenever the viewer gets another content provider. */
	public void updateContentProvider(ITreeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		if (isLocked(element)) {
			viewer.setGrayChecked(element, true);
			return;
		}
		viewer.setGrayed(element, false);
		setSubtreeChecked(element, event.getChecked());
		updateAncestors(element, new HashSet<Object>(getCheckedElements()));
		setProcessCount();
		if (MigrationLayoutContext.INSTANCE.getNextButton() != null) {
			MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(Integer.parseInt(label.getText()) > 0);
		}
	}

	/** The checked elements, less the gray-checked ones. */
	public List<Object> getCheckedElements() {
		List<Object> checked = new ArrayList<Object>(Arrays.asList(viewer.getCheckedElements()));
		checked.removeAll(Arrays.asList(viewer.getGrayedElements()));
		return checked;
	}

	public Object[] getGrayedElements() {
		return viewer.getGrayedElements();
	}

	/**
	 * Checks again the processes of a selection read before the viewer's input or content provider
	 * changed, and the folders that hold them.
	 */
	public void switchTree(List<Object> checkedElements) {
		for (Object element : checkedElements) {
			if (element instanceof AbstractProcessResource && !isLocked(element)) {
				viewer.setChecked(element, true);
			}
		}
		Set<Object> checked = new HashSet<Object>(getCheckedElements());
		for (Object element : checkedElements) {
			updateAncestors(element, checked);
		}
		setProcessCount();
	}

	/** Gray-checks the processes that the workspace holds already (unless they may be chosen again). */
	public void updateTreeForGrayed() {
		for (Object element : all()) {
			if (isLocked(element)) {
				viewer.setGrayChecked(element, true);
			}
		}
		setProcessCount();
	}

	/**
	 * Sets the check of each folder above the child from its children: checked when all of them
	 * are in the checked set, gray-checked when some are or are gray-checked, unchecked otherwise.
	 * The set is kept in step with the folders checked.
	 */
	public void updateAncestors(Object child, Set<Object> checkedElements) {
		Object parent = contentProvider.getParent(child);
		while (parent != null && viewer.testFindItem(parent) != null) {
			int checked = 0;
			boolean some = false;
			Object[] children = contentProvider.getChildren(parent);
			for (Object c : children) {
				if (checkedElements.contains(c)) {
					checked++;
				} else if (viewer.getGrayed(c) && viewer.getChecked(c)) {
					some = true;
				}
			}
			if (children.length > 0 && checked == children.length) {
				viewer.setGrayed(parent, false);
				viewer.setChecked(parent, true);
				checkedElements.add(parent);
			} else {
				viewer.setGrayChecked(parent, checked > 0 || some);
				checkedElements.remove(parent);
			}
			parent = contentProvider.getParent(parent);
		}
	}

	/** Checks the processes that the checked ones are linked with (the processes that call them). */
	public void updateDependants() {
		for (Object element : getCheckedElements()) {
			if (element instanceof AbstractProcessResource) {
				for (AbstractResource dependant : ResourceUtils.getDependants((AbstractResource) element)) {
					if (dependant != null && !isLocked(dependant)) {
						viewer.setChecked(dependant, true);
					}
				}
			}
		}
		Set<Object> checked = new HashSet<Object>(getCheckedElements());
		for (Object element : new ArrayList<Object>(checked)) {
			updateAncestors(element, checked);
		}
		setProcessCount();
	}

	/** Shows how many processes are chosen. */
	public void setProcessCount() {
		int count = 0;
		for (Object element : getCheckedElements()) {
			if (element instanceof AbstractProcessResource) {
				count++;
			}
		}
		if (label != null) {
			label.setText(String.valueOf(count));
		}
	}

	/** The project paths ("/Processes/Main.process") of the processes and service agents chosen. */
	public List<String> getSelectedProcesses() {
		List<String> processes = new ArrayList<String>();
		for (Object element : getCheckedElements()) {
			if (element instanceof AbstractProcessResource) {
				processes.add(((AbstractResource) element).getModelName());
			}
		}
		return processes;
	}

	/** The project paths of the service agents chosen. */
	public List<String> getSelectedServiceAgents() {
		List<String> agents = new ArrayList<String>();
		for (Object element : getCheckedElements()) {
			if (element instanceof ServiceAgentResource) {
				agents.add(((AbstractResource) element).getModelName());
			}
		}
		return agents;
	}

	private boolean isLocked(Object element) {
		return element instanceof AbstractResource && ((AbstractResource) element).isExistsInStudio()
				&& (page == null || !page.isReSelectProcess());
	}

	private void setSubtreeChecked(Object element, boolean state) {
		if (!isLocked(element)) {
			viewer.setGrayed(element, false);
			viewer.setChecked(element, state);
		}
		for (Object child : contentProvider.getChildren(element)) {
			setSubtreeChecked(child, state);
		}
	}

	private List<Object> all() {
		List<Object> all = new ArrayList<Object>();
		if (viewer.getInput() != null) {
			for (Object element : contentProvider.getElements(viewer.getInput())) {
				collect(element, all);
			}
		}
		return all;
	}

	private void collect(Object element, List<Object> all) {
		all.add(element);
		for (Object child : contentProvider.getChildren(element)) {
			collect(child, all);
		}
	}
}
