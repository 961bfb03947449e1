/*
 * Shows a list of EDM properties as a checkable tree with a field-name column and a second column
 * that has no header. Both constructors build a Tree inside a child composite and wrap it in a
 * CheckboxTreeViewer. The constructor that takes a builder page also registers that page for check
 * events. setInput clears the tree and installs a new list, which the content provider turns into
 * top-level rows, with navigation properties marked as having children.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmProperty;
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

public class CompoundColumnViewerV2 extends Composite implements ICustomViewer {

	/**
	 * Created in createControl, which both constructors call before anything reads this field.
	 */
	private CheckboxTreeViewer treeViewer;

	public CompoundColumnViewerV2(XpdFormToolkit xpdFormToolkit, Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());

		// No page is given here, so no check listener is registered by this constructor.
		createControl(xpdFormToolkit.createComposite(this, SWT.SINGLE),null);
	}

	public CompoundColumnViewerV2(BuilderTabPageV2 parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());

		// The tree lives in its own composite, which createControl gives a FillLayout.
		Composite container = new Composite(this, SWT.SINGLE);
		createControl(container,parent);
		// Registered after createControl, because treeViewer only exists once that has run.
		treeViewer.addCheckStateListener(parent);
	}

	public IValueProperty getValueProperty() {
		return null;
	}

	public void instrumentControl(String instrumentName) {

	}

	/**
	 * Replaces the parent's layout with FillLayout so the single tree fills it.
	 */
	public void createControl(Composite parent,BuilderTabPageV2 page) {
		parent.setLayout(new FillLayout());

		// SWT.CHECK gives each row the checkbox that CheckboxTreeViewer needs. SWT.SINGLE limits
		// row selection to one row, separately from how many rows are checked.
		Tree tree = new Tree(parent,SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.CHECK | SWT.FULL_SELECTION);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(false);
		treeViewer = new CheckboxTreeViewer(tree);
		TreeViewerColumn feildColumn = new TreeViewerColumn(treeViewer, SWT.LEFT);
		feildColumn.getColumn().setAlignment(SWT.LEFT);
		feildColumn.getColumn().setText("Fields");
		feildColumn.getColumn().setWidth(220);
		feildColumn.setLabelProvider(new ColumnLabelProvider(){
			@Override
			public void update(ViewerCell cell){
				// The cast means every input element must be an EdmPropertyWrapperV2. A complex
				// property named Address shows as "+Address"; if reading the name fails, the cell
				// text is left unset.
				Object element=cell.getElement();
				EdmPropertyWrapperV2 edmProperty=(EdmPropertyWrapperV2)element;
				try {
					// Complex types are marked with a leading "+"
					if(edmProperty.isComplexType()){
						cell.setText("+"+edmProperty.getName());
					}else{
						cell.setText(edmProperty.getName());
					}
				} catch (EdmException e) {
					e.printStackTrace();
				}
			}
		});

		// Second column, 200 pixels wide with no header text; its label provider sets no text for
		// any row.
		TreeViewerColumn radioGroupCol=new TreeViewerColumn(treeViewer, SWT.RIGHT);
		radioGroupCol.getColumn().setWidth(200);
		radioGroupCol.setLabelProvider(new ColumnLabelProvider(){
			@Override
			public void update(ViewerCell cell){
				Object element=cell.getElement();
				EdmPropertyWrapperV2 edmProperty=(EdmPropertyWrapperV2)element;
				if(edmProperty.isNavigationProperty()){
					
				}
			}
		});

		treeViewer.setContentProvider(new CompoundColContentProviderV2());
		treeViewer.expandAll();
		treeViewer.getColumnViewerEditor();
		// Starts with an empty array, which is not a List, so getElements returns nothing until
		// setInput supplies a list.
		treeViewer.setInput(new String[0]);
		
	}
	@Override
	public Viewer getViewer() {
		return this.treeViewer;
	}

	/**
	 * Only a List input produces rows, and each list element becomes a top-level row.
	 */
	class CompoundColContentProviderV2 implements ITreeContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			if(inputElement instanceof List) {
				return ((List)inputElement).toArray();
			}
			return new Object[0];
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			EdmPropertyWrapperV2 prop=(EdmPropertyWrapperV2)parentElement;
			if(prop.isNavigationProperty()){
				
			}else{
				return null;
			}
			return null;
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Navigation properties are reported as expandable; all other properties are leaves.
			EdmPropertyWrapperV2 prop=(EdmPropertyWrapperV2)element;
			if(prop.isNavigationProperty()){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Table label provider that names column 0 from an EdmProperty. It falls back to toString for
	 * any other column or element type, and also when reading the name fails.
	 */
	class CompoundColLabelProviderV2 implements ITableLabelProvider {

		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {

		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if(columnIndex==0&& element instanceof EdmProperty){
				EdmProperty prop=(EdmProperty)element;
				try {
					return prop.getName();
				} catch (EdmException e) {
					e.printStackTrace();
				}
			}
			return element.toString();
		}
	}

	/**
	 * Clears the tree's items first, then hands the new list to the viewer, which reads it through
	 * the content provider.
	 */
	public void setInput(List<EdmPropertyWrapperV2> properties) {
		treeViewer.getTree().removeAll();
		treeViewer.getTree().redraw();
        treeViewer.setInput(properties);
    }
	
	public void setEFeature(EStructuralFeature feature)
    {
        // Do nothing.
    }
	
	public Object[] getCheckedElements(){
		return treeViewer.getCheckedElements();
	}
}
