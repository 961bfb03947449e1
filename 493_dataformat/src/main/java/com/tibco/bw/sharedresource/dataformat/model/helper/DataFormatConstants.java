/*
 * Holds the fixed strings, label arrays and lookup maps for the data format shared resource. These
 * cover the model identity (name, QName, file extensions), the editor and wizard label texts, and
 * the choices offered for format type, column separator rule, line separator and fill character.
 * Several choice arrays are paired with maps that turn a displayed label into the stored value and
 * back. Those maps pick their keys by array position, so reordering an array changes which value
 * each label maps to.
 */
package com.tibco.bw.sharedresource.dataformat.model.helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class DataFormatConstants {

	
	public final static String	EMPTY_STRING = "";
	public final static String	ZERO_STRING = "0";
	public static final String DOT_CHAR = ".";
	public static final String BACK_SLASH_CHAR = "/";
	/**
	 * Holds the ten decimal digit characters as one plain string.
	 */
	public static final String	NUMBER_CHECK_REG_EX = "0123456789";
	public static final String	HASH_STRING = "#";
	public static final String	COLON_STRING = ":";
	public static final String	NEW_LINE_STRING = "\n";
	public static final String	COMMA_STRING = ",";
	public static final String	OPEN_BRACKET_STRING = "(";
	public static final String	CLOSE_BRACKET_STRING = ")";
	public static String BW_SHARED_RESOURCE_STRING = "BWSharedResource";
	public static String	CONFIG_STRING = "config";
	public static String	XSD_STRING = "xsd";
	
	public final static String SHARED_RESOURCE_NAME = "DataFormat"; //$NON-NLS-1$
	 /**
	  * Namespace URI of the palette, local part taken from SHARED_RESOURCE_NAME, and the prefix
	  * dataformat.
	  */
	 public final static QName DATA_FORMAT_QNAME = new QName(
	            "http://ns.tibco.com/bw/palette/dataformat", SHARED_RESOURCE_NAME, "dataformat"); 
	
	public final static String	DATA_FORMAT_SCHEMA = "root"; //$NON-NLS-1$

	public final static String DATAFORMAT_LABEL = "Data Format"; //$NON-NLS-1$
	public final static String DATAFORMAT_PAGE_HEADER = "Data Format Editor"; //$NON-NLS-1$
	public final static String DATAFORMAT_MAIN = "dataformat.main"; //$NON-NLS-1$
	public final static String DATAFORMAT_CONFIGURATION_LABEL = "Data Format Configuration"; //$NON-NLS-1$
	public final static String DATAFORMAT_FIELD_OFFSET_HEADER = "Field Offsets"; //$NON-NLS-1$
	
	public final static String DATA_FORMAT_RESOURCE_DEFAULT_NAME = "dataFormatResource";
	
	/**
	 * Column labels for the field offset table, in the same name, start, end order that
	 * convertFieldOffsetToString writes on each line.
	 */
	public final static String	DATA_FORMAT_FIELD_OFFSET_LABELS[] = {
			"name", "start", "end"	
	};
	
	public final static String	FORMAT_TYPES[] = {
		"Delimiter separated",	"Fixed format"
	};
	
	public final static String	COL_SEPARATOR_DEFAULT_VALUE = ",";
	
	public final static String	COL_SEPARATOR_PARSE_RULE_TYPES[] = {
		"Treat all characters as entered as a single column separator string",
		"Treat each character entered as a potential column separator"
	};
	
	public final static String	LINE_SEPARATOR_TYPES[] = {
		"New Line",
		"Carriage Return",
		"Carriage Return/Line Feed (windows)"
	};
	
	public final static String	LINE_SEPARATOR_DEFAULT_VALUE = "\n";
	
	/**
	 * Maps each line separator label to the characters it stands for; for example, the third label
	 * gives the two-character string \r\n. The double-brace form builds an anonymous HashMap
	 * subclass, which is then wrapped read-only, so a put on this map throws
	 * UnsupportedOperationException.
	 */
	public final static Map<String, String> LINE_SEPARATOR_VALUES = Collections.unmodifiableMap(new HashMap<String, String>() {
		{
			put(LINE_SEPARATOR_TYPES[0], "\n");			
			put(LINE_SEPARATOR_TYPES[1], "\r");	
			put(LINE_SEPARATOR_TYPES[2], "\r\n");
		}
		});   
	
	/**
	 * Inverse of LINE_SEPARATOR_VALUES, used to show a stored separator as its label; a separator
	 * that is not one of the three keys yields null.
	 */
	public final static Map<String, String> LINE_SEPARATOR_VALUES_REVERSE = Collections.unmodifiableMap(new HashMap<String, String>() {
		{
			put("\n", LINE_SEPARATOR_TYPES[0]);			
			put("\r", LINE_SEPARATOR_TYPES[1]);	
			put("\r\n", LINE_SEPARATOR_TYPES[2]);
		}
		});
	
	public final static String	FILL_CHARACTER_TYPES[] = {
		"Space",
		"Dash",
		"Others"
		};
	
	public final static String	FILL_CHARACTER_DEFAULT_VALUE = " ";
	
	/**
	 * Space and Dash map to their fill character, but Others maps to its own label text Others
	 * rather than to a character.
	 */
	public final static Map<String, String> FILL_CHARACTER_VALUES = Collections.unmodifiableMap(new HashMap<String, String>() {
		{
			put(FILL_CHARACTER_TYPES[0], " ");			
			put(FILL_CHARACTER_TYPES[1], "-");	
			put(FILL_CHARACTER_TYPES[2], FILL_CHARACTER_TYPES[2]);
		}
		});
	
	/**
	 * Reverse lookup in which Others is again keyed by its own label; any other character, such as
	 * *, gives null.
	 */
	public final static Map<String, String> FILL_CHARACTER_VALUES_REVERSE =  Collections.unmodifiableMap(new HashMap<String, String>() {
		{
			put(" ", FILL_CHARACTER_TYPES[0]);			
			put("-", FILL_CHARACTER_TYPES[1]);	
			put(FILL_CHARACTER_TYPES[2], FILL_CHARACTER_TYPES[2]);
		}
		});
	
	public final static String BW5x_FILE_NAME_EXTENSION = "sharedparse"; //$NON-NLS-1$
	
	public final static String FILE_NAME_EXTENSION = "dataFormatResource"; //$NON-NLS-1$
	
	public final static String FILE_NAME_DEFAULT = "DataFormatResource";
	
	// DataFormatResource wizard
    public final static String FIRST_PAGE_TITLE = "Data Format"; //$NON-NLS-1$
    public final static String FIRST_PAGE_DESCRIPTION = "Creates a new Data Format"; //$NON-NLS-1$
    public final static String IMAGE_PATH = "icons/obj16/dataFormatIcon.gif"; //$NON-NLS-1$
    
    public final static String FORMAT_TYPE_LABEL_TEXT = "Format Type: "; //$NON-NLS-1$
	public final static String COL_SEPARATOR_LABEL_TEXT = "Col Separator: "; //$NON-NLS-1$
	public final static String COL_SEPARATOR_PARSE_RULE_LABEL_TEXT = "Col Separator Parse Rule: "; //$NON-NLS-1$
	public final static String LINE_SEPARATOR_LABEL_TEXT = "Line Separator: "; //$NON-NLS-1$
	public final static String FILL_CHARACTER_LABEL_TEXT = "Fill Character: "; //$NON-NLS-1$
	public final static String FILL_WITH_LABEL_TEXT = "Fill With: "; //$NON-NLS-1$
	public final static String SCHEMA_RESOURCE_LABEL_TEXT = "Schema Resource: "; //$NON-NLS-1$
	public final static String LINE_LENGTH_LABEL_TEXT = "Line Length: "; //$NON-NLS-1$
}
