package com.tibco.bw.refactoring.palette.sap2s4hanacloud.change;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Link;
import org.eclipse.gmf.runtime.notation.Style;

/**
 * A link of the replaced activity, kept when it is deleted so that it can be drawn again to the
 * new activity: the link, its activity at the other end (source of an incoming link, target of an
 * outgoing one) and its diagram edge's line and font styles.
 */
public class LinkDetails {

	private Link link;
	private Activity sourceActivity;
	private Activity targetActivity;
	private Style edgeStyle;
	private Style fontStyle;

	public Link getLink() {
		return link;
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public Activity getSourceActivity() {
		return sourceActivity;
	}

	public void setSourceActivity(Activity sourceActivity) {
		this.sourceActivity = sourceActivity;
	}

	public Activity getTargetActivity() {
		return targetActivity;
	}

	public void setTargetActivity(Activity targetActivity) {
		this.targetActivity = targetActivity;
	}

	public Style getEdgeStyle() {
		return edgeStyle;
	}

	public void setEdgeStyle(Style edgeStyle) {
		this.edgeStyle = edgeStyle;
	}

	public Style getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(Style fontStyle) {
		this.fontStyle = fontStyle;
	}
}
