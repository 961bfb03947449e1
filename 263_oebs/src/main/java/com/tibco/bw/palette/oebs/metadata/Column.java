package com.tibco.bw.palette.oebs.metadata;

/**
 * Represents Column of InterfaceTable.
 * 
 *
 */
public class Column {
	/**
	 * Column data types.
	 * 
	 * 
	 */
	public enum DATA_TYPE {
		VARCHAR2 {
			@Override
			public String getName() {
				return "VARCHAR2";
			}
		},
		NUMBER {
			@Override
			public String getName() {
				return "NUMBER";
			}
		},
		CHAR {
			@Override
			public String getName() {
				return "CHAR";
			}
		},
		LONG {
			@Override
			public String getName() {
				return "LONG";
			}
		},
		CLOB {
			@Override
			public String getName() {
				return "CLOB";
			}
		},
		DATE {
			@Override
			public String getName() {
				return "DATE";
			}
		};

		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets dataTypeByName.
		 * 
		 * @param name
		 *            name
		 * @return dataType dataType
		 */
		public static DATA_TYPE getDataTypeByName(String name) {
			// Ignores case, like the other type lookups.
			for (DATA_TYPE type : DATA_TYPE.values()) {
				if (type.getName().equalsIgnoreCase(name)) {
					return type;
				}
			}
			// Unknown or null type names fall back to VARCHAR2 instead of null. For example,
			// "XMLTYPE" becomes VARCHAR2, so dataType is never null after construction.
			return VARCHAR2;
		}

		/**
		 * Uses the same match but has no fallback. It tells a real VARCHAR2 column apart from one
		 * that only defaulted to it.
		 */
		public static boolean isSupportedType(String typeName) {
			for (DATA_TYPE type : DATA_TYPE.values()) {
				if (type.getName().equalsIgnoreCase(typeName)) {
					return true;
				}
			}
			return false;
		}
	}

	private String columnName;
	private String value;
	/**
	 * Defaults to "N" when no flag is given.
	 */
	private String requiredFlag = "N";
	private DATA_TYPE dataType;

	/**
	 * Gets value.
	 * 
	 * @return value value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets value.
	 * 
	 * @param value
	 *            value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Create Column Object.
	 * 
	 * @param columnName
	 *            columnName
	 * @param columnType
	 *            columnType
	 * @param requiredFlag
	 *            requiredFlag
	 */
	public Column(String columnName, String columnType, String requiredFlag) {
		this.columnName = columnName;
		dataType = DATA_TYPE.getDataTypeByName(columnType);
		// A null flag keeps the default "N".
		if (requiredFlag != null) {
			this.requiredFlag = requiredFlag;
		}
	}

	public Column(String columnName, String columnType, String requiredFlag, String value) {
		this.columnName = columnName;
		dataType = DATA_TYPE.getDataTypeByName(columnType);
		// This constructor stores the flag as given, so a null flag stays null here, unlike the
		// three-argument constructor.
		this.requiredFlag = requiredFlag;
		this.value = value;
	}

	/**
	 * Gets columnName.
	 * 
	 * @return columnName columnName
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * Sets columnName.
	 * 
	 * @param columnName
	 *            columnName
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * Gets requiredFlag.
	 * 
	 * @return requiredFlag requiredFlag
	 */
	public String getRequiredFlag() {
		return requiredFlag;
	}

	/**
	 * Sets requiredFlag.
	 * 
	 * @param requiredFlag
	 *            requiredFlag
	 */
	public void setRequiredFlag(String requiredFlag) {
		this.requiredFlag = requiredFlag;
	}

	/**
	 * Gets dataType.
	 * 
	 * @return dataType dataType
	 */
	public DATA_TYPE getDataType() {
		return dataType;
	}

}
