/*
 * Holds the signed-in user's profile fields as one immutable snapshot, shared through a companion
 * instance that each factory call replaces.
 */
package nova.core.utils

import com.rallerex.app.net.retrofit.data.UserPackage
import com.rallerex.app.net.retrofit.data.UserProfile
import com.rallerex.app.net.retrofit.data.UserSubscription

class AccountHandler private constructor(
    val email: String = "",
    val userId: String = "",
    val clientId: String = "",
    val packages: List<UserPackage> = emptyList(),
    val subscriptions: List<UserSubscription> = emptyList(),

    val name: String = "",
    @JvmField val isLoggedIn: Boolean = false
) {

    /**
     * True whenever the subscription list has any entry, regardless of packages.
     */
    val isSubscribed : Boolean get() {
        return subscriptions.isNotEmpty()
    }

    /**
     * A null profile or missing fields fall back to empty values; the user counts as logged in
     * only when the email is non-empty.
     */
    private constructor(userProfile: UserProfile?) : this(
        email = userProfile?.email ?: "",
        userId = userProfile?.uid ?: "",
        clientId = userProfile?.clientId ?: "",
        packages = userProfile?.packages ?: emptyList(),
        subscriptions = userProfile?.subscriptions ?: emptyList(),

        name = userProfile?.fullName ?: "",
        isLoggedIn = !userProfile?.email.isNullOrEmpty()
    )

    companion object {
        // Starts as the empty, logged-out default; reads see the result of the most recent
        // createDefaultInstance or createInstance call.
        var instance: AccountHandler = createDefaultInstance()
            private set

        fun createDefaultInstance(): AccountHandler {
            val accountHandler = AccountHandler()
            instance = accountHandler
            return accountHandler
        }

        fun createInstance(userProfile: UserProfile?): AccountHandler {
            val accountHandler = AccountHandler(userProfile)
            instance = accountHandler
            return accountHandler
        }
    }
}
