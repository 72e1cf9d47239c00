/*
 * MyBatis mapper for digital documents in GWM_DDOC, keyed by a gwid drawn from SEQ_GWM before each
 * insert. Besides plain create, read, update and delete, it lists a document's templates and
 * sections through the result maps registered under the template and section mappers' namespaces.
 * It also clears template-section links in GWM_DDOC_R_TEMPLATE_SECTION in bulk.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.DigitalDocumentMapper;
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

public interface PgDigitalDocumentMapper extends DigitalDocumentMapper {
	@Override
	@Insert("INSERT INTO GWM_DDOC (GWID,FK_CLASS,NAME,LABEL,GROOVY,STATUS_COLUMN) VALUES ("
			+ "#{gwid},#{fkClass},#{name},#{label},#{groovy},#{statusColumn}"
			+ ")")
	@SelectKey(keyProperty="gwid", before=true, resultType=Integer.class, statement="SELECT nextval('SEQ_GWM') AS gwid")
    public int insert(DigitalDocument digitalDocument);

	@Override
	@Delete("DELETE FROM GWM_DDOC WHERE GWID=#{gwid}")
	public int delete(DigitalDocument digitalDocument);

	@Override
	@Update("UPDATE GWM_DDOC SET "
			+ "FK_CLASS=#{fkClass},NAME=#{name},LABEL=#{label},GROOVY=#{groovy},STATUS_COLUMN=#{statusColumn} "
			+ "WHERE GWID=#{gwid}")
	public int update(DigitalDocument digitalDocument);

	@Override
	@Select("SELECT * FROM GWM_DDOC WHERE GWID=#{gwid}")
	@ResultMap("digitalDocumentResultMap")
	public DigitalDocument selectByGwid(DigitalDocument digitalDocument);

	/**
	 * Matches FK_CLASS against the class's own gwid; because a single object is returned, a class
	 * with several documents makes MyBatis throw instead of choosing one.
	 */
	@Override
	@Select("SELECT * FROM GWM_DDOC where FK_CLASS=#{gwid}")
	@ResultMap("digitalDocumentResultMap")
	public DigitalDocument selectByGwClass(com.branotia.transfer.model.metadataservice.Class metadataClass);

	@Override
	@Select("SELECT * FROM GWM_DDOC ORDER BY NAME")
	@ResultMap("digitalDocumentResultMap")
	public List<DigitalDocument> selectAll();
	
	/**
	 * The result map id is fully qualified, so renaming PgDigitalDocumentTemplateMapper or its map
	 * breaks this lookup.
	 */
	@Override
	@Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE FK_DDOC=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgDigitalDocumentTemplateMapper.digitalDocumentTemplateResultMap")
	public List<DigitalDocumentTemplate> getDigitalDocumentTemplateList(DigitalDocument digitalDocument);
	
	@Override
	@Select("SELECT * FROM GWM_DDOC_SECTION WHERE FK_DDOC=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgDigitalDocumentSectionMapper.digitalDocumentSectionResultMap")
	public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocument digitalDocument);

	/**
	 * Each argument is a parenthesised, comma-separated id list: translate strips parentheses,
	 * single quotes and spaces, string_to_array splits on commas, and the cast yields an integer
	 * array, so "(12, 15)" becomes {12,15}. Only links whose template and section both appear in
	 * their lists are deleted. An empty list deletes nothing, and a non-numeric element makes the
	 * cast fail.
	 */
	@Override
	@Delete("DELETE FROM gwm_ddoc_r_template_section "
			+ "WHERE fk_template = ANY(string_to_array(translate(#{ddocTemplateGwidInClause}, '()'' ', ''), ',')::integer[]) "
			+ "AND fk_section = ANY(string_to_array(translate(#{ddocSectionGwidInClause}, '()'' ', ''), ',')::integer[])")
	int removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(@Param("ddocTemplateGwidInClause") String ddocTemplateGwidInClause,
			@Param("ddocSectionGwidInClause") String ddocSectionGwidInClause);
}
