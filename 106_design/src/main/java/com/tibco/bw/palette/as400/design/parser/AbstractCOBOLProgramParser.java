package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Base class for COBOL program parsing implementation. This class implements similar logic
 * from all COBOL program parsers of AS/400 to write document data of the program after parsing
 * 
 */
public abstract class AbstractCOBOLProgramParser extends AbstractProgramParser {
	
	/**
	 * Base COBOL program parser constructor
	 * 
	 * @param p_AS400Client - AS400 client adapter object
	 * 
	 */	
	public AbstractCOBOLProgramParser(AS400ConnModel p_AS400Client) {
		super(p_AS400Client);
		
		// Data definitions are ignored until a LINKAGE SECTION header turns this on.
		m_ProcessFlag = false;
		// This stack is to store all previous level data holders 
		m_DataStack = new Stack<Vector>();
	}

	// Characters can be at one location for a numeric pattern
	private static final String validNumericChars = "PSV9";
	
	private boolean m_ProcessFlag;
	
	// To store all previous level data elements
	private Stack<Vector> m_DataStack;
	
	/**
	 * True while a PROCEDURE DIVISION header is spread over more than one line.
	 */
	private boolean m_devisionBegin = false;
	
	/**
	 * Holds an unterminated line so it can be joined to the next one.
	 */
	private String Code_Multilines;
	
	/**
	 * Additional logic for parsing individual statements AS/400 COBOL program
	 * 
	 * @param p_Stmt - single COBOL statement
	 * @throws Exception  Thrown in case of parsing errors
   	 * 
	 */	
	protected void parseInternal(String p_Stmt) throws Exception {
		int fromIdx = 0;
		int posIdx = 0;
		String l_ProcStmt = null;
		String l_Stmt = null; 
		StringBuffer m_StmtBuffer = new StringBuffer();
		
		// Skip blank statements and comment statements
		if (isBlankStatement(p_Stmt) || isCommentStatement(p_Stmt)) {
			return;
		}
		
		// Take columns 7 to 72 of the source line as the statement text
		m_StmtBuffer.append(p_Stmt.substring(6, Math.min(p_Stmt.length(), 72)).trim());
		
		fromIdx = 0;
		
		// Get next statement and process it
		l_Stmt = m_StmtBuffer.toString(); 
		
		if(Code_Multilines != null){
			l_Stmt = Code_Multilines + " " + l_Stmt;
			Code_Multilines = null;
		}
		// Loops once per period-terminated piece, and also runs for a PROCEDURE DIVISION header
		// with no period or one still open from an earlier line.
		while (((posIdx = l_Stmt.indexOf(".", fromIdx)) > -1) || (isProcedureDivision(l_Stmt)) || m_devisionBegin) {
			
			if (posIdx > -1) {
				l_ProcStmt = l_Stmt.substring(fromIdx, posIdx + 1).trim();
				fromIdx = posIdx + 1;
			} else {
				l_ProcStmt = l_Stmt;
			}
			
			// If linkage section found then set the flag to true
			if (!m_ProcessFlag) {
				if (isLinkageSection(l_ProcStmt)) {
					m_ProcessFlag = true;
				}
				if (posIdx == -1) {
					break;
				}
				continue;
			}
			
			// This section processes procedure division
			if(m_devisionBegin || (isProcedureDivision(l_ProcStmt) || isProcedureDivision2(l_ProcStmt))){
				
				// A header without its closing period is kept in the division buffer and the loop
				// is left; the rest of the header arrives with the next line.
				if(!l_ProcStmt.endsWith(".")){
					m_devisionBegin = true;
					m_DevisionBuffer.append("  " + l_ProcStmt);
					l_ProcStmt = m_DevisionBuffer.toString();
					m_ProcessFlag = true;
					break;
				}else{
					m_devisionBegin = false;
				}
				setEndImmediate();
				
				m_DevisionBuffer.append("  " + l_ProcStmt);
				l_ProcStmt = m_DevisionBuffer.toString();
				m_DevisionBuffer = new StringBuffer();
				// After a complete header, processing stops again until another LINKAGE SECTION
				// header is found.
				m_ProcessFlag = false;
				
				// Matches only with a space on both sides, so a USING at the very end of the
				// header is not seen.
				posIdx = l_ProcStmt.indexOf(" USING ");
				
				if (posIdx > -1) {
					// A synthetic *ENTRY group element gets the USING parameters as children in
					// source order; it is added only after its parameters.
					DataElement l_DataElement = new DataElement();
					l_DataElement.setElementName("*ENTRY");
					l_DataElement.setElementType('X');
					
					DataElement l_ParamElement = null;
					
					StringTokenizer l_Tokenizer = new StringTokenizer(l_ProcStmt.substring(posIdx + " USING ".length()), " ,.");
					while (l_Tokenizer.hasMoreTokens()) {
						String paramName = l_Tokenizer.nextToken();
						
						// If data element is not added to tree then add it
						l_ParamElement = getDataElement(paramName);
						if (l_ParamElement == null) {
							// A parameter not defined in the linkage section gets type 'A' and no
							// length.
							l_ParamElement = new DataElement();
							l_ParamElement.setElementName(paramName);
							l_ParamElement.setElementType('A');
							
							addDataElement(l_ParamElement);
						} 
						
						l_ParamElement.addParent(l_DataElement);
						l_DataElement.addChild(l_ParamElement, (short)0, (short)0);
					}
					addDataElement(l_DataElement);
				}
			}
			
			if (l_ProcStmt.startsWith("COPY")) {
				
				processCOPYDirective(l_ProcStmt);
			}
			
			if (isDataDefinition(l_ProcStmt)) {
				// Process statement if it contains data definitions
				processDataDefinition(l_ProcStmt);
			}
		};
		
		// Process the remaining record format statements by storing them in buffer
		m_StmtBuffer = new StringBuffer();
		if (fromIdx < l_Stmt.length() - 1) {
			m_StmtBuffer.append(l_Stmt.substring(fromIdx) + " ");
		}
		// While processing, the unfinished part of a line that does not end with a period is kept
		// and prefixed to the next line.
		if(m_ProcessFlag){
			if((l_Stmt.endsWith(".")) || m_devisionBegin){
				return;
			}else{
				Code_Multilines = l_Stmt.substring(fromIdx);
			}
		}
		
	}
	
