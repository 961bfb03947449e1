/*
 * Adds RPG line handling on top of AbstractProgramParser. parseInternal drops blank, comment,
 * directive and SQL-continuation lines, and skips /FREE…/END-FREE blocks. It follows /COPY and
 * /INCLUDE by recursively parsing the named member into the same symbol table and error list.
 * Remaining lines are classed as fixed-format specs by their column-6 letter or as free-format
 * declarations by their first keyword. Free-format text is accumulated across lines in currentStmt
 * until a line ends with ";" and is then passed to processFreeFormatSpecifiction, while
 * fixed-format lines go straight to processFixedFormatSpecifiction. Subclasses supply both
 * handlers and the default copy file.
 */
package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

import java.util.Stack;
import java.util.StringTokenizer;

public abstract class AbstractRPGProgramParser extends AbstractProgramParser 
{
	//define fixed format Operation Types
	public enum FixedOperType {PI, PR, P, END_P, D, F, DS, S, H, C, I, O, FIELD, E, L}
	//define free format Operation Types
	public enum FreeOperType {DCL_PI, END_PI, DCL_PR, END_PR, DCL_PROC, END_PROC, DCL_D,
							  FIELD, DCL_DS, END_DS, DCL_S, CTL_OPT, DCL_F, DCL_C}
	private final String 	COPY_DIRECTIVE = "/COPY";
	private final String 	EJECT_DIRECTIVE = "/EJECT";
	private final String 	ENDEXEC_DIRECTIVE = "/END_EXEC";
	private final String 	EXECSQL_DIRECTIVE = "/EXEC SQL";
	private final String 	INCLUDE_DIRECTIVE = "/INCLUDE";
	private final String 	SPACE_DIRECTIVE = "/SPACE";
	private final String 	TITLE_DIRECTIVE = "/TITLE";
	private final String 	FREE = "/FREE";
	private final String 	ENDFREE = "/END-FREE";
	private char			m_PrevSpecType = ' ';
	protected Stack<String> stack = new Stack<String>();
	protected boolean		isFreeFormat = false;
	/**
	 * Holds either the /FREE block marker or the free-format statement collected so far. It is
	 * reset to empty when a statement completes or a line throws.
	 */
	protected String currentStmt = "";
	protected boolean isOPT = false;

	public AbstractRPGProgramParser(AS400ConnModel p_AS400Client)
	{
		super(p_AS400Client);
	}
	
	protected void parseFreeFormatInternal(String p_Stmt) throws Exception
	{
		
		
	}
	/**
	 * The text after the directive is split on ',', '.' and '/'. One token is the member only,
	 * with library *LIBL and the subclass's default file. Two tokens are file and member. Three
	 * tokens are library, file and member, or file, library and member when a '.' is present. For
	 * example, "SRCF.LIBA,MBR1" gives file SRCF and library LIBA, while "LIBA/SRCF,MBR1" gives
	 * library LIBA and file SRCF. Any other count throws.
	 */
	private void handleCopy(String p_Stmt) throws Exception{
		
		
		String				l_CopyLib = "*LIBL";
		String				l_CopyFile = getDefaultCopyFile();
		String				l_CopyMbr = "";
		
		String l_CopyInfoString = getCopyInfoString(p_Stmt);
						
		boolean	isStyleS38 = (l_CopyInfoString.indexOf(".") != -1) ? true: false;
		// start out assuming LIB,FILE,MBR order
		StringTokenizer		l_Tokenizer = new StringTokenizer (l_CopyInfoString,",./");
		switch (l_Tokenizer.countTokens()) {
			case 1:
				l_CopyMbr = l_Tokenizer.nextToken().trim();
				break;
			case 2:
				l_CopyFile = l_Tokenizer.nextToken().trim();
				l_CopyMbr = l_Tokenizer.nextToken().trim();
				break;
			case 3:
				if (isStyleS38) {		//	FILE.LIB,MBR order (System/38 style)
					l_CopyFile = l_Tokenizer.nextToken().trim();
					l_CopyLib = l_Tokenizer.nextToken().trim();
				}
				else {
					l_CopyLib = l_Tokenizer.nextToken().trim();
					l_CopyFile = l_Tokenizer.nextToken().trim();
				}
				l_CopyMbr = l_Tokenizer.nextToken().trim();
				break;
			default:
				throw new Exception(Messages.bind(Messages.ABSTRACTRPGPARSER_COPY_ERROR,null));
			}
		
		// The nested parse shares this parser's symbol table and error list, so definitions from
		// the copied member become visible to the including member.
		parse(l_CopyLib,l_CopyFile,l_CopyMbr);
		// Needed because the outer parse loop checks the same stop flag; a stop inside the copied
		// member would otherwise end the outer member too.
		resetEndImmediate();
	}

