/*
 * Generic factory: given an interface's Class object, returns an instance typed as that interface.
 */
package nova.core.api.common

interface RetrofitClient {
    fun <T> api(apiInterface: Class<T>): T
}
