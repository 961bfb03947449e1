/*
 * Creates a message body schema through its wizard, with Finish pressed by a polling timer, and
 * then opens it in the editor. It adds rows through the toolbar and edits one row's name and type
 * through in-place cell editors. Each check reads back from the schema model, and the last one
 * reads from the table widget.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the MQ message body schema, made by its wizard, in its editor in the designer host (under Xvfb in CI). */
class MQMessageBodyEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void addedRowsAreNumberedAndTheirTypedNameAndChosenTypeReachTheSchema() {
		// Runs every 100 ms until a shell other than the test's own shows a Finish button, then
		// fires it once and stops rescheduling.
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, finishWhenOpen);
		MsgBodySchema schema = (MsgBodySchema) DesignerHost.open(shell, new MQMessageBodyWizard(),
				new MQMessageBodySharedResourceEditor());

		ToolBar actions = find(shell, ToolBar.class, t -> true);
		// Item 0 is the add action. Two presses give two rows numbered from 1, so the second row
		// is fieldname2 with the string type.
		actions.getItem(0).notifyListeners(SWT.Selection, new Event());
		actions.getItem(0).notifyListeners(SWT.Selection, new Event());
		assertEquals(2, schema.getMessageBodyRows().size());
		MessageBodyRow row = schema.getMessageBodyRows().get(1);
		assertEquals("fieldname2", row.getName());
		assertEquals(MqDataTypes.STRING, row.getType());

		Table table = find(shell, Table.class, t -> true);
		TableViewer viewer = find(shell, TableField.class, f -> true).getViewer();
		// editElement opens the cell editor for column 0, the name, as a Text inside the table.
		viewer.editElement(row, 0);
		Text name = find(table, Text.class, t -> true);
		name.setText("orderId");
		// DefaultSelection, as pressing Enter would, applies the cell editor's value to the row.
		name.notifyListeners(SWT.DefaultSelection, new Event());
		viewer.editElement(row, 1);
		CCombo type = find(table, CCombo.class, c -> true);
		// The type combo's labels are searched for int, and the chosen entry maps to the model's
		// INT value.
		type.select(type.indexOf("int"));
		type.notifyListeners(SWT.DefaultSelection, new Event());

		assertEquals("orderId", row.getName());
		assertEquals(MqDataTypes.INT, row.getType());
		// The table shows the new name in the second row's first cell.
		assertEquals("orderId", table.getItem(1).getText(0));
	}
}
