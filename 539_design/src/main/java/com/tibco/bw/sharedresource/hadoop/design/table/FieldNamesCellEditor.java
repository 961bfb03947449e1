package com.tibco.bw.sharedresource.hadoop.design.table;

import org.eclipse.jface.viewers.TextCellEditor;

/**
 * The editor of a property table's cell that names fields of the model.
 */
public class FieldNamesCellEditor extends TextCellEditor {
}
