package com.tibco.bw.palette.netsuite.design.activity.get;

import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;

public class GetRecordGeneralSection extends AbstractActivityGeneralSection {

	@Override
	protected Class<?> getModelClass() {
		return GetRecord.class;
	}

}
