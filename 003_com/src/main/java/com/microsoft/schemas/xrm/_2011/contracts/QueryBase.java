/*
 * Abstract root for queries. The XmlSeeAlso list lets JAXB choose QueryExpression or
 * FetchExpression by xsi:type when it reads or writes a value declared as QueryBase.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryBase", propOrder = {})
@XmlSeeAlso({QueryExpression.class, FetchExpression.class})
public abstract class QueryBase {


}
