/*
 * Registry that JAXB looks up for this package. It defines no element factories.
 */
package org.datacontract.schemas._2004._07.system_collections;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
