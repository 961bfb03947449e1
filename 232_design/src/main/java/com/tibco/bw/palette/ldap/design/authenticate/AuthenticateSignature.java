/*
 * Describes the data an Authenticate activity accepts, returns and throws. getInputType and
 * getOutputType each build a fresh schema in a namespace derived from the configuration. Each adds
 * a root complex element, compiles the schema and resolves that root by name. getFaultTypes reuses
 * the shared LDAP exception lookup.
 */
package com.tibco.bw.palette.ldap.design.authenticate;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.common.LDAPSignature;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class AuthenticateSignature extends LDAPSignature {

	  
	  public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Authenticate";

	  @Override
	  public XSDElementDeclaration getInputType(Configuration config)
	  {
	    XSDElementDeclaration inputType = null;
	    // The namespace combines the target namespace, an "Input" marker and the configuration.
	    String namespace = createNamespace(new Object[] { TARGET_NS, "Input", config });
	    XSDSchema inputSchema = XSDUtility.createSchema(namespace);

	    XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
	      "LDAP_Authenticate_InputSchema", "LDAP_Authenticate_InputSchema", XSDCompositor.SEQUENCE_LITERAL);
	    
	    // An optional wrapper (0 to 1 occurrences) holding a required DN and an optional Password.
	    XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput, "UserDN_Password",
		      "UserDN_Password", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
	    
	    XSDUtility.addSimpleTypeElement(className, "DN",  "string", 1, 1);
	    XSDUtility.addSimpleTypeElement(className, "Password",  "string", 0,  1);
	   	    
	    // Resolve from the compiled schema, looking the root element up by the same name it was
	    // added under.
	    inputSchema = compileSchema(inputSchema);
	    inputType = inputSchema.resolveElementDeclaration("LDAP_Authenticate_InputSchema");
	    return inputType;
	  }

	  @Override
	  public XSDElementDeclaration getOutputType(Configuration config)
	  {
	    XSDElementDeclaration outPutType = null;
	    // The output namespace also takes the activity name plus "Output"; an activity named X
	    // gives the suffix XOutput.
	    String namespace = createNamespace(new Object[] { TARGET_NS, config,  getActivityName(config) + "Output" });
	    XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

	    XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema,
	      "LDAP_Authenticate_OutputSchema", "LDAP_Authenticate_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
	    // Result is optional, so the output may carry no value.
	    XSDUtility.addSimpleTypeElement(rootInput, "Result", "boolean",  0, 1);
	 
	    outPutSchema = compileSchema(outPutSchema);
	    outPutType = outPutSchema.resolveElementDeclaration("LDAP_Authenticate_OutputSchema");
	    return outPutType;
	  }

	  @Override
	  public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	  {
	    return LDAPPaletteExceptions.getLDAPAuthenticateFaultTypes();
	  }
}
