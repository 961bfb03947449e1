// Stand-in for the designer's resource texts: the texts that the project's refactorings show.
package com.tibco.bw.core.design.resource;

public class Messages {

	public static String RefactoringHelper_invalidArguments = "The refactoring's arguments are not valid.";

	public static String BWProcessBuilder_service_label = "Service";

	public static String BWProcessBuilder_reference_label = "Reference";

	public static String BWProcessBuilder_interface_label = "Interface";
}
