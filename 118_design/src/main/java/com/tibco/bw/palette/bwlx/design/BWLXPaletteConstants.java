/*
 * Shared string constants for the large-XML palette's design side: class names of activity input
 * and output elements, attribute names, XML Schema type names, one namespace URI per activity
 * schema, and option arrays built from the spaced labels defined here. The arrays draw only on
 * constants declared in this interface, so their contents are fixed when the interface is
 * initialized.
 */
package com.tibco.bw.palette.bwlx.design;

public interface BWLXPaletteConstants {
	 	/*
	 	 * BWLX Package
	 	 */
	 	String STREAMTOFILE_INPUT = "StreamToFile";
	 	/**
	 	 * Element class names for the stream-to-file activity's input and output;
	 	 * STREAMTOFILE_INPUT above holds a different, capitalized name.
	 	 */
	 	String STREAMTOFILEINCLASS = "streamToFileActivityInput";
	 	String STREAMTOFILEOUTCLASS = "streamToFileActivityOutput";	 	
	 	String OUTPUTSTREAM = "outputStream";
	 	String FILENAME = "fileName";	 	
	 	
	 	/*
	 	 * File to Stream constants
	 	 */
	 	String FILETOSTREAMINCLASS = "fileToStreamActivityInput";
	 	String FILETOSTREAMOUTCLASS = "fileToStreamActivityOutput";
		String INPUTSTREAM = "inputStream";
		
		/*
		 * Get Fragment activity Constants
		 */
		String GETFRAGMENTINCLASS = "GetFragmentActivityInput";
		String GETFRAGMENTOUTCLASS = "GetFragmentActivityOutput";
		String FRAGMENTOUTPUT_STREAM = "fragmentOutputStream";
		String EOF = "endOfFile";
		String FRAGMENT_INFO = "fragmentInfo";
		String FRAGMENT_NUM = "fragmentNumber";
		/**
		 * Differs from NO_OF_RECORDS only in the case of the r, so exact string comparisons treat
		 * the two as different names.
		 */
		String FRAGMENT_NO_OF_RECORDS= "noOfrecords";
		String FRAGMENT_TOT = "totalProcessedFragments";
		String ENABLE_RECOVERY = "enableRecovery";
		String BINARYCONTENT = "binaryContent";
		String FRAGMENTSIZE = "fragmentSize";
		String NO_OF_RECORDS = "noOfRecords";
		
		String BINARY_TYPE = "binary";
		String XML_TYPE = "xml";
		
		/**
		 * Spaced labels used as option entries; INSTREAM here and INPUT_STREAM below both hold
		 * "input stream", so either matches the same choice.
		 */
		String FILE_NAME = "file name";
		String INSTREAM = "input stream";
		String TCP_STREAM = "tcp stream";
		String TCP_CONNECTION ="tcpConnection";
		
		
		/**
		 * Local names of XML Schema built-in types.
		 */
		String TYPE_BOOLEAN = "boolean";
		String TYPE_INT = "int";
		String TYPE_STRING = "string";
		String TYPE_BASE64BINARY = "base64Binary";
		String TYPE_ANYTYPE = "anyType";
		
		
		String BWLX_SCHEMA_TYPE = "BWLXSchemaType";
		String BWLX_STREAMTOFILE_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileInput";
		String BWLX_STREAMTOFILE_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxstreamtofileOutput";
		String BWLX_FILETOSTREAM_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamInput ";
		String BWLX_FILETOSTREAM_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxfiletostreamOutput ";
		String BWLX_GETFRAGMENT_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxgetfragmentInput";
		String BWLX_GETFRAGMENT_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxgetfragmentOutput";
		String BWLX_XMLVALIDATION_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlvalidationInput";
		String BWLX_XMLTRANSFORM_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmltransformInput";
		String BWLX_XMLTRANSFORM_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmltransformOutput";
		String BWLX_XMLSPLITTER_INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlsplitterInput";
		String BWLX_XMLSPLITTER_OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/bwlx/bwlxxmlsplitterOutput";

		String INPUTSOURCE ="inputSource";
		/**
		 * OUTPUT_STREAM is declared further down. An interface field initializer may not use a
		 * later field by its simple name, so the qualified name is needed. Because OUTPUT_STREAM
		 * is a constant string, "output stream" is already in place, and all four entries are
		 * non-null.
		 */
		String[] INPUT_SOURCE_OPTIONS_GETFRAGMENT = new String[]{FILE_NAME,INSTREAM,BWLXPaletteConstants.OUTPUT_STREAM,TCP_STREAM};
		String OUTPUTSOURCE ="outputSource";
		/**
		 * Mixes a stream label with the type names "xml" and "binary" as choices.
		 */
		String[] OUTPUT_SOURCE_OPTIONS = new String[]{BWLXPaletteConstants.OUTPUT_STREAM,XML_TYPE,BINARY_TYPE};		
		 /**
		  * Same qualified forward reference as above; the array holds "size of fragment" then "#
		  * of records".
		  */
		 String[] SPLITCRITERIA_OPTIONS = new String[] {BWLXPaletteConstants.SIZE_OF_FRAGMENT,BWLXPaletteConstants.NO_OFRECORDS};
		 String SIZE_OF_FRAGMENT = "size of fragment";
		String NO_OFRECORDS = "# of records";
		String INPUT_STREAM = "input stream";
		String OUTPUT_STREAM = "output stream";
		String[] INPUT_SOURCE_OPTIONS_4 = new String[]{FILE_NAME,INSTREAM,OUTPUT_STREAM,BINARY_TYPE};
		/*
		 * Xml Validation activity Constants
		 */
		String VALIDATIONINPUT = "ValidationActivityInput";
		/**
		 * The first three entries of INPUT_SOURCE_OPTIONS_4, without BINARY_TYPE.
		 */
		String[] INPUT_SOURCE_OPTIONS_2 = new String[]{FILE_NAME,INSTREAM,OUTPUT_STREAM};
		
		/*
		 * Xml Transform activity Constants
		 */
		String TRANSFORMINPUT = "TransformActivityInput";
		String TRANSFORMOUTPUT = "TransformActivityOutput";
		
		/*
		 * Xml Splitter activity Constants
		 */
		String XMLSPLITTERINPUT = "XMLSplitterActivityInput";
		String XMLSPLITTEROUTPUT = "XMLSplitterActivityOutput";
		String TOTALFRAGMENTS = "totalFragments";
		String FRAGMENTSTORELOCATION = "fragmentStoreLocation";
		/**
		 * Held as text, so numeric use needs parsing; Integer.parseInt gives 1024.
		 */
		String ONEKB = "1024";

		/**
		 * The levels at which an element based split takes its fragments: the level of the named
		 * element, which the sections set when none is chosen.
		 */
		String[] FRAGMENTLEVEL_OPTIONS = new String[] {"Same Level"};

}
