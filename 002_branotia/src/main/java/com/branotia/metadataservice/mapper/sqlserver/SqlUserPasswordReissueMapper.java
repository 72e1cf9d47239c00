/*
 * Persists password-reissue records in GWM_USER_PASSWORD_REISSUE for SQL Server through MyBatis
 * annotations, implementing UserPasswordReissueMapper. Each record holds a username, reset token,
 * secret and expiry date. A record is inserted, later looked up by its token, and ended by moving
 * its expiry date, either for one token or for all of a user's records.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlUserPasswordReissueMapper extends UserPasswordReissueMapper {
	
	@Insert("INSERT INTO GWM_USER_PASSWORD_REISSUE (username,expiry_date,reset_token,secret) VALUES (#{username},#{expiryDate},#{resetToken},#{secret})")
	@SelectKey(statement="SELECT @@IDENTITY AS gwid", keyProperty="gwid", before=false, resultType=Integer.class)
	@Override
	public int insert(PasswordReissueInfo m);
	
	/**
	 * Returns null for an unknown token, and the ORDER BY puts the latest expiry first.
	 */
	@Select("SELECT * FROM GWM_USER_PASSWORD_REISSUE WHERE reset_token = #{resetToken} ORDER BY expiry_date DESC")
	@Results({
		@Result(property="gwid",column="GWID"),
		@Result(property="username",column="USERNAME"),
		@Result(property="expiryDate",column="expiry_date"),
		@Result(property="resetToken",column="reset_token"),
		@Result(property="secret",column="secret")
	})
	@Override
	public PasswordReissueInfo selectByResetToken(@Param("resetToken") String resetToken);
	
	/**
	 * Changes only records carrying this token, so setting the expiry to the current time ends
	 * that token.
	 */
	@Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE reset_token=#{resetToken}")
	@Override
	public int updatePasswordReissueInfoExpiryDate(@Param("resetToken") String resetToken, @Param("expiryDate") Date expiryDate);
	
	/**
	 * Only dates later than the given one are moved. Passing the current time therefore ends every
	 * still-valid record for the user without extending any that has already passed, and the call
	 * returns how many were changed.
	 */
	@Update("UPDATE GWM_USER_PASSWORD_REISSUE SET expiry_date=#{expiryDate} WHERE username=#{username} AND expiry_date > #{expiryDate}")
	@Override
	public int updateAllPasswordReissueInfoExpiryDate(@Param("username") String username, @Param("expiryDate") Date expiryDate);
	
}
