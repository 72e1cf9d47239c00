/*
 * Maps the Oracle metadata tables to Java models through MyBatis annotations. One group of
 * statements writes and reads rows of GWM_CLASSES, and the rest load rows of child tables (layers,
 * processes, relations, actions, reports, attributes and others) whose FK_CLASS equals a class's
 * GWID. Every child query takes a Class and reads only its gwid, plus keyColumn in two cases, so
 * the object must already carry the key, for example from insert or one of the selects here. Class
 * rows map through classResultMap in this mapper's own namespace, while child rows use the fully
 * qualified result map of the matching Oracle mapper. Values written #{...} are bound as JDBC
 * parameters, whereas ${...} pieces (whereClause, orderBy, inClause) are pasted into the SQL text
 * as given.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.ClassMapper;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Process;
import com.branotia.transfer.model.metadataservice.Relation;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.ScopeClass;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface OrclClassMapper extends ClassMapper {

	/**
	 * HAS_DYNAMIC_ACL is written through the named type handler instead of the default mapping for
	 * the model's boolean field, and the same handler is used again in update.
	 */
	@Insert("INSERT INTO GWM_CLASSES (GWID,FK_THEME,TABLE_NAME,TYPE,KEY_COLUMN,GEOM_COLUMN,NAME_COLUMN,LABEL,CLASS_NAME,CLASS_ORDER,HIDDEN,TABLE_EDIT_NAME,DATASOURCE,GEOM_KEY_COLUMN,GEOM_TABLE,GEOM_FK_COLUMN,LAYOUT,EVENT_TRIGGER,HAS_DYNAMIC_ACL,AUTHOR,DESCRIPTION,NOTE,STATUS,USE_TYPE,VERSION,INSERT_DATE,UPDATE_DATE) VALUES (#{gwid},#{fkTheme},#{tableName},#{type},#{keyColumn},#{geomColumn},#{nameColumn},#{label},#{className},#{classOrder},#{hidden},#{tableEditName},#{datasource},#{geomKeyColumn},#{geomTable},#{geomFkColumn},#{layout},#{eventTrigger},#{hasDynamicAcl, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{author},#{description},#{note},#{status},#{useType},#{version},#{insertDate},#{updateDate})")
	@SelectKey(statement="SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty="gwid", before=true, resultType=Integer.class)
	int insert(Class model);
	
	/**
	 * Only the model's gwid is read, and the method returns 0 when no row has that GWID.
	 */
	@Delete("DELETE FROM GWM_CLASSES WHERE GWID=#{gwid}")
	int delete(Class model);
	
	/**
	 * Removes every class row with no filter and returns how many were deleted.
	 */
	@Delete("DELETE FROM GWM_CLASSES")
	int deleteAll();
	
	/**
	 * Every listed column, INSERT_DATE included, is taken from the model, so a field left unset on
	 * the object overwrites the stored value. GWID only picks the row and is never changed.
	 */
	@Update("UPDATE GWM_CLASSES SET FK_THEME=#{fkTheme},TABLE_NAME=#{tableName},TYPE=#{type},KEY_COLUMN=#{keyColumn},GEOM_COLUMN=#{geomColumn},NAME_COLUMN=#{nameColumn}, LABEL=#{label},CLASS_NAME=#{className},CLASS_ORDER=#{classOrder},HIDDEN=#{hidden},TABLE_EDIT_NAME=#{tableEditName},DATASOURCE=#{datasource},GEOM_KEY_COLUMN=#{geomKeyColumn},GEOM_TABLE=#{geomTable},GEOM_FK_COLUMN=#{geomFkColumn},LAYOUT=#{layout},EVENT_TRIGGER=#{eventTrigger},HAS_DYNAMIC_ACL=#{hasDynamicAcl, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},AUTHOR=#{author},DESCRIPTION=#{description},NOTE=#{note},STATUS=#{status},USE_TYPE=#{useType},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate} WHERE GWID=#{gwid}")
	int update(Class model);
	
	
	/**
	 * Returns null when no row matches. GWID is the key, so at most one row comes back.
	 */
	@Select("SELECT * FROM GWM_CLASSES where GWID=#{gwid}")
	@ResultMap("classResultMap")
	Class selectByGwid(Class model);
	
	/**
	 * The comparison is case-insensitive on both sides, so "Roads" finds a row stored as "ROADS".
	 * MyBatis throws when a single-result method gets more than one row, which happens if two
	 * class names differ only by case.
	 */
	@Select("SELECT * FROM GWM_CLASSES where LOWER(CLASS_NAME)=LOWER(#{className})")
	@ResultMap("classResultMap")
	Class selectByClassName(Class model);

	@Select("SELECT * FROM GWM_CLASSES ORDER BY CLASS_NAME")
	@ResultMap("classResultMap")
	List<Class> selectAll();
	
	/**
	 * whereClause is inserted verbatim after the table name, so it must be empty or a complete
	 * clause such as "WHERE HIDDEN=0", optionally followed by an ORDER BY. An empty string returns
	 * all rows in no set order.
	 */
	@Select("SELECT * FROM GWM_CLASSES ${whereClause}")
	@ResultMap("classResultMap")
	List<Class> selectAllByWhereClause(@Param("whereClause") String whereClause);
	
	/**
	 * This and the list queries below filter on FK_CLASS and give back an empty list, not null,
	 * when the class has no matching children.
	 */
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclLayerMapper.layerResultMap")
	List<Layer> getLayersList(Class model);
	
	@Select("SELECT * FROM GWM_SCENE_LAYERS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclSceneLayerMapper.sceneLayerResultMap")
	List<SceneLayer> getSceneLayersList(Class model);
	
	@Select("SELECT * FROM GWM_PROCESSES WHERE FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclProcessMapper.processResultMap")
	List<Process> getProcessesList(Class model);
	
	/**
	 * Relations are sorted by DESCRIPTION rather than NAME.
	 */
	@Select("SELECT * FROM GWM_RELATIONS WHERE FK_CLASS=#{gwid} ORDER BY DESCRIPTION")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclRelationMapper.relationResultMap")
	List<Relation> getRelationsList(Class model);
	
	/**
	 * Returns actions of every TYPOLOGY, while the methods after it each narrow this set to one or
	 * two TYPOLOGY values.
	 */
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getActionsList(Class gwClass);
	
	//unbinded Actions are actions that are not attached to any button of Geoweb interface
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND TYPOLOGY=3 ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getUnboundedActionsList(Class gwClass);
	
	//DetailActions are actions that are attached to the right button Work on single record
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND TYPOLOGY=0 ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getDetailActionsList(Class gwClass);
	
	/**
	 * Unlike getActionByClassAndName, this also requires TYPOLOGY=0. Both return a single Action:
	 * null when nothing matches, and a MyBatis exception if several actions of the class share the
	 * name.
	 */
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwClass.gwid} AND TYPOLOGY=0 AND NAME=#{actionName}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	Action getDetailAction(@Param("gwClass")Class gwClass, @Param("actionName")String actionName);
	
	/**
	 * The name match is exact and case-sensitive, and any TYPOLOGY is accepted.
	 */
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwClass.gwid} AND NAME=#{actionName}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	Action getActionByClassAndName(@Param("gwClass")Class gwClass, @Param("actionName")String actionName);
	
	/**
	 * Merges the TYPOLOGY values 1 and 2 into one list sorted by NAME, so actions of both kinds
	 * are interleaved.
	 */
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=1 OR TYPOLOGY=2) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getListSelectedAndClassActionsList(Class gwClass);
	
	//DetailPutInToolbarActionsList are Actions that must be attached as icon button to the top Toolbar when right button is selected
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=4) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getDetailPutInToolbarActionsList(Class gwClass);
	
	//DetailPutInBottomToolbarActionsList are Actions that must be attached as icon button to the bottom Toolbar when right button is selected
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=10) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getDetailPutInBottomToolbarActionsList(Class gwClass);
	
	/**
	 * Each of the following action queries returns the actions of one TYPOLOGY value, sorted by
	 * NAME. Since a row holds one TYPOLOGY, an action lands in at most one of these single-value
	 * lists.
	 */
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=11) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getDetailBeforeCreateActionsList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=12) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getDetailBeforeSaveActionsList(Class gwClass);
	
	

	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=6) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getOnDetailReadyActionList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=7) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getOnDetailCreatedActionList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=8) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getOnDetailSavedActionList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=9) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getOnDetailClosedActionList(Class gwClass);
	
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=5) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getListSelectedPutInToolbarActionsList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=30) ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclActionMapper.actionResultMap")
	List<Action> getNewRecordButtonReplacementActionList(Class gwClass);
	
	/**
	 * Reports, the digital document, scope classes, attribute groups, event handlers and detail
	 * layouts have no ORDER BY, so their order is whatever Oracle returns.
	 */
	@Select("SELECT * FROM GWM_REPORTS WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclReportMapper.reportResultMap")
	List<Report> getReportsList(Class gwClass);
	
	/**
	 * Single result: null when the class has no GWM_DDOC row, and MyBatis throws if it has more
	 * than one.
	 */
	@Select("SELECT * FROM GWM_DDOC WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclDigitalDocumentMapper.digitalDocumentResultMap")
	DigitalDocument getDigitalDocument(Class gwClass);
	
	@Select("SELECT * FROM GWM_SCOPE_CLASSES WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclScopeClassMapper.scopeClassResultMap")
	List<ScopeClass> getScopeClassesList(Class gwClass);
	
	@Select("SELECT * FROM GWM_ATTRIBUTES_GROUP WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeGroupMapper.attributeGroupResultMap")
	List<AttributeGroup> getAttributesGroupList(Class gwClass);
	
	/**
	 * orderBy is pasted as SQL text and must be a non-empty column list. An empty string leaves a
	 * bare ORDER BY and the statement fails.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES_GROUP WHERE FK_CLASS=#{gwClass.gwid} ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeGroupMapper.attributeGroupResultMap")
	List<AttributeGroup> getAttributesGroupOrdered(@Param("gwClass")Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * The subquery gathers every attribute linked in GWM_R_ATTR_ATTRGROUP to any group, so an
	 * attribute appears here only if it has no link at all. The CTRL_TYPE test keeps NULL and
	 * values 0 and up, and drops -1 and every lower value.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND GWID NOT IN (SELECT GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWID = FK_ATTRIBUTE) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithNoGroupList(Class gwClass);
	
	/**
	 * Returns the same rows as getAttributesWithNoGroupList, but ordered by the caller's orderBy
	 * text instead of LABEL.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND GWM_ATTRIBUTES.GWID NOT IN (SELECT GWM_ATTRIBUTES.GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithNoGroupOrdered(@Param("gwClass")Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * The seven geometry names are compared as exact upper-case strings, so a DATA_TYPE stored as
	 * "Point" is not matched.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND (DATA_TYPE='POINT' OR DATA_TYPE='POLYLINE' OR DATA_TYPE='POLYGON' OR DATA_TYPE='MULTIPOINT' OR DATA_TYPE='MULTIPOLYLINE' OR DATA_TYPE='MULTIPOLYGON' OR DATA_TYPE='GEOMETRYCOLLECTION') AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithDataTypeGeometry(Class gwClass);
	
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND DATA_TYPE='IMAGE' AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithDataTypeImage(Class gwClass);

	/**
	 * The queries from here on mostly share CTRL_TYPE IS NULL OR CTRL_TYPE>-1, which hides rows
	 * whose CTRL_TYPE is -1 or below. getVirtualAttributesList returns those below -1. orderBy
	 * must be non-empty column text such as "LABEL".
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesOrdered(@Param("gwClass")Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * LISTED=1 skips rows whose LISTED is NULL as well as those with 0.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND LISTED=1 AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesListedOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * The key column is matched case-insensitively against the class's keyColumn. With keyColumn
	 * "ID", an unlisted attribute whose COLUMN_NAME is "id" is still returned alongside the listed
	 * ones.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (LISTED=1 OR LOWER(COLUMN_NAME) = LOWER(#{gwClass.keyColumn})) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesListedAndKeyOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * Returns attributes linked to any group plus the key column. Here COLUMN_NAME is compared to
	 * keyColumn exactly, so "id" and "ID" do not match.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND ((GWM_ATTRIBUTES.GWID IN (SELECT GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWID = FK_ATTRIBUTE)) OR COLUMN_NAME = #{gwClass.keyColumn}) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithAttributesGroupAndKeyOrdered(@Param("gwClass")Class gwClass, @Param("orderBy")String orderBy);
	
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND DATA_TYPE IS NOT NULL  AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithNotNullDataTypeOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * LISTED IS NULL is tested because LISTED=0 is not true for a NULL value, so rows never set
	 * would otherwise be lost.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (LISTED=0 OR LISTED IS NULL) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesNotListedOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);

	/**
	 * Unlike the neighbouring queries, this one has no CTRL_TYPE condition, so attributes with
	 * CTRL_TYPE -1 or below are returned when FILTERED=1.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND FILTERED=1 ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesFilteredOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * As with LISTED, FILTERED IS NULL is tested so that rows never set count as not filtered.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (FILTERED=0 OR FILTERED IS NULL) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesNotFilteredOrdered(@Param("gwClass") Class gwClass, @Param("orderBy")String orderBy);
    
	/**
	 * Returns the class's attributes except those that a filtered attribute of class fkParent
	 * points to through fk_parent_attribute. For example, if an attribute of fkParent has
	 * filtered=1 and fk_parent_attribute 40, attribute 40 is left out. The IS NOT NULL test
	 * matters, because one NULL in a NOT IN list makes the test unknown for every row and empties
	 * the result. No CTRL_TYPE filter applies here.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES a WHERE FK_CLASS=#{gwClass.gwid} AND a.gwid not in ( SELECT b.fk_parent_attribute FROM GWM_ATTRIBUTES b WHERE b.fk_class=#{fkParent} AND b.fk_parent_attribute IS NOT NULL AND filtered=1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesNotFilteredInParentOrdered(@Param("gwClass") Class gwClass, @Param("fkParent") Integer fkParent, @Param("orderBy")String orderBy);

	/**
	 * inClause follows the CTRL_TYPE condition directly, so it must begin with AND, as in "AND
	 * COLUMN_NAME IN ('A','B')", or be empty to get all visible attributes. It is pasted as text,
	 * and no ORDER BY is added.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ${inClause}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithNameInClauseList(@Param("gwClass")Class gwClass,@Param("inClause") String inClause);
	
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesListOrdered(@Param("gwClass")Class gwClass, @Param("orderBy")String orderBy);
	
	/**
	 * Keeps only attributes whose DATA_TYPE is set and is not DOCUMENT, IMAGE or LINK. The
	 * comparison is exact, so lower-case values are not excluded.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND (DATA_TYPE IS NOT NULL AND DATA_TYPE <> 'DOCUMENT' AND DATA_TYPE <> 'IMAGE' AND DATA_TYPE <> 'LINK') AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesWithNotNullDataTypeNoBlobAndNoLink(Class gwClass);
	
	/**
	 * The counterpart of the visibility filter: only CTRL_TYPE values below -1 are returned, so
	 * NULL, -1 and non-negative values are all left out.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND CTRL_TYPE < -1 ORDER BY LABEL")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getVirtualAttributesList(Class gwClass);
	
	/**
	 * No visibility filter applies, so any CTRL_TYPE, negative values included, can be fetched. A
	 * NULL CTRL_TYPE can never match, since ctrlType is a primitive int.
	 */
	@Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND CTRL_TYPE = #{ctrlType}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
	List<Attribute> getAttributesByCtrlType(@Param("gwClass")Class gwClass, @Param("ctrlType")int ctrlType);
	
	@Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclAttributeEventHandlerMapper.attributeEventHandlerResultMap")
	List<AttributeEventHandler> getAttributeEventHandlersList(Class gwClass);

	@Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE FK_CLASS=#{gwid}")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclDetailLayoutMapper.detailLayoutResultMap")
	List<DetailLayout> getDetailLayoutsList(Class gwClass);
	
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.oracle.OrclGwmMnemonicCodeMapper.gwmMnemonicCodeResultMap")
	List<GwmMnemonicCode> getGwmMnemonicCodeList(Class gwClass);

	/**
	 * A class with several mnemonic codes joins once per code, and DISTINCT collapses those rows,
	 * so three codes give three joined rows but one Class. The inner join drops classes with no
	 * code at all.
	 */
	@Select("SELECT DISTINCT class.* FROM GWM_CLASSES class INNER JOIN gwm_mnemonic_code mnem ON class.GWID = mnem.FK_CLASS ORDER BY class.CLASS_NAME")
	@ResultMap("classResultMap")
	List<Class> getClassesWithMnemonicCode();
}
