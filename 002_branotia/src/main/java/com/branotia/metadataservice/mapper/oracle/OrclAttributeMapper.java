package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.transfer.model.metadataservice.Attribute;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * Interface para acesso a tabela GWM_ATTRIBUTES no Oracle
 *
 */
public abstract interface OrclAttributeMapper extends AttributeMapper {
	/**
	 * Insere um Attribute na tabela GWM_ATTRIBUTES
	 *
	 * @param attribute
	 *            Atribute a ser inserido na tabela GWM_ATTRIBUTES
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Insert(value = "INSERT INTO GWM_ATTRIBUTES (GWID,FK_CLASS,COLUMN_NAME,LABEL,DESCRIPTION,NAME,EDIT_NAME,DATA_TYPE,LIST_ORDER,FILTER_ORDER,FILTERED,LISTED,CTRL_FILTER,CTRL_FILTER_PARAM,CTRL_TYPE,CTRL_PARAM,FK_PARENT_ATTRIBUTE,FIELD,JOIN_FILTERED,JOIN_HIDDEN,REPORTED) VALUES (#{gwid},#{fkClass},#{columnName},#{label},#{description},#{name},#{editName},#{dataType},#{listOrder},#{filterOrder},#{filtered, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{listed, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{ctrlFilter},#{ctrlFilterParam, typeHandler=com.branotia.transfer.typehandler.CtrlFilterParamTypeHandler},#{ctrlType},#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.CtrlParamTypeHandler},#{fkParentAttribute},#{field},#{joinFiltered},#{joinHidden},#{reported})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual")
	public int insert(Attribute attribute);

	/**
	 * Remove um Attribute da tabela GWM_ATTRIBUTES
	 *
	 * @param attribute
	 *            Attribute a ser removido
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Delete(value = "DELETE FROM GWM_ATTRIBUTES WHERE GWID=#{gwid}")
	public int delete(Attribute attribute);

	/**
	 * Remove todos os Attributes da tabela GWM_ATTRIBUTES
	 *
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Delete(value = "DELETE FROM GWM_ATTRIBUTES")
	public int deleteAll();

	/**
	 * Atualiza um Attribute na tabela GWM_ATTRIBUTES
	 *
	 * @param attribute
	 *            Atribute a ser atualizado
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Update(value = "UPDATE GWM_ATTRIBUTES SET FK_CLASS=#{fkClass},COLUMN_NAME=#{columnName},LABEL=#{label},DESCRIPTION=#{description},NAME=#{name},EDIT_NAME=#{editName},DATA_TYPE=#{dataType},LIST_ORDER=#{listOrder},FILTER_ORDER=#{filterOrder},FILTERED=#{filtered, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},LISTED=#{listed, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},CTRL_FILTER=#{ctrlFilter},CTRL_FILTER_PARAM=#{ctrlFilterParam, typeHandler=com.branotia.transfer.typehandler.CtrlFilterParamTypeHandler},CTRL_TYPE=#{ctrlType},CTRL_PARAM=#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.CtrlParamTypeHandler},FK_PARENT_ATTRIBUTE=#{fkParentAttribute},FIELD=#{field},JOIN_FILTERED=#{joinFiltered},JOIN_HIDDEN=#{joinHidden},REPORTED=#{reported} WHERE GWID=#{gwid}")
	public int update(Attribute attribute);

	/**
	 * Seleciona um Attribute da tabela GWM_ATTRIBUTES com base no gwid
	 *
	 * @param attribute Modelo {@link Attribute} com o gwid com o qual ocorrerá a
	 *                  seleção
	 * @return O modelo {@link Attribute} preenchido com os dados do banco ou null
	 *         caso nada seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE GWID=#{gwid}")
	@ResultMap(value = "attributeResultMap")
	public Attribute selectByGwid(Attribute attribute);

	/**
	 * Seleciona todos os atributos da tabela GWM_ATTRIBUTES ordenados pelo nome
	 *
	 * @return A lista dos atributos encontrados, ou lista vazia caso nada seja
	 *         encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES ORDER BY NAME")
	@ResultMap(value = "attributeResultMap")
	public List<Attribute> selectAll();

	/**
	 * Seleciona um atributo da tabela GWM_ATTRIBUTES com base em seu nome e a chave
	 * de sua classe
	 *
	 * @param name Nome do atributo a ser encontrado
	 * @param parentKey Chave da classe ao qual o atributo pertence
	 * @return O modelo Attribute preenchido com os dados do banco ou null caso nada
	 *         seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE NAME=#{name} AND FK_CLASS=#{fkClass} AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
	@ResultMap(value = "attributeResultMap")
	public Attribute selectByNameAndFkClass(@Param("name") String name, @Param("fkClass") Integer parentKey);

	/**
	 * Seleciona os atributos da tabela GWM_ATTRIBUTES com base no seu nome e a sua
	 * classe
	 *
	 * @param name Nome do atributo a ser encontrado
	 * @param classGwid Chave da classe ao qual o atributo pertence 
	 * @return Atributos encontrados
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE NAME=#{name} AND FK_CLASS=#{fkClass} AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
	@ResultMap(value = "attributeResultMap")
	public List<Attribute> selectAllByNameAndFkClass(@Param("name") String name, @Param("fkClass") Integer classGwid);

	/**
	 * Seleciona uma lista de Attribute a partir do seu campo fkParentAttribute, o
	 * qual representa o atributo no qual o atributo é filho e a sua classe
	 *
	 * @param attributeParentKey
	 * @param classKey
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE FK_PARENT_ATTRIBUTE=#{fkParentAttribute} AND FK_CLASS=#{fkClass}")
	@ResultMap(value = "attributeResultMap")
	public List<Attribute> selectByFkParent(@Param("fkParentAttribute") Integer attributeParentKey,
			@Param("fkClass") Integer classKey);

	/**
	 * Seleciona um conjunto de múltiplos elementos do modelo {@link Attribute} que
	 * sejam satisfaçam os argumentos além de possibilitar a ordenação dos
	 * resultados.
	 *
	 * @param whereClause Cláusula where da SQL, contendo os filtros desejados para
	 *                    a consulta
	 * @param orderBy Cláusula order by da SQL
	 * @return Lista dos modelos {@link Attribute} com os dados retornados da SQL,
	 *         ou lista vazia caso nada seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES ${whereClause} ${orderBy}")
	@ResultMap(value = "attributeResultMap")
	public List<Attribute> selectByWhereClauseAndOrderBy(@Param("whereClause") String whereClause,
			@Param("orderBy") String orderBy);

	/**
	 * Select list of attributes by name in clause and parent entity key
	 *
	 * @param inClause     A sql with one of the forms (val1,val2,val3, ...) or
	 *                     (SELECT column FROM some table)
	 * @param parentEntity
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE NAME IN ${inClause} AND FK_CLASS=#{fkClass} AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
	@ResultMap(value = "attributeResultMap")
	public List<Attribute> selectByNameInClauseAndFkClass(@Param("inClause") String inClause,
			@Param("fkClass") Integer parentEntity);

	/**
	 * Seleciona um atributo a partir do seu columnName e uma classe
	 *
	 * @param columnName Nome do atributo
	 * @param classGwid Id da classe que o atributo está
	 * @return O modelo {@link Attribute} preenchido com os dados do banco ou null
	 *         caso nada seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_ATTRIBUTES WHERE LOWER(COLUMN_NAME)=LOWER(#{columnName}) AND FK_CLASS=#{classGwid} AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
	@ResultMap(value = "attributeResultMap")
	public Attribute selectByColumnNameAndClass(@Param("columnName") String columnName,
			@Param("classGwid") Integer classGwid);
}
