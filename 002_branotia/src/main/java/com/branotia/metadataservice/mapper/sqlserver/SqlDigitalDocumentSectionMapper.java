/*
 * Maps GWM_DDOC_SECTION rows to DigitalDocumentSection objects with MyBatis annotations: plain
 * CRUD by gwid, plus two lookups by name. One lookup is scoped to a document's FK_DDOC and the
 * other to the sections linked to a template. Insert stores the new identity in gwid, which the
 * other statements use as the key.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.DigitalDocumentSectionMapper;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlDigitalDocumentSectionMapper extends DigitalDocumentSectionMapper {

    @Override
    @Insert("INSERT INTO GWM_DDOC_SECTION (FK_DDOC,NAME,LABEL) VALUES (#{fkDdoc},#{name},#{label})")
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(DigitalDocumentSection digitalDocumentSection);

    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
    @ResultMap("digitalDocumentSectionResultMap")
    DigitalDocumentSection selectByGwid(DigitalDocumentSection digitalDocumentSection);

    /**
     * Finds a section by name among those linked to the template, taking DETAIL_LAYOUT_NAME and
     * IS_HEADER from the link row; only dDocTemplate.gwid and dDocSection.name are read. DISTINCT
     * folds identical joined rows into one.
     */
    @Override
    @Select("SELECT distinct S.GWID, S.NAME, S.LABEL, S.FK_DDOC, TS.DETAIL_LAYOUT_NAME, TS.IS_HEADER FROM GWM_DDOC_SECTION S INNER JOIN GWM_DDOC_R_TEMPLATE_SECTION TS ON TS.FK_SECTION = S.GWID WHERE  TS.FK_TEMPLATE = #{dDocTemplate.gwid} AND S.NAME = #{dDocSection.name}")
    @ResultMap("digitalDocumentSectionResultMap")
    DigitalDocumentSection selectByNameInsideDigitalDocumentTemplate(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate);

    /**
     * Matches the name within one document; only dDoc.gwid and dDocSection.name are used.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION  WHERE FK_DDOC=#{dDoc.gwid} AND NAME=#{dDocSection.name}")
    @ResultMap("digitalDocumentSectionResultMap")
    DigitalDocumentSection selectByNameInsideDigitalDocument(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDoc") DigitalDocument dDoc);

    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION ORDER BY NAME")
    @ResultMap("digitalDocumentSectionResultMap")
    List<DigitalDocumentSection> selectAll();

    /**
     * Overwrites FK_DDOC, NAME and LABEL, so null fields clear those columns.
     */
    @Override
    @Update("UPDATE GWM_DDOC_SECTION SET FK_DDOC=#{fkDdoc},NAME=#{name},LABEL=#{label} WHERE GWID=#{gwid}")
    int update(DigitalDocumentSection digitalDocumentSection);

    @Override
    @Delete("DELETE FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
    int delete(DigitalDocumentSection digitalDocumentSection);

}
