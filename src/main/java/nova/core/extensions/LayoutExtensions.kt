/*
 * Reads Layout fields without failing on nulls: a missing type becomes UNKNOWN, and a slug
 * starting with avod-, in any letter case, marks AVOD.
 */
package nova.core.extensions

import nova.core.api.response.screen.Layout

fun Layout.getTypeOrUnknown(): Layout.Type = this.type ?: Layout.Type.UNKNOWN

fun Layout.isAVOD(): Boolean = this.slug?.startsWith("avod-", ignoreCase = true) ?: false
