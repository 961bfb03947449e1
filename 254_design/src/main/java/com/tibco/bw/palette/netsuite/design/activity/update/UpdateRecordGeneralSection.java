/*
 * Ties the shared general-section behaviour to the UpdateRecord model class, which gives the
 * update-record activity its general property section.
 */
package com.tibco.bw.palette.netsuite.design.activity.update;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;

public class UpdateRecordGeneralSection extends AbstractActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return UpdateRecord.class;
	}

}
