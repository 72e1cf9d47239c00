/*
 * MyBatis handler that maps a Java Boolean to an integer column, writing true as 1, false as 0 and
 * null as SQL NULL (type code 0, Types.NULL).
 */
package com.branotia.transfer.typehandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class DbIntegerToModelBooleanTypeHandler implements TypeHandler<Boolean> {

	@Override
	public void setParameter(PreparedStatement ps, int i, Boolean parameter, JdbcType jdbcType) throws SQLException {
        if (parameter != null) {
        	ps.setInt(i, parameter.booleanValue() == Boolean.TRUE.booleanValue() ? 1 : 0);
        } else {
            ps.setNull(i, 0);
        }		
	}

	@Override
	public Boolean getResult(ResultSet rs, String columnName) throws SQLException {
		// Only 1 reads as TRUE; any other number such as 2 or -1, and a SQL NULL that getInt
		// returns as 0, read as FALSE, so null is never returned.
		return (rs.getInt(columnName) == 1 ? Boolean.TRUE : Boolean.FALSE);
	}

	@Override
	public Boolean getResult(CallableStatement cs, int columnIndex) throws SQLException {
		return (cs.getInt(columnIndex) == 1 ? Boolean.TRUE : Boolean.FALSE);
	}

	@Override
	public Boolean getResult(ResultSet rs, int columnIndex) throws SQLException {
		return (rs.getInt(columnIndex) == 1 ? Boolean.TRUE : Boolean.FALSE);
	}
}
