/*
 * Describes the spool file list activity's schema with fixed element declarations, so the
 * configuration passed in is never read. Input and output are the SpooledFileListIn and
 * SpooledFileListOut elements of the schema from AS400SpoolFileSchema. Faults reuse the shared
 * AS400 fault types for CRUD and query activities.
 */
package com.tibco.bw.palette.as400.design.spoolfilelist;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.schema.AS400ExceptionsSchema;
import com.tibco.bw.palette.as400.design.schema.AS400SpoolFileSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SpoolFileListSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The schema is loaded on each call and the element is then looked up in it by name.
		XSDSchema genericSchema = AS400SpoolFileSchema.INSTANCE.loadSchema();
		XSDElementDeclaration TypesElement = genericSchema
				.resolveElementDeclaration("SpooledFileListIn");
		return TypesElement;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDSchema genericSchema = AS400SpoolFileSchema.INSTANCE.loadSchema();
		XSDElementDeclaration TypesElement = genericSchema
				.resolveElementDeclaration("SpooledFileListOut");
		return TypesElement;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return AS400ExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
	}

}
