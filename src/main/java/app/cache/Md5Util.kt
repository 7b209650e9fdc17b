/*
 * Turns a string into a lowercase 32-character hex MD5 digest, and returns an empty string for
 * null or empty input or when the algorithm is missing.
 */
package app.cache

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {

    /** MD5 hex for stable cache keys */
    fun md5Hex(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(text.toByteArray())
            val sb = StringBuffer()
            for (b in digest.digest()) {
                val v = (b.toInt() and 0xFF)
                // Pads bytes below 16 so each byte gives two characters; for example, 0x0A becomes
                // "0a".
                if (v < 16) sb.append("0")
                sb.append(Integer.toHexString(v))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
