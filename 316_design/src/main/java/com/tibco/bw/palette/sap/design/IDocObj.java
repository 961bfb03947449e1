/*
 * Serializable value holder for one IDoc: a display name, basic type, extension type and
 * description, with a no-argument constructor, a type-pair constructor and a full constructor.
 */
package com.tibco.bw.palette.sap.design;

import java.io.Serializable;

public class IDocObj implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable as long as the field set does not change.
	 */
	private static final long serialVersionUID = 4758743445718753601L;
	private String displayName;
	private String basicType;
	private String extType;
	private String description;

	public IDocObj() {
	};

	/**
	 * Only the two type names are set here; displayName and description stay null.
	 */
	public IDocObj(String basicType, String extType) {
		this.basicType = basicType;
		this.extType = extType;
	}

	public IDocObj(String displayName, String basicType, String extType,
			String description) {
		this.displayName = displayName;
		this.basicType = basicType;
		this.extType = extType;
		this.description = description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBasicType() {
		return basicType;
	}

	public void setBasicType(String basicType) {
		this.basicType = basicType;
	}

	public String getExtType() {
		return extType;
	}

	public void setExtType(String extType) {
		this.extType = extType;
	}

}
