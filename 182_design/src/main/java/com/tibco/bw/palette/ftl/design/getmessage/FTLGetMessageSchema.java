/*
 * Loads the get-message activity's XSD from a classpath resource and hands out its top-level
 * element declarations: one per message format for the output, plus the input element. Every
 * lookup goes through the shared INSTANCE's loadSchema, so the instance methods give the same
 * result whichever object they are called on.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FTLGetMessageSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_PATH = "/schema/FTLGetMessage.xsd";//$NON-NLS-1$
	public static final FTLGetMessageSchema INSTANCE = new FTLGetMessageSchema();	

	private static final String INPUT_ELEMENT_NAME = "GetMessageInput";

	public XSDElementDeclaration getOpaqueMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage");//$NON-NLS-1$
	}

	public XSDElementDeclaration getKeyedOpaqueMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage");//$NON-NLS-1$
	}

	public XSDElementDeclaration getCustomMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage");//$NON-NLS-1$
	}

	public XSDElementDeclaration getPredefinedMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage");//$NON-NLS-1$
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The path is resolved relative to this class, so the leading slash means the root of the
		// classpath; a missing resource gives null from getResourceAsStream.
		return getClass().getResourceAsStream(SCHEMA_PATH);
	}

	public static XSDElementDeclaration getInputType(){
		XSDSchema schema = INSTANCE.loadSchema();
		XSDElementDeclaration result = null;
		// This is the only lookup here that guards against loadSchema returning null; in that case
		// null is returned instead of a declaration.
		if(schema != null){
			result = schema.resolveElementDeclaration(INPUT_ELEMENT_NAME);
		}
		return result;
	}

}
