/*
 * Gson type token for VOUser, used by UserInfoHandler to parse the user payload; it keeps a
 * reference to the handler that created it.
 */
package com.melravik.app;

import com.melravik.app.model.VOUser;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<VOUser> {
    final UserInfoHandler owner;
    UserTypeToken(UserInfoHandler owner) {
        super();
        this.owner = owner;
    }
}
