/*
 * Cell editor that reads its value from the property editor control according to the visible mode.
 * A picked module property becomes its name, or "//module//name" when it belongs to an external
 * module group. Both constructors pass their arguments straight to the superclass.
 */
package com.tibco.bw.palette.pulsar.design.utils;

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

public class PulsarMCPPropertyCellEditor extends MCPPropertyCellEditor {

	public PulsarMCPPropertyCellEditor(Composite parent, Object value, QName qname,
			IContentProvider contentProvider,
			IBaseLabelProvider baseLabelProvider, String[] excludeNode,
			int visibleStyle) {
		super(parent, value, qname, contentProvider, baseLabelProvider,
				excludeNode, visibleStyle);
	}

	public PulsarMCPPropertyCellEditor(Composite parent, Object value, QName qname,
			IContentProvider contentProvider,
			IBaseLabelProvider baseLabelProvider, int visibleStyle) {
		super(parent, value, qname, contentProvider, baseLabelProvider,
				visibleStyle);
	}

    /**
     * Mode 1 gives "" when clear is enabled, or the text field's text for a "string" QName;
     * otherwise it falls through to null. Mode 4 gives the combo text. Mode 8 gives "" when clear
     * is enabled, the typed tree text when nothing is selected, a property's name, or "" for any
     * other selection. Every other mode gives null.
     */
    @SuppressWarnings("deprecation")
	protected Object doGetValue() {
        if (this.getVisibleMode() == 1) {
            if (isClearEnabled()) {
                return "";
            }
            if (menuControl.getQName().getLocalPart().equalsIgnoreCase("string")) {
            	 return ((Text)this.menuControl.getTopControl()).getText();
            }
        } else if (this.getVisibleMode() == 4) {
            return ((CCombo)this.menuControl.getTopControl()).getText();
        } else if (this.getVisibleMode() == 8) {
            if (isClearEnabled()) {
                return "";
            } else {
            	if(menuControl.getComboTreeViewer().getSelection().isEmpty()){
            		return menuControl.getComboTreeViewer().getTreeField().getText();
            	} else if(((TreeSelection) menuControl.getComboTreeViewer().getSelection()).getFirstElement() instanceof ICompositeProperty){            		
					// The first selected element is cast to BWCompositeProperty, so the tree must
					// hold that implementation. Property "host" in external module "Common" gives
					// "//Common//host".
					BWCompositeProperty bwProperty = (BWCompositeProperty)((TreeSelection) menuControl.getComboTreeViewer().getSelection()).getFirstElement();
					ICompositePropertyGroup parent = bwProperty.getParentGroup();
					if(BWCompositePropertyHelper.INSTANCE.isExternalProperty((BWCompositePropertyGroup)parent)){
						return "//"+BWCompositePropertyHelper.INSTANCE.getModuleName((BWCompositePropertyGroup)parent)+"//"+bwProperty.getName();
					}
            		return ((ICompositeProperty) ((TreeSelection) menuControl.getComboTreeViewer().getSelection()).getFirstElement()).getName();            		
            	} else {
            		return "";
            	}
            	
            }
        }
        return null;
    }
       
}
