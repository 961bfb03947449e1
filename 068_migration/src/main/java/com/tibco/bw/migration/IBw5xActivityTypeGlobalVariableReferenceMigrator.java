/*
 * Adds a form of migrateActivity that takes only an activity report and returns model attributes
 * keyed by string.
 */
package com.tibco.bw.migration;

import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public interface IBw5xActivityTypeGlobalVariableReferenceMigrator
	extends IBw5xActivityTypeResourceReferenceMigrator {

	
	public Map<String, EAttribute> migrateActivity(final ActivityReport bw5xActivityTypeReport);
}
