// Stand-in for the designer's common texts: only the ones the project shows.
package com.tibco.bw.core.design.common;

public class Messages {

	public static String PropertyConfiguration_CellEditor_ClearToolTip = "Clear the value";
	public static String PropertyConfiguration_CellEditor_MenuToolTip = "Choose how the value is given";
	public static String PropertyConfiguration_CellEditor_MCPPropertyNameToolTip = "The module property that gives the value";
	public static String PropertyReferenceFieldImpl_createNewProcessVariable_label = "Create a new process variable";
	public static String PropertyReferenceFieldImpl_createNewProcessProperty_label = "Create a new process property";
	public static String PropertyReferenceFieldImpl_createMCPButton_tooltip1 = "Pick the property's default value";
	public static String PropertyReferenceFieldImpl_createMCPButton_tooltip2 = "Create a module property";
	public static String PropertyReferenceFieldImpl_literalValueLabel_noDefaultValueSet_label = "No default value set";
	public static String CUSTOM_FIELD_MENU_NORMAL = "Literal value";
	public static String CUSTOM_FIELD_MENU_PROPERTY = "Process property";
	public static String CUSTOM_FIELD_MENU_MCP_PROPERTY = "Module property";
	public static String CustomViewerValueProperty_NOTACHOICE = "";
}
