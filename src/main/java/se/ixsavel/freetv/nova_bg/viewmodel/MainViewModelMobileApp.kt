/*
 * Holds the signed-in account, cast availability, progress state and the watch-later list as
 * LiveData for the mobile screens. The account is read from the app's shared preferences at
 * construction. storeAccountData and clearAccountData write those preferences first and then post
 * a new AccountHandler. The watch-later list starts as null, so adding does nothing until a list
 * has been set. Removing always replaces the list with a copy, which is empty when the list or the
 * item is null. Ids are compared case-insensitively using the default locale.
 */
package se.ixsavel.freetv.nova_bg.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.rallerex.app.net.retrofit.data.UserProfile
import java.util.Locale
import javax.inject.Inject
import nova.core.api.response.topic.Items
import nova.core.extensions.getAppMainSharedPreferences
import nova.core.extensions.isNotNull
import nova.core.extensions.clearUserProfile
import nova.core.extensions.lazyFast
import nova.core.extensions.readUserProfile
import nova.core.extensions.storeUserProfile
import nova.core.utils.AccountHandler

class MainViewModelMobileApp @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    private val sharedPreferences: SharedPreferences by lazyFast {
        getApplication<Application>().getAppMainSharedPreferences()
    }


    val loggedInUser = MutableLiveData<AccountHandler>()

    val isCastDeviceAvailable = MutableLiveData<Boolean>()
    val showProgressView = MutableLiveData<Boolean>()
    val watchLaterItems = MutableLiveData<MutableList<Items>>()

    init {
        loggedInUser.value =
            AccountHandler.createInstance(sharedPreferences.readUserProfile(getApplication()))
        isCastDeviceAvailable.value = false
        showProgressView.value = false
        watchLaterItems.value = null
    }

    /**
     * Falls back to building a handler from the stored profile when the LiveData holds null,
     * without writing that handler back into loggedInUser.
     */
    fun getUserAccountHandler() =
        loggedInUser.value
            .takeIf { it.isNotNull() }
            ?: AccountHandler.createInstance(sharedPreferences.readUserProfile(getApplication()))

    fun isAddedToBookmarks(items: Items): Boolean {
        var isAdded = false
        val watchLaterList = watchLaterItems.value
        // When a collection item is attached, its id (which must be non-null) is the one matched
        // rather than the item's own id.
        val itemId = if (items.collectionItem != null) items.collectionItem!!.id!! else items.id
        if (watchLaterList != null) {
            for (i in 0 until watchLaterList.size) {
                if (watchLaterList[i].id.lowercase(Locale.getDefault()) == itemId.lowercase(Locale.getDefault())) {
                    isAdded = true
                    break
                }
            }
        }
        return isAdded
    }

    /**
     * Mutates the current list in place and reassigns it so observers are notified of the change.
     * An item whose id is already listed is not added again.
     */
    fun addToWatchLaterList(items: Items?) {
        // The same list instance is mutated and then reassigned, so observers see the change.
        // Nothing happens while the value is still null.
        val watchLaterList: MutableList<Items>? = watchLaterItems.value
        if (items != null && !isAddedToBookmarks(items)) {
            watchLaterList?.add(items)
            if (watchLaterList != null) {
                watchLaterItems.value = watchLaterList
            }
        }
    }

    fun removeFromWatchLaterList(items: Items?) {
        val watchLaterList = watchLaterItems.value
        // Works on a copy in the same order, so index i from the original points to the same
        // element in the copy.
        val removedItemsList: MutableList<Items> = arrayListOf()

        if (watchLaterList != null && items != null) {
            removedItemsList.addAll(watchLaterList)
            for (i in watchLaterList.indices) {
                // Matches on the item's own id, not the collection item id used by
                // isAddedToBookmarks. Only the first match is removed.
                if (watchLaterList[i].id.lowercase(Locale.getDefault()) == items.id.lowercase(Locale.getDefault())) {
                    removedItemsList.removeAt(i)
                    break
                }
            }
        }
        // Assigned on every call, even when nothing matched, so observers are always notified. A
        // null list becomes an empty one here, which lets later adds work.
        watchLaterItems.value = removedItemsList
    }

    fun storeAccountData(userProfile: UserProfile) {
        sharedPreferences.storeUserProfile(getApplication(), userProfile)
        // The profile is persisted before posting, so getUserAccountHandler's preference fallback
        // reads the same profile. postValue delivers the new value later on the main thread.
        loggedInUser.postValue(AccountHandler.createInstance(userProfile))
    }

    fun clearAccountData() {
        sharedPreferences.clearUserProfile(getApplication())
        loggedInUser.postValue(AccountHandler.createDefaultInstance())
    }

    /**
     * Only the email is compared. A different email, including a null current value against a
     * non-null one, posts the shared instance.
     */
    fun checkAccountDataForChanges() {
        val instance = AccountHandler.instance
        if (loggedInUser.value?.email != instance.email) {
            loggedInUser.postValue(instance)
        }
    }

}
