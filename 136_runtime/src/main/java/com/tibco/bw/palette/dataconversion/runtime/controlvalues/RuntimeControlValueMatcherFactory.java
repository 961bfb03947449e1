/*
 * A control-value matcher factory that turns string control values into runtime matchers. Each
 * matcher shares this factory's typed context, and the trim setting decides whether string values
 * are trimmed.
 */
package com.tibco.bw.palette.dataconversion.runtime.controlvalues;

import com.tibco.copybook.controlvalues.ControlValueMatcherException;
import com.tibco.copybook.controlvalues.ControlValueMatcherFactory;
import com.tibco.copybook.controlvalues.IControlValueMatcher;

import org.genxdm.typed.TypedContext;
import org.genxdm.xs.types.NativeType;

public class RuntimeControlValueMatcherFactory<N, A>
  extends ControlValueMatcherFactory<A>
{
  private final TypedContext<N, A> typedContext;
  private final boolean trim;
  
  public RuntimeControlValueMatcherFactory(NativeType nativeType, TypedContext<N, A> typedContext, boolean trim)
  {
    this.typedContext = typedContext;
    this.trim = trim;
  }
  
  protected IControlValueMatcher<A> createStringMatcher(String valueString)
    throws ControlValueMatcherException
  {
    return new RuntimeStringControlValueMatcher<>(valueString, trim, typedContext);
  }
}
