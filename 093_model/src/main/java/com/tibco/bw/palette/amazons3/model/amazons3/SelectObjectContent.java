/*
 * Select Object Content model: adds four string settings to the inherited Base attributes, each
 * with a getter and setter: input and output serialization, input compression type, and output
 * type.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

public interface SelectObjectContent extends Base {
	String getInputSerialization();
	void setInputSerialization(String InputSerialization);
	
	String getOutputSerialization();
	void setOutputSerialization(String OutputSerialization);
	
	String getInputCompressionType();
	void setInputCompressionType(String InputCompressionType);
	
	String getOutputType();
	void setOutputType(String OuTputType);
}
