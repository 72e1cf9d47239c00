/*
 * Maps digital documents in GWM_DDOC onto DigitalDocument objects for Oracle through MyBatis, and
 * reads a document's templates and sections by their FK_DDOC. The template and section lists reuse
 * the result maps declared under the template and section mapper namespaces, so each column
 * mapping is defined once. It also clears template-to-section links in bulk from caller-built IN
 * lists.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclDigitalDocumentMapper extends DigitalDocumentMapper {

    /**
     * The new GWID comes from SEQ_GWM before the insert and is written back into
     * digitalDocument.gwid, so the caller sees the key once the call returns.
     */
    @Override
    @Insert("INSERT INTO GWM_DDOC (GWID,FK_CLASS,NAME,LABEL,GROOVY,STATUS_COLUMN) VALUES (#{gwid},#{fkClass},#{name},#{label},#{groovy},#{statusColumn})")
    @SelectKey(statement="SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty="gwid", before=true, resultType=Integer.class)
    public int insert(DigitalDocument digitalDocument);

    @Override
    @Delete("DELETE FROM GWM_DDOC WHERE GWID=#{gwid}")
    public int delete(DigitalDocument digitalDocument);

    @Override
    @Update("UPDATE GWM_DDOC SET FK_CLASS=#{fkClass},NAME=#{name},LABEL=#{label},GROOVY=#{groovy},STATUS_COLUMN=#{statusColumn} WHERE GWID=#{gwid}")
    public int update(DigitalDocument digitalDocument);

    @Override
    @Select("SELECT * FROM GWM_DDOC WHERE GWID=#{gwid}")
    @ResultMap("digitalDocumentResultMap")
    public DigitalDocument selectByGwid(DigitalDocument digitalDocument);

    /**
     * Only gwClass.gwid is read, matched against FK_CLASS; as a single-object select it returns
     * null when no row matches, and MyBatis raises an error if a class has more than one document.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC where FK_CLASS=#{gwid}")
    @ResultMap("digitalDocumentResultMap")
    public DigitalDocument selectByGwClass(com.branotia.transfer.model.metadataservice.Class gwClass);

    @Override
    @Select("SELECT * FROM GWM_DDOC ORDER BY NAME")
    @ResultMap("digitalDocumentResultMap")
    public List<DigitalDocument> selectAll();

    @Override
    @Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE FK_DDOC=#{gwid} ORDER BY NAME")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclDigitalDocumentTemplateMapper.digitalDocumentTemplateResultMap")
    public List<DigitalDocumentTemplate> getDigitalDocumentTemplateList(DigitalDocument digitalDocument);

    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION WHERE FK_DDOC=#{gwid} ORDER BY NAME")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclDigitalDocumentSectionMapper.digitalDocumentSectionResultMap")
    public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocument digitalDocument);

    /**
     * Both arguments are pasted into the SQL text as written rather than bound, so each must be a
     * full parenthesized list: "(1,2)" and "(7)" delete the links 1-7 and 2-7, and the return
     * value is how many link rows were removed.
     */
    @Override
    @Delete("DELETE FROM gwm_ddoc_r_template_section WHERE fk_template IN ${ddocTemplateGwidInClause} AND fk_section IN ${ddocSectionGwidInClause}")
    public int removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(@Param("ddocTemplateGwidInClause") String ddocTemplateGwidInClause, @Param("ddocSectionGwidInClause") String ddocSectionGwidInClause);

}
