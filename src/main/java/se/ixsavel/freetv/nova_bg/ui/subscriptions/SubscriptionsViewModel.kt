/*
 * Declares no members: the error and progress streams the fragment observes are inherited from
 * RxAndroidViewModel, given the injected application and repository.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import android.app.Application
import javax.inject.Inject
import nova.core.data.CommonRepository
import nova.core.viewmodels.RxAndroidViewModel

class SubscriptionsViewModel @Inject constructor(application: Application,
                                                 commonRepository: CommonRepository) :
        RxAndroidViewModel(application, commonRepository) {
}
