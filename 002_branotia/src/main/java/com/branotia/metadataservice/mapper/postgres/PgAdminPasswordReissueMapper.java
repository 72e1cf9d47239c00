/*
 * Stores admin password reset requests in GWM_ADMIN_PASSWORD_REISSUE, each with a username, reset
 * token, secret and expiry date. Requests are looked up by token, and their expiry can be changed.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgAdminPasswordReissueMapper  extends  AdminPasswordReissueMapper{
    /**
     * The key from SEQ_GWM is stored in the argument's gwid before the insert; the result is the
     * row count.
     */
    @Insert(value = "INSERT INTO GWM_ADMIN_PASSWORD_REISSUE (GWID,username,expiry_date,reset_token,secret) VALUES (#{gwid},#{username},#{expiryDate},#{resetToken},#{secret})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insert(PasswordReissueInfo password);


    /**
     * A single row is expected for each token, and null is returned when none matches.
     */
    @Select(value = "SELECT * FROM GWM_ADMIN_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
    @Results(value = { @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "expiryDate", column = "expiry_date"),
            @Result(property = "resetToken", column = "reset_token"),
            @Result(property = "secret", column = "secret")
    })
    PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);

    /**
     * Changes every row that carries the token and returns how many changed; 0 means the token is
     * unknown.
     */
    @Update(value = "UPDATE GWM_ADMIN_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")
    int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String token, @Param("expiryDate") Date date);
}
