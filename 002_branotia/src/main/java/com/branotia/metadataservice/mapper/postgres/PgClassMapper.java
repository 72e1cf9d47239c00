/*
 * MyBatis mapper for PostgreSQL that implements ClassMapper with annotated SQL: it creates,
 * updates, deletes and looks up rows of GWM_CLASSES, and it fetches the metadata rows of other
 * GWM_ tables that point back to a class through FK_CLASS. Every child query is keyed on the gwid
 * of the Class object passed in, so that object must already carry a stored key, for example one
 * returned by insert, selectByGwid or selectByClassName. Result rows are built by named result
 * maps, most of them owned by the namespaces of the sibling Pg*Mapper interfaces. Parameters
 * written as ${...} are pasted into the SQL text, while #{...} parameters are bound as JDBC
 * values.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.ClassMapper;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.Layer;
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

public interface PgClassMapper extends ClassMapper {

  /**
   * Because before is true, MyBatis first runs nextval('SEQ_GWM') and writes the result into
   * gwClass.gwid, and only then runs the INSERT that reads #{gwid}. Any gwid the caller set is
   * therefore replaced, and after the call the object holds the new key, for example 1234 if the
   * sequence returns 1234. The int returned is the affected row count, not the key. hasDynamicAcl
   * is written through the named type handler instead of the default mapping for its Java type.
   */
  @Override
  @Insert("INSERT INTO GWM_CLASSES (GWID,FK_THEME,TABLE_NAME,TYPE,KEY_COLUMN,GEOM_COLUMN,NAME_COLUMN,LABEL,CLASS_NAME,CLASS_ORDER,HIDDEN,TABLE_EDIT_NAME,DATASOURCE,GEOM_KEY_COLUMN,GEOM_TABLE,GEOM_FK_COLUMN,LAYOUT,EVENT_TRIGGER,HAS_DYNAMIC_ACL,AUTHOR,DESCRIPTION,NOTE,STATUS,USE_TYPE,VERSION,INSERT_DATE,UPDATE_DATE) VALUES (#{gwid},#{fkTheme},#{tableName},#{type},#{keyColumn},#{geomColumn},#{nameColumn},#{label},#{className},#{classOrder},#{hidden},#{tableEditName},#{datasource},#{geomKeyColumn},#{geomTable},#{geomFkColumn},#{layout},#{eventTrigger},#{hasDynamicAcl, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{author},#{description},#{note},#{status},#{useType},#{version},#{insertDate},#{updateDate})")
  @SelectKey(keyProperty = "gwid", before = true, resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
  public int insert(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Only gwClass.gwid is read; returns 1 when the row existed and 0 when no class has that key.
   */
  @Override
  @Delete("DELETE FROM GWM_CLASSES WHERE GWID=#{gwid}")
  public int delete(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Has no WHERE clause, so it removes every row of GWM_CLASSES in one statement and returns how
   * many rows went.
   */
  @Override
  @Delete("DELETE FROM GWM_CLASSES")
  public int deleteAll();

  /**
   * Every column except GWID is overwritten from the object, INSERT_DATE included, so the caller
   * must pass a fully loaded object (typically from selectByGwid). A null field becomes NULL in
   * the row. A return of 0 means no row matched gwid.
   */
  @Override
  @Update("UPDATE GWM_CLASSES SET FK_THEME=#{fkTheme},TABLE_NAME=#{tableName},TYPE=#{type},KEY_COLUMN=#{keyColumn},GEOM_COLUMN=#{geomColumn},NAME_COLUMN=#{nameColumn}, LABEL=#{label},CLASS_NAME=#{className},CLASS_ORDER=#{classOrder},HIDDEN=#{hidden},TABLE_EDIT_NAME=#{tableEditName},DATASOURCE=#{datasource},GEOM_KEY_COLUMN=#{geomKeyColumn},GEOM_TABLE=#{geomTable},GEOM_FK_COLUMN=#{geomFkColumn},LAYOUT=#{layout},EVENT_TRIGGER=#{eventTrigger}, HAS_DYNAMIC_ACL=#{hasDynamicAcl, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},AUTHOR=#{author},DESCRIPTION=#{description},NOTE=#{note},STATUS=#{status},USE_TYPE=#{useType},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate} WHERE GWID=#{gwid}")
  public int update(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Looks up by primary key and returns null when no row matches. The unqualified result map id
   * resolves within this mapper's own namespace.
   */
  @Override
  @Select("SELECT * FROM GWM_CLASSES where GWID=#{gwid}")
  @ResultMap("classResultMap")
  public com.branotia.transfer.model.metadataservice.Class selectByGwid(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Both sides go through LOWER, so "Road" matches a stored "ROAD". Because the return type is a
   * single object, MyBatis throws if two stored names differ only in case and both match.
   */
  @Override
  @Select("SELECT * FROM GWM_CLASSES where LOWER(CLASS_NAME)=LOWER(#{className})")
  @ResultMap("classResultMap")
  public com.branotia.transfer.model.metadataservice.Class selectByClassName(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Sorted by CLASS_NAME as stored, so the order follows database collation and case rather than
   * the case-folding used by selectByClassName.
   */
  @Override
  @Select("SELECT * FROM GWM_CLASSES ORDER BY CLASS_NAME")
  @ResultMap("classResultMap")
  public List<com.branotia.transfer.model.metadataservice.Class> selectAll();

  /**
   * The argument is spliced verbatim after the table name, so it must hold the whole clause with
   * its own WHERE keyword, for example "WHERE TYPE=2 ORDER BY LABEL". Any text that leaves the
   * statement valid is accepted, including ORDER BY alone.
   */
  @Override
  @Select("SELECT * FROM GWM_CLASSES ${whereClause}")
  @ResultMap("classResultMap")
  public List<com.branotia.transfer.model.metadataservice.Class> selectAllByWhereClause(@Param("whereClause") String whereClause);

  /**
   * Returns every layer of the class sorted by NAME, built with the result map of the layer
   * mapper's namespace; a class with no layers gives an empty list.
   */
  @Override
  @Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgLayerMapper.layerResultMap")
  public List<Layer> getLayersList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Same pattern as getLayersList, but for GWM_SCENE_LAYERS and the scene-layer result map.
   */
  @Override
  @Select("SELECT * FROM GWM_SCENE_LAYERS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgSceneLayerMapper.sceneLayerResultMap")
  public List<SceneLayer> getSceneLayersList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Uses the fully qualified Process type of the metadata model, not java.lang.Process.
   */
  @Override
  @Select("SELECT * FROM GWM_PROCESSES WHERE FK_CLASS=#{gwid} ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgProcessMapper.processResultMap")
  public List<com.branotia.transfer.model.metadataservice.Process> getProcessesList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Relations are sorted by DESCRIPTION rather than NAME, unlike the other child lists.
   */
  @Override
  @Select("SELECT * FROM GWM_RELATIONS WHERE FK_CLASS=#{gwid} ORDER BY DESCRIPTION")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgRelationMapper.relationResultMap")
  public List<Relation> getRelationsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Returns the actions of the class whatever their TYPOLOGY; the methods that follow narrow the
   * same table to one or more TYPOLOGY values.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Only rows with TYPOLOGY 3 are returned, sorted by NAME.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND TYPOLOGY=3 ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getUnboundedActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Only rows with TYPOLOGY 0 are returned; getDetailAction applies the same filter to a single
   * named action.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND TYPOLOGY=0 ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getDetailActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * NAME is compared exactly and is case-sensitive, unlike the class-name lookup. Returns null
   * when nothing matches, and MyBatis throws if several TYPOLOGY 0 rows of the class share the
   * name.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwClass.gwid} AND TYPOLOGY=0 AND NAME=#{actionName}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public Action getDetailAction(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("actionName") String actionName);

  /**
   * Like getDetailAction but with no TYPOLOGY filter, so a name used by actions of different
   * typologies in the same class matches more than one row and makes MyBatis throw.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwClass.gwid} AND NAME=#{actionName}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public Action getActionByClassAndName(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("actionName") String actionName);

  /**
   * Two typologies are merged into one NAME-sorted list; the parentheses keep the OR inside the
   * FK_CLASS condition.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=1 OR TYPOLOGY=2) ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getListSelectedAndClassActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * The single-typology methods from here to getNewRecordButtonReplacementActionList differ only
   * in the TYPOLOGY constant, and each returns NAME-sorted actions of the class.
   */
  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=4) ORDER BY NAME") // TYPOLOGY=4 DETAIL PUT IN TOOLBAR
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getDetailPutInToolbarActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=10) ORDER BY NAME") // TYPOLOGY=10 DETAIL PUT IN BOTTOM TOOLBAR
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getDetailPutInBottomToolbarActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=11) ORDER BY NAME") // TYPOLOGY=11 DETAIL BEFORE CREATE
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getDetailBeforeCreateActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=12) ORDER BY NAME") // TYPOLOGY=12 DETAIL BEFORE SAVE
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getDetailBeforeSaveActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=6) ORDER BY NAME") // TYPOLOGY=6 ON DETAIL READY
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getOnDetailReadyActionList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=7) ORDER BY NAME") // TYPOLOGY=7 ON DETAIL CREATED
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getOnDetailCreatedActionList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=8) ORDER BY NAME") // TYPOLOGY=8 ON DETAIL SAVED
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getOnDetailSavedActionList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=9) ORDER BY NAME") // TYPOLOGY=9 ON DETAIL CLOSED
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getOnDetailClosedActionList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=5) ORDER BY NAME") // TYPOLOGY=5 LIST SELECTED PUT IN TOOLBAR
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getListSelectedPutInToolbarActionsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  @Override
  @Select("SELECT * FROM GWM_ACTIONS WHERE FK_CLASS=#{gwid} AND (TYPOLOGY=30) ORDER BY NAME") // TYPOLOGY=30 NEW RECORD BUTTON REPLACEMENT
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgActionMapper.actionResultMap")
  public List<Action> getNewRecordButtonReplacementActionList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * No ORDER BY, so reports come back in whatever order the database produces.
   */
  @Override
  @Select("SELECT * FROM GWM_REPORTS WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgReportMapper.reportResultMap")
  public List<Report> getReportsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Returns one digital document or null. MyBatis throws if the class has more than one GWM_DDOC
   * row, so the schema is expected to allow at most one per class.
   */
  @Override
  @Select("SELECT * FROM GWM_DDOC WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgDigitalDocumentMapper.digitalDocumentResultMap")
  public DigitalDocument getDigitalDocument(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Unordered, like getReportsList.
   */
  @Override
  @Select("SELECT * FROM GWM_SCOPE_CLASSES WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgScopeClassMapper.scopeClassResultMap")
  public List<ScopeClass> getScopeClassesList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Unordered; getAttributesGroupOrdered is the variant that takes a sort order.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES_GROUP WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeGroupMapper.attributeGroupResultMap")
  public List<AttributeGroup> getAttributesGroupList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * orderBy is pasted as raw SQL and must be a valid ORDER BY expression, for example "LABEL" or
   * "GROUP_ORDER DESC"; gwClass.gwid stays a bound value.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES_GROUP WHERE FK_CLASS=#{gwClass.gwid} ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeGroupMapper.attributeGroupResultMap")
  public List<AttributeGroup> getAttributesGroupOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * The subquery collects the GWID of every attribute linked to any group in GWM_R_ATTR_ATTRGROUP
   * across all classes, so an attribute with even one group link is left out. The CTRL_TYPE test
   * keeps rows with NULL or a value of 0 or more; CTRL_TYPE -1 is excluded here and is also
   * outside the less-than -1 range of getVirtualAttributesList.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND GWID NOT IN (SELECT GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWID = FK_ATTRIBUTE) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithNoGroupList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Same row filter as getAttributesWithNoGroupList, with the raw orderBy text in place of the
   * fixed LABEL sort.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND GWID NOT IN (SELECT GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWID = FK_ATTRIBUTE) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithNoGroupOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Keeps only attributes whose DATA_TYPE is one of the seven geometry names listed; the
   * comparisons are exact, so a lowercase "point" would not match.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND (DATA_TYPE='POINT' OR DATA_TYPE='POLYLINE' OR DATA_TYPE='POLYGON' OR DATA_TYPE='MULTIPOINT' OR DATA_TYPE='MULTIPOLYLINE' OR DATA_TYPE='MULTIPOLYGON' OR DATA_TYPE='GEOMETRYCOLLECTION') AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithDataTypeGeometry(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Exact match on 'IMAGE', together with the usual filter that hides rows whose CTRL_TYPE is
   * negative.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND DATA_TYPE='IMAGE' AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY LABEL")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithDataTypeImage(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Returns every attribute of the class that passes the CTRL_TYPE filter, sorted by the raw
   * orderBy text.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * LISTED must equal 1; NULL or any other value is excluded.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND LISTED=1 AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesListedOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Adds the key attribute even when it is not listed: the row whose COLUMN_NAME equals
   * gwClass.keyColumn is kept, so that field must be set or that branch matches nothing. For
   * example, with keyColumn "ID" and ID unlisted, ID is still returned.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (LISTED=1 OR COLUMN_NAME = #{gwClass.keyColumn}) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesListedAndKeyOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Keeps the attributes that belong to some attribute group, plus the class key column, as in
   * getAttributesListedAndKeyOrdered. The outer GWID is qualified with the table name because the
   * subquery reuses the same table.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND ((GWM_ATTRIBUTES.GWID IN (SELECT GWID FROM GWM_ATTRIBUTES JOIN GWM_R_ATTR_ATTRGROUP ON GWID = FK_ATTRIBUTE)) OR COLUMN_NAME = #{gwClass.keyColumn}) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithAttributesGroupAndKeyOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Drops attributes whose DATA_TYPE is NULL; otherwise the same as getAttributesOrdered.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND DATA_TYPE IS NOT NULL AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithNotNullDataTypeOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * The complement of getAttributesListedOrdered within the CTRL_TYPE filter; a NULL LISTED counts
   * as not listed, while a value such as 2 falls in neither list.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (LISTED=0 OR LISTED IS NULL) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesNotListedOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Unlike its neighbours this query has no CTRL_TYPE condition, so attributes with a negative
   * CTRL_TYPE are returned too when FILTERED is 1.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND FILTERED=1 ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesFilteredOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Treats NULL FILTERED as not filtered and keeps the CTRL_TYPE filter that
   * getAttributesFilteredOrdered lacks.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (FILTERED=0 OR FILTERED IS NULL) AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesNotFilteredOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * Excludes attributes of gwClass that a filtered attribute of class fkParent points to through
   * fk_parent_attribute. For example, if class 7 has a filtered attribute with fk_parent_attribute
   * 42, then attribute 42 is dropped when fkParent is 7. The IS NOT NULL guard matters because NOT
   * IN yields no rows at all once the subquery returns a NULL. There is no CTRL_TYPE filter here.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES a WHERE FK_CLASS=#{gwClass.gwid} AND a.gwid not in ( SELECT b.fk_parent_attribute FROM GWM_ATTRIBUTES b WHERE b.fk_class=#{fkParent} AND b.fk_parent_attribute IS NOT NULL AND filtered=1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesNotFilteredInParentOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("fkParent") Integer fkParent, @Param("orderBy") String orderBy);

  /**
   * inClause is pasted after the CTRL_TYPE condition, so it has to start with its own connective,
   * for example "AND COLUMN_NAME IN ('A','B')". The result is always sorted by LABEL.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ${inClause} ORDER BY LABEL")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithNameInClauseList(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("inClause") String inClause);

  /**
   * Uses the same SQL, and so returns the same rows, as getAttributesOrdered.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY ${orderBy}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesListOrdered(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("orderBy") String orderBy);

  /**
   * The explicit IS NOT NULL matches what the <> tests already imply, since a comparison with NULL
   * is never true. Rows are sorted by column_name, not LABEL.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND (DATA_TYPE IS NOT NULL AND DATA_TYPE <> 'DOCUMENT' AND DATA_TYPE <> 'IMAGE' AND DATA_TYPE <> 'LINK') AND (CTRL_TYPE IS NULL OR CTRL_TYPE>-1) ORDER BY column_name")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesWithNotNullDataTypeNoBlobAndNoLink(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Selects exactly the negative CTRL_TYPE values below -1 that the other attribute queries hide;
   * rows with NULL or -1 are not returned, and the order is unspecified.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwid} AND CTRL_TYPE < -1")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getVirtualAttributesList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * An exact CTRL_TYPE match with no visibility filter, so it can also fetch negative, virtual
   * codes; NULL CTRL_TYPE rows can never match.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=#{gwClass.gwid} AND CTRL_TYPE = #{ctrlType}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeMapper.attributeResultMap")
  public List<Attribute> getAttributesByCtrlType(@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass, @Param("ctrlType") int ctrlType);

  /**
   * Returns all event-handler rows of the class with no ordering.
   */
  @Override
  @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgAttributeEventHandlerMapper.attributeEventHandlerResultMap")
  public List<AttributeEventHandler> getAttributeEventHandlersList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Returns all detail layouts of the class with no ordering.
   */
  @Override
  @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE FK_CLASS=#{gwid}")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgDetailLayoutMapper.detailLayoutResultMap")
  public List<DetailLayout> getDetailLayoutsList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * Mnemonic codes of one class, sorted by NAME.
   */
  @Override
  @Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE FK_CLASS=#{gwid} ORDER BY NAME")
  @ResultMap("com.branotia.metadataservice.mapper.postgres.PgGwmMnemonicCodeMapper.gwmMnemonicCodeResultMap")
  public List<GwmMnemonicCode> getGwmMnemonicCodeList(com.branotia.transfer.model.metadataservice.Class gwClass);

  /**
   * The inner join drops classes that have no mnemonic code, and DISTINCT collapses a class with
   * several codes into one row, so each qualifying class appears once, sorted by CLASS_NAME.
   */
  @Override
  @Select("SELECT DISTINCT class.* FROM GWM_CLASSES class INNER JOIN gwm_mnemonic_code mnem ON class.GWID = mnem.FK_CLASS ORDER BY class.CLASS_NAME")
  @ResultMap("classResultMap")
  public List<com.branotia.transfer.model.metadataservice.Class> getClassesWithMnemonicCode();

}
