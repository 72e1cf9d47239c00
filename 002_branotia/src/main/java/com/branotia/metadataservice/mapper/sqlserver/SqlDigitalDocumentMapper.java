/*
 * Maps GWM_DDOC rows to DigitalDocument objects with MyBatis annotations, and reads the templates
 * and sections whose FK_DDOC points at a document. Statements find rows by the gwid of the object
 * passed in, and insert writes the new identity into that object. A document is therefore inserted
 * before its gwid drives reads, updates, deletes or child lookups. The final delete strips the
 * parentheses from each IN string, splits on commas, trims each element and converts it to
 * Integer, so an element that is not an integer fails. It removes only link rows whose template
 * and section both appear.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlDigitalDocumentMapper extends DigitalDocumentMapper {

    @Override
    @Insert("INSERT INTO GWM_DDOC (FK_CLASS,NAME,LABEL,GROOVY,STATUS_COLUMN) VALUES (#{fkClass},#{name},#{label},#{groovy},#{statusColumn})")
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(DigitalDocument digitalDocument);

    @Override
    @Select("SELECT * FROM GWM_DDOC WHERE GWID=#{gwid}")
    @ResultMap("digitalDocumentResultMap")
    DigitalDocument selectByGwid(DigitalDocument digitalDocument);

    /**
     * Compares FK_CLASS with the class's gwid and returns a single object, so at most one matching
     * row is expected.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC where FK_CLASS=#{gwid}")
    @ResultMap("digitalDocumentResultMap")
    DigitalDocument selectByGwClass(com.branotia.transfer.model.metadataservice.Class gwClass);

    @Override
    @Select("SELECT * FROM GWM_DDOC ORDER BY NAME")
    @ResultMap("digitalDocumentResultMap")
    List<DigitalDocument> selectAll();

    /**
     * Writes all five columns from the object, so a null field becomes NULL in the row.
     */
    @Override
    @Update("UPDATE GWM_DDOC SET FK_CLASS=#{fkClass},NAME=#{name},LABEL=#{label},GROOVY=#{groovy},STATUS_COLUMN=#{statusColumn} WHERE GWID=#{gwid}")
    int update(DigitalDocument digitalDocument);

    @Override
    @Delete("DELETE FROM GWM_DDOC WHERE GWID=#{gwid}")
    int delete(DigitalDocument digitalDocument);

    /**
     * Reuses the result map registered under the template mapper's namespace, so that map decides
     * how these rows are read.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_TEMPLATE WHERE FK_DDOC=#{gwid} ORDER BY NAME")
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlDigitalDocumentTemplateMapper.digitalDocumentTemplateResultMap")
    List<DigitalDocumentTemplate> getDigitalDocumentTemplateList(DigitalDocument digitalDocument);

    /**
     * Returns sections tied to the document by their own FK_DDOC column, whether or not any
     * template links them.
     */
    @Override
    @Select("SELECT * FROM GWM_DDOC_SECTION WHERE FK_DDOC=#{gwid} ORDER BY NAME")
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlDigitalDocumentSectionMapper.digitalDocumentSectionResultMap")
    List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocument digitalDocument);

    // Both arguments are pre-built IN lists, e.g. "(1,2,3)", whose ids are bound as parameters
    @Override
    @Delete("<script>"
            + "<bind name=\"ddocTemplateGwids\" value=\"ddocTemplateGwidInClause.replace('(', ' ').replace(')', ' ').split(',').{ @java.lang.Integer@valueOf(#this.trim()) }\"/>"
            + "<bind name=\"ddocSectionGwids\" value=\"ddocSectionGwidInClause.replace('(', ' ').replace(')', ' ').split(',').{ @java.lang.Integer@valueOf(#this.trim()) }\"/>"
            + "DELETE FROM gwm_ddoc_r_template_section WHERE fk_template IN "
            + "<foreach collection=\"ddocTemplateGwids\" item=\"templateGwid\" open=\"(\" separator=\",\" close=\")\">#{templateGwid}</foreach>"
            + " AND fk_section IN "
            + "<foreach collection=\"ddocSectionGwids\" item=\"sectionGwid\" open=\"(\" separator=\",\" close=\")\">#{sectionGwid}</foreach>"
            + "</script>")
    int removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(@Param("ddocTemplateGwidInClause") String ddocTemplateGwidInClause, @Param("ddocSectionGwidInClause") String ddocSectionGwidInClause);

}
