/*
 * Property tester that returns true only for an accessible Eclipse project that has the
 * com.tibco.bw.design.bwNature nature. Any other source, an inaccessible project, or a
 * CoreException while reading the nature gives false.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.utils;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ShowDownloadToolsTester extends PropertyTester {

	@Override
	public boolean test(Object source, String property, Object[] args, Object expectedValue) {

		if (source instanceof IProject) {
			IProject project = (IProject) source;

				if(project.isAccessible()){
				   try {
						 if (!project.hasNature("com.tibco.bw.design.bwNature")){
							 return false;
						 }
						 return true;
					} catch (CoreException e) {
						e.printStackTrace();
						return false;
					}
				}
			}
		return false;
	}

}
