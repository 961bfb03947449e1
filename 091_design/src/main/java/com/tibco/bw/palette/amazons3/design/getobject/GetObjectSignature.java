/*
 * Supplies the input, output and fault schemas of the get-object activity. Both getInputType and
 * getOutputType read the GetObject configuration and choose an element from Get_schema.xsd: the
 * operation is checked first, and only when it is neither "All" nor "List Buckets" does the output
 * type select the single-object element. Each element is placed in a namespace built from a base
 * URI, the configuration and "Input" or "Output".
 */
package com.tibco.bw.palette.amazons3.design.getobject;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazons3.design.Amazons3ExceptionsSchema;
import com.tibco.bw.palette.amazons3.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class GetObjectSignature extends BWActivitySignature implements S3Constants {
	/**
	 * One reader per signature instance, loaded from the schema path bundled with the plugin.
	 */
	private SchemaReadingUtil util = new SchemaReadingUtil("/schema/Get_schema.xsd");
	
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
		String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/awss3", config, "Input" });
		GetObject getObject = (GetObject) getDefaultEMFConfigObject(config);
		
		// The operation wins: with "All" or "List Buckets" the output type is never consulted.
		if ("All".equals(getObject.getOperation())){
			return util.getElementsBySchema("GetAllObjectsInput", namespace);
		}
		if ("List Buckets".equals(getObject.getOperation())){
			return util.getElementsBySchema("GetS3BucketsInput", namespace);
		}
		// A null output type throws NullPointerException from this String switch.
		switch (getObject.getOutputType()) {
		case "File":
			return util.getElementsBySchema("GetSingleObjectInputFileClass", namespace);
		case "Text":
			return util.getElementsBySchema("GetSingleObjectInputTextContentClass", namespace);
		case "Binary":
			return util.getElementsBySchema("GetSingleObjectInputBinaryContentClass", namespace);
		default:
			break;
		}
		// An unrecognised output type falls back to the file input element, while getOutputType
		// falls back to the binary output element.
		return util.getElementsBySchema("GetSingleObjectInputFileClass", namespace);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/awss3", config,
				"Output" });
		GetObject getObject = (GetObject) getDefaultEMFConfigObject(config);
		if ("All".equals(getObject.getOperation())){
			return util.getElementsBySchema("GetAllObjectsOutput", namespace);
		}
		if ("List Buckets".equals(getObject.getOperation())){
			return util.getElementsBySchema("GetS3BucketsOutput", namespace);
		}
		
		switch (getObject.getOutputType()) {
		case "File":
			return util.getElementsBySchema("GetSingleObjectOutputFileClass", namespace);
		case "Text":
			return util.getElementsBySchema("GetSingleObjectOutputTextContentClass", namespace);
		case "Binary":
			return util.getElementsBySchema("GetSingleObjectOutputBinaryContentClass", namespace);
		default:
			break;
		}
		return util.getElementsBySchema("GetSingleObjectOutputBinaryContentClass", namespace);
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
    {
         // The fault list ignores the configuration and is the plugin-wide set from
         // Amazons3ExceptionsSchema.
         List<XSDElementDeclaration> faultType = null;
         faultType = Amazons3ExceptionsSchema.getAmazons3PluginFaultTypes();
         return faultType;
    }

}
