/*
 * Creates the default model object for the container activity through one shared instance: it
 * builds a ContainerInteraction, applies the base helper's defaults, and then sets container data
 * communication and automatic commit.
 */
package com.tibco.bw.palette.cics.design.container;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.design.BaseInteractionModelHelper;

import org.eclipse.emf.ecore.EObject;

public class ContainerDataModelHelper extends BaseInteractionModelHelper {
	
	public static final ContainerDataModelHelper INSTANCE = new ContainerDataModelHelper();

	public EObject createInstance() {
		ContainerInteraction ic = CicsmodelFactory.eINSTANCE.createContainerInteraction();
		// Base defaults are applied first, so the two container-specific values set below win over
		// anything the base may have set for those fields.
		super.setDefaultModelValues(ic);
		ic.setCommunicationType(DataCommunicationType.CONTAINER);
		ic.setCommitPoint(CommitPoint.AUTO);
		return ic;
	}

}
