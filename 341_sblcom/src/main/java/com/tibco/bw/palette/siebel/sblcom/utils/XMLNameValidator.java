package com.tibco.bw.palette.siebel.sblcom.utils;

/**
 * Checks characters and strings against the XML "Name" production.
 */
public class XMLNameValidator {
	
	/**
	 * ':' is accepted as a start character, so names that pass may contain colons. Among ASCII
	 * characters only letters, ':' and '_' can start a name; digits cannot.
	 */
	public static boolean isValidNameStartChar(int codePoint) {
		/*
		 * NameStartChar ::= ":" | [A-Z] | "_" | [a-z] | [#xC0-#xD6] | [#xD8-#xF6] | [#xF8-#x2FF] | [#x370-#x37D] | [#x37F-#x1FFF] | [#x200C-#x200D] | [#x2070-#x218F] | [#x2C00-#x2FEF] | [#x3001-#xD7FF] | [#xF900-#xFDCF] | [#xFDF0-#xFFFD] | [#x10000-#xEFFFF]
		 * NameChar      ::= NameStartChar | "-" | "." | [0-9] | #xB7 | [#x0300-#x036F] | [#x203F-#x2040]
		 * Name          ::= NameStartChar (NameChar)*
		 */
		return (codePoint == ':' ||
		          codePoint == '_' ||
		          (codePoint >= 0x41 && codePoint <= 0x5A) || // A to Z
		          (codePoint >= 0x61 && codePoint <= 0x7A) || // a to z
		          (codePoint >= 0xC0 && codePoint <= 0xD6) || 
		          
		          (codePoint >= 0xD8 && codePoint <= 0xF6) || 
		          
		          (codePoint >= 0xF8 && codePoint <= 0x2FF) || 
		          
		          (codePoint >= 0x370 && codePoint <= 0x37D) || 
		          
		          (codePoint >= 0x37F && codePoint <= 0x1FFF) || 
		          
		          (codePoint >= 0x200C && codePoint <= 0x200D) || 
		          
		          (codePoint >= 0x2070 && codePoint <= 0x218F) || 
		          
		          (codePoint >= 0x2C00 && codePoint <= 0x2FEF) || 
		          (codePoint >= 0x3001 && codePoint <= 0xD7FF) ||
		          (codePoint >= 0xF900 && codePoint <= 0xFDCF) || 
		          
		          (codePoint >= 0xFDF0 && codePoint <= 0xFFFD) || 
		          
		          (codePoint >= 0x10000 && codePoint <= 0xEFFFF)
		          );
	}
	
	public static boolean isValidNameChar(int codePoint) {
		// Adds '-', '.', digits, 0xB7 and two combining ranges to the start set. These may follow
		// the first character but never lead a name.
		return (isValidNameStartChar(codePoint) ||
		          codePoint == '-' ||
		          codePoint == '.' ||
		          (codePoint >= 0x30 && codePoint <= 0x39) ||
		          codePoint == 0xB7 ||
		          (codePoint >= 0x0300 && codePoint <= 0x036F) ||
		          (codePoint >= 0x203F && codePoint <= 0x2040) 
		          );
	}
	
	/**
	 * This is used to check if a string is a valid XML element name string
	 * without doing any escaping
	 * @param xmlName
	 */
	public static boolean isValidXMLName(String xmlName) {
		// Null or empty is invalid. Example: "a1" and "_1" pass, "1a" fails.
		if (xmlName == null || xmlName.length() == 0)
			return false;
		
		
		int codePoint;
		int offset = 0;
		boolean valid = true;
		while (offset < xmlName.length()) {
			codePoint = xmlName.codePointAt(offset);
			valid = true;
			// The first code point must meet the start rule, and the loop stops at the first
			// failure.
			if (offset == 0) {
				if (!XMLNameValidator.isValidNameStartChar(codePoint)) {
					valid = false;
					break;
				}
				
			} else {
				if (!XMLNameValidator.isValidNameChar(codePoint)) {
					valid = false;
					break;
				}
								
			}			
			
			// charCount steps over both chars of a surrogate pair.
			offset += Character.charCount(codePoint);
		}
		
		return valid;
	}
	

}
