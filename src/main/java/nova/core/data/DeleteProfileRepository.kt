/*
 * Contract for requesting a profile deletion code and deleting the profile with a code.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Completable

interface DeleteProfileRepository {

    fun requestProfileDeletionCode(): Completable

    fun deleteUserProfile(code: String): Completable
}
