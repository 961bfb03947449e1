package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public abstract class AbstractCLProgramParser extends AbstractProgramParser{

	private StringBuffer m_StmtBuffer; // Buffer for building prgram statement
										// for processing
	private String m_Stmt;

	/**
	 * Constructor.
	 */
	public AbstractCLProgramParser(AS400ConnModel p_AS400Client) {
		super(p_AS400Client);
		m_StmtBuffer = new StringBuffer();
	}

	/**
	 * Parse single line of program statement and save the resulting reference
	 * (if applicable) in reference buffer. This is the implementation of
	 * AbstractProgramParser.parseInternal().
	 * 
	 * @param p_Stmt
	 *            - program statement
	 * 
	 * @throws Exception
	 */
	@Override
	protected void parseInternal(String p_Stmt) throws Exception {
		String l_Stmt = p_Stmt.trim();

		if (l_Stmt.equals("")) { //$NON-NLS-1$ 
			return;
		}

		// Process statements and save commands in a buffer, program statement.
		if (l_Stmt.endsWith("+")) { //$NON-NLS-1$

			// Remember this statement and go on
			m_StmtBuffer.append(l_Stmt.substring(0, l_Stmt.length() - 1));

			return;

		} else {

			// The final line of a statement closes the buffer. Continued pieces are joined with no
			// added space, so "DCL &A +" followed by "*CHAR" gives "DCL &A *CHAR".
			m_StmtBuffer.append(l_Stmt);

			// Comments are stripped before the label so that a colon inside a comment near the
			// start of the line is not taken as the end of a label.
			l_Stmt = removeLabel(removeComments(m_StmtBuffer.toString())).trim();

			// New program statement
			m_StmtBuffer = new StringBuffer();

			if (l_Stmt == null || l_Stmt.equals("")) {
				return;
			}

			// Parse program statement
			processStatement(l_Stmt);
		}
	}

	/**
	 * Search for keyword, and return parameters if it exists.
	 * 
	 * @param p_Keyword
	 *            - name of keyword
	 * @param p_FromIndex
	 *            - index to search from
	 * @param p_HandleParenthesis
	 *            - does this keyword have parameters ?
	 * 
	 * @return params - if found, or NULL if not found
	 */
	private String checkKeyword(String p_Keyword, int p_FromIndex, boolean p_HandleParenthesis) {
		// Reads m_Stmt, which processStatement must set first. With parentheses, the value runs
		// only to the first ")" after the keyword and is returned trimmed and upper-cased. Without
		// them, the rest of the statement is returned unchanged. Null means the keyword was not
		// found.
		String l_KeywordParams = null;

		int l_Pos = 0;
		int l_Start = 0;
		int l_End = 0;

		String l_Keyword = p_HandleParenthesis ? p_Keyword + "(" : p_Keyword; //$NON-NLS-1$

		if ((l_Pos = m_Stmt.indexOf(l_Keyword, p_FromIndex)) > -1) {

			l_Start = l_Pos + l_Keyword.length();

			if (p_HandleParenthesis) {

				if ((l_End = m_Stmt.indexOf(")", l_Start)) > -1) { //$NON-NLS-1$ 
					l_KeywordParams = m_Stmt.substring(l_Start, l_End).trim().toUpperCase();
				}

			} else {
				l_KeywordParams = m_Stmt.substring(l_Start);
			}
		}

		return l_KeywordParams;
	}

	/**
	 * Process the program statement.
	 * 
	 */
	private void processStatement(String p_Stmt) throws Exception {
		DataElement l_DataElement = null;
		DataElement l_DSElement = null;
		String l_Params = null;

		m_Stmt = p_Stmt;

		if (p_Stmt.startsWith("PGM ")) { //$NON-NLS-1$ 

			if ((l_Params = checkKeyword("PARM", 0, true)) == null) { //$NON-NLS-1$ 
				l_Params = p_Stmt.substring("PGM ".length()); //$NON-NLS-1$
			}

			// The delimiters drop the ampersands and parentheses, so "PGM PARM(&A &B)" yields the
			// tokens A and B.
			StringTokenizer l_Tokenizer = new StringTokenizer(l_Params, " &()"); //$NON-NLS-1$ 

			while (l_Tokenizer.hasMoreTokens()) {

				final String l_ParmName = l_Tokenizer.nextToken();

				// The *ENTRY element is created only when the first parameter is found, so a PGM
				// with no parameters adds nothing.
				if (l_DSElement == null) {
					l_DSElement = new DataElement();
					l_DSElement.setElementName("*ENTRY"); //$NON-NLS-1$
					try {
						l_DSElement.setElementType('X');
					} catch (Exception e) {
					}
					addDataElement(l_DSElement);
				}

				l_DataElement = new DataElement();
				l_DataElement.setElementName(l_ParmName);
				l_DataElement.addParent(l_DSElement);
				l_DSElement.addChild(l_DataElement, (short) 0, (short) 0);

				addDataElement(l_DataElement);
			}

		}

		if (p_Stmt.startsWith("DCL ")) { //$NON-NLS-1$

			String l_VarName = null;
			char l_VarType = ' ';
			String l_VarLength = null;
			String l_VarDecs = "0"; //$NON-NLS-1$

			// Retrieve the variable definition
			final StringTokenizer l_Tokenizer = new StringTokenizer(p_Stmt.substring("DCL ".length()).trim(), " ()"); //$NON-NLS-1$ 
			String l_Token = null;

			// Retrieve the variable name
			if (!l_Tokenizer.hasMoreTokens()) {
				throw (new Exception());
			} else {
				l_Token = l_Tokenizer.nextToken();
			}

			if (l_Token.equals("VAR")) { //$NON-NLS-1$
				try {
					l_VarName = l_Tokenizer.nextToken();
				} catch (NoSuchElementException e) {
					throw new Exception();
				}
			} else {
				l_VarName = l_Token;
			}

			if (!l_VarName.startsWith("&")) { //$NON-NLS-1$
				throw new Exception();
			}

			l_VarName = l_VarName.substring(1);

			// Retrieve dataElement's type
			if (!l_Tokenizer.hasMoreTokens()) {
				throw new Exception();
			} else {
				l_Token = l_Tokenizer.nextToken();
			}

			if (l_Token.equals("TYPE")) { //$NON-NLS-1$
				try {
					l_VarType = translateDataType(l_VarName, l_Tokenizer.nextToken());
				} catch (NoSuchElementException e) {
					throw new Exception();
				}
			} else {
				l_VarType = translateDataType(l_VarName, l_Token);
			}

			// Retrieve dataElement's LENTH and DECS(optional)
			if (l_Tokenizer.hasMoreTokens()) {
				l_Token = l_Tokenizer.nextToken();
				if (l_Token.equals("LEN")) { //$NON-NLS-1$
					try {
						l_VarLength = l_Tokenizer.nextToken();
					} catch (NoSuchElementException e) {
						throw new Exception();
					}
				} else {
					l_VarLength = l_Token;
				}
				try {
					// Only packed decimals take a decimals token, as in LEN(15 5). If none
					// follows, the value is 0.
					l_VarDecs = l_VarType == 'P' ? l_Tokenizer.nextToken() : "0"; //$NON-NLS-1$
				} catch (NoSuchElementException e) {
					l_VarDecs = "0"; //$NON-NLS-1$
				}
			}

			// If not specified, default to the following values as CL spec said.
			if (l_VarLength == null) {

				switch (l_VarType) {
				case 'A':
					l_VarLength = "32"; //$NON-NLS-1$
					l_VarDecs = "0"; //$NON-NLS-1$
					break;
				case '4':
					l_VarLength = "4"; //$NON-NLS-1$
					l_VarDecs = "0"; //$NON-NLS-1$
					break;
				case '5':
					l_VarLength = "4"; //$NON-NLS-1$
					l_VarDecs = "0"; //$NON-NLS-1$
					break;
				case 'P':
					l_VarLength = "15"; //$NON-NLS-1$
					l_VarDecs = "5"; //$NON-NLS-1$
					break;
				case 'N':
					l_VarLength = "1"; //$NON-NLS-1$
					l_VarDecs = "0"; //$NON-NLS-1$
					break;
				}
			}

			// A 2-byte integer maps to its own type. For example, *INT with LEN(2) becomes '2',
			// and *UINT with LEN(2) becomes '3'.
			if ((l_VarType == '4') && "2".equals(l_VarLength)) //$NON-NLS-1$
				l_VarType = '2';

			if ((l_VarType == '5') && "2".equals(l_VarLength)) //$NON-NLS-1$
				l_VarType = '3';

			// If an element of this name already exists, such as one made from the PGM parameter
			// list, it is updated in place rather than replaced. This only works when PGM comes
			// before the DCL.
			l_DataElement = getDataElement(l_VarName);

			if (l_DataElement == null) {
				l_DataElement = new DataElement();
			}

			l_DataElement.setElementName(l_VarName);

			try {
				l_DataElement.setElementType(l_VarType);
			} catch (Exception e) {
			}

			l_DataElement.setElementLength(l_VarLength);
			l_DataElement.setElementDecimals(l_VarDecs);
		}

		if (p_Stmt.startsWith("DCLF ")) { //$NON-NLS-1$

			final String l_Stmt = p_Stmt.substring("DCLF ".length()).trim(); //$NON-NLS-1$

			String l_FileName = null;
			String l_RecFmt = null;

			String l_AdditionalInfo = null;

			int l_Pos = 0;
			int l_Start = 0;
			int l_End = 0;

			// FILE(LIB/NAME) and positional forms are both accepted. Any library qualifier is
			// dropped below, keeping only the name after "/".
			if (l_Stmt.startsWith("FILE(")) { //$NON-NLS-1$

				l_Start = "FILE(".length(); //$NON-NLS-1$

				l_End = l_Stmt.indexOf(")", l_Start); //$NON-NLS-1$

				if (l_End > -1) {
					l_FileName = l_Stmt.substring(l_Start, l_End).trim();
				} else {
					throw new Exception();
				}

				l_AdditionalInfo = l_End < l_Stmt.length() ? l_Stmt.substring(l_End + 1).trim() : "";

			} else {

				// First token is file name

				l_Pos = l_Stmt.indexOf(" "); //$NON-NLS-1$ 

				if (l_Pos > -1) {
					l_FileName = l_Stmt.substring(0, l_Pos);
					l_AdditionalInfo = l_Stmt.substring(l_Pos).trim();
				} else {
					l_FileName = l_Stmt;
					l_AdditionalInfo = "";
				}
			}

			if (l_FileName == null || l_FileName.equals("")) {
				throw new Exception();
			}

			// A possible file name qualifier

			if ((l_Pos = l_FileName.indexOf("/")) > -1) {
				l_FileName.substring(0, l_Pos);
				l_FileName = l_FileName.substring(l_Pos + 1);
			}

			// The record format defaults to *FIRST. RCDFMT(x) overrides it, and ALWNULL,
			// ALWVARCHAR and ALWGRAPHIC leave it unchanged.
			l_RecFmt = "*FIRST"; //$NON-NLS-1$

			// Check if this field has RCDFMT(xxx) keyword

			if (l_AdditionalInfo.startsWith("RCDFMT(")) { //$NON-NLS-1$

				l_Start = "RCDFMT(".length(); //$NON-NLS-1$

				if ((l_End = l_AdditionalInfo.indexOf(")", l_Start)) > -1) {
					l_RecFmt = l_AdditionalInfo.substring(l_Start, l_End).trim();
					l_AdditionalInfo = l_End < l_AdditionalInfo.length() ? l_AdditionalInfo.substring(l_End + 1).trim() : "";
				} else {
					throw new Exception();
				}
			} // Check if this statement has other superfluous keywords,

			else if (l_AdditionalInfo.startsWith("ALWNULL(") //$NON-NLS-1$
					|| l_AdditionalInfo.startsWith("ALWVARCHAR(") //$NON-NLS-1$
					|| l_AdditionalInfo.startsWith("ALWGRAPHIC(")) { //$NON-NLS-1$
				l_RecFmt = "*FIRST"; //$NON-NLS-1$
			} else {
				l_Pos = l_AdditionalInfo.indexOf(" ");
				if (l_Pos > -1) {
					l_RecFmt = l_AdditionalInfo.substring(0, l_Pos);
					l_AdditionalInfo = l_AdditionalInfo.substring(l_Pos);
				} else {
					l_RecFmt = l_AdditionalInfo.trim().equals("") ? "*FIRST" : l_AdditionalInfo; //$NON-NLS-1$
				}
			}

			if (l_RecFmt == null || l_RecFmt.equals("")) {
				throw new Exception();
			}

			createRecordFormatDataElement(l_FileName, l_RecFmt);

		}
	}

	/**
	 * Remove comments from program statement.
	 * 
	 * @param p_Stmt
	 *            - original program statement
	 * 
	 * @return new program statement without comments
	 */
	private String removeComments(String p_Stmt) {
		// A blank statement has nothing to strip
		if (p_Stmt.trim().equals("")) {
			return p_Stmt.trim();
		}

		StringBuffer l_StmtBuffer = new StringBuffer();
		int l_Pos = 0;
		int l_Start = 0;
		int l_End = 0;
		int l_SearchPos = 0;

		while ((l_Pos = p_Stmt.indexOf("/*", l_SearchPos)) > -1) {

			l_Start = l_Pos + "/*".length(); //$NON-NLS-1$ 

			if ((l_End = p_Stmt.indexOf("*/", l_Start)) > -1) {
				l_StmtBuffer.append(p_Stmt.substring(l_SearchPos, l_Pos));
				l_StmtBuffer.append(" "); //$NON-NLS-1$
				l_SearchPos = l_End + "*/".length(); //$NON-NLS-1$
			} else {
				l_StmtBuffer.append(p_Stmt.substring(l_SearchPos, l_Start)); // just
				// append
				// '/*'
				// and
				// go
				// on
				l_SearchPos = l_Start;
			}
		}

		l_StmtBuffer.append(p_Stmt.substring(l_SearchPos));

		return l_StmtBuffer.toString().trim();
	}

	/**
	 * Remove label from program statement.
	 * 
	 * @param p_Stmt
	 *            - original program statement
	 * 
	 * @return new program statement without label
	 */
	private String removeLabel(String p_Stmt) {
		String l_Stmt = p_Stmt.trim();

		if (l_Stmt.equals("")) {
			return l_Stmt;
		}

		int l_Pos = 0;

		// A colon counts as a label end only within the first 11 characters, which allows a
		// 10-character label plus the colon. For example, "LOOP: GOTO X" becomes " GOTO X".
		l_Pos = l_Stmt.length() >= 11 ? l_Stmt.substring(0, 11).indexOf(":") : l_Stmt.indexOf(":");

		if (l_Pos > -1) {
			// A statement that is only a label becomes empty, and the caller then skips it.
			return l_Pos >= l_Stmt.length() - 1 ? "" : l_Stmt.substring(l_Pos + 1);
		}

		return l_Stmt;
	}

	/**
	 * Translate the CL type into RPGLE type .
	 * 
	 * @param p_VarName
	 *            - variable name
	 * @param p_CLType
	 *            - CL data type
	 * 
	 * @return RPGLE data type
	 * 
	 * @throws Exception
	 */
	private char translateDataType(String p_VarName, String p_CLType) throws Exception {

		if (p_CLType.equals("*CHAR")) { //$NON-NLS-1$
			return 'A';
		} else if (p_CLType.equals("*DEC")) { //$NON-NLS-1$
			return 'P';
		} else if (p_CLType.equals("*INT")) { //$NON-NLS-1$
			return '4';
		} else if (p_CLType.equals("*LGL")) { //$NON-NLS-1$
			return 'N';
		} else if (p_CLType.equals("*UINT")) { //$NON-NLS-1$
			return '5';
		} else {
			// An unknown CL type is rejected, and the whole DCL statement fails with it.
			throw (new Exception());
		}
	}
}
