package com.tibco.bw.palette.sfbulk.design.util;

import org.eclipse.draw2d.PolylineConnection;

/**
 * A link of the field mapper: a line between its two anchors, from a file field (its name and its
 * row in the file fields' table) to an object field (its row in the object fields' table).
 */
public class PathFigure extends PolylineConnection {

	private String sourceField;
	private int sourceIndex;
	private int targetIndex;

	public String getSourceField() {
		return sourceField;
	}

	public void setSourceField(String sourceField) {
		this.sourceField = sourceField;
	}

	public int getSourceIndex() {
		return sourceIndex;
	}

	public void setSourceIndex(int sourceIndex) {
		this.sourceIndex = sourceIndex;
	}

	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}
}
