/**
 * Binds this package's types to the System.Collections.Generic namespace and qualifies their local
 * elements with that namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/System.Collections.Generic", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package org.datacontract.schemas._2004._07.system_collections;
