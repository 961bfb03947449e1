/*
 * Builds an SWT table viewer over an IResultSetObject. Each result column becomes a table column
 * titled with its name. Only the shown rows become the input, and RowLabelProvider draws each cell
 * from its row's data. When showRowCount is set, a label added to the parent after the table
 * reports the shown rows against the rows read.
 */
package com.tibco.bw.palette.graphdb.design.viewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A table of the rows shown of a result set, a column for each of its columns, with the count of
 * rows shown and read under it when asked for.
 */
public class ResultSetViewer extends TableViewer {

    public ResultSetViewer(Composite parent, int style, IResultSetObject result, boolean showRowCount) {
        super(parent, style);
        getTable().setHeaderVisible(true);
        getTable().setLinesVisible(true);
        getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
        for (int i = 0; i < result.getColumnCount(); i++) {
            TableColumn column = new TableColumn(getTable(), 0);
            column.setText(result.getColumnName(i));
            // The width is eight pixels per display character, kept within 60 to 300. For example,
            // display size 20 gives 160, 4 gives 60 and 50 gives 300.
            column.setWidth(Math.max(60, Math.min(300, result.getColumnDisplaySize(i) * 8)));
        }
        setContentProvider(ArrayContentProvider.getInstance());
        setLabelProvider(new RowLabelProvider());
        // The display iterator is copied into a list, because ArrayContentProvider takes an array
        // or a collection as input.
        List<Object> rows = new ArrayList<Object>();
        for (Iterator<?> it = result.getDisplayRecords(); it.hasNext();) {
            rows.add(it.next());
        }
        setInput(rows);
        if (showRowCount) {
            // For example, "100 of 500+ rows" when more rows existed past the maximum read, or "10
            // of 10 rows" when every row was read.
            new Label(parent, SWT.NONE).setText(result.getRowCount() + " of " + result.getTotalRowCount()
                    + (result.isAllResultLoaded() ? "" : "+") + " rows");
        }
    }

    private static class RowLabelProvider extends LabelProvider implements ITableLabelProvider {

        public String getColumnText(Object element, int columnIndex) {
            Object value = ((IResultSetRow) element).getData(columnIndex);
            // A null cell shows as empty text instead of the word null.
            return value == null ? "" : String.valueOf(value);
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }
}
