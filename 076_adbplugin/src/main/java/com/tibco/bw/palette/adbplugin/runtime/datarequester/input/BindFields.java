package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

/**
 * One bind of a request statement: its value, the parameter name, the parameter type
 * (IN, OUT, INOUT) and its 1-based position in the statement (0 when not given).
 */
public class BindFields {
	private String data;
	private String name;
	private String paramtype;
	private Integer position;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParamtype() {
		return paramtype;
	}

	public void setParamtype(String paramtype) {
		this.paramtype = paramtype;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
