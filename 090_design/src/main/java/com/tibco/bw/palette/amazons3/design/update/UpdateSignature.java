/*
 * Chooses the XSD input and output element declarations for the update activity from the
 * Update_schema.xsd resource, based on the configured service name and operation. Both methods
 * read the Update model from the configuration, build a namespace from a fixed base plus the
 * configuration, and ask SchemaReadingUtil to resolve a named element in that namespace. Service
 * "Bucket" selects one element per operation, and any other service selects the object ACL
 * element. Fault types come from a schema shared by the plugin.
 */
package com.tibco.bw.palette.amazons3.design.update;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazons3.design.Amazons3ExceptionsSchema;
import com.tibco.bw.palette.amazons3.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class UpdateSignature extends BWActivitySignature implements S3Constants {

	/**
	 * The leading slash makes the resource path resolve from the classpath root rather than from
	 * this package.
	 */
	private SchemaReadingUtil util = new SchemaReadingUtil(
			"/schema/Update_schema.xsd");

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
		String namespace = this
				.createNamespace(new Object[] {
						"http://www.tibco.com/namespaces/tnt/plugins/awss3",
						config, "Input" });
		// The configuration's default object is assumed to be an Update; another type would throw
		// ClassCastException.
		Update update = (Update) this.getDefaultEMFConfigObject(config);
		// Comparing with the literal first handles a null service name, which takes the object
		// branch.
		if ("Bucket".equals(update.getServiceName())) {
			// A string switch throws NullPointerException when the operation is null.
			switch (update.getOperation()) {
			case "Versioning":
				// For example, service "Bucket" with operation "ACL" resolves
				// AWSUpdateBucketACLInput, while service "Object" resolves
				// AWSUpdateObjectACLInput.
				return util.getElementsBySchema("AWSUpdateVersioningInput",
						namespace);
			case "ACL":
				return util.getElementsBySchema("AWSUpdateBucketACLInput",
						namespace);
			case "Policy":
				return util.getElementsBySchema("AWSUpdatePolicyInput",
						namespace);
			case "Website":
				return util.getElementsBySchema("AWSUpdateWebsiteInput",
						namespace);
			case "CORS":
				return util.getElementsBySchema("AWSUpdateCORSInput", namespace);
			case "Server-side Encryption":
				return util.getElementsBySchema(
						"AWSUpdateServersideEncryptionInput", namespace);
			// An operation outside the six labels still resolves an element instead of returning
			// null.
			default:
				return util.getElementsBySchema("AWSUpdateCORSInput", namespace);
			}
		} else {
			return util.getElementsBySchema("AWSUpdateObjectACLInput",
					namespace);
		}

	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = this
				.createNamespace(new Object[] {
						"http://www.tibco.com/namespaces/tnt/plugins/awss3",
						config, "Input" });
		// Output selection mirrors the input switch, one output element per bucket operation.
		Update update = (Update) this.getDefaultEMFConfigObject(config);
		if ("Bucket".equals(update.getServiceName())) {
			switch (update.getOperation()) {
			case "Versioning":
				return util.getElementsBySchema("AWSUpdateVersioningOutput",
						namespace);
			case "ACL":
				return util.getElementsBySchema("AWSUpdateBucketACLOutput",
						namespace);
			case "Policy":
				return util.getElementsBySchema("AWSUpdatePolicyOutput",
						namespace);
			case "Website":
				return util.getElementsBySchema("AWSUpdateWebsiteOutput",
						namespace);
			case "CORS":
				return util.getElementsBySchema("AWSUpdateCORSOutput", namespace);
			case "Server-side Encryption":
				return util.getElementsBySchema(
						"AWSUpdateServersideEncryptionOutput", namespace);
			// An unmatched bucket operation resolves the object ACL output element.
			default:
				return util.getElementsBySchema("AWSUpdateObjectACLOutput",
						namespace);
			}
		} else {
			return util.getElementsBySchema("AWSUpdateObjectACLOutput",
					namespace);
		}

	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Every configuration gets the same plugin-wide fault list.
		faultType = Amazons3ExceptionsSchema.getAmazons3PluginFaultTypes();
		return faultType;
	}

}
