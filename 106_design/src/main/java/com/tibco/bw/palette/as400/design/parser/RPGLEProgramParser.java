/*
 * Parses RPG IV source into a tree of DataElement objects for files, data structures, standalone
 * fields, procedure interfaces and *ENTRY parameter lists, taking both fixed-column specification
 * lines and free-format declarations. The base class passes each statement to
 * processSpecification, processFixedFormatSpecifiction or processFreeFormatSpecifiction, and these
 * hand it to a handler for each kind of spec. Handlers append keyword text to m_Keywords, read it
 * back through getKeywordParameters, and reset it when the statement ends. currentParentElement
 * names the structure that receives subfield, parameter and input-field lines, and currentOperate
 * records the construct last opened; two stacks save both across free-format DS and PI blocks.
 * Control options set the default date, time and CCSID values, which only affect elements built
 * after them, and getParameters finally selects the interface held in mainName.
 */
package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Supplies the RPGLE-specific statement handlers for AbstractRPGProgramParser and keeps the
 * parsing state that lasts from one statement to the next.
 */
public class RPGLEProgramParser extends AbstractRPGProgramParser {

	/**
	 * Keyword text of the statement being processed, with no separators between pieces;
	 * getKeywordParameters and getPrefixLen search it, and every handler replaces it with a new
	 * buffer once its statement is done, except while a D-spec name is still being continued.
	 */
	private StringBuffer m_Keywords;

	/**
	 * Builds up a D-spec name that is split over several lines ending in "..."; processDSpec
	 * appends each piece and starts a new buffer once a line has been fully handled.
	 */
	private StringBuffer m_ContinuedName;

	/**
	 * Maps original subfield names to the prefixed names given by HandleDSKeys, so an EXTFLD
	 * lookup in createSubfield still finds the renamed child; it is cleared for each new data
	 * structure and at each fixed-format PI.
	 */
	private Hashtable<String, String> m_RenamedCols;

	/**
	 * Marks a D-spec name that carries on to the next line; setKeyWords also strips it from the
	 * end of the keyword columns.
	 */
	public final String CONTINUEDNAME_STRING = "...";


	/**
	 * isIgnorableDirective compares text from column 7 against these prefixes and accepts any one
	 * that matches, so a shorter prefix such as "/ELSE" also covers "/ELSEIF".
	 */
	private final String    DEFINE_DIRECTIVE        = "/DEFINE";

	private final String	ELSE_DIRECTIVE			= "/ELSE";

	private final String	ELSEIF_DIRECTIVE		= "/ELSEIF";

	private final String	ENDIF_DIRECTIVE			= "/ENDIF";

	private final String	ENDFREE_DIRECTIVE		= "/END-FREE";

	private final String	EOF_DIRECTIVE			= "/EOF";

	private final String	FREE_DIRECTIVE			= "/FREE";

	private final String	IF_DIRECTIVE			= "/IF";

	private final String    UNDEFINE_DIRECTIVE      = "/UNDEFINE";

	/**
	 * Used whenever a DATE field has no explicit format; DATFMT in the control options replaces
	 * it, but only for elements built afterwards.
	 */
	private String defaultDateFormat = "*ISO";

	private String defaultTimeFormat = "*ISO";

	/**
	 * Stays empty until CCSID(*GRAPH:n) appears in the control options with n other than *IGNORE
	 * or *SRC.
	 */
	private String defaultGraphCCSID = "";

	/**
	 * Used as the CCSID of UCS-2 fields until CCSID(*UCS2:n) in the control options replaces it.
	 */
	private String defaultUCS2CCSID = "13488";

	/**
	 * Named constants from fixed-format C definitions and DCL-C, used when DIM or OCCURS gives a
	 * name rather than a number; a name missing here gives null, and Short.valueOf(null) then
	 * throws NumberFormatException.
	 */
	private HashMap<String, String> constantMap = new HashMap<String, String>();

	private String currentOperate;

	/**
	 * Saves currentOperate when a free-format PI or DS opens; END-PI and END-DS pop it back, or
	 * fall back to null when it is empty.
	 */
	private Stack<String> keywordStack = new Stack<String>();

	/**
	 * Saves the enclosing parent when a free-format DS opens inside another block; END-DS restores
	 * it, and the PI handlers do not touch this stack.
	 */
	private Stack<DataElement> parentElementStack = new Stack<DataElement>();

	/**
	 * Procedure name taken from the latest DCL-PROC or P spec; a PI seen while currentOperate is
	 * "DCL_PROC" takes this name instead of its own.
	 */
	private String currentProcName;

	/**
	 * Receives subfields, free-format parameters, PARM results and I-spec fields; while it is null
	 * those lines are skipped.
	 */
	private DataElement currentParentElement;

	/**
	 * Name of the interface that getParameters returns; setMainName sets it at most once,
	 * MAIN(...) in the control options sets it directly, and getParameters falls back to "*Entry".
	 */
	private String mainName;

	public RPGLEProgramParser(AS400ConnModel p_AS400Client) {
		super(p_AS400Client);
		m_RenamedCols = new Hashtable<String, String>();
		m_ContinuedName = new StringBuffer();
		initFSpecVariables();
	}

	/**
	 * Turns a free-format type and the number in its parentheses into the element length; BINDEC
	 * maps 2 to 4 and 4 to 9, INT and the "UNC" branch map the byte sizes 1, 2, 4 and 8 to 3, 5,
	 * 10 and 20 digits, and FLOAT keeps 4 or 8. Any value outside those cases takes the default,
	 * so INT(10) passes 10 and gets 10. DATE and TIME take the length of the given format or of
	 * the default date format, IND is 1, and every other type keeps its number, so CHAR(20) gives
	 * 20 and PACKED(7:2) gives 7.
	 */
	private int calculateFreeVariableLength(String type, int l_Bytes, String dataFormat) {
		int l_Length = 0;
		if (type.equals("BINDEC")) {
			switch (l_Bytes) {
				case 2:
					l_Length = 4;
					break;
				case 4:
					l_Length = 9;
					break;

				default:
					l_Length = 4;
					break;
			}
		} else if (type.equals("DATE") || type.equals("TIME")) {
			l_Length = getDateFormatLength(dataFormat == null ? getDefaultDateFormat() : dataFormat);
		} else if (type.equals("FLOAT")) {
			switch (l_Bytes) {
				case 4:
					l_Length = 4;
					break;
				case 8:
					l_Length = 8;
					break;

				default:
					l_Length = 8;
					break;
			}
		} else if (type.equals("INT")) {
			switch (l_Bytes) {
				case 1:
					l_Length = 3;
					break;
				case 2:
					l_Length = 5;
					break;
				case 4:
					l_Length = 10;
					break;
				case 8:
					l_Length = 20;
					break;

				default:
					l_Length = 10;
					break;
			}
		} else if (type.equals("UNC")) {
			switch (l_Bytes) {
				case 1:
					l_Length = 3;
					break;
				case 2:
					l_Length = 5;
					break;
				case 4:
					l_Length = 10;
					break;
				case 8:
					l_Length = 20;
					break;
				default:
					l_Length = 10;
					break;
			}
		} else if (type.equals("IND")) {
			l_Length = 1;
		} else {
			l_Length = l_Bytes;
		}
		return l_Length;
	}

	/**
	 * Turns a fixed-format byte count into the digit or character length that translateDataType
	 * expects; for example 'I' with 4 bytes gives 10 and 'B' with 4 bytes gives 9. 'D' ignores the
	 * byte count and takes the length of the default date format, and types without a case, such
	 * as 'A', keep the byte count as their length.
	 */
	private short calculateVariableLength(char p_DataType, short l_Bytes) throws Exception {
		short l_Length = 0;

		switch (p_DataType) {
		case 'P': // Packed
			// Packed decimal holds two digits per byte minus the sign nibble, so 4 bytes give 7
			// digits, or 6 when the PACKEVEN keyword is present.
			l_Length = (getKeywordParameters("PACKEVEN", 0, true) != null) ? ((short) ((l_Bytes - 1) * 2)) : ((short) (l_Bytes * 2 - 1));
			break;
		case 'B': // Bindec
			switch (l_Bytes) {
			case 2:
				l_Length = 4;
				break;
			case 4:
				l_Length = 9;
				break;

			default:
				l_Length = 4;
				break;
			}
			break;
		case 'D': // ISO Date
			l_Length = getDateFormatLength(getDefaultDateFormat());
			break;
		case 'F': // Floating
			switch (l_Bytes) {
			case 4:
				l_Length = 4;
				break;
			case 8:
				l_Length = 8;
				break;

			default:
				l_Length = 8;
				break;
			}
			break;
		case 'I': // Integer
			switch (l_Bytes) {
			case 1:
				l_Length = 3;
				break;
			case 2:
				l_Length = 5;
				break;
			case 4:
				l_Length = 10;
				break;
			case 8:
				l_Length = 20;
				break;

			default:
				l_Length = 10;
				break;
			}
			break;
		case 'U':
			switch (l_Bytes) {
			case 1:
				l_Length = 3;
				break;
			case 2:
				l_Length = 5;
				break;
			case 4:
				l_Length = 10;
				break;
			case 8:
				l_Length = 20;
				break;

			default:
				l_Length = 10;
				break;
			}
			break;

		default:
			l_Length = l_Bytes;
			break;
		}
		return l_Length;
	}

	/**
	 * Derives the byte count from fixed-format from/to positions as to - from + 1, so positions 11
	 * to 14 give 4 bytes; a blank or non-numeric position is reported as an Exception naming both
	 * positions.
	 */
	private short calculateVariableLength(char p_DataType, String p_FromPos, String p_ToPos) throws Exception {
		short l_Bytes = 0;

		try {
			l_Bytes = (short) (Short.valueOf(p_ToPos).shortValue() - Short.valueOf(p_FromPos).shortValue() + 1);
		} catch (NumberFormatException e) {
			throw new Exception(Messages.bind(Messages.CALCULATEVARIABLELENGTH_ERROR, new String[] { p_FromPos, p_ToPos }));
		}

		return calculateVariableLength(p_DataType, l_Bytes);
	}

