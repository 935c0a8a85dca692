/*
 * Splits a topic's self link at the first "?": getPath keeps the part before it, or "" when there
 * is no link, and getQueryParams turns the part after it into a map.
 */
package nova.core.extensions

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import nova.core.api.response.screen.Topic

/**
 * @return The API full-path for the current topic
 */
fun Topic.getPath(): String {
    return screenLinks?.self?.href?.split("?")?.get(0) ?: ""
}

/**
 * @return The self link query parameters for the current topic
 */
fun Topic.getQueryParams(): MutableMap<String, String> {
    val paramsMap = HashMap<String, String>()
    val fragments = screenLinks?.self?.let { it.href!!.split("?") }
    // A link without "?" gives one fragment and an empty map.
    if (fragments != null && fragments.count() > 1) {
        val params = fragments[1].split("&")

        for (param in params) {
            val pair = param.split("=")

            // Parts such as "a" or "a=b=c" are skipped.
            if (pair.size == 2) {
                try {
                    // Only values are decoded, so "q=a%20b" stores "a b", and a repeated key keeps
                    // its last value.
                    paramsMap[pair[0]] = URLDecoder.decode(pair[1], "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }

    return paramsMap
}
