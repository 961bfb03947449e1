/*
 * Static validation helpers shared by the HTTP activity and event source validators. They offer
 * simple emptiness and positivity tests, plus a scan of a parameter list that reports blank and
 * repeated names as errors on the given validation context. The two isDuplicate overloads run the
 * same scan and differ only in the context type and in whether the activity or the event source
 * name goes into the message.
 */
package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {
	
	public static boolean isEmpty(String input){
		if (input == null || input.equals("")){
			return true;
		}
		return false;
		
	}
	
	/**
	 * True for zero and every negative value, so only values of 1 or more pass.
	 */
	public static boolean isInValid(int i){
		if(i<=0){
			return true;
		}
		return false;
	}
	
	/**
	 * True when the context returns no binding property name for the attribute's name. An empty
	 * string counts as present here, unlike isEmpty(String).
	 */
	public static boolean isEmpty(EventSourceValidationContext ctx, EAttribute attr) {
		String str = ctx.getAttributeBindingPropertyName(attr.getName());
		if (str == null) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(ActivityValidationContext ctx, EAttribute attr) {
		String str = ctx.getAttributeBindingPropertyName(attr.getName());
		if (str == null) {
			return true;
		}
		return false;
	}

	
	/**
	 * <p>This static method verifies the duplicate parameter in activity.</p>
	 * @param acitivityParameter
	 * @param ctx
	 */
	public static void isDuplicate(EList<HTTPParameter> acitivityParameter, ActivityValidationContext ctx) {
		Iterator it = acitivityParameter.iterator();
		List parameterExist = new ArrayList();
		
		while (it.hasNext()) {
			
			// Names are compared exactly as stored, without trimming or case folding, so "id" and
			// " id" count as different parameters.
			String parName = ((HTTPParameter)it.next()).getParameterName();
			
			//check if invalid
			if(parName==null || parName.trim().equals("")){
				// Null or blank names are reported with code BW-HTTP-100002 and are never added to
				// parameterExist, so several blank names raise no duplicate error.
				ctx.createError(HttpMessageBundle.PARAM_NOT_VALID.format(
						new Object[] { parName,
								ctx.getActivityName() }), null,
						"BW-HTTP-100002");
				
			} else {
				
				if (parameterExist.contains(parName)) {
					/*validation of duplicate parameter*/
					ctx.createError(HttpMessageBundle.DUPLICATE_PARAM
							.format(new Object[] { parName,ctx.getActivityName()}),
							null, "BW-HTTP-100001");
				} 
				
				// The name is added even when it is already present. With names a, a, a the first
				// passes and the next two each raise BW-HTTP-100001.
				parameterExist.add(parName);
			}
		}
	}
	
	/**
	 * <p>This static method verifies the duplicate parameter in event source.</p>
	 * @param eventSourcePar
	 * @param ctx
	 */
	public static void isDuplicate(EList<HTTPParameter> eventSourcePar, EventSourceValidationContext ctx) {
		Iterator it = eventSourcePar.iterator();
		List parameterExist = new ArrayList();
		
		while (it.hasNext()) {
			
			String parName = ((HTTPParameter)it.next()).getParameterName();
			
			//check if invalid
			if(parName==null || parName.trim().equals("")){
				ctx.createError(HttpMessageBundle.PARAM_NOT_VALID.format(
						new Object[] { parName,
								ctx.getEventSourceName() }), null,
						"BW-HTTP-100002");
				
			} else {
				
				if (parameterExist.contains(parName)) {
					
					/*validation of duplicate parameter*/
					ctx.createError(HttpMessageBundle.DUPLICATE_PARAM
							.format(new Object[] { parName,ctx.getEventSourceName()}),
							null, "BW-HTTP-100001");
					
				} 
				
				parameterExist.add(parName);
			}
		}
		
	}

}
