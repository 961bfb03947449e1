package com.tibco.bw.palette.java.design.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The Java palette's design helper: the Java side of a module project.
 */
public class JavaBaseActivityHelper {

	private static final JavaBaseActivityHelper INSTANCE = new JavaBaseActivityHelper();

	public static JavaBaseActivityHelper getInstance() {
		return INSTANCE;
	}

	/** The project as a Java project, whose class path its Java activities' classes load from. */
	public IJavaProject getJavaProject(IProject project) {
		return JavaCore.create(project);
	}
}
