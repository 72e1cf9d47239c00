/*
 * Maps PostGIS geometry columns for MyBatis using WKB. Reads turn the column's text form from hex
 * into bytes and decode it with a WKBReader. If decoding fails for any reason, the raw driver
 * object is returned instead, so the handler also passes through non-geometry columns. Writes
 * encode a Geometry as WKB bytes. Any other parameter is bound unchanged.
 */
package com.branotia.transfer.typehandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.ibatis.session.SqlSessionException;
import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKBReader;
import org.locationtech.jts.io.WKBWriter;

public class PostgresGeometryTypeHandler extends BaseTypeHandler<Object> {

	private static final Logger log = LogManager.getLogger(PostgresGeometryTypeHandler.class);
	
	@Override
	public Object getNullableResult(CallableStatement stm, int index) throws SQLException {
		Object obj = stm.getObject(index);
		if (obj != null) {
			try {
				WKBReader reader = new WKBReader();
				// The driver returns the geometry as a hex string, for example "0101000000…".
				// hexToBytes turns it back into the WKB bytes that the reader decodes.
				Object o = reader.read(WKBReader.hexToBytes(obj.toString()));
				return o;
			} catch (Exception e) {
				// not a WKB value: the raw object is returned
			}
		} else {
			return null;
		}
		return obj;
	}

	@Override
	public Object getNullableResult(ResultSet rs, int index) throws SQLException {
		Object obj = rs.getObject(index);
		if (obj != null) {
			try {
				WKBReader reader = new WKBReader();
				Object o = reader.read(WKBReader.hexToBytes(obj.toString()));
				return o;
			} catch (Exception e) {
				// not a WKB value: the raw object is returned
			}
		} else {
			return null;
		}
		return obj;
	}

	@Override
	public Object getNullableResult(ResultSet rs, String name) throws SQLException {
		Object obj = rs.getObject(name);
		if (obj != null) {
			try {
				WKBReader reader = new WKBReader();
				Object o = reader.read(WKBReader.hexToBytes(obj.toString()));
				return o;
			} catch (Exception e) {
				// not a WKB value: the raw object is returned
			}
		} else {
			return null;
		}
		return obj;
	}
	
	@Override
	public void setNonNullParameter(PreparedStatement ps, int index, Object parameter, JdbcType jdbcType) throws SQLException {
		try {
			if (Geometry.class.isInstance(parameter)) {
				Geometry geometry = (Geometry) parameter;
				WKBWriter wkbWriter = null;
				Integer DEFAULT_NULL_SRID = 0;
				// An SRID of 0 counts as unset. Geometries with a real SRID, such as 4326, go to a
				// two-dimensional writer that embeds the SRID. Geometries with SRID 0 use the
				// default writer, which writes plain WKB.
				if (geometry!=null && geometry.getSRID()!=DEFAULT_NULL_SRID.intValue()) {
					Integer outputDimension = 2;
					boolean includeSRID = true; // Support for SRID
					wkbWriter = new WKBWriter(outputDimension, includeSRID);
				} else {
					wkbWriter = new WKBWriter();
				}
				byte[] obj = wkbWriter.write((Geometry) parameter);
				ps.setObject(index, obj);
			} else {
				// Non-geometry values reach here because the handler is typed on Object.
				ps.setObject(index, parameter);                
			}
		} catch (Exception e) {
			log.warn(e.getMessage(), e);
			// The failure is logged, then rethrown as an unchecked MyBatis exception that keeps
			// the original cause.
			throw new SqlSessionException(e.getMessage(),e);
		}
    }

	@Override
	public void setParameter(PreparedStatement ps, int index, Object parameter, JdbcType jdbcType) throws SQLException {
		if (parameter == null) {
            // Every null is bound as an ARRAY-typed null, whatever the target column is.
            ps.setNull(index, Types.ARRAY);
        } else {
            setNonNullParameter(ps, index, parameter, jdbcType);
        }
	}
	
}
