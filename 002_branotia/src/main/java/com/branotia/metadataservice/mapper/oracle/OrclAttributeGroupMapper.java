package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.AttributeGroupMapper;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * Interface para acesso a tabela GWM_ATTRIBUTES_GROUP no Oracle
 *
 */
public abstract interface OrclAttributeGroupMapper extends AttributeGroupMapper {
    /**
     * Insere uma AttributeGroup na tabela GWM_ATTRIBUTES_GROUP
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return quantidade de registros afetados
     */
    @Override
    @Insert(value = "INSERT INTO GWM_ATTRIBUTES_GROUP (GWID,DESCRIPTION,FK_CLASS) VALUES (#{gwid},#{description},#{fkClass})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual")
    public int insert(AttributeGroup attributeGroup);

    /**
     * Remove uma AttributeGroup da tabela GWM_ATTRIBUTES_GROUP
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return quantidade de registros afetados
     */
    @Override
    @Delete(value = "DELETE FROM GWM_ATTRIBUTES_GROUP WHERE GWID=#{gwid}")
    public int delete(AttributeGroup attributeGroup);

    /**
     * Remove todas as AttributeGroup da tabela GWM_ATTRIBUTES_GROUP
     *
     * @return quantidade de registros afetados
     */
    @Override
    @Delete(value = "DELETE FROM GWM_ATTRIBUTES_GROUP")
    public int deleteAll();

    /**
     * Atualiza uma AttributeGroup na tabela GWM_ATTRIBUTES_GROUP
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return quantidade de registros afetados
     */
    @Override
    @Update(value = "UPDATE GWM_ATTRIBUTES_GROUP SET DESCRIPTION=#{description},FK_CLASS=#{fkClass} WHERE GWID=#{gwid}")
    public int update(AttributeGroup attributeGroup);

    /**
     * Seleciona uma AttributeGroup da tabela GWM_ATTRIBUTES_GROUP a partir de um
     * id
     *
     * @param attributeGroup
     *            Modelo de entidade {@link AttributeGroup}
     * @return o modelo {@link AttributeGroup} preenchido com os dados do banco
     *         ou null caso nada seja encontrado
     */
    @Override
    @Select(value = "SELECT * FROM GWM_ATTRIBUTES_GROUP where GWID=#{gwid}")
    @ResultMap(value = "attributeGroupResultMap")
    public AttributeGroup selectByGwid(AttributeGroup attributeGroup);

    /**
     * Seleciona um AttributeGroup da tabela GWM_ATTRIBUTES_GROUP a partir do valor
     * do campo DESCRIPTION
     *
     * @param relatedInstance
     *            Modelo de entidade a ser preenchida com os dados do banco
     * @return o modelo preenchioo com os dados do banco ou null caso nada seja
     *         encontrado
     */
    @Override
    @Select(value = "SELECT * FROM GWM_ATTRIBUTES_GROUP where DESCRIPTION=#{attributeGroup.description} and FK_CLASS=#{attributeGroup.fkClass}")
    @ResultMap(value = "attributeGroupResultMap")
    public AttributeGroup selectByDescription(@Param(value = "attributeGroup") AttributeGroup relatedInstance);

