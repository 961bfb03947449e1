/*
 * Gives the add-record activity its general property tab by pointing the shared general-section
 * base class at the AddRecord model class.
 */
package com.tibco.bw.palette.netsuite.design.activity.add;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;

public class AddRecordGeneralSection extends AbstractActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return AddRecord.class;
	}

}
