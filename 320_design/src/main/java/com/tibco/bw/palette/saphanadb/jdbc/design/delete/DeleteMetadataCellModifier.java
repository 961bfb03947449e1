/*
 * Lets a table viewer edit the Parameter flag of each entity column of the delete activity.
 * getValue reads the flag from the column. modify writes the new flag in one recorded command,
 * refreshes the row, then in a second command writes the palette's entity name back unchanged.
 * setSapHanaDbJdbcPalette must be called before an edit reaches modify, because the second command
 * reads that palette.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class DeleteMetadataCellModifier implements ICellModifier {

	private TableViewer tv;
	private TransactionalEditingDomain domain;
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;

	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}

	public DeleteMetadataCellModifier(TableViewer tv, TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Every cell is editable; unknown property names are rejected in getValue and modify
		// instead.
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		EntityColumn attribute = (EntityColumn) element;
		if (property.equals("Parameter")) {
			return attribute.isParameter();
		} else {
			throw new RuntimeException("Wrong matching:" + property);
		}
	}

	@Override
	public void modify(Object element, String property, Object value) {

		// Unlike getValue, modify receives the table item, so the column model is taken from the
		// item's data.
		TableItem item = (TableItem) element;

		final EntityColumn attribute = (EntityColumn) item.getData();
		if (property.equals("Parameter")) {

			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {

				@Override
				protected void doExecute() {
					attribute.setParameter(newValue);
				}
			});

			// Refreshes only this row's display after the flag change.
			tv.update(attribute, null);

			domain.getCommandStack().execute(new RecordingCommand(domain) {

				@Override
				protected void doExecute() {
					String entityName = DeleteMetadataCellModifier.this.sapHanaDbJdbcPalette.getEntity();
					DeleteMetadataCellModifier.this.sapHanaDbJdbcPalette.setEntity(entityName);
				}
			});
		}else {
			throw new RuntimeException("Wrong matching: " + property);
		}
	}
}
