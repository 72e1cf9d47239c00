/*
 * Maps GWM_DDOC_TEMPLATE rows to DigitalDocumentTemplate objects and manages
 * GWM_DDOC_R_TEMPLATE_SECTION, the table that links templates to sections. Each link row is keyed
 * by template gwid and section gwid and carries a detail layout name, a header flag and a section
 * order. Both objects need their gwid set, as insert on either mapper provides, before linking,
 * reordering or unlinking. The header flag passes through DbIntegerToModelBooleanTypeHandler on
 * every write.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.DigitalDocumentTemplateMapper;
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

public interface SqlDigitalDocumentTemplateMapper extends DigitalDocumentTemplateMapper {

    @Override
    @Insert("INSERT INTO GWM_DDOC_TEMPLATE (FK_DDOC,NAME,REPORT_NAME) VALUES (#{fkDdoc},#{name},#{reportName})")
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(DigitalDocumentTemplate digitalDocumentTemplate);

    @Override
    @Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE GWID=#{gwid}")
    @ResultMap("digitalDocumentTemplateResultMap")
    DigitalDocumentTemplate selectByGwid(DigitalDocumentTemplate digitalDocumentTemplate);

    /**
     * Looks the template up by name within one document; a single object is returned, so at most
     * one match is expected.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE NAME = #{dDocTemplate.name} AND FK_DDOC = #{dDoc.gwid}")
    @ResultMap("digitalDocumentTemplateResultMap")
    DigitalDocumentTemplate selectByNameInsideDigitalDocument(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDoc") DigitalDocument dDoc);

    @Override
    @Select("SELECT * FROM GWM_DDOC_TEMPLATE ORDER BY NAME")
    @ResultMap("digitalDocumentTemplateResultMap")
    List<DigitalDocumentTemplate> selectAll();

    @Override
    @Update("UPDATE GWM_DDOC_TEMPLATE SET FK_DDOC=#{fkDdoc},NAME=#{name},REPORT_NAME=#{reportName} WHERE GWID=#{gwid}")
    int update(DigitalDocumentTemplate digitalDocumentTemplate);

    @Override
    @Delete("DELETE FROM GWM_DDOC_TEMPLATE WHERE GWID=#{gwid}")
    int delete(DigitalDocumentTemplate digitalDocumentTemplate);

    /**
     * Reads each linked section together with its link columns and orders by SECTION_ORDER, so the
     * list follows the stored order rather than names; sections with no link row to this template
     * are not returned.
     */
    @Override
    @Select("SELECT S.GWID,S.NAME,S.LABEL,S.FK_DDOC,TS.DETAIL_LAYOUT_NAME,TS.IS_HEADER,TS.SECTION_ORDER FROM GWM_DDOC_SECTION S INNER JOIN GWM_DDOC_R_TEMPLATE_SECTION TS ON TS.FK_SECTION=S.GWID WHERE TS.FK_TEMPLATE=#{gwid} ORDER BY TS.SECTION_ORDER")
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlDigitalDocumentSectionMapper.digitalDocumentSectionResultMap")
    List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocumentTemplate digitalDocumentTemplate);

    /**
     * Creates one link row; order is stored as given, so callers choose the SECTION_ORDER values
     * that the section list later sorts by.
     */
    @Override
    @Insert("INSERT INTO GWM_DDOC_R_TEMPLATE_SECTION (FK_TEMPLATE,FK_SECTION,DETAIL_LAYOUT_NAME,IS_HEADER,SECTION_ORDER) VALUES (#{dDocTemplate.gwid},#{dDocSection.gwid},#{detailLayoutName},#{isHeader, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{order})")
    int addDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate,
                                  @Param("dDocSection") DigitalDocumentSection dDocSection,
                                  @Param("detailLayoutName") String detailLayoutName,
                                  @Param("isHeader") Boolean isHeader,
                                  @Param("order") Integer order);

    /**
     * Deletes only the link row; the section itself stays in GWM_DDOC_SECTION.
     */
    @Override
    @Delete("DELETE FROM GWM_DDOC_R_TEMPLATE_SECTION WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
    int removeDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection);

    /**
     * Changes only SECTION_ORDER of an existing link; returns 0 when the pair is not linked.
     */
    @Override
    @Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET SECTION_ORDER=#{order} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
    int updateOrderOfDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("order") Integer order);

    /**
     * Leaves the order and the header flag untouched.
     */
    @Override
    @Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET DETAIL_LAYOUT_NAME=#{detailLayoutName} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
    int setDetailLayoutNameForLinkedDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("detailLayoutName") String detailLayoutName);

    /**
     * Uses the same pair key as the other link updates; the Boolean goes through the type handler
     * before it is written to IS_HEADER.
     */
    @Override
    @Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET IS_HEADER=#{isHeader, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
    int setIsHeaderForLinkedDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("isHeader") Boolean isHeader);

}
