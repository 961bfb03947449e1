package com.tibco.bw.sharedresource.salesforce.design.axis.stub;

import org.apache.axis.message.MessageElement;

/**
 * Abstract Base for new complex type {@link ExtendedErrorDetails}
 *
 *
 */

public class AbstractExtendedErrorDetails
{
   /**
    * Type elements names 
    */
   public static final String SCHEMA_TYPE_NAME = "ExtendedErrorDetails";

   public static final String SCHEMA_TYPE_EXTENDEDERRORCODE = "extendedErrorCode";

   /**
    * Holder for the {@link MessageElement}s parsed from the SOAP
    */
   private MessageElement[] _any;

   // Constructors //

   AbstractExtendedErrorDetails(MessageElement[] _any)
   {
      // Keeps the caller's array itself, not a copy; later changes to it show here.
      this._any = _any;
   }

   /**
    * Leaves _any null.
    */
   AbstractExtendedErrorDetails()
   {
   }

}
