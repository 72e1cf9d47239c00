/*
 * MyBatis mapper for digital document sections in GWM_DDOC_SECTION, each owned by a document
 * through FK_DDOC and keyed by a gwid taken from SEQ_GWM before insert. Sections are found by
 * gwid, by name within a document, or by name within a template through the
 * GWM_DDOC_R_TEMPLATE_SECTION link table. The document and template mappers also use
 * digitalDocumentSectionResultMap.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgDigitalDocumentSectionMapper extends DigitalDocumentSectionMapper {
	@Override
	@Insert("INSERT INTO GWM_DDOC_SECTION (GWID,FK_DDOC,NAME,LABEL) VALUES (#{gwid},#{fkDdoc},#{name},#{label})")
	@SelectKey(keyProperty="gwid", before=true, resultType=Integer.class, statement="SELECT nextval('SEQ_GWM') AS gwid")
    public int insert(DigitalDocumentSection digitalDocumentSection);
	
	@Override
	@Update("UPDATE GWM_DDOC_SECTION SET FK_DDOC=#{fkDdoc},NAME=#{name},LABEL=#{label} "
			+ "WHERE GWID=#{gwid}")
	public int update(DigitalDocumentSection digitalDocumentSection);
	
	@Override
	@Delete("DELETE FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
	public int delete(DigitalDocumentSection digitalDocumentSection);
	
	@Override
	@Select("SELECT * FROM GWM_DDOC_SECTION WHERE GWID=#{gwid}")
	@ResultMap("digitalDocumentSectionResultMap")
	public DigitalDocumentSection selectByGwid(DigitalDocumentSection digitalDocumentSection);
	
	/**
	 * Joins the link table so the section comes back with the template-specific DETAIL_LAYOUT_NAME
	 * and IS_HEADER, and DISTINCT folds identical joined rows into one so the single-object return
	 * can hold. SECTION_ORDER is not selected, so it stays unset on this result.
	 */
	@Override
	@Select("SELECT distinct S.GWID, S.NAME, S.LABEL, S.FK_DDOC, TS.DETAIL_LAYOUT_NAME, TS.IS_HEADER FROM GWM_DDOC_SECTION S INNER JOIN GWM_DDOC_R_TEMPLATE_SECTION TS ON TS.FK_SECTION = S.GWID WHERE  TS.FK_TEMPLATE = #{dDocTemplate.gwid} AND S.NAME = #{dDocSection.name}")
	@ResultMap("digitalDocumentSectionResultMap")
	public DigitalDocumentSection selectByNameInsideDigitalDocumentTemplate(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate);
	
	/**
	 * The scope here is the owning document, not a template, so the link columns are absent from
	 * the result.
	 */
	@Override
	@Select("SELECT * FROM GWM_DDOC_SECTION  WHERE FK_DDOC=#{dDoc.gwid} AND NAME=#{dDocSection.name}")
	@ResultMap("digitalDocumentSectionResultMap")
	public DigitalDocumentSection selectByNameInsideDigitalDocument(@Param("dDocSection") DigitalDocumentSection dDocSection, @Param("dDoc")  DigitalDocument dDoc);

	@Override
	@Select("SELECT * FROM GWM_DDOC_SECTION ORDER BY NAME")
	@ResultMap("digitalDocumentSectionResultMap")
	public List<DigitalDocumentSection> selectAll();
}
