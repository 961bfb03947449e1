/*
 * File filter for validation that rejects derived files and accepts only files the shared factory
 * claims, that is, those with a sblObject extension in any letter case.
 */
package com.tibco.bw.sharedresource.siebel.design.validation;

import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopyFactory;
import com.tibco.xpd.validation.provider.IFileFilter;

import org.eclipse.core.resources.IFile;

public class SiebelDestinationFilter implements
		IFileFilter {
	
	private static SiebelSchemaWorkingCopyFactory wcFactory = new SiebelSchemaWorkingCopyFactory();

	public boolean accept(IFile file) {
		if (file.isDerived()) {
			return false;
		}
		
		return wcFactory.isFactoryFor(file);
	}
}
