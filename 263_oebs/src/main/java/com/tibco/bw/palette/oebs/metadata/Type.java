package com.tibco.bw.palette.oebs.metadata;

import java.util.List;

/**
 * Represents Type which defines TypeInfo.
 * 
 *
 */
public class Type {
	/** Defines TypeCode. */
	public enum TYPECODE {
		/**
		 * OBJECT or COLLECTION; the lookup below matches these names exactly.
		 */
		OBJECT {
			@Override
			public String getName() {
				return "OBJECT";
			}
		},
		COLLECTION {
			@Override
			public String getName() {
				return "COLLECTION";
			}
		};

		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets DataTypeByName.
		 * 
		 * @param name
		 *            name
		 * @return dataType dataType
		 */
		public static TYPECODE getDataTypeByName(String name) {
			// Matches the exact case, unlike the Argument and Column lookups, so "object" returns
			// null.
			for (TYPECODE type : TYPECODE.values()) {
				if (type.getName().equals(name)) {
					return type;
				}
			}
			// Returns null for unknown or null names.
			return null;
		}
	}

	private String name;
	private TYPECODE typeCode;
	/**
	 * Stored separately from attributeList. Nothing here keeps it equal to the list size.
	 */
	private int attributeNumber;
	/**
	 * Null until set. The list is kept as given, not copied.
	 */
	private List<TypeAttribute> attributeList;
	private String referencedName;

	/**
	 * Gets referencedName.
	 * 
	 * @return referencedName referencedName.
	 */
	public String getReferencedName() {
		return referencedName;
	}

	/**
	 * Sets referencedName.
	 * 
	 * @param referencedName
	 *            referencedName
	 */
	public void setReferencedName(String referencedName) {
		this.referencedName = referencedName;
	}

	/**
	 * Gets name
	 * 
	 * @return name name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets name
	 * 
	 * @param name
	 *            name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets typeCode
	 * 
	 * @return typeCode typeCode
	 */
	public TYPECODE getTypeCode() {
		return typeCode;
	}

	/**
	 * Sets typeCode
	 * 
	 * @param typeCode
	 *            typeCode
	 */
	public void setTypeCode(TYPECODE typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * Gets attributeNumber
	 * 
	 * @return attributeNumber attributeNumber
	 */
	public int getAttributeNumber() {
		return attributeNumber;
	}

	/**
	 * Sets attributeNumber
	 * 
	 * @param attributeNumber
	 *            attributeNumber
	 */
	public void setAttributeNumber(int attributeNumber) {
		this.attributeNumber = attributeNumber;
	}

	/**
	 * Gets attributeList
	 * 
	 * @return attributeList attributeList
	 */
	public List<TypeAttribute> getAttributeList() {
		return attributeList;
	}

	/**
	 * Sets attributeList
	 * 
	 * @param attributeList
	 *            attributeList
	 */
	public void setAttributeList(List<TypeAttribute> attributeList) {
		this.attributeList = attributeList;
	}

}
