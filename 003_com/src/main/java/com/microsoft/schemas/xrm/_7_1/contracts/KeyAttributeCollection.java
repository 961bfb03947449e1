/*
 * Gives the inherited list of string-to-value pairs its own schema type name in the 7.1 Contracts
 * namespace, with no fields of its own.
 */
package com.microsoft.schemas.xrm._7_1.contracts;

import com.microsoft.schemas.xrm._2011.contracts.ArrayOfKeyValuePairOfstringanyType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyAttributeCollection", propOrder = {})
public class KeyAttributeCollection extends ArrayOfKeyValuePairOfstringanyType {


}
