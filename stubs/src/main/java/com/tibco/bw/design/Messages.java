// Stand-in for the designer framework's message texts: only what the project calls.
package com.tibco.bw.design;

public class Messages {

	public static String ValuePickerField_title_label = "Select a Value";

	public static String BWAbstractActivityLabelProvider_service = "Service";

	public static String BWAbstractActivityLabelProvider_reference = "Reference";
}
