/*
 * A key/value list with its own XML type name and no fields of its own; it fills the error details
 * of BaseServiceFault.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorDetailCollection", propOrder = {})
public class ErrorDetailCollection extends ArrayOfKeyValuePairOfstringanyType {


}
