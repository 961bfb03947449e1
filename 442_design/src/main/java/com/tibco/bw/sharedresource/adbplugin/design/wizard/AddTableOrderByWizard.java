/*
 * Collects the user's ordering of a child table's columns and stores it on the table configuration
 * as one order-by string. The constructor reads the table name, its rows and the current order
 * string from the action's table configuration and passes them to a single page. performFinish
 * then reads that page's right-hand table back item by item and writes the result through the
 * action's working copy editing domain.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AddTableOrderByWizard extends Wizard {

	private String tabName;
	private EList<TableColumnRow> coList;
	private AddTableOrderByAction addOrderByAction;
	private String columnOrder;

	public AddTableOrderByWizard(final AddTableOrderByAction addOrderByAction) {
		this.addOrderByAction = addOrderByAction;
		tabName = addOrderByAction.getTableConfiguration().getName();
		coList = addOrderByAction.getTableConfiguration().getRows();
		columnOrder = addOrderByAction.getTableConfiguration()
				.getColumnOrder();
	}

	public void addPages() {
		super.addPages();
		setWindowTitle("Select Child Table Order By Columns");
		addPage(new AddTableOrderByWizardPage(
				"Select Child Table Order By Columns", tabName, coList,
				columnOrder));
	}

	public boolean performFinish() {
		// The page is looked up by the same name it was given in addPages, so the two strings must
		// stay equal.
		AddTableOrderByWizardPage proPage = (AddTableOrderByWizardPage) getPage("Select Child Table Order By Columns");
		TableViewer tableViewer = proPage.getColChooseViewer();
		Table table = tableViewer.getTable();
		int tabCount = table.getItemCount();
		String mapperValue = "";
		if (tabCount != 0) {
			for (int i = 0; i < tabCount; i++) {
				TableItem tableItem = table.getItem(i);
				TableColumnDao columnDao = (TableColumnDao) tableItem.getData();
				// Every item but the last gets a trailing comma. For items A (DESC checked) and B
				// (unchecked) this yields "A DESC,B". An empty table leaves the string empty, and
				// that empty string is still written.
				if ((i != tabCount - 1))
					mapperValue = mapperValue.concat(columnDao.getColName())
							.concat(columnDao.isUsed() ? " DESC," : ",");
				else
					mapperValue = mapperValue.concat(columnDao.getColName())
							.concat(columnDao.isUsed() ? " DESC" : "");
			}
		}
		final String columnOrder = mapperValue;
		TransactionalEditingDomain ed = (TransactionalEditingDomain) addOrderByAction
				.getWorkingCopy().getEditingDomain();
		// The write runs as a recording command on the domain's command stack, which EMF
		// transactions require for changes to the model.
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				addOrderByAction.getTableConfiguration().setColumnOrder(
						columnOrder);
			}
		};
		ed.getCommandStack().execute(cmd);
		return true;
	}

}
