/*
 * MyBatis handler that passes document content as an InputStream. Writes hand the caller's stream
 * straight to setBinaryStream. Reads copy the whole column into memory in 4 KB chunks and return a
 * ByteArrayInputStream over those bytes, so the result no longer depends on the ResultSet; SQL
 * NULL gives null.
 */
package com.branotia.transfer.typehandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.session.SqlSessionException;
import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class GwDocumentTypeHandler extends BaseTypeHandler<InputStream> {

	  @Override
	  public void setNonNullParameter(PreparedStatement ps, int i, InputStream parameter, JdbcType jdbcType) throws SQLException {
		  // The stream is neither read nor closed here; the driver reads it, and closing it stays
		  // with the caller.
		  ps.setBinaryStream(i, parameter);
	  }

	  @Override
	  public InputStream getNullableResult(ResultSet rs, String columnName) throws SQLException
	  {
	    byte[] buf= new byte[4096];
	    InputStream is = rs.getBinaryStream(columnName);
	    if (is!=null)
	    {
	      ByteArrayOutputStream bos = new ByteArrayOutputStream();
	      int l=0;
	      try {
	        // A read returning 0 or -1 ends the copy; an IOException is rethrown as MyBatis's
	        // unchecked SqlSessionException.
	        while ((l = is.read(buf)) > 0)
	          bos.write(buf, 0, l);
	      } catch (IOException e) {
	        throw new SqlSessionException(e);
	      }

	      // The whole column is held in memory twice briefly: once in the output buffer and once
	      // in the copied array.
	      return new ByteArrayInputStream(bos.toByteArray());
	    }
	    return null;
	  }

	  @Override
	  public InputStream getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
	    byte[] buf= new byte[4096];
	    InputStream is = rs.getBinaryStream(columnIndex);
	    if (is!=null)
	    {
	      ByteArrayOutputStream bos = new ByteArrayOutputStream();
	      int l=0;
	      try {
	        // Same copy loop as the column-name overload, keyed by index instead.
	        while ((l = is.read(buf)) > 0)
	          bos.write(buf, 0, l);
	      } catch (IOException e) {
	        throw new SqlSessionException(e);
	      }

	      return new ByteArrayInputStream(bos.toByteArray());
	    }
	    return null;
	  }

	  @Override
	  public InputStream getNullableResult(CallableStatement cs, int columnIndex) throws SQLException
	  {
	    // The out parameter is read as bytes, already in memory, and wrapped in a stream.
	    byte[] bytes = cs.getBytes(columnIndex);
	    // A SQL NULL out parameter gives null bytes and so a null stream.
	    return bytes == null ? null : new ByteArrayInputStream(bytes);
	  }
}
