/*
 * MyBatis handler that stores a LayerStyle as XML text and rebuilds it on read, through one
 * XStream shared by all handler instances. The static block applies the annotations of
 * OpenLayersStyle and MapGuideStyle and whitelists both with their subtypes. Writes serialise with
 * toXML; reads return null for SQL NULL or parse the column with fromXML and cast to LayerStyle.
 */
package com.branotia.transfer.typehandler;

import com.branotia.transfer.model.layers.LayerStyle;
import com.branotia.transfer.model.layers.MapGuideStyle;
import com.branotia.transfer.model.layers.OpenLayersStyle;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;


import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class LayerStyleTypeHandler implements TypeHandler<LayerStyle> {

	private static XStream xstream = new XStream(new StaxDriver());

	static{
		// With default security on, XML naming any class outside the two allowed hierarchies is
		// rejected during fromXML.
		XStream.setupDefaultSecurity(xstream);
		
		// Annotations are processed only for these two style classes, so stored XML must use their
		// aliases to be read back.
		Class<?>[] annotationsClasses = new Class[] { OpenLayersStyle.class, MapGuideStyle.class };  				   
		xstream.processAnnotations(annotationsClasses);
		
		for (int i=0; i<annotationsClasses.length;i++){
		  	xstream.allowTypeHierarchy(annotationsClasses[i]);
		 }
		
		
	}

	@Override
	public void setParameter(PreparedStatement ps, int i, LayerStyle parameter, JdbcType jdbcType)
			throws SQLException {
        if (parameter != null) {
        	ps.setString(i, xstream.toXML(parameter));
        } else {
            // A null style becomes SQL NULL, type code 0 being Types.NULL.
            ps.setNull(i, 0);
        }
	}

	@Override
	public LayerStyle getResult(ResultSet rs, String columnName) throws SQLException {
		LayerStyle layerStyle = (LayerStyle) null;

		String value = rs.getString(columnName);

		if(value != null) {
			// Parses the column text; a whitelisted object that is not a LayerStyle fails the cast
			// with ClassCastException.
			layerStyle = (LayerStyle) xstream.fromXML(rs.getString(columnName));
		}
		
		return layerStyle;
	}

	@Override
	public LayerStyle getResult(CallableStatement cs, int columnIndex) throws SQLException {
		LayerStyle layerStyle = (LayerStyle) null;

		String value = cs.getString(columnIndex);

		if(value != null) {
			layerStyle = (LayerStyle) xstream.fromXML(cs.getString(columnIndex));
		}
		
		return layerStyle;
	}

	@Override
	public LayerStyle getResult(ResultSet rs, int columnIndex) throws SQLException {
		LayerStyle layerStyle = (LayerStyle) null;

		String value = rs.getString(columnIndex);

		if(value != null) {
			layerStyle = (LayerStyle) xstream.fromXML(rs.getString(columnIndex));
		}
		
		return layerStyle;
	}
	
}
