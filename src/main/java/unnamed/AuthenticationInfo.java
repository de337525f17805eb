/*
 * Keeps a parsed challenge and formats the Authorization value for one request. Mechanism 1 sends
 * user:password in Base64. Every other mechanism takes the Digest path, hashing with md5 and
 * echoing realm, nonce and uri, plus opaque when it is not null.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A WWW-Authenticate challenge (mechanism 1 Basic, 2 Digest) and the Authorization it asks for. */
public final class AuthenticationInfo {
    public final int mechanism;
    public final String realm, nonce, opaque;

    public AuthenticationInfo(int mechanism, String realm, String nonce, String opaque) {
        this.mechanism = mechanism;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    // Digest (RFC 2617, no qop): response = MD5(MD5(user:realm:password):nonce:MD5(method:uri)).
    public String authorization(UserCredentials user, int method, Uri uri) {
        if (mechanism == 1) {
            // NO_WRAP keeps the Base64 text on one line, since a line break would end the header
            // early.
            return "Basic " + Base64.encodeToString((user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        String response = md5(md5(user.username + ":" + realm + ":" + user.password) + ":" + nonce + ":" + md5(RtspUtil.methodName(method) + ":" + uri));
        return "Digest username=\"" + user.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri
                + "\", response=\"" + response + "\"" + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    static String md5(String text) {
        try {
            // BigInteger drops leading zeros, so %032x pads back to 32 hex digits; a digest
            // starting with byte 0x0a prints as "0a..." and not "a...".
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
