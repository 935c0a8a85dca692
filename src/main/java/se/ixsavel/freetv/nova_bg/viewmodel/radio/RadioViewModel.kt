/*
 * Radio screen view model with no members of its own; all behaviour comes from ScreensViewModel,
 * built with the injected repositories.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.radio

import android.app.Application

import javax.inject.Inject

import nova.core.data.CommonRepository
import nova.core.data.PlaybacksRepository

import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel

class RadioViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository,
    playbacksRepository: PlaybacksRepository
) : ScreensViewModel(application, commonRepository, playbacksRepository)
