/*
 * Wraps a two-column CheckboxTreeViewer in a Composite to list EdmPropertyWrapper elements as
 * checkable rows. The first column shows each name, with a "+" prefix for complex types. Both
 * constructors build the tree in an inner composite through createControl. The BuilderTabPage
 * constructor also registers the page as a check-state listener. setInput replaces the listed
 * properties, and getCheckedElements reads back the ones the user has checked.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.BuilderTabPage;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.List;

import org.apache.olingo.commons.api.edm.EdmProperty;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class CompoundColumnViewer extends Composite implements ICustomViewer {
	private CheckboxTreeViewer treeViewer;

	/**
	 * This form creates its inner composite with the toolkit and passes no page, so no check-state
	 * listener is registered.
	 */
	public CompoundColumnViewer(XpdFormToolkit xpdFormToolkit, Composite parent,
			int style) {
		super(parent, style);
		this.setLayout(new FillLayout());
		Composite composite = xpdFormToolkit.createComposite(this, SWT.FILL);
		createControl(composite, null);
	}

	public CompoundColumnViewer(BuilderTabPage parent, int style) {
		super(parent, style);
		this.setLayout(new FillLayout());
		Composite composite = new Composite(this, SWT.FILL);
		createControl(composite, parent);
		// This must come after createControl, because that is where treeViewer is assigned.
		treeViewer.addCheckStateListener(parent);
	}

	public IValueProperty getValueProperty() {
		return null;
	}

	public void instrumentControl(String fieldId) {
	}

	public void createControl(Composite parent, final BuilderTabPage page) {
		parent.setLayout(new FillLayout());
		// SWT.CHECK gives each row a checkbox whose state the CheckboxTreeViewer tracks per
		// element, and SWT.SINGLE allows only one row to be selected at a time.
		Tree tree = new Tree(parent, SWT.CHECK | SWT.SINGLE
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(false);

		treeViewer = new CheckboxTreeViewer(tree);

		TreeViewerColumn feildColumn = new TreeViewerColumn(treeViewer,
				SWT.LEFT);
		feildColumn.getColumn().setAlignment(SWT.LEFT);
		feildColumn.getColumn().setText("Fields");
		feildColumn.getColumn().setWidth(220);

		feildColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				// Every tree element must be an EdmPropertyWrapper; any other element makes this
				// cast throw ClassCastException.
				EdmPropertyWrapper edmProperty = (EdmPropertyWrapper) element;
				// Complex-type properties are marked with a "+" prefix; for example, a property
				// "Address" shows as "+Address".
				if (edmProperty.isComplexType()) {
					cell.setText("+" + edmProperty.getName());
				} else {
					cell.setText(edmProperty.getName());
				}
			}
		});

		TreeViewerColumn radioGroupCol = new TreeViewerColumn(treeViewer,
				SWT.RIGHT);
		radioGroupCol.getColumn().setWidth(200);
		radioGroupCol.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				EdmPropertyWrapper edmProperty = (EdmPropertyWrapper) element;
				if (edmProperty.isNvProperty()) {

				}
			}

		});

		treeViewer.setContentProvider(new CompoundColContentProvider());

		treeViewer.expandAll();

		treeViewer.getColumnViewerEditor();

		// An empty String array is not a List, so getElements returns no rows and the tree starts
		// out empty.
		treeViewer.setInput(new String[] {});

	}

	public Viewer getViewer() {
		return treeViewer;
	}

	public void setEFeature(EStructuralFeature feature) {

	}

	class CompoundColContentProvider implements ITreeContentProvider {
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			// Only a List input produces rows, one top-level row per entry; for example, a list of
			// three wrappers gives three rows.
			if (inputElement instanceof List<?>) {
				return ((List<?>) inputElement).toArray();
			}
			return new Object[0];
		}

		public Object[] getChildren(Object parentElement) {
			EdmPropertyWrapper prop = (EdmPropertyWrapper) parentElement;
			if (prop.isNvProperty()) {
				return null;
			}
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			EdmPropertyWrapper prop = (EdmPropertyWrapper) element;
			// Navigation properties report that they have children, so the tree draws an expand
			// marker beside them.
			if (prop.isNvProperty()) {
				return true;
			}
			return false;
		}

	}

	class CompoundColLabelProvider implements ITableLabelProvider {
		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the name of a raw EdmProperty; every other column and element type
			// falls back to toString().
			if (columnIndex == 0 && element instanceof EdmProperty) {
				EdmProperty prop = (EdmProperty) element;
				return prop.getName();
			}
			return element.toString();
		}

	}

	public void setInput(List<EdmPropertyWrapper> edmProperties) {
		// The old items are removed and redrawn before the new list is handed to the viewer.
		treeViewer.getTree().removeAll();
		treeViewer.getTree().redraw();
		treeViewer.setInput(edmProperties);
	}

	public Object[] getCheckedElements() {
		// Returns the elements whose checkboxes are currently checked, as tracked by the viewer.
		return treeViewer.getCheckedElements();
	}


}
