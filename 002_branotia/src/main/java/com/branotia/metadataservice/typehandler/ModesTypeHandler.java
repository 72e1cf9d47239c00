/*
 * A MyBatis type handler that stores a Modes object in a string column. On write it serializes the
 * object to XML; on each of the three read paths it rebuilds the object from the column's string.
 * Both directions go through one SceneService held by the handler.
 */
package com.branotia.metadataservice.typehandler;

import com.branotia.metadataservice.SceneService;
import com.branotia.transfer.model.projects.Modes;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * Reads and writes a scene's Modes as the sceneMode XML, with the XStream setup of SceneService.
 */
public class ModesTypeHandler extends BaseTypeHandler<Modes> {

	/**
	 * Created directly rather than injected, so each handler instance has its own SceneService.
	 */
	private final SceneService sceneService = new SceneService();

	@Override
	public void setNonNullParameter(PreparedStatement ps, int parameterIndex, Modes parameter, JdbcType jdbcType) throws SQLException {
		// BaseTypeHandler routes null parameters elsewhere, so parameter is non-null here; a new
		// XStream is built on every write.
		ps.setString(parameterIndex, sceneService.buildSceneModeXStream().toXML(parameter));
	}

	@Override
	public Modes getNullableResult(ResultSet rs, String columnName) throws SQLException {
		// A null column gives a null string, which is handed to SceneService as it is.
		return sceneService.buildModesFromXmlSceneMode(rs.getString(columnName));
	}

	@Override
	public Modes getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return sceneService.buildModesFromXmlSceneMode(rs.getString(columnIndex));
	}

	@Override
	public Modes getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return sceneService.buildModesFromXmlSceneMode(cs.getString(columnIndex));
	}
}
