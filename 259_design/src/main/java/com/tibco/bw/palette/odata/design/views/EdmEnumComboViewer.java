package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.viewer.CustomComboViewer;

import org.apache.olingo.commons.api.edm.EdmMember;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Lists the members of an enum type, the list being the input; each shows its name.
 */
public class EdmEnumComboViewer extends CustomComboViewer {

	public EdmEnumComboViewer(Composite parent, int style) {
		super(parent, style);
		setContentProvider(ArrayContentProvider.getInstance());
		setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return element instanceof EdmMember ? ((EdmMember) element).getName() : String.valueOf(element);
			}
		});
	}
}
