package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.ActionMapper;
import com.branotia.transfer.model.metadataservice.Action;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * Mappatura SQL Server
 * 
 */
public interface SqlActionMapper extends ActionMapper{
    
    /**
     * Inserisce un nuovo elemento; l'id generato viene impostato in gwid
     */
    @Override        
    @Insert("INSERT INTO GWM_ACTIONS (FK_CLASS,ACTION_CODE,IMAGE,TOOLTIP,TYPOLOGY,NAME,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,INSERT_DATE,UPDATE_DATE) VALUES (#{fkClass},#{actionCode},#{image, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},#{tooltip},#{typology},#{name},#{label},#{description},#{note},#{author},#{status},#{version},#{insertDate},#{updateDate})")    
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insert(Action action);
    
    /**
     * Cancella l'elemento con l'id specificato
     * @param action
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Delete("DELETE FROM GWM_ACTIONS WHERE GWID=#{gwid}")    
    int delete(Action action);
    
    /**
     * Aggiorna l'elemento con l'id specificato
     * @param action
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Update("UPDATE GWM_ACTIONS SET FK_CLASS=#{fkClass},ACTION_CODE=#{actionCode},IMAGE=#{image, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},TOOLTIP=#{tooltip},TYPOLOGY=#{typology},NAME=#{name},LABEL=#{label},DESCRIPTION=#{description},NOTE=#{note},AUTHOR=#{author},STATUS=#{status},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate} WHERE GWID=#{gwid}")    
    int update(Action action);
        
    /**
     * Seleziona tutti gli elementi della tabella
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS ORDER BY NAME")
    @ResultMap(value = "actionResultMap")
    List<Action> selectAll();
    
    /**
     * Seleziona un elemento attraverso l'id
     * @param action
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS where GWID=#{gwid}")
    @ResultMap(value = "actionResultMap")
    Action selectByGwid(Action action);
    
    /**
     * Seleziona un'azione attraverso il nome e la classe associata
     * @param action
     * @param gwClass la classe associata
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS WHERE NAME=#{action.name} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap(value = "actionResultMap")
    Action selectByNameAndFkClass(@Param(value = "action") Action action,@Param(value = "gwClass") com.branotia.transfer.model.metadataservice.Class gwClass);

    /**
     * Restituisce un elenco azioni che sono associate all'apertura di un progetto e 
     * che sono indipendenti dalle operazioni ACL
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=20 ORDER BY NAME")
    @ResultMap(value = "actionResultMap")
    List<Action> getOnProjectOpenedNoAclActionList();

    /**
     * Restituisce un elenco azioni che sono associate all'apertura di un progetto e 
     * che sono associate alle operazioni ACL
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=21 ORDER BY NAME")
    @ResultMap(value = "actionResultMap")
    List<Action> getOnProjectOpenedAclActionList();

    /**
     * Restituisce l'elenco completo di tutte le azioni associate all'apertura di un progetto
     */
    @Override
    @Select("SELECT * FROM GWM_ACTIONS WHERE (TYPOLOGY=20 OR TYPOLOGY=21) ORDER BY NAME")
    @ResultMap(value = "actionResultMap")
    List<Action> getOnProjectOpenedAllActionList();
}
