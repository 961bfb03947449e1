package com.tibco.bw.palette.odata.design;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays the composite's children out in rows of numColumns cells, top down: a row is as high as its
 * highest child, a child as wide as it wants, or as its cell where its GridUpData fills; columns
 * are as wide as their widest child, or all of one width when makeColumnsEqualWidth.
 */
public class GridUpLayout extends Layout {

	public int numColumns;
	public boolean makeColumnsEqualWidth;
	public int marginWidth = 5;
	public int marginHeight = 5;
	public int spacing = 5;

	public GridUpLayout(int numColumns, boolean makeColumnsEqualWidth) {
		this.numColumns = Math.max(1, numColumns);
		this.makeColumnsEqualWidth = makeColumnsEqualWidth;
	}

	private Control[] visible(Composite composite) {
		return java.util.Arrays.stream(composite.getChildren()).filter(Control::getVisible).toArray(Control[]::new);
	}

	/** The column widths (last entry: the total height) of the children's preferred sizes. */
	private int[] measure(Control[] children, boolean flush) {
		int[] sizes = new int[numColumns + 1];
		int rowHeight = 0;
		for (int i = 0; i < children.length; i++) {
			Point size = children[i].computeSize(-1, -1, flush);
			sizes[i % numColumns] = Math.max(sizes[i % numColumns], size.x);
			rowHeight = Math.max(rowHeight, size.y);
			if (i % numColumns == numColumns - 1 || i == children.length - 1) {
				sizes[numColumns] += rowHeight + (sizes[numColumns] > 0 ? spacing : 0);
				rowHeight = 0;
			}
		}
		if (makeColumnsEqualWidth) {
			int widest = 0;
			for (int c = 0; c < numColumns; c++) {
				widest = Math.max(widest, sizes[c]);
			}
			java.util.Arrays.fill(sizes, 0, numColumns, widest);
		}
		return sizes;
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		int[] sizes = measure(visible(composite), flushCache);
		int width = (numColumns - 1) * spacing;
		for (int c = 0; c < numColumns; c++) {
			width += sizes[c];
		}
		return new Point(wHint == -1 ? width + 2 * marginWidth : wHint, hHint == -1 ? sizes[numColumns] + 2 * marginHeight : hHint);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Control[] children = visible(composite);
		int[] sizes = measure(children, flushCache);
		Rectangle area = composite.getClientArea();
		if (numColumns == 1) {
			sizes[0] = Math.max(sizes[0], area.width - 2 * marginWidth);
		}
		int y = area.y + marginHeight;
		for (int row = 0; row * numColumns < children.length; row++) {
			int height = 0;
			for (int i = row * numColumns; i < Math.min(children.length, (row + 1) * numColumns); i++) {
				height = Math.max(height, children[i].computeSize(-1, -1, false).y);
			}
			int x = area.x + marginWidth;
			for (int i = row * numColumns; i < Math.min(children.length, (row + 1) * numColumns); i++) {
				int cell = sizes[i % numColumns];
				Object data = children[i].getLayoutData();
				boolean fill = data instanceof GridUpData && ((GridUpData) data).fillsHorizontally();
				children[i].setBounds(x, y, fill ? cell : Math.min(cell, children[i].computeSize(-1, -1, false).x), height);
				x += cell + spacing;
			}
			y += height + spacing;
		}
	}
}