	protected void parseInternal(String p_Stmt) throws Exception
	{
		try {
			
			
			// Checking for comments reads column 7. A non-blank line shorter than seven characters
			// therefore throws here, and the error is recorded for that line.
			if (!checkLineCode(p_Stmt)) return ;			
	
			// Lines inside a /FREE block are skipped. currentStmt doubles as the in-block marker,
			// and the /END-FREE line clears it and is then dropped.
			if(p_Stmt.trim().equals(FREE)){
				currentStmt = FREE;
			}
			
			if(currentStmt.equals(FREE)){
				if(!p_Stmt.trim().equals(ENDFREE)){
					return;
				}else{
					currentStmt = "";
					return;
				}
			}
		
	
			if (isCopyStatement (p_Stmt)) {
				handleCopy(p_Stmt);
				return;
			}
	
		 
			// While a free-format statement is still open, the new line is classified together
			// with the text collected so far. This way a continuation line is judged by the
			// statement's leading words.
			Object operationWord;
			if(!currentStmt.isEmpty())
				operationWord = getOperationWord(currentStmt + p_Stmt);
			else 
				operationWord = getOperationWord(p_Stmt);
			
			// For example, "dcl-s x" followed by "char(10);" collects " dcl-s x char(10);" and
			// dispatches it once as DCL_S.
			if(operationWord instanceof FreeOperType){
				currentStmt = currentStmt + " " + p_Stmt.trim();
				if(currentStmt.endsWith(";")){
					processFreeFormatSpecifiction((FreeOperType) operationWord, currentStmt);
					currentStmt = "";
				}
			}else{
				processFixedFormatSpecifiction((FixedOperType) operationWord, p_Stmt);	  
			}				
			}catch(Exception e){
				currentStmt="";
				throw e;
			}
		}
	protected abstract void processFixedFormatSpecifiction(FixedOperType p_OperType, String p_Stmt) throws Exception;
	
	private boolean checkLineCode(String stmt){
		if(isBlankStatement(stmt) || isCommentStatement(stmt) || isIgnorableForFreeformat(stmt)
				|| isSQLContinuation(stmt)){
			return false;
		}else{			
			return true;
		}
	}

	protected abstract void processFreeFormatSpecifiction(FreeOperType p_OperType, String p_Stmt) throws Exception;
	
	/**
	 * The column-6 letter (index 5) must be the first non-blank character, the line must have at
	 * least two whitespace-separated words, and it must not end with ";". Anything else returns
	 * null, which sends the line to free-format classification.
	 */
	private FixedOperType getFixedOperationWord(String stmt)
	{
		char				l_SpecType = stmt.charAt(5);
		String trim = stmt.trim();
		
		if(!(trim.charAt(0)==l_SpecType && stmt.split("\\s+").length>1 && !trim.endsWith(";"))){
			return null;
		}
		
		if (l_SpecType == 'C') return FixedOperType.C ;
		if (l_SpecType == 'D') return FixedOperType.D;
		if (l_SpecType == 'H') return FixedOperType.H;
		if (l_SpecType == 'I') return FixedOperType.I;
		if (l_SpecType == 'O') return FixedOperType.O;
		// On a P spec, an 'E' in columns 24–25 (indices 23–24) marks the procedure end. The line
		// must therefore be at least 25 characters long.
		if (l_SpecType == 'P') {
			String				l_DefnType = stmt.substring(23,25).trim().toUpperCase();

			if (l_DefnType.equals("E")) {
				return FixedOperType.END_P;
			}
			else {
				return FixedOperType.P;
			}
		}
		if (l_SpecType == 'E') return FixedOperType.E;
		if (l_SpecType == 'L') return FixedOperType.L;
		if (l_SpecType == 'F') return FixedOperType.F;
		

		
		return null;
	}
	
	private Object getOperationWord(String stmt){
		FixedOperType opertype = getFixedOperationWord(stmt);
		if(opertype!=null)
			return opertype;
		else
			return getFreeOperationWord(stmt);
	}
	
	/**
	 * The last character is dropped on the assumption that it is the closing ";". The first word,
	 * uppercased, is then matched against the keywords. Unmatched words, including "DCL-C", come
	 * back as FIELD, as a subfield line inside DCL-DS does.
	 */
	private FreeOperType getFreeOperationWord(String stmt){
		String trim = stmt.trim();
		String[] split = trim.substring(0, trim.length() - 1).split("\\s+");
		String operateType = split[0].toUpperCase();
		
		if(operateType.equals("DCL-PROC")){
			return FreeOperType.DCL_PROC;
		}
		if(operateType.equals("DCL-PI")){
			return FreeOperType.DCL_PI;
		}
		if(operateType.equals("DCL-D")){
			return FreeOperType.DCL_D;
		}
		if(operateType.equals("DCL-DS")){
			return FreeOperType.DCL_DS;
		}
		if(operateType.equals("END-DS")){
			return FreeOperType.END_DS;
		}
		if(operateType.equals("CTL-OPT")){
			return FreeOperType.CTL_OPT;
		}
		if(operateType.equals("END-PROC")){
			return FreeOperType.END_PROC;
		}
		if(operateType.equals("END-PI")){
			return FreeOperType.END_PI;
		}
		if(operateType.equals("DCL-PR")){
			return FreeOperType.DCL_PR;
		}
		if(operateType.equals("END-PR")){
			return FreeOperType.END_PR;
		}
		if(operateType.equals("DCL-F")){
			return FreeOperType.DCL_F;
		}
		if(operateType.equals("DCL-S")){
			return FreeOperType.DCL_S;
		}
		return FreeOperType.FIELD;
	}
	
