/*
 * Adds nothing to ScreenViewModel; it only lets the application and common repository be injected
 * and passes them to that base class.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.program

import android.app.Application

import javax.inject.Inject

import nova.core.data.CommonRepository

import se.ixsavel.freetv.nova_bg.viewmodel.ScreenViewModel

class ProgramViewModel @Inject constructor(
    application: Application,
    commonRepository: CommonRepository
) : ScreenViewModel(application, commonRepository)
