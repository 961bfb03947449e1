/*
 * EMF model of one IDoc segment: descriptive strings, occurrence bounds kept as strings, a
 * mandatory flag, its field list, and a number plus a parent number. Children are held as a list
 * of segments, so segments form a tree that can also be linked through the parent number.
 */
package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IDocSegment extends EObject {
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	public String getMinOccur();
	public void setMinOccur(String minOccur);
	public String getMaxOccur();
	public void setMaxOccur(String maxOccur);
	public boolean isMandatory();
	public void setMandatory(boolean mandatory);
	public String getType();
	public void setType(String type);
	public String getDefinition();
	public void setDefinition(String definition);
	public EList<IDocSegmentField> getFields();
	public String getNumber();
	public void setNumber(String number);
	public String getParentNumber();
	public void setParentNumber(String number);
	public EList<IDocSegment> getChildren();
}
