/*
 * Builds an ActivityOutput type in the given schema. The type holds a required boolean Success and
 * a required Results element, and Results contains repeating Result elements. Each Result uses a
 * namespace-free copy of the platform messages WriteResponse type. In that copy, baseRef is
 * retyped to a reduced base-ref type without its "name" child. The response type is created first
 * because Results refers to it.
 */
package com.tibco.bw.palette.netsuite.design.helper;

import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class NSWriteResponseSchemaHelper {

	/* service output schema name */
	public static final String OUTPUT_ActivityOutput = "ActivityOutput";
	protected static final String OUTPUT_Success = "Success";
	protected static final String OUTPUT_Results = "Results";
	protected static final String OUTPUT_Result = "Result";

	public static XSDTypeDefinition generateWriteResponseType(
			XSDSchema schema, BaseRefType baseRefType,
			INetSuiteSchemaService service) {
		XSDTypeDefinition responseType = createWriteResponseType(schema,
				baseRefType, service);

		XSDTypeDefinition resultsType = XSDGenUtils.addComplexTypeDefinition(
				schema, OUTPUT_Results);
		XSDGenUtils
				.addRepeatingLocalElement(resultsType, OUTPUT_Result, responseType);

		XSDTypeDefinition outputType = XSDGenUtils.addComplexTypeDefinition(
				schema, OUTPUT_ActivityOutput);
		XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_Success,
				"boolean");
		XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_Results,
				resultsType);
		return outputType;
	}

	/**
	 * Clones WriteResponse and the base-ref type into the schema and removes "name" from the
	 * base-ref copy. It then points the copied baseRef child at that copy, so the service's
	 * definitions stay as they were. Failures are rethrown as RuntimeException.
	 */
	private static XSDTypeDefinition createWriteResponseType(XSDSchema schema,
			BaseRefType refType, INetSuiteSchemaService service) {
		try {
			XSDTypeDefinition WriteResponseType = service.getXSDTypeDefinition(
					"platform", "messages", "WriteResponse");
			WriteResponseType = XSDCopier.cloneTypeWithoutNS(schema,
					WriteResponseType, true);
			XSDTypeDefinition baseRefType = BaseRef.getBaseRefTypeDefinition(
					refType, service);
			baseRefType = XSDCopier.cloneTypeWithoutNS(schema, baseRefType);
			XSDSchemaUtils.removeChildByName(baseRefType, "name");
			XSDElementDeclaration baseRef = XSDSchemaUtils
					.getChildElementByName(WriteResponseType, "baseRef");
			// getChildElementByName must find a baseRef child in the cloned WriteResponse,
			// otherwise this call throws and ends up wrapped above.
			baseRef.setTypeDefinition(baseRefType);
			return WriteResponseType;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
