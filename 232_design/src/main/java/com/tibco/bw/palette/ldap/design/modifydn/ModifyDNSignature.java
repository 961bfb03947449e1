/*
 * Describes the ModifyDN activity's input, output and faults as XML Schema. Each type method first
 * passes the model to the inherited conn_getAttrs check and returns null when it fails. It then
 * builds a schema only if an object class is configured. The input root holds an optional element
 * named after that object class, with required DN and NewDN strings and an optional ObjectClass
 * string. The output holds an optional boolean Result.
 */
package com.tibco.bw.palette.ldap.design.modifydn;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class ModifyDNSignature extends LDAPSignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/ModifyDN";

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		ModifyDN model = (ModifyDN) getDefaultEMFConfigObject(config);

		// A false result stops here and returns null before the object class is read or any schema
		// is built.
		if (!conn_getAttrs(model))
			return inputType;

		if (model.getObjectclasses() != null) {
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;

			stroc = oc.toString();

			String namespace = createNamespace(new Object[] { TARGET_NS,
					"Input", config });
			XSDSchema inputSchema = XSDUtility.createSchema(namespace);

			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
					inputSchema, "LDAP_ModifyDN_InputSchema",
					"LDAP_ModifyDN_InputSchema", XSDCompositor.SEQUENCE_LITERAL);

			// For example, the object class inetOrgPerson yields LDAP_ModifyDN_InputSchema
			// containing an optional inetOrgPerson element, which in turn requires DN and NewDN.
			XSDModelGroup className = XSDUtility.addComplexTypeElement(
					rootInput, stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);

			XSDUtility.addSimpleTypeElement(className, "DN",
					"string", 1, 1);
			XSDUtility.addSimpleTypeElement(className, "NewDN",
					"string", 1, 1);
			XSDUtility.addSimpleTypeElement(className, "ObjectClass",
					"string", 0, 1);

			inputSchema = compileSchema(inputSchema);

			inputType = inputSchema
					.resolveElementDeclaration("LDAP_ModifyDN_InputSchema");
		}

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;

		ModifyDN model = (ModifyDN) getDefaultEMFConfigObject(config);

		if (!conn_getAttrs(model))
			return outPutType;

		if (model.getObjectclasses() != null) {
			// The output namespace differs from the input one: it combines the target namespace,
			// the configuration, and the activity name with Output appended.
			String namespace = createNamespace(new Object[] { TARGET_NS, config,
					getActivityName(config) + "Output" });
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility
					.addComplexTypeElement(outPutSchema,
							"LDAP_ModifyDN_OutputSchema",
							"LDAP_ModifyDN_OutputSchema",
							XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(rootInput, "Result",
					"boolean", 0, 1);
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema
					.resolveElementDeclaration("LDAP_ModifyDN_OutputSchema");
		}

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return LDAPPaletteExceptions.getLDAPModifyDNFaultTypes();
	}

}
