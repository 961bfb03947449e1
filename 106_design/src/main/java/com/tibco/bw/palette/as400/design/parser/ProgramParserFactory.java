package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.as400data.AS400ObjectData;
import com.tibco.bw.palette.as400.design.util.AS400ConnectionTool;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 
 * @category parser
 * @description factory to get the relevant parser based on the file type
 */
public class ProgramParserFactory implements ProgramParser_en_US
{
	private AS400ConnModel m_Client;

	/**
	 * Constructor
	 * 
	 * @param p_Client
	 */
	public ProgramParserFactory(AS400ConnModel p_Client)
	{
		m_Client = p_Client;
	}

	/**
	 * Method -> newInstance
	 * 
	 * @param p_PgmLib
	 *            -> String
	 * @param p_PgmName
	 *            -> String
	 * @param ObjectType
	 *            -> String
	 * 
	 * @throws Exception
	 * 
	 * @return -> ProgramParser - The parser for the specified type
	 *
	 */
	public ProgramParser newInstance(String p_PgmLib, String p_PgmName, String ObjectType) throws Exception
	{
		ProgramParser pgmParser = null;

		AS400ConnectionTool data = new AS400ConnectionTool();
		// Looks up the objects matching the given library, name and type.
		List<AS400ObjectData> pgmMeta = data.getObjectsList(m_Client.getConn(), m_Client.getJdbcconn(), p_PgmLib,
				p_PgmName, ObjectType, m_Client.getWorkLib());

		if (pgmMeta != null) // objects found, so get the parser for their type
		{
			// Every object must have a type. When several objects match, the parser for the last
			// one is returned, and an empty list returns null.
			for (AS400ObjectData objectdata : pgmMeta)
			{
				if (objectdata.getType() == null || objectdata.getType().isEmpty())
				{
					throw new Exception(Messages.SVCPGM_NO_TYPE);
				}
				else
				{
					pgmParser = this.newInstance(objectdata.getType());
				}
			}
			return pgmParser;
		}
		else
		{
			throw new Exception(Messages.CHECK_CONFIGURATION);
		}
	}

	/**
	 * Method -> newInstance
	 * 
	 * @param srcType
	 *            -> String - source type associated with parser.
	 * 
	 * @throws -> Exception
	 * 
	 * @return -> ProgramParser - The parser for the specified type
	 *
	 */
	public ProgramParser newInstance(String srcType) throws Exception
	{
		// The class name is the source type with "ProgramParser" appended,
		// in the package of this factory.
		// e.g. RPGLE =>
		// com.tibco.bw.palette.as400.design.parser.RPGLEProgramParser
		String l_ClassName = new StringBuilder(this.getClass().getPackage().getName()).append(".").append(srcType)
				.append("ProgramParser").toString();

		// Class.forName throws for a source type with no matching parser class, so the instanceof
		// check below is never reached in that case.
		Class l_ParserClass = Class.forName(l_ClassName);
		// getConstructor matches parameter types exactly, so the parser needs a public constructor
		// declared with the client's runtime class.
		Constructor l_Constructor = l_ParserClass.getConstructor(m_Client.getClass());
		Object l_ParserObject = l_Constructor.newInstance(m_Client);

		if (l_ParserObject instanceof ProgramParser)
		{
			return (ProgramParser) l_ParserObject;
		}
		// Reached only when the class exists and has that constructor but does not implement
		// ProgramParser.
		throw new Exception(Messages.bind(Messages.PROGRAMPARSERFACTORY_ERROR, new String[]
		{ srcType }));
	}
}
