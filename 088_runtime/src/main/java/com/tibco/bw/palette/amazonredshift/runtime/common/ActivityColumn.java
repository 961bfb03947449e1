/*
 * Holds one column of an input row: its name, its datatype as text and as an integer code, and the
 * value to bind.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

/**
 * 
 * Represents the activity column. It has all the metadata information for the column
 * 
 *
 */
public class ActivityColumn {

   private String name;

   private String datatype;

   private int datatypeIntValue;

   /**
    * May be null, as when the input element is nil or empty and empty values count as null.
    */
   private Object value;

   /**
    * Leaves datatype null and datatypeIntValue at 0, so code reading the type must not assume it
    * was set.
    */
   public ActivityColumn(String name, Object value) {
      this.name = name;
      this.value = value;
   }

   public ActivityColumn(String name, String datatype, int datatypeIntValue, Object value) {
      this.name = name;
      this.datatype = datatype;
      this.datatypeIntValue = datatypeIntValue;
      this.value = value;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDatatype() {
      return datatype;
   }

   public void setDatatype(String datatype) {
      this.datatype = datatype;
   }

   public int getDatatypeIntValue() {
      return datatypeIntValue;
   }

   public void setDatatypeIntValue(int datatypeIntValue) {
      this.datatypeIntValue = datatypeIntValue;
   }

   public Object getValue() {
      return value;
   }

   public void setValue(Object value) {
      this.value = value;
   }
}
