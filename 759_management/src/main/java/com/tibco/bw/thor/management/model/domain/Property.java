/*
 * Holds one named configuration value plus its metadata: description, type, default, visibility,
 * profile, regex, tags and the scalable, editable, default-required and updated flags. Identity
 * rests on the name alone: equals and hashCode compare names when a name is set and fall back to
 * object identity when it is null. The no-arg constructor sets up the editable flag and an empty
 * tag list, and the two-argument constructor chains to it before deriving the type from the
 * value's runtime class.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.ArrayList;
import java.util.Collection;

public class Property {

    private String name;
    private Object value;
    private String description;
    private String type;
    private boolean scalable;
    private boolean editable;
    /**
     * Starts true, while scalable and updated start false and editable is set true by the
     * constructor.
     */
    private boolean defaultRequired = true;
    private String visibility;
    private Object defaultValue;
    private String profileName;
    private String regex;
    private Collection<String> tags;

    /**
     * Gives a mutable, empty tag list, so callers can add to getTags() without a null check unless
     * setTags later replaces it.
     */
    public Property() {
        this.editable = true;
        this.tags = new ArrayList<>();
    }

    public Property(String name, Object value) {
        this();
        // Checked only when the JVM runs with assertions enabled; otherwise a null value goes on
        // to value.getClass() below and throws NullPointerException.
        assert value != null;
        this.name = name;
        this.value = value;
        this.profileName = "";
        // Stores the Class.toString form, so a String value gives "class java.lang.String" rather
        // than the simple name.
        this.type = value.getClass().toString();
        this.visibility = "private";
    }

    @Override
    public boolean equals(Object obj) {
        // Any Property with the same name is equal, whatever its value or other metadata.
        if (this.name != null) {
            return obj instanceof Property && this.name.equals(((Property) obj).name);
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: named properties hash by name, unnamed ones by identity.
        // Renaming a property while it sits in a hash-based set or map leaves it under its old
        // hash.
        if (this.name != null) {
            return this.name.hashCode();
        }

        return super.hashCode();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isScalable() {
        return this.scalable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public Collection<String> getTags() {
        return this.tags;
    }

    public void setTags(Collection<String> tags) {
        this.tags = tags;
    }

    public String getRegex() {
        return this.regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public boolean isDefaultRequired() {
        return this.defaultRequired;
    }

    public void setDefaultRequired(boolean defaultRequired) {
        this.defaultRequired = defaultRequired;
    }

    /**
     * False until setUpdated is called; no other member here reads or changes it.
     */
    private boolean updated;

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
