/*
 * Declares the login table operations that LoginDAO_Impl implements and LoginDataRepository calls.
 */
package com.quaradex.parent.roomDB.LoginData;

public interface LoginDAO {
    LoginData fetchLogin();

    long insertTask(LoginData loginData);

    int updateLogin(LoginData loginData);

    void deleteAll();

    LoginData getLogindata(String id);

    void deleteLogin(LoginData loginData);
}
