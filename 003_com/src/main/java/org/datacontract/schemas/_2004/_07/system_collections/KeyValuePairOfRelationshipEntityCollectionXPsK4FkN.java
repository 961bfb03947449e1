/*
 * JAXB binding of one pair that maps a Relationship to an EntityCollection, written as key and
 * then value. The XML type name keeps an underscore that the class name drops, so renaming the
 * class does not change the XML.
 */
package org.datacontract.schemas._2004._07.system_collections;

import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValuePairOfRelationshipEntityCollectionX_PsK4FkN", propOrder = {"key", "value"})
public class KeyValuePairOfRelationshipEntityCollectionXPsK4FkN {

    // Both fields are nillable, so a null key or value is sent as an xsi:nil element rather than
    // omitted.
    @XmlElement(nillable = true)
    protected Relationship key;
    @XmlElement(nillable = true)
    protected EntityCollection value;

    public Relationship getKey() {
        return key;
    }

    public void setKey(Relationship value) {
        this.key = value;
    }

    public EntityCollection getValue() {
        return value;
    }

    public void setValue(EntityCollection value) {
        this.value = value;
    }

}
