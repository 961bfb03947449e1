/*
 * Combo viewer for choosing a filter operation. Its input is expected to be an
 * ODataOperations.FilterOperation array, and each entry is labelled by its display name. The
 * content provider builds a new filtered list on every call, and select runs that same filtering
 * so its index matches what the combo shows.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.ODataOperations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ODataOperationField extends CustomComboViewer{

	public ODataOperationField(Composite parent, int style) {
		super(parent, style);
		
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
			List<ODataOperations.FilterOperation> newList = new ArrayList<ODataOperations.FilterOperation>();
			// The cast throws ClassCastException for any other input, and a null input throws
			// NullPointerException in the loop below.
			ODataOperations.FilterOperation[] list = (ODataOperations.FilterOperation[]) inputElement ;
			// four-parameter variants are not offered in the combo
			for (ODataOperations.FilterOperation operation : list) {
				// The test is on toString(), so it depends on each operation's string form, not
				// its display name.
				if(!operation.toString().endsWith("_4Param")){
					newList.add(operation);
				}
			}
			return newList.toArray() ;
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
			ODataOperations.FilterOperation filter = (ODataOperations.FilterOperation)element;
			return filter.getDisplayName();
		}
		
		@Override
		public Image getImage(Object element) {
			return null;
		}
	};

	setLabelProvider(labelProvider);
	setContentProvider(contentProvider);
	}
	
	/**
	 * Selects the entry at index among those the content provider shows. An index outside them
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void select(int index){
		// With input {A, B_4Param, C}, the shown list is {A, C}, so select(1) picks C, not
		// B_4Param.
		Object[] list = ((IStructuredContentProvider) getContentProvider()).getElements(getInput());
		setSelection(new StructuredSelection(list[index]));
	}

}
