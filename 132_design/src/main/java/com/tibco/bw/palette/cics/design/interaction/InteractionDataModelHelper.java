/*
 * Creates the default model for the interaction activity through one shared instance: base
 * defaults first, then a DATA_AREA response over plain COMMAREA, a return area of 32500 and
 * automatic commit.
 */
package com.tibco.bw.palette.cics.design.interaction;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.design.BaseInteractionModelHelper;

import org.eclipse.emf.ecore.EObject;

public class InteractionDataModelHelper extends BaseInteractionModelHelper {

	public static final InteractionDataModelHelper INSTANCE = new InteractionDataModelHelper();

	public EObject createInstance() {
		Interaction ic = CicsmodelFactory.eINSTANCE.createInteraction();
		super.setDefaultModelValues(ic);
		ic.setRespType(ResponsType.DATA_AREA);
		ic.setCommunicationType(DataCommunicationType.COMMAREA);
		// 32500 lies within the advanced tab's return area spinner range of 0 to 4194304.
		ic.setReturnAreaSize(32500);
		ic.setCommitPoint(CommitPoint.AUTO);
		return ic;
	}
}
