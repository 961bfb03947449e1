/*
 * Static helpers that read element names from binding trees and build a CISchema from a CI schema
 * file. populateCiSchemaPropertiesFromXSD finds the XSD through formXSDPath and parses it with
 * readXSDFiletoNode. It then descends from ActivityInput through two levels of first complex
 * children and hands each PROPERTIES subtree to the recursive iterateNodes, which mirrors it as a
 * CISchema tree.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CISchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util.Node;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util.SimpleNode;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util.XSDReadParse;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class InputBindingFixerUtils {
	
	/**
	 * Reads only the first child's local name, so a binding with children [x, y] yields "x"; a
	 * childless binding yields "".
	 */
	public static String getIfElementName(Binding bindingElement) {
		String elementName = "";
		if (bindingElement.hasChildren()) {
			Binding ifElement = bindingElement
					.getChild(0);
			elementName = ifElement.getName().getLocalName();
		}
		return elementName;
	}
	
	/**
	 * Looks two levels down, at the first child of the first child, and yields "" when either
	 * level is empty.
	 */
	public static String getChooseElementName(Binding bindingElement) {
		String elementName = "";
		if (bindingElement.hasChildren()) {
			Binding whenElement = bindingElement.getChild(0);
			if (whenElement.hasChildren()) {
				elementName = whenElement.getChild(0).getName().getLocalName();
			}
		}
		return elementName;
	}
    
	/**
	 * Returns null when the XSD file is absent, cannot be parsed, or has no PROPERTIES element
	 * under ActivityInput; element names are compared ignoring case.
	 */
	public static CISchema populateCiSchemaPropertiesFromXSD(IProject project, String srName, String ciName){
		CISchema ciSchema = null;
		IFile xsdFile = formXSDPath(project, srName, ciName);
		if(  xsdFile.exists() ){
			Node node = readXSDFiletoNode(xsdFile);
			if (node == null) return ciSchema;
            for (Node activityNode : node.getComplexList()) {
                if(activityNode.getName().equalsIgnoreCase("ActivityInput")){
                	// Treats the input element's first complex child as the body and that body's
                	// first complex child as the CI element.
                	Node bodyNode = activityNode.getComplexList().get(0);
                	Node ciNode = bodyNode.getComplexList().get(0);
                	 for (Node keysNode : ciNode.getComplexList()) {
                		 if(keysNode.getName().equalsIgnoreCase("PROPERTIES")){
                			 // Each matching PROPERTIES node replaces ciSchema, so when several
                			 // match, the last one found is returned.
                			 ciSchema = new CISchema("PROPERTIES");
                			 iterateNodes(ciSchema, keysNode);
                		 }                                   	 
                	 }
                }
            }  		
		}	
		return ciSchema;
	}
	
	private static Node readXSDFiletoNode(IFile xsdFile){
		Node node = null;
	    try {
	      XSDReadParse xsdReadParse = new XSDReadParse(xsdFile.getLocation().toString());
	      node = xsdReadParse.parse();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }	    
	    return node;
	}
	
	/**
	 * Copies depth-first: simple children become attributes carrying name and type, and complex
	 * children become nested CISchema entries named after the node, filled recursively.
	 */
	private static void iterateNodes(CISchema ciSchema, Node keysNode) {    
        for (SimpleNode simpleNode : keysNode.getSimpleList()) {
        	CIAttribute ciAttribute = new CIAttribute(simpleNode.getName(), simpleNode.getType());
        	ciSchema.getAttributeList().add(ciAttribute);
        }
        
        for (Node childNode : keysNode.getComplexList()) {
        	CISchema childCISchema = new CISchema(childNode.getName());
        	ciSchema.getChildList().add(childCISchema);        	
            iterateNodes(childCISchema, childNode);
        }
    }

	/**
	 * Example: project "HR" with resource "PS1" opens "Resources/hr/PS1.drariRexResource", and
	 * that configuration's uid selects Schemas/.PS/CI/<uid>/<ciName>.xsd.
	 */
	private static IFile formXSDPath(IProject project, String sharedResourceName, String ciName){
		// The project name is lower-cased in the folder path, while the resource name keeps its
		// case.
		sharedResourceName = "Resources/"+ project.getName().toLowerCase() +"/"+ sharedResourceName +"."+"drariRexResource";
		IFile file = project.getFile(sharedResourceName);
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		NamedResource namedResource= (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration)namedResource.getConfiguration();
		final String uuid = drariRexConfiguration.getUid();
		String xsdPath = "Schemas"+File.separator+".PS"+File.separator+"CI"+File.separator+uuid+File.separator+ciName+".xsd";
		IFile xsdFile = project.getFile(xsdPath);
		return xsdFile;
	}
}
