/*
 * Declares the data-access operations for Action records: writes and a gwid lookup that take an
 * Action, a lookup by name within a class, and list queries for all actions and for project-open
 * actions by ACL status.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;

import java.util.List;

public interface ActionMapper {

	int insert(Action action);
	int update(Action action);
	int delete(Action action);

	Action selectByGwid(Action action);
	/**
	 * Class here is the imported model type, which the single-type import puts ahead of
	 * java.lang.Class.
	 */
	Action selectByNameAndFkClass(Action action, Class gwClass);

	List<Action> selectAll();
	List<Action> getOnProjectOpenedNoAclActionList();
	List<Action> getOnProjectOpenedAclActionList();
	List<Action> getOnProjectOpenedAllActionList();
}
