/*
 * Edits the "Values" flag of entity columns in the insert metadata table. Each change is written
 * in one recording command, the row is refreshed, then a second command clears the metadata cache
 * and writes the palette's entity back unchanged. setSapHanaDbJdbcPalette must be called before
 * modify, since the second command reads that field.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class InsertMetadataCellModifier implements ICellModifier {
	private TableViewer tv;
	private TransactionalEditingDomain domain;

	private SapHanaDbJdbcPalette  sapHanaDbJdbcPalette;
	
	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette  sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}
	
	

	public InsertMetadataCellModifier(TableViewer tv, TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	/**
	 * Every cell is editable; an unknown property fails later, in getValue or modify.
	 */
	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {

		EntityColumn attribute = (EntityColumn) element;
		if (property.equals("Values")) {
			return attribute.isValues();
		} else {
			throw new RuntimeException("Wrong matching:"+property);
		}

	}

	/**
	 * Unlike getValue, which receives the EntityColumn itself, modify receives the TableItem and
	 * takes the column from its data.
	 */
	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		EntityColumn attribute = (EntityColumn) item.getData();
		if (property.equals("Values")) {
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
                protected void doExecute() {
                	attribute.setValues(newValue);
                }
            });
			
			tv.update(attribute, null);

			// re-set the entity after clearing the metadata cache
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					// The name is read before the cache is cleared and written back with the same
					// value.
					String entityName = sapHanaDbJdbcPalette.getEntity();
					PaletteUtil.clearCache();

					sapHanaDbJdbcPalette.setEntity(entityName);

				}
			});

		} else {
			throw new RuntimeException("Wrong matching: "+property);
		}
	}
}
