package com.tibco.bw.palette.siebel.design.crud;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.comm.SiebelSignature;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Signature of the Siebel activities whose input and output types come from the schemas that the
 * project holds under Schemas/.Siebel (business objects, integration objects, workflows, replies).
 * An activity that builds no type from its configuration (the reply, which overrides getInputType
 * and getOutputType itself) has none here.
 */
public abstract class CrudSignature extends SiebelSignature {

	@Override
	protected XSDElementDeclaration generateInputType(Configuration config) throws Exception {
		return null;
	}

	@Override
	protected XSDElementDeclaration generateOutputType(Configuration config) throws Exception {
		return null;
	}
}
