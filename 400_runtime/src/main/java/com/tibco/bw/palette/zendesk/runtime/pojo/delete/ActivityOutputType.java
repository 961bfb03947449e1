/*
 * JAXB writes the single Success element from the field itself. As a primitive boolean it always
 * appears and reads false until setSuccess is called.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.delete;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Whether the records of a batch delete were deleted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutputType", namespace = "http://www.example.org/DeleteObject", propOrder = { "success" })
public class ActivityOutputType {

	@XmlElement(name = "Success")
	protected boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}
