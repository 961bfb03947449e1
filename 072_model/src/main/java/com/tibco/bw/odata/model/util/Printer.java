/*
 * Builds debug text for EMF objects and writes it to standard output. Three flags, set through the
 * accessors, choose which identity hash codes getObjectInfo appends: the object's, its Resource's
 * and its ResourceSet's. getSpaces builds indentation, and the print methods send all text to
 * System.out.
 */
package com.tibco.bw.odata.model.util;

import org.eclipse.emf.ecore.EObject;

public class Printer {

    protected boolean withHashCode = false;

    protected boolean withResource = false;

    protected boolean withResourceSet = false;

    public boolean isWithHashCode() {
        return withHashCode;
    }

    public void setWithHashCode(boolean withHashCode) {
        this.withHashCode = withHashCode;
    }

    public boolean isWithResource() {
        return withResource;
    }

    public void setWithResource(boolean withResource) {
        this.withResource = withResource;
    }

    public boolean isWithResourceSet() {
        return withResourceSet;
    }

    public void setWithResourceSet(boolean withResourceSet) {
        this.withResourceSet = withResourceSet;
    }

    /**
     * Suffixes are appended in a fixed order: object, Resource, ResourceSet. For example, with
     * withHashCode and withResource on and an object outside any Resource, the result is "
     * (hashCode=N) (Resource hashCode=null)". A null object gives an empty string whatever the
     * flags.
     */
    protected String getObjectInfo(EObject object) {

        if (object == null) {
            return "";
        }

        String str = "";

        if (withHashCode) {
            str += " (hashCode=" + object.hashCode() + ")";
        }

        if (withResource) {
            if (object == null || object.eResource() == null) {
                str += " (Resource hashCode=null)";
            } else {
                str += " (Resource hashCode=" + object.eResource().hashCode() + ")";
            }
        }

        if (withResourceSet) {
            if (object == null || object.eResource() == null || object.eResource().getResourceSet() == null) {
                str += " (ResourceSet hashCode=null)";
            } else {
                str += " (ResourceSet hashCode=" + object.eResource().getResourceSet().hashCode() + ")";
            }
        }

        return str;
    }

    /**
     * Adds six spaces per level, so level 2 yields 12 spaces; a level of zero or less yields an
     * empty string.
     */
    protected String getSpaces(int indentLevel) {

        String spaces = "";

        for (int i = 0; i < indentLevel; i++) {
            spaces += "      ";
        }

        return spaces;
    }

    /**
     * Prints chr length times on one line, then ends the line; a length of zero or less prints
     * only the line break.
     */
    public void println(String chr, int length) {
        for (int i = 1; i <= length; i++) {
            print(chr);
        }

        println();
    }

    protected void println(String str) {
        System.out.println(str);
    }

    protected void println() {
        System.out.println();
    }

    protected void print(String str) {
        System.out.print(str);
    }
}
