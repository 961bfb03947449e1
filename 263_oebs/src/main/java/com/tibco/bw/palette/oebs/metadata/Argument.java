package com.tibco.bw.palette.oebs.metadata;

/**
 * Represents Argument of Procedure or Function.
 * 
 *
 */
public class Argument implements Comparable<Argument> {

	/** Direction. */
	public enum IN_OUT {
		/** IN direction. */
		IN {
			@Override
			public String getName() {
				return "IN";
			}
		},
		/** OUT direction. */
		OUT {
			@Override
			public String getName() {
				return "OUT";
			}
		},
		/** IN/OUT direction. */
		INOUT {
			@Override
			public String getName() {
				return "IN/OUT";
			}
		};
		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets inOut by name.
		 * 
		 * @param name
		 *            name
		 * @return name name
		 */
		public static IN_OUT getInOutByName(String name) {
			// Matches the exact case, unlike the DATA_TYPE lookups. INOUT is only found by
			// "IN/OUT", so "INOUT" returns null.
			for (IN_OUT type : IN_OUT.values()) {
				if (type.getName().equals(name)) {
					return type;
				}
			}
			// Returns null for an unknown or null name, so callers must check the result.
			return null;
		}
	}

	/** Defines Data type. */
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
		DATE {
			@Override
			public String getName() {
				return "DATE";
			}
		},
		OBJECT {
			@Override
			public String getName() {
				return "OBJECT";
			}
		},
		TABLE {
			@Override
			public String getName() {
				return "TABLE";
			}
		},
		PLSQL_BOOLEAN {
			@Override
			public String getName() {
				return "PL/SQL BOOLEAN";
			}
		},
		PLSQL_RECORD {
			@Override
			public String getName() {
				return "PL/SQL RECORD";
			}
		},
		PLSQL_TABLE {
			@Override
			public String getName() {
				return "PL/SQL TABLE";
			}
		};

		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets DataType by name.
		 * 
		 * @param name
		 *            name
		 * @return dataType dataType
		 */
		public static DATA_TYPE getDataTypeByName(String name) {
			// Ignores case, so "varchar2" finds VARCHAR2. The PL/SQL entries match on their
			// display names, e.g. "PL/SQL BOOLEAN", not on constant names like "PLSQL_BOOLEAN".
			for (DATA_TYPE type : DATA_TYPE.values()) {
				if (type.getName().equalsIgnoreCase(name)) {
					return type;
				}
			}
			// Returns null when nothing matches. This includes a null name, because
			// equalsIgnoreCase(null) is false.
			return null;
		}
	}

	/**
	 * Defines series of other data types which belongs to major type
	 * DATATYPE.XXX. The datatype here is the original type defined in database.
	 * So this original type could be treated as other type during activity
	 * invocation.
	 *
	 */
	public enum RAW_TYPE {
		/**
		 * Each raw type gives the name of the DATA_TYPE it is handled as. For example, "DEC" gives
		 * "NUMBER", which DATA_TYPE.getDataTypeByName turns back into NUMBER.
		 */
		DEC {
			@Override
			public String getName() {
				return "DEC";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		DECIMAL {
			@Override
			public String getName() {
				return "DECIMAL";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		/**
		 * The lookup name has a space, so it is found by "DOUBLE PRECISION", never by the constant
		 * name DOUBLE_PRECISION.
		 */
		DOUBLE_PRECISION {
			@Override
			public String getName() {
				return "DOUBLE PRECISION";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		FLOAT {
			@Override
			public String getName() {
				return "FLOAT";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		INTEGER {
			@Override
			public String getName() {
				return "INTEGER";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		INT {
			@Override
			public String getName() {
				return "INT";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		NUMERIC {
			@Override
			public String getName() {
				return "NUMERIC";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		SMALLINT {
			@Override
			public String getName() {
				return "SMALLINT";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		BINARY_INTEGER {
			@Override
			public String getName() {
				return "BINARY_INTEGER";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		PLS_INTEGER {
			@Override
			public String getName() {
				return "PLS_INTEGER";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.NUMBER.getName();
			}
		},
		/**
		 * CHAR, LONG and CLOB all fold to VARCHAR2. The numeric aliases above all fold to NUMBER.
		 */
		CHAR {
			@Override
			public String getName() {
				return "CHAR";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.VARCHAR2.getName();
			}
		},
		LONG {
			@Override
			public String getName() {
				return "LONG";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.VARCHAR2.getName();
			}
		},

		/**
		 * CLOB RAW_TYPE is processed like a String.
		 * 
		 */
		CLOB {
			@Override
			public String getName() {
				return "CLOB";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.VARCHAR2.getName();
			}
		};

		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets ripe name.
		 * 
		 * @return ripeName ripeName
		 */
		public abstract String getRipeName();

		/**
		 * Gets DataType by name.
		 * 
		 * @param name
		 *            name
		 * @return dataType dataType
		 */
		public static RAW_TYPE getDataTypeByName(String name) {
			// Same case-insensitive search as DATA_TYPE. It returns null for unknown or null
			// names, so types outside this list are not folded here.
			for (RAW_TYPE type : RAW_TYPE.values()) {
				if (type.getName().equalsIgnoreCase(name)) {
					return type;
				}
			}
			return null;
		}

	}

	/**
	 * Defines series of Undefined data types which could not map to major type
	 * such as CHAR, NUMBER AND DATE. The datatype here is the original type
	 * defined in database. These types could be processed as VARCHAR2 .
	 *
	 */
	public enum UNDEFINED_TYPE {
		/**
		 * XMLTYPE folds to VARCHAR2, the same value getDefaultType returns.
		 */
		XMLTYPE {
			@Override
			public String getName() {
				return "XMLTYPE";
			}

			@Override
			public String getRipeName() {
				return DATA_TYPE.VARCHAR2.getName();
			}
		};

		/**
		 * Gets name.
		 * 
		 * @return name name
		 */
		public abstract String getName();

		/**
		 * Gets ripe name.
		 * 
		 * @return RipeName RipeName
		 */
		public abstract String getRipeName();

		/**
		 * Gets DataType by name.
		 * 
		 * @param name
		 *            name
		 * @return dataType dataType
		 */
		public static UNDEFINED_TYPE getDataTypeByName(String name) {
			for (UNDEFINED_TYPE type : UNDEFINED_TYPE.values()) {
				if (type.getName().equalsIgnoreCase(name)) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Gets default type
		 * @return dataType
		 */
		public static String getDefaultType(){
			// Returns the name string "VARCHAR2", not the enum constant.
			return DATA_TYPE.VARCHAR2.getName();
		}
	}

	private String name;
	private int sequence;
	private DATA_TYPE dataType;
	private IN_OUT inOut;
	private String typeName;
	private String typeSubname;
	private Type typeDetails;

	/**
	 * Leaves every field null and sequence 0 until the setters are called.
	 */
	public Argument() {
		
	}

	/**
	 * typeSubname and typeDetails are not set here and stay null until their setters are called.
	 */
	public Argument(String name, int sequence, DATA_TYPE dataType, IN_OUT inOut, String typeName) {
		this.name = name;
		this.sequence = sequence;
		this.dataType = dataType;
		this.inOut = inOut;
		this.typeName = typeName;
	}

	/**
	 * Gets Name.
	 * 
	 * @return name name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets name.
	 * 
	 * @param name
	 *            name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets sequence.
	 * 
	 * @return sequence sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * Sets sequence.
	 * 
	 * @param sequence
	 *            sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * Gets dataType.
	 * 
	 * @return datatType datatType
	 */
	public DATA_TYPE getDataType() {
		return dataType;
	}

	/**
	 * Sets dataTypee.
	 * 
	 * @param dataType
	 *            dataType
	 */
	public void setDataType(DATA_TYPE dataType) {
		this.dataType = dataType;
	}

	/**
	 * Gets inOut.
	 * 
	 * @return inOut inOut
	 */
	public IN_OUT getInOut() {
		return inOut;
	}

	/**
	 * Sets inOut.
	 * 
	 * @param inOut
	 *            inOut
	 */
	public void setInOut(IN_OUT inOut) {
		this.inOut = inOut;
	}

	/**
	 * Gets typeName.
	 * 
	 * @return typeName typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Sets typeName.
	 * 
	 * @param typeName
	 *            typeName
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Gets typeSubname.
	 * 
	 * @return typeSubname typeSubname
	 */
	public String getTypeSubname() {
		return typeSubname;
	}

	/**
	 * Sets typeSubname.
	 * 
	 * @param typeSubname
	 *            typeSubname
	 */
	public void setTypeSubname(String typeSubname) {
		this.typeSubname = typeSubname;
	}

	/**
	 * Gets typeDetails.
	 * 
	 * @return typeDetails typeDetails
	 */
	public Type getTypeDetails() {
		return typeDetails;
	}

	/**
	 * Sets typeDetails.
	 * 
	 * @param typeDetails
	 *            typeDetails
	 */
	public void setTypeDetails(Type typeDetails) {
		this.typeDetails = typeDetails;
	}

	@Override
	public int compareTo(Argument anotherArgument) {
		// Orders by sequence only. Sorting puts arguments in sequence order, and two arguments
		// with the same sequence compare as 0 whatever their names.
		int thisVal = this.sequence;
		int anotherVal = anotherArgument.sequence;
		// Compares explicitly instead of subtracting. For example, Integer.MIN_VALUE - 1 would
		// wrap to a positive value and reverse the order.
		return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Argument Name: ");
		// Enums are appended by their constant names, so INOUT prints as "INOUT", not "IN/OUT".
		// Fields that are not set print as "null".
		sb.append(name).append(" ||Direction: ").append(inOut).append(" ||Sequence: ").append(sequence)
				.append(" ||DataType: ").append(dataType).append(" ||typeName: ").append(typeName);
		return sb.toString();
	}
}
