// Stand-in for the later GMF notation model's ShapeImpl: a node holding the note's description, colours, line width and transparency (1.0.100's model has no Shape class, so it is saved as a node).
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.Shape;

public class ShapeImpl extends NodeImpl implements Shape {

	protected String description;

	protected int fillColor;

	protected int lineColor;

	protected int lineWidth;

	protected int transparency;

	public ShapeImpl() {
		super();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int value) {
		fillColor = value;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int value) {
		lineColor = value;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int value) {
		lineWidth = value;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int value) {
		transparency = value;
	}
}
