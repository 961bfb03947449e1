package com.tibco.bw.swagger.builder;

import com.tibco.bw.swagger.builder.impl.UnaryIterable;
import com.tibco.bw.swagger.model.exceptions.ExceptionPolicy;
import com.tibco.bw.swagger.model.exceptions.SwaggerError;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionList;
import com.tibco.bw.swagger.model.exceptions.SwaggerWarning;

/**
 * This class is the default implementation of the "SwaggerExceptionHandler"
 * interface.
 *
 */
public class DefaultExceptionHandler implements SwaggerExceptionHandler {
	/**
	 * The policy taken for completely unrecoverable errors.
	 * Default enumeration value for construction of instances
	 * of this class is THROW; that is, the default behaviour
	 * for this class is to just throw an exception.
	 */
	private ExceptionPolicy errorPolicy = ExceptionPolicy.THROW;
	/**
	 * The policy taken for partially recoverable errors, or less urgent warnings.
	 * Default enumeration value for construction of instances of this class is CATCH;
	 * that is, by default, warnings are collected but not thrown.
	 */
	private ExceptionPolicy warningPolicy = ExceptionPolicy.CATCH;
	/**
	 * The list of errors encountered.
	 * This field is only relevant if the errorPolicy is CATCH or THROW. 
	 */
	private SwaggerExceptionList errors;
	/**
	 * The list of warnings encountered. This member is only used if the
	 * warningPolicy is CATCH or THROW.
	 */
	private SwaggerExceptionList warnings;
	
	/**
	 * Throws the collected errors if the error policy is THROW. When the
	 * warning policy is THROW as well, the collected warnings are thrown
	 * together with the errors.
	 */
	@Override
	public void finish() throws SwaggerException {
		// Nothing is thrown unless at least one policy is THROW. When both are CATCH or DISCARD,
		// the collected lists stay available through getErrors and getWarnings.
		if ((this.errorPolicy != ExceptionPolicy.THROW)
				&& (this.warningPolicy != ExceptionPolicy.THROW)) 
			return;
		// Warnings alone are never thrown. If warnings are THROW but errors are CATCH or DISCARD,
		// finish returns without throwing.
		if (this.errorPolicy == ExceptionPolicy.THROW) {
			// The else belongs to the inner errors check. Warnings are appended to an existing
			// error list, or they become the thrown list when no error was collected. For example,
			// 2 errors and 3 warnings give one list of 5, errors first.
			if (this.warningPolicy == ExceptionPolicy.THROW) 
				if (this.warnings != null) 
					if (this.errors != null) 
						for (SwaggerException ex : this.warnings)
							this.errors.addException(ex);
					else
						this.errors = new SwaggerExceptionList(this.warnings);
			// The thrown list is the field itself, so its exceptions stay collected until reset is
			// called.
			if (this.errors != null)
				throw this.errors; 
		}
	}
	
	/**
	 * Return the policy regarding error-handling held by this instance.
	 * 
	 * @return the current <code>ExceptionPolicy</code> as set by
	 * 		   <code>setErrorPolicy</code>.  Defaults to THROW.
	 */
	public ExceptionPolicy getErrorPolicy() {
		return this.errorPolicy;
	}
	
	/**
	 * Return the policy regarding warning-handling held by this instance.
	 * 
	 * @return the current <code>ExceptionPolicy</code> as set by
	 * 		   <code>setWarningPolicy</code>.  Defaults to CATCH.
	 */
	public ExceptionPolicy getWarningPolicy() {
		return this.warningPolicy;
	} 
	
	/**
	 *  Handle a warning on the basis of the current warning policy.
	 *  Unless the policy is DISCARD, the warning is appended to the
	 *  list of warnings held by this instance.
	 */
	public void handle(SwaggerWarning warning) {
		if (this.warningPolicy != ExceptionPolicy.DISCARD) {
			if (this.warnings == null) {
				// The list is created on first use, so a null field means no warning has been
				// collected since the last reset.
				this.warnings = new SwaggerExceptionList(null);
			}
			this.warnings.addException(warning);
		}
	}

	/**
	 * Adds the specified error to the list of errors,
	 * unless the error policy is DISCARD, in which case
	 * <b>no action is taken</b>.
	 */
	public void handle(SwaggerError error) {
		if (this.errorPolicy != ExceptionPolicy.DISCARD) {
			if (this.errors == null) {
				// As with warnings, a null error list means nothing has been collected since the
				// last reset.
				this.errors = new SwaggerExceptionList(null);
			}
			this.errors.addException(error);
		}
	}

	/**
	 * Returns the errors collected so far.
	 * 
	 * @return <code>Iterable<SwaggerException></code> of the errors
	 * 		   received; an <b>empty</b> iterable if none have been
	 * 		   collected (for instance because the policy is DISCARD).
	 */
	public Iterable<SwaggerException> getErrors() {
		// An empty iterable is returned instead of null, so callers can loop without checking.
		if (this.errors != null)
			return this.errors;
		else
			return new UnaryIterable<SwaggerException> (null);
	} 
	
	/**
	 * Returns the warnings collected so far.
	 * 
	 * @return <code>Iterable<SwaggerException></code> of the warnings 
	 * 		   received; an <b>empty</b> iterable if none have been
	 * 		   collected (for instance because the policy is DISCARD).
	 */
	public Iterable<SwaggerException> getWarnings() {
		if (this.warnings != null)
			return this.warnings;
		else
			return new UnaryIterable<SwaggerException> (null);
	}
	/**
	 * Clears the collected errors and warnings.
	 */
	@Override
	public void reset() {
		// With both lists dropped, the next finish throws nothing until new exceptions arrive.
		this.warnings = null;
		this.errors = null;
	}
	
	/**
	 * Sets an <code>ExceptionPolicy.*</code> field to control the disposition of errors.
	 * A <code>null</code> policy is ignored.
	 * 
	 * @param policy <code>ExceptionPolicy.DISCARD</code> ignores errors.
	 * 				<code>ExceptionPolicy.CATCH</code> collects errors without throwing them.
	 * 				<code>ExceptionPolicy.THROW</code> collects errors and throws them on <code>finish</code>.
	 */
	public void setErrorPolicy(ExceptionPolicy policy) {
		if (policy != null)
			this.errorPolicy = policy;
	}

	/**
	 * Sets an <code>ExceptionPolicy.*</code> field to control the disposition of warnings.
	 * A <code>null</code> policy is ignored.
	 * 
	 * @param policy <code>ExceptionPolicy.DISCARD</code> ignores warnings.
	 * 				<code>ExceptionPolicy.CATCH</code> collects warnings without throwing them.
	 * 				<code>ExceptionPolicy.THROW</code> collects warnings and throws them on <code>finish</code>
	 * 				together with the errors, if the error policy is THROW as well.
	 */
	public void setWarningPolicy(ExceptionPolicy policy) {
		if (policy != null)
			this.warningPolicy = policy;
	}
}
