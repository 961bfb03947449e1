package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the Values check box of a column row of the bulk load's column table: the column is among
 * the loaded values or not. The other columns of the table are not editable.
 */
public class BulkLoadMetadataCellModifier implements ICellModifier {

	private static final String VALUES = "Values";

	private final TableViewer tableViewer;
	private final TransactionalEditingDomain domain;
	private SnowflakePalette snowflakePalette;

	public BulkLoadMetadataCellModifier(TableViewer tableViewer, TransactionalEditingDomain domain) {
		this.tableViewer = tableViewer;
		this.domain = domain;
	}

	/** The bulk load whose column list the table shows. */
	public void setSnowflakePalette(SnowflakePalette snowflakePalette) {
		this.snowflakePalette = snowflakePalette;
	}

	public SnowflakePalette getSnowflakePalette() {
		return snowflakePalette;
	}

	public boolean canModify(Object element, String property) {
		return VALUES.equals(property);
	}

	public Object getValue(Object element, String property) {
		return VALUES.equals(property) ? ((EntityColumn) element).isValues() : null;
	}

	public void modify(Object element, String property, Object value) {
		final EntityColumn column = (EntityColumn) ((TableItem) element).getData();
		if (!VALUES.equals(property) || column == null) {
			return;
		}
		final boolean newValue = (Boolean) value;
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				column.setValues(newValue);
			}
		});
		tableViewer.update(column, null);
	}
}
