/*
 * MyBatis handler for LONGVARBINARY columns that moves java.io.File contents in and out of the
 * database. Writes hand the driver a file stream that closes itself once exhausted. Reads copy the
 * column's binary stream into a new temporary file and return that file, or null for SQL NULL.
 * Reads through a CallableStatement are not supported and throw.
 */
package com.branotia.transfer.typehandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;

@MappedJdbcTypes(JdbcType.LONGVARBINARY)
public class FileByteaHandler extends BaseTypeHandler<File> {

	@Override
    public void setNonNullParameter(PreparedStatement ps, int i, File file, JdbcType jdbcType) throws SQLException {
        try {
            // The stream is handed to the driver unclosed; AutoCloseFileInputStream closes it
            // after the driver reads the last available byte.
            AutoCloseFileInputStream fis = new AutoCloseFileInputStream(file);
            ps.setBinaryStream(i, fis,(int)file.length());
        }catch(FileNotFoundException e){
            
        }
    }

    @Override
    public File getNullableResult(ResultSet rs, String columnName) throws SQLException {
        
        File file = null;

        try 
        {
            // The try-with-resources closes the column stream after copying; if only the close
            // fails, the file already produced by getResult is still returned.
            try (final InputStream input = rs.getBinaryStream(columnName)) 
            {
                file = getResult(rs, input);
            }
        } 
        catch (IOException ex) 
        {
            // Errors closing the stream are only printed.
            System.out.println(ex.getMessage());
        }

        return file;
    }

    public File creaetFile()
    {
        // Every read writes to a new temporary file.
        try
        {
            // Each call creates a new uniquely named file in the default temp directory, prefix
            // target-file and default .tmp suffix; nothing here deletes it, so the caller owns the
            // file.
            return File.createTempFile("target-file", null);
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Copies the whole stream into the file and returns that file.
     */
    private File getResult(ResultSet rs, InputStream input)  throws SQLException
    {
        // A SQL NULL column yields a null stream, which maps to a null File without creating a
        // temp file.
        if (input == null)
        {
            return null;
        }
        File file = creaetFile();
        
        try (final OutputStream output = new FileOutputStream(file)) 
        {   
                // Each read allocates this full 128 MB buffer up front, whatever the column size;
                // read fills at most bufSize bytes per pass.
                int bufSize = 128*1024*1024; // 128 MB
                byte[] buf = new byte[bufSize];
                int s = 0, tl = 0;
                // A read with positive length returns at least one byte or -1 at end of stream, so
                // the loop ends exactly at end of data.
                while ((s = input.read(buf, 0, bufSize)) > 0) {
                    output.write(buf, 0, s);
                    tl +=s;
                }

                output.flush();
        } 
        catch (IOException ex) 
        {
            // Copy failures surface as SQLException with the IOException as cause; the partly
            // written temp file stays on disk.
            throw new SQLException(ex.getMessage(), ex);
        }

        return file;
    }

    @Override
    public File getNullableResult(ResultSet rs, int columnIndex)  throws SQLException 
    {
        File file = null;
        try (final InputStream input = rs.getBinaryStream(columnIndex)) 
        {
            file = getResult(rs, input);
        }
        catch (IOException ex) 
        {
            System.out.println(ex.getMessage());
        }

        return file;
    }

    @Override
    public File getNullableResult(CallableStatement cs, int columnIndex)
            throws SQLException {
                // Reading a file from a stored-procedure out parameter always throws.
                throw new SQLException("getNullableResult(CallableStatement cs, int columnIndex) is called");
    }

    // Closes itself as soon as no more bytes are available
    private class AutoCloseFileInputStream extends FileInputStream{

        /**
         * Opens the file at once, so a missing file throws FileNotFoundException to the caller
         * before the stream is bound.
         */
        public AutoCloseFileInputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public int read() throws IOException{
            int c = super.read();
            // available() reports bytes left without blocking; once it reaches zero after a read,
            // the stream closes itself.
            if(available()<=0){
                close();
            }
            return c;
        }

        @Override
        public int read(byte[] b)throws IOException {
            int c = super.read(b);
            if(available()<=0){
                close();
            }
            return c;
        }

        @Override
        public int read(byte[] b, int off, int len)throws IOException {
            int c = super.read(b, off, len);
            if(available()<=0){
                close();
            }
            return c;
        }
    }
}
