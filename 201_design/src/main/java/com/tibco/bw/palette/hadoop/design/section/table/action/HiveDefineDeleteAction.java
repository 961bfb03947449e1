/*
 * Removes a given KeyValueProperty from a Hive activity's define list; it supplies the
 * deleteAction step for its KeyValueDeleteAction parent.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class HiveDefineDeleteAction extends KeyValueDeleteAction {
	public HiveDefineDeleteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, final AbstractBWTransactionalSection activity) {
		super(view, name, image, toolTipsText,activity);
	}

	/**
	 * List.remove leaves the list unchanged when the property is not in it.
	 */
	public void deleteAction(KeyValueProperty property){
		((Hive)activity.getInput()).getDefine().remove(property);
	}
}
