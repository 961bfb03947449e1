/*
 * Collects an ordered list of order-by columns for one entity and writes it back as a single
 * string. The constructor copies the entity name, column list and current order from the action's
 * EntityConfiguration into the single page. performFinish walks the page's table rows from top to
 * bottom and joins each column name with an optional DESC suffix. It then sets the result on the
 * same configuration through a RecordingCommand on the working copy's editing domain.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AddTableOrderByWizard extends Wizard {

	private EList<EntityColumn> coList;
	private String tabName;
	private AddTableOrderByAction addOrderByAction;
	private String columnOrder;
	
	public AddTableOrderByWizard(AddTableOrderByAction addOrderByAction) {
		this.addOrderByAction = addOrderByAction;
		this.tabName = addOrderByAction.getEntityConfiguration().getEntityName();
		this.coList = addOrderByAction.getEntityConfiguration().getColumnList();
		this.columnOrder = addOrderByAction.getEntityConfiguration().getColumnOrder();
	}

	@Override
	public void addPages() {
		super.addPages();
		setWindowTitle("Select Child Entity Order By Columns");
		// The page name given here is also the key performFinish uses to find the page again, so
		// the two strings must stay equal.
		addPage(new AddTableOrderByWizardPage("Select Child Entity Order By Columns",tabName, coList,columnOrder));
	}
	
	public boolean performFinish() {
		// If the name does not match the one used in addPages, getPage finds nothing and the table
		// lookup below fails.
		AddTableOrderByWizardPage proPage = (AddTableOrderByWizardPage) this.getPage("Select Child Entity Order By Columns");
	
		TableViewer tableViewer = proPage.getColChooseViewer();
		Table table = tableViewer.getTable();
		int tabCount = table.getItemCount();

		// Example: rows A (checked) and B (unchecked) give "A DESC,B". An empty table stores an
		// empty string, which clears any earlier order.
		String mapperValue ="";
		if(tabCount != 0) {
			for(int i = 0; i < tabCount; i++) {
				TableItem tableItem = table.getItem(i);
				// Each row's data is the EntityColumnDao the viewer was given as input, so the
				// cast depends on the page only ever adding EntityColumnDao rows.
				EntityColumnDao columnDao = (EntityColumnDao)tableItem.getData();
				if(i != tabCount-1){
					mapperValue = mapperValue.concat(columnDao.getColName()).concat(columnDao.isUsed() ?" DESC,":",");
				}
				else{
					mapperValue = mapperValue.concat(columnDao.getColName()).concat(columnDao.isUsed() ?" DESC":"");
				}
			}
		}
		final String columnOrder = mapperValue;
		@SuppressWarnings("restriction")
		TransactionalEditingDomain ed = (TransactionalEditingDomain) addOrderByAction.getWorkingCopy().getEditingDomain();
        // The write goes through the editing domain's command stack, so it runs inside a
        // transaction and can be undone like other model edits.
        RecordingCommand cmd = new RecordingCommand(ed)
        {
            protected void doExecute()
            {
            	addOrderByAction.getEntityConfiguration().setColumnOrder(columnOrder);
            }
        };
        ed.getCommandStack().execute(cmd);
		return true;
	}
}
