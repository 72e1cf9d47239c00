package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.User;

import java.util.Date;
import java.util.List;

/**
 * Persistence for users; the int flag parameters below are passed as ints, not booleans, and each
 * update returns the number of rows changed.
 */
public interface AdministratorMapper {

	/**
     * Used to insert new user record to database
     *
     * @param user
     * @return the number of lines inserted
     */
	int insert(User user);

	/**
     * @param user
     * @return the number of lines deleted
     */
	int deleteByUserName(User user);

	/**
	 * Utilizzato per raccogliere gli utenti del sistema
	 *
	 * @return the list of users
	 */
	List<User> selectAll();

	/**
	 * The lookup key is the user name held in the given User.
	 */
	User selectByUserName(User user);

	User selectByEmail(String email);

	/**
	 * Resolves the user that owns a password reset token.
	 */
	User selectByResetToken(String resetToken);

	/**
	 * Utilizzato per aggiornare la password di un utente
	 *
	 * @param username
	 * @return the number of lines updated
	 */
	int updateUserPassword(String username, String recentlyEncodedPassword);

	/**
	 * Utilizzato per aggiornare l'indirizzo E-Mail di un utente
	 *
	 * @param username
	 * @param email
	 * @return the number of lines updated
	 */
	int updateUserEmail(String username, String email);

	/**
	 *
	 * @param username
	 * @param enabled
	 * @return the number of lines updated
	 */
	int updateUserEnabled(String username, int enabled);

	/**
	 *
	 * @param username
	 * @param accountNonLocked
	 * @return the number of lines updated
	 */
	int updateUserAccountNonLocked(String username, int accountNonLocked);

	/**
	 *
	 * @param username
	 * @param credentialsNonExpired
	 * @return the number of lines updated
	 */
	int updateUserCredentialsNonExpired(String username, int credentialsNonExpired);

	/**
	 *
	 * @param username
	 * @param accountNonExpired
	 * @return the number of lines updated
	 */
	int updateUserAccountNonExpired(String username, int accountNonExpired);

	/**
	 *
	 * @param username
	 * @param expirationDate
	 * @return the number of lines updated
	 */
	int updateUserAccountExpirationDate(String username, Date expirationDate);

	/**
	 *
	 * @param username
	 * @param passwordNeverExpires
	 * @return the number of lines updated
	 */
	int updateUserPasswordNeverExpires(String username, int passwordNeverExpires);
}
