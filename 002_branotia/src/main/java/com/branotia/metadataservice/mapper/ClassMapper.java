package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Relation;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.ScopeClass;

import java.util.List;

/**
 * Declares persistence for classes and the reads that gather everything attached to a class.
 * Writes and lookups work on a Class object, while most other methods take a Class and return one
 * kind of dependent item: layers, processes, relations, actions filtered by where and when they
 * appear, reports, the digital document, attribute groups, attributes filtered by flags or data
 * type, event handlers, detail layouts and mnemonic codes. Methods ending in Ordered take an
 * order-by string that the caller supplies.
 */
public interface ClassMapper {

	/**
	 * Class here is the imported model type, which the single-type import puts ahead of
	 * java.lang.Class.
	 */
	int insert(Class cls);
	int update(Class cls);
	int delete(Class cls);
	int deleteAll();

	Class selectByGwid(Class cls);
	Class selectByClassName(Class cls);

	List<Class> selectAll();
	/**
	 * Takes the filter as a string whose full text the caller supplies.
	 */
	List<Class> selectAllByWhereClause(String whereClause);


	List<Layer> getLayersList(Class cls);
	List<SceneLayer> getSceneLayersList(Class cls);
	/**
	 * Fully qualified because the unqualified name Process would resolve to java.lang.Process.
	 */
	List<com.branotia.transfer.model.metadataservice.Process> getProcessesList(Class cls);
	List<Relation> getRelationsList(Class cls);
	List<Action> getActionsList(Class cls);
	List<Action> getUnboundedActionsList(Class cls);
	List<Action> getDetailActionsList(Class cls);
	/**
	 * Both this and the next method return one action picked by name within the class, the first
	 * restricted by its name to detail actions.
	 */
	Action getDetailAction(Class cls, String actionName);
	Action getActionByClassAndName(Class cls, String actionName);
	List<Action> getListSelectedAndClassActionsList(Class cls);
	/**
	 * Detail actions split by placement (top or bottom toolbar) and by the moment they run, before
	 * create or before save.
	 */
	List<Action> getDetailPutInToolbarActionsList(Class cls);
	List<Action> getDetailPutInBottomToolbarActionsList(Class cls);
	List<Action> getDetailBeforeCreateActionsList(Class cls);
	List<Action> getDetailBeforeSaveActionsList(Class cls);

	/**
	 * Actions bound to detail lifecycle events: ready, created, saved and closed.
	 */
	List<Action> getOnDetailReadyActionList(Class cls);
	List<Action> getOnDetailCreatedActionList(Class cls);
	List<Action> getOnDetailSavedActionList(Class cls);
	List<Action> getOnDetailClosedActionList(Class cls);
	List<Action> getListSelectedPutInToolbarActionsList(Class cls);
	List<Action> getNewRecordButtonReplacementActionList(Class cls);
	List<Report> getReportsList(Class cls);
	DigitalDocument getDigitalDocument(Class cls);
	List<ScopeClass> getScopeClassesList(Class cls);
	List<AttributeGroup> getAttributesGroupList(Class cls);
	List<AttributeGroup> getAttributesGroupOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesWithNoGroupList(Class cls);
	List<Attribute> getAttributesWithNoGroupOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesWithDataTypeGeometry(Class cls);
	List<Attribute> getAttributesWithDataTypeImage(Class cls);
	List<Attribute> getAttributesOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesListedOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesListedAndKeyOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesWithAttributesGroupAndKeyOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesWithNotNullDataTypeOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesNotListedOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesFilteredOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesNotFilteredOrdered(Class cls, String orderByStatement);
	/**
	 * Adds a parent key to the filter, narrowing to non-filtered attributes under that parent.
	 */
	List<Attribute> getAttributesNotFilteredInParentOrdered(Class cls, Integer fkParent, String orderByStatement);
	/**
	 * The second argument is a string holding the names to match.
	 */
	List<Attribute> getAttributesWithNameInClauseList(Class cls, String nameInClauseStatement);
	List<Attribute> getAttributesList(Class cls);
	List<Attribute> getAttributesListOrdered(Class cls, String orderByStatement);
	List<Attribute> getAttributesWithNotNullDataTypeNoBlobAndNoLink(Class cls);
	List<Attribute> getVirtualAttributesList(Class cls);
	/**
	 * Matches attributes by an integer control type passed as is.
	 */
	List<Attribute> getAttributesByCtrlType(Class cls, int ctrl_type);
	List<AttributeEventHandler> getAttributeEventHandlersList(Class cls);
	List<DetailLayout> getDetailLayoutsList(Class cls);
	List<GwmMnemonicCode> getGwmMnemonicCodeList(Class cls);


	/**
	 * Takes no class; returns the classes that have mnemonic codes.
	 */
	List<Class> getClassesWithMnemonicCode();

	/**
	 * Overloads selectByGwid(Class); Java picks one by the argument's compile-time type, so a
	 * literal null argument will not compile as the two types are unrelated.
	 */
	DigitalDocument selectByGwid(DigitalDocument digitalDocument);

}
