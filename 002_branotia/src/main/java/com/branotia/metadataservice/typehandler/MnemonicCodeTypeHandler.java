/*
 * Lets MyBatis store a MnemonicCode as XML text in one column and rebuild it when reading. The
 * write path serializes with an XStream from GwRegistry.createCtrlTypeInfoXStream. The three read
 * paths, by column name, by result-set index and by callable-statement index, follow the same
 * steps: read the text, return null for SQL NULL, otherwise deserialize and cast. A fresh XStream
 * is built on each call, so the handler holds no state besides its logger.
 */
package com.branotia.metadataservice.typehandler;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.MnemonicCode;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MnemonicCodeTypeHandler implements TypeHandler<MnemonicCode>{
	
	private static final Logger log= LogManager.getLogger(MnemonicCodeTypeHandler.class);

	
	@Override
	public void setParameter(PreparedStatement ps, int parameterIndex,
			MnemonicCode parameter, JdbcType jdbcType) throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();
		ps.setString(parameterIndex, xstream.toXML(parameter));
	}

	@Override
	public MnemonicCode getResult(ResultSet rs, String columnName) throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();	
		
		MnemonicCode mnemonicCode = null;
		
		String value = rs.getString(columnName);
		
		if(value != null)
		{
			try{
				mnemonicCode = (MnemonicCode) xstream.fromXML(rs.getString(columnName));
			} catch (CannotResolveClassException e)
			{
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mnemonicCode = null;
			}
		}
		return mnemonicCode;
	}

	/**
	 * Callable-statement variant reading an output parameter by index; it behaves like the
	 * result-set readers.
	 */
	@Override
	public MnemonicCode getResult(CallableStatement cs, int columnIndex) throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();
		
		MnemonicCode mnemonicCode = null;
		
		String value = cs.getString(columnIndex);
		
		if(value != null)
		{
			try{
				mnemonicCode = (MnemonicCode) xstream.fromXML(cs.getString(columnIndex));
			} catch (CannotResolveClassException e)
			{
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mnemonicCode = null;
			}
		}
		return mnemonicCode;
	}

	@Override
	public MnemonicCode getResult(ResultSet rs, int columnIndex) throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();	

		MnemonicCode mnemonicCode = null;
		
		String value = rs.getString(columnIndex);
		
		if(value != null)
		{
			try{
				mnemonicCode = (MnemonicCode) xstream.fromXML(rs.getString(columnIndex));
			} catch (CannotResolveClassException e)
			{
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mnemonicCode = null;
			}
		}
		return mnemonicCode;
	}
	
	
	

}