	private void setFreeFormat(String stmt){
		if(stmt.trim().equals("**FREE"))
			isFreeFormat = true;
	}
	
	protected abstract void processSpecification(char p_SpecType, String p_Stmt) throws Exception;
		
	/**
	 * Takes the text after the directive up to column 57 (index 57, exclusive). A shorter line
	 * throws, and the error is recorded for that line.
	 */
	private String getCopyInfoString(String p_Stmt) {
		if(p_Stmt.trim().startsWith(COPY_DIRECTIVE)){
			return  p_Stmt.substring(p_Stmt.indexOf(COPY_DIRECTIVE) + COPY_DIRECTIVE.length(),57);
		}else{
			return  p_Stmt.substring(p_Stmt.indexOf(INCLUDE_DIRECTIVE) + INCLUDE_DIRECTIVE.length(),57);
		}
		
		
	}
	
	protected abstract String getDefaultCopyFile();

	private boolean isArrayCompileTimeData(String p_Stmt) {
		return p_Stmt.startsWith("**");
	}
	
	private boolean isBlankStatement(String p_Stmt) {
		return (p_Stmt.trim().equals(""));
	}

	private boolean isBlankSpecificationStatement(String p_Stmt) {
		return (p_Stmt.substring(6).trim().equals(""));
	}

	/**
	 * An asterisk in column 7 marks a fixed-format comment line.
	 */
	private boolean isCommentStatement(String p_Stmt) {
		if(p_Stmt.charAt(6)=='*'){
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * The directive is recognised either after column 6 or at the start of the trimmed line, which
	 * covers both fixed and free layouts.
	 */
	private boolean isCopyStatement(String p_Stmt) {
		if(p_Stmt.substring(6).trim().startsWith(COPY_DIRECTIVE) || p_Stmt.substring(6).trim().startsWith(INCLUDE_DIRECTIVE) 
				|| p_Stmt.trim().startsWith(COPY_DIRECTIVE) || p_Stmt.trim().startsWith(INCLUDE_DIRECTIVE)) 
			return true;
		else
			return false;
	}
	
	/**
	 * Matches directives at the start of the trimmed line, "//" comments and the "**FREE" marker,
	 * so checkLineCode drops all of these before classification.
	 */
	boolean isIgnorableForFreeformat(String p_Stmt) {
		if(p_Stmt.trim().startsWith(EJECT_DIRECTIVE) || 
				p_Stmt.trim().startsWith(ENDEXEC_DIRECTIVE) ||
				p_Stmt.trim().startsWith(EXECSQL_DIRECTIVE) ||
				p_Stmt.trim().startsWith(SPACE_DIRECTIVE) ||
				p_Stmt.trim().startsWith(TITLE_DIRECTIVE) ||
				p_Stmt.trim().startsWith("//") ||
				p_Stmt.trim().startsWith("**FREE"))
			return true;
		else
			return false;
	}
	boolean isIgnorableDirective(String p_Stmt) {
		if(p_Stmt.substring(6).trim().startsWith(EJECT_DIRECTIVE) || 
				p_Stmt.substring(6).trim().startsWith(ENDEXEC_DIRECTIVE) ||
				p_Stmt.substring(6).trim().startsWith(EXECSQL_DIRECTIVE) ||
				p_Stmt.substring(6).trim().startsWith(SPACE_DIRECTIVE) ||
				p_Stmt.substring(6).trim().startsWith(TITLE_DIRECTIVE))
			return true;
		else
			return false;
	}

	/**
	 * A '+' in column 7 marks an SQL continuation line, which is skipped.
	 */
	private boolean isSQLContinuation(String p_Stmt) {
		if(p_Stmt.charAt(6)=='+'){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Walks every parent chain recursively and returns true as soon as any ancestor is an 'L' file
	 * element.
	 */
	public boolean isParentTable(DataElement dataElement){
		DataElement parent = null;
		for (int i = 0; i < dataElement.getParentCount(); i++) {
			parent = dataElement.getParentAt(i);
			if(parent != null &&( parent.getElementType()=='L' || isParentTable(parent) ))
				return true;
		}
		return false;
	}
	
}
