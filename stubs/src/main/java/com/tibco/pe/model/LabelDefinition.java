// Stand-in for the older engine's definition of a note drawn on a process (a pd:label element): its text, place and size.
package com.tibco.pe.model;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class LabelDefinition {

	private final XiNode label;

	LabelDefinition(XiNode label) {
		this.label = label;
	}

	public String getDescription() {
		return XiChild.getString(label, ProcessModel.pd("description"), null);
	}

	public int getX() {
		return XiChild.getInt(label, ProcessModel.pd("x"), 0);
	}

	public int getY() {
		return XiChild.getInt(label, ProcessModel.pd("y"), 0);
	}

	public int getWidth() {
		return XiChild.getInt(label, ProcessModel.pd("width"), 0);
	}

	public int getHeight() {
		return XiChild.getInt(label, ProcessModel.pd("height"), 0);
	}
}
