/*
 * Maps a widget parameter object to and from a text column for MyBatis. A write serializes the
 * object to XML, and each of the three read paths fetches the column text and rebuilds the object
 * with XStream. Every call gets a fresh XStream from GwRegistry.createCtrlTypeInfoXStream, so no
 * instance is shared between threads. A SQL NULL reads as null, and so does XML naming an
 * unresolvable class, after logging. Other XStream errors and SQLExceptions propagate to the
 * caller.
 */
package com.branotia.metadataservice.typehandler;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.widget.WidgetBaseAbs;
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

/**
 * Mybatis typeHandler class.
 * The widget parameters are stored in the database as a string of XML text.
 * When this string is read by MyBatis, MyBatis call this typeHandler class that will instantiate 
 * the XStream class to convert the XML string in a java class instance.
 * 
 * 
 * 
 *
 */
public class CtrlParamTypeHandler implements TypeHandler<WidgetBaseAbs>
{

	private static final Logger log = LogManager.getLogger(CtrlParamTypeHandler.class);
	@Override
	public void setParameter(PreparedStatement ps, int parameterIndex,
			WidgetBaseAbs parameter, JdbcType jdbcType) throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();
		ps.setString(parameterIndex, xstream.toXML(parameter));
	}

	@Override
	public WidgetBaseAbs getResult(ResultSet rs, String columnName)
			throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();

		WidgetBaseAbs widgetBaseAbs = null;

		String value = rs.getString(columnName);

		if (value != null) {
			try {
				widgetBaseAbs = (WidgetBaseAbs) xstream.fromXML(rs
						.getString(columnName));
			} catch (CannotResolveClassException e) {
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				widgetBaseAbs = null;
			}
		}
		return widgetBaseAbs;
	}

	/**
	 * Same path as the named-column reader, for a stored-procedure output parameter addressed by
	 * index.
	 */
	@Override
	public WidgetBaseAbs getResult(CallableStatement cs, int columnIndex)
			throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();

		WidgetBaseAbs widgetBaseAbs = null;

		String value = cs.getString(columnIndex);

		if (value != null) {
			try {
				widgetBaseAbs = (WidgetBaseAbs) xstream.fromXML(cs
						.getString(columnIndex));
			} catch (CannotResolveClassException e) {
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				widgetBaseAbs = null;
			}
		}
		return widgetBaseAbs;
	}

	/**
	 * Same path again, with the column looked up by its 1-based position in the result set.
	 */
	@Override
	public WidgetBaseAbs getResult(ResultSet rs, int columnIndex)
			throws SQLException {
		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();

		WidgetBaseAbs widgetBaseAbs = null;

		String value = rs.getString(columnIndex);

		if (value != null) {
			try {
				widgetBaseAbs = (WidgetBaseAbs) xstream.fromXML(rs
						.getString(columnIndex));
			} catch (CannotResolveClassException e)
			{
				log.error("CtrlParamTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				widgetBaseAbs = null;
			}
		}
		return widgetBaseAbs;
	}

}
