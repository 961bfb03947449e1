/*
 * Identifies a relationship by schema name and, optionally, the primary entity role.
 * IOrganizationService takes this type in both associate and disassociate.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Relationship", propOrder = {"primaryEntityRole", "schemaName"})
public class Relationship {

    // Nillable: leaving the role null writes an element marked xsi:nil, so PrimaryEntityRole
    // appears in the XML either way.
    @XmlElement(name = "PrimaryEntityRole", nillable = true)
    protected EntityRole primaryEntityRole;
    @XmlElement(name = "SchemaName", nillable = true)
    protected String schemaName;

    public EntityRole getPrimaryEntityRole() {
        return primaryEntityRole;
    }

    public void setPrimaryEntityRole(EntityRole value) {
        this.primaryEntityRole = value;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
