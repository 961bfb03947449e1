package com.tibco.bw.palette.bigquery.runtime.dataselector.input;

/**
 * One BIND of a statement: its data, name, parameter type and position (0 when not given).
 */
public class BindFields {
	private String data;
	private String name;
	private String paramtype;
	private int position;

	public void setData(String data) {
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParamtype(String paramtype) {
		this.paramtype = paramtype;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("BindFields [data=").append(data).append(", name=").append(name).append(", paramtype=")
				.append(paramtype).append(", position=").append(position).append("]").toString();
	}
}
