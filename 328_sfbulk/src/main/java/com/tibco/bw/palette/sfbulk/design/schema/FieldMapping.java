/*
 * Holds one mapping between a file field name and an object field name, together with a
 * PathFigure.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

public class FieldMapping
{

	private PathFigure pathFigure;

	private String fileField;

	private String objectField;

	public FieldMapping(PathFigure pathFigure, String fileField, String objectField)
	{
		super();
		this.pathFigure = pathFigure;
		this.fileField = fileField;
		this.objectField = objectField;
	}

	public PathFigure getPathFigure()
	{
		return pathFigure;
	}
	
	public String getObjectField()
	{
		return objectField;
	}
	
	
	public String getFileField()
	{
		return fileField;
	}

	/**
	 * Only the path figure can be replaced after construction; the two field names stay fixed.
	 */
	public void setPathFigure(PathFigure pathFigure)
	{
		this.pathFigure = pathFigure;
	}
	
	
}
