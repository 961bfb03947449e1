package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Common EMF base for RFC parameters and structure fields. It holds a name, document text, ABAP,
 * Java and JCo type descriptors, length and decimal count as ints, and a link to an RFCStructure.
 */
public interface RFCNode extends EObject {
	public RFCStructure getStructure();
	public void setStructure(RFCStructure structure);
	public String getName();
	public void setName(String name);
	public String getDocument();
	public void setDocument(String document);
	public int getLength();
	public void setLength(int length);
	public String getAbapType();
	public void setAbapType(String abapType);
	public String getJavaType();
	public void setJavaType(String javaType);
	public int getJcoType();
	public void setJcoType(int jcoType);
	public int getDecimal();
	public void setDecimal(int decimal);
	

}
