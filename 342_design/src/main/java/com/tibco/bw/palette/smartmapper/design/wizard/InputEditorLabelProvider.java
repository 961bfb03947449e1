/*
 * Label provider for the input editor tree that gives Wizard objects a fixed label and leaves all
 * other text, and all images, to the schema label provider.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

import org.eclipse.swt.graphics.Image;

public class InputEditorLabelProvider extends SchemaLabelProvider {

	@Override
	public Image getImage(Object object) {
		Image ret = null;
		ret = super.getImage(object);
		return ret;
	}

	@Override
	public String getText(Object object) {
		String appendStr = "";
		
		// Wizard nodes show only the message label.
		if(object instanceof Wizard){
			return Messages.InputEditorLabelProvider_wizardActivity_label;
		}
		return super.getText(object) + appendStr;
	}

}
