/*
 * MyBatis handler that stores a layout tree as XML text and reads it back as a ContainerNode or a
 * GridLayout. One static XStream, whitelisted for the four layout classes and their subtypes,
 * serialises any non-null parameter on write. On read, SQL NULL stays null, and other text is
 * parsed and returned only when the result is an instance of ContainerNode or GridLayout; any
 * other parsed type yields null instead of an error.
 */
package com.branotia.transfer.typehandler;

import com.branotia.transfer.model.attributesgroupslayout.ColumnContainer;
import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.model.attributesgroupslayout.GridLayout;
import com.branotia.transfer.model.attributesgroupslayout.RowContainer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;


import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class LayoutTypeHandler implements TypeHandler<Object> {

	private static XStream xstream = new XStream(new StaxDriver());
	
	static{
		// Default security means only the layout types allowed below can be deserialized.
		XStream.setupDefaultSecurity(xstream);
		
		// RowContainer and ColumnContainer are annotated and allowed so they can appear in stored
		// XML; reads still return a top-level object only when it is a ContainerNode or
		// GridLayout.
		Class<?>[] annotationsClasses = new Class[] { ContainerNode.class, GridLayout.class, RowContainer.class, ColumnContainer.class }; 				   
		xstream.processAnnotations(annotationsClasses);
		
		for (int i=0; i<annotationsClasses.length;i++){
		  	xstream.allowTypeHierarchy(annotationsClasses[i]);
		 }
	};
	
	/**
	 * Explicit no-argument constructor; the handler keeps no per-instance state.
	 */
	public LayoutTypeHandler(){}
	
	@Override
	public void setParameter(PreparedStatement ps, int i, Object parameter, JdbcType jdbcType) throws SQLException {
        if (parameter != null) {
        	ps.setString(i, xstream.toXML(parameter));
        } else {
            // A null layout becomes SQL NULL with type code 0, Types.NULL.
            ps.setNull(i, 0);
        }
	}
	
	@Override
	public Object getResult(ResultSet rs, String columnName) throws SQLException {
		
		Object result = (Object) null;
		
		String value = rs.getString(columnName);
		
		if(value != null){
			// Each instanceof test parses the text anew, and the returned object is parsed once
			// more: a ContainerNode costs two parses, a GridLayout three, anything else two before
			// null is returned. ContainerNode is tested first, so an object that is both is
			// returned as a ContainerNode.
			if(xstream.fromXML(value) instanceof ContainerNode){
				result = (ContainerNode) xstream.fromXML(value);
			} else if (xstream.fromXML(value) instanceof GridLayout) {
				result = (GridLayout) xstream.fromXML(value);
			} else {
				// Returning here has the same effect as leaving result null: unrecognised XML is
				// dropped without an exception.
				return (Object) null;
			}
		}
		
		return result;
	}

	@Override
	public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
		
		Object result = (Object) null;
		
		String value = cs.getString(columnIndex);
		
		if(value != null){
			if(xstream.fromXML(value) instanceof ContainerNode){
				result = (ContainerNode) xstream.fromXML(value);
			} else if (xstream.fromXML(value) instanceof GridLayout) {
				result = (GridLayout) xstream.fromXML(value);
			} else {
				return (Object) null;
			}
		}
		
		return result;
	}

	@Override
	public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
		
		Object result = (Object) null;
		
		String value = rs.getString(columnIndex);
		
		if(value != null){
			if(xstream.fromXML(value) instanceof ContainerNode){
				result = (ContainerNode) xstream.fromXML(value);
			} else if (xstream.fromXML(value) instanceof GridLayout) {
				result = (GridLayout) xstream.fromXML(value);
			} else {
				return (Object) null;
			}
		}
		
		return result;
	}		
}
