/*
 * Built by RtspUtil.parseUserInfo; the password keeps any colons after the first.
 */
package unnamed;

/** The user info of an RTSP uri. */
public final class UserCredentials {
    public final String username, password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
