package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.BaseMapMapper;
import com.branotia.transfer.model.metadataservice.BaseMap;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * Interface para acesso às tabelas de base maps no Oracle
 */
public abstract interface OrclBaseMapMapper extends BaseMapMapper {
	/**
	 * Insere um BaseMap na tabela 'GWM_BASE_MAPS'
	 *
	 * @param baseMap
	 *            Modelo a ser inserido
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Insert(value = "INSERT INTO GWM_BASE_MAPS (GWID,NAME,TYPE,PARAM,OPTIONS,TILED) VALUES (#{gwid},#{name},#{type},#{param},#{options},#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual")
	public int insert(BaseMap baseMap);

	/**
	 * Remove um BaseMap da tabela 'GWM_BASE_MAPS'
	 *
	 * @param baseMap
	 *            Modelo a ser removido
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Delete(value = "DELETE FROM GWM_BASE_MAPS WHERE GWID=#{gwid}")
	public int delete(BaseMap baseMap);

	/**
	 * Remove todos os BaseMaps da tabela 'GWM_BASE_MAPS'
	 *
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Delete(value = "DELETE FROM GWM_BASE_MAPS")
	public int deleteAll();

	/**
	 * Atualizar um BaseMap na tabela 'GWM_BASE_MAPS'
	 *
	 * @param baseMap
	 *            Modelo a ser atualizado
	 * @return Quantidade de linhas afetadas
	 */
	@Override
	@Update(value = "UPDATE GWM_BASE_MAPS SET NAME=#{name},TYPE=#{type},PARAM=#{param},OPTIONS=#{options},TILED=#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} WHERE GWID=#{gwid}")
	public int update(BaseMap baseMap);

	/**
	 * Seleciona todos os BaseMaps a partir da tabela 'GWM_BASE_MAPS'
	 *
	 * @return Uma lista com todos os base maps ordenados pelo nome
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_BASE_MAPS ORDER BY NAME")
	@ResultMap(value = "baseMapResultMap")
	public List<BaseMap> selectAll();

	/**
	 * Seleciona um BaseMap da tabela 'GWM_BASE_MAPS' com base no seu gwid
	 *
	 * @param baseMap Modelo {@link BaseMap} com o id a ser pesquisado
	 * @return Um modelo {@link BaseMap} preenchido ou null caso não seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_BASE_MAPS where GWID=#{gwid}")
	@ResultMap(value = "baseMapResultMap")
	public BaseMap selectByGwid(BaseMap baseMap);

	/**
	 * Seleciona um BaseMap da tabela 'GWM_BASE_MAPS' com base no seu nome
	 *
	 * @param baseMap Modelo {@link BaseMap} com o nome a ser pesquisado
	 * @return Um modelo {@link BaseMap} preenchido ou null caso não seja encontrado
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_BASE_MAPS where NAME=#{name}")
	@ResultMap(value = "baseMapResultMap")
	public BaseMap selectByName(BaseMap baseMap);
}
