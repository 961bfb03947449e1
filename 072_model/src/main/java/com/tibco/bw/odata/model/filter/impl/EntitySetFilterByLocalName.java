/*
 * Accepts an entity set whose own name equals the configured local name; the schema's namespace
 * and alias play no part. The container overload looks up the container's schema through
 * ODataModelHelper and hands it to the schema overload.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntitySetFilter;
import com.tibco.bw.odata.model.util.ODataModelHelper;

/**
 * The filter definition of entity set based on the local name.
 */
public class EntitySetFilterByLocalName implements EntitySetFilter{

    protected String localName;

    public EntitySetFilterByLocalName(String localName) {
        this.localName = localName;
    }

    @Override
    public boolean accept(Schema schema, EntitySet entitySet) {
        // The schema is otherwise unused, but a null schema still rejects the set. So the
        // container overload returns false whenever the helper yields no schema.
        if (schema == null || entitySet == null) {
            return false;
        }

        String currLocalName = entitySet.getName();

        if (this.localName.equals(currLocalName)) {
            return true;
        }

        return false;
    }

	@Override
	public boolean accept(EntityContainer entityContainer, EntitySet entitySet) {
		Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(entityContainer);
		return accept(schema, entitySet);
	}

}
