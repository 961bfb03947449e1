package com.tibco.bw.palette.sfbulk.design.util;

import org.eclipse.draw2d.Figure;

/** The field mapper's canvas, which holds the links (PathFigure) drawn between the two tables. */
public class BaseFigure extends Figure {
}
