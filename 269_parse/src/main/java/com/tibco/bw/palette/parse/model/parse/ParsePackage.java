/*
 * Describes the parse EMF metamodel. It gives the package name, namespace URI and prefix, and the
 * three classes ParseData, RenderData and MimeParser with accessors for their attributes. It also
 * gives integer ids for each class and feature. The Literals interface caches each EClass and
 * EAttribute taken from eINSTANCE, and the config providers pass those attributes to eGet to read
 * model values reflectively.
 */
package com.tibco.bw.palette.parse.model.parse;

import com.tibco.bw.palette.parse.model.parse.impl.ParsePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface ParsePackage extends EPackage {
	String	eNAME			=	"parse";//$NON-NLS-1$
	String	eNS_URI			=	"http://ns.tibco.com/bw/palette/parse"; //$NON-NLS-1$
	String	eNS_PREFIX		=	"parse";//$NON-NLS-1$
	
	/**
	 * Set up once by ParsePackageImpl.init when the interface is loaded; every Literals field
	 * reads from it, so it must be ready first.
	 */
	ParsePackage	eINSTANCE	=	ParsePackageImpl.init();
	
	/**
	 * Class ids are 0, 1 and 2, while feature ids restart at 0 within each class, so
	 * PARSE_DATA__DATA_FORMAT and RENDER_DATA__DATA_FORMAT are both 0.
	 */
	int	PARSE_DATA												=	0;
	/**
	 * These feature ids are separate from the byte ids in ParseDataConfigProps, which start at 11;
	 * the providers link the two through Literals, not through these numbers.
	 */
	int	PARSE_DATA__DATA_FORMAT									=	0;
	int	PARSE_DATA__INPUT_TYPE									=	1;
	int PARSE_DATA__ENCODING									=	2;
	int PARSE_DATA__SKIP_BLANK_SPACES							=	3;
	int PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD				=	4;
	int	PARSE_DATA__STRICT_VALIDATION							=	5;
	int	PARSE_DATA__CONTINUE_ON_ERROR							=	6;
	/**
	 * Each feature count is the last feature id plus one: ids 0 to 6 give 7, and MimeParser's ids
	 * 0 to 2 give 3.
	 */
	int PARSE_DATA_FEATURE_COUNT								=	7;
	
	int RENDER_DATA												= 	1;
	int RENDER_DATA__DATA_FORMAT								= 	0;
	int RENDER_DATA_FEATURE_COUNT								= 	1;
	
	int MIME_PARSER                                             =   2;
	int	MIME_PARSER__INPUT_STYLE								=	0;
	int	MIME_PARSER__OUTPUT_STYLE    							=	1;
	int	MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS  			=	2;
	int MIME_PARSER_FEATURE_COUNT   							=   3;
	
	EClass getParseData();
	EAttribute getParseData_DataFormat();
	EAttribute getParseData_InputType();
	EAttribute getParseData_Encoding();
	EAttribute getParseData_SkipBlankSpaces();
	EAttribute getParseData_ManuallySpecifiedStartRecord();
	EAttribute getParseData_StrictValidation();
	EAttribute getParseData_ContinueOnError();
	
	EClass getRenderData();
	EAttribute getRenderData_DataFormat();
	EClass getMimeParser();
	EAttribute getMimeParser_InputStyle();
	EAttribute getMimeParser_OutputStyle();
	EAttribute getMimeParser_GenerateStrictParsingErrors();
	ParseFactory getParseFactory();
	
	/**
	 * Each field is resolved when Literals is first used by calling the matching eINSTANCE getter,
	 * and it keeps what that getter returned at that time.
	 */
	interface Literals {
		EClass PARSE_DATA=ParsePackage.eINSTANCE.getParseData();
		EAttribute PARSE_DATA__DATA_FORMAT=ParsePackage.eINSTANCE.getParseData_DataFormat();
		EAttribute PARSE_DATA__INPUT_TYPE=ParsePackage.eINSTANCE.getParseData_InputType();
		EAttribute PARSE_DATA__ENCODING=ParsePackage.eINSTANCE.getParseData_Encoding();
		EAttribute PARSE_DATA__SKIP_BLANK_SPACES=ParsePackage.eINSTANCE.getParseData_SkipBlankSpaces();
		EAttribute PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD=ParsePackage.eINSTANCE.getParseData_ManuallySpecifiedStartRecord();
	    EAttribute PARSE_DATA__STRICT_VALIDATION=ParsePackage.eINSTANCE.getParseData_StrictValidation();
	    EAttribute PARSE_DATA__CONTINUE_ON_ERROR=ParsePackage.eINSTANCE.getParseData_ContinueOnError();
	    
	    EClass RENDER_DATA=ParsePackage.eINSTANCE.getRenderData();
	    EAttribute RENDER_DATA__DATA_FORMAT=ParsePackage.eINSTANCE.getRenderData_DataFormat();
	    
	    EClass MIME_PARSER=ParsePackage.eINSTANCE.getMimeParser();
	    EAttribute MIME_PARSER__INPUT_STYLE=ParsePackage.eINSTANCE.getMimeParser_InputStyle();
	    EAttribute MIME_PARSER__OUTPUT_STYLE=ParsePackage.eINSTANCE.getMimeParser_OutputStyle();
	    EAttribute MIME_PARSER__GENERATE_STRICT_PARSING_ERRORS=ParsePackage.eINSTANCE.getMimeParser_GenerateStrictParsingErrors();
	}
	
}
