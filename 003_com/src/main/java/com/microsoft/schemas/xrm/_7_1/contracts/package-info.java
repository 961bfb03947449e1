/**
 * Binds this package's types to the 7.1 Contracts namespace, with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.microsoft.schemas.xrm._7_1.contracts;
