/*
 * Names a schema type that adds nothing to its parent key/value array of string to any type. The
 * empty propOrder places no element order on it.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterCollection", propOrder = {})
public class ParameterCollection extends ArrayOfKeyValuePairOfstringanyType {


}
