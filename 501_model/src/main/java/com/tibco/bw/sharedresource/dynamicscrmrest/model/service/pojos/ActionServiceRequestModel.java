/*
 * Carries the inputs of an action call, a name and a JSON body, through the shared service model
 * interface. Callers set both with setEntityName and setJsonRequestString. The action name comes
 * back from getEntityName and the body from getJsonRequestString. Every other getter of the
 * interface returns a fixed null, false or zero, so code reading this model can rely only on those
 * two.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

public class ActionServiceRequestModel implements DynamicRestServiceModelInterface {

    /**
     * Stored behind the entity-name accessors, so setEntityName and getEntityName carry the action
     * name rather than an entity name.
     */
    private String actionName;
    private String jsonRequestString;

    @Override
    public String getResource() {
        return null;
    }

    @Override
    public StringBuilder getErrorMsg() {
        return null;
    }

    @Override
    public String getEntityId() {
        return null;
    }

    @Override
    public String getUrlString() {
        return null;
    }

    @Override
    public String getSelectQ() {
        return null;
    }

    @Override
    public Map<String, String> getOdataQueryStrings() {
        return null;
    }

    @Override
    public String getServerType() {
        return null;
    }

    @Override
    public String getAttributeEntityName() {
        return null;
    }

    @Override
    public Map<String, String> getSpecialHeadersMap() {
        return null;
    }

    @Override
    public String getEncodedFetchXML() {
        return null;
    }

    @Override
    public String getEntityName() {
        return actionName;
    }

    /**
     * Returns null even when a body has been set, because the body is exposed only through
     * getJsonRequestString.
     */
    @Override
    public String getJsonRequest() {
        return null;
    }

    @Override
    public String getSetName() {
        return null;
    }

    public void setEntityName(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public String getEntitySetName() {
        return null;
    }

    @Override
    public String getAssociatedEntityId() {
        return null;
    }

    @Override
    public String getAssociatedEntitySetName() {
        return null;
    }

    @Override
    public boolean isFlag() {
        return false;
    }

    @Override
    public StringBuilder getBuilder() {
        return null;
    }

    @Override
    public String getBatchBoundaryId() {
        return null;
    }

    @Override
    public String getTargetPath() {
        return null;
    }

    @Override
    public HashMap<String, String> getEntityIds() {
        return null;
    }

    @Override
    public String getJsonRequestString() {
        return jsonRequestString;
    }

    /**
     * Stores the text as given, with no null or empty check, for getJsonRequestString to return.
     */
    public void setJsonRequestString(String jsonInputString) {
        this.jsonRequestString = jsonInputString;
    }

    @Override
    public String getPropertyName() {
        return null;
    }

    @Override
    public String getNextPageLinkInInput() {
        return null;
    }

    /**
     * Fixed at zero, since this class keeps no page size.
     */
    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public boolean isSingleValuedAttribute() {
        return false;
    }

    @Override
    public String getExtraPathWithEntitySetName() {
        return null;
    }

}
