/*
 * MyBatis type handler that stores a CtrlFilterParam as XML text in one column and rebuilds it on
 * read. A single static XStream, configured once in the static block, serves both directions:
 * writes pass toXML output to setString, and each of the three read paths returns null for SQL
 * NULL or parses the column string with fromXML and casts it to CtrlFilterParam.
 */
package com.branotia.transfer.typehandler;

import com.branotia.transfer.model.attributectrlfilterparam.CtrlFilterParam;
import com.branotia.transfer.model.attributectrlfilterparam.ListChoice;
import com.branotia.transfer.model.attributectrlfilterparam.StaticListChoice;
import com.branotia.transfer.model.attributectrlfilterparam.WindowChoice;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;


import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class CtrlFilterParamTypeHandler implements TypeHandler<CtrlFilterParam> {
		
	/**
	 * One instance shared by every handler instance; class initialisation runs the static block
	 * before any method can use it.
	 */
	private static XStream xstream = new XStream(new StaxDriver());
	
	
	static{
		// Default security rejects types that are not explicitly allowed, so the loop below
		// whitelists the four filter-parameter classes and their subtypes; stored XML naming any
		// other class fails to deserialize.
		XStream.setupDefaultSecurity(xstream);
		
		Class<?>[] classesToProcess = new Class[] { 
			CtrlFilterParam.class, 
			ListChoice.class, 
			WindowChoice.class, 
			StaticListChoice.class 
		};
		
		// Applies the XStream annotations of these classes, so their aliases and field mappings
		// govern both toXML and fromXML.
		xstream.processAnnotations(classesToProcess);
		 
				
		for (int i=0; i<classesToProcess.length;i++){
		  	xstream.allowTypeHierarchy(classesToProcess[i]);
		 }
	};

	@Override
	public void setParameter(PreparedStatement ps, int i, CtrlFilterParam parameter, JdbcType jdbcType)
			throws SQLException {
        if (parameter != null) {
        	ps.setString(i, xstream.toXML(parameter));
        } else {
            // A null filter is written as SQL NULL; the type code 0 is java.sql.Types.NULL.
            ps.setNull(i, 0);
        }		
	}

	@Override
	public CtrlFilterParam getResult(ResultSet rs, String columnName) throws SQLException {
		
		CtrlFilterParam ctrlFilterParam = (CtrlFilterParam) null;
		
		String value = rs.getString(columnName);
		
		if(value != null){
			// Parses the column text; an allowed type that is not a CtrlFilterParam makes the cast
			// throw ClassCastException.
			ctrlFilterParam = (CtrlFilterParam) xstream.fromXML(rs.getString(columnName));}
		
		return ctrlFilterParam;
	}

	@Override
	public CtrlFilterParam getResult(CallableStatement cs, int columnIndex) throws SQLException {
		
		CtrlFilterParam ctrlFilterParam = (CtrlFilterParam) null;
		
		String value = cs.getString(columnIndex);
		
		if(value != null){
			ctrlFilterParam = (CtrlFilterParam) xstream.fromXML(cs.getString(columnIndex));
		}
		
		return ctrlFilterParam;
	}

	@Override
	public CtrlFilterParam getResult(ResultSet rs, int columnIndex) throws SQLException {
		
		CtrlFilterParam ctrlFilterParam = (CtrlFilterParam) null;
		
		String value = rs.getString(columnIndex);
		
		if(value != null){
			ctrlFilterParam = (CtrlFilterParam) xstream.fromXML(rs.getString(columnIndex));
		}
		return ctrlFilterParam;
	}

}