    /**
     * Seta o detailOrder de um attribute em uma attributeGroup
     *
     * @param detailOrder
     * @param attribute
     * @param attributeGroup
     */
    @Override
    @Update(value = "UPDATE GWM_R_ATTR_ATTRGROUP SET DETAIL_ORDER=#{detailOrder} WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    public int setDetailOrderInRelationTable(@Param(value = "detailOrder") int detailOrder, @Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Seleciona detailOrder de um attribute em uma attributeGroup
     *
     * @param attribute
     *            Modelo de entidade Attribute
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return detailOrder se existir na tabela de associação, senão retorna null
     */
    @Override
    @Select(value = "SELECT DETAIL_ORDER FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    public Integer getDetailOrderFromRelationTable(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Changes only the HIDDEN flag of an existing attribute-group association. It never inserts,
     * so it returns 0 when the pair has no row in GWM_R_ATTR_ATTRGROUP; addAttribute or
     * addAttributeAllProp must run first. Unlike the other relation methods, it takes the two
     * gwids as plain Integers instead of the models. Swapping the attribute and group arguments
     * still compiles and only touches whatever row matches the swapped pair. The Boolean goes
     * through DbIntegerToModelBooleanTypeHandler, the same handler addAttributeAllProp uses, so
     * values written here are stored in the same form as rows created there.
     */
    @Override
    @Update(value = "UPDATE GWM_R_ATTR_ATTRGROUP SET HIDDEN=#{hidden, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} WHERE FK_ATTRIBUTE=#{attributeGwid} AND FK_GROUP=#{attributeGroupGwid}")
    public int setHiddenInRelationTable(@Param(value = "hidden") Boolean hidden, @Param(value = "attributeGwid") Integer attributeGwid, @Param(value = "attributeGroupGwid") Integer attributeGroupGwid);

    /**
     * Reads HIDDEN as the raw database Integer. No type handler is applied, so callers get the
     * stored number, not the Boolean that setHiddenInRelationTable accepts. Returns null both when
     * the attribute is not associated with the group and when the row exists with HIDDEN set to
     * NULL, so null alone does not tell the two apart; getAttributesAssociationList does. Because
     * the return type is a single value, MyBatis raises an error if the pair matches more than one
     * row.
     */
    @Override
    @Select(value = "SELECT HIDDEN FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    public Integer getHiddenFromRelationTable(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Retorna uma lista de Attribute associada a uma AttributeGroup
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return Lista de Atributes associadas a AttributeGroup, se nenhum Attribute
     *         com AttributeGroup associad retorna une lista sem itens
     */
    @Override
    @Select(value = "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER FROM GWM_ATTRIBUTES LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{gwid} ORDER BY GWM_ATTRIBUTES.NAME")
    @ResultMap(value = "com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
    public List<Attribute> getAttributesList(AttributeGroup attributeGroup);

    /**
     * Retorna uma lista de Attribute associada a uma AttributeGroup
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return Lista de Attribute associada a AttributeGroup, ordenada pelo
     *         detailOrder, se nenhum Attribute com AttributeGroup associada,
     *         retorna uma lista sem itens
     */
    @Override
    @Select(value = "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER  FROM GWM_ATTRIBUTES LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{attributeGroup.gwid} ORDER BY GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER")
    @ResultMap(value = "com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
    public List<Attribute> getAttributesListOrderedByDetailOrder(@Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Retorna uma lista de Attribute associada a uma AttributeGroup
     *
     * @param attributeGroup
     *            Modelo de entidade AttributeGroup
     * @return Lista de Attribute associada a AttributeGroup, ordenada pelo hidden
     *         first e depois o detailOrder, se nenhum Attribute com AttributeGroup
     *         associada, retorna uma lista sem itens
     */
    @Override
    @Select(value = "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER FROM GWM_ATTRIBUTES LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{attributeGroup.gwid} ORDER BY GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER")
    @ResultMap(value = "com.branotia.metadataservice.mapper.oracle.OrclAttributeMapper.attributeResultMap")
    public List<Attribute> getAttributesListOrderedByHiddenAndDetailOrder(@Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Retorna uma Associacao attribute x attributeGroup
     *
     * @param attribute
     *            Modelo Attribute
     * @param attributeGroup
     *            Modelo AttributeGroup
     * @return uma lista contendo a linha da relação
     *         attributeGroupxAttribute senão existir retorna list vazia
     */
    @Override
    @Select(value = "SELECT * FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    public List<Map<String, Object>> getAttributesAssociationList(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Seleciona todas as AttributeGroup que contém um Attribute associado e retorna
     * os seus gwids
     *
     * @param attribute
     *            Modelo de entidade Attribute
     * @return Lista com os seus gwids, ou lista vazia caso nada seja encontrado
     */
    @Override
    @Select(value = "SELECT GWM_R_ATTR_ATTRGROUP.FK_GROUP FROM GWM_R_ATTR_ATTRGROUP JOIN GWM_ATTRIBUTES ON GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE = GWM_ATTRIBUTES.GWID AND GWM_ATTRIBUTES.GWID=#{attribute.gwid}")
    public List<Integer> selectAllAttributeGroupGwidContainingAttribute(@Param(value = "attribute") Attribute attribute);

    /**
     * Adiciona uma associação entre um Attribute e um AttributeGroup a tabela GWM_R_ATTR_ATTRGROUP
     *
     * @param attribute
     *            Modelo Attribute
     * @param attributeGroup
     *            Modelo AttributeGroup
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Insert(value = "INSERT INTO GWM_R_ATTR_ATTRGROUP (FK_ATTRIBUTE, FK_GROUP) VALUES (#{attribute.gwid},#{attributeGroup.gwid})")
    public int addAttribute(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Adiciona uma associação entre um Attribute e um AttributeGroup a tabela GWM_R_ATTR_ATTRGROUP
     *
     * @param attribute
     *            Modelo Attribute
     * @param attributeGroup
     *            Modelo AttributeGroup
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Insert(value = "INSERT INTO GWM_R_ATTR_ATTRGROUP (FK_ATTRIBUTE, FK_GROUP, HIDDEN, DETAIL_ORDER) VALUES (#{attribute.gwid},#{attributeGroup.gwid},#{hidden, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{detailOrder})")
    public int addAttributeAllProp(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup, @Param("hidden") boolean hidden, @Param("detailOrder") int detailOrder);

    /**
     * Remove uma associação attribute x attributeGroup
     *
     * @param attribute
     *            Modelo Attribute
     * @param attributeGroup
     *            Modelo AttributeGroup
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Delete(value = "DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    public int removeAttribute(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Remove todos os atributos associados a um AttributeGroup
     *
     * @param attributeGroup, em que a associacao sera removida
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Delete(value = "DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_GROUP=#{attributeGroup.gwid}")
    public int removeAllAttributes(@Param(value = "attributeGroup") AttributeGroup attributeGroup);

    /**
     * Remove associações de um atributo com todos os grupos
     *
     * @param attribute
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Delete(value = "DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid}")
    public int removeAttributeFromAllAttributeGroups(@Param(value = "attribute") Attribute attribute);

    /**
     * Remove associações entre atributos e grupos entre uma lista de grupos e uma lista de atributos
     *
     * @return Quantidade de linhas afetadas
     */
    @Override
    @Delete(value = "DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_GROUP IN ${attributeGroupGwidInClause} AND FK_ATTRIBUTE IN ${attributeGwidInClause}")
    public int removeAllAssociationsBetweenAttributeGroupsAndAttributes(@Param(value = "attributeGroupGwidInClause") String attributeGroupGwidInClause, @Param(value = "attributeGwidInClause") String attributeGwidInClause);

    /**
     * Finds the detail layouts of the group's class whose LAYOUT text names the group by its
     * description. Only fkClass and description are used; the group's gwid plays no part. The
     * inner join yields one row per attribute group of that class, so DISTINCT on the layout gwid
     * plus the outer IN return each layout once. The pattern includes both quotes. For example,
     * description Geral gives %attributeGroup="Geral"%, which matches attributeGroup="Geral" but
     * not attributeGroup="Geral2". The description is bound as a parameter, but it becomes part of
     * a LIKE pattern, so any % or _ in it acts as a wildcard. If the class has no attribute
     * groups, the join is empty and the list is empty.
     */
    @Override
    @Select(value = "SELECT GWM_DETAIL_LAYOUTS.GWID, GWM_DETAIL_LAYOUTS.FK_CLASS, GWM_DETAIL_LAYOUTS.NAME, GWM_DETAIL_LAYOUTS.LAYOUT FROM GWM_DETAIL_LAYOUTS where GWM_DETAIL_LAYOUTS.GWID in (SELECT DISTINCT GWM_DETAIL_LAYOUTS.GWID FROM GWM_DETAIL_LAYOUTS JOIN GWM_ATTRIBUTES_GROUP ON GWM_DETAIL_LAYOUTS.FK_CLASS = GWM_ATTRIBUTES_GROUP.FK_CLASS AND GWM_ATTRIBUTES_GROUP.FK_CLASS=#{attributeGroup.fkClass} WHERE GWM_DETAIL_LAYOUTS.LAYOUT LIKE '%attributeGroup=\"' || #{attributeGroup.description} || '\"%')")
    @ResultMap(value = "com.branotia.metadataservice.mapper.oracle.OrclDetailLayoutMapper.detailLayoutResultMap")
    public List<DetailLayout> selectDetailLayoutContainingAttributeGroupInsideClass(@Param(value = "attributeGroup") AttributeGroup attributeGroup);

}
