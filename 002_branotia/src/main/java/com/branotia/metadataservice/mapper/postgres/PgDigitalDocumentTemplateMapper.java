/*
 * MyBatis mapper for digital document templates in GWM_DDOC_TEMPLATE and for their links to
 * sections in GWM_DDOC_R_TEMPLATE_SECTION. A template row gets its gwid from SEQ_GWM before
 * insert. Link rows have no key of their own and are addressed by the template and section gwids
 * together. Each link carries per-template settings (detail layout name, header flag, position):
 * the add, set and update methods write them, and getDigitalDocumentSectionList reads them back
 * sorted by SECTION_ORDER.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgDigitalDocumentTemplateMapper extends DigitalDocumentTemplateMapper {
	/**
	 * nextval is fetched first and stored in digitalDocumentTemplate.gwid, which the link methods
	 * below later read as dDocTemplate.gwid.
	 */
	@Override
	@Insert("INSERT INTO GWM_DDOC_TEMPLATE (GWID,FK_DDOC,NAME,REPORT_NAME) VALUES (#{gwid},#{fkDdoc},#{name},#{reportName})")
	@SelectKey(keyProperty="gwid", before=true, resultType=Integer.class, statement="SELECT nextval('SEQ_GWM') AS gwid")
    public int insert(DigitalDocumentTemplate digitalDocumentTemplate);
	
	@Override
	@Update("UPDATE GWM_DDOC_TEMPLATE SET FK_DDOC=#{fkDdoc},NAME=#{name},REPORT_NAME=#{reportName} "
			+ "WHERE GWID=#{gwid}")
	public int update(DigitalDocumentTemplate digitalDocumentTemplate);
	
	@Override
	@Delete("DELETE FROM GWM_DDOC_TEMPLATE WHERE GWID=#{gwid}")
	public int delete(DigitalDocumentTemplate digitalDocumentTemplate);
	
	@Override
	@Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE GWID=#{gwid}")
	@ResultMap("digitalDocumentTemplateResultMap")
	public DigitalDocumentTemplate selectByGwid(DigitalDocumentTemplate digitalDocumentTemplate);
	
	@Override
	@Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE NAME = #{dDocTemplate.name} AND FK_DDOC = #{dDoc.gwid}")
	@ResultMap("digitalDocumentTemplateResultMap")
	public DigitalDocumentTemplate selectByNameInsideDigitalDocument(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDoc") DigitalDocument dDoc);
	
	@Override
	@Select("SELECT * FROM GWM_DDOC_TEMPLATE ORDER BY NAME")
	@ResultMap("digitalDocumentTemplateResultMap")
	public List<DigitalDocumentTemplate> selectAll();
	
	/**
	 * Sections come back in ascending SECTION_ORDER, each with its link's layout name, header flag
	 * and order, mapped through the section mapper's result map by its fully qualified id.
	 */
	@Override
	@Select("SELECT S.GWID,S.NAME,S.LABEL,S.FK_DDOC,TS.DETAIL_LAYOUT_NAME,TS.IS_HEADER,TS.SECTION_ORDER FROM GWM_DDOC_SECTION S INNER JOIN GWM_DDOC_R_TEMPLATE_SECTION TS ON TS.FK_SECTION=S.GWID WHERE TS.FK_TEMPLATE=#{gwid} ORDER BY TS.SECTION_ORDER")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgDigitalDocumentSectionMapper.digitalDocumentSectionResultMap")
	public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocumentTemplate digitalDocumentTemplate);
	
	/**
	 * Both the template and the section must already have gwids, because only those ids are
	 * stored. IS_HEADER is written through DbIntegerToModelBooleanTypeHandler, the same handler
	 * setIsHeaderForLinkedDigitalDocumentSection uses, so both paths store the flag alike.
	 */
	@Override
	@Insert("INSERT INTO GWM_DDOC_R_TEMPLATE_SECTION (FK_TEMPLATE,FK_SECTION,DETAIL_LAYOUT_NAME,IS_HEADER,SECTION_ORDER) "
			+ "VALUES (#{dDocTemplate.gwid},#{dDocSection.gwid},#{detailLayoutName},#{isHeader, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{order})")
	public int addDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("detailLayoutName") String detailLayoutName, @Param("isHeader") Boolean isHeader, @Param("order") Integer order);
	
	/**
	 * Deletes only the link row; the section and template rows themselves stay.
	 */
	@Override
	@Delete("DELETE FROM GWM_DDOC_R_TEMPLATE_SECTION WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
	public int removeDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection);
	
	/**
	 * Only this link's SECTION_ORDER changes, and other sections of the template keep their
	 * values, so the caller renumbers them if positions must stay distinct. For example, moving a
	 * section from 3 to 1 leaves the old 1 in place, and the two then share the same sort
	 * position.
	 */
	@Override
	@Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET SECTION_ORDER=#{order} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
	public int updateOrderOfDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection,  @Param("order") Integer order);
	
	@Override
	@Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET DETAIL_LAYOUT_NAME=#{detailLayoutName} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
	public int setDetailLayoutNameForLinkedDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("detailLayoutName") String detailLayoutName);
	
	/**
	 * Returns the number of link rows changed, so 0 means the section is not linked to this
	 * template.
	 */
	@Override
	@Update("UPDATE GWM_DDOC_R_TEMPLATE_SECTION SET IS_HEADER=#{isHeader, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} WHERE FK_TEMPLATE=#{dDocTemplate.gwid} AND FK_SECTION=#{dDocSection.gwid}")
	public int setIsHeaderForLinkedDigitalDocumentSection(@Param("dDocTemplate") DigitalDocumentTemplate dDocTemplate, @Param("dDocSection") DigitalDocumentSection dDocSection, @Param("isHeader") Boolean isHeader);
}
