/*
 * Gives the delete-record activity its general property tab by pointing the shared general-section
 * base class at the DeleteRecord model class.
 */
package com.tibco.bw.palette.netsuite.design.activity.delete;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;

public class DeleteRecordGeneralSection extends AbstractActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return DeleteRecord.class;
	}

}
