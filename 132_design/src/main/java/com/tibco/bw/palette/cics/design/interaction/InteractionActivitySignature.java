/*
 * Describes the interaction activity's schema to the designer. It reports input, output and
 * faults, takes fault types from the shared CICS error namespace, and builds input and output
 * elements with base-class interaction helpers under an interaction namespace derived from the
 * configuration. The input schema depends on whether the region's connection resource is pooled
 * and whether it is a CTG connection.
 */
package com.tibco.bw.palette.cics.design.interaction;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.design.BaseActivitySignature;
import com.tibco.bw.palette.cics.design.CicsPaletteHelper;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class InteractionActivitySignature extends BaseActivitySignature {

	public boolean hasFault() {
		return true;
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return getExceptionType("http://ns.tibco.com/bw/palette/cics/error");
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		EObject activityConfig = getDefaultEMFConfigObject(config);
		CicsConnection con = CicsPaletteHelper.getCicsConnectionResource(activityConfig,
				((InteractionConfig) activityConfig).getRegion());
		String namespace = createNamespace(new Object[] { "http://ns.tibco.com/bw/palette/cics/interaction", config,
				"input" });
		boolean isPooled = con == null ? false : con.isConnectionPool();
		// A missing resource counts as CICS and unpooled; for example, con null gives isPooled
		// false, and CICS does not equal CTG, so isCTG is false.
		boolean isCTG = ConnectionType.CTG.equals(con == null ? ConnectionType.CICS : con.getConType());
		
		return getInteractionInputType(namespace, isPooled, isCTG);
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = createNamespace(new Object[] { "http://ns.tibco.com/bw/palette/cics/interaction", config,
				"output" });
		EObject activityConfig = getDefaultEMFConfigObject(config);
		// Unlike getInputType, this method checks the type first. A configuration that is not an
		// InteractionConfig still gets an output type, built without the timing report.
		if (activityConfig instanceof InteractionConfig) {
			InteractionConfig ic = (InteractionConfig) activityConfig;
			return getInteractionOutputType(namespace, ic.isCreateTimingReport());
		} else {
			return getInteractionOutputType(namespace, false);
		}
	}
}
