/*
 * Shows a selection dialog whose filter text narrows a tree of projects, files and schemas. The
 * pattern filter keeps a project or file visible only when at least one Schema beneath it matches
 * the filter text. Any other element is shown only when its own label matches. doCreateTreeViewer
 * builds a FilteredTree with this filter and keeps its viewer for getTreeViewer.
 */
package com.tibco.bw.sharedresource.fileplugin.design.common;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * 
 * Filtered tree for classic Write activity
 */
public class WriteClassicFilteredTree extends ElementTreeSelectionDialog {

	/**
	 * Null until the dialog area has been created.
	 */
	private TreeViewer treeViewer;

	public WriteClassicFilteredTree(Shell parent, IBaseLabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	@Override
	protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
		// Visibility is decided only through isParentMatch, so the label of a project or file
		// alone does not keep it visible.
		PatternFilter patternFilter = new PatternFilter() {

			@Override
			protected boolean isParentMatch(Viewer viewer, Object element) {
				// Show Project
				if (element instanceof IProject) {
					// Assumes a project's children are IFile and a file's children are Schema. Any
					// other child type ends in a ClassCastException. For example, filtering on
					// "cust" keeps a project whose file contains a schema labelled "Customer".
					Object[] fileElements = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(element);
					boolean matchFound = false;
					for (Object obj : fileElements) {
						IFile file = (IFile) obj;
						Object[] schemaElements = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(file);
						for (Object objs : schemaElements) {
							Schema schema = (Schema) objs;
							// Stops at the first matching schema, so one match is enough to keep
							// its file and project visible.
							matchFound = isLeafMatch(viewer, schema);
							if (matchFound) {
								break;
							}
						}
						if (matchFound) {
							break;
						}
					}
					return matchFound;
				}
				// Show .file Internal element
				else if (element instanceof IFile) {
					boolean matchFound = false;
					IFile file = (IFile) element;
					Object[] fileElements = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(file);
					for (Object obj : fileElements) {
						Schema schema = (Schema) obj;
						matchFound = isLeafMatch(viewer, schema);
						if (matchFound) {
							break;
						}
					}
					return matchFound;
				}

				// Elements that are neither a project nor a file, such as schemas, must match the
				// filter text themselves.
				return isLeafMatch(viewer, element);
			}

			@Override
			public boolean isElementVisible(Viewer viewer, Object element) {
				return isParentMatch(viewer, element);
			}
		};

		// The final true selects the FilteredTree appearance with the filter field drawn as a
		// search box.
		FilteredTree filteredTree = new FilteredTree(parent, style, patternFilter, true);
		treeViewer = filteredTree.getViewer();

		return treeViewer;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

}
