/*
 * Converts a list of filters to JSON text on write and back to a list on read, using one shared
 * Jackson mapper. A null list or a null column passes through as SQL NULL or null. All three read
 * paths funnel into fromJson, and Jackson write or parse errors surface as SQLException.
 */
package com.branotia.transfer.typehandler;

import com.branotia.transfer.objects.Filter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

/**
 * Stores the filter list of a dynamic ACL as JSON text in one column and rebuilds it when the row is read.
 */
public class AclJsonTypeHandler implements TypeHandler<ArrayList<Filter>> {

	private static ObjectMapper objectMapper = new ObjectMapper();

	static{
		// Lets stored JSON with properties unknown to Filter still load, ignoring those properties
		// instead of throwing.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	@Override
	public void setParameter(PreparedStatement ps, int i, ArrayList<Filter> parameter, JdbcType jdbcType)
			throws SQLException {
		if (parameter != null) {
			try {
				ps.setString(i, objectMapper.writeValueAsString(parameter));
			} catch (JsonProcessingException e) {
				throw new SQLException(e);
			}
		} else {
			// 0 is java.sql.Types.NULL; the jdbcType argument is not consulted.
			ps.setNull(i, 0);
		}
	}

	@Override
	public ArrayList<Filter> getResult(ResultSet rs, String columnName) throws SQLException {
		return fromJson(rs.getString(columnName));
	}

	@Override
	public ArrayList<Filter> getResult(ResultSet rs, int columnIndex) throws SQLException {
		return fromJson(rs.getString(columnIndex));
	}

	@Override
	public ArrayList<Filter> getResult(CallableStatement cs, int columnIndex) throws SQLException {
		return fromJson(cs.getString(columnIndex));
	}

	private ArrayList<Filter> fromJson(String value) throws SQLException {
		ArrayList<Filter> aclJson = null;

		if (value != null) {
			try {
				// The anonymous TypeReference keeps the element type, so entries come back as
				// Filter objects rather than as maps.
				aclJson = objectMapper.readValue(value, new TypeReference<ArrayList<Filter>>() {});
			} catch (JsonProcessingException e) {
				throw new SQLException(e);
			}
		}

		return aclJson;
	}

}
