/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package nova.core.utils

class PlayerManagerDataModelExternalSyntheticBackport0
