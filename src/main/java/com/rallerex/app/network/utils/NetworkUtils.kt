/*
 * Collects device facts once at startup into shared mutable state and turns them into the common
 * headers for a request. readDeviceSpecifics fills isAndroidTv, isTablet, localeLanguage,
 * appEdition and isLandscape, and buildCommonHeaders then reads appEdition and localeLanguage.
 * Headers built before that call carry the defaults "73" and "en".
 */
package com.rallerex.app.network.utils

import android.app.Application
import android.content.Context
import android.os.Build
import com.rallerex.app.network.R
import java.util.Objects
import okhttp3.Headers
import okhttp3.Request

const val API_VERSION = "2024-06-25";
const val SERVER_VERSION = "13.7.0"

/**
 * Used to send common headers for RallerexApp requests
 *
 * X-Rallerex-User-Agent    Rallerex/{app_edition}/{app_version}
 *
 * app_edition is the product ID, app_version is [SERVER_VERSION]
 *
 * Accept-Language is used for the requested language (no country or region)
 * e.g. en, fr, de, it
 */
object NetworkUtils {
    private var appEdition: String = "73"
    var isAndroidTv: Boolean = false

    /**
     * The order is required: isTablet and the landscape flag read isAndroidTv, and
     * createAppEdition reads both isAndroidTv and isTablet, so each must be set before the step
     * that uses it.
     */
    fun readDeviceSpecifics(application: Application, isAndroidTvApplication: Boolean) {
        isAndroidTv = isAndroidTvApplication
        isTablet = isTablet(application)
        localeLanguage = getCurrentLocaleLanguage(application)
        appEdition = createAppEdition()
        isLandscape = readShouldBeLandscape(application)
    }

    var isTablet = false
    var isLandscape = false
    var localeLanguage = "en"

    @JvmStatic
    fun buildCommonHeaders(request: Request): Headers {
        // set replaces any header of the same name already on the request rather than adding a
        // second one, and requireNonNull throws if the http.agent system property is absent. A TV
        // app sends, for example, Rallerex/8400/13.7.0.
        return request.headers.newBuilder()
            .set(
                "User-Agent", Objects.requireNonNull(
                    System.getProperty("http.agent")
                )
            )
            .set("X-Rallerex-User-Agent", "Rallerex/$appEdition/$SERVER_VERSION")
            .set("X-Rallerex-Version", API_VERSION)
            .set("Accept-Language", localeLanguage)
            .build()
    }

    private fun getCurrentLocaleLanguage(application: Application): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.resources.configuration.locales[0].language
        } else return application.resources.configuration.locale.language
    }

    private fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.landscape_only) || isAndroidTv
    }

    private fun readShouldBeLandscape(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.landscape_only) || isAndroidTv
    }

    private fun createAppEdition(): String {
        // A TV app also gets isTablet true, so the TV branch must be checked first to yield 8400
        // rather than 7300.
        return when {
            isAndroidTv -> "8400"
            isTablet -> "7300"
            else -> "73"
        }
    }
}
