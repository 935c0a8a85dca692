/*
 * Fetches a channel's program schedule for the span between the dates DateConverter returns for
 * now and for the week date, and publishes the response through a LiveData. Progress is switched
 * on before the request and off after either outcome, and errors are posted as the throwable's
 * message.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.program;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

import nova.core.api.response.programs_epg.AllProgramEPGResponse;
import nova.core.data.CommonRepository;
import nova.core.utils.DateConverter;
import nova.core.viewmodels.RxAndroidViewModel;

public class EPGViewModel extends RxAndroidViewModel {
    private MutableLiveData<AllProgramEPGResponse> epgResponse = new MutableLiveData<>();
    /**
     * Kept as a separate field even though the repository also goes to the super constructor;
     * getWeekEPG reads this copy.
     */
    private CommonRepository commonRepository;

    @Inject
    public EPGViewModel(@NonNull Application application, CommonRepository commonRepository) {
        super(application, commonRepository);
        this.commonRepository = commonRepository;
    }

    public LiveData<AllProgramEPGResponse> getEpgResponse() {
        return epgResponse;
    }

    public void getWeekEPG(String channelId) {

        getProgress().postValue(true);

        // Both dates are computed on each call, so a later call can request a different date
        // window than an earlier one.
        String currentEPGDate = DateConverter.getCurrentEPGDate();
        String weekEPGDate = DateConverter.getWeekEPGDate();

        addDisposable(commonRepository.getAllProgramsEPG(channelId,
                currentEPGDate,
                weekEPGDate)
                .subscribe(allProgramEPGResponse -> {
                            // On success the data is posted before progress is cleared, and the
                            // error branch clears progress as well, so this request never leaves
                            // the indicator on once it completes.
                            epgResponse.postValue(allProgramEPGResponse);
                            getProgress().postValue(false);
                        }, throwable -> {
                            getError().postValue(throwable.getMessage());
                            getProgress().postValue(false);
                        }
        ));
    }
}
