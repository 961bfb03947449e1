/*
 * Combo viewer that lists EDM properties by name. The items field is both the content source and
 * the input, because getElements ignores the input object and returns items. setItems or the
 * three-argument constructor must therefore set items before the viewer asks for elements. Layout,
 * visibility and selection helpers pass straight through to the underlying control or viewer.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;

import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class EdmPropertiesComboViewerV2 extends CustomComboViewer {
	/**
	 * Holds the caller's list as given; getItems returns that same list.
	 */
	List<EdmPropertyWrapperV2> items;

	public EdmPropertiesComboViewerV2(Composite parent, int style,List<EdmPropertyWrapperV2> items) {
		// Delegates first, so the providers are installed before setInput makes the viewer read
		// items.
		this(parent,style);
		this.items=items;
		this.setInput(items);
		
	}
	
	public EdmPropertiesComboViewerV2(Composite parent,int style) {
		super(parent, style|0x40000000);
		IStructuredContentProvider contentProvider = new IStructuredContentProvider() {

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

			}

			@Override
			public void dispose() {

			}

			@Override
			public Object[] getElements(Object inputElement) {
			    // Reads the field, not inputElement, so items must be set before any refresh.
			    return items.toArray();
			}
		};

		ILabelProvider labelProvider = new ILabelProvider() {

			@Override
			public void removeListener(ILabelProviderListener listener) {

			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void dispose() {

			}

			@Override
			public void addListener(ILabelProviderListener listener) {

			}

			@Override
			public String getText(Object element) {
				// If the name cannot be read, the label falls back to an empty string.
				String text = "";
				try {
				   EdmPropertyWrapperV2 edmPropertyWrapper=(EdmPropertyWrapperV2) element;
				   text=edmPropertyWrapper.getName();
				} catch (EdmException e) {
					e.printStackTrace();
				}
				return text;
			}

			@Override
			public Image getImage(Object element) {
				return null;
			}
		};
		this.setLabelProvider(labelProvider);
		this.setContentProvider(contentProvider);
	}

	public void setItems(List<EdmPropertyWrapperV2> items){
		this.items=items;
		// Assigning the field before setInput means the refresh triggered by setInput reads the
		// new list.
		this.setInput(items);
	}

	public List<EdmPropertyWrapperV2> getItems(){
		return this.items;
	}
	public void setLayoutData(GridData layoutData) {
		this.getControl().setLayoutData(layoutData);
	}

	public void setVisible(boolean visible) {
		this.getControl().setVisible(visible);
	}

	public boolean isVisible() {
		return this.getControl().isVisible();
	}

	public Object getLayoutData() {
		return this.getControl().getLayoutData();
	}

	public String getValue(){
		this.getSelection();
		return null;
		
	}
	
	public void select(int index){
		// The index is a position in items; outside 0 to size minus one, the list throws
		// IndexOutOfBoundsException.
		setSelection(new StructuredSelection(items.get(index)));
	}
}
