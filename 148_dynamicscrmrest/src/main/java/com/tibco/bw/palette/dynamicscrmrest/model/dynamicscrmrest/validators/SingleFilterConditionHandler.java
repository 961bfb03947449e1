package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.emf.common.util.EMap;

/**
 * Checks one filter condition that has no and/or; returns null when valid, else a message.
 */
public class SingleFilterConditionHandler {

	static List<String> selectList = new ArrayList<String>();
	
	static String cond1 = "NOT STARTSWITH ( field1 , ' asda asd sdasda')";
	static String cond2 = "NOT ENDSWITH(field2, 'asdsad')";
	static String cond3 = "field1 eq ";
	static String cond4 = "field2 eg 4";
	static String cond5 = "field4";
	static String cond6 = "field1 ne 5";
	static String cond7 = "CONTAINS('asdas')";
	static String cond8 = "CONTAINS field4";
	static String cond9 = "CONTAINS field1 5";
	static String cond10 = " NOT CONTAINS(field18, 'asda asdas s')";
	static String cond11 = "CONTAINS(field2)";
	static String cond12 = " CONTAINS(field23, 'asdasd')";
	static String cond13 = "CONTTAINS(field4,'notcorrect')";
	
	static String cond14 = "field33";
	static String cond15 = " field4 eq 'sdsad'";
	static String cond16 = "field2 2 eq asdasd";
	static String cond17 = "field4 eq 'string'";
	static String cond18 = "field18 eq 6";
	
	static String cond19 = "STARTSWITH CONTAINS (field1,'sdsd')";
	static String cond20 = "STARTSWITH NOT sdasdsa";
	
	static String cond21 = "NOT field12 eq 4";
	static String cond22 = "STARTSWITH(field1, 'asda asd sdasda')";
	
	static String cond23 = "field17 gt 34";


