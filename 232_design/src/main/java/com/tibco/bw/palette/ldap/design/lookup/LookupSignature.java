/*
 * Describes the Lookup activity's data as XML Schema. The input is a root element holding an
 * optional element named after the configured object class, which carries one required DN string.
 * The output is an optional boolean Result. Both are built from the configuration when asked,
 * compiled through the inherited helper, and resolved by their root name. When no object class is
 * configured, each method returns null. Fault types come from the shared LDAP exception list.
 */
package com.tibco.bw.palette.ldap.design.lookup;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class LookupSignature extends LDAPSignature 
{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Lookup"; 

	@Override
	public XSDElementDeclaration getInputType(Configuration config) 
	{
		XSDElementDeclaration inputType = null;
		Lookup model = (Lookup) getDefaultEMFConfigObject(config);
		
		if (model.getObjectclasses() != null)
		{
			// stroc ends up equal to the configured object class text. For example, "person" gives
			// an optional child element named person under the root.
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			stroc=oc.toString();
			
			// The input namespace is combined from the target namespace, the literal Input and the
			// configuration object.
			String namespace = createNamespace(new Object[] { TARGET_NS, "Input", config });
			XSDSchema inputSchema = XSDUtility.createSchema(namespace);
			
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "LDAP_Lookup_InputSchema",
					"LDAP_Lookup_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
			
			XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput, stroc,stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(className, "DN", "string", 1, 1);
			
			// The compiled schema replaces the original reference before the root element is
			// resolved from it.
			inputSchema = compileSchema(inputSchema);
			inputType = inputSchema.resolveElementDeclaration("LDAP_Lookup_InputSchema");
		}
		
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) 
	{
		XSDElementDeclaration outPutType = null;
		Lookup model = (Lookup) getDefaultEMFConfigObject(config);
		if (model.getObjectclasses() != null)
		{
			String namespace = createNamespace(new Object[] { TARGET_NS, config, getActivityName(config) + "Output" });
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_Lookup_OutputSchema",
					"LDAP_Lookup_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(rootInput, "Result", "boolean", 0, 1);
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema.resolveElementDeclaration("LDAP_Lookup_OutputSchema");
		}
		
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) 
	{
		return LDAPPaletteExceptions.getLDAPLookupFaultTypes();
	}

}
