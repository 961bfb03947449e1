// Stand-in for the designer's mapper adapter of an activity's input mapping (its XSLT): only what the project calls.
package com.tibco.xml.mapperui.emfapi;

public class EMapperInputOutputAdapter {

	private String xslt = "";

	public String getXSLT() {
		return xslt;
	}

	public void setXSLT(String xslt) {
		this.xslt = xslt;
	}
}
