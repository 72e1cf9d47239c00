/*
 * Converts JTS geometries to and from Oracle spatial STRUCT values for MyBatis statements. Writes
 * go through an OraWriter bound to the statement's unwrapped Oracle connection. Reads decode the
 * STRUCT with a fresh OraReader. Both directions force two dimensions, so any Z or M ordinates are
 * not carried.
 */
package com.branotia.transfer.typehandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.oracle.OraReader;
import org.locationtech.jts.io.oracle.OraWriter;

public class OracleGeometryTypeHandler extends BaseTypeHandler<Geometry> {

	private static final Logger log = LogManager.getLogger(OracleGeometryTypeHandler.class);
	
	/**
	 * Holds only the reader from the latest read call; it is replaced on every call and never read
	 * elsewhere.
	 */
	private OraReader oraReader;

    @Override
    public void setParameter(PreparedStatement ps, int i, Geometry parameter, JdbcType jdbcType) throws SQLException {
        if (parameter == null) {
            // A null still needs the SQL type name, so the driver can bind a typed null to an
            // SDO_GEOMETRY column.
            ps.setNull(i, Types.STRUCT, "MDSYS.SDO_GEOMETRY");
        } else {
            super.setParameter(ps, i, parameter, jdbcType);
        }
    }
	
    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Geometry parameter, JdbcType jdbcType) throws SQLException {
        // OraWriter needs the native Oracle connection to build a STRUCT, so the pooled or wrapped
        // connection is unwrapped first.
        OraWriter oraWriter = new OraWriter(ps.getConnection().unwrap(OracleConnection.class));
        oraWriter.setDimension(2);
        // The geometry's own SRID is copied into the written object as its spatial reference.
        oraWriter.setSRID(parameter.getSRID());
        STRUCT st = oraWriter.write(parameter);
        ps.setObject(i, st, Types.STRUCT);
    }

    @Override
    public Geometry getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // The column is cast straight to STRUCT, so a column of any other type fails here with a
        // ClassCastException.
        STRUCT st = (STRUCT) rs.getObject(columnName);
        oraReader = new OraReader();
        oraReader.setDimension(2);
        return oraReader.read(st);
    }

    @Override
    public Geometry getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        STRUCT st = (STRUCT) rs.getObject(columnIndex);
        oraReader = new OraReader();
        oraReader.setDimension(2);
        return oraReader.read(st);
    }

    @Override
    public Geometry getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        STRUCT st = (STRUCT) cs.getObject(columnIndex);
        oraReader = new OraReader();
        oraReader.setDimension(2);
        return oraReader.read(st);
    }
    
}
