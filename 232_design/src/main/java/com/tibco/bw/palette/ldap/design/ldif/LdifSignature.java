/*
 * Derives schema types for the Ldif activity: an input that is always declared, no output, and a
 * shared list of LDIF fault types. The input schema is built only when conn_getAttrs succeeds and
 * object classes are set; otherwise the input type is null.
 */
package com.tibco.bw.palette.ldap.design.ldif;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class LdifSignature extends LDAPSignature
{
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Ldif";
	
	@Override
	public boolean hasInput(Configuration config)
	{
		return true;
	}
	
	public boolean hasOutput()
	{
		return false;
	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config)
	{
		XSDElementDeclaration outPutType = null;
		XSDSchema outPutSchema = null;
		
		Ldif model = (Ldif)getDefaultEMFConfigObject(config);
		if(!conn_getAttrs(model))
		{
			return outPutType;
		}
		if(model.getObjectclasses() != null)
		{
			// Names longer than 15 characters are cut, so object classes "inetOrgPerson,top" (17
			// characters) give "inetOrgPerson,t...". Strings of 15 characters or fewer are kept as
			// they are.
			StringBuffer oc = new StringBuffer(model.getObjectclasses());
			String stroc = null;
			if(oc.length()>15)
			{
				stroc = oc.substring(0, 15)+"...";
			}
			else
			{
				stroc = oc.toString();
			}
			String namespace = createNamespace(new Object[]{TARGET_NS, config, getActivityName(config) + "Input"});
			outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_Ldif_InputSchema", "LDAP_Ldif_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
			
			// Item may repeat without limit. Each Item carries an optional OpCode, DN and NewDN,
			// plus a group named after the shortened object-class string. That group has one
			// optional element of repeatable string items per entry of vecAttributes.
			XSDModelGroup item = XSDUtility.addComplexTypeElement(rootInput, "Item", "Item", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(item, "OpCode", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(item, "DN",     "string", 0, 1);
			XSDUtility.addSimpleTypeElement(item, "NewDN",  "string", 0, 1);
			XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(item, stroc,stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			if(vecAttributes != null)
			{
				for (String vec : vecAttributes)
				{
					XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes, vec, vec, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);
				}
			}
			
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema.resolveElementDeclaration("LDAP_Ldif_InputSchema");
		}
		
		return outPutType;
	}
	
	/**
	 * Returns null for every configuration, which agrees with hasOutput returning false.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
	{
		XSDElementDeclaration outPutType = null;
		
		return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	{
		return LDAPPaletteExceptions.getLDAPLDIFFaultTypes();
	}
}
