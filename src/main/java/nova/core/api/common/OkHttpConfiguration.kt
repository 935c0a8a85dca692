/*
 * Declares read, connect and write timeouts as plain Long values with no unit stated.
 */
package nova.core.api.common

interface OkHttpConfiguration {
    val readTimeout: Long
    val connectTimeout: Long
    val writeTimeout: Long
}
