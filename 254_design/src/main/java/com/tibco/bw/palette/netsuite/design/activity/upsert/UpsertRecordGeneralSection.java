/*
 * Ties the shared general-section behaviour to the UpsertRecord model class, which gives the
 * upsert-record activity its general property section.
 */
package com.tibco.bw.palette.netsuite.design.activity.upsert;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

public class UpsertRecordGeneralSection extends AbstractActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return UpsertRecord.class;
	}

}
