/*
 * MyBatis statements for scope values in GWM_SCOPE_VALUES, each tied to a scope definition through
 * FK_SCOPE_DEFINITION. Insert writes the new identity into the value's gwid via SelectKey. Lookups
 * work at two levels. Across the whole table a name may repeat; inside one definition the query
 * takes the definition's gwid.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.ScopeValueMapper;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlScopeValueMapper extends ScopeValueMapper {
    /*SELECT*/
    @Select("SELECT * FROM GWM_SCOPE_VALUES ORDER BY NAME")
    @ResultMap(value = "scopeValueResultMap")
    public List<ScopeValue> selectAll();

    /*INSERT*/
    @Insert("INSERT INTO GWM_SCOPE_VALUES (VALUE,DESCRIPTION,FK_SCOPE_DEFINITION,NAME) VALUES (#{value},#{description},#{fkScopeDefinition},#{name})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(ScopeValue scopeValue);

    /*DELETE*/
    @Delete("DELETE FROM GWM_SCOPE_VALUES WHERE GWID=#{gwid}")
    public int delete(ScopeValue scopeValue);

    /**
     * This empties the whole table regardless of definition; the int is the number of rows
     * removed.
     */
    @Delete("DELETE FROM GWM_SCOPE_VALUES")
    int deleteAll();

    /*UPDATE*/
    @Update("UPDATE GWM_SCOPE_VALUES SET VALUE=#{value},DESCRIPTION=#{description},FK_SCOPE_DEFINITION=#{fkScopeDefinition},NAME=#{name} WHERE GWID=#{gwid}")
    public int update(ScopeValue scopeValue);

    /*SELECT*/
    @Select("SELECT * FROM GWM_SCOPE_VALUES where GWID=#{gwid}")
    @ResultMap(value = "scopeValueResultMap")
    public ScopeValue selectByGwid(ScopeValue scopeValue);

    /**
     * This returns a list because the same name may appear under several scope definitions; an
     * unknown name gives an empty list.
     */
    @Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{name}")
    @ResultMap(value = "scopeValueResultMap")
    public List<ScopeValue> selectByName(ScopeValue scopeValue);

    /**
     * This matches on the name and on scopeDefinition.gwid. It returns one object, so two values
     * with the same name in one definition make MyBatis throw.
     */
    @Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{scopeValueName} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
    @ResultMap(value = "scopeValueResultMap")
    public ScopeValue selectByNameInsideScopeDefinition(@Param("scopeValueName") String scopeValueName, @Param("scopeDefinition") ScopeDefinition scopeDefinition);

    /**
     * This works like the name lookup but on the VALUE column, compared with the String argument.
     */
    @Select("SELECT * FROM GWM_SCOPE_VALUES WHERE VALUE=#{value} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
    @ResultMap(value = "scopeValueResultMap")
    public ScopeValue selectByValueInsideScopeDefinition(@Param("value") String value, @Param("scopeDefinition") ScopeDefinition scopeDefinition);

    @Select("SELECT * FROM GWM_SCOPE_VALUES WHERE FK_SCOPE_DEFINITION=#{scopeDefinition.gwid} ORDER BY NAME")
    @ResultMap(value = "scopeValueResultMap")
    public List<ScopeValue> selectAllByScopeDefinition(@Param("scopeDefinition") ScopeDefinition scopeDefinition);
}
