package com.tibco.bw.odata.client.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A "@name" placeholder of a V2 request URI with the EDM type of what it stands for; nested
 * parameters hold the operands of an expression.
 */
public class ParameterV2 {

	private String name;

	private String value;

	private String type;

	private List<ParameterV2> parameters = new ArrayList<ParameterV2>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ParameterV2> getParameters() {
		return parameters;
	}
}
