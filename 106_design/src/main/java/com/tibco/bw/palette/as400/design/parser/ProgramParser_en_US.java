/*
 * Defines message keys for parser error reports, and ProgramParserFactory implements this
 * interface so that it can use them by their bare names. Each value is a dotted key, not the
 * message text: it starts with as400.metadata.parser, then names the area and the error. Renaming
 * a constant breaks callers at compile time. Changing a value breaks nothing at compile time but
 * makes the key differ from any text stored under the old value.
 */
package com.tibco.bw.palette.as400.design.parser;

/**
 * @category parser
 * @description translation properties for the parser
 */
public interface ProgramParser_en_US
{
	/**
	 * The second segment of the value, here factory, gives the key's group, so the group can be
	 * read from the value as well as from the constant's name.
	 */
	public static final String FACTORY_ERROR_NOPARSER = "as400.metadata.parser.factory.noparser.error.message";
	/**
	 * CL keys carry the command, DCL or DCLF, in the value, and paired keys differ only by a
	 * keyword segment, as CL_ERROR_DCL_NOVAR and CL_ERROR_DCL_VAR_NOVAR show.
	 */
	public static final String CL_ERROR_DCL_NOVAR = "as400.metadata.parser.cl.DCL.noVariable.error.message";
	public static final String CL_ERROR_DCL_VAR_NOVAR = "as400.metadata.parser.cl.DCL.VAR.noVariable.error.message";
	/**
	 * This value contains an ampersand, so anything that stores or looks up these keys must accept
	 * that character in a key.
	 */
	public static final String CL_ERROR_DCL_NOANDVAR = "as400.metadata.parser.cl.DCL.no&Variable.error.message";
	public static final String CL_ERROR_DCL_NOTYPE = "as400.metadata.parser.cl.DCL.noDataType.error.message";
	public static final String CL_ERROR_DCL_TYPE_NOTYPE = "as400.metadata.parser.cl.DCL.TYPE.noDataType.error.message";
	public static final String CL_ERROR_DCL_TYPE_UNKNOWN = "as400.metadata.parser.cl.DCL.unknownDataType.error.message";
	public static final String CL_ERROR_DCL_NOLEN = "as400.metadata.parser.cl.DCL.noLength.error.message";
	public static final String CL_ERROR_DCL_LEN_NOLEN = "as400.metadata.parser.cl.DCL.LEN.noLength.error.message";
	public static final String CL_ERROR_DCLF_FILE_NOFILE = "as400.metadata.parser.cl.DCLF.FILE.noFile.error.message";
	public static final String CL_ERROR_DCLF_NOFILE = "as400.metadata.parser.cl.DCLF.noFile.error.message";
	public static final String CL_ERROR_DCLF_RCDFMT_NORCDFMT = "as400.metadata.parser.cl.DCLF.RCDFMT.noRecordFormat.error.message";
	public static final String CL_ERROR_DCLF_NORCDFMT = "as400.metadata.parser.cl.DCLF.noRecordFormat.error.message";
	public static final String CBL_ERROR_DATASIZE = "as400.metadata.parser.cbl.varSize.error.message";
	/**
	 * This key uses the base segment rather than a language segment.
	 */
	public static final String BASE_TABLECOLUMN_ERROR_DATATYPE = "as400.metadata.parser.base.table.datatype.error.message";

	// RPG like languages (ILE RPG and RPG)
	public static final String RPG_ERROR_COPY = "as400.metadata.parser.rpg.copyProcessing.error.message";
	public static final String RPG_ERROR_UNKNOWNTYPE = "as400.metadata.parser.rpg.unknownDataType.error.message";
	public static final String RPG_ERROR_UNKNOWNSPEC = "as400.metadata.parser.rpg.unknownSpecType.error.message";

	// ILE RPG
	public static final String RPGLE_ERROR_DSDEFN = "as400.metadata.parser.rpgle.noDSdefinition.error.message";
	/**
	 * ILE RPG keys use the rpgle segment, which is separate from the rpg segment used by the keys
	 * above.
	 */
	public static final String RPGLE_ERROR_EXTFLD_NOCOLUMN = "as400.metadata.parser.rpgle.noExtFldColumn.error.message";
	public static final String RPGLE_ERROR_EXTFLD_NODS = "as400.metadata.parser.rpgle.noExtFldDS.error.message";
	public static final String RPGLE_ERROR_LIKE_NOVAR = "as400.metadata.parser.rpgle.noLikeVar.error.message";
	public static final String RPGLE_ERROR_VARDEF = "as400.metadata.parser.rpgle.varDef.error.message";
	public static final String RPGLE_ERROR_DATATYPE = "as400.metadata.parser.rpgle.datatype.error.message";
	public static final String RPGLE_ERROR_SPECTYPE = "as400.metadata.parser.rpgle.spectype.error.message";
    public static final String RPGLE_ERROR_OBJTYPE_SUPPORT = "as400.metadata.parser.rpgle.objType.support.error.message";
    public static final String RPGLE_ERROR_PTRTYPE_SUPPORT = "as400.metadata.parser.rpgle.ptrType.support.error.message";
    public static final String RPGLE_ERROR_UNKTYPE_SUPPORT = "as400.metadata.parser.rpgle.unkType.support.error.message";
	
}
