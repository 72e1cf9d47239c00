/*
 * Registers itself with GwRegistry under the name gwm_attributeService once its dependencies are
 * injected. It then forwards attribute updates, deletes and queries to AttributeMapper and returns
 * the mapper's results unchanged. Only the where-clause query and the column-and-class lookup
 * reshape their arguments first.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.Class;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class AttributeService {

	@Autowired
	private AttributeMapper attributeMapper;
	@Autowired
	private GwRegistry gwRegistry;

	/**
	 * Runs after both fields are injected, so gwRegistry is set by the time registration happens.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_attributeService", this);
	}

	public int update(Attribute attribute) {
		return attributeMapper.update(attribute);
	}

	public int delete(Attribute attribute) {
		return attributeMapper.delete(attribute);
	}

	public List<Attribute> selectAll() {
		return attributeMapper.selectAll();
	}

	public List<Attribute> selectByWhereClauseAndOrderBy(String whereClause, String orderBy) {
		// A null clause stays null. Otherwise the keyword is prefixed, so "a = 1" reaches the
		// mapper as " WHERE a = 1".
		return attributeMapper.selectByWhereClauseAndOrderBy(whereClause == null ? null : " WHERE " + whereClause, orderBy);
	}

	/**
	 * Only the attribute's column name and the class's gwid reach the mapper, and a null argument
	 * throws NullPointerException before the query runs.
	 */
	public Attribute selectByColumnNameAndClass(Attribute attribute, Class clazz) {
		return attributeMapper.selectByColumnNameAndClass(attribute.getColumnName(), clazz.getGwid());
	}

}
