/*
 * Checks a bulk operation activity's configuration against the model it reads from the validation
 * context. It cuts the format down to the part before any underscore and takes the extension from
 * the file name. It compares the two and looks at the object type when the format is zip.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SalesforceBulkOperationValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext activityValidationContext) throws ValidationException {

    	  // The cast requires the context's model to be a SalesforceBulkOperation; any other model
    	  // type throws ClassCastException.
    	  final SalesforceBulkOperation object = (SalesforceBulkOperation) activityValidationContext.getActivityConfigurationModel();
    	  
    	  String fileName = object.getFileName();
    	  String fileExt = "";
      
    	  
    	  String format = object.getFormat();
      
      
    	  if(format!=null && !format.trim().isEmpty()) {    	
    	   // Handle the case where format is a compound value
    	   if (format.indexOf("_") > 0) {
	    	   // A compound value such as "csv_x" becomes "csv"; a leading underscore is kept
	    	   // because the test needs an index above 0.
	    	   format = format.substring(0, format.indexOf("_"));
    	   }
      
	      if(fileName!=null && !fileName.trim().isEmpty()) {
	    	  // Takes the text after the last dot, so "in.out.csv" gives "csv"; with no dot
	    	  // lastIndexOf returns -1 and "data" stays "data".
	    	  fileExt = fileName.substring(fileName.lastIndexOf(".")+1);
	    	  
	    	  if(!format.equalsIgnoreCase(fileExt)) {
	    		// a format/extension mismatch is currently not reported
	    	  }
	    	  // The case-insensitive zip test runs only when both the format and the file name are
	    	  // non-blank.
	    	  if(format.equalsIgnoreCase("zip")) {
	    		  String objectType = object.getObject();
	    	      if(objectType !=null && !objectType.trim().isEmpty()) {
	    	    	  if(objectType.equalsIgnoreCase("Attachment"))
	    	    	  {
	    	    		  // an incorrect object for the zip format is currently not reported
	    	    	  }
	    	      }
	    		  
	    	  }
	      }
      
    	  }
  }

}
