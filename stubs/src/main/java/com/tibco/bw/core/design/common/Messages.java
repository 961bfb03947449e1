// Stand-in for the designer's common texts: only the ones the project shows.
package com.tibco.bw.core.design.common;

public class Messages {

	public static String PropertyConfiguration_CellEditor_ClearToolTip = "Clear the value";
}
