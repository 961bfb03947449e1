/*
 * Describes the Send Misc Msg activity's XML schema types for the process designer. The fault type
 * is the root element of the shared BC fault schema. The input type is generated from the
 * configured message, looked up in the schemas for the server named by the server-details
 * property. The activity has no output.
 */
package com.tibco.bw.palette.bc.design.sendmiscmsg;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.sharedresource.bc.design.schemas.BCFaultSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCIOSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCSchemas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SendMiscMsgSignature extends BWActivitySignature {
	
	private final String inputElementName = "SendRequestInput";
	private final String namespaceUri = "http://tns.tibco.com/bw/bc/sendrequest/xsd/";

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();

		BCFaultSchema bcFaultSchema = BCSchemas.getBcFaultSchema();
		XSDSchema schema = bcFaultSchema.getSchema();
		XSDSchema compiledSchema = this.compileSchema(schema);

		// The returned list holds this single element, resolved by the fault schema's root name in
		// the compiled schema.
		XSDElementDeclaration faultElement = compiledSchema.resolveElementDeclaration(bcFaultSchema.getRootElementName());

		faultTypes.add(faultElement);
		return faultTypes;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration faultElement = null;

		SendMiscMsg configObj = (SendMiscMsg) this.getDefaultEMFConfigObject(config);

		ProcessProperty serverDetails = ModelHelper.INSTANCE.getProperty(configObj, configObj.getServerDetails());
		// A null name is passed on to BCSchemas.create when no server-details property is found.
		String name = serverDetails == null ? null : serverDetails.getDefaultValue();

		BCSchemas bcSchemas = BCSchemas.create(BWResourceUtil.getProject(configObj), name);

		String msgNamePPRef = ModelHelper.INSTANCE.getPropertyNameForEStructuralFeature(configObj, BcPackage.Literals.SEND_MISC_MSG__MESSAGE_NAME);
		ProcessProperty msgName = ModelHelper.INSTANCE.getProperty(configObj, msgNamePPRef);
		
		// When the message name is bound to a process property, that property's default value is
		// used; otherwise the literal message name stored on the model.
		BCIOSchema bcschema = bcSchemas.getBcioSchema(msgName == null ? configObj.getMessageName() : msgName.getDefaultValue(), null, false,
				false, false, false, true);
		// The schema is generated before the emptiness check, so an empty message still yields a
		// generated but unused schema.
		XSDSchema xsdSchema = bcschema.generate(this.createNamespace(this.namespaceUri, config, "input"), this.inputElementName);

		if (bcschema.isEmpty()) {
			// Returns null here, since no element has been resolved yet.
			return faultElement;
		}

		// Each dependency's schema is imported into the generated schema before compiling, so
		// references to those elements can resolve.
		for (XSDElementDeclaration d : (List<XSDElementDeclaration>) (List) bcschema.getDependences()) {
			this.createImport(config, xsdSchema, d.getSchema());
		}

		XSDSchema compiledXsdSchema = this.compileSchema(xsdSchema);
		faultElement = compiledXsdSchema.resolveElementDeclaration(this.inputElementName);

		// Runs after compilation so the IO schema is resolved against the compiled input element.
		bcschema.resolve(compiledXsdSchema, this.inputElementName);

		return faultElement;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		return null;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	
}
