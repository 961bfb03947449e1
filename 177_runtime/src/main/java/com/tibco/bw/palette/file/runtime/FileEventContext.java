/*
 * Holds tracing data attached to one file event: a span context set through setEventSpan, and a
 * map of string tags that is built on first use.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;

import java.util.HashMap;
import java.util.Map;

class FileEventContext<N> extends EventContext<N>
{
  private transient BWTracingContext spanContext;
  private transient Map<String,String> openTracingTags;



  @Override
  public void release() {
  }


  /*
   * Callers should check TracingHelper.isOpenTracingEnabled()
   * before using the tracing information held here.
   */

  public BWTracingContext getEventSpan() {
    return spanContext;
  }


  public void setEventSpan(BWTracingContext spanContext) {
    this.spanContext = spanContext;
  }


  //*********** Additional tracing methods to be used for OpenTracing ***********//

  public void setOpenTracingTag(String tagName, String tagValue ) {
    // The map is created lazily, so getOpentracingTags returns null until the first tag is set; a
    // repeated tag name overwrites the earlier value.
    if (openTracingTags == null) {
      this.openTracingTags = new HashMap<String,String>();
    }
    openTracingTags.put(tagName, tagValue);
  }


  public Map<String,String> getOpentracingTags() {
    return openTracingTags;
  }

}
