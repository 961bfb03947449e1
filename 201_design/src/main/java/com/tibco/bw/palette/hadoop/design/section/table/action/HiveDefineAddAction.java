/*
 * Adds a new entry to a Hive activity's define list. KeyValueAddAction creates the
 * KeyValueProperty and runs addAction inside a recorded command.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class HiveDefineAddAction extends KeyValueAddAction {
	public HiveDefineAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText,final AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText,model);
	}

	public void addAction(KeyValueProperty property) {
		// Key and value are set to empty strings, so the new row's cells start blank instead of
		// unset.
		property.setKey("");
		property.setValue("");
		((Hive)activity.getInput()).getDefine().add(property);
	}
}
