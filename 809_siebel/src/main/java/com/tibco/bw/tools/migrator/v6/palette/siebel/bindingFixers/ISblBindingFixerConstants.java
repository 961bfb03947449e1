/*
 * Shared string constants for the Siebel binding fixers: prefixes and local names used to
 * recognize and rename binding elements, the namespace base and type segments for rebuilt input
 * names, and pairs of literal characters with the escape tokens that stand for them in XML names.
 * Implementing classes use these names unqualified, and as interface fields they are all
 * implicitly public static final.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

public interface ISblBindingFixerConstants {
	
	public final String SLASH="__SLASH__";
	/**
	 * Prefix tested with startsWith on element local names; it contains UND_CARET_UND, so a name
	 * starting with it also passes a contains test on that shorter value.
	 */
	public final String CARET="__caret_";
	public final String UND_CARET_UND="_caret_";
	public final String PLUGIN_INPUT_ELEMENT="ActivityInput";
	public final String OPTIONS_NODE="OPTIONS";
	public final String ITEM_NODE="item";
	
	public final String ADAPTER_UNDERSCORE = "__";
	public final String PLUGIN_UNDERSCORE= "_und";
	public final String UNDERSCORE = "_";
	
	public final String WF_ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/siebel/NIO/Input";
	public final String WF_OPERATION_ELEMENT = "Operation";
	public final String WF_SBLTIMESTMP_ELEMENT="SiebelTimeStamp";
	public final String WF_EVENTKEYS_ELEMENT="EventKeys";
	public final String WF_VERB_CODE_ELEMENT="VerbCode";
	
	public final String WF_BW5_EVENTKEYS_ELEMENT="eventKeys";
	public final String WF_BW5_NAME_ELEMENT="name";
	public final String WF_BW5_VALUE_ELEMENT="value";
	
	public final String WF_BW6_NAME_ELEMENT="Name";
	public final String WF_BW6_VALUE_ELEMENT="Value";
	
	public final String LISTOF = "ListOf";
	public final String BODY = "body";
	
	/**
	 * Base to which createNameSpace appends the object file's unique id, a type segment
	 * (NAMESPACE_BO or NAMESPACE_IO), then the adapter service and object names, joined by
	 * FWD_SLASH and UNDERSCORE.
	 */
	public final String ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/siebel/";
	public final String ADAPTER_SERVICE="ae.aepalette.sharedProperties.adapterService";
	public final String NAMESPACE_BO="BO";
	public final String NAMESPACE_IO="IO";
	public final String BUSINESSDOC_NODE = "businessDoc";
	
	public final String SPACE = " ";
	/**
	 * Removed outright, not turned back into a space, when createNameSpace derives the object
	 * name.
	 */
	public final String ESCAPED_SPACE = "_sp_";
	
	/**
	 * This value and the backslash or quantifier values below (the parentheses, QUESTION,
	 * MULTI_UNDERSCORE) are regular expressions for String.replaceAll, not literal characters;
	 * MULTI_UNDERSCORE matches a run of one or more underscores.
	 */
	public final String PLUGIN_SPACE = "\\s+";
	public final String DOUBLE_QUOTE = "\"";
	public final String ESCAPED_DOUBLE_QUOTE = "_dqt";
	public final String SINLGE_QUOTE = "'";
	public final String ESCAPED_SINGLE_QUOTE = "_sqt";
	public final String COLON = ":";
	public final String ESCAPED_COLON = "_cln";
	public final String SEMICOLON = ";";
	public final String ESCAPED_SEMICOLON = "_scn";
	public final String LEFT_PARENTHESIS = "\\(";
	public final String ESCAPED_LEFT_PARENTHESIS = "_lpar_";
	public final String PLUGIN_ESCAPED_LEFT_PARENTHESIS = "_lpr";
	public final String RIGHT_PARENTHESIS = "\\)";
	public final String ESCAPED_RIGHT_PARENTHESIS = "_rpar_";
	public final String PLUGIN_ESCAPED_RIGTH_PARENTHESIS = "_rpr";
	public final String AMPERSAND = "&";
	public final String ESCAPED_AMPERSAND = "_amp";
	public final String COMMA = ",";
	public final String ESCAPED_COMMA = "_cma";
	public final String HIGHPAN = "#";
	public final String ESCAPED_HIGHPAN = "_pnd";
	public final String FWD_SLASH = "/";
	public final String ESCAPED_FWD_SLASH = "_slh";
	public final String ESCAPED_ADAPTER_FWD_SLASH = "__slash__";
	public final String QUESTION = "\\?";
	public final String ESCAPED_QUESTION = "_qst";
	public final String LESS_THAN_OPERATOR = "<";
	public final String ESCAPED_LESS_THAN_OPERATOR = "_lst";
	public final String GREATER_THAN_OPERATOR = ">";
	public final String ESCAPED_GREATER_THAN_OPERATOR = "_grt";
	public final String PERCENTAGE = "%";
	public final String ESCAPED_PERCENTAGE = "_percent_";	
	public final String MULTI_UNDERSCORE = "_+";
	public final String EMPTY_STRING = "";
}
