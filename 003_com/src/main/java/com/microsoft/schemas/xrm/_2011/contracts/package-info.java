/**
 * Sets the contracts namespace as this package's default and qualifies local elements with it.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.microsoft.schemas.xrm._2011.contracts;
