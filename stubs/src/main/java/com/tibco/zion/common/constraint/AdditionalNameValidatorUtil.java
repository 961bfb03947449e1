// Stand-in for the designer's name constraints of packages and processes: XML names, dotted for packages.
package com.tibco.zion.common.constraint;

public class AdditionalNameValidatorUtil {

	public static final String INVALID_PACKAGE_NAME_MSG = "The package name must be dot-separated names, each starting with a letter or underscore.";

	public static final String INVALID_PROCESS_NAME_MSG = "The process name must start with a letter or underscore and hold only letters, digits, '_', '-' and '.'.";

	private static final String NAME = "[A-Za-z_][A-Za-z0-9_\\-]*";

	public static boolean validatePackageName(String name) {
		return name != null && name.matches(NAME + "(\\." + NAME + ")*");
	}

	public static boolean validateProcessName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_.\\-]*");
	}
}
