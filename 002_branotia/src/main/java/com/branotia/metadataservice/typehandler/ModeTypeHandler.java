/*
 * Stores a project Mode tree (main toolbar, tab list, tabs, button groups, child lists) as XML
 * text in one column and rebuilds it for MyBatis. Unlike the other handlers, it builds its own
 * XStream with buildXStream, which every read and write calls afresh, so the XML names and the
 * type whitelist are defined here. Reads return null for SQL NULL, and also for XML naming an
 * unresolvable class after logging.
 */
package com.branotia.metadataservice.typehandler;

import com.branotia.transfer.model.projects.ButtonGroup;
import com.branotia.transfer.model.projects.ChildList;
import com.branotia.transfer.model.projects.MainToolbar;
import com.branotia.transfer.model.projects.Mode;
import com.branotia.transfer.model.projects.Tab;
import com.branotia.transfer.model.projects.TabList;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModeTypeHandler implements TypeHandler<Mode>{
	
	private static final Logger log= LogManager.getLogger(ModeTypeHandler.class);

	
	@Override
	public void setParameter(PreparedStatement ps, int parameterIndex,
			Mode parameter, JdbcType jdbcType) throws SQLException
	{
		XStream xstream = buildXStream();
		ps.setString(parameterIndex, xstream.toXML(parameter));
	}

	@Override
	public Mode getResult(ResultSet rs, String columnName) throws SQLException {
		Mode mode = null;
		XStream xstream = buildXStream();	
		
		String value = rs.getString(columnName);
		
		if(value != null)
		{
			try{
				mode = (Mode) xstream.fromXML(rs.getString(columnName));
			} catch (CannotResolveClassException e)
			{
				log.error("ModeTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mode = null;
			}
		}
		return mode;
	}

	@Override
	public Mode getResult(CallableStatement cs, int columnIndex) throws SQLException {
		Mode mode = null;
		XStream xstream = buildXStream();	
		
		String value = cs.getString(columnIndex);
		
		if(value != null)
		{
			try{
				mode = (Mode) xstream.fromXML(cs.getString(columnIndex));
			} catch (CannotResolveClassException e)
			{
				log.error("ModeTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mode = null;
			}
		}
		return mode;
	}

	@Override
	public Mode getResult(ResultSet rs, int columnIndex) throws SQLException {
		Mode mode = null;
		XStream xstream = buildXStream();	
	
		
		String value = rs.getString(columnIndex);
		
		if(value != null)
		{
			try{
				mode = (Mode) xstream.fromXML(rs.getString(columnIndex));
			} catch (CannotResolveClassException e)
			{
				log.error("ModeTypeHandler ERROR - "+e.getMessage()+" - Probably metadata are newer than the current gwAdminVersion");
				log.error(e.getMessage(), e);
				mode = null;
			}
		}
		return mode;
	}
	
	/**
	 * Builds the XStream for this handler on every call; it is public and static, so it needs no
	 * handler instance.
	 */
	public static XStream buildXStream()
	{
		XStream xstream = new XStream(new StaxDriver());
		// Resets permissions to deny every type, so the whitelist is made only of what is added
		// after this line. Moving this call later would discard those additions.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		// Strings and any Collection or Map implementation may appear as field values. A field
		// holding a type not allowed here fails to deserialize.
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		
		// Short element names stand in for fully qualified class names, so stored text such as a
		// mode element maps back to Mode. Renaming an alias stops existing rows from being read.
		xstream.alias("mode", Mode.class);
		xstream.alias("mainToolbar", MainToolbar.class);
		xstream.alias("tabList", TabList.class);
		xstream.alias("tab", Tab.class);
		xstream.alias("buttonGroup", ButtonGroup.class);
		xstream.alias("childList", ChildList.class);
		
		
		xstream.processAnnotations(Mode.class);
		xstream.processAnnotations(MainToolbar.class);
		xstream.processAnnotations(TabList.class);
		xstream.processAnnotations(Tab.class);
		xstream.processAnnotations(ButtonGroup.class);
		xstream.processAnnotations(ChildList.class);
		
		// Each model class and all of its subclasses are allowed, so subtypes of these six can be
		// read too.
		xstream.allowTypeHierarchy(Mode.class);
		xstream.allowTypeHierarchy(MainToolbar.class);
		xstream.allowTypeHierarchy(TabList.class);
		xstream.allowTypeHierarchy(Tab.class);
		xstream.allowTypeHierarchy(ButtonGroup.class);
		xstream.allowTypeHierarchy(ChildList.class);
		
		
		xstream.autodetectAnnotations(true);		
				
		// XML elements with no matching field are skipped instead of failing, so rows written with
		// extra fields still load.
		xstream.ignoreUnknownElements();
		
		return xstream;
	}
	
	
	

}
