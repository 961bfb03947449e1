package com.tibco.bw.palette.sfbulk.design.util;

/**
 * A <code>FieldMapping</code> maps a field in the file to a specific Salesforce Object field.
 * The former is encapsulated as a PathFigure while the latter is saved as a string describing 
 * the mapping.
 *
 */
public class FieldMapping {

    /** Path figure which can be expanded to reveal fields from uploaded file */
    private PathFigure pathFigure;

    /** file field */
    private String fileField;

    /** object field to which the file field is mapped */
    private String objectField;
	
    /**
     * <code>FieldMapping</code> constructor
     * 
     * @param pathFigure file field from an uploaded file in the form of a PathFigure
     * @param fileField file's field
     * @param objectField Salesforce Object field
     */
    public FieldMapping(PathFigure pathFigure, String fileField, String objectField) {
        // Values are stored as given, without null checks. fileField is kept separately and is not
        // derived from pathFigure.
        this.pathFigure = pathFigure;
        this.fileField = fileField;
        this.objectField = objectField;
    }

    /**
     * Returns the file field 
     * 
     * @return PathFigure path figure representing file field
     */
    public PathFigure getPathFigure() {
        return pathFigure;
    }

    /**
     * Returns the object field
     * 
     * @return String object field to which the file field is mapped
     */
    public String getObjectField() {
        return objectField;
    }

    /**
     * Returns the corresponding file field 
     * 
     * @return String corresponding file field
     */
    public String getFileField() {
        return fileField;
    }

    /**
     * Sets the file field as PathFigure
     * 
     * @param pathFigure PathFigure representing file field
     */
    public void setPathFigure(PathFigure pathFigure) {
        // Only the path figure can be replaced. fileField and objectField stay as constructed, so
        // changing the mapping target needs a new instance.
        this.pathFigure = pathFigure;
    }
}
