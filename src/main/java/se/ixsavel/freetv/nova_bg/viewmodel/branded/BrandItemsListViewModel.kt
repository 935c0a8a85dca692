/*
 * Adds no members of its own: it passes the application and both repositories straight to
 * ScreensViewModel, so all screen loading comes from that base class.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.branded

import android.app.Application

import javax.inject.Inject

import nova.core.data.CommonRepository
import nova.core.data.PlaybacksRepository

import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel

class BrandItemsListViewModel @Inject constructor(
    application: Application, commonRepository: CommonRepository,
    playbacksRepository: PlaybacksRepository
) : ScreensViewModel(application, commonRepository, playbacksRepository)
