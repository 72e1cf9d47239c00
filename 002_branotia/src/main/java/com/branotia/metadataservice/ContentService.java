/*
 * Contract for a content type: it reports whether an item has children, builds tree node actions
 * for a project, id path, session and locale, fills in a GwdItem with or without a locale, and
 * supplies layout-change menu entries and an item class type.
 */
package com.branotia.metadataservice;

import com.branotia.transfer.model.dataservice.GwdItem;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.objects.LayoutChangeMenuItem;
import com.branotia.transfer.objects.TreeItemAction;
import com.branotia.transfer.objects.session.SessionObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface ContentService {

	boolean hasChild(Integer id, com.branotia.transfer.model.metadataservice.Class itemContentClass);

	/**
	 * Both tree-building methods declare Exception, so callers must handle any failure.
	 */
	List<TreeItemAction> getTreeNodes(List<Integer> itemAncestors,
			com.branotia.transfer.model.metadataservice.Class idAsParentType, Project project, String idPath,
			SessionObject sessionObj, Locale locale) throws Exception;

	List<TreeItemAction> getChildTreeNodes(Project project, String idPathChild, SessionObject session, Locale locale)
			throws Exception;

	GwdItem getGwdItem(GwdItem gwdItem);

	LayoutChangeMenuItem getLayoutChangeMenuItem(Locale locale);

	ArrayList<LayoutChangeMenuItem> getLayoutChangeMenuChildren();

	String getItemClassType();

	GwdItem getGwdItem(GwdItem gwdItem, Locale locale);

    LayoutChangeMenuItem getLayoutChangeMenuItem();
}
