package com.tibco.bw.palette.pijdbc.design.table;

import org.eclipse.jface.viewers.TextCellEditor;

/**
 * The editor of a properties table's cell whose property is an array of field names; the table's
 * subclass makes it.
 */
public class FieldNamesCellEditor extends TextCellEditor {
}
