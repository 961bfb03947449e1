/*
 * Mutable holder for one activity call's input: data rows, parameter columns, file names, and the
 * format and copy options for loading. Every field starts null and is filled only through its
 * setter.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.CopyOptions;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.FormatTypeOptions;

import java.util.List;

/**
 * contains the list of rows, parameters, file names required for ingestion and advanced options 
 *
 */
public class ActivityInput {

   /**
    * The outer list holds the rows, and each inner list holds the columns of one row in
    * column-list order.
    */
   private List<List<ActivityColumn>> values;

   private List<ActivityColumn> parameters;

   private List<String> fileNames;
   
   /**
    * Both option objects come from the bulk-load data-load package and stay null unless the caller
    * sets them.
    */
   private FormatTypeOptions formatTypeOptions;
   
   private CopyOptions copyOptions;

   public List<List<ActivityColumn>> getValues() {
      return values;
   }

   public void setValues(List<List<ActivityColumn>> values) {
      this.values = values;
   }

   public List<ActivityColumn> getParameters() {
      return parameters;
   }

   public void setParameters(List<ActivityColumn> parameters) {
      this.parameters = parameters;
   }

   public List<String> getFileNames() {
      return fileNames;
   }

   public void setFileNames(List<String> fileNames) {
      this.fileNames = fileNames;
   }
   
   public FormatTypeOptions getFormatTypeOptions() {
	return formatTypeOptions;
}

public void setFormatTypeOptions(FormatTypeOptions formatTypeOptions) {
	this.formatTypeOptions = formatTypeOptions;
}

public CopyOptions getCopyOptions() {
	return copyOptions;
}

public void setCopyOptions(CopyOptions copyOptions) {
	this.copyOptions = copyOptions;
}

}
