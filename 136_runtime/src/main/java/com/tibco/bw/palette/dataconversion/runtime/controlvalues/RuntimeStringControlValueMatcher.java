/*
 * Matches a control value given as text against typed atoms. On the first match call, the text is
 * compiled into an atom of the incoming value's native type, and that atom is then reused for all
 * later comparisons.
 */
package com.tibco.bw.palette.dataconversion.runtime.controlvalues;

import com.tibco.copybook.controlvalues.ControlValueMatcherException;
import com.tibco.copybook.controlvalues.IControlValueMatcher;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.NativeType;

public class RuntimeStringControlValueMatcher<N, A>
  implements IControlValueMatcher<A>
{
  private A compiled = null;
  private final String value;
  private final AtomBridge<A> atomBridge;
  private final boolean trim;
  
  public RuntimeStringControlValueMatcher(String toMatch, boolean trim, TypedContext<N, A> typedContext)
    throws ControlValueMatcherException
  {
    atomBridge = typedContext.getAtomBridge();
    value = toMatch;
    this.trim = trim;
  }
  
  public boolean match(A typedValue, byte[] binaryValue)
    throws ControlValueMatcherException
  {
    // The compiled atom is cached. Its type is fixed by whichever value arrives first.
    if (compiled == null)
    {
      NativeType nativeType = atomBridge.getNativeType(typedValue);
      try
      {
        String valueToParse = value;
        // Trimming applies only when the target type is a string, so numeric and other text is
        // compiled as given.
        if ((nativeType.equals(NativeType.STRING)) && (trim)) {
          valueToParse = value.trim();
        }
        compiled = atomBridge.compile(valueToParse, nativeType);
      }
      catch (AtomCastException e)
      {
        throw new ControlValueMatcherException(e);
      }
    }
    NativeType matchType = atomBridge.getNativeType(compiled);
    NativeType valueType = atomBridge.getNativeType(typedValue);
    // A later value whose native type differs from the cached atom's type raises a runtime
    // exception rather than returning false.
    if (matchType != valueType) {
      throw new RuntimeException("Control value class mismatch!");
    }
    return compiled.equals(typedValue);
  }
  
  public boolean needsValidValue()
  {
    return true;
  }
  
  public String getSourceString()
  {
    return null;
  }
}
