/*
 * Builds the columns of a JFace table from the Meta's PropertyListDefinition entries. Each entry
 * not flagged hidden gets a titled column, a weight in the auto-resizing layout and a cell editor
 * chosen by its dataType. Subclasses supply the editor for ARRAY properties through the abstract
 * hook. The returned name array is also registered as the viewer's column properties, so callers
 * can map column indexes to property names.
 */
package com.tibco.bw.palette.pijdbc.design.table;

import com.tibco.bw.palette.pijdbc.design.meta.DataType;
import com.tibco.bw.palette.pijdbc.design.meta.MProperty;
import com.tibco.bw.palette.pijdbc.design.meta.Matom;
import com.tibco.bw.palette.pijdbc.design.meta.Meta;
import com.tibco.bw.palette.pijdbc.design.utils.AutoResizeTableLayout;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.CheckboxCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;

public abstract class PropertyTable {
	protected String[] createTableColumn (TableViewer viewer, XpdFormToolkit xpdFormToolkit, Meta defMeta) throws Exception {
		// Both arrays are sized by all properties, hidden ones included. Visible columns fill
		// them from index 0 in column order, so trailing slots stay null when properties are hidden.
		String[] PROPERTIES_COLUMNS = new String[defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().size()];
		CellEditor[] editors = new CellEditor[defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().size()];
		viewer.setCellEditors(editors);
		
		AutoResizeTableLayout layout = new AutoResizeTableLayout(
				viewer.getTable());

		viewer.getTable().setLayout(layout);
		int col = 0;
		
		// i indexes every property, while col counts only visible ones, so the two differ once a
		// hidden entry has been passed.
		for (int i = 0; i < defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().size(); i ++) {
			MProperty asProperty = defMeta.getPropertyListByIdentify("PropertyListDefinition").getProperties().get(i);
			
			Matom tmp = asProperty.getfieldByIdentify("displayName");
			String displayname = tmp.getAttribute("value");
			tmp = asProperty.getfieldByIdentify("dataType");
			DataType dataType = DataType.getDataTypeByName(tmp.getAttribute("value"));
			// hidden properties get no column
			boolean ishiden = ( (tmp = asProperty.getfieldByIdentify("isHiden")) != null && 
					tmp.getAttribute("value").equalsIgnoreCase("true"));
			
			if (!ishiden) {
				final TableViewerColumn tableColumn = new TableViewerColumn (viewer, SWT.NONE);
				// The weight grows with the title length, so "Name" gives 4*6 = 24.
				layout.addColumnData(new ColumnWeightData(displayname.length()*6));
				tableColumn.getColumn().setText(displayname);
				
				PROPERTIES_COLUMNS[col] = displayname;
				
				switch(dataType) {
					case BOOLEAN : 
						editors[col] = new CheckboxCellEditor(viewer.getTable(), SWT.NONE);
						break;
					case ARRAY :
						// This passes i, the position in the full property list including hidden
						// entries, not the column index.
						editors[col] = getFieldNamesCellEditor(viewer, xpdFormToolkit, i, asProperty);
						break;
					default : 
						// Every type other than BOOLEAN and ARRAY shares this read-only text
						// editor.
						editors[col] = new TextCellEditor(viewer.getTable(), SWT.READ_ONLY);
				}
				col++;
			}
		}

		// Hidden properties leave null entries at the end, and each name sits at the same index as
		// its editor and column.
		viewer.setColumnProperties(PROPERTIES_COLUMNS);
		return PROPERTIES_COLUMNS;
	}
	
	/**
	 * Implementations build the editor for an ARRAY property, where index is that property's
	 * position in PropertyListDefinition, not its column.
	 */
	protected abstract FieldNamesCellEditor getFieldNamesCellEditor(TableViewer viewer, XpdFormToolkit xpdFormToolkit, Integer index, MProperty property);
}
