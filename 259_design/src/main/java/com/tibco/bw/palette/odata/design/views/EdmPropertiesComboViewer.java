/*
 * Combo viewer listing EdmPropertyWrapper entries by name, with the list kept in the items field
 * rather than taken from the viewer input. Both providers are installed in the two-argument
 * constructor. The list constructor and setItems only store the list and call setInput, and the
 * content provider then returns the stored list. Layout and visibility calls are passed on to the
 * underlying control.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.odata.client.EdmPropertyWrapper;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class EdmPropertiesComboViewer extends CustomComboViewer {

	List<EdmPropertyWrapper> items;

	public EdmPropertiesComboViewer(Composite parent, int style,List<EdmPropertyWrapper> items) {
		// Chaining first installs the providers, so setInput below already refreshes through them.
		this(parent,style);
		this.items = items ;
		setInput(items);
	}
	
	public EdmPropertiesComboViewer(Composite parent, int style) {
		super(parent, style | 0x40000000);
		IStructuredContentProvider contentProvider = new IStructuredContentProvider() {

			@Override
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			@Override
			public void dispose() {

			}

			@Override
			public Object[] getElements(Object inputElement) {
				// Reads the field, not inputElement; a null items list throws NullPointerException
				// here.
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
				EdmPropertyWrapper wrapper = (EdmPropertyWrapper)element;
				return wrapper.getName();
			}

			@Override
			public Image getImage(Object element) {
				return null;
			}
		};


		setLabelProvider(labelProvider);
		setContentProvider(contentProvider);

	}

	public void setItems(List<EdmPropertyWrapper> items) {
		this.items = items;
		setInput(items);
	}
	
	public List<EdmPropertyWrapper> getItems(){
		return items ;
	}
	
	
	public void setLayoutData(GridData layoutData){
		getControl().setLayoutData(layoutData);
	}
	
	public void setVisible(boolean visible){
		getControl().setVisible(visible);
	}
	
	public boolean isVisible(){
		return getControl().isVisible();
	}
	
	public Object getLayoutData(){
		return getControl().getLayoutData();
	}
	
	public String getValue(){
		getSelection();
		return null ;
	}
	
	public void select(int index){
		// The index counts into items as stored; an index outside it throws
		// IndexOutOfBoundsException.
		setSelection(new StructuredSelection(items.get(index)));
	}

}
