/*
 * Holds the cap on how many keyword suggestions one search returns.
 */
package nova.core.data

const val KEYWORD_SUGGESTIONS_LIMIT = 5
