/*
 * Describes the container activity's schema to the designer. It reports input, output and faults,
 * takes fault types from the shared CICS error namespace, and builds input and output elements
 * with base-class channel helpers under a container namespace derived from the configuration. The
 * input schema also depends on the region's connection resource: whether it is pooled and whether
 * it is a CTG connection.
 */
package com.tibco.bw.palette.cics.design.container;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;
import com.tibco.bw.palette.cics.design.BaseActivitySignature;
import com.tibco.bw.palette.cics.design.CicsPaletteHelper;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class ContainerInteractionActivitySignature extends BaseActivitySignature implements CicsConstants {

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
		// The configuration object is cast to InteractionConfig without a check, so it must be one
		// here; its region selects the connection resource.
		CicsConnection con = CicsPaletteHelper.getCicsConnectionResource(activityConfig,
				((InteractionConfig) activityConfig).getRegion());
		String namespace = createNamespace(new Object[] { "http://ns.tibco.com/bw/palette/cics/container", config,
				"input" });
		boolean isPooled = con == null ? false : con.isConnectionPool();
		// With no connection resource found, the input is built as unpooled and as CICS, so isCTG
		// is false; for example, null con gives isPooled false and isCTG false.
		boolean isCTG = ConnectionType.CTG.equals(con == null ? ConnectionType.CICS : con.getConType());
		
		return getChannelInputType(namespace, isPooled, isCTG);
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		EObject activityConfig = getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { "http://ns.tibco.com/bw/palette/cics/container", config,
				"output" });
		// Casts without a type check, unlike the interaction signature, and passes the
		// timing-report flag to the base channel output builder.
		return getChannelOutputType(namespace, ((InteractionConfig) activityConfig).isCreateTimingReport());
	}
}
