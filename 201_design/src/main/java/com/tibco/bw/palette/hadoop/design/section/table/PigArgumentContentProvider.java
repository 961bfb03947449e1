package com.tibco.bw.palette.hadoop.design.section.table;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Content of the Pig activity's argument table: the rows of the argument list it is given.
 */
public class PigArgumentContentProvider extends ArrayContentProvider {
}
