package com.microsoft.schemas.xrm._2011.metadata.query;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                         Used with the GetMetadata message to query the EntityMetadata Attributes
 *                     
 * 
 * <p>Java class for AttributeQueryExpression complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="AttributeQueryExpression">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/xrm/2011/Metadata/Query}MetadataQueryExpression">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeQueryExpression")
public class AttributeQueryExpression
    extends MetadataQueryExpression
{


}