	/**
	 * Splits a DIM array's position range into one element: (to - from + 1) / dim bytes, turned
	 * back into an end position so the two-position overload can be reused. For example, from 1 to
	 * 40 with DIM(4) gives 10 bytes, end position 10 and a length of 10; a dim of 0 raises
	 * ArithmeticException in the division.
	 */
	private short calculateDimVariableLength(char p_DataType, String p_FromPos, String p_ToPos, short dim) throws Exception {
		short l_Bytes = 0;
		try {
			int length = (Short.valueOf(p_ToPos).shortValue() - Short.valueOf(p_FromPos).shortValue() + 1) / dim;
			l_Bytes = (short) (new Integer(length).shortValue() + Short.valueOf(p_FromPos).shortValue() - 1);
		} catch (NumberFormatException e) {
			throw new Exception(Messages.bind(Messages.CALCULATEDIMVARIABLE_ERROR, new String[] { p_FromPos, p_ToPos }));
		}
		return calculateVariableLength(p_DataType, p_FromPos, new Short(l_Bytes).toString());
	}

	/**
	 * Picks a template for a data structure: with 'E' in column 22 and EXTNAME(file:format), the
	 * record format is built from the external file, with *FIRST used when no format is given. Any
	 * other key with LIKEDS(name) gets a clone of the named element. It returns null when neither
	 * applies, for example 'E' with no EXTNAME.
	 */
	private DataElement getDataElementByKey(char key) throws Exception {
		DataElement l_DSElement = null;

		String l_Params;
		if ((key == 'E') && ((l_Params = getKeywordParameters("EXTNAME", 0, true)) != null)) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");
			String l_FileName = (l_Tokenizer.countTokens() >= 1) ? l_Tokenizer.nextToken().trim() : "";
			String l_FormatName = (l_Tokenizer.countTokens() >= 1) ? l_Tokenizer.nextToken().trim() : "*FIRST";
			if (!l_FileName.equals("")) {
				return createRecordFormatDataElement(l_FileName, l_FormatName);
			}
		}

		if ((key != 'E') && ((l_Params = getKeywordParameters("LIKEDS", 0, true)) != null)) {
			DataElement l_DataElement = getDataElement(l_Params);
			if (l_DataElement != null) {
				return (DataElement) l_DataElement.clone();
			}
		}

