package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.AdminPasswordReissueMapper;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * SQL Server mappings for admin password restore
 * 
 */
public interface SqlAdminPasswordReissueMapper extends AdminPasswordReissueMapper {

    /** {@inheritDoc} */
    @Override        
    @Insert("INSERT INTO GWM_ADMIN_PASSWORD_REISSUE (username,expiry_date,reset_token,secret) VALUES (#{username},#{expiryDate},#{resetToken},#{secret})")    
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insert(PasswordReissueInfo reissueInfo);

    /** {@inheritDoc} */
    @Override
    @Select("SELECT * FROM GWM_ADMIN_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
    @Results(value = {@Result(property = "gwid", column = "GWID"),@Result(property = "username", column = "USERNAME"), 
                      @Result(property = "expiryDate", column = "expiry_date"),@Result(property = "resetToken", column = "reset_token"),
                      @Result(property = "secret", column = "secret")})
    PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMIN_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")    
    int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String resetToken,@Param("expiryDate") Date expiryDate);

}
