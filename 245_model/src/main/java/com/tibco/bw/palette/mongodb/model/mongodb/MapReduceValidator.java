/*
 * Validates a map-reduce activity. The map and reduce functions must be non-empty and parse as
 * JavaScript, and the finalize function is optional but must parse when set. Each check is
 * independent, so one run can report up to three errors, each on its own feature. A missing value
 * gets code BW-MONGODB-100001 and a syntax error gets BW-MONGODB-100002.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import javax.script.Compilable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.eclipse.osgi.util.NLS;

public class MapReduceValidator implements ActivityConfigurationValidator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		MapReduce model = (MapReduce) ctx.getActivityConfigurationModel();
		

		{
			// An empty reduce function is reported as missing and skips the syntax check, so it
			// never gets both errors at once.
			if(model.getReduceFunction() == null || "".equals(model.getReduceFunction())){
				String msg =NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Reduce Function"});
				ctx.createError(msg, null, "BW-MONGODB-100001",MongodbPackage.Literals.MAP_REDUCE__REDUCE_FUNCTION);
			} else {
				if(isInvalidScript(model.getReduceFunction())) {
					String msg = NLS.bind(Messages.SCRIPT_SYNTAX_ERROR, new String[]{"Reduce Function"});
					ctx.createError(msg, null, "BW-MONGODB-100002", MongodbPackage.Literals.MAP_REDUCE__REDUCE_FUNCTION);
				}
			}
		}
		
			{
				// The map function follows the same rule as reduce. These blocks only set the
				// order in which the two errors are created.
				if(model.getMapFunction() == null || "".equals(model.getMapFunction())){
					String msg =NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Map Function"});
					ctx.createError(msg, null, "BW-MONGODB-100001",MongodbPackage.Literals.MAP_REDUCE__MAP_FUNCTION);
				} else {
					if(isInvalidScript(model.getMapFunction())) {
						String msg =NLS.bind(Messages.SCRIPT_SYNTAX_ERROR, new String[]{"Map Function"});
						ctx.createError(msg, null, "BW-MONGODB-100002", MongodbPackage.Literals.MAP_REDUCE__MAP_FUNCTION);
					}					
				}
			}
			{
				// Only null is skipped here, so an empty finalize string is still sent to the
				// syntax check and is not treated as absent.
				if(model.getFinalizeFunction() != null && isInvalidScript(model.getFinalizeFunction())){
					String msg = NLS.bind(Messages.SCRIPT_SYNTAX_ERROR, new String[]{"Finalize Function"});
					ctx.createError(msg, null, "BW-MONGODB-100002",MongodbPackage.Literals.MAP_REDUCE__FINALIZE_FUNCTION);
				}
			}
		
	}
	/**
	 * Returns true only for a ScriptException, and any other exception reaches the caller. With no
	 * JavaScript engine installed the syntax cannot be checked, so the script is accepted.
	 */
	private boolean isInvalidScript(String value) { 
		   // A new manager is built on every call, so the engine is looked up again for each
		   // script checked.
		   ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");  
		   try {  
		  // compiling only checks the syntax without running the user's script
		  if (engine instanceof Compilable) {
			  ((Compilable) engine).compile(value);
		  } else if (engine != null) {
			  // Without compile support the script is evaluated, so its top-level statements run
			  // during validation.
			  engine.eval(value);
		  }
		   } catch (ScriptException ex) {  
		    return true;
		   }
		   return false;
		}

}
