/*
 * Command-line entry point that parses one XSD file at a fixed local path with XSDReadParse and
 * prints the resulting Node tree to standard output.
 */
package com.tibco.bw.palette.fileplugin.xsd.util;

import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.Node;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.XSDReadParse;

public class TestUtil {

	
	public static void main(String[] args) {
		XSDReadParse xsdReadParse = new XSDReadParse("D:/Sources/File_Plugin/src/palette/runtime/plugins/com.tibco.bw.palette.fileplugin.runtime/2Layer.xsd");
		Node node = xsdReadParse.parse();
		System.out.println(node);
	}


}
