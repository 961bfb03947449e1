/*
 * Lets a JFace table edit the Selected and Parameter flags of entity columns, writing each change
 * through a recorded command on the transactional editing domain. getValue receives the column
 * itself, while modify receives the table item that wraps it. After each edit the row is refreshed
 * and a further command writes the palette's entity back with its own value.
 * setSapHanaDbJdbcPalette must therefore be called before the first edit.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class QueryMetadataCellModifier implements ICellModifier {
	private TableViewer tv;
	private TransactionalEditingDomain domain;
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;

	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}

	public QueryMetadataCellModifier(TableViewer tv, TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Every cell is reported as editable. Unknown property names fail only later, in getValue
		// or modify.
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {

		EntityColumn attribute = (EntityColumn) element;

		// Property names must match the viewer's column properties exactly. Any other name raises
		// a RuntimeException naming it.
		if (property.equals("Selected")) {
			return attribute.isSelected();
		} else if (property.equals("Parameter")) {
			return attribute.isParameter();
		}

		throw new RuntimeException(new StringBuilder("Wrong matching:").append(property).toString());
	}

	@Override
	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		// The table item's data holds the EntityColumn shown in that row.
		final EntityColumn attribute = (EntityColumn) item.getData();
		if (property.equals("Selected")) {
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setSelected(newValue);
				}
			});
		} else if (property.equals("Parameter")) {
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setParameter(newValue);
				}
			});
		} else {
			throw new RuntimeException(new StringBuilder("Wrong matching: ").append(property).toString());
		}
		// A null property list makes the viewer refresh every label of this one row, not the whole
		// table.
		tv.update(attribute, null);
		// A separate command that sets the entity to the value it already holds, recorded after
		// each flag change.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				String entityName = sapHanaDbJdbcPalette.getEntity();
				sapHanaDbJdbcPalette.setEntity(entityName);
			}
		});
	}
}
