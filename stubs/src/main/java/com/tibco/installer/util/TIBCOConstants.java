// Stand-in for the vendor installer's constants: the default answers of a yes/no message.
package com.tibco.installer.util;

import javax.swing.JOptionPane;

public class TIBCOConstants {

	public static final int OPTION_YES = JOptionPane.YES_OPTION;
	public static final int OPTION_NO = JOptionPane.NO_OPTION;
}