		return l_DSElement;
	}

	/**
	 * When no template is found, the structure is an empty 'X' group with the length from columns
	 * 33-39 (null for free format); the given name always replaces the template's name.
	 */
	private DataElement createDataStructure(String name,String l_Len,char key) throws Exception {
		DataElement l_DSElement = null;

		l_DSElement = getDataElementByKey(key);

		if (l_DSElement == null) {
			l_DSElement = new DataElement();

			l_DSElement.setElementType('X');
			l_DSElement.setElementLength(l_Len);
		}
		l_DSElement.setElementName(name);

		return l_DSElement;
	}

	/**
	 * A subfield with EXTFLD(name) does not make a new element: it returns the parent's existing
	 * child with that name, after mapping it through m_RenamedCols because HandleDSKeys may
	 * already have prefixed it. The result is the child object itself, not a copy. It throws when
	 * no child matches or when there is no parent, and without EXTFLD it builds a new field from
	 * the columns.
	 */
	private DataElement createSubfield(String m_Stmt,DataElement parentElement) throws Exception {
		String l_Params = null;
		if ((l_Params = getKeywordParameters("EXTFLD", 0, true)) != null) {
			if (parentElement != null) {
				// Look up the renamed name of the external field in m_RenamedCols
				String l_LookupName = m_RenamedCols.get(l_Params);
				if(l_LookupName == null){
					l_LookupName = l_Params;
				}
				// Return the parent's child with that name
				for (int i = 0; i < parentElement.getChildCount(); i++) {
					DataElement l_Child = parentElement.getChildAt(i);
					if (l_Child.getElementName().equals(l_LookupName)) {
						return l_Child;
					}
				}
				throw new Exception(Messages.bind(Messages.CREATESUBFIELD_ERROR, null));
			} else {
				throw new Exception(Messages.bind(Messages.CREATESUBFIELD_ERROR1, null));
			}
		} else {
			return createFieldDefinition(m_Stmt);
		}
	}

    /***
     * Creates a data element from the tokens of a free-format declaration.
     * 
     * @param keywords the tokens of the declaration
     * @return the element, or null if the declaration is skipped
     */
	private DataElement createFreeFormatElement(String[] keywords) throws Exception {
      
		// Tokens are joined with no spaces so keyword searches see, for example, "DIM(10)"; the
		// finally block gives the next declaration an empty buffer on every exit, including the
		// early returns.
		try {
			for (String s : keywords) {
				m_Keywords.append(s);
			}

			// The caller strips DCL-S, and lines inside a DS or PI start with the name, so
			// keywords[0] is the name and keywords[1] the type, for example "AMOUNT PACKED(7:2)";
			// an explicit DCL-PARM or DCL-SUBF moves both one token to the right.
			if (keywords.length < 2) {
               return null;
			}

			DataElement l_DataElement =  new DataElement();
			String name = keywords[0];
			String dataType = keywords[1];

			if ("DCL-PARM".equals(keywords[0])) {
				if (keywords.length < 3) {
					return null;
				}
				name = keywords[1];
				dataType = keywords[2];
			}

			if ("DCL-SUBF".equals(keywords[0])) {
				if (keywords.length < 3) {
					return null;
				}
				name = keywords[1];
				dataType = keywords[2];
			}

			String l_Params;
			
			// Only the exact text *NOPASS skips the parameter; OPTIONS(*NOPASS:*OMIT) does not
			// equal it and is kept.
			if ((l_Params = getKeywordParameters("OPTIONS", 0, true)) != null && l_Params.equals("*NOPASS")) {
				// only process passed parameters
				return null;
			}

			
			// LIKE is tried before LIKEDS, and because the search text is "LIKE(", it does not
			// match inside "LIKEDS("; the clone's name is replaced with the declared name and no
			// DIM or type processing follows.
			if ((l_Params = getKeywordParameters("LIKE", 0, true)) != null || (l_Params = getKeywordParameters("LIKEDS", 0, true)) != null) {
				l_DataElement = HandleLike(l_Params, false);
				l_DataElement.setElementName(name);
				return l_DataElement;
			}

			// A DIM value that is not a number is looked up in constantMap, so DIM(MAXROWS) works
			// once DCL-C MAXROWS has been seen; without DIM the occurrence count is left unset.
			short dim = -1;
			if ((l_Params = getKeywordParameters("DIM", 0, true)) != null) {
				try {
					dim = Short.valueOf(l_Params);
				} catch (NumberFormatException e) {
					// An unknown constant gives null here, and Short.valueOf throws
					// NumberFormatException out of the method.
					dim = Short.valueOf(constantMap.get(l_Params));
				}
			}

			l_DataElement.setElementName(name);
			setFreeFormatDataType(l_DataElement, dataType);

			if (dim > 0)
				l_DataElement.setElementOccurences(dim);

			/*
			 * Set subfield input attribute
			 */

			l_DataElement.setM_ElementIOType("in");

			return l_DataElement;
        } finally {
			m_Keywords = new StringBuffer();
		}
	}

	/**
	 * Splits "TYPE(len[:dec])" and sets the element's type code, length, format and CCSID.
	 * PACKED(7:2) gives type PACKED, length 7 and decimals "2"; VARCHAR(100:4) gives length 100
	 * with a 4-byte prefix; VARCHAR(100) gives a 2-byte prefix; DATE(*MDY) gives format *MDY. A
	 * type with no parentheses, such as DATE, keeps length 0 and uses the default format.
	 */
	private void setFreeFormatDataType(DataElement element, String dataType) throws Exception {
		String type = dataType;
		int actualLen = 0;
		String dataFormat = null;
		// Both parentheses must be present; otherwise the whole token is taken as the type name.
		if ((dataType.indexOf("(") != -1) && (dataType.indexOf(")") != -1)) {
			type = dataType.substring(0, dataType.indexOf("("));
			String length = dataType.substring(dataType.indexOf("(") + 1, dataType.indexOf(")"));

			if (length.indexOf(":") != -1) {
				actualLen = Integer.valueOf(length.substring(0, length.indexOf(":")));
				String decimalLen = length.substring(length.indexOf(":") + 1, length.length());
				if ("VARCHAR".equals(type) ||
						"VARGRAPH".equals(type) ||
						"VARUCS2".equals(type)) {
					// For the varying types the part after the colon is the size of the length
					// prefix, not a decimal count.
					element.setPrefixLen(Short.parseShort(decimalLen));
				} else {
					element.setElementDecimals(decimalLen);
				}
			} else {
				if ("VARCHAR".equals(type) ||
						"VARGRAPH".equals(type) ||
						"VARUCS2".equals(type)) {
					actualLen = Integer.valueOf(length);
					element.setPrefixLen((short) 2);
				} else if (type.equals("DATE") || type.equals("TIME")) {
					dataFormat = length;
				} else {
					actualLen = Integer.valueOf(length);
				}
			}
		}


		// The type code is worked out before the length because the CCSID and length steps both
		// depend on it; an unsupported or unknown type throws here before the element is changed
		// any further.
		char freeFormatTransType = freeFormatTransType(type,actualLen);
		element.setElementType(freeFormatTransType);

		element.setElementLength(calculateFreeVariableLength(type, actualLen, dataFormat));

		// An explicit DATE or TIME format takes priority; otherwise getDataTypeFormat gives
		// VARYING for varying types, the default date or time format, or an empty string.
		element.setElementFormat((dataFormat == null) ? getDataTypeFormat(type) : dataFormat);

		element.setElementCCSID(getDefaultCCSID(freeFormatTransType));
	}

	/**
	 * Returns a clone of the named element so that later changes do not reach the original; it
	 * throws when the name is unknown. Every caller in this class passes isDS as false.
	 */
	private DataElement HandleLike(String name,boolean isDS) throws Exception {
		DataElement l_DataElement = getDataElement(name);	
		if (l_DataElement != null) {
			DataElement l_NewElement = (DataElement) l_DataElement.clone();
			// A zoned field of a table referenced by 'Like' becomes packed.
			// This does not apply to 'LikeDS' and 'DS'.
			if (isDS == false) {
				// The zoned-to-packed change is made only on the clone, and only when
				// isParentTable accepts the original element.
				if ((l_DataElement.getElementType() == 'Z') && isParentTable(l_DataElement)) {
					l_NewElement.setElementType('P');
				}
			}
			return l_NewElement;
		} else {
			throw new Exception(Messages.bind(Messages.HANDLELIKE_ERROR, null));
		}
	}

	/**
	 * Builds a field from a fixed-format D spec: columns 24-25 hold the definition type, 26-32 the
	 * from position, 33-39 the to position or length, 40 the data type and 41-42 the decimals.
	 * LIKE or LIKEDS instead returns a clone of the named element.
	 */
	private DataElement createFieldDefinition(String m_Stmt) throws Exception {
		String l_Params = null;

		if (((l_Params = getKeywordParameters("LIKE", 0, true)) != null) || ((l_Params = getKeywordParameters("LIKEDS", 0, true)) != null)) {

			return HandleLike(l_Params, false);
		} else {
			// substring(23, 25) is columns 24-25, since columns are counted from 1 and indexes
			// from 0; the line must reach at least column 42.
			String l_DefnType = m_Stmt.substring(23, 25).trim();
			String l_From = m_Stmt.substring(25, 32).trim();
			String l_To = m_Stmt.substring(32, 39).trim();
			String l_Decimals = m_Stmt.substring(40, 42).trim();
			char l_DataType = m_Stmt.charAt(39);

			// Without a length and without a type there is nothing to size the field from, so the
			// error names the field using the name built so far.
			if (l_To.equals("") && (l_DataType == ' ')) {
				throw new Exception(Messages.bind(Messages.CREATEFIELDDEF_ERROR, new String[] { m_ContinuedName.toString() }));
			}

			// A blank type defaults from the decimals: no decimals gives character 'A'; with
			// decimals, a standalone field ("S") becomes packed and any other field becomes zoned
			// ('S').
			if (l_DataType == ' ') {
				if (l_Decimals.equals("")) {
					l_DataType = 'A';
				} else {
					l_DataType = (l_DefnType.equals("S")) ? 'P' : 'S';
				}
			}

			DataElement l_DataElement = new DataElement();

			// The length comes from LEN(n) when both positions are blank, from the to column alone
			// when only it is filled (so "10I 0" gives "10"), or from the position range when both
			// are filled; with only a from position no length is set.
			if (l_To.isEmpty() && l_From.isEmpty() && ((l_Params = getKeywordParameters("LEN", 0, true)) != null)) {
				l_DataElement.setElementLength(l_Params);
			} else if (!l_To.isEmpty() && l_From.isEmpty()) {
				l_DataElement.setElementLength(l_To);
			} else if (!l_To.isEmpty() && !l_From.isEmpty()) {
				short l_Dim = -1;
				if ((l_Params = getKeywordParameters("DIM", 0, true)) != null) {
					// A DIM starting with "%", such as %ELEM(...), is not evaluated and leaves
					// l_Dim at -1.
					if (!l_Params.startsWith("%")) {
						try {
							l_Dim = Short.valueOf(l_Params);
						} catch (NumberFormatException e) {
							String ConstanctValue = constantMap.get(l_Params);

							l_Dim = Short.valueOf(ConstanctValue);
						}
					}
					// With DIM, the from/to range covers the whole array, so the length is worked
					// out for one element.
					l_DataElement.setElementLength(calculateDimVariableLength(l_DataType, l_From, l_To, l_Dim));
				} else {
					l_DataElement.setElementLength(calculateVariableLength(l_DataType, l_From, l_To));
				}
			}

			l_DataElement.setElementDecimals(l_Decimals);
			// The code is chosen from the length already in digits, so a 4-byte 'I' field, stored
			// as 10, gives '4'.
			l_DataElement.setElementType(translateDataType(l_DataType, l_DataElement.getElementLength()));
			l_DataElement.setElementFormat(getDefaultDataTypeFormat(l_DataType));
			l_DataElement.setElementCCSID((getDefaultCCSID(l_DataType)));
			return l_DataElement;
		}
	}

	/**
	 * Applies keywords that refine an element after it has been built and passed to
	 * addDataElement: DIM occurrences (-1 for a "%" expression), a CCSID other than *DFT stored as
	 * the format of graphic and UCS-2 fields, DATFMT (which also resets a date field's length),
	 * TIMFMT, and VARYING.
	 */
	private void checkFieldAttributes(DataElement m_DataElement) throws Exception {
		String l_Params = null;

		if ((l_Params = getKeywordParameters("DIM", 0, true)) != null) {
			// A built-in expression such as %ELEM(...) cannot be evaluated here, so -1 records an
			// unknown count.
			if (l_Params.startsWith("%")) {
				m_DataElement.setElementOccurences((short) -1);
			} else {
				try {
					short l_Dim = Short.valueOf(l_Params);
					m_DataElement.setElementOccurences(l_Dim);
				} catch (NumberFormatException e) {
					String ConstanctValue = constantMap.get(l_Params);

					short l_Dim = Short.valueOf(ConstanctValue);
					m_DataElement.setElementOccurences(l_Dim);
				}
			}
		}

		if (((l_Params = getKeywordParameters("CCSID", 0, true)) != null)
				&& ((m_DataElement.getElementType() == 'G') || (m_DataElement.getElementType() == 'C'))
				&& !l_Params.equals("*DFT")) {
			// Format represents the element attribute CCSID.
			m_DataElement.setElementFormat(l_Params);
		}

		// Changing the date format changes the stored length as well, for example *MDY gives 8 and
		// *ISO gives 10.
		if (((l_Params = getKeywordParameters("DATFMT", 0, true)) != null) && (m_DataElement.getElementType() == 'D')) {
			m_DataElement.setElementFormat(l_Params);
			m_DataElement.setElementLength(getDateFormatLength(l_Params));
		}

		if (((l_Params = getKeywordParameters("TIMFMT", 0, true)) != null) && (m_DataElement.getElementType() == 'T')) {
			m_DataElement.setElementFormat(l_Params);
		}

		// Searching without parentheses returns an empty string when VARYING is present, so the
		// test is just for presence; the same call also matches VARYING(4).
		if ((l_Params = getKeywordParameters("VARYING", 0, false)) != null) {
			switch (m_DataElement.getElementType()) {
			case 'A':
			case 'C':
			case 'G':
				// Format represents the length adjustment attribute VARYING.
				m_DataElement.setElementFormat("VARYING");
				break;

			default:
				break;
			}

			/*
			 * Update the variable length prefix attribute.
			 */

			short prefixLenSpec = getPrefixLen(); // 2 or 4

			// getPrefixLen returns -1 only when VARYING is absent, which cannot happen here, so an
			// existing prefix length is always replaced by 2 or 4.
			if (prefixLenSpec > 0) {
				m_DataElement.setPrefixLen(prefixLenSpec);
			}
		}
	}

	@Override
	protected String getDefaultCopyFile() {
		return "QRPGLESRC";
	}

	/**
	 * Matches on prefixes, so formats followed by a separator, such as "*YMD-" or "*ISO/", still
	 * count. *JUL gives 6; *DMY, *MDY and *YMD give 8; *EUR, *ISO, *JIS and *USA give 10; any
	 * other format gives 0.
	 */
	private short getDateFormatLength(String p_DateFormat) {
		if (p_DateFormat.startsWith("*JUL")) {
			return 6;
		} else if (p_DateFormat.startsWith("*DMY") || p_DateFormat.startsWith("*MDY") || p_DateFormat.startsWith("*YMD")) {
			return 8;
		} else if (p_DateFormat.startsWith("*EUR") || p_DateFormat.startsWith("*ISO") || p_DateFormat.startsWith("*JIS") || p_DateFormat.startsWith("*USA")) {
			return 10;
		} else {
			return 0;
		}
	}

	/**
	 * Gives the format for free-format types: VARYING for the three varying types, the current
	 * default for DATE and TIME, and an empty string for everything else.
	 */
	private String getDataTypeFormat(String dataType) {
        if (dataType.equals("VARCHAR")) {
        	return "VARYING";
		}
		if (dataType.equals("VARUCS2") ){
			return "VARYING";
		}
		if (dataType.equals("VARGRAPH")) {
			return "VARYING";

		}
        if (dataType.equals("DATE")) {
        	return getDefaultDateFormat();
		}
        if (dataType.equals("TIME")) {
        	return getDefaultTimeFormat();
        }

        return "";
	}

	/**
	 * Fixed-format counterpart of getDataTypeFormat: only date and time fields get a default
	 * format.
	 */
	private String getDefaultDataTypeFormat(char p_DataType) {
		switch (p_DataType) {
		case 'D':
			return getDefaultDateFormat();
		case 'T':
			return getDefaultTimeFormat();

		default:
			return "";
		}
	}

	/**
	 * Only UCS-2 ('C') and graphic ('G') codes carry a CCSID; both fixed and free format pass
	 * codes on which these two letters agree.
	 */
	private String getDefaultCCSID(char p_DataType) {
		switch (p_DataType) {
		case 'C':
			return getDefaultUCS2CCSID();
		case 'G':
			return getDefaultGraphCCSID();
		default:
			return "";
		}
	}

	/**
	 * Finds the first occurrence of the keyword at or after p_FromIndex in m_Keywords and returns
	 * the text up to the next ")", trimmed and upper-cased; for example "DIM(10)INZ" gives "10"
	 * for DIM. The match is a plain substring search, so the keyword can also be found inside
	 * longer words.
	 */
	private String getKeywordParameters(String p_Keyword, int p_FromIndex, boolean p_HandleParenthesis) {
		String l_KeywordParams = null;
		int l_Pos = 0;
		String l_Keyword = p_HandleParenthesis ? (p_Keyword + "(") : p_Keyword;

		// When p_HandleParenthesis is set, "(" is added to the search text so that LIKE does not
		// match LIKEDS(...).
		if ((l_Pos = m_Keywords.indexOf(l_Keyword, p_FromIndex)) > -1) {
			int l_Start = l_Pos + l_Keyword.length();

			// Only the first ")" ends the value, so DIM(%ELEM(X)) returns "%ELEM(X"; a keyword
			// with no ")" after it gives null.
			if (p_HandleParenthesis) {
				int l_End = m_Keywords.indexOf(")", l_Start);

				if (l_End > -1) {
					l_KeywordParams = m_Keywords.substring(l_Start, l_End).trim().toUpperCase();
				}
			} else {
				// Without parentheses the result is only a presence flag: an empty string when
				// found, null when not.
				l_KeywordParams = "";
			}
		}
		return l_KeywordParams;
	}

	/**
	 * Reads the prefix size from VARYING(2) or VARYING(4): "VARYING(4)" returns 4, while a bare
	 * VARYING, VARYING at the end of the text or any other digit returns 2; when VARYING is absent
	 * it returns -1.
	 */
	private short getPrefixLen() throws Exception {
		int pos;

		if ((pos = m_Keywords.indexOf("VARYING")) > -1) {
			// "VARYING" has seven characters, so a buffer shorter than pos + 8 has nothing after
			// the keyword.
			if ((m_Keywords.length()) < (pos + 8)) {
				return 2;
			}

			if (m_Keywords.charAt(pos += 7) != '(') {
				return 2;
			}

			if (m_Keywords.charAt(pos + 1) == '2') {
				return 2;
			}

			if (m_Keywords.charAt(pos + 1) == '4') {
				return 4;
			}

			return 2;
		}

		return -1;
	}

	/**
	 * Gives the keyword buffer its starting empty value; the constructor calls it, and the spec
	 * handlers later reset the same field themselves.
	 */
	private void initFSpecVariables() {
		m_Keywords = new StringBuffer();

	}

	/**
	 * Adds the RPGLE compiler directives to the base class's list of ignorable lines. Because of
	 * short-circuiting, the statement must be at least six characters long unless the base check
	 * already returns true.
	 */
	@Override
	boolean isIgnorableDirective(String p_Stmt) {
		if (super.isIgnorableDirective(p_Stmt)
				|| p_Stmt.substring(      6).trim().startsWith(DEFINE_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(ELSE_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(ELSEIF_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(ENDIF_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(ENDFREE_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(EOF_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(FREE_DIRECTIVE)
                || p_Stmt.substring(      6).trim().startsWith(IF_DIRECTIVE)
                 || p_Stmt.substring(     6).trim().startsWith(UNDEFINE_DIRECTIVE)
		) {
			return true;
		}
		return false;
	}

	/**
	 * Turns a file spec's keywords into a table element: IGNORE and INCLUDE build the
	 * record-format filter, createTableDataElement builds the formats, PREFIX renames every
	 * column, and RENAME renames record formats.
	 */
	private void handleTableSpec(DataElement fileElement) throws Exception {
		String l_Params = null;
		int l_SearchPos = 0;

		Hashtable<String, Boolean> l_Fmts = new Hashtable<String, Boolean>();

		// IGNORE(FMT1:FMT2) maps each format to false and *OTHER to true; the INCLUDE loop runs
		// next, so when both keywords are present its *OTHER=false wins.
		while ((l_Params = getKeywordParameters("IGNORE", l_SearchPos, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");
			while (l_Tokenizer.hasMoreTokens()) {
				String l_RecFmt = l_Tokenizer.nextToken();
				l_Fmts.put(l_RecFmt, new Boolean(false));
			}
			if (l_SearchPos == 0) {
				l_Fmts.put("*OTHER", new Boolean(true));
			}
			// The start position grows by the length of the value (at least 1), so the loop always
			// ends; a match that is found again before the start passes it just puts the same map
			// entries again.
			l_SearchPos += (l_Params.equals("")) ? 1 : l_Params.length();
		}

		l_SearchPos = 0;
		while ((l_Params = getKeywordParameters("INCLUDE", l_SearchPos, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");
			while (l_Tokenizer.hasMoreTokens()) {
				String l_RecFmt = l_Tokenizer.nextToken();
				l_Fmts.put(l_RecFmt, new Boolean(true));
			}
			if (l_SearchPos == 0) {
				l_Fmts.put("*OTHER", new Boolean(false));
			}
			l_SearchPos += (l_Params.equals("")) ? 1 : l_Params.length();
		}
		// Properties are copied into the element already passed to addDataElement, so that object,
		// rather than the new one, ends up holding the record formats; any failure is rethrown as
		// NoSuchFieldException with the same message.
		try {
			DataElement l_FileElement = createTableDataElement(fileElement.getElementName(), l_Fmts);
			// Copy the table's properties to fileElement
			fileElement.copyPropertiesFrom(l_FileElement);
		} catch (Exception x) {
			throw new NoSuchFieldException(x.getMessage());
		}

		// PREFIX(P:n) replaces the first n characters of each column name with P, so PREFIX(X_:2)
		// turns CUSNAM into X_SNAM; without n, or when n is 0 or not a number, P is put in front,
		// giving X_CUSNAM.
		if ((l_Params = getKeywordParameters("PREFIX", 0, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");

			String l_Prefix = l_Tokenizer.nextToken();
			int l_Chars = 0;
			if (l_Tokenizer.hasMoreTokens()) {

				try {
					l_Chars = Integer.valueOf(l_Tokenizer.nextToken()).intValue();
				} catch (NumberFormatException e) {
					l_Chars = 0;
				}
			}

			for (int i = 0; i < fileElement.getChildCount(); i++) {
				DataElement l_RecFmt = fileElement.getChildAt(i);
				for (int j = 0; j < l_RecFmt.getChildCount(); j++) {
					DataElement l_Column = l_RecFmt.getChildAt(j);
					StringBuffer l_ColName = new StringBuffer(l_Column.getElementName());
					if (l_Chars > 0) {
						l_ColName = l_ColName.replace(0, l_Chars, l_Prefix);
					} else {
						l_ColName = l_ColName.insert(0, l_Prefix);
					}
					l_Column.setElementName(l_ColName.toString());
				}
			}
		}

		l_SearchPos = 0;
		// RENAME(ext:new) renames the record format found by its external name and passes it to
		// addDataElement again under the new name; values that do not split into exactly two parts
		// are skipped.
		while ((l_Params = getKeywordParameters("RENAME", l_SearchPos, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");
			if (l_Tokenizer.countTokens() == 2) {

				String l_ExtName = l_Tokenizer.nextToken();
				String l_NewName = l_Tokenizer.nextToken();
				DataElement l_RecFmt = getDataElement(l_ExtName);
				if (l_RecFmt != null) {
					l_RecFmt.setElementName(l_NewName);
					addDataElement(l_RecFmt);
				}
			}
			l_SearchPos += (l_Params.equals("")) ? 1 : l_Params.length();
		}
	}

	/**
	 * Fixed format takes the length from columns 33-39 and the external flag from column 22; free
	 * format passes a null length and key 0, so only LIKEDS can supply a template and EXTNAME is
	 * not consulted. Keywords are applied before the structure is passed to addDataElement.
	 */
	private DataElement processDSDefinition(String codeline,String l_Name,boolean isFree) throws Exception {
		String l_Len = null;
		char l_ExtDefn = 0;
		if (!isFree) {
			l_Len = codeline.substring(32, 39).trim();	
			l_ExtDefn = codeline.charAt(21);
		}
		DataElement m_DSElement = createDataStructure(l_Name,l_Len,l_ExtDefn);

		HandleDSKeys(l_Name, m_DSElement);
		addDataElement(m_DSElement);
		return m_DSElement;
	}

	/**
	 * Applies the structure-level keywords OCCURS, QUALIFIED and PREFIX to the children already
	 * present, that is the ones that came from an EXTNAME or LIKEDS template; subfields added
	 * later keep the names they are given.
	 */
	private void HandleDSKeys(String l_Name, DataElement m_DSElement) {
		String l_Params;
		int l_Chars = 0;

		// Clearing the map first keeps renames from an earlier structure out of this structure's
		// EXTFLD lookups.
		m_RenamedCols.clear();

		if ((l_Params = getKeywordParameters("OCCURS", 0, true)) != null) {
			short Occurences = -1;

			try {
				Occurences = Short.valueOf(l_Params);
			} catch (NumberFormatException e) {
				// An unknown constant name makes Short.valueOf throw inside this catch block; the
				// sibling catch below does not catch exceptions thrown from another catch, so the
				// exception leaves the method.
				String constantValue = constantMap.get(l_Params);
				Occurences = Short.valueOf(constantValue);
			} catch (Exception e) {

			}

			m_DSElement.setElementOccurences(Occurences);
		}

		String l_Prefix = ""; 

		// QUALIFIED adds "NAME." in front of every existing child, so child ID of CUST becomes
		// CUST.ID, and a PREFIX value is added after that.
		if ((l_Params = getKeywordParameters("QUALIFIED", 0, false)) != null) {
			l_Prefix = l_Name + ".";
		}

		if ((l_Params = getKeywordParameters("PREFIX", 0, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, ":");
			l_Prefix += l_Tokenizer.nextToken();
			try {
				l_Chars = l_Tokenizer.hasMoreTokens() ? Integer.valueOf(l_Tokenizer.nextToken()).intValue() : 0;
			} catch (NumberFormatException e) {
				l_Chars = 0;
			}
		}

		if (!l_Prefix.equals("")) {
			for (int i = 0; i < m_DSElement.getChildCount(); i++) {
				DataElement l_Column = m_DSElement.getChildAt(i);

				if (l_Column == null) {
					continue;
				}

				String l_OldName = l_Column.getElementName();
				StringBuffer l_ColName = new StringBuffer(l_OldName);
				// With a replace count, the whole prefix, qualifier included, replaces the first
				// characters: QUALIFIED with PREFIX(X:1) turns ID of CUST into CUST.XD.
				l_ColName = (l_Chars > 0) ? l_ColName.replace(0, l_Chars, l_Prefix) : l_ColName.insert(0, l_Prefix);

				String l_NewName = l_ColName.toString();
				DataElement l_RenamedChild = m_DSElement.renameChild(l_OldName, l_NewName);

				addDataElement(l_RenamedChild);

				// Keyed by the old name, because an EXTFLD subfield refers to the external name.
				m_RenamedCols.put(l_OldName, l_NewName);
			}
		}
	}

	/**
	 * Standalone field: the name comes from m_ContinuedName so that a name spread over several
	 * lines is used whole, and keyword attributes are applied after the element is passed to
	 * addDataElement.
	 */
	private void processSDefinition(String linecode) throws Exception {
		DataElement m_DataElement = createFieldDefinition(linecode);

		m_DataElement.setElementName(m_ContinuedName.toString());

		addDataElement(m_DataElement);

		checkFieldAttributes(m_DataElement);
	}

	/**
	 * Takes columns 44-80 as keyword text and drops a trailing "..." or a "+"/"-" continuation
	 * mark before appending; the statement must be at least 80 characters long.
	 */
	private void setKeyWords(String lineCode) {
		String l_Cols44to80 = lineCode.substring(43, 80).trim();
		if (!l_Cols44to80.equals("")) {
			int l_Length = l_Cols44to80.length();

			if (l_Cols44to80.endsWith(CONTINUEDNAME_STRING)) {
				// Subtract length of continuation string
				l_Length -= (CONTINUEDNAME_STRING.length());
			}
			else if(l_Cols44to80.endsWith("+")||l_Cols44to80.endsWith("-")) {
				// Subtract length of continuation indicator
				l_Length -= 1;
			}
			m_Keywords.append(l_Cols44to80.substring(0, l_Length));
		}
	}

	/**
	 * Records a named constant only when it uses CONST(...): the name comes from columns 7-20, and
	 * the value is the upper-cased text up to the first ")", or a single space when there is no
	 * ")".
	 */
	private void setConstantValue(String p_Stmt) {
		String constantKeyword = "CONST(";
		if (p_Stmt.indexOf(constantKeyword) > -1) {
			String constantName = p_Stmt.substring(6, 20).trim();
			String constantValue;

			int l_Start = p_Stmt.indexOf(constantKeyword) + constantKeyword.length();
			int l_End = p_Stmt.indexOf(")", l_Start);
			if (l_End > -1) {
				constantValue = p_Stmt.substring(l_Start, l_End).trim().toUpperCase();
			} else {
				constantValue = " ";
			}

			constantMap.put(constantName, constantValue);
		}
	}

	/**
	 * With EXTFLD the element returned is the parent's existing child, so it is renamed to this
	 * line's name before it is linked to the parent; for either source, the value returned by
	 * addDataElement is the one linked.
	 */
	private void processSubFieldDefinition(DataElement m_DSElement,String linecode) throws Exception {

		DataElement m_DataElement = createSubfield(linecode,m_DSElement);

		m_DataElement.setElementName(m_ContinuedName.toString());
	
		m_DataElement = addDataElement(m_DataElement);
	
		m_DSElement.addChild(m_DataElement);
		m_DataElement.addParent(m_DSElement);
	
		checkFieldAttributes(m_DataElement);
	}

	/**
	 * Tokens are DCL-F, the file name and then keywords, which are joined into m_Keywords; a
	 * declaration with fewer than three tokens creates nothing.
	 */
	void processDCLFSpec(String[] elements) throws Exception {
		try {

			if (elements.length < 3) {
				return;
			}			
			for (int i = 2; i < elements.length; i++) {
				m_Keywords.append(elements[i]);
			}
			String fileName = elements[1];
			boolean isDisk = false;
			// Any token beginning with DISK, such as DISK(*EXT), marks a table; files on other
			// devices create no element.
			for (String element : elements) {
				if (element.startsWith("DISK")) {
					isDisk = true;					
					break;
				}
			}
			if (isDisk) {
				DataElement m_FileElement = new DataElement();
				m_FileElement.setElementName(fileName);
				m_FileElement.setElementType('L');
				addDataElement(m_FileElement);
				handleTableSpec(m_FileElement);
			}

		} catch (Exception e) {
          throw e;
		} finally {
			m_Keywords = new StringBuffer();
		}
	}

	/**
	 * Fixed-format file spec: columns 7-16 hold the file name, 36-42 the device and 44-80 the
	 * keywords; only a named DISK file becomes a table element.
	 */
	void processFSpec(String p_Stmt) throws Exception {
		try {
			String l_FileName = p_Stmt.substring(6, 16).trim().toUpperCase();
			String l_FileDevice = p_Stmt.substring(35, 42).trim().toUpperCase();
			String l_KeyWords = p_Stmt.substring(43, 80).trim().toUpperCase();

			if (!l_KeyWords.equals("")) {
				m_Keywords.append(l_KeyWords);
			}

			if (!l_FileName.equals("") && l_FileDevice.equals("DISK")) {
				DataElement m_FileElement = new DataElement();

				m_FileElement.setElementName(l_FileName);
				m_FileElement.setElementType('L');

				addDataElement(m_FileElement);
				handleTableSpec(m_FileElement);
			}
		} catch (Exception e) {
           throw e;
		} finally {
			m_Keywords = new StringBuffer();
		}
	}

	/**
	 * Columns 24-25 choose the definition kind; blank means a subfield of the current structure,
	 * and any code other than DS, PI, PR or S returns null.
	 */
	private FixedOperType getDefinationType(String lineCode) {
		String l_DefnType = lineCode.substring(23, 25).trim().toUpperCase();
		if (l_DefnType != null && l_DefnType.equals("DS")) {
			return FixedOperType.DS;
		}else if(l_DefnType != null && l_DefnType.equals("PI")){
			return FixedOperType.PI;
		}else if(l_DefnType != null && l_DefnType.equals("PR")){
			return FixedOperType.PR;
		}else if(l_DefnType != null && l_DefnType.equals("S")){
			return FixedOperType.S;
		}else if(l_DefnType != null && l_DefnType.equals("")){
			return FixedOperType.FIELD;
		}
		return null;
	}

	/**
	 * Handles one fixed-format D line: constants are recorded, keywords are added to the buffer,
	 * and a name ending in "..." is held until the next line. Otherwise the line is handled by its
	 * definition kind, and the name and keyword buffers are reset in finally unless a name is
	 * still being continued.
	 */
	void processDSpec(String p_Stmt) throws Exception {
		boolean l_Continued = false;
		try {
			// A constant returns before its keywords are appended; finally still resets both
			// buffers.
			if (p_Stmt.charAt(23) == 'C') {
				setConstantValue(p_Stmt);

				return;
			}

			setKeyWords(p_Stmt);

			String l_Cols7to43 = p_Stmt.substring(6, 43).trim();
			String l_ContinuedName = p_Stmt.substring(6, 80).trim().toUpperCase();

			// Continuation example: "CUSTOMER_ACCOUNT_..." stores "CUSTOMER_ACCOUNT_", and the
			// next line's columns 7-21, "NUMBER", complete it as CUSTOMER_ACCOUNT_NUMBER.
			if (!l_Cols7to43.equals("") && l_ContinuedName.endsWith(CONTINUEDNAME_STRING)) {
				int l_Length = l_ContinuedName.length() - CONTINUEDNAME_STRING.length();
				m_ContinuedName.append(l_ContinuedName.substring(0, l_Length));
				l_Continued = true;
				return;
			} else if (!l_Cols7to43.equals("")) {
				String substring = p_Stmt.substring(6,21);
				m_ContinuedName.append(substring.trim());
                FixedOperType l_DefnType = getDefinationType(p_Stmt);
                // Switching on a null definition kind throws NullPointerException, which only
                // happens when columns 24-25 hold an unmapped code.
                switch (l_DefnType) {
				// A fixed-format interface becomes an empty 'X' group, and the subfield lines that
				// follow become its parameters.
				case PI:
					m_RenamedCols.clear();
					currentParentElement = processPIDefinition(p_Stmt);
					currentOperate = "PI";
					break;
                // A prototype's parameter lines must not attach to anything, so the parent is
                // cleared.
                case PR:
					currentParentElement = null;
					currentOperate = "PR";
					break;
				// The new structure becomes the parent, so blank-kind lines after it become its
				// subfields.
				case DS:
					currentParentElement = processDSDefinition(p_Stmt, m_ContinuedName.toString(),false);
				currentOperate = "DS";
					break;
				// A standalone field ends any open structure, so later blank-kind lines are
				// ignored until a new DS or PI appears.
				case S:
					if (currentParentElement != null) {
						currentParentElement = null;
				}
					processSDefinition(p_Stmt);
					break;
				case FIELD:
					if (currentParentElement != null ) {
						processSubFieldDefinition(currentParentElement, p_Stmt);
					}
					break;
				default:
					break;
				}
			}
		} finally {
			// While a name is being continued, its keywords are kept too, so keywords split across
			// the continued lines are read as one string.
			if (!l_Continued) {
				m_Keywords = new StringBuffer();
				m_ContinuedName = new StringBuffer();
			}
		}

	}

	/**
	 * The interface takes the name built so far, or the procedure name when inside a procedure,
	 * offers it to setMainName along with the line's tokens, and is passed to addDataElement as an
	 * empty 'X' group.
	 */
	private DataElement processPIDefinition(String codeline) throws Exception {
		String l_Name = null;

		// Provide a name for the top-level structure
	    l_Name = m_ContinuedName.toString();
	    // The P spec and DCL-PROC both set currentOperate to "DCL_PROC", so this holds in either
	    // format.
	    if("DCL_PROC".equalsIgnoreCase(currentOperate)){
	    	l_Name = currentProcName;
	    }
		String[] split = codeline.trim().split("\\s+");

		setMainName(split, l_Name);

		/* create a element as a DS.the name is PI's name.*/
		DataElement element = new DataElement();

		try {
			element.setElementType('X');
		} catch (Exception e) {
			e.printStackTrace();
		}

		element.setElementName(l_Name);
		addDataElement(element);

		return element;
	}

	/**
	 * Reads the control keywords in the buffer: CCSID(*GRAPH:n) and CCSID(*UCS2:n) set the default
	 * CCSIDs, while DATFMT and TIMFMT set the default formats. The tokenizer splits on spaces and
	 * colons and needs exactly two parts, so other CCSID forms are skipped. The buffer is emptied
	 * at the end.
	 */
	private void processControlSpecification() {
		String l_Params = null;
		int l_SearchPos = 0;

		// Default graphic & ucs-2 ccsid specification processing.
		while ((l_Params = getKeywordParameters("CCSID", l_SearchPos, true)) != null) {
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, " :");
			if (l_Tokenizer.countTokens() == 2) {
				String l_CCSIDType = l_Tokenizer.nextToken();

				// *IGNORE and *SRC keep the current graphic CCSID.
				if (l_CCSIDType.equals("*GRAPH")) {
					String l_CCSID = l_Tokenizer.nextToken();
					if (!l_CCSID.equals("*IGNORE") && !l_CCSID.equals("*SRC")) {
						setDefaultGraphCCSID(l_CCSID);
					}
				}
				if (l_CCSIDType.equals("*UCS2")) {
					String l_CCSID = l_Tokenizer.nextToken();
					setDefaultUCS2CCSID(l_CCSID);
				}

			}
			l_SearchPos += (l_Params.equals("")) ? 1 : l_Params.length();
		}

		// Default date format specification processing.
		if ((l_Params = getKeywordParameters("DATFMT", 0, true)) != null) {
			setDefaultDateFormat(l_Params);
		}

		// Default time format specification processing.

		if ((l_Params = getKeywordParameters("TIMFMT", 0, true)) != null) {
			setDefaultTimeFormat(l_Params);
		}

		m_Keywords = new StringBuffer();
	}

	/**
	 * Fixed-format calculation line: columns 12-25 hold factor 1, 26-35 the opcode, 36-49 factor
	 * 2, 50-63 the result, 64-68 the length and 69-70 the decimals. It handles result fields
	 * defined on the line, PARM entries of *ENTRY PLIST, and *LIKE DEFINE.
	 */
	void processCSpec(String p_Stmt) throws Exception {
		String l_Factor1 = p_Stmt.substring(11, 25).trim().toUpperCase();
		String l_OpCode = p_Stmt.substring(25, 35).trim().toUpperCase();
		String l_Factor2 = p_Stmt.substring(35, 49).trim().toUpperCase();
		String l_Result = p_Stmt.substring(49, 63).trim().toUpperCase();
		String l_Length = p_Stmt.substring(63, 68).trim().toUpperCase();
		String l_Decimals = p_Stmt.substring(68, 70).trim().toUpperCase();

		// A result field with a length is defined on this line: an existing element is updated,
		// otherwise a new one is created, and it becomes 'A' without decimals or 'P' with them.
		if (!l_Length.equals("")) {
			DataElement l_DataElement = getDataElement(l_Result);
			if (l_DataElement == null) {
				l_DataElement = new DataElement();
				l_DataElement.setElementName(l_Result);
			}
			l_DataElement.setElementType(l_Decimals.equals("") ? 'A'
					: 'P');
			l_DataElement.setElementLength(l_Length);
			l_DataElement.setElementDecimals(l_Decimals);
			l_DataElement.addParent(currentParentElement);

			addDataElement(l_DataElement);
		}

		// PARM lines extend the open list, and every other line clears the parent, which ends the
		// list at the first non-PARM line.
		if (currentParentElement != null && l_OpCode.equals("PARM")) {
			DataElement l_DataElement = getDataElement(l_Result);
			if (l_DataElement != null) {
				l_DataElement.addParent(currentParentElement);
				currentParentElement.addChild(l_DataElement, (short) 0, (short) 0);
			} else {
				l_DataElement = new DataElement();
				l_DataElement.setElementName(l_Result);
				l_DataElement.addParent(currentParentElement);
				currentParentElement.addChild(l_DataElement, (short) 0, (short) 0);
				addDataElement(l_DataElement);
			}
		} else {
			currentParentElement = null;
		}

		// *LIKE DEFINE makes the result match factor 2: a new element is a clone (zoned table
		// fields become packed), while an existing one gets type, length, decimals, occurrences
		// and children copied without that change.
		if (l_Factor1.equals("*LIKE") && l_OpCode.equals("DEFINE")) {
			DataElement l_DataElement = getDataElement(l_Factor2);
			if (l_DataElement != null && !l_Result.equals("")) {

				DataElement l_NewElement = getDataElement(l_Result);
				if (l_NewElement == null) {
					l_NewElement = (DataElement) l_DataElement.clone();
					l_NewElement.setElementName(l_Result);
					// A zoned field of a table referenced by *LIKE becomes packed.
					if (l_DataElement.getElementType() == 'Z') {
						if (isParentTable(l_DataElement)) {
							l_NewElement.setElementType('P');
						}
					}
					addDataElement(l_NewElement);
				} else {
					l_NewElement.setElementType(l_DataElement.getElementType());
					l_NewElement.setElementLength(l_DataElement.getElementLength());
					l_NewElement.setElementDecimals(l_DataElement.getElementDecimals());
					l_NewElement.setElementOccurences(l_DataElement.getElementOccurences());

					l_NewElement.copyChildElementsFrom(l_DataElement);
				}
			}
		}

		// The list parent is created after the PARM check above, so the PLIST line does not clear
		// its own list; the PARM lines that follow attach to it.
		if (l_Factor1.equals("*ENTRY") && l_OpCode.equals("PLIST")) {
			currentParentElement = new DataElement();
			currentParentElement.setElementName(l_Factor1);
			currentParentElement.setElementType('X');
			addDataElement(currentParentElement);
		}
	}

	/**
	 * All of columns 7-80 are added to the buffer so that processControlSpecification can read
	 * them as keywords.
	 */
	void processHSpec(String p_Stmt) {
		m_Keywords.append(p_Stmt.substring(6, 80).trim());
		processControlSpecification();
	}

	/**
	 * Handles four kinds of input line in order: a record line with a sequence, a record-format
	 * name on its own, an external field rename, and a program-described field with positions; the
	 * first three choose or change currentParentElement, and the last adds a child to it.
	 */
	void processISpec(String p_Stmt) throws Exception {
		DataElement m_FileElement = null;

		// A sequence in columns 17-18 on a known file starts a group named FILE_SEQ, with the
		// file's length, that is a child of the file; with an unknown file the line is checked
		// against the later cases.
		String l_Sequence = p_Stmt.substring(16, 18).trim();
		if (!l_Sequence.equals("")) {
			String l_FileName = p_Stmt.substring(6, 16).trim();
			if (!l_FileName.equals("")) {
				m_FileElement = getDataElement(l_FileName);
			}

			if (m_FileElement != null) {
				currentParentElement = new DataElement();
				currentParentElement.setElementName(m_FileElement.getElementName() + "_" + l_Sequence);
				currentParentElement.setElementType('X');
				currentParentElement.setElementLength(m_FileElement.getElementLength());
				currentParentElement.addParent(m_FileElement);
				addDataElement(currentParentElement);
				return;
			}
		}

		// A record-format name with columns 17-20 and 23-80 blank makes that format the parent, or
		// null when the name is unknown.
		String l_RecordName = p_Stmt.substring(6, 16).trim();
		String l_Cols17to20 = p_Stmt.substring(16, 20).trim();
		String l_Cols23to80 = p_Stmt.substring(22, 80).trim();
		if (!l_RecordName.equals("") && l_Cols17to20.equals("") && l_Cols23to80.equals("")) {
			currentParentElement = getDataElement(l_RecordName);
			return;
		}

		String l_Cols7to20 = p_Stmt.substring(6, 20).trim();
		String l_ColName = p_Stmt.substring(20, 30).trim().toUpperCase();
		// A field name in columns 21-30 with columns 7-20 blank renames that child of the current
		// format to the name in columns 49-62.
		if (l_Cols7to20.equals("") && !l_ColName.equals("")) {
			String l_ColRename = p_Stmt.substring(48, 62).trim().toUpperCase();
			if (currentParentElement != null) {
				DataElement l_RenamedChild = currentParentElement.renameChild(l_ColName, l_ColRename);
				addDataElement(l_RenamedChild);
			}
			return;
		}

		if (currentParentElement == null) {
			return;
		}

		// A program-described field has columns 7-30 blank; columns 37-41 and 42-46 hold from/to,
		// 47-48 decimals, 49-62 the name and 36 the data format, and non-numeric positions throw
		// NumberFormatException.
		String l_Cols7to30 = p_Stmt.substring(6, 30).trim();
		// Subfield References
		if (l_Cols7to30.equals("")) {
			short l_From = Short.valueOf(p_Stmt.substring(36, 41).trim()).shortValue();
			short l_To = Short.valueOf(p_Stmt.substring(41, 46).trim()).shortValue();
			String l_Decs = p_Stmt.substring(46, 48).trim();
			String l_Name = p_Stmt.substring(48, 62).trim();

			DataElement l_DataElement = new DataElement();

			l_DataElement.setElementName(l_Name);
			l_DataElement.setElementLength((short) (l_To - l_From + 1));

			// Blank gives character, or zoned when decimals are given; 'B' is converted from bytes
			// to digits; 'P' holds two digits per byte less one, so positions 1 to 4 give 7
			// digits; any other format throws.
			char l_DataFmt = p_Stmt.toUpperCase().charAt(35);
			switch (l_DataFmt) {
			case ' ':
				if (l_Decs.equals("")) {
					l_DataElement.setElementType('A');
					l_DataElement.setElementDecimals((short) 0);
				} else {
					l_DataElement.setElementType('Z');
					l_DataElement.setElementDecimals(Short.valueOf(l_Decs).shortValue());
				}
				break;
			case 'B':
				l_DataElement.setElementLength(calculateVariableLength('B', (short) (l_To - l_From + 1)));
				l_DataElement.setElementType(translateDataType('B', l_DataElement.getElementLength()));
				l_DataElement.setElementDecimals(Short.valueOf(l_Decs).shortValue());
				break;
			case 'P':
				l_DataElement.setElementLength((short) ((l_To - l_From + 1) * 2 - 1));
				l_DataElement.setElementType('P');
				l_DataElement.setElementDecimals(Short.valueOf(l_Decs).shortValue());
				break;

			default:
				throw new Exception("DataType " + String.valueOf(l_DataFmt) + " error!");
			}

			l_DataElement.addParent(currentParentElement);
			currentParentElement.addChild(l_DataElement, l_From, l_To);
		}
	}

	/**
	 * Free-format statement: the trailing character (the ";") is dropped and the rest split on
	 * whitespace, so the trimmed statement must not be empty. Opening and closing PI and DS
	 * statements push and pop currentOperate and the parent, so a DS nested in a PI returns to the
	 * PI at END-DS.
	 */
	@Override
	protected void processFreeFormatSpecifiction(FreeOperType specType, String stmt) throws Exception {
		stmt = stmt.trim();
		String[] elements = stmt.substring(0, stmt.length() - 1).split("\\s+");
		switch (specType) {
		// The local element returned by processDCLPISpec becomes the parent that receives the
		// parameter lines.
		case DCL_PI:
			if (currentOperate != null) {
				keywordStack.push(currentOperate);
			}
			currentParentElement = processDCLPISpec(elements);
			currentOperate = "DCL_PI";
			break;
		// The interface is passed to addDataElement only at END-PI, after all its parameters have
		// been attached; the parent stack is not popped here.
		case END_PI:
			addDataElement(currentParentElement);
			currentParentElement = null;
			if (!keywordStack.isEmpty()) {
				currentOperate = keywordStack.pop();
			}else {
				currentOperate = null;
			}
			break;
		// A prototype only offers its name to setMainName; no element is created for it.
		case DCL_PR:
             processDCLPRSpec(elements);

			break;
		case DCL_PROC:	
			processDCLPROCSpec(elements);
			currentOperate = "DCL_PROC";
			break;
        case END_PROC:
			currentOperate = null;
			break;
		// Parameter and subfield lines are kept only inside an open PI or DS.
		case FIELD:
			if (currentParentElement != null) {
				DataElement element = createFreeFormatElement(elements);
			    if(element != null){
			    	element.addParent(currentParentElement);
			        currentParentElement.addChild(element);
			    }
			}	
			break;
		// The whole statement goes into the buffer so that QUALIFIED, PREFIX, LIKEDS and OCCURS
		// can be read; an unnamed "*N" structure is named "null".
		case DCL_DS:
			if (elements.length >= 2) {
				String name;
				m_Keywords.append(stmt);
				name = elements[1].trim();
				if(name.equals("*N")){
					name = "null";
				}
				DataElement element = processDSDefinition(stmt, name,true);
				if (currentOperate != null) {
					keywordStack.push(currentOperate);
				}
				currentOperate = "DCL_DS";
				if (currentParentElement != null) {
					parentElementStack.push(currentParentElement);
				}
				currentParentElement = element;
				m_Keywords = new StringBuffer();
			}
			break;
        // Restores the enclosing construct and its parent, or null when nothing was saved.
        case END_DS:
			if (!keywordStack.isEmpty()) {
				currentOperate = keywordStack.pop();
			} else {
			  	currentOperate = null;
			}
			if (!parentElementStack.isEmpty()) {
				currentParentElement = parentElementStack.pop();
			} else {
				currentParentElement = null;
			}			
			break;
		case DCL_S:
			processDCLSSpec(elements);
			break;
		// Joining the tokens restores keyword text split by spaces: "CCSID(*GRAPH", ":" and
		// "1200)" become "CCSID(*GRAPH:1200)", which processControlSpecification then splits on
		// the colon.
		case CTL_OPT:
			currentOperate = "CTL_OPT";
			processDCLOPTSpec(elements);
			for (int i = 1; i < elements.length; i++) {
				m_Keywords.append(elements[i]);
			}
			processControlSpecification();
			break;
        case DCL_F:
			processDCLFSpec(elements);
			break;
		// The case continues into default, which does nothing more.
		case DCL_C:
			processDCLCSpec(elements);
		default:
			break;
		}
	}

    /**
     * Takes the third token as the value, so "DCL-C MAXROWS 50" stores MAXROWS as "50"; CONST(...)
     * is unwrapped by dropping its last character, values with spaces keep only their first token,
     * and the value is not upper-cased.
     */
    private void processDCLCSpec(String[] stmt) {
		if (stmt.length < 3) {
			return;
		}
		String constantName = stmt[1];
		String constantValue = stmt[2];
		if (constantValue.startsWith("CONST(")) {
			constantValue = constantValue.substring(6, constantValue.length() - 1);
		}
		constantMap.put(constantName, constantValue);

	}

	/**
	 * Drops the DCL-S token so the name is first, as createFreeFormatElement expects; with no
	 * other tokens the array is empty and nothing is added.
	 */
	private void processDCLSSpec(String[] stmt) throws Exception {
		String[] fields = new String[stmt.length - 1];
		for (int i = 1; i < stmt.length; i++) {
			fields[i - 1] = stmt[i];
		}
		DataElement element = createFreeFormatElement(fields);
		if (element != null) {
			addDataElement(element);
		}
	}

	@Override
	protected void processFixedFormatSpecifiction(FixedOperType operationWord, String p_Stmt) throws Exception {
		switch (operationWord) {

		// The second whitespace token of a procedure-begin line becomes the procedure name, and
		// currentOperate is then "DCL_PROC".
		case P:
			String stmt = p_Stmt.trim();
			String[] elements = stmt.substring(0, stmt.length() - 1).split("\\s+");
			processDCLPROCSpec(elements);
			currentOperate = "DCL_PROC";
			break;
		// End of procedure: clears both the parent and the construct.
		case END_P:
			currentParentElement = null;
			currentOperate = null;
			break;
		case D:
			processDSpec(p_Stmt);
			break;
		case F:
			processFSpec(p_Stmt);
			break;
		// MAIN(...) is searched for across the tokens of the whole line before the line is read as
		// columns.
		case H:
			String stmt1 = p_Stmt.trim();
			String[] elements1 = stmt1.split("\\s+");
			processDCLOPTSpec(elements1);
			processHSpec(p_Stmt);
			break;
		case C:
			if ((currentOperate != "C")) {
				currentParentElement = null;
			}
			 processCSpec(p_Stmt);
				currentOperate = "C";
			break;
		case I:
			if ((currentOperate != "I")) {
				currentParentElement = null;
			}
			processISpec(p_Stmt);
			currentOperate = "I";
			break;
		// Output specs make the parser call setEndImmediate.
		case O:
			setEndImmediate();
			break;

		default:
			throw new Exception(Messages.bind(Messages.PROCESSFIXEDFORMATSPEC_ERROR, new String[] { operationWord.toString() }));
		}
	}

	/**
	 * The first MAIN(name) token sets mainName directly, replacing any earlier value; since
	 * setMainName only writes when mainName is null, later prototypes and interfaces do not
	 * replace it.
	 */
	private void processDCLOPTSpec(String[] split) {
		for (String str : split) {
			if (str.startsWith("MAIN(")) {
				this.mainName = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
				break;
			}
		}
	}

	private void processDCLPROCSpec(String[] split) {
	    if (split.length > 1) {
            currentProcName = split[1];
        }
	}

	/**
	 * Returns the first token starting with EXTPGM, such as EXTPGM('CUSTINQ'), or null.
	 */
	private String getProcMainField(String[] split) {
		for (String s : split) {
			if (s.startsWith("EXTPGM")){
				return s;
			}
		}
		return null;
	}

	protected void processDCLPRSpec(String[] split) {
		 if (split.length > 1) {
			 String name = split[1].trim();		
				if(name.equals("*N")){
					name = "null";
				}
				setMainName(split,name);	
		}
	}

	/**
	 * Builds the interface group, named after the procedure when inside one and "null" for "*N".
	 * When the third token is a return type, it adds an "out" child named "output" plus the
	 * current time in milliseconds, with DIM(n) read from the fourth token as a plain number; the
	 * caller stores the result as the parent.
	 */
	protected DataElement processDCLPISpec(String[] split) throws Exception {
		if (split.length > 1) {
			String name = split[1].trim();	
			if("DCL_PROC".equalsIgnoreCase(currentOperate)){
				name = currentProcName;
			}
			if(name.equals("*N")){
				name = "null";
			}

			setMainName(split, name);

			DataElement currentParentElement = new DataElement();
			currentParentElement.setElementName(name);
			currentParentElement.setElementType('X');


			// checkParameter returns false for keywords such as EXTPGM(...), so no output child is
			// made, and throws for POINTER or OBJECT return types.
			if (split.length > 2 && split[2] != null && checkParameter(split[2])) {
				DataElement outputElement = new DataElement();
				outputElement.setElementName("output" + System.currentTimeMillis());

				setFreeFormatDataType(outputElement, split[2]);

				short dim = -1;

				if (split.length > 3 && split[3].toUpperCase().startsWith("DIM(") ) {
					int from = split[3].indexOf("(") + 1;
					int to = split[3].indexOf(")");
					dim = Short.valueOf(split[3].substring(from, to));
				}

				if (dim > 0)
					outputElement.setElementOccurences(dim);

				outputElement.setM_ElementIOType("out");
				outputElement.addParent(currentParentElement);
				currentParentElement.addChild(outputElement);
			}

			return currentParentElement;
		} else {
			throw new Exception(Messages.bind(Messages.PROCESSDCLPISPEC_ERROR, null));
		}
	}

	/**
	 * Only the first main name is kept. An EXTPGM token decides it when present: the name is kept
	 * when EXTPGM('...') names the parsed program, and a prototype of another program is passed
	 * over. Otherwise the name must equal the parsed program's name, ignoring case.
	 */
	private void setMainName(String[] split,String name) {
		// Example: DCL-PR CUSTINQ EXTPGM('CUSTINQ') while parsing CUSTINQ sets mainName to the
		// prototype name.
		if (this.mainName == null) {
			String mainField = getProcMainField(split);
			if (mainField != null) {
				// Only a quoted program name is compared; EXTPGM(CUSTINQ) without quotes never
				// matches, and because an EXTPGM token exists, the name-equality branch is not
				// tried.
				if (mainField.indexOf("('") != -1  && mainField.indexOf("')") != -1
						&& mainField.substring(mainField.indexOf("('") + 2, mainField.indexOf("')")).equalsIgnoreCase(super.parsedProgram)) {
					this.mainName = name;
				}
			}else if(name.equalsIgnoreCase(super.parsedProgram)) {
				this.mainName = name;
			}
		}
	}

	/**
	 * Looks at the text before "(": returns true for the listed types, throws for POINTER and
	 * OBJECT, and returns false for anything else, such as a keyword.
	 */
	private boolean checkParameter(String parameter) throws Exception {
		int  indexof = parameter.indexOf("(");
		String  para = parameter;
		if (indexof != -1) {
			para = parameter.substring(0, indexof);
		}
		if (para.equals("CHAR")  || para.equals("VARCHAR")
				|| para.equals("UCS2")  || para.equals("VARUCS2")
				|| para.equals("GRAPH")  || para.equals("VARGRAPH")
				|| para.equals("IND")|| para.equals("PACKED")
				|| para.equals("ZONED")  || para.equals("BINDEC")
				|| para.equals("INT")   || para.equals("UNS")
				|| para.equals("FLOAT") || para.equals("DATE")
				|| para.equals("TIME")  || para.equals("TIMESTAMP")) {
			return true;
		} else if(para.equals("POINTER") || para.equals("OBJECT")){
			throw new Exception(Messages.bind(Messages.CHECKPARAMETER_ERROR, new String[]{para}));
		}
		return  false;
	}

	/**
	 * Dispatches by column-6 letter: blank and P lines are ignored, O calls setEndImmediate, and
	 * any other letter throws.
	 */
	@Override
	protected void processSpecification(char p_SpecType, String p_Stmt) throws Exception {
		switch (p_SpecType) {
		case ' ':
		case 'P':
			// Nothing to do
			break;
		case 'C':
			processCSpec(p_Stmt);
			break;
		case 'D':
			processDSpec(p_Stmt);
			break;
		case 'F':
			processFSpec(p_Stmt);
			break;
		case 'H':
			processHSpec(p_Stmt);
			break;
		case 'I':
			processISpec(p_Stmt);
			break;
		case 'O':
			setEndImmediate();
			break;

		default:
			throw new Exception(Messages.bind(Messages.PROCESSSPECIFICATION_ERROR, new String[] { String.valueOf(p_SpecType) }));
		}
	}

	/**
	 * Upper-casing the fallback gives "*ENTRY", the name processCSpec gives to the *ENTRY PLIST
	 * group; the fallback is stored in mainName.
	 */
	@Override
	public SMetaClass getParameters() {
		if (mainName == null) {
			mainName = "*Entry";
		}
		SMetaClass parameters = getParameters(this.mainName.toUpperCase());

		return parameters ;
	}

    /**
     * Maps a free-format type name and its number to a one-character type code. INT(3), INT(5),
     * INT(10) and INT(20) give '0', '2', '4' and '8', UNS gives '1', '3', '5' and '9', and other
     * numbers give '4' or '5'. BINDEC up to 4 digits gives '2', FLOAT(4) gives 'f' and other
     * floats 'd'; OBJECT, POINTER and unknown names throw.
     */
    private char freeFormatTransType(String dataType,int dataLength) throws Exception{	
		dataType = dataType.toUpperCase();
		if (dataType.equals("CHAR") || dataType.equals("VARCHAR")) {
			return 'A';
		}else if (dataType.equals("BINDEC")) {
			if (dataLength <= 4) {
				return '2';
			}else {
				return '4';
			}
		}else if (dataType.equals("UCS2") || dataType.equals("VARUCS2")) {
			return 'C';
		}else if (dataType.equals("DATE")) {
			return 'D';
		}else if (dataType.equals("FLOAT")) {
			if (dataLength == 4) {
				return 'f';
			}else {
				return 'd';
			}
		}else if (dataType.equals("GRAPH") || dataType.equals("VARGRAPH")) {
			return 'G';
		}else if (dataType.equals("INT")) {
			switch (dataLength) {
			case 3:
				return '0';
			case 5:
				return '2';
			case 10:
				return '4';
			case 20:
				return '8';
			default:
				return '4';
			}
		}else if (dataType.equals("IND")) {
			return 'N';
		}else if (dataType.equals("PACKED")) {
			return 'P';
		}else if (dataType.equals("ZONED")) {
			return 'Z';
		}else if (dataType.equals("TIME")) {
			return 'T';
		}else if (dataType.equals("UNS")) {
			switch (dataLength) {
			case 3:
				return '1';
			case 5:
				return '3';
			case 10:
				return '5';
			case 20:
				return '9';
			default:
				return '5';
			}
		}else if (dataType.equals("TIMESTAMP")) {
			return 't';
		}else if (dataType.equals("OBJECT")) {
			throw new Exception(Messages.bind(Messages.FREEFORMATTRANSTYPE1_ERROR, new String[]{"OBJECT"}));
		}else if(dataType.equals("POINTER")) {
			throw new Exception(Messages.bind(Messages.FREEFORMATTRANSTYPE1_ERROR, new String[]{"POINTER"}));
		}else {
			throw new Exception(Messages.bind(Messages.FREEFORMATTRANSTYPE2_ERROR, new String[]{dataType}));
		}
		
	}

	/**
	 * Fixed-format counterpart of freeFormatTransType, keyed by the column-40 letter and a length
	 * already in digits; 'S' (zoned) gives 'Z', 'Z' (timestamp) gives 't', and '*', 'O' and
	 * unknown letters throw.
	 */
	private char translateDataType(char p_DataType, int p_Length) throws Exception {
		switch (p_DataType) {
		case 'A':
			return 'A';
		case 'B':
			if (p_Length <= 4) {
				return '2';
			} else {
				return '4';
			}
		case 'C':
			return 'C';
		case 'D':
			return 'D';
		case 'F':
			if (p_Length == 4) {
				return 'f';
			} else {
				return 'd';
			}
		case 'G':
			return 'G';
		case 'I':
			switch (p_Length) {
			case 3:
				return '0';
			case 5:
				return '2';
			case 10:
				return '4';
			case 20:
				return '8';
			default:
				return '4';
			}
		case 'N':
			return 'N';
		case 'O':
			throw new Exception("OBJECT type is not supported.");
		case 'P':
			return 'P';
		case 'S':
			return 'Z';
		case 'T':
			return 'T';
		case 'U':
			switch (p_Length) {
			case 3:
				return '1';
			case 5:
				return '3';
			case 10:
				return '5';
			case 20:
				return '9';
			default:
				return '5';
			}
		case 'Z':
			return 't';
		case '*':
			throw new Exception(Messages.bind(Messages.TRANSLATEDATATYPE1_ERROR, null));
		default:
			throw new Exception(Messages.bind(Messages.TRANSLATEDATATYPE2_ERROR, new String[] { Character.toString(p_DataType) }));
		}
	}

	/**
	 * These defaults are read each time an element is built, so changing them affects only
	 * elements built afterwards.
	 */
	public String getDefaultDateFormat() {
		return defaultDateFormat;
	}

	public void setDefaultDateFormat(String defaultDateFormat) {
		this.defaultDateFormat = defaultDateFormat;
	}

	public String getDefaultTimeFormat() {
		return defaultTimeFormat;
	}

	public void setDefaultTimeFormat(String defaultTimeFormat) {
		this.defaultTimeFormat = defaultTimeFormat;
	}

	public String getDefaultGraphCCSID() {
		return defaultGraphCCSID;
	}

	public void setDefaultGraphCCSID(String defaultGraphCCSID) {
		this.defaultGraphCCSID = defaultGraphCCSID;
	}

	public String getDefaultUCS2CCSID() {
		return defaultUCS2CCSID;
	}

	public void setDefaultUCS2CCSID(String defaultUCS2CCSID) {
		this.defaultUCS2CCSID = defaultUCS2CCSID;
	}
}
