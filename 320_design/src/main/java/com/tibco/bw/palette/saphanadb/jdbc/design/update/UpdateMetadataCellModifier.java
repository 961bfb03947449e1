/*
 * Cell modifier for a table of entity columns that edits two boolean flags, "Values" and
 * "Parameter", through RecordingCommands on a transactional editing domain. modify updates the
 * column, refreshes its row, then sets the palette's entity to its own value in a second command.
 * For that reason setSapHanaDbJdbcPalette must be called before any edit. Any other property name
 * makes getValue and modify throw a RuntimeException.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.update;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class UpdateMetadataCellModifier implements ICellModifier {
	private TableViewer tv;
	private TransactionalEditingDomain domain;
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;
	
	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}

	public UpdateMetadataCellModifier(final TableViewer tv,
			TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Every cell of every row is editable; columns other than the two flags are rejected only
		// later, in getValue or modify.
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		// getValue receives the model element directly, while modify receives the TableItem and
		// reads the element from its data.
		EntityColumn attribute = (EntityColumn) element;
		if (property.equals("Values")) {
			return attribute.isValues();
		} else if (property.equals("Parameter")) {
			return attribute.isParameter();
		} else {
			throw new RuntimeException("Wrong matching:" + property);
		}
	}

	@Override
	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;

		final EntityColumn attribute = (EntityColumn) item.getData();
		if (property.equals("Values")) {
			// The editor value is cast to Boolean, so the cell editor must produce Boolean values.
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					attribute.setValues(newValue);
				}
			});
		} else if (property.equals("Parameter")) {
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					attribute.setParameter(newValue);
				}
			});
		} else {
			throw new RuntimeException("Wrong matching: " + property);
		}
		// Passing null properties refreshes the whole row label instead of single columns.
		tv.update(attribute, null);
		
		// Re-set the entity so listeners on the model are notified of the change
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				String entityName = sapHanaDbJdbcPalette.getEntity();
				sapHanaDbJdbcPalette.setEntity(entityName);
			}
		});
	}
}
