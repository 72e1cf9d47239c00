/*
 * Stores administrator password-reset requests in GWM_ADMIN_PASSWORD_REISSUE, each row linking a
 * username to a reset token, a secret and an expiry date. Rows are created with SEQ_GWM keys,
 * looked up by token, and have their expiry changed by token.
 * OrclAdministratorMapper.selectByResetToken reads the same table to find the administrator behind
 * a token.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclAdminPasswordReissueMapper extends AdminPasswordReissueMapper{
    
    @Insert("INSERT INTO GWM_ADMIN_PASSWORD_REISSUE (GWID,username,expiry_date,reset_token,secret) VALUES (#{gwid},#{username},#{expiryDate},#{resetToken},#{secret})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insert(PasswordReissueInfo PasswordReissueInfo);

    /**
     * Returns null when no row carries this token.
     */
    @Select("SELECT * FROM GWM_ADMIN_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
    @Results( value = {
        @Result(property = "gwid", column = "GWID" ),
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "expiryDate", column = "expiry_date"),
        @Result(property = "resetToken", column = "reset_token"),
        @Result(property = "secret", column = "secret")
    })
    PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);
    
    /**
     * Changes only expiry_date, on every row with this token, and returns how many rows changed; 0
     * means the token is unknown.
     */
    @Update("UPDATE GWM_ADMIN_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")
    int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String resetToken, @Param("expiryDate") Date expiryDate);
    
}
