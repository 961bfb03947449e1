package com.tibco.bw.refactoring.palette.sap2s4hanacloud.change;

import com.tibco.xml.xdata.bind.Binding;

/**
 * One input mapping of the replaced activity: the name of the element that it fills and its
 * binding, carried over to the new activity's input.
 */
public class BindingInfo {

	private String elementName;
	private Binding binding;

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public Binding getBinding() {
		return binding;
	}

	public void setBinding(Binding binding) {
		this.binding = binding;
	}
}
