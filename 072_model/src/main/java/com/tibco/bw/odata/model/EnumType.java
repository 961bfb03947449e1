/*
 * Enum type with a flags switch, a primitive underlying type and an ordered list of Member values,
 * each a name paired with an int.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface EnumType extends PrimitiveType {

	public boolean isFlags();

	public void setFlags(boolean value);

	public PrimitiveType getUnderlyingType();

	public void setUnderlyingType(PrimitiveType value);

	public EList<Member> getMembers();

}
