/*
 * Records password reset requests in GWM_USER_PASSWORD_REISSUE through Oracle SQL in MyBatis, each
 * holding a username, reset token, secret and expiry date. Requests are found by token. A request
 * is ended by moving its expiry_date, either for one token or for every later-expiring request of
 * a user; no row is deleted here.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.UserPasswordReissueMapper;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface OrclUserPasswordReissueMapper extends UserPasswordReissueMapper {

    /**
     * SEQ_GWM supplies gwid before the insert, and the value is written back into the passed
     * object.
     */
    @Override
    @Insert("INSERT INTO GWM_USER_PASSWORD_REISSUE (GWID,username,expiry_date,reset_token,secret) VALUES (#{gwid},#{username},#{expiryDate},#{resetToken},#{secret})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, keyProperty = "gwid", resultType = Integer.class)
    public int insert(PasswordReissueInfo passwordReissueInfo);

    @Override
    @Results(value = {
            @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "expiryDate", column = "expiry_date"),
            @Result(property = "resetToken", column = "reset_token"),
            @Result(property = "secret", column = "secret")
    })
    @Select("SELECT * FROM GWM_USER_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
    public PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);

    @Override
    @Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")
    public int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String resetToken, @Param("expiryDate") Date expiryDate);

    /**
     * Only requests that expire after the given date are pulled back to it. With requests expiring
     * at 10:00 and 14:00 and a date of 12:00, just the 14:00 one changes and the result is 1.
     */
    @Override
    @Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE username=#{username} AND expiry_date > #{expiryDate}")
    public int updateAllPasswordReissueInfoExpiryDate(@Param("username") String username, @Param("expiryDate") Date expiryDate);
}
