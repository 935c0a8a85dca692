/*
 * Requests current program data for one channel from CommonRepository and exposes the response
 * through a LiveData. It reuses the progress, error and disposable helpers inherited from
 * ScreensViewModel.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.live;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

import nova.core.api.response.programs_epg.AllProgramEPGResponse;
import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;

public class LiveViewModel extends ScreensViewModel {

    /**
     * Written only with postValue from the subscription callbacks, so the value reaches observers
     * on the main thread whatever thread the repository emits on.
     */
    private final MutableLiveData<AllProgramEPGResponse> programEPG = new MutableLiveData<>();

    @Inject
    public LiveViewModel(@NonNull Application application, CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
        super(application, commonRepository, playbacksRepository);
    }

    public LiveData<AllProgramEPGResponse> getProgramEPG() {
        return programEPG;
    }

    public void fetchProgramsEPG(String channelId) {
        // Progress is raised before subscribing; on success it is cleared before the response is
        // posted, while the error path only calls onError and does not clear it here.
        getProgress().postValue(true);
        addDisposable(getCommonRepository()
                .getCurrentProgramsEPG(channelId)
                .subscribe(response -> {
                            getProgress().postValue(false);
                            programEPG.postValue(response);
                        },
                        throwable -> onError(throwable.getMessage())));
    }
}
