/*
 * A query given as one text string, bound as a subtype of QueryBase.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FetchExpression", propOrder = {"query"})
public class FetchExpression extends QueryBase {

    // The text is stored as-is; nothing here parses or checks it.
    @XmlElement(name = "Query", nillable = true)
    protected String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        this.query = value;
    }

}
