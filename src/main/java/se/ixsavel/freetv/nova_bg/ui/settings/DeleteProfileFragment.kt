/*
 * Lets a user finish deleting their profile by entering a deletion code. The button handler trims
 * the code, checks it locally and passes any non-empty code to DeleteProfileViewModel. The outcome
 * comes back through four LiveData observers registered in onCreateView. A completed deletion
 * signs the user out and opens a confirmation dialog whose button pops back past this screen. A
 * true resend flag offers to send a new code, and the error and progress streams update the view.
 * Every view field must be bound in onCreateView before any handler or observer uses it.
 */
package se.ixsavel.freetv.nova_bg.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.ViewModelProvider

import com.rallerex.app.auth.AuthUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import nova.core.analytics.facades.DeleteProfileTrackingFacade
import nova.core.extensions.showOrHide

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.utils.GeneralDialog
import se.ixsavel.freetv.nova_bg.viewmodel.settings.DeleteProfileViewModel

class DeleteProfileFragment : NovaPlayFragment() {

    /**
     * Set during onCreate and first read in onStart, so it is populated before use.
     */
    @Inject
    lateinit var trackingFacade: DeleteProfileTrackingFacade

    private lateinit var deletionProfileCodeInputLayout: TextInputLayout
    private lateinit var deletionCodeEditText: TextInputEditText
    private lateinit var deleteProfileButton: Button
    private lateinit var progressBar: View

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it survives view recreation
     * and is not shared with other fragments.
     */
    private lateinit var viewModel: DeleteProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs ahead of super.onCreate, so the @Inject field is already set for every
        // later lifecycle step.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(DeleteProfileViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_delete_profile, container, false)
        // Each !! throws at inflation if the layout lacks the id, rather than failing later inside
        // a handler.
        deletionProfileCodeInputLayout = view.findViewById(R.id.deletionProfileCodeInputLayout)!!
        deletionCodeEditText = view.findViewById(R.id.deletionCode)!!
        deleteProfileButton = view.findViewById(R.id.deleteProfileButton)!!
        progressBar = view.findViewById(R.id.progress)!!

        deleteProfileButton.setOnClickListener {
            onDeleteProfileButtonClick()
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and re-added
        // for a new view instead of stacking up. Any value emitted here is treated as a finished
        // deletion.
        viewModel.deleteUserProfile.observe(viewLifecycleOwner) {
            displayProfileDeletedConfirmationDialog()
        }

        // The Boolean decides whether the resend dialog opens. The false that the dialog code
        // posts back also arrives here and is ignored.
        viewModel.displayUserProfileDeletionCodeResend.observe(viewLifecycleOwner) {
            displayInvalidProfileDeletionCodeDialog(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            setProgress(it)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        trackingFacade.trackDeleteProfileScreen("Delete profile")
    }

    private fun onDeleteProfileButtonClick() {
        // Clearing first means a retry removes an earlier empty-code message before the new check
        // runs.
        clearPreviousErrors()

        val deletionCode = deletionCodeEditText.text.toString().trim()

        // For example, input of three spaces trims to an empty string, so the local error is shown
        // and the view model is not called.
        if (deletionCode.isEmpty()) {
            val errorMessage = getString(nova.core.R.string.empty_deletion_code_error)
            highlightDeletionCodeFieldError(errorMessage)
        } else {
            viewModel.deleteUserProfile(deletionCode)
        }
    }

    private fun setProgress(isLoading: Boolean) {
        progressBar.showOrHide(isLoading)
    }

    private fun clearPreviousErrors() {
        deletionProfileCodeInputLayout.setHintTextAppearance(nova.core.R.style.InactiveAppearance)
        deletionProfileCodeInputLayout.error = null
    }

    private fun highlightDeletionCodeFieldError(errorMessage: String) {
        deletionProfileCodeInputLayout.run {
            requestFocus()
            setHintTextAppearance(R.style.ErrorAppearance)
            error = errorMessage
        }
    }

    private fun displayProfileDeletedConfirmationDialog() {
        // Sign-out starts before the dialog is built and completes asynchronously. The dialog does
        // not wait for it.
        logoutUser()
        GeneralDialog(
            requireActivity(),
            getString(nova.core.R.string.profile_deletion_confirmation_text),
            getString(nova.core.R.string.ok_text),
            null,
            getString(nova.core.R.string.delete_user_profile_button_text),
            object : GeneralDialog.GeneralDialogClickListener {
                override fun button1OnClick() {
                    navigateBackToSettingsScreen()
                }

                override fun button2OnClick() = Unit
            },
            false
        )
    }

    private fun displayInvalidProfileDeletionCodeDialog(shouldShowDialog: Boolean) {
        if (shouldShowDialog) {
            GeneralDialog(
                requireActivity(),
                getString(nova.core.R.string.invalid_user_profile_deletion_code_dialog_error),
                getString(nova.core.R.string.yes_text),
                getString(nova.core.R.string.no_text),
                getString(nova.core.R.string.delete_user_profile_resend_email_text),
                object : GeneralDialog.GeneralDialogClickListener {
                    override fun button1OnClick() {
                        // Asks the view model to send a new deletion code. The settings screen
                        // makes the same request.
                        viewModel.requestProfileDeletion()
                    }

                    override fun button2OnClick() = Unit
                },
                true
            )
            // This reset stops the dialog from reopening when a recreated view re-attaches and
            // LiveData redelivers its latest value. postValue applies it on a later main-thread
            // pass.
            viewModel.displayUserProfileDeletionCodeResend.postValue(false)
        }
    }

    private fun logoutUser() {
        AuthUI
            .signOut(requireContext())
            .addOnCompleteListener {
                // Account data is cleared only on a successful sign-out. If mainViewModel is null,
                // or the sign-out fails, nothing is cleared and nothing is reported.
                if (it.isSuccessful) {
                    mainViewModel?.clearAccountData()
                }
            }
    }

    private fun navigateBackToSettingsScreen() {
        // With inclusive set to true, this destination and anything above it are removed, which
        // returns to the entry beneath it. When navController is null, nothing happens.
        navController?.popBackStack(R.id.deleteProfileFragment, true)
    }
}
