/*
 * Base list of string-keyed pairs that AttributeCollection and ErrorDetailCollection extend
 * without adding fields, so they share this single element list and differ only in XML type name.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKeyValuePairOfstringanyType", propOrder = {"keyValuePairOfstringanyType"})
@XmlSeeAlso({AttributeCollection.class, ParameterCollection.class})
public class ArrayOfKeyValuePairOfstringanyType {

    @XmlElement(name = "KeyValuePairOfstringanyType")
    protected List<KeyValuePairOfstringanyType> keyValuePairOfstringanyType;

    // Lazy live list; the entries added here are exactly what each subclass writes.
    public List<KeyValuePairOfstringanyType> getKeyValuePairOfstringanyType() {
        if (keyValuePairOfstringanyType == null) {
            keyValuePairOfstringanyType = new ArrayList<KeyValuePairOfstringanyType>();
        }
        return this.keyValuePairOfstringanyType;
    }

}