	/**
	 * Accepted shapes are "field op value", "[NOT] OP(field, 'text')" with or without a space
	 * before '(', and a function listed in webapifunctions.properties. Space-separated words are
	 * read only up to the first bracket, comma or quote.
	 */
	public static String checkIfValidFilterCondition(String input,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {		
		
		boolean notKeywordFound = false;
		boolean onlyFieldsSeen = false; // will be true if single space appears
										// after only fields
		boolean firstSpaceSeen = false;
		boolean secondSpaceSeen = false;

		CRMEntityAttributesMetadata attrField = null;
		
		input = (input == null) ? null : input.trim();

		if ((input == null) || (input.equals(""))) {
			return "filter condition is null or empty";
		}
		else {

			char[] ipChars = input.toCharArray();
			int len = ipChars.length;
			int lastIndexOfSpace = -1;

			// Iterate through the filter condition until 1st "(" or "," or
			// ")" or "'" is found
			for (int i = 0; i < len; i++) {

				if (ipChars[i] == ' ') { // First okay situation is to have a
											// single whitespace after only field
											// names

					String keyword = null;

					if (lastIndexOfSpace == -1) { // First space and there is
													// either field name or
													// comparison operator
						firstSpaceSeen = true;
						// check if first word is NOT
						keyword = input.substring(0, i);

						if (keyword.equalsIgnoreCase("not")) { // If keyword is
																// "not", set
																// notKeywordFound
																// to true and
																// continue
							notKeywordFound = true;
						} 
						else { // First word will either be a field name or
								// comparison operator

							if (isInEnum(keyword, StringOperators.class)) { // check
																			// if
																			// keyword
																			// is
																			// between
																			// string
																			// operators
																			// enum
								// If it is a string operator, the remaining
								// operands are checked

								String remaining = input.substring(i + 1, len);

								// Reached when a string operator is the first word and a space
								// follows it, e.g. "CONTAINS (field1,'x')"; remaining must then
								// start with '(' because the operand check skips its first
								// character.
								if (isValidStringComparisonOperands(remaining,crmEntityAttributesMetadata)) {
									return null; // valid
								} else {
									return "Invalid condition " + input;
								}
							} 
							else { // Keyword pointed to by firstfound space is
									// not an operator. It should be the name of
									// first field.
								
								if ((attrField = checkIfFieldIsOutput(keyword, crmEntityAttributesMetadata)) == null) {
									// keyword is not even one of the fields
									// Hence an invalid filter condition
									return "Invalid condition " + input;
								} else {

									// first word is a known field
									onlyFieldsSeen = true;
								}

							}

						}

					} else {

						// Second space seen. First field has occurred and
						// should now be a comparison operator, or
						// second field or function

						secondSpaceSeen = true;

						// keyword is the second word; remaining is everything after it, which for
						// a comparison must be a single value.
						keyword = input.substring(lastIndexOfSpace + 1, i);
						String remaining = input.substring(i + 1, len);

						if (isInEnum(keyword, StringOperators.class)) { // For
																		// cases
																		// like
																		// "NOT
																		// CONTAINS
																		// (...)"
							if (notKeywordFound && !onlyFieldsSeen) {
								// NOT keyword seen but there is no comparison
								// operator
								if (isValidStringComparisonOperands(remaining,crmEntityAttributesMetadata)) {
									return null;
								} else {
									return "Invalid condition " + input;
								}

							}
							return "Invalid condition " + input;

						} 
						else { // keyword is not a string operator, so it
								// must be a comparison operator
							
							if (isInEnum(keyword, ComparisonOperators.class)) {
								// a comparison operator is only valid
								// after a single field
								if (onlyFieldsSeen) {
									// field is valid
									// Check second operand against the
									// field type

									if (isValidComparison(remaining.trim(),attrField)) { // Check
																							// comparison
																							// with
																							// the
																							// metadata
																							// found
																							// for
																							// attribute
																							// field
																							// and
																							// function/number/string
										return null; // valid
									} else {
										return "Invalid condition " + input;
									}
								} else {
									// no field before the operator
									return "Invalid condition " + input;
								}

							} 
							else {

								return "Invalid condition " +  input;
							}

						}

					}

					// Set only after the first word passes, so the next space reads the second
					// word.
					lastIndexOfSpace = i;

				} 
				else if ( (ipChars[i] == '(') || (ipChars[i] == ',')
						|| (ipChars[i] == ')') || (ipChars[i] == '\'') ) {
					// Brackets, commas and quotes start arguments or literals, whose spaces must
					// not be read as word separators.
					break;
				}

			}

			if (firstSpaceSeen && onlyFieldsSeen && (!secondSpaceSeen)) { // case
																			// when
																			// there
																			// is
																			// one
																			// space
																			// after
																			// field
																			// name
																			// and
																			// no
																			// string
																			// operator.
																			// Invalid
																			// condition
																			// for
																			// OData
				return "Invalid condition  " + input;
			}
			
			if (firstSpaceSeen && notKeywordFound && 
					( !secondSpaceSeen ) && (  !isValidStringComparison(input.substring(lastIndexOfSpace + 1,len), crmEntityAttributesMetadata) )	) {
				// "NOT" followed by something other than a valid string
				// function, e.g. "NOT field"
				return "Invalid condition " + input;
			}
			
			if (!firstSpaceSeen) {
				if (isValidStringComparison(input,crmEntityAttributesMetadata)) { // returns
																					// true
																					// for
																					// CONTAINS(field1,
																					// 'somestring')
																					// etc.
					return null;
				}
				else if (checkIfValidCRMFunction(input)) { // known CRM Web API
															// function call
					return null;
				}
				else { // case of something like "functionname()"
					return "Invalid condition " + input;
				}

			}

			return null;

		}
	}
	
	

	/**
	 * True when the text before the first '(' is a key with a positive integer value in
	 * webapifunctions.properties, resolved against this class's package, and the input ends with
	 * ')'. The file is loaded again on every call.
	 */
	private static boolean checkIfValidCRMFunction(String input) {
		
		
		InputStream crmFunctionsListFile;

		// get the file which is located in classpath from out of the
		// jar/plugin

		crmFunctionsListFile = SingleFilterConditionHandler.class.getResourceAsStream("webapifunctions.properties");
		
		Properties crmFunctions = new Properties();
		
		try {
			
			crmFunctions.load(crmFunctionsListFile);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (crmFunctionsListFile != null) {
				try {
					crmFunctionsListFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		
		char[] ipChars = input.toCharArray();
		StringBuilder sb1 = new StringBuilder();
		int len = ipChars.length;
		
		for (int i = 0; i < len; i++) {
			
			if (ipChars[i] == '(') {
				
				String probableCRMFunction = sb1.toString();
				
				int dummyPropVal = Integer.MIN_VALUE;
				
				try {
					// A missing key yields null, and Integer.parseInt(null) throws
					// NumberFormatException, so unknown names return false here.
					dummyPropVal = Integer.parseInt((String)crmFunctions.get(probableCRMFunction));
				}
				catch (NumberFormatException e) {
					System.out.println("not found in properties file");
					return false;
				}
				// Zero or negative values do not accept the name; the '(' is then not appended and
				// scanning continues.
				if (dummyPropVal > 0) {
					// check if last index is ')'
					if (input.charAt(len-1) != ')') {
						return false;
					}
					else {
						return true;
					}
					
				}
				
			}
			else {
				sb1.append(ipChars[i]);
			}

		}
		
		return false;
	}

	/**
	 * The literal null passes for any type. boolean takes true/false in any case or 1/0; double
	 * takes anything Double.parseDouble reads, e.g. "1e3"; integer must fit an int, so
	 * "3000000000" fails; string, date and dateTime need a single quote at both ends; other types
	 * fail.
	 */
	private static boolean isValidComparison(String toCheck,
			CRMEntityAttributesMetadata attrField) {

		if (toCheck.equals("null")) {
			return true;
		}

		if (toCheck.equals("")) {
			return false;
		}

		if (attrField.getXsdType().equals("boolean")) {
			if (toCheck.equalsIgnoreCase("true")
					|| toCheck.equalsIgnoreCase("false")
					|| toCheck.equalsIgnoreCase("1")
					|| toCheck.equalsIgnoreCase("0")) {
				return true;
			} else {
				return false;
			}

		} else if (attrField.getXsdType().equals("double")) {

			try {
				Double.parseDouble(toCheck);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}

		} else if (attrField.getXsdType().equals("integer")) {

			try {
				Integer.parseInt(toCheck);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}

		} else if ((attrField.getXsdType().equals("string"))
				|| (attrField.getXsdType().equals("date"))
				|| (attrField.getXsdType().equals("dateTime"))) {

			if ((toCheck.startsWith("'")) && (toCheck.endsWith("'"))) {
				return true;
			} else {
				return false;
			}

		}
		return false;
	}


	/**
	 * Matches constant names ignoring case, so "contains" and "CONTAINS" both count; null never
	 * matches.
	 */
	private static <E extends Enum<E>> boolean isInEnum(String value,
			Class<E> enumClass) {
		for (E e : enumClass.getEnumConstants()) {
			if (e.name().equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Expects OP(field, 'text'): OP is the trimmed text before the first '(', so "CONTAINS
	 * (f,'x')" also passes.
	 */
	private static boolean isValidStringComparison(String cond,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {

		String strCondOperator;
		
		int index0 = cond.indexOf("(");
		
		if (index0 == -1) {
			return false;
		}
		else { // index0 != -1
			
			strCondOperator = cond.substring(0,index0).trim();
			if (!isInEnum(strCondOperator, StringOperators.class)) {
				return false;
			}
			
		}
		
		// Keeps the '(' because the operand check skips the first character.
		String condition = cond.substring(index0,cond.length());
		
		if (isValidStringComparisonOperands(condition.trim(), crmEntityAttributesMetadata)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Input looks like "(field, 'text')". The field name runs to the first comma, so commas inside
	 * the literal stay in the second operand, e.g. "(name,'a,b')" gives "'a,b')".
	 */
	private static boolean isValidStringComparisonOperands(
			String conditionComponent, EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {
		
		CRMEntityAttributesMetadata attrField;
		
		int indexComma=-1;

		if (  (indexComma = conditionComponent.indexOf(',')) == -1 ) {
			return false;
		}
		
		// 1st charAt will be '('
		String fieldName = conditionComponent.substring(1,indexComma).trim();
		
		// Check if field exists in the metadata
		
		if ( (attrField = checkIfFieldIsOutput(fieldName, crmEntityAttributesMetadata)) != null) {
			
			String secondParamToCheck = conditionComponent.substring(indexComma+1,conditionComponent.length());
			if (isValidSecondOperand(secondParamToCheck,attrField)) {
				return true;
			}
			else {
				return false;
			}
			
		}
		else {
			return false;
		}	

	}

	/**
	 * The second operand still includes the closing ')', e.g. " 'abc')". Only string, date and
	 * dateTime fields accept a quoted literal here.
	 */
	private static boolean isValidSecondOperand(String second,
			CRMEntityAttributesMetadata fieldAttr) {

		// check field type, must be string or date
		if ((fieldAttr.getXsdType().equals("string"))
				|| (fieldAttr.getXsdType().equals("date"))
				|| (fieldAttr.getXsdType().equals("dateTime"))) {

			int len = second.length();

			if (len == 0 || second.charAt(len - 1) != ')') {
				return false;
			} else {
				second = second.substring(0, len - 1).trim();
				if (second.isEmpty()) {
					return false;
				}
				if ((second.charAt(0) == '\'')
						&& (second.charAt(second.length() - 1) == '\'')) {
					return true;
				} else {
					return false;
				}
			}

		} else { // field not string or date
			return false;
		}

	}

	/**
	 * Returns the metadata for any known key, null otherwise; unlike the orderby validator's
	 * method of the same name, isAsOutput is not checked.
	 */
	private static CRMEntityAttributesMetadata checkIfFieldIsOutput(String field,
			EMap<String, CRMEntityAttributesMetadata> crmEntityAttributesMetadata) {

		Set<String> attrKeyList = crmEntityAttributesMetadata.keySet();

		if (attrKeyList.contains(field)) {

			CRMEntityAttributesMetadata md = crmEntityAttributesMetadata.get(field);
			
			return md;
		} else {

			return null;
		}
	}

}
