/*
 * Singleton that forwards both profile deletion calls to the API. Each Completable is wrapped by
 * the shared IO subscription and error handling extension, which receives the application.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class DeleteProfileRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : DeleteProfileRepository {

    override fun requestProfileDeletionCode(): Completable =
        novaPlayApi.requestProfileDeletionCode().subscribeOnIoWithErrorHandler(application)

    override fun deleteUserProfile(code: String): Completable =
        novaPlayApi.deleteUserProfile(code).subscribeOnIoWithErrorHandler(application)
}