	protected abstract String getDefaultCopyFile();

	// Find whether the picture or compare string contains only valid picture values
	private boolean containsValidChars(String p_ValidChars, String p_CompStr) {
		if (p_CompStr == null || p_CompStr.equals("")) {
			return false;
		}
		
		for (int i = 0; i < p_CompStr.length(); i++) {
			if (p_ValidChars.indexOf(p_CompStr.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	}
	
	// Expand repeat counts in a PIC string to the repeated characters
	// eg., 9(03)V9(02) to 999V99
	private String expandPictureString(String p_Picture) throws Exception {
		String newPicture = null;
		StringBuffer dimension = null;
		boolean bracketFlag = false;
		char currChar = ' ';
		char prevChar = ' ';
		int dim = 0;
		
		// If picture is blank or null then return picture as it is
		if (p_Picture == null || p_Picture.equals("")) {
			return p_Picture;
		}
		
		StringBuffer newPicture1 = new StringBuffer();
		dimension = new StringBuffer();
		// A repeat count applies to the character before '(', which is already appended once, so
		// 9(03) adds two more 9s; a count of 0 or 1 leaves a single 9.
		for(int i = 0; i < p_Picture.length(); i++) {
			currChar = p_Picture.charAt(i);
			if (bracketFlag) {
				if (currChar == ')') {
					bracketFlag = false;
					try {
						dim = Integer.valueOf(dimension.toString().trim());
						for (int j = 0; j < dim - 1; j++) {
							newPicture1.append(prevChar);
						}
					} catch(NumberFormatException e) {
						// A count that is not a number is reported as an exception with no
						// message.
						throw new Exception();
					}
	 			} else {
	 				dimension.append(currChar);
	 			}
			} else if (currChar == '(') {
				bracketFlag = true;
				dimension = new StringBuffer();
			} else {
				newPicture1.append(currChar);
				prevChar = currChar;
			}
		}
		newPicture = newPicture1.toString();
		
		return newPicture;
	}
	
	// Get data definition picture from data definitions
	private String getDataPicture(String p_Stmt) throws Exception  {
		String l_Pic = null;
		StringTokenizer l_Tokenizer = null;
		String nextToken = null;
		int pos = 0;
		
		// PICTURE is tested before PIC because PIC is a prefix of it; an optional IS after the
		// keyword is skipped.
		if ((pos = p_Stmt.indexOf("PICTURE")) > -1) {
			l_Tokenizer = new StringTokenizer(p_Stmt.substring(pos + "PICTURE".length()), " .");
		} else if ((pos = p_Stmt.indexOf("PIC")) > -1) {
			l_Tokenizer = new StringTokenizer(p_Stmt.substring(pos + "PIC".length()), " .");
		}
		
		if (l_Tokenizer != null) {
			nextToken = l_Tokenizer.nextToken();
			l_Pic = expandPictureString(nextToken.equals("IS") ? l_Tokenizer.nextToken() : nextToken);
		} 
		return l_Pic;
	}

	// Get data type from picture value
	private char getDataType(String p_Stmt, String p_Picture) {
		if (isNumeric(p_Picture)) {
			int digits;
			// COMP-3 forms are tested first because the plain "COMP" test below also matches
			// "COMP-3".
			if (p_Stmt.indexOf("COMP-3") > -1 || p_Stmt.indexOf("COMPUTATIONAL-3") > -1 || p_Stmt.indexOf("PACKED-DECIMAL") > -1) {
				return 'P';
			} else if (p_Stmt.indexOf("BINARY") > -1 || p_Stmt.indexOf("COMP") > -1 || p_Stmt.indexOf("COMPUTATIONAL") > -1 
					|| p_Stmt.indexOf("COMP-4") > -1 || p_Stmt.indexOf("COMPUTATIONAL-4") > -1) {
				// Binary size follows the digit count, e.g. S9(7) COMP has 7 digits and gives '4';
				// 1-4 digits give '2' and 10 or more give '8'.
				digits = getDataLength(p_Picture);
				if (digits < 5) {
					return '2';
				} else if (digits < 10) {
					return '4';
				} else {
					return '8';
				}
			} else {
				return 'Z';
			}
		} else {
			return 'A';
		}
	}

	// Find whether the statement is blank
	private boolean isBlankStatement (String p_Stmt) {
		// Lines shorter than 7 characters count as blank, which keeps the column 7 lookup in
		// isCommentStatement in range.
		if (p_Stmt.length() < 7 || p_Stmt.trim().equals("")) {
			return true;
		}
		return false;
	}
	
	// Find whether the statement is comment statement
	private boolean isCommentStatement(String p_Stmt) {
		// Column 7 is the indicator area; '*' and '/' mark comment lines.
		if (p_Stmt.charAt(6) == '*' || p_Stmt.charAt(6) == '/') {
			return true;
		}
		return false;
	}

	// Find whether the statement is a data definition
	private boolean isDataDefinition(String p_Stmt) {
		String pattern = " *[0-9]?[0-9] +[A-Z][A-Z|0-9|-]*[A-Z0-9- ()+-/]* *.";
		
		return Pattern.matches(pattern, p_Stmt);
	}
	
	// Find whether the statement is a linkage section
	private boolean isLinkageSection(String p_Stmt) {
		String pattern = " *LINKAGE +SECTION *.";
		return Pattern.matches(pattern, p_Stmt);
	}
	
	//Find whether the value is numeric
	private boolean isNumeric(String p_Pic) {
		return containsValidChars(validNumericChars, p_Pic);
	}
	
	//Find whether the statement is a procedure division statement
	private boolean isProcedureDivision(String p_Stmt) {
		String pattern = " *PROCEDURE +DIVISION[A-Z0-9-, ]*"; 
		return Pattern.matches(pattern, p_Stmt);
	}
	
	//Find whether the statement is a procedure division statement
	private boolean isProcedureDivision2(String p_Stmt) {
		String pattern = " *PROCEDURE +DIVISION[A-Z0-9-, ]*."; 
		return Pattern.matches(pattern, p_Stmt);
	}
	
	// Process COPY directive 
	private void processCOPYDirective(String p_Stmt) throws Exception {
		String fileName = null;
		String l_Stmt = null;
		String memberName = null;
		String libraryName = null; 
		StringTokenizer l_Tokenizer = null;
		String fmtName = null;
		String nextToken = null;
		
		String recFmtName = null;
		String[] recFmtTokens = null;
		
		String[] fileNameTokens = null;
		
		// Remove COPY keyword from directive and trim it
		l_Stmt = p_Stmt.substring("COPY".length()).trim();
		
		l_Tokenizer = new StringTokenizer(l_Stmt, " ");
		
		// Error if there is no member name
		if (l_Tokenizer.countTokens() < 1) {
			throw new Exception(Messages.bind(Messages.PROCESSCOPYDIRECTIVE_ERROR, null));
		}
		memberName = l_Tokenizer.nextToken();
		
		// Parse file name or library name
		if (l_Tokenizer.countTokens() >= 2) {
			nextToken = l_Tokenizer.nextToken();
			// "IN LIB-FILE" gives library LIB and file FILE; a name without a hyphen is taken as
			// the file and the library becomes *LIBL.
			if (nextToken.equalsIgnoreCase("IN") || nextToken.equalsIgnoreCase("OF")) {
				fileNameTokens = l_Tokenizer.nextToken().split("-");
				fileName = fileNameTokens.length > 1 ? fileNameTokens[1] : fileNameTokens[0];
				libraryName = fileNameTokens.length > 1 ? fileNameTokens[0] : "*LIBL";
				
				fileName = (fileName.endsWith(".")) ? fileName.substring(0, fileName.length() - 1) : fileName;
			}
		}
		
		// These member prefixes name record format copies, so an explicit file is required.
		if (memberName.startsWith("DD-") || memberName.startsWith("DDR-") || memberName.startsWith("DDS-") || memberName.startsWith("DDSR-")) {
			if (fileName == null || libraryName == null) {
				throw new Exception(Messages.bind(Messages.PROCESSCOPYDIRECTIVE1_ERROR, new String[] { memberName }));
			}
			
			// Splits only at the first hyphen, e.g. DDS-FMT1-X gives FMT1-X, whose format name is
			// FMT1.
			recFmtTokens = memberName.split("-", 2);
			// Record format name follows the first hyphen of the member name
			recFmtName = recFmtTokens[recFmtTokens.length - 1];
			
			// ALL-FORMATS takes the whole file, otherwise the format name ends at the next hyphen
			if (recFmtName.startsWith("ALL-FORMATS")) {
				createTableDataElement(fileName, null);
			} else {
				fmtName = recFmtName.indexOf("-") > -1 ? recFmtName.substring(0, recFmtName.indexOf("-")) : recFmtName;
				createRecordFormatDataElement(fileName, fmtName);
			}
		} else {

			// A plain member with no IN/OF clause is read from the default file and library.
			if (fileName == null || libraryName == null) {
				fileName = defaultFileName;
				libraryName = defaultLibraryName;			
			}
			memberName = (memberName.endsWith(".")) ? memberName.substring(0, memberName.length() - 1) : memberName;
			
			parse(libraryName, fileName, memberName);
			//Immediate end of the document
			resetEndImmediate();
		}
		
	}

	//Function to get number of decimals
	private int getDataDecimals(String p_Pic) {
		int decimals = 0;
		boolean afterV = false;
		
		if (isNumeric(p_Pic)) {
			for (int i = 0; i < p_Pic.length(); i++) {
				// Counts 9s only while directly after V, e.g. 999V99 gives 2; any other character
				// after V ends the count.
				if (afterV && p_Pic.charAt(i) == '9') {
					decimals++;
				} else {
					afterV = p_Pic.charAt(i) == 'V' ? true : false;
				}
			}
		}
		return decimals;
	}
	
	//Function to get number of digits or length of data field when picture is not numeric
	private int getDataLength(String p_Pic) {
		int digits = 0;
		
		if (isNumeric(p_Pic)) {
			for (int i = 0; i < p_Pic.length(); i++) {
				// Only 9s count toward numeric length, e.g. S9(5)V99 expands to S99999V99 and
				// gives 7.
				if (p_Pic.charAt(i) == '9') {
					digits++;
				}
			}
		} else {
			digits = p_Pic.length();
		}
		return digits;
	}
	
	//Get number of occurences from data definition spec
	private int getDataOccurences(String p_Stmt) {
		int occurances = 0;
		StringTokenizer l_Tokenizer = null;
		int pos = 0;
		
		if ((pos = p_Stmt.indexOf("OCCURS")) > -1) {
			l_Tokenizer = new StringTokenizer(p_Stmt.substring(pos + "OCCURS".length()), " .");
			try {
				// "OCCURS 5 TIMES" gives 5; a missing OCCURS clause or a count that is not a
				// number leaves 0.
				occurances = Integer.valueOf(l_Tokenizer.nextToken());
			} catch (NumberFormatException e) {
				// Cannot do anything so ignore the exception
			} catch (NullPointerException npe) {
				// Cannot access the token so do nothing
			}
		}
		return occurances;
	}
	
	//Process data definition statements
	private void processDataDefinition(String p_Stmt) throws Exception {
		StringTokenizer l_Tokenizer = new StringTokenizer(p_Stmt);
		DataElement l_DataElement = null;
		DataElement l_PrevData = null;
		Vector dataVector = null;
		Vector previousData = null;
		
		String levelNumber = l_Tokenizer.nextToken();
		String varNameTemp = l_Tokenizer.nextToken();
		String varName = null;
		
		if (varNameTemp.endsWith(".")) {
			varName = varNameTemp.substring(0, varNameTemp.lastIndexOf("."));
		} else {
			varName = varNameTemp;
		}

		String l_Stmt = p_Stmt.substring(p_Stmt.indexOf(varName) + varName.length());
						
		if (levelNumber != null) {
			// Skip level 66 and 88 entries
			if (levelNumber.equals("66") || levelNumber.equals("88")) {
				return;
			}
		}
		
		String varPicture = getDataPicture(l_Stmt);
		
		// Initialize variables for data type
		char dataType = ' ';
		int decimals = 0;
		int length = 0;
		int occur = 0;
		
		if (varPicture != null) {
			dataType = getDataType(l_Stmt, varPicture);
			length = getDataLength(varPicture);
			decimals = getDataDecimals(varPicture);
			occur = getDataOccurences(l_Stmt);
		} else {
			dataType = 'X'; // Group item without a picture
			occur = getDataOccurences(l_Stmt);
		}
		
		// Add all information for current data element and put that into tree
		l_DataElement = new DataElement();
		// FILLER items are added without a name.
		if (!varName.equals("FILLER")) {
			l_DataElement.setElementName(varName);
		} 
		l_DataElement.setElementType(dataType);
		l_DataElement.setElementLength((short)length);
		l_DataElement.setElementDecimals((short)decimals);
		l_DataElement.setElementOccurences((short)occur);
		
		addDataElement(l_DataElement);
		// Level 77 items are added on their own and never pushed, so they take no parent or
		// children.
		if (levelNumber.equals("77")) {
			return;
		}
		
		// Put the data into a vector
		dataVector = new Vector();
		dataVector.addElement(new Integer(levelNumber));
		dataVector.addElement(l_DataElement);
		
		int currentLevel = ((Integer)dataVector.elementAt(0)).intValue();
		int previousLevel = 0;
		if (!m_DataStack.empty()) {
			// Build a tree from data retrieved
			do {
				previousData = m_DataStack.pop();
				previousLevel = ((Integer)previousData.elementAt(0)).intValue();
				l_PrevData = (DataElement)previousData.elementAt(1);
			} while(!m_DataStack.empty() && (currentLevel <= previousLevel));
			// When no lower level remains, such as a new 01, the element has no parent and only it
			// remains on the stack.
			if (currentLevel > previousLevel) {
				l_PrevData.addChild(l_DataElement, (short)0, (short)0);
				l_DataElement.addParent(l_PrevData);
				m_DataStack.push(previousData);
			}
		}
		
	// Store the parsed data definition in data stack  
	m_DataStack.push(dataVector);
		
	}
}
