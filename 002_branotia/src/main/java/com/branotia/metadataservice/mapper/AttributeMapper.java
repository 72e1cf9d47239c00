package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Attribute;

import java.util.List;

/**
 * Declares persistence for attribute records: writes and a bulk delete, lookups by gwid, by name,
 * or by column name within a class, and list queries by name, by parent within a class, or by
 * caller-supplied filter and ordering text.
 */
public interface AttributeMapper {

	int insert(Attribute gwmAttribute);
	int update(Attribute gwmAttribute);
	int delete(Attribute gwmAttribute);
	int deleteAll();

	Attribute selectByGwid(Attribute gwmAttribute);
	Attribute selectByNameAndFkClass(String name, Integer fkClass);

	List<Attribute> selectAll();
	List<Attribute> selectAllByNameAndFkClass(String refGwmAttributeName, Integer fkRefGwmClass);
	List<Attribute> selectByFkParent(Integer fkParent, Integer fkClass);

	/**
	 * The where clause and order-by statement are passed as strings, so the caller supplies their
	 * full text.
	 */
	List<Attribute> selectByWhereClauseAndOrderBy(String whereClause, String orderByStatement);
	/**
	 * The first argument is a string holding the names to match, applied within the given class.
	 */
	List<Attribute> selectByNameInClauseAndFkClass(String nameInClause, Integer fkClass);
	Attribute selectByColumnNameAndClass(String columnName, Integer fkClass);

}
