/*
 * Combo viewer over two parallel arrays: values holds the elements that are shown and selected,
 * and choices holds the label for the value at the same position. The arrays set by the
 * four-argument constructor or by setChoicesAndValues become the input, and the content provider
 * returns the stored values array.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.CustomComboViewer;

import org.apache.commons.lang3.ArrayUtils;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ODataComboViewer extends CustomComboViewer {

	Object[] values;
	
	Object[] choices;

	public ODataComboViewer(Composite parent, int style) {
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
				return values;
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
				// ArrayUtils.indexOf uses equals and returns the first match. With values
				// {"a","b"} and choices {"First","Second"}, element "b" is at 1 and shows
				// "Second". An element not in values gets a null label, and choices shorter than
				// values throws ArrayIndexOutOfBoundsException.
				int index = ArrayUtils.indexOf(values, element);
				if ( index > -1 ) {
					return choices[index].toString();
				}
				return null;
			}

			@Override
			public Image getImage(Object element) {
				return null;
			}
		};


		setLabelProvider(labelProvider);
		setContentProvider(contentProvider);

	}

	public ODataComboViewer(Composite parent, Object[] values, Object[] choices, int style) {
		this(parent,style);
		this.values = values;
		this.choices = choices;
		setInput(values);
	}


	/**
	 * The argument order here is choices then values, the reverse of the constructor. Both arrays
	 * are stored before setInput so the refresh labels against the new pair.
	 */
	public void setChoicesAndValues(Object[] choices, Object[] values) {
		this.choices = choices;
		this.values = values;
		setInput(values);
	}

	public Object[] getItems(){
		return values;
	}
}
