// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import java.security.MessageDigest;

/** Signs a request's parameters: the MD5 of the query string in hex (null if it cannot be made). */
public class ParamSigner {
    public static String sign(String params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(params.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
