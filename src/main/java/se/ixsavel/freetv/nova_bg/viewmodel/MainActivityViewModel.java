/*
 * Holds main-screen state as observable LiveData: the account, cast availability, a progress flag
 * and the watch-later list. Helpers look up, append to and remove from that list by
 * case-insensitive id. The list starts as null, so adds are ignored until some list is set.
 */
package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import nova.core.api.response.topic.Items;
import nova.core.utils.AccountHandler;

public class MainActivityViewModel extends AndroidViewModel {

    public final MutableLiveData<AccountHandler> loggedInUser = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isCastDeviceAvailable = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showProgressView = new MutableLiveData<>();

    public final MutableLiveData<List<Items>> watchLaterItems = new MutableLiveData<>();

    public MainActivityViewModel(Application application) {
        super(application);
        isCastDeviceAvailable.setValue(false);
        loggedInUser.setValue(AccountHandler.Companion.createDefaultInstance());
        showProgressView.setValue(false);
        watchLaterItems.setValue(null);
    }

    public AccountHandler getUserAccountHandler(){
        if(loggedInUser.getValue() != null) {
            return loggedInUser.getValue();
        } else {
            // A fresh default instance is returned but not stored, so each call while the value is
            // null builds a new one.
            return AccountHandler.Companion.createDefaultInstance();
        }
    }

    public boolean isAddedToBookmarks(Items item) {
        List<Items> list = watchLaterItems.getValue();
        String id;
        // A collection item's id takes precedence over the item's own id.
        if (item.getCollectionItem() != null) {
            id = item.getCollectionItem().getId();
        } else {
            id = item.getId();
        }
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Both sides are lowercased, so "AbC" matches "abc".
                if (list.get(i).getId().toLowerCase().equals(id.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addToWatchLaterList(Items item) {
        List<Items> list = watchLaterItems.getValue();
        if (item != null) {
            if (list != null) {
                list.add(item);
            }
            if (list != null) {
                // The list was changed in place; setting it again notifies observers.
                watchLaterItems.setValue(list);
            }
        }
    }

    public void removeFromWatchLaterList(Items item) {
        List<Items> list = watchLaterItems.getValue();
        List<Items> newItems = new ArrayList<>();
        if(list != null && item != null) {
            newItems.addAll(list);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Indices in list and newItems line up because newItems is a full copy; the break
                // removes only the first match.
                if (list.get(i).getId().toLowerCase().equals(item.getId().toLowerCase())) {
                    newItems.remove(i);
                    break;
                }
            }
        }
        // Runs even when list or item is null, which publishes an empty list.
        watchLaterItems.setValue(newItems);
    }
}
