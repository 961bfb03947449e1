package com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger;

public class RefactoringReportGeneratorFactory{
	/**
	 * Created when the class loads, so getInstance normally finds it already set.
	 */
	public static RefactoringReportGeneratorFactory eINSTANCE = getInstance();
	
    /**
     * Returns the shared factory, creating it on first use.
     * @return The shared instance of {@link RefactoringReportGeneratorFactory}.
     */
    public static RefactoringReportGeneratorFactory getInstance() {
    	if(eINSTANCE == null){
    		synchronized(RefactoringReportGeneratorFactory.class){
    			eINSTANCE = new RefactoringReportGeneratorFactory();
        	}
    	}
        return eINSTANCE;
    }
    
    /** 
     * Factory method for {@link IRefactoringReportGenerator}.
     * @return New instance of {@link IRefactoringReportGenerator}.
     */        
    public IRefactoringReportGenerator createRefactoringReportGenerator() {
        // Each call gives a fresh generator that has no appender until init is called.
        return new RefactoringReportGenerator();
    }
}
