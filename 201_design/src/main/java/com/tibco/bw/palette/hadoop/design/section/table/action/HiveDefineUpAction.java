/*
 * Moves an entry of a Hive activity's define list one place up. It finds the row's index in the
 * list and runs an EMF MoveCommand on the define feature through the activity's editing domain.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class HiveDefineUpAction extends KeyValueUpAction {
	public HiveDefineUpAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@SuppressWarnings("unused")
	public void upAction(Object rowData) {
		Object feature = null;
		int index = -1;
		{
			feature = HadoopPackage.eINSTANCE.getHive_Define();
			Hive hive = (Hive)activity.getInput();
			// indexOf compares with equals; a row not in the list gives -1, and then nothing is
			// moved.
			index = hive.getDefine().indexOf(rowData);
		}
		if (index != -1 && feature != null) {
			// Example: a row at index 3 is moved to index 2, swapping places with the entry that
			// was before it.
			Command command = MoveCommand.create(this.getEditingDomain(),
					activity.getInput(), feature, rowData, index - 1);
			this.getEditingDomain().getCommandStack().execute(command);
		}
	}
}
