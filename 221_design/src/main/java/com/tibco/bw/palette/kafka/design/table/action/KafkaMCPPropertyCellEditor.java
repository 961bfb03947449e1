/*
 * Cell editor whose value comes from whichever control the inherited menuControl is showing, as
 * chosen by getVisibleMode. doGetValue turns that control's state into a string, returns an empty
 * string when clearing is enabled, or returns null when no case applies.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.core.design.common.widgets.MCPPropertyCellEditor;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositePropertyGroup;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class KafkaMCPPropertyCellEditor extends MCPPropertyCellEditor {

	public KafkaMCPPropertyCellEditor(Composite parent, Object inputModel, QName qname,
			IContentProvider contentProvider, IBaseLabelProvider labelProvider,
			String[] processProperties, int feature) {
		super(parent, inputModel, qname, contentProvider, labelProvider, processProperties,
				feature);
	}

	public KafkaMCPPropertyCellEditor(Composite parent, Object inputModel, QName qname,
			IContentProvider contentProvider, IBaseLabelProvider labelProvider, int feature) {
		super(parent, inputModel, qname , contentProvider, labelProvider, feature);
	}

	
	/**
	 * Modes 1, 4 and 8 are handled; any other mode returns null.
	 */
	protected Object doGetValue() {
		if (getVisibleMode() == 1) {
			if (isClearEnabled()) {
				return ""; //$NON-NLS-1$

			}
			// Only a property type whose local part is "string" (any case) reads the text box;
			// other types fall through to the null at the end.
			String qname = menuControl.getQName().getLocalPart();

			if (qname.equalsIgnoreCase("string")) { //$NON-NLS-1$

				return ((Text) menuControl.getTopControl()).getText();

			}
		} else if (getVisibleMode() == 4) {
			return ((CCombo) (Object) menuControl.getTopControl()).getText();
		}

		else if (getVisibleMode() == 8) {
			if (isClearEnabled()) {
				return ""; //$NON-NLS-1$

			}
			// With nothing picked in the tree, the text typed into the tree's field is returned as
			// entered.
			if (menuControl.getComboTreeViewer().getSelection().isEmpty()) {

				return menuControl.getComboTreeViewer().getTreeField().getText();

			}

			else if (((TreeSelection) menuControl.getComboTreeViewer().getSelection())
					.getFirstElement() instanceof ICompositeProperty) {
				BWCompositeProperty prop = (BWCompositeProperty) ((TreeSelection) menuControl
						.getComboTreeViewer().getSelection()).getFirstElement();

				ICompositePropertyGroup group = prop.getParentGroup();
				// A property from an external group is returned qualified by its module. Example:
				// property port in module M gives "//M//port"; otherwise the result is the bare
				// name "port".
				if (BWCompositePropertyHelper.INSTANCE
						.isExternalProperty((BWCompositePropertyGroup) group)) {
					return "//" + BWCompositePropertyHelper.INSTANCE
							.getModuleName((BWCompositePropertyGroup) group) + "//"
							+ prop.getName();
				}

				return ((ICompositeProperty) ((TreeSelection) menuControl.getComboTreeViewer()
						.getSelection()).getFirstElement()).getName();
			}

			else {

				// A selection that is not a property, such as a group, gives an empty string.
				return "";
			}
		}

		return null;
	}

}
