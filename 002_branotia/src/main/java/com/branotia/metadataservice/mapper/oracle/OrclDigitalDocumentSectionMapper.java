/*
 * Maps digital document sections in GWM_DDOC_SECTION for Oracle through MyBatis, drawing new keys
 * from SEQ_GWM. Name lookups are scoped either to one document through FK_DDOC or to one template
 * through the GWM_DDOC_R_TEMPLATE_SECTION link table, whose layout name and header flag then come
 * back on the section.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclDigitalDocumentSectionMapper extends DigitalDocumentSectionMapper {

    /**
     * The select key writes the next SEQ_GWM value into digitalDocumentSection.gwid before the row
     * is inserted.
     */
    @Override
    @Insert("INSERT INTO GWM_DDOC_SECTION (GWID,FK_DDOC,NAME,LABEL) VALUES (#{gwid},#{fkDdoc},#{name},#{label})")
    @SelectKey(statement="SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty="gwid", before=true, resultType=Integer.class)
    public int insert(DigitalDocumentSection digitalDocumentSection);

    @Override
    @Update("UPDATE GWM_DDOC_SECTION SET FK_DDOC=#{fkDdoc},NAME=#{name},LABEL=#{label} WHERE GWID=#{gwid}")
    public int update(DigitalDocumentSection digitalDocumentSection);

    @Override
    @Delete("DELETE FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
    public int delete(DigitalDocumentSection digitalDocumentSection);

    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
    @ResultMap("digitalDocumentSectionResultMap")
    public DigitalDocumentSection selectByGwid(DigitalDocumentSection digitalDocumentSection);

    /**
     * Only dDocTemplate.gwid and dDocSection.name are read. DISTINCT merges repeated link rows
     * only when their layout name and header flag also match; SECTION_ORDER is not selected here.
     */
    @Override
    @Select("SELECT distinct S.GWID, S.NAME, S.LABEL, S.FK_DDOC, TS.DETAIL_LAYOUT_NAME, TS.IS_HEADER FROM GWM_DDOC_SECTION S INNER JOIN GWM_DDOC_R_TEMPLATE_SECTION TS ON TS.FK_SECTION = S.GWID WHERE  TS.FK_TEMPLATE = #{dDocTemplate.gwid} AND S.NAME = #{dDocSection.name}")
    @ResultMap("digitalDocumentSectionResultMap")
    public DigitalDocumentSection selectByNameInsideDigitalDocumentTemplate(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate);

    /**
     * Only dDoc.gwid and dDocSection.name are read; a null result means the document has no
     * section of that name.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION  WHERE FK_DDOC=#{dDoc.gwid} AND NAME=#{dDocSection.name}")
    @ResultMap("digitalDocumentSectionResultMap")
    public DigitalDocumentSection selectByNameInsideDigitalDocument(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDoc") DigitalDocument dDoc);

    /**
     * Returns the sections of every document together, ordered by name.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION ORDER BY NAME")
    @ResultMap("digitalDocumentSectionResultMap")
    public List<DigitalDocumentSection> selectAll();

}
