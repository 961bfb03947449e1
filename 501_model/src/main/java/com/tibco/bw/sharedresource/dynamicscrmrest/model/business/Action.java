/*
 * Describes one action by its name, whether it is bound, the entity names it is bound to, and a
 * separate CRM-entity flag, with toString printing all but that flag.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

import java.util.ArrayList;
import java.util.List;

/**
 * Action class
 */
public class Action {

    private String name;

    private boolean bound;

    private List<String> boundedEntityList;

    private boolean actionWithCRMEntity;

    {
        // The instance initializer runs before any constructor, so every new Action starts with an
        // empty, mutable list rather than null.
        boundedEntityList = new ArrayList<>();
    }

    /**
     * @return the boundedEntityList
     */
    public List<String> getBoundedEntityList() {
        return boundedEntityList;
    }

    /**
     * @param boundedEntityList
     *            the boundedEntityList to set
     */
    public void setBoundedEntityList(List<String> boundedEntityList) {
        // The given reference is kept as-is, not copied, so later changes to the caller's list
        // show up here, and passing null makes the getter return null.
        this.boundedEntityList = boundedEntityList;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the bound
     */
    public boolean isBound() {
        return bound;
    }

    /**
     * @param isBound
     *            the bound flag to set
     */
    public void setBound(boolean isBound) {
        this.bound = isBound;
    }

    @Override
    public String toString() {
        return new StringBuilder("the name: ").append(this.getName()).append(" is bounded: ").append(this.isBound())
                .append(" with entity List ").append(boundedEntityList).toString();
    }

    public boolean isActionWithCRMEntity() {
        return actionWithCRMEntity;
    }

    public void setActionWithCRMEntity(boolean actionWithCRMEntity) {
        this.actionWithCRMEntity = actionWithCRMEntity;
    }

}
