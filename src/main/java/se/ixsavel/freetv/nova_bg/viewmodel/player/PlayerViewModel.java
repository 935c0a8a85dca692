/*
 * Backs a video player screen: it decides whether playback is allowed under a Wi-Fi-only setting
 * and fetches stream lists and video details by id from CommonRepository. Results reach callers
 * through three LiveData fields written with postValue, while failures and unusable answers go to
 * the inherited error LiveData as message strings. A caller triggers a check or fetch and then
 * observes the matching getter, because none of these methods returns its result.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.player;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;

import nova.core.R;
import nova.core.api.response.streams.StreamsResponse;
import nova.core.api.response.topic.Items;
import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;

public class PlayerViewModel extends TopicsViewModel {

    private MutableLiveData<Boolean> canPlayVideo = new MutableLiveData<>();

    private MutableLiveData<List<StreamsResponse>> streamsResponse = new MutableLiveData<>();

    private MutableLiveData<Items> videoResponse = new MutableLiveData<>();

    @Inject
    public PlayerViewModel(@NonNull Application application, CommonRepository commonRepository) {
        super(application, commonRepository);
    }

    public LiveData<Boolean> getCanPlayVideo() {
        return canPlayVideo;
    }

    public LiveData<List<StreamsResponse>> getStreamsResponse() {
        return streamsResponse;
    }

    public LiveData<Items> getVideoResponse() {
        return videoResponse;
    }

    /**
     * Stores the Wi-Fi-only preference in the repository; canPlayVideo and isWifiStreamEnabled
     * read it back from there.
     */
    public void setWifiStream(boolean flag) {
        getCommonRepository().setWifiStreamEnabled(flag);
    }

    public boolean isWifiStreamEnabled(){
        return getCommonRepository().getWifiStreamEnabled();
    }

    /**
     * Playback is refused only when the Wi-Fi-only setting is on and no Wi-Fi connection is
     * reported; for example, setting on with Wi-Fi off posts false, while setting off posts true
     * whatever the connection.
     */
    public void canPlayVideo() {
        try {
            if (getCommonRepository().getWifiStreamEnabled()
                    && !getCommonRepository().checkWifiConnected())
                canPlayVideo.postValue(false);
            else
                canPlayVideo.postValue(true);
        } catch (Exception e) {
            // Any exception from either repository check counts as not playable, so observers
            // still receive an answer.
            canPlayVideo.postValue(false);
        }
    }

    public void getVideoUrl(String videoId) {

        // A null or empty id is ignored: nothing is posted to the streams or error LiveData.
        if (videoId != null && !videoId.isEmpty()) {
            addDisposable(getCommonRepository()
                    .getStreams(videoId)
                    .subscribe(items -> {
                        // A null or empty stream list is reported with the short network error
                        // string instead of being posted, so this method never posts an empty list
                        // to streamsResponse.
                        if (items != null && !items.isEmpty())
                            streamsResponse.postValue(items);
                        else
                            getError().postValue(getApplication().getString(R.string.error_network_short));
                    }, throwable -> getError().postValue(throwable.getMessage())));
        }
    }

    public void getVideo(String videoId) {
        if (videoId != null && !videoId.isEmpty()) {
            addDisposable(getCommonRepository()
                    .getVideo(videoId)
                    .subscribe(items -> {
                        // Unlike getVideoUrl, only a null result is rejected here; an Items value
                        // is posted without any emptiness check.
                        if (items != null)
                            videoResponse.postValue(items);
                        else
                            getError().postValue(getApplication().getString(R.string.error_network_short));
                    }, throwable -> getError().postValue(throwable.getMessage())));
        }
    }
}
