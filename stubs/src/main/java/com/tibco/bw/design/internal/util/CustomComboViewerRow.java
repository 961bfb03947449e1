// Stand-in for the designer's row of a combo viewer's drop-down table: a viewer row over one table item.
package com.tibco.bw.design.internal.util;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Presents one table item as a JFace viewer row: cell text, image, colours and font go straight to
 * the item, null text as empty; a neighbour is the adjacent item in the same table, or null past
 * either end.
 */
public class CustomComboViewerRow extends ViewerRow {

	private TableItem item;

	public CustomComboViewerRow(TableItem item) {
		this.item = item;
	}

	public void setItem(TableItem item) {
		this.item = item;
	}

	@Override
	public Rectangle getBounds(int columnIndex) {
		return item.getBounds(columnIndex);
	}

	@Override
	public Rectangle getBounds() {
		return item.getBounds();
	}

	@Override
	public Widget getItem() {
		return item;
	}

	@Override
	public int getColumnCount() {
		return item.getParent().getColumnCount();
	}

	@Override
	public Image getImage(int columnIndex) {
		return item.getImage(columnIndex);
	}

	@Override
	public void setImage(int columnIndex, Image image) {
		item.setImage(columnIndex, image);
	}

	@Override
	public String getText(int columnIndex) {
		return item.getText(columnIndex);
	}

	@Override
	public void setText(int columnIndex, String text) {
		item.setText(columnIndex, text == null ? "" : text);
	}

	@Override
	public Color getBackground(int columnIndex) {
		return item.getBackground(columnIndex);
	}

	@Override
	public void setBackground(int columnIndex, Color color) {
		item.setBackground(columnIndex, color);
	}

	@Override
	public Color getForeground(int columnIndex) {
		return item.getForeground(columnIndex);
	}

	@Override
	public void setForeground(int columnIndex, Color color) {
		item.setForeground(columnIndex, color);
	}

	@Override
	public Font getFont(int columnIndex) {
		return item.getFont(columnIndex);
	}

	@Override
	public void setFont(int columnIndex, Font font) {
		item.setFont(columnIndex, font);
	}

	@Override
	public Control getControl() {
		return item.getParent();
	}

	@Override
	public ViewerRow getNeighbor(int direction, boolean sameLevel) {
		int index = item.getParent().indexOf(item) + (direction == ABOVE ? -1 : 1);
		return index >= 0 && index < item.getParent().getItemCount()
				? new CustomComboViewerRow(item.getParent().getItem(index)) : null;
	}

	@Override
	public TreePath getTreePath() {
		return new TreePath(new Object[] { item.getData() });
	}

	@Override
	public Object clone() {
		return new CustomComboViewerRow(item);
	}

	@Override
	public Object getElement() {
		return item.getData();
	}
}
