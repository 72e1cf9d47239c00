/*
 * Records password-reset tokens in GWM_USER_PASSWORD_REISSUE with their username, expiry date and
 * secret, new rows getting a GWID from SEQ_GWM first. A token is looked up by its value, and
 * expiry dates are changed either for one token or, as a cap, for all of a user's tokens.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgUserPasswordReissueMapper extends UserPasswordReissueMapper {
	
	@Override
    @SelectKey(before=true, keyProperty="gwid", resultType=Integer.class,         
    		   statement="SELECT nextval('SEQ_GWM') AS gwid")
	@Insert("INSERT INTO GWM_USER_PASSWORD_REISSUE (GWID,username,expiry_date,reset_token,secret) "
			+ "VALUES (#{gwid},#{username},#{expiryDate},#{resetToken},#{secret})")
	public int insert(PasswordReissueInfo tokenInfo);
	
	/**
	 * Returns one object, so MyBatis raises an error if more than one row shares the token and
	 * returns null if none does; the ORDER BY does not narrow the result to one row.
	 */
	@Override
	@Select(value = "SELECT * FROM GWM_USER_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
	@Results(value = { @Result(property="gwid",column="GWID"), @Result(property="username",column="USERNAME"),
                       @Result(property="expiryDate",column="expiry_date"), @Result(property="resetToken",column="reset_token"),
                       @Result(property="secret",column="secret") })
	PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);


	@Override
	@Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")
	public int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String resetToken, @Param("expiryDate") Date expiryDate);
	
	
	/**
	 * Only rows expiring later than the given date are moved back to it: with a date of noon, a
	 * token due that evening is set to noon, while one that ran out at nine keeps its date.
	 */
	@Override
	@Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE username=#{username} AND expiry_date > #{expiryDate}")
	public int updateAllPasswordReissueInfoExpiryDate(@Param("username") String username, @Param("expiryDate") Date expiryDate);
}
