package com.tibco.bw.palette.cassandra.design.getConnection;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cassandra.design.ActivityExceptionSchema;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Signature of the GetCassandraConnection activity. It has no input, its output carries one Java
 * object reference, and its faults come from the Cassandra exception schema.
 */
public class GetCassandraConnectionSignature extends BWActivitySignature {

	/**
	 * TARGET_NS is used as the tns when generating the schemas for the input and output
	 * structures associated with this activity
	 */
	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/getCassandraConnectionActivity";

	/**
	 * @return false, this activity has no input element.<br/>
	 *         <br/>
	 *         hasInput defines whether an activity has an input element or not. Specifically, if an
	 *         activity doesn't have any data that needs to be used as input, hasInput should
	 *         return false.
	 */
	@Override
	public boolean hasInput() {
		return false;
	}

	/**
	 * @return true, this activity has an output element.<br/>
	 *         <br/>
	 *         hasOutput defines whether or not an activity has an output element or not.
	 *         Specifically, if an activity doesn't generate any data that it needs to pass along to
	 *         the following activities, then hasOutput should return false.
	 */
	@Override
	public boolean hasOutput() {
		return true;
	}

	/**
	 * A method that determines the activity's output type, based on the configuration data
	 * 
	 * @param Configuration
	 * @return XSDElementDeclaration returns the activity's output type declaration
	 * 
	 */

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		XSDElementDeclaration outPutType = null;
		
		// Create the target namespace for the schema
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Output" });
		// The namespace is built from TARGET_NS, the activity configuration and "Output".
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		// Create the root element of the schema
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
				getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// Generate the schema
		XSDSchema newSchema = JavaObjectSchema.generateSchemaForJavaObject(config, xsdFactory, outPutSchema, rootOutPut,
				"CassandraConnectionAccessor", 1, 1);

		// Resolve the root element name from the outputSchema
		outPutType = newSchema.resolveElementDeclaration(getOutputTypeRootName());

		return outPutType;

	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		
		List<XSDElementDeclaration> faultType = null;
		
		// Names come from CassandraConstants.ACTIVITY_EXCEPTIONS. Unresolvable names are left out,
		// so the list may be empty but is not null.
		faultType = ActivityExceptionSchema.getFaultElements(CassandraConstants.ACTIVITY_EXCEPTIONS);
			
		return faultType;
	}

	/**
	 * Returns null to match hasInput returning false.
	 */
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return null;
	}

}
