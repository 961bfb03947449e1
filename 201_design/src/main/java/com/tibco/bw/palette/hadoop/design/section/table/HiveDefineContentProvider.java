package com.tibco.bw.palette.hadoop.design.section.table;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Content of the Hive activity's define table: the rows of the define list it is given.
 */
public class HiveDefineContentProvider extends ArrayContentProvider {
}
