package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.osoa.sca.ServiceRuntimeException;

/**
 * Thrown if an IO error or non-HTTP error occurs as client is communication
 * with server
 * 
 */
public class SOAPHTTPCommunicationException extends ServiceRuntimeException {
	protected final String MSG_CODE = "msgCode";	
	protected final String MSG = "msg";	
	
	/**
	 * Shared instance built with the no-argument constructor, so its message and cause are null.
	 */
	public static SOAPHTTPCommunicationException INSTANCE = new SOAPHTTPCommunicationException();

	public SOAPHTTPCommunicationException() {
		super();
	}	

   public  <N> N buildFaultNode (ProcessingContext processingContext, LocalizedMessage locMsg){
	   N faultData = null;
	    faultData = (N) createFaultMessageElement(processingContext.getMutableContext().getProcessingContext(), locMsg);
	    return faultData;
   }




  
   /**
    * Creates the fault element named by {@link #getFaultElementQName()}.
    * @param   pcx               Represents a view of an XDM document or element, 
    * a.k.a. an instance.
    * @param   locMsg            The message written into the fault, may be null.
    * @return  The fault message node.  
    *  */ 
   public  <N>  N createFaultMessageElement(ProcessingContext<N> pcx, LocalizedMessage locMsg)
   {
      // Builds the same msg/msgCode fault shape as the HTTP client exception, under the
      // HttpCommunicationException name. Each start call is closed in a finally block.
      N faultMsgElement;
      N faultMsgDoc;
      FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();

      fragBuilder.startDocument (null,null);
      try{
         fragBuilder.startElement( getFaultElementQName().getNamespaceURI(), getFaultElementQName().getLocalPart(), "ns0" );
         try{
            fragBuilder.startElement("", MSG, "");
            try{
            	if (locMsg != null) fragBuilder.text (locMsg.toString());
            }finally{
               fragBuilder.endElement ();
            }
            fragBuilder.startElement("", MSG_CODE, "");
            try{
            	if(getCode(locMsg)!=null) 
            		fragBuilder.text (getCode(locMsg));
            }finally{
               fragBuilder.endElement ();
            }
         }finally{
            fragBuilder.endElement ();
         }
      }finally{
         fragBuilder.endDocument ();
      }

      faultMsgDoc = fragBuilder.getNode();

      faultMsgElement = pcx.getModel().getFirstChildElement(faultMsgDoc);         

      return faultMsgElement;

   }
   
   /**
    * Text before the first colon, e.g. "E100: failed" gives "E100". A non-null message must
    * contain a colon, or substring throws.
    */
   private String getCode(LocalizedMessage locMsg) {
	   String scode = null;
	   if(locMsg!=null)
		   scode = locMsg.toString().substring(0, locMsg.toString().indexOf(":"));
	   
	   return scode;
   }

   public QName getFaultElementQName()
   {
      return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpCommunicationException");
   	
   }
}
