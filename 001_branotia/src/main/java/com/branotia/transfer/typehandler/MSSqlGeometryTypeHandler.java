/*
 * MyBatis handler for SQL Server geometry columns, converting between the server's binary geometry
 * bytes and JTS Geometry objects with the hibernate-spatial SQL Server Encoders and Decoders. Each
 * of the three read paths fetches the column as bytes, returns null for SQL NULL, and returns the
 * decoded object or, if decoding throws, the raw byte array, so callers may receive either type.
 * Writes accept a Geometry, which is encoded, or a byte array, which is passed through; null is
 * bound as SQL NULL.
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
import org.hibernatespatial.sqlserver.convertors.Decoders;
import org.hibernatespatial.sqlserver.convertors.Encoders;
import org.locationtech.jts.geom.Geometry;

public class MSSqlGeometryTypeHandler extends BaseTypeHandler<Object>
{
  private static final Logger log = LogManager.getLogger(MSSqlGeometryTypeHandler.class);
  
  
  
  
  @Override
  public Object getNullableResult(CallableStatement stm, int index) throws SQLException
  {
    byte[] array = stm.getBytes(index);
    
    if(array != null)
    {
      try
      {
        // Any decode failure, checked or unchecked, falls back to the raw bytes instead of failing
        // the query.
        return Decoders.decode(array);
      }
      catch(Exception e)
      {
        return array;
      }
    }
    
    return null;
  }

  @Override
  public Object getNullableResult(ResultSet rs, int index) throws SQLException
  {
    byte[] array = rs.getBytes(index);
    
    if(array != null)
    {
      try
      {
        return Decoders.decode(array);
      }
      catch(Exception e)
      {
        return array;
      }
    }
    
    return null;
  }

  @Override
  public Object getNullableResult(ResultSet rs, String name) throws SQLException
  {
    byte[] array = rs.getBytes(name);
    
    if(array != null)
    {
      try
      {
        return Decoders.decode(array);
      }
      catch(Exception e)
      {
        return array;
      }
    }
    
    return null;
  }
  
  @Override
  public void setNonNullParameter(PreparedStatement ps, int index, Object parameter, JdbcType jdbcType) throws SQLException
  {
    try
    {
      // isInstance accepts every Geometry subtype, such as a point or polygon.
      if(Geometry.class.isInstance(parameter))
      {
        ps.setObject(index, Encoders.encode((Geometry )parameter));
      }
      else if(parameter instanceof byte[])
      {
        ps.setBytes(index, (byte[] )parameter);
      }
      else
      {
        // Any other parameter type is refused; this exception is caught just below, logged at warn
        // and wrapped again.
        throw new SqlSessionException("MSSqlGeometryTypeHandler0 => setNonNullParameter => Unknow object type");
      }
    }
    catch(Exception e)
    {
      log.warn(e.getMessage(), e);
      // Encoding errors and driver SQLExceptions alike become the unchecked SqlSessionException,
      // with the original kept as cause.
      throw new SqlSessionException(e.getMessage(),e);
    }
  }
  
  @Override
  public void setParameter(PreparedStatement ps, int index, Object parameter, JdbcType jdbcType) throws SQLException
  {
    // A null parameter is always bound as Types.ARRAY, whatever jdbcType is passed; non-null
    // values go to setNonNullParameter.
    if(parameter == null)
    {
      ps.setNull(index, Types.ARRAY);
    }
    else
    {
      setNonNullParameter(ps, index, parameter, jdbcType);
    }
  }
  
}
